package msg.o;

/**
 * This message clears the cash drawer based upon the inherited
 * device address.<br><br> Deliver a ControlMsgQueue 
 * message to clear the device.
 * <pre style="font-size:1.1em;">
 * 
 *   // Sent from a ControlMsgQueue message provider
 *   ( new msg.ControlMsgQueue.Builder( new ClearOutput() )
 *     .setDestination( CashDrawerService.SVCTYPE )
 *     .setOwnerUUID( l8r.getOwnerUUID() )
 *     .setDeviceID( device.getID() )
 *     .build()
 *   ).send();
 * </pre>
 * 
 * @see msg.ControlMsgQueue
 * @see msg.l8r.CashDrawerService
 * @see msg.o.OutputDeviceRequest
 */
public class ClearOutput extends OutputDeviceRequest {
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // No fields, so the class type alone marks the request; the parent's text carries
        // everything else.
        return new StringBuffer( "[ClearOutput " ).append( super.toString() ).append( " ]" ).toString();
    }
}
