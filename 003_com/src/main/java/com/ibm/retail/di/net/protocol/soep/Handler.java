/*
 * Each openConnection call wraps the URL in a new SoepURLConnection, so a soep URL opens that
 * connection type.
 */
package com.ibm.retail.di.net.protocol.soep;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler
{
	static String	COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

	protected URLConnection openConnection(URL aURL) throws IOException
	{
		return new SoepURLConnection(aURL);
	}
}
