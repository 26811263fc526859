/*
 * Status update event for an offline device, with an optional integer status handed to the parent
 * constructor.
 */
package msg.d;

public class DeviceOffLine extends StatusUpdateEvent{
	
	
	public DeviceOffLine (){
	}
	public DeviceOffLine (int status){
		super (status);
	}


	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DeviceOffLine ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
