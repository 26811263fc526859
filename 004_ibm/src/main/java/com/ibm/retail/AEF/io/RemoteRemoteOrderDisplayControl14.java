package com.ibm.retail.AEF.io;

/**
 * Version 1.4 Remote Order Display control; it adds no calls to the 1.3 control.
 */
interface RemoteRemoteOrderDisplayControl14 extends RemoteRemoteOrderDisplayControl13 {
}

/** 
 * RemoteRemoteOrderDisplayControl14, a JPOS-compliant interface which, when implemented,
	allows a remote client to control a Remote Order Display.<br>
	<br>
 * <b>Version 1.4 Control.</b><br>
 * <br>
 */
