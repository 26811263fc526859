/*
 * Parameterless input device request; its class alone identifies it, and toString adds its label.
 */
package msg.i;

public class GetAutoDisable extends InputDeviceRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("GetAutoDisable ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
