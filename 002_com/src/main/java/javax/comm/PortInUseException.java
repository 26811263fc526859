package javax.comm;

/**
 * Thrown when a port cannot be opened because it is owned.
 */
public class PortInUseException extends Exception {

	public String currentOwner;

	public PortInUseException() {
	}

	public PortInUseException(String message) {
		super(message);
	}
}
