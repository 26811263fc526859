/*
 * Parameterless command request whose class alone identifies it; toString adds only its label.
 */
package msg.d;

public class GetDeviceEnable extends CommandRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("GetDeviceEnable");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
