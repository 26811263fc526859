/*
 * Implements the JMX MBeanServerConnection interface over a BEEP session. connect opens the
 * session with the sos and jmxhb profiles registered, builds an object name for this connection,
 * opens a jmxctl channel, sends an activate message on it, starts heartbeats if the peer offers
 * them, and then calls a remote authenticate operation. Each remote MBeanServer call becomes a
 * serialized MBeanServerCommand sent by transceive, which opens a new sox channel for that one
 * request, reads back a serialized MBeanServerResponse and closes the channel. Callers unwrap an
 * InvocationTargetException in the response and rethrow the JMX exception inside it, or a
 * JMRuntimeException otherwise. Notification listeners stay in this JVM: the ListenerRegistry
 * gives each listener and filter pair an Integer ID that is sent in its place, and notifications
 * arriving on the sos channel are routed back through that ID.
 */
package mx4j.remote.soxs;

import com.ibm.beeplite.AbortChannelException;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.ByteOutputDataStream;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.ChannelListener;
import com.ibm.beeplite.InputDataStream;
import com.ibm.beeplite.Message;
import com.ibm.beeplite.MessageListener;
import com.ibm.beeplite.ProfileRegistry;
import com.ibm.beeplite.Properties;
import com.ibm.beeplite.Reply;
import com.ibm.beeplite.Session;
import com.ibm.beeplite.SessionListener;
import com.ibm.beeplite.StringOutputDataStream;
import com.ibm.beeplite.TCPSessionCreator;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.server.RMIClientSocketFactory;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.JMRuntimeException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXProviderException;
import javax.management.remote.JMXServiceURL;

import mx4j.remote.soxs.jmxhb.JMXHBStartChannelListener;
import mx4j.remote.soxs.jmxhb.JMXHeartbeatChannelListener;
import mx4j.remote.soxs.jmxhb.JMXHeartbeatRunnable;
import mx4j.remote.soxs.profile.sos.SosMessageHandler;
import mx4j.remote.soxs.profile.sos.SosProfile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SoxsMBeanServerConnection which implements a remote MBeanServerConnection.
 * To communicate with the remote MBeanServer the following BEEP profiles are used: 
 * sos, jmxctl, sox, jmxhb.
 *  
 */
public class SoxsMBeanServerConnection implements MBeanServerConnection {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Maps each local NotificationListener and filter pair to an Integer ID plus its handbacks;
     * the same instance is handed to JmxSosMessageHandler in initiateSession, so the IDs sent by
     * the add and remove calls are the ones incoming notifications are resolved against.
     */
    private ListenerRegistry lr = new ListenerRegistry();

    /**
     * Target of the connection: createSession connects to its host and port, and startJmxHeartbeat
     * uses its host in the heartbeat task name.
     */
    private JMXServiceURL url;

    /**
     * Live BEEP session, null before connect and after close or a failed connect; connect rejects
     * a second call while it is non-null, and transceive refuses to send once it is null or
     * closing.
     */
    private Session session = null;

    /**
     * Receives connection-level events: failed when a BEEP exception hits transceive or a session
     * ends in state 8, closed for any other session end, and notifications lost when an incoming
     * notification has no Integer ID.
     */
    private SoxsConnectorNotificationEmitter emitter;

    private static Log log = LogFactory.getLog(SoxsMBeanServerConnection.class);

    /**
     * Heartbeat task scheduled by connect, or null when the peer lacks the jmxhb profile; close
     * cancels it and then resets the field to null.
     */
    private JMXHeartbeatRunnable heartbeat = null;

    /**
     * Shared by all instances and post-incremented in createConnectionObjectName, so the first
     * name built in this JVM carries connectionNumber=-1, the next one 0, and so on.
     */
    private static int connectionNum = -1;

    /**
     * Heartbeat period in milliseconds, 30 * 1000 = 30000, passed as both timing arguments when
     * the heartbeat task is scheduled.
     */
    private static final long HEARTBEAT_FREQ = 30 * 1000;

    /**
     * Control channel opened in connect; activate is sent on it in connect and deactivate in
     * close.
     */
    private Channel jmxctlch;

    /**
     * Identifies this connection to the server: it is the client value in the establish, activate
     * and deactivate payloads, the MBean the authenticate call targets, and the second argument of
     * the listener-ID commands.
     */
    private ObjectName objname;

    /**
     * Constructs the server connection object
     *
     */
    public SoxsMBeanServerConnection(JMXServiceURL url, SoxsConnectorNotificationEmitter emitter) {
        // Only stores the arguments; nothing touches the network until connect is called.
        this.url = url;
        this.emitter = emitter;
    }

    /**
     * Closes the connection
     *
     */
    public void close() throws BEEPException, IOException {
        if (log.isDebugEnabled()) {
            log.debug("Entering SoxsMBeanServerConnection.close()");
        }
        // The heartbeat is cancelled first so the task stops before the session it uses is
        // deactivated and closed.
        if (heartbeat != null) {
            heartbeat.cancel();
        }
        try {
            // A null session means the connection was never opened, is already closed, or was
            // cleared by a failed connect, so there is nothing to deactivate.
            if (session != null) {
                // Deactivate has to go out while the session is still open; deactivateConnection
                // skips the send on its own if the session is already closed or closing.
                deactivateConnection(jmxctlch); 
                if (log.isTraceEnabled()) log.trace("Connection deactivated");
                session.close();
                if (log.isTraceEnabled()) log.trace("MBeanServerConnection Session closed");
                // Clearing the field makes later transceive calls fail with the already-closed
                // IOException and lets connect be called again.
                session = null;
            } else {
                if (log.isTraceEnabled()) log.trace("Session == null, SoxsMBeanServerConnection already closed");
            }
        } catch (IOException x) {
            if (log.isDebugEnabled()) log.debug("SoxsMBeanServerConnection.close() throwing IOException [" + x.toString()
                    + "]", x);
            // On a checked failure the session is closed, or terminated if that fails, and the
            // field cleared before the exception is rethrown to the caller.
            closeSessionGracefully(session);
            throw x;
        } catch (BEEPException x) {
            if (log.isDebugEnabled()) log.debug("SoxsMBeanServerConnection.close() throwing BEEPException ["
                    + x.toString() + "]");
            closeSessionGracefully(session);
            throw x;
        } catch (RuntimeException re) {
            // A RuntimeException is not passed on: the session is closed or terminated and close
            // returns normally.
            closeSessionGracefully(session);
            return;
        } finally {
            // Runs on every exit path, so the heartbeat field is null after close even when an
            // exception is thrown.
            heartbeat = null;
            if (log.isTraceEnabled()) log.trace("Exiting SoxsMBeanServerConection.close()");
        }
    }

    /**
     * Opens the connection
     * 
     * @param environment
     *            Map containing options for the connection
     * @throws IOException
     * @throws MalformedObjectNameException
     */
    public void connect(Map environment) throws IOException, MalformedObjectNameException {
        if (log.isDebugEnabled()) {
            log.debug("Entering SoxsMBeanServerConnection.connect()");
        }

        // A non-null session means an earlier connect succeeded and close has not run since; a
        // second connect is refused instead of opening another session.
        if (session != null) {
            if (log.isDebugEnabled()) {
                log.debug("connect throwing IOException [Already connected]");
            }
            throw new IOException("Already connected");
        }
        try {
            // Order matters: the session must exist before the jmxctl channel is started with the
            // object name in its establish payload, activation needs that channel, and the
            // heartbeat starts only after activation returned without an error.
            session = initiateSession(environment);
            if (session != null) {
                objname = createConnectionObjectName();
                jmxctlch = startJmxctlChannel(session, objname);
                activateConnection(jmxctlch); 
                // May leave heartbeat null when the peer's greeting did not list the jmxhb
                // profile.
                heartbeat = startJmxHeartbeat(session);
            }
        } catch (BEEPException x) {
            if (log.isDebugEnabled()) {
                log.debug("connect throwing IOException [" + x.toString() + "]", x);
            }
            // BEEP failures are reported as IOException after the partly opened session is closed,
            // so the field is null again and connect can be retried.
            closeSessionGracefully(session);
            throw new IOException(x.toString());
        } catch (IOException x) {
            if (log.isDebugEnabled()) {
                log.debug("connect throwing IOException [" + x.toString() + "]", x);
            }
            closeSessionGracefully(session);
            throw x;
        }
        // Credentials travel as an argument inside the serialized invoke command, so a
        // non-Serializable value is rejected here with an IOException.
        Object credentials = environment.get(JMXConnector.CREDENTIALS);
        if (credentials != null && !(credentials instanceof Serializable)) {
            throw new IOException("Credentials must be serializable");
        }

        if (log.isTraceEnabled()) {
            log.trace("Making remote call to authenticate, MBean: " + objname);
        }
        
        // Authentication is a remote invoke on this connection's own object name: operation
        // authenticate with one argument and the signature java.lang.Object. It goes through
        // transceive, so the session must already be open and activated.
        MBeanServerCommand cmd = MBeanServerCommand.newInvokeCmd(new Object[]{objname, "authenticate", new Object[]{credentials},
                                                                new String[]{Object.class.getName()}});
        MBeanServerResponse response = transceive(cmd);
        // Only an exception in the reply matters; the value returned by authenticate is not used.
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            // A SecurityException thrown by the remote operation is rethrown unchanged so callers
            // can tell rejected credentials from other failures; any other target exception
            // becomes an IOException whose text prefers the cause's message over its own.
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof SecurityException) {
                    throw (SecurityException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Error performing connection authentication", x);
                    throw new IOException("Error performing connection authentication: "
                            + (x.getCause() == null ? x.getMessage() : x.getCause().getMessage()));
                }
            }
            // Reached for exception values not wrapped in InvocationTargetException, such as the
            // JMXProviderException transceive builds from an ERR reply.
            throw new IOException("Error performing connection authentication: " + ex.getMessage());
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting connect");
        }
    }

    /**
     * Generally used within an exception handler to close the given session. If the graceful
     * close fails, the session is terminated.
     * 
     * @param session
     *            the Session to be closed.
     */
    private void closeSessionGracefully(Session session) {
        if (log.isDebugEnabled()) {
            log.debug("Entering closeSessionGracefully");
        }
        if (session != null) {
            // The field is cleared only when it holds this very session, so a session passed in
            // from a local variable never wipes a different live session.
            if (this.session == session) this.session = null;
            try {
                if (log.isTraceEnabled()) log.trace("Gracefully closing session");
                session.close();
                if (log.isTraceEnabled()) log.trace("Session Gracefully closed");
                session = null;
            } catch (RuntimeException e) {
                if (log.isTraceEnabled()) log.trace("Terminating session");
                // A RuntimeException from the graceful close falls back to terminate, with the
                // reason text Graceful close failed.
                session.terminate("Graceful close failed");
                if (log.isTraceEnabled()) log.trace("Session terminated");
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting closeSessionGracefully");
        }
    }

    /**
     * Obtains an objectName for the connection to identify it.
     * 
     * @return objectName for the connection
     */
    public String getConnectionId() {
        // Before connect has built objname this dereferences null and throws NullPointerException.
        return objname.toString();
    }

    /* (non-Javadoc)
     * @see javax.management.MBeanServerConnection#addNotificationListener(javax.management.ObjectName, javax.management.NotificationListener, javax.management.NotificationFilter, java.lang.Object)
     */
    public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) throws InstanceNotFoundException, IOException {
        if (log.isTraceEnabled()) log
                .trace("SoxsMBeanServerConnection call to addNotificationListener(ObjectName,NotificationListener,NotificationFilter,Object)");
        // The listener object itself never crosses the wire: getListenerID finds or registers the
        // listener and filter pair locally and returns its Integer ID, which is sent in its place.
        Integer lid = getListenerID(listener, filter, handback);

        // Arguments are the source MBean, this connection's object name, the filter and the
        // listener ID; JmxSosMessageHandler later reads an Integer handback on incoming
        // notifications and looks the listener up by it.
        MBeanServerCommand cmd = MBeanServerCommand.newAddNonObjNameNotificationListenerCmd(new Object[]{name, objname, filter, lid});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                // The server may report a missing MBean wrapped in MBeanException; that cause is
                // unwrapped, so callers get InstanceNotFoundException in both cases. Any other
                // target exception becomes a JMRuntimeException that keeps only the message.
                if (th instanceof MBeanException && th.getCause() instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)th.getCause();
                } else if (th instanceof InstanceNotFoundException) {
                    InstanceNotFoundException in = (InstanceNotFoundException)th;
                    throw in;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see javax.management.MBeanServerConnection#addNotificationListener(javax.management.ObjectName, javax.management.ObjectName, javax.management.NotificationFilter, java.lang.Object)
     */
    public void addNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter, Object handback)
            throws InstanceNotFoundException, IOException {
        if (log.isTraceEnabled()) log
                .trace("SoxsMBeanServerConnection call to addNotificationListener(ObjectName,ObjectName,NotificationFilter,Object)");
        // Here the listener is itself an MBean named by ObjectName, so name, listener, filter and
        // handback are all placed in the command as given and no local listener ID is involved.
        MBeanServerCommand cmd = MBeanServerCommand.newAddNotificationListenerCmd(new Object[]{name, listener, filter, handback});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                if (th instanceof InstanceNotFoundException) {
                    InstanceNotFoundException in = (InstanceNotFoundException)th;
                    throw in;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.management.MBeanServerConnection#createMBean(java.lang.String, javax.management.ObjectName)
     */
    public ObjectInstance createMBean(String className, ObjectName name) throws ReflectionException,
            InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException,
            IOException {

        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to createMBean(String,ObjectName), className: " + className
                    + " MBean: " + name.getCanonicalName());
        }
        // Result mapping runs in two stages: exceptions wrapped in InvocationTargetException are
        // unwrapped below, and any other exception value is mapped again by createMBeanResult.
        MBeanServerCommand cmd = MBeanServerCommand.newCreateMBeanCmd(new Object[]{className, name});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                // MBeanRegistrationException is a subclass of MBeanException in the JMX API, so it
                // has to be tested before MBeanException or it would surface only as the wider
                // type; the other tests do not overlap.
                if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else if (x instanceof InstanceAlreadyExistsException) {
                    throw (InstanceAlreadyExistsException)x;
                } else if (x instanceof MBeanRegistrationException) {
                    throw (MBeanRegistrationException)x;
                } else if (x instanceof NotCompliantMBeanException) {
                    throw (NotCompliantMBeanException)x;
                } else if (x instanceof MBeanException) {
                    throw (MBeanException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        // On success the response value is the ObjectInstance; an unwrapped exception value, such
        // as the JMXProviderException from an ERR reply, is rethrown there or wrapped in
        // MBeanException.
        return createMBeanResult(response);
    }

    /* (non-Javadoc)
     * @see javax.management.MBeanServerConnection#createMBean(java.lang.String, javax.management.ObjectName, java.lang.Object[], java.lang.String[])
     */
    public ObjectInstance createMBean(String className, ObjectName name, Object[] params, String[] signature)
            throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException,
            NotCompliantMBeanException, IOException {

        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to createMBean(String,ObjectName,Object[],String[]), className: "
                    + className + " MBean: " + name.getCanonicalName());
        }
        // Same as the two-argument form except that constructor arguments and their type signature
        // travel in the command too.
        MBeanServerCommand cmd = MBeanServerCommand.newCreateMBeanCmd(new Object[]{className, name, params, signature});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else if (x instanceof InstanceAlreadyExistsException) {
                    throw (InstanceAlreadyExistsException)x;
                } else if (x instanceof MBeanRegistrationException) {
                    throw (MBeanRegistrationException)x;
                } else if (x instanceof NotCompliantMBeanException) {
                    throw (NotCompliantMBeanException)x;
                } else if (x instanceof MBeanException) {
                    throw (MBeanException)x;
                } else {
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        return createMBeanResult(response);
    }

    /* (non-Javadoc)
     * @see javax.management.MBeanServerConnection#createMBean(java.lang.String, javax.management.ObjectName, javax.management.ObjectName)
     */
    public ObjectInstance createMBean(String className, ObjectName name, ObjectName loader) throws ReflectionException,
            InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException,
            IOException {

        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to createMBean(String,ObjectName,ObjectName), className: "
                    + className + " MBean: " + name.getCanonicalName());
        }
        // Variant that names a class-loader MBean; the exception mapping matches the other
        // createMBean forms.
        MBeanServerCommand cmd = MBeanServerCommand.newCreateMBeanCmd(new Object[]{className, name, loader});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else if (x instanceof InstanceAlreadyExistsException) {
                    throw (InstanceAlreadyExistsException)x;
                } else if (x instanceof MBeanRegistrationException) {
                    throw (MBeanRegistrationException)x;
                } else if (x instanceof NotCompliantMBeanException) {
                    throw (NotCompliantMBeanException)x;
                } else if (x instanceof MBeanException) {
                    throw (MBeanException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        return createMBeanResult(response);
    }

    /* (non-Javadoc)
     * @see javax.management.MBeanServerConnection#createMBean(java.lang.String, javax.management.ObjectName, javax.management.ObjectName, java.lang.Object[], java.lang.String[])
     */
    public ObjectInstance createMBean(String className, ObjectName name, ObjectName loader, Object[] params, String[] signature)
            throws ReflectionException, InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException,
            NotCompliantMBeanException, IOException {

        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to createMBean(String,ObjectName,ObjectName,Object[],String[]), className: "
                    + className + " MBean: " + name.getCanonicalName());
        }
        // Most general form: class loader name plus constructor arguments and signature, all sent
        // in one command.
        MBeanServerCommand cmd = MBeanServerCommand.newCreateMBeanCmd(new Object[]{className, name, loader, params, signature});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else if (x instanceof InstanceAlreadyExistsException) {
                    throw (InstanceAlreadyExistsException)x;
                } else if (x instanceof MBeanRegistrationException) {
                    throw (MBeanRegistrationException)x;
                } else if (x instanceof NotCompliantMBeanException) {
                    throw (NotCompliantMBeanException)x;
                } else if (x instanceof MBeanException) {
                    throw (MBeanException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        return createMBeanResult(response);
    }

    /* (non-Javadoc)
     * @see javax.management.MBeanServerConnection#getAttribute(javax.management.ObjectName, java.lang.String)
     */
    public Object getAttribute(ObjectName name, String attribute) throws MBeanException, AttributeNotFoundException,
            InstanceNotFoundException, ReflectionException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to getAttribute(ObjectName,String), attribute: " + attribute
                    + " MBean: " + name.getCanonicalName());
        }
        MBeanServerCommand cmd = MBeanServerCommand.newGetAttributeCmd(new Object[]{name, attribute});
        MBeanServerResponse response = transceive(cmd);

        // Something is wrong in transceive if response null
        if (response == null) {
            String msg = "Null reply from getAttribute request for attribute: " + attribute + " to remote MBean: "
                    + name;
            if (log.isDebugEnabled())
                log.debug(msg);
            throw new IOException(msg);
        }

        // Remote exceptions arrive as the response value wrapped in InvocationTargetException; the
        // wrapped cause is rethrown as is when it is one of the types this method declares.
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof MBeanException) {
                    throw (MBeanException)x;
                } else if (x instanceof AttributeNotFoundException) {
                    throw (AttributeNotFoundException)x;
                } else if (x instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)x;
                } else if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
            // Any other exception value, such as the JMXProviderException built from an ERR or
            // unexpected reply, surfaces as a JMRuntimeException carrying its message.
            throw new JMRuntimeException(ex.getMessage());
        }
        // The attribute value exactly as deserialized from the reply.
        return response.getValue();
    }

    /**
     * @throws InstanceNotFoundException
     * @throws ReflectionException
     * @throws IOException
     * @see javax.management.MBeanServerConnection#getAttributes(javax.management.ObjectName, java.lang.String[])
     */
    public AttributeList getAttributes(ObjectName name, String[] attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to getAttributes(ObjectName, String[]), MBean: "
                    + name.getCanonicalName());
        }
        // All names go as one array in a single command, so every requested attribute is read in
        // one round trip on one sox channel.
        MBeanServerCommand cmd = MBeanServerCommand.newGetAttributesCmd(new Object[]{name, attributes});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)x;
                } else if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        return (AttributeList)response.getValue();
    }

    public String getDefaultDomain() throws IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to getDefaultDomain");
        }
        // Takes no arguments; the reply value is returned as the domain string.
        MBeanServerCommand cmd = MBeanServerCommand.newGetDefaultDomainCmd(new Object[]{});
        MBeanServerResponse response = transceive(cmd);
        return (String)response.getValue();
    }

    public String[] getDomains() throws IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to getDomains");
        }
        // Domains are not queried from the remote MBeanServer
        return new String[0];
    }

    /**
     * @throws IOException
     * @see javax.management.MBeanServerConnection#getMBeanCount()
     */
    public Integer getMBeanCount() throws IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to getMBeanCount");
        }
        // No arguments; the server's count comes back as an Integer in the reply value.
        MBeanServerCommand cmd = MBeanServerCommand.newGetMBeanCountCmd(new Object[]{});
        MBeanServerResponse response = transceive(cmd);
        return (Integer)response.getValue();
    }

    public MBeanInfo getMBeanInfo(ObjectName name) throws IntrospectionException, InstanceNotFoundException,
            ReflectionException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to getMBeanInfo, MBean: " + name.getCanonicalName());
        }
        // The whole MBeanInfo is built remotely and deserialized here, so each call costs a full
        // round trip and a new sox channel.
        MBeanServerCommand cmd = MBeanServerCommand.newGetMBeanInfoCmd(new Object[]{name});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof IntrospectionException) {
                    throw (IntrospectionException)x;
                } else if (x instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)x;
                } else if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        return (MBeanInfo)response.getValue();
    }

    public ObjectInstance getObjectInstance(ObjectName name) throws InstanceNotFoundException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to getObjectInstance MBean: " + name.getCanonicalName());
        }
        // Only InstanceNotFoundException is declared, so any other wrapped exception becomes a
        // JMRuntimeException.
        MBeanServerCommand cmd = MBeanServerCommand.newGetObjectInstanceCmd(new Object[]{name});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        return (ObjectInstance)response.getValue();
    }

    public Object invoke(ObjectName name, String method, Object[] params, String[] signature)
            throws InstanceNotFoundException, MBeanException, ReflectionException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to invoke on method: " + method + " MBean: "
                    + name.getCanonicalName());
        }
        // Parameters and signature are sent as given; a failure of the remote call comes back
        // wrapped in InvocationTargetException and is unwrapped below.
        MBeanServerCommand cmd = MBeanServerCommand.newInvokeCmd(new Object[]{name, method, params, signature});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)x;
                } else if (x instanceof MBeanException) {
                    throw (MBeanException)x;
                } else if (x instanceof ReflectionException) {
                    throw (ReflectionException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
            // Exception values that are not wrapped, such as those from an ERR reply, become
            // JMRuntimeException, as in getAttribute.
            throw new JMRuntimeException(ex.getMessage());
        }
        return response.getValue();
    }

    public boolean isInstanceOf(ObjectName name, String className) throws InstanceNotFoundException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to isInstanceOf, class: " + className + " MBean: "
                    + name.getCanonicalName());
        }

        MBeanServerCommand cmd = MBeanServerCommand.newIsInstanceOfCmd(new Object[]{name, className});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception ex = (Exception)response.getValue();
            if (ex instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)ex);
                Throwable x = e.getTargetException();
                if (x instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)x;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", x);
                    throw new JMRuntimeException(x.getMessage());
                }
            }
        }
        // The server answers with a Boolean that is unboxed here.
        return ((Boolean)response.getValue()).booleanValue();
    }

    public boolean isRegistered(ObjectName name) throws IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to isRegistered, MBean: " + name.getCanonicalName());
        }
        MBeanServerCommand cmd = MBeanServerCommand.newIsRegisteredCmd(new Object[]{name});
        // The reply value is taken as a Boolean and unboxed, with no exception branch.
        return ((Boolean)transceive(cmd).getValue()).booleanValue();
    }

    public Set queryMBeans(ObjectName name, QueryExp query) throws IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to queryMBeans");
        }
        // Name pattern and query expression are both sent; the matching set is evaluated remotely
        // and returned as deserialized.
        MBeanServerCommand cmd = MBeanServerCommand.newQueryMBeansCmd(new Object[]{name, query});
        return (Set)transceive(cmd).getValue();
    }

    public Set queryNames(ObjectName name, QueryExp query) throws IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to queryNames");
        }
        // Same as queryMBeans, but the set returned by the server holds object names.
        MBeanServerCommand cmd = MBeanServerCommand.newQueryNamesCmd(new Object[]{name, query});
        return (Set)transceive(cmd).getValue();
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener) throws InstanceNotFoundException,
            ListenerNotFoundException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to removeNotificationListener(ObjectName, ObjectName)");
        }
        // Only the two names are sent; the listener is an MBean, so no local listener ID is looked
        // up.
        MBeanServerCommand cmd = MBeanServerCommand.newRemoveNotificationListenerCmd(new Object[]{name,
                listener});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                if (th instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)th;
                } else if (th instanceof ListenerNotFoundException) {
                    throw (ListenerNotFoundException)th;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }
        }
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener)
            throws InstanceNotFoundException, ListenerNotFoundException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to removeNotificationListener(ObjectName, NotificationListener)",
                    new Exception());
        }
        // The listener is looked up with a null filter through getListenerID, which registers the
        // pair with a placeholder handback when it is not found.
        Integer lid = getListenerID(listener, null, null); 
        // Same argument layout as the add command, with the filter slot set to null.
        MBeanServerCommand cmd = MBeanServerCommand.newRemoveNonObjNameNotificationListenerCmd(new Object[]{name, objname, null, lid});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                if (th instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)th;
                } else if (th instanceof ListenerNotFoundException) {
                    throw (ListenerNotFoundException)th;
                } else if (th instanceof MBeanException) {
                    MBeanException mbe = (MBeanException)th;
                    Throwable cause = mbe.getCause();
                    if (cause instanceof ListenerNotFoundException) {
                        throw (ListenerNotFoundException)cause;
                    } else if (cause instanceof InstanceNotFoundException) {
                        throw (InstanceNotFoundException)cause;
                    } else {
                        throw new JMRuntimeException(cause.getMessage());
                    }
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }
        }
    }

    public void removeNotificationListener(ObjectName name, ObjectName listener, NotificationFilter filter, Object handback)
            throws InstanceNotFoundException, ListenerNotFoundException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to removeNotificationListener(ObjectName, ObjectName,NotificationFilter,Object)");
        }

        // Sends the listener name together with the exact filter and handback given, so that one
        // registration can be matched.
        MBeanServerCommand cmd = MBeanServerCommand.newRemoveNotificationListenerCmd(new Object[]{name, listener, filter, handback});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                if (th instanceof InstanceNotFoundException) {
                    InstanceNotFoundException in = (InstanceNotFoundException)th;
                    throw in;
                } else if (th instanceof ListenerNotFoundException) {
                    ListenerNotFoundException ln = (ListenerNotFoundException)th;
                    throw ln;
                }
            }
        }
    }

    public void removeNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback)
            throws InstanceNotFoundException, ListenerNotFoundException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to removeNotificationListener(ObjectName, NotificationListener,NotificationFilter,Object)");
        }

        // getListenerID returns null only when the pair was unknown and registering it threw, so
        // that case fails with ListenerNotFoundException before any remote call; a pair that was
        // never added gets registered here and is then sent.
        Integer lid = getListenerID(listener, filter, handback);
        if (lid == null) throw new ListenerNotFoundException();
        MBeanServerCommand cmd = MBeanServerCommand.newRemoveNonObjNameNotificationListenerCmd(new Object[]{name, objname, filter, lid});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                if (th instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)th;
                } else if (th instanceof ListenerNotFoundException) {
                    throw (ListenerNotFoundException)th;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }
        }
    }

    public void setAttribute(ObjectName name, Attribute attribute) throws InstanceNotFoundException,
            AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to setAttribute, attribute: " + attribute.getName() + " MBean: "
                    + name.getCanonicalName());
        }
        // The Attribute object carries both the name and the new value, so the whole object goes
        // into the command.
        MBeanServerCommand cmd = MBeanServerCommand.newSetAttributeCmd(new Object[]{name, attribute});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                // Each declared exception type is rethrown as received; none of the tested types
                // is a subclass of another, so the order of the tests does not change the outcome.
                if (th instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)th;
                } else if (th instanceof AttributeNotFoundException) {
                    throw (AttributeNotFoundException)th;
                } else if (th instanceof InvalidAttributeValueException) {
                    throw (InvalidAttributeValueException)th;
                } else if (th instanceof ReflectionException) {
                    throw (ReflectionException)th;
                } else if (th instanceof MBeanException) {
                    throw (MBeanException)th;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }
        }

    }

    public AttributeList setAttributes(ObjectName name, AttributeList attributes) throws InstanceNotFoundException,
            ReflectionException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to setAttributes(ObjectName,AttributeList)");
        }
        // The AttributeList to apply goes in one command; the list carried by the reply is
        // returned.
        MBeanServerCommand cmd = MBeanServerCommand.newSetAttributesCmd(new Object[]{name, attributes});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            if (response.getValue() instanceof InvocationTargetException) {
                InvocationTargetException e = ((InvocationTargetException)response.getValue());
                Throwable th = e.getTargetException();
                if (th instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)th;
                } else if (th instanceof ReflectionException) {
                    throw (ReflectionException)th;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }
        }
        return (AttributeList)response.getValue();
    }

    public void unregisterMBean(ObjectName name) throws InstanceNotFoundException, MBeanRegistrationException, IOException {
        if (log.isTraceEnabled()) {
            log.trace("SoxsMBeanServerConnection call to unregisterMBean(ObjectName)");
        }
        MBeanServerCommand cmd = MBeanServerCommand.newUnregisterMBeanCmd(new Object[]{name});
        MBeanServerResponse response = transceive(cmd);
        if (response.isException()) {
            Exception x = (Exception)response.getValue();
            if (x instanceof InvocationTargetException) {
                InvocationTargetException e = (InvocationTargetException)x;
                Throwable th = e.getTargetException();
                if (th instanceof InstanceNotFoundException) {
                    throw (InstanceNotFoundException)th;
                } else if (th instanceof MBeanRegistrationException) {
                    throw (MBeanRegistrationException)th;
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Exception received from server", th);
                    throw new JMRuntimeException(th.getMessage());
                }
            }

        }
    }

    /**
     * Second-stage mapping for createMBean: handles exception values that were not wrapped in
     * InvocationTargetException, rethrowing the known JMX types and wrapping anything else in
     * MBeanException.
     */
    private ObjectInstance createMBeanResult(MBeanServerResponse result) throws ReflectionException,
            InstanceAlreadyExistsException, MBeanRegistrationException, MBeanException, NotCompliantMBeanException {
        if (result.isException()) {
            Exception x = (Exception)result.getValue();
            if (x instanceof ReflectionException) {
                throw (ReflectionException)x;
            } else if (x instanceof InstanceAlreadyExistsException) {
                throw (InstanceAlreadyExistsException)x;
            } else if (x instanceof MBeanRegistrationException) {
                throw (MBeanRegistrationException)x;
            } else if (x instanceof MBeanException) {
                throw (MBeanException)x;
            } else if (x instanceof NotCompliantMBeanException) {
                throw (NotCompliantMBeanException)x;
            } else {
                // Example: an ERR reply yields a JMXProviderException value, which matches none of
                // the tests, so it surfaces as an MBeanException with that exception inside.
                throw new MBeanException(x);
            }
        }
        return (ObjectInstance)result.getValue();
    }

    /**
     * Sends an activate message naming this connection on the jmxctl channel and reads the
     * replies; an ERR reply, or any reply that is neither ERR nor ANS, makes connect fail with an
     * IOException.
     */
    private void activateConnection(Channel ch) throws IOException, BEEPException {
        if (log.isTraceEnabled()) {
            log.trace("Entering activateConnection");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<activate client='" + objname + "'/>");
        StringOutputDataStream ods = new StringOutputDataStream(sb.toString());
        ods.setComplete();
        if (log.isDebugEnabled()) {
            log.debug("sending activation message [" + sb.toString() + "]");
        }
        Reply rpy = new Reply();
        ch.sendMSG(ods, rpy);
        Message nr;
        try {
            // ANS replies are logged and skipped; the loop ends when the channel closes, when
            // getNextReply returns null, or when it throws NoSuchElementException, which the empty
            // catch below absorbs.
            while (!ch.isClosed() && (nr = rpy.getNextReply()) != null) {
                switch (nr.getMessageType()) {
                case 3: // ERR
                    String payload = getMessagePayload(nr);
                    if (log.isDebugEnabled()) {
                        log.debug("Received an ERR response [" + payload + "]");
                    }
                    // The ERR payload text goes into the exception message so the caller sees the
                    // server's reason.
                    throw new IOException("Activation failure [" + payload + "]");
                case 4: // ANS
                    if (log.isDebugEnabled()) {
                        log.debug("Received a ANS message [" + getMessagePayload(nr) + "]");
                    }
                    break;
                default:
                    if (log.isDebugEnabled()) {
                        log.debug("Received an unexpected response type: " + nr.getMessageType());
                    }
                    throw new IOException("Unexpected BEEP message type " + nr.getMessageType());
                }
            }
        } catch (NoSuchElementException x) {
        }
        if (log.isTraceEnabled()) {
            log.trace("Exiting activateConnection");
        }
    }

    /**
     * Tells the server this connection is going away. It sends without reading any reply, and a
     * BEEP failure during the send is logged and absorbed, so close goes on to close the session.
     */
    private void deactivateConnection(Channel jmxctl) throws IOException, BEEPException {
        if (log.isTraceEnabled()) log.trace("Entering deactivateConnection");
        if (session != null && !session.isClosedOrClosing()) {
            // check for session closing eliminates exception deactivating
            // on a closed connection
            StringBuffer sb = new StringBuffer();
            sb.append("<deactivate client='" + objname + "'/>");
            StringOutputDataStream ods = new StringOutputDataStream(sb.toString());
            ods.setComplete();
            try {
                if (log.isDebugEnabled()) {
                    log.debug("sending deactivation message [" + sb.toString() + "]");
                }
                Reply rpy = new Reply();
                jmxctl.sendMSG(ods, rpy);
                if (log.isTraceEnabled()) log.trace("deactivate message sent");
            } catch (BEEPException e) {
                if (log.isDebugEnabled()) log.debug("Caught BEEPException in MBeanServerConnection.deactivateConnection");
            }
            // The reply is not checked.
        }
        if (log.isTraceEnabled()) log.trace("Exiting SoxsMBeanServerConnection.deactivateConnection()");
    }

    /**
     * Returns null when the peer's greeting did not list the jmxhb profile, so heartbeats are
     * optional and close has to test for null before cancelling.
     */
    private JMXHeartbeatRunnable startJmxHeartbeat(Session session) throws BEEPException {
        JMXHeartbeatRunnable runnable = null;
        List profiles = Arrays.asList(session.getPeerSupportedProfiles());
        if (profiles.contains("http://iana.org/beep/transient/jmxhb")) {
            if (log.isDebugEnabled()) log.debug("Remote supports JMX Heartbeat Protocol");
            // Thread name is JMXHeartbeat, followed by a dash and the host when a URL is known;
            // for host alpha it becomes JMXHeartbeat-alpha.
            StringBuffer threadName = new StringBuffer("JMXHeartbeat");
            if (url != null) {
                threadName.append('-').append(url.getHost());
            }
            runnable = new JMXHeartbeatRunnable(threadName.toString(), session);
            // Both timing arguments are HEARTBEAT_FREQ, 30000 ms; the task stays on the shared
            // scheduler until close cancels it.
            RMATaskScheduler.getInstance().schedule(runnable, HEARTBEAT_FREQ, HEARTBEAT_FREQ);
        }
        return runnable;
    }

    /**
     * Returns this SoxsMBeanServerConnection's JMXHeartbeatRunnable.
     * 
     * @return the JMXHeartbeatRunnable handling heartbeats for this connection
     */
    protected JMXHeartbeatRunnable getHeartbeatRunnable() {
        return heartbeat;
    }

    /**
     * Builds the connection name from the local host name, the current time in milliseconds and
     * the static counter. Example: host alpha, time 1000, first call in the JVM gives
     * soxs_connections:host=alpha,connectionTime=1000,connectionNumber=-1.
     */
    private ObjectName createConnectionObjectName() throws MalformedObjectNameException {
        String hn = "localhost";
        try {
            hn = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException x) {
            // Fall back to "localhost"
            if (log.isDebugEnabled()) {
                log.debug("Can't get the local hostname to construct a service: URL", x);
            }
        }
        // Keys are appended in the order host, connectionTime, connectionNumber; the canonical
        // form used in the establish payload sorts them differently.
        StringBuffer oname = new StringBuffer();
        oname.append("soxs_connections:");
        oname.append("host=");
        oname.append(hn);
        oname.append(",connectionTime=");
        oname.append(System.currentTimeMillis());
        oname.append(",connectionNumber=");
        oname.append(connectionNum++);
        return new ObjectName(oname.toString());
    }

    /**
     * Returns the ID for a listener and filter pair, registering the pair on first use. A handback
     * is recorded only when the pair is registered here, and null comes back only if registration
     * throws ListenerRegistryException.
     */
    private Integer getListenerID(NotificationListener listener, NotificationFilter filter, Object handback) {
        // The lookup uses listener and filter only; the handback plays no part in finding an
        // existing ID.
        Integer lid = lr.findListener(listener, filter);
        if (lid == null) {
            try {
                lid = lr.registerListener(listener, filter);
                // A null handback is stored as a fresh placeholder Object, so deliverNotification
                // later passes that object, not null, to the listener's handleNotification.
                if (handback == null) {
                    lr.addHandback(lid, new Object()); // Placeholder handback for a null handback
                } else {
                    lr.addHandback(lid, handback);
                }
            } catch (ListenerRegistryException x) {
                if (log.isDebugEnabled()) {
                    log.debug("Problem registering (" + listener + "," + filter + ")", x);
                }
            }
        }
        return lid;
    }

    /**
     * Reads the message body to the end of the stream and turns each byte into one char, so only
     * single-byte characters come through unchanged.
     */
    private String getMessagePayload(Message msg) throws IOException {
        InputDataStream ids = msg.getInputStream();
        StringBuffer sb = new StringBuffer();
        int ch;
        while ((ch = ids.read()) != -1)
            sb.append((char)ch);
        return sb.toString();
    }

    /**
     * Builds the profile registry for a new client session and opens the session through
     * createSession; on a BEEP or I/O failure the session is closed before the exception is
     * rethrown.
     */
    private Session initiateSession(Map environment) throws BEEPException, IOException {
        Session result = null;
        try {
            // The sos handler is given the shared listener registry, so notifications arriving on
            // sos channels reach the listeners registered through this connection.
            SosProfile sosp = new SosProfile(new JmxSosMessageHandler(lr));
            // Create a profile registry and add supported profiles
            ProfileRegistry pr = new ProfileRegistry();
            // Registers start-channel listeners for the sos and jmxhb profiles, so channels the
            // server starts on this session with those profiles are handled by them.
            pr.addStartChannelListener("http://iana.org/beep/transient/sos", 
                    sosp.init("http://iana.org/beep/transient/sos", new Properties()), null);

            // The same sos profile object and a heartbeat channel listener are passed below as the
            // session's initial channel listeners.
            pr.addStartChannelListener("http://iana.org/beep/transient/jmxhb", new JMXHBStartChannelListener(), null);

            // Channel listeners for the new session
            ChannelListener[] initChannelListeners = new ChannelListener[]{sosp, new JMXHeartbeatChannelListener()};

            // Make a TCP connection to the server using the above registry.
            result = createSession(pr, environment, initChannelListeners);
            return result;
        } catch (BEEPException e) {
            closeSessionGracefully(result);
            throw e;
        } catch (IOException e) {
            closeSessionGracefully(result);
            throw e;
        }
    }

    /**
     * Opens the TCP connection and BEEP session to the URL's host and port, then blocks until the
     * greeting exchange has completed.
     */
    private Session createSession(ProfileRegistry pr, Map environment, ChannelListener[] initChannelListeners) throws IOException,
            BEEPException, IOException {
        Session result = null;

        GreetingListener gl = new GreetingListener(); //To wait for greeting
        SessionListener[] initSessionListeners = {gl};

        // When the environment holds an RMIClientSocketFactory under this key, the socket comes
        // from that factory; a value of any other type is ignored and the direct host and port
        // path below is used.
        if (environment.containsKey("mx4j.remote.soxs.client.socketFactory")) {
            Object obj = environment.get("mx4j.remote.soxs.client.socketFactory");
            if (obj instanceof RMIClientSocketFactory) {
                RMIClientSocketFactory socketFactory = (RMIClientSocketFactory)obj;
                // The factory's socket is created for the same host and port as the URL and handed
                // to the session creator instead of a direct connect.
                Socket s = socketFactory.createSocket(url.getHost(), url.getPort());
                result = TCPSessionCreator.initiate(s, pr, initSessionListeners, initChannelListeners);
            }
        }

        // Reached when no factory entry is present, when its value is not an
        // RMIClientSocketFactory, or when the factory path produced no session.
        if (result == null)
            result = TCPSessionCreator.initiate(url.getHost(), url.getPort(), pr, initSessionListeners, initChannelListeners);

        try {
            // waitForGreeting has no time limit; it returns once the greeting arrives or the
            // peer's profiles are known.
            gl.waitForGreeting(result);
        } catch (InterruptedException e) {
            // After an interrupt the wait stops; the session is still returned if the peer's
            // profiles have arrived, otherwise the greeting counts as failed.
            if (result.getPeerSupportedProfiles() == null) {
                throw new IOException("BEEP greeting exchange failed");
            }
        }
        return result;
    }

    /**
     * Serializes the command with Java object serialization into a complete byte stream ready to
     * send as one MSG on a sox channel.
     */
    private ByteOutputDataStream serializeMBeanServerCommand(MBeanServerCommand cmd) throws IOException {
        ByteOutputDataStream result = null;

        ObjectOutputStream oos = null;
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(os);
            oos.writeObject(cmd);
            // Closing the ObjectOutputStream flushes its buffered data into the byte array, so it
            // must come before toByteArray or the bytes would be cut short.
            oos.close();
            result = new ByteOutputDataStream(os.toByteArray());
            result.setComplete();
            os.close();
        } finally {
            // The finally block closes the streams again, so an exception from writeObject still
            // releases them.
            if (oos != null)
                oos.close();
            if (os != null)
                os.close();
        }
        return result;
    }

    /**
     * Starts the jmxctl control channel only when the peer's greeting listed that profile,
     * otherwise fails with IOException; any failure while starting it is logged at warn level and
     * rethrown as IOException.
     */
    private Channel startJmxctlChannel(Session session, ObjectName objname) throws IOException {
        String[] profiles = session.getPeerSupportedProfiles();
        if (profiles != null && Arrays.asList(profiles).contains("http://iana.org/beep/transient/jmxctl")) {
            Channel result = null;
            try {
                // The establish payload uses the canonical name, whose keys JMX sorts, for example
                // soxs_connections:connectionNumber=-1,connectionTime=1000,host=alpha.
                String payload = "<establish client='" + objname.getCanonicalName() + "'/>";
                // Incoming MSGs on this channel go to a listener that ignores them; the channel
                // carries only the activate and deactivate requests this class sends.
                result = this.session.startChannel("http://iana.org/beep/transient/jmxctl", false, payload, "localhost", 
                        new MessageListener() {
		            public void receiveMSG(Message m) {
		            	// Messages on this channel are ignored.
		            }
                        } , 3);

                return result;
            } catch (Exception x) {
                if (log.isWarnEnabled()) log.warn(x.getMessage(), x);
                throw new IOException(x.toString());
            }
        } else {
            throw new IOException("Peer doesn't support profile: http://iana.org/beep/transient/jmxctl");
        }
    }

    /**
     * Opens a fresh sox channel for a single request; the profile check mirrors
     * startJmxctlChannel, with BEEP and runtime failures turned into IOException.
     */
    private Channel startSoxChannel(Session session) throws IOException {
        String[] profiles = session.getPeerSupportedProfiles();
        if (profiles != null && Arrays.asList(profiles).contains("http://iana.org/beep/transient/sox")) {
            Channel result = null;
            try {
                result = this.session.startChannel("http://iana.org/beep/transient/sox");
                return result;
            } catch (com.ibm.beeplite.BEEPException be) {
                throw new IOException(be.toString());
            } catch (RuntimeException x) {
                if (log.isWarnEnabled()) {
                    log.warn("RuntimeException starting Sox Channel", x);
                }
                throw new IOException(x.toString());
            }
        } else {
            throw new IOException("Peer doesn't support profile: http://iana.org/beep/transient/sox");
        }
    }

    /**
     * Request path for each MBeanServer command: serialize it, open a sox channel, send it as one
     * MSG, wait for the first reply, turn that into an MBeanServerResponse, and close the channel.
     * Server-side errors come back inside the response; only transport failures are thrown as
     * IOException.
     */
    private MBeanServerResponse transceive(MBeanServerCommand cmd) throws IOException {
        // A closed or closing session is rejected at once with IOException, so calls after close
        // or after a failed connect never reach the network.
        if (session != null && !session.isClosedOrClosing()) {
            // Serialization happens before the channel is started, so a command that cannot be
            // serialized fails without opening a channel.
            ByteOutputDataStream ods = serializeMBeanServerCommand(cmd);
            // Each request gets its own channel, closed in the finally block below; a failure
            // starting it is thrown outside the try, so it sends no connection-failed
            // notification.
            Channel soxch = startSoxChannel(session);
            MBeanServerResponse response = null;
            ObjectInputStream ois = null;
            try {
                if (log.isDebugEnabled()) {
                    log.debug("Sending MBeanServerCommand: " + cmd.toString());
                }
                Reply rpy = new Reply();
                soxch.sendMSG(ods, rpy);
                if (log.isDebugEnabled()) {
                    log.debug("Waiting for MBeanServer response");
                }
                // Only the first reply is read; a null reply becomes an IOException that the
                // general catch below rewraps, giving the message java.io.IOException: Remote
                // request interrupted or aborted.
                Message nr = rpy.getNextReply();
                if (nr == null) {
                    throw new IOException("Remote request interrupted or aborted");
                }
                InputStream is = nr.getInputStream();
                // The object stream is opened before the reply type is examined, so every reply
                // body, ERR included, has to begin with a serialization stream header.
                ois = new ObjectInputStream(is);
                switch (nr.getMessageType()) {
                // A positive reply carries the serialized MBeanServerResponse, which can itself
                // hold a server-side exception for the caller to unwrap.
                case 2: // RPY
                    if (log.isDebugEnabled()) {
                        log.debug("Received a MSG response");
                    }
                    response = (MBeanServerResponse)ois.readObject();
                    break;
                case 3: // ERR
                    if (log.isDebugEnabled()) {
                        log.debug("Received an ERR response");
                    }
                    // An ERR body is read as a single modified-UTF string and becomes a
                    // JMXProviderException inside the response, which callers see as an exception
                    // value not wrapped in InvocationTargetException.
                    String err = ois.readUTF();
                    JMXProviderException errx = new JMXProviderException(err);
                    response = new MBeanServerResponse(errx);
                    break;
                // Unexpected reply types are likewise returned as a response holding a
                // JMXProviderException instead of being thrown.
                default:
                    if (log.isDebugEnabled()) {
                        log.debug("Received an unexpected response type: " + nr.getMessageType());
                    }
                    JMXProviderException defx = new JMXProviderException("Unexpected BEEP message type "
                            + nr.getMessageType());
                    response = new MBeanServerResponse(defx);
                }
            } catch (com.ibm.beeplite.BEEPException be) {
                // A BEEP failure here counts as losing the connection: the emitter sends a
                // connection-failed notification before the IOException is thrown.
                emitter.sendConnectionFailedNotification();
                if (log.isDebugEnabled()) {
                    log.debug("tranceive throwing: " + be.toString(), be);
                }
                throw new IOException(be.toString());
            } catch (Exception x) {
                if (log.isDebugEnabled()) {
                    log.debug("tranceive throwing: " + x.toString(), x);
                }
                // Any other failure, including ClassNotFoundException while reading the response
                // and the null-reply IOException above, is rewrapped as IOException whose message
                // is the original's toString; the original is not attached as cause.
                throw new IOException(x.toString());
            } finally {
                if (ois != null) {
                    ois.close();
                }
                if (soxch != null) {
                    try {
                        soxch.close();
                    } catch (RuntimeException e) {
                        //Ok, if session or connection is closed
                    }
                }
            }
            if (log.isDebugEnabled()) {
                log.debug("tranceive returning: " + response.toString());
            }
            return response;
        } else {
            throw new IOException("MBeanServerConnection already closed");
        }
    }

    /**
     * MessageHandler which extends the SosProfile MessageHandler so that 
     * when an SoxsNotification is received it can be directed toward the right 
     * NotificationListener.
     *
     */
    private class JmxSosMessageHandler extends SosMessageHandler {
        /**
         * Same registry instance as the outer field, passed in from initiateSession.
         */
        private final ListenerRegistry lr;

        public JmxSosMessageHandler(ListenerRegistry lr) {
            this.lr = lr;
        }

        /**
         * Called by the sos profile for each object it receives; routes the notification to the
         * local listener through the Integer ID carried in its handback field.
         */
        public void handleObject(Object obj) throws AbortChannelException {
            if (log.isTraceEnabled()) log.trace("JmxSosMessageHandler.handleObject");
            // An object of any other type makes this cast throw ClassCastException.
            SoxsNotification n = (SoxsNotification)obj;
            Object hb = n.handback;
            if (hb instanceof Integer) {
                deliverNotification(((Integer)hb), n.notification);
            } else { // No listener ID: the notification cannot be delivered
                if (log.isDebugEnabled()) {
                    log.debug("Received a notification without a listener ID");
                }
                // Without an ID the notification is dropped and the emitter reports lost
                // notifications instead.
                emitter.sendConnectionNotifsLostNotification();
            }
        }

        /**
         * Calls the listener once for each handback stored under the ID, passing each in turn;
         * with two handbacks stored the same notification is delivered twice. A null handback was
         * stored as a placeholder Object, so the listener receives that object.
         */
        private void deliverNotification(Integer lid, Notification notification) {
            NotificationListener l = lr.getListener(lid);
            List hbl = lr.getHandbacks(lid);
            Iterator i = hbl.iterator();
            while (i.hasNext()) {
                if (log.isTraceEnabled()) {
                    log.trace("Delivering notification [" + notification.toString() + "] to listener: " + l);
                }
                // An exception from the listener leaves this loop and stops delivery to the
                // remaining handbacks.
                l.handleNotification(notification, i.next());
                if (log.isTraceEnabled()) {
                    log.trace("Notification delivered");
                }
            }
        }
    }

    /**
     * Session listener created for each new session: it lets createSession block until the BEEP
     * greeting arrives and later turns the session's closing into connection notifications on the
     * emitter.
     */
    private class GreetingListener implements SessionListener {

        /**
         * Written in greetingReceived and read in waitForGreeting, both under this object's
         * monitor.
         */
        private boolean gotGreeting = false;

        /**
         * notify wakes the thread blocked in waitForGreeting; since that thread also rechecks
         * every 100 ms, a missed notify only delays it.
         */
        public synchronized void greetingReceived(Session s) {
            gotGreeting = true;
            notify();
        }

        public void sessionClosed(Session s) {
            if (log.isDebugEnabled()) {
                log.debug("Session closed from host: " + s.getServerName() + " state: " + s.getSessionState());
            }
            // State 8 is reported to the emitter as a connection failure and any other state as a
            // normal close.
            if (s.getSessionState() == 8) {
                emitter.sendConnectionFailedNotification();
            } else {
                emitter.sendConnectionClosedNotification();
            }
        }

        /**
         * Accepts the server name only when it is non-null and InetAddress.getByName can resolve
         * it; the resolved address itself is discarded.
         */
        public boolean confirmServerName(String serverName) {
            if (serverName == null) {
                return false;
            }
            try {
                InetAddress.getByName(serverName);
            } catch (UnknownHostException e) {
                return false;
            }
            return true;
        }

        public void tuningReset(Session plain, Session tuned) {
        }

        /**
         * Loops until the greeting flag is set or the session reports the peer's profiles;
         * wait(100) releases the monitor and rechecks every 100 ms, with no overall time limit.
         */
        public synchronized void waitForGreeting(Session session) throws InterruptedException {
            while (!gotGreeting && session.getPeerSupportedProfiles() == null)
                wait(100);
        }
    }  
}
