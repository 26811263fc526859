/*
 * Holds one MBean attribute's name, description, type, access flags and last value, copied from a
 * JMX MBeanAttributeInfo. The constructor also decides whether the UI may edit the attribute.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import java.io.Serializable;

import javax.management.MBeanAttributeInfo;

public class MBeanAttribute extends MBeanFeature implements Serializable {
	private String type;
	private boolean readable, writable;
	private Object value = null;

	public MBeanAttribute( MBeanWrapper parent, MBeanAttributeInfo info ) {
		super( parent );
		
		description = info.getDescription();
		name = info.getName();
		type = info.getType();
        
		readable = info.isReadable();
		writable = info.isWritable();
		
		// Writability is turned off for any type MBeanUtils does not call simple, and for arrays
		// whose element type is not displayable. Readability is left unchanged.
		if(!MBeanUtils.isSimpleType(type) || (MBeanUtils.isArray(type) && !MBeanUtils.isDisplayableArrayType(type))) {
			//flag this attribute as readable only
			writable = false;
		}
	}
	
	public String getType() {
		return type;
	}
	public Object getValue() {
		return value;
	}
    
    void setValue(Object value) {
        this.value = value;
    }
	
	public boolean isArray() {
		return MBeanUtils.isArray(getType());
	}
	
	public boolean isDisplayableArray() {
		return MBeanUtils.isDisplayableArrayType(getType());
	}
	
	public boolean isReadable() {
		return readable;
	}
	
	public boolean isWritable() {
		return writable;
	}
	
	protected void setReadable(boolean b) {
		readable = b;
	}
	
	public void setType(String string) {
		type = string;
	}
	
	protected void setWritable(boolean b) {
		writable = b;
	}
    
}
