/*
 * Handles start and close of heartbeat-profile channels by only logging at trace level. It never
 * throws, so every start and close is accepted. It advertises the profile to every session and
 * supplies neither start data nor a start encoding.
 */
package mx4j.remote.soxs.jmxhb;

import com.ibm.beeplite.Channel;
import com.ibm.beeplite.CloseChannelException;
import com.ibm.beeplite.Session;
import com.ibm.beeplite.StartChannelException;
import com.ibm.beeplite.StartChannelListener;
import com.ibm.retail.si.mgmt.Version;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMXHBStartChannelListener receives init messages from incoming
 * new connection attempts
 * 
 * 
 */
public class JMXHBStartChannelListener implements StartChannelListener {
    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private static Log log = LogFactory.getLog(JMXHBStartChannelListener.class);
    
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.StartChannelListener#startChannel(com.ibm.beeplite.Channel, boolean, java.lang.String)
	 */
	public void startChannel(Channel channel, boolean stdenc, String data) throws StartChannelException {
		if(JMXHBStartChannelListener.log.isTraceEnabled()) {
			JMXHBStartChannelListener.log.trace("JMXHeartbeat channel started");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.StartChannelListener#closeChannel(com.ibm.beeplite.Channel)
	 */
	public void closeChannel(Channel channel) throws CloseChannelException {
		if(JMXHBStartChannelListener.log.isTraceEnabled()) {
			JMXHBStartChannelListener.log.trace("JMXHeartbeat channel closed");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.StartChannelListener#advertiseProfile(com.ibm.beeplite.Session)
	 */
	public boolean advertiseProfile(Session session) {
		// True for every session, so the heartbeat profile is offered on each one.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.StartChannelListener#getStartData()
	 */
	public String getStartData() {
		// No piggybacked start data is supplied.
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.StartChannelListener#getStartEncoding()
	 */
	public boolean getStartEncoding() {
		return false;
	}
}
