package javax.comm;

/**
 * A driver that registers its port names with CommPortIdentifier.addPortName and opens them.
 */
public interface CommDriver {

	public abstract void initialize();

	/**
	 * Returns the opened port, or null when it cannot be opened.
	 */
	public abstract CommPort getCommPort(String portName, int portType);
}
