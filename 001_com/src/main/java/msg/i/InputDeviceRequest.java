/*
 * Parent of this package's input device requests; adds no fields to CommandRequest, only a
 * labelled toString.
 */
package msg.i;

import msg.d.CommandRequest;

public class InputDeviceRequest extends CommandRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("InputDeviceRequest ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
