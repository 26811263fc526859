/*
 * Checks the SCSDiagsUtil locale table lookup, the currency symbol table, loading a label under a
 * default locale without a country, and the length-prefixed framework message.
 */
package com.ibm.retail.scs.javadiags.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.junit.Test;

/**
 * The locale and currency rules the cash tab formats amounts with, and the framework message
 * frame.
 */
public class SCSDiagsUtilTest {

	private final SCSDiagsUtil util = new SCSDiagsUtil();

	@Test
	public void localeIdIsNameOrNumberFromTheLocaleTable() {
		// Number 2 of the locale table maps to en_GB.
		assertEquals(new Locale("en", "GB"), util.getDefaultLocale("2"));
		// an unknown number falls back to en_US, a name without country gives none
		assertEquals(new Locale("en", "US"), util.getDefaultLocale("999"));
		assertEquals(new Locale("fr", "CA"), util.getDefaultLocale("fr_CA"));
		assertNull(util.getDefaultLocale("english"));
	}

	@Test
	public void currencySymbolComesFromTheSymbolTable() {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.UK);
		// On success the symbol is written into the symbols that are passed in, replacing the UK
		// pound.
		assertTrue(util.validateCurrencySymbol(new Locale("pl", "PL"), symbols));
		assertEquals("z\u0142", symbols.getCurrencySymbol());
		assertFalse(util.validateCurrencySymbol(new Locale("xx", "YY"), new DecimalFormatSymbols()));
	}

	@Test
	public void labelsLoadForAJvmLocaleWithoutCountry() {
		// The JVM default locale is restored in finally so that other tests in the same JVM are
		// not affected.
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(Locale.ENGLISH);
			assertEquals("SCS upload Firmware", new SCSDiagsLocaleInfo().loadLabel("SCSUploadFW"));
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void frameworkMessageIsLengthPrefixed() {
		LinkedHashMap<String, String> cmd = new LinkedHashMap<String, String>();
		cmd.put("MessageType", "Shutdown");
		// MessageType=Shutdown is 20 characters, hence the prefix 0020; an empty map gives 0000.
		assertEquals("0020MessageType=Shutdown", new String(util.createFDAMsg(new java.util.HashMap<String, String>(cmd)), StandardCharsets.US_ASCII));
		assertEquals("0000", new String(util.createFDAMsg(new java.util.HashMap<String, String>()), StandardCharsets.US_ASCII));
	}
}
