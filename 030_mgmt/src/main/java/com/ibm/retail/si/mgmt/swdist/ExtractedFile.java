package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

/**
 * A utility class which represents a single file extracted from a generated software distribution policy. Contains a
 * reference to the file's relative path (as it appears in the resource bundle).
 */
public class ExtractedFile implements XMLFormattable {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private RMAFile fullLocalPath = null;

    private String relativePath = null;

    private String fileName = null;

    private String relativeDirPath = null;

    /**
     * Constructs an extracted file.
     */
    public ExtractedFile(String relPath) {
        if (relPath == null) {
            throw new IllegalArgumentException("Relative path cannot be null");
        }

        // strip a leading backslash
        if (relPath.charAt(0) == '\\') {
            this.relativePath = relPath.substring(1);
        } else {
            this.relativePath = relPath;
        }

        // Only forward slashes split the path. "a/b/c.txt" gives dir "a/b" and file "c.txt";
        // "c.txt" gives file "c.txt" and a null dir.
        int dirSepPos = this.relativePath.lastIndexOf('/');

        if (dirSepPos != -1) {
            this.relativeDirPath = this.relativePath.substring(0, dirSepPos);
            // The min guards a trailing slash: for "a/" the start equals the length, so fileName
            // becomes "".
            this.fileName = this.relativePath.substring(Math.min(
                dirSepPos + 1, this.relativePath.length()), this.relativePath
                .length());
        } else {
            this.fileName = this.relativePath;
        }

    }

    /**
     * @return Returns the relativeDirPath.
     */
    public String getRelativeDirPath() {
        return this.relativeDirPath;
    }

    /**
     * @return Returns the fileName.
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * @return Returns the relativePath.
     */
    public String getRelativePath() {
        return this.relativePath;
    }

    /**
     * @return RMAFile
     */
    public RMAFile getFullLocalPath() {
        return this.fullLocalPath;
    }

    /**
     * @param fullLocalPath the local file
     */
    public void setFullLocalPath(RMAFile fullLocalPath) {
        if (fullLocalPath == null) {
            throw new IllegalArgumentException("File cannot be null");
        }
        this.fullLocalPath = fullLocalPath;
    }

    /**
     * @param fullLocalPath the local file name
     */
    public void setFullLocalPath(String fullLocalPath) {
        if (fullLocalPath == null) {
            throw new IllegalArgumentException("Filename cannot be null");
        }
        this.fullLocalPath = new RMAFile(fullLocalPath);
    }

    /**
     * @see XMLFormattable.toXML
     */
    public String toXML(int numberOfTabs, String namespace) {

        StringBuffer buf = new StringBuffer();

        // Always returns an empty string, ignoring both the indent and the namespace.
        return buf.toString();
    }

}
