/*
 * The instance is handed to a JavaPOS service's open as its callbacks and also stands as a control
 * for that same service. The five fire methods drop every event unless a subclass overrides them.
 * Every BaseControl call except the two description/version constants goes straight to the stored
 * service, so claiming, enabling or closing through this object acts on the service it was made
 * for.
 */
package com.ibm.retail.AEF.io;

import jpos.BaseControl;
import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * EventCallbacks handed to a JavaPOS service opened directly by AEFIO (the device
 * handlers, the ServiceInstanceManager). The instance is also the event source: its
 * BaseControl methods forward to the service it was made for. The fire methods
 * ignore the events; subclasses override those they care about.
 */
class EventCallbacksImpl implements EventCallbacks, BaseControl
{
  EventCallbacksImpl(BaseService service)
  {
    // The service is fixed at construction and is never replaced, so every forwarding method below
    // always addresses this one service.
    this.eventService = service;
  }

  // EventCallbacks

  public void fireDataEvent(DataEvent e)
  {
  }

  public void fireDirectIOEvent(DirectIOEvent e)
  {
  }

  public void fireErrorEvent(ErrorEvent e)
  {
  }

  public void fireOutputCompleteEvent(OutputCompleteEvent e)
  {
  }

  public void fireStatusUpdateEvent(StatusUpdateEvent e)
  {
  }

  public BaseControl getEventSource()
  {
    // Events the service builds with this as their source lead a listener back to a control that
    // forwards to the same service.
    return this;
  }

  // BaseControl

  public String getCheckHealthText() throws JposException
  {
    return eventService.getCheckHealthText();
  }

  public boolean getClaimed() throws JposException
  {
    return eventService.getClaimed();
  }

  public String getDeviceControlDescription()
  {
    return "AEFIO event callbacks";
  }

  public int getDeviceControlVersion()
  {
    return 1014000;
  }

  public boolean getDeviceEnabled() throws JposException
  {
    return eventService.getDeviceEnabled();
  }

  public void setDeviceEnabled(boolean deviceEnabled) throws JposException
  {
    eventService.setDeviceEnabled(deviceEnabled);
  }

  public String getDeviceServiceDescription() throws JposException
  {
    return eventService.getDeviceServiceDescription();
  }

  public int getDeviceServiceVersion() throws JposException
  {
    return eventService.getDeviceServiceVersion();
  }

  public boolean getFreezeEvents() throws JposException
  {
    return eventService.getFreezeEvents();
  }

  public void setFreezeEvents(boolean freezeEvents) throws JposException
  {
    eventService.setFreezeEvents(freezeEvents);
  }

  public String getPhysicalDeviceDescription() throws JposException
  {
    return eventService.getPhysicalDeviceDescription();
  }

  public String getPhysicalDeviceName() throws JposException
  {
    return eventService.getPhysicalDeviceName();
  }

  public int getState()
  {
    // BaseControl declares getState with no checked exception, so a service that fails to report
    // its state is shown as JPOS_S_ERROR instead of throwing.
    try
    {
      return eventService.getState();
    }
    catch (JposException jx)
    {
      return jpos.JposConst.JPOS_S_ERROR;
    }
  }

  public void claim(int timeout) throws JposException
  {
    eventService.claim(timeout);
  }

  public void close() throws JposException
  {
    eventService.close();
  }

  public void checkHealth(int level) throws JposException
  {
    eventService.checkHealth(level);
  }

  public void directIO(int command, int[] data, Object object) throws JposException
  {
    eventService.directIO(command, data, object);
  }

  public void open(String logicalDeviceName) throws JposException
  {
    // Reopening through this control passes this object again as the callbacks, so later events
    // still reach these fire methods or a subclass's overrides.
    eventService.open(logicalDeviceName, this);
  }

  public void release() throws JposException
  {
    eventService.release();
  }

    private BaseService eventService;
}
