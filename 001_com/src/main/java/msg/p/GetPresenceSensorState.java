package msg.p;

/**
 * This message requests the device to report presence sensor status.
 * <br>See also <code>
 * PresenceSensorEvent.getPresenceSensorState();</code>
 */

public class GetPresenceSensorState extends PresenceSensorRequest {
    /**
     * No fields; the class type alone names the query sent to the presence sensor.
     */
    public GetPresenceSensorState() {}
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The text wraps the PresenceSensorRequest output in this class's own brackets.
        return new StringBuffer( "[GetPresenceSensorState " ).append( super.toString() ).append( " ]" ).toString();
    }
}
