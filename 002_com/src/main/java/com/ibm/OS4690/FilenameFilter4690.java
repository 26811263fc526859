package com.ibm.OS4690;

/**
 * Filter for file names in a directory of the terminal OS, used by
 * <code>File4690.list</code> and <code>File4690.listFiles</code>.
 */
public interface FilenameFilter4690 {

    /**
     * Return true to keep name; dir is the directory being listed.
     */
    public boolean accept(File4690 dir, String name);
}
