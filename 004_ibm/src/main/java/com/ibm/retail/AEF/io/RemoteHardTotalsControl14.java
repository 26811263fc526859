package com.ibm.retail.AEF.io;

/**
 RemoteHardTotalsControl14 is the remote interface of the server proxy object
 for hard totals devices
*/
interface RemoteHardTotalsControl14
	extends RemoteHardTotalsControl13
{
}
