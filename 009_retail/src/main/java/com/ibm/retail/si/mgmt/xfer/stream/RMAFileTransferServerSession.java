package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.AgentAuthList;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.xfer.stream.msg.AppendFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DataMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DeleteFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DirEntryMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileDoneMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileInfoMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileInfoReplyMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.GetMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.Message;
import com.ibm.retail.si.mgmt.xfer.stream.msg.MkDirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.NotOkMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.OkMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.PutMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.ReadFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.RemoveDirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.RenameFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.StartFileMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RMAFileTransferServerSession handles a server-side file transfer session.
 */
public class RMAFileTransferServerSession implements Runnable
{

    /**
     * copyright declaration
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * started is true from start() until done() or end(). It is read and written only under this
     * object's lock, and it controls the read loop in run().
     */
    private boolean started = false;

    /**
     * worker is the thread running run(). end() interrupts it and then sets it to null.
     */
    private Thread worker = null;

    private Socket socket = null;

    private InputStream inputStream = null;

    private OutputStream outputStream = null;

    private String remoteAddress = null;

    private int remotePort = 0;

    private AgentAuthList authList = null;

    private FileChecksumManager checksumMgr = null;

    private RMAFileTransferMessageParser msgParser = null;

    private static Log log = LogFactory.getLog ( RMAFileTransferServerSession.class );

    /**
     * Creates a new RMAFileTransferServerSession with the given client socket.
     * 
     * @param clientSocket -
     *            the socket to handle the data transfer
     * @param remoteAddress -
     *            the IP address of the remote client
     * @param remotePort -
     *            the port of the remote client socket
     * @param authList -
     *            list used to determine if the remote socket is authorized to
     *            use this file transfer service
     * @param checksumMgr -
     *            used for all checksum generation needs
     * @exception IOException
     *                thrown if i/o exceptions occur
     */
    public RMAFileTransferServerSession ( Socket clientSocket, String remoteAddress, int remotePort, AgentAuthList authList, FileChecksumManager checksumMgr ) throws IOException
    {
        super ();
        this.socket = clientSocket;
        // The streams are taken once here. run() closes them and the socket when it ends.
        this.inputStream = clientSocket.getInputStream ();
        this.outputStream = clientSocket.getOutputStream ();
        this.remoteAddress = remoteAddress;
        this.remotePort = remotePort;
        this.authList = authList;
        this.checksumMgr = checksumMgr;
        this.msgParser = new RMAFileTransferMessageParser ();
    }

    @Override
    public void run ()
    {
        // A new state object is created per run. It holds the file from the last PUT for the DATA
        // and FILE_DONE messages that follow.
        RMAFileTransferSessionState state = new RMAFileTransferSessionState ();
        // fixed size message header
        byte [] headerBuf = new byte [RMAFileTransferConstants.HEADER_SIZE];
        DataInputStream dis;
        int signature, numRead;

        short version, command;
        int cmdLength, dataLength;

        int numLeft, totalRead = 0;
        Message msg;
        Message reply;
        byte [] replyBytes;

        numRead = -1;
        try
        {

            // The first message on every connection is the authorization answer. OkMessage(0) lets
            // the session go on. NotOkMessage followed by done() means the loop is never entered
            // and the finally block closes the connection.
            if ( authList.isAddressAuthorized ( remoteAddress ) )
            {
                sendMessage ( new OkMessage ( 0 ) );
            }
            else
            {
                sendMessage ( new NotOkMessage ( RMAFileTransferConstants.ERR_NOT_AUTHORIZED,
                        "Address not authorized: " + remoteAddress ) );
                done ();
            }

            // isRunning() must stay first in this condition: end() clears started before it sets
            // worker to null, so a false isRunning() stops the check before worker is used. The
            // first isRunning() call also blocks until start() returns, because start() holds the
            // same lock until started is true.
            while ( isRunning () && !worker.isInterrupted () )
            {
                Arrays.fill ( headerBuf, ( byte ) 0x00 );
                totalRead = 0;
                numLeft = headerBuf.length;
                // Reads repeat until the whole fixed-size header is in headerBuf. A read of -1
                // means the stream has ended, and a partial header then ends the session.
                while ( totalRead != headerBuf.length )
                {
                    // numLeft equals headerBuf.length here, so each read asks for exactly the
                    // bytes still missing from the header.
                    numRead = this.inputStream.read ( headerBuf, totalRead, numLeft - totalRead );
                    if ( numRead == -1 )
                        break;
                    totalRead += numRead;
                }
                if ( totalRead != headerBuf.length )
                {
                    if ( log.isTraceEnabled () )
                    {
                        log.trace ( totalRead + " bytes read, expected: " + headerBuf.length + ", exiting" );
                    }
                    done ();
                    continue;
                }

                // The header is read big-endian, as DataInputStream does: signature int, version
                // short, command short, command length int, data length int, 16 bytes in all.
                dis = new DataInputStream ( new ByteArrayInputStream ( headerBuf ) );
                signature = dis.readInt ();
                // A header without this signature is dropped whole, and no payload is skipped. The
                // next read treats the bytes that follow as a new header.
                if ( signature != -1394860838 )
                {
                    if ( log.isTraceEnabled () )
                    {
                        log.trace ( "Unknown signature: " + signature );
                    }
                    continue;
                }
                version = dis.readShort ();
                command = dis.readShort ();
                cmdLength = dis.readInt ();
                dataLength = dis.readInt ();

                if ( log.isTraceEnabled () )
                {
                    StringBuffer msg1 = new StringBuffer ( "Parsed header," );
                    msg1.append ( " version: " ).append ( version );
                    msg1.append ( " command: " ).append ( RMAFileTransferConstants.mapCommandCodeToStr ( command ) );
                    msg1.append ( " cmd length: " ).append ( cmdLength );
                    msg1.append ( " data length: " ).append ( dataLength );
                    log.trace ( msg1.toString () );
                }

                if ( !msgParser.isValidVersion ( version ) )
                {
                    // if there was a protocol upgrade in which a new
                    // field was inserted in the header, this will
                    // skip over those bytes and cause an out of sync
                    // condition for the next message to be read.
                    int payloadLength = cmdLength + dataLength;
                    if ( log.isInfoEnabled () )
                    {
                        log.info ( "Unknown protocol version: " + version + " in message header, skipping " + payloadLength + " bytes" );
                    }
                    // Skips cmdLength + dataLength bytes, so the next header read starts after
                    // this message's payload. For example, 40 and 1000 skip 1040 bytes.
                    this.inputStream.skip ( payloadLength );
                    continue;
                }

                msg = msgParser.readMessage ( version, command, cmdLength, dataLength, this.inputStream );

                if ( msg == null )
                {
                    if ( log.isTraceEnabled () )
                    {
                        log.trace ( "Null message, ending session" );
                    }
                    done ();
                    continue;
                }

                reply = null;
                // Each case either sets reply, which the code after the switch writes, or uses
                // continue so that nothing is written back. DATA, bandwidth set, CLOSE and unknown
                // commands get no reply.
                switch ( msg.getCommand () )
                {
                    case RMAFileTransferConstants.CMD_PUT: // put
                    {
                        reply = handlePut ( state, msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_GET: // get
                    {
                        // handleGetCmd writes the DATA messages itself before it returns. Its
                        // FileDoneMessage or NotOkMessage is written below as the last message of
                        // the answer.
                        reply = handleGetCmd ( state, msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_FILE_DONE: // file done
                    {
                        reply = handleFileDone ( state, msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_DATA: // data
                    {
                        // DATA messages are never acknowledged. The checksum result is given only
                        // in answer to FILE_DONE.
                        handleDataCmd ( state, msg );
                        continue;
                    }
                    case RMAFileTransferConstants.CMD_FILE_INFO: // file info
                    {
                        reply = handleFileInfoCmd ( state, msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_BNDWDTH_SET:
                    {
                        continue;
                    }
                    case RMAFileTransferConstants.CMD_CLOSE: // end
                    {
                        // end() clears started and interrupts this worker thread, so the loop
                        // condition fails on the next pass. No reply is sent to CLOSE.
                        end ();
                        continue;
                    }
                    case RMAFileTransferConstants.CMD_DEL_FILE: // delete file
                    {
                        reply = handleDelFile ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_DIR: // dir
                    {
                        // handleDir, like handleGetFileRoots, writes the count and the entries
                        // directly. The FileDoneMessage it returns is written below.
                        reply = handleDir ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_RM_DIR: // remove dir
                    {
                        reply = handleRemoveDir ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_MK_DIR: // make dir
                    {
                        reply = handleMakeDir ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_FILE_START: // start file
                    {
                        reply = handleStartFile ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_FILE_APPEND: // append file
                    {
                        reply = handleFileAppend ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_FILE_READ: // read file
                    {
                        reply = handleFileRead ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_FILE_RENAME: // rename file
                    {
                        reply = handleFileRename ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_GET_FILE_ROOTS: // file roots
                    {
                        reply = handleGetFileRoots ( msg );
                        break;
                    }
                    case RMAFileTransferConstants.CMD_NOOP: // ping
                    {
                        reply = new OkMessage ( 0 );
                        break;
                    }
                    default:
                    {
                        if ( log.isInfoEnabled () )
                        {
                            log.info ( "Unknown header command: " + msg.getCommand () );
                        }
                        continue;
                    }
                }

                // Every handler reached through break returns a non-null message, so reply is set
                // here.
                replyBytes = reply.formatMessage ();
                if ( log.isTraceEnabled () )
                {
                    log.trace ( new StringBuffer ( "Sending Reply: " ).append ( reply ).append ( " message size: " ).append ( replyBytes.length ).toString () );
                }
                this.outputStream.write ( replyBytes );
                this.outputStream.flush ();
            }
        }
        catch ( IOException e )
        {
            // An IOException from any read or write ends the loop. The finally block below still
            // closes both streams and the socket.
            if ( log.isWarnEnabled () )
            {
                log.warn ( "Caught IOException", e );
            }
        }
        finally
        {
            // This cleanup runs whether the loop ended through done(), end(), a failed
            // authorization or an IOException.
            if ( this.inputStream != null )
            {
                try
                {
                    this.inputStream.close ();
                }
                catch ( IOException e )
                {
                }
            }
            if ( this.outputStream != null )
            {
                try
                {
                    this.outputStream.close ();
                }
                catch ( IOException e )
                {
                }
            }
            if ( this.socket != null )
            {
                try
                {
                    this.socket.close ();
                }
                catch ( IOException e )
                {
                }
            }
        }
        // clear() runs only after the connection has been closed.
        if ( state != null )
            state.clear ();
        if ( log.isTraceEnabled () )
        {
            log.trace ( "RMAFileTransferServerSession ending" );
        }
    }

    /**
     * Signals to end the session
     */
    public synchronized void end ()
    {
        // Only a started session is ended; calling end() a second time, or before start(), does
        // nothing.
        if ( started )
        {
            if ( log.isDebugEnabled () )
            {
                log.debug ( "Ending RMAFileTransferServerSession: " + ( worker == null ? "" : worker.getName () ) );
            }
            // done() clears started before worker is set to null below, and the loop condition in
            // run() relies on that order.
            done ();
            if ( worker != null )
            {
                worker.interrupt ();
            }
            // With started false and worker null, a later start() creates a new thread for this
            // object.
            worker = null;
        }
    }

    /**
     * Indicates that the run method (and hence the session) is ending.
     */
    private synchronized void done ()
    {
        started = false;
    }

    /**
     * Returns true if this session is running
     * 
     * @return -
     *         true if this session is running
     */
    public synchronized boolean isRunning ()
    {
        return started;
    }

    /**
     * Starts a new thread to handle this session
     */
    public synchronized void start ()
    {
        if ( !started )
        {
            // The thread name is toString(): the prefix followed by the remote address and, in
            // parentheses, the remote port.
            worker = new Thread ( this, this.toString () );
            if ( log.isDebugEnabled () )
            {
                log.debug ( "Starting RMAFileTransferServerSession: " + worker.getName () );
            }
            worker.start ();
            // started is set only after worker.start(). This works because run() first reads or
            // changes it through the synchronized isRunning() or done(), and those wait until this
            // method releases the lock.
            started = true;
        }
    }

    /**
     * Writes and flushes one message at once. It is used for the authorization answer and where
     * several messages answer a single request.
     */
    private void sendMessage ( Message cmd ) throws IOException
    {
        byte [] cmdBytes = cmd.formatMessage ();
        if ( log.isTraceEnabled () )
        {
            log.trace ( "Sending cmd: " + cmd.toString () + " size: " + cmdBytes.length );
        }
        this.outputStream.write ( cmdBytes );
        this.outputStream.flush ();
    }

    /**
     * Handles a put request.
     * <p>
     * If the file requested to be put is already present, a OkMessage will be
     * sent back informing the client of the starting byte to start the
     * transmission at. The starting position is based on the state of the
     * existing file. If the local file has the same checksum as reported by the
     * client, the client will be told that it has all the data (starting byte
     * will be local file size). If the local checksums do not match they will
     * be told to start at byte zero. If the supplied checksum is NULL, the file
     * will be deleted before the client is told they can start the transfer.
     * </p>
     * <p>
     * If this file isn't present locally, a new file is created.
     * </p>
     * 
     * @param state -
     *            the session state
     * @param msg -
     *            the PUT message
     * @return a OkMessage or NotOkMessage
     */
    private Message handlePut ( RMAFileTransferSessionState state, Message msg )
    {
        // Every PUT overwrites the session state, so only one incoming file is tracked at a time.
        // Later DATA and FILE_DONE messages refer to that file.
        PutMessage cmd = ( PutMessage ) msg;
        RMAFile local = new RMAFile ( cmd.getFileName () );
        state.setLocalFile ( local );
        state.setFileSize ( cmd.getFileSize () );
        state.setChecksum ( cmd.getChecksum () );

        Message reply = null;
        byte [] localChkSum;

        if ( local.exists () )
        {
            if ( log.isDebugEnabled () )
            {
                log.debug ( "Local file: " + local + " already exists" );
            }
            if ( local.isDirectory () )
            {
                reply = new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_CREATE, "New file already exists as a directory: " + local );
                return reply;
            }
            // Checksums are compared only when the sizes match. A size mismatch, a checksum
            // mismatch or a checksum error all fall through to deleting the local file and
            // restarting at offset 0.
            if ( local.length () == cmd.getFileSize () )
            {
                try
                {
                    localChkSum = checksumMgr.getFileChecksum ( local.getAbsolutePath () );
                    if ( Arrays.equals ( localChkSum, cmd.getChecksum () ) )
                    {
                        if ( log.isDebugEnabled () )
                        {
                            log.debug ( "File exists and checksum matches: " + local );
                        }
                        // An offset equal to the local length tells the client that nothing is
                        // left to send. For example, a 5000-byte file gets OkMessage(5000).
                        state.setFileOffset ( local.length () );
                        reply = new OkMessage ( state.getFileOffset () );
                        return reply;
                    }
                }
                catch ( Exception e )
                {
                    if ( log.isWarnEnabled () )
                    {
                        log.warn ( "Error creating checksum for local file: " + local, e );
                    }
                }
            }
            else
            {
                log.debug ( "Size of local file: " + local.length () + " does not match remote file size: " + cmd.getFileSize () );
            }
            // would transmit from offset 0, delete this local file
            if ( !local.delete () )
            {
                reply = new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_CREATE, "Unable to delete local file before retransfer" );
            }
            else
            {
                if ( log.isDebugEnabled () )
                {
                    log.debug ( "Successfully deleted local file before retransfer" );
                }
            }
        }

        // getting here means the file wasn't present, the checksums didn't
        // match
        // or the local file was deleted.
        state.setFileOffset ( 0 );
        // createNewFile() returns false when the path already exists, and that is reported as
        // ERR_FILE_CREATE.
        try
        {
            if ( !local.createNewFile () )
            {
                reply = new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_CREATE, "Unable to create new file" );
            }
            else
            {
                reply = new OkMessage ( state.getFileOffset () );
            }
        }
        catch ( IOException e )
        {
            if ( log.isWarnEnabled () )
            {
                log.warn ( "Unable to create new file: " + local, e );
            }
            reply = new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_CREATE, "Unable to create new file: " + e.getMessage () );
        }
        return reply;
    }

    /**
     * Verifies the checksums. If they do not match, returns a NotOkMessage,
     * otherwise returns an OkMessage
     * 
     * @param state
     *            RMAFileTransferSessionState object with current session state
     * @return a OkMessage or NotOkMessage
     */
    private Message handleFileDone ( RMAFileTransferSessionState state, Message msg ) throws IOException
    {
        if ( state == null )
        {
            return new NotOkMessage ( 1, "Session State State was NULL" );
        }
        // The client checksum is the one stored by the last PUT. It is held in a local variable,
        // so the comparison does not depend on what state.clear() does.
        byte [] clientChecksum = state.getChecksum ();
        byte [] localChecksum = null;

        try
        {
            if ( log.isTraceEnabled () )
            {
                log.trace ( "Local file: " + state.getLocalFile () );
            }
            localChecksum = checksumMgr.getFileChecksum ( state.getLocalFile ().getAbsolutePath () );
        }
        catch ( Exception e )
        {
            if ( log.isErrorEnabled () )
            {
                log.error ( "Caught Exception", e );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_CHKSUM_CREATE, "Error creating checksum" );
        }

        // State is cleared only after a local checksum was computed. On a checksum error the
        // method returns before this point and leaves the state as it was.
        state.clear ();

        if ( log.isDebugEnabled () )
        {
            log.debug ( "Local File Checksum: " + MgmtUtils.buffer2HexString ( localChecksum ) + " client file checksum: " + MgmtUtils.buffer2HexString ( clientChecksum ) );
        }
        // Arrays.equals treats two null arrays as equal, and a null array against a non-null one
        // as different.
        if ( !Arrays.equals ( clientChecksum, localChecksum ) )
        {
            return new NotOkMessage ( RMAFileTransferConstants.ERR_CHKSUM_MISMATCH, "Checksums don't match" );
        }
        return new OkMessage ( 0 );
    }

    /**
     * Records the offset of the supplied data message in the session state and
     * appends its data.
     * 
     * @param state
     *            RMAFileTransferSessionState object with current session state
     *            to be updated
     * @param msg
     *            the DATA message
     */
    private void handleDataCmd ( RMAFileTransferSessionState state, Message msg ) throws IOException
    {
        DataMessage cmd = ( DataMessage ) msg;
        // The offset of each DATA message replaces the stored one. The data is passed to
        // appendData() in arrival order; the offset is only recorded.
        state.setFileOffset ( cmd.getFileOffset () );

        byte [] dataBuf = cmd.getData ();

        // A DATA message without data only updates the stored offset.
        if ( dataBuf != null )
        {
            if ( log.isTraceEnabled () )
            {
                log.trace ( "Data message has " + dataBuf.length + " bytes" );
            }
            state.appendData ( dataBuf );
        }
        // shift focus for a bit
        Thread.yield ();
    }

    /**
     * Reports information about the supplied file name.
     * <p>
     * If the file or directory doesn't exist a NotOKMessage is returned.
     * Otherwise the length and checksum of the file are returned.
     * </p>
     * 
     * @param msg
     *            the message from the remote system
     * 
     * @return a FileInfoReplyMessage or NotOkMessage
     * @exception IOException
     *                thrown if any IOExceptions happen
     */
    private Message handleFileInfoCmd ( RMAFileTransferSessionState state, Message msg ) throws IOException
    {
        FileInfoMessage fInfoMsg = ( FileInfoMessage ) msg;
        RMAFile testFile = new RMAFile ( fInfoMsg.getFileName () );
        Message reply = null;
        // exists() is also true for a directory, so a directory path goes on to the checksum call.
        // A failure there is returned as ERR_CHKSUM_CREATE.
        if ( testFile.exists () )
        {
            try
            {
                long fileLen = testFile.length ();
                byte [] checkSum = checksumMgr.getFileChecksum ( testFile.getAbsolutePath () );
                reply = new FileInfoReplyMessage ( fileLen, checkSum );
            }
            catch ( Exception e )
            {
                if ( log.isErrorEnabled () )
                {
                    log.error ( "Error creating checksum for file: " + testFile, e );
                }
                reply = new NotOkMessage ( RMAFileTransferConstants.ERR_CHKSUM_CREATE, "Error creating checksum, msg: " + e.getMessage () );
            }
        }
        else
        {
            reply = new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "File doesn't exist: " + fInfoMsg.getFileName () );
        }

        return reply;
    }

    /**
     * Sends the data for a file to the client. The file is broken up into
     * fixed size chunks and each of those chunks is sent via a separate
     * DataMessage. The offset in the GET message is used as the offset
     * reported for the first chunk.
     * <p>
     * After all data is sent, a FileDoneMessage is returned.
     * </p>
     * 
     * @param msg -
     *            the GET message from the remote system
     * @param state
     *            RMAFileTransferSessionState object with current session state
     * @return a FileDoneMessage or NotOkMessage
     * @exception IOException
     *                thrown if any IOExceptions happen while sending data
     */
    private Message handleGetCmd ( RMAFileTransferSessionState state, Message msg ) throws IOException
    {
        GetMessage getMsg = ( GetMessage ) msg;
        RMAFile file = new RMAFile ( getMsg.getFileName () );
        long offset = getMsg.getOffset ();
        Message reply = null;

        if ( !file.exists () )
        {
            reply = new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "File doesn't exist: " + getMsg.getFileName () );
            return reply;
        }

        // One DataMessage is reused for every chunk. This works because sendMessage() formats and
        // writes it before the next setData().
        DataMessage dataMsg = new DataMessage ( 0L, new byte [0] );
        FileChunker chunker = null;
        long currentOffset;
        byte [] chunk;

        try
        {
            // Chunks are 32768 bytes and are always read from file position 0L. The GET offset
            // only sets the offsets reported with them. For example, offset 100 with chunks of
            // 32768, 32768 and 5 bytes reports offsets 100, 32868 and 65636.
            chunker = new FileChunker ( file, 32768, 0L );
            currentOffset = offset;
            chunk = chunker.getChunk ();
            while ( chunk != null )
            {
                // This is checked before every chunk so that end() from another thread stops a
                // long transfer. run() still writes the returned NotOkMessage before its loop
                // exits.
                if ( !isRunning () )
                {
                    if ( log.isDebugEnabled () )
                    {
                        log.debug ( "Session aborted" );
                    }
                    return new NotOkMessage ( RMAFileTransferConstants.ERR_XFER_ABORTED, "Transfer aborted" );
                }
                // shift focus for a bit
                Thread.yield ();
                dataMsg.setFileOffset ( currentOffset );
                dataMsg.setData ( chunk );
                sendMessage ( dataMsg );
                currentOffset += chunk.length;
                chunk = chunker.getChunk ();
            }
            reply = new FileDoneMessage ( 0 );
        }
        catch ( IOException e )
        {
            // The exception is rethrown so that run() ends the session; the finally block still
            // closes the chunker.
            throw e;
        }
        finally
        {
            if ( chunker != null )
                chunker.close ();
        }
        return reply;
    }

    /**
     * Deletes the supplied file. If the supplied file doesn't exist or is not a
     * file, a NotOKMessage is returned. If the deletion fails, a NotOKMessage
     * is returned. If the deletion succeeds, an OkMessage is returned.
     * 
     * @param msg -
     *            the delete file message
     * @return an OkMessage or NotOkMessage
     */
    private Message handleDelFile ( Message msg )
    {
        DeleteFileMessage delMsg = ( DeleteFileMessage ) msg;
        RMAFile localFile = new RMAFile ( delMsg.getFileName () );

        // Only regular files are deleted here. A directory path gets ERR_DEL_FILE_NOT_EXIST, and
        // handleRemoveDir deals with directories.
        if ( localFile.exists () && localFile.isFile () )
        {
            if ( !localFile.delete () )
            {
                if ( log.isDebugEnabled () )
                {
                    log.debug ( "Deletion failed for file: " + delMsg.getFileName () );
                }
                return new NotOkMessage ( RMAFileTransferConstants.ERR_DEL_FILE_FAIL, "File deletion failed" );
            }
            return new OkMessage ( 0 );
        }

        if ( log.isDebugEnabled () )
        {
            log.debug ( "File to be deleted doesn't exist: " + delMsg.getFileName () );
        }
        return new NotOkMessage ( RMAFileTransferConstants.ERR_DEL_FILE_NOT_EXIST, "File does not exist or is not a file" );
    }

    /**
     * Sends directory names to the client. If the supplied dir parameter is a
     * directory, only the entries in that directory are sent. If the supplied
     * dir is a file only information about that file is sent.
     * <p>
     * If the supplied dir parameter is a directory, an OKMessage is sent using
     * the number of entries in that directory as the file offset parameter
     * (i.e. number of files to retrieve). If the supplied parameter is a file
     * an OKMessage is sent using 1 as the file offset parameter (i.e. one
     * file)
     * </p>
     * 
     * @param msg
     *            the message from the remote system
     * 
     * @return a FileDoneMessage or NotOkMessage
     * @exception IOException
     *                thrown if any IOExceptions happen while sending data
     */
    private Message handleDir ( Message msg ) throws IOException
    {
        DirMessage dirMsg = ( DirMessage ) msg;
        RMAFile localFile = new RMAFile ( dirMsg.getDirPath () );
        if ( !localFile.exists () )
        {
            if ( log.isDebugEnabled () )
            {
                log.debug ( "Path doesn't exist: " + dirMsg.getDirPath () );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_DEL_FILE_NOT_EXIST, "File does not exist or is not a file" );
        }

        // The OkMessage count tells the client how many DirEntryMessages follow before the
        // FileDoneMessage. For example, a directory with 3 entries sends OkMessage(3), three
        // entries, then FileDoneMessage.
        if ( localFile.isFile () )
        {
            // report the file as a single entry
            sendMessage ( new OkMessage ( 1 ) );
            // Only the name goes into the entry, not the full path.
            sendMessage ( new DirEntryMessage ( localFile.length (), localFile.lastModified (), msgParser.createFileAttributes ( localFile ), localFile.getName () ) );
            return new FileDoneMessage ( 0 );
        }

        // getting here means that the requested path is a directory
        RMAFile fileList[] = localFile.listFiles ();
        sendMessage ( new OkMessage ( fileList.length ) );
        RMAFile f = null;
        for ( int i = 0; i < fileList.length; i++ )
        {
            f = fileList[i];
            sendMessage ( new DirEntryMessage ( f.length (), f.lastModified (), msgParser.createFileAttributes ( f ), f.getName () ) );
        }
        return new FileDoneMessage ( 0 );
    }

    /**
     * Returns a list of the root file nodes for the current file system.
     * 
     * @param msg
     *            the message from the remote system
     * @return a FileDoneMessage or NotOkMessage
     * @exception IOException
     *                thrown if any IOExceptions happen while sending data
     */
    private Message handleGetFileRoots ( Message msg ) throws IOException
    {
        RMAFile [] roots = RMAFile.listRoots ();

        if ( roots == null )
            return new NotOkMessage ( 10, "Could not obtain file roots" );
        sendMessage ( new OkMessage ( roots.length ) );

        RMAFile f = null;
        for ( int i = 0; i < roots.length; i++ )
        {
            f = roots[i];
            if ( log.isTraceEnabled () )
                log.trace ( "Root: " + f );
            // Roots are reported by full path rather than by name.
            sendMessage ( new DirEntryMessage ( f.length (), f.lastModified (), msgParser.createFileAttributes ( f ), f.getPath () ) );
        }
        return new FileDoneMessage ( 0 );
    }

    /**
     * Deletes the supplied directory, if the supplied directory doesn't exist
     * or is not a directory, a NotOKMessage is returned. If the deletion
     * fails, a NotOKMessage is returned. If the supplied directory is deleted,
     * an OkMessage is returned.
     * 
     * @param msg
     *            the message from the remote system
     * 
     */
    private Message handleRemoveDir ( Message msg )
    {
        RemoveDirMessage delMsg = ( RemoveDirMessage ) msg;
        RMAFile d = new RMAFile ( delMsg.getDirPath () );

        // A path that exists but is a file gets ERR_DIR_PATH_NOT_EXIST.
        if ( d.exists () && d.isDirectory () )
        {
            if ( !MgmtUtils.deleteDirOrFile ( d ) )
            {
                if ( log.isInfoEnabled () )
                {
                    log.info ( "Deletion failed for directory: " + delMsg.getDirPath () );
                }
                return new NotOkMessage ( RMAFileTransferConstants.ERR_RMDIR_FAIL, "Directory deletion failed" );
            }
            return new OkMessage ( 0 );
        }

        if ( log.isDebugEnabled () )
        {
            log.debug ( "Directory to be deleted doesn't exist: " + delMsg.getDirPath () );
        }
        return new NotOkMessage ( RMAFileTransferConstants.ERR_DIR_PATH_NOT_EXIST, "Path does not exist" );
    }

    /**
     * Creates the supplied directory (i.e. creates any directories needed to
     * create the complete leaf directory). If the path already exists or the
     * creation fails, a NotOKMessage is returned. If the supplied directory is
     * successfully created, an OkMessage is returned.
     * 
     * @param msg
     *            the message from the remote system
     * 
     */
    private Message handleMakeDir ( Message msg )
    {
        MkDirMessage mkdirMsg = ( MkDirMessage ) msg;
        RMAFile d = new RMAFile ( mkdirMsg.getDirPath () );
        // Any existing path, file or directory, is refused. Creating a directory that already
        // exists is therefore reported as ERR_MKDIR_DIR_EXISTS.
        if ( d.exists () )
        {
            if ( log.isDebugEnabled () )
            {
                log.debug ( "Directory to be created already exists: " + mkdirMsg.getDirPath () );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_MKDIR_DIR_EXISTS, "Directory already exists or is not a directory" );
        }

        if ( !d.mkdirs () )
        {
            if ( log.isInfoEnabled () )
            {
                log.info ( "Creation failed for directory: " + mkdirMsg.getDirPath () );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_MKDIR_FAIL, "Directory creation failed" );
        }
        return new OkMessage ( 0 );
    }

    /**
     * Creates the supplied file path. First, if a file already exists at that
     * path it is deleted. Then the supplied path is created and left empty.
     * 
     * @param msg
     *            the supplied StartFileMessage
     * @return an OkMessage if the file was created successfully, a NotOkMessage
     *         if an error occurred
     */
    private Message handleStartFile ( Message msg )
    {
        StartFileMessage sfmsg = ( StartFileMessage ) msg;

        if ( sfmsg.getFileName () == null )
        {
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_CREATE, "Null file path supplied" );
        }
        RMAFile f = new RMAFile ( sfmsg.getFileName () );
        // An existing directory at this path is removed as well, through deleteDirOrFile(), before
        // the empty file is created.
        if ( f.exists () )
        {
            if ( !MgmtUtils.deleteDirOrFile ( f ) )
            {
                return new NotOkMessage ( RMAFileTransferConstants.ERR_DEL_FILE_FAIL, "Unable to delete existing file/directory: " + f );
            }
            if ( log.isTraceEnabled () )
            {
                log.trace ( "Deleted existing file/dir: " + f );
            }
        }
        try
        {
            if ( !f.createNewFile () )
            {
                return new NotOkMessage ( 11, "File already exists: " + f );
            }
        }
        catch ( IOException ioe )
        {
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_CREATE, "Error creating file, msg: " + ioe.getMessage () );
        }
        return new OkMessage ( 0 );
    }

    /**
     * Appends the data in the supplied append message to the supplied file. If
     * the file does not exists, an NotOkMessage is returned and this command
     * fails.
     * 
     * @param msg
     *            the supplied AppendFileMessage
     * @return a OkMessage containing the new file length if successful, an
     *         NotOkMessage if the file does not exist
     */
    private Message handleFileAppend ( Message msg )
    {
        AppendFileMessage appendMsg = ( AppendFileMessage ) msg;

        if ( appendMsg.getFileName () == null )
        {
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "Null file path supplied" );
        }
        RMAFile f = new RMAFile ( appendMsg.getFileName () );
        if ( !f.exists () )
        {
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "File does not exist: " + f );
        }

        byte [] data = appendMsg.getData ();
        // Empty or missing data leaves the file untouched and still reports its current length.
        if ( data == null || data.length == 0 )
        {
            // nothing to do
            return new OkMessage ( f.length () );
        }

        OutputStream fileOut = null;
        BufferedOutputStream out = null;

        try
        {
            fileOut = f.createOutputStream ( true );
            out = new BufferedOutputStream ( fileOut );
            out.write ( data );
            out.flush ();
            if ( log.isTraceEnabled () )
            {
                log.trace ( "Appended " + data.length + " bytes to file: " + f );
            }
            // The length is read after flush(), so it includes the bytes just written. For
            // example, 100 bytes appended to a 400-byte file replies 500.
            return new OkMessage ( f.length () );
        }
        catch ( FileNotFoundException e )
        {
            if ( log.isWarnEnabled () )
            {
                log.warn ( "Unable to find file to append data: " + f, e );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "File does not exist: " + f );
        }
        catch ( IOException e )
        {
            if ( log.isWarnEnabled () )
            {
                log.warn ( "Error appending data to file: " + f, e );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_WRITE, e.getMessage () );
        }
        finally
        {
            // Closing the BufferedOutputStream also closes fileOut. fileOut is closed directly
            // only when out was never created.
            if ( out != null )
            {
                try
                {
                    out.close ();
                }
                catch ( IOException e )
                {
                }
            }
            else if ( fileOut != null )
            {
                try
                {
                    fileOut.close ();
                }
                catch ( IOException e )
                {
                }
            }
        }
    }

    /**
     * Handles a read file command. The bytes in the supplied file starting at
     * the supplied offset up to byteCount are returned in a DataMessage. If the
     * supplied file doesn't exist, a NotOkMessage is returned.
     * <p>
     * If no bytes are requested or the offset is at the end of the file, a
     * FileDoneMessage is returned.
     * </p>
     * 
     * @param msg
     *            the supplied ReadFileMessage
     * @return a DataMessage, FileDoneMessage or NotOkMessage
     */
    private Message handleFileRead ( Message msg )
    {
        ReadFileMessage readMsg = ( ReadFileMessage ) msg;
        long offset = readMsg.getOffset ();
        int byteCount = readMsg.getByteCount ();
        String fileName = readMsg.getFileName ();
        if ( fileName == null )
        {
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "Null file path supplied" );
        }
        RMAFile f = new RMAFile ( fileName );
        if ( !f.exists () )
        {
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "File does not exist: " + f );
        }
        // A byteCount of 0, or an offset exactly at the end of the file, returns FileDoneMessage
        // before the file is opened. An offset beyond the end goes on to skip().
        if ( byteCount == 0 || offset == f.length () )
        {
            // nothing to do, signal end of file
            return new FileDoneMessage ( 0 );
        }

        InputStream fis = null;
        BufferedInputStream bis = null;
        byte [] b;

        try
        {
            fis = f.createInputStream ();
            bis = new BufferedInputStream ( fis );
            // If skip() cannot move past the full offset, the request fails with ERR_FILE_READ.
            if ( bis.skip ( offset ) != offset )
            {
                return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_READ, "Could not seek to supplied offset" );
            }
            b = new byte [byteCount];
            // One read call fills at most byteCount bytes and can return fewer near the end of the
            // file. For example, offset 4000 in a 5000-byte file with byteCount 4096 gives at most
            // 1000 bytes.
            int only = bis.read ( b );
            if ( only < 0 )
            {
                // nothing left to read, signal end of file
                return new FileDoneMessage ( 0 );
            }
            // The buffer is trimmed to the bytes actually read, so the DataMessage length matches
            // its data. Its offset is always the requested offset.
            if ( only == b.length )
                return new DataMessage ( offset, b );
            // only read some of the data, send what was read
            byte [] smaller = new byte [only];
            System.arraycopy ( b, 0, smaller, 0, only );
            return new DataMessage ( offset, smaller );
        }
        catch ( FileNotFoundException e )
        {
            if ( log.isInfoEnabled () )
            {
                log.info ( "File not found: " + f );
            }
            if ( log.isDebugEnabled () )
            {
                log.debug ( e );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_NOT_EXIST, "File does not exist: " + f );
        }
        catch ( IOException e )
        {
            if ( log.isInfoEnabled () )
            {
                log.info ( "Error reading file: " + f );
            }
            if ( log.isDebugEnabled () )
            {
                log.debug ( e );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_FILE_READ, "Error reading file, msg: " + e.getMessage () );
        }
        finally
        {
            try
            {
                // Closing bis also closes fis, so fis is closed directly only when bis was never
                // created.
                if ( bis == null )
                {
                    if ( fis != null )
                    {
                        fis.close ();
                    }
                }
                else
                {
                    bis.close ();
                }
            }
            catch ( IOException e )
            {
            }
        }
    }

    /**
     * Renames the supplied source file/directory to the supplied destination.
     * If the destination exists already, or the source does not exist, a
     * NotOKMessage is returned. If the renaming fails, a NotOKMessage is
     * returned. If the renaming succeeds, an OkMessage is returned.
     * 
     * @param msg
     *            the message from the remote system
     * 
     */
    private Message handleFileRename ( Message msg )
    {
        RenameFileMessage renFileMsg = ( RenameFileMessage ) msg;
        RMAFile srcFile = new RMAFile ( renFileMsg.getSrcFileName () );
        RMAFile destFile = new RMAFile ( renFileMsg.getDestFileName () );
        // The destination is checked before the source. When both checks would fail, the client
        // gets ERR_REN_DEST_EXISTS.
        if ( destFile.exists () )
        {
            if ( log.isDebugEnabled () )
            {
                log.debug ( "File/Dir to be created already exists: " + renFileMsg.getDestFileName () );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_REN_DEST_EXISTS, "Destination file or directory already exists" );
        }

        if ( !srcFile.exists () )
        {
            if ( log.isDebugEnabled () )
            {
                log.debug ( "File/Dir to be renamed doesn't exist: " + renFileMsg.getSrcFileName () );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_REN_SRC_NOT_EXIST, "Source file or directory doesn't exist" );
        }

        if ( !srcFile.renameTo ( destFile ) )
        {
            if ( log.isInfoEnabled () )
            {
                log.info ( "Renaming failed for directory: " + srcFile + " to: " + destFile );
            }
            return new NotOkMessage ( RMAFileTransferConstants.ERR_REN_FAIL, "File/Directory renaming failed" );
        }
        return new OkMessage ( 0 );
    }

    /**
     * Returns a string representation of this object.
     * 
     * @return String - the string representation of this object
     */
    public String toString ()
    {
        // This string is also used as the worker thread name in start().
        StringBuffer buf = new StringBuffer ( "RMAFileTransferServerSession-" );
        buf.append ( remoteAddress );
        buf.append ( '(' ).append ( remotePort ).append ( ')' );
        return buf.toString ();
    }
}
