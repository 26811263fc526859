package msg.p;

/**
 * This message sets the timeout value of the <code>PresenceSensor</code>
 * in milliseconds. 
 * 
 * <pre style="font-size:1.1em;">
 *     // Send a message to the PresenceSensor l8r
 *    try {
 *        ( new Builder( 
 *            new SetTimeOut(100), 
 *            requestor, 
 *            PresenceSensorService.SVCTYPE, 
 *            l8rID, 
 *            devID))
 *            .build()
 *            .send();
 *    } catch( Exception ex ) {
 *         // Determine lower exception, stuff, publish an exception event
 *    }
 * </pre>
 * 
 * @see msg.i.ControlMsgQueue
 * @see msg.l8r.PresenceSensorService
 * @see msg.p.PresenceSensorRequest
 */
public class SetTimeOut extends PresenceSensorRequest {
    /**
     * Zero is the default, but the only constructor always overwrites it. The class comment gives
     * milliseconds as the unit, and no range check is made here.
     */
    private int                 timeout = 0;
    
    /**
     * The parameter has the same name as the field, so the "this." prefix is what stores the value
     * in the field rather than assigning the parameter to itself.
     */
    public SetTimeOut(int timeout) {
        this.timeout = timeout; 
    }
    
    /**
     * Returns the value given at construction, for example 100 for new SetTimeOut(100).
     */
    public int getTimeOut() { return this.timeout; }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The output prints as "(timeout=100)" followed by the parent text when 100 was given.
        return new StringBuffer( "[SetTimeOut (timeout=" )
            .append( this.timeout )
            .append( ") " )
            .append( super.toString() )
            .append( " ]" )
            .toString();
    }

}
