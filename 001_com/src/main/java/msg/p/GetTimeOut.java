package msg.p;

/**
 * This message requests the device to report the presence sensor timeout.
 * <br>See also <code>
 * PresenceSensorEvent.getTimeout();</code>
 */
public class GetTimeOut extends PresenceSensorRequest {
    /**
     * No fields; the class type alone marks the query for the timeout. SetTimeOut supplies the
     * value that this request reads back.
     */
    public GetTimeOut() {}
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The text wraps the PresenceSensorRequest output in this class's own brackets.
        return new StringBuffer( "[GetTimeOut " ).append( super.toString() ).append( " ]" ).toString();
    }
}
