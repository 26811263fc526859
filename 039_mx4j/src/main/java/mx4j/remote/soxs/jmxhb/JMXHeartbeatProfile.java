/*
 * Defines the heartbeat profile URI and payload. Its init ignores every argument and returns a new
 * JMXHBStartChannelListener each call, keeping the latest in scListener.
 */
package mx4j.remote.soxs.jmxhb;

import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.Profile;
import com.ibm.beeplite.Properties;
import com.ibm.beeplite.StartChannelListener;
import com.ibm.retail.si.mgmt.Version;

public class JMXHeartbeatProfile extends Profile {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
    public static final String URI = "http://iana.org/beep/transient/jmxhb";

    /**
     * Encoded with the platform's default charset by String.getBytes().
     */
    public static final byte[] HEARTBEAT_MSG = "JMXHEARTBEAT".getBytes();
    
    private StartChannelListener scListener = null;

    public JMXHeartbeatProfile() {
		super();
	}
	
    /*
     * (non-Javadoc)
     * @see com.ibm.beeplite.Profile#init(java.lang.String, com.ibm.beeplite.Properties)
     */
    public StartChannelListener init(String uri, Properties props) throws BEEPException {
		// Delegates with standard encoding off and no start data, which the four-argument form
		// ignores anyway.
		return this.init(uri, false, null, props);
	}
    
    /*
     * (non-Javadoc)
     * @see com.ibm.beeplite.Profile#init(java.lang.String, boolean, java.lang.String, com.ibm.beeplite.Properties)
     */
    public StartChannelListener init(
			String uri,
			boolean stdencoding,
			String startData,
			Properties props)
			throws BEEPException {
		
		// A second init replaces the earlier listener.
		this.scListener = new JMXHBStartChannelListener();
		return this.scListener;
	}

}
