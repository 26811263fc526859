package com.ibm.retail.saf.wata.host.w3pos.simulator.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Creates the simulator's temporary log files, appends text to them and copies them out.
 */
public class TempFileManager {

	/**
	 * Creates an empty file in the temporary directory, removed when the VM exits.
	 * The prefix must be at least three characters long.
	 */
	public static File createTempFile(String prefix, String suffix) throws IOException {
		File file = File.createTempFile(prefix, suffix);
		// Deletion happens only when the VM exits normally, not when the file is closed.
		file.deleteOnExit();
		return file;
	}

	/**
	 * Appends the text to the file.
	 */
	public static void writeToFile(File file, String text) throws IOException {
		// The true flag appends, so repeated calls grow the file instead of replacing its text.
		FileWriter writer = new FileWriter(file, true);
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
	}

	/**
	 * Copies the contents of src to dst, replacing what dst held.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		FileInputStream in = new FileInputStream(src);
		// The nested try blocks close the input even when opening the output fails.
		try {
			FileOutputStream out = new FileOutputStream(dst);
			try {
				byte[] buffer = new byte[4096];
				int n;
				// read returns -1 at end of file; only the n bytes actually read are written.
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
