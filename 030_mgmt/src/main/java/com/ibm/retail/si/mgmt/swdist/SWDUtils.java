package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SWDUtils is a utility class with methods common to SWDist classes.
 */
public class SWDUtils {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** Logger. */
    private static Log log = LogFactory.getLog(SWDUtils.class);

    /**
     * Extract the contents of a package jar file to the destination directory.
     *
     * <p>During the extraction, each extracted file entry is added, as an ExtractedFile, to the jarFileList. Successful
     * completion of the extraction (i.e. return code 0) leaves the package contents at the destination directory whereas
     * failure to extract the contents leaves any files already extracted listed in the list for further cleanup.</p>
     *
     * @param pkgJar The package jar file.
     * @param destDir The destination directory.
     * @param jarFileList The list that receives the extracted files.
     *
     * @return 0 if successful otherwise -1.
     */
    public static int extractJar(String pkgJar, RMAFile destDir, List jarFileList) {

        if (log.isInfoEnabled()) {
            log.info("Extract file: " + RMAFile.convertLinuxPathToFDrive(pkgJar) + " to dir: " + destDir);
        }

        // Validate input params.
        if (pkgJar == null) {
            throw new IllegalArgumentException("Jar file path cannot be null");
        }
        if (destDir == null) {
            throw new IllegalArgumentException("Destination directory cannot be null");
        }
        if (jarFileList == null) {
            throw new IllegalArgumentException("Jar file List cannot be null");
        }

        // Return code.
        int rc = -1;

        // Buffer size.
        final int BUFFER_SIZE = 32768;

        // File input stream for jar file.
        RMAFile pkgJarFile = new RMAFile(pkgJar);
        BufferedInputStream fis = null;
        ZipInputStream zis = null;

        try {

            // Open the jar file.
            fis = new BufferedInputStream(pkgJarFile.createInputStream());
            zis = new ZipInputStream(fis);

            // Extract the contents of the jar file.
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {

                if (log.isTraceEnabled()) {
                    log.trace("extractPackage(): Jar: " + pkgJarFile + " Entry: " + entry);
                }

                // Create buffer for reading jar entry.
                byte[] data = new byte[BUFFER_SIZE];

                // Create streams for writing entry to destination file.
                OutputStream fos = null;
                BufferedOutputStream dest = null;
                RMAFile outFile = null;

                // Record of the extracted entry.
                ExtractedFile extFile = new ExtractedFile(entry.getName());

                try {

                    // Determine file path for destination directory, and entry name.
                    if (!isEntryWithinDir(entry.getName())) {
                        throw new IOException("Jar entry is outside of destination directory: " + entry.getName());
                    }
                    // The entry name is resolved against the absolute destination path, which is
                    // why the containment check above must run first.
                    outFile = new RMAFile(destDir.getAbsolutePath(), entry.getName());

                    // Create the parent directories, if needed.
                    boolean createRc = outFile.getParentFile().mkdirs();

                    // If entry is directory, create the directory.
                    if (entry.isDirectory()) {

                        // Create a directory.
                        createRc = outFile.mkdir();

                        if (!createRc && !outFile.isDirectory()) {
                            throw new IOException("Unable to create directory: " + outFile);
                        }
                        // Directory entries are never added to jarFileList; only files are
                        // recorded for cleanup.
                        continue;
                    }

                    // Create the file if it doesn't exist.
                    if (!outFile.exists()) {
                        createRc = outFile.createNewFile();

                        if (!createRc) {
                            throw new IOException("Unable to create extract file: " + outFile);
                        }
                    }

                    // Create output stream to the extract file.
                    fos = outFile.createOutputStream(false);
                    dest = new BufferedOutputStream(fos, BUFFER_SIZE);

                    // Write the jar file entry to the file.
                    int count;
                    // ZipInputStream.read returns -1 at the end of the current entry, not the
                    // whole jar, so each loop copies exactly one entry.
                    while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
                        dest.write(data, 0, count);
                        Thread.yield();
                    }
                    dest.flush();

                    // Add to list of extracted files.
                    extFile.setFullLocalPath(outFile);
                    // A file is recorded only after its data has been flushed, so a failure
                    // partway through an entry leaves that file on disk but not in the list.
                    jarFileList.add(extFile);

                } catch (IOException e) {

                    if (log.isWarnEnabled()) {
                        log.warn("Caught IOException writing to file: " + (outFile == null ? "null" : outFile.toString()), e);
                    }
                    
                    // Set the return code.
                    rc = -1;
                    // Returning from inside the loop still runs both finally blocks, closing this
                    // entry's output and the jar streams.
                    return rc;
                } finally {

                    // Ensure the output stream to the file is closed.
                    if (dest != null) {
                        try {
                            dest.close();
                        } catch (IOException e) {
                            // Ignore.
                        }
                    } else if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            // Ignore.
                        }
                    }
                }
            }

            // Set the return code.
            rc = 0;

        } catch (IOException e) {

            if (log.isWarnEnabled()) {
                log.warn("Caught IOException opening jar file: " + pkgJarFile, e);
            }
            rc = -1;
        } finally {
            // Close the zip input stream.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    // Ignore.
                }
                if (log.isTraceEnabled()) {
                    log.trace("Closed Zip input stream");
                }
            }

            // Close the file input stream.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Ignore.
                }
                if (log.isTraceEnabled()) {
                    log.trace("Closed file input stream");
                }
            }
        }
        return rc;
    }

    /**
     * Determine whether a jar entry name resolves to a location inside the directory it is extracted to.
     *
     * @param entryName The jar entry name.
     *
     * @return true if the entry stays inside the directory, otherwise false.
     */
    private static boolean isEntryWithinDir(String entryName) {
        // A second character of ':' marks a drive-letter path such as "C:x", which would ignore
        // the destination directory, so it is refused before any segment counting.
        if (entryName.length() > 1 && entryName.charAt(1) == ':') {
            return false;
        }
        // Depth counts path segments below the destination; "a/../b" goes 1, 0, 1 and passes,
        // while "a/../../b" drops to -1 at the second ".." and fails.
        int depth = 0;
        // Both slash kinds separate segments so that backslash names are checked the same way as
        // forward-slash names; empty segments from "//" are skipped by the tokenizer.
        StringTokenizer st = new StringTokenizer(entryName, "/\\");
        while (st.hasMoreTokens()) {
            String part = st.nextToken();
            if (part.equals("..")) {
                if (--depth < 0) {
                    return false;
                }
            } else if (!part.equals(".")) {
                depth++;
            }
        }
        return true;
    }

    /**
     * Remove a directory and all its contents.
     *
     * <p>Loop through and get all contents, including directories, recursively, and remove them once it has
     * been determined they are empty.</p>
     *
     * @param root The dir to remove.
     */
    public static void deleteDirTree(RMAFile root) {
        // A null or missing root is a no-op; failures to delete are swallowed, so part of the tree
        // may remain without any report.
        if ((root != null) && root.exists()) {

            if (log.isTraceEnabled()) {
                log.trace("deleteDirTree(): " + root);
            }
            RMAFile[] listing = root.listFiles();
            if (listing != null) {
                for (int i = 0; i < listing.length; i++) {
                    if (listing[i].isFile()) {
                        try {
                            listing[i].delete();
                        } catch (RuntimeException re) {
                            // don't worry about this.
                        }
                    } else if (listing[i].isDirectory()) {
                        // Subdirectories are emptied first because a directory can only be deleted
                        // once it is empty.
                        deleteDirTree(listing[i]);
                    }
                }
            }
            try {
                root.delete();
            } catch (RuntimeException re) {
                // don't worry about this.
            }
        }
    }
}
