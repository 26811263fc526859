/*
 * Runs a WATAServer on its own thread while the OSGi bundle is started, and stops it when the
 * bundle stops.
 */
package com.ibm.retail.saf.wata;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class WATABundleActivator implements BundleActivator {

    WATAServer server = null;

    public void start(BundleContext context) {
		server = new WATAServer();
		new Thread( server ).start();
	}
	
	public void stop(BundleContext context) {
		server.stop();
	}
}
