/*
 * Exports a factory over RMI that builds device control objects from a Class sent by a client.
 * When the Class is an interface, newInstance loads the class whose name is the interface name
 * minus its last 9 characters and checks that it implements that interface. It then calls the
 * no-argument constructor. Construction failures are logged and rethrown as JposException.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import jpos.JposConst;
import jpos.JposException;

import org.apache.commons.logging.Log;

public class RemoteDeviceControlFactoryImpl extends UnicastRemoteObject implements RemoteDeviceControlFactory {

  public RemoteDeviceControlFactoryImpl() throws RemoteException {
    // Port 0 lets RMI pick any free port; the custom socket factories carry every call to and from
    // this object.
    super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
  }

  public RemoteDeviceControl newInstance(Class remoteDeviceControl) throws RemoteException, JposException, ClassNotFoundException {
    // an interface name is mapped to its implementation by dropping the trailing 9 characters
    if (remoteDeviceControl.isInterface()) {
      Class remoteDeviceControlInterface = remoteDeviceControl;
      // A 30-character interface name loads the class named by its first 21 characters;
      // Class.forName failures propagate unchanged, outside the try below.
      remoteDeviceControl = Class.forName(remoteDeviceControl.getName().substring(0, remoteDeviceControl.getName().length()-9));
      // A class that exists under the shortened name but does not implement the requested
      // interface is refused.
      if (!remoteDeviceControlInterface.isAssignableFrom(remoteDeviceControl))
        throw new ClassNotFoundException(remoteDeviceControl.getName());
    }
    try {
      // A public no-argument constructor is required; a created object that is not a
      // RemoteDeviceControl fails this cast and becomes JPOS_E_ILLEGAL.
      return (RemoteDeviceControl)remoteDeviceControl.newInstance();
    }
    catch (ClassCastException ccx) {
      log.error(remoteDeviceControl.getName() + " is not a RemoteDeviceControl");
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "bad argument: " + remoteDeviceControl.toString());
    }
    catch (Exception x) {
      log.error("can't create a " + remoteDeviceControl.getName(), x);
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString());
    }
  }

  //
  // constants
  //

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Corp.\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  //
  // logging
  //

  private static final Log log = LogManager.getLog();

}
