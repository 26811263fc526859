/*
 * Drives the scanner, MSR and presence sensor applets against the simulator's headless device
 * hosts on a broker shared by the class. Each host runs on its own thread and is polled until
 * obtainable. Each applet gets a stub that supplies only deviceId, is initialized and started, is
 * given a PageEventManager, and is polled until it sees its device. The first test obtains each
 * device, makes its host emit data and checks parts of the EventMaker that reaches the page, with
 * byte data expected as lowercase hex. The second test checks the error codes of obtain and
 * release with no host, without an earlier obtain and on a second obtain, and checks that a host
 * leaving the bus releases the device.
 */
package com.ibm.retail.saf.wata.host.w3pos;

import static org.junit.Assert.*;

import com.ibm.retail.saf.wata.BusProbe;
import com.ibm.retail.saf.wata.host.w3pos.event.EventMaker;
import com.ibm.retail.saf.wata.host.w3pos.event.EventManager;
import com.ibm.retail.saf.wata.host.w3pos.msr.MSRHostApplet;
import com.ibm.retail.saf.wata.host.w3pos.presence.PresenceSensorHostApplet;
import com.ibm.retail.saf.wata.host.w3pos.scanner.ScannerHostApplet;
import com.ibm.retail.saf.wata.host.w3pos.simulator.device.DeviceHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.msr.MSRHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.presence.PresenceSensorHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.scanner.ScannerHostApplicationSimulator;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import msg.m.MSRDataEvent;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The device applets outside a browser. The page's part is played here: an AppletStub gives
 * the deviceId parameter and an EventManager takes the events the page's fireEvent() would get.
 * The device hosts on the bus are the simulator's headless hosts.
 */
public class DeviceHostAppletTest {

    @ClassRule
    public static final BusProbe.Broker broker = new BusProbe.Broker();

    /** Stands for the page: records what would be handed to fireEvent(id, class, eval). */
    static class PageEventManager extends EventManager {
        /**
         * Unbounded, so the applet's dispatch never blocks; the test thread takes events with a
         * timed poll.
         */
        final BlockingQueue<EventMaker> fired = new LinkedBlockingQueue<EventMaker>();

        /**
         * Returning true reports the event as dispatched; no page script runs.
         */
        public boolean dispatchEvent( EventMaker em ) {
            fired.add( em );
            return true;
        }
    }

    @BeforeClass
    public static void start() {
        Assume.assumeFalse( "applets need a display (CI runs under xvfb-run)", GraphicsEnvironment.isHeadless() );
    }

    /**
     * Only deviceId has a value; all other parameters, both URLs and the applet context are null.
     */
    private static AppletStub stub( final String deviceId ) {
        return new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter( String name ) { return "deviceId".equals( name ) ? deviceId : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize( int w, int h ) { }
        };
    }

    /**
     * The stub is set before init so init can read deviceId; the page is attached after start. It
     * waits up to 10 s (100 × 100 ms) for isObtainable and fails with the device id in the message
     * otherwise.
     */
    private static PageEventManager startApplet( DeviceHostApplet applet, String deviceId ) throws Exception {
        applet.setStub( stub( deviceId ) );
        applet.init();
        applet.start();
        PageEventManager page = new PageEventManager();
        applet.setEventManager( page );
        for ( int i = 0; i < 100 && !applet.isObtainable(); i++ )
            Thread.sleep( 100 );
        assertTrue( deviceId + " announced on the bus", applet.isObtainable() );
        return page;
    }

    /**
     * Makes no assertion: a host that is not obtainable within 10 s is left running, and a later
     * check fails instead.
     */
    private static void startHost( DeviceHostApplicationSimulator host ) throws Exception {
        new Thread( host, "host-" + host.getDeviceID() ).start();
        for ( int i = 0; i < 100 && !host.getObtainable(); i++ )
            Thread.sleep( 100 );
    }

    /**
     * Writes each byte of s, in the platform default charset, as two lowercase hex digits; for
     * example "01" becomes "3031". This is the form the test looks for inside the eval strings.
     */
    private static String hex( String s ) {
        StringBuilder sb = new StringBuilder();
        for ( byte b : s.getBytes() )
            sb.append( String.format( "%02x", b & 0xff ) );
        return sb.toString();
    }

    @Test(timeout = 60000)
    public void threeAppletsObtainTheirDevicesAndDeliverEventsToThePage() throws Exception {
        ScannerHostApplicationSimulator scanner = new ScannerHostApplicationSimulator( "AppletScanner" );
        MSRHostApplicationSimulator msr = new MSRHostApplicationSimulator( "AppletMSR" );
        PresenceSensorHostApplicationSimulator presence = new PresenceSensorHostApplicationSimulator( "AppletPresence" );
        startHost( scanner );
        startHost( msr );
        startHost( presence );
        ScannerHostApplet scannerApplet = new ScannerHostApplet();
        MSRHostApplet msrApplet = new MSRHostApplet();
        PresenceSensorHostApplet presenceApplet = new PresenceSensorHostApplet();
        try {
            PageEventManager scannerPage = startApplet( scannerApplet, "AppletScanner" );
            // The applet starts in the not-obtained state; a return type of 0 from obtain moves it
            // to READY.
            assertEquals( DeviceHostApplet.DEVICE_STATE_NOT_OBTAINED, scannerApplet.getState().getLongValue() );
            assertEquals( 0, scannerApplet.obtain( false, null ).getReturnType() );
            assertEquals( DeviceHostApplet.DEVICE_STATE_READY, scannerApplet.getState().getLongValue() );
            assertEquals( 0, scannerApplet.setDeviceEnabled( true ).getReturnType() );
            assertTrue( scannerApplet.getDeviceEnabled().getBooleanValue() );
            assertEquals( "AccessPOS Simulated Scanner", scannerApplet.getPhysicalDeviceName().getStringValue() );
            // The simulator emits raw data, label and symbology 101; the eval must contain the
            // label's hex and the symbology.
            scanner.submitDataEvent( "A012000001314", "012000001314", 101 );
            EventMaker scan = scannerPage.fired.poll( 10, TimeUnit.SECONDS );
            assertNotNull( "the scan reaches the page", scan );
            assertEquals( "AppletScanner", scan.getDeviceId() );
            assertEquals( "data", scan.getEventClass() );
            assertTrue( scan.getEval(), scan.getEval().startsWith( "new ScannerDataEvent(" ) );
            assertTrue( scan.getEval(), scan.getEval().contains( hex( "012000001314" ) ) );
            assertTrue( scan.getEval(), scan.getEval().contains( "101" ) );
            // The scanner is released here, but its host stays on the bus until finally.
            assertEquals( 0, scannerApplet.release( false ).getReturnType() );

            PageEventManager msrPage = startApplet( msrApplet, "AppletMSR" );
            assertEquals( 0, msrApplet.obtain( false, null ).getReturnType() );
            MSRDataEvent swipe = new MSRDataEvent();
            // The MSR event goes onto the bus straight from the host, with only track 2 set.
            swipe.setTrack2Data( "4111111111111111=2912101".getBytes() );
            msr.sendMessage( swipe );
            EventMaker card = msrPage.fired.poll( 10, TimeUnit.SECONDS );
            assertNotNull( "the swipe reaches the page", card );
            assertEquals( "data", card.getEventClass() );
            assertTrue( card.getEval(), card.getEval().contains( hex( "4111111111111111=2912101" ) ) );

            PageEventManager presencePage = startApplet( presenceApplet, "AppletPresence" );
            assertEquals( 0, presenceApplet.obtain( false, null ).getReturnType() );
            presence.submitDataEvent( true );
            EventMaker present = presencePage.fired.poll( 10, TimeUnit.SECONDS );
            assertNotNull( "the presence change reaches the page", present );
            assertEquals( "AppletPresence", present.getDeviceId() );
            assertTrue( present.getEval(), present.getEval().contains( "true" ) );
        } finally {
            // Every applet is stopped and every host's agent released even if an assertion failed,
            // so nothing is left on the shared broker.
            scannerApplet.stop();
            msrApplet.stop();
            presenceApplet.stop();
            scanner.releaseAgent();
            msr.releaseAgent();
            presence.releaseAgent();
        }
    }

    @Test(timeout = 60000)
    public void obtainAndReleaseFollowTheDeviceState() throws Exception {
        ScannerHostApplet lone = new ScannerHostApplet();
        ScannerHostApplet applet = new ScannerHostApplet();
        ScannerHostApplicationSimulator scanner = new ScannerHostApplicationSimulator( "LoneScanner" );
        try {
            lone.setStub( stub( "NoScanner" ) );
            lone.init();
            lone.start();
            lone.setEventManager( new PageEventManager() );
            // No host announces "NoScanner", so lone is not waited for; obtain must fail with code
            // 30, and release without an obtain with code 9.
            assertEquals( "no device host on the bus", 30, lone.obtain( false, null ).getErrorCode() );
            assertEquals( "release without obtain", 9, lone.release( false ).getErrorCode() );

            startHost( scanner );
            startApplet( applet, "LoneScanner" );
            assertEquals( 0, applet.obtain( true, "frameA" ).getReturnType() );
            // A second obtain while this applet still holds the device fails with code 100.
            assertEquals( "second obtain", 100, applet.obtain( false, null ).getErrorCode() );

            // Releasing the host's agent takes it off the bus; the loop then waits up to 10 s for
            // the applet to drop its obtained state by itself.
            scanner.releaseAgent();
            for ( int i = 0; i < 100 && applet.isObtained(); i++ )
                Thread.sleep( 100 );
            assertFalse( "the host leaving the bus releases the device", applet.isObtained() );
        } finally {
            lone.stop();
            applet.stop();
            scanner.releaseAgent();
        }
    }
}
