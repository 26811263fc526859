package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

/**
 * Interface for retrieving information about a file or directory.
 * <br>
 */

public interface DirectoryEntry
{
    /**
     * Implementations may return fixed values for data their listing format lacks, for example
     * false for permissions and -1 for the date in milliseconds.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is a directory.
     *
     * @return true if the <code>DirectoryEntry</code> is a directory
     */
    public boolean isDirectory();

    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is readable.
     *
     * @return true if the <code>DirectoryEntry</code> is Readable
     */
    public boolean isReadable();

    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is writable.
     *
     * @return true if the <code>DirectoryEntry</code> is writable
     */
    public boolean isWritable();


    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is executable.
     *
     * @return true if the <code>DirectoryEntry</code> is executable
     */
    public boolean isExecutable();

    /**
     * Return the <code>DirectoryEntry</code> name.
     *
     * @return  The directory entry name
     */
    public String getName();

    /**
     * Return the <code>DirectoryEntry</code> size.
     *
     * @return  The directory entry size
     */
    public long getFileSize();

    /**
     * Return the <code>DirectoryEntry</code> file date.
     *
     * @return  The directory entry file date
     */
    public String getFileDate();

    /**
     * Return the directory's last modified time in
     * milliseconds since the Unix Epoch.
     *
     * @return the directory's last modified time.
     * A value of -1 is returned if this information is not available.
     */
    public long getFileDateMillis();
}
