package com.ibm.jikes.bmtk;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * FileLocator
 *
 * Finds the class file of a class on the class path (directories and
 * zip/jar files) and remembers where each stream it opened came from.
 */
final class FileLocator {

	private static String classPath = System.getProperty("java.class.path", "");

	/** stream -> {file name, Boolean found in a zip file} */
	private static final WeakHashMap origins = new WeakHashMap();

	private FileLocator() {
	}

	static String getClassPath() {
		return classPath;
	}

	static void setClassPath(String path) {
		classPath = path;
	}

	/**
	 * True if name is a dotted sequence of Java identifiers, e.g. "java.lang.String".
	 */
	static boolean isValidClassFileName(String name) {
		if (name == null || name.length() == 0)
			return false;
		// The dots come back as tokens, so parts and dots must alternate: "a..b" fails when the
		// second dot is read as a part, and ".a" fails the same way.
		StringTokenizer st = new StringTokenizer(name, ".", true);
		boolean expectPart = true;
		while (st.hasMoreTokens()) {
			String part = st.nextToken();
			if (expectPart) {
				if (!Character.isJavaIdentifierStart(part.charAt(0)))
					return false;
				for (int i = 1; i < part.length(); i++)
					if (!Character.isJavaIdentifierPart(part.charAt(i)))
						return false;
			} else if (!part.equals(".")) {
				return false;
			}
			expectPart = !expectPart;
		}
		// A part must come last, so "java.lang." is rejected because a part is still expected when
		// the tokens run out.
		return !expectPart;
	}

	/**
	 * Opens the class file of the dotted class name from the first class path
	 * entry that has it.
	 */
	static DataInputStream locateClassFile(String className)
			throws FileNotFoundException, IOException {
		// Zip entry names always use '/', so the path is built with '/' here and only the
		// directory case turns it into the platform separator.
		String relative = className.replace('.', '/') + ".class";
		StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
		while (st.hasMoreTokens()) {
			File entry = new File(st.nextToken());
			if (entry.isDirectory()) {
				File f = new File(entry, relative.replace('/', File.separatorChar));
				if (f.isFile()) {
					DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));
					remember(in, f.getPath(), false);
					return in;
				}
			} else if (entry.isFile()) {
				// The zip stays open only when it has the entry, and the returned stream's close
				// then closes it; otherwise it is closed below before the next entry is tried.
				final ZipFile zip = new ZipFile(entry);
				ZipEntry ze = zip.getEntry(relative);
				if (ze != null) {
					DataInputStream in = new DataInputStream(new BufferedInputStream(new FilterInputStream(zip.getInputStream(ze)) {
						// The zip is closed even when closing the entry stream throws.
						public void close() throws IOException {
							try {
								super.close();
							} finally {
								zip.close();
							}
						}
					}));
					remember(in, entry.getPath(), true);
					return in;
				}
				zip.close();
			}
		}
		// The message is the relative path, e.g. "java/lang/String.class" for java.lang.String.
		throw new FileNotFoundException(relative);
	}

	/**
	 * The stream is the weak key, so an entry goes once its stream is no longer referenced; every
	 * access is synchronized because WeakHashMap is not thread-safe.
	 */
	private static synchronized void remember(DataInputStream in, String file, boolean zip) {
		origins.put(in, new Object[] { file, Boolean.valueOf(zip) });
	}

	static synchronized String getFileNameFromStream(DataInputStream in) {
		Object[] o = (Object[]) origins.get(in);
		// A stream not opened by locateClassFile gives "" here and false from
		// isZipFileAssociatedWithStream.
		return o == null ? "" : (String) o[0];
	}

	static synchronized boolean isZipFileAssociatedWithStream(DataInputStream in) {
		Object[] o = (Object[]) origins.get(in);
		return o != null && ((Boolean) o[1]).booleanValue();
	}
}
