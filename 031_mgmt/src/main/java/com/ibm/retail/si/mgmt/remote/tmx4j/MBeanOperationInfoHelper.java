/*
 * Converts a JMX operation description between an MBeanOperationInfo and a plain Object[] of
 * strings, nested arrays and an Integer, so it can be carried in either form. Either constructor
 * fills the fields through the setters, and each parameter is wrapped in an
 * MBeanParameterInfoHelper, which does the same job for one parameter. getMBeanOperationInfo and
 * getValues rebuild the two forms from those fields. The name is stored without any dotted prefix,
 * so a round trip can shorten it.
 */
package com.ibm.retail.si.mgmt.remote.tmx4j;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;

public class MBeanOperationInfoHelper {
	
	/**
	 * 
	 * Construct from MBeanOperationInfo
	 * 
	 * @param opInfo
	 */
	public MBeanOperationInfoHelper(MBeanOperationInfo opInfo)
	{
		setMBeanOperationInfo(opInfo);
	}
	/**
	 * 
	 * Construct from Object[]
	 * 
	 * @param values
	 */
	public MBeanOperationInfoHelper(Object[] values)
	{
		setValues(values);
	}
	
	/**
	 * Keeps only the text after the last dot and trims it, e.g. "com.x.Op.reset " becomes "reset";
	 * a name with no dot is only trimmed. The end index is one past the last dot, so the dot
	 * itself is removed too.
	 */
	public void setName(String name) {
	    StringBuffer nameBuf = new StringBuffer(name);
	    	
	    // remove package prefix if there is one
	    if (nameBuf.toString().lastIndexOf('.') != -1) {
	    	int startReplace = 0;
	    	int endReplace = Math.min((nameBuf.toString().lastIndexOf('.') + 1), (nameBuf.toString().length()));
	    	nameBuf.replace(startReplace, endReplace, "");
	    }
	    
		this.name = nameBuf.toString().trim();
	}
	public String getName() {
		return this.name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return this.description;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return this.type;
	}
	public void setImpact(int impact) {
		this.impact = impact;
	}
	public int getImpact() {
		return this.impact;
	}
	/**
	 * 
	 * Set instance values from MBeanOperationInfo instance
	 * This method is called by the instance constructor
	 * 
	 * @param opInfo
	 */
	public void setMBeanOperationInfo(MBeanOperationInfo opInfo)
	{
		setName(opInfo.getName());
		setDescription(opInfo.getDescription());
		setType(opInfo.getReturnType());
		setImpact(opInfo.getImpact());
		// now deal with parameter info
		MBeanParameterInfo[] signature = opInfo.getSignature();
		// Replaces any earlier parameter helpers; an operation with no parameters gives an empty
		// array rather than null.
		paramHelpers = new MBeanParameterInfoHelper[signature.length];
		for (int i=0; i<signature.length; i++)
		{
			paramHelpers[i] = new MBeanParameterInfoHelper(signature[i]);
		}
	}
	public void setValues(Object[] values)
	{
		// The values layout is fixed: [0] name, [1] description, [2] one Object[] per parameter,
		// [3] return type, [4] impact as Integer. getValues writes the same order, and an element
		// of the wrong type fails with ClassCastException.
		setName((String) values[0]);
		setDescription((String) values[1]);
		// now construct parameter info
		Object[] sigValues = (Object[]) values[2];
		paramHelpers = new MBeanParameterInfoHelper[sigValues.length];
		for (int i=0; i<sigValues.length; i++)
		{
			paramHelpers[i] = new MBeanParameterInfoHelper((Object[]) sigValues[i]);
		}
		setType((String) values[3]);
		setImpact(((Integer) values[4]).intValue());
	}
	public MBeanOperationInfo getMBeanOperationInfo()
	{
		// Each parameter helper rebuilds its own MBeanParameterInfo, with spaces in the parameter
		// name turned into underscores by that helper's getName.
		MBeanParameterInfo[] signature = new MBeanParameterInfo[paramHelpers.length];
		for (int i=0; i<signature.length; i++)
		{
			signature[i] = paramHelpers[i].getMBeanParameterInfo();
		}
		return new MBeanOperationInfo(
						getName(),
						getDescription(),
						signature,
						type,
						impact);
	}
	public Object[] getValues()
	{
		Object[] sigValues = new Object[paramHelpers.length];
		for (int i=0; i<paramHelpers.length; i++)
		{
			sigValues[i] = paramHelpers[i].getValues();
		}
		return new Object[] {
				getName(),
				getDescription(),
				sigValues,
				getType(),
				new Integer(getImpact())
		};
	}
	private String name = null;
	private String description = null;
	private MBeanParameterInfoHelper[] paramHelpers = null;
	private String type = null;
	private int impact;
}
