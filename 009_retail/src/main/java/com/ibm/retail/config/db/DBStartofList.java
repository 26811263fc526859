package com.ibm.retail.config.db;

import com.ibm.retail.si.mgmt.Version;

/**
 * Checked exception carrying an optional message.
 */
public class DBStartofList extends Exception
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	public DBStartofList()
	{
		super();
	}

	public DBStartofList( String string )
	{
		super( string );
	}
}
