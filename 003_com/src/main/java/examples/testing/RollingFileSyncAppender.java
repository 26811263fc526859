/*
 * Extends the log4j rolling file appender so that logged events are forced to disk from time to
 * time. createWriter keeps the file descriptor of the stream it wraps. subAppend counts written
 * events, and when the count reaches eight while that descriptor is present and valid, it resets
 * the count and calls sync on the descriptor.
 */
package examples.testing;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.log4j.Layout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

public class RollingFileSyncAppender
extends RollingFileAppender
{
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";
    
    public RollingFileSyncAppender()
    {
        super();
    }
    
    public RollingFileSyncAppender(Layout aLayout, String aFilename, boolean anAppend)
    throws IOException
    {
        super(aLayout, aFilename, anAppend);
    }
    
    public RollingFileSyncAppender(Layout aLayout, String aFilename) 
    throws IOException
    {
        super(aLayout, aFilename);
    }
    
    protected void subAppend(LoggingEvent anEvent) 
    {
        super.subAppend(anEvent);
        this.count++;
        
        if (FILE_SYNC_AFTER == this.count && null != this.fdesc && this.fdesc.valid()) {
            try {
                // The counter is reset before sync, so a sync that fails (its IOException is
                // ignored) still starts a new count of eight.
                this.count = 0;
                this.fdesc.sync();
            }
            catch (IOException ioE) {}
        }
    }

    protected OutputStreamWriter createWriter(OutputStream aStream)
    {
        if (aStream instanceof FileOutputStream) {
            // If getFD fails, the descriptor keeps its previous value, which is null before any
            // writer exists, and subAppend then skips syncing.
            try { this.fdesc = ((FileOutputStream)aStream).getFD(); } catch (IOException ioE) {}
        }
        return super.createWriter(aStream);
    }
    
    
    private static final int FILE_SYNC_AFTER = 8;

    private FileDescriptor fdesc = null;
    private int count = 0;
}
