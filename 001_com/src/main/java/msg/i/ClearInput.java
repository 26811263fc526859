/*
 * Field-free input device request; only its class distinguishes it from other requests.
 */
package msg.i;

public class ClearInput extends InputDeviceRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("ClearInput ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
