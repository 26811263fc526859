/*
 * Exposes a coin dispenser's device service to remote callers. Each method casts the service from
 * getDeviceService() to the JavaPOS service interface of the level that introduced the call, then
 * forwards to it. Sensor, status and dispenseChange use CoinDispenserService12; the four power
 * methods use CoinDispenserService13. Every method translates failures the same way, so a remote
 * caller only ever sees a JposException or a RemoteException. The constructor just hands the
 * DeviceServer to the superclass.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.services.CoinDispenserService12;
import jpos.services.CoinDispenserService13;

/**
 * Implements the 14-level interface, which adds nothing to 13, so the methods below cover the 12
 * and 13 coin dispenser calls. The class is concrete, so the common device operations of
 * RemoteDeviceControl must come from RemoteDeviceControlImpl.
 */
class RemoteCoinDispenserControl extends RemoteDeviceControlImpl
  implements RemoteCoinDispenserControl14
{
  RemoteCoinDispenserControl(DeviceServer deviceServer)
    throws RemoteException
  {
    super(deviceServer);
  }
  public boolean getCapEmptySensor() throws JposException, RemoteException {
    try {
      return ((CoinDispenserService12)getDeviceService()).getCapEmptySensor();
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  public boolean getCapJamSensor() throws JposException, RemoteException {
    try {
      return ((CoinDispenserService12)getDeviceService()).getCapJamSensor();
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  public boolean getCapNearEmptySensor() throws JposException, RemoteException {
    try {
      return ((CoinDispenserService12)getDeviceService()).getCapNearEmptySensor();
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  public int getDispenserStatus() throws JposException, RemoteException {
    try {
      return ((CoinDispenserService12)getDeviceService()).getDispenserStatus();
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * amount is forwarded without any range check, so validation and the actual dispensing are left
   * to the device service.
   */
  public void dispenseChange(int amount) throws JposException, RemoteException {
    try {
      ((CoinDispenserService12)getDeviceService()).dispenseChange(amount);
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * From here on the cast is to CoinDispenserService13. A service that implements only the 1.2
   * interface therefore gets JPOS_E_ILLEGAL from these four methods, while the methods above still
   * work.
   */
  public int getCapPowerReporting() throws JposException, RemoteException {
    try {
      return ((CoinDispenserService13)getDeviceService()).getCapPowerReporting();
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  public int getPowerNotify() throws JposException, RemoteException {
    try {
      return ((CoinDispenserService13)getDeviceService()).getPowerNotify();
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * value is passed through unchanged; whether it is accepted is decided by the service, and a
   * refusal comes back as its JposException.
   */
  public void setPowerNotify(int value) throws JposException, RemoteException {
    try {
      ((CoinDispenserService13)getDeviceService()).setPowerNotify(value);
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  public int getPowerState() throws JposException, RemoteException {
    try {
      return ((CoinDispenserService13)getDeviceService()).getPowerState();
    } catch (JposException jx) {
      throw jx;
    }
    catch (ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    }
    catch (Exception x) {
      if (isZombie())
        throw new RemoteException("zombie");
      if (getDeviceService() == null) {
        throw new JposException(JPOS_E_CLOSED);
      }
      throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
}
