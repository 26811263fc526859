/*
 * Ignores the provider request and returns a new MockKioskPOSServer on every call, so each caller
 * gets its own status field.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSProvider;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.server.POSServerFactory;

import java.rmi.RemoteException;

public class MockKioskPOSServerFactory implements POSServerFactory {

  public MockKioskPOSServerFactory() throws RemoteException {
    super();

  }

  public POSProvider makePOSServer(ProviderRequest serverRequest) throws POSException, RemoteException {

    return new MockKioskPOSServer();
  }

}
