/*
 * Static helpers that move or read a given number of bytes from a stream.
 */
package com.ibm.OS4690.TOF;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamUtil
{
	private static byte buf[] = new byte[16*1024];
	
    /**
     * Synchronized because every caller shares the one static 16 KB buffer; the loop ends once len
     * reaches 0, because a zero-length read returns 0.
     */
    public static synchronized void transfer( InputStream in, OutputStream out, long len ) throws IOException
    {
        int count;
        while ((count = in.read( buf, 0, (int)Math.min( len, buf.length ) )) > 0)
        {
            out.write( buf, 0, count );
            len -= count;
        }
    }
    public static void read( InputStream in, byte[] buf, long len ) throws IOException
    {
        int off = 0;
        // Asking for more bytes than the buffer holds fails before any read.
        if ( len > buf.length )
        	throw new RuntimeException( "buf.length=" + buf.length + ", len=" + len );
        int count;
        while ((count = in.read( buf, off, (int)(len - off ) )) > 0)
        {
        	off += count;
        }        	
    }
}
