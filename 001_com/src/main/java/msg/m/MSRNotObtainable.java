package msg.m;

import msg.d.DeviceNotObtainable;

/**
 * This class is returned when a requested JavaPOS MSR Device
 * cannot be obtained. 
 * 
 * <pre style="font-size:1.1em;">
 * 
 *    if ( ( ( ctrl = C2L.getInstance() ).loadAndEnableDevice(
 *                     "msr",                       // JavaPOS MSR Device
 *                     MSRMonitor.class.getName(),  // Control point for this Device Type
 *                     null                         // service specific args
 *                 )
 *        ) != null
 *    )
 *    {
 *       // Device Ok - stuff...
 *    } else {
 *      // Device not available
 *    }
 * </pre>
 * 
 * @see msg.ControlMsgQueue
 * @see msg.d.DevicePortal
 */
public class MSRNotObtainable extends DeviceNotObtainable {
    
    /**
     * Instantiate a MSRNotObtainable.
     * @param msg a <code>String</code> containing a 
     * description of this condition
     */
    public MSRNotObtainable( String msg ) {
        // The description is handed unchanged to DeviceNotObtainable, which owns it; this class
        // adds only its own type name for the toString output.
        super( msg );
    }

    /**
     * Force a String representation of this Object.
     * @return a <code>String</code> representation.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The parent text sits between this class's bracket pair, for example "[MSRNotObtainable [
        // ... ] ]". The same pattern is used across the other message types.
        return new StringBuffer( "[MSRNotObtainable " ).append( super.toString() ).append( " ]" ).toString();
    }
}
