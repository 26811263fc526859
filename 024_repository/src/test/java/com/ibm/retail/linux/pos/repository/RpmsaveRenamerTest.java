/*
 * Checks that RpmsaveRenamer.main, given two directories, gives each .rpmsave file its name
 * without the suffix, overwriting a file already there, and leaves other files as they are.
 */
package com.ibm.retail.linux.pos.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RpmsaveRenamer DIR...: in each directory given, every .rpmsave file takes its original name,
 * replacing a file of that name.
 */
public class RpmsaveRenamerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 30000)
	public void rpmsaveFilesGetTheirOriginalNamesBack() throws Exception {
		File etc = tmp.newFolder("etc");
		File roles = tmp.newFolder("roles");
		write(new File(etc, "posIBM_global.rpmsave"), "StoreNumber=42\n");
		// This file is overwritten by the .rpmsave copy, so it must end up as StoreNumber=42.
		write(new File(etc, "posIBM_global"), "StoreNumber=1\n");
		write(new File(roles, "Roles.rpmsave"), "Role001=Lane\n");
		// Role001 has no .rpmsave copy, so its text must be unchanged.
		write(new File(roles, "Role001"), "TerminalRole.name=Lane\n");

		RpmsaveRenamer.main(new String[] {etc.getPath(), roles.getPath()});

		assertEquals("StoreNumber=42\n", read(new File(etc, "posIBM_global")));
		assertEquals("Role001=Lane\n", read(new File(roles, "Roles")));
		assertEquals("TerminalRole.name=Lane\n", read(new File(roles, "Role001")));
		// Each .rpmsave file is renamed, not copied, so none may remain.
		assertFalse(new File(etc, "posIBM_global.rpmsave").exists() || new File(roles, "Roles.rpmsave").exists());
	}

	private static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}
}
