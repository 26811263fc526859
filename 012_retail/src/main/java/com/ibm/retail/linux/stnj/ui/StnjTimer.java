package com.ibm.retail.linux.stnj.ui;

import java.util.Timer;
import java.util.TimerTask;

	/**
	 * A single shared Timer, created on first use.
	 */
	public class StnjTimer
	{
		private static Timer _singleton;

		/**
		 * Lazy creation is not synchronized; two threads calling at once could each create a
		 * Timer.
		 */
		public static void schedule(TimerTask task, long delay, long period)
		{
			if(_singleton == null)
				_singleton = new Timer();
			
			_singleton.schedule(task,delay,period);	
		}
	}
