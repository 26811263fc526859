/*
 * Base for JavaPOS device services that run without hardware. It keeps claimed, enabled and
 * freeze-events flags in memory and answers the common service properties with fixed values.
 * Claiming always succeeds, open does nothing, and close and release only reset flags, so the
 * emulated device reports idle with no power reporting and no health check.
 */
package com.ibm.retail.AEF.io;

import jpos.JposConst;
import jpos.JposException;
import jpos.loader.JposServiceInstance;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

import org.apache.commons.logging.Log;

/**
 * Implements both JposServiceInstance and BaseService, so the one object the loader hands out is
 * also the service the control calls.
 */
abstract class DeviceEmulator implements JposServiceInstance, BaseService {
// ----------------------------------------------------------------------------------------------------
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Examplesoft\n5639-P49 \n" +
        "(C) Copyright Examplesoft Corp. 2004. All Rights Reserved.\n"  +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
// ----------------------------------------------------------------------------------------------------
   public void deleteInstance() throws JposException {}

// ----------------------------------------------------------------------------------------------------
   public int getDeviceServiceVersion() {
      // JavaPOS packs versions as major*1000000 + minor*1000, so 1004000 reads as 1.4.0, the same
      // scheme the factory uses for control versions.
      return 1004000;
   }

// ----------------------------------------------------------------------------------------------------
   public String getCheckHealthText() throws JposException {
      // Starts empty and nothing in this class assigns it, since checkHealth never runs a test.
      return checkHealthText;
   }

// ----------------------------------------------------------------------------------------------------
   public boolean getClaimed() throws JposException {
      return claimed;
   }

// ----------------------------------------------------------------------------------------------------
   public boolean getDeviceEnabled() throws JposException {
      return deviceEnabled;
   }

// ----------------------------------------------------------------------------------------------------
   public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
      // Accepted with no claim or open check.
      this.deviceEnabled = deviceEnabled;
   }

// ----------------------------------------------------------------------------------------------------
   public String getDeviceServiceDescription() throws JposException {
      return "Device Service Emulator";
   }

// ----------------------------------------------------------------------------------------------------
   public boolean getFreezeEvents() throws JposException {
      return freezeEvents;
   }

// ----------------------------------------------------------------------------------------------------
   public void setFreezeEvents(boolean freezeEvents) throws JposException {
      // Stored only; nothing here queues or holds events.
      this.freezeEvents = freezeEvents;
   }

// ----------------------------------------------------------------------------------------------------
   public String getPhysicalDeviceDescription() throws JposException {
      return "Description unavailable; no device";
   }

// ----------------------------------------------------------------------------------------------------
   public String getPhysicalDeviceName() throws JposException {
      return "Name unavailable; no device";
   }

// ----------------------------------------------------------------------------------------------------
   public int getState() throws JposException {
      return JposConst.JPOS_S_IDLE;
   }

// ----------------------------------------------------------------------------------------------------
   public void claim(int timeout) throws JposException {
      // The timeout is ignored and the claim never fails, even when the device is already claimed.
      claimed = true;
   }

// ----------------------------------------------------------------------------------------------------
   public void close() throws JposException {
      // freezeEvents is left as set; only the enable and claim flags return to false.
      deviceEnabled = false;
      claimed = false;
   }

// ----------------------------------------------------------------------------------------------------
   public void checkHealth(int level) throws JposException {
      // Health checks are refused at every level.
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
   }

// ----------------------------------------------------------------------------------------------------
   public void directIO(int command, int[] data, Object object) throws JposException {}

// ----------------------------------------------------------------------------------------------------
   public void open(String logicalName, EventCallbacks callbacks) throws JposException {}

// ----------------------------------------------------------------------------------------------------
   public void release() throws JposException {
      // Leaves deviceEnabled unchanged.
      claimed = false;
   }

// ----------------------------------------------------------------------------------------------------
   public int getCapPowerReporting() throws JposException {
      return JposConst.JPOS_PR_NONE;
   }

// ----------------------------------------------------------------------------------------------------
   public int getPowerNotify() throws JposException {
      return JposConst.JPOS_PN_DISABLED;
   }

// ----------------------------------------------------------------------------------------------------
   public void setPowerNotify(int powerNotify) throws JposException {
      // Only JPOS_PN_ENABLED is rejected. Any other value is accepted but not stored, so
      // getPowerNotify keeps returning JPOS_PN_DISABLED.
      if (powerNotify == JposConst.JPOS_PN_ENABLED)
         throw new JposException(JposConst.JPOS_E_ILLEGAL);
   }

// ----------------------------------------------------------------------------------------------------
   public int getPowerState() throws JposException {
      return JposConst.JPOS_PS_UNKNOWN;
   }

// ----------------------------------------------------------------------------------------------------
   private boolean claimed = false;
   /**
    * The flags start false and checkHealthText starts empty for each new instance.
    */
   private boolean deviceEnabled = false;
   private boolean freezeEvents = false;
   private String checkHealthText = "";

// ----------------------------------------------------------------------------------------------------
    private static final Log log = LogManager.getLog();
}
