/*
 * Holds class name patterns read through ListReader from a file or URL, and answers whether a
 * class is excluded. Each load appends to the list, and dispose empties it.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

public class ExcludeList
{
    private Vector exclude = new Vector();


    public void load( File f )
        throws IOException
    {
        load( new FileInputStream( f ) );
    }


    public void load( URL u )
        throws IOException
    {
        load( u.openStream() );
    }


    public void dispose()
    {
        exclude.removeAllElements();
    }


    public boolean isExcluded( String className )
    {
        boolean result = false;
        int i = 0;
        while ( ( i < exclude.size() ) && ( result == false ) )
        {
            String name = (String)exclude.elementAt( i++ );
            // A pattern ending in '*' matches by prefix: com.foo.* matches com.foo.Bar but not
            // com.foo. itself, because the class name must be at least as long as the pattern.
            if ( name.equals( className ) )
                result = true;
            else if ( ( name.charAt( name.length() - 1 ) == '*' ) && ( className.length() >= name.length() ) &&
                 className.startsWith( name.substring( 0, name.length() - 1 ) ) )
                result = true;
        }
        return result;
    }


    private void load( InputStream in )
        throws IOException
    {
        Vector v = ListReader.readList( in );
        for ( int i = 0; i < v.size(); i++ )
            exclude.addElement( (String)v.elementAt( i ) );
    }
}
