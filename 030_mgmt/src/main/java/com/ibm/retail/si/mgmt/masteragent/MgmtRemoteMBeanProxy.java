package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;
import java.rmi.UnmarshalException;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.JMRuntimeException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Proxy that forwards every DynamicMBean call to one MBean on a remote agent. Metadata for
 * non-dynamic remote beans lives in the shared registry under the agent's system id and this
 * proxy's own name; dynamic ones keep a private snapshot instead.
 */
@SuppressWarnings("unchecked")
public class MgmtRemoteMBeanProxy implements DynamicMBean,
		MBeanRegistration {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/** The remote mbean objectname. */
	protected ObjectName remoteName = null;

	/** The local mbean objectname. */
	protected ObjectName thisObjName = null;

	/** MBean server connection to the remote server. */
	protected MBeanServerConnection remoteConnection = null;

	/** The Mgmt Device info obj of the remote server. */
	protected MgmtDeviceInfo agentInfo = null;

	/** The listener to registerd to watch for errors on proxied mbean. */
	protected ProxyMBeanListener proxyListener = null;

	/** The local registery of mbeans. */
	private MBeanInfoRegistry mbeanInfoRegistry = null;

	/** Is this remote managed bean a dynamic mbean. */
	private boolean isDynamic = false;

	/** Use the cached info. */
	private boolean useCachedInfo = false;

	/**
	 * This is the cached info of the dynamic mbean. If it is a static mbean
	 * then the info should be in the registry. If it is a dynamic mbean then
	 * the info is not put in the registry and retrieve at runtime. If the
	 * remote agent goes down we still need to return info out of mbean server.
	 */
	private MBeanInfo cachedDynamicMBeanInfo = null;

	/**
	 * Lazily filled class handles, resolved through classForName so a missing class becomes a
	 * NoClassDefFoundError rather than a checked exception.
	 */
	static Class mgmtRemoteMBeanProxyClass;
	/** Trace logging */
	private static Log log = LogFactory.getLog(mgmtRemoteMBeanProxyClass == null ? (mgmtRemoteMBeanProxyClass = classForName("com.ibm.retail.si.mgmt.masteragent.MgmtRemoteMBeanProxy")) : mgmtRemoteMBeanProxyClass);
	
	static Class cimProxyMBeanClass;
    static Class dynamicMBeanClass;

	/**
	 * Constructor
	 * @param remoteObjectName The component Object name to the remote mbean
	 * @param proxyObjectName The object name of this mbean;
	 * @param connection The connection to the component
	 * @param agentInfo The mgmt agent information
	 * @param proxyListener The listener to errors on the component
	 * @param mbeanInfoRegistry The local info registry
	 */
	public MgmtRemoteMBeanProxy(ObjectName remoteObjectName,
			ObjectName proxyObjectName, MBeanServerConnection connection,
			MgmtDeviceInfo agentInfo, ProxyMBeanListener proxyListener,
			MBeanInfoRegistry mbeanInfoRegistry) {
		this.remoteName = remoteObjectName;
		this.thisObjName = proxyObjectName;
		this.remoteConnection = connection;
		this.agentInfo = agentInfo;
		this.proxyListener = proxyListener;
		this.mbeanInfoRegistry = mbeanInfoRegistry;

		// Runs during construction, so the remote agent must be reachable now: a failed fetch
		// throws and no proxy is created.
		initMBeanInfo();
	}

	/**
	 * Handle post mbean unregister. Remove from the local registry.
	 * @see javax.management.MBeanRegistration#postDeregister()
	 */
	public void postDeregister() {
		// Remove this mbean from the local registry
		mbeanInfoRegistry.removeMBeanInfo(agentInfo.getSystemId(), thisObjName);
	}

	/**
	 * Handle post mbean registration.
	 * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
	 */
	public void postRegister(Boolean registrationDone) {
		// Nothing to do here
	}

	/**
	 * Handle pre mbean unregistration. From this point on the cached mbean
	 * info is used.
	 * @see javax.management.MBeanRegistration#preDeregister()
	 */
	public void preDeregister() throws Exception {
		// Once unregistering starts, getMBeanInfo stops asking the remote side and returns the
		// snapshot taken at construction.
		useCachedInfo = true;
	}

	/**
	 * Handle pre mbean registration
	 * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer,
	 *      javax.management.ObjectName)
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name)
			throws Exception {
		return name;
	}

	protected ObjectName getRemoteName() {
		return this.remoteName;
	}

	/**
	 * Get Attribute call proxied to remote agent.
	 * @see javax.management.DynamicMBean#getAttribute(java.lang.String)
	 */
	public Object getAttribute(String attribute)
			throws AttributeNotFoundException, MBeanException,
			ReflectionException {
		try {
			return remoteConnection.getAttribute(getRemoteName(),
					attribute);
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), infe);
			}
			// An unknown remote name is reported as a runtime proxy exception but does not mark
			// the agent down, unlike the IOException branch.
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (UnmarshalException ume) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ume);
			}
			// UnmarshalException is an IOException, so it must be caught before the IOException
			// branch; a bad reply is not treated as a lost connection.
			throw new MgmtRemoteMBeanProxyException(ume);
		} catch (IOException ioe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ioe);
			}
			// Loss of connection switches this proxy to cached metadata for good; nothing here
			// ever sets the flag back.
			useCachedInfo = true;
			// The listener is told before the exception leaves, so the failure is reported even if
			// the caller swallows it.
			proxyListener.proxyCommunicationErrorOccurred(remoteName,
					agentInfo);
			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}

	/**
	 * GetAttributes of component is proxied to agent.
	 * @see javax.management.DynamicMBean#getAttributes(java.lang.String[])
	 */
	public AttributeList getAttributes(String[] attributes) {
		try {
			return remoteConnection.getAttributes(getRemoteName(), attributes);
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), infe);
			}
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (ReflectionException re) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), re);
			}
			throw new MgmtRemoteMBeanProxyException(re);
		} catch (UnmarshalException ume) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ume);
			}
			throw new MgmtRemoteMBeanProxyException(ume);
		} catch (IOException ioe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ioe);
			}
			useCachedInfo = true;
			proxyListener.proxyCommunicationErrorOccurred(remoteName,
					agentInfo);
			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}

	/**
	 * Set up the mbean info for the mbean
	 */
	private void initMBeanInfo() {
		MBeanInfo mbeanInfo = retrieveMBeanInfo();
		String className = mbeanInfo.getClassName();

		// Need to determine if this is a real MBean class or if this is a
		// dynamic mbean
		boolean isCIMProxyMBean = false;
		// A remote class counts as dynamic only if it implements DynamicMBean, is not itself one
		// of these proxies and is not a CIMProxyMBean. All three must be true to skip the
		// registry.
		boolean isDynamicRemoteMBean = false;
		Class mbeanClass = null;
		try {
			// Loaded locally, so a class present only on the remote agent ends up in the
			// ClassNotFoundException branch and is handled as non-dynamic.
			mbeanClass = Class.forName(className);

			isCIMProxyMBean = (cimProxyMBeanClass == null ? (cimProxyMBeanClass = classForName("com.ibm.retail.si.mgmt.cim.CIMProxyMBean")) : cimProxyMBeanClass)
					.isAssignableFrom(mbeanClass);

			isDynamicRemoteMBean = (dynamicMBeanClass == null ? (dynamicMBeanClass = classForName("javax.management.DynamicMBean")) : dynamicMBeanClass)
					.isAssignableFrom(mbeanClass)
					&& !(mgmtRemoteMBeanProxyClass == null ? (mgmtRemoteMBeanProxyClass = classForName("com.ibm.retail.si.mgmt.masteragent.MgmtRemoteMBeanProxy")) : mgmtRemoteMBeanProxyClass)
							.isAssignableFrom(mbeanClass);

			if (!isCIMProxyMBean && isDynamicRemoteMBean) {
				isDynamic = true;
				if (log.isDebugEnabled()) {
					log
							.debug("MBean on agent: "
									+ agentInfo.getSystemId() + " class name: "
									+ className + " is dynamic: "
									+ getRemoteName());
				}
				// Kept so metadata can still be answered after the agent goes down, since dynamic
				// info is never stored in the registry.
				cachedDynamicMBeanInfo = mbeanInfo;
			}
		}
		catch (ClassNotFoundException cnfe) {
			// cannot find this class so we will continue on thinking it is not
			// dynamic
		}

		// Registry entries are keyed by agent system id plus this proxy's name; postDeregister
		// removes the same key.
		if (!isDynamic) {
			mbeanInfoRegistry.addMBeanInfo(agentInfo.getSystemId(),
					thisObjName, mbeanInfo);
		}
	}

	/**
	 * Retrieve the mbean info for the component from the remote server
	 * @return the mbean info returned by the remote server
	 */
	private MBeanInfo retrieveMBeanInfo() {
		MBeanInfo mbeanInfo = null;

		try {
			if (log.isDebugEnabled()) {
				log.debug("Getting MBeanInfo for MBean: " + getRemoteName()
						+ " on agent: " + agentInfo.getSystemId());
			}

			// Call errors are wrapped in MgmtRemoteMBeanProxyException, an unchecked exception, so
			// callers of the DynamicMBean methods see no checked remote exceptions.
			mbeanInfo = remoteConnection.getMBeanInfo(getRemoteName());

			if (log.isTraceEnabled()) {
				log.trace("Got MBeanInfo for MBean: " + getRemoteName()
						+ " on agent: " + agentInfo.getSystemId() + " isNull: "
						+ (mbeanInfo == null));
			}

			return mbeanInfo;
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), infe);
			}
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (IntrospectionException ie) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ie);
			}
			throw new MgmtRemoteMBeanProxyException(ie);
		} catch (ReflectionException re) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), re);
			}
			throw new MgmtRemoteMBeanProxyException(re);
		} catch (IOException ioe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ioe);
			}

			// Can't connect. If the component is static then we
			// will retrieve it out of the registry.
			useCachedInfo = true;

			// Notify the listener of the communication failure.
			proxyListener.proxyCommunicationErrorOccurred(remoteName,
					agentInfo);

			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}

	/**
	 * Get the mbean info
	 * @see javax.management.DynamicMBean#getMBeanInfo()
	 */
	public MBeanInfo getMBeanInfo() {
		MBeanInfo mbeanInfo = null;

		// Non-dynamic beans always come from the registry, whatever the connection state.
		if (!isDynamic) {
			// Here is where we normally get it out. It is static so we already
			// have it in the registry
			mbeanInfo = mbeanInfoRegistry.getMBeanInfo(agentInfo
					.getSystemId(), thisObjName);
		} else if (isDynamic && !useCachedInfo && agentInfo.isAgentAlive()) {
			// The mbean is dynamic, we are not using cached info and the agent
			// is up, so we can retrieve it right from the remote server. We
			// don't register dynamic objects so they will never be in here.
			mbeanInfo = retrieveMBeanInfo();
		} else if (isDynamic) {
			// The component is dynamic we are using cached info or the agent is
			// down
			mbeanInfo = cachedDynamicMBeanInfo;
		}

		// Reached when the registry holds no entry, or the remote side returned null; JMX requires
		// non-null info.
		if (mbeanInfo == null) {
			throw new JMRuntimeException("No MBean Info for MBean: "
					+ thisObjName);
		}

		return mbeanInfo;
	}

	/**
	 * Invoke a method on the remote component.
	 * @see javax.management.DynamicMBean#invoke(java.lang.String, java.lang.Object[], java.lang.String[])
	 */
	public Object invoke(String method, Object[] arguments, String[] params)
			throws MBeanException, ReflectionException {
		try {
			return remoteConnection.invoke(getRemoteName(), method, arguments,
					params);
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), infe);
			}
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (IOException ioe) {
			// Unlike the reads, failed invocations and writes log above debug level.
			if (log.isWarnEnabled()) {
				log.warn("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ioe);
			}
			useCachedInfo = true;
			proxyListener.proxyCommunicationErrorOccurred(remoteName,
					agentInfo);
			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}

	/**
	 * Set Attribute on the remote component
	 * @see javax.management.DynamicMBean#setAttribute(javax.management.Attribute)
	 */
	public void setAttribute(Attribute attribute)
			throws AttributeNotFoundException,
			InvalidAttributeValueException, MBeanException,
			ReflectionException {
		try {
			remoteConnection.setAttribute(getRemoteName(), attribute);
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), infe);
			}
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (IOException ioe) {
			if (log.isErrorEnabled()) {
				log.error("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ioe);
			}
			useCachedInfo = true;
			proxyListener.proxyCommunicationErrorOccurred(remoteName,
					agentInfo);
			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}

	/**
	 * Set Attributes on the remote component
	 * @see javax.management.DynamicMBean#setAttributes(javax.management.AttributeList)
	 */
	public AttributeList setAttributes(AttributeList attributes) {
		try {
			return remoteConnection.setAttributes(getRemoteName(), attributes);
		} catch (InstanceNotFoundException infe) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), infe);
			}
			throw new MgmtRemoteMBeanProxyException(infe);
		} catch (ReflectionException re) {
			if (log.isDebugEnabled()) {
				log.debug("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), re);
			}
			throw new MgmtRemoteMBeanProxyException(re);
		} catch (IOException ioe) {
			if (log.isErrorEnabled()) {
				log.error("Exception making MBeanProxy call to MBean: "
						+ remoteName + " on agent: "
						+ agentInfo.getSystemId(), ioe);
			}
			useCachedInfo = true;
			proxyListener.proxyCommunicationErrorOccurred(remoteName,
					agentInfo);
			throw new MgmtRemoteMBeanProxyException(ioe);
		}
	}
	
    /**
     * Converts a missing class into an error carrying the original exception as cause, so the
     * static initialisers that call it need no try block.
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	}
    	catch(ClassNotFoundException cnfe) {
    		Error e = new NoClassDefFoundError();
    		e.initCause( cnfe );
    		throw e;
    	}
    }

}
