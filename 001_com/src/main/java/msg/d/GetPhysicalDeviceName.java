/*
 * Field-free command request; only its class distinguishes it, and toString prepends its label.
 */
package msg.d;

public class GetPhysicalDeviceName extends CommandRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("GetPhysicalDeviceName");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
