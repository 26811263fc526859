package javax.comm;

import java.util.EventListener;

/**
 * Receives the events of a serial port.
 */
public interface SerialPortEventListener extends EventListener {

	/**
	 * Called with each event of the port this listener was added to.
	 */
	public abstract void serialEvent(SerialPortEvent ev);
}
