package com.ibm.retail.di.service.mom.jms;

import com.ibm.mq.MQException;
import com.ibm.mq.jms.MQQueueConnectionFactory;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;

import javax.jms.QueueConnectionFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Interface to JMS providers for WebSphere MQ versions 5.
 * <p>
 * A typical client connection looks like:
 * <p>
 * 
 * <code>
 *  # qm properties
 *  queue.manager[mq.default]=ers
 *
 *  # jms connection factory
 *  jms.interface[local://jms/mq.default]=JmsMqInterface 
 *
 *  jms.connection[mq.default].bindings=false
 *  jms.connection[mq.default].channel=JAVA.CONNECTION
 *  jms.connection[mq.default].hostname=&lt;host name&gt;
 *  jms.connection[mq.default].port=1414       (optional)  
 *  jms.connection[mq.default].request.queue=JavaRequestQueue
 *  jms.connection[mq.default].reply.queue=JavaReplyQueue
 * </code>
 *  
 * <p>
 * 
 *  Note, if you are using a client connection and you do not specify
 *  a value for the port, then a value of 1414 will be used.  
 *  <p>
 *  
 *  If you want to use local bindings (including local transactions),
 *  you only need to set the use bindings property to <code>true</code>:
 *  <p>
 *  <pre>
 *    jms.connection[mq.default].bindings=true
 *  </pre>
 *  <p>  
 *  
 * @see JmsInterface
 */
public class JmsMqInterface extends JmsInterface {
    static String COPYRIGHT = "\n\n(C) Copyright Acme Software 2002.\n\n";

    /** logger used for this class */
    static Log logger = LogFactory.getLog( JmsMqInterface.class );
            			
    private String hostName; // jms host name
    private int port; // jms port number
    private String channel; // jms channel name    

    private boolean useBindings;

    private final static String JMS_INTERFACE_BINDINGS_PROPERTY = "bindings";
    private final static String JMS_INTERFACE_CHANNEL_PROPERTY = "channel";
    private final static String JMS_INTERFACE_PORT_PROPERTY = "port";
    private final static String JMS_INTERFACE_HOSTNAME_PROPERTY = "hostname";

    static {
        // Suppress MQ exception logging
        MQException.log = null;
    }

    // ===================================================
    /**
     * creates the interface for the given context envelope and jms profile id.
     */
    public JmsMqInterface( ContextEnvelope aContextEnvelope, String aJmsProfileId ) throws Exception {
        super( aContextEnvelope, aJmsProfileId );
        logger.info( "JMS: MQSeries classes for Java V5.2.0" );
    }

    // ------------------------------------------------------------------------
    /**
     * creates a QueueConnectionFactory depending upon local/bindings and/or
     * client JMS connections.
     * 
     * @return QueueConnectionFactory
     */

    protected QueueConnectionFactory getConnectionFactory() throws Exception {
        // A new factory is built on every call, so settings read by init() apply only to factories
        // created after init() has run.
        MQQueueConnectionFactory mqFactory = new MQQueueConnectionFactory();        
        mqFactory.setQueueManager( getQueueManagerName() );
        // Host, channel and port are applied only for client transport; with bindings they stay
        // unset and init() never looks them up.
        if ( !useBindings() ) {
            // client transport over TCP/IP
            mqFactory.setTransportType( 1 );
            mqFactory.setChannel( getChannel() );
            mqFactory.setPort( getPort() );
            mqFactory.setHostName( getHostName() );
        } else {
            // local bindings transport
            mqFactory.setTransportType( 0 );
        }
        return mqFactory;
    }

    // ------------------------------------------------------------------------
    /**
     * initialize this interface with lookups from distribution context both
     * this interface and super classes.
     */
    protected void init() throws Exception {
        
        // get bindings property
        String ctxValue = NamingTools.lookupByProfile( getContext(), getContextPrefix(), 
                getBindingsProperty(), getProfileId(), Context.OPTIONAL );
        // Bindings default to off, so a missing property or any value other than "true" (case
        // ignored by Boolean.valueOf) selects a client connection.
        setUseBindings( false );
        if ( ctxValue != null ) {
            // override default parameter value
            if ( Boolean.valueOf( ctxValue ).booleanValue() ) {
                setUseBindings( true );
                if ( logger.isDebugEnabled() ) 
                    logger.debug( "jms: starting bindings connection [" + getProfileId() + ":" + 
                        getQueueManagerName() + "]" );
            }
        }
        
        // Host name and channel are required only in client mode; a lookup with Context.REQUIRED
        // is expected to fail here when they are absent.
        if ( !useBindings() ) {
            // get hostname property
            setHostName( NamingTools.lookupByProfile( getContext(), getContextPrefix(), 
                    getHostNameProperty(), getProfileId(), Context.REQUIRED ) );

            // get channel property
            setChannel( NamingTools.lookupByProfile( getContext(), getContextPrefix(), 
                    getChannelProperty(), getProfileId(), Context.REQUIRED ) );

            // get port property               
            ctxValue = NamingTools.lookupByProfile( getContext(), getContextPrefix(), 
                    getPortProperty(), getProfileId(), Context.OPTIONAL );
            // 1414 is the default port used when no port property is configured, as the class
            // comment states.
            setPort( 1414 );
            if ( ctxValue != null ) {
                // override default parameter value
                int port = Integer.parseInt( ctxValue );
                setPort( port );
            }
            if ( logger.isDebugEnabled() ) 
                logger.debug( "jms: starting client connection [" + getProfileId() + ": " + getHostName() + 
                    "/" + getChannel() + "/" + getPort() + "]" );
        }
        
        // Subclass settings are read before super.init(), so anything the superclass does during
        // init that builds a factory already sees bindings, host, channel and port.
        super.init();
    }

    /**
     * @return Returns the useBindings.
     */
    public boolean useBindings() {
        // Only meaningful after init(); before that it holds the field default false.
        return useBindings;
    }

    /**
     * @return the host name property
     */
    public static String getHostNameProperty() {
        return JMS_INTERFACE_HOSTNAME_PROPERTY;
    }

    /**
     * @return the channel name property
     */
    public static String getChannelProperty() {
        return JMS_INTERFACE_CHANNEL_PROPERTY;
    }

    /**
     * @return the port property
     */
    public static String getPortProperty() {
        return JMS_INTERFACE_PORT_PROPERTY;
    }

    /**
     * @return the use bindings property (true, false)
     */
    public static String getBindingsProperty() {
        return JMS_INTERFACE_BINDINGS_PROPERTY;
    }    
    
    /**
     * @return Returns the channel.
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @return Returns the hostName.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @return Returns the port.
     */
    public int getPort() {
        // Holds 0 until init() runs in client mode; with bindings it is never set.
        return port;
    }

    /**
     * @param channel The channel to set.
     */
    private void setChannel( String channel ) {
        this.channel = channel;
    }

    /**
     * @param hostName The hostName to set.
     */
    private void setHostName( String hostName ) {
        this.hostName = hostName;
    }

    /**
     * @param port The port to set.
     */
    private void setPort( int port ) {
        this.port = port;
    }

    /**
     * Control bindings mode. If true, connections to the queue manager will be
     * native to the local queue manager, as opposed to a remote client mode
     * which is indicated by a false value.
     * 
     * @param aFlag
     */
    private void setUseBindings( boolean aFlag ) {
        this.useBindings = aFlag;
    }
}
