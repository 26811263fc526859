package mx4j.remote.soxs.profile.jmxctl;

import com.ibm.beeplite.BEEPError;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.CloseChannelException;
import com.ibm.beeplite.MessageListener;
import com.ibm.beeplite.Profile;
import com.ibm.beeplite.Properties;
import com.ibm.beeplite.Session;
import com.ibm.beeplite.StartChannelException;
import com.ibm.beeplite.StartChannelListener;
import com.ibm.retail.si.mgmt.Version;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;

import mx4j.remote.soxs.SoxsConnectorServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the JMXCTL Profile. This JMXCTL profile uses XML and does
 * NOT use SASL. Refer to the JMXCTL specification for a complete picture.
 */
public class JmxctlProfile extends Profile implements StartChannelListener
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * URI associated with this <code>Profile</code> implementation.
	 */
	public static final String URI = "http://iana.org/beep/transient/jmxctl";

	/**
	 * MBeanServer with which the SOXS client connection MBeans are registered.
	 */
	private final MBeanServer mbs;

	/**
	 * Table of SOXS client connections. These connections must be registered to
	 * support channel close
	 * 
	 * @see JmxctlMessageListener.State, ConnectionRegistry
	 */
	private ConnectionRegistry connections = null;

	private final JMXAuthenticator authenticator;

	private final SoxsConnectorServer connectorServer;

	private String startData = null;

	private boolean base64 = false;

	private static Log log = LogFactory.getLog(JmxctlProfile.jmxctlProfileClass == null ? JmxctlProfile.jmxctlProfileClass = classForName("mx4j.remote.soxs.profile.jmxctl.JmxctlProfile") : JmxctlProfile.jmxctlProfileClass);

	public String getStartData()
	{
		return startData;
	}

	public boolean getStartEncoding()
	{
		return base64;
	}

	public StartChannelListener init(String uri, Properties config) throws BEEPException
	{
		return init(uri, false, null, config);
	}

	public StartChannelListener init(String uri, boolean base64, String data, Properties config) throws BEEPException
	{
		// The URI comparison ignores case; a mismatch refuses initialisation.
		if (URI.compareToIgnoreCase(uri) != 0)
			throw new BEEPException(new StringBuffer().append(uri).append(" doesn't match JmxctlProfile.URI").toString());

		this.base64 = base64;
		this.startData = data;

		return this;
	}

	public boolean advertiseProfile(Session session)
	{
		// this is where you can control whether a jmxctl profile will be
		// advertised on a given session - for now, we just advertise on all
		// sessions
		return true;
	}

	public JmxctlProfile(MBeanServer mbs, JMXAuthenticator authenticator, SoxsConnectorServer connectorServer)
	{
		super();
		this.mbs = mbs;
		this.authenticator = authenticator;
		this.connectorServer = connectorServer;
		// One registry is shared by every channel of this profile, so connection names are global
		// across its sessions.
		this.connections = new ConnectionRegistry();
	}

	public void startChannel(Channel channel, boolean base64, String data) throws StartChannelException
	{
		if (log.isTraceEnabled())
			log.trace("JmxctlProfile.startChannel(): Starting JmxctlProfile channel");

		// create a new MessageListener for this profile/channel
		MessageListener ml;
		try
		{
			// The constructor processes the start data at once, so a bad ESTABLISH refuses the
			// channel instead of opening it.
			ml = new JmxctlMessageListener(mbs, connections, data, authenticator, connectorServer);
		}
		catch (JmxctlProfileException x)
		{
			if (log.isErrorEnabled())
				log.error(new StringBuffer().append("JmxctlProfileException: ").append(x.getMessage()).toString(), x);
			// The cause's message is preferred when present, for a more specific diagnostic.
			throw new StartChannelException(451, x.getCause() != null ? x.getCause().getMessage() : x.getMessage());
		}
		catch (BEEPError x)
		{
			if (log.isWarnEnabled())
			{
				log.warn(new StringBuffer().append("StartChannel BEEPError ").append(x.getMessage()).toString(), x);
				if (x.getCause() != null)
					log.warn(new StringBuffer().append("StartChannel BEEPError cause: ").append(x.getCause().getMessage()).toString(), x.getCause());
			}
			// The listener's BEEP code, such as 553 or 451, is passed through to the peer
			// unchanged.
			throw new StartChannelException(x.getCode(), x.getDiagnostic());
		}
		channel.setMessageListener(ml);
	}

	public void closeChannel(Channel channel) throws CloseChannelException
	{
		if (log.isTraceEnabled())
			log.trace("JmxctlProfile.closeChannel(): Closing JmxctlProfile channel");

		MessageListener ml = channel.getMessageListener();
		if (ml != null && ml instanceof JmxctlMessageListener)
		{
			// check whether the sosm connection needs cleanup
			ObjectName connectionName = ((JmxctlMessageListener) ml).getClientConnectionName();
			// a null name means the channel has not been established -
			// probably an error condition
			if (connectionName != null)
			{
				// This mirrors the DEACTIVATE cleanup, so a channel closed without deactivating
				// still releases its connection and MBean.
				connections.unregisterConnection(connectionName);
				if (mbs.isRegistered(connectionName))
				{
					try
					{
						// Any failure to unregister is discarded so that the close always
						// completes.
						mbs.unregisterMBean(connectionName);
					}
					catch (Throwable t)
					{
					}
				}
			}
			else if (log.isTraceEnabled())
				log.trace(new StringBuffer().append("SoxsClientConnectionMBean: ").append(connectionName).append(" null or not registered").toString());
		}

		// The listener is cleared even when no connection was established.
		channel.setMessageListener(null);
	}

	static Class jmxctlProfileClass;

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
