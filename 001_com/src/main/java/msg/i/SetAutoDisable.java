/*
 * Input device request holding one boolean auto-disable flag, fixed at construction; isAutoDisable
 * returns it and toString prints it before the parent text.
 */
package msg.i;

public class SetAutoDisable extends InputDeviceRequest{
	private boolean autoDisable = false;

	public SetAutoDisable (boolean autoDisable){
		this.autoDisable = autoDisable;
	}
    	
	public boolean isAutoDisable() {
		return autoDisable;
	}
    	
	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("SetAutoDisable (autoDisable=");
		sb.append(autoDisable);
		sb.append(") ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
