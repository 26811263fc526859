package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The CashDrawer properties of a device service.
 */
public class CashDrawerServiceState extends DeviceServiceState
{
   private boolean capStatus;
   private boolean drawerOpened;

   public boolean getCapStatus() { return capStatus; }
   public void setCapStatus(boolean value) { capStatus = value; }
   public boolean getDrawerOpened() { return drawerOpened; }
   public void setDrawerOpened(boolean value) { drawerOpened = value; }

   /** The values of the properties at open. */
   synchronized void initProperties() throws JposException
   {
      super.initProperties();
      setCapStatus(true);
   }
}
