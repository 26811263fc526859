/*
 * Keeps the output ID copied from a JavaPOS OutputCompleteEvent in a serializable object that
 * holds no reference to the event.
 */
package com.ibm.retail.AEF.io;

import java.io.Serializable;

import jpos.events.OutputCompleteEvent;

class OutputCompleteEventProperties implements Serializable {

	/* Data members */
	private int outputID;

	OutputCompleteEventProperties(OutputCompleteEvent outputCompleteEvent) {
		outputID = outputCompleteEvent.getOutputID();
	}

	int getOutputID() {
		return outputID;
	}

}
