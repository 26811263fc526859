/*
 * Periodically reconciles the instances held by a CIMMBeanManager with what the CIM server
 * currently reports for one namespace. Each cycle sleeps until a full interval has passed since
 * the previous poll and snapshots the manager's instance paths. It then enumerates instance names
 * for each filter class and all of its subclasses. Paths not in the snapshot are fetched and
 * added, and snapshot paths the server no longer reports are removed. stop() sets a volatile flag
 * and interrupts the thread recorded by run(); every loop checks that flag, so a cycle can end
 * part-way through.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IRESLifecyclePoller implements Runnable {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(IRESLifecyclePoller.class);

	private CIMNamespaceConfig nsConfig = null;

	private CIMMBeanManager cimMbMgr = null;

	/**
	 * Interval in milliseconds between the starts of successive polls.
	 */
	private long pollingInterval = 300 * 1000; // 5 mins default

	/**
	 * Set at construction, so the first poll runs one full interval after the poller is created
	 * rather than at once.
	 */
	private long lastPollingTime = System.currentTimeMillis();

	/**
	 * Thread executing run(), set under this object's lock so that stop() can interrupt it.
	 */
	private Thread self = null;

	private volatile boolean stopFlag = false;

	public IRESLifecyclePoller(CIMNamespaceConfig nsConfig,
			CIMMBeanManager mbeanMgr) {
		this.nsConfig = nsConfig;
		this.cimMbMgr = mbeanMgr;
	}

	/**
	 * Recomputes the remaining time after every wake-up. For example, with lastPollingTime 1000,
	 * interval 300000 and now 101000, it sleeps 200000 ms. An interrupt without stopFlag set loops
	 * and sleeps the remainder; with stopFlag set it returns at once.
	 */
	private void doSleep() {
		long diff = 0;
		do {
			diff = lastPollingTime + pollingInterval - System.currentTimeMillis();
			if (diff > 0) {
				try {
					if (log.isTraceEnabled()) {
						log.trace("IRES Polling thread sleeping for: " + diff + "ms");
					}
					Thread.sleep(diff);
				} catch (InterruptedException iex) {
					if (stopFlag) {
						return;
					} 
				}
			}
		} while (diff > 0);
	}

	/**
	 * If this runs before run() has recorded its thread, only the flag is set, and the loop in
	 * run() sees it.
	 */
	synchronized void stop() {
		stopFlag = true;
		if (self != null) {
			self.interrupt();
		}
	}

	public void run() {
		if (log.isTraceEnabled()) {
			log.trace("Lifecycle poller started");
		}
		synchronized (this) {
			self = Thread.currentThread();
		}
		while (!stopFlag) {
			doSleep();
			// The time is taken before polling, so the interval is measured from start to start
			// and a poll longer than the interval makes the next one start immediately. After a
			// stop, doPolling still runs once, but its loops exit at once because they check
			// stopFlag.
			lastPollingTime = System.currentTimeMillis();
			doPolling();
		}
		if (log.isInfoEnabled()) {
			log.info("IRES CIM Lifecycle Polling Thread ending");
		}
	}

	private void doPolling() {
		if (log.isDebugEnabled()) {
			log.debug("Performing IRES CIM Polling");
		}
		// Without a client the whole cycle is skipped, and the next one waits a full interval.
		CIMClient cc  = nsConfig.getCIMClient();
		if (cc == null) {
			if (log.isDebugEnabled()) {
				log.debug("CIMClient instance is null for namespace: " + nsConfig.getNamespace());
			}
			return;
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Lifecycle starting poll for namespace: " + nsConfig.getNamespace());
		}
		
		List cimToAdd = new LinkedList();
		List cimFound = new LinkedList();
		// Used as a working set: enumerateInstances removes every path the server reports, so
		// whatever remains afterwards is removed from the manager.
		List cimObjects = cimMbMgr.getManagedObjectNames();
		if (log.isTraceEnabled()) {
			log.trace("Lifecycle poller received "+ cimObjects.size() + " existing elements from the MBean Manager");
			Iterator iter = cimObjects.iterator();
			while (iter.hasNext()) {
				log.trace("Element: " + iter.next());
			}
		}
		
		CIMFilterElement[] cimClasses = nsConfig.getClassFilter();
		for (int ndx = 0; (ndx < cimClasses.length) && !stopFlag; ndx ++) {
			// The filter class itself is enumerated first, then every subclass returned by the
			// deep class-name enumeration.
			enumerateInstances(cc, new CIMObjectPath(cimClasses[ndx].getClassName()), cimObjects, cimToAdd, cimFound);
			// Get any subclasses of this class
			try {
				if (log.isTraceEnabled()) {
					log.trace("Getting all subclasses of class: " + cimClasses[ndx].getClassName());
				}
				Enumeration classNames = cc.enumerateClassNames(new CIMObjectPath(cimClasses[ndx].getClassName()), true);
				while (classNames.hasMoreElements() && !stopFlag) {
					CIMObjectPath  objPath = (CIMObjectPath) classNames.nextElement();							
					enumerateInstances(cc, objPath, cimObjects, cimToAdd, cimFound);
				}
			} catch (CIMException ce) {
				// The two listed codes are logged at debug level; any other error is a warning. In
				// both cases polling continues with the next filter class.
				switch (ce.getErrorCode()) {
					// Invalid class errors
					case 268435459:
					case 805306376:
						if (log.isDebugEnabled()) {
							log.debug("Invalid class error getting subclasses of CIM class: " + 
								cimClasses[ndx].getClassName() + " during lifecycle polling", ce);
						}	
						break;
					default:
						if (log.isWarnEnabled()) {
							log.warn("Error occured getting subclasses of CIM class: " + 
								cimClasses[ndx].getClassName() + " during lifecycle polling", ce);
						}	
				}
			}
		}
							
		// Add new instances
		CIMInstance ni;
		CIMObjectPath nip;
		Iterator iter = cimToAdd.iterator();
		while (iter.hasNext() && !stopFlag) {
			nip = (CIMObjectPath)iter.next();
			try {
				// Each queued path is fetched together with its class; a CIMException for one path
				// is logged and the loop moves on to the next.
				ni = cc.getInstance(nip);
				if (log.isTraceEnabled()) {
					log.trace("Lifecycle poller adding instance via indication: " + ni.getObjectPath());
				}
				CIMClass instClass = cc.getClass(new CIMObjectPath(ni.getClassName()));
				boolean rFlag = cimMbMgr.addCimInstance(ni, ni.getObjectPath(), instClass, cc);
				if (!rFlag) {
					if (log.isDebugEnabled()) {
						log.debug("Lifecycle poller rFlag == false adding instance: " + ni.getObjectPath());
					}
				}
			} catch (CIMException cex) {
				if (log.isWarnEnabled()) {
					log.warn("Error occured getting CIM instance and class information during lifecycle polling", cex);
				}
			}
		}
		
		// Now remove instances that were not found
		CIMInstance di;
		// These paths were in the snapshot but not reported by the server during this cycle.
		iter = cimObjects.iterator();
		while (iter.hasNext() && !stopFlag) {
			// A fresh instance serves only to carry the path to removeCimInstance.
			di = new CIMInstance();
			di.setObjectPath((CIMObjectPath)iter.next());
			if (log.isTraceEnabled()) {
				log.trace("Lifecycle poller removing instance: " + di.getObjectPath());
			}
			boolean rFlag = cimMbMgr.removeCimInstance(di.getObjectPath());
			if (!rFlag) {
				if (log.isDebugEnabled()) {
					log.debug("Lifecycle poller rFlag == false removing instance: " + di.getObjectPath());
				}
			}
		}
					
	}
	
	/**
	 * Sorts every reported path: if it is in the snapshot it moves to cimFound; otherwise it is
	 * queued in cimToAdd unless already found. A new path reported twice, for example once by a
	 * base class and once by a subclass, is queued twice; the second addCimInstance call then
	 * returns false because the path is already registered.
	 */
	private void enumerateInstances(CIMClient cc, CIMObjectPath objPath, List cimObjects, List cimToAdd, List cimFound) {
		try {
			Enumeration names = cc.enumerateInstanceNames(objPath);
			while (names.hasMoreElements() && !stopFlag) {
				CIMObjectPath n = (CIMObjectPath)names.nextElement();
				// Normalize namespace
				n.setNameSpace(nsConfig.getNamespace());
				if (log.isTraceEnabled()) {
					log.trace("Lifecycle poller processing instance: " + n);
				}
				if (cimObjects.remove(n)) { // returns false if object wasn't there
					cimFound.add(n);
				} else if (!cimFound.contains(n)) {
					cimToAdd.add(n);
				}
			}
		} catch (CIMException cex) {
			switch (cex.getErrorCode()) {
				// Invalid class errors
				case 268435459:
				case 805306376:
					if (log.isDebugEnabled()) {
						log.debug("Invalid class error during instance enumeration of class: " + 
							objPath + " during lifecycle polling", cex);
					}						
					break;
				default:
					if (log.isWarnEnabled()) {
						log.warn("Error enumerating instances of CIM Class: " + 
							objPath + " during lifecycle polling", cex);
					}						
			}			
		}							
	}
}
