/*
 * Base request message with no state of its own; toString wraps the inherited RequestMessage text
 * in brackets after its label.
 */
package msg.d;

import msg.w.RequestMessage;

public class CommandRequest extends RequestMessage{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("CommandRequest ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
