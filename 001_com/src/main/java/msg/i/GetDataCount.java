/*
 * Field-free input device request identified by its class; toString prepends its label.
 */
package msg.i;

public class GetDataCount extends InputDeviceRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("GetDataCount ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
