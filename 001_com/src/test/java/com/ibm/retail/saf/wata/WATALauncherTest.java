package com.ibm.retail.saf.wata;

import static org.junit.Assert.*;

import msg.d.DeviceObtainable;
import msg.m.MSRParsedDataEvent;
import msg.p.PresenceSensorStatusUpdateEvent;
import msg.s.ScanDataEvent;

import org.junit.Test;

/**
 * WATALauncher with the shipped /hosts.properties starts the broker and the MSR, scanner and
 * motion sensor hosts (JavaPOS stand-ins MSR1, Scanner1, MotionSensor1); each device's input
 * reaches a client of its service.
 */
public class WATALauncherTest {

    @Test(timeout = 90000)
    public void launcherStartsTheBrokerAndTheHostsOfHostsProperties() throws Exception {
        // The launcher runs in its own JVM; the probes reach its broker on 127.0.0.1.
        ChildJvm launcher = new ChildJvm( "com.ibm.retail.saf.wata.WATALauncher" );
        BusProbe msr = null, scanner = null, presence = null;
        try {
            // Each probe joins the service named after its device.
            msr = new BusProbe( "MSR1", "page" );
            scanner = new BusProbe( "Scanner1", "page" );
            presence = new BusProbe( "MotionSensor1", "page" );
            // A host announces itself to each member that joins after it, and when it has
            // obtained its device; one of the two reaches the page once the host is up.
            for ( BusProbe p : new BusProbe[] { msr, scanner, presence } )
                assertNotNull( "host on the bus", p.next( DeviceObtainable.class, 30000 ) );

            // Input is written only after every host was seen on the bus, so each event has a
            // client to reach.
            launcher.input( "MSR1", "%B4111111111111111^DOE/JOHN Q.MR^2912101000000000?|;4111111111111111=29121010000000000?" );
            // The assertions below read this line as symbology 101 and label 012000001314.
            launcher.input( "Scanner1", "101:012000001314" );
            launcher.input( "MotionSensor1", "present" );

            MSRParsedDataEvent swipe = msr.next( MSRParsedDataEvent.class, 10000 );
            assertNotNull( "swipe", swipe );
            assertEquals( "4111111111111111", swipe.getAccountNumber() );
            assertEquals( "DOE", swipe.getSurname() );
            ScanDataEvent scan = scanner.next( ScanDataEvent.class, 10000 );
            assertNotNull( "scan", scan );
            assertEquals( "012000001314", new String( scan.getLabel() ) );
            assertEquals( 101, scan.getSymbology() );
            PresenceSensorStatusUpdateEvent motion = presence.next( PresenceSensorStatusUpdateEvent.class, 10000 );
            assertNotNull( "motion", motion );
            assertTrue( motion.isPresence() );
        } finally {
            // Probes are closed before the launcher stops; any that failed to open are still null.
            for ( BusProbe p : new BusProbe[] { msr, scanner, presence } )
                if ( p != null )
                    p.close();
            launcher.stop();
        }
    }
}
