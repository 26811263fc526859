package msg.p;

import msg.i.InputDeviceRequest;

/**
 * This class represents a data i5ce request to a PresenceSensor Service device.
 * The PresenceSensorService, Monitors and Control directly interact with the 
 * <code>jpos.JPOSService, jpos.events.EventSource and jpos.Cash Device</code> 
 * Classes. The complete set of possible JavaPOS PresenceSensor Methods are available.
 * 
 * <pre style="font-size:1.1em;">
 * 
 *  // Send a message to the PresenceSensor l8r
 *    try {
 *        ( new Builder( 
 *             new GetPresenceSensorState(), 
 *             requestor, 
 *             PresenceSensorService.SVCTYPE, 
 *             l8rID, 
 *             devID))
 *            .build()
 *            .send();
 *    } catch( Exception ex ) {
 *         // Determine lower exception, stuff, publish an exception event
 *    }
 * </pre>
 * 
 * @see msg.p.PresenceSensorRequest
 */
public class PresenceSensorRequest extends InputDeviceRequest {

    /**
     * The explicit super() call adds nothing beyond what an implicit call would do; this base type
     * carries no fields of its own.
     */
    public PresenceSensorRequest() {
        super();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Presence sensor requests nest their text around this output.
        return new StringBuffer( "[PresenceSensorRequest " ).append( super.toString() ).append( " ]" ).toString();
    }
}
