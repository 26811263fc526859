package msg.d;

import com.ibm.retail.saf.wata.host.w3pos.W3POSException;

/**
 * Failure response that copies the error details out of a W3POSException at construction time.
 */
public class CommandFailure extends CommandResponse{
	private String errorSource = null;
	/**
	 * Stays -1 when the constructor receives a null exception, so -1 marks a failure with no error
	 * details.
	 */
	private int errorCode = -1;
	private String errorMessage = null;
	protected int vendorErrorCode = 0;
	protected String vendorErrorMessage = null;
	
	public CommandFailure (CommandRequest request, W3POSException e){
		super(request);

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
	 * Get the module that has generated this error. 
	 * @return The module name errorSource
	 */
	public String getErrorSource(){
		return errorSource;
	}


	/**
	 * Get the errorCode associated with this error. 
	 * @return the errorCode.
	 */
	public int getErrorCode(){
		return errorCode;
	}


	/**
	 * Get the error message associated with this error. 
	 * @return the errorMessage.
	 */
	public String getErrorMessage(){
		return errorMessage;
	}


	/**
	 * Get the vendor error code.
	 * @return the vendorErrorCode.
	 */
	public int getVendorErrorCode(){
		return vendorErrorCode;
	}
	/**
	 * Get the vendor error message.
	 * @return the vendorErrorMessage.
	 */

	public String getVendorErrorMessage(){
		return vendorErrorMessage;
	}


	/**
	 * Includes every error field, so a failure built from a null exception prints errorCode=-1 and
	 * null for the messages.
	 */
	public String toString (){
		StringBuffer	sb = new StringBuffer("[ ");
		sb.append("CommandFailure ");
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


}
