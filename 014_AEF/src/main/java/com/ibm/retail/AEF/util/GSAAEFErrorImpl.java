package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFException;

import java.io.Serializable;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents an error. This class contains the attributes
 * for which errors will be recorded.
 *
 */
public class GSAAEFErrorImpl implements AEFError, Serializable {
  
  static String copyright() {
    return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
  }
  
  /**
  * Constructs an instance of <code>GSAAEFErrorImpl</code> that has error data
  * based on the values of the <code>POS_DEVICE</code> properties: <code>ANPROMPT_LINE1</code>
  * and <code>POS_STATE</code>.
  *
  * @throws AEFException AEF Exception that specifies the error which occurred.
  */
  public GSAAEFErrorImpl() throws AEFException {
    this(null);
  }


  /**
  * Constructs an instance of <code>GSAAEFErrorImpl</code> that has error data
  * based on the <code>String</code> passed in. If <code>null</code> is passed
  * in,  the error definition is dependent on the values of the <code>POS_DEVICE</code> 
  * properties: <code>ANPROMPT_LINE1</code> and <code>POS_STATE</code>.
  *
  * @param error The key to be used to initialize all the attributes for
  *                           this GSAAEFErrorImpl object.
  *
  * @throws AEFException AEF Exception that specifies the error which occurred.
  */
  public GSAAEFErrorImpl (java.lang.String error) throws AEFException {

    String descKey = null;
    int indexOfSpace=0;
    POSDataProvider dataProvider = null;
    
    // A RemoteException is swallowed, so the object can be left with only some fields set and
    // errorCode still 0.
    try {
      dataProvider = SessionContext.getSession().getPOSDataProvider();

      displayLine1 = (String) dataProvider.getPropertyValue("POS_DEVICE", "ANPROMPT_LINE1");
      displayLine2 = (String) dataProvider.getPropertyValue("POS_DEVICE", "ANPROMPT_LINE2");
      state =  (String) dataProvider.getPropertyValue("POS_DEVICE", "POS_STATE");
      substate =  (String) dataProvider.getPropertyValue("POS_DEVICE", "subState");
      errorKey = error;
      if(errorKey==null) {
        //determine the errorKey based on the contents of displayLine1
        if (displayLine1.trim().length()>0) {  //make sure there is something there
    
          indexOfSpace = displayLine1.indexOf(' ');
          // The standard format is a letter, three digits and a space at index 4, for example
          // "A004 ...", which gives the key "A004".
          if (indexOfSpace == 4  &&
              Character.isLetter(displayLine1.charAt(0)) &&
              Character.isDigit(displayLine1.charAt(1)) &&
              Character.isDigit(displayLine1.charAt(2)) &&
              Character.isDigit(displayLine1.charAt(3))) {
          // This is the standard display line format: a letter and three
          // digits followed by a blank. The code is used as the errorKey.
            errorKey=displayLine1.substring(0,indexOfSpace);

            // For these two codes, a printer problem selects a "4610_" prefixed key, so "A004"
            // becomes "4610_A004".
            if (errorKey.equals("A004") || errorKey.equals("A005")) {
                if (!isPrinterOK())
                {
                    errorKey = "4610_" + errorKey;
                }
            }
          } else {
          // This is not the standard display line format.
          // Look up displayLine1 in the descriptors and if a key
          // is found, use it as the errorKey. If nothing is found,
          // use the displayLine1, with blanks replaced with underscores,
          // as the errorKey.
            descKey = DescriptorsImpl.getInstance().getDescriptorKey(displayLine1);
            if (descKey!=null) {
              errorKey = descKey;
            } else {
              errorKey = displayLine1.replace(' ', '_');
            }
          }
        }
    
        // These states override any key taken from the display line, so the key becomes "STATE_"
        // followed by the state.
        if (state.equals(State.getState("ACCT_REQUIRED"))) {
          errorKey = "STATE_"+state;
        } else if (state.equals(State.getState("CREDIT_AUTHORIZATION"))) {
          errorKey = "STATE_"+state;
        } else if (state.equals(State.getState("ENT-CLR"))) {
          errorKey = "STATE_"+state;
        } else if (state.equals(State.getState("CPVERSIG"))) {
          errorKey = "STATE_"+state;
        } else if (state.equals(State.getState("PRICE_REQUIRED"))) {
          errorKey = "STATE_"+state;
        } else if (state.equals(State.getState("ENTER_QTY_AMOUNT"))) {
          errorKey = "STATE_"+state;
        } else if (state.equals(State.getState("QUANTITY_REQUIRED"))) {
          errorKey = "STATE_"+state;
        } else if (state.equals(State.getState("ORIGINAL_SALESPERSON"))) {
          errorKey = "STATE_"+state;
        }
      }
    
	    boolean errorHelperFound = false;
        errorHelperFound = getErrorHelperInfo(errorKey);
	    // If the key has no entry, the state key is tried; if that also fails, the "DEFAULT" entry
	    // is used.
	    if (!errorHelperFound)  {
          errorKey = "STATE_"+state;
          errorHelperFound = getErrorHelperInfo(errorKey);
	    }
        if (!errorHelperFound) {
          additionalErrorText =  Error.getAdditionalText("DEFAULT");
          handlingClassKey = Error.getHandlingClassKey("DEFAULT");
          errorCode = Error.getErrorCode("DEFAULT");
          extendedErrorCode = Error.getExtendedErrorCode("DEFAULT");
        }
       } catch (java.rmi.RemoteException re) {
    }
  }


  
  /**
  * Get the other attributes relating to this error.
  * Returns "true" is it successfully inititalized the
  * attributes.
  *
  */
  protected boolean getErrorHelperInfo(String errorKey)
  {
    boolean retVal = true;
    
    if (errorKey == null) {
      retVal = false;
    } else {

      try {
        // The fields are assigned one by one, so a lookup that fails partway can leave earlier
        // fields from this key; those are overwritten by the fallback attempts in the constructor.
        additionalErrorText =  Error.getAdditionalText(errorKey);
        handlingClassKey = Error.getHandlingClassKey(errorKey);
        errorCode = Error.getErrorCode(errorKey);
        extendedErrorCode = Error.getExtendedErrorCode(errorKey);
      } catch (AEFException e) {
        retVal = false;
      }
    }
    
    if (log.isDebugEnabled()) { 
      log.debug("ErrorKey [" + errorKey + "] located = " + retVal);
    }
    return retVal;
  }
  
  public String getErrorKey() {
    return errorKey;
  }
  
  public String getDisplayLine1() {
    return displayLine1;
  }
  
  public String getDisplayLine2() {
    return displayLine2;
  }
  
  public String getAdditionalErrorText() {
    return additionalErrorText;
  }
  
  public int getErrorCode() {
    return errorCode;
  }
  
  public int getExtendedErrorCode() {
    return extendedErrorCode;
  }

  /**
   *  Converts all of this error's fields to text, separated
   *  by '\n'.
   */
  public String toString () {
    String formattedText = null;

    formattedText = "\nError: " + errorKey + "\n";

    formattedText = formattedText + "Explanation: " + additionalErrorText + "\n";
    formattedText = formattedText + "Display Line 1: " + displayLine1 + "\n";
    formattedText = formattedText + "Display Line 2: " + displayLine2 + "\n";
    formattedText = formattedText + "Handling Class: " + handlingClassKey + "\n";
    formattedText = formattedText + "Error Code: " + errorCode + "\n";
    formattedText = formattedText + "Extended Error Code: " + extendedErrorCode + "\n";
    formattedText = formattedText + "State: " + state + "\n";
    formattedText = formattedText + "Substate: " + substate + "\n";

    return formattedText;
  }

  public String getHandlingClassKey() {
    return handlingClassKey;
  }

  public String getState() {
    return state;
  }

  public String getSubstate() {
    return substate;
  }

    /**
     * The error data of this application carries no handling mode, overrides
     * or severity; these give the values AEFErrorImpl keeps for such errors.
     */
    public int getErrorHandlingMode()
    {
        return AEFError.HANDLE_NOT_SPECIFIED;
    }

    public String getAutoManagersOverride()
    {
        return "NA";
    }

    public String getAutoOperatorOverride()
    {
        return "NA";
    }

    public String getSeverity()
    {
        return "NA";
    }

  
  /**
   * Returns false if the printer cover is open or the printer
   * is out of receipt paper.
   */
  public boolean isPrinterOK() throws RemoteException
  {
      boolean retVal = true;
      
      POSDataProvider dataProvider = SessionContext.getSession().getPOSDataProvider();
      
      String coverOpen = (String) dataProvider.getPropertyValue("POS_DEVICE", "PRINTER_COVER_OPEN");
      String paperOut = (String) dataProvider.getPropertyValue("POS_DEVICE", "PRINTER_OUT_OF_RECEIPT_PAPER");
      
      // A missing property counts as "false", so unknown printer status is treated as OK.
      if (coverOpen == null) 
          coverOpen = "false";
      if (paperOut == null) 
          paperOut = "false";

      if (coverOpen.equalsIgnoreCase("true") || paperOut.equalsIgnoreCase("true")) 
          retVal = false;
      
      return retVal;
  }

  
  //
  /////// class instance data
  //


  protected String errorKey=null;
  protected String displayLine1=null;
  protected String displayLine2=null;
  protected String additionalErrorText=null;
  protected String handlingClassKey=null;
  protected String state=null;
  protected String substate=null;
  /**
   * These stay 0 when no error entry was loaded.
   */
  protected int errorCode=0;
  protected int extendedErrorCode=0;

  private static Log log = LogFactory.getLog( GSAAEFErrorImpl.gsaAEFErrorImplClass == null ?
    (gsaAEFErrorImplClass = classForName("com.ibm.retail.AEF.util.GSAAEFErrorImpl")):
     GSAAEFErrorImpl.gsaAEFErrorImplClass);
     
  static Class gsaAEFErrorImplClass;
  
  /**
   * Loads the named class.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
