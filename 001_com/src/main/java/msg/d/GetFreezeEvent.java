/*
 * Parameterless command request identified only by its class; toString adds its label.
 */
package msg.d;

public class GetFreezeEvent extends CommandRequest{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("GetFreezeEvent");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
