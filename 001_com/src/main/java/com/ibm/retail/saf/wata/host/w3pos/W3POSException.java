/*
 * Exception carrying a source, a numeric error code and its standard message, plus optional vendor
 * code and text. The standard message is taken from W3POSErrorConstants by code at construction
 * time.
 */
package com.ibm.retail.saf.wata.host.w3pos;

public class W3POSException extends Exception implements ErrorInterface{
	
    private String errorSource 	= null;
    private int  errorCode  	= -1;
    private String errorMessage = null;

    /**
     * The vendor fields are protected so that W3POSVendorException can set them after calling a
     * super constructor.
     */
    protected int vendorErrorCode = 0;
    protected String vendorErrorMessage = null;


    /**
     * Prints every field in brackets after the base Throwable text; null fields print as "null".
     */
    public String toString(){

        StringBuffer buf = new StringBuffer("[ W3POSException ");

        buf.append( super.toString() );
        buf.append( " ( errorSource=");
        buf.append( errorSource);
        buf.append( ") ( errorCode=");
        buf.append( errorCode);
        buf.append( ") ( errorMessage=");
        buf.append( errorMessage);
        buf.append( ") ( vendorErrorCode=");
        buf.append( vendorErrorCode);
        buf.append( ") ( vendorErrorMessage=");
        buf.append( vendorErrorMessage);
        buf.append( ")");
        buf.append( " ]" );

        return buf.toString();

    }

    /**
     * The vendor code keeps its default of 0 here. The message comes from the code table, so an
     * unlisted code such as 200 leaves errorMessage null.
     */
    public W3POSException(String errorSource, int error,
                        String vendorErrorMessage) {

        this.errorSource = errorSource;
        this.errorCode	= error;
        this.vendorErrorMessage = vendorErrorMessage;
        this.errorMessage = W3POSErrorConstants.getErrorMessage(errorCode);

    }

    public W3POSException(String errorSource, int error,
                          int vendorErrorCode,
                        String vendorErrorMessage) {

        this.errorSource = errorSource;
        this.errorCode	= error;
        this.vendorErrorCode = vendorErrorCode;
        this.vendorErrorMessage = vendorErrorMessage;
        this.errorMessage = W3POSErrorConstants.getErrorMessage(errorCode);

    }

    public String getErrorSource(){
        return errorSource;
    }

      /**
       * <p>
       * <b>Description:&nbsp;</b><br>
       * Returns the error Code for this error
       * </p>
     * @return int error code
     */
    public int getErrorCode(){
        return errorCode;
    }

    public String getErrorMessage(){
        return errorMessage;
    }

        /**
         * <p>
         * <b>Description:&nbsp;</b><br>
         * Return the vendor specific error code
         * </p>
     * @return int Vendor error code
      */
    public int getVendorErrorCode(){
        return vendorErrorCode;
    }

    public String getVendorErrorMessage(){
        return this.vendorErrorMessage;
    }


}
