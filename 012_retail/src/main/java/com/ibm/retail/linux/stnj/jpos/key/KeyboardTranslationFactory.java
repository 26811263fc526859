/*
 * Maps a keyboard product name, as read from the JPOS registry, to a KeyboardTranslation backed by
 * one mapping file per supported model. Names are compared exactly and case-sensitively. Each call
 * builds a new translation, which reloads its file. Any other name, including null, is logged and
 * rejected with IllegalArgumentException; PosKeyboardManager.init catches that and leaves the
 * keyboard unavailable.
 */
package com.ibm.retail.linux.stnj.jpos.key;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeyboardTranslationFactory {
	private static final Log LOG = LogFactory.getLog(KeyboardTranslationFactory.class);

	public static KeyboardTranslation getKeyboardTranslation(String name) throws IllegalArgumentException {
		if (LOG.isInfoEnabled()) {
			LOG.info("Looking up KeyboardTranslation: " + name);
		}
		// Calling equals on the constant means a null name does not fail here; it falls through to
		// the exception.
		if ("50-key keyboard".equals(name)) {
			// These resource paths are read through the system class loader in the
			// KeyboardTranslation constructor.
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/50-key.properties");
		} else if ("133-key keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/133-key.properties");
		} else if ("NANPOS keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/NANPOS.properties");
		} else if ("ANKPOS keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/ANKPOS.properties");
		} else if ("CANPOS keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/CANPOS.properties");
		} else if ("SurePoint keypad".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/SurePoint.properties");
		} else if ("SureOne keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/SureONE.properties");
		} else if ("4685 keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/4685.properties");
		} else if ("Keyboard V".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/KeyboardV.properties");
		} else if ("PLU Checkout keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/PLU.properties");
		} else if ("4674 keyboard".equals(name)) {
			return new KeyboardTranslation(name, "com/ibm/retail/linux/stnj/jpos/key/4674.properties");
		} else {
			if (LOG.isWarnEnabled()) {
				LOG.warn("Unsupported keyboard: " + name);
			}
			// The message is the rejected name, so it shows up in the caller's log.
			throw new IllegalArgumentException(name);
		}
	}
}
