/*
 * Plays feedback tones for keys and scans on the JavaPOS tone indicator. Unless the JIOP.NoDev
 * property is set, the constructor fetches the tone control from the terminal accessor and starts
 * a thread whose run loop tries to enable it every 15 seconds. The sound methods read a tone code
 * from Globals and hand it to sound, which does nothing until that thread has enabled the device.
 * The closed and toneEnabled flags are shared with shutdown: jiopShutdown sets closed to end the
 * retry loop and closes an enabled device itself.
 */
package com.ibm.OS4690.jiop;

import com.ibm.OS4690.jiop.util.OS4690Accessor;

import jpos.BaseControl;
import jpos.JposException;
import jpos.ToneIndicatorControl12;
import jpos.ToneIndicatorControl14;

// this class places a run task to enable the tone device.

final class ToneControl implements Runnable, IOPShutdownListener {
	/**
	 * Tone lengths for setTone1Duration: codes 1 to 3 use the short one, codes 4 to 6 the long
	 * one.
	 */
	private static final int SHORTDURATION = 150;
	private static final int LONGDURATION = 300;
	private static final int NUMBER_CYCLES = 1;
	private static final int INTERTONE_WAIT = 0;

	private JIOPBackEnd jiop;
	private Globals globals;

	private ToneIndicatorControl14 toneIndicator;
	private boolean toneEnabled;
	private boolean closed;

	ToneControl(JIOPBackEnd jiop, Globals globals) {
		this.jiop = jiop;
		// don't attempt to start tone if no device
		toneEnabled = false;
		closed = false;
		this.globals = globals;

		// With JIOP.NoDev set no control is fetched, toneEnabled stays false and every sound call
		// returns at once.
		if (jiop.getProperties().getProperty("JIOP.NoDev") == null) {
			try {
				toneIndicator = (ToneIndicatorControl14)jiop.getOS4690Accessor().getJavaPOSControlOrService(OS4690Accessor.JPOS_SERVICE_TYPE_TONE);
				if (toneIndicator != null) {
					new Thread(this, "Tone - enable").start();
				} else
					jiop.debug.println("Null ToneIndicatorControl!");

			} catch (JposException e) {
				toneIndicator = null;
				jiop.debug.println("Tone not configured");
				return;
			}
		}

		jiop.addIOPShutdownListener(null, this);
	}

	public void run() {
		// Retries until enabling succeeds or shutdown sets closed; a failed setDeviceEnabled
		// leaves toneEnabled false for another pass.
		while (!toneEnabled && !closed) {
			try {
				((BaseControl)toneIndicator).setDeviceEnabled(true);
				toneEnabled = true;
			} catch (JposException e) {
			}
			// try again in 15 seconds
			try {
				// The wait follows every attempt, so even after success the thread sleeps 15
				// seconds before leaving the loop; interrupts are ignored.
				Thread.currentThread().sleep(15000);
			} catch (InterruptedException e) {
			}
		}
		if(closed)
			reset();
	}

	void soundGoodKey() {
		try {
			sound(globals.getGoodKeyTone());
		} catch (JposException e) {
			jiop.trace.caught(this, "tone indicator exception", (short) 0, e);
		}
	}

	void soundBadKey() {
		try {
			sound(globals.getBadKeyTone());
		} catch (JposException e) {
			jiop.trace.caught(this, "tone indicator exception", (short) 0, e);
		}
	}

	void soundGoodScan() {
		try {
			sound(globals.getGoodScanTone());
		} catch (JposException e) {
			jiop.trace.caught(this, "tone indicator exception", (short) 0, e);
		}
	}
	void soundBadScan() {
		try {
			sound(globals.getBadScanTone());
		} catch (JposException e) {
			jiop.trace.caught(this, "tone indicator exception", (short) 0, e);
		}
	}

	/**
	 * Code 0 means silence, and codes outside 1 to 6 are traced without sounding; for example code
	 * 5 sets 300 and pitch 1000, and code 3 sets 150 and pitch 1800. JposExceptions go back to the
	 * four sound methods, which trace them.
	 */
	private void sound(int flag) throws JposException {
		if (!toneEnabled)
			return;

		if (flag == 0)
			return;

		switch (flag) {
			case 1 : //low pitch duration min
				((ToneIndicatorControl12)toneIndicator).setTone1Duration(SHORTDURATION);
				((ToneIndicatorControl12)toneIndicator).setTone1Pitch(750);
				break;
			case 2 : //medium(default) pitch duration min
				((ToneIndicatorControl12)toneIndicator).setTone1Duration(SHORTDURATION);
				((ToneIndicatorControl12)toneIndicator).setTone1Pitch(1000);
				break;
			case 3 : //high pitch duration min
				((ToneIndicatorControl12)toneIndicator).setTone1Duration(SHORTDURATION);
				((ToneIndicatorControl12)toneIndicator).setTone1Pitch(1800); 
				break;

			case 4 : //low pitch duration average
				((ToneIndicatorControl12)toneIndicator).setTone1Duration(LONGDURATION);
				((ToneIndicatorControl12)toneIndicator).setTone1Pitch(750);
				break;
			case 5 : //medium pitch duration average
				((ToneIndicatorControl12)toneIndicator).setTone1Duration(LONGDURATION);
				((ToneIndicatorControl12)toneIndicator).setTone1Pitch(1000);
				break;
			case 6 : //high pitch duration average
				((ToneIndicatorControl12)toneIndicator).setTone1Duration(LONGDURATION);
				((ToneIndicatorControl12)toneIndicator).setTone1Pitch(1800); 
				break;
			
			default :
				jiop.trace.dump(this, "Unexpected tone indicator flag");
				return;
		}

		((ToneIndicatorControl12)toneIndicator).sound(NUMBER_CYCLES, INTERTONE_WAIT);
		return;
	}

	// method to release device in jiop shutdown
	public void jiopShutdown() {
		jiop.debug.println("JIOP Shutdown, releasing tone");
		
		closed = true;
		// A device that was never enabled is left for the retry thread, which closes it once it
		// sees closed.
		if(toneIndicator == null || !toneEnabled)
			return;
		
		reset();
	}
	void reset(){
		try {
			((BaseControl)toneIndicator).close();
			toneIndicator = null;
			toneEnabled = false;
		} catch(JposException e) {
			jiop.trace.caught(this, "Failed to release tone", (short) 0, e);
		}
	}
}
