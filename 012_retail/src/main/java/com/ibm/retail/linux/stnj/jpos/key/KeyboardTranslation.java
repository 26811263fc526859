/*
 * Turns raw POS key data into AWT key-pressed events using a Properties table loaded from the
 * classpath when the object is built. Each table key is the key data in decimal, and the first
 * character of its value becomes the event's key char.
 */
package com.ibm.retail.linux.stnj.jpos.key;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeyboardTranslation {
	private static final Log LOG = LogFactory.getLog(KeyboardTranslation.class);
	private String jposKeyboardName;
	private Properties mappings;
	private String name;

	public KeyboardTranslation(String name, String mapping) {

		this.name = name;
		mappings = new Properties();
		// The path is resolved from the classpath root. A load IOException is only logged, and
		// construction still completes.
		final InputStream is = ClassLoader.getSystemClassLoader().getResourceAsStream(mapping);
		try {
			mappings.load(is);
		} catch (IOException e) {
			if (LOG.isErrorEnabled()) {
				LOG.error("Failed to load Keyboard mapping properties file: "+mapping, e);
			}
		}
	}

	/**
	 * Only the digits '0' to '9' get a virtual key code; any other character keeps its char but
	 * has VK_UNDEFINED as its code.
	 */
	private int mapKeycode(final char keychar) {
		switch (keychar) {
			case '0' :
				return KeyEvent.VK_0;
			case '1' :
				return KeyEvent.VK_1;
			case '2' :
				return KeyEvent.VK_2;
			case '3' :
				return KeyEvent.VK_3;
			case '4' :
				return KeyEvent.VK_4;
			case '5' :
				return KeyEvent.VK_5;
			case '6' :
				return KeyEvent.VK_6;
			case '7' :
				return KeyEvent.VK_7;
			case '8' :
				return KeyEvent.VK_8;
			case '9' :
				return KeyEvent.VK_9;
			default :
				return KeyEvent.VK_UNDEFINED;
		}
	}

	/**
	 * Creates a KeyEvent object according to
	 * loaded mapping.
	 */
	public KeyEvent createKeyEvent(int keydata, long when, Component source) {
		// For example, key data 42 looks up property "42". A value "7" gives char '7' and VK_7,
		// while unmapped data gives an event with both char and code undefined.
		String key = String.valueOf(keydata);
		String value = mappings.getProperty(key);

		int id = KeyEvent.KEY_PRESSED;
		char keychar = KeyEvent.CHAR_UNDEFINED;
		int keycode = KeyEvent.VK_UNDEFINED;
		int mod = 0;

		if (value != null) {
			keychar = value.charAt(0);
			keycode = mapKeycode(keychar);
		}

		return new KeyEvent(source, id, when, mod, keycode, keychar);
	}
	
	public String getName() {
		return this.name;
	}
}
