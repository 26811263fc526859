package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFException;

import java.io.Serializable;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of <code>AEFError</code> which
 * supplies additional error reporting detail for SA devices.
 */
public class SAAEFErrorImpl implements AEFError, Serializable {
	/**
	 * Default constructor
	 * 
	 * @throws AEFException if the error information cannot be retrieved
	 */
	public SAAEFErrorImpl() throws AEFException {
		// Passing null makes the constructor derive the key from the device display and substate.
		this(null);
	}

	/**
	 * Constructor override which accepts an error key used to locate
	 * the error information.
	 * 
	 * @param error the locating key for this error
	 * @throws AEFException if the error information cannot be retrieved
	 */
	public SAAEFErrorImpl(String error) throws AEFException {
		int firstSpace = 0;

		POSDataProvider data = null;
		try {
			// A RemoteException from any of these reads is caught below and ignored, leaving the
			// remaining fields null or zero and no key lookup done.
			data = SessionContext.getSession().getPOSDataProvider();

			this.displayLine1 = (String)data.getPropertyValue("POS_DEVICE",
				"ANPROMPT_LINE1");

			this.displayLine2 = (String)data.getPropertyValue("POS_DEVICE",
				"ANPROMPT_LINE2");

			this.state =
				(String)data.getPropertyValue(
					"POS_DEVICE",
					"POS_STATE");
			this.substate =
				(String)data.getPropertyValue(
					"POS_DEVICE",
					"subState");

			// Deliberately overriding null
			this.errorKey = error;

			// ...try to find a message descriptor for the current display line
			if((this.errorKey == null) && (displayLine1.trim().length() > 0)) {
				// Determine if the first word, separated by a space, is a message key. Message keys
				// consist of a letter, followed by three digits, followed by a space.
				firstSpace = displayLine1.indexOf(' ');
				// A message key needs a space at index 4, so "B003 X" gives the key "B003", while
				// "B0031 X" or "B003" with no space fails this test.
				if( (firstSpace == 4) &&
					 (Character.isLetter(displayLine1.charAt(0))) &&
					 (Character.isDigit(displayLine1.charAt(1))) &&
					 (Character.isDigit(displayLine1.charAt(2))) &&
					 (Character.isDigit(displayLine1.charAt(3))) ) {

					// The key keeps only the four characters before the space, such as "B013" from
					// "B013 TEXT".
					this.errorKey = displayLine1.substring(0, firstSpace);

					// B003 messages have a special meaning unless the substate
					// indicates an invalid key sequence
					if( (this.errorKey.equals("B003")) &&
						 (!this.substate.equals(Substate.getSubstate("INVALID_KEY_SEQUENCE"))) ) {
						// The key is swapped only when the substate differs from
						// INVALID_KEY_SEQUENCE, so "B003" is kept for that substate.
						this.errorKey = "B003_KEYED_LABEL";
					}}
				else {
					// If no message key is found, try to find the descriptor key
					// for the specified display
					String descKey = DescriptorsImpl.getInstance().getDescriptorKey(this.displayLine1);
					// The descriptor map returns null when the padded first line matches no
					// descriptor.
					if( descKey != null ) {
						// If the descriptor was found, use that as a key to the AEFError lookup
						this.errorKey = descKey;
					}
					else {
						// With no descriptor, the display text becomes the key with spaces turned
						// to underscores, e.g. "ITEM NOT FOUND" becomes "ITEM_NOT_FOUND".
						this.errorKey = displayLine1.replace(' ', '_');
					}
				}
			}

			// Lookup falls back in order: the derived key, the substate name from Substate, the
			// raw substate value, then DEFAULT. Each later step runs only if every earlier one
			// failed.
			boolean keyLocated = false;
			keyLocated = getErrorHelperInfo(this.errorKey);
			
			if( !keyLocated ) {
				this.errorKey = Substate.getSubstate(this.substate);
				keyLocated = getErrorHelperInfo(this.errorKey);
			}
			
			if( !keyLocated ) {
				this.errorKey = this.substate;
				keyLocated = getErrorHelperInfo(this.errorKey);
			}
			
			// DEFAULT lookups are not guarded, so an AEFException here leaves the constructor,
			// while errorKey still holds the last key tried.
			if( !keyLocated ) {
				this.additionalErrorText = Error.getAdditionalText("DEFAULT");
				this.handlingClassKey = Error.getHandlingClassKey("DEFAULT");
				this.errorCode = Error.getErrorCode("DEFAULT");
				this.extendedErrorCode = Error.getExtendedErrorCode("DEFAULT");
			}
			
		} catch (RemoteException re) {}
		
		
	}
	
	/**
	 * Returns false if any of the four lookups throws. Fields assigned before the failing lookup
	 * keep their new values until a later call overwrites them.
	 */
	protected boolean getErrorHelperInfo(String errorKey) {
		boolean retVal = true;
		// The next four lines of code all have the potential to throw an AEFException
		// if the error key is not located.
		try {
			this.additionalErrorText = Error.getAdditionalText(errorKey);
			this.handlingClassKey = Error.getHandlingClassKey(errorKey);
			this.errorCode = Error.getErrorCode(errorKey);
			this.extendedErrorCode = Error.getExtendedErrorCode(errorKey);} 
		catch (AEFException ae) {
			retVal = false;}
		
		if( log.isDebugEnabled() ) {
			log.debug("ErrorKey [" + errorKey + "] " + "located = " + retVal);
		}
		
		return retVal;
	}

	/**
	 * Get the current error key represented by this error
	 * 
	 * @see com.ibm.retail.si.util.AEFError#getErrorKey()
	 */
	public String getErrorKey() {
		return this.errorKey;
	}

	/**
	 * Get the first line of text displayed on the device screen
	 *
	 * @see com.ibm.retail.si.util.AEFError#getDisplayLine1()
	 */
	public String getDisplayLine1() {
		return this.displayLine1;
	}

	/**
	 * Get the second line of text displayed on the device screen
	 *
	 * @see com.ibm.retail.si.util.AEFError#getDisplayLine2()
	 */
	public String getDisplayLine2() {
		return this.displayLine2;
	}

	/**
	 * Get the explanation for the error specified by getErrorKey()
	 * 
	 * @see com.ibm.retail.si.util.AEFError#getAdditionalErrorText()
	 */
	public String getAdditionalErrorText() {
		return this.additionalErrorText;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public int getExtendedErrorCode() {
		return this.extendedErrorCode;
	}

	/**
	 * This routine returns a text formatted string form of this error
	 *
	 * @see com.ibm.retail.si.util.AEFError#toString()
	 */
	public String toString() {
		String formattedText = null;

		// Null fields print as "null", since string concatenation turns them into that text.
		formattedText = "\nError: " + this.errorKey + "\n";
		formattedText = formattedText + "Explanation: " + this.additionalErrorText + "\n";
		formattedText = formattedText + "Display Line 1: " + this.displayLine1 + "\n";
		formattedText = formattedText + "Display Line 2: " + this.displayLine2 + "\n";
		formattedText = formattedText + "Handling Class: " + this.handlingClassKey + "\n";
		formattedText = formattedText + "Error Code: " + this.errorCode + "\n";
		formattedText = formattedText + "Extended Error Code: " + this.extendedErrorCode + "\n";

		return formattedText;
	}

	/**
	 * Get the location key to the error handling class used to handle this error
	 * 
	 * @see com.ibm.retail.si.util.AEFError#getHandlingClassKey()
	 */
	public String getHandlingClassKey() {
		return this.handlingClassKey;
	}

	/**
	 * Get the POS State as represented in the POSAutomationProvider
	 * 
	 * @see com.ibm.retail.si.util.AEFError#getState
	 */
	public String getState() {
		return this.state;
	}

	/**
	 * Get the POS Substate as represented in the POSAutomationProvider
	 * 
	 * @see com.ibm.retail.si.util.AEFError#getSubstate
	 */
	public String getSubstate() {
		return this.substate;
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


	protected String errorKey = null;
	protected String displayLine1 = null;
	protected String displayLine2 = null;
	protected String additionalErrorText = null;
	protected String handlingClassKey = null;
	protected String state = null;
	protected String substate = null;
	protected int errorCode = 0;
	protected int extendedErrorCode = 0;
	private static Log log = LogFactory.getLog(SAAEFErrorImpl.class);
}
