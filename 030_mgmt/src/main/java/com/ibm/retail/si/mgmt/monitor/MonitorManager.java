package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.monitor.CounterMonitor;
import javax.management.monitor.GaugeMonitor;
import javax.management.monitor.StringMonitor;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the MonitorManagerMBean interface.  It is responsible for managing MonitorMBeans
 * on a local and remote Management Agents.
 */
public class MonitorManager 
    implements MonitorManagerMBean, NotificationListener, MBeanRegistration 
{
    /**
     * Variable which holds copyright information.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    /**
     * Local Log instance.
     */
    private static Log log = LogFactory.getLog(MonitorManager.class);
    
    /**
     * Local instance of the MonitorPolicyRegistry.
     */
    private MonitorPolicyRegistry registry = null;
    
    /**
     * Local instance of the MonitorPolicyActionRegistry.
     */
    private MonitorPolicyActionRegistry actionRegistry = null;
    
    /**
     * Local copy of MgmtAgent.
     */
    private MgmtAgent mgmtAgent = null;

    /**
     * Stores the MBeanServer's reference for performing MBeanServer's registration correctly. 
     */
    private MBeanServer mbs = null;
    /**
     * Holds a remoting proxy to the RemoteServerPool MBean on the MasterAgent.
     */
    private RemoteServerPoolMBean remotePoolProxy = null;
    
    private MgmtDeviceInfo maDevInfo = null;
    
    /**
     * Maps a ThresholdID attribute value to a map from system Id to the agent-targeted action that
     * applied it.
     */
    private Map itdActionList = null;

    /**
     * List of agents which have been registered with an EventControlListener.
     */
    private List addedEventCtrlListeners = null;

    /**
     * Map keyed by agent system Id, which contains a List of MonitorMBeans which
     * were successfully created on that agent, but have not been started due
     * to the agent not being registered with an EventControlListener yet.
     */
    private Map agentMonitorMBeans = null;

    protected static final String REL_CONFIG_DIR = "config/monitor";
    
    /**
     * ObjectName key property which stores the type of monitor created.
     */
    public static final String OBJ_NAME_MONITOR_TYPE_KEY = "MonitorType";
    
    /**
     * ObjectName key property which stores the unique Id of the
     * MonitorPolicy which created the monitor.
     */
    public static final String OBJ_NAME_POLICY_ID_KEY = "PolicyId";
    
    /**
     * ObjectName key property which stores an 'instance' number 
     * distinguishing multiple monitors created from the same policy.
     */
    public static final String OBJ_NAME_INSTANCE_NUM_KEY = "InstanceNum";
    
    /**
     * ObjectName key property containing the system Id of the management agent on which
     * the monitor was created.  This key is necessary to differentiate monitor object
     * names on remote agents due to the possibility of having the same instance number
     * on multiple agents, due to common domains.
     */
    public static final String OBJ_NAME_ORIGINATOR_KEY = "Originator";
    
    public static final String COUNTER_MONITOR = "CounterMonitor";
    public static final String STRING_MONITOR = "StringMonitor";
    public static final String GAUGE_MONITOR = "GaugeMonitor";
    public static final String BOOLEAN_MONITOR = "BooleanMonitor";
    public static final String RMA_STRING_MONITOR = "RMAStringMonitor";
    public static final String RMA_GAUGE_MONITOR = "RMAGaugeMonitor";
    
    
    /**
     * Constructor taking a reference to the MgmtAgent this MonitorManagerMBean
     * is registering with.
     * @param mgmtAgent a reference to the MgmtAgent this class is running on.
     */
    public MonitorManager(MgmtAgent mgmtAgent) 
    {
        this.mgmtAgent = mgmtAgent;
        this.maDevInfo = mgmtAgent.getDeviceInfo();
        // These collections are synchronized wrappers; compound check-then-act steps elsewhere
        // still lock them explicitly.
        this.agentMonitorMBeans = Collections.synchronizedMap(new HashMap());
        this.addedEventCtrlListeners = Collections.synchronizedList(new LinkedList());
        this.itdActionList = Collections.synchronizedMap(new HashMap());
        // The local agent is listed from the start, so monitors created on it are started
        // immediately instead of queued.
        this.addedEventCtrlListeners.add(maDevInfo.getSystemId());
    }

    /**
     * Method implementing the MBeanRegistration's postDeregister method.  Called for
     * clean-up after the MBean has been deregistered.
     */
    public void postDeregister() 
    {
    }

    /**
     * Method implementing the MBeanRegistration's postRegister method.  The
     * parameter indicates the registration status.
     * @param registrationDone the registration status.
     */
    public void postRegister(Boolean registrationDone) 
    {
    }

    /**
     * Method implementing the MBeanRegistration's preDeregister method.
     */
    public void preDeregister() throws Exception
    {
    }

    /**
     * Method implementing the MBeanRegistration's preRegister method.  This method
     * performs the MonitorManagerMBean initialization.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName objName)
                                        throws Exception
    {
        // The server is stored before initialize and the queries below, since later methods use
        // mbs.
        mbs = server;
        try
        {
            initialize();
        }
        catch(MgmtException e)
        {
            // Initialization failure is rethrown, which makes the server refuse this registration.
            if(log.isWarnEnabled())
            {
                log.warn("Error initializing MonitorManagerMBean", e);
            }
            
            throw e;
        }
        
        // find all MBeans registered so far and try to match
        ObjectName serverDelegate = new ObjectName("JMImplementation:type=MBeanServerDelegate");
        NotificationFilterSupport filter = new NotificationFilterSupport();
        filter.enableType(MBeanServerNotification.REGISTRATION_NOTIFICATION);
        // Only MBeans in the server's default domain are checked at start-up.
        ObjectName queryName = new ObjectName(mbs.getDefaultDomain() + ":*");
        ObjectName[] names = mbs.queryNames(queryName, null).toArray(new ObjectName[] {});
        //register this object as a NotificationListener
        server.addNotificationListener(serverDelegate, this, filter, null);

        for(int i=0;i<names.length;i++)
        {
            checkMBean(names[i]);
        }


        return objName;
    }

    /**
     * Initializes the MonitorManagerMBean.  Loads the necessary 
     * Monitor Policies and Actions.
     * 
     * @throws MgmtException if any error occurs during initialization.
     */
    private void initialize() throws MgmtException
    {
        // retrieve monitor policy registry from agent
        MgmtAgentConfiguration config = mgmtAgent.getAgentConfiguration();
        
        // try to get monitor policy store file path.
        if(config.containsKey("com.ibm.retail.si.mgmt.monitorPolicyStore"))
        {
            registry = new MonitorPolicyRegistry(
                            config.getProperty("com.ibm.retail.si.mgmt.monitorPolicyStore"));
        }
        else
        {
            registry = new MonitorPolicyRegistry();
        }
        
        // retrieve monitor action registry file name
        if(config.containsKey("com.ibm.retail.si.mgmt.monitorActionStore"))
        {
            // The action registry is given the policy registry, so the policy registry must be
            // built first.
            actionRegistry = new MonitorPolicyActionRegistry(
                            config.getProperty("com.ibm.retail.si.mgmt.monitorActionStore"),
                            registry);
        }
        else
        {
            actionRegistry = new MonitorPolicyActionRegistry(registry);
        }
    }

    /**
     * Adds the given policy to the local registry.
     * @param policy the MonitorPolicy to add.
     * @return <code>true</code> if the policy was added and persisted to the monitor policy store,
     * <code>false</code> if the store could not be updated or trying 
     * to add a duplicate Monitor Policy.
     */
    public boolean addMonitorPolicy(MonitorPolicy policy)
    {
        // check for duplicates
        if(policy == null)
        {
            return false;
        }
        
        // A policy already in the registry is not added again, and false is returned.
        if(registry.containsPolicy(policy))
        {
            return false;
        }
        
        return registry.addPolicy(policy);
    }
    
    /**
     * Updates the given MonitorPolicy.  The policy's ID must already exist to perform
     * the update.
     * @param policy the MonitorPolicy to update.  If the ID of the MonitorPolicy does not
     * already exist, the update will BE IGNORED.  To change the ID of a policy, use
     * updateMonitorPolicy(MonitorPolicy, String) with the new ID as the String value.
     * @return <code>true</code> if the policy exists and was updated successfully, <code>false</code>
     * otherwise.
     */
    public boolean updateMonitorPolicy(MonitorPolicy policy)
    {
        // The policy's own Id serves as the old Id, so this only replaces a policy whose Id
        // already exists.
        return updateMonitorPolicy(policy, policy.getId());
    } 
    
    /**
     * Updates an existing MonitorPolicy with an updated/different MonitorPolicy, replacing
     * the old policy reference with a new one.  This method can be used if a ID of the
     * existing policy is being changed.
     * 
     * @param policy the new MonitorPolicy to associate with the existing monitor policy.
     * @param oldPolicyId the existing ID of the MonitorPolicy to update.
     * @return <code>true</code> if the old ID exists and was successfully updated,
     * <code>false</code> if the old ID does not exist or there was a problem associating
     * the new MonitorPolicy with the existing MonitorPolicyActions.
     */
    public boolean updateMonitorPolicy(MonitorPolicy policy, String oldPolicyId)
    {
        if(!registry.containsPolicy(oldPolicyId))
        {
            return false;
        }
        
        if(log.isDebugEnabled())
        {
            log.debug("Updating MonitorPolicy: " + oldPolicyId + " to: " + policy);
        }
        
        boolean success = true;
        
        // save old actions
        MonitorPolicyAction[] actions = getMonitorPolicyActions(oldPolicyId);
        
        // remove old policy, add new one
        MonitorPolicy oldPolicy = registry.removePolicy(oldPolicyId);
        
        // If adding the new policy fails, the old one is put back so its actions still point
        // at a registered policy.
        if(addMonitorPolicy(policy) == false)
        {
            registry.addPolicy(oldPolicy);
            return false;
        }

        for(int i=0;i < actions.length;i++)
        {
            try
            {
                // Each action's monitors are replaced with ones from the new policy before the
                // action is pointed at it. reapplyAction needs the old policy to find the monitors
                // to remove.
                if(reapplyAction(actions[i], policy) == false)
                {
                    if(log.isWarnEnabled())
                    {
                        log.warn("Error reapplying MonitorPolicyAction with "
                                + "MonitorPolicy: " + policy.getId() 
                                + ", Action: " + actions[i].getId());
                    }
                    
                    success = false;
                }
                
                // now re-associate the action with the new policy.
                actions[i].setPolicy(policy);
            }
            catch(MgmtException me)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Error reapplying MonitorPolicyAction with "
                            + "MonitorPolicy: " + policy.getId() 
                            + ", Action: " + actions[i].getId(), me);
                }
                
                success = false;
            }
        }
        
        return success;
    }
    
    /**
     * Removes the MonitorPolicy referenced by the given policy ID.
     * @param policyId the ID of the MonitorPolicy to remove
     * @return the MonitorPolicy removed, or <code>null</code> if none matched the given
     * policy ID.
     */
    public MonitorPolicy removeMonitorPolicy(String policyId)
    {
		// Actions and monitors are removed only for a policy that exists. Afterwards the policy
		// itself is removed, returning null if it was not there.
		if ( registry.containsPolicy(policyId))
			deregisterMonitorsById(policyId);
        return registry.removePolicy(policyId);
    }
    
    /**
     * Removes the MonitorPolicy from the registry.  The given instance will be removed
     * if there is an equality match between it and a MonitorPolicy in the registry 
     * (see method description for <code>MonitorPolicy.equals()</code>).  Any MonitorPolicyActions
     * which reference the given MonitorPolicy will also be removed from the MonitorPolicyActionRegistry.
     * @param policy the MonitorPolicy to remove
     * @return the MonitorPolicy removed, or <code>null</code> if none matched the given
     * MonitorPolicy's ID.
     */
    public MonitorPolicy removeMonitorPolicy(MonitorPolicy policy)
    {
        return removeMonitorPolicy(policy.getId());
    }

    /**
     * Deletes all MonitorPolicies
     */ 
    public void removeAllPolicies()
    {
    	// Monitors are deregistered before policies are cleared, while the actions can still reach
    	// their policies.
    	deregisterAllMonitors();
    	registry.removeAll();
    }
	
    /**
     * Tests for the existence of the given MonitorPolicy in this manager's 
     * MonitorPolicy registry.
     * @param policy the MonitorPolicy to test existence of
     * @return <code>true</code> if the given MonitorPolicy already exists
     * in the registry, <code>false</code> otherwise
     */
    public boolean containsPolicy(MonitorPolicy policy)
    {
        if(policy == null)
        {
            return false;
        }
        else
        {
            return registry.containsPolicy(policy);
        }
    }
    
    /**
     * Tests for the existence of the given MonitorPolicy ID in this manager's 
     * MonitorPolicy registry.
     * @param policyId the ID of the MonitorPolicy ID to test
     * @return <code>true</code> if the given MonitorPolicy ID already exists
     * in the registry, <code>false</code> otherwise
     */
    public boolean containsPolicy(String policyId)
    {
        if(policyId == null)
        {
            return false;
        }
        else
        {
            return registry.containsPolicy(policyId);
        }
    }
    
    /**
     * Retrieves the MonitorPolicy with the given ID.
     * @param policyId the Id of the MonitorPolicy to retrieve
     * @return the MonitorPolicy with the given id, or <code>null</code>
     * if none can be found.
     */
    public MonitorPolicy getMonitorPolicy(String policyId)
    {
        if(registry.containsPolicy(policyId) == false)
        {
            return null;
        }
        else
        {
            return registry.getPolicy(policyId);
        }
    }   
    
    public MonitorPolicy getMonitorPolicyWithPrefix(String threshId)
    {
   		return registry.getPolicyWithPrefix(threshId);
    }
    
    /**
     * Retrieves all MonitorPolicies in the local registry.
     * @return a <code>MonitorPolicies</code> array with all current
     * MonitorPolicies, an empty array otherwise
     */
    public MonitorPolicy[] getAllMonitorPolicies()
    {
        return registry.getAllPolicies();
    }
    
    /**
     * Method for registering a MonitorPolicy with a targeted device.
     * An action representing the targeted device is passed to this method.
     * The specified device type, device instance, or agent is then examined 
     * and any matching agents will have this policy directed to them for 
     * processing.
     * <p>
     * No checks are done to enforce that a given policy is not applied
     * twice to the same agent; therefore a given MonitorPolicy may be 
     * applied twice as the result of two different MonitorPolicyActions.
     * <p>
     * If an AgentMonitorActionPolicy is specified, and the agent is not currently
     * online, this method will add the action and return true (indicating
     * no errors occurred, but without the MonitorPolicy being applied...) 
     * @param action the action represent target for applying the policy to
     * @return <code>true</code> if the action and the targeted MonitorPolicy
     * were successfully added.
     */
    public boolean registerMonitor(MonitorPolicyAction action) 
    {
        boolean retVal = false;
		// A duplicate action is rejected before anything is applied, so repeated registration
		// neither reapplies the policy nor changes the registry.
		if(!actionRegistry.containsAction(action))
		{
        	// The action is stored before it is applied, so it remains registered (and retried
        	// through checkMBean) even if applying fails now.
        	actionRegistry.addAction(action);
        	retVal =  applyAction(action);
        	if(log.isTraceEnabled())
        	{
            	log.trace("Returning: " + retVal);
        	}
        	return retVal;
		}
		else
		{	
			return false;
		}	
    }
    
    
    /**
     * Convenience method for calling registerMonitor(MonitorPolicyAction) for a
     * passed array of MonitorPolicyActions.
     * @param action the array of Monitor Policy Action to be registered
     * @return <code>true</code> if all the MonitorPolicyActions and
     * targeted MonitorPolicies were successfully added.
     */
    public boolean registerMonitors(MonitorPolicyAction[] action) 
    {
        boolean allGood = true;
        
        for(int i=0;i < action.length;i++)
        {
			boolean newAction = false;
			// Here addAction's result decides duplicates: an existing action is neither reapplied
			// nor counted as success, so allGood becomes false.
			if(actionRegistry.addAction(action[i]))
			{
				newAction = applyAction(action[i]);
			}	
			if(!newAction)
			{
            	allGood = false;
			}	
        }
        return allGood;
    }	

	/**
     * Deregisters all current MonitorPolicies from Management Agents to which they
	 * are currently applied.
     */
    public void deregisterAllMonitors() 	
	{
		// This works on a snapshot of the actions, and each deregistration removes from the
		// registry. One failure is logged and the rest still proceed.
		MonitorPolicyAction actions[] = actionRegistry.getAllActions();
		
		for (int i = 0; i < actions.length; i++) 
		{
			try 
			{
				deregisterMonitor(actions[i]);
			}
			catch (Exception e)  // just ignore exceptions
			{ 
                if(log.isWarnEnabled())
                {
                    log.warn("Caught Exception deregistering monitor", e);
                }
			}
		}
	}
    	
    	
    	
    /**
     * Method for deregistering a the specified MonitorPolicyAction
     * with the targeted device or device type.
     * (The ID must match one already registered with this Monitor
     * Service, otherwise this method will return <code>false</code>.)
     * <p>
     * This method will do an equality match on the action prescribed and
     * any actions stored in the registry.  If a match is found, it will
     * be removed, along with the MonitorPolicy targeted by the action, and 
     * all applicable AgentMonitorPolicyActions.
     * 
     * @param action the monitor policy action to deregister.
     * @return <code>true</code> if the monitor policy action was removed.
     * @throws MgmtException if the <code>unapplyPolicy</code> method throws
     * 
     * @see MonitorPolicyAction
     */
    public boolean deregisterMonitor(MonitorPolicyAction action) throws MgmtException
    {
        // A null action returns false instead of reaching the registry.
        if(action == null)
        {
            return false;
        } 
		else if ( actionRegistry.removeAction(action) != null )
        {
        	return unapplyAction(action);
        }
		else
		{
			return false;
		}

    }

    /**
     * Method for deregistering a MonitorPolicyAction and
     * its targeted MonitorPolicy with the targeted 
     * device or device type, determined by the ID of the 
     * MonitorPolicyAction.
     * (The ID must match one already registered with this Monitor
     * Service, otherwise this method will return <code>false</code>.)
     *
     * @param id the ID of the MonitorPolicyAction to remove
     * @return <code>true</code> if the Monitor 
     * Policy Action, and targeted MonitorPolicy were unregistered, <code>false</code> 
     * otherwise.
     * @throws MgmtException if thrown by the MonitorMBeans reflectively.
     *  
     */
    public boolean deregisterMonitor(String id) throws MgmtException
    {
        if(log.isDebugEnabled())
        {
            log.debug("deregisterMonitor, action Id: " + id);
        }
        MonitorPolicyAction action = actionRegistry.getActionById(id);
        if (action != null )
		{
			return deregisterMonitor(action);
		}	
		else
		{
			return false;
		}	
    }
    
    public boolean deregisterAndRemoveMonitorPolicy(String itdID, String systemID) throws MgmtException
    {
        boolean rc = false;
        if(log.isDebugEnabled())
        {
            log.debug("IBM Director ID: " + itdID);
        }
        
        // All lookups and removals here hold the itdActionList lock, so applyAction and checkMBean
        // cannot add to the same ThresholdID map at the same time.
        synchronized (itdActionList)
        {
            HashMap actMap = (HashMap)itdActionList.get(itdID);
            if (actMap != null)
            {
                MonitorPolicyAction action = (MonitorPolicyAction)actMap.get(systemID);
                if (action != null)
                {
                    if(log.isDebugEnabled())
                    {
                        log.debug("Deregistering action: " + action.toString());
                    }
            
                    // The action is deregistered before its map entry is removed. When the last
                    // system for this ThresholdID goes, the policy and its map entry are removed
                    // too.
                    deregisterMonitor(action);
                    actMap.remove(systemID);
                    if (actMap.size() == 0)
                    {
                        if(log.isDebugEnabled())
                        {
                            log.debug("Removing policy: " + action.getPolicy().toString());
                        }
                       
                        removeMonitorPolicy(action.getPolicy());
                        itdActionList.remove(itdID);
                    }
                    rc = true;
                }
                else
                {
                    // With no indexed action for this system, the agent's actions are scanned, and
                    // any policy whose ThresholdID attribute equals the given Id is removed. rc
                    // stays false in this path.
                    MonitorPolicyAction[] acts = actionRegistry.getActionsForAgent(systemID);
                    for(int i=0;i<acts.length;i++)
                    {
                        MonitorPolicy pol = acts[i].getPolicy();
                        if (pol != null)
                        {
                            Attribute attrID = getAttribute(pol.getAttributeList(),"ThresholdID");
                            String id = attrID != null ? (String)attrID.getValue() : null;
                            if (id != null && id.equals(itdID))
                            {
                                try
                                {
                                    removeMonitorPolicy(acts[i].getPolicy());
                                }
                                catch (Exception e)
                                {  
                                 //ignore this exception
                                }
                            }  
                        }     
                    }   
                }    
            }            
        }    
        return(rc);    
        
    } 
	
	public String[] getActionListForSystem(String systemID)
	{
		MonitorPolicyAction[] agentActions = actionRegistry.getActionsForAgent(systemID);
    	ArrayList al = new ArrayList();
    	for(int i=0;i < agentActions.length;i++)
    	{
            // A policy without a ThresholdID contributes nothing, so the result may be shorter
            // than the agent's action list.
            Attribute threshIDAttr = getAttribute(agentActions[i].getPolicy().getAttributeList(), "ThresholdID");
            if( threshIDAttr != null )
			{	
            	al.add(threshIDAttr.getValue());
			}	
		}	
        return (String[])al.toArray(new String[]{});
	}

	public String[] getSystemsForAppliedMonitorPolicy(String policyId)
	{
	    MonitorPolicyAction[] actionList = getMonitorPolicyActions(policyId);
	    ArrayList al = new ArrayList();
	    for(int i=0; i< actionList.length; i++)
	    {
	        // Only agent-targeted actions name a single system; device and device-type actions are
	        // left out.
	        if(actionList[i] instanceof com.ibm.retail.si.mgmt.monitor.AgentMonitorPolicyAction)
	        {
				al.add(((AgentMonitorPolicyAction)actionList[i]).getTargetIdentifier());
	        }
	    }    	
        return (String[])al.toArray(new String[]{});
	}
    
    /**
     * Checks to see if the specified MonitorPolicyAction is
     * already registered with this Monitor Service.
     *  
     * @param action the MonitorPolicyAction to match
     * @return <code>true</code> if the Monitor Policy is
     * already registered with a Management Agent, <code>false</code>
     * otherwise.
     */
    public boolean isMonitorRegistered(MonitorPolicyAction action)
    {
        return actionRegistry.containsAction(action);
    }
    
    /**
     * Retrieves all currently registered MonitorPolicyActions.
     * @return an array of <code>MonitorPolicyAction</code>s representing
     * all MonitorPolicyActions in the registry, or an empty array if
     * there are none.
     */
    public MonitorPolicyAction[] getAllMonitorPolicyActions()
    {
        return actionRegistry.getAllActions();
    }

    /**
     * Retrieves all currently registered MonitorPolicyActions referencing
     * the MonitorPolicy with the specified ID.
     * @param policyId the ID of the MonitorPolicy to search for matching
     * registered MonitorPolicyActions.
     * @return an array of <code>MonitorPolicyAction</code>s representing
     * all MonitorPolicyActions which reference the MonitorPolicy with
     * the specified ID.
     */
    public MonitorPolicyAction[] getMonitorPolicyActions(String policyId)
    {
        return actionRegistry.getActionsByPolicyId(policyId);
    }
    
    public MonitorPolicyAction getMonitorPolicyAction(String actionId)
    {
    	return actionRegistry.getActionById(actionId);
    }

    /**
     * Returns an array of ObjectNames coresponding to the specified monitorPolicyId.
     * @param policyId the ID of the MonitorPolicy to search for matching proxy MonitorMBeans
     * @return an array of <code>ObjectNames</code>s coresponding to the specified monitorPolicyId, 
     * null there are none.
     */
    public ObjectName[] getProxyNamesForMonitorPolicy(String policyId)
    {
        ObjectName[] ret = null;
        
        try
        {
            // Matches any domain whose names have this PolicyId key, on the local server. Returns
            // null if the query fails.
            Set temp = mbs.queryNames(new ObjectName("*:*,PolicyId=" + policyId), null);
            if (temp != null)
            {
                ret = new ObjectName[temp.size()];
                int i = 0;
                for(Iterator it = temp.iterator();it.hasNext();)
                {
                    ret[i++] = (ObjectName) it.next();
                }
            }
        }
        catch (Exception e)
        {
            if(log.isWarnEnabled())
            {
                log.warn("Caught Exception", e);
            }
        }
        
        return ret;
    }
    
    /**
     * Removes all MonitorPolicyActions referencing the specified
     * MonitorPolicy ID from the local registry.
     * This method will call <code>unapplyAction</code> for each
     * action removed, so that any applied devices are cleared.
     * typically this method will be called locally as a result 
     * of removal of the MonitorPolicy with the given ID from 
     * the MonitorPolicy registry.
     * @param policyId the ID of the MonitorPolicy to removes
     * all referencing MonitorPolicy Actions for.
     */
    private void deregisterMonitorsById(String policyId)
    {
        MonitorPolicyAction[] actions = 
            actionRegistry.removeActionsByPolicyId(policyId);
        for(int i=0;i < actions.length;i++)
        {
            try
            {
                unapplyAction(actions[i]);
            }
            catch(Exception e)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Error unregistering MonitorPolicyAction with MonitorPolicy: " + policyId, e);
                }
            }
        }
    }

    /**
     * This method applies the given MonitorPolicyAction by registering
     * the policy with any relevant Management Agents.  It decides how to
     * apply the MonitorPolicy by the type of action given to this method,
     * whether the action targets the given MonitorPolicy to agent(s) 
     * (full system Id), device(s) or device types.
     *
     * @param action the MonitorPolicyAction defining the operation to apply
     * @return <code>true</code> if the MonitorPolicy was properly applied, <code>false</code>
     * otherwise.
     *
     * @see MonitorPolicyAction
     */
    private boolean applyAction(MonitorPolicyAction action)
    {
        // The pool proxy is created lazily on first use, because preRegister runs before other
        // MBeans may be reachable. Every path that talks to agents repeats this check.
        if(remotePoolProxy == null)
        {
            createRemoteServerPoolProxy();
        }
        
        if(action instanceof AgentMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Applying AgentMonitorPolicyAction: " + ((AgentMonitorPolicyAction)action).toString());
            }
            String systemId = (String)action.getTargetIdentifier();
            MgmtDeviceInfo devInfo = remotePoolProxy.getDevInfo(systemId);
			// An offline agent is not an error: the action stays registered and true is returned.
			// The policy is applied later, when the agent's MBeans register and checkMBean matches
			// them.
			if(devInfo == null)
			{
				if(log.isInfoEnabled())
				{
					log.info("Agent with system Id: " + systemId + " not online, not applying MonitorPolicy");		
				}
				return true;	
			}
            
            // apply policy to this agent.
            try
            {
                // Only successful agent-targeted applications with a ThresholdID attribute are
                // indexed in itdActionList, under that Id and then the system Id.
                boolean rc = applyPolicy(action.getPolicy(), devInfo);
                if (rc)
                {
                    MonitorPolicy monPol = action.getPolicy();
                    Attribute attrID = getAttribute(monPol.getAttributeList(),"ThresholdID");
                    if( attrID != null)
                    {
                        synchronized (itdActionList)
                        {
                            // componentID obtained from Proxy
                            String itdID = (String)attrID.getValue();                        
                            HashMap actMap = (HashMap)itdActionList.get(itdID);
                            if(actMap == null)
                            {
                                actMap = new HashMap();
                                itdActionList.put(itdID,actMap);
                            }    
                            actMap.put(systemId,action);    
                        }
                    } 
                }    
                return rc;                            
            }
            catch(Exception e)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Error applying AgentMonitorPolicyAction to agent: " + systemId, e);
                }
                
                return false;
            }
        }
        else if(action instanceof DeviceMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Applying DeviceMonitorPolicyAction: " + ((DeviceMonitorPolicyAction)action).toString());
            }
            boolean retVal = true;
            String deviceId = (String)action.getTargetIdentifier();
            MgmtDeviceInfo[] agents = remotePoolProxy.getDevInfoByDevice(deviceId);
            
            for(int i=0;i < agents.length;i++)
            {
                try
                {
                    // The policy is applied first so every agent is attempted even after a
                    // failure; the running result is combined after the call.
                    retVal = (applyPolicy(action.getPolicy(), agents[i]) && retVal);                    
                }
                catch (Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error applying DeviceMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    
                    retVal = false;
                }
            }
            return retVal;
        }
        else if(action instanceof DeviceTypeMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Applying DeviceTypeMonitorPolicyAction: " + ((DeviceTypeMonitorPolicyAction)action).toString());
            }
            boolean retVal = true;
            
            // Device-type targets are Integer identifiers, unlike the String targets of the other
            // action types.
            Integer deviceType = (Integer)action.getTargetIdentifier();
            MgmtDeviceInfo[] agents = remotePoolProxy.getDevInfoByType(deviceType);
            
            if(log.isDebugEnabled())
            {
                log.debug("Device Type RemoteServerPool query returned: " + agents.length + " devices");
            }
            
            for(int i=0;i < agents.length;i++)
            {
                try
                {   
                    retVal = (applyPolicy(action.getPolicy(), agents[i]) && retVal);        
                }
                catch (Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error applying DeviceTypeMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    
                    retVal = false;
                }
            }
            
            return retVal;
        }
        else
        {
            if(log.isWarnEnabled())
            {
                log.warn("Unrecognized MonitorPolicyAction type: " + action.getClass().getName());
            }
            return false;
        }
    }
    
    /**
     * This method reapplies the given MonitorPolicyAction by unregistering
     * the old policy and applying the new one.  It decides how to
     * apply the MonitorPolicy given by the type of action given to this method,
     * whether the action targets the given MonitorPolicy to agent(s) 
     * (full system Id), device(s) or device types.
     *
     * @param action the MonitorPolicyAction defining the operation to apply
     * @param newPolicy the MonitorPolicy associated with the MonitorPolicyAction.
     * @return <code>true</code> if the new MonitorPolicy was properly applied and the old
     * one properly removed, <code>false</code> otherwise.
     * @throws MgmtException if the <code>unapplyPolicy</code> method throws
     *
     * @see MonitorPolicyAction
     */
    private boolean reapplyAction(MonitorPolicyAction action, MonitorPolicy newPolicy)
        throws MgmtException
    {
        if(remotePoolProxy == null)
        {
            createRemoteServerPoolProxy();
        }        
        
        if(action instanceof AgentMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Unapplying AgentMonitorPolicyAction: " + ((AgentMonitorPolicyAction)action).toString());
            }
            String systemId = (String)action.getTargetIdentifier();
            MgmtDeviceInfo devInfo = remotePoolProxy.getDevInfo(systemId);
			if(devInfo == null)
			{
				if(log.isInfoEnabled())
				{
					log.info("Agent with system Id: " + systemId + " not online, not unapplying MonitorPolicy");		
				}
				return true;					
			}
                
            // If the old policy cannot be removed, the new one is not applied. This avoids two
            // monitor sets for one target.
            try
            {
                // try to remove first
                unapplyPolicy(action.getPolicy(), devInfo);
            }
            catch(Exception e)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Error unapplying AgentMonitorPolicyAction to agent: " + systemId, e);
                }
                return false;
            }
            
            try
            {
                return applyPolicy(newPolicy, devInfo);
            }
            catch(Exception e)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Error applying AgentMonitorPolicyAction to agent: " + systemId, e);
                }
                return false;
            }
        }
        else if(action instanceof DeviceMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Unapplying DeviceMonitorPolicyAction: " + ((DeviceMonitorPolicyAction)action).toString());
            }
            boolean retVal = true;
            String deviceId = (String)action.getTargetIdentifier();
            MgmtDeviceInfo[] agents = remotePoolProxy.getDevInfoByDevice(deviceId);
            
            for(int i=0;i < agents.length;i++)
            {
                // unapply the old policy
                try
                {
                    unapplyPolicy(action.getPolicy(), agents[i]);
                }
                catch(Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error unapplying DeviceMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    retVal = false;
                } // apply the new
                try
                {   
                    retVal = (applyPolicy(newPolicy, agents[i]) && retVal);        
                }
                catch (Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error applying DeviceMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    
                    retVal = false;
                }
            }
            return retVal;
        }
        else if(action instanceof DeviceTypeMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Unapplying DeviceTypeMonitorPolicyAction: " + ((DeviceTypeMonitorPolicyAction)action).toString());
            }
            
            boolean retVal = true;
            
            Integer deviceType = (Integer)action.getTargetIdentifier();
            MgmtDeviceInfo[] agents = remotePoolProxy.getDevInfoByType(deviceType);
            
            
            for(int i=0;i < agents.length;i++)
            {
                // unapply the old policy
                try
                {
                    unapplyPolicy(action.getPolicy(), agents[i]);
                }
                catch(Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error unapplying DeviceTypeMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    retVal = false;
                } // apply the new
                try
                {   
                    retVal = (applyPolicy(newPolicy, agents[i]) && retVal);        
                }
                catch (Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error unapplying DeviceTypeMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    
                    retVal = false;
                }
            }
            return retVal;
        }
        // Unknown action types return false without touching any agent.
        return false;
    }
    

    /**
     * This method removes the given MonitorPolicyAction by unregistering
     * the policy with any relevant Management Agents.  It decides how to
     * remove the MonitorPolicy by the type of action given to this method,
     * whether the action targets the given MonitorPolicy to agent(s) 
     * (full system Id), device(s) or device types.
     * <p>
     * If there are no other remaining MonitorPolicyActions which apply the
     * given MonitorPolicy to the targeted agents, then those agents will have
     * the propert MonitorMBeans unregistered, thus removing their
     * internal behavior, but reducing overhead.
     *
     * @param action the MonitorPolicyAction defining the operation to apply
     * @return <code>true</code> if the MonitorPolicy was properly removed, <code>false</code>
     * otherwise.
     *
     * @see MonitorPolicyAction
     */
    private boolean unapplyAction(MonitorPolicyAction action)
    {
        if(remotePoolProxy == null)
        {
            createRemoteServerPoolProxy();
        }        
        
        if(action instanceof AgentMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Unapplying AgentMonitorPolicyAction: " + ((AgentMonitorPolicyAction)action).toString());
            }
            String systemId = (String)action.getTargetIdentifier();
            MgmtDeviceInfo devInfo = remotePoolProxy.getDevInfo(systemId);
			// An offline agent counts as success, so the action is dropped from the registry even
			// though its monitors remain on that agent.
			if(devInfo == null)
			{
				if(log.isInfoEnabled())
				{
					log.info("Agent with system Id: " + systemId + " not online, not unapplying MonitorPolicy");		
				}
				return true;	
			}
             
            try
            {
                // The action was already removed from the registry by the caller. Any action still
                // found for this policy and agent means another action needs the monitors, so they
                // are kept.
                MonitorPolicyAction[] agentActions = 
                    actionRegistry.getActionsByPolicyId(action.getPolicy().getId(), devInfo);
                // Monitors are removed from an agent only when no remaining action applies the
                // same policy to it.
                if(agentActions.length == 0)
                {
                    unapplyPolicy(action.getPolicy(), devInfo);
                }
                else
                {
                    if(log.isInfoEnabled())
                    {
                        log.info("Not unapplying policy: " + action.getPolicy().getId() 
                                 + " to agent: " + devInfo.getSystemId()
                                 + " due to other applicable policy actions applied to it");
                    }
                }
                return true;
            }
            catch(Exception e)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Error unapplying AgentMonitorPolicyAction to agent: " + systemId, e);
                }
                return false;
            }
        }
        else if(action instanceof DeviceMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Unapplying DeviceMonitorPolicyAction: " + ((DeviceMonitorPolicyAction)action).toString());
            }
            boolean retVal = true;
            String deviceId = (String)action.getTargetIdentifier();
            MgmtDeviceInfo[] agents = remotePoolProxy.getDevInfoByDevice(deviceId);
            
            for(int i=0;i < agents.length;i++)
            {
                try
                {
                    MonitorPolicyAction[] agentActions = 
                        actionRegistry.getActionsByPolicyId(action.getPolicy().getId(), agents[i]);
                    
                    if(agentActions.length == 0)
                    {
                        unapplyPolicy(action.getPolicy(), agents[i]);    
                    }
                    else
                    {
                        if(log.isInfoEnabled())
                        {
                            log.info("Not unapplying policy: " + action.getPolicy().getId() 
                                     + " to agent: " + agents[i].getSystemId()
                                     + " due to other applicable policy actions applied to it");
                        }
                    }
                }
                catch(Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error unapplying DeviceMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    retVal = false;
                }
            }
            
            return retVal;
        }
        else if(action instanceof DeviceTypeMonitorPolicyAction)
        {
            if(log.isDebugEnabled())
            {
                log.debug("Unapplying DeviceTypeMonitorPolicyAction: " + ((DeviceTypeMonitorPolicyAction)action).toString());
            }
            
            boolean retVal = true;
            
            Integer deviceType = (Integer)action.getTargetIdentifier();
            MgmtDeviceInfo[] agents = remotePoolProxy.getDevInfoByType(deviceType);
            
            
            for(int i=0;i < agents.length;i++)
            {
                try
                { 
                    MonitorPolicyAction[] agentActions = 
                        actionRegistry.getActionsByPolicyId(action.getPolicy().getId(), agents[i]);
                    
                    if(agentActions.length == 0)
                    {
                        unapplyPolicy(action.getPolicy(), agents[i]);    
                    }
                    else
                    {
                        if(log.isInfoEnabled())
                        {
                            log.info("Not unapplying policy: " + action.getPolicy().getId() 
                                     + " to agent: " + agents[i].getSystemId()
                                     + " due to other applicable policy actions applied to it");
                        }
                    }
                }
                catch(Exception e)
                {
                    if(log.isErrorEnabled())
                    {
                        log.error("Error unapplying DeviceTypeMonitorPolicyAction to agent: " + agents[i].getSystemId(), e);
                    }
                    retVal = false;
                }
            }
            return retVal;
        }
        return false;

    }
    /**
     * Method implementing the NotificationListener's handleNotification method.  This
     * method handles notifications generated by the MgmtAgent on Mbean deployment, by
     * checking the deployed MBean for applicable SIF policies.  The following notifications
     * are handled by this method: <br />
     * <br />
     * <ul>
     *  <li><b>Proxy Listener Added</b> messages, by checking the remote MgmtAgent's deployed MBeans for matching
     *  SIF Monitor Policies.</li>
     *  <li><b>EventControlListener Added</b> messages for applying monitor policies on agents, after they are
     *  designated as having an EventControlListener for receiving notifications associated with an applied monitor.</li>
     *  <li><b>JMX Registration Notifications</b> notifications, by checking the deployed MBeans for applicable SIF
     *  monitoring policies.</li>
     * </ul>
     */
    public void handleNotification(Notification notification, Object handback) 
    {
        if("proxy.listener.added".equals(notification.getType()))
        {
            // The notification's user data holds the proxy MBean name; its SystemId key names the
            // agent.
            ObjectName objName = (ObjectName)notification.getUserData();
            String systemId = objName.getKeyProperty("SystemId");
            if(remotePoolProxy == null)
            {
                createRemoteServerPoolProxy();
            }
            MgmtDeviceInfo devInfo = remotePoolProxy.getDevInfo(systemId);
            if(devInfo == null)
            {
                if(log.isInfoEnabled())
                {
                    log.info("MonitorManager: No device information for agent: " + systemId);
                }
                return;
            }
            // Only version 1 agents' "maproxy" MBeans are started this way, because applyPolicy
            // does not start monitors for version 1 agents.
            if(devInfo.getAgentVersion() == 1 && "maproxy".equals(objName.getDomain()))
            {
                if(log.isTraceEnabled())
                {
                    log.trace("MonitorManager: Received PROXY_LISTENER_ADDED notification for version 1 proxy MBean: " + objName);
                }

                checkAndStartMonitor(objName, systemId);
            }
        }
        else
        if("eventctrl.listener.added.type".equals(notification.getType()))
        {
            // agent proxy added an EventController listener
            String systemId = (String)notification.getUserData();
            if(log.isTraceEnabled())
            {
                log.trace("MonitorManager received Notification of type: " 
                          + notification.getType() 
                          + " agent: " + systemId);
            }
            
            // Duplicate listener notifications are ignored, so the list holds each system Id at
            // most once.
            synchronized(addedEventCtrlListeners)
            {
                if(!addedEventCtrlListeners.contains(systemId))
                {
                    addedEventCtrlListeners.add(systemId);
                }
                else
                {
                    if(log.isDebugEnabled())
                    {
                        log.debug("EventControl Listener already mapped, agent: " 
                                  + systemId);
                    }
                }
            }
            // the agent has a registered listener - activate monitor MBeans for this agent
            List agentMBeanList = null;
        
            // The queue for the agent is removed under the lock, so each queued monitor is started
            // at most once, even if notifications repeat.
            synchronized(agentMonitorMBeans)
            {
                if(agentMonitorMBeans.containsKey(systemId))
                {
                    agentMBeanList = (List)agentMonitorMBeans.remove(systemId);
                }
                else
                {
                    if(log.isDebugEnabled())
                    {
                        log.debug("No Queued MonitorMBeans for agent: " 
                                  + systemId);    
                    }
                    return;
                }
            }
            
            if(agentMBeanList != null)
            {
                ObjectName monitorName = null;
                
                for(Iterator iter = agentMBeanList.iterator();iter.hasNext();)
                {
                    monitorName = (ObjectName)iter.next();
                    checkAndStartMonitor(monitorName, systemId);
                }   
            } 
                    
        }
        else if("eventctrl.listener.removed.type".equals(notification.getType()))
        {
            // Proxy removed EventController listener.
            String systemId = (String)notification.getUserData();
            
            if(log.isTraceEnabled())
            {
                log.trace("MonitorManager received Notification of type: " 
                          + notification.getType() 
                          + " agent: " + systemId);
            }
            
            synchronized(addedEventCtrlListeners)
            {
                // Removing the Id means monitors created later for this agent are queued until a
                // listener is added again.
                if(addedEventCtrlListeners.contains(systemId))
                {
                    addedEventCtrlListeners.remove(systemId);
                }
                else
                {
                    if(log.isDebugEnabled())
                    {
                        log.debug("No EventControl Listener system Id for agent: " 
                                  + systemId);
                    }
                }
            }
        }
        else if(MBeanServerNotification.REGISTRATION_NOTIFICATION.equals(notification.getType())
             && notification instanceof MBeanServerNotification)
        {
            ObjectName objName = 
                ((MBeanServerNotification)notification).getMBeanName();
            String systemId = objName.getKeyProperty("SystemId");
            // Only MBeans with a SystemId key are checked, so MBeans without agent identity never
            // trigger policies.
            if(systemId != null)
            {
                if(log.isTraceEnabled())
                {
                    log.trace("MonitorManager: Received REGISTRATION_NOTIFICATION for MBean: " + objName);
                }
                checkMBean(objName);
            }
        }
        else
        {
            if(log.isTraceEnabled())
            {
                log.trace("MonitorManager: ignoring notification of type - " 
                          + notification.getType() + " class: " + notification.getClass().getName());
            }
        }
    } 

    
    /**
     * Applies all registered policies for the agent owning the given MBean
     * which match that MBean.
     * @param objName the ObjectName of the MBean to check
     */
    private void checkMBean(ObjectName objName) 
    {
        String systemId = objName.getKeyProperty("SystemId");
        if(systemId != null)
        {
            if(log.isTraceEnabled())
            {
                log.trace("MonitorManager: Checking MBean: " + objName);
            }
            if(remotePoolProxy == null)
            {
                createRemoteServerPoolProxy();
            }
            MgmtDeviceInfo devInfo = null;
            // The local agent's own device info is used directly instead of asking the remote
            // pool.
            if(maDevInfo.getSystemId().equals(systemId))
            {
                devInfo = maDevInfo;
            }
            else
            {
                devInfo = remotePoolProxy.getDevInfo(systemId);                
            }

            // get MBeanInfo of the MBean for checking the policies against it
            MBeanInfo mbInfo = null;
            try
            {
                // If the MBean is already gone, no policy is checked.
                mbInfo = mbs.getMBeanInfo(objName);
            }
            catch(Exception e)
            {
                if(log.isWarnEnabled())
                {
                    log.warn("Unable to locate MBean", e);
                }
                return;
            }
            
            MonitorPolicyAction[] agentActions = actionRegistry.getActionsForAgent(devInfo);
            if(log.isTraceEnabled())
            {
                StringBuffer buf = new StringBuffer();
                buf.append("Checking: " + agentActions.length + " actions on device: " + devInfo + "\n");
                buf.append("Actions:\n");
                for(int x=0; x < agentActions.length; x++)
                {
                    buf.append(agentActions[x].toXML(0, null)).append("\n");
                }
                log.trace(buf.toString());
            }
            for(int i=0;i < agentActions.length;i++) // check all registered actions
            {
                MonitorPolicy policy = agentActions[i].getPolicy();
				Attribute attrID = getAttribute(policy.getAttributeList(),"ThresholdID");
				HashMap actMap = null;
				// A ThresholdID map entry is created for every matching action's policy before
				// checking, so an empty map may stay behind when the policy does not apply.
				if( attrID != null)
				{
					synchronized (itdActionList)
					{
						// componentID obtained from Proxy
						String itdID = (String)attrID.getValue();
						if( itdID != null)
						{
							actMap = (HashMap)itdActionList.get(itdID);
							if(actMap == null)
							{
								actMap = new HashMap();
								itdActionList.put(itdID,actMap);
							}
						}
					}
				}	
                if(checkPolicy(policy, objName, mbInfo))
                {
                    try
                    {
                        if(log.isDebugEnabled())
                        {
                            log.debug("Policy: " + policy.getId() 
                                      + " applies to MBean: " + objName);
                        }
                        if(applyPolicy(policy, devInfo))
                        {
                            if(log.isInfoEnabled())
                            {
                                log.info("MonitorManager applied policy: " + policy.getId() 
                                         + " to agent: " + devInfo.getSystemId() 
                                         + " with query String: " + policy.getQueryString());
                            }

							// Only agent-targeted actions are recorded under the ThresholdID,
							// keyed by their target system Id.
							if (agentActions[i] instanceof AgentMonitorPolicyAction)
							{
								if( attrID != null)
								{
									synchronized (itdActionList)
									{
										if (actMap != null )
										{
											String systemID = (String)agentActions[i].getTargetIdentifier();
                            				actMap.put(systemID,agentActions[i]);
										}	
                            			else if(log.isWarnEnabled())
   	                         			{
      	                      				log.warn("Errors occurred getting ThresholdId for policy: "
         	                                     + policy.getId() + " on agent: " + devInfo.getSystemId() 
            	                                 + " with query String: " + policy.getQueryString());
                          	 			}
									}	
								}
                            	else if(log.isWarnEnabled())
                            	{
                                	log.warn("Errors occurred getting ThresholdId for policy: "
                                        + policy.getId() + " on agent: " + devInfo.getSystemId() 
                                         + " with query String: " + policy.getQueryString());
                           	 	}
							}	
                        }
                        else
                        {
                            if(log.isInfoEnabled()) // errors occurred applying.
                            {
                                log.info("Errors occurred applying policy: "
                                         + policy.getId() + " to agent: " + devInfo.getSystemId() 
                                         + " with query String: " + policy.getQueryString());
                            }
                        }
                    }
                    catch(MgmtException me)
                    {
                        if(log.isErrorEnabled())
                        {                                
                            log.error("MonitorManager: Error applying monitor policy: " 
                                      + policy.getId() + " to agent: " + devInfo.getSystemId() 
                                      + " with query String: " + policy.getQueryString(), me);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the attributes of the given MonitorPolicy against the 
     * given registered MBean to do a final test on the applicability 
     * of the policy.
     * @param policy the MonitorPolicy to test
     * @param objName the ObjectName of the MBean being tested.
     * @param mbeanInfo the MBeanInfo of the MBean being tested.
     * @return <code>true</code> if the monitor policy does apply to 
     * the given MBean, <code>false</code> otherwise.
     */
    private boolean checkPolicy(MonitorPolicy policy, ObjectName objName, MBeanInfo mbeanInfo)
    {
        
        if(log.isTraceEnabled())
        {
            log.trace("checkPolicy(): MBean Class: "
                        + mbeanInfo.getClassName()
                       + " Obj Name: " + objName);
        }

        String mbeanClass = mbeanInfo.getClassName();
       
        // An empty or null MBean class name in the policy matches any class.
        if(policy.getMbeanClassName() != null 
           && !"".equals(policy.getMbeanClassName()))
        {
            if(!mbeanClass.equals(policy.getMbeanClassName()))
            {
                return false;
            }
        }
       
        ObjectName testName = policy.getQueryObjectName();
        // A policy with no query ObjectName never matches an MBean in this check.
        if(testName != null)
        {
            // should be one or more key properties
            Hashtable queryKeys = testName.getKeyPropertyList();
           
            // search MBean ObjectName for match
            Iterator i = queryKeys.entrySet().iterator();
           
            while(i.hasNext())
            {
                Map.Entry entry = (Map.Entry)i.next();
                String keyName = (String)entry.getKey();
                String keyValue = (String)entry.getValue();
               
                // Every key property in the policy's query must appear in the MBean's name with an
                // equal value. Extra keys on the MBean are allowed.
                String objNameValue = objName.getKeyProperty(keyName);
                if(objNameValue == null)
                {
                    if(log.isTraceEnabled())
                    {
                        log.trace("getApplicablePolicies(): Policy with query String: " 
                                  + policy.getQueryString()
                                  + " doesn't match");
                    }
                    
                    return false;
                }
                else if(!keyValue.equals(objNameValue))
                {
                    if(log.isTraceEnabled())
                    {
                        log.trace("getApplicablePolicies(): Policy with query String: " 
                                  + policy.getQueryString()
                                  + " doesn't match");
                    }
                    
                    return false;
                }
            }
             
            // also test the query expression
            QueryExp queryExp = policy.getQueryExpression();
            if(queryExp != null)
            {
                if(log.isDebugEnabled())
                {
                    log.debug("Policy has a query expression: " + queryExp);
                }
                try
                {
                    // The query expression needs the server set before apply; any error evaluating
                    // it counts as no match.
                    queryExp.setMBeanServer(mbs);
                    boolean eval = queryExp.apply(objName);
                    if(log.isDebugEnabled())
                    {
                        log.debug("Query Expression applies: " + eval);
                    }
                    return eval;
                }
                catch(Exception qe)
                {
                    if(log.isDebugEnabled())
                    {
                        log.debug("Query error", qe);
                    }
                }
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Attempts to find a MonitorMBean which corresponds to the given agent MBean.
     * This method will search registered monitor policies for one matching the given MBean
     * policy id.  If one exists and matches, a start() method call is generated to the
     * monitor MBean to start it.
     *
     * @param objName The ObjectName of the monitor MBean
     * @param systemId the system Id of the MgmtAgent the MBean was deployed on.
     */
    private void checkAndStartMonitor(ObjectName objName, String systemId)
    {
        // Monitor names carry the policy Id as a key, so a name without one yields a null policy
        // Id and goes down the cleanup path.
        String policyId = objName.getKeyProperty(OBJ_NAME_POLICY_ID_KEY);
        MonitorPolicy policy = getMonitorPolicy(policyId);
        
        if(remotePoolProxy == null)
        {
            createRemoteServerPoolProxy();
        }
        
        // The connection is fetched before the policy check because both branches use it. It may
        // be null for an agent that is not in the pool.
        MBeanServerConnection connection = remotePoolProxy.getServer(systemId);
           
       // No registered policy matches this monitor. The stale monitor is cleaned up only when this
       // manager created it (its Originator is this agent); monitors created by other agents are
       // left alone.
       if(policy == null)
       {
           // we should unregister existing monitors for this policy if they are still registered
           // if they are on the local MA
           String originatingMA = objName.getKeyProperty(OBJ_NAME_ORIGINATOR_KEY);
           if(maDevInfo.getSystemId().equals(originatingMA))
           {
            if (log.isInfoEnabled()) 
            {
                log.info("MonitorManager: MBean represents a non-existent policy on this " +
                        "MA: [policyId:" + policyId + ", systemId:" + systemId + "]");
            }               
               
               // remove policy actions - this action registry should contain the same data as the
               // remote agent.
               actionRegistry.removeActionsByPolicyId(policyId);
               
               try
               {
                   // The monitor is located on the remote connection by its Id key and
                   // unregistered there. All failures are swallowed, because the agent may already
                   // be gone.
                   String mbeanId = objName.getKeyProperty("Id");
                   ObjectName policyMBean = MgmtUtils.getObjectName(connection, mbeanId);
                   if(policyMBean != null)
                   {
                       try
                       {
                        if (log.isDebugEnabled()) 
                        {
                            log.debug("MonitorManager: unregistering MonitorMBean: " +
                                    policyMBean);
                        }                           
                           // deregister MBeans form remote agent
                           connection.unregisterMBean(policyMBean);
                       }
                       // don't log any exceptions from unregistering the monitor MBeans.
                       catch(InstanceNotFoundException infe)
                       {
                           //ignore and swallow
                       }
                       catch(MBeanRegistrationException mbre)
                       {
                           //ignore and swallow
                       }
                       catch(IOException ioe)
                       {
                           //ignore and swallow
                           //MBeanServerConnection may no longer be valid.
                       }
                       catch(RuntimeException re)
                       {
                           //ignore and swallow
                       }
                   }
               }
               catch(Exception e)
               {
                   
                   if(log.isDebugEnabled())
                   {
                       log.debug("Error unregistering existing " 
                               + "existing monitor MBeans from policy: " 
                               + policyId, e);
                   }
                   
               }
           }
           return;
       }
           
        
        // start the monitor
        startMonitor(objName, connection);       
        if(log.isInfoEnabled())
        {
            log.info("MonitorManager: successfully started MonitorMBean: " + objName + " for Policy: " + policyId);
        }
    }

    /**
     * Method for starting the monitor specified by the given ObjectName.
     * This method will use the given MBeanServerConnection to perform
     * the operation requiring communications with the remote server.
     * 
     * @param monitorObjName the ObjectName of the monitor to start
     * @param connection the connection to the remote MBeanServer
     */
    private void startMonitor(ObjectName monitorObjName, MBeanServerConnection connection)
    {
        try
        {
            if(log.isDebugEnabled())
            {
                log.debug("Starting monitor: " + monitorObjName);
            }
                // The Active attribute is unboxed here, so a null value would throw and be caught
                // as a RuntimeException below.
                Boolean active = 
                    (Boolean)connection.getAttribute(monitorObjName, "Active");

                // An already active monitor is only logged; start is invoked either way.
                if(active)
                {
                    if(log.isInfoEnabled())
                    {
                        log.info("startMonitor(): MonitorMBean already active: " + monitorObjName);
                    }
                }
                connection.invoke(monitorObjName, "start", new Object[] {}, new String[] {});
        }
        catch(AttributeNotFoundException anfe)
        {
            if(log.isErrorEnabled())
            {
                log.error("Active attribute not found on MonitorMBean: " + monitorObjName, anfe);
            }
        }
        catch(InstanceNotFoundException infe)
        {
            if(log.isErrorEnabled())
            {
                log.error("Monitor MBean not found: " + monitorObjName, infe);
            }
        }
        catch(MBeanException mbe)
        {
            if(log.isErrorEnabled())
            {
                log.error("Caught MBeanException starting MonitorMBean: " + monitorObjName, mbe);
            }
        }
        catch(ReflectionException re)
        {
            if(log.isErrorEnabled())
            {
                log.error("Caught ReflectionException starting MonitorMBean: " + monitorObjName, re);
            }
        }
        catch(IOException ioe)
        {
            if(log.isErrorEnabled())
            {
                log.error("Caught IOException starting MonitorMBean: " + monitorObjName, ioe);
            }
        }
        catch(RuntimeException re)
        {
            if(log.isErrorEnabled())
            {
                log.error("RuntimeException starting MonitorMBean: " + monitorObjName, re);
            }
        }
    }
    
    /**
     * Method for starting the recording monitor specified by the given ObjectName.
     * This method will use the given MBeanServerConnection to perform
     * the operation requiring communications with the remote server.
     * 
     * @param monitorObjName the ObjectName of the monitor to start
     * @param connection the connection to the remote MBeanServer
     */
    private void startMonitorRecording(ObjectName monitorObjName, MBeanServerConnection connection)
    {
        try
        {
            if(log.isDebugEnabled())
            {
                log.debug("Attempting to start monitor recording: " + monitorObjName);
            }
            connection.invoke(monitorObjName, "startRecording", new Object[] {}, new String[] {});
        }
        catch(InstanceNotFoundException infe)
        {
            if(log.isErrorEnabled())
            {
                log.error("Monitor MBean not found: " + monitorObjName, infe);
            }
        }
        catch(MBeanException mbe)
        {
            if(log.isErrorEnabled())
            {
                log.error("Caught MBeanException starting recording MonitorMBean: " + monitorObjName, mbe);
            }
        }
        catch(ReflectionException re)
        {
            if(log.isErrorEnabled())
            {
                log.error("Caught ReflectionException starting recording MonitorMBean: " + monitorObjName, re);
            }
        }
        catch(IOException ioe)
        {
            if(log.isErrorEnabled())
            {
                log.error("Caught IOException starting recording MonitorMBean: " + monitorObjName, ioe);
            }
        }
        catch(RuntimeException re)
        {
            if(log.isErrorEnabled())
            {
                log.error("RuntimeException starting recording MonitorMBean: " + monitorObjName, re);
            }
        }
    }


    /**
     * Unapplies the given MonitorPolicy from the given MgmtDeviceInfo.  This
     * method will query for MonitorMBeans on the specified MgmtDeviceInfo which
     * match the MonitorPolicy given by the prescribed policyId and device, then 
     * call an unregisterMBean operation on that MonitorMBean(s).
     * @param policy the MonitorPolicy to unapply
     * @param devInfo the MgmtDeviceInfo the policy should be unapplied from
     * @throws MgmtException if it encounters errors in unapplying the policy from the given device
     */
    private void unapplyPolicy(MonitorPolicy policy, MgmtDeviceInfo devInfo) 
                    throws MgmtException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Attempting to unapply MonitorPolicy on agent: " 
                      + devInfo.getSystemId() + " policy: " + policy);
        }
        
        if(remotePoolProxy == null)
        {
            createRemoteServerPoolProxy();
        }
        MBeanServerConnection server = remotePoolProxy.getServer(devInfo.getSystemId());
        
        // With no connection for the agent, unapplying quietly succeeds. Callers then treat the
        // policy as removed.
        if(server == null)
        {
            if(log.isDebugEnabled())
            {
                log.debug("MonitorManager: No MBeanServerConnection found for "
                          + "unapplying monitor on agent: " + devInfo.getSystemId());
            }
            return;
        }
        
        ObjectName[] queryResult = null;
        try
        {
            // query for MonitorMBeans with the given PolicyId
            StringBuffer queryNameBuf = new StringBuffer();
            
            if(devInfo.getAgentType() == 1)
            {
                queryNameBuf.append("masteragent");
            }
            else
            {
                queryNameBuf.append('*');
            }
            
            queryNameBuf.append(":*,").append(OBJ_NAME_POLICY_ID_KEY)
                .append('=').append(policy.getId());

            
            ObjectName queryName = new ObjectName(queryNameBuf.toString());
            queryResult = server.queryNames(queryName, null)
                    .toArray(new ObjectName[0]);
        }
        catch(MalformedObjectNameException mone)
        {
            throw new MgmtException("Malformed query ObjectName", mone);
        }
        catch(IOException e)
        {
            throw new MgmtException("MBeanServerConnection communications "
                                   + "error querying for MonitorMBeans on agent: " 
                                   + devInfo.getSystemId(), e);
        }
        
        // Finding no monitors is not an error; the method still logs the policy as unapplied.
        if(queryResult.length == 0)
        {
            if(log.isDebugEnabled())
            {
                log.debug("No MonitorMBeans found matching policy: " + policy.getId() 
                          + " on agent: " + devInfo.getSystemId());
            }
        }
        else
        {
            // unregister each MonitorMBean found matching policy
            for(int i=0;i < queryResult.length;i++)
            {
                
                try
                {                    
                    // Recordable monitors are first told to delete their persistent records when
                    // they are deregistered. A failure here is only logged so that the monitor is
                    // still unregistered.
                    if(server.isInstanceOf(queryResult[i], RMARecordableMonitorMBean.class.getName()))
                    {
                        
                        if(log.isTraceEnabled())
                        {
                            log.trace("Attempting persistent record cleanup for MonitorMBean: " + queryResult[i].getCanonicalName());
                        }
                        server.invoke(queryResult[i], 
                                "flagDeletePersistentRecordsOnDeregister", 
                                new Object[] { Boolean.TRUE }, 
                                new String[] { boolean.class.getName() });
                        
                        if(log.isDebugEnabled())
                        {
                            log.debug("Deleted persistent records for MonitorMBean: " + queryResult[i].getCanonicalName());
                        }
                    }
                }
                catch(Exception e)
                {
                    // don't throw exception if this fails, only log it
                    if(log.isWarnEnabled())
                    {
                        log.warn("Could not delete persistent records for MonitorMBean: " + queryResult[i].getCanonicalName(), e);
                    }
                }
                
                if(log.isDebugEnabled())
                {
                    log.debug("Unregistering MonitorMBean: " + queryResult[i].getCanonicalName());
                }
                try
                {
                    server.unregisterMBean(queryResult[i]);
                }
                catch(InstanceNotFoundException infe)
                {
                    if(log.isErrorEnabled())
                    {
                        throw new MgmtException("MonitorMBean instance not found: " 
                                               + queryResult[i].getCanonicalName(), infe);
                    }
                }
                catch(MBeanRegistrationException mbre)
                {
                    throw new MgmtException("Error unregistering MonitorMBean: " 
                                            + queryResult[i].getCanonicalName(), mbre);
                }
                catch(IOException ioe)
                {
                    throw new MgmtException("MBeanServerConnection communications " 
                                            + "error unregistering MonitorMBean: " 
                                            + queryResult[i].getCanonicalName(), ioe);
                }
            }
        }
        
        if(log.isInfoEnabled())
        {
            log.info("MonitorPolicy unapplied from agent: " + devInfo.getSystemId() 
                     + " policy: " + policy.getId());
        }
        
    }

    /**
     * This method applies the given MonitorPolicy to the given MgmtDeviceInfo.  This
     * is accomplished by creating a connection to the remote machine's MBeanServer
     * and doing a query on deployed MBeans with the given query String in the MonitorPolicy and
     * the given query expression.  This method performs filtering of
     * results found by this query on the given MonitorPolicy MBean Class Name, if not
     * blank.
     * <p>
     * Any monitor MBeans created will be started by this method as well, if the remote
     * agent is not a version 1 agent and has a registered EventControlListener.  This method
     * will keep track of agents on which a policy has been applied, but for which an
     * EventControlListener hasn't been registered yet.
     * 
     * @param policy the MonitorPolicy to apply to the given device.
     * @param devInfo the MgmtDeviceInfo to which the MonitorPolicy should be applied.
     * @return <code>true</code> if no errors occurred in matching the MonitorPolicy query String and MBean Class
     * name, <code>false</code> if there were errors applying the policy to the device specified.
     * @throws MgmtException if querying the given device fails or the monitor class of the policy is unknown.
     */
    private boolean applyPolicy(MonitorPolicy policy, MgmtDeviceInfo devInfo) throws MgmtException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Attempting to apply MonitorPolicy on agent: " 
                      + devInfo.getSystemId() + " policy: " + policy);
        }
 
        if(remotePoolProxy == null)
        {
            createRemoteServerPoolProxy();
        }
        MBeanServerConnection server = remotePoolProxy.getServer(devInfo.getSystemId());
        
        if(server == null)
        {
            if(log.isDebugEnabled())
            {
                log.debug("MonitorManager: No devices found for applying monitor ");
            }
            return true;
        }

        try
        {
            // query for MonitorMBeans with the given PolicyId
            StringBuffer queryNameBuf = new StringBuffer();
            
            // Type 1 agents are searched only in the "masteragent" domain; all others in every
            // domain. This must stay consistent with the domain chosen in createMonitorMBeans and
            // unapplyPolicy, or existing monitors would not be found.
            if(devInfo.getAgentType() == 1)
            {
                queryNameBuf.append("masteragent");
            }
            else
            {
                queryNameBuf.append('*');
            }
            
            queryNameBuf.append(":*,");
            
            queryNameBuf.append(OBJ_NAME_POLICY_ID_KEY).append('=').append(policy.getId());
            
            if(log.isTraceEnabled())
            {
                log.trace("Search query ObjectName: " + queryNameBuf.toString());
            }
            ObjectName queryName = new ObjectName(queryNameBuf.toString());
            ObjectName[] queryResult = server.queryNames(queryName, null)
                    .toArray(new ObjectName[0]);
            
            // Any MBean already carrying this PolicyId on the agent counts as "already applied",
            // and the method returns true without creating anything. Re-applying a policy
            // therefore needs the old monitors unregistered first, as reapplyAction does with
            // unapplyPolicy.
            if(queryResult.length != 0)
            {
                if(log.isInfoEnabled())
                {
                    log.info("Not applying MonitorPolicy with id: " + policy.getId()
                             + " since it has already been applied");
                }
                
                return true;
            }
        }
        catch(MalformedObjectNameException mone)
        {
            throw new MgmtException("Malformed query ObjectName", mone);
        }
        catch(IOException ioe)
        {
            throw new MgmtException("MBeanServerConnection communications "
                                    + "error querying for MonitorMBeans on agent: " 
                                    + devInfo.getSystemId(), ioe);
        }
        
        // convert String query to an ObjectName,
        // adding the default domain of the remote MBeanServer
        StringBuffer queryString = new StringBuffer();
        try
        {
            // The pattern is built on the remote server's own default domain, then ":*". For
            // example, a default domain D and query "type=X" give "D:*,type=X".
            queryString.append(server.getDefaultDomain());
            queryString.append(":*");
        
            if(policy.getQueryString() != null 
                    && !"".equals(policy.getQueryString()))
            {
                // Replacing '\' with '\\' just for the query string. Then search will work fine with the special characters.
    			String qry = policy.getQueryString().replaceAll("\\\\", "\\\\\\\\");
                queryString.append(',').append(qry);
            }
        }
        catch(IOException ioe)
        {
            throw new MgmtException("Unable to obtain default domain for " 
                                    + "remote MBeanServer on agent: " 
                                    + devInfo.getSystemId(), ioe);
        }
    
          
        Set queryResult = null;
        try
        {
            if(log.isDebugEnabled())
            {
                log.debug("MonitorManager: Querying agent for ObservedObject with Query String=\"" 
                          + queryString + "\"  Query Expression=\"" 
                          + (policy.getQueryExpression() == null ? "null" : policy.getQueryExpression().toString())
                          + '"');    
            }
            queryResult = server.queryNames(new ObjectName(queryString.toString()), 
                                        policy.getQueryExpression());
            
            if(log.isDebugEnabled())
            {
                log.debug("Result set size: " + queryResult.size());
            }
        }
        catch(MalformedObjectNameException mone)
        {
            String msg = "Malformed ObjectName during client query for policy: " 
                + policy.getId() + " query: " + queryString.toString();
            if(log.isErrorEnabled())
            {
                log.error(msg, mone);
            }
            throw new MgmtException(msg, mone);
        }
        catch(IOException ioe)
        {
            String msg = "Communications error on querying for ObjectNames "
                         + "applying policy: " + policy.getId();
            if(log.isErrorEnabled())
            {
                log.error(msg, ioe);
            }
            throw new MgmtException(msg, ioe);
        }
        
        // last run the query against MBean Class Name
        filterByMBeanClassName(queryResult, policy, server);
        
        // An empty result after class-name filtering is treated as a failure (false), not as
        // "nothing to do". Callers such as applyAction then report the action as not applied.
        if(queryResult.size() == 0)
        {
            if(log.isWarnEnabled())
            {
                StringBuffer msg = new StringBuffer("No MBeans with matching query string: ");
                msg.append(queryString);
                msg.append(" found on agent: ").append(devInfo.getSystemId());
                
                log.warn(msg.toString());
            }
            return false;
        }
        else
        {
            //
            // create either a string, counter, gauge, or other monitor
            // for each ObservedObject matching the query
            // this is how multiple Monitor MBeans created from one policy
            //
            
            String monitorType = null;
            
            // find MonitorMBean class type
            if(StringMonitor.class.getName().equals(policy.getMonitorClassName()))
            {
                monitorType = STRING_MONITOR;
            }
            else if(CounterMonitor.class.getName().equals(policy.getMonitorClassName()))
            {
                monitorType = COUNTER_MONITOR;
            }
            else if(GaugeMonitor.class.getName().equals(policy.getMonitorClassName()))
            {
                monitorType = GAUGE_MONITOR;
                // check for HighThreshold and LowThreshold attributes.
                if(getAttribute(policy.getAttributeList(), "HighThreshold") == null)
                {
                    throw new MgmtException("HighThreshold attribute not set in "
                                            + "attribute list for GaugeMonitor MonitorPolicy");
                }
               
                if(getAttribute(policy.getAttributeList(), "LowThreshold") == null)
                {
                    throw new MgmtException("LowThreshold attribute not set in " 
                                            + "attribute list for GaugeMonitor MonitorPolicy");
                }
            } 
            else if(BooleanMonitor.class.getName().equals(policy.getMonitorClassName()))
            {
                monitorType = BOOLEAN_MONITOR;
            }
            else if(RMAStringMonitor.class.getName().equals(policy.getMonitorClassName()))
            {
                monitorType = RMA_STRING_MONITOR;
            }    
            else if(RMAGaugeMonitor.class.getName().equals(policy.getMonitorClassName()))
            {
                monitorType = RMA_GAUGE_MONITOR;
            }          
            else
            {
                throw new MgmtException("MonitorManager: Monitor class name " 
                                        + policy.getMonitorClassName() 
                                        + " is not known monitor.");
            }

            ObjectName[] createdMBeans = null;
            boolean errorsOccurred = false;
            try
            {
                createdMBeans = createMonitorMBeans(queryResult, policy, devInfo, monitorType, server);
            }
            catch(MgmtException me)
            {
                // Creation failure is folded into the return value rather than rethrown. The empty
                // array keeps the logging and the count comparison below from dereferencing null.
                createdMBeans = new ObjectName[0]; // set here in case an exception is thrown
                errorsOccurred = true;
            }

            if(log.isInfoEnabled())
            {
                log.info("MonitorPolicy applied to agent: " + devInfo.getSystemId() 
                         + " # MBeans created: " + createdMBeans.length + " policy: \n" 
                         + policy.toXML(0, null));
            }
            
            // Success requires one monitor per matched MBean. For example, a query that matched 5
            // MBeans but produced only 4 monitors (one skipped because a threshold could not be
            // mapped) makes this method return false, even though 4 monitors exist.
            errorsOccurred = (errorsOccurred || createdMBeans.length != queryResult.size());
            
            if(log.isTraceEnabled())
            {
                log.trace("Errors occurred = " + errorsOccurred);
            }
            
            // if there are any monitors created
            if(createdMBeans.length > 0)
            {
                // monitors are activated for agents other than version 1 agents,
                // or queued for later activation.
                if(devInfo.getAgentVersion() != 1)
                {
                  // look in the list of agents to see if this agent is registered with an EventController listener.
                  // if so, the correspond monitors can be activated - otherwise don't do so and place the monitor
                  // in a list for activation on registration of the EventControllerListener.
                  
                  boolean startMonitors = false;
                  // Monitors start at once only if the agent has an EventControlListener.
                  // Otherwise they are queued in agentMonitorMBeans and started when
                  // "eventctrl.listener.added.type" arrives for that system Id. The local agent's
                  // Id is seeded into the list by the constructor, so local monitors start
                  // immediately.
                  synchronized(addedEventCtrlListeners)
                  {
                      if(addedEventCtrlListeners.contains(devInfo.getSystemId()))
                      {
                          startMonitors = true;
                      }
                  }
            
                  if(startMonitors)
                  {
                      // start all the monitor MBeans created from this policy, if recording flag found, start recording monitor.
                      for(int i=0;i < createdMBeans.length;i++)
                      {
                           // check if this is a recording monitor - if not just start the monitor
                           long recRate = 0L;
                           try
                           {
                               recRate = ((Long)server.getAttribute(createdMBeans[i], "RecordingRate")).longValue();
                           }
                           catch(Exception e)
                           {
                               if(log.isTraceEnabled())
                               {
                                   log.trace("Caught exception getting recording rate.  " 
                                           + "This could mean this MBean ("
                                           + createdMBeans[i] + ") is not an RMAMonitor.", e);
                               }
                           }
	                       
                           // A positive RecordingRate marks a recording monitor, which gets
                           // startRecording instead of start. If the attribute is missing or not a
                           // Long, recRate stays 0 and the plain start path is used.
                           if(recRate > 0l)
                           {
                              if(log.isDebugEnabled())
                              {
                                  log.debug("MonitorMBean is a RECORDING monitor: " 
                                          + createdMBeans[i]);
                              }  
                              startMonitorRecording(createdMBeans[i], server);
                              if(log.isDebugEnabled())
                              {
                                  log.debug("Monitor recording started, # " + (i+1) 
                                            + "of " + createdMBeans.length + " : " 
                                            + createdMBeans[i]);
                              }
                           }
                           else
                           {
                              if(log.isDebugEnabled())
                              {
                                  log.debug("MonitorMBean is a THRESHOLD monitor: " 
                                          + createdMBeans[i]);
                              }
                              startMonitor(createdMBeans[i], server);
                              if(log.isDebugEnabled())
                              {
                                  log.debug("Monitor started, # " + (i+1) 
                                            + "of " + createdMBeans.length + " : " 
                                            + createdMBeans[i]);
                              }                  
                           }
                      }
                  }
                  else
                  {
                    // otherwise add monitor MBeans to the queue for activation
                    // on registration of an EventControl listener.
                    synchronized(agentMonitorMBeans)
                    {
                        // Monitors for the same agent accumulate across several applyPolicy calls.
                        // The whole list is removed and started in one pass by handleNotification.
                        List agentMBeanList = null;
                        if(agentMonitorMBeans.containsKey(devInfo.getSystemId()))
                        {
                            agentMBeanList = (List)agentMonitorMBeans.get(devInfo.getSystemId());
                        }
                        else
                        {
                            agentMBeanList = new LinkedList();
                            agentMonitorMBeans.put(devInfo.getSystemId(), agentMBeanList);
                        }
                   
                        for(int i=0;i < createdMBeans.length;i++)
                        {
                            agentMBeanList.add(createdMBeans[i]);
                        }
                    }
                  }
                }
                else
                {
                    if(log.isTraceEnabled())
                    {
                        log.trace("Agent: " + devInfo.getSystemId() 
                                  + " is a version 1 agent");
                    }
                }
            }
            else
            {
                if(log.isTraceEnabled())
                {
                    log.trace("No MBeans Created");
                }
            }
           
            return !errorsOccurred;
        }
    }

    /**
     * Creates and configures one monitor MBean of the given type on the given
     * server for each MBean in the query result.
     *
     * @return the ObjectNames of the monitor MBeans created
     * @throws MgmtException if the monitor class could not be found on the server
     */
    private ObjectName[] createMonitorMBeans(Set queryResult,
                                             MonitorPolicy policy,
                                             MgmtDeviceInfo devInfo,
                                             String monitorType,
                                             MBeanServerConnection server)
                    throws MgmtException
    {
        List createdMBeans = new LinkedList();
        ObjectName monitorObjName = null;
        ObjectName targetObjectName = null;
        
        // Instance numbers restart at 1 for every applyPolicy call and increase per matched MBean.
        // For example, three matches give InstanceNum 1, 2 and 3, and Ids of the form
        // GaugeMonitor_<policyId>_1 and so on.
        int instanceNum = 0;
        String defaultDomain = null;
        // The monitor is named in "masteragent" for type 1 agents and in "generalagent" otherwise.
        // This matches the domains unapplyPolicy and applyPolicy search by PolicyId.
        if(devInfo.getAgentType() == 1)
        {
            defaultDomain = "masteragent";
        }
        else
        {
            defaultDomain = "generalagent";
        }
        
        for(Iterator iter = queryResult.iterator();iter.hasNext();)
        {
            targetObjectName = (ObjectName)iter.next();
            instanceNum += 1; // increment
            
            // create correct ObjectName
            try
            {
                // If the name is malformed, monitorObjName keeps its value from the previous
                // iteration, or null on the first one. That value is then used for createMBean
                // below.
                monitorObjName = createMonitorObjectName(monitorType,
                                                         policy.getId(),
                                                         defaultDomain,
                                                         instanceNum);
            }
            catch(MalformedObjectNameException mone)
            {
                String msg = "Malformed ObjectName for " + monitorType 
                    + "MBean from monitor policy: " + policy.getId(); 
                if(log.isErrorEnabled())
                {
                    log.error(msg, mone);
                }
            }
            
            
            try
            {
                AttributeList tempList = new AttributeList();
                // The working list is a copy, so removing the threshold attributes below does not
                // change the policy's own attribute list.
                tempList.addAll(policy.getAttributeList());
                
                if(log.isDebugEnabled())
                {
                    StringBuffer buf = new StringBuffer();
                    buf.append("\r\n");
                    for(int i=0;i < tempList.size();i++)
                    {
                        Attribute at = (Attribute)tempList.get(i);
                        buf.append(at.getName()).append(" - ");
                        Object value = at.getValue();
                        if(value instanceof Object[])
                        {
                            buf.append(Arrays.toString((Object[])value));
                        }
                        else
                        {
                            buf.append(value);
                        }
                        buf.append("\r\n");
                    }
                    
                    log.debug("Policy Attributes: " + buf);
                }
                
                if(GAUGE_MONITOR.equals(monitorType))
                {
                    // ObservedAttribute is read without a null check. A Gauge or Counter policy
                    // lacking it throws a NullPointerException out of this loop, because that
                    // exception is not among those caught below.
                    String observedAttr = 
                        (String)getAttribute(tempList, "ObservedAttribute").getValue();
                    String attrType = null;
                    
                    if(observedAttr != null)
                    {
                        try
                        {
                            // The observed attribute's declared type on the target MBean decides
                            // how threshold values are converted. If the attribute is not found,
                            // attrType stays null and mapThresholdValue returns null, so this
                            // target is skipped.
                            MBeanInfo targetMbi = server.getMBeanInfo(targetObjectName);
                            
                            MBeanAttributeInfo[] attrs = targetMbi.getAttributes();
                            MBeanAttributeInfo mbai = null;
                            for(int i=0;i < attrs.length;i++)
                            {
                                mbai = attrs[i];
                                if(mbai.getName().equals(observedAttr))
                                {
                                    attrType = mbai.getType();
                                    break;
                                }
                            }
                        }
                        catch(IntrospectionException ie)
                        {
                            if(log.isErrorEnabled())
                            {
                                log.error("Caught IntrospectionException", ie);
                            }
                        }
                    }
                    
                    Attribute highThreshAttr = getAttribute(policy.getAttributeList(), "HighThreshold");
                    Attribute lowThreshAttr = getAttribute(policy.getAttributeList(), "LowThreshold");
                    
                    Number high = null;
                    
                    Object thresholdVal = mapThresholdValue(highThreshAttr.getValue(), attrType);
                    if(thresholdVal == null)
                    {
                        // An unmappable threshold skips this target before any MBean is created.
                        // The target is counted in the result set but not in createdMBeans, so
                        // applyPolicy reports errors.
                        continue;
                    }
                    else
                    {
                        high = (Number)thresholdVal;
                    }
                    
                    Number low = null;
                    
                    thresholdVal = mapThresholdValue(lowThreshAttr.getValue(), attrType);
                    if(thresholdVal == null)
                    {
                        continue;
                    }
                    else
                    {
                        low = (Number)thresholdVal;
                    }
                  
                    if(log.isTraceEnabled())
                    {
                        log.trace("MonitorManager: GaugeMonitor HighThreshold = " 
                                  + high + " type: " + 
                                  (high != null ? high.getClass().getName() : "null"));
                        log.trace("MonitorManager: GaugeMonitor LowThreshold = " 
                                  + low + " type: " + 
                                  (low != null ? low.getClass().getName() : "null"));
                    }
                    // Thresholds are removed from the copy because they are applied through
                    // setThresholds here. Otherwise the bulk setAttributes call at the end would
                    // set them again, unconverted.
                    tempList.remove(highThreshAttr);
                    tempList.remove(lowThreshAttr); 
                    server.createMBean(policy.getMonitorClassName(), monitorObjName);

                    if(log.isTraceEnabled())
                    {
                        log.trace("Attempting to set ObservedObject attribute " 
                                  + "on MonitorMBean: " + monitorObjName 
                                  + " value: " + targetObjectName);     
                    }
                    server.setAttribute(monitorObjName, 
                                        new Attribute("ObservedObject", targetObjectName));
                   
                    // setThresholds takes high then low, typed as java.lang.Number. The order of
                    // the arguments must match that signature.
                    if(high != null && low != null)
                    {
                        server.invoke(monitorObjName, 
                                      "setThresholds", 
                                      new Object[] { high, low },
                                      new String[] { "java.lang.Number", "java.lang.Number" });
                    }                    
                }
                else
                if(COUNTER_MONITOR.equals(monitorType))
                {
                    String observedAttr = 
                        (String)getAttribute(tempList, "ObservedAttribute").getValue();
                    String attrType = null;
                    
                    if(observedAttr != null)
                    {
                        try
                        {
                            MBeanInfo targetMbi = server.getMBeanInfo(targetObjectName);
                            
                            MBeanAttributeInfo[] attrs = targetMbi.getAttributes();
                            MBeanAttributeInfo mbai = null;
                            for(int i=0;i < attrs.length;i++)
                            {
                                mbai = attrs[i];
                                if(mbai.getName().equals(observedAttr))
                                {
                                    attrType = mbai.getType();
                                    break;
                                }                                
                            }
                        }
                        catch(IntrospectionException ie)
                        {
                            if(log.isErrorEnabled())
                            {
                                log.error("Caught IntrospectionException", ie);
                            }
                        } 
                    }
                    
                    // Counter policies are not checked for InitThreshold, Offset or Modulus in
                    // applyPolicy. A missing one is simply not set on the monitor.
                    Attribute initThreshAttr = getAttribute(policy.getAttributeList(), "InitThreshold");
                    Attribute offsetAttr = getAttribute(policy.getAttributeList(), "Offset");
                    Attribute modulusAttr = getAttribute(policy.getAttributeList(), "Modulus");
                    
                    Number initThreshold = null;
                    
                    Object thresholdVal = mapThresholdValue(initThreshAttr == null ? null : initThreshAttr.getValue(), attrType);
                    if(initThreshAttr != null && thresholdVal == null)
                    {
                        continue;
                    }
                    else
                    {
                        initThreshold = (Number)thresholdVal;
                    }
               
                    Number offset = null;
                    
                    thresholdVal = mapThresholdValue(offsetAttr == null ? null : offsetAttr.getValue(), attrType);
                    if(offsetAttr != null && thresholdVal == null)
                    {
                        continue;
                    }
                    else
                    {
                        offset = (Number)thresholdVal;
                    }
                    
                    Number modulus = null;
                    
                    thresholdVal = mapThresholdValue(modulusAttr == null ? null : modulusAttr.getValue(), attrType);
                    if(modulusAttr != null && thresholdVal == null)
                    {
                        continue;
                    }
                    else
                    {
                        modulus = (Number)thresholdVal;
                    }
                    
                    if(log.isTraceEnabled())
                    {
                        log.trace("MonitorManager: CounterMonitor InitThreshold = " 
                                  + initThreshold + " type: " +
                                  (initThreshold != null ? initThreshold.getClass().getName() : "null"));
                        log.trace("MonitorManager: CounterMonitor Offset = " 
                                  + offset + " type: " +
                                  (offset != null ? offset.getClass().getName() : "null"));
                        log.trace("MonitorManager: CounterMonitor Modulus = " 
                                  + modulus + " type: " +
                                  (modulus != null ? modulus.getClass().getName() : "null"));
                    }
                    
                    // These three attributes are set individually below, using their converted
                    // values. Removing them keeps the final setAttributes call from resetting them
                    // with the raw policy values.
                    tempList.remove(initThreshAttr);
                    tempList.remove(offsetAttr);
                    tempList.remove(modulusAttr);
                                       
                    server.createMBean(policy.getMonitorClassName(), monitorObjName);

                    if(log.isTraceEnabled())
                    {
                        log.trace("Attempting to set ObservedObject attribute " 
                                  + "on MonitorMBean: " + monitorObjName 
                                  + " value: " + targetObjectName);     
                    }
                    server.setAttribute(monitorObjName, 
                                        new Attribute("ObservedObject", targetObjectName));
                    if(initThreshold != null)
                    {
                        server.setAttribute(monitorObjName,
                                            new Attribute("InitThreshold", initThreshold));
                    }
                   
                    if(offset != null)
                    {
                        server.setAttribute(monitorObjName,
                                            new Attribute("Offset", offset));
                    }
                   
                    if(modulus != null)
                    {
                        server.setAttribute(monitorObjName,
                                            new Attribute("Modulus", modulus));
                    }
                }
                else if(RMA_STRING_MONITOR.equals(monitorType))
                {
                	if(log.isTraceEnabled())
                    {
                        log.trace("MonitorManager: RMA String Monitor()");     
                    }
                	server.createMBean(policy.getMonitorClassName(), monitorObjName);
                  
  
                    if(log.isTraceEnabled())
                    {
                        log.trace("Attempting to set ObservedObject attribute " 
                                  + "on MonitorMBean: " + monitorObjName 
                                  + " value: " + targetObjectName);     
                    }
                   // RMA and other monitor types take their target through an addObservedObject
                   // operation instead of the ObservedObject attribute.
                   server.invoke(monitorObjName,
                                  "addObservedObject", 
                                  new Object[] { targetObjectName },
                                  new String[] { ObjectName.class.getName() } );
                    
                } 
                else if(RMA_GAUGE_MONITOR.equals(monitorType))
                {
                	if(log.isTraceEnabled())
                    {
                        log.trace("MonitorManager: RMA Gauge Monitor()");     
                    }
                	server.createMBean(policy.getMonitorClassName(), monitorObjName);
                  
  
                    if(log.isTraceEnabled())
                    {
                        log.trace("Attempting to set ObservedObject attribute " 
                                  + "on MonitorMBean: " + monitorObjName 
                                  + " value: " + targetObjectName);     
                    }
                    server.invoke(monitorObjName,
                                                         "addObservedObject", 
                                                         new Object[] { targetObjectName },
                                                         new String[] { ObjectName.class.getName() } );
                    
                    		
                }
                else
                {
                    server.createMBean(policy.getMonitorClassName(), monitorObjName);
                    
                    if(log.isTraceEnabled())
                    {
                        log.trace("Attempting to set ObservedObject attribute " 
                                  + "on MonitorMBean: " + monitorObjName 
                                  + " value: " + targetObjectName);     
                    }
                    server.invoke(monitorObjName,
                                                         "addObservedObject", 
                                                         new Object[] { targetObjectName },
                                                         new String[] { ObjectName.class.getName() } );
                    
                }                 
                // The remaining policy attributes are applied last, after the monitor exists and
                // has its observed object. Only after this succeeds is the name recorded as
                // created.
                server.setAttributes(monitorObjName, tempList);
                createdMBeans.add(monitorObjName);
                if(log.isDebugEnabled())
                {
                    log.debug("MonitorManager: Registered a Monitor of type: " 
                              + policy.getMonitorClassName() + " on device: " 
                              + devInfo.getSystemId() + " with ObjectName: " 
                              + monitorObjName.getCanonicalName());
                }
            }
            catch(InstanceAlreadyExistsException iaee)
            {
                String msg = monitorType + "MBean already exists from monitor policy: "  + policy.getId();
                if(log.isErrorEnabled())
                {
                    log.error(msg, iaee);
                }
            }
            catch(InvalidAttributeValueException iave)
            {
                String msg = "MonitorManager: error setting attributes for " + monitorType 
                    + "MBean from monitor policy: "  + policy.getId();
                if(log.isErrorEnabled())
                {
                    log.error(msg, iave);
                }    
            }
            catch(AttributeNotFoundException anfe)
            {
                String msg = "MonitorManager: error setting attributes for " + monitorType 
                    + "MBean from monitor policy: "  + policy.getId();
                if(log.isErrorEnabled())
                {
                    log.error(msg, anfe);
                }   
            }
            catch(InstanceNotFoundException infe)
            {
                String msg = "MonitorManager: error setting attributes for " + monitorType 
                    + "MBean from monitor policy: "  + policy.getId() + ", MBean not found";
                if(log.isErrorEnabled())
                {
                    log.error(msg, infe);
                }   
            }
            catch(MBeanRegistrationException mbre)
            {
                String msg = "Error registering "+ monitorType + "MBean from monitor policy: "  + policy.getId();
                if(log.isErrorEnabled())
                {
                    log.error(msg, mbre);
                }   
            }
            catch(NotCompliantMBeanException ncmbe)
            {
                String msg = monitorType + "MBean from monitor policy: " 
                    + policy.getId() + " not compliant";
                if(log.isErrorEnabled())
                {
                    log.error(msg, ncmbe);
                }   
            }
            catch(ReflectionException re)
            {
                String msg = "Error creating "+ monitorType 
                    + "MBean from monitor policy: "  + policy.getId();
                if(log.isWarnEnabled())
                {
                    log.warn(msg, re);
                }

                // throw a MgmtException if a ClassNotFound error occurred.
                if(re.getCause() instanceof ClassNotFoundException)
                {
                    throw new MgmtException(msg, re.getCause());
                }
            }
            catch(MBeanException mbe)
            {
                String msg = "Error creating "+ monitorType 
                    + "MBean from monitor policy: "  + policy.getId();
                if(log.isErrorEnabled())
                {
                    log.error(msg, mbe);
                }
            }
            catch(IOException ioe)
            {
                String msg = "Communications error creating "+ monitorType 
                    + "MBean from monitor policy: "  +  policy.getId();
                if(log.isErrorEnabled())
                {
                    log.error(msg, ioe);
                }
            }
        }
        
        return (ObjectName[])createdMBeans.toArray(new ObjectName[0]);
    }

    /**
     * Filters out the results from a remote query to remove any MBeans <b>not</b> of 
     * the class name specified in the given MonitorPolicy.
     * @param queryResult
     * @param policy
     */
    private void filterByMBeanClassName(Set queryResult, MonitorPolicy policy, MBeanServerConnection server)
    {
        
        // A null, "*" or empty class name means no class filter, and the result set is left
        // unchanged.
        if(policy == null || policy.getMbeanClassName() == null 
                   || "*".equals(policy.getMbeanClassName())
                   || "".equals(policy.getMbeanClassName()))
        {
            if(log.isDebugEnabled())
            {
                log.debug("No MBean Class Name supplied");
            }
            return;
        }
            
        if(queryResult == null || queryResult.size() == 0)
        {
            if(log.isDebugEnabled())
            {
                log.debug("No MBeans to filter");
            }
            return;
        }
        
        String className = policy.getMbeanClassName();
        if(log.isTraceEnabled())
        {
            log.trace("MBean Class: " + className);
        }
        
        ObjectName current = null;
        boolean logErrorOnce = false;
        
        for(Iterator iter = queryResult.iterator();iter.hasNext();)
        {
            current = (ObjectName)iter.next();
        
            // Entries are removed through the iterator, changing the caller's set in place. MBeans
            // whose class cannot be checked are kept.
            try
            {
                if(!server.isInstanceOf(current, className))
                {
                    iter.remove();
                }
            }
            catch(InstanceNotFoundException infe)
            {
                if(log.isWarnEnabled())
                {
                    log.warn("Instance not found: " + current, infe);
                }
            }
            catch(IOException ioe)
            {
                // Only the first communication error is logged, so an agent going down does not
                // flood the log.
                if(!logErrorOnce && log.isErrorEnabled())
                {
                    logErrorOnce = true;
                    log.error("IOException, msg: " + ioe.getMessage(), ioe);
                }
                // otherwise ignore remaining - this error may occur while trying to apply a 
                // policy to a device that's shutting down.
            }
        }
    }
    
    /**
     * Retrieves the <code>Attribute</code> with the given attribute name
     * from the given list of attributes (returned as a <code>AttributeList</code>).
     * @param list the Attribute list to search through
     * @param name the name of the attribute to search for
     * @return the <code>Attribute</code> from the given list with the given name,
     * <code>null</code> if the attribute cannot be found in the list.
     */
    private Attribute getAttribute(AttributeList list, String name)
    {
        Iterator iter = list.iterator();
        Attribute attr = null;
        
        while(iter.hasNext())
        {
            attr = (Attribute)iter.next();
            // The first attribute with the name wins; null entries in the list are skipped.
            if(attr != null && attr.getName().equals(name))
            {
                return attr;
            }
        }
        return null;
    }

    /**
     * Creates a proxy to the RemoteServerPoolMBean on the Master Agent.
     */
    private void createRemoteServerPoolProxy() 
    {
        if(log.isTraceEnabled())
        {
            log.trace("MonitorManager attempting to connect to RemoteServerPoolMBean");
        }
        // The proxy points to the "RemoteServerPool" MBean on the local server and is kept for
        // later calls.
        remotePoolProxy = (RemoteServerPoolMBean)
			MgmtUtils.createMBeanProxy(mbs, 
                                           "RemoteServerPool", 
                                           com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean.class);
    }
    
    /**
     * Creates an ObjectName for a monitor MBean using the 
     * information given to this method.
     * 
     * @param monitorType the type of monitor being created.
     * @param policyId the ID of the MonitorPolicy creating the monitor.
     * @param defaultDomain the default domain of the MgmtAgent which the monitor will be run on.
     * @param instanceNum the instance number of the monitor being created.
     * @return <code>ObjectName</code> representation of the monitor
     * @throws MalformedObjectNameException if the formed ObjectName for the 
     * MonitorMBean is malformed
     */
    private ObjectName createMonitorObjectName(String monitorType,
                                               String policyId, 
                                               String defaultDomain,
                                               int instanceNum)
                throws MalformedObjectNameException
    {
        Hashtable keyProps = new Hashtable();
        // The Id key joins type, policy Id and instance number with underscores.
        // checkAndStartMonitor later looks the monitor up by this Id.
        keyProps.put("Id", getObjNameId(monitorType, policyId, instanceNum));
        keyProps.put(OBJ_NAME_MONITOR_TYPE_KEY, monitorType);
        keyProps.put(OBJ_NAME_POLICY_ID_KEY, policyId);
        keyProps.put(OBJ_NAME_INSTANCE_NUM_KEY, Integer.toString(instanceNum));
        keyProps.put(OBJ_NAME_ORIGINATOR_KEY, maDevInfo.getSystemId());
        keyProps.put("SIFMBean", Boolean.TRUE.toString());
        keyProps.put("SIFComponent", "MGMT");
        
        ObjectName monitorObjName = null;
        
        try
        {            
            // The Originator key holds this manager's system Id. Together with InstanceNum it
            // keeps names distinct when monitors from several agents share a domain.
            monitorObjName = new ObjectName(defaultDomain, keyProps);
            // Names in "masteragent" are passed through ObjectNameFactory. If the factory fails,
            // the partially built name is returned as is.
            if("masteragent".equals(defaultDomain))
            {
                // master agent names are completed by the ObjectNameFactory
                monitorObjName =
                        ObjectNameFactory.getInstance().createObjectName(monitorObjName);
            }
        }
        catch(MalformedObjectNameException mone)
        {
            String msg = "Malformed ObjectName for " + monitorType 
            + "MBean from monitor policy: " + policyId; 
            if(log.isErrorEnabled())
            {
                log.error(msg, mone);
            }
            throw mone;
        }
        catch(MgmtException me)
        {
            if(log.isErrorEnabled())
            {
                log.error("Error obtaining ObjectNameFactory", me);
            }
        }
        
        return monitorObjName;
    }
    
    /**
     * Creates an ID string cocenatenating the given values for creating 
     * an id for monitor MBeans.
     * @param monitorType the monitor type
     * @param policyId the ID of the monitor policy associated with the monitor
     * @param instanceNum the instance number of the monitor
     * @return the ID string for the monitor instance
     */
    private String getObjNameId(String monitorType, String policyId, int instanceNum)
    {
        StringBuffer id = new StringBuffer(monitorType);
        id.append('_').append(policyId);
        id.append('_').append(instanceNum);
        return id.toString();
    }
    
    /**
     * Method for mapping an object value into the data type given by
     * a class name.  Values for byte, char, double and float types are
     * returned unchanged; signed and unsigned CIM integer types
     * (i.e. javax.wbem.cim.UnsignedInt8) are mapped from the other.
     * 
     * @param value the value to map
     * @param attrType the class name of the type to map the given object to
     * @return the given value mapped into correct type, <code>null</code> if
     * <code>value</code> or <code>attrType</code> are <code>null</code>
     * or the two types cannot be mapped.
     */
    final static Object mapThresholdValue(Object value, String attrType)
    {
        // A null value or unknown attribute type means the threshold cannot be converted, and
        // callers skip that target.
        if(value == null || attrType == null)
        {
            return null;
        }
        
        String valType = value.getClass().getName();
        
        try
        {
            // check for exact mapping here as a performance improvement
            if(valType.equals(attrType))
            {
                return value;
            }
            else 
            if(attrType.equals(byte.class.getName())
               || attrType.equals(Byte.class.getName()))
            {
                return value;
            } 
            else
            if(attrType.equals(char.class.getName())
               || attrType.equals(Character.class.getName()))
            {
                return value;
            }
            else
            if(attrType.equals(double.class.getName())
               || attrType.equals(Double.class.getName()))
            {
                return value;
            }
            else
            if(attrType.equals(float.class.getName())
               || attrType.equals(Float.class.getName()))
            {
                return value;
            }
            
            // map between unsigned/signed CIM type
            if( ((valType.equals(UnsignedInt8.class.getName()))
                             && (attrType.equals(Short.class.getName())))
                       || attrType.equals(short.class.getName()))
            {
                // A non-Number value here throws ClassCastException, which this method does not
                // catch.
                return new Short(((Number)value).shortValue());
            }
            else      
            if(( (valType.equals(UnsignedInt16.class.getName()))
                             && (attrType.equals(Integer.class.getName())) )
                       || attrType.equals(int.class.getName()))
            {
                return new Integer(((Number)value).intValue());
            }
            else
            if( ((valType.equals(UnsignedInt32.class.getName()))
                    && (attrType.equals(Long.class.getName()))
                 || attrType.equals(long.class.getName())))
            {            
                return new Long(((Number)value).longValue());
            }
            else
            if( ((valType.equals(UnsignedInt64.class.getName()))
                    && (attrType.equals(Long.class.getName()))))
            {            
                return new Long(((Number)value).longValue());
            }
            else
                
            if( ((valType.equals(Short.class.getName()))
                    && (attrType.equals(UnsignedInt8.class.getName())) ))
            {
                return new UnsignedInt8((((Number)value).shortValue()));
            }
            else
            if( ((valType.equals(Integer.class.getName()))
                    && (attrType.equals(UnsignedInt16.class.getName())) ))
            {
                return new UnsignedInt16(((Number)value).intValue());
            }
            else
            if(( (valType.equals(Long.class.getName()))
                    && (attrType.equals(UnsignedInt32.class.getName()))))
            {            
                return new UnsignedInt32(((Number)value).longValue());
            }
            else
            if(( (valType.equals(Long.class.getName()))
                    && (attrType.equals(UnsignedInt64.class.getName()))))
            {            
                // UnsignedInt64 is built from the decimal string of the Long value, rather than
                // from a numeric value.
                return new UnsignedInt64((((Number)value).toString()));
            }

            if(log.isInfoEnabled())
            {
                log.info("Unable to map value: " + value + " type: " 
                    + valType + " to attribute type: " + attrType);
            }
            
            return null;
        }
        catch(IllegalArgumentException iae)
        {
                if(log.isInfoEnabled())
                {
                    log.info("Unable to map value: " + value + " type: " 
                             + valType + " to attribute type: " + attrType);
                }    
                return null;
        }
    }

}
