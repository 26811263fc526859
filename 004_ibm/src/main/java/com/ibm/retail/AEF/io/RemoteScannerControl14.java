package com.ibm.retail.AEF.io;

/**
 * Top level type that RemoteScannerControl implements; it adds nothing to level 13.
 */
interface RemoteScannerControl14 extends RemoteScannerControl13 {
	// methods inherited only
}
