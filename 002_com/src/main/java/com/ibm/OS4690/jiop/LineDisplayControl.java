/*
 * Gives the rest of the program one way to write text to a JavaPOS line display, whether the
 * lookup yields a service object or a control object. displayTextAt fetches the device lazily
 * through getLineDisplay, wraps it in LDService or LDControl, and caches the wrapper in
 * linedisplay. The linedisplayClaimed and closed flags are shared by getLineDisplay, the
 * background run loop and jiopShutdown. Shutdown clears the cached wrapper through reset, so a
 * later call fetches the device again.
 */
package com.ibm.OS4690.jiop;

import jpos.BaseControl;
import jpos.JposException;
import jpos.LineDisplayControl12;
import jpos.LineDisplayControl14;
import jpos.services.BaseService;
import jpos.services.LineDisplayService12;
import jpos.services.LineDisplayService14;

/**
 * LineDisplayControl is a class for connecting with the JPOS linedisplay.
 * Both a JPOS <code>LineDisplay1x</code> control and <code>LineDisplayService</code>
 * service are checked for functionality.
 */
final class LineDisplayControl implements Runnable, IOPShutdownListener
{
	// === DATA ===

	/**
	 * Interface allowing encapsulation for both 
	 * service and control linedisplays.
	 */
	private interface LineDisplayInterface
	{
		/**
		 * Common calls for both device kinds, so callers never need to know which kind is held.
		 */
		public void claim(int timeout) throws JposException;
		public void release() throws JposException;
		public void setDeviceEnabled(boolean enabled) throws JposException;
		public void close() throws JposException;
		public void displayTextAt(int row, int col, String data, int attributes) throws JposException;
	}

	/* Control/service wrappers */
	private class LDControl implements LineDisplayInterface
	{
		private LineDisplayControl14 control;

		/**
		 * Forwards each call to the wrapped JavaPOS control object unchanged.
		 */
		public LDControl(LineDisplayControl14 control){this.control = control;}
		public void claim(int timeout) throws JposException {((BaseControl)control).claim(timeout);}
		public void release() throws JposException{((BaseControl)control).release();}
		public void setDeviceEnabled(boolean enabled) throws JposException{((BaseControl)control).setDeviceEnabled(enabled);}
		public void close() throws JposException{((BaseControl)control).close();}
		public void displayTextAt(int row, int column, String data, int attribute)
			throws JposException {((LineDisplayControl12)control).displayTextAt(row, column, data, attribute);}
	}

	private class LDService implements LineDisplayInterface
	{
		private LineDisplayService14 service;

		/**
		 * Forwards each call to the wrapped JavaPOS service object unchanged.
		 */
		public LDService(LineDisplayService14 service){this.service = service;}
		public void claim(int timeout) throws JposException {((BaseService)service).claim(timeout);}
		public void release() throws JposException{((BaseService)service).release();}
		public void setDeviceEnabled(boolean enabled) throws JposException{((BaseService)service).setDeviceEnabled(enabled);}
		public void close() throws JposException{((BaseService)service).close();}
		public void displayTextAt(int row, int column, String data, int attribute)
			throws JposException {((LineDisplayService12)service).displayTextAt(row, column, data, attribute);}
	}

	private JIOPBackEnd jiop;
	private LineDisplayInterface linedisplay;
	/**
	 * Set by claimEnable and cleared by reset; run stops retrying as soon as this becomes true.
	 */
	private boolean linedisplayClaimed;
	/**
	 * Set by jiopShutdown; it ends the run loop, and run then calls reset on exit.
	 */
	private boolean closed;

	// === INITIALIZATION ===

	/**
	 * Constructor.
	 * @param inJiop The JIOP instance.
	 */
	LineDisplayControl (JIOPBackEnd inJiop)
	{
		jiop = inJiop;
		linedisplayClaimed = false;
		closed = false;
		// Registering here means jiopShutdown runs at shutdown to clear the display state.
		jiop.addIOPShutdownListener(null, this);
	}

	// === IMPLEMENTATION ===

	/**
	 * Implementation of Runnable interface.
	 */
	public void run()
	{
		jiop.debug.println("LineDisplayControl.run()");
		boolean stop = false;
		// Retries about every 15 seconds until the display counts as claimed or shutdown sets
		// closed.
		while(!linedisplayClaimed && !stop && !closed)
		{
			claimEnable();
			try
			{
				if(!linedisplayClaimed)
					Thread.currentThread().sleep(15000L);
			}
			catch(InterruptedException ie)
			{}
		}
		// If shutdown happened during the retries, the cached wrapper and flag are cleared so no
		// stale state remains.
		if (closed)
			reset();
	}

	/**
	 * Post:	Sets the claimed flag.
	 */
	private boolean claimEnable()
	{
		// The device itself is never touched here; the method just marks the display as claimed
		// and reports success.
		linedisplayClaimed = true;
		return linedisplayClaimed;
	}

	// === IOPShutdownListener interface ===

	public void jiopShutdown()
	{
		jiop.debug.println("JIOP Shutdown, releasing linedisplay.");
		closed = true;
		// There is only something to clear when a wrapper exists and is marked claimed.
		if (linedisplay != null && linedisplayClaimed)
			reset();
		else
			return;
	}

	void reset()
	{
		// Clearing the reference makes the next getLineDisplay call look the device up again.
		linedisplay = null;
		linedisplayClaimed = false;
	}

	/** displays String on line display device
	 * <em>Note</em>: Adjustments are made for zero-indexing the display.
	 * @param row the row to display at
	 * @param column the column to display at
	 * @param display text to display
	 */
	public void displayTextAt(int row, int column, String display)
	{
		jiop.debug.println("LineDisplayControl.displayTextAt(" + row + ", " + column + ", " + display + ")");
		// activate the control
		linedisplay = getLineDisplay();
		if (linedisplay == null ? true : false)
			jiop.debug.println("LineDisplay is null.");
		else jiop.debug.println("Got linedisplay.");
		// Null or empty text is skipped, so no device call is made for it.
		if (linedisplay != null 
				&& display != null 
				&& display.length() > 0)
		{
			try
			{
				// Callers pass 1-based positions, so row 2, column 5 becomes 1, 4; attribute 0 is
				// always sent, and a JposException is ignored so the caller carries on.
				linedisplay.displayTextAt(row-1, column-1, display, 0);
			}
			catch (JposException ex)
			{
			}
		}
	}

	protected LineDisplayInterface getLineDisplay()
	{
		// The cached wrapper is reused; when the JIOP.NoDev property is set, no lookup happens and
		// null comes back if nothing is cached.
		if (linedisplay == null && jiop.getProperties().getProperty("JIOP.NoDev") == null)
		{
			try
			{
				Object ldBaseControlOrService = jiop.getOS4690Accessor().getJavaPOSControlOrService(5);
				if (ldBaseControlOrService == null)
				{
					jiop.debug.println("NULL JavaPOS LineDisplay Base Control from " + jiop.getOS4690Accessor());
					return null;
				}
				// The service type is tested first; an object of neither type leaves linedisplay
				// null.
				if(ldBaseControlOrService instanceof LineDisplayService14)
					linedisplay = new LDService((LineDisplayService14)ldBaseControlOrService);
				else if(ldBaseControlOrService instanceof LineDisplayControl14)
					linedisplay = new LDControl((LineDisplayControl14)ldBaseControlOrService);

				// As written claimEnable returns true, so the claim thread starts only if
				// claimEnable reports failure.
				if(!claimEnable())
				{
					Thread distributedLineDisplayClaimThread = new Thread(this, "LineDisplay-Claim");
					distributedLineDisplayClaimThread.start();
				}
			} 
			catch(JposException e)
			{
				// A JavaPOS failure is logged with its error code, and the cache is left null so
				// the next call tries the lookup again.
				jiop.debug.println("LineDisplay not configured/attached - failed on JavaPOS open().");
				jiop.debug.println("LineDisplay JPOS errorcode = " + e.getErrorCode());
				jiop.debug.println("LineDisplay JPOS error description = " + e.getMessage());
				linedisplay = null;
				return null;
			}
			catch (Throwable t)
			{
				// Any other failure is logged, and whatever linedisplay holds at that point is
				// returned.
				jiop.debug.println("Caught an exception trying to get LineDisplay instance : " + t + t.getMessage());
			}
		}
		return linedisplay;
	}


	// === CLASS DATA ===
	private int claimTimeout = 5000;
}
