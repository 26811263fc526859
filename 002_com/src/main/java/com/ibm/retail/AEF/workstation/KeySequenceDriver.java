package com.ibm.retail.AEF.workstation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

/**
 * This class provides the basic methods that all key sequence drivers
 * must implement.
 */


public interface KeySequenceDriver 
{

	/**
	 * The label to use when looking up obtaining an instance of 
	 * this class via class mapping.
	 */
	public static final String CLASS_KEY = "KeySequenceDriver";
	
	/**
     * Sets the AEF session for this object.  The AEF session contains
     * information about the terminal number, etc and is used by the
     * AEF device objects to determine the current terminal.  A single
     * AEF session must be set for each AEF device object.
     * @param session The AEF session to associate with this AEF device object
     */
    public void setSession(AEFSession session);
    
    /**
     * Gets the AEF session for this object.  The AEF session contains
     * information about the terminal number, etc and is used by the
     * AEF device objects to determine the current terminal.  Use
     * setSession method to associate a new session with the object.
     * Implementations of the AEF device must do this when the object is
     * first created and before any other work can be done.
     * @return The current session for this object.
     */
    public AEFSession getSession();
	
	/**
	 * Send an entire string of input sequence data to the JIOP.
	 * The function codes are specified as numbers bounded by < >.
	 * For example:
	 * 
	 * <code>
	 *    String inputSequence = "1234567890<9020>";
	 * </code>
	 * 
	 * @param input The entire input sequence to post to the input queue.
	 */
	public void sendKeySequence (String input) throws AEFException;
	
	/**
	 * Set this flag for proper processing of input sequences.  The JIOP
	 * implementation of intermediate repaint sequence delivery requires
	 * that the driver must signal when there is more than one input to
	 * post.  If there is only a single input, then this flag does not
	 * need to be set.
	 * @param flag True indicates that there is input pending to send to the pos device.
	 */
	public void setInputPending (boolean flag);

}
