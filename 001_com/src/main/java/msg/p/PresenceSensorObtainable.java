package msg.p;

import msg.d.DeviceObtainable;

/**
 * This class is returned when a requested JavaPOS PresenceSensor Device
 * can be obtained. 
 * 
 * 
 * <pre style="font-size:1.1em;">
 * 
 *    if ( DevicePortal.getInstance().isPresent( "PresenceSensor" ) {
 *    
 *        if ( ( ( ctrl = C2L.getInstance() ).loadAndEnableDevice(
 *                     "PresenceSensor",                       // JavaPOS PresenceSensor Device
 *                     PresenceSensorMonitor.class.getName(),  // Control point for this Device Type
 *                     null                         // service specific args
 *                )
 *            ) != null
 *        )
 *        {
 *            // Device Ok - stuff...
 *        } else {
 *            // Device is Ok but still failed - should not ever get here.
 *        }
 *    } else {
 *      // Device not available
 *    }
 * </pre>
 * 
 * @see msg.i.ControlMsgQueue
 * @see msg.d.DevicePortal
 */

public class PresenceSensorObtainable extends DeviceObtainable {
    /**
     * @param msg a <code>String</code> containing a description of this condition
     */
    public PresenceSensorObtainable(String msg) {
        // The description is passed unchanged to DeviceObtainable; the subclass marks the result
        // as concerning a presence sensor.
        super(msg);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The literal has two spaces after the class name, matching MSRObtainable. Any text
        // matching on this output has to allow for that.
        return new StringBuffer( "[PresenceSensorObtainable  " ).append( super.toString() ).append( " ]" ).toString();
    }

}
