package msg.d;

/**
 * Status event carrying the device status value given by the JavaPOS StatusUpdateEvent.
 */
public class StatusUpdateEvent extends StatusEvent{

	protected int status;

	/**
	 * Leaves status at 0 until setStatus is called.
	 */
	public StatusUpdateEvent (){
	}
	public StatusUpdateEvent (int status){
		this.status = status;
	}

	public void setStatus (int status){
		this.status = status;
	}

	public int getStatus (){
		return status;
	}

	/**
	 * For status 7 the text starts "[StatusUpdateEvent ( status = 7) ", then the superclass text
	 * and " ]".
	 */
	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("StatusUpdateEvent ");
		sb.append("( status = ");
		sb.append(status);
		sb.append(") ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
