package com.ibm.retail.si.mgmt.ui.core.navigation;

import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.ObjectName;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * NavigationTreeWrapper keeps the per-session state of the NavigationTree:
 * the nodes that are expanded, the nodes that are displayed and the MBeans
 * with pending updates.<br><br>
 * 
 * The updateDisplayed() method must be invoked at runtime in order to have 
 * the displayed state match the current state of the NavigationTree.
 */
public class NavigationTreeWrapper implements Serializable, NavigationRootListener {

    /**
     * Holds the ids of expanded nodes; ids are kept as strings, so callers must use the same
     * string form when setting and checking a node.
     */
    private Set nodes = Collections.synchronizedSet(new HashSet());
    /**
     * Displayed ids are the String.valueOf of a tree node's hashCode, so a node and its id only
     * match while that hashCode stays the same.
     */
    private Set displayed = Collections.synchronizedSet(new HashSet());
    /**
     * Pending ObjectNames from the listener callbacks; the set drops duplicates, so an MBean added
     * twice before a refresh is processed once.
     */
    private Set updates = Collections.synchronizedSet(new HashSet());
    
    private static Log log = LogFactory.getLog(NavigationTreeWrapper.class);

    /**
     * Adds an ID to the set of displayed nodes
     * @param id The id to add
     */
    public synchronized void addDisplayed(String id) {	    
        // The set is already synchronized; this method also locks the wrapper, which the other
        // mutators do not.
        displayed.add(id);
    }

    /**
     * Removes an ID from the set of displayed nodes
     * @param id The id to remove
     */
    public void removeDisplayed(String id) {
        displayed.remove(id);
    }

    /**
     * Returns true if the given id is in the set of displayed nodes
     * @param id The id to lookup
     * @return True if id is displayed
     */
    public boolean isDisplayed(String id) {

        return displayed.contains(id);
    }

    /**
     * Gets whether or not the given node is expanded
     * @param id The id of the node in question
     * @return True if the node is expanded
     */
    public boolean isExpanded(String id) {
        return nodes.contains(id);
    }

    /**
     * Sets the nodeExpanded property
     * @param id The id of the node in question
     * @param expanded True if the node should be expanded
     */
    public void setExpanded(String id, boolean expanded) {
        boolean contains = nodes.contains(id);

        if (contains && !expanded) {
            nodes.remove(id);
            if(log.isInfoEnabled()){
            	log.info(MgmtLogger.format("Removing expanded node {0}", id));
            }
        } else if (!contains && expanded) {
            nodes.add(id);
            if(log.isInfoEnabled()){
            	log.info(MgmtLogger.format("Adding expanded node {0}", id));
            }
        }

    }

    /**
     * Returns true if there are no updates to process
     * @return True if there are no updates
     */
    public boolean isUpdated() {
        // Reads true when nothing is pending, so it is the inverse of "has updates".
        return updates.size() == 0;
    }

    /**
     * Causes this tree wrapper to be updated in context of the current HttpSession
     * @param session The current HttpSession
     */
    public void updateDisplayed(HttpSession session) {
        // Without a session there is no servlet context to find the navigation root in, so pending
        // updates stay queued for a later call.
        if(session == null){
            if(log.isDebugEnabled()){
            	log.debug("Session null, not updating");
            }
            return;
        }
        
        // The root is read from application scope; if the attribute is missing, navRoot is null
        // and the first ObjectName in the set throws.
        NavigationRoot navRoot = (NavigationRoot)session.getServletContext().getAttribute("si.mgmt.nav.tree");
        // Iterating a synchronized set requires holding its lock by hand, or a listener adding an
        // update could cause a ConcurrentModificationException.
        synchronized(updates){
            for(Iterator names = updates.iterator(); names.hasNext(); ){
                Object name = names.next();
    
                // Only ObjectNames are processed; anything else in the set is logged and later
                // dropped by the clear.
                if(name instanceof ObjectName){
	                if(log.isTraceEnabled()){
	                	log.trace("updateDisplayed(): processing mbean: " + name);
	                }
	                
	    			NavigationTreeNode navTreeNode = navRoot.findChildByName((ObjectName)name);

	                // An online node makes its whole ancestor chain visible, so a child is never
	                // displayed under a hidden parent.
	                if(navTreeNode != null && navTreeNode.isOnline()){
	                    if(log.isTraceEnabled()){
	                    	log.trace("updateDisplayed(): adding displayed: " + name);
	                    }
	                	addDisplayed(String.valueOf(navTreeNode.hashCode()));

	                    // mark all parents of this node as displayed
	                    NavigationTreeParent parent = navTreeNode.getParent();
	                    while (parent != null) {        		
	                        addDisplayed(String.valueOf(parent.hashCode()));
	                        parent = parent.getParent();
	        			}
	                }
	                else if(navTreeNode != null && !navTreeNode.isOnline()){
	                    if(log.isTraceEnabled()){
	                    	log.trace("updateDisplayed(): removing displayed: " + name);
	                    }
	                	removeDisplayed(String.valueOf(navTreeNode.hashCode()));	                	
	                	
	                	// also remove the parents in this branch that are offline
	                	NavigationTreeParent parent = navTreeNode.getParent();
	                	// Removal stops at the first online ancestor, so a parent that still has
	                	// live content remains displayed.
	                	while(parent != null && !parent.isOnline()){
	                	    removeDisplayed(String.valueOf(parent.hashCode()));
	                	    parent = parent.getParent();
	                	}
	                }
	                else if(log.isDebugEnabled()){
	                    log.debug("Trying to update treewrapper..."  
                	            + "mbean " + name + " not found in navigation root");
	                }
	            }
                else if(log.isDebugEnabled()){
                	log.debug("updateDisplayed ignoring object: " + name);
                }
            }
        }
        // This runs outside the lock, so an update added between the loop ending and this clear is
        // lost without being processed.
        updates.clear();
    }

    /**
     * Adds an update for the MBean that was added
     * @param mbean The MBean that was added
     */
    public void mbeanAdded(ObjectName mbean) {
        // Only records the change; the displayed set changes on the next updateDisplayed call.
        addUpdate(mbean);
    }

    /**
     * Adds an update for the MBeans that were added
     * @param mbeans The MBeans that were added
     */
    public void mbeansAdded(ObjectName[] mbeans) {
        // A null array throws NullPointerException here.
        for (int i = 0; i < mbeans.length; i++) {
            addUpdate(mbeans[i]);
        }
    }

    /**
     * Removes the pending update for the MBean that was removed
     * @param mbean The MBean that was removed
     */
    public void mbeanRemoved(ObjectName mbean) {
        // Removal cancels a pending update rather than hiding the node; the displayed set is
        // untouched.
        removeUpdate(mbean);
    }

    /**
     * Removes the pending updates for the MBeans that were removed
     * @param mbeans The MBeans that were removed
     */
    public void mbeansRemoved(ObjectName[] mbeans) {
        for (int i = 0; i < mbeans.length; i++) {
            removeUpdate(mbeans[i]);
    	}
    }

    /**
     * Adds an update for the given mbean
     * @param name The MBean that needs to be updated
     */
    public void addUpdate(ObjectName name) {
        // The contains check only avoids duplicate trace output; the set ignores duplicates
        // anyway, and the check and add are not atomic.
        if (!updates.contains(name)) {
        	updates.add(name);
            if(log.isTraceEnabled()){
            	// A null name passes the set operations but throws here when trace logging is on.
            	log.trace("NavigationTreeWrapper added MBean to list of updates: " + name.getCanonicalName());
            }
        }	    
    }

    /**
     * Removes the update for the given mbean
     * @param name The MBean to remove
     */
    public void removeUpdate(ObjectName name) {
        // Same check-then-act pattern as addUpdate; the pair is not atomic.
        if (updates.contains(name)) {
            updates.remove(name);
            
            if(log.isTraceEnabled()){
            	log.trace("NavigationTreeWrapper removed MBean from list of updates: " + name.getCanonicalName());
            }
        }
    }

    /**
     * Connects this wrapper to the given navigation root and rebuilds the displayed nodes
     * @param navigationRoot
     */
    public void reconnect(NavigationRoot navigationRoot) { 
        if(log.isDebugEnabled()){
        	log.debug("Reconnecting NavigationTreeWrapper to NavigationRoot");
        }
        
        // clear the items marked as being displayed
        displayed.clear();
        
        // The listener is registered before the rebuild, so changes during the rebuild are queued
        // as updates and not lost.
        navigationRoot.addNavigationRootListener(this);
        
        // rebuild the displayed nodes or devices and groups
        synchronized(navigationRoot){
			for (Iterator i = navigationRoot.getAllMBeans(); i.hasNext(); ) {
			    // Each item from getAllMBeans is cast to NavigationTreeNode; another type throws
			    // ClassCastException.
			    NavigationTreeNode item = (NavigationTreeNode)i.next();
			    // Everything the root knows is shown, with no online check, unlike
			    // updateDisplayed.
			    addDisplayed(String.valueOf(item.hashCode()));
			    NavigationTreeParent parent = item.getParent();
			    while (parent != null) {        		
			        addDisplayed(String.valueOf(parent.hashCode()));
			        parent = parent.getParent();
			    }
			}
	    }
    }
}
