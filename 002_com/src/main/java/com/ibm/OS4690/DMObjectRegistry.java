/*
 * Keeps a process-wide table from names to remote objects behind one static registry that init
 * selects: the primary starts with an in-memory Hashtable, while a secondary connects to an RMI
 * registry on the local host. enableMultiJVM later moves the primary onto an RMI registry it
 * creates and rebinds every stored entry there. init must run before register or lookup, which
 * pass their calls to whichever registry is current.
 */
package com.ibm.OS4690;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Enumeration;
import java.util.Hashtable;

public class DMObjectRegistry implements DMSystemProps {
	/**
	 * Set by init and replaced by enableMultiJVM; null until init runs.
	 */
	private static Registry registry;

	private interface Registry {
		public void register(String name, Remote object);
		public Remote lookup(String name);
	}

	/**
	 * Plain in-memory map; names lets enableMultiJVM copy each entry when switching to RMI. A
	 * second register under the same name overwrites the first.
	 */
	private static class LocalRegistry implements Registry {
		private Hashtable reg = new Hashtable();

		public void register(String name, Remote object) {
			reg.put(name, object);
		}

		public Remote lookup(String name) {
			return (Remote)reg.get(name);
		}

		public Enumeration names() {
			return reg.keys();
		}
	}

	private static class RMIRegistry implements Registry {
		private String registryNameBase;
		private boolean primary;
		/**
		 * A negative value means lookups retry forever; only a secondary sets it, from the
		 * DMSecondaryTimeout property.
		 */
		private int secondaryTimeout = -1; // in milliseconds

		public RMIRegistry(boolean primary) throws RemoteException {
			this.primary = primary;
			int devMgrPort;

			// Integer.decode also accepts hex (0x prefix) or octal forms; a bad value is reported
			// and the NumberFormatException rethrown.
			try {
				devMgrPort = Integer.decode(
					System.getProperties().getProperty("DMRMIPort", "29188")
					).intValue();
			} catch (NumberFormatException e) {
				System.err.println("Bad value for DMRMIPort:" +
					System.getProperties().getProperty("DMRMIPort"));
				throw e;
			}

			String hostName;

			try {
				hostName = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				throw new RuntimeException("Cannot find local host");
			}
			
			registryNameBase = "rmi://" + hostName + ":" + devMgrPort + "/";

			// Only the primary creates the registry and binds DM-Test; a secondary relies on the
			// primary's binding, so the lookup below blocks until it appears or the timeout runs
			// out.
			if (primary) {
				LocateRegistry.createRegistry(devMgrPort);
				_register("DM-Test", new RemoteTest());
			} else {
				secondaryTimeout = Integer.decode(
					System.getProperties().getProperty("DMSecondaryTimeout","-1")
					).intValue();
			}
			/*
			 * Ensure that the registry is functional
			 */
	 	lookup("DM-Test");
		}

		public void register(String name, Remote object) {
			try {
				_register(name, object);
			} catch (RemoteException e) {
				handleRemoteException(e);
			}
		};

		private void _register(String name, Remote object)
			throws RemoteException
		{
			String urlName = getRMIRegistryName(name);
			/*
			 * Objects implementing DMRemoteInterface are bound through
			 *  their remote interface object instead of themselves.
			 */
			if ( object instanceof DMRemoteInterface )
				object = ((DMRemoteInterface)object).getRemoteInterface();
			
			try {
				// rebind replaces any earlier binding of the same name; a malformed URL ends the
				// JVM.
				Naming.rebind(urlName,object);
			} catch (MalformedURLException e) {
				System.out.println("Bad URL: " + urlName);
				e.printStackTrace();
				System.exit(1);
			}
		}

		public Remote lookup(String name) {
			if (primary) {
				return _lookup(name, 0);
			} else {
				return _lookup(name, secondaryTimeout);
			}
		};

		/**
		 * Retries every 3500 ms while the registry is not listening or the name is unbound; other
		 * remote failures exit through handleRemoteException. With timeout 5000 it sleeps 3500 ms,
		 * then about 1500 ms, then throws once elapsed time passes 5000; timeout 0 throws as soon
		 * as any time has elapsed; a negative timeout never gives up.
		 */
		private Remote _lookup(String name, int timeout) {
			final int INTERVAL = 3500; // milliseconds
			long startTime = System.currentTimeMillis();
			String urlName = getRMIRegistryName(name);
			while (true) {
				try {
					// ConnectException is caught before its superclass RemoteException, so an
					// unreachable registry is retried rather than treated as fatal.
					return Naming.lookup(urlName);
				} catch(ConnectException e) {
				} catch(NotBoundException e) {
				} catch(RemoteException e) {
					handleRemoteException(e);
				} catch (MalformedURLException e) {
					System.out.println("Bad URL: " + urlName);
					e.printStackTrace();
					System.exit(1);
				}
				/* not listening or not bound yet */
				if (timeout < 0) {
					try { 
						Thread.currentThread().sleep(INTERVAL);
					} catch (InterruptedException e) { }
				} else {
					long msRemaining = timeout - 
						(System.currentTimeMillis() - startTime);
					if (msRemaining < 0) {
						throw new RuntimeException(
							"Failed looking up " +
							urlName);
					}

					try { 
						Thread.currentThread().sleep(
							Math.min(INTERVAL, (int)msRemaining));
					} catch (InterruptedException e) { }
				}
			}
		}

		private String getRMIRegistryName(String name) {
			return registryNameBase + name;
		}
	} 

	/**
	 * A secondary gets an RMIRegistry and blocks until the primary's DM-Test binding is found; the
	 * primary gets a LocalRegistry.
	 */
	public static void init(DeviceManager main)
	{
		if (!DeviceManager.isPrimary()) {
			try {
				registry = new RMIRegistry(DeviceManager.isPrimary());
			} catch (RemoteException e) {
				/* shouldn't be able to get a remote exception in secondary */
				throw new RuntimeException("Failed connecting to primary");
			}
		} else {
			registry = new LocalRegistry();
		}
	}

	public synchronized static void register(String name, Remote object)
	{
		registry.register(name,object);
	}

	public synchronized static Remote lookup(String name)
	{
		return registry.lookup(name);
	}

	/**
	 * Returns at once unless this is the primary still on a LocalRegistry, so a second call does
	 * nothing. Constructing the RMIRegistry starts the RMI registry on the port, and the old
	 * entries are then rebound by name.
	 */
	public static void enableMultiJVM(DeviceManager main)
		throws RemoteException
	{
		if (!DeviceManager.isPrimary())
			return;

		if (!(registry instanceof LocalRegistry))
			return;

		LocalRegistry oldReg = (LocalRegistry)registry;
		registry = new RMIRegistry(DeviceManager.isPrimary());

		for (Enumeration e = oldReg.names() ; e.hasMoreElements() ;) {
			final String name = (String)e.nextElement();
			registry.register(name, oldReg.lookup(name));
		}
	}

	public static boolean isRemoteRegistry() {
		return registry instanceof RMIRegistry;
	}

	/*
	 * RMI communication failures are fatal: the JVM exits.
	 */
	public static void handleRemoteException(RemoteException e)
	{
		System.err.println("FAILURE IN DEVICE MANAGER RMI COMMUNICATIONS");
		e.printStackTrace();
		System.exit(1);
   }
}
