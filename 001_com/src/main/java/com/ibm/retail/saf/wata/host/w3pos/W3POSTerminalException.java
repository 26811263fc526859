/*
 * Exception that also prints a banner and its message text to standard output when built.
 */
package com.ibm.retail.saf.wata.host.w3pos;

public class W3POSTerminalException extends Exception{
	
	public W3POSTerminalException( String stacktrace ){
		
		super( stacktrace );
		
		System.out.println("**********************UNREPORTABLE ERROR HAS OCCURRED**********************" );
		System.out.println(stacktrace);
		
	}
	
}
