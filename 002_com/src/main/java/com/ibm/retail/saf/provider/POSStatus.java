package com.ibm.retail.saf.provider;

import java.io.Serializable;

/**
 * Describes the state of a POSProvider and the request it is currently
 * servicing.
 */
public class POSStatus
	implements Serializable
{
	/**
	 * Used as an index into StateConstants.StateDescriptors, so it must lie within the range of
	 * that table.
	 */
	private byte stateId;
	private String stateDescription;
	private String requestInProgress;

	/**
	 * Create a new POSStatus instance.
	 *
	 * @param aState An identifier describing the state the POSProvider is in
	 * @param aRequest A String describing the request that the POSProvider is currently servicing.
	 * If the POSProvider is not servicing a request when this POSStatus instance is created, this
	 * parameter may be set to 'null'.
	 */
	public POSStatus(byte aState, String aRequest) {
		stateId = aState;
		// The description is looked up once, here. A state outside 0..11 throws
		// ArrayIndexOutOfBoundsException, and because byte is signed, values above 127 come in as
		// negative indexes and also throw.
		stateDescription = StateConstants.StateDescriptors[stateId];
		requestInProgress = aRequest;
	}

	/** Return an identifier describing the state the POSProvider is in. */
	public byte getState() { return stateId; }
	/**
	 * Return a String describing the request that the POSProvider is currently servicing.
	 * If the POSProvider is not servicing a request, this method will return 'null'.
	 */
	public String getRequestInProgress() { return requestInProgress; }
	/** Return short human readable description of the current POSProvider state. */
	public String getStateDescription() { return stateDescription; }

	/**
	 * A null request prints as "null", for example "State:SERVER_READY Request:null".
	 */
	public String toString() {
		return new StringBuffer().append("State:").append(getStateDescription()).append(" Request:").append(getRequestInProgress()).toString();
	}
}
