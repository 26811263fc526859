package com.ibm.sureview.inputSequences;

import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.ScreenManager;
import com.ibm.sureview.screen.SureviewScreen;
import com.ibm.sureview.screen.ViewController;
import com.ibm.sureview.screen.WindowImplementation;
import com.ibm.sureview.util.SureviewUtilities;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
* This class sends typed input and function codes to the AEF workstation and
* notifies registered listeners of posted input.
*/
public abstract class InputSequences
{
	/**
	* Used to represent invalid states.
	*/
	public final static int UNDEFINED_STATE = -1;

	public InputSequences()
	{
		// When control IDs are not validated the retry limit is set to 0.
		if( !SVProperties.validateControlID() )
		{
			setMaxRetries(0);
		}//end if
		// A failure here leaves aefWorkstation null; sendToQueue retries the lookup before sending
		// a string or a command.
		getAEFWorkstation();
	}//End InputSequences

	protected void getAEFWorkstation()
	{
		try
		{
			aefWorkstation = SureviewApplication.getInstance().getSession().getWorkstation();
		}//end try
		catch (RemoteException e)
		{
			SureviewUtilities.caught(e);
		}//End catch
	}//End getAEFWorkstation

	/**
	* Sends data from the panel to the server this is generally a string of characters
	*/
	public void postString(String dataIn)
	{
		stringData = dataIn;
		// Integer.MIN_VALUE marks "no command", so sendToQueue sends only the string.
		commandData = Integer.MIN_VALUE;
		sendToQueue(stringData, commandData);
	}//End postString

	/**
	* Sends data from the panel to the server this is generally a command such as a required Enter
	*/
	public void postCommand(int dataIn)
	{
		// A null string marks "no text", so sendToQueue sends only the command.
		stringData = null;
		commandData = dataIn;
		sendToQueue(stringData, commandData);
	}//End postCommand

	/**
	* Sends data from the panel to the server this is generally a String that contains a sequence of
	* typed characters and function codes.  Function codes are numeric and are surrounded by square brackets.
	*/
	public void postKeySequence(String sequence)
	{
		// Text and bracketed codes are posted in order as they are met; for example "12[5]34"
		// posts "12", command 5, then "34". Anything already posted stays posted if a later part
		// is malformed.
		StringBuffer charBuffer = new StringBuffer();
		boolean parsingFCode = false;
		for (int i = 0; i < sequence.length(); i++)
		{
			char next = sequence.charAt(i);
			if ( next == '[' && !parsingFCode )
			{
				if ( charBuffer.length()>0 )
				{
					postString(new String(charBuffer));
					charBuffer = new StringBuffer();
				}//end if
				parsingFCode = true;
			}//end if
			else if ( next == '[' && parsingFCode )
			{
				// Malformed
				SureviewUtilities.dump(new StringBuffer().append("InputSequences.postKeySequence(").append(sequence).append(") : Malformed function code in sequence at offset ").append(i+1).toString());
				return;
			}//end if
			else if ( next == ']' && parsingFCode )
			{
				// Empty brackets "[]" post nothing and leave parsing of a code still open.
				if ( charBuffer.length()>0 )
				{
					Integer code = null;
					try
					{
						code = new Integer(new String(charBuffer));
					}//end try
					catch (NumberFormatException nfe)
					{
						SureviewUtilities.dump(new StringBuffer().append("InputSequences.postKeySequence(").append(sequence).append(") : Invalid function code in sequence at offset ").append(i+1).toString());
						return;
					}//end catch
					postCommand(code.intValue());
					parsingFCode = false;
					charBuffer = new StringBuffer();
				}//end if
			}//end else if
			else if ( !parsingFCode || (parsingFCode && Character.isDigit(next)) )
			{
				// Only collect if we are not parsing a function code or we are parsing a function code and it's a digit
				charBuffer.append(next);
			}//end else if
			else
			{
				// Malformed
				SureviewUtilities.dump(new StringBuffer().append("InputSequences.sendKeySequence(").append(sequence).append(") : Malformed function code in sequence at offset ").append(i+1).append(".  Function code must contain only digits.").toString());
				return;
			}//end else
		}//end for
		// An unclosed code such as "ab[12" is dropped after "ab" has been sent.
		if ( charBuffer.length()>0 && parsingFCode )
		{
			// Malformed
			SureviewUtilities.dump(new StringBuffer().append("InputSequences.sendKeySequence(").append(sequence).append(") : Malformed function code in sequence at offset ").append(sequence.length()).append(".  Mismatched < >").toString());
            return;
		}//end if
		else if ( charBuffer.length()>0 )
		{
			postString( new String(charBuffer) );
		}//end else if
	}//End postKeySequence


	/**
	* Sends data from the panel to the server this is generally a string of characters or a required Enter
	*/
	public void sendToQueue(String dataIn, int dataCmd)
	{
		WindowImplementation.setBusyCursor();
		try
		{
			if (dataIn != null)
			{
				fireInputEvent(dataIn);
				// Both paths refetch the workstation if an earlier lookup failed, and skip the send
				// while it is still unavailable.
				if ( aefWorkstation==null )
				{
					getAEFWorkstation();
				}//end if
				if ( aefWorkstation!=null )
				{
					aefWorkstation.sendKeySequence(dataIn);
				}//end if
			}//End if

			if(dataCmd != Integer.MIN_VALUE)
			{
				if ( aefWorkstation==null )
				{
					getAEFWorkstation();
				}//end if
				// Commands are sent to AEF wrapped in angle brackets, so command 5 is sent as
				// "<5>".
				if ( aefWorkstation!=null )
				{
					aefWorkstation.sendKeySequence(new StringBuffer().append("<").append(dataCmd).append(">").toString());
				}//end if
			} //end if
		} //end try
		catch (RemoteException e)
		{
			SureviewUtilities.caught(e);
		}//end catch
		catch (AEFException e)
		{
			handleSendKeySequenceErrors(e);
		}//end catch
		finally
		{
			// The busy cursor is always reset, whatever happened while sending.
			WindowImplementation.resetCursor();
		}//end finally
	}//End sendToQueue

	/*
	 * Check for errors returned from AEF's sendKeySequence method.  For error code -124 a
	 * "system busy" warning is shown on the current screen, or the error is reported if no
	 * screen is available.
	 * 
	 * For error code -123 a "keyboard not allowed" warning is shown on the current screen.
	 */
	private void handleSendKeySequenceErrors(AEFException e)
	{
		// Error -124 falls back to logging when no screen can show the warning; -123 is dropped
		// silently without a screen, and other codes are ignored.
		if (e.getErrorCode() == -124)
		{
			ScreenManager sm = ViewController.getInstance().getScreenManager();
			boolean warningDisplayed = false;
			if ( sm!=null )
			{
				SureviewScreen scr = sm.getScreen();
				if ( scr!=null )
				{
					ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
					scr.displayMessage(labelText.getString("warning"), labelText.getString("systemBusyInputNotHandled"));
					warningDisplayed = true;
				}
			}

			if ( !warningDisplayed )
			{
	            SureviewUtilities.caught(e);
			}
        }
        else
        if (e.getErrorCode() == -123)
        {
			ScreenManager sm = ViewController.getInstance().getScreenManager();
        	if ( sm!=null )
        	{
				SureviewScreen scr = sm.getScreen();
				if ( scr!=null )
				{
					ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
 		        	scr.displayMessage(labelText.getString("warning"), labelText.getString("keyboardNotAllowed"));
				}		
        	}
        }
	}
	
	public void mapData(String str)
	{
		postString(str);
	}//end mapData

	public void mapEnter()
	{
		postCommand(CommonFunctionCode.ENTER);
	}//end mapEnter

	public void mapDoubleClear()
	{
	 	postCommand(CommonFunctionCode.CLEAR);
		postCommand(CommonFunctionCode.CLEAR);
	}//end mapDoubleClear

	public abstract int[] getClearStateIDs();

	/**
	 * getClearStateIDs is expected to fill clearStates; if it does not, the loop fails on a null
	 * array.
	 */
	public boolean isClearState(int aState)
	{
		if(clearStates == null)
			getClearStateIDs();
		boolean isClear = false;
		for(int i = 0; i < clearStates.length; i++)
		{
			if(clearStates[i] == aState)
			{
				isClear = true;
				// Pushing the index to the end stops the loop after the first match.
				i = clearStates.length; //lets get the heck outta here!
			}//end if
		} //end for
		return isClear;
	}//end isClearState

	/**
	* Take care of adding listeners.
	*/
	public synchronized void addInputListener(InputSequencesListener ic)
	{
		// A listener is added at most once, so repeated registration does not duplicate events.
		if (!inputListeners.contains(ic))
			inputListeners.addElement(ic);
	}//End addInputListener

	/**
	* Take care of removing listeners.
	*/
	public synchronized void removeInputListener(InputSequencesListener ic)
	{
		inputListeners.removeElement(ic);
	}//End removeInputListener

	/**
	* Take care of firing the listeners.
	*/
	public synchronized void fireInputEvent(String dataIn)
	{
		Enumeration e = inputListeners.elements();
		while (e.hasMoreElements())
		{
			InputSequencesListener el = (InputSequencesListener)e.nextElement();
			// Listeners run while this object's lock is held and before the text reaches AEF.
			el.inputPosted(new InputSequencesEvent(this, dataIn));
		}//End while
	}//End fireInputEvent

	public int getMaxRetries()
	{
		return myMaxRetries;
	}

	public void setMaxRetries(int newMax)
	{
		myMaxRetries = newMax;
	}

	private int sleepTime = 500;
	private int myMaxRetries = 100;
	private int busyRetries = 0;
	private String stringData = null;
	private int commandData = UNDEFINED_STATE; //for lack of a better invalid state
	private Vector inputListeners = new Vector();

	protected int[] clearStates;
	protected Workstation aefWorkstation;
}//end InputSequences class
