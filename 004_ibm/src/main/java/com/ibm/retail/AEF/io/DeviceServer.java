package com.ibm.retail.AEF.io;

import com.ibm.retail.si.util.SIUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;

import jpos.JposConst;
import jpos.JposException;

import org.apache.commons.logging.Log;

/**
 * remote device control factory.  connects remote processes with devices.
 */
public class DeviceServer
  extends UnicastRemoteObject
  implements RemoteDeviceServer
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Northwind Ltd.\n"+
    "5639-P49 \n" +
    "(C) Copyright Northwind Ltd. 2004. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

  /**
   * dynamic port constructor.
   * @exception RemoteException       when exception occurs in super class.
   * @exception IOException           when remote port can't be allocated.
   */
  public DeviceServer()
    throws RemoteException, IOException
  {
    // port 0 lets RMI choose a free port.
    super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
    rmiRegister();
  }

  /**
   * static port constructor.
   * @param port                      port.
   * @exception RemoteException       when exception occurs in super class.
   * @exception IOException           when remote port can't be allocated.
   */
  public DeviceServer(int port)
    throws RemoteException, IOException
  {
    super(port, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
    rmiRegister();
  }

  /**
   * executable.  starts a device server on a dynamic port.
   */
  public static void main(String[] args)
    throws RemoteException
  {
    try
    {
      new DeviceServer();
      System.out.println("Ready");
    } catch (Exception x)
    {
      x.printStackTrace();
      System.exit(1);
    }
  }

  private void rmiRegister()
    throws RemoteException
  {
    Registry registry = SIUtil.getLocalRMIRegistry();
    SecurityManager securityManager = System.getSecurityManager();

    // a security manager is installed only for the rebind and removed again when none was present
    // before.
    if (securityManager == null)
      System.setSecurityManager(new InsecurityManager());

    // rebind replaces any earlier server bound under NAME.
    registry.rebind(NAME, this);

    if (securityManager == null)
      System.setSecurityManager(null);
  }

  /**
   * pings all clients and drops the device controls and serial ports whose clients get RemoteExceptions.
   */
  void pingAllClients()
  {
    // drops proxies whose client no longer answers; the loop ends when the iterator reports
    // NoSuchElementException.
    synchronized(this.remoteDeviceControls)
    {
      Iterator i = this.remoteDeviceControls.iterator();

      do
      {
        try
        {
          RemoteDeviceControl remoteDeviceControl = (RemoteDeviceControl)i.next();

          remoteDeviceControl.pingClient();
        } catch (RemoteException rx)
        {
          i.remove();
        } catch (NoSuchElementException nslx)
        {
          break;
        }
      } while (true);
    }

    synchronized(this.remoteSerialPorts)
    {
      Iterator i = this.remoteSerialPorts.iterator();

      do
      {
        try
        {
          RemoteSerialPort remoteSerialPort = (RemoteSerialPort)i.next();

          remoteSerialPort.pingClient();
        } catch (RemoteException rx)
        {
          i.remove();
        } catch (NoSuchElementException nslx)
        {
          break;
        }
      } while (true);
    }
  }

  /**
   * remote interface.  provides a remote Jpos device control proxy.
   */
  public RemoteDeviceControl newRemoteDeviceControl(Class remoteDeviceControlArg)
    throws RemoteException, JposException, ClassNotFoundException
  {
    // remoteDeviceControlArg is either the control Class to use or an interface
    // which that Class implements.  for an interface, the Class name is the
    // interface name without its last 9 characters.

    Class remoteDeviceControlClass = null;

    if (remoteDeviceControlArg.isInterface() == true)
    {
      Class remoteDeviceControlInterface = remoteDeviceControlArg;

      try
      {
        // strips a nine-character suffix from the interface name, so an interface named FooRemote
        // maps to class Foo.
        remoteDeviceControlClass = Class.forName(remoteDeviceControlArg.getName().substring(0, remoteDeviceControlArg.getName().length()-9),
                                                 false, DeviceServer.class.getClassLoader());
      } catch (Exception x)
      {
        if (log.isDebugEnabled())
          log.debug("can't derive Class name from interface " + remoteDeviceControlArg.getName(), x);

        throw new JposException(JposConst.JPOS_E_FAILURE, "JPOS_E_FAILURE: " + x.toString(), x);
      }

      // the derived class must implement the requested interface; otherwise the call reports
      // ClassNotFoundException.
      if (remoteDeviceControlInterface.isAssignableFrom(remoteDeviceControlClass) == false)
      {
        if (log.isDebugEnabled())
          log.debug(remoteDeviceControlClass.getName() + " does not implement " + remoteDeviceControlArg.getName());

        throw new ClassNotFoundException(remoteDeviceControlArg.getName());
      }
    } else
      remoteDeviceControlClass = remoteDeviceControlArg;

    if (RemoteDeviceControl.class.isAssignableFrom(remoteDeviceControlClass) == false)
    {
      log.error(remoteDeviceControlArg.getName() + " is not a RemoteDeviceControl");

      throw new JposException(JposConst.JPOS_E_ILLEGAL, "bad argument: " + remoteDeviceControlArg.toString());
    }

    try
    {
      Constructor constructor = remoteDeviceControlClass.getDeclaredConstructor(this.initParamTypes);

      // initArgs is a shared field, so concurrent calls write the same slot; the value is always
      // this server.
      this.initArgs[0] = this;

      RemoteDeviceControl remoteDeviceControl = (RemoteDeviceControl)constructor.newInstance(this.initArgs);

      synchronized(this.remoteDeviceControls)
      {
        this.remoteDeviceControls.add(remoteDeviceControl);
      }

      return remoteDeviceControl;
    } catch (ClassCastException ccx)
    {
      log.error(remoteDeviceControlArg.getName() + " is not a RemoteDeviceControl");

      throw new JposException(JposConst.JPOS_E_ILLEGAL, "bad argument: " + remoteDeviceControlArg.toString());
    } catch (Exception x)
    {
      log.error("can't create a " + remoteDeviceControlArg.getName(), x);
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString());
    }
  }

  /**
   * remote interface.  provides a remote common javax.comm.SerialPort for handling serial I/O.
   * @param portName                  serial port name.
   * @param remoteClient              client using the port.
   */
  public RemoteSerialPort newRemoteSerialPort(String portName, RemoteClient remoteClient)
    throws RemoteException, NoSuchPortException, PortInUseException
  {
    synchronized(this.remoteSerialPorts)
    {
      RemoteSerialPort remoteSerialPort = null;

      try
      {
        remoteSerialPort = new RemoteSerialPortImpl(portName, remoteClient);
      } catch (PortInUseException piux)
      {
        // reset all clients and try again.
        pingAllClients();
        // don't catch this one.
        remoteSerialPort = new RemoteSerialPortImpl(portName, remoteClient);
      }

      this.remoteSerialPorts.add(remoteSerialPort);

      return remoteSerialPort;
    }
  }



  private Class[] initParamTypes = new Class[] {
    DeviceServer.class
  };

  private Object[] initArgs = new Object[1];
  private ArrayList remoteDeviceControls = new ArrayList();
  private ArrayList remoteSerialPorts = new ArrayList();
  public static final String NAME = "com.ibm.retail.AEF.io.DeviceServer";
  private static final Log log = LogManager.getLog();
}
