package com.ibm.retail.saf.wata;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;
import com.ibm.retail.saf.wata.agent.objective.ObjectiveAgentEvent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveAgent;
import com.ibm.retail.saf.wata.agent.objective.TCPObjectiveInitializer;

import java.io.IOException;
import java.util.EventObject;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import msg.w.Message;
import msg.w.ServiceMemberAdded;

import org.junit.rules.ExternalResource;

/**
 * Test helper: a bus client on 127.0.0.1:4690 that collects every message it receives.
 */
public class BusProbe implements BaseAgentListener {

    public final TCPObjectiveAgent agent = new TCPObjectiveAgent();
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

    public BusProbe( String service, String name ) throws IOException {
        this( service, name, false );
    }

    public BusProbe( String service, String name, boolean echo ) throws IOException {
        // The listener is added before open so messages sent while joining are not missed.
        agent.addListener( this );
        TCPObjectiveInitializer init = new TCPObjectiveInitializer( name, service );
        init.setEcho( echo );
        // A 10 s connection timeout lets the probe wait for a broker that is still starting.
        init.setConnectionTimeout( 10000 );
        agent.open( "127.0.0.1", init );
    }

    public void handleEvent( EventObject e ) {
        Object o = ((ObjectiveAgentEvent) e).getObject();
        // LinkedBlockingQueue rejects null, so events without an object are dropped here.
        if ( o != null )
            received.add( o );
    }

    public void send( Message m ) throws IOException {
        agent.send( m );
    }

    /** Next received message of the given type (others are skipped), or null after the timeout. */
    public <T> T next( Class<T> type, long millis ) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The remaining time is recomputed each round so skipped messages don't stretch the total
        // wait; skipped messages are removed and lost to later calls.
        for ( long left = millis; left > 0; left = end - System.currentTimeMillis() ) {
            Object o = received.poll( left, TimeUnit.MILLISECONDS );
            // poll yields null on timeout and isInstance(null) is false, so the loop simply ends.
            if ( type.isInstance( o ) )
                return type.cast( o );
        }
        return null;
    }

    /** True once a ServiceMemberAdded for the given member arrives (others are skipped), false after the timeout. */
    public boolean hearsJoin( String member, long millis ) throws InterruptedException {
        // Each call to next gets the full millis, so other joins arriving first can stretch the
        // total wait past millis.
        for ( ServiceMemberAdded added; (added = next( ServiceMemberAdded.class, millis )) != null; )
            if ( added.getMemberName().equals( member ) )
                return true;
        return false;
    }

    public void close() {
        agent.close();
    }

    /** Starts a broker in this JVM; clients connecting with a timeout wait for it to listen. */
    public static WATAServer startServer() {
        WATAServer server = new WATAServer();
        // Returns before the broker listens; callers rely on their connection timeout to wait for
        // it.
        new Thread( server, "WATAServer" ).start();
        return server;
    }

    /** A broker in this JVM for the tests of one class (@ClassRule). */
    public static class Broker extends ExternalResource {
        private WATAServer server;

        protected void before() {
            server = startServer();
        }

        /** Stops the broker, waiting at most 10 s (a bus whose lock a fault leaked never stops). */
        protected void after() {
            Thread stop = new Thread( server::stop );
            // Daemon, so a stop call that never returns cannot keep the JVM alive.
            stop.setDaemon( true );
            stop.start();
            try {
                stop.join( 10000 );
            } catch ( InterruptedException e ) {
            }
        }
    }
}
