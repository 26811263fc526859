/*
 * Runs the MSR host application in a child JVM for service MSR1 and drives it from a bus probe on
 * the same broker. It waits for the host to announce the device as obtainable, then answers a name
 * request. It feeds swipes in through the child's input and flips device enable and parse settings
 * through requests. The check is that the parse setting decides whether a swipe arrives as a
 * parsed or a raw data event; every request goes through ask, which pairs it with its
 * CommandSuccess.
 */
package com.ibm.retail.saf.wata.host.w3pos;

import static org.junit.Assert.*;

import com.ibm.retail.saf.wata.BusProbe;
import com.ibm.retail.saf.wata.ChildJvm;

import msg.d.CommandSuccess;
import msg.d.GetDeviceEnable;
import msg.d.GetPhysicalDeviceName;
import msg.d.SetDeviceEnable;
import msg.m.MSRDataEvent;
import msg.m.MSRObtainable;
import msg.m.MSRParsedDataEvent;
import msg.m.SetParseDecodeData;
import msg.w.RequestMessage;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * "java ... MSRHostApplication MSR1" bridges the JavaPOS MSR (stand-in device MSR1) onto the
 * bus of service MSR1: swipes become MSR data events, Get/Set requests are answered.
 */
public class JavaPOSDeviceHostApplicationTest {

    /**
     * The class rule starts the broker before the test method runs, so the probe and the child JVM
     * both find it when they connect.
     */
    @ClassRule
    public static final BusProbe.Broker broker = new BusProbe.Broker();

    /**
     * Sends the request, then waits up to 10 s for the next CommandSuccess. A missing answer fails
     * the test, and so does an answer that isResponse does not match to this request, rather than
     * being used as if it were.
     */
    private static CommandSuccess ask( BusProbe page, RequestMessage request ) throws Exception {
        page.send( request );
        CommandSuccess rsp = page.next( CommandSuccess.class, 10000 );
        assertNotNull( "answer to " + request, rsp );
        assertTrue( request.isResponse( rsp ) );
        return rsp;
    }

    @Test(timeout = 90000)
    public void msrHostBridgesSwipesAndAnswersRequests() throws Exception {
        BusProbe page = new BusProbe( "MSR1", "page" );
        ChildJvm host = new ChildJvm( "com.ibm.retail.saf.wata.host.w3pos.msr.MSRHostApplication", "MSR1" );
        try {
            // The 30 s wait gives the child JVM time to start and obtain the device; every later
            // step needs the host on the bus.
            assertNotNull( "host obtained the MSR", page.next( MSRObtainable.class, 30000 ) );
            assertEquals( "Stand-in MSR", ask( page, new GetPhysicalDeviceName() ).getStringValue() );

            // The text is handed to the child's MSR1 device as one swipe; the assertions below
            // check the name, expiration and track 2 text the host derives from it.
            host.input( "MSR1", "%B4111111111111111^DOE/JOHN Q.MR^2912101000000000?|;4111111111111111=29121010000000000?" );
            MSRParsedDataEvent parsed = page.next( MSRParsedDataEvent.class, 10000 );
            assertNotNull( "parsed swipe", parsed );
            assertEquals( "JOHN", parsed.getFirstName() );
            assertEquals( "2912", parsed.getExpirationDate() );
            assertEquals( "4111111111111111=29121010000000000", new String( parsed.getTrack2Data() ) );

            // Disables the device, confirms it with GetDeviceEnable, turns parsing off, then
            // re-enables it and confirms again, all before the second swipe.
            ask( page, new SetDeviceEnable( false ) );
            assertFalse( ask( page, new GetDeviceEnable() ).getBooleanValue() );
            ask( page, new SetParseDecodeData( false ) );
            ask( page, new SetDeviceEnable( true ) );
            assertTrue( ask( page, new GetDeviceEnable() ).getBooleanValue() );
            host.input( "MSR1", "%B6000123456789012^ROE/JANE A.MS^3006120000000000?|;6000123456789012=30061200000000000?" );
            MSRDataEvent raw = page.next( MSRDataEvent.class, 10000 );
            assertNotNull( "swipe", raw );
            // next(MSRDataEvent.class) would also accept a parsed event, since the parsed type is
            // a subtype, so this check is what shows parsing is off.
            assertFalse( "without ParseDecodeData the event is not parsed", raw instanceof MSRParsedDataEvent );
            assertEquals( "6000123456789012=30061200000000000", new String( raw.getTrack2Data() ) );
        } finally {
            // Runs even when an assertion fails, so the probe is closed and the child JVM is
            // stopped.
            page.close();
            host.stop();
        }
    }
}
