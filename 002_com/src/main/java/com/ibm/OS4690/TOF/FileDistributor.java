/*
 * Runs an external command once per file, substituting the file's canonical path into a command
 * template, and returns the process exit code.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;

public class FileDistributor
{
    private static final String SUB_FILENAME = "%filename%";

    private String              commandPre;

    private String              commandSuf;


    public FileDistributor( String commandTemplate )
    {
        // Only the first placeholder is found, ignoring case; "copy %FileName% d:" gives prefix
        // "copy " and suffix " d:", each then padded with one more space. Without a placeholder
        // the path goes at the end.
        int p = commandTemplate.toLowerCase().indexOf( SUB_FILENAME );
        if ( p >-1 )
        {
            commandPre = commandTemplate.substring( 0, p );
            commandSuf = commandTemplate.substring( p + SUB_FILENAME.length() );
        }
        else
        {
            commandPre = commandTemplate;
            commandSuf = "";
        }
        commandPre = new StringBuffer( String.valueOf( commandPre ) ).append( " " ).toString();
        commandSuf = new StringBuffer( " " ).append( commandSuf ).toString();
    }


    public int distribute( File f )
        throws IOException
    {
        String command = new StringBuffer( String.valueOf( commandPre ) ).append( f.getCanonicalPath() ).append( commandSuf ).toString();
        // The output and error streams are handed to Input2Output together with System.out and
        // System.err before the process is awaited.
        Process p = Runtime.getRuntime().exec( command );
        new Input2Output( p.getInputStream(), System.out );
        new Input2Output( p.getErrorStream(), System.err );
        try
        {
            p.waitFor();
        }
        catch ( InterruptedException e )
        {
            e.printStackTrace();
        }
        return p.exitValue();
    }
}
