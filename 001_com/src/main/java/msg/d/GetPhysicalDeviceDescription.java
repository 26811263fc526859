/*
 * Parameterless command request with no fields; the class alone distinguishes it from other
 * requests.
 */
package msg.d;

public class GetPhysicalDeviceDescription extends CommandRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("GetPhysicalDeviceDescription");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
