/*
 * Status update event for an unknown power state; the optional integer status is passed to the
 * parent constructor.
 */
package msg.d;

public class DevicePowerStateUnknown extends StatusUpdateEvent{
	
	public DevicePowerStateUnknown (){
	}
	public DevicePowerStateUnknown (int status){
		super (status);
	}


	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DevicePowerStateUnknown ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
