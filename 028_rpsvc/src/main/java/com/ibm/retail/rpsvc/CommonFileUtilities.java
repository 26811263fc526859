/*
 * Copies or appends whole files through RandomAccessFile, reading the entire source into one
 * in-memory buffer. Both methods load the message bundle lazily on first call, log an I/O failure,
 * print a localized message to standard error and return false instead of throwing.
 */
package com.ibm.retail.rpsvc;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CommonFileUtilities {
    protected static final Logger log = Logger
            .getLogger("com.ibm.retail.rpsvc.TerminalNameUtilities");
    static ResourceBundle nls;

    /**
     * Loads the bundle into the shared nls field; if it is missing, the failure is logged at
     * SEVERE and rethrown as an unchecked IllegalStateException, which escapes copyFile or catFile
     * because they do not catch it.
     */
    private static void initNls() throws IllegalStateException {
        String name = "com.ibm.retail.rpsvc.CommonFileUtilitiesBundle";

        try {
            nls = ResourceBundle.getBundle(name);
        } catch (MissingResourceException e) {
            if (log.isLoggable(Level.SEVERE)) {
                log.log(Level.SEVERE, "Unable to load NLS bundle: " + name, e);
            }
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Copy complete file
     */
    public static boolean copyFile(String sourceName, String targetName) {
        // nls must be set before the catch block below uses it to print the error text.
        if (nls == null) {
            initNls();
        }

        try {
            RandomAccessFile sourceRAF = new RandomAccessFile(sourceName, "r");
            RandomAccessFile targetRAF = new RandomAccessFile(targetName, "rw");

            byte[] buffer = new byte[((int) sourceRAF.length())];

            sourceRAF.readFully(buffer);

            // Setting the length to the source size truncates a longer existing target, so a
            // 10-byte source copied over a 50-byte file leaves exactly 10 bytes.
            targetRAF.setLength(buffer.length);
            targetRAF.write(buffer);

            sourceRAF.close();
            targetRAF.close();

            return true;
        } catch (IOException e) {
            if (log.isLoggable(Level.WARNING)) {
                log.log(Level.WARNING, "err_on_copy: " + sourceName + "=>"
                        + targetName, e);
            }
            System.err.println(nls.getString("err_on_copy"));
            System.err.println(sourceName + " => " + targetName);
            System.err.println(e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Append contents of source file to end of target file
     */
    public static boolean catFile(String sourceName, String targetName) {
        if (nls == null) {
            initNls();
        }

        try {
            RandomAccessFile sourceRAF = new RandomAccessFile(sourceName, "r");
            RandomAccessFile targetRAF = new RandomAccessFile(targetName, "rw");

            byte[] buffer = new byte[((int) sourceRAF.length())];

            // The old target length is read before writing: for a 30-byte target and a 10-byte
            // source, the file grows to 40 bytes and the source bytes land at offset 30.
            int originalTargetFileSize = (int) targetRAF.length();

            sourceRAF.readFully(buffer);

            targetRAF.setLength(buffer.length + originalTargetFileSize);
            targetRAF.seek(originalTargetFileSize);
            targetRAF.write(buffer);

            sourceRAF.close();
            targetRAF.close();

            return true;
        } catch (IOException e) {
            if (log.isLoggable(Level.WARNING)) {
                log.log(Level.WARNING, "err_on_cat: " + sourceName + "=>"
                        + targetName, e);
            }
            System.err.println(nls.getString("err_on_cat"));
            System.err.println(sourceName + " => " + targetName);
            System.err.println(e.getLocalizedMessage());
            return false;
        }
    }

}
