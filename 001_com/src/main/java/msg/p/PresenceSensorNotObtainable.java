package msg.p;

import msg.d.DeviceNotObtainable;

/**
 * This class is returned when a requested JavaPOS PresenceSensor Device
 * cannot be obtained. 
 * 
 * <pre style="font-size:1.1em;">
 *    if ( ( ( ctrl = C2L.getInstance() ).loadAndEnableDevice(
 *                     "PresenceSensor",                       // JavaPOS PresenceSensor Device
 *                     PresenceSensorMonitor.class.getName(),  // Control point for this Device Type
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

public class PresenceSensorNotObtainable extends DeviceNotObtainable {
    /**
     * @param msg a <code>String</code> containing a description of this condition
     */
    public PresenceSensorNotObtainable(String msg) {
        // The description is passed unchanged to DeviceNotObtainable. This class adds only its
        // type, so that a receiver can tell which kind of device could not be obtained.
        super(msg);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The output wraps the parent's text in brackets, in the same way as the MSR counterpart.
        return new StringBuffer( "[PresenceSensorNotObtainable " ).append( super.toString() ).append( " ]" ).toString();
    }

}
