/*
 * Speaks a binary request/reply file-transfer protocol with a remote agent over one socket, giving
 * the abstract connection's operations such as put, get, directory listing, mkdir, delete, rename
 * and chunked read and append. connect must run first: it opens the socket for the configured host
 * and port and waits for the server's greeting. After that, each operation that contacts the
 * server writes a formatted Message through sendMessage and reads its replies through receiveReply
 * before returning. receiveReply parses a fixed-size header and hands the body to the message
 * parser. The streams, the busy flag and lastReplyCode are state shared by all operations, and
 * lastReplyCode holds the outcome that the getLastCmd methods report. Whole-file transfers compare
 * sizes and checksums from the shared checksum manager and report progress and completion to
 * listeners.
 */
package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.remote.RMASocketFactory;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.xfer.AbstractFileTransferConnection;
import com.ibm.retail.si.mgmt.xfer.DirectoryEntry;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;
import com.ibm.retail.si.mgmt.xfer.FileTransferManager;
import com.ibm.retail.si.mgmt.xfer.FileTransferStatus;
import com.ibm.retail.si.mgmt.xfer.ProgressFileTransferStatus;
import com.ibm.retail.si.mgmt.xfer.ftp.AsynchronousFileTransfer;
import com.ibm.retail.si.mgmt.xfer.stream.msg.AppendFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.CloseMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DataMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DeleteFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DirEntryMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileDoneMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileInfoMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileInfoReplyMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.GetFileRootsMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.GetMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.Message;
import com.ibm.retail.si.mgmt.xfer.stream.msg.MkDirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.NOOPMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.NotOkMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.OkMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.PutMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.ReadFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.RemoveDirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.RenameFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.StartFileMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.rmi.server.RMIClientSocketFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMAFileTransferConnection extends AbstractFileTransferConnection
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    /**
     * Remote host and port, filled in by connect. The port stays -1 until connect has parsed the
     * property or chosen the default.
     */
    private String host = null;
    private int port = -1;
    /**
     * Creates the socket in connect. It is supplied by the constructor and never replaced
     * afterwards.
     */
    private RMIClientSocketFactory socketFactory = null;
    /**
     * socket and its two streams are set together in connect and nulled together by
     * closeConnection. A null stream makes sendMessage or receiveReply throw, and a null or closed
     * socket makes isConnected return false without any network traffic.
     */
    private Socket socket = null;
    private OutputStream out_stream = null;
    private InputStream in_stream = null;

    /**
     * Turns a parsed header plus the body bytes on the stream into typed Message objects. It also
     * converts DirEntry messages into DirectoryEntry values and decides which protocol versions
     * are accepted.
     */
    private RMAFileTransferMessageParser msgParser = null;
    /**
     * Checksum source obtained from the FileTransferManager singleton. It is used to compare local
     * files against the checksum the server reports for GET, and to produce the checksum sent with
     * PUT.
     */
    private FileChecksumManager chkSumMgr = null;
    /**
     * Set at the start of an operation and cleared on its exit paths. Read by isBusy.
     */
    private boolean busy = false;
    /**
     * Holds RC_OK after a successful reply, the server's error code after a NotOk reply, or a
     * local ERR_ constant when sending, receiving or local file work fails. It starts at 0 and is
     * only changed by the paths that assign it, so some outcomes leave the previous value in
     * place.
     */
    private int lastReplyCode = 0;

    /**
     * Property keys read by connect. The hostname is required and the port is optional, falling
     * back to DEFAULT_SERVER_PORT.
     */
    public static final String CONFIG_PROP_HOSTNAME =
            "com.ibm.retail.si.mgmt.xfer.stream.hostname";

    public static final String CONFIG_PROP_PORT =
            "com.ibm.retail.si.mgmt.xfer.stream.port";

    public static final String CONFIG_IMPL_NAME = "STREAM";

    private static Log log =
            LogFactory.getLog(RMAFileTransferConnection.class);

    public RMAFileTransferConnection()
    {
        // Builds the default socket factory with fixed arguments. Use the other constructor to
        // supply different socket settings.
        this(new RMASocketFactory(
                "SSL",
                300000,
                5000));
    }

    /**
     * Stores the factory and obtains the parser and checksum manager. No network activity happens
     * until connect is called.
     */
    public RMAFileTransferConnection(RMIClientSocketFactory socketFactory)
    {
        super();
        this.socketFactory = socketFactory;
        this.msgParser = new RMAFileTransferMessageParser();
        this.chkSumMgr = FileTransferManager.instance().getChecksumManager();
    }

    /**
     * Reads the host and port from props, opens the socket and treats the first reply as the
     * server's verdict on the connection. Ok returns true and records RC_OK. NotOk closes the
     * socket and throws, keeping the server's code in lastReplyCode. An unreadable header returns
     * false with the socket still open.
     */
    public boolean connect(Properties props) throws FileTransferException
    {
        if (log.isTraceEnabled())
        {
            log.trace("connect(): Enter");
        }
        super.updateLastAccessTime();
        setBusy();
        host = props.getProperty(CONFIG_PROP_HOSTNAME);
        if (host == null)
        {
            throw new FileTransferException(
                    "No value supplied for required config property: "
                            + CONFIG_PROP_HOSTNAME);
        }
        // A non-numeric value such as "80a" fails with ERROR_CONNECT before any socket is created,
        // while a missing value uses the default port.
        String portStr = props.getProperty(CONFIG_PROP_PORT);
        if (portStr != null)
        {
            try
            {
                port = Integer.parseInt(portStr);
            }
            catch (NumberFormatException e)
            {
                String msg = "Invalid port number: " + portStr;
                if (log.isWarnEnabled())
                {
                    log.warn(msg, e);
                }
                FileTransferException fte = new FileTransferException(msg);
                fte.setErrorCode(FileTransferException.ERROR_CONNECT);
                throw fte;
            }
        }
        else
        {
            port = RMAFileTransferConstants.DEFAULT_SERVER_PORT;
        }

        try
        {
            if (log.isInfoEnabled())
            {
                log.info("Creating RMAFileTransferConnection to host: " + host
                        + " port: " + port);
            }

            // The factory may throw an IOException or a runtime exception. Both are wrapped in a
            // FileTransferException carrying ERROR_CONNECT, so callers only have to handle one
            // exception type for connection setup.
            socket = socketFactory.createSocket(host, port);

            out_stream = socket.getOutputStream();
            in_stream = socket.getInputStream();
        }
        catch (IOException e)
        {
            String msg =
                    "I/O Error Creating connection to host: " + host
                            + " port: " + port;
            if (log.isWarnEnabled())
            {
                log.warn(msg, e);
            }
            FileTransferException fte = new FileTransferException(msg, e);
            fte.setErrorCode(FileTransferException.ERROR_CONNECT);
            throw fte;
        }
        catch (RuntimeException e)
        {
            String msg =
                    "Unexpected error creating connection to host: " + host
                            + " port: " + port;
            if (log.isErrorEnabled())
            {
                log.error(msg, e);
            }
            FileTransferException fte = new FileTransferException(msg, e);
            fte.setErrorCode(FileTransferException.ERROR_CONNECT);
            throw fte;
        }
        if (log.isInfoEnabled())
        {
            log.info("FileTransferConnection made to host: " + host
                    + " port: " + port);
        }

        // The server speaks first once the socket is open, so this read blocks until its greeting
        // arrives. receiveReply keeps retrying through socket read timeouts while it waits.
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return false;
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            lastReplyCode = notOkMsg.getErrorCode();
            StringBuffer msg =
                    new StringBuffer(
                            "Connection refused by server, error code: ");
            msg.append(lastReplyCode);
            msg.append(" error message: ");
            msg.append(notOkMsg.getErrorMessage());
            if (log.isInfoEnabled())
            {
                log.info(msg.toString());
            }
            unsetBusy();
            // Closing here releases the refused socket before the exception reaches the caller.
            // Later calls then fail fast on the null streams instead of writing to a refused
            // connection.
            closeConnection();
            throw new FileTransferException(msg.toString());
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                unsetBusy();
                lastReplyCode = RMAFileTransferConstants.RC_OK;
                return true;
            }

        // Reached only for a greeting that is neither Ok nor NotOk. The result is false and
        // lastReplyCode keeps its previous value.
        super.updateLastAccessTime();
        unsetBusy();

        return false;
    }

    /**
     * Releases the socket if the object is collected while still connected.
     */
    protected void finalize() throws Throwable
    {
        closeConnection();
    }

    /**
     * Closes the input, the output and the socket in that order, ignoring close errors, and nulls
     * each field. Calling it again is harmless because each step is skipped once its field is
     * null.
     */
    public void closeConnection()
    {
        if (in_stream != null)
        {
            try
            {
                in_stream.close();
            }
            catch (IOException ignored)
            {
            }
            in_stream = null;
        }

        if (out_stream != null)
        {
            try
            {
                out_stream.close();
            }
            catch (IOException ignored)
            {
            }
            out_stream = null;
        }

        if (socket != null)
        {
            try
            {
                socket.close();
            }
            catch (IOException ignored)
            {
            }
            socket = null;
        }
    }

    /**
     * Sends Close without reading a reply and without closing the socket, so closeConnection is
     * still needed to free it. True is returned whenever the send itself succeeds.
     */
    public boolean logout() throws FileTransferException
    {
        CloseMessage msg = new CloseMessage();
        sendMessage(msg);
        return true;
    }

    /**
     * One request and one reply. NotOk returns false with the server's code recorded, Ok returns
     * true with RC_OK, and a null reply returns false with lastReplyCode unchanged. mkdir, rmdir,
     * startFile and renameFile follow the same shape.
     */
    public boolean delete(String f) throws FileTransferException
    {
        if (f == null)
        {
            throw new IllegalArgumentException("Target file cannot be null");
        }
        if (log.isDebugEnabled())
        {
            log.debug("delete(" + f + ")");
        }

        super.updateLastAccessTime();
        setBusy();
        
        Message delMsg = new DeleteFileMessage(f);
        sendMessage(delMsg);
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return false;
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            lastReplyCode = notOkMsg.getErrorCode();
            if (log.isInfoEnabled())
            {
                log.info("File deletion failed, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            unsetBusy();
            return false;
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                unsetBusy();
                lastReplyCode = RMAFileTransferConstants.RC_OK;
                return true;
            }

        // Any other reply type falls through to here: false is returned and lastReplyCode is left
        // as it was.
        super.updateLastAccessTime();
        unsetBusy();
        return false;
    }

    /**
     * Sends RemoveDir for d and maps the reply exactly like delete does.
     */
    public boolean rmdir(String d) throws FileTransferException
    {
        if (d == null)
        {
            throw new IllegalArgumentException("Target directory cannot be null");
        }
        if (log.isDebugEnabled())
        {
            log.debug("rmdir(" + d + ")");
        }

        super.updateLastAccessTime();
        setBusy();
        
        Message rmdirMsg = new RemoveDirMessage(d);
        sendMessage(rmdirMsg);
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return false;
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            if (log.isInfoEnabled())
            {
                log.info("Directory removal failed, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            lastReplyCode = notOkMsg.getErrorCode();
            unsetBusy();
            return false;
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                unsetBusy();
                lastReplyCode = RMAFileTransferConstants.RC_OK;
                return true;
            }

        super.updateLastAccessTime();
        unsetBusy();
        return false;
    }

    /**
     * Delegates to rmdir. The client does not walk the directory's contents or remove them one by
     * one.
     */
    public boolean rmdirFull(String dir) throws FileTransferException
    {
        return this.rmdir(dir);
    }

    /**
     * Sends MkDir for d. Reply handling matches delete.
     */
    public boolean mkdir(String d) throws FileTransferException
    {
        if (d == null)
        {
            throw new IllegalArgumentException("Target directory cannot be null");
        }
        if (log.isDebugEnabled())
        {
            log.debug("mkdir(" + d + ")");
        }

        super.updateLastAccessTime();
        setBusy();
        
        Message mkdirMsg = new MkDirMessage(d);
        sendMessage(mkdirMsg);
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return false;
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            if (log.isInfoEnabled())
            {
                log.info("Directory creation failed, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            lastReplyCode = notOkMsg.getErrorCode();
            unsetBusy();
            return false;
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                unsetBusy();
                lastReplyCode = RMAFileTransferConstants.RC_OK;
                return true;
            }

        super.updateLastAccessTime();
        unsetBusy();
        return false;
    }

    /**
     * Delegates to mkdir. The client does not split the path and create each parent in turn.
     */
    public boolean mkdirFull(String dirPath) throws FileTransferException
    {
        return this.mkdir(dirPath);
    }

    public ArrayList dir() throws FileTransferException
    {

        // RMA does not support this method.
        return new ArrayList();

    }

    /**
     * Lists f in three phases. First comes an Ok reply whose offset field carries the entry count,
     * then exactly that many DirEntry messages, then FileDone. A NotOk or null first reply yields
     * an empty list rather than an exception.
     */
    public ArrayList dir(String f) throws FileTransferException
    {
        if (f == null)
        {
            throw new IllegalArgumentException("Target path cannot be null");
        }
        if (log.isDebugEnabled())
        {
            log.debug("dir(" + f + ")");
        }

        super.updateLastAccessTime();
        setBusy();

        Message dirMsg = new DirMessage(f);

        sendMessage(dirMsg);
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return new ArrayList();
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            if (log.isInfoEnabled())
            {
                log.info("Directory listing failed, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            lastReplyCode = notOkMsg.getErrorCode();
            unsetBusy();
            return new ArrayList();
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                OkMessage okMsg = (OkMessage) parsedReply;
                // The count travels in the long offset field and is narrowed to int here. Example:
                // a count of 2 reads two DirEntry replies and then expects FileDone, while a count
                // of 0 goes straight to reading FileDone.
                int numEntries = (int) okMsg.getFileOffsetRC();
                if (log.isDebugEnabled())
                {
                    log.debug("Ok Message received, # entries: " + numEntries);
                }

                DirectoryEntry entry = null;
                ArrayList entries = new ArrayList();
                for (int i = 0; i < numEntries; i++)
                {
                    parsedReply = receiveReply(in_stream);
                    super.updateLastAccessTime();
                    // A null reply inside the loop fails this instanceof test and lands in the
                    // else branch. The listing then throws with ERR_MSG_UNEXPECTED rather than
                    // returning the entries read so far.
                    if (parsedReply instanceof DirEntryMessage)
                    {
                        DirEntryMessage dirEntMsg = (DirEntryMessage) parsedReply;
                        entry = msgParser.createDirectoryEntry(dirEntMsg);
                        if (log.isDebugEnabled())
                        {
                            log.debug("Received directory: entry: " + entry);
                        }
                        entries.add(entry);
                    }
                    else
                    {
                        StringBuffer msg = new StringBuffer();
                        msg.append("Unexpected message: ");
                        msg.append(parsedReply);
                        msg.append(" expected msg type: ");
                        msg.append(RMAFileTransferConstants.mapCommandCodeToStr(
                                RMAFileTransferConstants.CMD_DIR_ENTRY));
            
                        lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;
                        unsetBusy();
                        throw new FileTransferException(msg.toString());
                    }
                }
                // parse the FileDone message
                parsedReply = receiveReply(in_stream);
                // A missing FileDone still returns the entries already collected, but does not
                // record RC_OK.
                if (parsedReply == null)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Null reply received");
                    }
                    unsetBusy();
                    return entries;
                }
                else
                    if (parsedReply instanceof FileDoneMessage)
                    {
                        if (log.isTraceEnabled())
                        {
                            log.trace("FILE_DONE received");
                        }
                        lastReplyCode = RMAFileTransferConstants.RC_OK;
                        unsetBusy();
                        return entries;
                    }
                    else
                    {
                    	// Any message other than FileDone after the counted entries raises a
                    	// FileTransferException with ERR_MSG_UNEXPECTED, and busy is cleared
                    	// first.
                    	StringBuffer msg = new StringBuffer();
                        msg.append("Unexpected message: ");
                        msg.append(parsedReply);
                        msg.append(" expected msg type: ");
                        msg.append(RMAFileTransferConstants.mapCommandCodeToStr(
                                RMAFileTransferConstants.CMD_DIR_ENTRY));
                            
                        lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;    
                        unsetBusy();
                        throw new FileTransferException(msg.toString());
                    }
            }
            else
            {      
                // The first reply was neither Ok nor NotOk, so no entry count is available and the
                // listing fails with ERR_MSG_UNEXPECTED.
                StringBuffer msg = new StringBuffer();
                msg.append("Unexpected message: ");
                msg.append(parsedReply);
                msg.append(" expected msg type: ");
                msg.append(RMAFileTransferConstants.mapCommandCodeToStr(
                        RMAFileTransferConstants.CMD_DIR_ENTRY));
                    
                lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;
                unsetBusy();
                throw new FileTransferException(msg.toString());
            }
    }

    /**
     * Returns an empty list without contacting the server.
     */
    public ArrayList list() throws FileTransferException
    {
        super.updateLastAccessTime();
        return new ArrayList();

    }

    /**
     * The filter is handed to dir as the path to list, so it gets the same three-phase exchange
     * and the same null-argument check.
     */
    public ArrayList list(String filter) throws FileTransferException
    {
        super.updateLastAccessTime();
        return this.dir(filter);
    }

    /**
     * Downloads with progress notifications off (interval 0).
     */
    public boolean get(String localFile, String remoteFile)
            throws FileTransferException
    {
        return get(localFile, remoteFile, 0, false, 0);
    }

    /**
     * Downloads remoteFile into localFile in stages. FileInfo first fetches the remote size and
     * checksum. An existing local copy with equal size and checksum is accepted without any
     * transfer. Otherwise the old copy is deleted or missing parents are created, the file is
     * opened, and it is filled from Data messages after a GET. Finally the written length and
     * checksum are compared with the remote values, and true is returned only when the checksums
     * match.
     */
    public boolean get(
            String localFile,
            String remoteFile,
            int percentageInterval,
            boolean isAsync,
			long fileSize)
            throws FileTransferException
    {
    	
        if (localFile == null)
        {
            throw new IllegalArgumentException("Local file cannot be null");
        }
        if (remoteFile == null)
        {
            throw new IllegalArgumentException("Remote file cannot be null");
        }
        // An interval of 0 turns progress notifications off. An interval of 100 reports only when
        // the transfer reaches 100 percent.
        if ((percentageInterval < 0) || (percentageInterval > 100))
        {
            throw new IllegalArgumentException("Invalid percentage interval: "
                    + percentageInterval);
        }

        if (log.isDebugEnabled())
        {
            log.debug("Local file: " + localFile + " remote file: "
                    + remoteFile + " percentage interval: "
                    + percentageInterval);
        }

        super.updateLastAccessTime();
        setBusy();

        // first send a file info request to get the file checksum
        // we can later verify the checksum of the file to determine
        // whether the whole file was transferred properly
        Message fInfoMsg = new FileInfoMessage(remoteFile);
        sendMessage(fInfoMsg);
        Message parsedReply = null;
        // A transport failure on the info reply is reported as a failed GET through sendCompletion
        // before the exception propagates.
        try {
        	parsedReply = receiveReply(in_stream);
        } catch (FileTransferException e) {
        	sendCompletion("GET", localFile, remoteFile, false);
        	unsetBusy();
        	throw e;
        }
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }

            lastReplyCode = RMAFileTransferConstants.ERR_MSG_RCV;

            sendCompletion("GET", localFile, remoteFile, false);

            unsetBusy();
            return false;
        }
        // If the reply is neither NotOk nor FileInfoReply, the size stays 0 and the checksum stays
        // null. The comparisons further down then decide the result using those values.
        long remoteFileSize = 0;
        byte[] remoteChkSum = null;
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            if (log.isInfoEnabled())
            {
                log.info("File transfer failed, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            lastReplyCode = notOkMsg.getErrorCode();
            sendCompletion("GET", localFile, remoteFile, false);
            unsetBusy();
            return false;
        }
        else   
            if (parsedReply instanceof FileInfoReplyMessage)
        {
                FileInfoReplyMessage fInfoReply =
                    (FileInfoReplyMessage)parsedReply;
                remoteFileSize = fInfoReply.getFileSize();
                remoteChkSum = fInfoReply.getChecksum();
        }

        RMAFile local = new RMAFile(localFile);
        if (local.exists())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Local file: " + local + " already exists");
            }
            // A directory at the local path cannot be replaced by the download, so the GET fails
            // with ERR_FILE_CREATE without sending anything more.
            if (local.isDirectory())
            {
                lastReplyCode = RMAFileTransferConstants.ERR_FILE_CREATE;
                sendCompletion("GET", localFile, remoteFile, false);
                unsetBusy();
                return false;
            }
            else
                if (local.length() == remoteFileSize)
                {
                    // file exists and is the same size, compute the checksum
                    // and compare, but don't throw an exception if the checksum
                    // doesn't match
                    try
                    {
                        byte[] localChkSum =
                                chkSumMgr
                                        .getFileChecksum(local.getAbsolutePath());
                        if (Arrays.equals(localChkSum, remoteChkSum))
                        {
                            // the files match
                            if (log.isDebugEnabled())
                            {
                                log.debug("File exists and checksum matches: "
                                        + localFile
                                        + " full path: "
                                        + local);
                            }
                            lastReplyCode = RMAFileTransferConstants.RC_OK;
                            sendCompletion("GET", localFile, remoteFile, true);
                            unsetBusy();
                            return true;
                        }
                    }
                    catch (Exception e)
                    {
                        if (log.isWarnEnabled())
                        {
                            log.warn("Error creating checksum for local file: " + local, e);
                        }
                    }
                }
                else
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Size of local file: " + local.length()
                                + " does not match remote file size: "
                                + remoteFileSize);
                    }
                }
            // file exists but we can't be certain that it matches.
            // attempt to delete before re-transferring
            if (!local.delete())
            {

                // The old copy could not be removed, so the download is abandoned with
                // ERR_DEL_FILE_FAIL rather than continuing.
                lastReplyCode = RMAFileTransferConstants.ERR_DEL_FILE_FAIL;
                sendCompletion("GET", localFile, remoteFile, false);
                unsetBusy();
                return false;
            }
            else
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Successfully deleted local file before retransfer");
                }
            }
        }

        else
        {
            // For a new file, missing parent directories are created. The result of mkdirs is only
            // logged, and a failed open below is what stops the transfer.
            RMAFile localParent = local.getParentFile();
            if (localParent != null && !localParent.exists())
            {
                boolean mkDirsRc = localParent.mkdirs();
                if (log.isTraceEnabled())
                {
                    log.debug("RC from making parent directory: " + mkDirsRc + " parent: " + localParent);
                }
            }
        }

        // The local file is opened before the GET request goes out, so a failed open leaves no
        // data from the server unread on this connection.
        Message getMsg = new GetMessage(remoteFile, 0);
        RandomAccessFile file = null;
        try
        {
            file = local.createRandomAccessFile("rw");
        }
        catch (IOException e)
        {
            lastReplyCode = RMAFileTransferConstants.ERR_FILE_CREATE;
            sendCompletion("GET", localFile, remoteFile, false);
            unsetBusy();
            throw new FileTransferException(
                    "Unable to create or open local file: " + local, e);
        }
        // If the GET cannot be sent, the already opened file is closed before the failure is
        // reported and rethrown.
        try {
        	sendMessage(getMsg);
        }
        catch (FileTransferException e) {
        	try {
        		file.close();
        	} catch (IOException ignore) {
	            // ignore this
	        }
        	sendCompletion("GET", localFile, remoteFile, false);
        	unsetBusy();
        	throw e;
        }

        // offset is where the next Data payload lands in the local file. prevMaxIncrement carries
        // the last progress milestone reported from one call of the progress method to the next.
        long offset = 0;
        double prevMaxIncrement = 0;
        try {
            parsedReply = receiveReply(in_stream);
        }
        catch (FileTransferException fte) {
        	try {
        		file.close();
        	} catch (IOException ignore) {
	            // ignore this
	        }
	        unsetBusy();
	        throw fte;
	    }
        // The loop ends at FileDone or at a null reply. Either way, the size check after the loop
        // decides whether the data is complete.
        while ((parsedReply != null)
                && (parsedReply.getCommand() != RMAFileTransferConstants.CMD_FILE_DONE))
        {
            super.updateLastAccessTime();
            if (parsedReply instanceof DataMessage)
            {
                DataMessage dataMsg = (DataMessage) parsedReply;
                byte[] data = dataMsg.getData();
                try
                {
                    // Seeking to the running total places each payload directly after the previous
                    // one. A write error is logged rather than thrown.
                    file.seek(offset);
                    file.write(data);
                }
                catch (IOException e)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Error appending to local file: " + local, e);
                    }
                }

                // Example: with a 100000-byte remote file and interval 25, after the first 32768
                // bytes the progress method computes 32 percent and reports the milestone 25.
                offset += data.length;
                if(percentageInterval > 0) {
                	prevMaxIncrement =  calculateFileTranferProgressAndSendNotification(localFile,
                            remoteFile,
                            offset,
                            remoteFileSize,
                            percentageInterval,
                            prevMaxIncrement,
                            "GET");
                }
            }
            // Yields between payloads so other threads get CPU time during a long download.
            Thread.yield();
            try {
            	// read the next reply
            	parsedReply = receiveReply(in_stream);	
        	}
	        catch (FileTransferException fte) {
	        	try {
	        		file.close();
	        	} catch (IOException ignore) {
		            // ignore this
		        }
        		unsetBusy();
        		throw fte;
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("File transfer complete");
        }

        try
        {
            // The length is read before the finally block closes the file. A mismatch with the
            // announced size fails the GET with ERR_MSG_RCV.
            if (file.length() != remoteFileSize)
            {
                if (log.isInfoEnabled())
                {
                    log.info("File sizes don't match");
                }

                lastReplyCode = RMAFileTransferConstants.ERR_MSG_RCV;
                sendCompletion("GET", localFile, remoteFile, false);
                unsetBusy();
                return false;
            }
        }
        catch (IOException e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Error obtaining file size", e);
            }
            lastReplyCode = RMAFileTransferConstants.ERR_FILE_READ;
            sendCompletion("GET", localFile, remoteFile, false);
            unsetBusy();
            throw new FileTransferException(e);
        } finally {
	        try {
	        	file.close();
	        }
	        catch (IOException ignore) {
	            // ignore this
	        }
        }

        // we know that the file size matches at this point.
        // if we can't compute the checksum, we should send an
        // unexpected error back to the client
        // if the checksum doesn't match, notify the client
        try {
	        // The checksum is computed from the file on disk after it has been closed, so it
	        // covers exactly what was written.
	        byte[] localCheckSum = chkSumMgr.getFileChecksum(local.getAbsolutePath());
	        if (Arrays.equals(localCheckSum, remoteChkSum)) {
	            // everything checked out OK
	            lastReplyCode = RMAFileTransferConstants.RC_OK;
	            sendCompletion("GET", localFile, remoteFile, true);
	            unsetBusy();
	            return true;
	        }
        }
        catch (Exception e) {
        	if (log.isErrorEnabled()) {
                log.error("Error creating checksum from received file", e);
            }
            lastReplyCode = RMAFileTransferConstants.ERR_CHKSUM_CREATE;
            sendCompletion("GET", localFile, remoteFile, false);
            unsetBusy();
            return false;
        }

        // the local and remote checksums didn't match
        sendCompletion("GET", localFile, remoteFile, false);

        // A checksum mismatch returns false without assigning lastReplyCode on this path.
        unsetBusy();
        return false;
    }

    /**
     * Uploads with progress notifications off.
     */
    public boolean put(String localFile, String remoteFile)
            throws FileTransferException
    {
        return put(localFile, remoteFile, 0, false);
    }

    /**
     * Uploads localFile in stages. The checksum is computed first and sent with the size in PUT,
     * and the server's Ok reply gives the offset to start from. Chunks from that offset follow as
     * Data messages, and FileDone closes the upload. The server's final Ok carries the result
     * code. A local directory is handled by creating remoteFile as a remote directory instead.
     */
    public boolean put(
            String localFile,
            String remoteFile,
            int percentageInterval,
            boolean isAsync)
            throws FileTransferException
    {
        if (localFile == null)
        {
            throw new IllegalArgumentException("Local file cannot be null");
        }
        if (remoteFile == null)
        {
            throw new IllegalArgumentException("Remote file cannot be null");
        }
        if ((percentageInterval < 0) || (percentageInterval > 100))
        {
            throw new IllegalArgumentException("Invalid percentage interval: "
                    + percentageInterval);
        }

        if (log.isDebugEnabled())
        {
            log.debug("Local file: " + localFile + " remote file: "
                    + remoteFile + " percentage interval: "
                    + percentageInterval);
        }

        super.updateLastAccessTime();

        setBusy();

        RMAFile local = new RMAFile(localFile);
        // A missing local file fails before anything is sent, with ERR_FILE_NOT_EXIST and a failed
        // PUT completion.
        if (local.exists() == false)
        {
            if (log.isInfoEnabled())
            {
                log.info("Local file: " + localFile + " does not exist");
            }
            
            lastReplyCode = RMAFileTransferConstants.ERR_FILE_NOT_EXIST;
            sendCompletion("PUT", localFile, remoteFile, false);
            unsetBusy();
            return false;
        }
        
        // Returns mkdirFull's result directly and reports no PUT completion. mkdir sets and clears
        // the busy flag itself.
        if (local.isDirectory()) {
        	return this.mkdirFull(remoteFile);
        }
        long fileSize = local.length();
        byte[] checksum = null;
        try
        {
            // The checksum travels in the PUT message. If it cannot be computed, the upload aborts
            // with ERR_CHKSUM_CREATE before anything is sent.
            checksum = chkSumMgr.getFileChecksum(local.getAbsolutePath());
            if (log.isTraceEnabled())
            {
                log.trace("Checksum: "
                        + MgmtUtils.buffer2HexString(checksum) + " size: "
                        + checksum.length);
            }
        }
        catch (Exception e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error creating checksum", e);
            }
            
            lastReplyCode = RMAFileTransferConstants.ERR_CHKSUM_CREATE;
            sendCompletion("PUT", localFile, remoteFile, false);

            unsetBusy();
            throw new FileTransferException(e);
        }

        Message putMsg = new PutMessage(remoteFile, fileSize, checksum);
        try
        {
            sendMessage(putMsg);
        }
        catch (FileTransferException e)
        {
            sendCompletion("PUT", localFile, remoteFile, false);
            unsetBusy();
            throw e;
        }
        // A null reply to PUT leaves the server holding an announced upload with no data, and the
        // call returns false with ERR_MSG_RCV.
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }

            lastReplyCode  = RMAFileTransferConstants.ERR_MSG_RCV;
            sendCompletion("PUT", localFile, remoteFile, false);
            unsetBusy();
            return false;
        }
        long offset = 0;

        if (parsedReply instanceof OkMessage)
        {
            // Sending starts at the offset the server returns, and 0 means the whole file. A reply
            // that is neither Ok nor NotOk leaves the offset at 0 and the upload proceeds.
            offset = ((OkMessage) parsedReply).getFileOffsetRC();

        }
        else
            if (parsedReply instanceof NotOkMessage)
            {
                NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
                if (log.isInfoEnabled())
                {
                    log.info("File transfer failed, error code: "
                            + notOkMsg.getErrorCode() + " error message: "
                            + notOkMsg.getErrorMessage());
                }
                lastReplyCode = notOkMsg.getErrorCode();
                sendCompletion("PUT", localFile, remoteFile, false);

                unsetBusy();
                return false;
            }
        // One DataMessage is reused for every chunk. sendMessage formats and writes it before the
        // next iteration replaces its offset and payload.
        DataMessage dataMsg = new DataMessage(0, new byte[0]);
        FileChunker chunker = null;
        try
        {
            // The chunker starts at the server's offset with a chunk size of 32768, and a null
            // chunk ends the loop.
            chunker = new FileChunker(local, 32768, offset);
            long currentOffset = offset;
            byte[] chunk = chunker.getChunk();
            double prevMaxIncrement = 0;
            while (chunk != null)
            {
                super.updateLastAccessTime();
                Thread.yield(); // give another thread a chance
                // Each Data message is labelled with its file position. Example: if the server
                // answers 65536, the first message is labelled 65536, and after a 32768-byte chunk
                // the next is labelled 98304.
                dataMsg.setFileOffset(currentOffset);
                dataMsg.setData(chunk);
                sendMessage(dataMsg);
                currentOffset += chunk.length;
                if (percentageInterval > 0)
                    prevMaxIncrement =
                            calculateFileTranferProgressAndSendNotification(
                                    localFile,
                                    remoteFile,
                                    currentOffset,
                                    fileSize,
                                    percentageInterval,
                                    prevMaxIncrement,
                                    "PUT");
                chunk = chunker.getChunk();
            }
        }
        catch (IOException e)
        {
            String msg = "Error reading local file";
            if (log.isWarnEnabled())
            {
                log.warn(msg, e);
            }

            lastReplyCode = RMAFileTransferConstants.ERR_FILE_READ;
            sendCompletion("PUT", localFile, remoteFile, false);
            unsetBusy();
            throw new FileTransferException(msg, e);
        }
        finally
        {
            // The chunker is closed on every path out of the try, including read failures.
            if (chunker != null)
            {
                chunker.close();
            }

        }

        // FileDone marks the end of the data. Unlike the Data messages, it is followed by a reply
        // that is read here.
        Message fileDoneMsg = new FileDoneMessage(0);
        sendMessage(fileDoneMsg);
        parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            sendCompletion("PUT", localFile, remoteFile, false);
            unsetBusy();
            return false;
        }
        long rc = 0;
        if (parsedReply instanceof OkMessage)
        {
            OkMessage okMsg = (OkMessage) parsedReply;
            // The server's result code rides in the offset field and becomes lastReplyCode as is.
            // True is returned whatever its value.
            rc = okMsg.getFileOffsetRC();
            lastReplyCode = (int)rc;
        }
        else
            if (parsedReply instanceof NotOkMessage)
            {
                NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
                if (log.isInfoEnabled())
                {
                    log.info("File transfer failed, error code: "
                            + notOkMsg.getErrorCode() + " error message: "
                            + notOkMsg.getErrorMessage());
                }
                lastReplyCode = notOkMsg.getErrorCode();
                sendCompletion("PUT", localFile, remoteFile, false);
                unsetBusy();
                return false;
            }


        if (log.isTraceEnabled())
        {
            log.trace("Exit: put, local file: " + localFile
                    + " remote file: " + remoteFile);
        }
        sendCompletion("PUT", localFile, remoteFile, true);
        unsetBusy();
        return true;
    }

    /**
     * Turns bytes transferred into percentage milestones, sends one progress notification per
     * whole interval passed since the last milestone, and returns the new milestone. The caller
     * feeds that return value back in as previousMaxIncrement on the next chunk.
     */
    protected double calculateFileTranferProgressAndSendNotification(
            String localFileName,
            String remoteFileName,
            long amtTransferred,
            long totalFileSize,
            int percentageInterval,
            double previousMaxIncrement,
            String requestType)
    {

        // Computed in long arithmetic, so the percentage is truncated before it is widened to
        // double. Example: 32768 of 100000 bytes gives 32. totalFileSize must be nonzero, or the
        // long division throws ArithmeticException.
        double percentageTransferred =
                ((amtTransferred) * 100) / (totalFileSize);
        double transferDelta = percentageTransferred - previousMaxIncrement;
        if (log.isDebugEnabled())
        {
            log.debug("Num bytes xferred = "
                    + amtTransferred
                    + " total size = "
                    + totalFileSize
                    + " percentage transferred = "
                    + percentageTransferred
                    + " percentage interval: "
                    + percentageInterval
                    + "previous max increment: "
                    + previousMaxIncrement
                    + " transferDelta: "
                    + transferDelta
                    + " local file: "
                    + localFileName
                    + " remote file: "
                    + remoteFileName);
        }
        // Counting up from the previous milestone, one notification is sent per interval covered
        // by the delta. Example: previous 25, interval 25, now 80 gives a delta of 55, so
        // notifications go out at 50 and 75 and 75 is returned.
        int progStatusPercentage = (int) previousMaxIncrement;
        while (transferDelta - percentageInterval >= 0)
        {
            progStatusPercentage += percentageInterval;
            transferDelta -= percentageInterval;

            FileTransferStatus notification =
                    new ProgressFileTransferStatus(
                            connectionID,
                            requestType,
                            getLastCmdReplyCode(),
                            localFileName,
                            remoteFileName,
                            progStatusPercentage,
                            percentageInterval);
            notifyFileTransferListeners(notification);
            if (log.isDebugEnabled())
            {
                log.debug("Sent file transfer progress notification, percentage: "
                        + progStatusPercentage);
            }

        }
        // make sure we always send a status update if we completed the file
        // transfer
        if (progStatusPercentage != 100
                && (int) percentageTransferred == 100)
        {
            // Example: interval 30 reaches milestones 30, 60 and 90 but never 100, so this extra
            // notification marks completion at 100 while the returned milestone stays 90.
            FileTransferStatus notification =
                    new ProgressFileTransferStatus(
                            connectionID,
                            requestType,
                            getLastCmdReplyCode(),
                            localFileName,
                            remoteFileName,
                            100,
                            percentageInterval);
            notifyFileTransferListeners(notification);
            if (log.isDebugEnabled())
            {
                log.debug("Sent file transfer progress notification, percentage: "
                        + 100);
            }
        }

        // Returns the last milestone reported, not the exact percentage, so any remainder carries
        // into the next call's delta.
        return progStatusPercentage;

    }

    /**
     * @param cmd
     *            The fully formed command to send across the socket.
     * @throws FileTransferException
     */
    private void sendMessage(Message cmd) throws FileTransferException
    {
        // A closed connection is reported before the message is formatted.
        if (out_stream == null)
        {
            throw new FileTransferException("Connection closed");
        }
        try
        {
            // formatMessage produces the complete wire bytes for header and body. The flush pushes
            // the request out at once, because callers usually block reading the reply right after
            // this.
            byte[] cmdBytes = cmd.formatMessage();
            if (log.isTraceEnabled())
            {
                log.trace("Sending cmd: " + cmd.toString() + " size: "
                        + cmdBytes.length);
            }
            out_stream.write(cmdBytes);
            out_stream.flush();
        }
        catch (IOException e)
        {
            // A write failure records ERR_MSG_SEND and clears busy before throwing.
            String msg =
                    "Error sending command: "
                            + RMAFileTransferConstants.mapCommandCodeToStr(
                                    cmd.getCommand());
            if (log.isWarnEnabled())
            {
                log.warn(msg, e);
            }

            lastReplyCode = RMAFileTransferConstants.ERR_MSG_SEND;
            unsetBusy();
            throw new FileTransferException(msg, e);
        }
    }

    /**
     * Reads one message: a header of HEADER_SIZE bytes from stream, then the body, which the
     * parser reads itself. Returns null for a header whose signature does not match or whose
     * version the parser rejects. Throws when the stream ends before the header is complete or an
     * I/O error occurs.
     */
    private Message receiveReply(InputStream stream)
            throws FileTransferException
    {
        byte[] msgBuf = new byte[RMAFileTransferConstants.HEADER_SIZE];

        if (stream == null)
        {
            throw new FileTransferException("Connection has been closed");
        }
        try
        {
            // we're going to issue a read that might block for a long period
            // of time
            int bytesRead = -1;
            int totalRead = 0;
            int left = msgBuf.length;
            // read may return fewer bytes than asked for, so this loops until the header buffer is
            // full. A socket read timeout just retries, so a slow server does not end the wait.
            // End of stream (-1) stops the loop.
            while (totalRead != msgBuf.length)
            {
                try
                {
                    bytesRead = stream.read(msgBuf, totalRead, left - totalRead);
                }
                catch (SocketTimeoutException ste)
                {
                    // the read timed out, try again
                    continue;
                }

                if (bytesRead == -1)
                {
                    break;
                }
                totalRead += bytesRead;
            }

            // A short header means the stream ended mid-message. This throws with
            // ERR_MSG_UNEXPECTED.
            if (totalRead != msgBuf.length)
            {
                lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;
                throw new FileTransferException("No data read on reply");
            }
        }
        catch (IOException e)
        {
            String msg = "Error reading reply";
            if (log.isWarnEnabled())
            {
                log.warn(msg, e);
            }

            lastReplyCode = RMAFileTransferConstants.ERR_MSG_RCV;
            unsetBusy();
            throw new FileTransferException(msg, e);
        }

        try
        {
            DataInputStream dis =
                    new DataInputStream(new ByteArrayInputStream(msgBuf));

            // The header is read in DataInputStream's big-endian order: an int signature, a short
            // version, a short command, an int command length and an int data length.
            int signature = dis.readInt();
            // A signature mismatch returns null without changing lastReplyCode or the busy flag.
            // Callers treat null as a failed exchange.
            if (signature != -1394860838)
            {
                if (log.isTraceEnabled())
                {
                    log.trace("Unknown signature: " + signature);
                }
                return null;
            }
            short version = 0, command = 0;
            int commandLength = 0, dataLength = 0;

            version = dis.readShort();
            command = dis.readShort();
            commandLength = dis.readInt();
            dataLength = dis.readInt();

            if (log.isTraceEnabled())
            {
                StringBuffer msg = new StringBuffer("Parsed header,");
                msg.append(" version: ");
                msg.append(version);
                msg.append(" command: ");
                msg.append(RMAFileTransferConstants.mapCommandCodeToStr(command));
                msg.append(" cmd length: ");
                msg.append(commandLength);
                msg.append(" data length: ");
                msg.append(dataLength);
                log.trace(msg.toString());
            }
            // An unsupported version also returns null, but records ERR_MSG_UNEXPECTED and clears
            // busy first.
            if (!msgParser.isValidVersion(version))
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Unknown protocol version: " + version);
                }
                lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;
                unsetBusy();
                return null;
            }

            // The parser reads the body, whose lengths the header gives, from the connection's
            // in_stream field. Every caller in this class passes that same stream as the argument.
            Message parsedReply =
                    msgParser.readMessage(
                            version,
                            command,
                            commandLength,
                            dataLength,
                            in_stream);

            return parsedReply;
        }
        catch (IOException e)
        {
            String msg = "Error parsing reply message";
            if (log.isWarnEnabled())
            {
                log.warn(msg, e);
            }

            lastReplyCode = RMAFileTransferConstants.ERR_MSG_RCV;
            unsetBusy();

            throw new FileTransferException(msg, e);
        }
    }

    /**
     * Probes the link. A missing or closed socket gives false at once; otherwise a NOOP round trip
     * decides.
     */
    public boolean isConnected()
    {
        if (socket == null || socket.isClosed())
        {
            return false;
        }

        // Any parsed reply, NotOk included, counts as proof that the link works.
        NOOPMessage msg = new NOOPMessage();
        try
        {
            sendMessage(msg);
            Message parsedReply = receiveReply(in_stream);
            if (parsedReply == null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Null reply received");
                }
                // A null reply gives false but leaves the connection open.
                unsetBusy();
                return false;
            }
            else
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Non null reply received: " + parsedReply);
                }
                return true;
            }
        }
        catch(FileTransferException e) {
            if (log.isDebugEnabled())
            {
                log.debug("FileTransferException occured: calling closeConnection()");
            }   	
        	// A send or receive failure closes the connection, so later calls see the null streams
        	// and isConnected answers false without traffic.
        	closeConnection();
        	return false;
        }
    }

    /**
     * True only when the latest recorded outcome is RC_OK.
     */
    public boolean getLastCmdSuccess()
    {
        return lastReplyCode == RMAFileTransferConstants.RC_OK;
    }

    public int getLastCmdReplyCode()
    {
        // error codes are passed through as is
        return lastReplyCode;
    }

    /**
     * Maps the stored code to text through RMAFileTransferConstants.
     */
    public String getLastCmdReplyString()
    {
        return RMAFileTransferConstants.mapErrorCodeToString(lastReplyCode);
    }

    /**
     * Sets busy, then delegates with interval 0. The delegate sets the flag again.
     */
    public void putAsync(String localFile, String remoteFile)
    {
        setBusy();
        putAsync(localFile, remoteFile, 0);
    }

    public void putAsync(
            String localFile,
            String remoteFile,
            int progressInterval)
    {
        setBusy();
        if (log.isDebugEnabled())
        {
            log.debug("Remote file: " + remoteFile + " Local file: "
                    + localFile + " percentageInterval: "
                    + progressInterval);
        }
        // An invalid interval clears busy before throwing, since no transfer thread will be
        // started.
        if (progressInterval < 0 || progressInterval > 100)
        {
            unsetBusy();
            throw new IllegalArgumentException(
                    "Illegal progress interval: " + progressInterval);
        }
        // AsynchronousFileTransfer receives this connection, the constant 1, both file names, the
        // interval and 0 in the position where getAsync passes fileSize. It runs on its own
        // thread, and this method returns at once without a result.
        Runnable transfer =
                new AsynchronousFileTransfer(
                        this,
                        1,
                        localFile,
                        remoteFile,
                        progressInterval,
                		0);
        // The thread name carries the start time in milliseconds.
        Thread putAsyncThread =
                new Thread(transfer, "AsyncPut-" + System.currentTimeMillis());

        putAsyncThread.start();
        return;
    }

    public void getAsync(String localFile, String remoteFile)
    {
        setBusy();
        getAsync(localFile, remoteFile, 0, 0);
    }

    public void getAsync(
            String localFile,
            String remoteFile,
            int percentageInterval,
            long fileSize)
    {
        setBusy();
        if (log.isDebugEnabled())
        {
            log.debug("Remote file: " + remoteFile + " Local file: "
                    + localFile + " percentageInterval: "
                    + percentageInterval
                    + " fileSize: " + fileSize);
        }
        if (percentageInterval < 0 || percentageInterval > 100)
        {
            unsetBusy();
            throw new IllegalArgumentException(
                    "Illegal progress interval: " + percentageInterval);
        }
        // Same as putAsync, but passes the constant 2 and the caller's fileSize to the transfer.
        Runnable transfer =
                new AsynchronousFileTransfer(
                        this,
                        2,
                        localFile,
                        remoteFile,
                        percentageInterval,
                        fileSize);
        Thread getAsyncThread =
                new Thread(transfer, "AsyncGet-"
                        + System.currentTimeMillis());

        getAsyncThread.start();
        return;
    }

    /**
     * Sends StartFile for fileName. The reply is handled with the same one-request pattern as
     * delete.
     */
    public boolean startFile(String fileName) throws FileTransferException
    {
        if (fileName == null)
        {
            throw new IllegalArgumentException("File name cannot be null");
        }
        if (log.isDebugEnabled())
        {
            log.debug("File: " + fileName);
        }

        super.updateLastAccessTime();
        setBusy();
        
        Message startFileMsg = new StartFileMessage(fileName);
        sendMessage(startFileMsg);
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return false;
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            if (log.isInfoEnabled())
            {
                log.info("File creation failed, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            lastReplyCode = notOkMsg.getErrorCode();
            unsetBusy();
            return false;
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                unsetBusy();
                lastReplyCode = RMAFileTransferConstants.RC_OK;
                return true;
            }

        super.updateLastAccessTime();
        unsetBusy();
        return false;
    }

    /**
     * Sends data to fileName in AppendFile pieces, waiting for each piece's reply before sending
     * the next. Null or empty data returns true without any network traffic.
     */
    public boolean appendFile(String fileName, byte[] data) throws FileTransferException
    {
        if (fileName == null)
        {
            throw new IllegalArgumentException("File name cannot be null");
        }
        if (data == null || data.length == 0)
        {
            return true;
        }
        if (log.isDebugEnabled())
        {
            log.debug("File: " + fileName
                    + " data.size: "
                    + data.length);
        }

        super.updateLastAccessTime();
        setBusy();
        int pos = 0;
        while (pos < data.length) {
            super.updateLastAccessTime();
            // Example: 70000 bytes go out as pieces of 32768, 32768 and 4464 bytes.
            int amt = Math.min(32768, data.length - pos);
            byte[] outgoing = new byte[amt];
            System.arraycopy(data, pos, outgoing, 0, amt);
            pos += amt;
            Thread.yield();
            Message appendFileMsg = new AppendFileMessage(fileName, outgoing);
            sendMessage(appendFileMsg);
            Message parsedReply = receiveReply(in_stream);
            // A null or NotOk reply stops the loop and returns false. Pieces that were already
            // acknowledged are not taken back, so the call is not all-or-nothing.
            if (parsedReply == null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Null reply received");
                }
                unsetBusy();
                return false;
            }
            if (parsedReply instanceof NotOkMessage)
            {
                NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
                if (log.isInfoEnabled())
                {
                    log.info("File append failed, error code: "
                            + notOkMsg.getErrorCode() + " error message: "
                            + notOkMsg.getErrorMessage());
                }
                lastReplyCode = notOkMsg.getErrorCode();
                unsetBusy();
                return false;
            }
            else
                if (parsedReply instanceof OkMessage)
                {
                    // Ok records RC_OK. A reply of any other type is not checked, and the loop
                    // moves on to the next piece.
                    unsetBusy();
                    lastReplyCode = RMAFileTransferConstants.RC_OK;
                }   
        }
        
        super.updateLastAccessTime();
        unsetBusy();
        if (pos == data.length) {
            return true;
        }
        return false;
    }

    /**
     * Reads up to min(len, buf.length) bytes of fileName, starting at offset, into buf from index
     * 0, using one ReadFile request per piece, and returns the count read. A zero len or an empty
     * buffer returns 0 before the checks on offset and len are made.
     */
    public int readFile(String fileName, byte[] buf, long offset, int len) throws FileTransferException
    {
        if (fileName == null)
        {
            throw new IllegalArgumentException("File name cannot be null");
        }
        if (buf == null || buf.length == 0 || len == 0)
        {
            return 0;
        }
        if (offset < 0) {
            throw new IllegalArgumentException("Invalid offset: " + offset);
        }
        if (len < 0) {
            throw new IllegalArgumentException("Invalid number of bytes: " + len);
        }
        
        if (log.isDebugEnabled())
        {
            log.debug("File: " + fileName
                    + " buf.size: "
                    + buf.length
                    + " offset: "
                    + offset
                    + " len: "
                    + len);
        }

        super.updateLastAccessTime();
        setBusy();
        int pos = 0;
        long currentOffset = offset;
        Message parsedReply = null;
        do {
            super.updateLastAccessTime();
            Thread.yield();
            // The request size is based on the room left within both len and buf.
            int amt = Math.min(32768, Math.min(len, buf.length) - pos);
            // Example: len 50000 with a 40000-byte buffer caps the read at 40000. The first
            // request asks for 32768 and, if all of it arrives, the second asks for 7232.
            Message readFileMsg = new ReadFileMessage(fileName, amt, currentOffset);
            sendMessage(readFileMsg);
            parsedReply = receiveReply(in_stream);
            // Unlike most operations here, a null reply throws instead of returning a partial
            // count.
            if (parsedReply == null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Null reply received");
                }
                unsetBusy();
                throw new FileTransferException("Null reply received");
            }
            if (log.isTraceEnabled()) {
                log.trace("Received reply: " + parsedReply.toString());
            }
            // NotOk ends the loop. The bytes already copied are still returned, with the server's
            // code in lastReplyCode.
            if (parsedReply instanceof NotOkMessage)
            {
                NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
                if (log.isInfoEnabled())
                {
                	StringBuffer msgBuf = new StringBuffer("File read failed, error code: ");
                	msgBuf.append(notOkMsg.getErrorCode());
                	msgBuf.append(" error message: ");
                	msgBuf.append(notOkMsg.getErrorMessage());
                    log.info(msgBuf.toString());
                }
                unsetBusy();
                lastReplyCode = notOkMsg.getErrorCode();
                break;
            }
            else
                if (parsedReply instanceof DataMessage)
                {
                    unsetBusy();
                    lastReplyCode = RMAFileTransferConstants.RC_OK;
                    DataMessage dataMsg = (DataMessage) parsedReply;
                    byte[] msgData = dataMsg.getData();
                    // A payload may be shorter than requested. pos and the file offset advance by
                    // what actually arrived, so the next request asks for the rest.
                    System.arraycopy(msgData, 0, buf, pos, msgData.length);
                    pos += msgData.length;
                    currentOffset += msgData.length;
                }
            else
                if (parsedReply instanceof FileDoneMessage) {
                    // FileDone marks the end of the file. The loop condition then stops, so a read
                    // past the end returns fewer bytes than asked for.
                    lastReplyCode = RMAFileTransferConstants.RC_OK;
            }   
        }
        // The loop also stops as soon as pos reaches the smaller of len and the buffer size.
        while (parsedReply != null && parsedReply.getCommand() != RMAFileTransferConstants.CMD_FILE_DONE
                && pos < Math.min(len, buf.length));
        
        super.updateLastAccessTime();
        unsetBusy();
        return pos;
    }

    /**
     * Uses the same three-phase exchange as dir(String), started with GetFileRoots: the entry
     * count in the Ok reply, that many DirEntry messages, then FileDone.
     */
    public List getFileRoots() throws FileTransferException
    {
    	
    	if (log.isTraceEnabled()) {
    		log.trace("getFileRoots()");
    	}
    	super.updateLastAccessTime();
        setBusy();
        
        Message getRootsMsg = new GetFileRootsMessage();

        sendMessage(getRootsMsg);
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return new ArrayList();
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            if (log.isInfoEnabled())
            {
                log.info("Retrieval of file roots failed, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            lastReplyCode = notOkMsg.getErrorCode();
            unsetBusy();
            return new ArrayList();
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                OkMessage okMsg = (OkMessage) parsedReply;
                int numEntries = (int) okMsg.getFileOffsetRC();
                if (log.isDebugEnabled())
                {
                    log.debug("Ok Message received, # entries: " + numEntries);
                }

                DirectoryEntry entry = null;
                ArrayList entries = new ArrayList();
                for (int i = 0; i < numEntries; i++)
                {
                    parsedReply = receiveReply(in_stream);
                    super.updateLastAccessTime();
                    if (parsedReply instanceof DirEntryMessage)
                    {
                        DirEntryMessage dirEntMsg = (DirEntryMessage) parsedReply;
                        entry = msgParser.createDirectoryEntry(dirEntMsg);
                        if (log.isTraceEnabled())
                        {
                            log.trace("Received file root entry: " + entry);
                        }
                        entries.add(entry);
                    }
                    else
                    {
                        StringBuffer msg = new StringBuffer();
                        msg.append("Unexpected message: ");
                        msg.append(parsedReply);
                        msg.append(" expected msg type: ");
                        msg.append(RMAFileTransferConstants.mapCommandCodeToStr(
                                RMAFileTransferConstants.CMD_DIR_ENTRY));
            
                        lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;
                        unsetBusy();
                        throw new FileTransferException(msg.toString());
                    }
                }
                // parse the FileDone message
                parsedReply = receiveReply(in_stream);
                if (parsedReply == null)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Null reply received");
                    }
                    unsetBusy();
                    return entries;
                }
                else
                    if (parsedReply instanceof FileDoneMessage)
                    {
                        if (log.isTraceEnabled())
                        {
                            log.trace("FILE_DONE received");
                        }
                        lastReplyCode = RMAFileTransferConstants.RC_OK;
                        unsetBusy();
                        return entries;
                    }
                    else
                    {
                    	StringBuffer msg = new StringBuffer();
                        msg.append("Unexpected message: ");
                        msg.append(parsedReply);
                        msg.append(" expected msg type: ");
                        msg.append(RMAFileTransferConstants.mapCommandCodeToStr(
                                RMAFileTransferConstants.CMD_DIR_ENTRY));
                            
                        lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;    
                        unsetBusy();
                        throw new FileTransferException(msg.toString());
                    }
            }
            else
            {      
                StringBuffer msg = new StringBuffer();
                msg.append("Unexpected message: ");
                msg.append(parsedReply);
                msg.append(" expected msg type: ");
                msg.append(RMAFileTransferConstants.mapCommandCodeToStr(
                        RMAFileTransferConstants.CMD_DIR_ENTRY));
                    
                lastReplyCode = RMAFileTransferConstants.ERR_MSG_UNEXPECTED;
                unsetBusy();
                throw new FileTransferException(msg.toString());
            }
    }

    /**
     * Asks the server to rename src to dest in one exchange. It returns false on NotOk, on a null
     * reply or on an unexpected reply type, and true with RC_OK on Ok.
     */
    public boolean renameFile(String src, String dest) throws FileTransferException
    {
        if (src == null)
        {
            throw new IllegalArgumentException("Source path cannot be null");
        }
        if (dest == null)
        {
            throw new IllegalArgumentException("Destination path cannot be null");
        }
        if (log.isDebugEnabled())
        {
            log.debug("Source: " + src + " destination: " + dest);
        }

        super.updateLastAccessTime();
        setBusy();
        
        Message renMsg = new RenameFileMessage(src, dest);
        sendMessage(renMsg);
        Message parsedReply = receiveReply(in_stream);
        if (parsedReply == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Null reply received");
            }
            unsetBusy();
            return false;
        }
        if (parsedReply instanceof NotOkMessage)
        {
            NotOkMessage notOkMsg = (NotOkMessage) parsedReply;
            if (log.isInfoEnabled())
            {
                log.info("File rename, error code: "
                        + notOkMsg.getErrorCode() + " error message: "
                        + notOkMsg.getErrorMessage());
            }
            lastReplyCode = notOkMsg.getErrorCode();
            unsetBusy();
            return false;
        }
        else
            if (parsedReply instanceof OkMessage)
            {
                unsetBusy();
                lastReplyCode = RMAFileTransferConstants.RC_OK;
                return true;
            }

        super.updateLastAccessTime();
        unsetBusy();
        return false;
    }
    
	/**
	 * Reports whether an operation has set the flag and not yet cleared it.
	 */
	public boolean isBusy() {
        return busy;
    }
    /**
     * setBusy and unsetBusy are synchronized on this connection instance.
     */
    protected synchronized void setBusy()
    {
        busy = true;
    }
    
    protected synchronized void unsetBusy()
    {
        busy = false;
    }

    /**
     * syst and pwd return an empty string, and cdup and changeDir return true. Nothing is sent to
     * the server; only the access time is refreshed.
     */
    public String syst() throws FileTransferException
    {
        super.updateLastAccessTime();
        return "";
    }

    public String pwd() throws FileTransferException
    {
        super.updateLastAccessTime();
        return "";
    }

    public boolean cdup() throws FileTransferException
    {
        super.updateLastAccessTime();
        return true;
    }

    public boolean changeDir(String d) throws FileTransferException
    {
        super.updateLastAccessTime();
        return true;
    }

	/**
	 * ascii and binary accept without any change and without refreshing the access time.
	 */
	public boolean ascii() throws FileTransferException {
		return true;
	}

	public boolean binary() throws FileTransferException {
		return true;
	}

	/**
	 * The requested type is ignored and no message is sent.
	 */
	public boolean setTransferType(int type) throws FileTransferException {
        super.updateLastAccessTime();
        return true;
	}

	/**
	 * Reports the fixed value 2 whatever was passed to setTransferType.
	 */
	public int getTransferType() throws FileTransferException {
        super.updateLastAccessTime();
		return 2;
	}



}
