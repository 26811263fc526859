package msg.o;

import msg.d.CommandRequest;

/**
 * This class represents a data i5ce request to a cash drawer. The cash
 * drawer l8rs directly interact with the 
 * <code>jpos.JPOSService, jpos.events.EventSource and jpos.CashDrawers</code> 
 * Classes. 
 * 
 * <pre style="font-size:1.1em;">
 * 
 *  try {
 *       EventMessage msg = new EventMessage( message.getUUID() ); // Envelope
 *       ControlMsgQueue ctrl = 
 *       (( ControlMsgQueue.Builder ) message.clone() )
 *           .setDestination( l8r.getSvcType() )
 *               .setDeviceID(  (( ControlMsgQueue ) message ).getDeviceID() )
 *               .setOwnerUUID(  (( ControlMsgQueue ) message ).getOwnerUUID() )
 *               .setPayload( new ClearInput() )
 *               .build();
 *       // Post the message envelope into the egressing transmission queue
 *       l8r.getTransporter().transmit(  
 *           msg.getUUID(),                          
 *           msg                                         
 *        );
 *   } catch( Exception ex ) {
 *      ex.printStackTrace();
 *       // Determine lower exception, stuff, publish an exception event
 *   }
 * </pre>
 * 
 * @see msg.o.ClearOutput
 * @see msg.d.CommandRequest
 */

public class OutputDeviceRequest extends CommandRequest {
    /**
     * Force a String representation of this Object.
     * @return a <code>String</code> representation.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Adds no fields of its own; it is the base type that marks requests aimed at output
        // devices, and subclasses such as ClearOutput nest their text around this.
        return new StringBuffer( "[OutputDeviceRequest " ).append( super.toString() ).append( " ]" ).toString();
    }
}
