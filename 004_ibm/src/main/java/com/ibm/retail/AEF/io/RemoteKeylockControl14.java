package com.ibm.retail.AEF.io;

/**
 RemoteKeylockControl14 is the remote interface of the server proxy object
 for keylock devices
*/
interface RemoteKeylockControl14
	extends RemoteKeylockControl13
{
}
