package com.ibm.retail.saf.wata;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import msg.w.ServiceMemberAdded;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** The bundle (its manifest names the activator) starts and stops the broker in an OSGi framework. */
public class WATABundleActivatorTest {

    @Test(timeout = 60000)
    public void bundleStartsStopsAndRestartsTheBroker() throws Exception {
        // The code source is where the activator class was loaded from; the manifest check passes
        // only when that is a directory with META-INF/MANIFEST.MF in it, which is what the
        // framework reads as the bundle's headers.
        File classes = new File( WATABundleActivator.class.getProtectionDomain().getCodeSource().getLocation().toURI() );
        assertTrue( "bundle manifest", new File( classes, "META-INF/MANIFEST.MF" ).isFile() );

        Map<String, String> config = new HashMap<String, String>();
        config.put( Constants.FRAMEWORK_STORAGE, Files.createTempDirectory( "osgi" ).toString() );
        config.put( Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT );
        // Takes the first FrameworkFactory on the class path; iterator().next() throws
        // NoSuchElementException when there is none, so an OSGi framework implementation must be
        // on the test class path.
        Framework framework = ServiceLoader.load( FrameworkFactory.class ).iterator().next().newFramework( config );
        framework.start();
        try {
            Bundle bundle = framework.getBundleContext().installBundle( "reference:" + classes.toURI() );
            assertEquals( "com.ibm.retail.saf.wata", bundle.getSymbolicName() );

            bundle.start();
            assertServing( "first" );
            bundle.stop();
            assertNotListening();

            bundle.start();
            assertServing( "again" );
            bundle.stop();
            assertNotListening();
        } finally {
            framework.stop();
            framework.waitForStop( 10000 );
        }
    }

    /**
     * Each call uses its own service name. A new member is told of its own join, so the first
     * ServiceMemberAdded the probe gets must name "probe"; one arriving within 5 s shows the
     * broker accepted the client onto a bus.
     */
    private static void assertServing( String service ) throws Exception {
        BusProbe probe = new BusProbe( service, "probe" );
        try {
            ServiceMemberAdded added = probe.next( ServiceMemberAdded.class, 5000 );
            assertNotNull( "the bundle's broker answers", added );
            assertEquals( "probe", added.getMemberName() );
        } finally {
            probe.close();
        }
    }

    /**
     * Tries up to 50 connections, 100 ms apart (about 5 s). Each connection that succeeds means
     * the port is still open, and the first ConnectException ends the check as passed.
     */
    private static void assertNotListening() throws Exception {
        for ( int i = 0; i < 50; i++ ) {
            try {
                new Socket( "127.0.0.1", 4690 ).close();
                Thread.sleep( 100 );
            } catch ( ConnectException expected ) {
                return;
            }
        }
        fail( "port 4690 still open after the bundle stopped" );
    }
}
