package com.ibm.retail.AEF.io.mgmt;

import com.ibm.retail.AEF.io.LogManager;
import com.ibm.retail.AEF.io.Version;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;

import javax.management.JMException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;

/**
 * Interface class for the MBeans registered by the AEFIO remote management (JMX) enablement
 * code. This is a Singleton class.
 * 
 *  
 */
public final class MgmtInterface implements NotificationListener {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5639-P49 \n(C) Copyright Sample Vendor 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private final static Log log = LogManager.getLog();

	public final static String AEFIO_MGMT_PROP_PREFIX = "aefio.mgmt.";

	public final static String AEFIO_MGMT_PROP_ENABLED = "enabled";

	public final static String AEFIO_MGMT_PROP_DEVICE_TYPE = "device-type";

	public final static String AEFIO_MGMT_PROP_DEBUG_ENABLED = "debug-enabled";
	
	public final static String AEFIO_DEFAULT_COMPID = "AEFIO";

	// The general management agent
	private static MgmtAgent GENERAL_AGENT = null;

	private static MgmtInterface AEFIO_MGMT = null;

	private static AefioNotificationEmitterMBean NOTIF_EMITTER_MBEAN = null;

	private static ObjectName NOTIF_EMITTER_MBEAN_OBJNAME = null;

	private static AefioSoftwareInventoryMBean SW_INV_MBEAN = null;

	private static ObjectName SW_INV_MBEAN_OBJNAME = null;

	private int deviceType = 0;

	private String compId = null;

	/**
	 * Retrieves the singleton instance of the interface class. A new instance
	 * of the class will be created if one has not yet been instantiated. The
	 * returned object will be initialized as the caller will receive an
	 * exception if any of the objects fail to be initialized.
	 * 
	 * @return The Singleton instance to retrive or create an MBean.
	 * @throws Exception
	 *             if the object fails to initialize.
	 */
	public static synchronized MgmtInterface getInstance() throws Exception {
		if (AEFIO_MGMT == null) {
			// Create and init the management object
			AEFIO_MGMT = new MgmtInterface();
		}

		return (AEFIO_MGMT);
	}

	/**
	 * Retrieves the system property associated with the passed-in simple name,
	 * prefixed with <CODE>AEFIO_MGMT_PROP_PREFIX</CODE>.
	 * 
	 * @param aProperty Property name, without the prefix.
	 * 
	 * @return The value of the system property associated with the passed in name.
	 */
	public static String getMgmtSystemProperty(final String aProperty) {
		final String fullProperty = AEFIO_MGMT_PROP_PREFIX + aProperty;

		final String value = System.getProperty(fullProperty);

		if (log.isDebugEnabled()) {
			log
					.debug("mgmt: looked up system property [" + fullProperty
							+ "=" + value + "]");
		}

		return (value);
	}

	/**
	 * Checks whether or not the enabled system property indicates that JMX
	 * support is enabled.
	 * 
	 * @return true if the property is not set or is "true" (ignoring case),
	 *         false otherwise.
	 */
	public static boolean isEnabled() {
		final String isEnabledStr = getMgmtSystemProperty(AEFIO_MGMT_PROP_ENABLED);
		boolean isEnabled = true; // Enabled, by default

		if (isEnabledStr != null) {
			// Any value other than "true" in any case, such as "yes" or "1", disables JMX support.
			isEnabled = Boolean.valueOf(isEnabledStr).booleanValue();
		}

		return isEnabled;
	}

	// ----------------------------------------------------------- Constructors

	/**
	 * Initializes the management object and registers its MBeans.
	 * 
	 * @throws Exception
	 *             if the mgmt object cannot be initialized successfully.
	 */
	private MgmtInterface() throws Exception {
		// Options must be resolved first, because the general agent is created with the resolved
		// device type.
		initOptions();
		this.initGeneralAgent();

		// If either registration fails, the general agent is shut down before the exception is
		// passed on.
		try {
			this.registerSoftwareInventoryMBean();
			// The inventory MBean is registered before the emitter, so a failure on the emitter
			// still leaves the inventory registered on the server until close shuts the agent
			// down.
			this.registerNotificationEmitterMBean();

			if (this.isDebugEnabled()) {
				showGeneralAgentClient();
			}
		} catch (Exception e) {
			close();
			throw e;
		}

		log.info("JMX initialization complete [deviceType=" + deviceType
				+ ", compId=" + compId + "]");
	}

	/**
	 * Closes the management object by shutting down the general agent.
	 */
	public synchronized void close() {
		if (this.getGeneralAgent() != null) {
			this.getGeneralAgent().shutdown();
		}

		log.info("JMX objects have been closed");
	}

	/*
	 * Initializes the general management agent, reusing it if it is already running.
	 */
	private void initGeneralAgent() throws Exception {
		// Init the general MgmtAgent
		if (MgmtAgentFactory.isGeneralAgentRunning()) {
			GENERAL_AGENT = MgmtAgentFactory.getGeneralAgent();
		} else {
			GENERAL_AGENT = MgmtAgentFactory.getGeneralAgent(getDeviceType());
		}
	}

	private void initOptions() {
		this.compId = this.resolveCompId();
		this.deviceType = this.resolveDeviceType();

		log.info("JMX initializing [deviceType="
				+ deviceType + ", compId=" + compId + "]");
	}

	
	/*
	 * Registers the AEFIO Software Inventory MBeans.
	 */
	private void registerSoftwareInventoryMBean() throws Exception {

		// Create the interface class for the mbean and register.
		SW_INV_MBEAN = AefioSoftwareInventory.getInstance();
		SW_INV_MBEAN_OBJNAME = registerMBean(AefioSoftwareInventory.getName(), SW_INV_MBEAN);
	}

	/*
	 * Registers the AEFIO Notification Emitter MBean.
	 */
	private void registerNotificationEmitterMBean() throws Exception {

		// Create the interface class for the mbean and register.
		NOTIF_EMITTER_MBEAN = AefioNotificationEmitter.getInstance();
		NOTIF_EMITTER_MBEAN_OBJNAME = registerMBean(AefioNotificationEmitter.getName(), NOTIF_EMITTER_MBEAN);

		// Registers this object as a listener on its own emitter so each sent notification is
		// logged at debug level.
		this.addNotificationListener(this, null, null);
	}
	
	private boolean isDebugEnabled() {
		final String debugStr = MgmtInterface
				.getMgmtSystemProperty(AEFIO_MGMT_PROP_DEBUG_ENABLED);
		boolean debug = false;

		if (debugStr != null) {
			// Only "true", ignoring case, turns debug on; a missing property means off.
			debug = Boolean.valueOf(debugStr).booleanValue();
		}

		return debug;
	}

	private void showGeneralAgentClient() {
		if (GENERAL_AGENT != null) {
			
		}
	}
		
	private String resolveCompId() {
		/*
		 * This impl does not have a custom configuration for the compId;
		 * therefore it always returns the default value.
		 */
		return AEFIO_DEFAULT_COMPID;
	}

	private int resolveDeviceType() {
		// Use the user-defined device type if set, otherwise derive it from the operating system.

		String userDefined = getMgmtSystemProperty(AEFIO_MGMT_PROP_DEVICE_TYPE);
		
		if (userDefined != null) {
			// Try to parse what the user defined
			try {
				// A parsed user value is kept as given, with no range check.
				deviceType = Integer.parseInt(userDefined);
			} catch (final NumberFormatException nfE) {
				log
						.warn(
								"Failed to parse user-defined device type ["
										+ userDefined + "]", nfE);

				// Couldn't parse the user-defined value; use default below.
				userDefined = null;
			}
		}

		if (userDefined == null) {
			// Matching is on the lowercased os.name, so "Linux" and "LINUX" both give type 2.
			final String os = System.getProperty("os.name").toLowerCase();
			
			if (os.indexOf("4690") > -1) {
				// 4690 OS
				deviceType = 1;
			} else if (os.indexOf("linux") > -1) {
				// Linux
				deviceType = 2;
			} else {
				// None of the above; default type
				deviceType = 0;
			}
		}

		return deviceType;
	}

	/**
	 * Retrieves the agent that has been initialized.
	 * 
	 * @return The general agent.
	 */
	public MgmtAgent getGeneralAgent() {
		return (GENERAL_AGENT);
	}

	/**
	 * Retrieves the AEFIO agent type
	 * 
	 * @return The agent type
	 */
	public int getDeviceType() {
		return (this.deviceType);
	}

	/**
	 * Retrieves the AEFIO component ID used for naming MBeans.
	 * 
	 * @return The AEFIO component id used for naming MBeans.
	 */
	public String getCompId() {
		return (this.compId);
	}

	/**
	 * Obtains the AEFIO major version.
	 * 
	 * @return The version of the AEFIO model.
	 * 
	 * @see AefioSoftwareInventory#getVersion()
	 */
	public String getMajorVersion() {
		return (Version.getMajorVersion());
	}

	/**
	 * Obtains the AEFIO minor version.
	 * 
	 * @return The version of the AEFIO model.
	 * 
	 * @see AefioSoftwareInventory#getVersion()
	 */
	public String getMinorVersion() {
		return (Version.getMinorVersion());
	}

	/**
	 * Registers the passed in MBean with the general agent's MBeanServer. This
	 * function will unregister any pre-existing MBean from the MBeanServer which
	 * has the same object name.
	 * 
	 * @param theName
	 *            The name of the MBean, as it should appear in the object name.
	 *            Cannot be null.
	 * @param theMajorVersion
	 *            The version of the MBean. Cannot be null.
	 * @param theMinorVersion
	 *            The version of the MBean. Cannot be null.
	 * @param theMBean
	 *            the resource MBean object. Cannot be null.
	 * 
	 * @return The ObjectName made when the resource was registered. Can be null
	 *         if the MBean was not registered.
	 * 
	 * @exception MgmtException
	 *                if the ObjectName cannot be created.
	 * @exception JMException
	 *                if a stray MBean with the same object name failed to get
	 *                unregistered or the MBean failed to get registered.
	 */
	public ObjectName registerMBean(final String theName,
			final String theMajorVersion, final String theMinorVersion, final Object theMBean)
			throws MgmtException, JMException {

		final String mbeanName = theName;

		// A null MBean server skips registration and returns a null object name.
		final MBeanServer server = this.getGeneralAgent().getMBeanServer();
		ObjectName objName = null;

		if (server != null) {
			final ObjectNameFactory objNameFactory = ObjectNameFactory
					.getInstance();
			objName = objNameFactory.createObjectName(server
					.getDefaultDomain(), theName, this.getCompId(),
					theMajorVersion, theMinorVersion);

			log.debug("mgmtI: registering bean [" + objName.getCanonicalName()
					+ ", " + theMBean + "]");

			// An MBean already registered under the same name is removed first, so registerMBean
			// does not fail with an existing instance.
			if (server.isRegistered(objName)) {
				// Unregister the stray
				server.unregisterMBean(objName);
			}

			server.registerMBean(theMBean, objName);
		}

		return objName;
	}

	/**
	 * Uses the product major and minor version strings as the version parts of the object name.
	 */
	public ObjectName registerMBean(final String theName, final Object theMBean)
			throws MgmtException, JMException {

		return this.registerMBean(theName, this.getMajorVersion(), this
				.getMinorVersion(), theMBean);
	}

	public void addNotificationListener(final NotificationListener aListener,
			final NotificationFilter aFilter, final Object aHandback) {

		// Listener, removal and send calls do nothing when the emitter MBean has not yet been
		// created.
		if (NOTIF_EMITTER_MBEAN != null) {
			NOTIF_EMITTER_MBEAN.addNotificationListener(aListener, aFilter, aHandback);
		}
	}
	
	public void removeNotificationListener(final NotificationListener aListener)
			throws ListenerNotFoundException {
		if (NOTIF_EMITTER_MBEAN != null) {
			NOTIF_EMITTER_MBEAN.removeNotificationListener(aListener);
		}
	}

	public void removeNotificationListener(final NotificationListener aListener,
			final NotificationFilter aFilter, final Object aHandback)
			throws ListenerNotFoundException {
		if (NOTIF_EMITTER_MBEAN != null) {
			NOTIF_EMITTER_MBEAN.removeNotificationListener(aListener, aFilter, aHandback);
		}
	}

	public void sendNotification(final Notification aNotification) {
		if (NOTIF_EMITTER_MBEAN != null) {
			NOTIF_EMITTER_MBEAN.sendNotification(aNotification);
		}
	}

	// This is a callback for the aefio notification emitter mbean we initialized for ourselves
	public void handleNotification(final Notification aNotification, final Object theHandback) {
		if (log.isDebugEnabled()) {
			log.debug("mgmtI: sent notification [" + aNotification + "]");
		}
	}

	public ObjectName getDefaultNotificationSource() {
		return NOTIF_EMITTER_MBEAN_OBJNAME;
	}
}
