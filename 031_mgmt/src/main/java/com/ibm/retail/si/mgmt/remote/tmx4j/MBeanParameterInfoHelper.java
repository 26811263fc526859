package com.ibm.retail.si.mgmt.remote.tmx4j;

import javax.management.MBeanParameterInfo;

/**
 * Converts an MBeanParameterInfo to and from an Object[] of three Strings.
 */
public class MBeanParameterInfoHelper {
	
	/**
	 * 
	 * Construct from MBeanParameterInfo
	 * 
	 * @param paramInfo
	 */
	public MBeanParameterInfoHelper(MBeanParameterInfo paramInfo) {
		setMBeanParameterInfo(paramInfo);
	}
	/**
	 * 
	 * Construct from Object[]
	 * 
	 * @param values
	 */
	public MBeanParameterInfoHelper(Object[] values) {
		setValues(values);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		// replace spaces in the name with underscores
		StringBuffer nameBuf = 
				new StringBuffer(name.trim());
		String ws = " ";
		// Replaces every ' ' with '_' and writes the result back into name, so this getter changes
		// state; " my param " becomes "my_param". Tabs and other whitespace inside the name are
		// kept. A null name throws NullPointerException.
		while (nameBuf.toString().indexOf(ws) != -1) {
			nameBuf.replace(nameBuf.indexOf(ws), 
					nameBuf.indexOf(ws) + 1, "_");
		}
		name = nameBuf.toString().trim();
		return name;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return this.type;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return this.description;
	}
	/**
	 * 
	 * Set instance values from Object[]
	 * 
	 * @param values
	 */
	public void setValues(Object[] values) {
		// Order is name, type, description and must match getValues.
		setName((String) values[0]);
		setType((String) values[1]);
		setDescription((String) values[2]);
	}
	/**
	 * 
	 * Set instance values from MBeanParameterInfo.
	 * Note that this method gets called by the instance
	 * constructor.
	 * 
	 * @param paramInfo
	 */
	public void setMBeanParameterInfo(MBeanParameterInfo paramInfo) {
		setName(paramInfo.getName());
		setType(paramInfo.getType());
		setDescription(paramInfo.getDescription());
	}
	/**
	 * 
	 * Create and return an Object[] (values-object) from the
	 * values of this instance.
	 * 
	 * @return
	 */
	public Object[] getValues() {
		return new Object[] {
				getName(),
				getType(),
				getDescription()
		};
	}
	/**
	 * 
	 * Create and return MBeanParameterInfo from the values
	 * of this instance.
	 * 
	 * @return
	 */
	public MBeanParameterInfo getMBeanParameterInfo() {
		return new MBeanParameterInfo(
			getName(), getType(), getDescription());
	}
	private String name = null;
	private String type = null;
	private String description = null;
}
