/*
 * On construction, installs a handler for each of the two alphanumeric displays, the MSR, the POS
 * printer, NVRAM, the cash drawer, the tone and the scale into the terminal's device manager, then
 * reports registration complete. The terminal interface passed in also supplies the manager and
 * the registry that the getters return.
 */
package com.ibm.retail.AEF.io;

import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.retail.si.util.AEFException;

/**
 * installs the terminal's device handlers with its device manager.
 */
public class DeviceHandlerManager
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Northwind Ltd.\n"+
    "5639-P49 \n" +
    "(C) Copyright Northwind Ltd. 2004. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

  /**
   * core constructor.
   * @param terminalInterface          terminal providing the device manager and registry.
   * @exception AEFException           when devices can't be loaded.
   */
  public DeviceHandlerManager(TerminalInterface terminalInterface)
    throws AEFException
  {
    this.terminalInterface = terminalInterface;
    loadHandlers();
  }



  /**
   * retrieves device manager.
   */
  public DeviceManagerInterface getDeviceManager()
  {
    return this.terminalInterface.getDeviceManager();
  }
  /**
   * retrieves device registry.
   */
  public DeviceRegistry getDeviceRegistry()
  {
    return this.terminalInterface.getDeviceRegistry();
  }



  private void loadHandlers()
    throws AEFException
  {
    try
    {
      this.terminalInterface.getDeviceManager().setANDisplay1Handler(new ANDisplay1Handler(this.terminalInterface));
      this.terminalInterface.getDeviceManager().setANDisplay2Handler(new ANDisplay2Handler(this.terminalInterface));
      this.terminalInterface.getDeviceManager().setMSRHandler(new MSR1Handler(this.terminalInterface));
      this.terminalInterface.getDeviceManager().setPOSPrinterHandler(new POSPrinter1Handler(this.terminalInterface));
      this.terminalInterface.getDeviceManager().setNVRAMHandler(new NVRAM1Handler(this.terminalInterface));
      this.terminalInterface.getDeviceManager().setCashDrawerHandler(new CashDrawer1Handler(this.terminalInterface));
      this.terminalInterface.getDeviceManager().setToneHandler(new Tone1Handler(this.terminalInterface));
      this.terminalInterface.getDeviceManager().setScaleHandler(new Scale1Handler(this.terminalInterface));
      // Reached only after all eight handlers have been set. If any handler's construction or
      // setter throws, this call is skipped.
      this.terminalInterface.getDeviceManager().setDeviceRegistrationComplete();
    } catch (Exception x)
    {
      // Any failure is rethrown as an AEFException with code -801 carrying only the original
      // exception's text. The cause object itself is not attached.
      throw new AEFException(-801, x.toString());
    }
  }



  private TerminalInterface terminalInterface;
}
