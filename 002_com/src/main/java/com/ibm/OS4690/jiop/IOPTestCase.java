package com.ibm.OS4690.jiop;

/**
 * This interface defines a test case that is started with a JIOP processor.
 *
 * @see IOPReadyEvent
 */
public interface IOPTestCase {
	/**
	 * The processor is handed over once the test starts.
	 */
	public void startTest (JIOProcessor jiop);
}
