package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.InputValidation;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * A specialized text field allowing input of numeric characters and a decimal separator.
 */
public class CurrencyTouchField
   extends TouchTextField
{
  /** Copyright statement */
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
     * The locale specific decimal separator character.
    */
    private static char DECIMAL_SEPARATOR = '.';


    // Use a local variable to cache the instance, so that multiple
    // instances will not query the Locale multiple times
    private static NumberFormat currencyFormat = null;

    /**
     * <code>CurrencyTouchField</code> Constructor
     */
    public CurrencyTouchField()     {
	   super();

	   // The format and separator are static, so only the first instance queries the default
	   // locale; later instances reuse them even if the locale changes.
	   if ( currencyFormat == null )         {
         currencyFormat = NumberFormat.getCurrencyInstance();
         // If the locale's currency format is not a DecimalFormat, the separator stays '.'.
         if ( currencyFormat instanceof DecimalFormat )  {
            // query the symbol from the format entry for the current local
		    DECIMAL_SEPARATOR =
              ((DecimalFormat) currencyFormat).
                 getDecimalFormatSymbols().getDecimalSeparator();
		    }
         }

      // myDocument is cast to NumericTextDocument here, so the superclass must have installed that
      // document type when it is not null.
      if ( myDocument != null )   {
         ((NumericTextDocument) myDocument).setDecimalSeparatorAllowed(true);
         }
  }

    /**
     * <code>CurrencyTouchField</code> Constructor
     * @param columns number of columns.
     */
    public CurrencyTouchField( int columns )     {
	   this();

	   // this() has already enabled the decimal separator, so repeating it after setColumns only
	   // matters if setColumns replaces the document.
	   setColumns( columns );

	   if ( myDocument != null )
            ((NumericTextDocument) myDocument).setDecimalSeparatorAllowed(true);

      }


    /**
     * <code>CurrencyTouchField</code> Constructor
     */
    public CurrencyTouchField(InputValidation iv)     {
	   // The validation is set after this(), so any document change it makes happens after the
	   // separator was first enabled, which is why it is enabled again.
	   this();
	   setInputValidation(iv);

	   if ( myDocument != null )
            ((NumericTextDocument) myDocument).setDecimalSeparatorAllowed(true);

      }

      /**
       * Returns the current contents of the <code>TouchTextField</code>;
       * @return The current text in the <code>TouchTextField</code>.
       */
      public String getText()     {
	 // Callers of getText get the amount with the separator removed, not the text as displayed.
	 return getData();
	 }

    /**
     * Get the current monetary amount as a String containing
     * no decimal separator.
     * For example, a field text of "1234567.89"
     * would be returned as "123456789".
     *
     * @return the internal representation of the field
     */
      public String getData()
      {
	 StringBuffer buff = new StringBuffer();
	 String stringValue = super.getText();

	 // Need to locate, and strip the decimal separator

	 int decPos = stringValue.indexOf( DECIMAL_SEPARATOR );
         // With no separator the digits are returned unchanged, so "12" stays "12" and is not
         // scaled to "1200".
         if ( decPos == -1 )  {
            buff.append( stringValue );
            }
         else  {
            buff.append( stringValue.substring(0,decPos) );
            buff.append( stringValue.substring(decPos+1) );
            }

	 return buff.toString();
         }

   }
