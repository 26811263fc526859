/*
 * Base response built from the request it answers, which goes up to ResponseMessage; toString
 * wraps the inherited text after its label.
 */
package msg.d;

import msg.w.ResponseMessage;

public class CommandResponse extends ResponseMessage{

	public CommandResponse (CommandRequest request){
		super(request);
	}
	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("CommandResponse ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}

}
