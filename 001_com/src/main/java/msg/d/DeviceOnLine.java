/*
 * Status update event for an online device; the optional integer status goes to the parent
 * constructor.
 */
package msg.d;

public class DeviceOnLine extends StatusUpdateEvent{
	
	public DeviceOnLine (){
	}
	public DeviceOnLine (int status){
		super (status);
	}


	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DeviceOnLine ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
