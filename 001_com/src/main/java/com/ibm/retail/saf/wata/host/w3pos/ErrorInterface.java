package com.ibm.retail.saf.wata.host.w3pos;

/**
 * Error details carried by host exceptions: a source, a W3POS error code with its message, and an
 * optional vendor code and message.
 */
public interface ErrorInterface {

        /**
         * <p>
         * <b>Description:&nbsp;</b><br>
         * Return the error source for this error
         * </p>
        * @return String 'Source' of the error
         */
        String getErrorSource();

        /**
         * <p>
         * <b>Description:&nbsp;</b><br>
         * Returns the error Code for this error
         * </p>
        * @return int error code
        */
        int  getErrorCode();

          /**
         * <p>
         * <b>Description:&nbsp;</b><br>
         * Return the error message associated with this error
         * </p>
        * @return String with error message
        */
          String getErrorMessage();

        /**
         * <p>
         * <b>Description:&nbsp;</b><br>
         * Return the vendor specific error code
         * </p>
        * @return int Vendor error code
         */
          int getVendorErrorCode();

          /**
          * <p>
          * <b>Description:&nbsp;</b><br>
          * Return the vendor specific error message
          * </p>
        * @return String Vendor error message
          */
          String getVendorErrorMessage();
}
