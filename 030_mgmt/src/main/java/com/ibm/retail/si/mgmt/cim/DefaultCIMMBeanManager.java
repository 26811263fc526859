/*
 * Publishes each CIM instance as a JMX proxy MBean and tracks what has been published in two
 * registries. The instance registry maps each instance path string to its proxy's ObjectName, and
 * the class registry maps an upper-cased class name to the list of instance paths of that class.
 * addCimInstance builds the ObjectName, registers the proxy and only then records it in both
 * registries. The removal methods unregister the proxy and clear the registry entries even when
 * unregistering fails. The public methods that touch the registries are synchronized on this
 * object, and the maps are synchronized wrappers as well.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.CIMEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultCIMMBeanManager implements CIMMBeanManager {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory
			.getLog(DefaultCIMMBeanManager.class);

	/**
	 * Server on which every proxy is registered and from which it is unregistered.
	 */
	private MBeanServer mbs = null;

	/**
	 * JMX domain of the base ObjectName that createInstanceObjectName hands to the naming factory.
	 */
	private String objNameDomain = null;

	/**
	 * Key is CIMObjectPath.toString() and value is the proxy's ObjectName, so duplicate detection
	 * depends on the string form of the path.
	 */
	private Map instanceRegistry = null;

	/**
	 * Key is the upper-cased CIMObjectPath.getObjectName() and value is a LinkedList of
	 * CIMObjectPath, so lookups ignore case only because every caller upper-cases the key.
	 */
	private Map classRegistry = null;

	private ObjectNameFactory namingFactory = null;

	public DefaultCIMMBeanManager(MBeanServer mbs, String objNameDomain, ObjectNameFactory namingFactory) {
		this.mbs = mbs;
		this.objNameDomain = objNameDomain;
		this.namingFactory = namingFactory;
		// Both maps are synchronized wrappers so that single reads and writes are safe even
		// without holding this object's lock.
		instanceRegistry = Collections.synchronizedMap(new HashMap());
		classRegistry = Collections.synchronizedMap(new HashMap());
	}

	/**
	 * Returns true only when a new proxy was registered and recorded. It returns false if the path
	 * string is already in the instance registry, if the built name is already registered, or if
	 * any of the caught exceptions occurs, which is only logged.
	 */
	public synchronized boolean addCimInstance(CIMInstance instance,
			CIMObjectPath instancePath, CIMClass clazz, CIMClient client) {
		if (log.isTraceEnabled()) {
			log.trace("Adding instance: " + instance.getObjectPath().toString());
		}
		// Make sure we dont already know about this object
		if (instanceRegistry.containsKey(instance.getObjectPath().toString())) {
			if (log.isDebugEnabled()) {
				log.debug("Instance: " + instance.getObjectPath().toString()
						+ " instancePath: " + instancePath
						+ " already in Instance Registry");
			}
			return false;
		}

		boolean rVal = false;

		// The proxy is built before the name checks, so when the name turns out to be taken the
		// proxy is simply dropped.
		CIMProxyMBean proxy = new CIMProxyMBean(instance, instancePath,
				clazz, client);
		try {
			ObjectName name = createInstanceObjectName(instance);
			if (log.isDebugEnabled()) {
				log.debug("CIMProxyMBean ObjectName: " + name.getCanonicalName());
			}

			// Make sure we dont already have the mbean registered.
			if (mbs.isRegistered(name)) {
				if (log.isInfoEnabled()) {
					log.info("MBean: " + name + " already registered");
				}
				return false;
			}

			// Registration happens before both registry updates, so a failed registerMBean leaves
			// the registries untouched.
			mbs.registerMBean(proxy, name);
			addToInstanceRegistry(instance.getObjectPath(), name);
			addToClassRegistry(instance.getObjectPath());
			rVal = true;
		} catch (MalformedObjectNameException e) {
			if (log.isWarnEnabled()) {
				log.warn("Malformed CIM Proxy MBean ObjectName: + "
						+ e.getMessage(), e);
			}
		} catch (InstanceAlreadyExistsException e) {
			if (log.isWarnEnabled()) {
				log.warn("CIM Proxy MBean already regsitered: + "
						+ e.getMessage(), e);
			}
		} catch (MBeanRegistrationException e) {
			if (log.isWarnEnabled()) {
				log.warn("Error registering CIM Proxy MBean: + "
						+ e.getMessage(), e);
			}
		} catch (NotCompliantMBeanException e) {
			if (log.isWarnEnabled()) {
				log.warn("CIM Proxy MBean not compliant: + " + e.getMessage(), e);	
			}
		} catch (MgmtException e) {
			if (log.isErrorEnabled()) {
				log.error("CIM Proxy MBean Error: + " + e.getMessage(), e);
			}
		}

		return rVal;
	}
	
	/**
	 * Builds key properties CIMClass, keyProp1..N (each key's name) and one entry per key name
	 * holding its escaped and possibly quoted value. It also builds a quoted id string, and the
	 * factory derives the final name from both. Example: class Foo with the single key Id=7 gives
	 * properties {CIMClass=Foo, keyProp1=Id, Id=7} and the id "Foo.Id=7" wrapped in double quotes.
	 */
	protected ObjectName createInstanceObjectName(CIMInstance instance) throws MalformedObjectNameException, MgmtException {
		CIMProperty nameProp = null;
		CIMValue cimValue = null;

		// Create the object name
		Hashtable objNameProps = new Hashtable();
		objNameProps.put("CIMClass", instance.getClassName());

		StringBuffer id = new StringBuffer();
		boolean firstProp = true;
		int i = 1;
		
		// The id starts with a quote followed by the class name
		id.append('"').append(instance.getClassName());

		// Add the key properties of the instance to the Object Name bindings
		Iterator props = instance.getKeyValuePairs().iterator();

		while (props.hasNext()) {
			nameProp = (CIMProperty) props.next();
			// Null entries are skipped without using up a keyProp number, because i is only
			// incremented further down.
			if (null == nameProp) {
				continue;
			}

			objNameProps.put("keyProp" + i, nameProp.getName());
			i++;

			// A null CIMValue, a null inner value or an empty string all end up as the literal
			// text null.
			String value = "null";

			// Get the value for the property
			cimValue = nameProp.getValue();

			if (null != cimValue) {
				if (null != cimValue.getValue()) {
					String valueStr = cimValue.getValue().toString();

					if (!"".equals(valueStr)) {
						value = valueStr;
					}
				}
			}

			// Normal escaping of 'value'
			value = StringUtils.escapeObjectNameKeyValue(value);

			// Separate the class name from the first key property
 			if (firstProp) {
				id.append('.');
				firstProp = false;
			}

			id.append(nameProp.getName()).append('=').append(value);

			String idVal = formatObjNameValue(value);

			objNameProps.put(nameProp.getName(), idVal);
		}

		// Close the quotes around the object name id value
		id.append('"');
		if (log.isTraceEnabled()) {
			log.trace("ObjectName Id = " + id.toString());
		}

		ObjectName name = new ObjectName(objNameDomain, objNameProps);
		name = namingFactory.createObjectName(name, id.toString(), "CIM", null, null);
		
		return name;
	}
	
	/**
	 * Wraps the value in double quotes when it contains any of the listed characters and otherwise
	 * returns it unchanged; null gives null. Examples: a:b becomes "a:b" with the quotes added,
	 * and abc stays abc.
	 */
	private String formatObjNameValue(String value) {         
        if (null == value) {
           return null;
        }
 
        boolean quoted = false;
        
		// Values containing comma, equals sign, colon, double quote or the
		// wildcard characters * and ? are quoted
        if (value.indexOf(',') != -1 || value.indexOf('=') != -1 || value.indexOf(':') != -1 
        		|| value.indexOf('\"') != -1 || value.indexOf('*') != -1 || value.indexOf('?') != -1) {
           quoted = true;
        }

        if (quoted) {
           value = '\"' + value + '\"';
        }
        
        return value;
     }

	/**
	 * Returns false for an unknown path. It returns true when the path was known and no exception
	 * occurred, including when the MBean was already gone from the server. The finally block drops
	 * the path from both registries even when unregistering throws, so a failed removal is not
	 * retried through this path.
	 */
	public synchronized boolean removeCimInstance(CIMObjectPath objPath) {
		if (log.isTraceEnabled()) {
			log.trace("Removing instance: " + objPath.toString());
		}
		// Make sure we know about this object
		if (!instanceRegistry.containsKey(objPath.toString())) {
			if (log.isDebugEnabled()) {
				log.debug("Instance: " + objPath.toString()
						+ " not in instanceRegistry");
			}
			return false;
		}

		ObjectName proxyName = (ObjectName) instanceRegistry.get(objPath
				.toString());

		try {
			if (mbs.isRegistered(proxyName)) {
				mbs.unregisterMBean(proxyName);
			}

			return true;
		} catch (InstanceNotFoundException e) {
			if (log.isWarnEnabled()) {
				log.warn("Instance not found removing CIM Proxy: "
						+ e.getMessage(), e);
			}
		} catch (MBeanRegistrationException e) {
			if (log.isWarnEnabled()) {
				log.warn("MBeanRegistration Error removing CIM Proxy: "
						+ e.getMessage(), e);
			}
		} finally {
			remoteFromInstanceRegistry(objPath);
			removeFromClassRegistry(objPath);
		}

		return false;
	}

	/**
	 * Looks the class up case-insensitively and unregisters the proxy of every listed instance.
	 * Each path is removed from the instance registry and from the list through the iterator.
	 * Returns true whenever the class was known, even if individual unregistrations failed.
	 */
	public synchronized boolean removeCimInstancesByOriginClass(String className) {

		if ((null == className)
				|| (!classRegistry.containsKey(className.toUpperCase()))) {
			return false;
		}

		List classList = (List) classRegistry.get(className.toUpperCase());

		CIMObjectPath instPath = null;
		ObjectName proxyName = null;
		// The list itself is locked because it is modified through its iterator while other code
		// can reach it from the class registry.
		synchronized (classList) {
			Iterator iter = classList.iterator();
			while (iter.hasNext()) {
				instPath = (CIMObjectPath) iter.next();
				// A path with no instance-registry entry is skipped before the try block, so it
				// stays in the list.
				if (!instanceRegistry.containsKey(instPath.toString())) {
					if (log.isDebugEnabled()) {
						log.debug("No CIM Proxy MBean found for instance: "
								+ instPath.toString());
					}
					continue;
				}
				proxyName = (ObjectName) instanceRegistry.get(instPath
						.toString());

				if (log.isDebugEnabled()) {
					log.debug("Removing CIM Proxy MBean: "
							+ proxyName.getCanonicalName());
				}

				try {
					if (mbs.isRegistered(proxyName)) {
						mbs.unregisterMBean(proxyName);
					}
				} catch (InstanceNotFoundException e) {
					if (log.isWarnEnabled()) {
						log.warn(
								"Instance not found unregistering CIMProxyMBean: "
										+ e.getMessage(), e);
					}
				} catch (MBeanRegistrationException e) {
					if (log.isWarnEnabled()) {
						log.warn(
								"MBeanRegistration Error unregistering CIMProxyMBean: "
										+ e.getMessage(), e);
					}
				} finally {
					// Cleanup runs in finally so a failed unregister still removes the path from
					// both structures and iteration continues.
					remoteFromInstanceRegistry(instPath);
					iter.remove();
				}
			}
		}

		return true;
	}

	/**
	 * Returns the proxy ObjectName recorded for the path, or null for a null or unknown path.
	 */
	public synchronized ObjectName containsInstance(CIMObjectPath objPath) {
		if (null == objPath) {
			return null;
		}

		if (instanceRegistry.containsKey(objPath.toString())) {
			return (ObjectName) instanceRegistry.get(objPath.toString());
		}

		return null;
	}

	public void forwardIndication(CIMEvent event, CIMClass sourceClass) {

	}

	/**
	 * Only the two listed error codes lead to removal of the instance; any other code is only
	 * logged.
	 */
	public void cimClientErrorOccurred(int errorCode, CIMObjectPath objPath) {
		if (log.isInfoEnabled()) {
			log.info("DefaultCIMMBeanManager received CIM Client Error: "
					+ errorCode + " instance: " + objPath);
		}

		// These CIM client errors cause the instance to be removed
		switch (errorCode) {
		case 536870921:
		case 805306372: {
			boolean rv = removeCimInstance(objPath);
			if (log.isInfoEnabled()) {
				log.info("DefaultCIMMBeanManager removed instance, retVal: "
						+ rv + " instance: " + objPath);
			}
			break;
		}
		}
	}

	/**
	 * Ignores a null path or a path with a null class name. It creates the class's list on first
	 * use and adds the path only if no equal path is already listed.
	 */
	protected void addToClassRegistry(CIMObjectPath instPath) {
		if (null == instPath) {
			return;
		}

		List classList = null;

		String className = instPath.getObjectName();

		if (null == className) {
			return;
		}

		if (classRegistry.containsKey(className.toUpperCase())) {
			classList = (List) classRegistry.get(className.toUpperCase());
		} else {
			classList = new LinkedList();
			classRegistry.put(className.toUpperCase(), classList);
		}

		if (!classList.contains(instPath)) {
			classList.add(instPath);
		}
	}

	/**
	 * Deletes the class entry once its list becomes empty, so containsKey in
	 * removeCimInstancesByOriginClass reports only classes that still have instances.
	 */
	protected void removeFromClassRegistry(CIMObjectPath instPath) {
		if (null == instPath) {
			return;
		}

		List classList = null;

		String className = instPath.getObjectName();

		if (null == className) {
			return;
		}

		if (classRegistry.containsKey(className.toUpperCase())) {
			classList = (List) classRegistry.get(className.toUpperCase());

			if (classList.contains(instPath)) {
				classList.remove(instPath);
			}

			if (classList.size() == 0) {
				classRegistry.remove(className.toUpperCase());
			}
		}
	}

	/**
	 * The first mapping recorded for a path wins; a later call with the same path string only
	 * logs.
	 */
	protected void addToInstanceRegistry(CIMObjectPath instPath,
			ObjectName proxyName) {
		if (!instanceRegistry.containsKey(instPath.toString())) {
			if (log.isTraceEnabled()) {
				log.trace("Adding to instance registry: "
						+ instPath.toString() + " ObjName: " + proxyName);
			}
			instanceRegistry.put(instPath.toString(), proxyName);
		} else {
			if (log.isTraceEnabled()) {
				log
						.trace("addToInstanceRegistry: Instance already in instance registry: "
								+ instPath.toString());
			}
		}
	}

	/**
	 * Removing a path that is not present is harmless and only logs at trace level.
	 */
	protected void remoteFromInstanceRegistry(CIMObjectPath instPath) {
		if (instanceRegistry.containsKey(instPath.toString())) {
			if (log.isTraceEnabled()) {
				log.trace("Removing from instance registry: "
						+ instPath.toString());
			}
			instanceRegistry.remove(instPath.toString());
		} else {
			if (log.isTraceEnabled()) {
				log
						.trace("remoteFromInstanceRegistry: Instance not in instance registry: "
								+ instPath.toString());
			}
		}
	}

	/**
	 * Returns a new list of the instance paths, not their ObjectNames, that appear in a class list
	 * and also have an instance-registry entry. Because the list is new, callers may modify it,
	 * and the lifecycle poller removes entries from it. The wrapper map's own monitor is held
	 * during iteration so that its contents cannot change mid-walk through the wrapper.
	 */
	public synchronized List getManagedObjectNames() {
		List names;
		synchronized (instanceRegistry) {
			names = new LinkedList();
			Iterator lists = classRegistry.values().iterator();
			while (lists.hasNext()) {
				Iterator paths = ((List) lists.next()).iterator();
				while (paths.hasNext()) {
					CIMObjectPath path = (CIMObjectPath) paths.next();
					if (instanceRegistry.containsKey(path.toString())) {
						names.add(path);
					}
				}
			}
		}
		return names;
	}

	public boolean isVirtualMBeanManager() {
		return false;
	}

}
