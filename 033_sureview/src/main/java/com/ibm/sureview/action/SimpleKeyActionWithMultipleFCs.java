package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * key with multiple function codes that will be sent to the POS
 */

public class SimpleKeyActionWithMultipleFCs extends SimpleKeyAction {
	private static final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * constructor
	 */
	public SimpleKeyActionWithMultipleFCs(SureviewActionData actionData) {
		super(actionData);

		//get function code values from action
		try {
			// One try block covers all four parses, so the first unparsable param leaves it and
			// every later code at Integer.MIN_VALUE; e.g. a bad param2 keeps param1 but drops
			// params 3 and 4.
			thirdFunctionCode = Integer.parseInt(actionData.getParam1());
			fourthFunctionCode = Integer.parseInt(actionData.getParam2());
			fifthFunctionCode = Integer.parseInt(actionData.getParam3());
			sixthFunctionCode = Integer.parseInt(actionData.getParam4());
		} catch( NumberFormatException nfex ) {
		}

	}

	/**
	 * constructor for ObjectFactory
	 *
	 * @param aID action name
	 * @param attributes action description
	 */
	public SimpleKeyActionWithMultipleFCs(String aID, Hashtable attributes) {
		super(aID, attributes);
	}

	/**
	 * Action is performed and some function code(s) are sent to the POS device.
	 *
	 * @param <code>ActionEvent</code> - optional ActionEvent to proxy
	 */
	public void actionPerformed(ActionEvent e){
		// The inherited action runs first, so these extra codes are posted after whatever the
		// superclass sends, in order three to six.
		super.actionPerformed( e );

		//
		// a function code still at MIN_VALUE was never set and is not sent
		//
		if(thirdFunctionCode != Integer.MIN_VALUE) {
			//send functionCode to POSDevice
			inputSequences.postCommand(thirdFunctionCode);
		}

		// Each code is checked on its own, so a gap (e.g. only the fifth set) still posts the ones
		// that are present.
		if(fourthFunctionCode != Integer.MIN_VALUE) {
			//send functionCode to POSDevice
			inputSequences.postCommand(fourthFunctionCode);
		}


		if(fifthFunctionCode != Integer.MIN_VALUE) {
			//send functionCode to POSDevice
			inputSequences.postCommand(fifthFunctionCode);
		}


		if(sixthFunctionCode != Integer.MIN_VALUE) {
			//send functionCode to POSDevice
			inputSequences.postCommand(sixthFunctionCode);
		}
	}

	/**
	 * the element that we deal with is read from the XML file
	 */
	public void startElement(ElementEvent e) {
		super.startElement( e );

		String nname = e.getElementType();
		String nvalue = e.getElementValue();

		//the element value can be null, e.g., <request-sales/>
		if( nvalue != null ) {
			// Element names are matched exactly and case-sensitively; any other element is left to
			// the superclass call above.
			if( nname.equals( "function-code-3" ) ) {
				//normally, we will get function code
				try {
					// A value that does not parse leaves the earlier value in place rather than
					// resetting it.
					thirdFunctionCode = Integer.parseInt( nvalue );
				} catch( NumberFormatException nfex ) {
				}
			}
			else if( nname.equals( "function-code-4" ) ) {
				try {
					fourthFunctionCode = Integer.parseInt( nvalue );
				} catch( NumberFormatException nfex ) {
				}
			}
			else if( nname.equals( "function-code-5" ) ) {
				try {
					fifthFunctionCode = Integer.parseInt( nvalue );
				} catch( NumberFormatException nfex ) {
				}
			}
			else if( nname.equals( "function-code-6" ) ) {
				try {
					sixthFunctionCode = Integer.parseInt( nvalue );
				} catch( NumberFormatException nfex ) {
				}
			}
		}
	}

	protected void initializeAction() {

		// Empty params are skipped so they keep any value read from the XML elements; a null param
		// would throw here.
		if (actionData.getParam1().length() != 0) {
			try {
				thirdFunctionCode = Integer.parseInt(actionData.getParam1());
			} catch ( NumberFormatException nfex ) {
			}
		}

		if (actionData.getParam2().length() != 0) {
			try {
				fourthFunctionCode = Integer.parseInt(actionData.getParam2());
			} catch( NumberFormatException nfex ) {
			}
		}

		if (actionData.getParam3().length() != 0) {
			try {
				fifthFunctionCode = Integer.parseInt(actionData.getParam3());
			} catch( NumberFormatException nfex ) {
			}
		}

		if (actionData.getParam4().length() != 0) {
			try {
				sixthFunctionCode = Integer.parseInt(actionData.getParam4());
			} catch( NumberFormatException nfex ) {
			}
		}

		// Codes are set before the superclass initializes, so anything it does already sees them.
		super.initializeAction();
	}

	/** pos function code */
    protected int thirdFunctionCode = Integer.MIN_VALUE;
    /** pos function code */
    protected int fourthFunctionCode = Integer.MIN_VALUE;
    /** pos function code */
	protected int fifthFunctionCode = Integer.MIN_VALUE;
    /** pos function code */
	protected int sixthFunctionCode = Integer.MIN_VALUE;
}
