/*
 * Describes one operation parameter, reading its name, description and type from a JMX
 * MBeanParameterInfo, which must not be null. The array flags are computed once at construction.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import javax.management.MBeanParameterInfo;

/**
 * Class representing an operation (method) parameter descriptor.
 */
public class MBeanOperationParameter extends MBeanFeature {
    
	private MBeanParameterInfo info = null;
	private boolean isArrayType = false;
	private boolean isDisplayableArrayType = false;
    
	public MBeanOperationParameter(MBeanWrapper parent, MBeanParameterInfo info) {
        
		super(parent);
        
		if (info == null) {
			throw new IllegalArgumentException("Supplied MBeanParameterInfo cannot be null");
		}
		this.info = info;
        // Only signatures starting with "[L" count as arrays; displayable additionally needs an
        // element type of String or one with a valueOf(String) method, found by reflection.
        this.isArrayType = MBeanUtils.isArray(info.getType());
        this.isDisplayableArrayType = MBeanUtils.isDisplayableArrayType(info.getType());
    }
    
    
    public String getName() {
        return this.info.getName();
    }

    public String getDescription() {
        return this.info.getDescription();
	}

    public String getType() { 
        return this.info.getType();
	}
  
    public boolean isArray() {
      return isArrayType;
    }
    
    public boolean isDisplayableArrayType(){
    	return isDisplayableArrayType;
    }
}
