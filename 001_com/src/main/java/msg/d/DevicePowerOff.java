/*
 * Status update event for a powered-off device; the optional integer status is passed to the
 * parent constructor.
 */
package msg.d;

public class DevicePowerOff extends StatusUpdateEvent{
	
	public DevicePowerOff (){
	}
	public DevicePowerOff (int status){
		super (status);
	}


	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DevicePowerOff ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
