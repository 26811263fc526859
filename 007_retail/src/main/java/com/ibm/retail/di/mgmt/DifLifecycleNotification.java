/*
 * Builds information notifications about a component's lifecycle. One constructor reports that a
 * named component was created. The other picks a message by state number and fills its placeholder
 * from the tokens. getLifecycleStateMessage is static so the constructor can call it inside super
 * before the object exists.
 */
package com.ibm.retail.di.mgmt;

import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;

import java.text.MessageFormat;

public class DifLifecycleNotification extends RtlInformationNotification
{
	/**
	 * Each state number is an index into STATE_MESSAGES, so these values and that array's order
	 * must stay aligned.
	 */
	public static final int STATE_INITIALIZING = 0;
	public static final int STATE_INITIALIZED = 1;
	public static final int STATE_ACTIVE = 2;
	public static final int STATE_STOPPING = 3;
	public static final int STATE_STOPPED = 4;
	public static final int STATE_CLOSED = 5;
	
	/**
	 * The placeholder {0} is replaced by the first token given to MessageFormat.
	 */
	public static final String[] STATE_MESSAGES = {
		"The component {0} is initializing.",
		"The component {0} has completed initialization.",
		"The component {0} is now active.",
		"The component {0} is attempting to stop.",
		"The component {0} has stopped successfully.",
		"The component {0} has closed all resources and ended."
	};
	public static final String STATE_UNRECOGNIZED_MSG = "The component {0} is reporting an unrecognized state.";
	public static final String STATE_INSTANTIATION_MSG = "The component named {0} has been created.";
	
    public DifLifecycleNotification(Object theSource, String theInstantiatedComponent) {
        // The name goes in a one-element array as the argument list for MessageFormat's {0}.
        super(theSource, MessageFormat.format(STATE_INSTANTIATION_MSG, new String[]{theInstantiatedComponent}));
    }

	public DifLifecycleNotification(Object theSource, int theLifecycleState, String[] theTokens) {
		super(theSource, getLifecycleStateMessage(theLifecycleState, theTokens));
	}
	
	public static String getLifecycleStateMessage(int theLifecycleState, String[] theTokens) {
		String message = STATE_UNRECOGNIZED_MSG;
		// A state outside 0 to 5, such as -1 or 6, keeps the unrecognized-state text.
		if (theLifecycleState >= 0 && theLifecycleState < STATE_MESSAGES.length) {
			message = STATE_MESSAGES[theLifecycleState];
		}
		// With null or empty tokens the text is returned unformatted, so {0} stays in it
		// literally; state 2 with tokens {"Scanner"} yields "The component Scanner is now active."
		if (theTokens != null && theTokens.length > 0) {
			message = MessageFormat.format(message, theTokens);
		}
		return message;
	}
	
}
