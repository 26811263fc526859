package com.ibm.sureview.guiComponent;

/**
 * Checked exception for input a touch text field cannot accept.
 */
public class TouchTextFieldInvalidInputException extends Exception {
   /**
    * Construct a <code>TouchTextFieldInvalidInputException</code> without a detail message.
    * @see java.lang.Exception#Exception()
    */
   public TouchTextFieldInvalidInputException() {
      super();
   }

   /**
    * Construct a <code>TouchTextFieldInvalidInputException</code> with a detail message.
    * @see java.lang.Exception#Exception(String)
    */
   public TouchTextFieldInvalidInputException(String s) {
      super(s);
   }

   private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. " +
		"Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 " +
		"(c) Copyright Example Corp. 1997, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

}
