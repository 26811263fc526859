/*
 * Prints a one-line byte counter for a file copy. show prints a header and the total, and each
 * update adds the bytes just copied and redraws the line in place.
 */
package com.ibm.OS4690.TOF;

import java.io.File;

public class FileProgress
{
    private String name;

    private int    size;

    private int    bytesCopied;

    private int    width;


    public FileProgress( File f )
    {
        name = f.getName();
        size = (int)f.length();
        bytesCopied = 0;
        width = String.valueOf( size ).length();
    }


    public void show()
    {
        System.out.println();
        System.out.println();
        System.out.println( new StringBuffer( "*** " ).append( name ).append( " ***" ).toString() );
        showProgress( true );
    }


    public void update( int bytesRead )
    {
        bytesCopied += bytesRead;
        // The count is clamped to the size read at construction, so it never shows more than the
        // total.
        bytesCopied = Math.min( bytesCopied, size );
        showProgress( false );
    }


    private void showProgress( boolean withSize )
    {
        String s = String.valueOf( bytesCopied );
        System.out.print( "    " );
        // The count is zero-padded to the digit count of the size, so size 12345 with 512 copied
        // prints 00512; the closing carriage return lets the next call overwrite the line.
        for ( int i = 0; i < ( width - s.length() ); i++ )
            System.out.print( '0' );
        System.out.print( s );
        if ( withSize )
            System.out.print( new StringBuffer( " / " ).append( size ).append( " bytes" ).toString() );
        System.out.print( "\r" );
    }
}
