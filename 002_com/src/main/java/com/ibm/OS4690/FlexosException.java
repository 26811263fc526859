/*
 * Carries an OS return code as an IOException, with a message built from an optional hint and the
 * code in hex.
 */
package com.ibm.OS4690;

import java.io.IOException;

public class FlexosException extends IOException {

	private int FlexOSReturnCode;

    private FlexosException() {}
    
    public FlexosException(int FlexOSReturnCode) { 
    	this(FlexOSReturnCode, null);
    }
    
    public FlexosException(int FlexOSReturnCode, String hint) {
    	// A null hint falls back to FlexosException, so code 0x80900005 with no hint reads
    	// "FlexosException (rc=0x80900005)".
    	super((hint == null ? "FlexosException" : hint) + " (rc=0x" + Integer.toHexString(FlexOSReturnCode) + ")");
    	this.FlexOSReturnCode = FlexOSReturnCode;
    }
    
    public int getReturnCode() { 
    	return this.FlexOSReturnCode;
    }
}
