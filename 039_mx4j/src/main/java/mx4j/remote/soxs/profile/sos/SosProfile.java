package mx4j.remote.soxs.profile.sos;

import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.ChannelListener;
import com.ibm.beeplite.CloseChannelException;
import com.ibm.beeplite.Profile;
import com.ibm.beeplite.Properties;
import com.ibm.beeplite.Session;
import com.ibm.beeplite.StartChannelException;
import com.ibm.beeplite.StartChannelListener;
import com.ibm.retail.si.mgmt.Version;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Profile for the sos URI. It records the encoding and start data of each start and hands each
 * started channel that uses this URI to one message handler.
 */
public class SosProfile extends Profile implements StartChannelListener, ChannelListener {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    public static final String URI = "http://iana.org/beep/transient/sos";
    /**
     * One handler serves every channel this profile starts, and each new channel replaces the
     * previous one in it through setChannelInfo.
     */
    private final SosMessageHandler msghandler;
    private boolean base64 = false;
    private String startData = null;

    private static Log log = LogFactory.getLog(SosProfile.class);

    /**
     * Creates a SosProfile that hands started channels to the given message handler
     */
    public SosProfile(SosMessageHandler msghandler) {
        super();
        this.msghandler = msghandler;
    }

    /**
     * SosProfile implementation of the Profile.advertiseProfile(Session) method. 
     * <p>
     * 
     * @param session The Session to query
     * @return always true
     */
    public boolean advertiseProfile(Session session) {
        // Advertised on every session without checking it.
        return true;
    }

    /**
     * Returns the start data, if any, last passed to
     * init(String, boolean, String, Properties) or
     * startChannel(Channel, boolean, String) for this Profile.
     */
    public String getStartData() {
        return startData;
    }
    
    /**
     * Returns the entity-encoding requested by the start
     * method for this Profile
     */
    public boolean getStartEncoding() {
        return base64;
    }

    /**
     * Listener implementation of the 
     * Profile.init(String, Properties) method.
     * 
     * @param uri the URI used to start channels using this profile
     * @param config a Properties instance with configuration, or null
     */
    public StartChannelListener init(String uri, Properties config) throws BEEPException {
        return init(uri, false, null, config);
    }

    /**
     * Listener implementation of the
     * Profile.init(String, boolean, String, Properties) method.
     * 
     * @param uri the URI used to start channels using this profile
     * @param encoding true if a Base64-encoded entity-body was 
     * specified for this profile start
     * @param startData the start data, or null
     * @param config a Properties instance with configuration, or null
     */
    public StartChannelListener init(String uri, 
                                        boolean encoding,
                                        String startData,
                                        Properties config) throws BEEPException {

        // The URI match ignores case. A null uri throws NullPointerException rather than
        // BEEPException.
        if (URI.compareToIgnoreCase(uri) != 0) {
            throw new BEEPException(uri + " doesn't match SosProfile.URI");
        }
        // Each later startChannel overwrites these values, so the getters report the most recent
        // start.
        this.base64   = encoding;
        this.startData = startData;
        
        return this;
    }

    /**
     * StartChannelListener implementation of the 
     * StartChannelListener.startChannel(Channel, boolean, String) method.
     * 
     * @param channel the channel started via this profile
     * @param encoding true if a Base64-encoded entity-body was 
     * specified for this profile start
     * @param startData the start data, or null
     */
    public void startChannel(Channel channel, boolean encoding, String startData) throws StartChannelException {

        //--- Set the channel-specific entity-encoding
        this.base64 = encoding;
        this.startData = startData;
    }

    /**
     * StartChannelListener implementation of the
     * StartChannelListener.closeChannel(Channel,...) method.
     * 
     * @param channel the channel started via this profile
     */
    public void closeChannel(Channel channel) throws CloseChannelException {
        if (log.isTraceEnabled())
            log.trace("SosProfile.closeChannel(): " +
              "Closing SosProfile channel, channel #: " + channel.getNumber());
         
        // Stopping makes the handler ignore later messages; the channel itself is not closed here.
        if(msghandler != null)
            this.msghandler.stop();
        
    }

    /**
     * ChannelListener implementation of the
     * ChannelListener.channelStarted(Channel,...) method.
     * 
     * @param channel the channel started via this profile
     */
    public void channelStarted(Channel channel) {
       // This listener is told about channels of any profile. Only those whose profile equals this
       // URI exactly, case included, are handed on.
       if (URI.equals(channel.getProfile()))
       {
          if (log.isTraceEnabled())
             log.trace("SosProfile.startChannel(): " +
               "Starting SosProfile channel, channel #: " + channel.getNumber());

          // The channel has to be set before initialize, which sends the ready message on it.
          this.msghandler.setChannelInfo(channel, base64, startData);
          this.msghandler.initialize();
       }
    }

    /**
     * ChannelListener implementation of the
     * ChannelListener.channelClosed(Channel,...) method.
     * 
     * @param channel the channel closed via this profile
     */
    public void channelClosed(Channel channel) {
      
    }

}
