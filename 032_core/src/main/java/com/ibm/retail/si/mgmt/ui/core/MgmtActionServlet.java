/*
 * Struts controller servlet that ties the management console to the master agent. init builds the
 * plugin manager, starts a MasterAgentConnector with this servlet and the MBean wrapper repository
 * as its listeners, and publishes a SoftwareInventory; process serves requests normally only after
 * all of that succeeds. The connection callbacks manage shared state. On connect, the servlet
 * context gains the MBean server connection, store id and navigation tree, and every session's
 * tree wrapper is reattached. On disconnect, those context and session entries are dropped.
 * process then checks the user's role, the connection state and the user's navigation wrapper
 * before handing the request to Struts.
 */
package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.ui.core.error.BrowserErrorValidator;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapper;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapperRepository;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;
import com.ibm.retail.si.mgmt.ui.core.plugins.PluginManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.management.MBeanServerConnection;
import javax.management.NotificationFilterSupport;
import javax.management.ObjectName;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

/**
 * Primary controller for Mgmt application.
 * 
 * 
 */
public class MgmtActionServlet extends ActionServlet implements
		com.ibm.retail.si.mgmt.ui.core.MasterAgentConnectionListener {
	/**
	 * Set once the first navigation tree build has been attempted. After that, a connection that
	 * finds an existing root reattaches it instead of building a new one.
	 * initMasterAgentConnection resets it to false.
	 */
	private boolean hasConnected;
	/**
	 * Set by the disconnect callback, or by process when the connection reports it is down;
	 * process clears it again once the connection is back. isConnected returns its negation, so it
	 * reads as connected before any callback arrives.
	 */
	private boolean disconnected;

	/**
	 * Base name of the discovery MBean. findMBean widens it to the registered name before StoreId
	 * and DeviceInfo are read from it.
	 */
	private static final String DISCOVERY_OBJECT_NAME = "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=Discovery";

	private static final String INIT_CACHE_KEY = "si.mgmt.initcache";

	private MasterAgentConnection connection;

	private MasterAgentConnector connector;

	/**
	 * True only when init ran to its end without throwing; while false, process sends every
	 * request to the error page.
	 */
	private boolean initialized;

	private NavigationRoot navigationRoot;

	/**
	 * holds all the {@link Plugin}s .
	 */
	private PluginManager pluginManager;

	private static Log log = LogFactory.getLog(MgmtActionServlet.class);

	/**
	 * Invoked when the master agent connection comes up. It publishes the MBean server, subscribes
	 * to registration notifications, resolves the store id, then either builds the navigation tree
	 * or reattaches the existing one, and finally refills the device cache.
	 */
	public void connectedToMasterAgent() {
		try {
			MBeanServerConnection mbeanServer = connection
					.getMBeanServerConnection();

			// Published in the context so actions can read it through
			// MgmtBaseAction.getMBeanServerConnection.
			getServletContext().setAttribute("si.mgmt.remote.mbean.server",
					mbeanServer);
			if (log.isInfoEnabled()) {
				log.info("Connection to Master Agent established.");
			}
			try {
				// The connection object itself listens for MBean registrations on the server
				// delegate. A failure here is only logged and does not stop the remaining setup.
				ObjectName name = new ObjectName(
						"JMImplementation:type=MBeanServerDelegate");
				NotificationFilterSupport filter = new NotificationFilterSupport();
				filter.enableType("JMX.mbean.registered");
				mbeanServer
						.addNotificationListener(name, connection, filter, null);
			} catch (Throwable t) {
				if (log.isErrorEnabled()) {
					log
							.fatal(
									"Failed to register MBeanServerDelegate notification listeners with MasterAgent.",
									t);
				}
			}
			// The store id falls back to "UNKNOWN" when the attribute is null or cannot be read.
			// Only a real id is put in the context, but the navigation tree receives the fallback
			// value.
			String storeId = null;
			try {
				ObjectName oname = MgmtUIUtils.findMBean(mbeanServer, DISCOVERY_OBJECT_NAME);
				storeId = (String) mbeanServer.getAttribute(oname, "StoreId");
				if (storeId != null) {
					getServletContext().setAttribute("si.mgmt.store.id",
							storeId);
					if (log.isDebugEnabled()) {
						log.debug(MgmtLogger.format("Store Id={0}", storeId));
					}
				} else {
					storeId = "UNKNOWN";
					if (log.isWarnEnabled()) {
						log.warn("Store Id not found!");
					}
				}
			} catch (Throwable t) {
				if (log.isErrorEnabled()) {
					log.fatal("Failed to get Store Id from MasterAgent.", t);
				}
				storeId = "UNKNOWN";
			}
			// On a reconnect, the existing root is pointed at the new server. Each session's
			// wrapper, gathered across all sessions by SessionManager, is then reattached to it,
			// so users keep their trees.
			if (hasConnected && navigationRoot != null) {

				if (log.isTraceEnabled()) {
					log.trace("Reconnecting NavigationRoot");
				}

				navigationRoot.reconnect(mbeanServer, storeId);
				List wrappers = SessionManager.getSessionManager()
						.getAttribute("si.mgmt.user.nav.tree");
				Iterator iter = wrappers.iterator();
				while (iter.hasNext()) {
					((NavigationTreeWrapper) iter.next())
							.reconnect(navigationRoot);
				}
			} else {
				// The flag is set before the build; a failed or null build leaves navigationRoot
				// null, so the next connection builds it again.
				hasConnected = true;
				initNavigationRoot(mbeanServer, storeId);
			}
			// The device cache is refilled on every connection, the first one and every later one.
			initCache(mbeanServer);
		} catch (IOException e) {
			if (log.isErrorEnabled()) {
				log.fatal("Error processing Master Agent connection", e);
			}
		}
	}

	/**
	 * Runs the Struts teardown first, then removes the context entries, stops the connector and
	 * drops the references. Any throwable is logged at debug level only, and the closing log line
	 * is written in finally either way.
	 */
	public void destroy() {
		try {
			if (log.isInfoEnabled()) {
				log.info("Destroying MgmtActionServlet...");
			}

			super.destroy();

			getServletContext().removeAttribute("si.mgmt.store.status.id");
			getServletContext().removeAttribute("si.mgmt.ma.connection.key");
			getServletContext().removeAttribute("si.mgmt.general.agent");

			connector.end();

			navigationRoot = null;
			connector = null;
			connection = null;
			pluginManager = null;

		} catch (Throwable t) {
			if (log.isDebugEnabled()) {
				log.debug("Error destroying MgmtActionServlet", t);
			}
		} finally {
			if (log.isInfoEnabled()) {
				log.info("MgmtActionServlet destroyed");
			}
		}

	}

	/**
	 * Leaves navigationRoot in place but disconnects it, so connectedToMasterAgent can reconnect
	 * the same tree later. The current MBean is removed from every live session at once.
	 */
	public void disconnectedFromMasterAgent() {
		if (log.isInfoEnabled()) {
			log.info("Disconnected from MasterAgent");
		}

		disconnected = true;
		getServletContext().removeAttribute("si.mgmt.remote.mbean.server");
		getServletContext().removeAttribute("si.mgmt.notification.counter");
		SessionManager.getSessionManager().removeAttribute(
				"si.mgmt.current.mbean");
		if (navigationRoot != null) {
			navigationRoot.disconnect();
		}
		Cache.getInstance().disconnect();
	}

	/**
	 * Reads the same session key that MgmtBaseAction.setCurrentMBean writes.
	 */
	public MBeanWrapper getCurrentMBean(HttpSession session) {
		return (MBeanWrapper) session.getAttribute("si.mgmt.current.mbean");
	}

	/**
	 * Order matters: the plugin manager is built before the connector starts, and the inventory is
	 * published after it. Any throwable is caught and logged rather than rethrown, so the
	 * container keeps the servlet and initialized stays false.
	 */
	public void init() throws ServletException {
		try {

			if (log.isInfoEnabled()) {
				log.info("Initializing MgmtActionServlet...");
			}

			super.init();

			initPluginManager();

			initMasterAgentConnection();

			SoftwareInventory si = new SoftwareInventory();
			si.init(getServletConfig());

			getServletContext().setAttribute("si.mgmt.software.inventory", si);

			initialized = true;
		} catch (Throwable t) {
			if (log.isErrorEnabled()) {
				log.fatal("MgmtActionServlet did not initialize all the way.",
						t);
			}
		}

	}

	/**
	 * Reads DeviceInfo from the discovery MBean and adds its device id to the Cache singleton. A
	 * null attribute returns without adding anything, and exceptions are logged at info level.
	 */
	private void initCache(MBeanServerConnection connection) {
		Cache cache = Cache.getInstance();
		try {
			Object maDevInfoObj = connection.getAttribute(MgmtUIUtils.findMBean(
					connection, DISCOVERY_OBJECT_NAME), "DeviceInfo");
			if (maDevInfoObj == null) {
				return;
			}

			MgmtDeviceInfo maDevInfo = (MgmtDeviceInfo) maDevInfoObj;

			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer().append(
						"Obtained Master Agent Device Information:\n").append(
						maDevInfo.toString()).toString());
			}
			cache.addDevice(maDevInfo.getDeviceId());
		} catch (Exception e) {
			if (log.isInfoEnabled()) {
				log.info("Error getting Master Agent Device Information", e);
			}
		}
	}

	/**
	 * Creates the connection and connector and publishes both in the context;
	 * MgmtBaseAction.failMAConnection reads the connector key. It registers this servlet and then
	 * the repository as listeners, and calls start last so both are in place before any callback.
	 */
	private void initMasterAgentConnection() {
		hasConnected = false;
		connection = new MasterAgentConnection();
		getServletContext().setAttribute("si.mgmt.ma.connection.key",
				connection);
		connector = new MasterAgentConnector(connection);
		getServletContext().setAttribute("si.mgmt.ma.connector.key", connector);
		connector.addMasterAgentConnectionListener(this);
		connector
				.addMasterAgentConnectionListener(MBeanWrapperRepository
						.getInstance());
		connector.start();
	}

	/**
	 * The tree is published under si.mgmt.nav.tree, read by MgmtBaseAction.getNavigationRoot, only
	 * when the build returns non-null. A null result or an IOException leaves the field null.
	 */
	private void initNavigationRoot(MBeanServerConnection mbeanServer,
			String storeId) {
		if (log.isTraceEnabled()) {
			log.trace("Initializing NavigationRoot");
		}

		try {
			navigationRoot = NavigationRoot.buildNavigationTree(mbeanServer,
					storeId);
			if (navigationRoot == null) {
				if (log.isErrorEnabled()) {
					log.fatal("NavigationRoot is null!");
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("NavigationRoot built.");
				}
				getServletContext()
						.setAttribute("si.mgmt.nav.tree", navigationRoot);
			}
		} catch (IOException e) {
			if (log.isErrorEnabled()) {
				log.fatal("Error building NavigationRoot", e);
			}
		}
	}

	/**
	 * initializes the {@link PluginManager}.
	 * 
	 * @throws Exception
	 */
	private void initPluginManager() throws Exception {
		if (log.isDebugEnabled())
			log.debug("Creating PluginManager...");
		// Exceptions propagate to init, which logs them and leaves initialized false.
		pluginManager = PluginManager.createPluginManager(this);
	}

	/**
	 * Reflects the last observed state, updated by the connection callbacks and by every process
	 * call.
	 */
	public boolean isConnected() {
		return !disconnected;
	}

	protected void process(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		if (log.isDebugEnabled()) {
			log.debug(MgmtLogger.format(
					"MgmtActionServlet Request [{0} from {1}]", new Object[] {
							request.getRequestURI(), request.getRemoteHost() }));
		}

		// The error page is reached through the module's /error mapping and BrowserErrorValidator;
		// any exception while building it is rethrown as a ServletException.
		if (!initialized) {
			if (log.isErrorEnabled()) {
				log.error("si.mgmt.ui.core.servlet.error.initialization");
			}

			ActionForward forward = null;
			try {
				ActionMapping errorMapping = (ActionMapping) getModuleConfig(
						request).findActionConfig("/error");
				BrowserErrorValidator browserErrorHandler = new BrowserErrorValidator(
						errorMapping);

				forward = browserErrorHandler.display(
						"si.mgmt.ui.core.servlet.error", request, response);
			} catch (Exception e) {
				throw new ServletException(e);
			}

			getServletContext().getRequestDispatcher(forward.getPath()).forward(
					request, response);
			return;
		}

		// A user in the Guest or the Administrators role is let through; everyone else is sent to
		// the login page.
		if (request.isUserInRole("Guest")
				|| request.isUserInRole("Administrators")) {
			HttpSession session = request.getSession(false);
			// The connection state is sampled on every request. A down connection sets
			// disconnected, and a live connection clears the flag after an outage, so isConnected
			// in actions follows the connection.
			if (!connection.isConnected()) {
				if (log.isWarnEnabled()) {
					log.warn("We have been disconnected from Master Agent");
				}

				disconnected = true;
			} else if (disconnected) {
				disconnected = false;

				if (log.isWarnEnabled()) {
					log.warn("Reconnected to Master Agent");
				}
			}

			// Only requests that already have a session get the navigation setup; sessionless
			// requests go straight to Struts.
			if (session != null) {
				// Locks on the servlet so concurrent requests cannot both find the wrapper missing
				// and each create one for the same session.
				synchronized (this) {

					session = request.getSession(true);

					// Setup runs only when the session has no wrapper and the connection is up.
					// Example: a first request to /status.ibm is forwarded to /index.jsp with
					// nothing created; a later request to /index.ibm creates the wrapper and
					// UserSession and then goes on to Struts.
					if (session.getAttribute("si.mgmt.user.nav.tree") == null
							&& connection.isConnected()) {
						if (!request.getRequestURI().endsWith("index.ibm")) {
							request.getRequestDispatcher("/index.jsp").forward(
									request, response);
							return;
						}

						MBeanServerConnection mbsc = (MBeanServerConnection) getServletContext()
								.getAttribute("si.mgmt.remote.mbean.server");

						// With no navigation root, nothing is stored, so the check above passes
						// again on the next request.
						createNavigationTreeWrapper(session, mbsc);
						if (log.isDebugEnabled()) {
							log
									.debug(MgmtLogger
											.format(
													"NavigationTreeWrapper made for session ID {0}",
													session.getId()));
						}

						// A failure while recording the UserSession is only logged, and the
						// request still continues to Struts.
						try {
							UserSession userSession = new UserSession(session);
							userSession.setAddress(request.getRemoteAddr());
							userSession.setHostName(request.getRemoteHost());
							userSession.setUserName(request.getRemoteUser());
							session.setAttribute(
									"si.mgmt.ui.core:id=UserSession",
									userSession);
							if (log.isDebugEnabled()) {
								log.debug(MgmtLogger.format(
										"Registered UserSession: {0}",
										userSession.getSessionId()));
							}
						} catch (Throwable e) {
							if (log.isErrorEnabled()) {
								log.error("Error setting up session environment", e);
							}
						}
					}
				}
				super.process(request, response);
			} else {
				if (log.isDebugEnabled()) {
					log.debug("Request has NO session");
				}
				super.process(request, response);
			}
		} else {
			if (log.isErrorEnabled()) {
				log.error(MgmtLogger.format(
						"User {0} Not mapped to an applicable security role",
						new Object[] { request.getRemoteUser() }));
			}
			request.getRequestDispatcher("/login.jsp").forward(request,
					response);
		}
	}

	/**
	 * Each session gets its own wrapper attached to the single shared root. When no root exists,
	 * nothing is stored.
	 */
	private void createNavigationTreeWrapper(HttpSession session,
			MBeanServerConnection mbeanServer) {
		if (navigationRoot != null) {
			NavigationTreeWrapper wrapper = new NavigationTreeWrapper();
			wrapper.reconnect(navigationRoot);
			session.setAttribute("si.mgmt.user.nav.tree", wrapper);
		} else {
			if (log.isInfoEnabled()) {
				log
						.info("No NavigationRoot exists, skipping creation of NavigationTreeWrapper");
			}
		}
	}
}
