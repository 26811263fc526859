/*
 * Command request carrying one boolean enable flag fixed at construction; isEnable reads it back
 * and toString shows it first.
 */
package msg.d;

public class SetDeviceEnable extends CommandRequest{
	private boolean enable = false;

	public SetDeviceEnable (boolean enable){
		this.enable = enable;
	}
    	
	public boolean isEnable() {
		return enable;
	}
    	
	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("SetDeviceEnable (enable= " + enable + ") ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}


}
