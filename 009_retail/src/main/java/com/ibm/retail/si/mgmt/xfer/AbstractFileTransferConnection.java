package com.ibm.retail.si.mgmt.xfer;

import com.ibm.retail.si.mgmt.Version;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A abstract class that provides common methods for handling file
 * transfer connections.
 */
public abstract class AbstractFileTransferConnection
    implements FileTransferConnection
{    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;
    
    private static Log log =
        LogFactory.getLog(AbstractFileTransferConnection.class);

    /** Sending File Transfer status to listeners */
    protected List fileTransferStatusListeners;

    /** Unique Connection ID */
    protected long connectionID = 0;

    /** Maximum idle time in milliseconds */
    protected long maxIdleTime = 5 * 60 * 1000;

    /** The system time when the last operation occurred */
    protected long lastAccessTime = 0;

    /**
     * Creates a connection using the current time as its ID.
     */
    public AbstractFileTransferConnection()
    {
        // Listeners are kept in registration order and notified in that order; the same listener
        // can be added twice and is then notified twice.
        fileTransferStatusListeners = new LinkedList();
        // The ID is the creation time in milliseconds, so it is positive and passes the check in
        // setConnectionID; two connections built in the same millisecond share an ID.
        setConnectionID( System.currentTimeMillis() );
        // Resets the idle limit to 300 seconds, which equals the field's initial value of 5 * 60 *
        // 1000 ms.
        setMaxIdleTime( 300 );

        // Without this the last access time would stay 0, and isActive would report false straight
        // after construction.
        updateLastAccessTime();
    }

    /**
     * Add FileTransferStatusFireListener
     *
     * @param fileTransferStatusListener  instance of listener
     */
    public void addFileTransferStatusListener(
        FileTransferStatusListener fileTransferStatusListener )
    {
        fileTransferStatusListeners.add( fileTransferStatusListener );

    }

    /**
     * Remove FileTransferStatusFireListener
     *
     * @param fileTransferStatusListener  instance of listener
     */
    public void removeFileTransferStatusListener(
        FileTransferStatusListener fileTransferStatusListener )
    {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        fileTransferStatusListeners.remove( fileTransferStatusListener );
    }

    /**
     * Send FileTransferStatus object to registered listeners.
     *
     * @param fileTransferStatus  FileTransferStatus to send to listeners
     */
    public void notifyFileTransferListeners(
        FileTransferStatus fileTransferStatus )
    {
        if (log.isTraceEnabled()) {
            // Calls getClass() on the status, so a null status throws here only when trace logging
            // is enabled.
            log.trace("notifyFileTransferListeners(): " + fileTransferStatus.getClass().getName());
        }

        if ( fileTransferStatusListeners != null )
        {
            // Uses an index loop that reads the size on every pass, so a listener that adds to the
            // list during notify is also reached in this same pass.
            for ( int index = 0; index < fileTransferStatusListeners.size();
                  index++ )
            {
                FileTransferStatusListener fileTransferStatusListener =
                    (FileTransferStatusListener)fileTransferStatusListeners.get( index );
                fileTransferStatusListener.notify( fileTransferStatus );
            }
        }
    }

    /**
     * Send CompletionFileTransferStatus to registered listeners.
     */
    protected void sendCompletion(String ftpCommand, String localFileName, String remoteFileName, boolean status)
    {
        // Reply code and reply string are read from the last command at the moment of sending, so
        // this must run before another command replaces them.
        FileTransferStatus fileTransferStatus =
            new CompletionFileTransferStatus( getConnectionID(), ftpCommand,
                                              getLastCmdReplyCode(),
                                              localFileName, remoteFileName,
                                              status,
                                              getLastCmdReplyString() );

        notifyFileTransferListeners( fileTransferStatus );
    }

    /**
     * Returns whether or not this connection is active.
     *
     * @return true if the connection has been idle less than the maximum idle time
     */
    public boolean isActive()
    {
        boolean isActive = true;

        long currentTime = System.currentTimeMillis();
        // Example: a last access 301000 ms ago with the 300000 ms default gives an idle time past
        // the limit, so the connection is inactive.
        long idleTime = currentTime - lastAccessTime;

        // The limit is inclusive: an idle time exactly equal to maxIdleTime already counts as
        // inactive.
        if ( maxIdleTime <= idleTime )
        {
            isActive = false;
        }

        return isActive;
    }

    /**
     * Return the maximum time the connection can remain idle in seconds.
     *
     * @return maximum idle time in seconds.
     */
    public int getMaxIdleTime()
    {
        // Integer division drops any part of a second, though setMaxIdleTime only ever stores
        // whole seconds.
        return (int)( maxIdleTime / 1000L );
    }

    /**
     * Set the the number of seconds the connection can be idle before
     * it is considered inactive.
     *
     * @param numSeconds  Number of seconds for max idle time.
     */
    public void setMaxIdleTime( int numSeconds )
    {
        if ( numSeconds <= 0 )
        {
            throw new IllegalArgumentException(
                "Max idle time must be greater than 0" );
        }

        // The 1000L factor makes this a long multiplication, so large second counts do not
        // overflow int; for example, 300 seconds becomes 300000 ms.
        this.maxIdleTime = 1000L * numSeconds;
    }

    /**
     * Set the lastAccessTime to the current system time.
     */
    protected void updateLastAccessTime()
    {
        lastAccessTime = System.currentTimeMillis();
    }

    /**
     * Get the unique connection ID.
     */
    public long getConnectionID()
    {
        return connectionID;
    }

    /**
     * Set the unique connection ID.
     *
     * @param connectionID  System time this connection was opened.
     */
    public void setConnectionID( long connectionID )
    {
        // Zero is rejected as well, so an ID of 0 can only come from the field's initial value.
        if ( connectionID <= 0 )
        {
            throw new IllegalArgumentException(
                "Connection ID must be greater than 0" );
        }

        this.connectionID = connectionID;
    }
}
