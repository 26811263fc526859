/*
 * Checks that POSStatus returns the state byte and the request-in-progress string given to its
 * constructor.
 */
package com.ibm.retail.saf.provider.test;

import com.ibm.retail.saf.provider.POSStatus;

import junit.framework.Assert;
import junit.framework.TestCase;

public class POSStatusTest extends TestCase {

	POSStatus myPOSState;
	
	public POSStatusTest(String arg0) {
		super(arg0);
	}
	
	protected void setUp() throws Exception {
	  super.setUp();
	  return;
	}

	protected void tearDown() throws Exception {
	  super.tearDown();
	}

	public void testGetState() {
	  myPOSState = new POSStatus((byte) 2, null);
      Assert.assertEquals("Didn't get back state that was set", myPOSState.getState(), (byte) 2);
	}
	
	public void testGetRequestInProgress() {
	// Unlike testGetState, which passes null, this passes a non-null request so the getter has a
	// value to return.
	myPOSState = new POSStatus((byte) 2, "testRequest");
	 Assert.assertEquals("Req in progress set but got something else ", "testRequest", myPOSState.getRequestInProgress());
	}

}
