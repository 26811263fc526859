package com.ibm.retail.linux.pos.ui;

/**
 * Header names and values plus session and context attribute keys shared by the UI.
 */
public interface UIConstants
{
	public final static String CACHE_CONTROL  = "Cache-Control"; 
	public final static String EXPIRES = "Expires";
	public final static String PRAGMA = "Pragma";
	public final static String NO_CACHE = "no-cache";
	public final static String NO_STORE =  "no-store"; 
	/**
	 * Content type used for HTML responses, with UTF-8 encoding.
	 */
	public final static String ENCODING = "text/html; charset=UTF-8";
	public static final String MBEANSERVER_KEY = "mbeanserver.key";
	public static final String LAST_BODY_ACTION_KEY = "last.body.action"; 
	public static final String LAST_BODY_REQUEST_URI_KEY = "last.request.uri"; 
	/** The key in {@link javax.servlet.http.HttpSession} to keep track of current tag being processed from a form*/
	public static final String CURRENT_TAGNAME_KEY = "DataViewAction.tagName";
	/** This is the key in {@link javax.servlet.http.HttpSession} to keep track of the current form path*/
	public static final String CURRENT_FORMPATH_KEY = "DataViewAction.formPath";
	/**
         Session unload manager.
     */
	public final static String SESSION_UNLOAD_MANAGER = "SessionUnloadManager"; 
	/**
		Data apply button.
	*/
	public final static String DATA_APPLY_BUTTON = "DataViewActionApply";
	/*
	 * Load in top path.
	 */
	public static final String LOAD_IN_TOP_PATH = "load.in.top.path";
	/*
	 * MasterAgentConnectionMonitor key in the context.
	 */
	public static final String MASTER_AGENT_CONNECTION_MONITOR_KEY = "MasterAgentConnectionMonitor"; 


}
