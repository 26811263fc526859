/*
 * Serializable pair of an action class name and its argument map, which ActionProcessorImpl hands
 * to its ActionFactory to build the action.
 */
package com.ibm.retail.AEF.automation;

import java.io.Serializable;
import java.util.Map;

public class ActionRequest implements Serializable
{
	String className = null;
	Map args = null;
	public ActionRequest( String className, Map args )
	{
		this.className = className;
		// The map is stored as passed, not copied.
		this.args = args;
	}

	public String getClassName()
	{
		return className;
	}

	public Map getArguments()
	{
		return args;
	}
}
