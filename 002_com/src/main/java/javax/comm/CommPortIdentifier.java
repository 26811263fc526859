/*
 * Keeps a shared registry of named ports and decides who owns each one. Ports join the registry
 * through addPortName and are found by name, by their opened CommPort, or by enumeration. open
 * asks the driver for a CommPort. If this JVM already holds the port, open fires an ownership
 * request and waits for release to notify it. If another application holds the port, a daemon
 * poller thread asks the driver for the ownership state every 15 seconds and wakes the waiting
 * opener when the port is free. Ownership changes go to registered listeners, and a PORT_UNOWNED
 * event stops the poller.
 */
package javax.comm;

import com.ibm.OS4690.javax.comm.OS4690CommDriver;

import java.io.FileDescriptor;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CommPortIdentifier {
	public static final int PORT_SERIAL = 1;
	public static final int PORT_PARALLEL = 2;

	/**
	 * Poller thread that shares ownershipState with open(int) through its own monitor: run records
	 * each polled state there, and open reads it after waking.
	 */
	private static class ExternalPortOwnershipListener
		extends Thread {
		private CommPortIdentifier portIdentifier;

		int ownershipState;

		Object commPortIdentifier;

		boolean stopFlag;

		public ExternalPortOwnershipListener(
			CommPortIdentifier portIdentifier,
			Object commPortIdentifier) {
			super();
			this.portIdentifier = portIdentifier;
			this.portIdentifier = portIdentifier;
			this.commPortIdentifier = commPortIdentifier;
			stopFlag = false;
			// a poller left running must not keep the JVM alive
			setDaemon(true);
		}

		// internal helper method for CommPortIdentifier.open()
		public synchronized void open(int timeout)
			throws PortInUseException {
			// Waits on the poller's monitor until run reports the port unowned or the timeout
			// passes, then throws only if the last polled state is owned.
			try {
				wait(timeout);
			} catch (InterruptedException e) {
				throw new PortInUseException("ExternalPortOwnershipListener.open()'s wait() was interrupted");
			}
			if (ownershipState == CommPortOwnershipListener.PORT_OWNED) {
				throw new PortInUseException();
			}
		}

		/**
		 * notifyAll cuts short the sleep in run, so the loop sees the flag and ends promptly
		 * instead of after up to 15 seconds.
		 */
		public synchronized void setStopFlag() {
			stopFlag = true;
			notifyAll();
		}

		public void run() {
			boolean stopped = false;
			while (!stopped) {
				int state;
				synchronized (this) {
					// The state is written under the monitor so a thread waiting in open sees it,
					// and notify wakes that thread only when the port has become unowned.
					ownershipState =
						CommPortIdentifier.driver.getOwnershipState(
							portIdentifier.portName,
							portIdentifier.portType);
					state = ownershipState;
					if (state == CommPortOwnershipListener.PORT_UNOWNED) {
						notify();
					}
				}
				// Listeners are told outside this monitor, since that takes the listener lock.
				if (state == CommPortOwnershipListener.PORT_UNOWNED) {
					portIdentifier.fireOwnershipEvent(state);
				}
				// Sleeping through wait rather than Thread.sleep lets setStopFlag wake the thread
				// early, and the flag is read under the same monitor it is set under.
				synchronized (this) {
					if (!stopFlag) {
						try {
							wait(EXTERNAL_OWNERSHIP_DEFAULT_SLEEP);
						} catch (InterruptedException e) {
						}
					}
					stopped = stopFlag;
				}
			} // while
		}
	}

	/**
	 * Registry shared by every lookup and enumerator; each access synchronizes on this Vector.
	 */
	static Vector commPortIdentifierList = new Vector();

	/**
	 * The only driver accepted: the constructor rejects ports from any other driver, so
	 * addPortName drops them.
	 */
	static OS4690CommDriver driver;

	static {
		// Failures are only printed, so class loading continues even if the driver could not be
		// set up.
		try {
			driver = new OS4690CommDriver("swordfish");
			driver.initialize();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private int portType;
	private String portName;
	/**
	 * The CommPort handed out by open; non-null means this JVM owns the port, and
	 * getPortIdentifier(CommPort) matches on this reference by identity.
	 */
	private CommPort ownedByThisJVM;
	/**
	 * Set when the driver returned no port, which open takes to mean another application holds it;
	 * while it is set, adding a listener starts the poller.
	 */
	private boolean ownedByOtherApp;
	private String owner;
	private Vector ownershipListeners;
	private ExternalPortOwnershipListener externalPortOwnershipListener;

	// Interval at which the external ownership state is re-checked;
	// if the port is unowned then an ownership event is fired.
	private static final int EXTERNAL_OWNERSHIP_DEFAULT_SLEEP = 15000; // 15 seconds

	public static Enumeration getPortIdentifiers() {
		return new CommPortEnumerator();
	}

	/**
	 * Linear scan that returns the first identifier with an equal name, or throws when none
	 * matches.
	 */
	public static CommPortIdentifier getPortIdentifier(String name)
		throws NoSuchPortException {
		CommPortIdentifier resultPort = null;
		synchronized (commPortIdentifierList) {
			for (int i = 0; i < commPortIdentifierList.size(); i++) {
				CommPortIdentifier port =
					(CommPortIdentifier) commPortIdentifierList.elementAt(i);
				if (port.getName().equals(name)) {
					return port;
				}
			}
		}
		// check to see if anything was found
		if (resultPort == null) {
			throw new NoSuchPortException();
		}
		return resultPort;
	}

	/**
	 * Compares by reference with the CommPort each identifier handed out, so only a port currently
	 * held by this JVM can match.
	 */
	public static CommPortIdentifier getPortIdentifier(CommPort port)
		throws NoSuchPortException {
		CommPortIdentifier resultPort = null;
		synchronized (commPortIdentifierList) {
			for (int i = 0; i < commPortIdentifierList.size(); i++) {
				CommPortIdentifier commPort =
					(CommPortIdentifier) commPortIdentifierList.elementAt(i);
				if (commPort.ownedByThisJVM == port) {
					return commPort;
				}
			}
		}
		// check to see if anything was found
		if (resultPort == null) {
			throw new NoSuchPortException();
		}
		return resultPort;
	}

	/**
	 * If the constructor throws because the driver differs from the static one, the port is
	 * skipped without any error reaching the caller.
	 */
	public static void addPortName(
		String name,
		int portType,
		CommDriver driver) {
		CommPortIdentifier newPortIdentifier = null;
		try {
			newPortIdentifier =
				new CommPortIdentifier(name, portType, driver);
		} catch (Exception e) {
			return;
		}
		synchronized (commPortIdentifierList) {
			commPortIdentifierList.addElement(newPortIdentifier);
		}
	}

	private CommPortIdentifier(String name, int portType, CommDriver driver)
		throws Exception {
		// check for appropriate driver
		if (driver != CommPortIdentifier.driver) {
			throw new Exception();
		}
		portName = name;
		this.portType = portType;
		ownedByThisJVM = null;
		ownedByOtherApp = false;
		owner = "";
		ownershipListeners = new Vector();
	}

	public String getName() {
		return portName;
	}

	public String toString() {
		return getName();
	}

	public int getPortType() {
		return portType;
	}

	public CommPort open(FileDescriptor descriptor)
		throws UnsupportedCommOperationException {
		throw new UnsupportedCommOperationException();
	}

	public synchronized CommPort open(String owner, int openTimeOut)
		throws PortInUseException {
		long timeOutStartTimer = 0;
		CommPort tempCommPort = null;
		// Non-positive timeouts become 1000 ms, so open never waits indefinitely.
		if (openTimeOut <= 0) {
			openTimeOut = 1000;
			// set open time out to 1 second
			// (override requests for indefinite waits)
		}
		int remainingTimeout = openTimeOut;
		// Each pass subtracts the time it took from the remaining budget; for example, a 1000 ms
		// timeout with a 400 ms pass leaves 600 ms for the next pass.
		while (remainingTimeout > 0 && tempCommPort == null) {
			timeOutStartTimer = (new Date()).getTime();
			// wait releases this monitor, so release can run, clear ownedByThisJVM and notify this
			// thread.
			if (ownedByThisJVM != null) {
				fireOwnershipEvent(CommPortOwnershipListener.PORT_OWNERSHIP_REQUESTED);
				try {
					wait(remainingTimeout);
				} catch (InterruptedException exception) {
					exception.printStackTrace();
				}
				if (ownedByThisJVM == null) {
					// good to go... ownership is released
					tempCommPort = driver.getCommPort(getName(), getPortType());
				}
			} else {
				// we need to check the appropriate driver
				tempCommPort = driver.getCommPort(getName(), getPortType());
				// A null port from the driver is taken to mean another application owns it.
				if (tempCommPort == null) {
					ownedByOtherApp = true;
					// try asking the owner to give up.
					fireOwnershipEvent(CommPortOwnershipListener.PORT_OWNERSHIP_REQUESTED);
					// Taken while already holding this, the same lock order
					// addPortOwnershipListener uses.
					synchronized (ownershipListeners) {
						try {
							if (externalPortOwnershipListener == null) {
								externalPortOwnershipListener =
									new ExternalPortOwnershipListener(
										this,
										this);
							}
							// A finished thread cannot be started again, so a fresh poller
							// replaces it before start.
							if (!externalPortOwnershipListener.isAlive()) {
								externalPortOwnershipListener =
									new ExternalPortOwnershipListener(
										this,
										this);
								externalPortOwnershipListener.start();
							}
							// wait for ownership
							externalPortOwnershipListener.open(remainingTimeout);
							// Even after the poller reports the port free, the driver may still
							// return null; the loop then tries again while time remains.
							tempCommPort = driver.getCommPort(getName(), getPortType());
						} catch (PortInUseException pie) {
							// port may still be unavailable.
						}
					} // end synchronized
				}
			} // end if
			if (openTimeOut == 0) {
				// inifinite timeout: to simplify our loop deal with this
				// by seting timeout to 0 on loop exit.
				remainingTimeout = 0;
			} else {
				remainingTimeout -=
					(int) ((new Date()).getTime() - timeOutStartTimer);
			}
		} // while
		// On success, the caller becomes the recorded owner, the external-owner flag is cleared,
		// and listeners receive PORT_OWNED.
		if (tempCommPort != null) {
			ownedByThisJVM = tempCommPort;
			ownedByOtherApp = false;
			this.owner = owner;
			fireOwnershipEvent(CommPortOwnershipListener.PORT_OWNED);
			return tempCommPort;
		}
		throw new PortInUseException();
	}

	/**
	 * notify wakes an open call waiting in this JVM, and the PORT_UNOWNED event also stops any
	 * poller.
	 */
	protected synchronized void release() {
		ownedByThisJVM = null;
		ownedByOtherApp = false;
		notify();
		fireOwnershipEvent(CommPortOwnershipListener.PORT_UNOWNED);
	}

	/**
	 * Returns an empty string whenever this JVM does not hold the port, even if another
	 * application does.
	 */
	public String getCurrentOwner() {
		synchronized (this) {
			if (ownedByThisJVM == null) {
				return "";
			} else {
				return owner;
			}
		}
	}

	/**
	 * Local ownership is checked first; only if this JVM does not hold the port is the driver
	 * asked about other owners.
	 */
	public synchronized boolean isCurrentlyOwned() {
		if (ownedByThisJVM != null) {
			return true;
		} else if (
			driver.getOwnershipState(getName(), getPortType())
				== CommPortOwnershipListener.PORT_OWNED) {
			return true;
		}
		return false;
	}

	/**
	 * If another application holds the port, makes sure a live poller exists so the new listener
	 * hears when the port is freed.
	 */
	public void addPortOwnershipListener(CommPortOwnershipListener listener) {
		synchronized (this) {
			synchronized (ownershipListeners) {
				ownershipListeners.addElement(listener);
				if (ownedByOtherApp) {
					if (externalPortOwnershipListener == null) {
						externalPortOwnershipListener =
							new ExternalPortOwnershipListener(this, this);
					}
					if (!externalPortOwnershipListener.isAlive()) {
						externalPortOwnershipListener =
							new ExternalPortOwnershipListener(this, this);
						externalPortOwnershipListener.start();
					}
				}
			}
		}
	}

	/**
	 * Removing the last listener stops and drops the poller, since no one is left to notify.
	 */
	public void removePortOwnershipListener(CommPortOwnershipListener listener) {
		synchronized (ownershipListeners) {
			ownershipListeners.removeElement(listener);
			if (ownershipListeners.size() < 1) {
				if (externalPortOwnershipListener != null) {
					externalPortOwnershipListener.setStopFlag();
					externalPortOwnershipListener = null;
				}
			}
		}
	}

	/**
	 * Listeners run on the caller's thread while ownershipListeners is locked. After they are
	 * notified, a PORT_UNOWNED state stops the poller, since there is nothing left to watch.
	 */
	private void fireOwnershipEvent(int newOwnershipState) {
		synchronized (ownershipListeners) {
			for (int i = 0; i < ownershipListeners.size(); i++) {
				CommPortOwnershipListener portOwnerShipListener =
					(CommPortOwnershipListener) ownershipListeners.elementAt(
						i);
				portOwnerShipListener.ownershipChange(newOwnershipState);
			}
			if (newOwnershipState == CommPortOwnershipListener.PORT_UNOWNED) {
				if (externalPortOwnershipListener != null) {
					externalPortOwnershipListener.setStopFlag();
					// disown the externalPortOwnershipListener
					externalPortOwnershipListener = null;
				}
			}
		}
	}

	/**
	 * Stops the poller when this identifier is collected, so the thread does not keep polling for
	 * an unreachable port.
	 */
	protected void finalize() {
		if (externalPortOwnershipListener != null) {
			externalPortOwnershipListener.setStopFlag();
			// disown the externalPortOwnershipListener
			externalPortOwnershipListener = null;
		}
	}

	// enumerator class
	private static class CommPortEnumerator implements Enumeration {
		/**
		 * Cursor into the live registry rather than a copy, so ports added during enumeration are
		 * still returned.
		 */
		int i;

		public Object nextElement() throws NoSuchElementException {
			Object nextPort;
			synchronized (commPortIdentifierList) {
				if (i < commPortIdentifierList.size()) {
					nextPort = commPortIdentifierList.elementAt(i++);
					return nextPort;
				} else {
					throw new NoSuchElementException();
				}
			}
		}

		public boolean hasMoreElements() {
			synchronized (commPortIdentifierList) {
				return (i < commPortIdentifierList.size());
			}
		}
	}
}
