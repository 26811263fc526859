/*
 * Keeps one shared tree of the MBeans reachable through an MBeanServerConnection, rooted at a
 * single store node, and keeps it current from the server's registration and unregistration
 * notifications. buildNavigationTree replaces the static instance and calls reconnect. reconnect
 * resets the listeners, starts a notification queue thread, subscribes to the server delegate, and
 * then queries every MBean name to fill the tree and the cache. handleNotification only queues
 * requests; the queue runnable later adds nodes or marks them online or offline, and then tells
 * each registered NavigationRootListener. disconnect marks every node offline and reports all of
 * them in one batch removal. OnlineCounters recount online devices and all components from the
 * store node whenever they are refreshed.
 */
package com.ibm.retail.si.mgmt.ui.core.navigation;

import com.ibm.retail.si.mgmt.ui.core.Cache;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnection;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnector;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapperRepository;
import com.ibm.retail.si.mgmt.ui.core.status.ConnectionEnabler;
import com.ibm.retail.si.mgmt.util.ListQueueRunnable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The navigation root contains the navigation tree, that is, a tree
 * describing the relationships between the currently live MBeans in the
 * application. 
 */
public class NavigationRoot implements NotificationListener, Serializable 
{	
	/**
	 * Cached Class used for the logger; classForName fills it the first time the class
	 * initializes.
	 */
	static Class navigationRootClass;
	private static Log log = LogFactory.getLog(
		navigationRootClass == null ? 
		(navigationRootClass = classForName("com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot")) :
		navigationRootClass);
	/**
	 * Set only by buildNavigationTree, so getInstance returns null until the first build.
	 */
	private static NavigationRoot navRoot = null;
	
	public static NavigationRoot buildNavigationTree(MBeanServerConnection conn, String storeId)
		throws IOException 
	{
		// Every call makes a new root and replaces the instance that getInstance returned before.
		navRoot = new NavigationRoot();
		navRoot.reconnect(conn, storeId);
		return navRoot;
	}
	
	public static NavigationRoot getInstance()
	{	
		return navRoot;
	}
	
	/**
	 * Created by the first reconnect and reused afterwards; the methods that read it need
	 * reconnect to have run first.
	 */
	private NavigationTreeStore storeNode = null;
	private OnlineCounters onlineCounters;
	private MBeanServerConnection remoteConnection = null;

	private Thread qThread = null;
	private NavRtNotQThrd qRunnable = null;
	
	/**
	 * Synchronized wrapper, so single add and remove calls are atomic, while the notify methods
	 * lock the list themselves while iterating, as such wrappers require.
	 */
	private List listeners = null;
	/**
	 *  Constructor
	 */
	private NavigationRoot()
	{
		super();
		listeners = Collections.synchronizedList(new LinkedList());
		// The counters keep a back-reference to this root; passing this satisfies their
		// constructor's null check.
		onlineCounters = new OnlineCounters(this);
	}
	
	/**
	 * Add the navigation root as a listener for the MBeanServerDelegate
	 * 
	 * @param conn connection to the MBeanServer
	 */
	private void addDelegateListener(MBeanServerConnection conn)
	{
		try
		{
			// The delegate emits the register and unregister notifications handled by
			// handleNotification; the null filter and null handback let every notification
			// through.
			ObjectName handbackObj = new ObjectName("JMImplementation:type=MBeanServerDelegate");
			conn.addNotificationListener( 
				handbackObj,
				this,
				null,
				null);
		} 
		catch (MalformedObjectNameException e1)
		{
		}
		catch (InstanceNotFoundException e1)
		{
			// These failures are only logged, so the tree is still filled from the query but will
			// not follow later registrations.
			if (log.isErrorEnabled())
				log.error("Error adding NotificationListener to MBeanServerDelegate", e1);
		} 
		catch (IOException e1)
		{
			if (log.isErrorEnabled())
				log.error("Error adding NotificationListener to MBeanServerDelegate", e1);
		} 
	}
	
	/**
	 * Reset the connection and build the tree.
	 * @param con MBeanServerConnection to use
	 * @param storeId ID of the Store to analyze
	 */
	public synchronized void reconnect(MBeanServerConnection con, String storeId)
		throws IOException
	{
		// The existing store node is kept across reconnects, so nodes already in the tree stay;
		// only the store ID changes.
		if (storeNode == null)
			storeNode = new NavigationTreeStore(storeId);
		else
			storeNode.setStoreId(storeId);
		
		remoteConnection = con;
		// Every listener is dropped and only the repository is added back, so other listeners must
		// register again after each reconnect.
		listeners.clear();
		addNavigationRootListener(MBeanWrapperRepository.getInstance());
		// The queue must exist before addDelegateListener, because handleNotification hands each
		// request to qRunnable as soon as notifications start arriving.
		qRunnable = new NavRtNotQThrd(this);
		qThread = new Thread(qRunnable, "NavigationRoot Notification Queue Thread");
		qThread.start();
		addDelegateListener(con);
		
		try
		{
			// This pattern matches every MBean in every domain.
			ObjectName mbeanQuery = new ObjectName("*:*");

			Set query = con.queryNames(mbeanQuery, null);
			ObjectName[] names = (ObjectName[])	query.toArray(new ObjectName[0]);
	
			ObjectName name;
			for (int i = 0; i < names.length; i++)
			{
				name = names[i];
				// Each initial name is added to the tree and its MBeanInfo is cached, but
				// listeners are not notified for these names.
				storeNode.addMBean(name);
				if (log.isTraceEnabled())
				{
					log.trace("Added MBean to NavigationRoot: " + name);
				}
				addToCache(name);
			}
		} 
		catch (MalformedObjectNameException e)
		{
		}
	}
	
	/** Add an MBean and its MBeanInfo to the cache. */
	private void addToCache( ObjectName mbean )
	{
		// Nothing happens while there is no connection; catching Throwable keeps one failing
		// getMBeanInfo from stopping the caller's loop.
		if( (remoteConnection != null) && (mbean != null) )
		{
			try
			{
				MBeanInfo mbeanInfo = remoteConnection.getMBeanInfo(mbean);
				Cache.getInstance().addMBeanFromMA(mbean, mbeanInfo);
			}
			catch(Throwable t)
			{
				if (log.isErrorEnabled())
				{
					log.error("Error adding MBean to Cache: " + mbean, t);
				}
			}
		}
	}
	
	
	public void disconnect()
	{
		if (qRunnable != null) qRunnable.done();
		qRunnable = null;
		qThread = null;
		remoteConnection = null;
		// Nodes stay in the tree but are marked offline; their names are gathered so listeners get
		// a single mbeansRemoved call, and no call at all when the tree is empty.
		Iterator mbeans = getAllMBeans();
		List beanNames = new LinkedList();
		while (mbeans.hasNext())
		{
			NavigationTreeNode nt = (NavigationTreeNode) mbeans.next();
			nt.setOnline(false);
			beanNames.add(nt.getObjectName());
		}
		if (beanNames.size() > 0)
		{
			notifyRemoved((ObjectName[]) beanNames.toArray(new ObjectName[0]));
		}
	}
	
	public void addNavigationRootListener(NavigationRootListener l)
	{
		// Duplicates are ignored, so each listener is called at most once per event.
		if (!listeners.contains(l))
			listeners.add(l);
	}

	public void removeNavigationRootListener(NavigationRootListener l)
	{
		if (listeners.contains(l))
			listeners.remove(l);
	}
	
	private void notifyAdded(ObjectName mbean)
	{
		NavigationRootListener	l = null;
		// The list is locked while iterating, and listener callbacks run while that lock is held,
		// so adding or removing a listener from another thread waits until they finish.
		synchronized (listeners)
		{
			Iterator i = listeners.iterator();
	
			while (i.hasNext())
			{
				l = (NavigationRootListener) i.next();
				l.mbeanAdded(mbean);
			}
		}
	}
	
	private void notifyAdded(ObjectName[] mbeans)
	{
		NavigationRootListener	l = null;
		synchronized (listeners)
		{
			Iterator i = listeners.iterator();
	
			while (i.hasNext())
			{
				l = (NavigationRootListener) i.next();
				l.mbeansAdded(mbeans);
			}
		}
	}
	
	private void notifyRemoved(ObjectName mbean)
	{
		NavigationRootListener	l = null;
		synchronized (listeners)
		{
			Iterator i = listeners.iterator();
	
			while (i.hasNext())
			{
				l = (NavigationRootListener) i.next();
				l.mbeanRemoved(mbean);
			}
		}
	}
	
	private void notifyRemoved(ObjectName[] mbeans)
	{
		NavigationRootListener	l = null;
		synchronized (listeners)
		{
			Iterator i = listeners.iterator();
	
			while (i.hasNext())
			{
				l = (NavigationRootListener) i.next();
				l.mbeansRemoved(mbeans);
			}
		}
	}
	
	/**
	 * Iterate over all the MBean TreeNodes in the NavigationRoot
	 * @return an <code>Iterator</code> containing the device nodes, their
	 * component nodes and the nodes of those components. The store node
	 * itself is not included.
	 */
	public synchronized Iterator getAllMBeans()
	{
		// Builds a snapshot in this order: each device, then each of its components followed by
		// that component's nodes. One device with two components of three nodes each gives 1 + 2 +
		// 6 = 9 entries. Callers can then walk the snapshot without holding the root's lock.
		ArrayList children = new ArrayList(0);
		
		NavigationTreeDevice aDevNode = null;
		NavigationTreeComponent aCompNode = null;
		
		Iterator devices = storeNode.getNodes().iterator();

		while (devices.hasNext())
		{
			aDevNode = (NavigationTreeDevice) devices.next();
			children.add(aDevNode);
		
			Iterator comps = aDevNode.getComponents();
			while (comps.hasNext())
			{
				aCompNode = (NavigationTreeComponent) comps.next();
				children.add(aCompNode);
				children.addAll(aCompNode.getNodes());
			}
		}
		
		return children.iterator();
	}
	
	public synchronized NavigationTreeNode findChildByHash(String hash)
	{
		return storeNode.findChildByHash(hash);
	}
	
	public synchronized NavigationTreeNode findChildByName(ObjectName name)
	{
		return storeNode.findChildByName(name);
	}
	
	private synchronized NavigationTreeNode findChildByName(Map children, ObjectName name)
	{
		synchronized(children)
		{
			Iterator i = children.values().iterator();
			NavigationTreeNode next = null;
			NavigationTreeNode result = null;
			
			// Depth-first search over the map's values: a direct name match wins, otherwise each
			// NavigationTreeParent is searched, and the first non-null result ends the loop.
			while (i.hasNext())
			{
				next = (NavigationTreeNode) i.next();
				
				if (name.equals(next.getObjectName()))
				{
					result = next;
					
					break;
				}
				else if (next instanceof NavigationTreeParent)
				{
					result = ((NavigationTreeParent) next).findChildByName(name);
					
					if (result != null)	break;
				}
			}
			return result;
		}
	}
	
	public synchronized Iterator getDevices()
	{
		return storeNode.getDevices();
	}
	
	/**
	 * Holds at most one entry: the store's master agent device, if it has one.
	 */
	public synchronized Iterator getMasterAgentDevices()
	{
		ArrayList devices = new ArrayList(1);
		NavigationTreeDevice ntd = storeNode.getMADevice();
		if (ntd != null)
			devices.add(ntd);
		
		return devices.iterator();
	}
	
	/**
	 * Returns the count from the last refresh, or -1 after OnlineCounters.reset until the next
	 * count.
	 */
	public int getOnlineDeviceCount()
	{
		return onlineCounters.getDevices();
	}
	
	public int getOnlineComponentCount()
	{
		return onlineCounters.getComponents();
	}
	
	public synchronized Iterator getStores()
	{
		// The store node is the only store, so this iterator always has exactly one element.
		ArrayList stores = new ArrayList(1);
		stores.add(storeNode);

		return stores.iterator();
	}
	
	/**
	 * Handles the register/unregister notifications sent by the MBeanServerDelegate
	 */
	public void handleNotification(Notification notification, Object handback)
	{
		if (log.isTraceEnabled())
			log.trace("NavigationRoot recieved Notification of type: " + notification.getType());
		// Only register and unregister types are acted on; any other type is logged at trace level
		// and dropped. Both cases are queued, with remove false or true, so the delegate's
		// notification call returns quickly.
		if (MBeanServerNotification.REGISTRATION_NOTIFICATION.equals(notification.getType()))
		{
			MBeanServerNotification mbsnObj = null;
			mbsnObj = (MBeanServerNotification) notification;
			if (log.isDebugEnabled())
			{
				ObjectName registered = mbsnObj.getMBeanName(); 
				log.debug("NavigationRoot recieved REGISTRATION_NOTIFICATION for MBean: " + registered);
			}
			//
			// Add the notification to a queue for processing. Do not waste the MBeanServerDelegate's time.
			//
			qRunnable.queueObject(new NavRootNotReq(mbsnObj, false));
		}
		else if (MBeanServerNotification.UNREGISTRATION_NOTIFICATION.equals(notification.getType()))
		{
			MBeanServerNotification mbsnObj = null;
			mbsnObj = (MBeanServerNotification) notification;
			if (log.isDebugEnabled())
			{
				ObjectName unregistered = mbsnObj.getMBeanName(); 
				log.debug("NavigationRoot recieved UNREGISTRATION_NOTIFICATION for MBean: " + unregistered);
			}
			//
			// Add the notification to a queue for processing. Do not waste the MBeanServerDelegate's time.
			//
			qRunnable.queueObject(new NavRootNotReq(mbsnObj, true));
		}
	}
	
	/**
	 * A matching node is marked offline but stays in the tree; listeners get mbeanRemoved even
	 * when no node matches the name.
	 */
	public synchronized void setMBeanOffline(ObjectName mbean)
	{
		NavigationTreeNode navTreeNode = findChildByName(mbean);
		if (navTreeNode != null)
		{
			navTreeNode.setOnline(false);
			if (log.isDebugEnabled())
			{
				log.debug(MgmtLogger.format("MBean {0} has gone offline", mbean));
			}
		}
		else
		{
			if (log.isDebugEnabled())
			{
				log.debug(MgmtLogger.format("NavigationRoot attempted setMBeanOffline() for unknown mbean {0}", mbean));
			}
		}
		notifyRemoved(mbean);
	}
	
	/**
	 * Checks if a certain device is online or offline
	 * @param systemId ID of the device
	 * @return <code>true</code> if the device is known and online
	 */
	public synchronized boolean isDeviceOnline(String systemId)
	{
		// An unknown system ID gives false, the same answer as an offline device.
		boolean ret = false;
		NavigationTreeDevice counterDevice = storeNode.getDevice(systemId);
		if (counterDevice != null)
		{
			// found the device, check if online
			ret = counterDevice.isOnline();
		}
		return ret;
	}
	

	public OnlineCounters getOnlineCounters()
	{
		return onlineCounters;
	}
	
	static Class classForName(String clazz)
	{
		try
		{
			return Class.forName(clazz);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
	/**
	 * Reports counts taken from the enclosing root's store node; finalizeProperties clears
	 * storeCounter, after which refreshProperties no longer counts.
	 */
	public class OnlineCounters extends ConnectionEnabler implements Serializable
	{
		private NavigationTreeCounter storeCounter;
		private NavigationRoot navigationRoot;
		
		OnlineCounters(NavigationRoot navRoot)
		{
			super();
			if (navRoot == null)
				throw new IllegalArgumentException("NavigationRoot");
			navigationRoot = navRoot;
			initProperties();
		}
	    
	    protected void initProperties()
	    {
	    	storeCounter = new NavigationTreeCounter();
	    }

	    protected void finalizeProperties() 
		{		
			navigationRoot = null;
			storeCounter = null;
		}

		protected void refreshProperties(MBeanServerConnection conn,
			MasterAgentConnection maConn,
			MasterAgentConnector maConnector)
			throws MalformedObjectNameException, IOException 
		{
			// Guards against running after finalizeProperties has set storeCounter to null.
			if (storeCounter != null)
			{
				count();
				if (log.isDebugEnabled())
					log.debug("STATUS_BAR: StoreCounters: updated, source->NavigationTree"); 
			}
		}
		
		private void count()
		{
			storeCounter.count(navigationRoot);
		}

		//
		// Reset the nav tree counters to -1 until they are counted again.
		//
		void reset()
		{
			// A value of -1 marks the counts as stale until count runs again; the getters return
			// it unchanged.
			storeCounter.components = -1;
			storeCounter.devices = -1;
		}

		int getComponents()
		{
			return storeCounter.components;
		}

		int getDevices()
		{
			return storeCounter.devices;
		}
	}
	
	/**
	 * Inner class that reads the enclosing root's storeNode directly; the navRoot argument is only
	 * checked for null.
	 */
	private class NavigationTreeCounter
	{
		/** The number of devices found on the last refresh */
		private int devices = 0;
		/** The number of components found on the last refresh */
		private int components = 0;
    	/**
    	 * Resets the counters back to zero
    	 */
    	private void reset()
    	{	
			components = 0;
			devices = 0;
    	}

		void count(NavigationRoot navRoot)
    	{
    		// Zeroes both fields, then overwrites them: devices counts only online devices, while
    		// components comes from numComponents.
    		reset();
    		if (navRoot == null)
    			throw new IllegalArgumentException("NavigationRoot");
            devices = storeNode.numOnlineDevices();
            components = storeNode.numComponents();
    	}
	}

	
	/**
	 * Static so it holds an explicit reference to its root; serviceObject handles one queued
	 * request at a time.
	 */
	private static class NavRtNotQThrd extends ListQueueRunnable
	{
		private final NavigationRoot	navigationRoot;
		
		private NavRtNotQThrd(NavigationRoot navigationRoot)
		{
			this.navigationRoot = navigationRoot;
		}
		
		protected void serviceObject(Object o)
		{
			NavRootNotReq notReq = (NavRootNotReq) o;
			ObjectName notMbean = notReq.notification.getMBeanName();
			// On registration, an unknown name becomes a new node, while a known one is switched
			// back to online.
			if (!notReq.remove)
			{	
				//
				// Get the NavigationTreeNode for the new MBean
				//
				NavigationTreeNode navTreeNode = navigationRoot.findChildByName(notMbean);

				//
				// If the node was not found, add it, otherwise set it to online.
				//
				if (navTreeNode == null)
				{
					if (log.isTraceEnabled())
						log.trace("serviceObject(): Adding new mbean: " + notMbean);
					// A new node is added, its MBeanInfo is cached, and listeners are told, in
					// that order.
					navigationRoot.storeNode.addMBean(notMbean);
					navigationRoot.addToCache( notMbean );
					navigationRoot.notifyAdded(notMbean);
				}
				else
				{
	                // Locks the node so the online check and the set happen as one step with
	                // respect to other code that locks the node.
	                synchronized (navTreeNode)
	                {
                        if ((navTreeNode != null) && !navTreeNode.isOnline())
    					{
    						if (log.isTraceEnabled())
    							log.trace("serviceObject(): Setting MBean online: " + notMbean);
    						navTreeNode.setOnline(true);
    					}
    					else
    					{
    						//
    						// The MBean is already marked as online.
    						//
    						if (log.isInfoEnabled()) log.info("Received REGISTRATION_NOTIFICATION for MBean that is " +
    								"already online: " + notMbean);
    					}
	                }
					
					// Listeners are told about the addition whether or not the node was already
					// online.
					navigationRoot.notifyAdded(notMbean);
				}
			}
			else
			{
				//
				// Master agent MBeans are logged before being set offline.
				//
				if ( "masteragent".equalsIgnoreCase(notMbean.getDomain()) )
					log.info("MasterAgent UNREGISTRATION_NOTIFICATION for MBean: " + 
							notMbean.getCanonicalName());
				// Every unregistration goes through setMBeanOffline, which marks the node offline
				// and notifies listeners; master agent MBeans are only logged first.
				navigationRoot.setMBeanOffline(notMbean);
				
			}
		}
	}
	
	/**
	 * One queued request: the server notification, plus a flag that is true for unregistration and
	 * false for registration.
	 */
	private class NavRootNotReq
	{
		private MBeanServerNotification notification = null;
		private boolean remove = false;
		private NavRootNotReq(MBeanServerNotification not, boolean remove)
		{
			this.notification = not;
			this.remove = remove;
		}
	}
}
