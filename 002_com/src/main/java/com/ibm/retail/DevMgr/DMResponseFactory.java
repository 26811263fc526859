/*
 * Hands out DMResponse objects from one shared pool, reusing released ones before creating new
 * ones.
 */
package com.ibm.retail.DevMgr;

import com.ibm.OS4690.DMResponse;
import com.ibm.retail.oscommon.util.StackLite;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DMResponseFactory implements Serializable {

    private static DMResponseFactory singleton = null;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static DMResponseFactory getInstanceOf() {

	if (singleton == null) {
	    singleton = new DMResponseFactory();
  	}
	return singleton;
    }

    /**
     * Writes this object to an ObjectOutputStream.
     */
    protected void writeObject(ObjectOutputStream stream) throws IOException {}

    /**
     * Reads this object from an ObjectInputStream.
     */
    protected void readObject(ObjectInputStream stream) throws IOException {}

    private StackLite stackLite = new StackLite();

    /** Give me a DMResponse!!! */
    public DMResponse getDMResponse() {
	// A null pop means the pool is empty, so a fresh response is built with this factory;
	// releaseFromUse pushes a response back for the next caller.
	DMResponse m = (DMResponse)this.stackLite.pop();
	if (m == null) {
	    m = new DMResponse(this);
	}
	return m;
    }

    /** Give me back a DMResponse!!! */
    public void releaseFromUse(DMResponse dmResponse) {
	this.stackLite.push(dmResponse);
    }

}
