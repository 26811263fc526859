/*
 * Input device request holding one boolean flag fixed by the constructor; isDataEventEnable
 * returns it, and toString prints it before the inherited request text.
 */
package msg.i;

public class SetDataEventEnabled extends InputDeviceRequest{
	private boolean dataEventEnable = false;

	public SetDataEventEnabled (boolean dataEventEnable){
		this.dataEventEnable = dataEventEnable;
	}
    	
	public boolean isDataEventEnable() {
		return dataEventEnable;
	}
    	
	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("SetDataEventEnabled (dataEventEnable=");
		sb.append(dataEventEnable);
		sb.append(") ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
