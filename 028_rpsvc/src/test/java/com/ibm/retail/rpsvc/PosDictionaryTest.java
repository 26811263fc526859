/*
 * Builds inputs for PosDictionary in a temporary folder and checks the file it writes. The inputs
 * are a Roles file with two entries and two message catalogs compiled by running msgfmt. makeInput
 * writes them before each test and points the roles and locale system properties at them. The
 * output is split on zero bytes into (original, code page text) pairs, and assertHas looks up a
 * pair by its original. clear removes both properties afterwards so they cannot leak into other
 * tests in the same JVM.
 */
package com.ibm.retail.rpsvc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PosDictionary &lt;out&gt; from a Roles file and posIBM_stnc.mo catalogs (made with gettext's
 * msgfmt, read back with msgunfmt); -Dcom.ibm.retail.rpsvc.roles and .locale point it at them.
 */
public class PosDictionaryTest {

	/**
	 * Each test gets a fresh root that is deleted afterwards, so catalogs written for one test
	 * never appear in another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File roles;

	@Before
	public void makeInput() throws Exception {
		roles = tmp.newFile("Roles");
		// The test expects the values Lane and Kiosk, not the keys, as originals in the
		// dictionary.
		Files.write(roles.toPath(), "Role1=Lane\nRole2=Kiosk\n".getBytes());
		// The Long msgstr is empty on its first line and continues on two quoted lines, which PO
		// syntax joins into one string.
		catalog("fr", "msgid \"Closed\"\nmsgstr \"Caisse fermée\"\n\n"
				+ "msgid \"Long\"\nmsgstr \"\"\n\"Veuillez patienter pendant que le terminal charge \"\n"
				+ "\"la configuration du magasin\"\n");
		catalog("de", "msgid \"Closed\"\nmsgstr \"Kasse geschlossen\"\n\n"
				+ "msgid \"Enter item\"\nmsgstr \"Artikel eingeben\"\n");
		System.setProperty("com.ibm.retail.rpsvc.roles", roles.getAbsolutePath());
		System.setProperty("com.ibm.retail.rpsvc.locale", new File(tmp.getRoot(), "locale").getAbsolutePath());
	}

	@After
	public void clear() {
		System.clearProperty("com.ibm.retail.rpsvc.roles");
		System.clearProperty("com.ibm.retail.rpsvc.locale");
	}

	/**
	 * Compiles a PO text into locale/<lang>/LC_MESSAGES/posIBM_stnc.mo; the header entry declares
	 * UTF-8 so msgfmt reads é correctly.
	 */
	private void catalog(String lang, String entries) throws Exception {
		File dir = new File(tmp.getRoot(), "locale/" + lang + "/LC_MESSAGES");
		dir.mkdirs();
		File po = new File(tmp.getRoot(), lang + ".po");
		Files.write(po.toPath(), ("msgid \"\"\nmsgstr \"Content-Type: text/plain; charset=UTF-8\\n\"\n\n" + entries)
				.getBytes("UTF-8"));
		// msgfmt must be on the PATH; inheritIO lets its errors show in the test output.
		Process p = new ProcessBuilder("msgfmt", "-o", new File(dir, "posIBM_stnc.mo").getAbsolutePath(),
				po.getAbsolutePath()).inheritIO().start();
		// waitFor returns false on timeout, which fails here before exitValue is called on a
		// process that is still running.
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	/** The dictionary as its (original, code page text) pairs. */
	private static List<List<byte[]>> read(File f) throws Exception {
		byte[] all = Files.readAllBytes(f.toPath());
		List<byte[]> parts = new ArrayList<byte[]>();
		// The loop runs to all.length so the bytes after the last zero also become a part.
		int start = 0;
		for (int i = 0; i <= all.length; i++)
			if (i == all.length || all[i] == 0) {
				parts.add(Arrays.copyOfRange(all, start, i));
				start = i + 1;
			}
		List<List<byte[]>> pairs = new ArrayList<List<byte[]>>();
		// Pairs consecutive parts. For example, a\0A\0b\0B gives four parts and two pairs; an odd
		// part count makes get(i + 1) throw.
		for (int i = 0; i < parts.size(); i += 2)
			pairs.add(Arrays.asList(parts.get(i), parts.get(i + 1)));
		return pairs;
	}

	private static void assertHas(List<List<byte[]>> dict, String text, byte[] codePageText) {
		for (List<byte[]> pair : dict)
			if (Arrays.equals(pair.get(0), text.getBytes())) {
				assertArrayEquals(text, codePageText, pair.get(1));
				return;
			}
		fail("missing: " + text);
	}

	@Test(timeout = 60000)
	public void buildsTheDictionaryFromRolesAndCatalogs() throws Exception {
		File out = new File(tmp.getRoot(), "posDictionary.dat");
		PosDictionary.main(new String[] { out.getAbsolutePath() });
		List<List<byte[]>> dict = read(out);
		// 2 roles, 2 catalogs with a header entry and 2 messages each
		assertEquals(8, dict.size());
		assertHas(dict, "Lane", "Lane".getBytes());
		assertHas(dict, "Kiosk", "Kiosk".getBytes());
		// code page 850 text: é is 0x82
		assertHas(dict, "Caisse fermée", "Caisse ferm\u0082e".getBytes("ISO-8859-1"));
		// a msgstr split over several lines is joined; the last entry of a catalog is kept
		assertHas(dict, "Veuillez patienter pendant que le terminal charge la configuration du magasin",
				"Veuillez patienter pendant que le terminal charge la configuration du magasin".getBytes());
		assertHas(dict, "Artikel eingeben", "Artikel eingeben".getBytes());
	}

	@Test(timeout = 60000)
	public void needsTheRolesFileButNoCatalog() throws Exception {
		// This locale directory does not exist, so only the two role entries are expected, and a
		// missing Roles file must raise FileNotFoundException.
		System.setProperty("com.ibm.retail.rpsvc.locale", new File(tmp.getRoot(), "none").getAbsolutePath());
		assertEquals(2, read(store()).size());
		roles.delete();
		try {
			store();
			fail();
		} catch (FileNotFoundException expected) {
		}
	}

	/**
	 * Uses build().store instead of main and overwrites the same file on each call.
	 */
	private File store() throws Exception {
		File out = new File(tmp.getRoot(), "d.dat");
		PosDictionary.build().store(out.getAbsolutePath());
		return out;
	}
}
