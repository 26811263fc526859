/*
 * Filters directory entries against a path whose last segment holds "*" or "?" wildcards. The
 * constructor splits the path into a parent folder and a name pattern and converts that pattern
 * into a regular expression. Both accept overloads pass only entries listed in that exact parent
 * folder whose whole name matches the expression.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFilenameFilter;
import com.ibm.retail.si.mgmt.Version;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class WildcardFilenameFilter implements FilenameFilter, RMAFilenameFilter {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private RMAFile parentDir = null;
    private String patternStr = null;

    /**
     * The parent may be null for a bare file name, and then both accept methods reject everything.
     */
    public WildcardFilenameFilter(String path) {

        RMAFile fullFile = new RMAFile(path);

        this.parentDir = fullFile.getParentFile();
        this.patternStr = fullFile.getName();

        // Regex metacharacters other than "*" and "?" are escaped first so the later replacements
        // are not escaped; "*" matches any run of characters, and "?" matches zero or one
        // character, not exactly one.
        patternStr = patternStr.replaceAll("([\\\\.\\[\\]{}()+^$|])", "\\\\$1");
        // For example, "trace*.log" becomes "trace.*\.log" after these steps.
        patternStr = patternStr.replaceAll("\\*", ".*");
        patternStr = patternStr.replaceAll("\\?", ".?");

    }

    public RMAFile getParentDirectory() {
        return parentDir;
    }

    protected String getPatternString() {
        return patternStr;
    }

    public boolean accept(File dir, String name) {

        if (parentDir == null || !parentDir.equals(new RMAFile(dir))) {
            return false;
        }
        // Pattern.matches requires the whole name to match, so "trace*.log" rejects
        // "trace1.log.bak".
        return Pattern.matches(patternStr, name);
    }

    public boolean accept(RMAFile dir, String name) {

        if (parentDir == null || !parentDir.equals(dir)) {
            return false;
        }
        return Pattern.matches(patternStr, name);
    }
}
