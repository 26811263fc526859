/*
 * Accepts TCP connections on the given server socket and turns each one into a BEEP listener
 * session that can open channels for three profiles: jmxctl control, sox MBean-server commands and
 * the jmxhb heartbeat. One thread runs run(). It registers the profiles, sets listening, wakes a
 * thread waiting on the connector server, and then loops on accept until stop() clears the flag.
 * After the loop it closes the socket and sets done, which stop() waits for. Accepted sessions are
 * kept in a synchronized list that is pruned after every accept attempt and by sessionClosed
 * callbacks. JmxSoxMessageHandler executes each received MBeanServerCommand against the
 * MBeanServer, either directly or as a given Subject.
 */
package mx4j.remote.soxs;

import com.ibm.beeplite.AbortChannelException;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.ChannelListener;
import com.ibm.beeplite.CloseChannelException;
import com.ibm.beeplite.ProfileRegistry;
import com.ibm.beeplite.Properties;
import com.ibm.beeplite.Session;
import com.ibm.beeplite.SessionListener;
import com.ibm.beeplite.StartChannelException;
import com.ibm.beeplite.TCPSession;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.security.auth.Subject;

import mx4j.remote.soxs.jmxhb.JMXHBStartChannelListener;
import mx4j.remote.soxs.jmxhb.JMXHeartbeatChannelListener;
import mx4j.remote.soxs.jmxhb.JMXHeartbeatProfile;
import mx4j.remote.soxs.profile.jmxctl.JmxctlProfile;
import mx4j.remote.soxs.profile.soxs.SoxChannelLifecycle;
import mx4j.remote.soxs.profile.soxs.SoxMessageListener;
import mx4j.remote.soxs.profile.soxs.SoxProfile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listens for BEEP Connection requests and then fires off configured Profiles
 * 
 * 
 */
public class SoxsListener implements Runnable, SessionListener {

    private static Log log = LogFactory.getLog(SoxsListener.class);
    

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private final SoxsConnectorServer connserver;
    
    private final MBeanServer mbs;
    
    private final ServerSocket ls;
    
    /**
     * Read from the environment under JMXConnectorServer.AUTHENTICATOR, or null when that key is
     * absent, and passed to JmxctlProfile.
     */
    private final JMXAuthenticator authenticator;

    private ProfileRegistry profreg;

    /**
     * Sessions that have been accepted and not yet seen closed. It is a synchronized list because
     * sessionClosed callbacks can remove entries while run() adds and prunes them. Any iteration
     * must hold the list's own lock, as gcSessions does.
     */
    private List sessions;
    
    /**
     * Filled in by run() before accepting starts, and the same array is handed to every session it
     * creates.
     */
    private ChannelListener[] initChannelListeners = null;
	
	/**
	 * Guarded by this object's monitor; it is true from a successful setup in run() until stop()
	 * clears it.
	 */
	private boolean listening;
	
	/**
	 * Set only as the last step of run(), after the server socket is closed; stop() blocks until
	 * it becomes true.
	 */
	private boolean done;
	
	public SoxsListener(	SoxsConnectorServer connserver, 
							MBeanServer mbs, 
							ServerSocket ls, 
							Map environment) {
	    this.connserver = connserver;
		this.mbs = mbs;
		this.ls = ls;
		if(environment.containsKey(JMXConnectorServer.AUTHENTICATOR)) {
		    this.authenticator = 
		        (JMXAuthenticator)environment.get(JMXConnectorServer.AUTHENTICATOR);
		} else {
		    this.authenticator = null;
		}
		
		// Populated by setupProfileRegistry in run() before any session is created from it.
		this.profreg = new ProfileRegistry();
		this.sessions = Collections.synchronizedList(new LinkedList());
		this.listening = false;
		this.done = false;

	}


	/**
	 * Clears listening, interrupts the given thread and then waits for run() to finish. wait(500)
	 * releases this monitor so that run()'s synchronized setDone can get in, and its notifyAll
	 * ends the wait early; the timeout only bounds each sleep. Interrupts of the caller are
	 * ignored, so this never returns while run() is still going. The thread passed should be the
	 * one executing run(). The live session list is returned rather than a snapshot.
	 */
	public synchronized List stop(Thread listenerthread) {
		setListening(false);
		listenerthread.interrupt();
		while(true) {
			if(isDone()) {
				break;
			}
			try {
				this.wait(500);
			} catch (InterruptedException ie) {
				//Nothing	
			} 
		}
		return this.sessions;
	}
	
	public synchronized boolean isListening() {
		return this.listening;
	}
	
	private synchronized void setListening(boolean listening) {
		this.listening = listening;
		// Wakes any thread waiting on this object, such as stop().
		this.notifyAll();
	}
	
	private synchronized boolean isDone() {
		return this.done;
	}
	
	private synchronized void setDone(boolean done) {
		this.done = done;
		this.notifyAll();
	}
	
	/**
	 * Removes closed sessions and returns the number of remaining ones.
	 */
	public synchronized int currentSessions() {
		// Prunes first, so the count excludes closed sessions: with three sessions of which one is
		// closed, it returns 2.
		this.gcSessions();
		return this.sessions.size();
	}
	
	/**
	 * run
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		try {
			//Create and register Profiles with ProfileRegistry
			JmxctlProfile jmxctlp = 
				new JmxctlProfile(this.mbs, this.authenticator, this.connserver);
			JmxSoxChannelLifecycleHandler lchandler = new JmxSoxChannelLifecycleHandler();
			JmxSoxMessageHandler msghandler = new JmxSoxMessageHandler(this.mbs);
			this.setupProfileRegistry(jmxctlp, lchandler, msghandler);
			
			//Setup ChannelListeners, currently only the JMXHB for any type of server
			this.initChannelListeners = new ChannelListener[1];            
            this.initChannelListeners[0] = new JMXHeartbeatChannelListener();
			
			//Ready to go
			this.setListening(true);

			//wake up whoever waits on the connector server for us to be ready
			synchronized (this.connserver) {
				// notify, not notifyAll, so a single thread waiting on the connector server is
				// woken.
				this.connserver.notify();	
			}
	    } catch (BEEPException e) {
			if(SoxsListener.log.isErrorEnabled()) {
				SoxsListener.log.error("Error setting up BEEP Profile Registry, ending SoxsListener Thread " + e.getMessage(), e);	
			}
			// With listening false the accept loop is skipped, and run() goes straight to closing
			// the socket and setting done.
			this.setListening(false);
		}
	    
	    
		//Sit here until the server has been set to not listening
		while(this.listening) {
			try {
				Socket s = this.ls.accept();
				if(SoxsListener.log.isTraceEnabled()) {
					SoxsListener.log.trace("SoxsListener: Connection Made");	
				}
				// This listener is registered before the session is added to the list, so
				// sessionClosed can remove it later.
				TCPSession session = 
					TCPSession.createListener(s, this.profreg, null, this.initChannelListeners);
				session.addSessionListener(this);
				this.sessions.add(session);	
			} catch (InterruptedIOException x) {
				//interrupted by stop(), the loop condition decides whether to go on
				if(SoxsListener.log.isTraceEnabled() && !listening) {
					SoxsListener.log.trace("SoxsListener: Done listening for connections");
				}
			} catch (BEEPException x) {
				if(SoxsListener.log.isWarnEnabled()) {
					SoxsListener.log.warn("Error establishing new SOXS Connection", x);	
				}
			} catch (IOException ioe) {
				if(SoxsListener.log.isDebugEnabled()) {
					SoxsListener.log.debug("IOException listenting for new SOXS Connections", ioe);	
				}
			} catch (RuntimeException x) { 
				/*
				 * caught so that the listener loop keeps running
				 */
				if(SoxsListener.log.isWarnEnabled()) {
					SoxsListener.log.warn("UncaughtException listening for new SOXS Connections", x);	
				}
			} finally {
				// Runs after every accept attempt, successful or not, so closed sessions are
				// dropped even when no new connection arrives.
				this.gcSessions();
			}
		}
		
		if(SoxsListener.log.isTraceEnabled()) {
			SoxsListener.log.trace("SoxsListener: Exiting run method");	
		}
		
		//Finished with the sockets no matter what
		try {
			this.ls.close();
		} catch (IOException x) {
			if(SoxsListener.log.isDebugEnabled()) {
				SoxsListener.log.debug("Can't close the listener socket", x);	
			}
		}

		//stop() waits for this
		this.setDone(true);
	}
	
	/**
	 * Clean up any closed Sessions (1) Synchronizes on the sessions List
	 */
	private synchronized void gcSessions(){
		// Iterating a Collections.synchronizedList needs its lock held by hand; the iterator's
		// remove drops each closed session in place.
		synchronized (this.sessions) {
		TCPSession s = null;
		for(Iterator iter = this.sessions.iterator(); iter.hasNext();){
			s = (TCPSession)iter.next();
			if(s.isClosed()){
				iter.remove();
				if(SoxsListener.log.isDebugEnabled()){
					SoxsListener.log.debug("Removed Session: " + s.toString());
				}
			}
		}
		if(SoxsListener.log.isTraceEnabled()){
			SoxsListener.log.trace("Number of sessions: " + this.sessions.size());
		}
		}
	}
	
	/**
	 * Registers the jmxctl and sox profiles through their init with empty Properties, and the
	 * heartbeat URI with a JMXHBStartChannelListener directly. A BEEPException from any of these
	 * propagates to run() and stops setup.
	 */
	private void setupProfileRegistry(	JmxctlProfile jmxctlp, 
										JmxSoxChannelLifecycleHandler lchandler,
										JmxSoxMessageHandler msghandler) throws BEEPException {
		
		//Setup the JMXCTL (Control Profile)
		this.profreg.addStartChannelListener(
			"http://iana.org/beep/transient/jmxctl", 
			jmxctlp.init("http://iana.org/beep/transient/jmxctl", new Properties()), 
			null);
		
		//Setup SOXS (mbean server profile)
		SoxProfile soxp = new SoxProfile(lchandler, msghandler);
		this.profreg.addStartChannelListener(
			"http://iana.org/beep/transient/sox", 
			soxp.init("http://iana.org/beep/transient/sox",new Properties()),
			null);
		
		//Add the JMXHB profile StartChannelListener as well
		this.profreg.addStartChannelListener(
			JMXHeartbeatProfile.URI,
			new JMXHBStartChannelListener(),
			null);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.SessionListener#confirmServerName(java.lang.String)
	 */
	public boolean confirmServerName(String serverName) {
		//Accepts any server name
		return true;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.SessionListener#greetingReceived(com.ibm.beeplite.Session)
	 */
	public void greetingReceived(Session session) {
		//Nothing
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.SessionListener#sessionClosed(com.ibm.beeplite.Session)
	 */
	public void sessionClosed(Session session) {
		// The contains check and the remove share one lock, so they do not interleave with
		// gcSessions. A session that has already been pruned is ignored.
		synchronized(this.sessions) {
			if(this.sessions.contains(session)) {
				this.sessions.remove(session);
				if(SoxsListener.log.isDebugEnabled()) {
					SoxsListener.log.debug("SOXS Server session closed: " + session.toString() + ", num sessions: " + this.sessions.size());
				}
			}
		}
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.SessionListener#tuningReset(com.ibm.beeplite.Session, com.ibm.beeplite.Session)
	 */
	public void tuningReset(Session plain, Session tuned) {
		//Nothing
	}
	
	
	/*
	 * Server mode MessageListener.
	 * <p>
	 * Note: This does little else besides count the number of requests handled. 
	 * The actual request handling takes place in the MBeanServerCommand subclasses. 
	 */
	public static class JmxSoxMessageHandler extends SoxMessageListener {

	    private final MBeanServer mbs;
	    
		/**
		 * Counts only commands that executed without throwing; it is updated without
		 * synchronization.
		 */
		private int requests;
		
		public JmxSoxMessageHandler(MBeanServer mbs) {
			super();
            this.mbs = mbs;
		}
		
		public int getRequests() {
			return this.requests;
		}

		/**
		 * Casts the message to MBeanServerCommand and runs it on the MBeanServer. A
		 * ClassCastException, whether from the cast or thrown inside execute, aborts the channel.
		 * Any other exception is wrapped in an MBeanServerResponse and returned instead of a
		 * result. requests is incremented only after execute succeeds.
		 */
		public Object handleObject(Object obj) throws AbortChannelException {
			MBeanServerResponse result = null;
			try {
				MBeanServerCommand cmd = (MBeanServerCommand)obj;
				if(SoxsListener.log.isDebugEnabled()) {
					SoxsListener.log.debug("Handling MBeanServerCommand: " + cmd.toString());
				}
				
				//Process the command on the MBeanServer
				result = cmd.execute(this.mbs);
				
				if(SoxsListener.log.isDebugEnabled()) {
					SoxsListener.log.debug("Executed MBeanServerCommand: " + cmd.toString());
				}

				this.requests++;			
			} catch (ClassCastException x) {
				//Close the channel if the messages we receive aren't 
				//subclasses of MBeanServerCommand
				throw new AbortChannelException(x.toString()); 
			} catch (Exception x) {
				result = new MBeanServerResponse(x);
			}

			return result;
		}
		
        public Object handleObjectAsSubject(final Object obj, Subject subject) 
												throws AbortChannelException {
            Object result = null;
            
            try {
                // Checked exceptions thrown by handleObject inside doAs come back wrapped in
                // PrivilegedActionException and are returned as an MBeanServerResponse.
                result = Subject.doAs(subject, new PrivilegedExceptionAction() {
                    public Object run() throws AbortChannelException {
                        return handleObject(obj);
                    }
                });
            } catch (PrivilegedActionException x) {
                result = new MBeanServerResponse(x);
            }
		    
            return result;
        }
	}
	
	/**
	 * Both callbacks return without throwing, so every sox channel start and close is accepted.
	 */
	public static class JmxSoxChannelLifecycleHandler implements SoxChannelLifecycle {
		
		/*
		 * Nothing.
		 */
		public void onStart(Channel channel, boolean stdenc, String data) 
		throws StartChannelException { 
			//Nothing 
		}
		
		/*
		 * Nothing.
		 */
		public void onClose(Channel channel) 
		throws CloseChannelException { 
			//Nothing 
		}
		
	}
	
}
