/*
 * Runs one broker in this JVM for the whole class and drives it with BusProbe clients, a UDP agent
 * and raw sockets. The tests check that joins, leaves and messages reach only the other members of
 * the same service. They check that echo and member queries go back to the sender alone, and that
 * a UDP member joins, sends, receives and leaves like a TCP one. They also check that the broker
 * drops a connection with a bad handshake or a non-servlet class, and that a client stalled
 * mid-handshake does not block later clients.
 */
package com.ibm.retail.saf.wata;

import static org.junit.Assert.*;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.agent.objective.UDPObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.UDPObjectiveInitializer;
import com.ibm.retail.saf.wata.util.PrimitiveInputDecoder;
import com.ibm.retail.saf.wata.util.SizedOutputEncoder;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.EventObject;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import msg.d.DeviceOnLine;
import msg.w.ServiceMemberAdded;
import msg.w.ServiceMemberQueryRequest;
import msg.w.ServiceMemberQueryResponse;
import msg.w.ServiceMemberRemoved;

import org.junit.ClassRule;
import org.junit.Test;

/** The broker on 4690 puts clients of one service on one bus and broadcasts between them. */
public class WATAServerTest {

    /**
     * The rule starts the broker before the first test and stops it after the last, so every test
     * shares one broker and one port.
     */
    @ClassRule
    public static final BusProbe.Broker broker = new BusProbe.Broker();

    @Test(timeout = 30000)
    public void brokersMessagesBetweenMembersOfOneService() throws Exception {
        BusProbe a = new BusProbe( "service", "clientA" );
        BusProbe b = new BusProbe( "service", "clientB" );
        BusProbe other = new BusProbe( "other", "clientC" );
        try {
            // clientA joined first, so it must hear clientB's join; hearsJoin skips any other
            // ServiceMemberAdded, such as clientA's own.
            assertTrue( "clientA hears members join", a.hearsJoin( "clientB", 5000 ) );

            b.send( new DeviceOnLine( 7 ) );
            DeviceOnLine got = a.next( DeviceOnLine.class, 5000 );
            assertNotNull( "clientA receives clientB's message", got );
            assertEquals( 7, got.getStatus() );
            // The source servlet id on the received message equals the id clientB's agent got in
            // its handshake, tying the message to its sender.
            assertEquals( b.agent.getServletId(), got.getSourceServletId() );
            // These absence checks only cover their timeouts, 700 ms for the sender and 300 ms for
            // the other service's client.
            assertNull( "no echo to the sender", b.next( DeviceOnLine.class, 700 ) );
            assertNull( "another service's bus stays apart", other.next( DeviceOnLine.class, 300 ) );

            b.close();
            // Closing clientB makes the broker tell the remaining member, and the removal names
            // clientB.
            ServiceMemberRemoved removed = a.next( ServiceMemberRemoved.class, 5000 );
            assertEquals( "clientB", removed.getMemberName() );
        } finally {
            a.close();
            b.close();
            other.close();
        }
    }

    @Test(timeout = 30000)
    public void echoAndMemberQueryGoBackToTheSourceOnly() throws Exception {
        // The third argument turns echo on for this client only; peer is created without it.
        BusProbe echo = new BusProbe( "echo", "echoer", true );
        BusProbe peer = new BusProbe( "echo", "peer" );
        try {
            // A ServiceMemberAdded reaching peer shows it is on the bus before echo sends, so the
            // broadcast can reach it.
            assertNotNull( peer.next( ServiceMemberAdded.class, 5000 ) );
            echo.send( new DeviceOnLine( 3 ) );
            assertNotNull( "an echo client gets its own message", echo.next( DeviceOnLine.class, 5000 ) );
            assertNotNull( peer.next( DeviceOnLine.class, 5000 ) );

            ServiceMemberQueryRequest query = new ServiceMemberQueryRequest();
            peer.send( query );
            ServiceMemberQueryResponse resp = peer.next( ServiceMemberQueryResponse.class, 5000 );
            // isResponse ties the response to this request object, not just to any response of
            // that type.
            assertTrue( query.isResponse( resp ) );
            assertTrue( resp.hasMember( "echoer" ) && resp.hasMember( "peer" ) );
            // The response goes to the requester only; echo hears nothing for 500 ms.
            assertNull( "the query is not broadcast", echo.next( ServiceMemberQueryResponse.class, 500 ) );
        } finally {
            echo.close();
            peer.close();
        }
    }

    @Test(timeout = 30000)
    public void udpAgentJoinsSendsReceivesAndLeavesLikeATcpOne() throws Exception {
        BusProbe tcp = new BusProbe( "udp", "tcpMember" );
        final BlockingQueue<Object> udpGot = new LinkedBlockingQueue<Object>();
        UDPObjectiveAgent udp = new UDPObjectiveAgent();
        udp.addListener( new BaseAgentListener() {
            public void handleEvent( EventObject e ) {
                Object o = ((ObjectiveAgentEvent) e).getObject();
                if ( o instanceof DeviceOnLine )
                    udpGot.add( o );
            }
        } );
        BusProbe later = null;
        try {
            udp.open( "127.0.0.1", new UDPObjectiveInitializer( "udpMember", "udp", 8192 ) );
            assertTrue( "the TCP member hears the UDP agent join", tcp.hearsJoin( "udpMember", 5000 ) );

            DeviceOnLine got = null;
            // At most 10 tries of 500 ms each. A retry can deliver a duplicate DeviceOnLine(11),
            // but the later next calls ask for other types and skip it.
            for ( int i = 0; i < 10 && got == null; i++ ) { // the agent may still be connecting its UDP socket
                udp.send( new DeviceOnLine( 11 ) );
                got = tcp.next( DeviceOnLine.class, 500 );
            }
            // If no try got through, got is still null and getStatus throws NullPointerException,
            // which fails the test.
            assertEquals( 11, got.getStatus() );
            tcp.send( new DeviceOnLine( 12 ) );
            // The UDP listener queues only DeviceOnLine, so the poll returns tcp's message; after
            // a 5 s timeout the null result fails the test through the call on it.
            assertEquals( 12, ((DeviceOnLine) udpGot.poll( 5000, TimeUnit.MILLISECONDS )).getStatus() );

            // A TCP member joining after the UDP member must still be announced to tcp.
            later = new BusProbe( "udp", "laterMember" );
            assertEquals( "a later TCP member still joins", "laterMember", tcp.next( ServiceMemberAdded.class, 5000 ).getMemberName() );

            udp.close();
            assertEquals( "udpMember", tcp.next( ServiceMemberRemoved.class, 5000 ).getMemberName() );
            // The agent runs its own thread; after close it must end within 5 s.
            udp.join( 5000 );
            assertFalse( "the UDP agent's thread ends", udp.isAlive() );
        } finally {
            udp.close();
            tcp.close();
            if ( later != null )
                later.close();
        }
    }

    @Test(timeout = 30000)
    public void refusesABadHandshakeAndANonServletClass() throws Exception {
        new BusProbe( "ready", "ready" ).close(); // waits until the broker listens

        // The read timeout makes a broker that stays silent fail the test with
        // SocketTimeoutException instead of hanging. A single 'h' is not the stream
        // initialization, so the broker is expected to close at once and read returns -1 for end
        // of stream.
        Socket bad = new Socket( "127.0.0.1", 4690 );
        bad.setSoTimeout( 5000 );
        bad.getOutputStream().write( (int) 'h' );
        assertEquals( "connection closed without a servlet id", -1, bad.getInputStream().read() );
        bad.close();

        Socket s = new Socket( "127.0.0.1", 4690 );
        s.setSoTimeout( 5000 );
        OutputStream os = s.getOutputStream();
        InputStream is = s.getInputStream();
        // The handshake as driven here has three steps: the broker's initialization bytes, a
        // positive servlet id read back as an int, then the class name in UTF-8 through
        // SizedOutputEncoder.
        os.write( WATAServer.getStreamInitialization() );
        assertTrue( PrimitiveInputDecoder.readInt( is ) > 0 );
        new SizedOutputEncoder( os ).write( "java.lang.String".getBytes( "UTF-8" ) );
        os.flush();
        // java.lang.String is not a servlet class, so after reading the name the broker closes the
        // connection.
        assertEquals( "connection closed for a class that is no servlet", -1, is.read() );
        s.close();
    }

    @Test(timeout = 30000)
    public void aClientStalledInTheHandshakeDoesNotHoldUpOthers() throws Exception {
        new BusProbe( "ready", "ready" ).close(); // waits until the broker listens

        // This socket completes the handshake up to a valid servlet class and then sends nothing
        // more; it has no read timeout and stays open until finally.
        Socket stalled = new Socket( "127.0.0.1", 4690 );
        OutputStream os = stalled.getOutputStream();
        os.write( WATAServer.getStreamInitialization() );
        assertTrue( PrimitiveInputDecoder.readInt( stalled.getInputStream() ) > 0 );
        new SizedOutputEncoder( os ).write( "com.ibm.retail.saf.wata.servlet.objective.TCPObjectiveServlet".getBytes( "UTF-8" ) );
        os.flush(); // and then no initializer

        // Both clients handshake while the stalled one is still pending; clientA hearing clientB
        // within 5 s shows the broker kept serving others.
        BusProbe a = new BusProbe( "stall", "clientA" );
        BusProbe b = new BusProbe( "stall", "clientB" );
        try {
            assertTrue( "later clients are still served", a.hearsJoin( "clientB", 5000 ) );
        } finally {
            a.close();
            b.close();
            stalled.close();
        }
    }
}
