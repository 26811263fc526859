/*
 * Tests a presence-sensor host through the JavaPOS service loader and its entry registry. The
 * first test copies the registry's MotionSensor1 entry under a new logical name that points at a
 * temporary input file. It starts a bus server and probe and brings the host up in agent, agent
 * defaults, device, device defaults order. It then appends a line to the file and expects a status
 * update event with presence set. The second test expects that obtaining an unregistered logical
 * name throws W3POSException with vendor error code 50.
 */
package com.ibm.retail.saf.wata.host.w3pos.presence;

import static org.junit.Assert.*;

import com.ibm.retail.saf.wata.BusProbe;
import com.ibm.retail.saf.wata.WATAServer;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;

import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.config.simple.SimpleEntry;
import jpos.loader.JposServiceLoader;

import msg.p.PresenceSensorObtainable;
import msg.p.PresenceSensorStatusUpdateEvent;

import org.junit.Test;

/**
 * The JavaPOS path of a device host: the host's MotionSensor opens its logical name through the
 * service loader, whose registry holds the entries of the shipped jposEntries.properties; the
 * entry's factory creates the device service, and the motion the device reports comes back
 * through the control's listener to the bus.
 */
public class PresenceSensorJavaPOSTest {

    @Test(timeout = 30000)
    public void motionReportedByTheDeviceReachesTheBus() throws Exception {
        // The entry is added to the loader manager's registry so the host's open of the
        // MotionSensorTest name can find it.
        JposEntryRegistry registry = JposServiceLoader.getManager().getEntryRegistry();
        JposEntry shipped = registry.getJposEntry( "MotionSensor1" );
        assertNotNull( "the shipped registry has MotionSensor1", shipped );
        // The new entry points its inputFile at this empty file; the test later appends a line to
        // it to make the device report motion.
        File input = File.createTempFile( "MotionSensorTest", ".in" );
        SimpleEntry entry = new SimpleEntry();
        // Copies every property of the shipped entry, so the new entry keeps its factory and
        // service settings. Only logicalName and inputFile are then set for the test.
        for ( Enumeration e = shipped.getPropertyNames(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            entry.addProperty( name, shipped.getPropertyValue( name ) );
        }
        entry.addProperty( "logicalName", "MotionSensorTest" );
        entry.addProperty( "inputFile", input.getPath() );
        registry.addJposEntry( "MotionSensorTest", entry );

        WATAServer server = BusProbe.startServer();
        BusProbe page = new BusProbe( "MotionSensorTest", "page" );
        PresenceSensorHostApplication host = new PresenceSensorHostApplication( "MotionSensorTest" );
        try {
            // The device is obtained only after the agent and its defaults, and device defaults
            // follow the device.
            host.obtainAgent();
            host.setAgentDefaults();
            host.obtainDevice();
            host.setDeviceDefaults();
            // The host's obtain status is sent explicitly, and waiting for it on the page confirms
            // the bus path works before any motion is written.
            host.sendMessage( host.getObtainStatus() );
            assertNotNull( page.next( PresenceSensorObtainable.class, 5000 ) );

            // Opened in append mode, so the file is not truncated before the line is added.
            FileWriter w = new FileWriter( input, true );
            w.write( "present\n" );
            w.close();
            PresenceSensorStatusUpdateEvent event = page.next( PresenceSensorStatusUpdateEvent.class, 5000 );
            assertNotNull( "the motion event reaches the bus", event );
            assertTrue( event.isPresence() );
        } finally {
            // Releases the device before the agent, then closes the probe, stops the server and
            // removes the temporary file, even after a failure.
            host.releaseDevice();
            host.releaseAgent();
            page.close();
            server.stop();
            input.delete();
        }
    }

    @Test(timeout = 10000)
    public void unknownLogicalNameIsReportedAsNoSuchDevice() {
        PresenceSensorHostApplication host = new PresenceSensorHostApplication( "NoSuchMotionSensor" );
        try {
            host.obtainDevice();
            fail( "opened a logical name the registry does not have" );
        } catch ( W3POSException e ) {
            // The assertion message ties the vendor code 50 to JPOS_E_NOEXIST.
            assertEquals( "JPOS_E_NOEXIST as vendor error 50", 50, e.getVendorErrorCode() );
        }
    }
}
