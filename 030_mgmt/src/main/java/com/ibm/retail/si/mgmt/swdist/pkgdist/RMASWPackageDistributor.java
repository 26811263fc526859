/*
 * Turns uploaded package jar files into per-device software policies and drives them through
 * staging, activation and cleanup as a JMX MBean. A caller hands over a job id, jar path and
 * target devices through unpackAndStagePackage, and a single queue thread later runs
 * doStagePackage. That method checks and extracts the jar, registers one policy per device with
 * the policy registry MBean, and pushes files to an FTP server for older agents. The queue thread
 * then sends a staging status notification and activates each registered policy through the policy
 * master MBean. Device state notifications come in from NotificationControl and go through the
 * same queue; a completed or failed state terminates and deletes the policy and drops it from
 * jobPolicyMap and policyIdJobIdMap, which are persisted and restored on construction. preRegister
 * must run before any staging or notification work, since it resolves the MBean names and creates
 * the queue.
 */
package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.notifications.MgmtSWPDeviceStateNotification;
import com.ibm.retail.si.mgmt.notifications.RtlNotificationFilter;
import com.ibm.retail.si.mgmt.notifications.SWPkgDistStagingProgressNotification;
import com.ibm.retail.si.mgmt.notifications.SWPkgDistStagingStatusNotification;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.swdist.DeviceStateMessage;
import com.ibm.retail.si.mgmt.swdist.FTPAccessInfo;
import com.ibm.retail.si.mgmt.swdist.SWDClientConst;
import com.ibm.retail.si.mgmt.swdist.SWDConst;
import com.ibm.retail.si.mgmt.swdist.SWPolicy;
import com.ibm.retail.si.mgmt.swdist.SWPolicyHistory;
import com.ibm.retail.si.mgmt.swdist.SystemStateManager;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.RMARunnableQueue;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MBean responsible for translating software packages provided via the User Interface into software policies
 * to be deployed onto one or more devices.
 * 
 */
public class RMASWPackageDistributor extends NotificationBroadcasterSupport implements
		RMASWPackageDistributorMBean, NotificationListener, MBeanRegistration
{

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

	public static final String OBJECT_NAME_ID = "RMASWPackageDistributor";

	/**
	 * Full JMX name built from OBJECT_NAME_ID; at run time this MBean uses the name handed to
	 * preRegister, kept in thisObjName.
	 */
	public static final String OBJECT_NAME = "masteragent:SIFMBean=true,SIFComponent=MGMT,Id="
			+ OBJECT_NAME_ID;

	/**
	 * Every policy descriptor built by getPolicyName starts with this prefix, and
	 * cleanPolicyRegistry and parseJobIdFromPolicyName rely on it to recognize policies owned by
	 * this distributor.
	 */
	public static final String POLICY_PREFIX = "RMAPKG_";

    /**
     * When one of these three keys is present in the agent configuration, the named class is
     * loaded by name and built with its no-argument constructor; otherwise the matching default
     * implementation is used.
     */
    protected static final String PROP_DEPLOYER_CLASS_NAME = "com.ibm.retail.si.mgmt.swdist.pkgdist.packageDeployer";

    protected static final String PROP_DISTRIBUTOR_SETTINGS_CLASS_NAME = "com.ibm.retail.si.mgmt.swdist.pkgdist.distributorSettings";

    protected static final String PROP_JOBLIST_STORAGE_CLASS_NAME = "com.ibm.retail.si.mgmt.swdist.pkgdist.jobPolicyListStorageClass";

	// Class objects looked up by name on first use
	static Class rmaSWPackageDistributorClass;

	static Class remoteServerPoolMBeanClass;

	static Class deviceStateNotificationClass;

	private static Log log = LogFactory
		.getLog((rmaSWPackageDistributorClass == null) ? (rmaSWPackageDistributorClass = classForName("com.ibm.retail.si.mgmt.swdist.pkgdist.RMASWPackageDistributor"))
				: rmaSWPackageDistributorClass);

	/**
	 * Job id to PackageDeployment for jobs that are queued or still being staged; the queue thread
	 * removes the entry once doStagePackage returns, which is how
	 * cancelPackageStagingAndDeployment tells a pending job from a staged one.
	 */
	private Map pkgDeploymentMap = null;

	/**
	 * Job id to JobPolicyList of registered policy ids with their policy version; rewritten to
	 * jobPolicyListStorage after each change and reloaded by populateJobPolicyMap.
	 */
	private Map jobPolicyMap = null;

    /**
     * Reverse index from Integer policy id to job id, used to match incoming device state
     * notifications to a job; kept in step with jobPolicyMap by addPolicyInfo and
     * removePolicyInfo.
     */
    private Map policyIdJobIdMap = null;

	private MgmtAgentConfiguration agentConfig = null;

	private MgmtDeviceInfo deviceInfo = null;

	/**
	 * Holds the FTP host, port, user, password, root directory and transfer implementation; each
	 * setter below writes it through persistSettings.
	 */
	private DistributorSettings settings = null;

	/**
	 * Does the file work: jar checks, extraction into a per-job staging directory, FTP transfer
	 * and FTP or staging directory cleanup.
	 */
	private PackageDeployer deployer = null;

	private JobPolicyListStorage jobPolicyListStorage = null;

	/**
	 * Set at the end of preRegister and used as the source of every notification this MBean sends.
	 */
	private ObjectName thisObjName = null;

	private ObjectName swpMasterOn = null;

	private ObjectName swpRegistryOn = null;

    private ObjectName swpHistoryOn = null;

	/**
	 * Set in preRegister and cleared in postDeregister; every policy registry, master and history
	 * call goes through it.
	 */
	private MBeanServer mbs = null;

	/**
	 * Created lazily on the first staging run rather than in preRegister.
	 */
	private RemoteServerPoolMBean remotePoolProxy = null;

	/**
	 * Created in preRegister and cancelled in preDeregister; unpackAndStagePackage and
	 * handleNotification both enqueue onto it, so they need preRegister to have run first.
	 */
	private PkgDistributorQueueRunnable queueRunnable = null;

	public RMASWPackageDistributor(MgmtAgentConfiguration agentConfig, MgmtDeviceInfo devInfo)
			throws MgmtException
	{
		this.agentConfig = agentConfig;
		this.deviceInfo = devInfo;
        // All three maps are synchronized wrappers because callers on MBean invocation threads and
        // the queue thread touch them concurrently.
        this.jobPolicyMap = Collections.synchronizedMap(new HashMap());
        this.pkgDeploymentMap = Collections.synchronizedMap(new HashMap());
        this.policyIdJobIdMap = Collections.synchronizedMap(new HashMap());
		// Must come after the maps are created, since it fills jobPolicyMap and policyIdJobIdMap
		// from storage.
		populateJobPolicyMap();
		Class clazz;
		if (agentConfig.containsKey(PROP_DISTRIBUTOR_SETTINGS_CLASS_NAME))
		{
            final String distClassName = agentConfig
                .getProperty(PROP_DISTRIBUTOR_SETTINGS_CLASS_NAME);
			try
			{
				// The configured class must have a public no-argument constructor and implement
				// DistributorSettings; any failure, including a failed cast, becomes a
				// MgmtException and the MBean is not constructed.
				clazz = Class.forName(distClassName);
				settings = (DistributorSettings) clazz.newInstance();
			}
			catch (Exception e)
			{
				throw new MgmtException("Error creating distributor settings of type: "
						+ distClassName, e);
			}
		}
		else
		{
			try
			{
				settings = new DefaultDistributorSettings();
			}
			catch (Exception e)
			{
				throw new MgmtException("Error reading package distributor settings", e);
			}
		}
		if (agentConfig.containsKey(PROP_DEPLOYER_CLASS_NAME))
		{
            final String depClassName = agentConfig.getProperty(PROP_DEPLOYER_CLASS_NAME);
			try
			{
				clazz = Class.forName(depClassName);
				deployer = (PackageDeployer) clazz.newInstance();
			}
			catch (Exception e)
			{
				throw new MgmtException("Error creating PackageDeployer of type: " + depClassName,
						e);
			}
		}
		else
		{
			// The deployer is needed by preRegister, which calls getPackageJarDirectory and
			// getPackageStagingDirectory on it.
			deployer = new DefaultPackageDeployer();
		}
	}

	/**
	 * Picks the storage implementation the same way the constructor picks settings, then rebuilds
	 * both job maps from the stored lists; a failure to create the storage class stops
	 * construction, while a MgmtException from retrieval is only logged.
	 */
	private void populateJobPolicyMap() throws MgmtException
	{
		Class clazz;
		if (agentConfig.containsKey(PROP_JOBLIST_STORAGE_CLASS_NAME))
		{
            final String distClassName = agentConfig.getProperty(PROP_JOBLIST_STORAGE_CLASS_NAME);
			try
			{
				clazz = Class.forName(distClassName);
				jobPolicyListStorage = (JobPolicyListStorage) clazz.newInstance();
			}
			catch (Exception e)
			{
				throw new MgmtException("Error creating job policy list storage of type: "
						+ distClassName, e);
			}
		}
		else
		{
			jobPolicyListStorage = new DefaultJobPolicyListStorage();
		}
		JobPolicyList[] loaded = null;
		try
		{
			loaded = jobPolicyListStorage.retrieveJobPolicyLists();
            JobPolicyList list = null;
            int polIds[] = null;
			for (int i = 0; i < loaded.length; i++)
			{
				list = loaded[i];
                // A job id that appears in more than one stored list keeps only the last list.
                jobPolicyMap.put(list.getJobId(), list);
				polIds = list.getAllPolicyIds();
				for (int j = 0; j < polIds.length; j++)
				{
                    // Each stored policy id points back to its job; if two lists share a policy
                    // id, the later list wins.
                    policyIdJobIdMap.put(new Integer(polIds[j]), list.getJobId());
				}
			}
		}
		catch (MgmtException me)
		{
			// Any lists added before the failing retrieval point stay in the maps, so construction
			// continues with partial or no history.
			if (log.isErrorEnabled())
			{
				log
					.error("Error restoring package job policy information, starting with no existing information", me);
			}
		}
	}

    /**
     * IOExceptions are only logged, so the public setters still report success when the settings
     * could not be written.
     */
    private void persistSettings()
    {
        try
		{
        	settings.persist();
		}
		catch (IOException e)
		{
			if (log.isWarnEnabled())
			{
				log.warn("Error persisting package distributor settings", e);
			}
		}
    }

	private void persistJobPolicyLists()
	{
		// A synchronized map's values view must be iterated under the map's own lock, otherwise a
		// concurrent put or remove from another thread could break toArray.
		synchronized (jobPolicyMap)
		{
			// The whole set of job lists is stored on each call, not just the one that changed.
			jobPolicyListStorage.storeJobPolicyLists((JobPolicyList[]) jobPolicyMap.values()
				.toArray(new JobPolicyList[0]));
		}
	}

	public void postDeregister()
	{
		// Cleared first so later calls through mbs fail instead of reaching a server this MBean
		// has left; settings are still written a last time.
		mbs = null;
		persistSettings();
	}

	public void postRegister(Boolean registrationDone)
	{
	}

	public void preDeregister() throws Exception
	{
		// Stops queued work before deregistration; afterwards unpackAndStagePackage and
		// handleNotification would find a null queueRunnable until preRegister runs again.
		if (queueRunnable != null)
		{
			queueRunnable.cancel();
			queueRunnable = null;
		}
	}

	private void createRemoteServerPoolProxy()
	{
		if (log.isTraceEnabled())
			log.trace("Creating RemoteServerPool proxy");
		// The Class argument names the proxy's interface; the ternary fills the cached class on
		// first use.
		remotePoolProxy = (RemoteServerPoolMBean) MgmtUtils.createMBeanProxy(mbs,
				"RemoteServerPool",
				(remoteServerPoolMBeanClass == null) ? (remoteServerPoolMBeanClass = classForName("com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean"))
						: remoteServerPoolMBeanClass);
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
	{
		if (log.isTraceEnabled())
		{
			log.trace("RMASWPackageDistributor.preRegister");
		}
		// Order matters: mbs and the three object names must be set before cleanPolicyRegistry
		// runs, and any missing MBean aborts registration with InstanceNotFoundException.
		mbs = server;
		swpMasterOn = MgmtUtils.getObjectName(server, "MgmtSWPolicyMaster", "masteragent");
        if (swpMasterOn == null)
        {
			throw new InstanceNotFoundException("MgmtSWPolicyMasterMBean not found");
        }

		swpRegistryOn = MgmtUtils.getObjectName(server, "SWDistPolicyRegistry", "masteragent");
		if (swpRegistryOn == null)
	    {
			throw new InstanceNotFoundException("SWDistPolicyRegistryMBean not found");
	    }

        swpHistoryOn = MgmtUtils.getObjectName(server, "SWDistHistory", "masteragent");
        if (swpHistoryOn == null)
        {
            throw new InstanceNotFoundException("SWDistHistoryMBean not found");
        }

        cleanPolicyRegistry(); // remove any Policies which have finished.
        // Removes leftover jar files from the jar temp directory; cleanupPackageJar only recurses
        // into entries named like .jar files.
        cleanupPackageJar(this.getPackageJarTempDirectory());    // clean up for this component.
        deployer.deleteDirectoryTree(deployer.getPackageStagingDirectory()); // all deployments ended with agent termination.
		// Built before the listener is added, so a notification delivered right after subscription
		// can already be enqueued.
		queueRunnable = new PkgDistributorQueueRunnable();

		// add listener to Notification Utilities:
		ObjectName notifCtrlName = MgmtUtils.getObjectName(server, "NotificationControl",
				"masteragent");
		// RMASWPackageDistributor listens for MgmtSWPDeviceStateNotification.
		String[] filterClasses = new String[]
		{
			((deviceStateNotificationClass == null) ? (deviceStateNotificationClass = classForName("com.ibm.retail.si.mgmt.notifications.MgmtSWPDeviceStateNotification"))
					: deviceStateNotificationClass).getName()
		};
		NotificationFilter filter = new RtlNotificationFilter(filterClasses);
		mbs.addNotificationListener(notifCtrlName, this, filter, null); // no handback object
		// Stored last; thisObjName stays null until registration has got this far.
		thisObjName = name;
		return name;
	}

	protected void cleanPolicyRegistry()
	{
		// Sweeps the history MBean for policies in an established-clean or established-with-errors
		// state, fetches each from the registry, and for those whose descriptor carries
		// POLICY_PREFIX terminates active ones, deletes them and drops their job bookkeeping.
		if (log.isInfoEnabled())
			log.info("RMASWPackageDistributor cleaning policy registry");
		// get all the policies which have completed from the history mbean.
		try
		{
			SWPolicyHistory[] histories = (SWPolicyHistory[]) mbs.getAttribute(swpHistoryOn,
					"AllPolicyHistories");
			SWPolicyHistory history = null;
			SWPolicy policy = null;
			for (int i = 0; i < histories.length; i++)
			{
				history = histories[i];
				// Other policy states are left alone, so only finished policies are removed.
				if ((history.getPolicyState() == SWDConst.STATE_ESTAB_CLEAN)
						|| (history.getPolicyState() == SWDConst.STATE_ESTAB_ERRS))
				{
					// get the full policy information via invocation on the swpRegistryOn
					// mbean.
					policy = (SWPolicy) mbs
							.invoke(swpRegistryOn, "getSWPolicy",
									new Object[]
									{
										new Integer(history.getPolicyId())
									}, new String[]
									{
										int.class.getName()
									});
					// A null policy means the registry no longer holds it, so there is nothing to
					// delete.
					if (policy != null)
					{
						if (log.isTraceEnabled())
							log.trace("Completed Policy descriptor: \""
									+ policy.getPolicyDescriptor() + "\"");
						// if this is an RMA Package Policy and either local or remote, remove
						// it.
						if (policy.getPolicyDescriptor().startsWith(POLICY_PREFIX))
						{
							if (log.isInfoEnabled())
								log
										.info("Policy cleanup deleting policy: "
												+ policy.getPolicyID()
												+ "context: "
												+ SWDConst.mapPolicyContext(policy.getContext())
												+ " state: "
												+ SWDConst.mapPolicyState(history.getPolicyState())
												+ " descriptor: " + policy.getPolicyDescriptor());
							if (policy.getContext() == SWDConst.CONTEXT_ACTIVE) // local policies are also terminated
								terminatePolicy(policy.getPolicyID());
							deletePolicy(policy.getPolicyID());
							// For a descriptor such as RMAPKG_job7_dev3 this yields job7, which
							// selects the JobPolicyList to update.
							String jobId = parseJobIdFromPolicyName(policy.getPolicyDescriptor());
							if (jobId != null)
							{
								removePolicyInfo(policy.getPolicyID(), jobId);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// One exception ends the whole sweep; histories not yet visited are left until the
			// next preRegister.
			if (log.isWarnEnabled())
				log.warn("Caught Exception Cleaning Registry", e);
		}
	}

	protected PackageDeployer getDeployer()
	{
		return deployer;
	}

	protected DistributorSettings getDistributorSettings()
	{
		return settings;
	}

	public String getPackageJarTempDirectory()
	{
		// Delegates to the deployer; preRegister clears jar files from this directory at startup.
		return deployer.getPackageJarDirectory();
	}

	public boolean setFtpHost(String ftpHost)
	{
        // Each setter changes settings in memory, writes them at once through persistSettings and
        // always returns true, even if writing failed.
        settings.setFtpHost(ftpHost);
        persistSettings();
		return true;
	}

	public String getFtpHost()
	{
		return settings.getFtpHost();
	}

	public boolean setFtpPort(int ftpPort)
	{
		settings.setFtpPort(ftpPort);
		persistSettings();
		return true;
	}

	public int getFtpPort()
	{
		return settings.getFtpPort();
	}

	public boolean setFtpPw(String ftpPw)
	{
		settings.setFtpPw(ftpPw);
		persistSettings();
		return true;
	}

	public boolean setFtpUser(String ftpUser)
	{
		settings.setFtpUser(ftpUser);
		persistSettings();
		return true;
	}

	public String getFtpUser()
	{
		return settings.getFtpUser();
	}

	public boolean isFtpPasswordSet()
	{
		// the default password value "password" counts as not set.
		return ((settings.getFtpPw() != null) && !"".equals(settings.getFtpPw()) && !"password"
				.equals(settings.getFtpPw()));
	}

	public boolean setFtpRoot(String ftpRoot)
	{
		settings.setFtpRoot(ftpRoot);
		persistSettings();
		return true;
	}

	public String getFtpRoot()
	{
		return settings.getFtpRoot();
	}

	public boolean setXferImplementation(String xferImplementation)
	{
		settings.setXferImplementation(xferImplementation);
		persistSettings();
		return true;
	}

	public String getXferImplementation()
	{
		return settings.getXferImplementation();
	}

    public void unpackAndStagePackage(String jobId, String file, String[] deviceIds, int[] deviceTypes)
    {
        if (log.isTraceEnabled())
        {
            StringBuffer msg = new StringBuffer("unpackAndStagePackage(), jobId: ");
            msg.append(jobId);
            msg.append(" file: ");
            msg.append(file);
            log.trace(msg.toString());
        }
        // Returns at once; the work happens later on the queue thread in doStagePackage, which
        // reports results through notifications rather than a return value.
        PackageDeployment deployment = new PackageDeployment(jobId, file, deviceIds, deviceTypes);
        // Put into the map before enqueueing, so a cancel arriving as soon as the queue starts can
        // find it; reusing a job id makes the map point only at the newest deployment.
        pkgDeploymentMap.put(jobId, deployment);
        queueRunnable.enqueueObject(deployment);
    }

    /**
     * With a pending deployment only the cancel flag is set and doStagePackage notices it at its
     * next check; with a staged job every policy is terminated, deleted and dropped; a null or
     * unknown job id is only logged.
     */
    public void cancelPackageStagingAndDeployment(String jobId)
    {
        if (log.isTraceEnabled())
        {
            log.trace("cancelPackageStagingAndDeployment, jobId: " + jobId);
        }
        boolean cleanup = false;
        // There are 2 cases for cancellation.
        // Either the request comes in before the job is deployed, or after.
        // First check pkgDeploymentMap to see if the cancel came in before deployment.
        if ((jobId != null) && (pkgDeploymentMap.containsKey(jobId)))
        {
            PackageDeployment deployment = (PackageDeployment) pkgDeploymentMap.get(jobId);
            deployment.cancel();
            if (log.isInfoEnabled())
            {
                log.info("Cancelled deployment of job: " + jobId);
            }
            cleanup = true;
        }
        else if ((jobId != null) && (jobPolicyMap.containsKey(jobId)))
        {
            // second case is that the job has been staged, need to terminate and delete policies
            JobPolicyList policyList = (JobPolicyList) jobPolicyMap.get(jobId);
            // Each removePolicyInfo call may drop the job from jobPolicyMap when its last policy
            // goes, and may clear the job's FTP or staging directory.
            int policyIds[] = policyList.getAllPolicyIds();
            for (int i = 0; i < policyIds.length; i++)
            {
                terminatePolicy(policyIds[i]);
                deletePolicy(policyIds[i]);
                removePolicyInfo(policyIds[i], jobId);
            }
            cleanup = true;
        }
        else
            if (log.isInfoEnabled())
                log.info("No record of job: " + jobId);

        // Now clean up any pieces of the deployment which were successful which can still be
		// cleaned up.
        if (cleanup)
        {
            // Runs for both cases, removing the job's staging directory even if the queue thread
            // has not reached it yet.
            deployer.cleanupPackageStagingDirectory(jobId);
        }
    }

    private void sendStagingProgressNotification(String msg, String jobId, String msgKey, String[] msgParams)
    {
        if (log.isDebugEnabled())
            log.debug("Sending staging progress notification, msg: " + msg + " jobId: " + jobId + " msgKey: " + msgKey);
        // The message key and parameters travel with the notification next to the plain text
        // message.
        SWPkgDistStagingProgressNotification stagingNot = new SWPkgDistStagingProgressNotification(
            thisObjName, msg, jobId, msgKey, msgParams);
        // Now send the Staging Progress Notification
        sendNotification(stagingNot);
    }

    // recursive if it's a directory.
	public void cleanupPackageJar(String file)
	{
		// A directory is walked and only entries whose names end in .jar are passed back in; any
		// other path, including the job's own jar file, is deleted directly whatever its name.
		RMAFile jar = new RMAFile(file);
		if (jar.isDirectory())
		{
			RMAFile[] files = jar.listFiles();
			String name = null;
			for (int i = 0; i < files.length; i++)
			{
				name = files[i].toString();
				if (name.endsWith(".jar")) // only delete .jar files ... it's got to be named
											// like a jar too.
				{
					cleanupPackageJar(name);
				}
			}
		}
		else
		// now we know they're all files (with .jar on the end)
		{
			boolean delRc = false;
			final int MAX_ATTEMPTS = 3;
			// Up to three deletion attempts, with a one-second sleep after each failure, so a file
			// that never deletes costs about three seconds; interrupts during the sleep are
			// ignored.
			for (int attempt = 1; (delRc == false) && (attempt <= MAX_ATTEMPTS);)
			{
				delRc = jar.delete();
				if (log.isTraceEnabled())
				{
					String logMsg = "RC = " + delRc + " From Deletion of Package File: "
							+ jar.getAbsolutePath();
					if (delRc == false)
						logMsg = logMsg + "\nRetrying in 1 second... (" + attempt + " of "
								+ MAX_ATTEMPTS + ")";
					log.trace(logMsg);
				}
				if (delRc == false)
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException ire)
					{
					}
				attempt++;
			}
		}
		jar = null;
	}

    /**
     * Produces a status with one entry per device; a policy id of -1 marks a device that got no
     * policy, and the queue thread activates only the rest. Phases run in order: input checks, jar
     * check, extraction and property reading, per-device policy registration, then FTP transfer
     * for older agents, with cancellation polled between phases.
     */
    private PackageStatusXML doStagePackage(PackageDeployment deployment)
    {
        String jobId = deployment.jobId;
        String file = deployment.file;
        String[] deviceIds = deployment.deviceIds;
        int[] deviceTypes = deployment.deviceTypes;
        PackageStatusXML status = new PackageStatusXML(deviceIds);
        // Each early exit marks every device with the same message key and policy id -1 and
        // deletes the uploaded jar.
        if ((deviceIds == null) || (deviceIds.length == 0))
        {
            status.setErrMsgForAll("noTargetDevices");
            status.setPolicyIdForAll(-1);
            cleanupPackageJar(file);
            return status;
        }
        if ((deviceTypes == null) || (deviceTypes.length == 0))
        {
			status.setErrMsgForAll("noTargetDevTypeInfo");
            status.setPolicyIdForAll(-1);
            cleanupPackageJar(file);
            return status;
        }
        // The arrays are paired by index, so deviceTypes[2] is the type of deviceIds[2]; differing
        // lengths cannot be paired.
        if (deviceIds.length != deviceTypes.length)
        {
			status.setErrMsgForAll("noMatchDevsDevTypes");
            status.setPolicyIdForAll(-1);
            cleanupPackageJar(file);
            return status;
        }

        try
        {
            if (deployment.isCancelled())
            {
                status.setErrMsgForAll("pkgDeploymentCancelled");
                status.setPolicyIdForAll(-1);
				// status.cancel marks the status itself as cancelled, which the transfer phase
				// later checks to decide on FTP cleanup.
				status.cancel();
                cleanupPackageJar(file);
                return status;
            }
            // On a bad jar the exception's message key becomes the error key and its message is
            // added as error data for every device.
            deployer.checkPackageJar(file);
        }
        catch (PackageDeploymentException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Package file error: " + e.getMessage(), e);
            }
            status.setErrMsgForAll(e.getErrMsgKey());
            status.addErrMsgDataForAll(e.getMessage());
            status.setPolicyIdForAll(-1);
            cleanupPackageJar(file);
            return status;
        }
        RMAFile pkgStagingDir = null;
        List pkgFileList = null;
        Properties deploymentProps = null;
        // The finally below deletes the uploaded jar on every exit from this block, since from
        // here on the extracted files in the staging directory are what gets deployed.
        try
        {
            if (deployment.isCancelled())
            {
                cleanCancelledDeployment(status);
                return status;
            }
            // From this point a cancellation must also remove the new per-job staging directory.
            pkgStagingDir = deployer.makePackageTempDirectory(jobId);
            if (log.isInfoEnabled())
            {
                log.info("Package staging directory: " + pkgStagingDir);
            }

            if (deployment.isCancelled())
            {
                cleanCancelledDeployment(status);
                deployer.cleanupPackageStagingDirectory(jobId);
                return status;
            }

            // The returned list of extracted files is used both to read deployment properties and,
            // for older agents, as the list of files to transfer.
            pkgFileList = deployer.extractPackageFiles(file, pkgStagingDir);
            RMAFile fileObj = new RMAFile(file);
            sendStagingProgressNotification("Package file extracted: " + file, jobId,
                "progPkgFileExtracted", new String[] { fileObj.getName() });
            fileObj = null;

            if (deployment.isCancelled())
            {
                cleanCancelledDeployment(status);
                deployer.cleanupPackageStagingDirectory(jobId);
                return status;
            }

            deploymentProps = deployer.readDeploymentProperties(pkgFileList);

            if (deployment.isCancelled())
            {
                cleanCancelledDeployment(status);
                deployer.cleanupPackageStagingDirectory(jobId);
                return status;
            }

            // Rejects packages missing either required property before any policy is created.
            checkDeploymentProperties(deploymentProps);
            sendStagingProgressNotification("Read deployment information", jobId,
                "progDeploymentInfoRead",
				null);
        }
        catch (PackageDeploymentException e)
        {
            status.setErrMsgForAll(e.getErrMsgKey());
            status.addErrMsgDataForAll(e.getMessage());
            status.setPolicyIdForAll(-1);
            return status;
        }
        finally
        {
            // Since Package Files extracted, delete the jar for this deployment:
            cleanupPackageJar(file);
        }

        // preV2R2PoliciesCreated turns on the transfer phase, v2r2PoliciesCreated keeps the
        // staging directory alive after it, and v2DeviceIds lists older-agent devices to mark if
        // the transfer fails.
        boolean preV2R2PoliciesCreated = false;
        boolean v2r2PoliciesCreated = false;
        List v2DeviceIds = null;
        try
        {
			// Maps OS constants to target directories parsed from package_destinations; each
			// policy picks its client target path from it by device type.
			Map targetDirs = getTargetDirs(deploymentProps);

            String stateStr = deploymentProps.getProperty("package_target_state", "NOOP");
            // The state string is mapped once and set as the target system state on every policy
            // of this job.
            int systemState = SystemStateManager.mapStringToState(stateStr);

            String xferAddress = null;
            DevicePackageStatusXML devXml = null;
            SWPolicy policy = null;
            FTPAccessInfo ftpInfo = null;
            String deviceId = null;
            int deviceType = -1;
            int policyVersion = 0;
            int numPolRegistered = 0; // counter for the number of policies registered
			// successfully in the Policy Registry. Used at end of staging to determine if anything was staged
			// or all failed.

            if (remotePoolProxy == null)
            {
                createRemoteServerPoolProxy();
            }

            sendStagingProgressNotification("Creating device policies", jobId,
                "progDevPolCreate", null);
            // Create the policies for each device:
            for (int i = 0; (i < deviceIds.length) && (!deployment.isCancelled()); i++)
            {
                boolean createPreV2R2 = false;
                deviceId = deviceIds[i];
                deviceType = deviceTypes[i];
                if (log.isInfoEnabled())
                    log.info("DeviceId: " + deviceId + " device type: "
                            + MgmtUtils.getDeviceTypeName(deviceType));
                devXml = status.getDeviceStatus(deviceId);

                String ftpUser = settings.getFtpUser();
                String ftpPw = settings.getFtpPw();
                String ftpHost = settings.getFtpHost();

                // When several agents report for the device, the one with the highest agent
                // version is chosen; for versions 2, 3, 3 the first version-3 agent is kept
                // because only a strictly higher version replaces it.
                MgmtDeviceInfo[] deviceAgents = remotePoolProxy.getDevInfoByDevice(deviceId);
                MgmtDeviceInfo deviceAgent = null;
                if (deviceAgents != null && deviceAgents.length > 0)
                {
                    for (int j = 0; j < deviceAgents.length; j++)
                    {
                        if (deviceAgent == null
                                || deviceAgents[j].getAgentVersion() > deviceAgent
                                        .getAgentVersion())
                        {
                            deviceAgent = deviceAgents[j];
                        }
                    }
                }
                if (deviceAgent == null)
                {
                    if (log.isWarnEnabled())
                        log.warn("Device offline: " + deviceId);
                    // Policy version 3 is recorded for this device, so removePolicyInfo later
                    // treats its policy as post-V2 and ties it to the staging directory.
                    policyVersion = 3;
                    // No registered agent: the device is treated as offline and the local host
                    // address is used for the transfer.
                    v2r2PoliciesCreated = true;
                    try
                    {
                        xferAddress = InetAddress.getLocalHost().getHostAddress();
                    }
                    catch (UnknownHostException e2)
                    {
                        // Wrapped so the outer RuntimeException catch fails the whole job with
                        // devPolicyRegErr for every device.
                        throw new RuntimeException(e2);
                    }
                }
                else if (deviceAgent.getAgentVersion() >= 3)
                {
                    if (log.isInfoEnabled())
                        log.info("V2R2 or later agent: " + deviceAgent.getSystemId());
                    policyVersion = 3;
                    // Handle the version 2 R2 device (ie. the agent is at least version 2 release
                    // 2).
                    v2r2PoliciesCreated = true;
                    // The agent's local interface address becomes the transfer address for this
                    // device.
                    xferAddress = deviceAgent.getLocalMAInterface().getHostAddress();
                }
                else
                {
                    if (log.isInfoEnabled())
                        log.info("Pre-V2R2 agent: " + deviceAgent.getSystemId());
                    // Pre-V2R2 agents need the FTP settings; if they are missing, return an
                    // error for this device.
                    policyVersion = 2;
                    if (v2DeviceIds == null)
                    {
                        v2DeviceIds = new LinkedList();
                    }
                    // Added before the FTP setting checks, so a device skipped here for missing
                    // settings is still re-marked with the transfer error if the transfer later
                    // fails.
                    v2DeviceIds.add(deviceId);
                    // Only null values are rejected; an empty string passes, and continue leaves
                    // the device with its error and no policy.
                    if (ftpUser == null)
                    {
                        devXml.setErrMsgKey("noFTPUserName");
                        devXml.setPolicyId(-1);
                        continue;
                    }
                    if (ftpPw == null)
                    {
                        devXml.setErrMsgKey("noFTPPassword");
                        devXml.setPolicyId(-1);
                        continue;
                    }
                    if (ftpHost == null)
                    {
                        devXml.setErrMsgKey("noFTPHostName");
                        devXml.setPolicyId(-1);
                        continue;
                    }
                    // Set as soon as one older device passes the checks, whether or not its
                    // registration then succeeds, so the transfer phase may still run.
                    preV2R2PoliciesCreated = true;
                    createPreV2R2 = true;
                }

                if (!createPreV2R2) // this is true for agents which are post V2R2 (or if the
				// agent is unavailable)
                {
                    if (log.isInfoEnabled())
                        log.info("Transfer address = " + xferAddress + " for device: "
                            + deviceId);
                    // The agent fetches the files from the local package staging directory.
                    String pkgStagingDirPath = pkgStagingDir.getAbsolutePath();
                    // Ensures a trailing separator, so a staging path ending in stage/job7 becomes
                    // stage/job7/ before being handed to the agent.
                    if (!pkgStagingDirPath.endsWith(File.separator))
                    {
                        pkgStagingDirPath = pkgStagingDirPath + File.separator;
                        if (log.isInfoEnabled())
                            log.info("Local package staging directory path: "
                                + pkgStagingDirPath);
                    }
                    //uploader port is constant for v2r2 clients 10190
					ftpInfo = new FTPAccessInfo(xferAddress, 10190, "STREAM");
					ftpInfo.setFtpDirectoryPath(pkgStagingDirPath);
					// the resource file path is the staging directory as well.
					ftpInfo.setResourceFileFTPPath(pkgStagingDirPath);
                }
                else
                {
                    // Since this is pre-V2R2, use the pre-V2R2 transfer config stuff.
					String ftpImpl = settings.getXferImplementation();
					// Have to set the Resource Ftp Path to the directory which will be
					// created on the FTP Server to contain all the files for this job.
					StringBuffer pkgFtpDir = new StringBuffer(settings.getFtpRoot());
					pkgFtpDir.append('/').append(jobId);
					ftpInfo = new FTPAccessInfo(ftpHost, settings.getFtpPort(), ftpUser, ftpPw,
								pkgFtpDir.toString(), ftpImpl);
					ftpInfo.setResourceFileFTPPath(pkgFtpDir.toString());
                }
                // Regardless of with which policy version the package is deployed, the
                // policy directory path on the agent is the same
                policy = createSWPolicy(jobId, deviceId, deviceType, ftpInfo, targetDirs);
                policy.setTargetSystemState(systemState);
                // Now register the policy into the registry.
                try
                {
                    // On success the count rises, the policy id is recorded under its version for
                    // this job, and the device status gets the id that the queue thread later
                    // activates.
                    registerPolicy(policy);
                    numPolRegistered++;
                    addPolicyInfo(policyVersion, policy.getPolicyID(), jobId);
                    if (log.isInfoEnabled())
                        log.info("Policy registered for package: " + jobId + " device: "
                                + deviceId + " policy Id: " + policy.getPolicyID());
                    devXml.setPolicyId(policy.getPolicyID());
                }
                catch (com.ibm.retail.si.mgmt.MgmtException me)
                {
                    if (log.isErrorEnabled())
                    {
                        log.error("Error registering policy, msg: "
                                + ((me.getCause() == null) ? me.getMessage() : me.getCause().getMessage()), me);
                    }
                    devXml.setErrMsgKey("devPolicyRegErr");
                    devXml.addErrMsgData((me.getCause() == null) ? me.getMessage() : me.getCause()
						.getLocalizedMessage());
                    devXml.setPolicyId(-1);
                }
				catch (RuntimeException re)
    				{
    					if (log.isErrorEnabled())
    						log.error("Error registering policy, msg: "
    								+ ((re.getCause() == null) ? re.getMessage() : re.getCause()
    										.getMessage()), re);
    					devXml.setErrMsgKey("devPolicyRegErr");
    					devXml.addErrMsgData((re.getCause() == null) ? re.getMessage() : re.getCause()
    							.getLocalizedMessage());
    					devXml.setPolicyId(-1);
		    			// the policy may not have been fully registered, so delete it.
						if (policy != null)
						{
							deletePolicy(policy.getPolicyID());
							removePolicyInfo(policy.getPolicyID(),jobId);
						}
    				}

            }

            if (deployment.isCancelled())
            {
                // Deletes registry entries for each device status holding a real policy id, then
                // removes the staging directory.
                cleanCancelledDeployment(status);
                deployer.cleanupPackageStagingDirectory(jobId);
                return status;
            }

            // Devices already carry their own error keys; with nothing registered there is nothing
            // to transfer or keep.
            if (numPolRegistered == 0) // no policies registered, so cleanup directory tree
            {
                log.info("No policies registered, deleting directory tree");
                deployer.cleanupPackageStagingDirectory(jobId);
                return status;
            }
        }
        catch (RuntimeException e1)
        {
            // Reached from unexpected runtime failures in the device loop, such as the local host
            // lookup, and marks every device with devPolicyRegErr.
            StringBuffer msg = new StringBuffer("Unexpected error creating device policies, msg: ");
			msg.append((e1.getCause() == null) ? e1.getMessage() : e1.getCause().getMessage());
            if (log.isErrorEnabled())
            {
                log.error(msg.toString(), e1);
            }
            status.setErrMsgForAll("devPolicyRegErr");
            status.addErrMsgDataForAll((e1.getCause() == null) ? e1.getLocalizedMessage() : e1
                .getCause().getLocalizedMessage());
            // This is a fatal error, delete the temporary dir.
            deployer.cleanupPackageStagingDirectory(jobId);
            return status;
        }

        if (preV2R2PoliciesCreated)
        {
            boolean filesXferred = false;
            boolean xferErrors = false;
            // Now transfer the extracted package files to the FTP server:
            try
            {
                // Cancelling here exits through the finally, which removes the staging directory
                // when no V2R2 policy needs it.
                if (deployment.isCancelled())
                {
                    cleanCancelledDeployment(status);
                    return status;
                }
                sendStagingProgressNotification("Transferring package files to host: "
                        + settings.getFtpHost(), jobId,
                    "progPkgFileXfer",
					new String[]
					{
						settings.getFtpHost()
					});
                // Uploads the extracted files under the FTP root for this job using connection
                // settings built from the current settings.
                filesXferred = deployer.transferPackageFiles(jobId, pkgFileList, settings
                    .getFtpRoot(), createConnectionProperties());
                
                // A cancel after a successful upload leaves filesXferred true and the status
                // cancelled, so the finally also clears the FTP directory.
                if (deployment.isCancelled())
                {
                    cleanCancelledDeployment(status);
                    return status;
                }
				}
            catch (FileTransferException fte)
            {
                StringBuffer msg = new StringBuffer(
                    "Error transferring extracted package files via ");
                msg.append(settings.getXferImplementation());
                if (log.isErrorEnabled())
                {
                    log.error(msg.toString(), fte);
                }
                String errMsg = mapFtpExceptionCode(fte.getErrorCode());
                // But we can set an error for the Pre-V2R2 devices and delete the policies:
                JobPolicyList jobList = (JobPolicyList) jobPolicyMap.get(jobId);
                if (jobList != null)
                {
                    int[] v2policies = jobList.getV2PolicyIds();
                    for (int i = 0; i < v2policies.length; i++)
                    {
                        deletePolicy(v2policies[i]);
                        removePolicyInfo(v2policies[i], jobId);
                    }
                }
                if (v2DeviceIds != null)
                {
                    String v2Device = null;
                    DevicePackageStatusXML devStatus = null;
                    Iterator iter = v2DeviceIds.iterator();
                    // Every older-agent device gets the mapped FTP error key and no policy,
                    // overwriting any earlier FTP-settings error on it.
                    while (iter.hasNext())
                    {
                        v2Device = (String) iter.next();
                        devStatus = status.getDeviceStatus(v2Device);
                        devStatus.setPolicyId(-1);
                        devStatus.setErrMsgKey(errMsg);
                    }
                }
                // keep tabs on the failure, so the FTP server gets cleaned up
                xferErrors = true;
            }
            finally
            {
                // The staging directory is still needed only if V2R2 or later policies were created.
                if (!v2r2PoliciesCreated)
                {
                    sendStagingProgressNotification("Deleting staging directory", jobId,
                        "progDelStagingDir", null);
                    deployer.cleanupPackageStagingDirectory(jobId);
                }
                // The FTP directory is cleared when the upload failed or when files went up and
                // the job was then cancelled.
                if ((filesXferred && status.isCanceled()) || (xferErrors))
                {
                    // cleanup the ftp server if the job was cancelled after some where transferred
                    try
                    {
                        deployer.cleanupFTPServer(jobId, settings.getFtpRoot(),
                            createConnectionProperties());
                    }
                    catch (RuntimeException re)
                    {
                        // ignore this error because we have already been alerted to the fact
                        // that the transfers failed, now what is being attempted is to clean
                        // up the server after the failure, if it doesn't cleanup, it doesn't
                        // change the fact that the transfer failed.
                    }
                }
            }
        }
        return status;
    }

	/**
	 * Removes every registered policy named in the status, then marks all devices as cancelled
	 * with no policy; jobPolicyMap entries are left to removePolicyInfo elsewhere.
	 */
	private void cleanCancelledDeployment(PackageStatusXML status)
	{
        if (log.isInfoEnabled())
        {
            log.info("Cleaning up cancelled deployment");
        }
        deletePoliciesFromDeployment(status);
        status.setErrMsgForAll("pkgDeploymentCancelled");
        status.setPolicyIdForAll(-1);
        status.cancel();
    }

    private void deletePoliciesFromDeployment(PackageStatusXML status)
	{
        DevicePackageStatusXML[] devices = status.getAllDeviceStatus();
        for (int i = 0; i < devices.length; i++)
        {
            // Devices with -1 never got a policy, so there is nothing to remove for them.
            if (devices[i].getPolicyId() != -1)
                deletePolicy(devices[i].getPolicyId());
        }
    }

    private void checkDeploymentProperties(Properties props) throws PackageDeploymentException
	{
		// Only the presence of each key is checked, so an empty value passes; the first missing
		// key throws with message key noDeployProps.
		String[] checkProps = new String[]
		{ "package_destinations", "package_target_state" };
		for (int i = 0; i < checkProps.length; i++)
		{
			if (!props.containsKey(checkProps[i]))
			{
				throw new PackageDeploymentException("Missing deployment property: " + checkProps[i], "noDeployProps");
			}
		}
	}

    private SWPolicy createSWPolicy(String jobId, String deviceId, int deviceType, FTPAccessInfo ftpInfo, Map targetDirs)
	{
        // Create the SWPolicy object
		long schedTime = System.currentTimeMillis() - 1L;
		int instUninst = 0;
		SWPolicy devicePolicy = new SWPolicy(getPolicyName(jobId, deviceId), schedTime, ftpInfo,
				"policy.xml", instUninst, "DEVLIST");
		// The policy targets exactly one device; each device in a job gets its own policy.
		devicePolicy.addAppliedDevice(deviceId); // used as an array of length 1
		String mappedOS = SWDClientConst.mapDeviceTypeToOSConstant(deviceType);
		if (log.isInfoEnabled())
			log.info("Device type: " + deviceType + " OS constant: " + mappedOS);
		// If package_destinations has no entry for the device's OS constant, the client target
		// path is null.
		devicePolicy.setClientTargetPath((String) targetDirs.get(mappedOS));
		if (log.isInfoEnabled())
			log.info("Client Target Path: " + devicePolicy.getClientTargetPath());
		return devicePolicy;
	}

	/**
	 * Adds the policy through the registry MBean; a false return is treated as a duplicate policy
	 * id, and JMX failures are wrapped in MgmtException, with an MBeanException unwrapped to its
	 * target exception.
	 */
	private void registerPolicy(SWPolicy policy) throws MgmtException
    {
		String[] argTypes = new String[]
		{ policy.getClass().getName() };
		Object[] args = new Object[]
		{ policy };

		boolean rc = false;
		try
		{
			rc = ((Boolean) mbs.invoke(swpRegistryOn, "addSWPolicy", args, argTypes)).booleanValue();
			if (rc == false)
				throw new MgmtException("Policy with Id: " + policy.getPolicyID()
						+ " already registered");
		}
		catch (InstanceNotFoundException e)
		{
			String msg = "SWDistPolicyRegistryMBean not found while registering policy";
			if (log.isErrorEnabled())
				log.error(msg, e);
			throw new MgmtException(msg, e);
		}
		catch (MBeanException e)
		{
			String msg = "Caught Exception registering policy";
			if (log.isErrorEnabled())
				log.error(msg, e);
			throw new MgmtException(msg, e.getTargetException());
		}
		catch (ReflectionException e)
		{
			String msg = "ReflectionException registering policy";
			if (log.isErrorEnabled())
				log.error(msg, e);
			throw new MgmtException(msg, e);
		}
		catch (RuntimeException re)
		{
			String msg = "Caught runtime exception registering policy";
			if (log.isErrorEnabled())
				log.error(msg, re);
			throw new MgmtException(msg, re);
		}

	}

	/**
	 * Get the policy name for the given job and device names
	 */
	protected static String getPolicyName(String jobId, String deviceId)
	{
		// jobId job7 and deviceId dev3 give RMAPKG_job7_dev3.
		StringBuffer buf = new StringBuffer(POLICY_PREFIX);
		buf.append(jobId);
		buf.append('_');
		buf.append(deviceId);
		return buf.toString();
	}

	/**
	 * Return the job id given a policy name
	 */
	protected static String parseJobIdFromPolicyName(String policyName)
	{
		if (!policyName.startsWith(POLICY_PREFIX))
			return null;
		StringBuffer buf = new StringBuffer(policyName);
		int startPos = POLICY_PREFIX.length();
		// Cuts at the last underscore, so any earlier underscores belong to the job id:
		// RMAPKG_a_b_dev3 gives a_b.
		int endPos = buf.lastIndexOf("_", buf.length());
		// RMAPKG_ alone gives null because the last underscore sits before startPos; RMAPKG__x
		// gives an empty job id.
		if ((endPos == -1) || (startPos > endPos))
			return null;
		return buf.substring(startPos, endPos);
	}

    /**
     * Parses package_destinations as a comma-separated list of OS=path pairs;
     * {A=/opt/a},{B=/opt/b} gives A to /opt/a and B to /opt/b.
     */
    protected static Map getTargetDirs(Properties deploymentProps)
	{
		Map targetDirs = new HashMap();
		if ((deploymentProps != null) && (deploymentProps.containsKey("package_destinations")))
		{
			String destList = deploymentProps.getProperty("package_destinations");
            if (log.isDebugEnabled())
                log.debug("package_destinations = " + destList);
            if (destList != null)
			{
                // StringTokenizer skips empty tokens, so a doubled comma does not produce a
                // zero-length entry.
                StringTokenizer tokens = new StringTokenizer(destList, ",", false);
                StringBuffer targetDirMapping = new StringBuffer();
                while (tokens.hasMoreTokens())
				{
					targetDirMapping.setLength(0); // leave the currently allocated size
					targetDirMapping.append(tokens.nextToken());
					// strip off spaces on either side and any braces ... should have "OS=path"
					if (targetDirMapping.charAt(0) == '{')
					{
						targetDirMapping.deleteCharAt(0);
					}
					// Braces are stripped only at the very ends of a token, so in ", {B=/opt/b}"
					// the leading space keeps the brace and the key becomes {B after trimming.
					if (targetDirMapping.charAt(targetDirMapping.length() - 1) == '}')
					{
						targetDirMapping.deleteCharAt(targetDirMapping.length() - 1);
					}
					int eqPos = targetDirMapping.indexOf("=");
					// Tokens without an equals sign are skipped; a repeated OS name keeps the last
					// path.
					if (eqPos != -1)
					{
						String osName = targetDirMapping.substring(0, eqPos).trim();
						String targetDir = targetDirMapping
								.substring(eqPos + 1, targetDirMapping.length()).trim();
                        if (log.isDebugEnabled())
                            log.debug("Adding mapping, OS: " + osName + " targetDir: "
                                + targetDir);
                        targetDirs.put(osName, targetDir);
					}
				}
			}
		}
		return targetDirs;
	}

	/**
	 * Add information about policies
	 */
	private void addPolicyInfo(int policyVersion, int policyId, String jobId)
	{
		// Gets or creates the job's list, records the id under its policy version, persists all
		// lists, and only then adds the reverse index entry; called only from doStagePackage on
		// the queue thread.
		JobPolicyList policyDevList = null;
		if (jobPolicyMap.containsKey(jobId))
		{
            policyDevList = (JobPolicyList) jobPolicyMap.get(jobId);
		}
		else
		{
			policyDevList = new JobPolicyList(jobId);
            jobPolicyMap.put(jobId, policyDevList);
		}
		policyDevList.addPolicyId(policyVersion, policyId);
		persistJobPolicyLists();
        policyIdJobIdMap.put(new Integer(policyId), jobId);
	}

	/**
	 * Remove information about policies
	 */
	private void removePolicyInfo(int policyId, String jobId)
	{
		JobPolicyList policyDevList = null;
		// An unknown job id is only logged, so any reverse index entry for the policy stays in
		// place.
		if (jobPolicyMap.containsKey(jobId))
		{
            policyDevList = (JobPolicyList) jobPolicyMap.get(jobId);
			// The version flags are read before removal, since afterwards the list no longer knows
			// the id.
			boolean isV2Policy = policyDevList.isVer2PolicyId(policyId);
			boolean isPostV2Policy = policyDevList.isPostV2PolicyId(policyId);
			policyDevList.removePolicyId(policyId);
			// An emptied list leaves the map but is still used below for the per-version counts.
			if (policyDevList.isEmpty())
			{
				if (log.isInfoEnabled())
					log.info("No more policies for job: " + jobId);
                jobPolicyMap.remove(jobId);
			}
			Integer polIdKey = new Integer(policyId);
            // With job policies 11 and 12 at version 2 and 13 at version 3, removing 11 cleans
            // nothing, removing 12 clears the FTP directory, and removing 13 clears the staging
            // directory.
            if (policyIdJobIdMap.containsKey(polIdKey))
			{
                policyIdJobIdMap.remove(polIdKey);
			}
			persistJobPolicyLists();

            // Clean the FTP Server directory once the last pre-V2R2 policy for the job is deleted
			if ((isV2Policy) && (policyDevList.getNumV2PolicyIds() == 0))
			{
                // remove the ftp directory for this zip:
                Properties connectionProps = createConnectionProperties();
                deployer.cleanupFTPServer(jobId, settings.getFtpRoot(), connectionProps);
			}
			// In case something failed between making the destination and policy creations,
			// if all the policies have been completed for the job, the package should be removed
			if ((isPostV2Policy) && (policyDevList.getNumPostV2PolicyIds() == 0))
			{
                // remove the local staging directory for this job:
                deployer.cleanupPackageStagingDirectory(jobId);

			}
		}
		else if (log.isInfoEnabled())
		{
			log.info("No information matching policy: " + policyId);
        }
	}

    protected Properties createConnectionProperties()
    {
        // The implementation key is always set; host, port, user and password keys are added only
        // when the implementation is exactly FTPS or FTP, with FTPS and FTP each using their own
        // key names.
        Properties props = new Properties();
        String xferImpl = settings.getXferImplementation();
        props.setProperty("com.ibm.retail.si.mgmt.xfer.impl",getXferImplementation());
		if ("FTPS".equals(xferImpl))
		{
			props.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.hostname", getFtpHost());
			props.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.port",
				Integer.toString(getFtpPort()));
			props.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.username", getFtpUser());
			props.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.password", settings.getFtpPw());
		}
		else
			if ("FTP".equals(xferImpl))
			{
				props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.hostname", getFtpHost());
				props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.port",
					Integer.toString(getFtpPort()));
				props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.username", settings
					.getFtpUser());
				props.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.password", settings
					.getFtpPw());
			}
        return props;
    }

	/**
	 * Activation is delegated to the policy master MBean through activatePolicy; the queue thread
	 * calls this once per successfully registered device policy.
	 */
	private void deployPackage(int devPolicyId) throws MgmtException
	{
		if (log.isDebugEnabled())
			log.debug("Activating Policy: " + devPolicyId);
		activatePolicy(new Integer(devPolicyId));
	}

	/**
	 * Same wrapping as registerPolicy: each JMX failure is logged and rethrown as MgmtException,
	 * and the queue thread answers that by deleting the policy.
	 */
	private void activatePolicy(Integer policyId) throws MgmtException
	{
		String[] argTypes = new String[]
		{ int.class.getName() };
		Object[] args = new Object[]
		{ policyId };

		// The return value from this method is ignored.
		try
		{
			mbs.invoke(swpMasterOn, "activateSWPolicy", args, argTypes);
		}
		catch (InstanceNotFoundException e)
		{
			String msg = "MgmtSWPolicyMasterMBean not found while activating policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
			throw new MgmtException(msg, e);
		}
		catch (MBeanException e)
		{
			String msg = "Caught Exception activating policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
			throw new MgmtException(msg, e.getTargetException());
		}
		catch (ReflectionException e)
		{
			String msg = "ReflectionException activating policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
			throw new MgmtException(msg, e);
		}
		catch (RuntimeException re)
		{
			String msg = "Caught runtime exception activating policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, re);
			throw new MgmtException(msg, re);
		}
	}

	/**
	 * Failures are logged and swallowed, so the callers' next steps, deletion and bookkeeping
	 * removal, always run.
	 */
	private void terminatePolicy(int policyId)
	{
		String[] argTypes = new String[]
		{ int.class.getName() };
		Object[] args = new Object[]
		{ new Integer(policyId) };

		// The return value from this method is ignored; failures are only logged.
		try
		{
			mbs.invoke(swpMasterOn, "terminateSWPolicy", args, argTypes);
		}
		catch (InstanceNotFoundException e)
		{
			String msg = "MgmtSWPolicyMasterMBean not found while terminating policy: "
							+ policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
		}
		catch (MBeanException e)
		{
			String msg = "Caught Exception terminating policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
		}
		catch (ReflectionException e)
		{
			String msg = "ReflectionException terminating policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
		}
		catch (RuntimeException re)
		{
			String msg = "Caught runtime exception terminating policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, re);
		}
	}

	/**
	 * Delete a policy registered from this controller.
	 */
	private void deletePolicy(int policyId)
	{
		// Removes the policy from the registry MBean; like terminatePolicy it never throws, so
		// cleanup loops continue past a failed deletion.
		if (log.isInfoEnabled())
			log.info("Deleting Policy: " + policyId);
		String[] argTypes = new String[]
		{ int.class.getName() };
		Object[] args = new Object[]
		{ new Integer(policyId) };

		try
		{
			mbs.invoke(swpRegistryOn, "removeSWPolicyById", args, argTypes);
		}
		catch (InstanceNotFoundException e)
		{
			String msg = "SWPolicyRegistryMBean not found while deleting policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
		}
		catch (MBeanException e)
		{
			String msg = "Caught Exception deleting policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
		}
		catch (ReflectionException e)
		{
			String msg = "ReflectionException deleting policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, e);
		}
		catch (RuntimeException re)
		{
			String msg = "Caught runtime exception deleting policy: " + policyId;
			if (log.isErrorEnabled())
				log.error(msg, re);
		}
	}

	private String getJobIdForPolicy(int policyId)
	{
		Integer policyIdObj = new Integer(policyId);
        // Returns null for policies not recorded by this distributor, which serviceObject uses to
        // ignore their notifications.
        if (policyIdJobIdMap.containsKey(policyIdObj))
		{
            return (String) policyIdJobIdMap.get(policyIdObj);
		}
		return null;
	}

    private static String mapFtpExceptionCode(int ftpErrorCode)
	{
		// Turns a FileTransferException error code into the message key set on each older-agent
		// device: 1 gives ftpLogonFailure, 2 ftpConnectionError, any other value ftpTransferError.
		String ret;
		switch (ftpErrorCode)
		{
			case 1:
				ret = "ftpLogonFailure";
				break;
			case 2:
				ret = "ftpConnectionError";
				break;
			default:
				ret = "ftpTransferError";
				break;
		}
		return ret;
	}

    /**
	 * handleNotification This will get invoked from the MgmtNotificationControlMBean. It
	 * queues MgmtSWPDeviceStateNotifications for handling on the queue thread.
	 */
	public void handleNotification(Notification notification, Object handback)
	{
		// Runs on the delivering thread and only enqueues, so device state handling is serialized
		// with package staging on the queue thread.
		if (notification instanceof MgmtSWPDeviceStateNotification)
		{
			if (log.isDebugEnabled())
				log.debug("Received SWPDeviceStateNotification");
			queueRunnable.enqueueObject(notification);
		}
	}

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the cached class
     * lookups can run in field initializers without checked exception handling; a failure during
     * the static log setup fails class initialization.
     */
    static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}

	/**
	 * Runs on its own queue thread, so device state notifications and package deployments are
	 * handled serially.
	 */
	private class PkgDistributorQueueRunnable extends RMARunnableQueue
	{
		public PkgDistributorQueueRunnable()
		{
			// The name given here is the queue thread's name.
			super("Package Distributor Notification Queue Thread");
		}

		/**
		 * Handles the two kinds of queued item in arrival order; any Throwable is caught and
		 * logged, so one bad item does not end serviceObject with an exception.
		 */
		public void serviceObject(Object notif)
		{
			if (notif != null)
			{
				try
				{
					if (notif instanceof MgmtSWPDeviceStateNotification)
					{
						MgmtSWPDeviceStateNotification devNot = (MgmtSWPDeviceStateNotification) notif;
						String message = devNot.getMessage();
						// parse the device state message to get deviceID, policyID
						DeviceStateMessage notifyEntry = new DeviceStateMessage(message);
						// get jobId, then see if this component is responsible for this
						// notification
						int policyId = notifyEntry.getPolicyId();
						// Notifications for policies this distributor does not own map to null and
						// are ignored.
						String jobId = getJobIdForPolicy(policyId);
						if (jobId == null)
						{
							if (log.isInfoEnabled())
            					log.info("No Job Id for policy: " + policyId);
						}
						else
						{
							if (log.isDebugEnabled())
							{
								String userData = (String) devNot.getUserData();
								log.debug("Job: " + jobId + " Policy: " + policyId
									+ " Device: " + userData
									+ " State and completion code: " + message);
							}
							int deviceState = notifyEntry.getDeviceStateInt();
							// Only the completed and failed states end a policy here; other states
							// are ignored.
							if ((deviceState == SWDClientConst.DEVSWPOLICYSTATE_COMPLETED)
								|| (deviceState == SWDClientConst.DEVSWPOLICYSTATE_FAILED))
							{
								if (log.isInfoEnabled())
									log.info("Policy execution completed on device: "
										+ notifyEntry.getDeviceId() + " policy: "
										+ policyId + " job: " + jobId);
								// Terminate, delete, then drop bookkeeping; the last step may also
								// clear the job's FTP or staging directory.
								terminatePolicy(policyId);
								deletePolicy(policyId);
								removePolicyInfo(policyId, jobId);
							}
						}
					}
					else
					    if (notif instanceof PackageDeployment) // received something in the
										    // queue we need to handle:
					    {
					        PackageDeployment deployment = (PackageDeployment) notif;
					        if (log.isInfoEnabled())
					        {
					        	StringBuffer buf = new StringBuffer("Deploying package: ");
					        	buf.append(deployment.jobId);
					        	buf.append(" file: ").append(deployment.file);
					            log.info(buf.toString());
					        }
					        // Staging runs synchronously here, so device state notifications wait
					        // behind it in the queue.
					        PackageStatusXML status = doStagePackage(deployment);
					        // Removed after staging, so a later cancel for this job takes the
					        // jobPolicyMap branch instead of setting a flag no one reads.
					        pkgDeploymentMap.remove(deployment.jobId);
					        if (log.isInfoEnabled())
					        {
					            log.info("Status for package: " + deployment.jobId + ", data: "
									+ status);
					        }
					        // Create the notification insert into the notification queue
					        String msg = "Package staging status for package: " + deployment.jobId
					            + " file: " + deployment.file;
					        SWPkgDistStagingStatusNotification statusNot = new SWPkgDistStagingStatusNotification(
					            thisObjName, msg, status.toXML(0, null), deployment.jobId);
					        // Now send the Status Notification
					        sendNotification(statusNot);
					        // Now execute the policies for each device ID:
					        DevicePackageStatusXML[] devStatus = status.getAllDeviceStatus();
					        int polId;
					        String devId;
					        for (int i = 0; i < devStatus.length; i++)
					        {
					            polId = devStatus[i].getPolicyId();
					            devId = devStatus[i].getDeviceId();
					            // Devices marked -1 got no policy and are skipped.
					            if (polId != -1)
					            {
					                // If local 4690 then sleep 16 seconds before activating the policy.
					                if ((deviceInfo.getDeviceType() == 1)
					                    && (deviceInfo.getDeviceId().equals(devId)))
					                {
					                    long sleepTime = 16000L;
					                    if (log.isInfoEnabled())
					                        log.info("Sleeping " + sleepTime
					                            + "ms before policy activation for local 4690 device: "
					                            + devId);
					                    // The sleep holds up the queue thread, delaying every item
					                    // queued behind it.
					                    Thread.sleep(sleepTime);
					                }
					                try
					                {
					                    deployPackage(polId);
					                }
					                catch (MgmtException e)
					                {
					                    if (log.isInfoEnabled())
					                        log.info("Activation failed for device policy: "
					                            + polId + " for device: " + devId);
					                    // Delete this policy since activation failed.
					                    deletePolicy(polId);
					                    removePolicyInfo(polId, deployment.jobId);
					                    // Send a Notification of this problem:
					                    DeviceStateMessage devMsg = DeviceStateMessage
										.createMessage(SWDClientConst.DEVSWPOLICYSTATE_FAILED,
												devId, polId, "Error activating policy"); 
					                    MgmtSWPDeviceStateNotification stateNot = new MgmtSWPDeviceStateNotification(
					                        thisObjName, devMsg.toString(), deviceInfo);
					                    sendNotification(stateNot);
					                }
					            }
					        }
					    }
				}
				catch (Throwable t)
				{
					if (log.isErrorEnabled())
					{
						log.error("Uncaught Exception: ", t);
					}
				}
			}
		}
	}

    /**
     * Carries one staging request from the caller to the queue thread; the outer class reads its
     * private fields directly, and only the cancel flag changes after construction.
     */
    private static class PackageDeployment
    {
    	private String jobId = null;
        private String file = null;
        private String[] deviceIds = null;
        private int[] deviceTypes = null;
		private boolean cancelled = false;

		private PackageDeployment(String jobId, String file, String[] deviceIds, int[] deviceTypes)
       	{
        	this.jobId = jobId;
        	this.file = file;
            this.deviceIds = deviceIds;
            this.deviceTypes = deviceTypes;
        }

        /**
         * Both flag methods lock the object, so a cancel set on a caller thread is seen by the
         * queue thread at its next isCancelled check.
         */
        private synchronized void cancel()
		{
			cancelled = true;
		}

        private synchronized boolean isCancelled()
		{
			return cancelled;
		}
}

}
