package com.ibm.OS4690.javax.comm;

import java.io.IOException;

import javax.comm.ParallelPort;

/**
 * Stores the device name in the javax.comm name field. Subclasses supply the writing and the
 * available count.
 */
public abstract class OS4690ParallelPort extends ParallelPort {


	protected OS4690ParallelPort(String deviceName) {
		name = deviceName;
	}

	/* (non-Javadoc)
	 * This is a helper method for the OS4690ParallelOutputStream.
	 */
	protected abstract void write(byte[] buffer, int offset, int length) throws IOException;

	/* (non-Javadoc)
	 * Returns the number of bytes available.
	 */
	protected abstract int available();

}
