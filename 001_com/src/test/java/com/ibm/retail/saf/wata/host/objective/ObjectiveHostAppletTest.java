/*
 * Checks ObjectiveHostApplet's request and response path against a broker shared by the class.
 * sendAndWait must throw IOException before connect. After connecting, the client waits until the
 * responder is a service member and sends GetPhysicalDeviceName, then receives the CommandSuccess
 * the responder builds from that request. A request no member answers returns null once its
 * timeout passes. The tests are skipped when no display is available.
 */
package com.ibm.retail.saf.wata.host.objective;

import static org.junit.Assert.*;

import com.ibm.retail.saf.wata.BusProbe;

import java.awt.GraphicsEnvironment;
import java.io.IOException;

import msg.d.CommandSuccess;
import msg.d.GetDeviceEnable;
import msg.d.GetPhysicalDeviceName;
import msg.w.ResponseMessage;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The client library. A responder built on TCPObjectiveAgent answers one request type; the
 * requester uses ObjectiveHostApplet's connect, waitForServiceMember and sendAndWait.
 */
public class ObjectiveHostAppletTest {

    @ClassRule
    public static final BusProbe.Broker broker = new BusProbe.Broker();

    @BeforeClass
    public static void start() {
        // A false assumption makes JUnit report the class's tests as skipped rather than failed.
        Assume.assumeFalse( "ObjectiveHostApplet is an applet (CI runs under xvfb-run)", GraphicsEnvironment.isHeadless() );
    }

    @Test(timeout = 60000)
    public void requestIsAnsweredByTheMemberItWaitedFor() throws Exception {
        ObjectiveHostApplet client = new ObjectiveHostApplet( "service" );
        sendAndWaitBeforeConnecting( client );
        final BusProbe responder = new BusProbe( "service", "responder" );
        try {
            // After connect returns true, the loop polls isConnected for up to 5 s (50 × 100 ms)
            // before membership is queried.
            assertTrue( client.connect() );
            for ( int i = 0; i < 50 && !client.isConnected(); i++ )
                Thread.sleep( 100 );
            assertTrue( client.waitForServiceMember( "responder", 5000 ) );
            // The negative check holds the test for its whole 600 ms timeout.
            assertFalse( client.waitForServiceMember( "nobody", 600 ) );

            // The answer comes from another thread because sendAndWait blocks this one until a
            // response or the timeout; the CommandSuccess is built from the received request so it
            // matches it.
            Thread answer = new Thread() {
                public void run() {
                    try {
                        GetPhysicalDeviceName req = responder.next( GetPhysicalDeviceName.class, 10000 );
                        responder.send( new CommandSuccess( req, "Responder device" ) );
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            };
            answer.start();
            ResponseMessage rsp = client.sendAndWait( new GetPhysicalDeviceName(), 10000 );
            answer.join( 10000 );
            assertTrue( rsp instanceof CommandSuccess );
            assertEquals( "Responder device", ((CommandSuccess) rsp).getStringValue() );

            // No member answers GetDeviceEnable, so sendAndWait gives up after 600 ms and returns
            // null.
            assertNull( "unanswered request times out", client.sendAndWait( new GetDeviceEnable(), 600 ) );
        } finally {
            client.disconnect();
            responder.close();
        }
    }

    /**
     * Only an IOException passes; a normal return fails, and any other exception propagates.
     */
    private static void sendAndWaitBeforeConnecting( ObjectiveHostApplet client ) {
        try {
            client.sendAndWait( new GetDeviceEnable(), 100 );
            fail( "sendAndWait before connect" );
        } catch ( IOException expected ) {
        }
    }
}
