/*
 * Parent of DeviceObtainable and DeviceNotObtainable; adds no state to EventMessage, only a
 * labelled toString.
 */
package msg.d;

import msg.w.EventMessage;

public class StatusEvent extends EventMessage{

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("StatusEvent ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}

}
