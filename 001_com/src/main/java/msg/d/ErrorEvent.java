package msg.d;

import com.ibm.retail.saf.wata.host.w3pos.ErrorInterface;
import com.ibm.retail.saf.wata.host.w3pos.W3POSException;

import msg.w.EventMessage;

/**
* The ErrorEvent carries the error details taken from a W3POSException.
*/
public class ErrorEvent extends EventMessage implements ErrorInterface{
	private String errorSource = null;
	/**
	 * Stays -1 when the constructor receives a null exception, so -1 marks an event with no error
	 * details.
	 */
	private int errorCode = -1;
	private String errorMessage = null;
	/**
	 * Defaults to 0 and is only changed by copying from a non-null exception.
	 */
	protected int vendorErrorCode = 0;
	protected String vendorErrorMessage = null;
	
	/** Instantiate the ErrorEvent object.
	 * @param e the exception to take the error details from; may be null.
	 */ 
	public ErrorEvent (W3POSException e){

		// A null exception is accepted; the fields then keep their defaults: null strings,
		// errorCode -1 and vendorErrorCode 0.
		if (e != null ){
			errorSource = e.getErrorSource();
			errorCode = e.getErrorCode();
			errorMessage = e.getErrorMessage();
			vendorErrorCode = e.getVendorErrorCode();
			vendorErrorMessage = e.getVendorErrorMessage();
		}
	}

	

	/**
	 * Lists every error field after the inherited description; for an event built from a null
	 * exception this prints errorCode=-1 and null messages.
	 */
	public String toString (){
		StringBuffer	sb = new StringBuffer("[ ");
		sb.append("ErrorEvent ");
		sb.append(super.toString());
		sb.append(" ( ");
		sb.append("errorCode=");
		sb.append(errorCode);
		sb.append(")");
		sb.append(" ( ");
		sb.append("errorSource =");
		sb.append(errorSource );
		sb.append(")");
		sb.append(" ( ");
		sb.append("errorMessage =");
		sb.append(errorMessage );
		sb.append(")");
		sb.append(" ( ");
		sb.append("vendorErrorCode =");
		sb.append(vendorErrorCode );
		sb.append(")");
		sb.append(" ( ");
		sb.append("vendorErrorMessage =");
		sb.append(vendorErrorMessage );
		sb.append(")");

		sb.append(" ]");
		return sb.toString();
	}
	/** Get the module that has generated this error. 
	 * @return The error source.
	 */
	public String getErrorSource(){
		return errorSource;
	}


	/** Get the errorCode associated with this error. 
	 * @return errorCode.
	 */
	public int getErrorCode(){
		return errorCode;
	}


	/** Get the errorMessage associated with this error.
	 * @return the errorMessage.
	 */
        public String getErrorMessage(){
		return errorMessage;
	}


	/** Get the vendorErrorCode.
	 * @return the vendorErrorCode.
	 */
	public int getVendorErrorCode(){
		return vendorErrorCode;
	}
	/** Get the vendorErrorMessage.
	 * @return the vendorErrorMessage .  
	 */
	 public String getVendorErrorMessage(){
		return vendorErrorMessage;
	}
}
