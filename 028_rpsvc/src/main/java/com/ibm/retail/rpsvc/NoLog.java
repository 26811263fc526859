/*
 * Silently discards every message, for callers that supply no ILog.
 */
package com.ibm.retail.rpsvc;

/**
 * Do-nothing implementation of ILog.
 *
 */
class NoLog implements ILog {

	public void warn(String s){}
	public void info(String s){};
	public void finest(String s){};
	public void severe(String s){};

}
