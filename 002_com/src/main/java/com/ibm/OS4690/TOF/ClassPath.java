/*
 * Resolves resource names, such as class file paths, against an ordered list of directories and
 * zip archives parsed from a path-separator-delimited string. The constructor and addEntry turn
 * each existing path into a DirCPEntry or ZipCPEntry through getEntry. getResource asks the
 * entries in order and returns the first Resource found, which reports a length and opens a stream
 * on demand. getResource, contains and addEntry are synchronized because they share the entries
 * array and cpString.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *	used to find class files in tof
 */
public class ClassPath
{
    public interface Resource
    {
        public InputStream getInputStream() throws IOException;

        public long getLength();
    }


    private interface CPEntry
    {
        public File getFile();


        public Resource getResource( String resource )
            throws IOException;
    }


    private class ZipResource
        implements Resource
    {
        private ZipFile  zipFile;

        private ZipEntry entry;


        public ZipResource( ZipFile zipFile, ZipEntry entry )
        {
            this.zipFile = zipFile;
            this.entry = entry;
        }


        public InputStream getInputStream()
            throws IOException
        {
            return zipFile.getInputStream( entry );
        }


        public long getLength()
        {
            return entry.getSize();
        }
    }


    private class ZipCPEntry
        implements CPEntry
    {
        private ZipFile zipFile;

        private File    file;


        public ZipCPEntry( File zip )
            throws IOException
        {
            this.file = zip;
            // Zip handles come from ZipFileCache keyed by the File; finalize later passes the same
            // File to ZipFileCache.closeZipFile and only prints a failure.
            this.zipFile = ZipFileCache.openZipFile( zip );
        }


        public File getFile()
        {
            return file;
        }


        public Resource getResource( String resource )
            throws IOException
        {
            ZipEntry entry = zipFile.getEntry( resource );
            // If the name is missing and has no leading '/', the lookup is retried with one
            // prepended, so a/B.class also matches an entry stored as /a/B.class; null means this
            // archive does not hold it.
            if ( (entry == null) && (resource.charAt( 0 ) != '/') )
            {
                String resourceWithLeadingSlash = new StringBuffer( String.valueOf( '/' ) ).append( resource ).toString();
                entry = zipFile.getEntry( resourceWithLeadingSlash );
            }
            Resource resourceInstance = null;
            if ( entry != null )
                resourceInstance = new ZipResource( zipFile, entry );
            return resourceInstance;
        }


        protected void finalize()
        {
            try
            {
            	ZipFileCache.closeZipFile( file );
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
        }
    }


    private class FileResource
        implements Resource
    {
        private File file;


        public FileResource( File file )
        {
            this.file = file;
        }


        public InputStream getInputStream()
            throws IOException
        {
            return new FileInputStream( file );
        }


        public long getLength()
        {
            return file.length();
        }
    }


    private class DirCPEntry
        implements CPEntry
    {
        private File dir;


        public DirCPEntry( File dir )
        {
            this.dir = dir;
        }


        public File getFile()
        {
            return dir;
        }


        public Resource getResource( String resource )
            throws IOException
        {
            File f = new File( dir, resource );
            Resource resourceInstance = null;
            // Only existing non-directory files count; a directory with the requested name yields
            // null, so the search moves on to the next entry.
            if ( f.exists() && ( !f.isDirectory()) )
                resourceInstance = new FileResource( f );
            return resourceInstance;
        }
    }


    private CPEntry[] entries;

    /**
     * Holds the path text as given, including elements dropped as unusable, plus the canonical
     * path of each entry added later; toString returns it.
     */
    private String    cpString;


    public ClassPath( String cps )
    {
        // Missing paths and files that fail to open as zips are dropped by getEntry, so entries
        // can be shorter than the token count.
        StringTokenizer i = new StringTokenizer( cps, File.pathSeparator );
        Vector v = new Vector();
        this.cpString = cps;
        while ( i.hasMoreElements() )
        {
            CPEntry entry = getEntry( new File( i.nextToken() ) );
            if ( entry != null )
                v.addElement( entry );
        }
        entries = new CPEntry[ v.size() ];
        v.copyInto( entries );
    }


    public synchronized Resource getResource( String resource )
        throws IOException
    {
        // Backslashes become '/' before lookup; entries are tried in path order and the first hit
        // wins, so earlier elements shadow later ones.
        resource = resource.replace( '\\', '/' );
        Resource result = null;
        int i = 0;
        while ( ( i < entries.length ) && ( result == null ) )
            result = entries[ i++ ].getResource( resource );
        return result;
    }


    public synchronized boolean contains( File f )
    {
        boolean result = false;
        int i = 0;
        while ( ( i < entries.length ) && ( result == false ) )
        {
            // File.equals compares abstract pathnames, so a relative and an absolute spelling of
            // one location do not match.
            result = f.equals( entries[ i ].getFile() );
            i++;
        }
        return result;
    }


    public synchronized void addEntry( File f )
        throws IOException
    {
        CPEntry entry = getEntry( f );
        if ( entry != null )
        {
            // The array is replaced by a copy one element longer, so the new entry is searched
            // last; an unusable file changes neither entries nor cpString.
            CPEntry newEntries[] = new CPEntry[ entries.length + 1 ];
            System.arraycopy( entries, 0, newEntries, 0, entries.length );
            newEntries[ entries.length ] = entry;
            entries = newEntries;
            cpString = new StringBuffer( String.valueOf( cpString ) ).append( File.pathSeparator ).append( f.getCanonicalPath() ).toString();
        }
    }


    public String toString()
    {
        return cpString;
    }


    private CPEntry getEntry( File f )
    {
        // Directories become DirCPEntry and other existing files are opened as zips; null is
        // returned when the path is missing or opening fails, and the IOException is dropped.
        CPEntry result = null;
        if ( f.exists() )
            if ( f.isDirectory() )
                result = new DirCPEntry( f );
            else
                try
                {
                    result = new ZipCPEntry( f );
                }
                catch ( IOException e )
                {
                }
        return result;
    }
}
