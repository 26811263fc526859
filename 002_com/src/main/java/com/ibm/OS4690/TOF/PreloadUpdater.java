/*
 * Keeps an in-memory copy of a preload list file, one entry per line, with each line split into a
 * file, its options and a trailing comment. A caller builds the updater for one of two fixed list
 * files or for any given file. It must call load before addFiles, removeFiles,
 * removeFilesNotInList or save, and save then writes every entry back in order. Each added entry
 * gets a comment ending in a reason string, and removals only touch entries whose comment contains
 * that reason, so lines added under one reason can be removed without touching other lines. Files
 * are compared in canonical form, so different spellings of one path match.
 */
package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class updates the preload list files by adding any currently selected
 * files to the preload list.
 *
 */

public class PreloadUpdater
{
    /**
     * Selector values for the int constructor; any other value there throws
     * IllegalArgumentException.
     */
    public static final int X_DRIVE = 1;
    public static final int Y_DRIVE = 2;
    /**
     * One line of the list file: the verbatim text written back by save, the canonical file (null
     * for blank or comment-only lines), the space-separated options and the comment.
     */
    private class PreloadEntry
    {
        private String line;
        private File file;
        private String options;
        private String comment;

        /**
         * Parses a line read from the file and keeps the untrimmed text for save, so loaded lines
         * are written back unchanged. Example: "  c:\a.dat -r -s ! app" yields comment "! app",
         * file c:\a.dat in canonical form and options "-r -s " with a trailing space.
         */
        public PreloadEntry(String line)
       {
           int start;
           this.line = line;
           file = null;
           options = "";
           comment = "";

           line = line.trim();
           // Everything from the first ! or * on is a comment and is kept
           // as it is.
           start = line.indexOf('!');
           // With no '!', the comment start sits at the end of the line; a '*' earlier than the
           // '!' wins, so "x.dat * a ! b" gives the comment "* a ! b".
           if ( start < 0 )
           {
               start = line.length();
           }
           if (line.indexOf('*') > -1)
               start = Math.min(line.indexOf('*'), start);
            if ( start < line.length() )
            {
                comment = line.substring(start);
                line = line.substring(0,start);
            }

           // Tokens are split on whitespace; a line with no text before the comment leaves file
           // null, and File.equals never matches null.
           StringTokenizer tokens = new StringTokenizer( line );

            if( tokens.hasMoreTokens() )
            {
                // The first token is the file name.
                String filename = tokens.nextToken();
                try
                {
                    // The canonical form lets addFiles and removeFiles match the same file however
                    // its path was spelled.
                    file = new File(new File(filename).getCanonicalPath());
                }
                catch ( IOException ioException )
                {
                    // can't create a canonical form, use original one
                    file = new File( filename );
                }
            }

           // get all other tokens as options
           while ( tokens.hasMoreTokens() )
           {
               String option = tokens.nextToken();
               // Each option keeps a trailing space, so the joined string ends in a space whenever
               // any option exists.
               options = options + option + ' ';
           }
       }

        /**
         * Builds a new entry and its output line: the absolute path, a space, the options, a
         * space, then spaces up to column 45 before the comment. Example: path "C:\X.DAT" (8
         * chars) with empty options gives 10 chars, so 35 spaces pad it to 45 and the comment
         * starts at index 45; longer text gets no padding.
         */
        public PreloadEntry( File file,
                             String options,
                             String comment )
        {
            StringBuffer line = new StringBuffer();

            this.options = options;
            this.comment = comment;
            try
            {
            	this.file = new File(file.getCanonicalPath());
            }
            catch ( IOException ioException )
            {
            	// can't create a canonical form, use original one
            	this.file = file;
            }
            line.append( this.file.getAbsolutePath() );
            line.append( ' ' );
            line.append( options );
            line.append( ' ' );
            for ( int i = line.length(); i < 45 ; i++ )
            {
                line.append(' ');
            }
            line.append(comment);
            this.line = line.toString();
        }

        public File getFile()
        {
            return file;
        }

        public String getOptions()
        {
            return options;
        }

        public String getComment()
        {
            return comment;
        }

        public String getLine()
        {
            return line;
        }
    }
    /**
     * Stays null until load runs; addFiles, both remove methods and save throw
     * IllegalStateException while it is null.
     */
    private Vector preloadEntries;
    /**
     * Path of the list file that load and save use.
     */
    private String filename ;

    /**
     * Maps X_DRIVE and Y_DRIVE to the two fixed list files under c:\adx_idt1, built with the
     * platform separator.
     */
    public PreloadUpdater( int ramdrive )
    {
        char sep = File.separatorChar;

        switch ( ramdrive )
        {
            case X_DRIVE:
                filename = "c:" + sep + "adx_idt1" + sep + "adxtrmxf.dat" ;
                break;
            case Y_DRIVE:
                filename = "c:" + sep + "adx_idt1" + sep + "adxtrmyf.dat" ;
                break;
            default:
                throw new IllegalArgumentException( "Invalid RAM drive specification: "
                                                        + ramdrive);
        }
    }

    /**
     * Falls back to the absolute path when the canonical path cannot be computed.
     */
    public PreloadUpdater(File file)
    {
        try {
            filename = file.getCanonicalPath();
        } catch ( IOException ioException ) {
            // can't create a canonical form, use original one
            filename = file.getAbsolutePath();
        }
    }

    public boolean exists()
    {
        File file = new File(filename);
        return file.exists();
    }

    public void load()
        throws IOException
    {
        load( filename );
    }

    public void save()
        throws IOException
    {
        save( filename );
    }

    /**
     * Adds an entry for each file not already listed, comparing canonical paths; files already
     * listed keep their existing options and comment. When comments is not null, it is read in
     * step with files and must be at least as long. Returns true only if at least one entry was
     * added.
     */
    public boolean addFiles( File[] files,
                             String options,
                             String[] comments,
                             String reason )
    {
        boolean overWriteable = false;
        boolean altered =false;
        File file;

        if ( preloadEntries == null )
        {
            throw new IllegalStateException( "PreloadUpdater hasn't been loaded" );
        }

        for ( int i = 0; i < files.length; i++ )
        {

            // look to see if the file is already in the list
        	overWriteable = false;
            try
            {
            	file = new File(files[i].getCanonicalPath());
            }
            catch ( IOException ioException )
            {
            	file = files[i];
            }
            for (int j = 0; j < preloadEntries.size(); j++)
            {
                PreloadEntry entry = (PreloadEntry) preloadEntries.elementAt(j);

                if (file.equals(entry.getFile()))
                {
                	overWriteable = true;
                    break;                            // already in the list, so don't overwrite
                }
            }
            if (overWriteable == false)
            {
                String lead = "! ";
                // A comment that does not start with '!' or '*' gets "! " in front, so the new
                // line parses back as a comment. With comments null, or comments[i] empty, and
                // reason "TOF", the result is "! TOF".
                if (comments != null)
                {
                    lead = comments[i].trim();
                    if (lead.length() == 0 || (lead.charAt(0) != '!' && lead.charAt(0) !='*'))
                       lead = "! " + lead;
                }
                String comment = lead + reason;

                preloadEntries.addElement(new PreloadEntry( files[i],
                                                            options,
                                                            comment ));
                altered = true;
            }
        }
        return altered;
    }

    /**
     * Removes the entries carrying reason whose file is not among files.
     */
    public boolean removeFilesNotInList( File[] files,
                                         String reason )
    {
        return  removeFiles( files, reason, false );

    }

    /**
     * Removes the entries carrying reason whose file is among files.
     */
    public boolean removeFiles( File[] files,
                                String reason )
    {
        return removeFiles( files, reason, true );

    }

    /**
     * Drops an entry when its comment contains reason and its presence in files equals
     * isOneOfFlag; all other entries stay in order. An empty reason matches every entry.
     * Comment-only lines have a null file and never count as present, so removeFilesNotInList
     * drops them when their comment holds reason. Returns true if anything was removed.
     */
    private boolean removeFiles( File[] files,
                                 String reason,
                                 boolean isOneOfFlag)
    {
        boolean modified = false;
        boolean reasonPresent;
        boolean fileInList = false;
        File file;

        if ( preloadEntries == null )
        {
            throw new IllegalStateException( "PreloadUpdater hasn't been loaded" );
        }

        for ( int i = 0; i < preloadEntries.size(); )
        {
            PreloadEntry entry = (PreloadEntry)preloadEntries.elementAt( i );

            // see if particular reason is present in list entry
            reasonPresent = entry.getComment().indexOf( reason ) >- 1;

            if ( reasonPresent )
            {
                fileInList = false;
                for ( int j = 0; j < files.length; j++ )
                {
		                // see if the particular file is present in the list
                    try
                    {
                    	file = new File(files[ j ].getCanonicalPath());
                    }
                    catch ( IOException ioException )
                    {
                    	file = files[ j ];
                    }
                    if ( file.equals( entry.getFile()) )
                    {
                    	fileInList = true;
                    	break;
                    }
                }

                // Example: with isOneOfFlag false and an empty files array, every entry whose
                // comment contains reason is removed.
                if ( fileInList == isOneOfFlag )
                {
					preloadEntries.removeElementAt( i );
                    modified = true;
                    // Compensate for the element just removed.
                    i--;
                }
            }
            i++;
        }
        return modified;
    }

    /**
     * Replaces any entries in memory with a fresh read, so unsaved changes are lost. A missing
     * file is not an error: its parent directory is created if needed and an eight-line header of
     * comment lines is placed in memory. The file itself appears only when save runs.
     */
    private void load(String filename)
        throws IOException
    {
        File file = new File( filename );
        preloadEntries = new Vector();

        if ( !file.exists() )
        {
            System.err.println( "Warning! Cannot find preload list file: "
                                    + file.getAbsolutePath() +
                                    ", creating file." );
            // Make sure directory at least exists
            File directory = new File( new File(file.getAbsolutePath()).getParent() );
            if ( !directory.exists() )
            {
                if ( !directory.mkdirs() )
                {
                    throw new IOException( "Failed to create " + directory.getAbsolutePath() );
                }
            }
            preloadEntries.addElement( new PreloadEntry( "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" ) );
            preloadEntries.addElement( new PreloadEntry( "! This file was created by TOFCreate. It is used to specify files    !" ) );
            preloadEntries.addElement( new PreloadEntry( "!       that are to be preloaded into the terminal RAM disk.         !" ) );
            preloadEntries.addElement( new PreloadEntry( "!                                                                    !" ) );
            preloadEntries.addElement( new PreloadEntry( "! Note: For information on RAM disk preload see the chapter entitled !" ) );
            preloadEntries.addElement( new PreloadEntry( "!       'Using Terminal RAM Disk Preload Utilities' in the           !" ) );
            preloadEntries.addElement( new PreloadEntry( "!       4690 Programmer's Guide.                                     !" ) );
            preloadEntries.addElement( new PreloadEntry( "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" ) );
            return;
        }

        // Each line, blank ones included, becomes one entry, so save reproduces the file line for
        // line.
        BufferedReader reader = new BufferedReader(new FileReader(file));

        String line;
        while ((line = reader.readLine()) != null)
        {
            preloadEntries.addElement( new PreloadEntry( line ) );
        }

        reader.close();
    }

    /**
     * FileWriter replaces the file's contents, and each entry's line is written out in list order.
     */
    private void save( String filename )
        throws IOException
    {
        PrintWriter writer = new PrintWriter( new BufferedWriter( new FileWriter( filename ) ) );

        if ( preloadEntries == null )
        {
            throw new IllegalStateException( "PreloadUpdater hasn't been loaded" );
        }

        for ( int i = 0; i < preloadEntries.size(); i++ )
        {
            PreloadEntry entry = (PreloadEntry)preloadEntries.elementAt( i );

            writer.println( entry.getLine() );
        }

        writer.close();
    }
}
