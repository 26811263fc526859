/*
 * Successful response that carries at most one typed return value. Each constructor fixes the
 * return type code and fills only the matching field, so callers should check getReturnType before
 * choosing a getter. getException always returns null here, and toString picks its value text from
 * the same type code.
 */
package msg.d;

import com.ibm.retail.saf.wata.host.w3pos.MultipleReturnInterface;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;

public class CommandSuccess extends CommandResponse implements MultipleReturnInterface{
	// 0 = void, 1 = long, 2 = string, 3 = boolean
	private int returnType;
    	/**
    	 * Only the field matching returnType is set; the others keep these defaults (0, null,
    	 * false).
    	 */
    	private long 	longValue = 0;
    	private String 	string = null;
    	private boolean booleanValue = false;
	/**
	 * Free-form text set after construction; it starts empty rather than null and is printed
	 * before the value in toString.
	 */
	public String message = "";
	
	public CommandSuccess (CommandRequest request){
		super(request);
		returnType = 0;
	}
	public CommandSuccess (CommandRequest request, boolean value){
		super(request);
		returnType = 3;
		this.booleanValue = value;
	}
	public CommandSuccess (CommandRequest request, String value){
		super(request);
		returnType = 2;
		this.string = value;
	}
	public CommandSuccess (CommandRequest request, long value){
		super(request);
		returnType=1;
		this.longValue = value;
	}

	public void setMessage (String message){
		this.message = message;
	} 

	public String getMessage (){
		return message;
	} 

	public int getReturnType(){
		return returnType;
	}

	public boolean getBooleanValue ()
	{
    		return booleanValue;
	}

	public long getLongValue ()
	{
    		return longValue;
	}

	public String getStringValue ()
	{
    		return string;
	}


	public W3POSException getException(){
		return null;
	}


	public String toString (){
        	String 	returnString = "";
		
		switch(getReturnType()) {
			case 0:
                		returnString = "(return=void) (value=void) ";
                		break;
            		case 1:
                		returnString = "(return=long) (value=" + longValue + ") ";
                		break;
            		case 2:
                		returnString = "(return=string) (value=" + string + ") ";
                		break;
            		case 3:
                		returnString = "(return=boolean) (value=" + booleanValue + ") ";
                		break;
            		default:
                     		// Only reached if returnType holds a value outside 0 to 3, which none
                     		// of these constructors set.
                     		returnString = "(returnType=unknown," +getReturnType() + ") ";
                		break;
        	}
	
		StringBuffer	sb = new StringBuffer("[");
		sb.append("CommandSuccess (message=" + message + ") ");
		sb.append(returnString);
		sb.append(super.toString());
		sb.append(" ]");
		return sb.toString();
	}
}
