/*
 * Middleware error whose code is always MIDDLEWARE_ERROR.
 */
package com.ibm.retail.saf.wata.host.w3pos;

import java.io.PrintWriter;
import java.io.StringWriter;

public class W3POSVendorException extends W3POSException{
	
	public W3POSVendorException( String errorSource, 
								  int vendorErrorCode, 
								 String vendorErrorMessage ){
	
		super( errorSource, W3POSErrorConstants.MIDDLEWARE_ERROR, vendorErrorMessage );
		
		// Set after super, because the three-argument base constructor leaves the vendor code at
		// 0.
		this.vendorErrorCode = vendorErrorCode;
	
	}
	
	public W3POSVendorException( String errorSource, 
			  int vendorErrorCode, 
			 String errorMessage, Exception exception ){
		
		// The vendor message is set to null here and then replaced by the given text, a newline
		// and the exception's stack trace; exception must be non-null.
		this( errorSource, vendorErrorCode, null );

		StringWriter sw = new StringWriter();
		
		exception.printStackTrace( new PrintWriter(sw) );

		vendorErrorMessage = new StringBuffer().append( errorMessage ).append("\n").append( sw.toString() ).toString();
	}

}
