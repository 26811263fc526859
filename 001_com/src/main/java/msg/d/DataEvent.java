/*
 * Base data event; encodeArray turns bytes into a String using the platform default charset and
 * returns null for a null array.
 */
package msg.d;

import msg.w.EventMessage;

public class DataEvent extends EventMessage{

	public String encodeArray(byte[] array){
		String str = null;
		
		if (array != null){
			str= new String (array);
		}	
		return str;
	}


	public String toString (){
		StringBuffer	sb = new StringBuffer("[");
		sb.append("DataEvent ");
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}

}
