/*
 * Caches MBeanWrapper objects in a sorted map keyed by ObjectName, with one shared instance
 * created lazily by getInstance. Wrappers are added only through createMBeanWrapper, which evicts
 * the smallest key when the map already holds capacity (500) entries. Each successful getMBean
 * lookup stamps the wrapper's last-accessed time. As a connection and navigation listener, the
 * repository empties the map when the master agent disconnects. It drops wrappers, marking them
 * offline, when their MBeans are reported removed, and it ignores add notifications.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnectionListener;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRootListener;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MBeanWrapperRepository implements MasterAgentConnectionListener, NavigationRootListener {
	private static Log log = LogFactory.getLog(MBeanWrapperRepository.class);
	/**
	 * Set only by getInstance; createMBeanWrapperRepository throws if it is already non-null.
	 */
	private static MBeanWrapperRepository _singleton;
	/**
	 * Fixed at 500 by the constructor; no setter is shown, and addMBean compares the current size
	 * against it before each insert.
	 */
	private int capacity;
	/**
	 * Keys are ordered by the comparator below, so firstKey() is the smallest canonical name,
	 * not the oldest entry.
	 */
	private SortedMap mbeans = new TreeMap(new MBeanWrapperComparator());
	
	/**
	 * Throws a RuntimeException if an instance already exists; getInstance calls it only while
	 * _singleton is null.
	 */
	private static MBeanWrapperRepository createMBeanWrapperRepository() {
		if (_singleton != null) {
			throw new RuntimeException("FATAL: Tried to create the MBeanWrapperRepository more than once!");
		} else {
			if (log.isTraceEnabled()) {
				log.trace("MBeanWrapperRepository created");
			}
			return new MBeanWrapperRepository();
		}
	}

	/**
	 * The first call builds the instance and every later call returns that same object.
	 */
	public static MBeanWrapperRepository getInstance() {
		if (_singleton == null) {
			_singleton = createMBeanWrapperRepository();
		}
		return _singleton;
	}

	private MBeanWrapperRepository() {
		capacity = 500;
	}

	/**
	 * Eviction needs size to equal capacity exactly: with 500 entries, adding another first
	 * removes firstKey, so the size stays at 500. This also happens when the new name is already a
	 * key, even though put would only have replaced it.
	 */
	private void addMBean(MBeanWrapper mbean) {
		if (size() == getCapacity()) {
			if (log.isDebugEnabled()) {
				log.debug(MgmtLogger.format("MBeanWrapperRepository is at capacity. Removing oldest MBeanWrapper {0}",
						mbeans.firstKey()));
			}
			// Removes the key that sorts first, which is the first in canonical name order rather
			// than the least recently used one.
			mbeans.remove(mbeans.firstKey());
		}
		// Keyed by the wrapper's ObjectName, so an entry whose name has the same canonical form is
		// overwritten rather than duplicated.
		mbeans.put(mbean.getObjectName(), mbean);
	}

	private void clear() {
		mbeans.clear();
		if (log.isTraceEnabled()) {
			log.trace("MBeanWrapperRepository cleared.");
		}
	}

	/**
	 * Does nothing on connect to the master agent.
	 */
	public void connectedToMasterAgent() {

	}

	public MBeanWrapper createMBeanWrapper(ObjectName name, MBeanServerConnection mbsc) {
		MBeanWrapper mbean = new MBeanWrapper(name, mbsc);
		addMBean(mbean);
		return mbean;
	}

	/**
	 * Discards every wrapper, including those built on the lost MBeanServerConnection, so later
	 * lookups return null until createMBeanWrapper runs again.
	 */
	public void disconnectedFromMasterAgent() {
		clear();
	}

	public int getCapacity() {
		return capacity;
	}

	/**
	 * Returns null for unknown names. A hit updates lastAccessed to the current millisecond time,
	 * though eviction here goes by key order, not by this stamp.
	 */
	public MBeanWrapper getMBean(ObjectName name) {
		MBeanWrapper wrapper = (MBeanWrapper) mbeans.get(name);
		if (wrapper != null) {
			wrapper.setLastAccessed(System.currentTimeMillis());
		}
		return wrapper;
	}

	/**
	 * Single additions are ignored because wrappers are created on demand through
	 * createMBeanWrapper.
	 */
	public void mbeanAdded(ObjectName mbean) {
		
	}

	public void mbeanRemoved(ObjectName mbean) {
		// Names that are not cached return null and produce no log line.
		MBeanWrapper removed = removeMBean(mbean);
		if (removed != null && log.isDebugEnabled()) {
			log.debug(MgmtLogger.format("Removed {0} from the MBeanWrapperRepository", 
					removed.getObjectName()));
		}
	}

	public void mbeansAdded(ObjectName[] mbeans) {
		// This method is not interesting to the MBeanWrapperRepository
	}

	/**
	 * Each name is removed on its own; an empty array does nothing, and unknown names are skipped
	 * silently.
	 */
	public void mbeansRemoved(ObjectName[] mbeans) {
		for (int i = 0; i < mbeans.length; i++) {
			MBeanWrapper removed = removeMBean(mbeans[i]);
			if (removed != null && log.isDebugEnabled()) {
				log.debug(MgmtLogger.format("Removed {0} from the MBeanWrapperRepository",
						removed.getObjectName()));
			}
		}
	}
	
	/**
	 * The wrapper is marked offline so any code still holding the reference can see that its MBean
	 * is gone; returns null if the name was not cached.
	 */
	private MBeanWrapper removeMBean(ObjectName name) {
		MBeanWrapper removed = (MBeanWrapper) mbeans.remove(name);
		if (removed != null) {
			removed.setOnline(false);
		}
		return removed;
	}

	public int size() {
		return mbeans.size();
	}
	
	/**
	 * Lets map keys and lookup arguments be either ObjectName or MBeanWrapper, reducing a mixed
	 * pair to ObjectName before comparing.
	 */
	class MBeanWrapperComparator implements Comparator {

		public int compare(Object first, Object second) {
			ObjectName on1 = null;
			ObjectName on2 = null;
			MBeanWrapper m1 = null;
			MBeanWrapper m2 = null;
			if (first instanceof ObjectName) {
				on1 = (ObjectName) first;
			} else if (first instanceof MBeanWrapper) {
				m1 = (MBeanWrapper) first;
			} else {
				// Any other type compares as less than the other argument, whichever side it is
				// on.
				return -1;
			}
			if (second instanceof ObjectName) {
				on2 = (ObjectName) second;
			} else if (second instanceof MBeanWrapper) {
				m2 = (MBeanWrapper) second;
			} else {
				return -1;
			}
			// Example: ObjectName "d:type=A" against a wrapper named "d:type=B" turns the wrapper
			// into its name, then compares "d:type=A" with "d:type=B" and returns a negative
			// value.
			if (m1 != null && m2 == null) {
				on1 = m1.getObjectName();
			} else if (m2 != null && m1 == null) {
				on2 = m2.getObjectName();
			} else if (m1 != null && m2 != null) {
				// Two wrappers defer to MBeanWrapper.compareTo; mixed or name-only pairs compare
				// by canonical name, domain included.
				return m1.compareTo(m2);
			}
			return on1.getCanonicalName().compareTo(
					on2.getCanonicalName());
		}
		
	}

}
