/*
 * Status update event for a non-responding device, optionally carrying an integer status passed to
 * the StatusUpdateEvent constructor.
 */
package msg.d;

public class DeviceNotResponding extends StatusUpdateEvent{
	
	public DeviceNotResponding (){
	}
	public DeviceNotResponding (int status){
		super (status);
	}


	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DeviceNotResponding ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
