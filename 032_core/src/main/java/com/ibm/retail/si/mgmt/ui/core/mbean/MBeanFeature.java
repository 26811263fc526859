/*
 * Base for named MBean features, holding the parent wrapper, name and description; features sort
 * by name.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import java.io.Serializable;

public abstract class MBeanFeature implements Serializable, Comparable {
	protected MBeanWrapper parent;
	protected String description, name;

	public MBeanFeature( MBeanWrapper parent ) {
		this.parent = parent;
	}

	/**
	 * Compares against another feature's name or against any other object's toString. A null name
	 * or a null argument throws NullPointerException.
	 */
	public int compareTo(Object o) {
		String cname = o.toString();
		
		if(o instanceof MBeanFeature) {
			cname = ((MBeanFeature)o).getName();
		}
		
		return name.compareTo(cname); 
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getName() {
		return name;
	}
}
