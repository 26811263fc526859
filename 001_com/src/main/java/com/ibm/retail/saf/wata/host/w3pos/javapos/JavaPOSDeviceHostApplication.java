/*
 * Bridges JavaPOS device callbacks to the host messaging layer: the event listener turns
 * StatusUpdateEvents and ErrorEvents into msg.d messages and hands them to the enclosing
 * application's sendMessage. Power statuses map to fixed message classes, and any other status
 * goes to a subclass hook whose null result suppresses the message. Failures during handling are
 * logged and sent on as msg.d.ErrorEvent messages built by createW3POSException, which passes the
 * application's deviceType to W3POSError as the error-code base. The agent listener only forwards
 * events to DeviceAgentListener.
 */
package com.ibm.retail.saf.wata.host.w3pos.javapos;

import com.ibm.retail.saf.wata.host.w3pos.DeviceHostApplication;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;

import java.util.EventObject;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

import msg.d.DeviceNotResponding;
import msg.d.DeviceOffLine;
import msg.d.DeviceOnLine;
import msg.d.DevicePowerOff;
import msg.d.DevicePowerStateUnknown;

public abstract class JavaPOSDeviceHostApplication
    extends DeviceHostApplication
{

    //--------------------------------------------------------------------------
    // PUBLIC CONSTRUCTORS
    //--------------------------------------------------------------------------

    /**
     * 
     * @param deviceName
     */
    public JavaPOSDeviceHostApplication(String deviceName)
    {
        super(deviceName);
    }

    //--------------------------------------------------------------------------
    // PROTECTED METHODS
    //--------------------------------------------------------------------------
    protected W3POSException createW3POSException(ErrorEvent errorEvent)
    {
        // The inherited deviceType is W3POSError's base. For an extended JavaPOS error, a base of
        // 1000, 2000 or 3000 is added to the extended code (base 2000 with extended 7 gives 2007).
        // Any other base maps the extended code through getW3POSErrorCode.
        return W3POSError.createW3POSException(errorEvent, deviceType);
    }

    protected W3POSException createW3POSException(Exception exception)
    {
        // Same base rule for exceptions. Only a JposException can report JPOS_E_EXTENDED, so other
        // exceptions end with code 1000.
        return W3POSError.createW3POSException(exception, deviceType);
    }

    //--------------------------------------------------------------------------
    // PROTECTED INNER CLASSES
    //--------------------------------------------------------------------------

    protected abstract class JavaPOSDeviceEventListener
        implements StatusUpdateListener, ErrorListener
    {
        /* (non-Javadoc)
         * @see jpos.events.StatusUpdateListener#statusUpdateOccurred(jpos.events.StatusUpdateEvent)
         */
        public void statusUpdateOccurred(StatusUpdateEvent statusUpdateEvent)
        {
            // Exceptions from handling are logged and then reported to the agent as an ErrorEvent
            // message through handleException, instead of being rethrown to the JavaPOS caller.
            try
            {
                // A null event is ignored without logging or sending a message.
                if (statusUpdateEvent != null)
                {
                    handleStatusUpdateEvent(statusUpdateEvent);
                }
            }
            catch (JposException jpe)
            {
                log.error(" ::: JavaPOSDeviceEventListener :: statusUpdateOccured() : Error occured while processing StatusUpdateEvent" + " : Error Message = " + jpe.getMessage(), jpe);
                handleException(jpe);
            }
            catch (Exception ex)
            {
                log.error(" ::: JavaPOSDeviceEventListener :: statusUpdateOccured() : Undefined error occured handling StatusUpdateEvent : Error Message = " + ex.getMessage(), ex);
                handleException(ex);
            }
        }
        /* (non-Javadoc)
         * @see jpos.events.ErrorListener#errorOccurred(jpos.events.ErrorEvent)
         */
        public void errorOccurred(ErrorEvent errorEvent)
        {
            // Mirrors statusUpdateOccurred: a failure while converting the device error is
            // reported as an ErrorEvent built from that exception instead.
            try
            {
                if (errorEvent != null)
                {
                    handleErrorEvent(errorEvent);
                }
            }
            catch (JposException jpe)
            {
                log.error(" ::: JavaPOSDeviceEventListener :: errorOccured() : Error occured while processing ErrorEvent" + " : Error Message = " + jpe.getMessage(), jpe);
                handleException(jpe);
            }
            catch (Exception ex)
            {
                log.error(" ::: JavaPOSDeviceEventListener :: errorOccured() : Undefined error occured handling ErrorEvent : Error Message = " + ex.getMessage(), ex);
                handleException(ex);
            }
        }
        protected void handleStatusUpdateEvent(StatusUpdateEvent statusUpdateEvent)
            throws JposException
        {
            log.debug(" ::: JavaPOSDeviceEventListener :: handleStatusUpdateEvent() : Received StatusUpdateEvent = " + statusUpdateEvent);

            int statusCode = 0;
            msg.d.StatusUpdateEvent d_sue = null;

            if (statusUpdateEvent != null)
            {
                statusCode = statusUpdateEvent.getStatus();
                // The five power statuses map to fixed message classes. Every other status code is
                // left to internalHandleStatusUpdateEvent.
                switch (statusCode)
                {
                    case 2000 : // power state unknown
                        d_sue = new DevicePowerStateUnknown();
                        break;
                    case JposConst.JPOS_SUE_POWER_ONLINE :
                        d_sue = new DeviceOnLine();
                        break;
                    case JposConst.JPOS_SUE_POWER_OFF :
                        d_sue = new DevicePowerOff();
                        break;
                    case JposConst.JPOS_SUE_POWER_OFFLINE :
                        d_sue = new DeviceOffLine();
                        break;
                    case JposConst.JPOS_SUE_POWER_OFF_OFFLINE :
                        d_sue = new DeviceNotResponding();
                        break;
                    default :
                        d_sue = internalHandleStatusUpdateEvent(statusUpdateEvent);
                        break;
                }
                // Only the subclass hook can produce a null message here, and in that case the
                // status is dropped without sending anything.
                if (d_sue == null)
                {
                    return;
                }
                // The original JavaPOS status code is stored on the outgoing message, e.g.
                // JPOS_SUE_POWER_OFF yields a DevicePowerOff carrying that same code.
                d_sue.setStatus(statusCode);
                sendMessage(d_sue);
                log.debug(" ::: JavaPOSDeviceEventListener :: handleStatusUpdateEvent() : SenT StatusUpdateEvent = " + d_sue);
            }
            return;
        }

        /**
         * Subclasses return the message for a device-specific status, or null to send none. A
         * JposException thrown here is caught and reported by statusUpdateOccurred.
         */
        protected abstract msg.d.StatusUpdateEvent internalHandleStatusUpdateEvent(StatusUpdateEvent statusUpdateEvent)
            throws JposException;

        protected void handleErrorEvent(ErrorEvent errorEvent)
            throws JposException
        {
            msg.d.ErrorEvent ee = new msg.d.ErrorEvent(createW3POSException(errorEvent));
            sendMessage(ee);
        }
        protected void handleException(Exception ex)
        {
            // Called from the listener callbacks' catch blocks, so a handling failure becomes an
            // ErrorEvent message rather than a propagated exception.
            msg.d.ErrorEvent ee = new msg.d.ErrorEvent(createW3POSException(ex));
            sendMessage(ee);
        }
    }

    protected abstract class JavaPOSDeviceAgentListener
        extends DeviceAgentListener
    {
        protected JavaPOSDeviceAgentListener()
        {
        }

        /**
         * Delegates unchanged to DeviceAgentListener. Subclasses override this to intercept agent
         * events before falling back to super.
         */
        public void handleEvent(EventObject event)
        {
            super.handleEvent(event);
        }
    }
}
