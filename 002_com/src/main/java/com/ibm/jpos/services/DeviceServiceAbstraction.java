/*
 * Implements the control-facing service for any device category. It keeps the properties in a
 * DeviceServiceState, checks open, claimed and enabled before most calls, and forwards the calls
 * that reach the hardware to a DeviceServiceImp. open builds the registry entry info, resets the
 * properties, starts an EventQueueManager and creates the implementation by reflection; close
 * disables, releases and stops them again. Calls that reach the implementation change the state
 * only after it returns without an exception, so a failed call leaves the property as it was.
 */
package com.ibm.jpos.services;

import com.ibm.jpos.util.JposEntryInfo;

import java.lang.reflect.InvocationTargetException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * The service object the JavaPOS control talks to. It keeps the properties in its
 * DeviceServiceState, checks the device state (open, claimed, enabled) and hands the calls that
 * reach the device to the service implementation, created at open by the static
 * createImp(DeviceServiceAbstraction) of the class the registry entry names (serviceImpClass).
 */
public abstract class DeviceServiceAbstraction implements BaseService, JposServiceInstance, JposConst
{
   /**
    * Every property read and state check goes through this object; setDeviceServiceState replaces
    * it.
    */
   private DeviceServiceState deviceServiceState;
   /**
    * Created anew at each open, which starts its delivery thread; close stops it, and so does a
    * failed imp.open.
    */
   private EventQueueManager eventQueueManager;
   /**
    * Null until the first open, so getEventSource returns null before then.
    */
   private EventCallbacks eventCallbacks;
   /**
    * Null until open calls createImp; checkEnabled and setDeviceEnabled test it for null and then
    * fall back to requiring a claim.
    */
   private DeviceServiceImp imp;

   protected DeviceServiceAbstraction(DeviceServiceState state)
   {
      deviceServiceState = state;
   }

   protected void setDeviceServiceState(DeviceServiceState state)
   {
      deviceServiceState = state;
   }

   public DeviceServiceState getDeviceServiceState()
   {
      return deviceServiceState;
   }

   public EventQueueManager getEventQueueManager()
   {
      return eventQueueManager;
   }

   public Object getEventSource() throws JposException
   {
      return eventCallbacks == null ? null : eventCallbacks.getEventSource();
   }

   public String getDeviceCategory()
   {
      return (String) deviceServiceState.getJposEntryInfo().getPropertyValue("deviceCategory");
   }

   /** The service implementation; JPOS_E_CLOSED unless the device is open. */
   protected DeviceServiceImp getImp() throws JposException
   {
      checkOpen();
      return imp;
   }

   protected void checkOpen() throws JposException
   {
      if (!deviceServiceState.isOpen())
         throw new JposException(JPOS_E_CLOSED, "Device not open");
   }

   /** JPOS_E_NOTCLAIMED unless the device is claimed (open first). */
   protected void checkClaimed() throws JposException
   {
      checkOpen();
      if (!deviceServiceState.getClaimed())
         throw new JposException(JPOS_E_NOTCLAIMED, "Device not claimed");
   }

   /** JPOS_E_DISABLED unless the device is enabled; claimed first unless it is shareable. */
   protected void checkEnabled() throws JposException
   {
      // A shareable device may be enabled without a claim, so only open is required; otherwise a
      // claim is needed too. Example: a non-shareable, unclaimed device gets JPOS_E_NOTCLAIMED
      // before the enabled flag is read.
      if (imp != null && imp.isShareable())
         checkOpen();
      else
         checkClaimed();
      if (!deviceServiceState.getDeviceEnabled())
         throw new JposException(JPOS_E_DISABLED, "Device not enabled");
   }

   // BaseService

   public void open(String logicalName, EventCallbacks cb) throws JposException
   {
      // Opening twice throws JPOS_E_ILLEGAL and leaves the running session as it is.
      if (deviceServiceState.isOpen())
         throw new JposException(JPOS_E_ILLEGAL, "Device already open");
      // Looks the logical name up in the loader's registry; an unknown name throws JPOS_E_NOEXIST
      // before any state changes.
      JposEntry entry = JposServiceLoader.getManager().getEntryRegistry().getJposEntry(logicalName);
      if (entry == null)
         throw new JposException(JPOS_E_NOEXIST, "No registry entry for " + logicalName);
      deviceServiceState.setJposEntryInfo(new JposEntryInfo(logicalName, entry));
      // Resets the claim, enable and event flags and the counters before the implementation
      // exists.
      deviceServiceState.initProperties();
      eventCallbacks = cb;
      eventQueueManager = new EventQueueManager(deviceServiceState, cb);
      imp = createImp();
      // Open is set before imp.open, so checks made while the implementation opens see an open
      // device; the catch below clears it again if imp.open fails.
      deviceServiceState.setOpen(true);
      try {
         imp.open(logicalName, cb);
      } catch (JposException e) {
         deviceServiceState.setOpen(false);
         eventQueueManager.stop();
         throw e;
      }
      // The state becomes JPOS_S_IDLE only after imp.open has returned normally.
      deviceServiceState.setState(JPOS_S_IDLE);
   }

   private DeviceServiceImp createImp() throws JposException
   {
      String impClassName = deviceServiceState.getJposEntryInfo().getImpClassName();
      try {
         // Calls the static createImp(DeviceServiceAbstraction) of the class named in the entry
         // info and passes this service; the null receiver is ignored for a static method.
         return (DeviceServiceImp) Class.forName(impClassName)
            .getMethod("createImp", new Class[] { DeviceServiceAbstraction.class })
            .invoke(null, new Object[] { this });
      } catch (InvocationTargetException e) {
         // A JposException thrown inside createImp passes through unchanged; any other exception
         // it throws becomes JPOS_E_NOSERVICE.
         if (e.getTargetException() instanceof JposException)
            throw (JposException) e.getTargetException();
         throw new JposException(JPOS_E_NOSERVICE, DeviceServiceImpMsg.IMPCLASS_INSTANTIATION_ERROR_MSG, e);
      } catch (Exception e) {
         // Failures around the call end here as JPOS_E_NOSERVICE, such as a missing class or
         // method or a result that is not a DeviceServiceImp.
         throw new JposException(JPOS_E_NOSERVICE, DeviceServiceImpMsg.IMPCLASS_NOT_FOUND_MSG, e);
      }
   }

   public void close() throws JposException
   {
      checkOpen();
      // release disables first, so a claimed device ends disabled and released; an enabled device
      // that is not claimed, which only a shareable one can be, is only disabled.
      if (deviceServiceState.getClaimed())
         release();
      else if (deviceServiceState.getDeviceEnabled())
         setDeviceEnabled(false);
      imp.close();
      imp.deleteImp();
      // Stopping the queue drops the events not yet delivered.
      eventQueueManager.stop();
      deviceServiceState.setOpen(false);
      deviceServiceState.setState(JPOS_S_CLOSED);
   }

   public void claim(int timeout) throws JposException
   {
      checkOpen();
      // Claiming while already claimed returns at once without calling the implementation.
      if (deviceServiceState.getClaimed())
         return;
      imp.claim(timeout);
      deviceServiceState.setClaimed(true);
   }

   public void release() throws JposException
   {
      checkOpen();
      if (!deviceServiceState.getClaimed())
         throw new JposException(JPOS_E_ILLEGAL, "Device not claimed");
      // Disabling before the release keeps the enabled flag from outliving the claim.
      if (deviceServiceState.getDeviceEnabled())
         setDeviceEnabled(false);
      imp.release();
      deviceServiceState.setClaimed(false);
   }

   public void checkHealth(int level) throws JposException
   {
      // Goes through checkEnabled, so a health check needs an enabled device.
      checkEnabled();
      imp.checkHealth(level);
   }

   public void directIO(int command, int[] data, Object object) throws JposException
   {
      // Needs only an open device, not a claim.
      checkOpen();
      imp.directIO(command, data, object);
   }

   public String getCheckHealthText() throws JposException
   {
      checkOpen();
      return deviceServiceState.getCheckHealthText();
   }

   public boolean getClaimed() throws JposException
   {
      checkOpen();
      return deviceServiceState.getClaimed();
   }

   public boolean getDeviceEnabled() throws JposException
   {
      checkOpen();
      return deviceServiceState.getDeviceEnabled();
   }

   public void setDeviceEnabled(boolean enable) throws JposException
   {
      if (imp != null && imp.isShareable())
         checkOpen();
      else
         checkClaimed();
      // The implementation is called first; the enabled flag changes only if it returns normally.
      imp.setDeviceEnabled(enable);
      deviceServiceState.setDeviceEnabled(enable);
   }

   public String getDeviceServiceDescription() throws JposException
   {
      checkOpen();
      return deviceServiceState.getDeviceServiceDescription();
   }

   public int getDeviceServiceVersion() throws JposException
   {
      // No open check, so the version can be read on a closed device.
      return deviceServiceState.getDeviceServiceVersion();
   }

   public boolean getFreezeEvents() throws JposException
   {
      checkOpen();
      return deviceServiceState.getFreezeEvents();
   }

   public void setFreezeEvents(boolean freezeEvents) throws JposException
   {
      checkOpen();
      imp.setFreezeEvents(freezeEvents);
      deviceServiceState.setFreezeEvents(freezeEvents);
      // Wakes the delivery thread so that unfreezing releases queued events at once.
      eventQueueManager.checkEvents();
   }

   public String getPhysicalDeviceDescription() throws JposException
   {
      checkOpen();
      return deviceServiceState.getPhysicalDeviceDescription();
   }

   public String getPhysicalDeviceName() throws JposException
   {
      checkOpen();
      return deviceServiceState.getPhysicalDeviceName();
   }

   public int getState() throws JposException
   {
      // No open check, so a closed device reports JPOS_S_CLOSED.
      return deviceServiceState.getState();
   }

   // the power properties of JavaPOS 1.3

   public int getCapPowerReporting() throws JposException
   {
      checkOpen();
      return deviceServiceState.getCapPowerReporting();
   }

   public int getPowerNotify() throws JposException
   {
      checkOpen();
      return deviceServiceState.getPowerNotify();
   }

   public void setPowerNotify(int powerNotify) throws JposException
   {
      checkOpen();
      // PowerNotify may change only while the device is disabled.
      if (deviceServiceState.getDeviceEnabled())
         throw new JposException(JPOS_E_ILLEGAL, "Device enabled");
      imp.setPowerNotify(powerNotify);
      deviceServiceState.setPowerNotify(powerNotify);
   }

   public int getPowerState() throws JposException
   {
      checkOpen();
      return deviceServiceState.getPowerState();
   }

   // the properties of the input devices

   public boolean getAutoDisable() throws JposException
   {
      checkOpen();
      return deviceServiceState.getAutoDisable();
   }

   public void setAutoDisable(boolean autoDisable) throws JposException
   {
      checkOpen();
      // Kept only in the state; the implementation is not told.
      deviceServiceState.setAutoDisable(autoDisable);
   }

   public int getDataCount() throws JposException
   {
      checkOpen();
      return deviceServiceState.getDataCount();
   }

   public boolean getDataEventEnabled() throws JposException
   {
      checkOpen();
      return deviceServiceState.getDataEventEnabled();
   }

   public void setDataEventEnabled(boolean enabled) throws JposException
   {
      checkOpen();
      deviceServiceState.setDataEventEnabled(enabled);
      // Wakes the delivery thread so that enabling releases a held data or input error event.
      eventQueueManager.checkEvents();
   }

   public void clearInput() throws JposException
   {
      // Clearing input needs a claim, not just an open device.
      checkClaimed();
      eventQueueManager.clearInput();
   }

   public int getOutputID() throws JposException
   {
      checkOpen();
      return deviceServiceState.getOutputID();
   }

   // JposServiceInstance

   public void deleteInstance() throws JposException
   {
      // Closes only when open, so deleteInstance does nothing on a closed service.
      if (deviceServiceState.isOpen())
         close();
   }
}
