/*
 * Base of every open port. It holds the port name that subclasses set and declares the stream
 * access and receive-tuning calls each driver implements. Closing goes through CommPortIdentifier,
 * which looks up the identifier for this port and releases it.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open communications port. The driver builds the concrete port; close() gives the port back
 * to its CommPortIdentifier, which tells the ownership listeners.
 */
public abstract class CommPort {

	/**
	 * Set by the concrete port; getName and toString return null until then.
	 */
	protected String name;

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}

	public abstract InputStream getInputStream() throws IOException;

	public abstract OutputStream getOutputStream() throws IOException;

	public void close() {
		try {
			// A port with no identifier raises NoSuchPortException, which is swallowed, so close
			// never fails and in that case releases nothing.
			CommPortIdentifier.getPortIdentifier(this).release();
		} catch (NoSuchPortException e) {
		}
	}

	/**
	 * Threshold, timeout and framing each come as enable, disable, query and read-back; enabling
	 * may throw UnsupportedCommOperationException when the driver lacks the feature.
	 */
	public abstract void enableReceiveThreshold(int thresh) throws UnsupportedCommOperationException;

	public abstract void disableReceiveThreshold();

	public abstract boolean isReceiveThresholdEnabled();

	public abstract int getReceiveThreshold();

	public abstract void enableReceiveTimeout(int rcvTimeout) throws UnsupportedCommOperationException;

	public abstract void disableReceiveTimeout();

	public abstract boolean isReceiveTimeoutEnabled();

	public abstract int getReceiveTimeout();

	public abstract void enableReceiveFraming(int framingByte) throws UnsupportedCommOperationException;

	public abstract void disableReceiveFraming();

	public abstract boolean isReceiveFramingEnabled();

	public abstract int getReceiveFramingByte();

	public abstract void setInputBufferSize(int size);

	public abstract int getInputBufferSize();

	public abstract void setOutputBufferSize(int size);

	public abstract int getOutputBufferSize();
}
