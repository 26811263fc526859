/*
 * Parameterless input device request, identified only by its class, with a labelled toString.
 */
package msg.i;

public class GetDataEventEnabled extends InputDeviceRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("GetDataEventEnabled ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
