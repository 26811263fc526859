package com.ibm.retail.linux.stnj.jpos.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Label;
import java.awt.event.KeyEvent;

import org.junit.Test;

/**
 * The POS key translation SetTerminalName's wizard keys rest on: the table of the registry's keyboard
 * (productName "50-key keyboard") turns key data into the characters and key codes the wizard
 * binds (5 next, 0 back, 4/6 rows, 8/2 scroll); other key data and unknown keyboards are refused.
 */
public class KeyboardTranslationTest {

	@Test
	public void fiftyKeyTableGivesTheWizardKeys() {
		KeyboardTranslation t = KeyboardTranslationFactory.getKeyboardTranslation("50-key keyboard");
		// Key data is the digit's character code ('5' is 53), and VK_0 to VK_9 share those codes,
		// so k[1] serves as both the expected key code and the expected character.
		int[][] keys = { { 53, KeyEvent.VK_5 }, { 48, KeyEvent.VK_0 }, { 52, KeyEvent.VK_4 },
				{ 54, KeyEvent.VK_6 }, { 56, KeyEvent.VK_8 }, { 50, KeyEvent.VK_2 } };
		for (int[] k : keys) {
			KeyEvent e = t.createKeyEvent(k[0], 0L, new Label());
			assertEquals(KeyEvent.KEY_PRESSED, e.getID());
			assertEquals(k[1], e.getKeyCode());
			assertEquals((char) k[1], e.getKeyChar());
		}
		// a digit the wizard does not use keeps its character and key code; unmapped data has neither
		KeyEvent seven = t.createKeyEvent(55, 0L, new Label());
		assertEquals('7', seven.getKeyChar());
		assertEquals(KeyEvent.VK_7, seven.getKeyCode());
		// 999 lies outside the table, so the event carries the undefined character and key code
		// instead of failing.
		KeyEvent none = t.createKeyEvent(999, 0L, new Label());
		assertEquals(KeyEvent.CHAR_UNDEFINED, none.getKeyChar());
		assertEquals(KeyEvent.VK_UNDEFINED, none.getKeyCode());
	}

	@Test
	public void unknownKeyboardIsRefused() {
		try {
			// Only the exact productName is known: a capital K makes the name unknown, and the
			// exception message is the name as passed.
			KeyboardTranslationFactory.getKeyboardTranslation("50-key Keyboard");
			fail();
		}
		catch (IllegalArgumentException e) {
			assertEquals("50-key Keyboard", e.getMessage());
		}
	}
}
