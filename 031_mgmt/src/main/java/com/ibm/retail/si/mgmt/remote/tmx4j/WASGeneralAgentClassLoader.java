/*
 * Builds a class loader whose search path is a fixed set of jars from a WebSphere installation, so
 * classes in those jars can be loaded at run time given only the installation directory. The
 * constructor derives the lib and java/jre/lib/ext directories from that path. initClassLoader
 * then appends the listed jars in order, followed by the properties directory, and prints the
 * resulting path. Classes the parent loader cannot find are looked up in those URLs in the order
 * they were added.
 */
package com.ibm.retail.si.mgmt.remote.tmx4j;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class WASGeneralAgentClassLoader extends URLClassLoader {
	
	public WASGeneralAgentClassLoader(String wasHomePath, ClassLoader parent) {
		super(new URL[0], parent);
		this.wasHomePath = wasHomePath;
		// Both directory strings end with a separator, e.g. a home of /opt/was gives /opt/was/lib/
		// on a Unix system.
		wasLibDir = new StringBuffer(wasHomePath).append(File.separator).append("lib").append(File.separator).toString();
		wasJavaExtDir = new StringBuffer(wasHomePath).append(File.separator).append("java").append(
			File.separator).append("jre").append(File.separator).append("lib").append(File.separator).append("ext").append(
			File.separator).toString();
		initClassLoader();
	}
	
	private void initClassLoader() {
		// first put all WAS home /lib dir jars in classpath
		File wasLib = new File(wasLibDir);
		for (int i=0; i<wasJars.length; i++) {
			try {
				// File.toURL does not check that the jar exists, so a missing jar still becomes a
				// path entry and only fails when a class is looked up.
				addURL((new File(wasLib, wasJars[i])).toURL());
			} catch (MalformedURLException mue) {
				System.out.println("Malformed URL: " + mue.getMessage());
			}
		}
		
	    // now put all WAS JAVA home /jre/lib/ext dir jars in classpath
		File wasJavaExt = new File(wasJavaExtDir);
		for (int i=0; i<wasJavaExtJars.length; i++) {
			try {
				addURL((new File(wasJavaExt, wasJavaExtJars[i])).toURL());
			} catch (MalformedURLException mue) {
				System.out.println("Malformed URL: " + mue.getMessage());
			}
		}
		
		// finally put the WAS home/properties dir in classpath
		try {
			// toURL adds a trailing slash only when the directory exists at that moment; without
			// the slash URLClassLoader would treat the entry as a jar.
			addURL((new File(wasHomePath, new String(new StringBuffer(File.separator).append("properties").toString()))).toURL());
		} catch (MalformedURLException mue) {
			System.out.println("Malformed URL: " + mue.getMessage());
		}
		
		printUrls();
	}
	
	/**
	 * Made public so that callers can append further entries after construction.
	 */
	public void addURL(URL url) {
		super.addURL(url);
	}
	public void printUrls() {
		URL[] urls = getURLs();
		for (int i=0; i<urls.length; i++) {
			System.out.println("WAS CP URL: " + urls[i].toString());
		}
	}
	
	private static String[] wasJars = {
		"admin.jar",
		"wsexception.jar",
		"jmxc.jar",
		"wasjmx.jar"
	};
	private static String[] wasJavaExtJars = {
		"ibmjsse.jar",
		"ibmjssefips-ob.jar",
		"mail.jar",
		"log.jar"
	};
	private String wasHomePath = null;
	private String wasLibDir = null;
	private String wasJavaExtDir = null;
}
