package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.MBeanServer;

/**
 * The <code>MBeanArg</code> object contains the value of the MBean argument
 */
public class MBeanArg implements ConfigNode {
	/**
	 * Provides IBM copyright for the applicable file and/or classes
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The tag name
	 */
	static final String XML_TAG_NAME = "MBeanArg";

	/**
	 * The type of the argument
	 */
	private String argType = null;

	/**
	 * The value
	 */
	private String argValue = null;

	/**
	 * Default no-arg constructor
	 */
	MBeanArg() {
	}

	MBeanArg(String argType, String argValue) {
		this.argType = argType;
		this.argValue = argValue;
	}

	public String getArgType() {
		return argType;
	}

	public String getArgValue() {
		return argValue;
	}

	/**
	 * Equality is object identity, so MBean.addArg rejects only the same instance added twice,
	 * never an equal copy.
	 */
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Arguments have no server state of their own; the parent MBean reads them when it applies its
	 * config.
	 */
	public void applyConfig(MBeanServer mbeanServer) {
	}

	public void unApplyConfig(MBeanServer mbeanServer) {
	}

	public ConfigNode[] getChildren() {
		return new ConfigNode[0];
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		String newline = System.getProperty("line.separator");

		// Indented one level deeper than the enclosing MBean element; the value is written without
		// XML escaping.
		buf.append("\t\t\t<").append(XML_TAG_NAME);

		buf.append(" type=\"").append(argType).append("\"");
		buf.append('>').append(argValue);
		buf.append("</").append(XML_TAG_NAME).append('>');

		buf.append(newline);

		return buf.toString();
	}

	/**
	 * Sets the argType.
	 * 
	 * @param string
	 *            The argType to set
	 */
	public void setArgType(String string) {
		argType = string;
	}

	/**
	 * Sets the argValue.
	 * 
	 * @param string
	 *            The argValue to set
	 */
	public void setArgValue(String string) {
		argValue = string;
	}

}
