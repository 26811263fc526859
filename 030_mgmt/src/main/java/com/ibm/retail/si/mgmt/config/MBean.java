/*
 * Holds one configured extension MBean, made of a class name, a configured object-name string and
 * an ordered list of MBeanArg children, and registers it with an MBeanServer. applyConfig turns
 * each argument's string value into its declared type and builds the runtime ObjectName through
 * ObjectNameFactory. It then asks the server to create the MBean, and logs registration failures
 * rather than throwing them. unApplyConfig unregisters by the runtime name stored during
 * applyConfig, so nothing is removed unless apply ran first. toString renders the node as an XML
 * element with its arguments nested inside.
 */
package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>MBean</code> object contains configuration information about
 * extension MBeans to be registered.
 */
public class MBean implements ConfigNode {
	/**
	 * Provides IBM copyright for the applicable file and/or classes
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The tag name
	 */
	static final String XML_TAG_NAME = "MBean";

	/**
	 * The logger
	 */
	private static Log log = LogFactory.getLog(MBean.class);

	/**
	 * The argument list
	 */
	private List args = null;

	/**
	 * The classname of the MBean
	 */
	private String mbeanClass = null;

	/**
	 * The ObjectName of the MBean as configured
	 */
	private String mbeanObjName = null;

	/**
	 * The ObjectName used at runtime to identify the MBean.
	 * It is derived by calling ObjectNameFactory.createObjectName(oname).
	 */
	private ObjectName runtimeObjName = null;

	/**
	 * Default no-arg constructor
	 */
	MBean() {
		// A LinkedList keeps arguments in insertion order, which becomes the constructor signature
		// order passed to createMBean.
		this.args = new LinkedList();
	}

	/**
	 * Neither value is checked here; a malformed object name only surfaces when applyConfig parses
	 * it.
	 */
	MBean(String mbeanClass, String objName) throws MalformedObjectNameException {
		this();
		this.mbeanObjName = objName;
		this.mbeanClass = mbeanClass;
	}

	public MBeanArg[] getArgs() {
		return (MBeanArg[]) args.toArray(new MBeanArg[0]);
	}

	public void addArg(MBeanArg arg) {
		// MBeanArg keeps Object identity for equals, so this only rejects the same instance twice;
		// two separate args with equal type and value are both kept.
		if (!this.args.contains(arg))
			this.args.add(arg);
	}

	public String getMbeanClass() {
		return this.mbeanClass;
	}

	public String getMbeanObjName() {
		return this.mbeanObjName;
	}

	public void applyConfig(MBeanServer mbeanServer) {
		// Convert the configured string values into the declared argument types
		MBeanArg[] mbeanArgs = (MBeanArg[]) this.args.toArray(new MBeanArg[0]);
		// values and types are parallel arrays indexed like the args list; the server matches the
		// types array against the class's constructor signatures.
		Object[] values = new Object[mbeanArgs.length];
		String[] types = new String[mbeanArgs.length];
		boolean skip = false;
		for (int i = 0; i < mbeanArgs.length; i++) {
			types[i] = mbeanArgs[i].getArgType();
			values[i] = mbeanArgs[i].getArgValue();
			// Strings pass through unchanged, while the other listed types are parsed from the
			// string, e.g. type "int" with value "42" becomes Integer 42. An unparsable value
			// throws NumberFormatException here, outside the try below, so it reaches the caller.
			// Boolean.valueOf yields false for anything but "true", ignoring case.
			if (types[i].equals("java.lang.String")) {
				continue;
			} else if (types[i].equals("boolean") || types[i].equals("java.lang.Boolean")) {
				values[i] = Boolean.valueOf((String) values[i]);
			} else if (types[i].equals("byte") || types[i].equals("java.lang.Byte")) {
				values[i] = new Byte((String) values[i]);
			} else if (types[i].equals("double") || types[i].equals("java.lang.Double")) {
				values[i] = new Double((String) values[i]);
			} else if (types[i].equals("float") || types[i].equals("java.lang.Float")) {
				values[i] = new Float((String) values[i]);
			} else if (types[i].equals("int") || types[i].equals("java.lang.Integer")) {
				values[i] = new Integer((String) values[i]);
			} else if (types[i].equals("long") || types[i].equals("java.lang.Long")) {
				values[i] = new Long((String) values[i]);
			} else if (types[i].equals("short") || types[i].equals("java.lang.Short")) {
				values[i] = new Short((String) values[i]);
			} else {
				if (log.isWarnEnabled())
					log
							.warn("Error Applying Config due to unsupport MBeanArg type \"" + types[i]
									+ "\" on MBean [className: " + this.mbeanClass + ", objectName: " + this.mbeanObjName
									+ "]. Correct MBeanArg type input or enter MBeanArg type as \"java.lang.String\" and build a constructor in the MBean class to parse the MBeanArg value into the appropriate type.");
				// One unsupported type skips creation of the whole MBean, but the loop goes on so
				// that every bad type gets logged.
				skip = true;
			}
		}
		String msg = "Error Applying Config: MBean [className: " + this.mbeanClass + ", objectName: "
				+ this.mbeanObjName + "] ";
		try {
			if (!skip) {
				try	{
					this.runtimeObjName = new ObjectName(this.mbeanObjName);					
					// The configured string is parsed first, so a malformed name falls to the
					// Throwable handler. The factory may return a different name, and it is stored
					// before createMBean so unApplyConfig can find the registered instance.
					this.runtimeObjName = ObjectNameFactory.getInstance().createObjectName(this.runtimeObjName);
					mbeanServer.createMBean(this.mbeanClass, this.runtimeObjName, values, types);					
				} 
				catch (MgmtException me) { 
					if(log.isErrorEnabled()) {
						log.error("Error obtaining ObjectNameFactory: " +me, me);
					}
				}
			}
		} catch (InstanceAlreadyExistsException e) {
			if (log.isWarnEnabled())
				log.warn(msg + "already exists. ");
		} catch (MBeanRegistrationException e) {
			if (log.isErrorEnabled())
				log.error(msg + "could not be registered. " + e.getMessage(), e);
		} catch (NotCompliantMBeanException e) {
			if (log.isWarnEnabled())
				log.warn(msg + e.getMessage(), e);
		} catch (ReflectionException e) {
			if (log.isWarnEnabled())
				log.warn(msg + " could not be properly instantiated. " + e.getMessage(), e);
		} catch (MBeanException e) {
			if (log.isWarnEnabled())
				log.warn(msg + e.getMessage(), e);
		} catch (Throwable e) {
			if (log.isErrorEnabled())
				log.error(msg + e.getMessage(), e);
		}
	}

	public void unApplyConfig(MBeanServer mbeanServer) {
		if (mbeanServer == null) {
			return;
		}
		// runtimeObjName stays null until applyConfig has parsed a name; the isRegistered check
		// skips names that were never created or were already removed.
		if (runtimeObjName != null && mbeanServer.isRegistered(runtimeObjName)) {
			try {
				mbeanServer.unregisterMBean(this.runtimeObjName);
			} catch (Exception e) {
				if(log.isErrorEnabled())
					log.error("Error unregistering MBean: "+ this.runtimeObjName+" while unapplying config", e);
			}
		}
	}

	public ConfigNode[] getChildren() {
		return (ConfigNode[]) this.args.toArray(new ConfigNode[0]);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		String newline = System.getProperty("line.separator");

		// Two tabs nest this element inside the MBeans element; each child argument appends its
		// own indented line.
		buf.append("\t\t<").append(XML_TAG_NAME);
		buf.append(" className=\"").append(mbeanClass).append("\"");
		buf.append(" objectName=\"").append(mbeanObjName).append("\">");
		buf.append(newline);

		Iterator iter = args.iterator();
		while (iter.hasNext()) {
			buf.append(iter.next().toString());
		}

		buf.append("\t\t</").append(XML_TAG_NAME).append('>');

		buf.append(newline);

		return buf.toString();
	}

	/**
	 * Sets the mbeanClass.
	 * 
	 * @param string
	 *            The mbeanClass to set
	 */
	public void setMbeanClass(String string) {
		mbeanClass = string;
	}

	/**
	 * Sets the mbeanObjName.
	 * 
	 * @param name
	 *            The mbeanObjName to set
	 */
	public void setMbeanObjName(String name) {
		mbeanObjName = name;
	}

}
