/*
 * Groups the servlets that share one service name and relays messages among them. addServlet and
 * removeServlet change the member list under an exclusive lock and then announce the change with
 * broadcast. broadcast walks the list under a shared lock, so several broadcasts can run together
 * but none overlaps a membership change. A member-query message is answered to its sender with the
 * member names instead of being forwarded.
 */
package com.ibm.retail.saf.wata;

import com.ibm.retail.saf.wata.servlet.AbstractServlet;
import com.ibm.retail.saf.wata.servlet.MessageCapturingServlet;
import com.ibm.retail.saf.wata.util.LockManager;
import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import msg.w.Message;
import msg.w.ServiceMemberAdded;
import msg.w.ServiceMemberQueryRequest;
import msg.w.ServiceMemberQueryResponse;
import msg.w.ServiceMemberRemoved;

public class WATABus {

    /**
     * Holds the AbstractServlet members; it is read in broadcast and stop and changed in
     * addServlet and removeServlet, always under lm (shared for reads, exclusive for changes and
     * stop).
     */
    private LinkedList members = new LinkedList();
    
    private String serviceName = "";
    
    private LoggingInterface log;
    
    private WATABusServlet busServlet = new WATABusServlet();
    
    /**
     * Static, so all buses share one numbering; it is incremented under transactionIdSynch so two
     * concurrent broadcasts never get the same number, which is used only to tag log lines.
     */
    private static long transactionId = 0; // Should create a better ID generator
    
    private static Object transactionIdSynch = new Object();
    
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("[WATABus (serviceName=").append( serviceName ).append(") ");
        buff.append("(memberCount=").append( members.size() ).append(") ");
        buff.append("]");
        
        return buff.toString();
    }
    private LockManager lm = new LockManager();
    
    public WATABus( String serviceName ) {
        this.serviceName = serviceName;
        // The internal bus servlet needs this bus to report its service name, which becomes its
        // agent name when it is the broadcast source.
        this.busServlet.setBus( this );
		this.log = LoggingManager.getLoggingInterface( "WATABus:"+serviceName, this );
    }
    
    public synchronized void addServlet( AbstractServlet servlet ) {
        if ( log.isInfo() )
            log.info( "Adding "+servlet+" to "+this );
            
        lm.acquireExclusiveLock();
            this.members.add( servlet );
        lm.releaseExclusiveLock();
        
        // Sent after the exclusive lock is released, because broadcast takes the shared lock
        // itself; the new member is already in the list, so it is among the recipients considered.
        broadcast( busServlet, new ServiceMemberAdded( servlet.getAgentName() ));
    }
    
    public synchronized void removeServlet( AbstractServlet servlet ) {
        if ( log.isInfo() )
            log.info( "Removing "+servlet+" from "+this );
            
        lm.acquireExclusiveLock();
            this.members.remove( servlet );
        lm.releaseExclusiveLock();
        
        broadcast( busServlet, new ServiceMemberRemoved( servlet.getAgentName() ));
    }

    /**
     * Maps the capture codes handled in broadcast to log text: 0 deny, 1 accept, 2 defer; any
     * other value is reported as unknown.
     */
    public static String getCaptureRCString( int rc ) {
		switch( rc ) {
		case 0: 
		    return "Deny message delivery";
		case 1: 
            return "Accept message delivery";
		case 2: 
            return "Deferring message delivery to other logic";
		default:
		    return "Unknown return code";
        }
	}
    
    public void stop() {
        // The exclusive lock keeps any broadcast from reaching a member while members are being
        // stopped; stopped members stay in the list.
        lm.acquireExclusiveLock();
            for( Iterator iter = this.members.iterator(); iter.hasNext(); ) {
                AbstractServlet servlet = (AbstractServlet)iter.next();
                servlet.stop();
            }
        lm.releaseExclusiveLock();
    }
    
    public void broadcast( AbstractServlet source, Message msg ) {
        // A null source is replaced by the bus's own servlet, whose id is 0, so the source id
        // stamped below always comes from an object.
        if ( source == null )
            source = busServlet;
            
            long tran = 0;
            synchronized(transactionIdSynch) {
                tran = this.transactionId++;
            }
                
            lm.acquireSharedLock();
                Iterator iter = this.members.iterator();
                msg.setSourceServletId( source.getServletId() );
                
                if ( log.isInfo() )
                    log.info( "Transaction( "+tran+" ): "+this + " broadcasting message (" + msg + ") from (" + source.getAgentName() +")" );
                
                // Bus queries are answered directly to the source and not forwarded to members
                if ( msg instanceof ServiceMemberQueryRequest ) {
                    ServiceMemberQueryResponse resp = new ServiceMemberQueryResponse( (ServiceMemberQueryRequest)msg );
                    // Sized while the shared lock blocks any add or remove, so the count matches
                    // what the iterator yields; three members give a three-element array.
                    String[] names = new String[members.size()];
                    int j = 0;
                    while( iter.hasNext() ) {
                        names[j] = ((AbstractServlet)iter.next()).getAgentName();
                        j++;
                    }
                    resp.setMemberNames( names );
                    if ( this.log.isInfo() )
                        log.info( "Transaction( "+tran+" ): "+"Responding to BusQuery with ("+resp+")" );
                    try {
                        // The response goes only to the source, not to the other members.
                        source.send( null, resp );
                    } catch( IOException e ) {
                        this.log.error( "Transaction( "+tran+" ): "+"Unable to deliver service query response to source: "+e );
                        e.printStackTrace();
                    }
                    // This early return releases the shared lock itself, because the release at
                    // the end of the method is skipped.
                    lm.releaseSharedLock();
                    return;
                }
                
                while( iter.hasNext() ) {
                    AbstractServlet servlet = (AbstractServlet)iter.next();
                    // The defaults cover ordinary members and capture code 2: deliver only if the
                    // message's routeTo allows it. Code 0 drops the message for this member, code
                    // 1 delivers it without asking routeTo, and any other code acts like 2.
                    boolean deliver = true;
                    boolean deferToClient = true;
                    
                    if ( servlet instanceof MessageCapturingServlet ) {
                        MessageCapturingServlet capture = (MessageCapturingServlet)servlet;
                        int rc = capture.capture( source, msg );
    
                        // TODO: this really shouldn't fail silently; should return the Bad Message nack!!
                        switch( rc ) {
                        case 0: {
                            deliver = false;
                            deferToClient = false;
                            break;
                        }
                        case 1: {
                            deliver = true;
                            deferToClient = false;
                            break;
                        }
                        case 2: {
                            deferToClient = true;
                            break;
                        }
                        }
                    }
                    
                    if ( deferToClient ) {
                        deliver = deliver && msg.routeTo( source, servlet );
                    }
                    
                    if ( deliver ) {
                        // Locking on the member keeps sends from concurrent broadcasts to one
                        // servlet from running at the same time.
                        synchronized ( servlet ) {
                            try {
                                if ( log.isInfo() ) {
                                    log.info( "Transaction( "+tran+" ): "+"message being sent to bus member: "+servlet.getAgentName() );
                                }
                                // An IOException is logged and the loop moves to the next member,
                                // so one failing member does not stop delivery to the others.
                                servlet.send( source, msg );
                            } 
                            catch( IOException e ) {
                                // TODO : make these cause messages to the source
                                log.error( "Transaction( "+tran+" ): "+"error sending message to bus member "+servlet.getAgentName()+": "+e );
                                e.printStackTrace();
                            }
                        }
                    }
                }
            lm.releaseSharedLock();
    }
    
    public String getServiceName() {
        return this.serviceName;
    }
}
