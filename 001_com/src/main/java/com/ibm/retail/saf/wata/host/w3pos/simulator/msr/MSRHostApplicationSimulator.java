/*
 * Simulates a magnetic stripe reader for the host application. It holds the reader's settings
 * (error reporting type, parse-decode flag, tracks to read and sentinel transmission) and answers
 * agent requests that read or change them. Requests reach
 * MSRHostApplicationSimulatorAgentListener, installed by setAgentDefaults, which serves MSR
 * requests and then passes each event up to the input-device listener and on to the base device
 * listener. Setting the parse-decode flag notifies every registered ParseDecodeDataListener.
 * setDeviceDefaults returns the device to enabled, not auto-disabling and parsing.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.msr;

import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.simulator.HostApplicationSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.input.InputDeviceHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.msr.listener.ParseDecodeDataListener;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;

import msg.d.CommandFailure;
import msg.d.CommandResponse;
import msg.d.CommandSuccess;
import msg.d.StatusEvent;
import msg.m.GetErrorReportingType;
import msg.m.GetParseDecodeData;
import msg.m.GetTracksToRead;
import msg.m.GetTransmitSentinels;
import msg.m.MSRDataEvent;
import msg.m.MSRNotObtainable;
import msg.m.MSRObtainable;
import msg.m.MSRRequest;
import msg.m.SetErrorReportingType;
import msg.m.SetParseDecodeData;
import msg.m.SetTracksToRead;
import msg.m.SetTransmitSentinels;

public class MSRHostApplicationSimulator extends InputDeviceHostApplicationSimulator implements MSRHostApplicationSimulatorInterface {

	private boolean decodeData = true;
	private boolean parseDecodeData = true;
	private int errorReportingType = 0;
	/**
	 * Raw list of listeners. Duplicates are kept and each copy is notified, and entries that are
	 * not ParseDecodeDataListener are skipped when notifying.
	 */
	private ArrayList parseDecodeDataListeners = new ArrayList();

	/**
	 * Track selections are bit flags with one bit per track, and each combined constant is the sum
	 * of its bits: tracks 1 and 3 give 1 + 4 = 5, and all four give 1 + 2 + 4 + 8 = 15.
	 */
	public static final int MSR_TR_1 = 1; // Track 1.
	public static final int MSR_TR_2 = 2; // Track 2.
	public static final int MSR_TR_3 = 4; // Track 3.
	public static final int MSR_TR_4 = 8; // Track 4.
	public static final int MSR_TR_1_2 = 3; // Tracks 1 and 2.
	public static final int MSR_TR_1_3 = 5; // Tracks 1 and 3.
	public static final int MSR_TR_1_4 = 9; // Tracks 1 and 4.
	public static final int MSR_TR_2_3 = 6; // Tracks 2 and 3.
	public static final int MSR_TR_2_4 = 10; // Tracks 2 and 4.
	public static final int MSR_TR_3_4 = 12; // Tracks 3 and 4.
	public static final int MSR_TR_1_2_3 = 7; // Tracks 1, 2, and 3.
	public static final int MSR_TR_1_2_4 = 11; // Tracks 1, 2, and 4.
	public static final int MSR_TR_1_3_4 = 13; // Tracks 1, 3, and 4.
	public static final int MSR_TR_2_3_4 = 14; // Tracks 2, 3, and 4.
	public static final int MSR_TR_1_2_3_4 = 15; // Tracks 1, 2, 3, and 4.

	/**
	 * Defaults to tracks 1, 2 and 3, value 7. setTracksToRead stores any int without checking it
	 * against these flags.
	 */
	private int tracksToRead = MSR_TR_1_2_3;
	private boolean transmitSentinels = false;

	/**
	 * Passes a null communication direction to the two-argument constructor.
	 */
	public MSRHostApplicationSimulator(String agentName) {
		this(agentName, null);
	}

	public MSRHostApplicationSimulator(String agentName, String communicationDirection) {
		super(agentName, communicationDirection);
		// The logger, category and device names are all assigned before writeLogFileHeader is
		// called.
		setLoggingInterface(LoggingManager.getLoggingInterface("MSRHostApplicationSimulator", this));
		deviceCategory = "MSR";
		physicalDeviceName = "AccessPOS Simulated Magnetic Stripe Reader";
		physicalDeviceDescription = "AccessPOS Simulated Magnetic Stripe Reader";
		writeLogFileHeader();
	}

	public void registerParseDecodeDataListener(ParseDecodeDataListener parseDecodeDataListener) {
		if (!(parseDecodeDataListeners == null))
			parseDecodeDataListeners.add(parseDecodeDataListener);
	}

	/**
	 * ArrayList.remove drops only the first matching entry, so a listener registered twice stays
	 * registered once.
	 */
	public void unRegisterParseDecodeDataListener(ParseDecodeDataListener parseDecodeDataListener) {
		if (!(parseDecodeDataListeners == null))
			parseDecodeDataListeners.remove(parseDecodeDataListener);
	}

	public void setErrorReportingType(int errorReportingType) throws W3POSException {
		this.errorReportingType = errorReportingType;
	}

	public int getErrorReportingType() throws W3POSException {
		return this.errorReportingType;
	}

	public boolean getParseDecodeData() throws W3POSException {
		return this.parseDecodeData;
	}

	/**
	 * Listeners are told on every call, even when the value does not change, and each runs on the
	 * caller's thread before this method returns.
	 */
	public void setParseDecodeData(boolean parseDecodeData) {

		this.parseDecodeData = parseDecodeData;

		if (!(parseDecodeDataListeners == null)) {
			Iterator iterator = parseDecodeDataListeners.iterator();

			while (iterator.hasNext()) {
				Object listenerObject = iterator.next();
				if (listenerObject instanceof ParseDecodeDataListener)
					((ParseDecodeDataListener) listenerObject).notifyParseDecodeData(parseDecodeData);
			}
		}
	}

	public int getTracksToRead() throws W3POSException {
		return this.tracksToRead;
	}

	public void setTracksToRead(int tracksToRead) throws W3POSException {
		this.tracksToRead = tracksToRead;
	}

	public boolean getTransmitSentinels() throws W3POSException {
		return this.transmitSentinels;
	}

	public void setTransmitSentinels(boolean transmitSentinels) throws W3POSException {
		this.transmitSentinels = transmitSentinels;
	}

	/**
	 * Chooses the obtainable or not-obtainable status message from the inherited obtainable flag,
	 * tagged with this simulator's agent name.
	 */
	protected StatusEvent getObtainStatus() {

		if (obtainable)
			return new MSRObtainable(agentName);
		else
			return new MSRNotObtainable(agentName);
	}

	/**
	 * Needs the agent to exist. The MSR listener registered here chains through the input-device
	 * and base device listeners.
	 */
	protected void setAgentDefaults() {
		baseAgentListener = new MSRHostApplicationSimulatorAgentListener();
		agent.addListener(baseAgentListener);
	}

	public void sendMessage(MSRDataEvent msrDataEvent) throws W3POSException {
		fireEvent(msrDataEvent);
	}

	/**
	 * Resets in a fixed order: enable, turn off auto-disable, then turn parsing on, which also
	 * notifies the parse-decode listeners. Any failure is logged and rethrown as a W3POSException
	 * from createW3POSException.
	 */
	protected void setDeviceDefaults() throws W3POSException {
		try {
			setDeviceEnabled(true);
			setAutoDisable(false);
			setParseDecodeData(true);
		} catch (Exception e) {
			log.error("MSRHostApplicationSimulator :: setAutoDisable() : Error occured while processing setAutoDisable Request : Error Message = " + e.getMessage());
			e.printStackTrace();
			throw createW3POSException(e);
		}
	}

	protected void releaseDevice() throws W3POSException {
	}

	/**
	 * Needs the agent name as the first argument. With no arguments it prints a message and
	 * returns without building a simulator.
	 */
	public static void main(String args [ ]) {

		if (args.length == 0) {
			System.out.println("MSRHostApplicationSimulator :: main() : Missing Arguments. Unable to start Scanner Host Application.");
			return;
		}

		new MSRHostApplicationSimulator(args[0]);
	}

	/**
	 * Both overloads return a new W3POSException built from fixed values, regardless of the
	 * exception passed in.
	 */
	protected W3POSException createW3POSException(W3POSException e) {
		return new W3POSException("", 0, "");
	}

	protected W3POSException createW3POSException(Exception e) {
		return new W3POSException("", 0, "");
	}

	protected class MSRHostApplicationSimulatorAgentListener extends InputDeviceHostApplicationSimulatorAgentListener {

		protected MSRHostApplicationSimulatorAgentListener() {
			super();
		}

		/**
		 * Expects an ObjectiveAgentEvent, as the cast shows. After MSR requests are served,
		 * super.handleEvent passes the same event to the input-device listener for auto-disable
		 * requests.
		 */
		public void handleEvent(EventObject eventObject) {

			ObjectiveAgentEvent agentEvent = (ObjectiveAgentEvent) eventObject;

			switch (agentEvent.getEvent()) {
			case ObjectiveAgentEvent.EVENT_OBJECT: {

				Object agentEventObject = agentEvent.getObject();

				if (agentEventObject instanceof MSRRequest) {
					internalHandleEvent((MSRRequest) agentEventObject);
				}
				break;
			}
			default: {
				/*
				 * Do Nothing...
				 */
			}
			}

			super.handleEvent(eventObject);
		}

		/**
		 * Each request type has one branch. Set requests reply with a bare CommandSuccess, while
		 * get requests carry the current value in it. An MSRRequest of no listed type leaves
		 * commandResponse null, and nothing is sent back.
		 */
		protected void internalHandleEvent(MSRRequest msrRequest) {
			CommandResponse commandResponse = null;

			try {
				if (msrRequest instanceof SetErrorReportingType) {
					setErrorReportingType(((SetErrorReportingType) msrRequest).getErrorReportingType());
					commandResponse = new CommandSuccess(msrRequest);
					appendLog("SetErrorReportingType Request. ErrorReportingType = " + ((SetErrorReportingType) msrRequest).getErrorReportingType() + HostApplicationSimulatorInterface.newline);
				} else if (msrRequest instanceof SetParseDecodeData) {
					parseDecodeData = ((SetParseDecodeData) msrRequest).isParseDecodeData();
					// Going through the setter, not only the field, makes sure the registered
					// listeners hear of the new value.
					setParseDecodeData(parseDecodeData);
					commandResponse = new CommandSuccess(msrRequest);
					appendLog("SetParseDecodeData Request. ParseDecodeData = " + ((SetParseDecodeData) msrRequest).isParseDecodeData() + HostApplicationSimulatorInterface.newline);
				} else if (msrRequest instanceof SetTracksToRead) {
					setTracksToRead(((SetTracksToRead) msrRequest).getTracksToRead());
					commandResponse = new CommandSuccess(msrRequest);
					appendLog("SetTracksToRead Request. TracksToRead = " + ((SetTracksToRead) msrRequest).getTracksToRead() + HostApplicationSimulatorInterface.newline);
				} else if (msrRequest instanceof SetTransmitSentinels) {
					setTransmitSentinels(((SetTransmitSentinels) msrRequest).isTransmitSentinels());
					commandResponse = new CommandSuccess(msrRequest);
					appendLog("SetTransmitSentinels Request. TransmitSentinels = " + ((SetTransmitSentinels) msrRequest).isTransmitSentinels() + HostApplicationSimulatorInterface.newline);
				} else if (msrRequest instanceof GetErrorReportingType) {
					commandResponse = new CommandSuccess(msrRequest, getErrorReportingType());
					appendLog("GetErrorReportingType Request. ErrorReportingType = " + getErrorReportingType() + HostApplicationSimulatorInterface.newline);
				} else if (msrRequest instanceof GetParseDecodeData) {
					commandResponse = new CommandSuccess(msrRequest, getParseDecodeData());
					appendLog("GetParseDecodeData Request. ParseDecodeData = " + getParseDecodeData() + HostApplicationSimulatorInterface.newline);
				} else if (msrRequest instanceof GetTracksToRead) {
					commandResponse = new CommandSuccess(msrRequest, getTracksToRead());
					appendLog("GetTracksToRead Request. TracksToRead = " + getTracksToRead() + HostApplicationSimulatorInterface.newline);
				} else if (msrRequest instanceof GetTransmitSentinels) {
					commandResponse = new CommandSuccess(msrRequest, getTransmitSentinels());
					appendLog("GetTransmitSentinels Request. TransmitSentinels = " + getTransmitSentinels() + HostApplicationSimulatorInterface.newline);
				}
			} catch (W3POSException e) {
				// A W3POSException from a setter or getter is returned to the requester inside a
				// CommandFailure instead of propagating.
				log.error("MSRHostApplication :: internalHandleEvent(msrRequest) : Error occured while processing msrRequest : Error Message = " + e.getMessage());
				e.printStackTrace();
				commandResponse = new CommandFailure(msrRequest, e);
			} catch (Exception e) {
				log.error("MSRHostApplication :: internalHandleEvent(msrRequest) : Undefined Error occured while processing msrRequest : Error Message = " + e.getMessage());
				e.printStackTrace();
				commandResponse = new CommandFailure(msrRequest, createW3POSException(e));
			}

			if (!(commandResponse == null))
				fireEvent(commandResponse);
		}
	}
}
