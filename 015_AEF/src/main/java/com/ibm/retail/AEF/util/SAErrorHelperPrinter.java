/*
 * Handles a printer error by repeatedly clearing it, or waiting for the operator to clear it,
 * until the POS prompt line no longer shows the error key. handleError picks the approach from the
 * error handling mode and delegates the loop to waitForErrorToClear, whose exceptions are chained
 * onto the outer exception.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.AbstractPropertyCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

public class SAErrorHelperPrinter
extends SAErrorHelper {

	/**
	 *	Gets the copyright notice of this class.
	 */
	static String copyright() {
		return( "\n\n(C) Copyright Example Retail Software 2004. All Rights Reserved.\n\n" );
	}

	public SAErrorHelperPrinter()
	throws AEFException {
	}

	/**
	 *	Gets your operator/manager to clear the error.
	 */
	public int handleError(ConditionLock lock, AEFAction keySequenceAction, Condition[] goodConditions, Condition[] badConditions, int timeout, int satisfiedCondition) {
	int retVal = 0;
	
	int handlingMode = 0;
	
	setOuterException( new AEFException (
		"SAErrorHelperPrinter.handleError(): " + getError().getErrorKey() + " was detected.",
		new AEFErrorImpl( getError() ) ));
	
	try {
		handlingMode = getErrorHandlingMode();
	
	switch (handlingMode) {
		case AEF_CONTINUE_ERROR: {
		retVal = waitForErrorToClear(true);
		setOuterException(null);
		}
		break;
	case AEF_WAIT_FOR_OPERATOR: {
		retVal = waitForErrorToClear(false);
		setOuterException(null);
	}
		break;
	case AEF_FAIL_ERROR: {
		}
	break;
	default: {
	throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
	} 
		}
		// Reached only when no exception was thrown, so the pause follows fail mode and both
		// clearing modes.
		sleep();
		} catch (AEFException e) {
		e.appendExceptions(getOuterException());
	setOuterException(e);
		
	retVal = -1;
	}
	
	//	Map any negative result to failure, everything else to success.
	if (retVal < 0) {
		retVal = -1;
	} else {
		retVal = 0;
	}
	return retVal;

	}
	
	/**
	 * Returns 0 or throws. A non-zero wait result or a timeout on a non-emulated printer starts
	 * another pass, so the loop ends only when the condition holds or a different exception is
	 * thrown.
	 */
	public int waitForErrorToClear( boolean sendClear )
		throws AEFException {
	
		int retVal = 0;
		int sleepInterval = 20000;
		boolean keepGoing = true;
			
		ConditionLock lock = new ConditionLock();
			
		boolean isEmulatedPrinter = isEmulatedDevice( "POSPrinter1" );
	
		// The wait succeeds once ANPROMPT_LINE1 stops showing the error key at index 0.
		AbstractPropertyCondition[] conditions = {new PropertyNotContainsAtIndexCondition( "POS_DEVICE", "ANPROMPT_LINE1", getError().getErrorKey(), 0)};
		
		//	Use a shorter wait interval for error B049.
		if ( getError().getErrorKey().equals("B049") ) {
			// Each pass takes about one second of sleep plus up to this interval: 5 s for B049,
			// otherwise 20 s.
			sleepInterval = 5000;
		}
	
		while ( keepGoing ) {
			if ( sendClear ) {
				clearError(false);
			}
			else {
				waitForOperatorToClear();
			}
		
			sleep(1000);
			
			try {
				retVal = lock.wait( "wait-for-error-to-clear", conditions, sleepInterval, true );
			}
			catch ( AEFException aefe ) {
				//	A timeout is retried, except on an emulated printer.
				if ( (aefe.getErrorCode() == AEFConst.OPERATION_TIMEOUT) && ( ! isEmulatedPrinter) ) {
					retVal = -1;
				}
				else {
					// A timeout on an emulated printer, or any other error, is passed up to
					// handleError, which turns it into -1.
					throw aefe;
				}
			}
			
			if (retVal == 0) {
				keepGoing = false;
			}
		}
		
		return retVal;
	}	
}
