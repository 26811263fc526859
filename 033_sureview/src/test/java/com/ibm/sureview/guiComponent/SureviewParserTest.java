package com.ibm.sureview.guiComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.sureview.ProgramRun;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The layout check and merge tool (java com.ibm.sureview.guiComponent.SureviewParser base new
 * schema) validates a layout and its include files against the layout schema and writes the merged
 * tree: a part defined again in an included layout replaces the earlier one, which is kept renamed
 * svReplaced-id; a reference to a part that does not exist is dropped. An invalid layout ends the
 * tool with an error and writes nothing.
 */
public class SureviewParserTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * %s is the refid of the second palette reference; the include redefines palette keys.
	 */
	private static final String BASE =
		"<?xml version=\"1.0\"?>\n"
		+ "<jgui>\n"
		+ "  <screen id=\"sales\" rectangle=\"0,0,800,600\">\n"
		+ "    <palette-ref refid=\"keys\"/>\n"
		+ "    <palette-ref refid=\"%s\"/>\n"
		+ "  </screen>\n"
		+ "  <palette id=\"keys\" rectangle=\"0,400,800,200\">\n"
		+ "    <button id=\"total\" text=\"Total\"/>\n"
		+ "  </palette>\n"
		+ "  <include file=\"/store-keys.xml\"/>\n"
		+ "</jgui>\n";

	/**
	 * Defines keys again with a coupon button, so the merge must keep this palette and rename the
	 * first one.
	 */
	private static final String STORE =
		"<?xml version=\"1.0\"?>\n"
		+ "<jgui>\n"
		+ "  <palette id=\"keys\" rectangle=\"0,400,800,200\">\n"
		+ "    <button id=\"total\" text=\"Total\"/>\n"
		+ "    <button id=\"coupon\" text=\"Coupon\"/>\n"
		+ "  </palette>\n"
		+ "</jgui>\n";

	/**
	 * Writes the layout and its include to the temporary folder and runs the tool on them in a
	 * separate JVM with the given JVM arguments.
	 */
	private ProgramRun check(String base, String... jvmArgs) throws Exception {
		File root = dir.getRoot();
		Files.write(new File(root, "base.xml").toPath(), base.getBytes("UTF-8"));
		Files.write(new File(root, "store-keys.xml").toPath(), STORE.getBytes("US-ASCII"));
		// The tool is handed a file path, so the schema on the test class path is turned into one.
		String schema = new File(getClass().getResource("/sureview.xsd").toURI()).getPath();
		// include files are read from the class path: the folder is put first on it
		return new ProgramRun(root, root.getPath(), Arrays.asList(jvmArgs),
			"com.ibm.sureview.guiComponent.SureviewParser", "base.xml", "merged.xml", schema);
	}

	@Test(timeout = 60000)
	public void mergesIncludedLayoutAndDropsUnresolvedReference() throws Exception {
		ProgramRun tool = check(String.format(BASE, "no-such-palette"));
		// The tool's output is the message, so a failure shows why; 50 seconds keeps within the
		// test's 60.
		assertEquals(tool.output(), 0, tool.exitCode(50000));

		String merged = new String(Files.readAllBytes(new File(dir.getRoot(), "merged.xml").toPath()), "UTF-8");
		assertTrue(merged, merged.contains("id=\"svReplaced-keys\""));
		assertTrue(merged, merged.contains("id=\"coupon\""));
		assertTrue(merged, merged.contains("refid=\"keys\""));
		assertFalse(merged, merged.contains("no-such-palette"));
		// All includes are resolved into the merged tree.
		assertFalse(merged, merged.contains("include"));
	}

	@Test(timeout = 60000)
	public void mergedLayoutIsUtf8InLatin1Locale() throws Exception {
		// With Latin-1 as the platform default, the é must still come out as UTF-8 in the merged
		// file.
		ProgramRun tool = check(String.format(BASE, "keys").replace("Total", "Caf\u00e9"), "-Dfile.encoding=ISO-8859-1");
		assertEquals(tool.output(), 0, tool.exitCode(50000));

		String merged = new String(Files.readAllBytes(new File(dir.getRoot(), "merged.xml").toPath()), "UTF-8");
		assertTrue(merged, merged.contains("text=\"Caf\u00e9\""));
	}

	@Test(timeout = 60000)
	public void invalidLayoutIsRejected() throws Exception {
		// a reference without refid
		ProgramRun tool = check(String.format(BASE, "x").replace("<palette-ref refid=\"x\"/>", "<palette-ref id=\"x\"/>"));
		assertNotEquals(tool.output(), 0, tool.exitCode(50000));
		assertTrue(tool.output(), tool.output().contains("refid"));
		// A rejected layout leaves no merged file.
		assertFalse(new File(dir.getRoot(), "merged.xml").exists());
	}
}
