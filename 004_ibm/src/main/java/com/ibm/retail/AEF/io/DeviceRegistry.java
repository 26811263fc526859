package com.ibm.retail.AEF.io;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;

import jpos.BaseControl;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceConnection;

/**
 * interface between terminal and device registrar managers.
 */
public interface DeviceRegistry
{
  /**
   * determines whether IO is emulated.
   * @exception JposException       when a registry error occurs.
   */
  public boolean isEmulatedIO()
    throws JposException;

  /**
   * determines whether the device is emulated instead of being real.
   * @param logicalDeviceName       device name.
   * @exception JposException       when a registry error occurs.
   */
  public boolean isEmulatedDevice(String logicalDeviceName)
    throws JposException;

  /**
   * retrieves the terminal identifier.
   */
  public String getTerminalID();

  /**
   * obtains a device accessor.
   * @param logicalDeviceName       device name.
   * @exception JposException       when a registry error occurs.
   */
  public DeviceAccessor newDeviceAccessor(String logicalDeviceName)
    throws JposException;

  /**
   * retrieves an underlying Jpos entry.
   * @param logicalDeviceName       device name.
   * @exception JposException       when a registry error occurs.
   */
  public JposEntry getJposEntry(String logicalDeviceName)
    throws JposException;

  /**
   * obtains a Jpos service accessor.
   * @param logicalDeviceName       device name.
   * @exception JposException       when a registry error occurs.
   */
  public JposServiceConnection findService(String logicalDeviceName)
    throws JposException;

  /**
   * obtains a Jpos Control object for a specific device.
   * @param logicalDeviceName       device name.
   * @exception JposException       when a registry error occurs.
   */
  public BaseControl newDeviceControl(String logicalDeviceName)
    throws JposException;

  /**
   * obtains a Jpos Control object for a specific device.
   * @param controlClass            Jpos Control Class.
   * @exception JposException       when a registry error occurs.
   */
  public BaseControl newDeviceControl(Class controlClass)
    throws JposException;

  /**
   * retrieves a serial port given a com port name.
   * @param commPortName                a comm port name (e.g. "COM1")
   */
  public SerialPort newSerialPort(String commPortName)
    throws NoSuchPortException, PortInUseException, IOException;

  /**
   * retrieves an accessor for a serial port given a com port name.
   * @param commPortName                a comm port name (e.g. "COM1")
   */
  public SerialPortAccessor newSerialPortAccessor(String commPortName)
    throws NoSuchPortException, PortInUseException, IOException;
}
