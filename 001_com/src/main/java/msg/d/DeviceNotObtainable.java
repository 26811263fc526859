/*
 * Status event naming the agent that could not obtain the device; the name is fixed at
 * construction, may be null, and appears in toString.
 */
package msg.d;

public class DeviceNotObtainable extends StatusEvent{
	protected String agentName = null;
	
	public DeviceNotObtainable (String agentName ){
		this.agentName = agentName;
	}


	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DeviceNotObtainable (agentName=" + agentName + ") ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}

	public String getAgentName (){
		return agentName;

	}
}
