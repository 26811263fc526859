/*
 * Returns the registry for a proxy: the shared TSS registry for TSS proxies, otherwise the JVM
 * registry chosen by DMRegistryJVM.singleton.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;

public class DMRegistryLocator {
    public static DMRegistry getRegistry(DMProxy dmproxy) throws RemoteException {
	return dmproxy.isTSS()
	?(DMRegistry)DMRegistryTSS.singleton()
	:DMRegistryJVM.singleton(dmproxy);
    }
}
