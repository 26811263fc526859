package msg.m;

import msg.d.DeviceObtainable;

/**
 * This class is returned when a requested JavaPOS MSR Device
 * can be obtained. 
 * 
 * 
 * <pre style="font-size:1.1em;">
 * 
 *    if ( DevicePortal.getInstance().isPresent( "msr" ) {
 *    
 *        if ( ( ( ctrl = C2L.getInstance() ).loadAndEnableDevice(
 *                     "msr",                       // JavaPOS MSR Device
 *                     MSRMonitor.class.getName(),  // Control point for this Device Type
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
 * @see msg.ControlMsgQueue
 * @see msg.d.DevicePortal
 * @see msg.d.DeviceObtainable
 */

public class MSRObtainable extends DeviceObtainable {
	
    /**
     * Instantiate a MSRObtainable.
     * @param msg a <code>String</code> containing a 
     * description of this condition
     */
    public MSRObtainable( String msg ) {
        // The description is handed unchanged to DeviceObtainable, which owns it. This subclass
        // exists so that a receiver can tell, by type alone, that the result concerns an MSR
        // device.
        super( msg );
    }

    /**
     * Force a String representation of this Object.
     * @return a <code>String</code> representation.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The literal contains two spaces after the class name, unlike its NotObtainable
        // counterpart. Any code that matches on this text must expect both spaces.
        return new StringBuffer( "[MSRObtainable  " ).append( super.toString() ).append( " ]" ).toString();
    }
}
