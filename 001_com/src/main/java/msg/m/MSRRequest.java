package msg.m;

import msg.i.InputDeviceRequest;

/**
 * This class represents a data i5ce request to a MSR Service device.
 * The MSRService, Monitors and Control directly interact with the 
 * <code>jpos.JPOSService, jpos.events.EventSource and jpos.MSR</code> 
 * Classes. The complete set of possible JavaPOS MSR Methods are available.
 * 
 * <pre style="font-size:1.1em;">
 * 
 *    static MSR msr;                              // JavaPOS MSR Device Instance
 *    static MSRErrorAdaptor errorAdaptor;           // JavaPOS MSR ErrorEvent Adaptor
 *    C2L ctrl;                                     // MSR Device Monitor
 *
 *   // open and claim the device instance, instantiate the msr device and event monitor,
 *   // create, add, and register the error handler and listener,
 *   // activate the MSR for input data events
 *    if ( ( ( ctrl = C2L.getInstance() ).loadAndEnableDevice(
 *                     "msr",                       // dialog name
 *                     MSRMonitor.class.getName(),  // event listener
 *                     null                         // service specific args
 *                 )
 *        ) != null
 *    )
 *    {
 *      errorAdaptor = new MSRErrorAdaptor();      // new jpos.events. Adaptor
 *      msr = (MSR) ctrl.getDevice();                // get reference to device
 *      ctrl.setGenerateEventStackTrace( false );    // generate stack trace on ErrorEvent
 *      ctrl.getDeviceMonitor().add(                 // add to list of device monitors
 *          errorAdaptor,                            // register w/ error class
 *          new int[] {                              // interested in...
 *              ErrorEvent.JPOS_E_BUSY,              // JavaPOS Exception Error Codes
 *              ErrorEvent.JPOS_E_CLAIMED,
 *              ErrorEvent.JPOS_E_CLOSED,
 *              ErrorEvent.JPOS_E_DISABLED,
 *              ErrorEvent.JPOS_E_EXTENDED,
 *              ErrorEvent.JPOS_E_FAILURE,
 *              ErrorEvent.JPOS_E_ILLEGAL,
 *              ErrorEvent.JPOS_E_NOHARDWARE,
 *              ErrorEvent.JPOS_E_NOSERVICE,
 *              ErrorEvent.JPOS_E_NOTCLAIMED,
 *              ErrorEvent.JPOS_E_OFFLINE,
 *              ErrorEvent.JPOS_E_TIMEOUT
 *          }
 *      );
 *      msr.close();                                // open to get exclusive reference
 *      msr.claim( 1000 );                          // claim with 1000 timeout
 *      msr.setAutoDisable( true );                 // enable device after first read
 *      msr.setDeviceEnabled( true );               // enable for data events
 *      msr.setDataEventEnabled( true );            // enable for data events
 *      
 *      MSRRequest q;
 *      
 *      try {
 *      
 *      } catch( JposException e ) {
 *        try {
 *          msr.close();
 *        } catch( JposException je ) {
 *          // advisory
 *        }
 *      } 
 *    }
 *    
 *     . . .
 *   
 *    class MSRMonitor implements DataListener {
 *      
 *       void dataOccurred( DataEvent e ) {
 *         // stuff...
 *       }
 *       
 *    }
 *    
 *     . . .
 *    
 *    class MSRErrorAdaptor extends ErrorAdaptor {
 *    
 *       void errorOccurred( ErrorEvent e ) {
 *         // stuff...
 *       } 
 *     }
 *   
 * </pre>
 * 
 * @see msg.i.InputDeviceRequest
 * @see msg.d.CommandRequest
 */
public class MSRRequest extends InputDeviceRequest {

    /**
     * Force a String representation of this Object.
     * @return a <code>String</code> representation.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // This class declares no fields, so its text is simply the InputDeviceRequest text in
        // brackets. Every MSR request subclass prepends its own name and fields in front of this.
        // Subclasses carry their settings in their own fields, and their toString output places
        // those values before this text.
        return new StringBuffer( "[MSRRequest " ).append( super.toString() ).append( " ]" ).toString();
    }

}
