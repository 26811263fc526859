package com.ibm.retail.di.mgmt;

import com.ibm.retail.di.naming.Context;

/**
 * Include this in a class that needs
 * to be managed directly
 */
public interface ManagedResource
{
	/**
	 * Resource name
	 * @return Logical name of this resource
	 */
	public String getName();

	/**
	 * Context affiliated with a resource
	 * @return Context
	 */
	public Context getContext();

	/**
	 * This MUST return a reference to the MBean.
	 * @return <code>Object</code>
	 */
	public Object getMBean() throws Exception;
}
