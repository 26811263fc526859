package com.ibm.retail.si.mgmt.virtualagent;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Owns the hourly-scale cleanup task that purges event directories of virtual agents no longer
 * registered.
 */
public class VirtualAgentManager implements VirtualAgentManagerMBean, MBeanRegistration {
	
	public static final String COPYRIGHT			= Version.IBM_COPYRIGHT;
	
    private static Log log = LogFactory.getLog(VirtualAgentManager.class);
	
	private RMATaskScheduler cleanupTimer = null;
    private VirtualAgentCleanupTimerTask cleanupTimerTask = null;
    
	/**
	 * Hours between cleanup runs; filled from configuration in the constructor.
	 */
	private int expirationCleanupFreq = 0;
	/**
	 * Days a stale event directory is kept before removal.
	 */
	private int expirationTimeout = 0;
    private MgmtAgentConfiguration agentConfig = null;

    // Config key for retrieving the schedule for virtual agent Resource Expiration task
	public static final String CONFIG_KEY_VGA_RES_CLEANUP_FREQUENCY = "com.ibm.retail.si.mgmt.virtualagent.resourceCleanupFrequency";
	// Config key for retrieving the setting for the number of days before virtual agent events should be cleared out
	public static final String CONFIG_KEY_VGA_RES_EXPIRATION_TIMEOUT = "com.ibm.retail.si.mgmt.virtualagent.resourceExpirationTimeout";
	
	static final String DEF_EXPIR_CLNUP_FREQ   = "1"; // Once per hour
	static final String DEF_EXPIR_TIMEOUT      = "7"; // 7 days
    
	
	/**
	 * Creates a new instance of VirtualAgentManager
	 */
	public VirtualAgentManager(MgmtAgentConfiguration agentCfg) {
        agentConfig = agentCfg;
        try {
            // A missing key gives the default; a value that is not an integer falls back to the
            // default with an info message.
            expirationCleanupFreq = Integer.parseInt(agentConfig.getProperty(CONFIG_KEY_VGA_RES_CLEANUP_FREQUENCY,
            															     DEF_EXPIR_CLNUP_FREQ));
        } catch (NumberFormatException nfe) {
        	String msg = "Illegal value for virtual agent resource expiration cleanup frequency, using default value: "+ DEF_EXPIR_CLNUP_FREQ;
        	if (log.isInfoEnabled()) {
        		log.info(msg);
        	}
        	if (log.isDebugEnabled()) {
        		log.debug(nfe);
        	}
        	// default to 1 hour if invalid number specified in config
        	expirationCleanupFreq = Integer.parseInt(DEF_EXPIR_CLNUP_FREQ);
        }
        try {
            // Same fallback as the frequency: bad text in configuration yields the default of 7.
            expirationTimeout = Integer.parseInt(agentConfig.getProperty(CONFIG_KEY_VGA_RES_EXPIRATION_TIMEOUT,
            															 DEF_EXPIR_TIMEOUT));
        } catch (NumberFormatException nfe) {
        	String msg =  "Illegal value for event expiration timeout, using default value: "+ DEF_EXPIR_TIMEOUT;
        	if (log.isInfoEnabled()) {
        		log.info(msg);
        	}
        	if (log.isDebugEnabled()) {
        		log.debug(nfe);
        	}
        	// default to 7 days if invalid number specified in config
        	expirationTimeout = Integer.parseInt(DEF_EXPIR_TIMEOUT);
        }
	}

	/**
	 * True only if the events directory exists and holds at least one entry.
	 */
	public static boolean checkVirtualAgentResourcesExist() {
		RMAFile vgaEventDir = null;
		// Relative to the configuration directory when one is set, otherwise to the working
		// directory.
		if (MgmtAgentFactory.getConfigurationDirectory() != null) {
			vgaEventDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory(), VirtualAgentConst.REL_DIR_EVENTS);
		}
		else {
			vgaEventDir = new RMAFile(VirtualAgentConst.REL_DIR_EVENTS);
		}
		if (vgaEventDir.exists()) {
			// list() can return null on an I/O error, which would throw here.
			return vgaEventDir.list().length > 0 ? true : false;
		}
		return false;
	}


	/**
	 * MBeanRegistration interface - postDeregister
	 *
	 * @see javax.management.MBeanRegistration#postDeregister()
	 */
	public void postDeregister() {
		// Stops the scheduled cleanup so the task no longer keeps a reference to this manager.
		if (cleanupTimerTask != null) {
			cleanupTimerTask.cancel();
			cleanupTimerTask = null;
		}
        cleanupTimer = null;
	}


	/**
	 * MBeanRegistration interface - postRegister
	 *
	 * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
	 */
	public void postRegister(Boolean arg0) {
	}


	/**
	 * MBeanRegistration interface - preDeregister
	 *
	 * @see javax.management.MBeanRegistration#preDeregister()
	 */
	public void preDeregister() throws Exception {
	}


	/**
	 * MBeanRegistration interface - preRegister
	 *
	 * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer, javax.management.ObjectName)
	 */
	public ObjectName preRegister(MBeanServer arg0, ObjectName arg1) throws Exception {
		
		// Shared scheduler; the task is scheduled here, so frequency changes after registration do
		// not alter the running period.
		cleanupTimer = RMATaskScheduler.getInstance();
		
        // Cancels a task from an earlier registration so two cleanups never run side by side.
        if (cleanupTimerTask != null) {
            cleanupTimerTask.cancel();
        }
        
        cleanupTimerTask = new VirtualAgentCleanupTimerTask(this);
        long now = System.currentTimeMillis();
        // Hours to milliseconds, cast to long first so large values do not overflow int; e.g. 2
        // hours gives 7200000. A frequency of 0 gives a zero period.
        long period = (long)3600000 * expirationCleanupFreq; // re-run after the configured number of hours
        Date firstTime = new Date(now);
        // First run is immediate, then every period.
        cleanupTimer.schedule(cleanupTimerTask, firstTime, period);

		return arg1;
	}
	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#getNumberOfRegisteredVirtualAgents()
	 */
	public int getNumberOfRegisteredVirtualAgents() {
		return MgmtAgentFactory.getNumVirtualAgents();
	}
	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#getRegisteredVirtualAgentIds()
	 */
	public String[] getRegisteredVirtualAgentIds() {
		return MgmtAgentFactory.getVirtualAgentIds();
	}
	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#getExpirationCleanupFreq()
	 */
	public int getExpirationCleanupFreq() {
		return expirationCleanupFreq;
	}
	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#setExpirationCleanupFreq(int)
	 */
	public void setExpirationCleanupFreq(int expirationCleanupFreq) {
		// Zero is accepted despite the message; only negative values are rejected. The new value
		// only takes effect at the next registration.
		if (expirationCleanupFreq < 0)
			throw new IllegalArgumentException("Resource expiration cleanup frequency must be greater than 0");
		this.expirationCleanupFreq = expirationCleanupFreq;
	}
	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#getExpirationTimeout()
	 */
	public int getExpirationTimeout() {
		return expirationTimeout;
	}
	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#setExpirationTimeout(int)
	 */
	public void setExpirationTimeout(int expirationTimeout) {
		// Zero is accepted, which makes every unregistered directory old enough to delete.
		if (expirationTimeout < 0)
			throw new IllegalArgumentException("Resource expiration cleanup frequency must be greater than 0");
		this.expirationTimeout = expirationTimeout;
	}
	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#shutdownVirtualAgent(String)
	 */
	public boolean shutdownVirtualAgent(String systemId) {
		return MgmtAgentFactory.shutdownVirtualAgent(systemId);		
	}

	
	/**
	 * VirtualAgentManagerMBean
	 * 
	 * @see com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManagerMBean#performCleanup()
	 */
	public void performCleanup() {
		if (log.isInfoEnabled()) {
			log.info("Performing virtual agent cleanup");
		}
		
		// Nothing is deleted while no virtual agents are registered, even if old directories
		// remain.
		if (MgmtAgentFactory.getNumVirtualAgents() > 0) {

			RMAFile vgaEventDir = null;
			if (MgmtAgentFactory.getConfigurationDirectory() != null) {
				vgaEventDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory(), VirtualAgentConst.REL_DIR_EVENTS);
			}
			else {
				vgaEventDir = new RMAFile(VirtualAgentConst.REL_DIR_EVENTS);
			}
			
			if (log.isDebugEnabled()) 
				log.debug("Virtual agent event directory: " + vgaEventDir + " exists: " + vgaEventDir.exists());
			
			// Irrelevant to do anything else if directory doesn't exist, presumably nothing will ever be put there
			if (vgaEventDir.exists()) { 
				// Directory names are matched exactly against registered system ids.
				List registeredVgaIds = Arrays.asList(MgmtAgentFactory.getVirtualAgentIds());
				// Days to milliseconds in long arithmetic; e.g. 7 days gives 604800000 ms before
				// now.
				long threshold = System.currentTimeMillis() - ((long)expirationTimeout) * 24L * 60L * 60L * 1000L; 				
				// listFiles() may return null on an I/O error, which the loop does not guard.
				RMAFile[] subDirs = vgaEventDir.listFiles();
				for (int i = 0; i < subDirs.length; i++) {
					if (subDirs[i].isDirectory()) {
						if (log.isDebugEnabled()) 
							log.debug("Testing Virtual agent directory, agent: " + subDirs[i].getName() + ", directory: " + subDirs[i] + " lastModified: " + new Date(subDirs[i].lastModified()));
						if (!registeredVgaIds.contains(subDirs[i].getName())) {
							// only delete those which haven't been updated in a while
							if (subDirs[i].lastModified() < threshold) {
								if (log.isInfoEnabled()) {
									log.info("Deleting virtual agent event directory: " + subDirs[i]);
								}
								// A failed deletion is only logged; the directory is tried again
								// on the next run.
								boolean delRc = MgmtUtils.deleteDirOrFile(subDirs[i]);
								if (log.isInfoEnabled()) {
									log.info("RC = " + delRc + " from deletion of virtual agent event directory: " + subDirs[i]);
								}
							}
						}
					}
				}
			}
			
		}
	}
	
   /*
     * Task to clean-up expired virtual agent resources. The task will run once per some configured num of hours.
     * The task will compare the list of registered virtual agent system ids with the sub directories in the vgaevents
     * directory.
     * If the directory name is not a registered virtual agent system id and the directory has not been modified
     * within the expiration timeout - then it will remove the directory.
     */
    private static class VirtualAgentCleanupTimerTask extends RMATimerTask {
        private VirtualAgentManager manager = null;

        /**
         * Holds the manager strongly; cancel the task to release it.
         */
        private VirtualAgentCleanupTimerTask(VirtualAgentManager vgaMgr) {
            manager = vgaMgr;
        }

        public void run() {
            if (log.isDebugEnabled()) {
                log.debug("VirtualAgentCleanupTimerTask executing");
            }
            manager.performCleanup();
        }
    }
}
