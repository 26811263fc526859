package javax.comm;

/**
 * Thrown when a port does not support the requested operation or setting.
 */
public class UnsupportedCommOperationException extends Exception {

	public UnsupportedCommOperationException() {
	}

	/**
	 * The message says which operation or setting was refused.
	 */
	public UnsupportedCommOperationException(String message) {
		super(message);
	}
}
