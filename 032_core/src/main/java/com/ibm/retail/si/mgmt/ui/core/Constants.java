/*
 * Holds the shared string keys and names of the management UI: action keys, frame names, attribute
 * keys, JMX ObjectName strings, notification types and parameter names. It also holds the default
 * master agent port and JNDI name, which MasterAgentConnection's constructor reads. Classes such
 * as IndexAction read these fields instead of repeating literals.
 */
package com.ibm.retail.si.mgmt.ui.core;

/**
 * Every field is a static final primitive or a String built from literals, so each is a
 * compile-time constant copied into the classes that use it; changing a value means recompiling
 * those classes too.
 */
public class Constants {

	public static final String ADMINISTRATORS_ROLE = "Administrators";
	/**
	 * IndexAction tests request.isUserInRole against this value, so the role that lets users into
	 * the application is the one named "Guest", whatever the field name says.
	 */
	public static final String EMPLOYEES_ROLE = "Guest";

	public static final String NAVIGATION_ACTION_KEY = "navigation";
	/**
	 * These five action keys share the "mbean/" prefix, and their matching parameter keys follow
	 * further down.
	 */
	public static final String MBEAN_ACTION_DISPLAY_KEY = "mbean/display";
	public static final String MBEAN_ACTION_APPLY_KEY = "mbean/apply";
	public static final String MBEAN_ACTION_ACTIONS_KEY = "mbean/actions";
	public static final String MBEAN_ACTION_INVOKE_KEY = "mbean/invoke";
	public static final String MBEAN_ACTION_INVOKED_KEY = "mbean/invoked";
	public static final String DEVICE_NOTIFICATIONS_ACTION_KEY = "device/notifications";
	public static final String NOTIFICATIONS_VIEW_KEY = "notifications/view";
	/**
	 * Uses the same "si.mgmt.current." prefix as the keys in the group below.
	 */
	public static final String CURRENT_ACTION_EXCEPTION_KEY = "si.mgmt.current.action.exception";
	
	public static final String BANNER_FRAME_NAME = "banner";
	/**
	 * Has the same value, "navigation", as NAVIGATION_ACTION_KEY; they are separate fields, so
	 * editing one leaves the other unchanged.
	 */
	public static final String NAVIGATION_FRAME_NAME = "navigation";
	public static final String PLUGIN_SPACE_FRAME_NAME = "body";
	public static final String STATUSBAR_FRAME_NAME = "status";
	
	public static final String CURRENT_MBEAN_KEY = "si.mgmt.current.mbean";
	public static final String CURRENT_ACTION_KEY = "si.mgmt.current.action";
	public static final String CURRENT_ACTION_RESULT_KEY = "si.mgmt.current.action.result";
	public static final String CURRENT_DEVICE_NOTIFICATION_FILTER_KEY = "si.mgmt.current.device.notification.filter";
	public static final String CURRENT_NOTIFICATION_FILTER_KEY = "si.mgmt.current.notification.filter";
	
	public static final String USER_NAVIGATION_TREE_KEY = "si.mgmt.user.nav.tree";
	/**
	 * Pairs with USER_NAVIGATION_TREE_KEY through the shared "si.mgmt.user.nav." prefix.
	 */
	public static final String NAVIGATION_NEEDS_UPDATE_KEY = "si.mgmt.user.nav.update";

	public static final String NAVIGATION_TREE_KEY =  "si.mgmt.nav.tree";
	public static final String MASTER_AGENT_CONNECTION_KEY = "si.mgmt.ma.connection.key";
	public static final String MASTER_AGENT_CONNECTOR_KEY = "si.mgmt.ma.connector.key";
	public static final String REMOTE_MBEAN_SERVER_KEY = "si.mgmt.remote.mbean.server";
	public static final String GENERAL_AGENT_KEY = "si.mgmt.general.agent";
	public static final String STORE_ID_KEY = "si.mgmt.store.id";
	
	public static final String NOTIFICATION_COUNTER_KEY = "si.mgmt.notification.counter";
	public static final String NOTIFICATION_FILTER_KEY = "si.mgmt.notification.filter";
	/**
	 * The value speaks of the available filter types, which the field name does not say.
	 */
	public static final String NOTIFICATION_FILTER_SET
		= "si.mgmt.available.notification.filter.types";
	
	public static final String STORE_STATUS_ID = "si.mgmt.store.status.id";
    
    /** Key to use for storing the current plug-in. */
    public static final String CURRENT_PLUGIN =   "si.mgmt.current.plugin";    

    /** MasterAgent Default Port */
    public static final int MASTERAGENT_PORT = 10150;

    /** MasterAgent Default JNDI Name */
    public static final String MASETAGENT_JNDI_NAME = "/jndi/ma";

    /**
     * The name of the logger to use for UI core messages
     */
    public static final String LOGGER_NAME = "com.ibm.retail.si.mgmt.ui.core";

	/** Identifier for MBeans in the UI core domain */
	public static final String SI_MGMT_UI_CORE_DOMAIN = "si.mgmt.ui.core";

	/** The ObjectName of the MasterAgentConnection MBean. */
	public static final String MASTER_AGENT_CONNECTION_OBJECT_NAME 
		= SI_MGMT_UI_CORE_DOMAIN + ":id=MasterAgentConnection";

	/**
	 * Concatenation gives "si.mgmt.ui.core:id=UserSession", an ObjectName in the UI core domain
	 * like the one above.
	 */
	public static final String USER_SESSION_OBJECT_NAME 
		= SI_MGMT_UI_CORE_DOMAIN + ":id=UserSession";

	public static final String MGMT_LOGGER_OBJECT_NAME 
		= SI_MGMT_UI_CORE_DOMAIN + ":id=Logger";

	/**
	 * The standard JMX name of the MBean server delegate, which lies outside the UI core domain.
	 */
	public static final String MBEANSERVERDELEGATE_OBJECT_NAME 
		= "JMImplementation:type=MBeanServerDelegate";


	/* NOTIFICATIONS TYPES */
	public static final String UI_CORE_ADDED_NOTIFICATION = "si.mgmt.ui.core.added";
	
	
	public static final String DEFAULT_DEVICE_COMPONENT_NAME
		= "si.mgmt.ui.core.nav.default.component";
    
    // MBean Operation Parameter Names
    public static final String ACTION_PARAMETER = "si.mgmt.ui.core.action.param";
    
    // Parameter names
    public static final String ACTIONS_PARAM_KEY = "si.mgmt.ui.core.param.actions";
    /**
     * Each parameter key here ends with the last part of the matching "mbean/..." action key, for
     * example "invoke" for "mbean/invoke".
     */
    public static final String INVOKE_PARAM_KEY = "si.mgmt.ui.core.param.invoke";
    public static final String INVOKED_PARAM_KEY = "si.mgmt.ui.core.param.invoked";
    public static final String DISPLAY_PARAM_KEY = "si.mgmt.ui.core.param.display";
    public static final String APPLY_PARAM_KEY = "si.mgmt.ui.core.param.apply";

    public static final String NOTIFICATIONS_PARAM_KEY = "si.mgmt.ui.core.param.notifications";
    public static final String DEVICE_VIEW_PARAM_KEY = "si.mgmt.ui.core.param.device.view";
    public static final String DEVICE_NOTIFICATION_PARAM_KEY = "si.mgmt.ui.core.param.device.notifications";
    
    /**
     * A bare name, without the "si.mgmt." prefix that the other keys carry.
     */
    public static final String METHOD_PARAMETER_ID = "method";

    public static final String SOFTWARE_INVENTORY_KEY = "si.mgmt.software.inventory";
}
