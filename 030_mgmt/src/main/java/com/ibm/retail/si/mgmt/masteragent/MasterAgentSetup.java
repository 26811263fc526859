/*
 * Builds and tears down the master agent's set of management MBeans on the agent's JMX MBean
 * server. The constructor computes most ObjectNames up front, mostly by parsing a base name and
 * passing it through the agent's object name factory. startup then registers each MBean,
 * subscribes the monitor manager to the notification control, and registers and starts the health
 * MBean. shutdown stops the health MBean and unregisters each name, and one started flag guards
 * both directions so repeated calls do nothing. Most registration failures are logged and skipped
 * so the remaining MBeans still come up, but a failure creating the credential encoder or
 * registering the health MBean fails startup with a MgmtException.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtAgentSetup;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtJVMEnvironment;
import com.ibm.retail.si.mgmt.MgmtMasterHealth;
import com.ibm.retail.si.mgmt.MgmtSoftwareInventory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.capture.DataCaptureManager;
import com.ibm.retail.si.mgmt.capture.DataCaptureManagerMBean;
import com.ibm.retail.si.mgmt.capture.GenericLogCaptureMBean;
import com.ibm.retail.si.mgmt.capture.RMADataCaptureMBean;
import com.ibm.retail.si.mgmt.cim.CIMAdapter;
import com.ibm.retail.si.mgmt.cli.RMACLIServer;
import com.ibm.retail.si.mgmt.eventcontrol.EventControl;
import com.ibm.retail.si.mgmt.ext4690.ControllerStatusManager;
import com.ibm.retail.si.mgmt.ext4690.ControllerStatusManagerMBean;
import com.ibm.retail.si.mgmt.inv.XMLSoftwareInventory;
import com.ibm.retail.si.mgmt.logging.MgmtLoggingCtrlMBean;
import com.ibm.retail.si.mgmt.monitor.MonitorManager;
import com.ibm.retail.si.mgmt.notifications.MgmtNotificationControl;
import com.ibm.retail.si.mgmt.power.PowerManagement;
import com.ibm.retail.si.mgmt.power.PowerManagementMBean;
import com.ibm.retail.si.mgmt.power.WakeOnLANControl;
import com.ibm.retail.si.mgmt.power.WakeOnLANControlMBean;
import com.ibm.retail.si.mgmt.remote.DefaultRMACredentialEncoder;
import com.ibm.retail.si.mgmt.remote.RMACredentialEncoder;
import com.ibm.retail.si.mgmt.remote.RemoteClassLoaderHelper;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyClient;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyDraft;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyDraftMBean;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMaster;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyRegistryHistory;
import com.ibm.retail.si.mgmt.swdist.pkgdist.RMASWPackageDistributor;
import com.ibm.retail.si.mgmt.util.RMATaskSchedulerMBean;
import com.ibm.retail.si.mgmt.xfer.FileTransfer;
import com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServer;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.NotificationFilterSupport;
import javax.management.ObjectName;
import javax.management.RuntimeOperationsException;
import javax.management.StandardMBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MasterAgentSetup is responsible for the instantiation and initial setup of the MasterAgent service. On 
 * startup, it registers the Master Agent MBeans, adds the MonitorManager as a notification listener
 * of the NotificationControl MBean and registers and starts the MgmtMasterHealth MBean.
 */
public class MasterAgentSetup implements MgmtAgentSetup 
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Agent whose MBean server, configuration, device info, authorization list and object name
	 * factory the registration steps draw on; it is assigned in the constructor before
	 * initObjectNames, which needs its factory.
	 */
	private MgmtAgent masterAgent = null;
	/**
	 * Set at the start of startup and cleared at the end of shutdown's unregistering, so each
	 * direction runs at most once per cycle.
	 */
	private boolean started = false;
	private static Log log = LogFactory.getLog(MasterAgentSetup.class);
	
	/**
	 * Name fields are filled by initObjectNames from the constructor and stay null when building
	 * that name failed; registerMBean then refuses the null name and logs an error instead of
	 * registering.
	 */
	private javax.management.ObjectName remoteClassLoaderHelperName;  
	private javax.management.ObjectName rmaCliName;  
	private javax.management.ObjectName inventoryName;  
	private javax.management.ObjectName jvmEnvironmentName;  
	private javax.management.ObjectName loggingControlName;  
	private javax.management.ObjectName notificationCtrlName;  
	private javax.management.ObjectName remoteConnectorName;
	private javax.management.ObjectName remoteServerPoolName;
	private javax.management.ObjectName proxyManagerName;  
	private javax.management.ObjectName monitorManagerName;  
	private javax.management.ObjectName swPolicyMasterName;
	private javax.management.ObjectName packageDistributorOn;
	private javax.management.ObjectName discoveryName;
	private javax.management.ObjectName fileTransferName;
	private javax.management.ObjectName rmaXferSrvrName;
	private javax.management.ObjectName dataCaptureMgrName;
	private javax.management.ObjectName eventControlName;
	private javax.management.ObjectName genericCaptureName;
	private javax.management.ObjectName rmaCaptureName;
	private javax.management.ObjectName cimAdapterName;
	private javax.management.ObjectName swpClientName;  
	private javax.management.ObjectName taskSchedName;
	private javax.management.ObjectName contStatusName;
	private javax.management.ObjectName rmaInventoryName;
	private javax.management.ObjectName powerMgmtName;
	private javax.management.ObjectName wolCtrlName = null;
	/**
	 * Unlike the other names, these two are built only inside registerMBeans, after the policy
	 * master MBean was created, so they stay null if startup never reached that step;
	 * unregisterMBeans checks them for null.
	 */
	private javax.management.ObjectName swPolicyDraftName = null;
	private javax.management.ObjectName swPolicyHistoryName = null;
	
	/**
	 * Health MBean passed in by the creator; its device info seeds the remote server pool, and it
	 * is registered under discoveryName and started as the last startup step.
	 */
	private MgmtMasterHealth healthInstance = null;
	
	/**
	 * Package-private; the agent must be stored before initObjectNames runs, because nearly every
	 * name is passed through masterAgent's object name factory.
	 */
	MasterAgentSetup(MgmtAgent agent, MgmtMasterHealth healthInst)
		{
		masterAgent = agent;
		healthInstance = healthInst;
		initObjectNames();
		}
	
	//@see com.ibm.retail.si.mgmt.MgmtAgentSetup#isStarted()
	public boolean isStarted()
		{
		return started;
		}

	//@see com.ibm.retail.si.mgmt.MgmtAgentSetup#startup()
	public void startup() throws MgmtException
		{
		// The flag is set before any work, so a second call returns without registering twice. The
		// order of the three steps matters: the listener step finds the notification control and
		// monitor manager by name, so they must already be registered, and the health MBean comes
		// last.
		if (!isStarted())
			{
			started = true;
			registerMBeans();
			addNotificationListeners();
			registerHealthInstance();
			}
		}

	//@see com.ibm.retail.si.mgmt.MgmtAgentSetup#shutdown()
	public void shutdown() throws MgmtException
		{
		// set shutdown flag in agent
		MgmtAgentFactory.setShutDownFlag();

		// MgmtAgentFactory's shutdown flag is set even when startup never ran; only the
		// unregistering depends on started, and the flag is cleared afterwards so a later startup
		// call is not skipped.
		if (isStarted())
			{
			unregisterMBeans();
			started = false;
			}
		
		}

	/**
	 * Creates and registers each master agent MBean in a fixed order. registerMBean reports
	 * failure by returning false instead of throwing, and most constructors' MgmtException is
	 * caught and logged, so one failing MBean does not stop the others. Creating the credential
	 * encoder is the one step here that rethrows, abandoning every later registration.
	 */
	private void registerMBeans() throws MgmtException 
		{
		//
		// Register RMA Remote Class Loader Helper
		//
		RemoteClassLoaderHelper rclh = new RemoteClassLoaderHelper(); 
		// The helper's name is in the generalagent domain and was built without the object name
		// factory.
		if (!registerMBean(rclh, remoteClassLoaderHelperName))
			{
			if (log.isWarnEnabled())
				log.warn("RemoteClassLoaderMBean not registered with Master Agent");
			}
		
		//
		// Register RMA CLI Server if this is running as a Service Agent
		//
		if (MgmtAgentFactory.isServiceAgent())
			{
			// Created only when MgmtAgentFactory reports a service agent; otherwise rmaCliName is
			// never registered, and its unregister at shutdown fails quietly with
			// InstanceNotFoundException.
			RMACLIServer rmaCliServer = new RMACLIServer(masterAgent.getAgentConfiguration());
			if (!registerMBean(rmaCliServer, rmaCliName))
				{
				if (log.isWarnEnabled())
					log.warn("RMACLIServerMBean not registered with Master Agent");
				}
			}
		
		// Create and register the Master Agent event controller
		try
			{
			MasterAgentEventControlFilter maEventFilter = new MasterAgentEventControlFilter();
			
			// The event controller receives the master agent's own filter along with the agent
			// configuration and device info; a MgmtException from its constructor is logged and
			// the sequence continues.
			EventControl maEventCtrl = new EventControl(maEventFilter, 
					masterAgent.getAgentConfiguration(), masterAgent.getDeviceInfo());
			
			if (!registerMBean(maEventCtrl, eventControlName))
				{
				if (log.isWarnEnabled())
					log.warn("Master Agent EventControlMBean not registered with Master Agent ");
				}
			}
		catch (MgmtException me)
			{
			if (log.isWarnEnabled())
				log.warn("Caught MgmtException creating Master Agent EventControlMBean", me);
			}
		
		//
		// Register our MgmtNotificationControl
		//
		try
			{
			// Registered before the monitor manager; addNotificationListeners later subscribes the
			// monitor manager to this MBean through notificationCtrlName.
			MgmtNotificationControl notificationCtrl = new MgmtNotificationControl();
			if (!registerMBean(notificationCtrl, notificationCtrlName))
				{
				if (log.isWarnEnabled())
					log.warn("MgmtNotificationControl not registered with MasterAgent");
				} 
			}
		catch (MgmtException me)
			{
			if (log.isWarnEnabled())
				log.warn("Error instantiating MgmtNotificationControlMBean ", me);
			}
		//
		// Register our RemoteServerPool
		//
		RemoteServerPool remoteServerPool = new RemoteServerPool(masterAgent, healthInstance);
		// The pool starts with one entry for the local device: the health instance's device info
		// and the local MBean server, with null for the second argument. The same pool object is
		// then handed to ProxyManager and RemoteConnector, so all three share its state, even if
		// the pool's own registration below returns false.
		remoteServerPool.addRemoteServer(healthInstance.getDeviceInfo(), null, masterAgent.getMBeanServer());

		if (!registerMBean(remoteServerPool, remoteServerPoolName)) 
			{
			if (log.isWarnEnabled())
				log.warn("RemoteServerPoolMBean not registered with MasterAgent");
			} 
		
		//
		// Register the ProxyManager MBean
		//
        ProxyManager proxyManager = new ProxyManager(healthInstance, remoteServerPool);
        // Built from the health instance and the shared pool; RemoteConnector below is given this
        // same instance whether or not its registration succeeded.
        if (!registerMBean(proxyManager, proxyManagerName))
        	{
        	if (log.isWarnEnabled())
        		log.warn("Error initializing MasterAgent ProxyManagerMBean");
        	}

		// Unlike the other steps, any exception creating the encoder is wrapped in MgmtException
		// and thrown, so startup stops here: the MBeans above stay registered and those below are
		// never created.
		RMACredentialEncoder encoder = null;
		try
		{
		  encoder = new DefaultRMACredentialEncoder();
		} catch (Exception e)
		{
			throw new MgmtException(e);
		}
        //
        // Register our remote connector
        //
        RemoteConnector remoteConnector = new RemoteConnector(healthInstance, remoteServerPool, proxyManager, masterAgent.getAgentAuthList(), encoder);
        // RemoteConnector combines the pool, proxy manager, agent authorization list and encoder;
        // it is registered even when earlier registrations returned false, since those objects
        // exist either way.
        if (!registerMBean(remoteConnector, remoteConnectorName)) 
        	{
        	if (log.isWarnEnabled())
        		log.warn("RemoteConnectorMBean not registered with MasterAgent");
            } 
        
        //
        // Register the FileTransferMBean
        //
        FileTransfer fileXfer = new FileTransfer();
        if (!registerMBean(fileXfer, fileTransferName))
        	{
        	if (log.isWarnEnabled())
        		log.warn("FileTransferMBean not registered with MasterAgent");
        	}
        
        //
        // Register the RMAFileTransferServerMBean
        //
        RMAFileTransferServer xferServer = new RMAFileTransferServer(masterAgent.getAgentAuthList(), null);
        // The transfer server gets the same agent authorization list as RemoteConnector, with null
        // as its second constructor argument.
        if (!registerMBean(xferServer, rmaXferSrvrName))
        	{
        	if (log.isWarnEnabled())
        		log.warn("Error initializing RMAFileTransferServerMBean");
        	}
        
        /* 
         * Register the Monitor Manager MBean
         */
        MonitorManager monitorManager = new MonitorManager(masterAgent);
        // Must be registered under monitorManagerName, since addNotificationListeners names it as
        // the listener rather than passing the object.
        if (!registerMBean(monitorManager, monitorManagerName))
        	{
        	if (log.isWarnEnabled())
        		log.warn("Error initializing MasterAgent MonitorManagerMBean");
        	}
       
        //
        // Add software policy master MBean to the master agent
        //
		try 
			{
            // A MgmtException from the policy master constructor jumps to the second catch and
            // skips the draft and registry history MBeans as well, leaving their names null.
            MgmtSWPolicyMaster swPolicyMaster = new MgmtSWPolicyMaster(masterAgent);
        	if (!registerMBean(swPolicyMaster, swPolicyMasterName))
        		{
        		if (log.isWarnEnabled())
        			log.warn("Error registering MgmtSWPolicyMasterMBean");
        		}
            // The console's views of the policies: drafts, and registry with history
            MgmtSWPolicyDraft swPolicyDraft = new MgmtSWPolicyDraft(masterAgent.getMBeanServer());
            // The draft's name is built here from a fixed base name through the factory, not in
            // initObjectNames; a JMException from parsing it or from wrapping the draft lands in
            // the first catch.
            swPolicyDraftName = masterAgent.getObjectNameFactory().createObjectName(new javax.management.ObjectName(
                    "masteragent:Plugin=SWDIST,Id=MgmtSWPolicyDraft"), "MGMT", null, null);
            // StandardMBean exposes the draft through the MgmtSWPolicyDraftMBean interface. The
            // boolean results of this and the next registration are ignored, so a failure is only
            // logged inside registerMBean.
            registerMBean(new StandardMBean(swPolicyDraft, MgmtSWPolicyDraftMBean.class), swPolicyDraftName);
            swPolicyHistoryName = masterAgent.getObjectNameFactory().createObjectName(new javax.management.ObjectName(
                    "masteragent:Plugin=SWDIST,Id=MgmtSWPolicyRegistryHistory"), "MGMT", null, null);
            // The history MBean is the object returned by MgmtSWPolicyRegistryHistory.instance(),
            // not one created here.
            registerMBean(MgmtSWPolicyRegistryHistory.instance(), swPolicyHistoryName);
			}
		catch (javax.management.JMException e)
			{
			if (log.isWarnEnabled())
				log.warn("Error registering the MgmtSWPolicyDraft and MgmtSWPolicyRegistryHistory MBeans", e);
			}
		catch (MgmtException e) 
			{
			if (log.isWarnEnabled())
				log.warn("Error creating MgmtSWPolicyMasterMBean", e);
			}
		
		//
		// Register the package distributor
		//
		try 
			{
			// The package distributor gets the agent configuration and device info; a
			// MgmtException from its constructor is logged and skipped.
			RMASWPackageDistributor pkgDist = 
				new RMASWPackageDistributor(masterAgent.getAgentConfiguration(), masterAgent.getDeviceInfo());
			if (!registerMBean(pkgDist, packageDistributorOn))
				{
				if (log.isWarnEnabled())
					log.warn("Error registering RMASWPackageDistributorMBean");
				}
			}
		catch (MgmtException e) 
			{
			if (log.isWarnEnabled())
				log.warn("Error creating RMASWPackageDistributorMBean", e);
			}
		
		// 	Create and register MBean for Data Capture Manager
		try {
			// The data capture manager is built from the agent configuration; its name carries the
			// extra MBeanType and Plugin keys set in initObjectNames.
			DataCaptureManagerMBean dataCaptureMgrMBean = new DataCaptureManager(masterAgent.getAgentConfiguration());
			if (!registerMBean(dataCaptureMgrMBean, dataCaptureMgrName))
			{
				if (log.isWarnEnabled())
					log.warn("DataCaptureManagerMBean not registered with MasterAgent");
			}
		} catch (MgmtException e) {
			if (log.isWarnEnabled())
				log.warn("Error creating DataCaptureManagerMBean", e);
		}
       
		//
		// Register Software Inventory MBean for the SI Management Solution code
		//
		try
			{
			// Inventory entry for this management code, filled from
			// com.ibm.retail.si.mgmt.Version; this block catches any Exception, not only
			// MgmtException, and logs it.
			if (!registerMBean(new MgmtSoftwareInventory(com.ibm.retail.si.mgmt.Version.getManufacturer(), 
				com.ibm.retail.si.mgmt.Version.getProductName(),
				com.ibm.retail.si.mgmt.Version.getProductName(),
				com.ibm.retail.si.mgmt.Version.getVersion(),
				com.ibm.retail.si.mgmt.Version.getMajorVersion(),
				com.ibm.retail.si.mgmt.Version.getMinorVersion(),
				com.ibm.retail.si.mgmt.Version.getMaintenanceLevel(),
				com.ibm.retail.si.mgmt.Version.getMaintenanceLevel()), inventoryName))
				{
				if (log.isWarnEnabled())
					log.warn("SI Mgmt Inventory MBean not registered with Master Agent");
				}
			}
		catch (Exception e)
			{
			if (log.isWarnEnabled())
				log.warn("Error registering SI Mgmt Inventory MBean", e);
			}
		
		//
		// Register XMLSoftwareInventory MBean for MgmtAgent
		//
		try
			{
			// The inventory XML is RMAInventory.xml under the rma.home system property, or under
			// the current directory when the property is unset; XMLSoftwareInventory receives the
			// absolute path of that file.
			String rmaHome = System.getProperty("rma.home", ".");
			RMAFile rmaInvXml = new RMAFile(rmaHome, "RMAInventory.xml");
			XMLSoftwareInventory rmaInventory = new XMLSoftwareInventory(rmaInvXml.getAbsolutePath());
			
			if (!registerMBean(rmaInventory, rmaInventoryName))
				{
				if (log.isWarnEnabled())
					log.warn("RMA Inventory MBean not registered with Master Agent");
				}
			}
		catch (Exception e)
			{
			if (log.isWarnEnabled())
				log.warn("Error registering RMA Inventory MBean: " + e.getMessage(), e);
			}
		
		//
		// Register JVM Environment MBean
		//
		if (!registerMBean(new MgmtJVMEnvironment(), jvmEnvironmentName))
			{
			if(log.isWarnEnabled())
				log.warn("MgmtJVMEnvironmentMBean not registered with MasterAgent");
			}

		// Generic log capture and RMA data capture are created without arguments and registered
		// under names of SIFType DataCapture.
		GenericLogCaptureMBean genCapture = new GenericLogCaptureMBean();
		if (!registerMBean(genCapture, genericCaptureName))
			{
			if(log.isWarnEnabled())
				log.warn("GenericLogCaptureMBean not registered with MasterAgent");
			}

		
		
		//
		// Register Logging Control MBean
		//
		try
			{
			// Logging control receives the whole agent; a MgmtException from its constructor is
			// logged and the sequence continues.
			MgmtLoggingCtrlMBean loggingControl = new MgmtLoggingCtrlMBean(masterAgent);
			if (!registerMBean(loggingControl, loggingControlName))
				{
				if(log.isWarnEnabled())
					log.warn("MgmtLoggingCtrlMBean not registered with MasterAgent");
				} 
			}
		catch (MgmtException me)
			{
			if (log.isWarnEnabled())
				log.warn("Error instantiating MgmtLoggingControlMBean ", me);
			}


		//
		// Register RMADataCapture MBean
		//
		if (!registerMBean(new RMADataCaptureMBean(), rmaCaptureName))
			{
			if(log.isWarnEnabled())
				log.warn("RMADataCaptureMBean not registered with MasterAgent");
			}

		//
		// Register CIMAdapterMBean for the MgmtAgent
		//
		CIMAdapter cimAdapter = new CIMAdapter(masterAgent.getAgentConfiguration(), masterAgent.getObjectNameFactory());
		if (!registerMBean(cimAdapter, cimAdapterName))
			{
			if (log.isWarnEnabled())
				log.warn("CIMAdapterMBean not registered with MasterAgent");
			}

        //
        // Register the SW Policy Client MBean
        //
        try
            {
            // The policy client gets the device info and configuration; a MgmtException from its
            // constructor is logged and skipped.
            if (!registerMBean(new MgmtSWPolicyClient(masterAgent.getDeviceInfo(), masterAgent.getAgentConfiguration()), swpClientName))
                {
                if (log.isWarnEnabled())
                    log.warn("MgmtSWPolicyClientMBean not registered with MasterAgent");
                }
            }
        catch (MgmtException me)
            {
            if (log.isWarnEnabled())
                log.warn("Error instantiating MgmtSWPolicyClientMBean", me);
            }
        
		/* 
		 * Register the RMATaskSchedulerMBean
		 */
		RMATaskSchedulerMBean taskSchedMBean = new RMATaskSchedulerMBean();
		// The task scheduler takes no arguments; a false result is only logged.
		if (!registerMBean(taskSchedMBean, taskSchedName))
			{
			if (log.isWarnEnabled())
				log.warn("RMATaskSchedulerMBean not registered with MasterAgent");
			}
		
        /* 
         * Register the ControllerStatusManagerMBean
         */
        ControllerStatusManagerMBean contStatusMBean = new ControllerStatusManager();
        // The controller status manager's name uses component 4690 rather than MGMT.
        if (!registerMBean(contStatusMBean, contStatusName))
            {
            if (log.isWarnEnabled())
                log.warn("ControllerStatusManagerMBean not registered with MasterAgent");
            }
		
		/* 
		 * Register the PowerManagementMBean
		 */
		PowerManagementMBean powerMgmt = new PowerManagement(masterAgent.getDeviceInfo());
		// Power management receives the device info and wake-on-LAN control receives the agent
		// configuration; both are the last MBeans registered before the listener step.
		if (!registerMBean(powerMgmt, powerMgmtName))
			{
			if (log.isWarnEnabled())
				log.warn("PowerManagementMBean not registered with MasterAgent");
			}
		
		/* 
		 * Register the WakeOnLANControlMBean
		 */
		WakeOnLANControlMBean wolCtrl = new WakeOnLANControl(masterAgent.getAgentConfiguration());
		
		if (!registerMBean(wolCtrl, wolCtrlName))
			{
			if (log.isWarnEnabled())
				log.warn("WakeOnLANControlMBean not registered with MasterAgent");
			}

		}
	
	/**
	 * Subscribes the MonitorManager MBean to the notification control by ObjectName, so the MBean
	 * server delivers matching notifications to whatever MBean is registered under
	 * monitorManagerName. When the agent is not started it returns with an info message, matching
	 * the check in registerMBean.
	 */
	private void addNotificationListeners()
		{	
		if (!masterAgent.isAgentStarted())
			{
			if (log.isInfoEnabled())
				log.info("Master Agent not running, not adding notification listeners");
			return;
			}

		MBeanServer mbServer = masterAgent.getMBeanServer();
		try
			{
			//
			// Add the Monitor Manager as a notification listener of the
			// MgmtNotificationController for proxy and event control
			// listener notifications
			//
			NotificationFilterSupport monMgrFilter = new NotificationFilterSupport();
			// NotificationFilterSupport matches by type prefix, so each of these three entries
			// also passes any type that begins with it; every other notification type is dropped
			// before reaching the monitor manager.
			monMgrFilter.enableType("proxy.listener.added");
			monMgrFilter.enableType("eventctrl.listener.added.type");
			monMgrFilter.enableType("eventctrl.listener.removed.type");
			
			// The handback is null. If either MBean failed to register, this throws
			// InstanceNotFoundException, which is only logged, so startup continues without the
			// subscription.
			mbServer.addNotificationListener(
										notificationCtrlName, 
										monitorManagerName,
										monMgrFilter,
										null);
			}
		catch (InstanceNotFoundException infe)
			{
			if (log.isWarnEnabled())
				log.warn("MBean not found adding the MonitorManagerMBean as a notification listener " +
						"to the MgmtNotificationCtrlMBean: ", infe);
			}
		}
	
	/**
	 * @throws MgmtException
	 */
	private void registerHealthInstance() throws MgmtException
		{
		// Unlike registerMBean, every registration failure here is wrapped in MgmtException and
		// thrown, so startup fails when the health MBean cannot be registered. When the agent is
		// not started it returns quietly without registering or starting it.
		if (!masterAgent.isAgentStarted())
			{
			if (log.isInfoEnabled())
				log.info("Master Agent not running, not registering MgmtMasterHealthMBean");
			return;
			}
	
		try
			{
			MBeanServer mbServer = masterAgent.getMBeanServer();
			// Registered directly on the MBean server rather than through registerMBean, so the
			// exceptions below are rethrown instead of logged.
			mbServer.registerMBean(healthInstance, discoveryName);
			
			//
			// Start the health instance once it is registered
			//
			healthInstance.start();
			// start follows registration, so the health MBean is only started once it is reachable
			// by name; any registration exception is thrown before start is called.
			if (log.isTraceEnabled())
				log.trace("MgmtMasterHealthMBean Started");
			} 
		catch (NotCompliantMBeanException ncmbe)
			{
			throw new MgmtException("MgmtMasterHealthMBean not compliant", ncmbe);
			} 
		catch (InstanceAlreadyExistsException iaee)
			{
			throw new MgmtException("MgmtMasterHealthMBean instance already exists", iaee);
			} 
		catch (MBeanRegistrationException mbre)
			{
			throw new MgmtException("Error registering MgmtMasterHealthMBean", mbre);
			}
		catch (RuntimeOperationsException roe)
			{
			throw new MgmtException("Error registering MgmtMasterHealthMBean", roe);
			}
		}
	
		
	/**
	 * Stops the health MBean before removing its registration, the reverse of
	 * registerHealthInstance, then unregisters every other name. Each unregisterMBean call is
	 * independent and returns false rather than throwing, so one missing MBean does not stop the
	 * rest.
	 */
	private void unregisterMBeans() 
		{
		//
		// Stop and unregister the MgmtMasterHealthMBean
		//
		healthInstance.stop();
		unregisterMBean(discoveryName);
		
		// Unregister all other Master MBeans
		//
		unregisterMBean(notificationCtrlName);		
		unregisterMBean(cimAdapterName);
		unregisterMBean(monitorManagerName);
		unregisterMBean(contStatusName);
		//
		// Unregister MgmtSwPolicyMaster MBean
		//
		unregisterMBean(swPolicyMasterName);
		unregisterMBean(packageDistributorOn);
		unregisterMBean(dataCaptureMgrName);
		unregisterMBean(rmaCaptureName);
		unregisterMBean(genericCaptureName);
		unregisterMBean(fileTransferName);
		unregisterMBean(rmaXferSrvrName);
		unregisterMBean(proxyManagerName);		
		unregisterMBean(remoteConnectorName);
		unregisterMBean(remoteServerPoolName);		
		unregisterMBean(eventControlName);
		unregisterMBean(jvmEnvironmentName);
		unregisterMBean(inventoryName);
		unregisterMBean(rmaInventoryName);
		unregisterMBean(loggingControlName);
		unregisterMBean(remoteClassLoaderHelperName);
		unregisterMBean(taskSchedName);
		unregisterMBean(rmaCliName);
		unregisterMBean(swpClientName);
		unregisterMBean(powerMgmtName);
		unregisterMBean(wolCtrlName);
		// These two names are null unless registerMBeans reached the policy draft step, so they
		// are checked before unregistering.
		if (swPolicyDraftName != null)
			unregisterMBean(swPolicyDraftName);
		if (swPolicyHistoryName != null)
			unregisterMBean(swPolicyHistoryName);
		
		}


	/**
	 * Register the MBean Object using the specified ObjectName
	 * 
	 * @param instance
	 * @param objName
	 */
	private boolean registerMBean(Object instance, javax.management.ObjectName objName)
		{
		// Returns true only when the MBean server accepted the instance under objName. False comes
		// from a null argument (logged as an error), an agent that is not started (info), or one
		// of four JMX registration exceptions (warning); callers that check the result use false
		// only to log their own warning.
		if ((instance == null) || (objName == null))
			{
			if (log.isErrorEnabled())
				log.error("MBean Object or ObjectName cannot be null");
			return false;
			}

		// Checked on every call, so if the agent is not started each remaining MBean is skipped
		// with an info message rather than registered.
		if (!masterAgent.isAgentStarted())
			{
			if (log.isInfoEnabled())
				log.info("Master Agent not running, not registering MBean: " + objName);
			return false;
			}
		
		try
			{
			MBeanServer mbServer = masterAgent.getMBeanServer();
			mbServer.registerMBean(instance, objName);
			return true;
			}
		catch (NotCompliantMBeanException ncmbe)
			{
			if (log.isWarnEnabled())
				log.warn("MBean of type: " + instance.getClass().getName() + " not compliant", ncmbe);
			} 
		catch (InstanceAlreadyExistsException iaee)
			{
			if (log.isWarnEnabled())
				log.warn("MBean instance already exists: " + objName.getCanonicalName(), iaee);
			} 
		catch (MBeanRegistrationException mbre)
			{
			if (log.isWarnEnabled())
				log.warn("Error registering MBean: " + objName.getCanonicalName(), mbre);
			}
		catch (RuntimeOperationsException roe)
			{
			if (log.isWarnEnabled())
				log.warn("Error registering MBean of type: " + instance.getClass().getName(), roe);
			}

		return false;
		}

	/**
	 * Returns true when the name was removed. A name never registered (InstanceNotFoundException)
	 * or whose deregistration step failed (MBeanRegistrationException) gives false with no log at
	 * all; only RuntimeOperationsException is logged.
	 */
	private boolean unregisterMBean(javax.management.ObjectName objName)
		{
		try
			{
			if (log.isDebugEnabled())
				log.debug("Unregistering MBean: " + objName);
			masterAgent.getMBeanServer().unregisterMBean(objName);
			return true;
			}
		catch (InstanceNotFoundException infe) {}
		catch (MBeanRegistrationException mbre) {}
		catch (RuntimeOperationsException roe)
			{
			if (log.isWarnEnabled())
				log.warn("Error unregistering MBean: " + objName.getCanonicalName(), roe);
			}
		
		return false;
		}
	
	/* 
	 * Initialize the ObjectName instances used for registering and looking up 
	 * MBeans
	 */
	private void initObjectNames()
		{
		// One buffer is reused for every name: setLength(0) empties it before each, and each catch
		// block logs its current contents.
		StringBuffer nameBuf = new StringBuffer();
		try
			{
			nameBuf.setLength(0);
			// This name alone stays in the generalagent domain and is not passed to the object
			// name factory.
			nameBuf.append("generalagent").append(":SIFMBean=true,SIFComponent=MGMT,Id=RemoteClassLoaderHelper");
			remoteClassLoaderHelperName = new javax.management.ObjectName(nameBuf.toString());
			}	
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RemoteClassLoaderHelperMBean ObjectName: " + nameBuf.toString(), mone);
			}		

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=RMACLIServer");
			// Most names follow this pattern: a domain:key=value string is parsed, then passed
			// with an id and a component to the agent's object name factory, whose result replaces
			// the parsed name. Either step can throw MalformedObjectNameException, which leaves
			// the field as it stood and is logged.
			rmaCliName= new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			rmaCliName = this.masterAgent.getObjectNameFactory().createObjectName(rmaCliName, 
										 "RMACLIServer", 
										 "MGMT",
										 null, 
										 null);			
			
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RMACLIServerMBean ObjectName: " + nameBuf.toString(), mone);
			}		

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=SIMgmtInventory");
			inventoryName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			inventoryName = this.masterAgent.getObjectNameFactory().createObjectName(inventoryName, 
										"SIMgmtInventory", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed SIMgmtInventoryMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		try
			{
			// Create jmx ObjectName with rma specific properties for this mbean.
			rmaInventoryName = this.masterAgent.getObjectNameFactory().createObjectName("masteragent", 
					"RMAInventory", "MGMT",
					null, 
					null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RMA Inventory MBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=JVMEnvironment");
			jvmEnvironmentName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			jvmEnvironmentName = this.masterAgent.getObjectNameFactory().createObjectName(jvmEnvironmentName, 
										"JVMEnvironment", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed MgmtJVMEnvironmentMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=MgmtLoggingCtrl");
			loggingControlName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			loggingControlName = this.masterAgent.getObjectNameFactory().createObjectName(loggingControlName, 
										"MgmtLoggingCtrl", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed MgmtLoggingCtrlMBean ObjectName: " + nameBuf.toString(), mone);
			}

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=NotificationControl");
			notificationCtrlName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			notificationCtrlName = this.masterAgent.getObjectNameFactory().createObjectName(notificationCtrlName, 
										"NotificationControl", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed MgmtNotificationControlMBean ObjectName: " + nameBuf.toString(), mone);
			}		

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=RemoteConnector");
			remoteConnectorName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			remoteConnectorName = this.masterAgent.getObjectNameFactory().createObjectName(remoteConnectorName, 
										"RemoteConnector", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RemoteConnectorMBean ObjectName: " + nameBuf.toString(), mone);
			}		

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=RemoteServerPool");
			remoteServerPoolName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			remoteServerPoolName = this.masterAgent.getObjectNameFactory().createObjectName(remoteServerPoolName, 
										"RemoteServerPool", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RemoteServerPoolMBean ObjectName: " + nameBuf.toString(), mone);
			}		

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=ProxyManager");
			proxyManagerName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			proxyManagerName = this.masterAgent.getObjectNameFactory().createObjectName(proxyManagerName, 
										"ProxyManager", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed ProxyManagerMBean ObjectName: " + nameBuf.toString(), mone);
			}		

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=MonitorManager");
			monitorManagerName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			monitorManagerName = this.masterAgent.getObjectNameFactory().createObjectName(monitorManagerName, 
										"MonitorManager", 
										"MGMT",
										null, 
										null);

			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed MonitorManagerMBean ObjectName: " + nameBuf.toString(), mone);
			}

		//
		// Properties for the MgmtSWPolicyMasterMBean objectname
		//
		try
			{
			nameBuf.setLength(0);
			// Plugin=SWDIST is part of this base name, and so are the keys every other MGMT name
			// carries.
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=MgmtSWPolicyMaster,Plugin=SWDIST");
			swPolicyMasterName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			swPolicyMasterName = this.masterAgent.getObjectNameFactory().createObjectName(swPolicyMasterName, 
										"MgmtSWPolicyMaster", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed MgmtSWPolicyMasterMBean ObjectName: " + nameBuf.toString(), mone);
			}

		// Properties for the Discovery MBean objectname

		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=Discovery");
			// Discovery is the name the health MBean is registered under in registerHealthInstance
			// and removed from first in unregisterMBeans.
			discoveryName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			discoveryName = this.masterAgent.getObjectNameFactory().createObjectName(discoveryName, 
										"Discovery", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed MgmtMasterHealthMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		// Properties for the RMASWPackageDistributor MBean objectname
		try
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,Id=RMASWPackageDistributor");
			packageDistributorOn = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			packageDistributorOn = this.masterAgent.getObjectNameFactory().createObjectName(packageDistributorOn, 
										"RMASWPackageDistributor", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RMASWPackageDistributorMBean ObjectName: " + nameBuf.toString(), mone);
			}

		try
			{
			//	 Property values for FileTransfer MBean object name.
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			// This base name has only SIFType=FileTransfer, without the SIFMBean, SIFComponent or
			// Id keys the others carry; the id and component reach it only through the factory
			// arguments.
			nameBuf.append(":SIFType=FileTransfer");
			fileTransferName = new javax.management.ObjectName(nameBuf.toString());
			
			//	Create jmx ObjectName with rma specific properties for this mbean.
			fileTransferName = this.masterAgent.getObjectNameFactory().createObjectName(fileTransferName, 
										"FileTransfer", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed FileTransferMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		try
			{
			//	 Property values for RMAFileTransferServer MBean object name.
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			// The transfer server shares the SIFType=FileTransfer key with the FileTransfer name
			// but also has its own Id, so the two parse to different ObjectNames.
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,SIFType=FileTransfer,Id=RMAFileTransferServer");

			rmaXferSrvrName = new javax.management.ObjectName(nameBuf.toString());
			
			//	Create jmx ObjectName with rma specific properties for this mbean.
			rmaXferSrvrName = this.masterAgent.getObjectNameFactory().createObjectName(rmaXferSrvrName, 
										"RMAFileTransferServer", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RMAFileTransferServerMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		// Property values for DataCaptureManager MBean object name.
		try 
		{
			nameBuf.setLength(0);
			// This base name adds MBeanType=DataCapture and Plugin=Capture to the usual keys
			// before going to the factory.
			nameBuf.append("masteragent").append(":SIFMBean=true,SIFComponent=MGMT,MBeanType=DataCapture,Id=DataCaptureManager,Plugin=Capture");

			dataCaptureMgrName = new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this 
			//               mbean.
			dataCaptureMgrName = this.masterAgent.getObjectNameFactory().createObjectName(dataCaptureMgrName, 
										"DataCaptureManager", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed DataCaptureManagerMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		// Property values for EventControlMBean MBean object name.
		try 
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			// The event controller's base name adds SIFType=EventControl alongside the usual keys.
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,SIFType=EventControl,Id=EventControl");
			
			eventControlName = new javax.management.ObjectName(nameBuf.toString());
			
			//	Create jmx ObjectName with rma specific properties for this mbean.
			eventControlName = this.masterAgent.getObjectNameFactory().createObjectName(eventControlName, 
										"EventControl", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed EventControlMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		// Property values for GenericLogCaptureMBean MBean object name.
		try 
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			// The two capture names differ only in Id, GenericLogCapture versus RMALogCapture,
			// both under SIFType=DataCapture.
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,SIFType=DataCapture,Id=GenericLogCapture");
			genericCaptureName = new javax.management.ObjectName(nameBuf.toString());
			
			//	Create jmx ObjectName with rma specific properties for this mbean.
			genericCaptureName = this.masterAgent.getObjectNameFactory().createObjectName(genericCaptureName, 
										"GenericLogCapture", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed GenericLogCaptureMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		// Property values for RMADataCaptureMBean MBean object name.
		try 
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,SIFType=DataCapture,Id=RMALogCapture");
			rmaCaptureName= new javax.management.ObjectName(nameBuf.toString());
			
			//	Create jmx ObjectName with rma specific properties for this mbean.
			rmaCaptureName = this.masterAgent.getObjectNameFactory().createObjectName(rmaCaptureName, 
										"RMALogCapture", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RMADataCaptureMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
		// Property values for CIMAdapterMBean MBean object name.
		try 
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,Id=CIMAdapter");
			cimAdapterName= new javax.management.ObjectName(nameBuf.toString());
			
			//	Create jmx ObjectName with rma specific properties for this mbean.
			cimAdapterName = this.masterAgent.getObjectNameFactory().createObjectName(cimAdapterName, 
										"CIMAdapter", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed CIMAdapterMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
        // Property values for MgmtSWPolicyClientMBean MBean object name.
        try 
            {
            nameBuf.setLength(0);
            nameBuf.append("masteragent");
            nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,Id=MgmtSWPolicyClient");
            swpClientName= new javax.management.ObjectName(nameBuf.toString());
            
            //  Create jmx ObjectName with rma specific properties for this mbean.
            swpClientName = this.masterAgent.getObjectNameFactory().createObjectName(swpClientName, 
                                        "MgmtSWPolicyClient", 
                                        "MGMT",
                                        null, 
                                        null);
            }
        catch (MalformedObjectNameException mone)
            {
            if (log.isWarnEnabled())
                log.warn("Malformed MgmtSWPolicyClientMBean ObjectName: " + nameBuf.toString(), mone);
            }

		 // Property values for RMATaskSchedulerMBean MBean object name.
		try 
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,Id=RMATaskScheduler");
			taskSchedName= new javax.management.ObjectName(nameBuf.toString());
			
			//	Create jmx ObjectName with rma specific properties for this mbean.
			taskSchedName = this.masterAgent.getObjectNameFactory().createObjectName(taskSchedName, 
										"RMATaskScheduler", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed RMATaskSchedulerMBean ObjectName: " + nameBuf.toString(), mone);
			}
		
        // Property values for ControllerStatusManagerMBean MBean object name.
        try 
            {
            nameBuf.setLength(0);
            nameBuf.append("masteragent");
            // 4690 is used both in the base string and as the factory's component argument, where
            // every other factory call here passes MGMT.
            nameBuf.append(":SIFMBean=true,SIFComponent=4690,Id=ControllerStatusManager");
            contStatusName= new javax.management.ObjectName(nameBuf.toString());
            
            //  Create jmx ObjectName with rma specific properties for this mbean.
            contStatusName = this.masterAgent.getObjectNameFactory().createObjectName(contStatusName, 
                                        "ControllerStatusManager", 
                                        "4690",
                                        null, 
                                        null);
            }
        catch (MalformedObjectNameException mone)
            {
            if (log.isWarnEnabled())
                log.warn("Malformed ControllerStatusManagerMBean ObjectName: " + nameBuf.toString(), mone);
            }
		
		/* Property values for PowerManagementMBean object name.*/
		try 
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,Id=PowerManagement");
			powerMgmtName= new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this mbean.
			powerMgmtName = this.masterAgent.getObjectNameFactory().createObjectName(powerMgmtName, 
										"PowerManagement", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed PowerManagementMBean ObjectName: " + nameBuf.toString(), mone);
			}

		/* Property values for WakeOnLANControlMBean object name.*/
		try 
			{
			nameBuf.setLength(0);
			nameBuf.append("masteragent");
			nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,Id=WakeOnLANControl");
			// Last name built; the wake-on-LAN control uses the plain MGMT pattern and is the last
			// name unregistered before the two policy names.
			wolCtrlName= new javax.management.ObjectName(nameBuf.toString());
			
			//  Create jmx ObjectName with rma specific properties for this mbean.
			wolCtrlName = this.masterAgent.getObjectNameFactory().createObjectName(wolCtrlName, 
										"WakeOnLANControl", 
										"MGMT",
										null, 
										null);
			}
		catch (MalformedObjectNameException mone)
			{
			if (log.isWarnEnabled())
				log.warn("Malformed PowerManagementMBean ObjectName: " + nameBuf.toString(), mone);
			}
	}
		
	}
