package com.ibm.retail.di.util;

import java.util.EventListener;

/**
 * Simple TimerEventListener which is nearly identical to the
 * standard java.awt.event.ActionListener interface.
 */
public interface TimerEventListener extends EventListener
{

	static final String COPYRIGHT = 
    "\n\n(C) Copyright Sample Vendor 2002.\n\n";	

	
	/**
	 * Called from a Timer instance as soon as the expect
	 * amount of time has expired.
	 */
	public void timerExpired(Timer timer);


}




// END OF FILE
