package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Called by the SureviewScheduler each time the interval it was registered with passes.
 */
public interface TimerEventListener extends EventListener {

	/**
	 * Called once each time the registered interval passes; no argument.
	 */
	public void timerPopped();
}
