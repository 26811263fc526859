package com.ibm.retail.si.mgmt.ui.core.plugins;

import com.ibm.retail.si.mgmt.ui.core.MgmtActionServlet;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.ObjectName;
import javax.servlet.ServletContext;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides methods which support
 * plugability for the
 *  Store Integration Management UI framework.
 *
 */
public class PluginManager {

	public static final String COMPONENT_VIEW_EXTENSION_TYPE="ComponentViewExtension";
	public static final String DEVICE_VIEW_EXTENSION_TYPE="DeviceViewExtension";
	public static final String MBEAN_VIEW_EXTENSION_TYPE="MBeanViewExtension";
	public static final String NAVIGATION_EXTENSION_TYPE="NavigationExtension";
	public static final String TOUCH_NAVIGATION_EXTENSION_TYPE="TouchNavigationExtension";
	
	public static final String SI_PLUGIN_XML = "siplugin.xml";
	
	private static PluginManager singleton;

	/**
	 * Creates the PluginManager singleton.
	 * 
	 * @param servlet a reference to the controller servlet which manages this
	 * application.
	 * @return an instance of the PluginManager which is ready to interact with
	 * the application
	 */
	public static PluginManager createPluginManager(MgmtActionServlet servlet) {		
		// Creation is allowed once only; a second call throws rather than replacing the plugins
		// already loaded. The check is not synchronized.
		if (singleton == null) {
			singleton = new PluginManager(servlet);
			return singleton;
		} 
		log.fatal("PluginManager already created!");
		throw (new RuntimeException("Attempt to create two instances of PluginManager"));
	}

	/**
	 * Allows access to the the instance of the singleton if it has already been created.
	 * 
	 * @return the instance of the singleton
	 */
	public static PluginManager getPluginManager() {
		// Callers must run createPluginManager first, otherwise this throws.
		if (singleton == null) {
			log.fatal("PluginManager not created!");
			throw (new RuntimeException("PluginManager not created"));
		}
		return singleton;
	}

	//Manages how this application is configured and wired to the servlet container.
	private MgmtActionServlet servlet;

	//Tracks the navigation plugin for this application.
	private NavigationExtension navigationExtension;

	//Tracks the DeviceViewExtensions which have been configured.
	private Set deviceExtensions;

	//Tracks the MBeanViewExtensions which have been configured.
	private Set mbeanExtensions;

	private String pluginBase;

	private String fullPath;

	// Logging support
	private static Log log = LogFactory.getLog(PluginManager.class);

	/**
	 * Do not allow instances to be created
	 * directly.
	 */
	private PluginManager(MgmtActionServlet servlet) {
		super();
		this.servlet = servlet;
		deviceExtensions = new HashSet();
		mbeanExtensions = new HashSet();
		pluginBase = "/WEB-INF/plugins/";
		// setBaseDir must run before the scan because the scan reads fullPath, not pluginBase; a
		// null fullPath would make new File throw.
		setBaseDir(pluginBase);
		transversePluginBase(getPluginBase());
	}

	/**
	 * Called by the digester for each plugin element; any error is logged so that parsing of the
	 * remaining elements continues.
	 */
	public void addPlugin(PluginConfig config) {
		try {
			addPlugin(config.getId(), config.getType(), config.getClassName(), config.getPattern());
		} catch (Throwable t) {
			if (log.isErrorEnabled())
				log.error("Error adding PluginConfig", t);
		}
	}

	/**
	 * Adds an instance of a Plugin to
	 * this application.
	 *
	 * @param id the id of the plugin
	 * @param type the type of the plugin
	 * @param className the name of the class of the plugin
	 */
	protected void addPlugin(String id, String type, String className, String pattern) {
		//TODO:  Need to this validate that the plugin type and class is correct.
		try {
			Class pluginClass = Class.forName(className);
			if (log.isDebugEnabled()) {
				log.debug("Found plugin class: " + className);
			}
			Object instance = pluginClass.newInstance();
			if (log.isDebugEnabled()) {
				log.debug("Created instance of plugin class: " + className);
			}
			// Anything that is not a Plugin is rejected before setId and setType are called on it.
			if (!(instance instanceof Plugin)) {
				if (log.isWarnEnabled()) {
					log.warn(
						MgmtLogger.format(
							"Created class not of type Plugin. id={0}, type={1}, className={2}",
							new Object[] { id, type, className }));
				}
				throw (new IllegalArgumentException("Created class not of type Plugin"));
			}
			Plugin plugin = (Plugin) instance;
			plugin.setId(id);
			plugin.setType(type);

			// The type string decides which subtype the plugin is cast to; unknown types are still
			// created and logged, but they are not stored anywhere.
			if (NAVIGATION_EXTENSION_TYPE.equals(type)) { 
				try {
					// Only one NavigationExtension is allowed; a second one throws and is then
					// logged and dropped by the catch below, so the first stays in place.
					if (navigationExtension != null) {
						if (log.isErrorEnabled()) {
							log.error("Two NavigationExtensions are defined.");
						}
						throw (
							new IllegalStateException("Two NavigationExtensions are defined."));
					}
					navigationExtension = (NavigationExtension) plugin;
				} catch (ClassCastException e) {
					if (log.isErrorEnabled()) {
						log.error(
							MgmtLogger.format(
								"Plugin declared as a NavigationExtension but does not extend NavigationExtension: type={0}, class={1}",
								new Object[] {
									type, plugin.getClass() }));
					}
					throw (
						new IllegalArgumentException(
							"Plugin declared as a NavigationExtension but does not extend the NavigationExtension class."));
				}
			} else if (MBEAN_VIEW_EXTENSION_TYPE.equals(type)) {
				try {
					MBeanViewExtension mbeanView = (MBeanViewExtension) plugin;
					// For MBean views the pattern attribute holds the ObjectName pattern; for
					// device views below the same attribute holds the device id.
					mbeanView.setPattern(pattern);
					mbeanExtensions.add(mbeanView);
				} catch (ClassCastException e) {
					if (log.isErrorEnabled()) {
						log.error(
							MgmtLogger.format(
								"Plugin declared as a MBeanViewExtension but does not extend MBeanViewExtension: type={0}, class={1}",
								new Object[] {
									type, plugin.getClass() }));
					}
					throw (
						new IllegalArgumentException(
							"Plugin declared as a MBeanViewExtension but does not extend the MBeanViewExtension class."));
				}
			} else if (DEVICE_VIEW_EXTENSION_TYPE.equals(type)) {
				try {
					DeviceViewExtension deviceView = (DeviceViewExtension) plugin;
					deviceView.setDeviceId(pattern);
					deviceExtensions.add(deviceView);
				} catch (ClassCastException e) {
					if (log.isErrorEnabled()) {
						log.error(
							MgmtLogger.format(
								"Plugin declared as a DeviceViewExtension but does not extend DeviceViewExtension: type={0}, class={1}",
								new Object[] {
									type, plugin.getClass() }));
					}
					throw (
						new IllegalArgumentException(
							"Plugin declared as a DeviceViewExtension but does not extend the DeviceViewExtension class."));
				}
			}
			if (log.isInfoEnabled()) {
				log.info(MgmtLogger.format("Created Plugin {0}, class={1}", new Object[] {id, pluginClass}));
			}

		} catch (ClassNotFoundException e) {
			if (log.isWarnEnabled()) {
				log.warn(
					MgmtLogger.format(
						"ClassNotFoundException while creating Plugin. id={0}, type={1}, className={2}",
						new Object[] { id, type, className }),
					e);
			}
		} catch (IllegalAccessException e) {
			if (log.isWarnEnabled()) {
				log.warn(
					MgmtLogger.format(
						"IllegalAccessException while creating Plugin. id={0}, type={1}, className={2}",
						new Object[] { id, type, className }),
					e);
			}
		} catch (InstantiationException e) {
			if (log.isWarnEnabled()) {
				log.warn(
					MgmtLogger.format(
						"InstantiationException while creating Plugin. id={0}, type={1}, className={2}",
						new Object[] { id, type, className }),
					e);
			}
		} catch (Throwable e) {
			if (log.isWarnEnabled()) {
				log.warn(
					MgmtLogger.format(
						"Exception while creating Plugin. id={0}, type={1}, className={2}",
						new Object[] { id, type, className }),
					e);
			}
		}
	}

	/**
	 * Gets a DeviceViewExtension which
	 * contains information for how to display the
	 * information about a particular device.
	 * 
	 * @param deviceId the id of the device
	 * @return an instance of a DeviceViewExtension object
 	 */
	public DeviceViewExtension getDeviceViewExtension(String deviceId) {
		//This returns the first DeviceViewExtension that knows
		//how to manage the deviceId.
		DeviceViewExtension defaultExtension = null;
		for (Iterator i = deviceExtensions.iterator(); i.hasNext();) {
			DeviceViewExtension extension = (DeviceViewExtension) i.next();
			//The default extension has an id of *
			if (extension.getDeviceId().equals("*")) {
				defaultExtension = extension;
			} else {
				if (log.isDebugEnabled()) {
					log.debug(
						MgmtLogger.format(
							"Using deviceId {0} against {1}...",
							new Object[] { extension.getDeviceId(), deviceId }));
				}
				if (extension.getDeviceId().equals(deviceId)) {
					if (log.isDebugEnabled()) {
						log.debug("deviceId matched");
					}
					return extension;
				}
			}
		}
		//Returns the default (if any) if there is no match.
		return defaultExtension;
	}

	/**
	 * Gets a MBeanViewExtension which provides
	 * a JSP for displaying a page for a particular
	 * MBean type.
	 * 
	 * @param mbean the mbean to be displayed
	 * @return an instance of a MBeanViewExtension manages the mbean
	 */
	public MBeanViewExtension getMBeanViewExtension(ObjectName mbean) {
		//This returns the first MBeanViewExtension that knows
		//how to manage the mbean.
		MBeanViewExtension defaultExtension = null;
		for (Iterator i = mbeanExtensions.iterator(); i.hasNext();) {
			MBeanViewExtension extension = (MBeanViewExtension) i.next();
			if (log.isDebugEnabled()) {
				log.debug(
					MgmtLogger.format(
						"Using pattern {0} against {1}...",
						new Object[] { extension.getPattern(), mbean }));
			}
			// The first specific pattern that matches wins; sets have no order, so overlapping
			// patterns give no fixed winner.
			if (extension.getPattern().apply(mbean)) {
				if (log.isDebugEnabled()) {
					log.debug("Pattern matched");
				}
				//The default pattern is *:*
				if (extension.getPattern().toString().equals("*:*")) {					
					defaultExtension = extension;
					continue;
				}
				return extension;
			} else if (log.isDebugEnabled()) {
				log.debug("Pattern did not match");
			}
		}
		return defaultExtension;
	}

	/**
	 * Gets the NavigationExtension
	 * if one has been defined.
	 * 
	 * @return an instance of a NavigationExtension or null if one
	 * has not been specified.
	 */
	public NavigationExtension getNavigationExtension() {
		return navigationExtension;
	}

	//Utility methods

	public String getFullPath() {
		return fullPath;
	}

	public String getPluginBase() {
		return pluginBase;
	}
	/**
	 * Gets the servletContext for the application.
	 * 
	 * @return the servletContext
	 */
	public ServletContext getServletContext() {
		return servlet.getServletContext();
	}
	/**
	 * Creates a digester
	 * to parse the plugin xml file.
	 * 
	 * @return an instance of a digester which can process a plugin xml file
	 */

	private Digester initDigester() {
		Digester digester = new Digester();
		digester.setUseContextClassLoader(true);
		//Plugin files must not pull in external entities
		try {
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			if (log.isWarnEnabled()) {
				log.warn("Could not disable external entities for plugin xml parsing", e);
			}
		}
		digester.addObjectCreate(
			"si-mgmt:plugin",
			"com.ibm.retail.si.mgmt.ui.core.plugins.PluginConfig");
		digester.addSetProperties("si-mgmt:plugin");
		// Each PluginConfig built from an element is passed to addPlugin on the object beneath it,
		// which is the manager pushed before parsing.
		digester.addSetNext(
			"si-mgmt:plugin",
			"addPlugin",
			"com.ibm.retail.si.mgmt.ui.core.plugins.PluginConfig");
		return digester;
	}
	/**
	 * Parses a plugin xml file with the given digester.
	 * @param digester the digester configured for plugin xml files
	 * @param xmlFile the location of the plugin xml file
	 */
	private void parsePluginXML(Digester digester, URL xmlFile) {
		try {
			if (log.isDebugEnabled()) {
				log.debug(
					MgmtLogger.format("Parsing xml file {0}...", xmlFile.toExternalForm()));
			}
			InputSource is = new InputSource(xmlFile.openStream());
			digester.parse(is);
			// The stream is closed only when parsing succeeds; on an exception it is left open.
			is.getByteStream().close();
		} catch (IOException e1) {
			if (log.isWarnEnabled()) {
				log.warn(
					MgmtLogger.format("Error parsing plugin xml file: {0}", xmlFile.toExternalForm()),
					e1);
			}
		} catch (SAXException e) {
			if (log.isErrorEnabled()) {
				log.error(
					MgmtLogger.format(
						"{0} is not a valid si.mgmt plugin XML file",
						xmlFile.toExternalForm()),
					e);
			}
		}
	}
	/**
	 * Moves through the plugin directory
	 * and processes any plugin files.
	 * @param pluginBase the directory to search for plugin xml files
	 */
	private void transversePluginBase(String pluginBase) {
		try {
			File base = new File(getFullPath());
			if (base.isDirectory()) {
				if (log.isInfoEnabled()) {
					log.info(MgmtLogger.format("Plugin base: {0}", base));
				}
				// listFiles returns null on an I/O error, which would make this loop throw.
				File[] children = base.listFiles();
				//moves through the top level of the plugin base
				//Note that we need to have two levels if we really want to
				//search deep in the plugins directory.
				Digester digester = initDigester();
				// Only files exactly one directory deep are read, as plugins/<name>/siplugin.xml;
				// files placed directly in the base or deeper are ignored.
				for (int i = 0; i < children.length; i++) {
					if (children[i].isDirectory()) {
						if (log.isDebugEnabled()) {
							log.debug(
								MgmtLogger.format("Searching directory {0}...", children[i]));
						}
						File subDir[] = children[i].listFiles();
						for (int j = 0; j < subDir.length; j++) {
							if (subDir[j].getName().equals(SI_PLUGIN_XML)) {
								// The digester needs this manager on top of its stack so each
								// parsed si-mgmt:plugin element is handed to
								// addPlugin(PluginConfig). It is pushed again for every file
								// because a finished parse leaves the stack empty.
								digester.push(this);
								parsePluginXML(digester, subDir[j].toURL());
								// At most one siplugin.xml is taken per plugin directory.
								break;
							}
						}	
					}
				}
			} else {
				if (log.isErrorEnabled()) {
					log.error(
						MgmtLogger.format(
							"PluginManager base directory is not a directory: {0}",
							base));
				}
			}
		} catch (MalformedURLException e2) {
			if (log.isWarnEnabled()) {
				log.warn(MgmtLogger.format("Error search directory {0}", pluginBase), e2);
			}
		}
	}
	/**
	 * Sets the base directory of the PluginManagerLoader.
	 * @param pkg the package for the plugins
	 */
	private void setBaseDir(String pkg) {
		// Dots become slashes and a trailing slash is added, so "a.b" becomes "a/b/"; the default
		// "/WEB-INF/plugins/" stays as it is.
		pkg = pkg.replace('.', '/');
		if (!pkg.endsWith("/")) {
			pkg += "/";
		}
		String baseDir = pkg;
		// The plugin root is found from where this class file was loaded: a "file:" prefix is
		// dropped and everything from "/WEB-INF/" on is cut, so
		// ".../app/WEB-INF/classes/com/.../PluginManager.class" gives ".../app" plus
		// "/WEB-INF/plugins/". If the class is not under WEB-INF the whole class path is kept, and
		// if the URL is null fullPath stays null.
		URL url = this.getClass().getClassLoader().getResource(getClass().getName().replace('.','/').concat(".class"));
		if (url != null) {
			String fullPath = url.toExternalForm();
			String protocol = "file:";
			int index = -1;
			int pLen = protocol.length();
			if ((index = fullPath.indexOf(protocol)) > -1) {
				fullPath = fullPath.substring(index + pLen);
			}
			String cWEBINF = "/WEB-INF/";
			if ((index = fullPath.indexOf(cWEBINF)) > -1) {
				fullPath = fullPath.substring(0,index);
			} 
			// The URL text is escaped; turn it back into a plain file path.
			try {
				fullPath = URLDecoder.decode(fullPath.replaceAll("\\+", "%2B"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				if (log.isWarnEnabled()) {
					log.warn("Cannot decode plugin base directory", e);
				}
			}
			
			this.fullPath = fullPath.concat(baseDir);
			if (log.isInfoEnabled()) {
				log.info(MgmtLogger.format("PluginManagerLoader base directory: {0}", this.fullPath));
			}
			
		} else {
			if (log.isErrorEnabled()) {
				log.error("Cannot load class name for PluginManager");
			}
		}
	}
}
