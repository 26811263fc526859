package com.ibm.OS4690;

/**
 * Filter for abstract pathnames of the terminal OS, used by
 * <code>File4690.listFiles</code>.
 */
public interface FileFilter4690 {

    /**
     * Return true to keep pathname in the listFiles result.
     */
    public boolean accept(File4690 pathname);
}
