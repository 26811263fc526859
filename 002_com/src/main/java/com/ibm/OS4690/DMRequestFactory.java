/*
 * Pools DMRequest objects on a StackLite: getDMRequest reuses a pushed request or, when pop yields
 * null, makes a new one bound to this factory, and releaseFromUse pushes it back. Serialization
 * writes and reads nothing.
 */
package com.ibm.OS4690;

import com.ibm.retail.oscommon.util.StackLite;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DMRequestFactory implements Serializable {
	private StackLite stackLite = new StackLite();
    
	public DMRequest getDMRequest() {
		DMRequest req;
		req = (DMRequest)stackLite.pop();
		if (req == null) {
			req = new DMRequest(this);
		}
		return req;
	}
	
	public void releaseFromUse(DMRequest req) {
		stackLite.push(req);
	}
	
	// helper functionality for serialization
	protected void writeObject(ObjectOutputStream s) throws IOException {
	}

	protected void readObject(ObjectInputStream s) throws IOException {
	}

}
