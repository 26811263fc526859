/*
 * Drives one JMXCTL channel through a three-state machine. The constructor parses the channel's
 * start data as an establish message and hands it to READY; later messages come through
 * receiveMSG, are read into a string, parsed as XML into a CookedMessage, and passed to the
 * current State singleton, whose return value becomes the next state. READY creates a
 * SoxsClientConnection, stores it in the ConnectionRegistry and registers it as an MBean under the
 * client name. ESTABLISHED establishes that connection on the channel's session, and ACTIVE
 * unregisters both and goes back to READY. The client connection name set in READY is the state
 * all three steps share.
 */
package mx4j.remote.soxs.profile.jmxctl;

import com.ibm.beeplite.AbortChannelException;
import com.ibm.beeplite.BEEPError;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.InputDataStream;
import com.ibm.beeplite.Message;
import com.ibm.beeplite.MessageListener;
import com.ibm.beeplite.Session;
import com.ibm.beeplite.StringOutputDataStream;
import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import mx4j.remote.soxs.SoxsClientConnection;
import mx4j.remote.soxs.SoxsConnectorServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The message <code>MessageListener</code> associated with this profile.
 */
public class JmxctlMessageListener implements MessageListener
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The Class is looked up through classForName on first use and cached in
	 * jmxctlMessageListenerClass.
	 */
	private static Log log = LogFactory.getLog(JmxctlMessageListener.jmxctlMessageListenerClass == null ? JmxctlMessageListener.jmxctlMessageListenerClass = classForName("mx4j.remote.soxs.profile.jmxctl.JmxctlMessageListener") : JmxctlMessageListener.jmxctlMessageListenerClass);

	/**
	 * MBeanServer with which to register the SOXS client connection MBean
	 */
	private final MBeanServer mbs;

	/**
	 * Passed unchanged into each SoxsClientConnection that the READY state creates.
	 */
	private final JMXAuthenticator authenticator;

	private final SoxsConnectorServer connectorServer;

	/**
	 * The <code>ObjectName</code> under which the SOXS client connection
	 * MBean is registered.
	 */
	private ObjectName ccname = null;

	/**
	 * Singleton instance representing that current state of this
	 * <code>MessageListener</code>.
	 */
	private State state = null;

	/**
	 * Registry for client connections indexed by connectionId.
	 */
	private ConnectionRegistry connections = null;

	/**
	 * Parsed view of a JMXCTL message: the root element tag picks the type, and the client and
	 * timeout attributes are kept beside the raw BEEP message, which is null when built from start
	 * data.
	 */
	public static class CookedMessage
	{
		/**
		 * Synchronized on the class because one static DocumentBuilder, built lazily here, is
		 * shared by every listener. Failures map to BEEPError codes: a bad timeout gives 553,
		 * parser configuration or I/O problems give 451, and malformed XML gives 500.
		 */
		public static synchronized CookedMessage cookMessage(Message message, String payload) throws BEEPError
		{
			if (log.isTraceEnabled())
				log.trace("Creating cookedMessage");

			// Declared outside the try so the NumberFormatException handler can log the offending
			// value.
			String to = null;
			try
			{
				if (db == null)
				{
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// received payloads must not resolve external entities
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setExpandEntityReferences(false);
					db = factory.newDocumentBuilder();
				}

				// The payload string is turned back into bytes with the platform default charset
				// before parsing.
				Document d = db.parse(new ByteArrayInputStream(payload.getBytes()));
				Element e = d.getDocumentElement();
				// Any root tag other than activate, establish or deactivate yields a null type,
				// which then fails every state's type check with 553.
				CookedMessageType type = CookedMessageType.fromElement(e);
				// DOM getAttribute returns an empty string, not null, when the attribute is
				// absent.
				String client = e.getAttribute("client");

				long timeout = 0;
				// An absent or blank timeout leaves the value at 0; timeout="5000" gives 5000,
				// while timeout="abc" ends in BEEPError 553.
				to = e.getAttribute("timeout");
				if (to != null && to.trim().length() != 0)
					timeout = new Long(to).longValue();

				return new CookedMessage(message, type, client, timeout);
			}
			catch (NumberFormatException x)
			{
				if (log.isErrorEnabled())
					log.error(new StringBuffer().append("NumberFormatException creating CookedMessage, invalid timeout: ").append(
							to).toString(), x);
				// The same 553 code is used by the states for a message of the wrong type.
				throw new BEEPError(553, x.getMessage());
			}
			catch (ParserConfigurationException x)
			{
				if (log.isErrorEnabled())
					log.error(new StringBuffer().append("ParserConfigurationException during parsing of CookedMessage payload: ").append(
							payload).toString(), x);
				throw new BEEPError(451, x.getMessage());
			}
			catch (SAXException x)
			{
				if (log.isErrorEnabled())
					log.error(new StringBuffer().append("SAXException parsing CookedMessage payload: ").append(payload).toString(), x);
				throw new BEEPError(500, x.getMessage());
			}
			catch (IOException x)
			{
				// Logged at fatal without checking the log level, unlike the other handlers.
				log.fatal(new StringBuffer().append("IOException creating new CookedMessage from paylod: ").append(payload).toString(), x);
				throw new BEEPError(451, x.getMessage());
			}
		}

		/**
		 * Only read or written inside the synchronized cookMessage.
		 */
		private static DocumentBuilder db = null;

		private final Message message;

		private final String client;

		private final CookedMessageType type;

		private final long timeout;

		private CookedMessage(Message message, CookedMessageType type, String client)
		{
			this(message, type, client, 0);
		}

		private CookedMessage(Message message, CookedMessageType type, String client, long timeout)
		{
			super();
			this.message = message;
			this.type = type;
			this.client = client;
			this.timeout = timeout;
		}

		public String getClient()
		{
			return client;
		}

		public Message getRawMessage()
		{
			return message;
		}

		public long getTimeout()
		{
			return timeout;
		}

		public CookedMessageType getType()
		{
			return type;
		}
	}

	/**
	 * Enumeration of message kinds; each constant's constructor registers it in types under its
	 * lower-case name.
	 */
	private static class CookedMessageType
	{
		public static CookedMessageType fromElement(Element e)
		{
			// Lower-casing makes the match case-insensitive: both <Establish> and <ESTABLISH> map
			// to ESTABLISH.
			String msgtag = e.getTagName().toLowerCase();

			return (CookedMessageType) types.get(msgtag);
		}

		/**
		 * Must be declared before the constants, because static initializers run in textual order
		 * and the constructors put into this map.
		 */
		private static Map types = new HashMap(3);

		public static CookedMessageType ACTIVATE = new CookedMessageType("activate");

		public static CookedMessageType ESTABLISH = new CookedMessageType("establish");

		public static CookedMessageType DEACTIVATE = new CookedMessageType("deactivate");

		private CookedMessageType(String type)
		{
			types.put(type.toLowerCase(), this);
		}
	}

	/**
	 * Listener state interface. Defines behavior for processing received
	 * messages in various states.
	 */
	public static abstract class State 
	{
		/**
		 * Label used only by toString.
		 */
		private final String state;

		private State(String state)
		{
			this.state = state;
		}

		/**
		 * Returns the state the listener moves to; if it throws, dispatchMessage never assigns, so
		 * the listener stays in its current state.
		 */
		public abstract State receiveMSG(CookedMessage message, JmxctlMessageListener listener) throws BEEPError;

		/**
		 * Sends the whole reply as one complete stream; a send failure becomes BEEPError 451.
		 */
		protected void sendRPY(Message msg, String rpy) throws BEEPError
		{
			StringOutputDataStream ods = new StringOutputDataStream(rpy);
			ods.setComplete();
			try
			{
				if (log.isTraceEnabled())
					log.trace(new StringBuffer().append("Sending RPY message: ").append(rpy).toString());
				msg.sendRPY(ods);
			}
			catch (BEEPException x)
			{
				if (log.isErrorEnabled())
					log.error("Error sending RPY message", x);
				throw new BEEPError(451, x.getMessage());
			}
		}

		/**
		 * ANS frames are intermediate answers of a one-to-many exchange, which sendNUL finishes.
		 */
		protected void sendANS(Message msg, String ans) throws BEEPError
		{
			StringOutputDataStream ods = new StringOutputDataStream(ans);
			ods.setComplete();
			try
			{
				if (log.isTraceEnabled())
					log.trace(new StringBuffer().append("Sending ANS message: ").append(ans).toString());
				msg.sendANS(ods);
			}
			catch (BEEPException x)
			{
				if (log.isWarnEnabled())
					log.warn("Error sending ANS message", x);
				throw new BEEPError(451, x.getMessage());
			}
		}

		protected void sendNUL(Message msg) throws BEEPError
		{
			try
			{
				if (log.isTraceEnabled())
					log.trace("Sending NUL message");
				msg.sendNUL();
			}
			catch (BEEPException x)
			{
				if (log.isWarnEnabled())
					log.warn("Error sending NUL message", x);
				throw new BEEPError(451, x.getMessage());
			}
		}

		/**
		 * For READY this yields "[JmxctlMessageListener.State: ready]".
		 */
		public String toString()
		{
			return new StringBuffer().append("[JmxctlMessageListener.State: ").append(state).append("]").toString();
		}

		/**
		 * Singleton implementation of <code>State</code> defining state
		 * behavior in response to receipt of an ACTIVATE message received in
		 * ESTABLISHED state.
		 */
		public final static State ACTIVE = new State("active")
		{
			// Accepts only DEACTIVATE and sends no reply to it; errors in the teardown are logged
			// inside stopSosChannel, so a deactivate returns READY.
			public State receiveMSG(CookedMessage message, JmxctlMessageListener listener) throws BEEPError
			{
				if (log.isTraceEnabled())
					log.trace("Jmxctl Profile ACTIVE message received");

				if (message.getType() != CookedMessageType.DEACTIVATE)
					throw new BEEPError(553, "Expecting DEACTIVATE message");

				try
				{
					// issue close on the SOXSConnection MBean
					// need to ignore exception from double close
					stopSosChannel(listener);
				}
				catch (BEEPException be)
				{
				}

				return READY;
			}

			// Removing the registry entry terminates the connection first; the MBean is then
			// removed if still registered, and MBean server errors are only logged at debug.
			private void stopSosChannel(JmxctlMessageListener listener) throws BEEPError
			{
				// The name set by READY is not cleared here, so it keeps naming the old connection
				// until the next ESTABLISH replaces it.
				ObjectName ccname = listener.getClientConnectionName();
				MBeanServer mbs = listener.getMBeanServer();
				ConnectionRegistry connections = listener.getConnectionRegistry();
				connections.unregisterConnection(ccname);
				try
				{
					if (mbs.isRegistered(ccname))
						mbs.unregisterMBean(ccname);
				}
				catch (Exception e)
				{
					if (log.isDebugEnabled())
						log.debug(new StringBuffer().append("Error unregistering SOXS client connection MBean: ").append(ccname).toString(),
								e);
				}
			}
		};

		/**
		 * Singleton implementation of <code>State</code> defining state
		 * behavior in response to receipt of an ESTABLISH message received in
		 * READY state.
		 */
		public final static State ESTABLISHED = new State("established")
		{
			// Answers ACTIVATE with ANS "activating", establishes the connection, ANS "activated",
			// then NUL. If establishing fails, BEEPError 451 is thrown after the first ANS and the
			// state stays ESTABLISHED.
			public State receiveMSG(CookedMessage message, JmxctlMessageListener listener) throws BEEPError
			{
				if (log.isTraceEnabled())
					log.trace("Jmxctl Profile ESTABLISHED message received");

				if (message.getType() != CookedMessageType.ACTIVATE)
					throw new BEEPError(553, "Expecting ACTIVATE message");

				Message rawmsg = message.getRawMessage();

				sendANS(rawmsg, "<working status='activating'/>");
				// The raw message is never null here, since only the constructor passes a null
				// message, and that goes to READY.
				startSosChannel(listener, message.getRawMessage().getChannel().getSession());
				sendANS(rawmsg, "<working status='activated'/>");
				sendNUL(rawmsg);

				return ACTIVE;
			}

			private void startSosChannel(JmxctlMessageListener listener, Session session) throws BEEPError
			{
				ObjectName ccname = listener.getClientConnectionName();
				ConnectionRegistry connections = listener.getConnectionRegistry();

				if (log.isTraceEnabled())
					log.trace("Starting SOS Channel");

				try
				{
					// start the SOXS channel by establishing the registered
					// client connection on the session
					SoxsClientConnection connection = connections.getConnection(ccname);
					// The registry is shared by every channel of the profile, so the entry is gone
					// if it was removed under this name, e.g. by a deactivate or close on another
					// channel with the same client name.
					if (connection == null)
						throw new JmxctlProfileException(new StringBuffer().append("Connection not registered: ").append(ccname).toString());

					connection.establish(session);

					if (log.isTraceEnabled())
						log.trace("SOS Channel Started");
				}
				catch (Exception x)
				{
					if (log.isWarnEnabled())
						log.warn("Error invoking operation establish to start SOS channel", x);
					throw new BEEPError(451, x.getMessage());
				}
			}
		};

		/**
		 * Singleton implementation of <code>State</code> defining state
		 * behavior in response to receipt of an ESTABLISH message received in
		 * READY state.
		 */
		public final static State READY = new State("ready")
		{
			// Runs first from the constructor with the start data and a null raw message.
			public State receiveMSG(CookedMessage message, JmxctlMessageListener listener) throws BEEPError
			{
				if (log.isTraceEnabled())
					log.trace("Jmxctl Profile READY message received");

				if (message.getType() != CookedMessageType.ESTABLISH)
					throw new BEEPError(553, "Expecting ESTABLISH message");

				try
				{
					MBeanServer mbs = listener.getMBeanServer();
					ConnectionRegistry connections = listener.getConnectionRegistry();
					String client = message.getClient();
					// The client attribute must be a valid ObjectName; a malformed one ends in
					// BEEPError 451 through the catch below.
					ObjectName objname = new ObjectName(client);

					// 1st, check if we are already trying to register a
					// connection
					// with the given connectionId -- If so, clean up.
					if (connections.isConnectionRegistered(objname))
						connections.unregisterConnection(objname);

					if (log.isDebugEnabled())
						log.debug(new StringBuffer().append("Registering SoxsClientConnection: ").append(client).toString());

					// 2nd, create and register a new
					// SoxsClientConnection.
					SoxsClientConnection connection = new SoxsClientConnection(listener.getAuthenticator(), listener.getConnectorServer());
					connections.registerConnection(connection, objname);

					// 3rd, clean up any stale SoxsClientConnection MBeans with
					// the same name
					if (log.isTraceEnabled())
						log.trace("Registering SoxsClientConnection MBean");
					// Only an existing MBean of the SoxsClientConnection type is removed; any
					// other MBean under that name makes registerMBean throw, which becomes 451.
					if (mbs.isRegistered(objname) && mbs.isInstanceOf(objname, SoxsClientConnection.class.getName()))
					{
						if (log.isTraceEnabled())
							log.trace(new StringBuffer().append("Unregistering existing SoxsClientConnectionMBean: ").append(objname.getCanonicalName()).toString());
						mbs.unregisterMBean(objname);
					}

					mbs.registerMBean(connection, objname);
					if (log.isTraceEnabled())
						log.trace(new StringBuffer().append("SoxsClientConnection MBean registered: ").append(objname).toString());

					// Set only after the MBean registration succeeds, so on any failure above the
					// name keeps its previous value, null for a new listener.
					listener.setClientConnectionName(objname);
				}
				catch (Exception x)
				{
					if (log.isErrorEnabled())
						log.error("Error creating SoxsClientConnection MBean from received READY message", x);
					throw new BEEPError(451, x.getMessage());
				}
				// if there's an incoming message (this will not always be the
				// case - this implementation is unidirectional) send RPY
				Message rawmsg = message.getRawMessage();
				// Null when called from the constructor, so start data gets no RPY yet still moves
				// to ESTABLISHED.
				if (rawmsg != null)
					sendRPY(rawmsg, "<ok/>");
				return ESTABLISHED;
			}
		};
	}

	/**
	 * Constructs a new <code>MessageListener</code> for the JMXCTL Profile.
	 * the state of this <code>MessageListener</code> is initialized to
	 * <code>JmxctlMessageListener.READY</code>.
	 * 
	 * @see State
	 */
	public JmxctlMessageListener(MBeanServer mbs, ConnectionRegistry connections, String data, JMXAuthenticator authenticator, SoxsConnectorServer connectorServer) throws JmxctlProfileException, BEEPError
	{
		if (log.isTraceEnabled())
			log.trace("JmxctlMessageListener(): Creating a new JmxctlMessageListener");

		this.mbs = mbs;
		this.connections = connections;
		this.authenticator = authenticator;
		this.connectorServer = connectorServer;
		// MessageListener for the JMXCTL profile is always in the READY state
		// at creation
		if (log.isTraceEnabled())
			log.trace("Calling CookedMessage.cookMessage");
		// The start data is handled at once as an establish message; a malformed or non-establish
		// payload throws BEEPError out of the constructor, which JmxctlProfile.startChannel turns
		// into a StartChannelException.
		CookedMessage cm = CookedMessage.cookMessage(null, data);
		// A listener that constructs successfully therefore holds ESTABLISHED, waiting for
		// ACTIVATE.
		state = State.READY.receiveMSG(cm, this);

		if (log.isDebugEnabled())
			log.debug(new StringBuffer().append("Created JmxctlMessageListener in state: ").append(state.toString()).toString());
	}

	/**
	 * Private, yet callable from the State singletons because they are nested in this class.
	 */
	private ConnectionRegistry getConnectionRegistry()
	{
		return connections;
	}

	public MBeanServer getMBeanServer()
	{
		return this.mbs;
	}

	public ObjectName getClientConnectionName()
	{
		return ccname;
	}

	public void setClientConnectionName(ObjectName ccname)
	{
		this.ccname = ccname;
	}

	JMXAuthenticator getAuthenticator()
	{
		return this.authenticator;
	}

	SoxsConnectorServer getConnectorServer()
	{
		return this.connectorServer;
	}

	//
	// MessageListener implementation
	//
	public void receiveMSG(Message message) throws BEEPError, AbortChannelException
	{
		try
		{
			// The whole message body is read before parsing, so cooking works on a complete
			// payload.
			String payload = getPayload(message);

			if (log.isDebugEnabled())
				log.debug(new StringBuffer().append("JMXCTL message [").append(payload).append("] in state").append(state.toString()).toString());

			// Parsing errors leave here as BEEPError and reach the caller unchanged; only read
			// errors are wrapped below.
			CookedMessage cm = CookedMessage.cookMessage(message, payload);

			dispatchMessage(cm);
		}
		catch (IOException x)
		{
			if (log.isErrorEnabled())
				log.error("Error processing incoming MSG", x);
			throw new BEEPError(451, x.getMessage());
		}
	}

	/**
	 * Synchronized so messages arriving together apply their state transitions one at a time
	 * against the shared state field.
	 */
	private synchronized void dispatchMessage(CookedMessage cm) throws BEEPError
	{
		// dispatch message to state singletons in order to represent
		// the state machine using an Object Paradigm.
		state = state.receiveMSG(cm, this);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().append("JmxctlMessageListener state: ").append(state.toString()).toString());
	}

	/**
	 * This method is VERY JMXCTL specific, and should be taken over by a
	 * message transformer
	 */
	private String getPayload(Message message) throws IOException
	{
		InputDataStream ids = message.getInputStream();
		StringBuffer result = new StringBuffer();
		int ch;
		// Each value read is cast straight to one char until read returns -1; there is no charset
		// decoding.
		while ((ch = ids.read()) != -1)
			result.append((char) ch);

		return result.toString();
	}

	/**
	 * Filled lazily by the log initializer above.
	 */
	static Class jmxctlMessageListenerClass;

	/**
	 * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError with the original as
	 * cause, so it can be used in a static field initializer.
	 */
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
