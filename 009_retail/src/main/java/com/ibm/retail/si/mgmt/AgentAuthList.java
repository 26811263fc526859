package com.ibm.retail.si.mgmt;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnectionNotification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  List of authorized devices for a remote access agent.  This list will be referenced
 *  whenever a client attempts to connect to the client agent using one of the JMX Remote
 *  connectors.
 */
public class AgentAuthList
implements NotificationListener
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog( AgentAuthList.class );

    public static final String CONNECTION_TYPE_LOCAL = "LOCAL";
    public static final String CONNECTION_TYPE_REMOTE = "REMOTE";

    /**
     * Map containing the IP address keyed by JMX Connection Id for all of the JMX
     * connections made to the agent using local Connector objects, including the RMI
     * Connector.
     */
    private Map localConnectionIdMap = null;
    
    /**
     * Map containing the IP address keyed by JMX Connection Id for all of the JMX
     * connections made to the agent using remote Connector objects, including the RMI
     * Connector.
     */
    private Map remoteConnectionIdMap = null;



    /**
     * Both maps are synchronized wrappers, because connector notifications can arrive on threads
     * other than the callers of this class.
     */
    public AgentAuthList()
    {
        // Initialize the HashMap containing the list of authorized IP addresses.
        localConnectionIdMap = Collections.synchronizedMap( new HashMap() );
        remoteConnectionIdMap = Collections.synchronizedMap( new HashMap() );
    }

    /**
     * @return the list of the IP addresses authorized for agent communications
     */
    public String[] getAuthorizedAddresses()
    {
        // Returning early avoids building a list when neither map has an entry; the result is then
        // an empty array, never null.
        if( localConnectionIdMap.size() == 0 && remoteConnectionIdMap.size() == 0 ) return new String[0];

        List retList = new LinkedList();
        // Addresses from local connections are all copied, including duplicates. Remote addresses
        // are only added when not already present, which makes the call quadratic in the number of
        // connections.
        retList.addAll( localConnectionIdMap.values() );
        String connexnId = null;
        // Iterating a synchronized map's values view needs a manual lock on the map itself; the
        // local map's addAll takes that lock inside the wrapper.
        synchronized( remoteConnectionIdMap )
        {
            for( Iterator iter = remoteConnectionIdMap.values().iterator(); iter.hasNext(); )
            {
                connexnId = (String)iter.next();
                if( !retList.contains( connexnId)) retList.add( connexnId );
            } 
        }
    
        return (String[])retList.toArray( new String[0] );
    } // getAuthorizedAddresses


    /**
     * Records the IP address of a JMX connection as authorized.  Null arguments are
     * rejected with an IllegalArgumentException.
     *  
     * @param connectionId the JMX connection ID
     * @param ipAddress the IP address of the client for this connection.
     * @param connectionType String containing the type of connection being added, i.e. 
     *                  LOCAL or REMOTE
     * 
     * @return true if the IP address was added to the list of authorized clients for this agent, 
     *          false if it was not because the connection type was not recognized. 
     */
    public boolean addConnectionAndIp( String connectionId, String ipAddress, String connectionType )
    {
        if( connectionId == null )
        {
            throw new IllegalArgumentException( "Connection Id cannot be null" );
        }

        if( ipAddress == null )
        {
            throw new IllegalArgumentException( "IP Address cannot be null" );
        }
        
        if( connectionType == null )
        {
            throw new IllegalArgumentException( "Connection type cannot be null" );
        }

        if( log.isInfoEnabled() )
        {
            log.info( "Adding authorized IP address: " + ipAddress +
                " Remote JMX Connection Id: " + connectionId +
                " connection type: " + connectionType );
        }

        // The type must match "LOCAL" or "REMOTE" exactly, case included. Any other type adds
        // nothing and returns false.
        if( AgentAuthList.CONNECTION_TYPE_LOCAL.equals( connectionType ) )
        {
            // Adding the same connection id again replaces its address. One address may be held
            // under many connection ids.
            localConnectionIdMap.put( connectionId, ipAddress );
            return true;
        }
        if( AgentAuthList.CONNECTION_TYPE_REMOTE.equals( connectionType ) )
        {
            remoteConnectionIdMap.put( connectionId, ipAddress );
            return true;
        }
        return false; // Type not recognized, don't add it
    } // addConnectionAndIp

    
    /**
     * @param ipAddress
     * @return true if this system is authorized to communicate with the remote agent
     */
    public boolean isAddressAuthorized( String ipAddress )
    {
        // An address counts as authorized while any open connection, local or remote, maps to it.
        if( ipAddress == null ) return false;

        if( localConnectionIdMap.containsValue( ipAddress ) ) return true;
        
        return remoteConnectionIdMap.containsValue( ipAddress );

    } // isAddressAuthorized


    /**
     * Implements the JMX Notification Listener interface.  This is implemented to
     * get JMXConnectionNotifications from the JMX Connector objects when connections
     * are severed (to remove them from the list).
     *
     * @param   notification    the JMXConnectionNotification object created by the
     *                          Connector object to signify a change in status for
     *                          a JMX Connection
     * @param   handback        in this implementation, handback is used to pass the
     *                          connection type
     */
    public void handleNotification( Notification notification, Object handback )
    {
        if( notification instanceof JMXConnectionNotification )
        {
            JMXConnectionNotification xnNot = (JMXConnectionNotification) notification;
            String connectionId = xnNot.getConnectionId();
                // The handback is cast straight to String, so a listener registered with a
                // non-String handback throws ClassCastException here.
                String connectionType = (String)handback; // hand back connection type

            if( log.isInfoEnabled() )
            {
                log.info( "Received JMXConnectionNotification, connectionId: " +
                    xnNot.getConnectionId() + " connection type: " +
                    connectionType );
            }

            // Check the type of the notification, and if it is a close or failed connection
            // notification, remove the IP address associated with the connection
            if( JMXConnectionNotification.CLOSED.equals( xnNot.getType() ) ||
                JMXConnectionNotification.FAILED.equals( xnNot.getType() ) )
            {
                if( CONNECTION_TYPE_LOCAL.equals( connectionType ))
                {
                    if( localConnectionIdMap.containsKey( connectionId ) )
                    {
                        String removed = (String) localConnectionIdMap.remove( connectionId );
                        if( log.isDebugEnabled() )
                        {
                            log.debug( "Removed authorized address: " + removed +
                                " connection Id: " + connectionId +
                                " connection type: " + connectionType );
                        }
                    }
                }
                else
                {
                    // A handback of any other type, or null, removes nothing.
                    if( CONNECTION_TYPE_REMOTE.equals( connectionType ) &&
                        remoteConnectionIdMap.containsKey( connectionId ) )
                    {
                        String removed = (String) remoteConnectionIdMap.remove( connectionId );
                        if( log.isDebugEnabled() )
                        {
                            log.debug( "Removed authorized address: " + removed +
                                " connection Id: " + connectionId +
                                " connection type: " + connectionType );
                        }
                    } 
                } 
            } 
        } 
    } // handleNotification
}
