/*
 * Request message carrying one integer health-check type, printed after the inherited request text
 * by toString.
 */
package msg.d;

public class CheckHealth extends CommandRequest{
	/**
	 * Stays 0 until the setter is called; the setter accepts any int without a range check.
	 */
	private int healthCheckType = 0;

	public CheckHealth (){
	}
	public void setHealthCheckType (int healthCheckType){
		this.healthCheckType = healthCheckType;
	}
	public int getHealthCheckType (){
		return healthCheckType;
	}
	public String toString (){
		StringBuffer	sb = new StringBuffer("[ ");
		sb.append("CheckHealth ");
		sb.append(super.toString());
		sb.append(" ( ");
		sb.append("healthCheckType=");
		sb.append(healthCheckType);
		sb.append(")");
		sb.append(" ]");
		return sb.toString();
	}


}
