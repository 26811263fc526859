/*
 * Opens a JavaPOS keyboard, picks a key mapping for it and routes its data events to AWT, all
 * through one lazily created shared instance. init opens, claims and enables the device registered
 * as POSKeyboard1, then reads its productName from the JPOS entry registry. If that name is the
 * keypad name tested below, init tries POSKeyboard2 and uses it instead when it comes up fully.
 * The final name selects a KeyboardTranslation, and a PosKeyboardEventDispatcher is attached as
 * the data listener. getName and isAvailable report what init achieved, so init must run before
 * they mean anything.
 */
package com.ibm.retail.linux.stnj.jpos;

import com.ibm.retail.linux.stnj.jpos.key.KeyboardTranslation;
import com.ibm.retail.linux.stnj.jpos.key.KeyboardTranslationFactory;

import jpos.JposException;
import jpos.POSKeyboard;
import jpos.loader.JposServiceLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PosKeyboardManager {
	private static final Log LOG = LogFactory.getLog(PosKeyboardManager.class);
	private static final String POSKEYBOARD1 = "POSKeyboard1";
	private static final String POSKEYBOARD2 = "POSKeyboard2";

	private static PosKeyboardManager _singleton = null;
	private POSKeyboard keyboard;
	private boolean available = false;
	private KeyboardTranslation kbdt;

	/**
	 * The first call creates the instance, and later calls return that same instance; no device is
	 * touched until init is called.
	 */
	public static PosKeyboardManager getInstance() {
		if (_singleton == null) {
			_singleton = new PosKeyboardManager();
		}
		return _singleton;
	}

	private PosKeyboardManager() {
	}

	public void init() throws JposException {
		try {
			this.keyboard = new POSKeyboard();
			this.keyboard.open(POSKEYBOARD1);
			if (LOG.isTraceEnabled()) {
				LOG.trace(POSKEYBOARD1 + " openned.");
			}
			// Waits up to 5000 milliseconds for exclusive access; a JposException here reaches the
			// handler that logs and rethrows it.
			keyboard.claim(5000);
			if (LOG.isTraceEnabled()) {
				LOG.trace(POSKEYBOARD1 + " claimed.");
			} 
			keyboard.setDeviceEnabled(true);
			if (LOG.isTraceEnabled()) {
				LOG.trace(POSKEYBOARD1 + " enabled.");
			}

			String name = (String)JposServiceLoader.getManager().getEntryRegistry().getJposEntry(POSKEYBOARD1).getPropertyValue("productName");
			if (name.equalsIgnoreCase("SurePoint keypad")) {
				if(LOG.isInfoEnabled()) {
					LOG.info(POSKEYBOARD1+" is a SurePoint keypad...checking for " + POSKEYBOARD2 + "...");
				}
				// Search for POSKeyboard2 and use that instead
				try {
					// Failures opening the second device are caught locally, so init carries on
					// with POSKeyboard1 and the keypad name.
					POSKeyboard keyboard2 = new POSKeyboard();
					keyboard2.open(POSKEYBOARD2);
					keyboard2.claim(5000);
					keyboard2.setDeviceEnabled(true);
					if(LOG.isInfoEnabled()) {
						LOG.info(POSKEYBOARD2+" successfully initialized.");
					}
					name = (String)JposServiceLoader.getManager().getEntryRegistry().getJposEntry(POSKEYBOARD2).getPropertyValue("productName");
					if(LOG.isInfoEnabled()) {
						LOG.info(POSKEYBOARD2+" successfully initialized.");
						LOG.info("Using keyboard "+name+" instead of SurePoint keypad.");
					}
					// The field is replaced only after the second device has been opened, claimed
					// and enabled, so the listener is attached to whichever device fully started.
					this.keyboard = keyboard2;
				}
				catch(JposException ex) {
					if(LOG.isInfoEnabled()) {
						LOG.info(POSKEYBOARD2+" not found.");
					}
				}
				
			}

	  		// An unknown name throws IllegalArgumentException, which is caught below and leaves
	  		// available false and kbdt null.
	  		this.kbdt = KeyboardTranslationFactory.getKeyboardTranslation(name);
	  				
			PosKeyboardEventDispatcher posked = new PosKeyboardEventDispatcher(this.kbdt);
					
			this.keyboard.addDataListener(posked);
			// Data events must be enabled before the first one is delivered; the dispatcher turns
			// them back on after each event.
			this.keyboard.setDataEventEnabled(true);
			// Reached only when every earlier step succeeded.
			this.available = true;
		} catch (final JposException e) {
			if(LOG.isInfoEnabled()) {
				LOG.info("Failed to initialize "+POSKEYBOARD1, e);
			}
			// Device errors are passed on to the caller, while other failures are only logged and
			// init returns normally.
			throw e;
		} catch (IllegalArgumentException e) {
			// unsupported keyboard
			if(LOG.isInfoEnabled()) {
				LOG.info("Failed to initialize "+POSKEYBOARD1, e);
			}
		} catch (Exception e) {
			if(LOG.isWarnEnabled()) {
				LOG.warn("Failed to initialize "+POSKEYBOARD1, e);
			}
		}
	}

	/**
	 * @return the name of the connected and recognized POSKeyboard instance.
	 */
	public String getName() {
		// kbdt stays null until init gets a translation, so "unknown" also covers a failed or
		// skipped init.
		if (this.kbdt != null) {
			return this.kbdt.getName();
		}
		return "unknown";
	}

	/**
	 * @return true if a POSKeyboard is available.
	 */
	public boolean isAvailable() {
		return this.available;
	}
}
