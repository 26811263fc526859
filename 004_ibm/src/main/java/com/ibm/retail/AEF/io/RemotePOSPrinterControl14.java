package com.ibm.retail.AEF.io;

/**
 * Version 1.4 printer control; it adds no calls to the 1.3 control.
 */
interface RemotePOSPrinterControl14 extends RemotePOSPrinterControl13 {
}

/** 
 * RemotePOSPrinterControl14, a JPOS-compliant interface which, when implemented,
	allows one to Control a POS Printer.<br>
	<br>
	<b>Version 1.4 Control.</b><br>
	<br>
 */
