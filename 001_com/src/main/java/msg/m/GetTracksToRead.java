package msg.m;

/**
 * This message requests the device to report the current track(s) to read.
 * <br>See also <code>DataEvent.getErrorCode();</code>
 * <pre style="font-size:1.1em;">
 * 
 *    static msr;                                   // JavaPOS MSR Device Instance
 *    static CashDrawerErrorAdaptor errorAdaptor;   // JavaPOS MSR ErrorEvent Adaptor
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
 *      errorAdaptor = new MSRErrorAdaptor();        // new jpos.events. Adaptor
 *      msr = ctrl.getDevice();                      // get reference to device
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
 *      GetTracksToRead q;
 *      
 *      try {
 *        q = new GetTracksToRead();
 *        msr.directIO( q.getRequestCode(), q.getAdditionalDataInt(), q.getAdditionalData() );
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
 *       }
 *       
 *    }
 *    
 *     . . .
 *    
 *    class MSRErrorAdaptor extends ErrorAdaptor {
 *    
 *       void errorOccurred( ErrorEvent e ) {
 *         try {
 *           msr.clearInput();
 *         } catch( JposException je ) {
 *           // advisory only
 *         }
 *       } 
 *     }
 *   
 * </pre>
 * 
 * @see msg.m.DirectIORequest
 * @see msg.m.MSRRequest
 * @see msg.i.InputDeviceRequest
 * @see msg.d.CommandRequest
 * @see msg.m.SetTracksToRead
 */

public class GetTracksToRead extends MSRRequest {
  /**
   * No fields and no parameters, so the request carries nothing beyond what MSRRequest inherits;
   * the class type alone tells the receiver which setting to report. Its pair, SetTracksToRead,
   * carries the int that this request reads back.
   */
  public GetTracksToRead() {}

  /** 
   * Provide a String representation of this Object.
   * @return a <code>String</code> representation.
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // The output wraps the parent's text in brackets so that nested requests read outward from the
    // most specific type, for example "[GetTracksToRead [MSRRequest ... ] ]". Each level of the
    // hierarchy adds one bracket pair in the same way.
    return new StringBuffer().append( "[GetTracksToRead " ).append( super.toString() ).append( " ]" ).toString();
  }
}
