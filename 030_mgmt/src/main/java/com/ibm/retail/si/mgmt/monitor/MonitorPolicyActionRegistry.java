package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Monitor policy actions registry. This class contains the collection of all configured
 * agent monitor policy actions configured on the master, regardless of agent affiliation.
 * </p>
 * 
 */
public class MonitorPolicyActionRegistry {
    
    /** Copyright. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** Hash map containing all registered agent monitor policy actions available on the master, keyed by action ID */
	private Map actions = null;

	/** Target identifier to actions map.  This is a subset of the action map for performance. */
	private Map actionCache = null;

	/** Logger instance */
	private static Log log = LogFactory.getLog(MonitorPolicyActionRegistry.class);
	
	/** The storage. */
    private MonitorPolicyActionStorage storage = null;
    
    /** The Constant DEFAULT_STORE_CLASSNAME. */
    private static final String DEFAULT_STORE_CLASSNAME = MonitorPolicyActionXML.class.getName();
    
    /** The Constant SYS_PROP_MONITOR_POLICY_STORE_CLASSNAME. */
    public static final String SYS_PROP_MONITOR_POLICY_STORE_CLASSNAME = "com.ibm.retail.si.mgmt.monitorActionStore";

	/**
	 * <p>
	 * Constructor that uses the default storage class.
	 * </p>
	 * 
	 * @param policyRegistry the monitor policies.
	 */
	public MonitorPolicyActionRegistry(MonitorPolicyRegistry policyRegistry) {
	    this(DEFAULT_STORE_CLASSNAME, policyRegistry);
	}
	
	/**
	 * <p>
	 * Constructor that uses the given class name for loading and saving actions. The
	 * specified storage class must implement MonitorPolicyActionStorage.
	 * </p>
	 * 
	 * @param storageClassName Name of the storage class to use.
	 * @param policyRegistry the monitor policies.
	 */
	public MonitorPolicyActionRegistry(String storageClassName, MonitorPolicyRegistry policyRegistry) {
		super();
		
		actions = Collections.synchronizedMap(new HashMap());
		// The cache is a plain HashMap and is touched only inside methods synchronized on this
		// registry, so it depends on that lock rather than its own.
		actionCache = new HashMap();
		
		try {
		    // The class is chosen by name at runtime and needs a public no-argument constructor;
		    // any failure here or in loading is only logged, so the registry still starts,
		    // possibly empty and with storage left null, in which case saveActions does nothing.
		    Class storeClass = Class.forName(storageClassName);
		    MonitorPolicyActionStorage store = (MonitorPolicyActionStorage)storeClass.newInstance();
            MonitorPolicyAction[] storedActions = store.loadRegistry(policyRegistry);
            
            for (int i = 0; i < storedActions.length; i++) {
                // Each loaded action goes through addAction, so duplicate IDs in the store are
                // dropped; storage is set only after the load, so nothing is written back here.
                addAction(storedActions[i]);
            }
            storage = store;
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn("Error loading monitor policy action store", e);
            }
        }
	}
	
	/**
	 * <p>
	 * Add the given agent monitor policy action to the registry of configured actions.
	 * </p>
	 * 
	 * @param action Advanced agent monitor action to add to the registry.
	 * @return True if the add is successful, false if either the given action is null or the ID is already
	 * present in the registry.
	 */
	public synchronized boolean addAction(MonitorPolicyAction action) {
		// Uniqueness is by action ID; a second action with an ID already present is rejected even
		// if its target differs.
		if (action != null && ( ! actions.containsKey(action.getId()) ) ) {
			Object id = action.getTargetIdentifier();
			
			// The cache groups actions by target identifier, which may be an agent system ID, a
			// device ID or an Integer device type, so one map mixes key kinds.
			if ( actionCache.containsKey(id) ) {
				List values = (List) actionCache.get(id);
				
				if ( ! values.contains(action) ) {
					values.add(action);
				}
			} else {
				List values = new LinkedList();
				values.add(action);
				
				actionCache.put(id, values);
			}
			
			// The action is put in the ID map only after the cache is updated, and storage is
			// rewritten with the full set on every successful add.
			actions.put(action.getId(), action);
			saveActions();
			return true;
		}
		return false;
	}
	
	/**
	 * <p>
	 * Check to see if the given action is contained in the registry.
	 * </p>
	 * 
	 * @param action Action to check for existence in the registry.
	 * @return Returns either true or false depending on whether the given action is contained
	 * in the registry.
	 */
	public synchronized boolean containsAction(MonitorPolicyAction action) {
		if (action != null && actions.containsKey(action.getId())) {
			return true;
		}
		return false;
	}
	
	/**
	 * <p>
	 * Return the number of configured agent monitor actions registered with the master.
	 * </p>
	 * 
	 * @return Number of configured actions currently registered with the master.
	 */
	public synchronized int getSize() {
		return actions.size();
	}
	
	/**
	 * <p>
	 * Check to see if the registry contains no actions.
	 * </p>
	 * 
	 * @return Returns true only if the registry is empty.
	 */
	public synchronized boolean isEmpty() {
		return actions.isEmpty();
	}
	
	/**
	 * <p>
	 * Remove all configured actions from the registry.
	 * </p>
	 */
	public synchronized void removeAll() {
		actions.clear();
		actionCache.clear();
		saveActions();
	}
	
	/**
	 * <p>
	 * Remove the given action and return the instance.
	 * </p>
	 * 
	 * @param action Action to remove.
	 * @return Instance that was removed.
	 */
	public synchronized MonitorPolicyAction removeAction(MonitorPolicyAction action) {
		MonitorPolicyAction removed = null;
		if (action != null && actions.containsKey(action.getId())) {
			Object id = action.getTargetIdentifier();
			
			// The cache entry is found through the target identifier of the argument, so if that
			// identifier differs from the stored action's, the cached copy stays behind while the
			// ID entry is removed.
			if ( actionCache.containsKey(id) ) {
				List values = (List) actionCache.get(id);
				
				if ( values != null && values.contains(action) ) {
					values.remove(action);
					// An empty list is dropped from the cache so that getActionsForAgent returns
					// an empty array rather than finding a key with no actions.
					if ( values.size() == 0 ) {
						values = null;
						actionCache.remove(id);
					}
				}
			}
			
			removed = (MonitorPolicyAction) actions.remove(action.getId());
			saveActions();
			return removed;
		}
		return null;
	}
	
	/**
	 * <p>
	 *  Remove the actions by policy id.
	 * </p>
	 *
	 * @param policyId the policy id
	 * @return array of actions that were removed.
	 */
	public synchronized MonitorPolicyAction[] removeActionsByPolicyId(String policyId) {
		if ( policyId == null ) {
			return new MonitorPolicyAction[0];
		}
		
		List found = new LinkedList();
		
		MonitorPolicyAction action = null;
		Map.Entry e = null;
		
		// The synchronized map requires holding its own lock while iterating; removal goes through
		// the iterator so the entry set is not changed under the loop.
		synchronized(actions) {
			for ( Iterator i = actions.entrySet().iterator(); i.hasNext(); ) {
				e = (Map.Entry) i.next();
				
				action = (MonitorPolicyAction) e.getValue();
			
				// Every stored action must have a policy with a non-null ID, or this comparison
				// throws.
				if ( action.getPolicy().getId().equals(policyId) ) {
					found.add(action);
					i.remove();
					
					Object id = action.getTargetIdentifier();
					
					if ( actionCache.containsKey(id) ) {
						List values = (List) actionCache.get(id);
						
						if ( values != null && values.contains(action) ) {
							values.remove(action);
							
							if ( values.size() == 0 ) {
								values = null;
								actionCache.remove(id);
							}
						}
					}
				}
			}
		}
		// Storage is rewritten even when nothing matched the policy ID.
		saveActions();
		return (MonitorPolicyAction[]) found.toArray(new MonitorPolicyAction[0]);
	}
	
	/**
	 * <p>
	 * Return all registered agent monitor policy actions.
	 * </p>
	 * 
	 * @return Array of all configured agent monitor policy actions.
	 */
	public synchronized MonitorPolicyAction[] getAllActions() {
		return (MonitorPolicyAction[]) actions.values().toArray(new MonitorPolicyAction[0]);
	}
	
	/**
	 * <p>
	 * Return all actions with the given policy ID.
	 * </p>
	 * 
	 * @param policyId ID of the policy for actions to return.
	 * @return Array of actions configured with the policy with the given ID.
	 */
	public synchronized MonitorPolicyAction[] getActionsByPolicyId(String policyId) {
		if ( policyId == null ) {
			return new MonitorPolicyAction[0];
		}
		
		List found = new LinkedList();
		
		MonitorPolicyAction action = null;
		Map.Entry e = null;
		
		synchronized(actions) {
			for ( Iterator i = actions.entrySet().iterator(); i.hasNext(); ) {
				e = (Map.Entry) i.next();
				
				action = (MonitorPolicyAction) e.getValue();
				
				if ( action.getPolicy().getId().equals(policyId) ) { 
					found.add(action);
				}
			}
		}
		return (MonitorPolicyAction[]) found.toArray(new MonitorPolicyAction[0]);
	}
	
	/**
	 * <p>
	 * Return all actions with the given policy and targeting the given agent.
	 * </p>
	 * 
	 * @param policyId ID of the monitor policy to return the actions for.
	 * @param agentInfo Agent that the actions should be targeting.
	 * @return Array of actions with the given policy and targeting the given agent.
	 */
	public synchronized MonitorPolicyAction[] getActionsByPolicyId(String policyId, MgmtDeviceInfo agentInfo) {
		// A null policy ID or agent gives an empty array rather than an error.
		if ( policyId == null || agentInfo == null ) {
			return new MonitorPolicyAction[0];
		}
		
		List found = new LinkedList();
		
		MonitorPolicyAction action = null;
		Map.Entry e = null;
		
		synchronized(actions) {
			for ( Iterator i = actions.entrySet().iterator(); i.hasNext(); ) {
				e = (Map.Entry) i.next();
				
				action = (MonitorPolicyAction) e.getValue();
			
				if ( action.getPolicy().getId().equals(policyId) ) {
					// Matching depends on the action type: agent actions compare the system ID,
					// device actions the device ID, and device-type actions the device type boxed
					// as an Integer, since equals on a boxed type only matches the same boxed
					// type. Actions of any other type are never returned here.
					if ( action instanceof AgentMonitorPolicyAction) {
						AgentMonitorPolicyAction agentAction = (AgentMonitorPolicyAction) action;
						
						if ( agentInfo.getSystemId().equals( agentAction.getTargetIdentifier() ) ) {
							found.add(action);
						}
					} else if ( action instanceof DeviceMonitorPolicyAction ) {
						DeviceMonitorPolicyAction deviceAction = (DeviceMonitorPolicyAction) action;
						
						if ( agentInfo.getDeviceId().equals( deviceAction.getTargetIdentifier() ) ) {
							found.add(action);
						}
					} else if ( action instanceof DeviceTypeMonitorPolicyAction ) {
						DeviceTypeMonitorPolicyAction dTypeAction = (DeviceTypeMonitorPolicyAction) action;
						
						// For example, device type 3 becomes Integer 3, which equals a target
						// identifier of Integer 3 but not Long 3 or the string "3".
						Integer dType = new Integer( agentInfo.getDeviceType() );
						
						if ( dType.equals( dTypeAction.getTargetIdentifier() )) {
							found.add(action);
						}
					}
				}
			}
		}
		return (MonitorPolicyAction[]) found.toArray(new MonitorPolicyAction[0]);
	}
	
	/**
	 * <p>
	 * Return the cached actions whose target identifier is the given agent's system ID.
	 * </p>
	 * 
	 * @param agentInfo Information of the agent to return actions for.
	 * @return Actions registered for the given agent, or an empty array if none are cached.
	 */
	public synchronized MonitorPolicyAction[] getActionsForAgent(MgmtDeviceInfo agentInfo) {
		if ( agentInfo == null ) {
			return new MonitorPolicyAction[0];
		}
		
		// Only the cache is consulted, and only under the system ID, so device and device-type
		// actions that apply to this agent are not returned here.
		if ( actionCache.containsKey(agentInfo.getSystemId())) {
			if (log.isTraceEnabled()) {
				log.trace("Returning existing set of actions for agent: " + agentInfo.getSystemId());
			}
		} else {
			return new MonitorPolicyAction[0];
		}
		// A new array is built from the cached list, so callers cannot change the cache through
		// the result.
		return (MonitorPolicyAction[]) ((List) actionCache.get(agentInfo.getSystemId())).toArray(new MonitorPolicyAction[0]);
	}
	
	/**
	 * <p>
	 * Return the cached actions whose target identifier is the given agent system ID.
	 * </p>
	 * 
	 * @param systemID System ID of the agent to return actions for.
	 * @return Actions registered for the given agent, or an empty array if none are cached.
	 */
	public synchronized MonitorPolicyAction[] getActionsForAgent(String systemID) {
		if ( systemID == null ) {
			return new MonitorPolicyAction[0];
		}
		
		if ( actionCache.containsKey(systemID)) {
			if (log.isTraceEnabled()) {
				log.trace("Returning existing set of actions for agent: " + systemID);
			}
		} else {
			return new MonitorPolicyAction[0];
		}
		return (MonitorPolicyAction[]) ((List) actionCache.get(systemID)).toArray(new MonitorPolicyAction[0]);
	}
	
	/**
	 * <p>
	 * Return the agent monitor policy action with the given ID.
	 * </p>
	 * 
	 * @param id Unique ID of the action to return.
	 * @return Action with the given ID registered in the master, otherwise null if no
	 * action can be found.
	 */
	public synchronized MonitorPolicyAction getActionById(String id) {
		if ( id == null ) {
			return null;
		}
		
		if ( this.actions.containsKey(id) ) {
			return (MonitorPolicyAction) actions.get(id);
		}
		return null;
	}
	
	/**
	 * <p>
	 * Save the current actions contained in the registry.
	 * </p>
	 */
	public synchronized void saveActions() {
	    // Storage is null when the store class could not be created, so in that case changes are
	    // kept only in memory.
	    if (storage == null) {
	        return;
	    }
	    
	    storage.saveRegistry(getAllActions());
	}
}
