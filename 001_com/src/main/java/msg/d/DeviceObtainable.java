/*
 * Status event naming the agent that obtained the device; the package-visible name is set by the
 * constructor and shown in toString.
 */
package msg.d;

public class DeviceObtainable extends StatusEvent{
	String agentName = null;

	public String getAgentName (){
		return agentName;
	}
	public DeviceObtainable (String agentName){
		this.agentName = agentName;
	}

	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DeviceObtainable  (agentName=" + agentName + ") ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}

}
