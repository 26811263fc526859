/*
 * Adds printer-port calls to CommPort: status queries, suspend and restart, mode selection and
 * event delivery, all left to the driver.
 */
package javax.comm;

import java.util.TooManyListenersException;

/**
 * A printer (parallel) port: printer status and error/buffer events.
 */
public abstract class ParallelPort extends CommPort {

	public static final int LPT_MODE_ANY = 0;
	public static final int LPT_MODE_SPP = 1;
	public static final int LPT_MODE_PS2 = 2;
	public static final int LPT_MODE_EPP = 3;
	public static final int LPT_MODE_ECP = 4;
	public static final int LPT_MODE_NIBBLE = 5;

	/**
	 * removeEventListener takes no argument and this call may throw TooManyListenersException, so
	 * the calls are shaped for one listener per port; the notifyOn switches choose which events it
	 * gets.
	 */
	public abstract void addEventListener(ParallelPortEventListener lsnr) throws TooManyListenersException;

	public abstract void removeEventListener();

	public abstract void notifyOnError(boolean notify);

	public abstract void notifyOnBuffer(boolean notify);

	public abstract int getOutputBufferFree();

	public abstract boolean isPaperOut();

	public abstract boolean isPrinterBusy();

	public abstract boolean isPrinterSelected();

	public abstract boolean isPrinterTimedOut();

	public abstract boolean isPrinterError();

	public abstract void restart();

	public abstract void suspend();

	public abstract int getMode();

	/**
	 * Throws UnsupportedCommOperationException when the driver cannot use the requested mode.
	 */
	public abstract int setMode(int mode) throws UnsupportedCommOperationException;
}
