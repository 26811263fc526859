/*
 * Extends the JavaPOS host application for input devices. The event listener adds DataListener
 * support: dataOccurred passes non-null DataEvents to the handleDataEvent hook, which does nothing
 * unless overridden, and reports failures as ErrorEvent messages like the inherited callbacks. The
 * agent listener picks InputDeviceRequest objects out of ObjectiveAgentEvents and answers
 * SetAutoDisable and GetAutoDisable through abstract accessors with a CommandSuccess or
 * CommandFailure message. It passes other events to the parent listener.
 */
package com.ibm.retail.saf.wata.host.w3pos.javapos;

import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;

import java.util.EventObject;

import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.DataListener;

import msg.d.CommandFailure;
import msg.d.CommandResponse;
import msg.d.CommandSuccess;
import msg.i.GetAutoDisable;
import msg.i.InputDeviceRequest;
import msg.i.SetAutoDisable;

public abstract class JavaPOSInputDeviceHostApplication
    extends JavaPOSDeviceHostApplication
{

    //--------------------------------------------------------------------------
    // PUBLIC CONSTRUCTORS
    //--------------------------------------------------------------------------

    /**
     * 
     * @param deviceName
     */
    public JavaPOSInputDeviceHostApplication(String deviceName)
    {
        super(deviceName);
    }

    //--------------------------------------------------------------------------
    // PUBLIC INNER CLASSES
    //--------------------------------------------------------------------------

    public abstract class JavaPOSInputDeviceEventListener
        extends JavaPOSDeviceEventListener
        implements DataListener
    {
        protected JavaPOSInputDeviceEventListener()
        {
        }

        /* (non-Javadoc)
         * @see jpos.events.DataListener#dataOccurred(jpos.events.DataEvent)
         */
        public void dataOccurred(DataEvent dataEvent)
        {
            // Unlike the inherited callbacks, this one logs a JposException at debug level. Either
            // kind of failure is still sent on as an ErrorEvent message through handleException.
            try
            {
                if (dataEvent != null)
                {
                    handleDataEvent(dataEvent);
                }
            }
            catch (JposException jpe)
            {
                log.debug(" ::: JavaPOSInputDeviceEventListener :: dataOccured(): Error occured while processing DataEvent" + " : Error Message = " + jpe.getMessage(), jpe);
                handleException(jpe);
            }
            catch (Exception ex)
            {
                log.error(" ::: JavaPOSInputDeviceEventListener :: dataOccured() : Undefined error occured handling DataEvent : Error Message = " + ex.getMessage(), ex);
                handleException(ex);
            }
        }

        /**
         * Hook for subclasses to process a data event.
         * @param dataEvent
         */
        protected void handleDataEvent(DataEvent dataEvent)
            throws JposException
        {
            //do nothing in the abstract
        }
    }

    /**
     * Subclasses supply the device-specific auto-disable accessors that internalHandleEvent calls.
     */
    public abstract class JavaPOSInputDeviceAgentListener
        extends JavaPOSDeviceAgentListener
    {
        protected JavaPOSInputDeviceAgentListener()
        {
        }

        public void handleEvent(EventObject event)
        {
            // Null events and events that are not ObjectiveAgentEvents are dropped here and never
            // reach super.handleEvent.
            if (event != null && event instanceof ObjectiveAgentEvent)
            {
                ObjectiveAgentEvent oae = (ObjectiveAgentEvent)event;
                switch (oae.getEvent())
                {
                    // Only an EVENT_OBJECT whose payload is an InputDeviceRequest is handled here
                    // and returns early. Other payloads and event kinds fall out of the switch to
                    // the parent listener.
                    case ObjectiveAgentEvent.EVENT_OBJECT : // message from the agent
                        {
                            Object obj = oae.getObject();
                            if (obj instanceof InputDeviceRequest)
                            {
                                internalHandleEvent((InputDeviceRequest)obj);
                                return;
                            }
                        }

                }
                super.handleEvent(event);
            }
        }

        protected void internalHandleEvent(InputDeviceRequest messageFromAgent)
        {
            // cr stays null for an InputDeviceRequest that is neither SetAutoDisable nor
            // GetAutoDisable, and then no response is sent.
            CommandResponse cr = null;
            try
            {
                if (messageFromAgent instanceof SetAutoDisable)
                {
                    SetAutoDisable sAD = (SetAutoDisable)messageFromAgent;
                    setAutoDisable(sAD.isAutoDisable());
                    // The success response is built only after setAutoDisable returns, so if it
                    // throws, a CommandFailure is sent instead.
                    cr = new CommandSuccess(messageFromAgent);
                }
                else if (messageFromAgent instanceof GetAutoDisable)
                {
                    // The current auto-disable flag goes back to the agent inside the success
                    // response.
                    cr = new CommandSuccess(messageFromAgent, getAutoDisable());
                }
            }
            catch (W3POSException w3pe)
            {
                log.error(" :: internalHandleEvent(InputDeviceRequest) : Error occured while processing InputDeviceRequest" + " : Error Message = " + w3pe.getMessage(), w3pe);
                cr = new CommandFailure(messageFromAgent, w3pe);
            }
            catch (Exception e)
            {
                log.error(" :: internalHandleEvent(InputDeviceRequest) : Undefined Error occured while processing InputDeviceRequest" + " : Error Message = " + e.getMessage(), e);
                // Non-W3POS failures are converted with the outer createW3POSException, so their
                // code follows the device-type base rule.
                cr = new CommandFailure(messageFromAgent, createW3POSException(e));
            }
            if (cr != null)
            {
                sendMessage(cr);
            }
        }

        /**
         * May throw W3POSException, which internalHandleEvent reports to the agent as a
         * CommandFailure carrying that exception.
         */
        public abstract void setAutoDisable(boolean autodisable)
            throws W3POSException;

        public abstract boolean getAutoDisable()
            throws W3POSException;
    }
}
