package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
 * An event indicating that IOP data is available.
 *
 */
final class IOPDataAvailableEvent extends EventObject {
	private byte[] data;

	/**
	 * The data array is kept as passed, not copied, so later changes by the caller show through
	 * getData.
	 */
	IOPDataAvailableEvent (Object obj, byte[] data) {
		super (obj);
		this.data = data;
	}
	
	byte[] getData () {
		return data;
	}
}
