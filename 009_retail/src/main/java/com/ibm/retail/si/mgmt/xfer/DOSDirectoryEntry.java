package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Directory entry parsed from a DOS style directory listing line.
 * <br>
 */
public class DOSDirectoryEntry
    implements DirectoryEntry, Serializable
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    static final long serialVersionUID = 6244290954066647102L;

    private static Log log =
        LogFactory.getLog(DOSDirectoryEntry.class);

    /** <code>boolean</code> true if File is a directory */
    private boolean isDirectory = false;

    /** <code>long</code> size of file in bytes */
    private long fileSize = 0;

    /** <code>String</code> contains file date information */
    private String fileDate = null;

    /** <code>String</code> file name */
    private String fileName = null;

    /**
     * Constructor taking the entry string.
     *
     * @param entryStr directory entry
     */
    public DOSDirectoryEntry( String entryStr )
    {
        // Make sure the String is valid
        if ( entryStr == null || "".equals( entryStr ) )
        {
            throw new IllegalArgumentException( "Null or empty String" );
        }

        // Parse and save information about the directory entry
        parse( entryStr );
    }


    /**
     * Parse and save information about the directory entry
     *
     * Example directory  entry String
     * 01-11-01  08:13PM                  121 application.xml  <br>
     * 06-06-02  02:36PM       <DIR>          ei
     * @param entryStr directory entry
     */
    private void parse( String entryStr )
    {
        if (log.isDebugEnabled()) {
            log.debug("Entry string: " + entryStr);
        }

        // Get the date and save
        StringTokenizer tokens = new StringTokenizer(entryStr," ", false);
        // The first two tokens are date and time, joined by one space, for example "01-11-01
        // 08:13PM". Fewer than three tokens throws NoSuchElementException.
        StringBuffer buf = new StringBuffer(tokens.nextToken());
        buf.append(' ');
        buf.append(tokens.nextToken());
        fileDate =  buf.toString();


        // Get the size or "<DIR>" for directory
        String next = tokens.nextToken();
        // Any third token containing "DIR" marks a directory and leaves the size at 0; any other
        // token must parse as a long or NumberFormatException is thrown.
        if (next.indexOf("DIR") != -1) {
            isDirectory = true;
        } else {
            fileSize = Long.parseLong(next);
        }

        // Get the file name.
        buf.setLength(0);
        // Names with spaces are rebuilt with single spaces, so runs of spaces inside a name
        // collapse to one. A line with no name token gives an empty name.
        while (tokens.hasMoreTokens()) {
            buf.append(tokens.nextToken()).append(' ');
        }
        fileName = buf.toString().trim();
    }

    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is a directory.
     *
     * @return true if the <code>DirectoryEntry</code> is a directory
     */
    public boolean isDirectory()
    {
        return isDirectory;
    }

    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is readable.
     *
     * @return true if the <code>DirectoryEntry</code> is a readable
     */
    public boolean isReadable()
    {
        // DOS listings carry no permission data, so readable, writable and executable are always
        // false.
        return false;
    }

    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is writable.
     *
     * @return true if the <code>DirectoryEntry</code> is a writable
     */
    public boolean isWritable()
    {
        return false;
    }

    /**
     * Return a flag indicating if the <code>DirectoryEntry</code> is executable.
     *
     * @return true if the <code>DirectoryEntry</code> is a executable
     */
    public boolean isExecutable()
    {
        return false;
    }

    /**
     * Return the <code>DirectoryEntry</code> name.
     *
     * @return  The directory entry name
     */
    public String getName()
    {
        return fileName;
    }

    /**
     * Return the <code>DirectoryEntry</code> size.
     *
     * @return  The directory entry size
     */
    public long getFileSize()
    {
        return fileSize;
    }

    /**
     * Return the <code>DirectoryEntry</code> file date.
     *
     * @return  The directory entry file date
     */
    public String getFileDate()
    {
        return fileDate;
    }

    /**
     * Return the directory's last modified time in
     * milliseconds since the Unix Epoch.
     *
     * @return the directory's last modified time.
     * A value of -1 is returned if this information is not available.
     */
    public long getFileDateMillis()
    {
        // No date is parsed into milliseconds, so this always returns -1, meaning the time is not
        // available.
        return -1;
    }

    /**
     * Return the string representation of the object.
     *
     * @return the string representation of the object
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Name: ").append(fileName);
        buf.append(" isDirectory: ").append(isDirectory);
        buf.append(" Size: ").append(fileSize);

        return buf.toString();
    }
}
