package com.ibm.retail.saf.wata.host.w3pos;

/**
 * Wraps a value, an error or nothing for return to JavaScript.
 * Return types: 0 undeclared, 1 long, 2 string, 3 boolean, 4 exception.
 */
public class AppletReturn
	implements MultipleReturnInterface {
		
	/**
	 * Only the field that matches returnType is meaningful; the others keep these defaults.
	 */
	private long value = 0;
	private String string = null;
	private boolean bool = false;
	private String errorSource = null;
	/**
	 * An errorCode of -1 marks that no error was recorded.
	 */
	private int errorCode = -1;
	private String errorMessage = null;
	protected int vendorErrorCode = 0;
	protected String vendorErrorMessage = null;
	private int returnType = 0;

	public AppletReturn( W3POSException exception ) {
		// When the exception is null, returnType stays 0, so the result reads as undeclared rather
		// than as an error.
		if ( exception != null ) {
			errorSource = exception.getErrorSource();
			errorCode = exception.getErrorCode();
			errorMessage = exception.getErrorMessage();
			vendorErrorCode = exception.getVendorErrorCode();
			vendorErrorMessage = exception.getVendorErrorMessage();

			returnType = 4;
		}
	}

	public AppletReturn( String errorSource, int errorCode, String errorMessage, int vendorErrorCode, String vendorErrorMessage ) {
		this.errorSource = errorSource;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.vendorErrorCode = vendorErrorCode;
		this.vendorErrorMessage = vendorErrorMessage;

		returnType = 4;
	}
	
	/**
	 * Long Constructor
	 */
	public AppletReturn( long longValue ) {
		this.value = longValue;
		returnType = 1;
	}
	
	/**
	 * boolean Constructor
	 */
	public AppletReturn( boolean booleanValue ) {
		this.bool = booleanValue;
		returnType = 3;
	}
	
	/**
	 * String constructor
	 */
	public AppletReturn( String str ) {
		this.string = str;
		returnType = 2;
	}
	
	/**
	 * Undeclared Constructor
	 */
	public AppletReturn() {
		returnType = 0; 
	}
	
	/* Supports javascript applet accessor interface */
	/**
	 * Method for returning an integer if the type is a declared long.
	 */
	public long getLongValue() {
		return value;
	}

	/* Supports javascript applet accessor interface */
	/**
	 * Method for returning a boolean if the type is a declared boolean.
	 */
	public boolean getBooleanValue() {
		return bool;
	}
	
	/* Supports javascript applet accessor interface */
	/**
	 * Method for returning a string if the type is a declared string.
	 */
	public String getStringValue() {
		return string;
	}

	/* Supports javascript applet accessor interface */
	/**
	 * Method for returning a type for the multiple return.
	 * @see MultipleReturnInterface for type definitions. 
	 */
	public int getReturnType() {
		return returnType;
	}
	
	/**
	 * Method for returning an error source if the type is a declared exception.
	 */
	public String getErrorSource() {
		return errorSource;
	}
	
	/**
	 * Method for returning an error code if the type is a declared exception.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Method for returning an error message if the type is a declared exception.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Method for returning an vendor error code if the type is a declared exception.
	 */
	public int getVendorErrorCode() {
		return vendorErrorCode;
	}

	/**
	 * Method for returning an vendor error message if the type is a declared exception.
	 */
	public String getVendorErrorMessage() {
		return vendorErrorMessage;
	}

	/**
	 * Builds an exception from the stored error fields.
	 */
	public W3POSException getException() {
		// The errorMessage field is not passed to the new exception.
		return new W3POSException( errorSource, errorCode, vendorErrorCode, vendorErrorMessage );
	}
}
