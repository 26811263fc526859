/*
 * Watches channel starts and closes on a session and acts only on channels of the heartbeat
 * profile URI. Null channels and other profiles are ignored. When a heartbeat channel starts, it
 * sends a single "JMXHB-READY" MSG over it. JMXHeartbeatRunnable stores the MSG it receives on
 * such a channel and later answers it with heartbeats.
 */
package mx4j.remote.soxs.jmxhb;

import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.ChannelListener;
import com.ibm.beeplite.Reply;
import com.ibm.beeplite.StringOutputDataStream;
import com.ibm.retail.si.mgmt.Version;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMXHeartbeatChannelListener sends a ready message when a
 * JMX Heartbeat channel is started
 * 
 * 
 */
public class JMXHeartbeatChannelListener implements ChannelListener {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
    private static Log log = LogFactory.getLog(JMXHeartbeatChannelListener.class);
    
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.ChannelListener#channelClosed(com.ibm.beeplite.Channel)
	 */
	public void channelClosed(Channel channel) {
		if(channel != null && JMXHeartbeatProfile.URI.equals(channel.getProfile())) {
			if(JMXHeartbeatChannelListener.log.isDebugEnabled()) {
				JMXHeartbeatChannelListener.log.debug("JMX Heartbeat Channel Closed, channel no: " + channel.getNumber());	
			}
		}
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.beeplite.ChannelListener#channelStarted(com.ibm.beeplite.Channel)
	 */
	public void channelStarted(Channel channel) {
		if(channel != null && JMXHeartbeatProfile.URI.equals(channel.getProfile())) {
			if(JMXHeartbeatChannelListener.log.isDebugEnabled()) {
				JMXHeartbeatChannelListener.log.debug("JMX Heartbeat Channel Opened" 
								+ ", channel no: " + channel.getNumber() 
								+ " uri: " + channel.getProfile());
			}
			
			//Respond ready, we're ready to send heartbeat messages now
			if(JMXHeartbeatChannelListener.log.isTraceEnabled()) {
				JMXHeartbeatChannelListener.log.trace("JMX Heartbeat Channel sending READY message");	
			}

			// The stream must be marked complete before sendMSG, or the message is never finished.
			StringOutputDataStream readymsg = 
				new StringOutputDataStream("JMXHB-READY");
			readymsg.setComplete();
			// The reply is never read; the ready MSG is what gives the peer something to answer.
			Reply reply = new Reply();
			try {
				channel.sendMSG(readymsg, reply);
			} catch (BEEPException be) {
				if(JMXHeartbeatChannelListener.log.isWarnEnabled()) {
					// A failed send is only logged, and the channel stays open.
					JMXHeartbeatChannelListener.log.warn("Error sending JMX Heartbeat Ready Reply");
				}
			}
			
		}
	}

}
