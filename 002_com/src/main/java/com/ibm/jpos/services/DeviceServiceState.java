/*
 * Holds the property values common to every device service, plus the open flag and the registry
 * entry info, as plain fields with getters and setters. initProperties resets the per-session
 * values each time a device opens, while the descriptions, version, names and power values keep
 * what they held. isOpenClaimEnable checks open, claimed and enabled in that order and throws on
 * the first that fails.
 */
package com.ibm.jpos.services;

import com.ibm.jpos.util.JposEntryInfo;

import jpos.JposConst;
import jpos.JposException;

/**
 * The properties common to every device service; the category states add theirs. The abstraction
 * keeps the properties here, the service implementations update them.
 */
public class DeviceServiceState implements JposConst
{
   private boolean open;
   /**
    * JPOS_S_CLOSED until open sets JPOS_S_IDLE, and set back to it by close.
    */
   private int state = JPOS_S_CLOSED;
   private boolean claimed;
   private boolean deviceEnabled;
   private boolean freezeEvents;
   private boolean dataEventEnabled;
   private boolean autoDisable;
   private int dataCount;
   private int outputID;
   /**
    * The strings start empty rather than null, so their getters return a string before anything is
    * set.
    */
   private String checkHealthText = "";
   private String deviceServiceDescription = "";
   private int deviceServiceVersion;
   private String physicalDeviceDescription = "";
   private String physicalDeviceName = "";
   /**
    * initProperties does not reset the three power values, so powerNotify keeps the last value set
    * through a close and reopen.
    */
   private int capPowerReporting = JPOS_PR_NONE;
   private int powerNotify = JPOS_PN_DISABLED;
   private int powerState = JPOS_PS_UNKNOWN;
   /**
    * Set by open from the registry entry; it names the implementation class that open creates.
    */
   private JposEntryInfo jposEntryInfo;
   private ServiceKey serviceKey;

   /** Sets the properties to their values at open. */
   synchronized void initProperties() throws JposException
   {
      // Runs from open before the implementation exists, so a reopened device starts unclaimed,
      // disabled and unfrozen with zero DataCount and OutputID, whatever the last session left.
      claimed = false;
      deviceEnabled = false;
      freezeEvents = false;
      dataEventEnabled = false;
      autoDisable = false;
      dataCount = 0;
      outputID = 0;
      checkHealthText = "";
   }

   /** JPOS_E_ILLEGAL for a negative value. */
   protected void checkNegativeValue(int value) throws JposException
   {
      // Zero passes; only values below zero throw. Example: -1 gives JPOS_E_ILLEGAL with the text
      // "Negative value: -1".
      if (value < 0)
         throw new JposException(JPOS_E_ILLEGAL, "Negative value: " + value);
   }

   /**
    * Throws JPOS_E_CLOSED, JPOS_E_NOTCLAIMED or JPOS_E_DISABLED unless the device is open, claimed
    * and enabled.
    */
   public boolean isOpenClaimEnable() throws JposException
   {
      // Open is checked first, so a closed device reports JPOS_E_CLOSED even if its claimed flag
      // is still set.
      if (!open)
         throw new JposException(JPOS_E_CLOSED, "Device not open");
      if (!claimed)
         throw new JposException(JPOS_E_NOTCLAIMED, "Device not claimed");
      if (!deviceEnabled)
         throw new JposException(JPOS_E_DISABLED, "Device not enabled");
      // Returns true or throws; it never returns false.
      return true;
   }

   public boolean isOpen() { return open; }
   public void setOpen(boolean open) { this.open = open; }
   public int getState() { return state; }
   public void setState(int state) throws JposException { this.state = state; }
   public boolean getClaimed() { return claimed; }
   public void setClaimed(boolean claimed) { this.claimed = claimed; }
   public boolean getDeviceEnabled() { return deviceEnabled; }
   public void setDeviceEnabled(boolean enabled) { this.deviceEnabled = enabled; }
   public boolean getFreezeEvents() { return freezeEvents; }
   public void setFreezeEvents(boolean freeze) { this.freezeEvents = freeze; }
   public boolean getDataEventEnabled() { return dataEventEnabled; }
   public void setDataEventEnabled(boolean enabled) { this.dataEventEnabled = enabled; }
   public boolean getAutoDisable() { return autoDisable; }
   public void setAutoDisable(boolean autoDisable) { this.autoDisable = autoDisable; }
   public int getDataCount() { return dataCount; }
   public void setDataCount(int count) { this.dataCount = count; }
   public int getOutputID() { return outputID; }
   public void setOutputID(int id) { this.outputID = id; }
   public String getCheckHealthText() { return checkHealthText; }
   public void setCheckHealthText(String text) { this.checkHealthText = text; }
   public String getDeviceServiceDescription() { return deviceServiceDescription; }
   public void setDeviceServiceDescription(String d) { this.deviceServiceDescription = d; }
   public int getDeviceServiceVersion() { return deviceServiceVersion; }
   public void setDeviceServiceVersion(int v) { this.deviceServiceVersion = v; }
   public String getPhysicalDeviceDescription() { return physicalDeviceDescription; }
   public void setPhysicalDeviceDescription(String d) { this.physicalDeviceDescription = d; }
   public String getPhysicalDeviceName() { return physicalDeviceName; }
   public void setPhysicalDeviceName(String n) { this.physicalDeviceName = n; }
   public int getCapPowerReporting() { return capPowerReporting; }
   public int getPowerNotify() { return powerNotify; }
   public void setPowerNotify(int n) { this.powerNotify = n; }
   public int getPowerState() { return powerState; }
   public JposEntryInfo getJposEntryInfo() { return jposEntryInfo; }
   public void setJposEntryInfo(JposEntryInfo info) { this.jposEntryInfo = info; }
   public void setServiceKey(ServiceKey key) { this.serviceKey = key; }
}
