package com.ibm.OS4690.jiop;

import com.ibm.OS4690.jiop.util.OS4690Accessor;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class JIOPProperties
{
	/**
	 * Cache keyed by converted file name; each file is read at most once per JVM, and getInstance
	 * is not synchronized.
	 */
	private static Hashtable path2props = new Hashtable();

	public static Properties getInstance( OS4690Accessor.Interface accessor )
	{
		// The location of the properties file can be overridden with
		// the property named "props".
		String jiopPropsName = System.getProperty( "props",
			"r::c:\\java\\jiop.prp" );

		// Map the file name for the current environment
		String jiopPropsFile = accessor.convertFilename( jiopPropsName );

		// If it has been loaded then return it, otherwise keep it
		// for the next reference
		Properties props = (Properties) path2props.get( jiopPropsFile );

		if ( props == null )
		{
			props = loadProperties( jiopPropsFile );

			path2props.put( jiopPropsFile, props );
		}

		return props;
	}

	private static Properties loadProperties( String jiopPropsFile )
	{
		FileInputStream finput = null;
		Properties props = new Properties();

		try
		{
			finput = new FileInputStream( jiopPropsFile );

			props.load( finput );
		}
		catch ( IOException e )
		{
		}
		finally
		{
			if ( finput != null )
			{
				try
				{
					finput.close();
				}
				catch ( IOException e )
				{
				}
			}
		}

		return props;
	}
};
