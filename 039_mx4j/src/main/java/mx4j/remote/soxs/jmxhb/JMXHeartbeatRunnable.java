/*
 * Opens a heartbeat-profile channel on a session and blocks until the peer's first MSG arrives on
 * it. From then on, each run of the timer task answers that MSG with an ANS carrying
 * HEARTBEAT_MSG. The constructor opens the channel, so construction blocks until the MSG arrives,
 * the task is cancelled or the channel closes. cancel() drops the stored MSG and closes the
 * channel, and a failed send triggers it once.
 */
package mx4j.remote.soxs.jmxhb;

import com.ibm.beeplite.AbortChannelException;
import com.ibm.beeplite.BEEPError;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.ByteOutputDataStream;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.Message;
import com.ibm.beeplite.MessageListener;
import com.ibm.beeplite.Session;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runnable for scheduling JMX Heartbeat messages to send
 * 
 * 
 */
public class JMXHeartbeatRunnable extends RMATimerTask implements MessageListener {
    
    private static Log log = LogFactory.getLog(JMXHeartbeatRunnable.class);
    
   	private final Session session;
   	
   	private Channel channel;
   	
   	/**
   	 * The peer's first MSG on the channel; it is set by receiveMSG and cleared by cancel. While it
   	 * is null, run() sends nothing and active() is false.
   	 */
   	private Message readymsg;
   	
   	/**
   	 * Reused by every run(): reset empties it first, and close has no effect on a
   	 * ByteArrayOutputStream.
   	 */
   	private ByteArrayOutputStream os = null;
   	
   	public JMXHeartbeatRunnable(String threadName, Session session) throws BEEPException {
        super(threadName);
   		this.session = session;
   		this.readymsg = null;
   		this.os = new ByteArrayOutputStream();
   		this.openHeartbeatChannel();
   	}
   	
   	/**
	 * Are we active, defined to be when we're linked to a recently open channel and
	 * we haven't had a problem with them yet.
	 * @return True if this is Active and can Heartbeat, False otherwise.
	 */
	public boolean active() {
		// False before the ready MSG arrives and after cancel, because cancel nulls readymsg.
		return this.readymsg != null && !this.isCancelled();
	}
   	
   	private void openHeartbeatChannel() throws BEEPException {
   		//try to manage our own resources here
   		boolean errors = false;
   		try {
			if(JMXHeartbeatRunnable.log.isTraceEnabled()) {
				JMXHeartbeatRunnable.log.trace("SoxsClientConnection: Starting JMXHeartbeat Channel");	
			}
			// Registers this object as the channel's MessageListener so that receiveMSG gets the
			// ready message.
			this.channel = this.session.startChannel(JMXHeartbeatProfile.URI, this, 1);
		   	this.waitForReady();
		} catch (IOException ioe) {
			if(JMXHeartbeatRunnable.log.isWarnEnabled()) {
				JMXHeartbeatRunnable.log.warn("SoxsClientConnection: Error starting JMXHeartbeat Channel", ioe);	
			}
			// An IOException is rethrown as BEEPException only if the task is not already
			// cancelled. The finally block then cancels, closing any channel opened.
			if(!this.isCancelled()) {
				errors = true;
				throw new BEEPException("SoxsClientConnection: Error starting JMXHeartbeat Channel", ioe);
			}
		} finally {
			if(errors){
				this.cancel();
			}
		}
	}

	/**
	 * Overridden from RMATimerTask, handles stopping and ending the Heartbeat Channel
	 * @see RMATimerTask#cancel()
	 */
	public synchronized boolean cancel() {
		if(this.channel != null) {
			if(JMXHeartbeatRunnable.log.isDebugEnabled()) {
				JMXHeartbeatRunnable.log.debug("Closing JMXHeartbeat notification channel");	
			}
			// Nulled first so that active() turns false and run() sends no further answers.
			this.readymsg = null;
			try {
				if(!this.session.isClosedOrClosing()) {
					this.channel.close();	
				}
			} finally {
				// Cleared even if close throws, so a later cancel or run() treats the channel as
				// gone.
				this.channel = null;
			}
		}
		
		return super.cancel();
	}
	
	/**
	 * waitForReady
	 */
    private synchronized void waitForReady() {
    	if(JMXHeartbeatRunnable.log.isDebugEnabled()) {
    		JMXHeartbeatRunnable.log.debug("JMXHeartbeat: Waiting for ready message");	
    	}
		// Polls in one-second waits, which receiveMSG's notifyAll ends early. The loop exits on
		// cancellation, a null or closed channel, or an arrived MSG.
		while(!this.isCancelled() && this.channel != null && !this.channel.isClosed() && this.readymsg == null) {
			try {
				this.wait(1000);
			} catch (InterruptedException ie) {
				//Nothing
			}
		}
		
		if(JMXHeartbeatRunnable.log.isDebugEnabled()) {
			if(this.readymsg != null) {
    			JMXHeartbeatRunnable.log.debug("JMXHeartbeat: Got ready message");
    		} else {
    			JMXHeartbeatRunnable.log.debug("JMXHeartbeat: waitForReady() exiting");
    		}
		}
	}
    
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.MessageListener#receiveMSG(com.ibm.beeplite.Message)
	 */
	public void receiveMSG(Message msg) throws BEEPError, AbortChannelException{
		if(JMXHeartbeatRunnable.log.isDebugEnabled()) {
			JMXHeartbeatRunnable.log.debug("JMXHeartbeat received message");	
		}
		synchronized (this) {
			// Every later MSG replaces the stored one, so heartbeats answer the most recent MSG.
			this.readymsg = msg;
			this.notifyAll();
		}
			
		//Heartbeats are answered on this message from now on
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.util.RMATimerTask#run()
	 */
	public void run() {
		if(this.channel != null) {
			
			//try once and die
			boolean errors = false;
			try {
				
				this.os.reset();
				this.os.write(JMXHeartbeatProfile.HEARTBEAT_MSG);
				ByteOutputDataStream ods = new ByteOutputDataStream(this.os.toByteArray());
				ods.setComplete();
				this.os.close();
				
				// Skipped until a ready MSG is stored, so runs before that do nothing.
				if(this.readymsg != null) {
					this.readymsg.sendANS(ods);	
				}
	
			} catch (IOException ioe) {
			    errors = true;
			    if(JMXHeartbeatRunnable.log.isWarnEnabled()) {
					JMXHeartbeatRunnable.log.warn("Error sending JMX Heartbeat Message", ioe);	
				}
			} catch (BEEPException be) {
			    errors = true;
	            if(log.isWarnEnabled()){
	                log.warn("Error sending JMX Heartbeat Message", be);    
	            }
	        } finally {
				// The active() check means a failure after cancellation does not call cancel
				// again.
				if(errors && this.active()) {
					//cleanup time if we have a problem
					this.cancel();
				}
			}
		}
	}
}
