/*
 * Adds auto-disable behaviour to a simulated input device. After a data event has been fired
 * through the base simulator, the device is switched off if the autoDisable flag is set. An inner
 * agent listener answers SetAutoDisable and GetAutoDisable requests and replies with a success or
 * failure command response. It then hands the event on to the base device listener; subclasses
 * extend that listener to handle their own requests before these.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.input;

import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.simulator.HostApplicationSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.device.DeviceHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.AutoDisableListener;

import java.util.EventObject;

import msg.d.CommandFailure;
import msg.d.CommandResponse;
import msg.d.CommandSuccess;
import msg.d.DataEvent;
import msg.i.GetAutoDisable;
import msg.i.InputDeviceRequest;
import msg.i.SetAutoDisable;
import msg.w.Message;

public abstract class InputDeviceHostApplicationSimulator extends DeviceHostApplicationSimulator implements InputDeviceHostApplicationSimulatorInterface {

	/**
	 * Starts false, so data events leave the device enabled until a SetAutoDisable request or a
	 * subclass sets it.
	 */
	protected boolean autoDisable = false;
	protected AutoDisableListener autoDisableListener = null;

	public InputDeviceHostApplicationSimulator(String agentName, String communicationDirection) {
		super(agentName, communicationDirection);
	}

	protected void setAutoDisable(boolean autoDisable) throws W3POSException {
		this.autoDisable = autoDisable;
	}

	protected boolean getAutoDisable() throws W3POSException {
		return this.autoDisable;
	}

	/**
	 * The message is sent first and the device is disabled only afterwards, so the data event
	 * itself still goes out. Events other than DataEvent never change the enabled state. A failure
	 * in sending or disabling is caught here rather than thrown, and the agent reference is
	 * cleared.
	 */
	public void fireEvent(Message eventMessage, String communicationDirection) {

		try {
			super.fireEvent(eventMessage, communicationDirection);

			if ((eventMessage instanceof DataEvent) && autoDisable) {
				setDeviceEnabled(false);
			}

		} catch (Exception e) {
			agent = null;
			log.fatal("InputDeviceHostApplicationSimulator :: fireEvent() : Communication Error occured while SENT message through agent : Error Message = " + e.getMessage());
			appendLog("Communication Error occured while sending events " + HostApplicationSimulatorInterface.newline + 3);
			e.printStackTrace();
		}
	}

	/**
	 * Non-static inner class, so its handlers read and change the enclosing simulator's
	 * auto-disable flag and fire responses through it.
	 */
	public abstract class InputDeviceHostApplicationSimulatorAgentListener extends DeviceHostApplicationSimulatorAgentListener {

		protected InputDeviceHostApplicationSimulatorAgentListener() {
			super();
		}

		public void handleEvent(EventObject eventObject) {

			// Null events and events of other types stop here without reaching the parent
			// listener.
			if (!(eventObject == null) && eventObject instanceof ObjectiveAgentEvent) {

				ObjectiveAgentEvent agentEvent = (ObjectiveAgentEvent) eventObject;

				switch (agentEvent.getEvent()) {
				case ObjectiveAgentEvent.EVENT_OBJECT: {

					Object agentEventObject = agentEvent.getObject();

					if (agentEventObject instanceof InputDeviceRequest) {
						internalHandleEvent((InputDeviceRequest) agentEventObject);
					}
					break;
				}
				default: {
					/*
					 * Do Nothing...
					 */
				}
				}

				// Runs for every ObjectiveAgentEvent, whether handled here or not, so the base
				// device listener still sees it.
				super.handleEvent(eventObject);
			}
		}

		/**
		 * A request of neither auto-disable type leaves commandResponse null, so no reply is
		 * fired. A non-W3POS exception is first wrapped by createW3POSException before going into
		 * the CommandFailure.
		 */
		protected void internalHandleEvent(InputDeviceRequest inputDeviceRequest) {
			CommandResponse commandResponse = null;

			try {
				if (inputDeviceRequest instanceof SetAutoDisable) {
					setAutoDisable(((SetAutoDisable) inputDeviceRequest).isAutoDisable());
					commandResponse = new CommandSuccess(inputDeviceRequest);
					appendLog("SetAutoDisable Request. AutoDisable = " + ((SetAutoDisable) inputDeviceRequest).isAutoDisable() + HostApplicationSimulatorInterface.newline);
				} else if (inputDeviceRequest instanceof GetAutoDisable) {
					commandResponse = new CommandSuccess(inputDeviceRequest, getAutoDisable());
					appendLog("GetAutoDisable Request. AutoDisable = " + getAutoDisable() + HostApplicationSimulatorInterface.newline);
				}

			} catch (W3POSException e) {
				log.error("InputDeviceHostApplicationSimulator :: internalHandleEvent(InputDeviceRequest) : Error occured while processing InputDeviceRequest : Error Message = " + e.getMessage());
				e.printStackTrace();
				commandResponse = new CommandFailure(inputDeviceRequest, e);
			} catch (Exception e) {
				log.error("InputDeviceHostApplicationSimulator :: internalHandleEvent(InputDeviceRequest) : Undefined Error occured while processing InputDeviceRequest : Error Message = " + e.getMessage());
				e.printStackTrace();
				commandResponse = new CommandFailure(inputDeviceRequest, createW3POSException(e));
			}

			if (!(commandResponse == null))
				fireEvent(commandResponse);
		}
	}
}
