package com.ibm.retail.linux.stnj.jpos;

import com.ibm.retail.linux.stnj.jpos.key.KeyboardTranslation;
import com.ibm.retail.util.WorkQueue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import jpos.JposException;
import jpos.POSKeyboard;
import jpos.events.DataEvent;
import jpos.events.DataListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for listening to the jpos.events.DataEvent from the
 * jpos.POSKeyboard class.
 * 
 */
public class PosKeyboardEventDispatcher implements DataListener {
	private static final Log LOG = LogFactory.getLog(PosKeyboardEventDispatcher.class);
	private KeyboardTranslation kbdtranslation;

	// single worker thread that turns data events into key events
	private WorkQueue worker;

	/**
	 * Creates a new instance of a PosKeyboardEventDispatcher.
	 */
	public PosKeyboardEventDispatcher(final KeyboardTranslation kbdtranslation) {
		this.kbdtranslation = kbdtranslation;
		// One worker thread, so data events are translated and posted in the order they arrive.
		this.worker = new WorkQueue(1);
	}

	/**
	 * @see jpos.events.DataListener#dataOccurred(jpos.events.DataEvent)
	 */
	public void dataOccurred(final DataEvent event) {
		if (!(event.getSource() instanceof POSKeyboard)) {
			return;
		} else {
			// The event is queued before data events are re-enabled; the keyboard delivers no
			// further data event until setDataEventEnabled(true) is called again.
			this.worker.execute(new DataEventDispatcher(event));

			try {
				POSKeyboard keyboard = (POSKeyboard) event.getSource();
				// If this fails, the error is only logged and no more data events arrive from this
				// keyboard.
				keyboard.setDataEventEnabled(true); // re-enable data events
			} catch (JposException ex) {
				if (LOG.isErrorEnabled()) {
					LOG.error("Failed to enable data event for POSKeyboard.", ex);
				}
			}
		}
	}

	// translates one data event and posts the key event to the AWT event queue
	class DataEventDispatcher implements Runnable {
		private DataEvent event;
		private int keydata;
		private JposException error;

		public DataEventDispatcher(final DataEvent e) {
			this.event = e;
			try {
				this.keydata = ((POSKeyboard) e.getSource()).getPOSKeyData();
			} catch (JposException ex) {
				this.error = ex;
			}
		}

		/**
		 * Runs on the worker thread, not the JPOS event thread; uses the key data read from the
		 * keyboard when the event arrived.
		 */
		public void run() {
			try {
				if (this.error != null) {
					throw this.error;
				}
				int keydata = this.keydata;

				Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getCurrentFocusCycleRoot();
				// With no focus cycle root there is no component to target, so the key is dropped.
				if (c == null) {
					return;
				}

				final KeyEvent e = kbdtranslation.createKeyEvent(keydata, event.getWhen(), c);

				if (LOG.isTraceEnabled()) {
					LOG.trace("KeyEvent: keydata=" + keydata + ", keyCode=" + e.getKeyCode() + ", keyChar=" + e.getKeyChar());
				}

				try {
					// Dispatch happens on the AWT event thread, as the focus manager expects.
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(e);
						}
					});
				} catch (RuntimeException ex) {
					if (LOG.isTraceEnabled()) {
						LOG.trace(ex);
					}
				}
			} catch (JposException e) {
				if (LOG.isWarnEnabled()) {
					LOG.warn("DataEvent skipped.", e);
				}
			} catch (Throwable t) {
				if (LOG.isWarnEnabled()) {
					LOG.warn("DataEvent caused error.", t);
				}
			}
		}
	}
}
