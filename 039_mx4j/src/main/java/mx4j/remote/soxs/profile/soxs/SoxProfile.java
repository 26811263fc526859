package mx4j.remote.soxs.profile.soxs;

import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.Channel;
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
 * Implementation of the Profile class providing the
 * SoxsProfile application-specific logic.
 */
public class SoxProfile extends Profile implements StartChannelListener {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    public static final String URI = "http://iana.org/beep/transient/sox";
    /**
     * Both handlers are shared by every channel this profile starts.
     */
    private SoxChannelLifecycle clchandler;
    private SoxMessageListener msghandler;
    private static Log log = LogFactory.getLog(SoxProfile.class);

    /**
     * Creates a SoxProfile with the given lifecycle handler and message listener
     */
    public SoxProfile(SoxChannelLifecycle clchandler,
                       SoxMessageListener msghandler) {
        super();

        this.clchandler = clchandler;
        this.msghandler = msghandler;
    }

    /**
     * SoxProfile implementation of the Profile.init(String, Properties)
     * method.
     * 
     * @param uri the URI used to start channels using this profile
     * @param config a Properties instance with configuration, or null
     */
    public StartChannelListener init(String uri, Properties config) throws BEEPException {
        // The URI must match, ignoring case; a mismatch rejects it with BEEPException.
        if (URI.compareToIgnoreCase(uri) != 0) {
            throw new BEEPException(uri + " doesn't match SoxProfile.URI");
        }
        return this;
    }

    /**
     * SoxProfile implementation of the Profile.init(String, boolean, String, Properties)
     * method.
     * 
     * @param uri the URI used to start channels using this profile
     * @param encoding true if a Base64-encoded entity-body was 
     * specified for this profile start (ignored)
     * @param value the start data, or null (ignored)
     * @param config a Properties instance with configuration, or null
     */
    public StartChannelListener init(String uri,  boolean encoding, String value, Properties config) throws BEEPException {
        // The encoding and start data are ignored; only the URI is checked.
        if (URI.compareToIgnoreCase(uri) != 0) {
            throw new BEEPException(uri + " doesn't match SoxProfile.URI");
        }
        return this;
    }

    /**
     * SoxProfile implementation of the Profile.getStartEncoding() method.
     * 
     * @return false (no content is exchanged via the start
     * profile mechanism by this profile)
     */
    public boolean getStartEncoding() {
        return false;
    }

    /**
     * SoxProfile implementation of the Profile.getStartData() method.
     * 
     * @return null (no content is exchanged via the start
     * profile mechanism by this profile)
     */
    public String getStartData() {
        return null;
    }

    /**
     * SoxProfile implementation of the Profile.advertiseProfile(Session) method.
     * 
     * @return always true
     */
    public boolean advertiseProfile(Session session) {
        return true;
    }

    /**
     * StartChannelListener implementation of the 
     * StartChannelListener.startChannel(Channel, boolean, String) method.
     * 
     * @param channel the channel started via this profile
     * @param encoding true if a Base64-encoded entity-body was 
     * specified for this profile start
     * @param value the start data, or null
     */
    public void startChannel(Channel channel,  boolean encoding, String value) throws StartChannelException {
        if (log.isTraceEnabled())
            log.trace("SoxsProfile.startChannel(): " + "Starting SoxsProfile channel");
        
        // The lifecycle handler runs first. If it throws StartChannelException, no message
        // listener is attached.
        this.clchandler.onStart(channel, encoding, value);
        // From here on every MSG on this channel goes to the shared listener.
        channel.setMessageListener(this.msghandler);
    }

    /**
     * StartChannelListener implementation of the
     * StartChannelListener.closeChannel(Channel,...) method.
     * 
     * @param channel the channel started via this profile
     */
    public void closeChannel(Channel channel) throws CloseChannelException {
        if (log.isTraceEnabled())
            log.trace("SoxsProfile.startChannel(): " + "Starting SoxsProfile channel");
        
        // onClose runs before the listener is removed. If it throws CloseChannelException, the
        // listener stays attached.
        this.clchandler.onClose(channel);
        channel.setMessageListener(null);
    }

}
