package com.ibm.sureview.application;

import java.util.Hashtable;

/**
 * Values the layout and the actions keep for themselves (dialog flags, enableable groups, images
 * from a socket); it starts empty.
 */
public class UserData extends SureviewPOSData
{
	/**
	 * Each UserData gets its own empty Hashtable, so it starts without values.
	 */
	protected void createTable()
	{
		table = new Hashtable();
	}
}
