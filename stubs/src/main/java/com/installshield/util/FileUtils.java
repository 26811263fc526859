// Stand-in for com.installshield.util.FileUtils of the installer runtime (not served).
package com.installshield.util;

import java.io.File;

/*
 * Stand-in for com.installshield.util.FileUtils of the installer runtime (not served).
 */
public class FileUtils {
    /** The directory name with one file separator at its end. */
    public static String appendSeparator(String dir) {
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }
}
