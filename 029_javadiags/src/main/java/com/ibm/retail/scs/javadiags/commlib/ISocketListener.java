package com.ibm.retail.scs.javadiags.commlib;

/**
 * Socket listener interface implemented by the 
 * classes which need to track the incoming data.
 * 
 */
public interface ISocketListener<T> {
		
	/**
	 * Called once per notified item, on the worker's background thread and not the Swing event
	 * thread, so implementations that touch Swing components must hand off to the event thread.
	 */
	public void callBack(String deviceName,T data,boolean moreArrayDataAvailabeFlag);
}
