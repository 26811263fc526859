package com.ibm.retail.AEF.io;

/**
 RemoteCashDrawerControl14 is the remote interface of the server proxy object
 for cash drawer devices
*/
interface RemoteCashDrawerControl14
	extends RemoteCashDrawerControl13
{
}
