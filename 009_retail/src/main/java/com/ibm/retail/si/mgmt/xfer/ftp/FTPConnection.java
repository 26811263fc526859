/*
 * Runs an FTP client session over one control socket plus a passive-mode data socket for each
 * listing or transfer. connect reads host, port, user and password from Properties, opens the
 * control socket, starts an FTPReplyProc thread whose replies arrive through ftpReply into
 * replyQueue, then logs in. Each command is written while holding the replyQueue lock, and the
 * caller then waits on that lock until a reply is queued; checkReplyQueue moves it into
 * lastCmdReply, which the getLastCmd accessors read. Listings and transfers send PASV, connect an
 * inner FTPDataConn to the announced address, send the command, run FTPDataConn on its own thread,
 * then wait for the closing reply. A busy flag makes most operations refuse to start while another
 * runs, and inGoodState, once cleared by a stalled get or put, makes most commands throw.
 */
package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.AbstractFileTransferConnection;
import com.ibm.retail.si.mgmt.xfer.DOSDirectoryEntry;
import com.ibm.retail.si.mgmt.xfer.DirectoryEntry;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;
import com.ibm.retail.si.mgmt.xfer.FileTransferStatus;
import com.ibm.retail.si.mgmt.xfer.OS4690DirectoryEntry;
import com.ibm.retail.si.mgmt.xfer.ProgressFileTransferStatus;
import com.ibm.retail.si.mgmt.xfer.UNIXDirectoryEntry;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.net.ssl.SSLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ftpReply is the FTPReplyListener callback through which this connection, registered with its
 * FTPReplyProc in makeCtrlChannelConnection, receives replies into replyQueue.
 */
public class FTPConnection extends AbstractFileTransferConnection implements FTPReplyListener {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

	protected String host;
	/**
	 * Null before makeCtrlChannelConnection and again after closeConnection, which isConnected
	 * relies on.
	 */
	protected Socket ctrlSocket = null;
	/**
	 * Reply taken for the most recent command. Null means no reply arrived within the timeout, and
	 * the getLastCmd accessors then report false, 0 and "".
	 */
	protected FTPReply lastCmdReply = null;
	/**
	 * Replies in arrival order. It is also the monitor shared by the command sender and the reply
	 * thread for wait and notifyAll, so every read or change happens inside synchronized
	 * (replyQueue).
	 */
	protected List replyQueue = null;
	protected FTPReplyProc rp = null;
	protected Thread replyProcThread = null;
	protected InputStream in_stream = null;
	protected DataOutputStream out_stream = null;
	/**
	 * Written by the FTPDataConn thread during NLST or LIST, one String per received line, and
	 * read by dir or list after the transfer. It stays null when the listing has no lines.
	 */
	protected ArrayList directoryContents = null;
	/**
	 * Cleared by get and put when a data transfer stalls, is interrupted or gets no final reply.
	 * Most commands then throw ERROR_BAD_STATE, and nothing in this class sets it back to true.
	 */
	protected boolean inGoodState = true;
	/**
	 * Filled by syst; parseListContents uses it to pick a line parser, and list calls syst first
	 * when it is still null.
	 */
	protected String systString = null; // holds response to SYST (system type) from server.
	protected int ftpPort;
	/**
	 * These values are milliseconds, since they go to Socket.setSoTimeout and Object.wait.
	 * ftpControlTO bounds control-socket reads, ftpReplyTO each wait for a reply, and
	 * ftpIdleXferTO how long get or put may see no new bytes.
	 */
	protected int ftpControlTO;
	protected int ftpReplyTO;
	protected int ftpDataConnAcceptTO;
	protected int ftpIdleXferTO;
	/**
	 * Read timeout on each data socket. doGet retries after a timeout until ftpDataMaxReadTOs
	 * timeouts have occurred in the whole transfer.
	 */
	protected int ftpDataReadTO;
	protected int ftpDataMaxReadTOs;
	protected int ftpReplyBufSize;
	protected int ftpDataBufSize;
	
	private static Log log = LogFactory.getLog(FTPConnection.class);
	/**
	 * Names of the current get or put, copied into each progress notification.
	 */
	protected String localFileName = null;
	protected String remoteFileName = null;

	/**
	 * Sent to the server by login; setTransferType changes it only when the server accepts the
	 * TYPE command.
	 */
	protected int transferType = BINARY;//transfer mode set to "binary"

	public static final String CONFIG_PROP_USERNAME = "com.ibm.retail.si.mgmt.xfer.ftp.username";

	public static final String CONFIG_PROP_PASSWORD = "com.ibm.retail.si.mgmt.xfer.ftp.password";

	public static final String CONFIG_PROP_HOSTNAME = "com.ibm.retail.si.mgmt.xfer.ftp.hostname";

	public static final String CONFIG_PROP_PORT = "com.ibm.retail.si.mgmt.xfer.ftp.port";

	public static final String CONFIG_IMPL_NAME = "FTP";

	/**
	 * Set after a successful PASS; login then returns true at once without sending anything.
	 * logout does not clear it.
	 */
	protected boolean loggedIn = false;
	/**
	 * A plain field set and cleared through synchronized setters but read unsynchronized by
	 * isBusy. Every exit path of an operation that sets it must clear it, or later calls report
	 * the connection as busy.
	 */
	protected boolean busy = false;		//connection busy performing some operation
	
	/**
	 * Copies the FTPConstants defaults into protected fields, so a subclass may change them before
	 * connect.
	 */
	public FTPConnection() {
	    super();
		this.ftpControlTO = FTPConstants.CTRL_TIMEOUT;
		this.ftpReplyTO = FTPConstants.CMD_REPLY_TIMEOUT;
		this.ftpDataConnAcceptTO = FTPConstants.DATA_CONN_ACPT_TIMEOUT;
		this.ftpIdleXferTO = FTPConstants.IDLE_XFER_TIMEOUT;
		this.ftpDataReadTO = FTPConstants.DATA_CONN_READ_TIMEOUT;
		this.ftpDataMaxReadTOs = FTPConstants.DATA_CONN_MAX_READ_TIMEOUTS;
		this.ftpReplyBufSize = FTPConstants.REPLY_BUFF_LEN;
		this.ftpDataBufSize = FTPConstants.BLK_SIZE;
		
	}
	/**
	 * hostname, username and password are required, and each missing one throws
	 * FileTransferException. The port defaults to 21 when absent, and a value such as "ftp" fails
	 * parseInt and throws after a warning. Control-channel failures throw; otherwise the result is
	 * login's.
	 */
	public boolean connect(Properties props) throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("Connect()");
		}

		this.host = props.getProperty(CONFIG_PROP_HOSTNAME);
		if (this.host == null) {
			throw new FileTransferException(
				"No value supplied for required config property: "
					+ CONFIG_PROP_HOSTNAME);
		}

		String portStr = props.getProperty(CONFIG_PROP_PORT);

		if (portStr != null) {
			try {
				this.ftpPort = Integer.parseInt(portStr);
			} catch (NumberFormatException e) {
				String msg = "Invalid FTP port number: " + portStr;
				if (log.isWarnEnabled()) {
					log.warn(msg, e);
				}

				throw new FileTransferException(msg);
			}
		} else {
			this.ftpPort = 21;
		}

		String user = props.getProperty(CONFIG_PROP_USERNAME);
		if (user == null) {
			throw new FileTransferException(
				"No value supplied for required config property: "
					+ CONFIG_PROP_USERNAME);
		}

		String password = props.getProperty(CONFIG_PROP_PASSWORD);
		if (password == null) {
			throw new FileTransferException(
				"No value supplied for required config property: "
					+ CONFIG_PROP_PASSWORD);
		}

		// The control channel must be open and the greeting read before login sends USER.
		this.makeCtrlChannelConnection();
		return this.login(user, password);
	}
	/**
	 * Resolves the host, opens the control socket, starts the reply thread and waits for the
	 * server greeting. Each failure becomes a FileTransferException carrying ERROR_CONNECT.
	 */
	protected void makeCtrlChannelConnection() throws FileTransferException {
		if (log.isTraceEnabled()) {
			log.trace("makeCtrlChannelConnection(): Enter");
		}
		InetAddress address = null;
		try {
			address = InetAddress.getByName(this.host);
		} catch (UnknownHostException x) {
			FileTransferException fte = new FileTransferException("Unknown host name " + this.host, x);
			fte.setErrorCode(FileTransferException.ERROR_CONNECT);
			throw fte;
		} catch (SecurityException y) {
			FileTransferException fte = new FileTransferException("Security Exception resolving host: " + this.host, y);
			fte.setErrorCode(FileTransferException.ERROR_CONNECT);
			throw fte;
		}
		try {
			this.ctrlSocket = new Socket(address, this.ftpPort);
			// Linger with timeout 0 makes close reset the connection at once, dropping unsent data
			// instead of blocking.
			this.ctrlSocket.setSoLinger(true, 0);
			// Bounds each blocking read on in_stream, which the reply processor performs.
			this.ctrlSocket.setSoTimeout(this.ftpControlTO);
			this.in_stream = this.ctrlSocket.getInputStream();
			this.out_stream = new DataOutputStream(
					new BufferedOutputStream(ctrlSocket.getOutputStream()));
		} catch (IOException iox) {
			FileTransferException fte = new FileTransferException("IO Exception opening ctrlSocket connection to " + this.host + " with port " + this.ftpPort, iox);
			fte.setErrorCode(FileTransferException.ERROR_CONNECT);
			throw fte;
		}
		this.replyQueue = new LinkedList();
		// The reply processor reads in_stream with a buffer of ftpReplyBufSize. This connection
		// registers as its listener so that replies reach ftpReply.
		this.rp = new FTPReplyProc(this.in_stream, this.ftpReplyBufSize);
		this.rp.addReplyListener(this);
		StringBuffer buf = new StringBuffer("FTPReplyProc-");
		buf.append(this.host).append('-').append(System.currentTimeMillis());
		this.replyProcThread = new Thread(this.rp, buf.toString());
		// The thread is started while this thread holds the replyQueue lock. ftpReply needs that
		// lock, so it cannot queue and notify the greeting until wait has released it, and the
		// notification cannot be missed.
		synchronized (this.replyQueue) {
			try {
				this.replyProcThread.start();
				// Returns on notifyAll or after ftpReplyTO ms; in both cases checkReplyQueue
				// decides the outcome.
				this.replyQueue.wait(this.ftpReplyTO);
			} catch (InterruptedException ix) {
				FileTransferException fte = new FileTransferException("Interrupted waiting for initial server connection response.");
				fte.setErrorCode(FileTransferException.ERROR_CONNECT);
				throw fte;
			}
			this.checkReplyQueue();
		}
		if (this.lastCmdReply == null) {
			FileTransferException fte = new FileTransferException("Timeout waiting for initial server connection response.");
			fte.setErrorCode(FileTransferException.ERROR_CONNECT);
			throw fte;
		}
		// A greeting marked unsuccessful fails the connect unless its code is 0. The message
		// carries the code and, when present, the text.
		if (this.getLastCmdSuccess() == false && this.getLastCmdReplyCode() != 0) {
			StringBuffer msgBuf = new StringBuffer("Error making FTP Connection");
			msgBuf.append(", reply code: ").append(this.getLastCmdReplyCode());
			if (this.getLastCmdReplyString() != null) {
				msgBuf.append(", reply text: ").append(this.getLastCmdReplyString());
			}
			FileTransferException fte = new FileTransferException(msgBuf.toString());
			fte.setErrorCode(FileTransferException.ERROR_CONNECT);
			throw fte;
		}
	}
	/**
	 * Pops the oldest queued reply into lastCmdReply, or sets lastCmdReply to null when the queue
	 * is empty. Callers already inside synchronized (replyQueue) re-enter the monitor, which Java
	 * allows.
	 */
	protected void checkReplyQueue() {
		synchronized (this.replyQueue) {
			if (log.isTraceEnabled()) {
				log.trace("Reply queue size: " + this.replyQueue.size());
			}
			if (this.replyQueue.size() > 0) {
				this.lastCmdReply = (FTPReply) this.replyQueue.remove(0);
			} else {
				this.lastCmdReply = null;
			}
		}
	}
	
	/**
	 * Unsynchronized read of the flag. Public operations check it and, when it is set, either
	 * return false or throw ERROR_BUSY.
	 */
	public boolean isBusy() {
		return this.busy;
	}
	/**
	 * Synchronized on the connection, which is also the lock of the synchronized public methods,
	 * so these block while another thread runs one of them.
	 */
	protected synchronized void setBusy() {
		this.busy = true;
	}
	protected synchronized void unsetBusy() {
		this.busy = false;
	}
	
	/**
	 * Callers pass a command already ended with CRLF. It is written and flushed, and the thread
	 * then blocks up to ftpReplyTO for exactly one queued reply. A timeout or interrupt clears
	 * busy and throws; a reply left over from an earlier command would be taken as this command's
	 * reply.
	 */
	protected void sendCommand(String command) throws FileTransferException {
		// keep the password out of logs and error messages
		String shownCommand = (command != null && command.startsWith("PASS ")) ? "PASS " : command;
		
		try {
			synchronized (this.replyQueue) {
				try {
					// Cleared first, so a null after the wait can only mean that no reply came.
					lastCmdReply = null;
					if (log.isDebugEnabled()) {
						if (command.startsWith("PASS ") == false) {
							log.debug("Sending command " + command);
						}
						else {
							log.debug("Sending command: PASS ");
						}
					}
					DataOutputStream ctrl_out_stream = this.getCtrlSocketOutputStream();
					// writeBytes sends the low byte of each char, which suits the ASCII command
					// set.
					ctrl_out_stream.writeBytes(command);
					ctrl_out_stream.flush();
					// The write and the wait share one synchronized block, so the reply thread
					// cannot deliver and notify before this thread is waiting.
					this.replyQueue.wait(ftpReplyTO);
				} catch (InterruptedException ix) {
					unsetBusy();
					throw new FileTransferException("Interrupted waiting for response to command: " + shownCommand);
				}
	            checkReplyQueue();
	            if (lastCmdReply == null) {
	            	unsetBusy();
	                throw new FileTransferException("Timeout waiting for response to command: " + shownCommand);			
	            }
			}
		} catch (IOException iox) {
			unsetBusy();
			
			// When the IOException wraps an SSLException, the error names SSL and includes the
			// cause's message.
			Throwable cause = iox.getCause();
			if (cause != null && cause instanceof SSLException) {
				throw new FileTransferException("SSL Error writing to ctrlSocket on " +
						this.host + " with port " + this.ftpPort + " while sending command: "
						+ shownCommand + " message: "
						+ cause.getMessage(), cause);
			}
			throw new FileTransferException("IO Exception writing to ctrlSocket on " +
				this.host + " with port " + this.ftpPort + " while sending command: "
				+ shownCommand, iox);
		}
	}
	/**
	 * Builds the diagnostic from lastCmdReply. For example "Command failed, command: RETR x,
	 * successful: false, reply code: 550, expected reply code: 150", with the reply text appended
	 * after that.
	 */
	protected String getCommandFailedString(String command, int expectedRc) {
		StringBuffer msgBuf = new StringBuffer("Command failed, command: ");
		msgBuf.append(command);
		msgBuf.append(", successful: ").append(this.getLastCmdSuccess());
		msgBuf.append(", reply code: ").append(this.getLastCmdReplyCode());
		msgBuf.append(", expected reply code: ").append(expectedRc);
		if (this.getLastCmdReplyString() != null) {
			msgBuf.append(", reply text: ").append(this.getLastCmdReplyString());
		}
		return msgBuf.toString();
	}
	/**
	 * sendCommand and logout write commands only through this accessor, so overriding it redirects
	 * every command.
	 */
	protected DataOutputStream getCtrlSocketOutputStream() {
		if (log.isTraceEnabled()) {
			log.trace("FTPConnection.getCtrlSocketOutputStream() called");
		}
		return this.out_stream;
	}
	protected InputStream getCtrlSocketInputStream() {
		if (log.isTraceEnabled()) {
			log.trace("FTPConnection.getCtrlSocketInputStream() called");
		}
		return this.in_stream;
	}
	/**
	 * Sends USER, expecting 331, then PASS, expecting 230, then sets the transfer type. A failed
	 * step clears busy and returns getLastCmdSuccess. That is false for an error reply but true
	 * when the server succeeds with another code, such as 230 straight after USER; loggedIn then
	 * stays false and no TYPE is sent.
	 */
	public synchronized boolean login(String username, String password)
		throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("login()");
		}
		setBusy();
		if (this.loggedIn) {
			if (log.isDebugEnabled()) {
				log.debug("Already logged in");
			}
			unsetBusy();
			return true;
		}
		String msg = "USER " + username + "\r\n";
		// 331 is the FTP code for a user name accepted with a password still required.
		int expectedRc = 331;
		this.sendCommand(msg);
		if (this.getLastCmdSuccess() == false || this.getLastCmdReplyCode() != expectedRc) {
			if (log.isDebugEnabled()) { 
    			log.debug(this.getCommandFailedString(msg, expectedRc));
    		}
			unsetBusy();
			return this.getLastCmdSuccess();
		}
		
		msg = "PASS " + password + "\r\n";
		// 230 is the FTP code for a completed login.
		expectedRc = 230;
		this.sendCommand(msg);
		if (this.getLastCmdSuccess() == false || this.getLastCmdReplyCode() != expectedRc) {
			if (log.isDebugEnabled()) {
				// Logs only "PASS " so the password never reaches the log.
				log.debug(this.getCommandFailedString("PASS ", expectedRc));
			}
			unsetBusy();
			return this.getLastCmdSuccess();
		}
		super.updateLastAccessTime();
		this.loggedIn = true;
		// busy must be cleared before this call, because setTransferType returns false without
		// sending anything while busy is set.
		unsetBusy();
		// The server starts in ASCII (TYPE A); it is set to this connection's type (binary).
		return setTransferType(this.transferType);
	}

	/**
	 * Sends SYST and caches the reply text in systString. It is not synchronized on the connection
	 * and relies only on the busy flag.
	 */
	public String syst() throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("syst()");
		}
		if (this.isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
				}
				FileTransferException exception = new FileTransferException("Connection busy");
				exception.setErrorCode(FileTransferException.ERROR_BUSY);
				throw exception;			
		}
		setBusy();
		

		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}
		String msg = "SYST\r\n";
		this.sendCommand(msg);
    	// Returned whether the reply is success or error. sendCommand has thrown if no reply came,
    	// so the text comes from a real reply.
    	String replyString = this.getLastCmdReplyString();
    	this.systString = replyString;
    	unsetBusy();
		return replyString;
	}
	/**
	 * Sends PWD and returns the second space-separated token of the reply text, or null when there
	 * are fewer than two tokens. If the text were 257 "/data" is cwd, the result would be "/data"
	 * with its quotes; a directory name that contains a space would be cut at that space.
	 */
	public synchronized String pwd() throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("pwd()");
		}
		
		if (this.isBusy()){
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			FileTransferException exception = new FileTransferException("Connection busy");
			exception.setErrorCode(FileTransferException.ERROR_BUSY);
			throw exception;			
		}
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}

		String msg = "PWD \r\n";
		this.sendCommand(msg);
    	String replyString = this.getLastCmdReplyString();

    	String [] replyStringTokens = null;
    	String presentWorkingDir = null;
    	
    	if(replyString != null){
    		replyStringTokens = replyString.split(" ");
    	}
    	
    	if((replyStringTokens != null) && (replyStringTokens.length >= 2)){
    		presentWorkingDir = replyStringTokens[1];
    	}
    	
    	if (log.isTraceEnabled()) {
			log.trace("pwd(): Exit");
		}
    	unsetBusy();
		return presentWorkingDir;
	}

	/**
	 * Sends CDUP and returns the reply's success flag. Returns false without sending while busy.
	 */
	public synchronized boolean cdup() throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("cdup()");
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		setBusy();
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}

		String msg = "CDUP \r\n";
		this.sendCommand(msg);
		unsetBusy();
		return this.getLastCmdSuccess();
	}
	/**
	 * Sends CWD dir and returns the reply's success flag. A busy connection gives false without
	 * sending, which mkdirFull and rmdirFull read as a failed change.
	 */
	public synchronized boolean changeDir(String dir)
		throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("changeDir(" + dir + ")");
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		setBusy();

		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}

    	String msg = "CWD " + dir + "\r\n";
    	this.sendCommand(msg);
    	unsetBusy();
		return this.getLastCmdSuccess();
	}

	/**
	 * Writes QUIT straight to the control stream and returns true once it is flushed, without
	 * waiting for a reply; any reply stays in replyQueue. busy is cleared in finally. The socket
	 * stays open until closeConnection.
	 */
	public synchronized boolean logout() throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("logout()");
		}

		setBusy();
	
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}

		String msg = "QUIT\r\n";
		try {
			DataOutputStream ctrl_out_stream = this.getCtrlSocketOutputStream();
			ctrl_out_stream.writeBytes(msg);
			ctrl_out_stream.flush();
		} catch (IOException e) {
			throw new FileTransferException("IO Exception writing to ctrlSocket on " +
				this.host + " with port " + this.ftpPort + " while sending command: "
				+ msg, e);
		} finally {
			unsetBusy();
		}
		return true;
	}
	/**
	 * Sends DELE fileName. Returns false when busy or when the reply is unsuccessful.
	 */
	public synchronized boolean delete(String fileName)
		throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("delete(" + fileName + ")");
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		setBusy();

		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}

		String msg = "DELE " + fileName + "\r\n";
    	this.sendCommand(msg);
    	unsetBusy();
		return this.getLastCmdSuccess();
	}
	/**
	 * Sends RMD dir. The directory must already be empty for most servers, which rmdirFull
	 * arranges first.
	 */
	public synchronized boolean rmdir(String dir) throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("rmdir(" + dir + ")");
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		setBusy();

		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}

		String msg = "RMD " + dir + "\r\n";
    	this.sendCommand(msg);
    	unsetBusy();
		return this.getLastCmdSuccess();
	}
	/**
	 * Sends MKD dir. Unlike its sibling methods, the inGoodState check here runs before busy is
	 * set.
	 */
	public synchronized boolean mkdir(String dir) throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("mkdir(" + dir + ")");
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}

		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			throw exception;
		}
		setBusy();
		String msg = "MKD " + dir + "\r\n";
    	this.sendCommand(msg);
    	unsetBusy();
		return this.getLastCmdSuccess();
	}


	/**
	 * Walks dirPath from the root, entering each component and creating it with MKD when CWD
	 * fails. It does not set busy itself, so the changeDir and mkdir calls it makes pass their
	 * busy checks. On success the working directory is left at the last component.
	 */
	public synchronized boolean mkdirFull(String dirPath) throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("mkdirFull(" + dirPath + ")");
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception; 
		}
		// A null dirPath sends nothing and returns true.
		if(dirPath != null){
			// Both '/' and '"' separate components, and empty tokens are skipped, so "/a//b" and
			// "\"/a/b\"" both yield the components a and b.
			String delimiters = "/\"";
			StringTokenizer stringTokenizer = new StringTokenizer(dirPath, delimiters, false);
			//make sure we start from root directory to not cause an exception if current dir does not exist

			this.changeDir("/");
			String currentDir = null;
			while(stringTokenizer.hasMoreTokens()){
				currentDir = stringTokenizer.nextToken();
				// Example for "/a/b" where a exists and b does not: CWD /, CWD a succeeds, CWD b
				// fails, MKD b, CWD b, ending in /a/b.
				if(!changeDir(currentDir)){
					if(mkdir(currentDir)){
						changeDir(currentDir);
					}else{
						// A component that can be neither entered nor created aborts the walk, and
						// directories created before it remain.
						unsetBusy();
						throw new FileTransferException("Invalid remoteDirectory path  " + dirPath); 					
					}			
					
				}				
			}
		}				
		if (log.isTraceEnabled()) {
			log.trace("mkdirFull(): Exit");
		}
    	unsetBusy();
		return true;
	}

	public synchronized boolean ascii() throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("ascii()");
		}
		// Passes code 1 to setTransferType, which rejects any code other than ASCII or BINARY.
		return setTransferType(1);

	}
	public synchronized boolean binary() throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("binary()");
		}
		// Passes code 2 to setTransferType, which rejects any code other than ASCII or BINARY.
		return setTransferType(2);
	}
	public synchronized ArrayList dir() throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("dir(): ");
		}
		// An empty filter sends NLST with no argument.
		return this.dir("");
	}

	/**
	 * Runs NLST through PASV and a data thread and returns the names, one per line. The result is
	 * null after any unexpected reply, and also for an empty listing, since nothing creates the
	 * list then.
	 */
	public synchronized ArrayList dir(String filter)
		throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("dir(" + filter + ")");
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			FileTransferException exception = new FileTransferException("Connection busy");
			exception.setErrorCode(FileTransferException.ERROR_BUSY);
			throw exception;								
		}
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception;
		}
		setBusy();  
		// PASV comes first; its reply text holds the data address that FTPPASVReply parses.
		String dest = this.sendPassiveCommand();
		if (dest == null) {
			if (log.isTraceEnabled()) {
				log.trace("dir(): Passive failed");
			}
			unsetBusy();
			return null;
		}

		FTPPASVReply pr = new FTPPASVReply(dest);
		InetAddress address = pr.getHostFromPASVReply();
		int passivePort = pr.getPortFromPASVReply();
		// The FTPDataConn constructor connects the data socket now, before NLST is sent, as
		// passive mode requires the client to connect.
		FTPDataConn dc = new FTPDataConn(FTPConstants.NAME_LIST, address, passivePort, this.rp);

		// "NLST " keeps its trailing space when there is no filter.
		StringBuffer msg = new StringBuffer("NLST ");

		if (filter != null && "".equals(filter) == false) {
			msg.append(filter);
		}
		msg.append("\r\n");
		// 150 or 125 is the preliminary reply saying the data transfer is starting. Any other code
		// aborts before the data thread starts.
		int expectedRc = 150;
		this.sendCommand(msg.toString());

		if (this.getLastCmdSuccess() == false
			|| (this.getLastCmdReplyCode() != expectedRc && this.getLastCmdReplyCode() != 125)) {
			if (log.isErrorEnabled()) {
				log.error(this.getCommandFailedString(msg.toString(), expectedRc));
			}
			unsetBusy();
			return null;
		}
		if (log.isTraceEnabled()) {
			log.trace("Starting data channel thread");
		}
		Thread t = new Thread(dc, "FTPDataConn-" + System.currentTimeMillis());
		t.start();
		// One bounded wait of ftpReplyTO for the data thread. Unlike get and put there is no idle
		// loop, and a listing still running afterwards is stopped by done() below.
		synchronized (dc) {
			if (dc.isDone() == false) {
				try {
					dc.wait(this.ftpReplyTO);
				} catch (InterruptedException ix) {
					unsetBusy();
					throw new FileTransferException("Interrupted waiting for NLST Data Channel completion");
				}
			}
		}
		// The 226 may already have been queued while the data arrived, so the queue is checked
		// before waiting again.
		synchronized (this.replyQueue) {
			this.checkReplyQueue();
			if (this.lastCmdReply == null) {
				if (log.isTraceEnabled()) {
					log.trace("Entering wait for NLST completion");
				}
				try {
					this.lastCmdReply = null;
					if (log.isTraceEnabled()) {
						log.trace("Waiting for NLST to finish");
					}
					this.replyQueue.wait(this.ftpReplyTO);
				} catch (InterruptedException ix) {
					dc.done();
					unsetBusy();
					throw new FileTransferException(
						"Interrupted waiting for NLST completion");
				}
				this.checkReplyQueue();
			}
		}
		// Stops the data thread's read loop if it is still running; the loop exits after its
		// current line.
		dc.done();
		if (this.lastCmdReply == null) {
			unsetBusy();
			throw new FileTransferException("Timeout waiting for NLST completion");
		}
		// 226 is the FTP code for a completed transfer with the data connection closed.
		expectedRc = 226;
		if (this.getLastCmdSuccess() == false || this.getLastCmdReplyCode() != expectedRc) {
			if (log.isErrorEnabled()) {
				log.error(this.getCommandFailedString("NLST", expectedRc));
			}
			unsetBusy();
			return null;
		}
		super.updateLastAccessTime();
		if (log.isTraceEnabled()) {
			log.trace("dir(): Exit");
		}
		unsetBusy();
		// Returns the shared field. A later dir or list replaces the field with a fresh list
		// rather than changing the returned one.
		return this.directoryContents;
	}

	public ArrayList list() throws FileTransferException {
		// An empty filter sends a bare LIST.
		return this.list("");

	}

	/**
	 * Same sequence as dir but with LIST, and the raw lines are parsed into DirectoryEntry
	 * objects. It neither sets nor clears busy, so syst, when called from here, passes its busy
	 * check. Failures return null, and an empty listing returns an empty list.
	 */
	public ArrayList list(String filter) throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("list(" + filter + ")");
		}

		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			FileTransferException exception = new FileTransferException("Connection busy");
			exception.setErrorCode(FileTransferException.ERROR_BUSY);
			throw exception;								
		}

		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			throw exception; 
		}

		String dest = this.sendPassiveCommand();
		if (dest == null) {
			if (log.isTraceEnabled()) {
				log.trace("list(): Passive failed");
			}
			return null;
		}
		
		// When SYST has not been cached, it is sent between PASV and LIST so that
		// parseListContents has a system type to match.
		if(this.systString == null){
			this.syst();
		}

		FTPPASVReply pr = new FTPPASVReply(dest);
		InetAddress address = pr.getHostFromPASVReply();
		int passivePort = pr.getPortFromPASVReply();
		FTPDataConn dc = new FTPDataConn(FTPConstants.LIST, address, passivePort, this.rp);
		// A space separates LIST from the filter only when a filter is given.
		StringBuffer msg = new StringBuffer("LIST");
		if (filter != null && "".equals(filter) == false) {
			msg.append(' ');
			msg.append(filter);
		}
		msg.append("\r\n");
		int expectedRc = 150;
		this.sendCommand(msg.toString());
		if (this.getLastCmdSuccess() == false || (this.getLastCmdReplyCode() != expectedRc && this.getLastCmdReplyCode() != 125)) {
			if (log.isErrorEnabled()) {
				log.error(
					this.getCommandFailedString(msg.toString(), expectedRc));
			}
			return null;
		}
		if (log.isDebugEnabled()) {
			log.trace("Starting data channel thread");
		}
		Thread t = new Thread(dc, "FTPDataConn-" + System.currentTimeMillis());
		t.start();
		synchronized (dc) {
			if (dc.isDone() == false) {
				try {
					dc.wait(this.ftpReplyTO);
				} catch (InterruptedException ix) {
					throw new FileTransferException("Interrupted waiting for LIST Data Channel completion");
				}
			}
		}
		synchronized (this.replyQueue) {
			this.checkReplyQueue();
			if (this.lastCmdReply == null) {
				if (log.isTraceEnabled()) {
					log.trace("Entering wait for LIST completion");
				}
				try {
					this.lastCmdReply = null;
					if (log.isTraceEnabled()) {
						log.trace("Waiting for LIST to finish");
					}
					this.replyQueue.wait(this.ftpReplyTO);
				} catch (InterruptedException ix) {
					dc.done();
					throw new FileTransferException(
						"Interrupted waiting for LIST completion");
				}
				this.checkReplyQueue();
			}
		}
		dc.done();
		if (this.lastCmdReply == null) {
			throw new FileTransferException("Timeout waiting for LIST completion");
		}
		expectedRc = 226;
		if (this.getLastCmdSuccess() == false || this.getLastCmdReplyCode() != expectedRc) {
			if (log.isErrorEnabled()) {
				log.error(this.getCommandFailedString("LIST", expectedRc));
			}
			return null;
		}
		ArrayList listEntries = this.parseListContents(this.directoryContents);
		super.updateLastAccessTime();
		if (log.isTraceEnabled()) {
			log.trace("list(): Exit");
		}
		return listEntries;
	}

	/**
	 * Chooses a parser by substrings of the cached SYST reply; for example, text containing "UNIX"
	 * such as "UNIX Type: L8" uses UNIXDirectoryEntry. A line whose parser throws RuntimeException
	 * is dropped, with only a trace log. A null list gives an empty result.
	 */
	private ArrayList parseListContents(ArrayList dirContents) {
		ArrayList result = new ArrayList();
		String entryStr = null;
		DirectoryEntry entry = null;
		if (dirContents == null) {
			// an empty listing leaves no directory contents
			return result;
		}
		// Locks the list while iterating; the data thread has finished filling it by this point.
		synchronized (dirContents) {
			Iterator iter = dirContents.iterator();
			while (iter.hasNext()) {
				entryStr = (String) iter.next();
				try {
					if (this.systString.indexOf("UNIX") != -1) {
						entry = new UNIXDirectoryEntry(entryStr);
						result.add(entry);
						 
					} 
					else if(this.systString.indexOf("Windows") != 1) {
						entry = new DOSDirectoryEntry(entryStr);							
						result.add(entry);
					}
					else if (this.systString.indexOf("4690") != -1) {
							entry = new OS4690DirectoryEntry(entryStr);							
							result.add(entry);						
					}					
				} catch (RuntimeException e) {
					if (log.isTraceEnabled()) {
						log.trace("Error parsing directory contents", e);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Deletes dir and everything below it, depth first. Example for /a holding file f and
	 * directory d: CWD /a, LIST, DELE f, rmdirFull("/a/d") ending with CDUP back to /a, then CDUP
	 * to /, then RMD /a. The method does not set busy, so the nested commands pass their busy
	 * checks.
	 */
	public boolean rmdirFull(String dir) throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("rmdirFull(" + dir + ")");
		}
		// Only the literal "/" is refused.
		if ("/".equals(dir)) {
			throw new FileTransferException("Cannot delete root directory");
		}
		
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception; 
		}
		// The LIST below lists dir, so it must be the working directory first.
		if (this.changeDir(dir) == false) {
			if (log.isInfoEnabled()) {
				log.info("Unable to change to directory: " + dir);
			}
			return false;
		}

		ArrayList contents = this.list();
		if (contents == null) {
			if (log.isWarnEnabled()) {
				log.warn("List() command failed");
			}
			return false;
		}
		DirectoryEntry entry = null;
		// First pass: delete plain files and remove them from contents, leaving only directories
		// for the second pass. A failed DELE is only logged, so the final RMD may then fail.
		for (Iterator iter = contents.iterator(); iter.hasNext();) {
			entry = (DirectoryEntry) iter.next();
			if (entry.isDirectory() == false) {
				if (log.isDebugEnabled()) {
					log.debug("Deleting file: " + entry.getName());
				}
				if (this.delete(entry.getName()) == false) {
					if (log.isInfoEnabled()) {
						log.info("Delete of file failed: " + entry.getName());
					}
				}
				iter.remove();
			} else {
				if (log.isDebugEnabled()) {
					log.debug("Directory: " + entry.getName());
				}
			}
		}
		// Second pass: recurse into each subdirectory except . and .., which some LIST formats
		// include. The path is built from dir, so "/a" plus d and "/a/" plus d both give "/a/d".
		for (Iterator dirs = contents.iterator(); dirs.hasNext();) {
			entry = (DirectoryEntry) dirs.next();
			StringBuffer subdir = new StringBuffer(dir);
			if (".".equals(entry.getName()) == false
				&& "..".equals(entry.getName()) == false) {
				if (dir.endsWith("/")) {
					subdir.append(entry.getName());
				} else {
					subdir.append('/').append(entry.getName());
				}
				if (rmdirFull(subdir.toString()) == false) {
					if (log.isInfoEnabled()) {
						log.info(
							"Unable to delete directory: " + entry.getName());
					}
					return false;
				}
			}
		}
		// Each nested call ends in its parent, so after the loop the working directory is dir
		// itself. CDUP leaves it before RMD dir. A failed CDUP is only logged.
		if (this.cdup() == false) {
			if (log.isInfoEnabled()) {
				log.info("Could not change back to parent directory");
			}
		}
		return this.rmdir(dir);
	}

	public synchronized boolean get(String localFile, String remoteFile)
		throws FileTransferException {
			// No progress notifications, synchronous, and no size for percentage calculation.
			return get(localFile, remoteFile, 0, false, 0);		
		}	
	/**
	 * Downloads remoteFile into localFile. The sequence is PASV, data connect, RETR expecting 150
	 * or 125, the data thread writing the file, an idle-watch loop, then a wait for 226.
	 * Validation failures and unexpected replies clear busy and return false or throw. A stall or
	 * missing final reply also clears inGoodState.
	 */
	public synchronized boolean get(String localFile, String remoteFile, int percentageInterval, boolean isAsync, long fileSize)
		throws FileTransferException {

		if (log.isDebugEnabled()) {
			log.debug("localFile Name = "+localFile +" remote file: " + remoteFile + " percentage interval: " + percentageInterval + " asynchronous: " + isAsync  + " fileSize: " + fileSize);
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}

		// busy is set before the argument checks, so each early exit below clears it again.
		setBusy();	// prevent another transfer
		// Stored before validation so that progress notifications carry these names.
		this.localFileName = localFile;
		this.remoteFileName = remoteFile;

		if (remoteFile == null) {
			unsetBusy();
			throw new IllegalArgumentException("Remote file cannot be null");
		}

		if (localFile == null) {
			unsetBusy();
			throw new IllegalArgumentException("Local file cannot be null");
		}
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception; 
		}
		


		FTPDataConn dc = null;
		RMAFile targetFile = new RMAFile(localFile);
		RMAFile parent = targetFile.getParentFile();

		if (log.isTraceEnabled()) {
			log.trace("Local file: " + targetFile + " file: "
					+ targetFile.getName() + " parent: "
					+ targetFile.getParent() + " isDirectory: "
					+ targetFile.isDirectory() + " exists: " + targetFile.exists());			
			if (parent != null) {
				log.trace("parent.isDirectory: " + parent.isDirectory() + " parent.exists: " + ((parent.exists())?"true":"false"));
			}
		}

		// The local parent directory must already exist. A bare file name has a null parent and is
		// accepted.
		if (parent != null && !parent.isDirectory()) {
			if (log.isWarnEnabled()) {
				log.warn("Local file destination directory: " + targetFile + " does not exist");
			}
			unsetBusy();
			return false;
		}
		// Discards stale replies so that the next queued reply is taken as PASV's own.
		this.replyQueue.clear();
		String dest = this.sendPassiveCommand();
		if (dest == null) {
			if (log.isDebugEnabled()) {
				log.debug("Passive failed");
			}
			unsetBusy();
			return false;
		}

		FTPPASVReply pr = new FTPPASVReply(dest);
		InetAddress address = pr.getHostFromPASVReply();
		int passivePort = pr.getPortFromPASVReply();
		dc = new FTPDataConn(FTPConstants.RETRIEVE, address, passivePort, this.rp);
		// Progress settings for the data thread. fileSize serves only the percentage calculation,
		// and 0 turns notifications off.
		dc.percentageInterval = percentageInterval;
		dc.isAsync = isAsync;
		dc.fileSize = fileSize;
		dc.localFile = localFile;

		String msg = "RETR " + remoteFile + "\r\n";		
		int expectedRc = 150;
		this.sendCommand(msg);
		if (this.getLastCmdSuccess() == false || (this.getLastCmdReplyCode() != expectedRc && this.getLastCmdReplyCode() != 125)) {
			if (log.isErrorEnabled()) {
				log.error(	this.getCommandFailedString(msg, expectedRc));
			}
			unsetBusy(); 				
			return false;
		}
		// Created only after the server accepted RETR. doGet opens the file only once a read
		// returns data, so this step is what leaves an empty local file for an empty remote one. A
		// failure here is only logged.
		try {
			new RMAFile(localFile).createNewFile();
		} catch (IOException IOE) {
			if (log.isWarnEnabled()) {
				log.warn("IO Exception creating local file : " + localFile, IOE);
			}
		}
		if (log.isTraceEnabled()) {
			log.trace("Starting data channel thread");
		}
		Thread t = new Thread(dc, "FTPDataConn-" + System.currentTimeMillis());
		t.start();
		// -2 differs from any value the counter can hold at the first check. doGet adds every read
		// result, including the -1 end-of-stream value, so an empty download leaves the counter at
		// -1.
		long bytesTransferred = -2;
		long updatedBytesTransferred = -2;
		synchronized (dc) {
			// Each wait ends when done() is called or after ftpIdleXferTO. If the byte count is
			// unchanged since the previous check, the transfer counts as stalled: the data thread
			// is stopped, its socket closed and the connection marked bad. Example: 8192 at two
			// successive checks throws.
			while (dc.isDone() == false) {
				try {
					dc.wait(this.ftpIdleXferTO);
					updatedBytesTransferred = dc.getBytesTransferred();
					if (bytesTransferred == updatedBytesTransferred) {
						dc.done();
						dc.close();
						this.inGoodState = false;
						unsetBusy();
						throw new FileTransferException(
							"No bytes transferred in "
								+ this.ftpIdleXferTO
								+ "ms");
					}
					bytesTransferred = updatedBytesTransferred; 
				} catch (InterruptedException ix) {
					dc.done();
					dc.close();
					this.inGoodState = false;
					unsetBusy();
					throw new FileTransferException("Interrupted waiting for GET Data Channel completion");
				}
			}
		}
		// The 226 may already be queued, so the queue is checked before one more wait of
		// ftpReplyTO.
		synchronized (this.replyQueue) {
			this.checkReplyQueue();
			if (this.lastCmdReply == null) {
				try {
					if (log.isDebugEnabled()) {
						log.debug("Waiting for GET to finish");
					}
					this.replyQueue.wait(this.ftpReplyTO);
					if (log.isDebugEnabled()) {
						log.debug("Exiting wait for GET completion");
					}
				} catch (InterruptedException ix) {
					// An interrupt here is only logged; the null check below turns a missing reply
					// into an error.
					if (log.isDebugEnabled()) {
						log.debug("Interrupted waiting for GET completion");
					}
				}
				this.checkReplyQueue();
			}

			if (this.lastCmdReply == null) {
				dc.done();
				dc.close();
				this.inGoodState = false;
				unsetBusy();
				throw new FileTransferException("Timeout waiting for GET completion");
			}
		}
		dc.done();
		expectedRc = 226;
		// Any final reply other than a successful 226 returns false after the data socket is
		// closed.
		if (this.getLastCmdSuccess() == false || this.getLastCmdReplyCode() != expectedRc) {
			if (log.isErrorEnabled()) {
				log.error(this.getCommandFailedString("GET", expectedRc));
			}
			unsetBusy();
			dc.close();
			return false;
		}
		
		dc.close();
		super.updateLastAccessTime();
		if (log.isTraceEnabled()) {
			log.trace("Exit");
		}
		unsetBusy();
		return true;
	}
	public synchronized boolean put(String localFile, String remoteFile)
	throws FileTransferException {
	
		// No progress notifications and synchronous.
		return put(localFile, remoteFile, 0, false);
		
	}

	/**
	 * Uploads localFile as remoteFile with the same PASV, data connect, STOR, idle-watch and 226
	 * sequence as get. fileSize is set to 0 because doPut measures the local file itself.
	 */
	public synchronized boolean put(String localFile, String remoteFile, int percentageInterval, boolean isAsync)
	throws FileTransferException {
	
		
		if (log.isDebugEnabled()) {
			log.debug("LocalFile Name = "+localFile +" remote file: " + remoteFile + " Percentage Interval: " + percentageInterval  + " isAsync: " + isAsync);
		}			
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		setBusy();
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception; 
		}
		
		RMAFile testFile = new RMAFile(localFile);
		// A directory or a missing local file gives false before any command is sent.
		if (testFile.isDirectory() || testFile.exists() == false) {
			if (log.isWarnEnabled()) {
				log.warn("Local file: " + localFile + " does not exist");
			}	
			unsetBusy();			
			return false;		
		}
				this.localFileName = localFile;			// This file name should be returned as the notification
			this.remoteFileName = remoteFile;
	
			FTPDataConn dc = null;
			
			
			// Discards stale replies so that the next queued reply is taken as PASV's own.
			this.replyQueue.clear();
			String dest = this.sendPassiveCommand();
			if (dest == null) {
				if (log.isDebugEnabled()) {
					log.debug("Passive failed");
				}
				unsetBusy();
				return false;
			}
	
			FTPPASVReply pr = new FTPPASVReply(dest);
			InetAddress address = pr.getHostFromPASVReply();
			int passivePort = pr.getPortFromPASVReply();
			dc = new FTPDataConn(FTPConstants.STORE, address, passivePort, this.rp);
			dc.percentageInterval = percentageInterval;
			dc.isAsync = isAsync;
			dc.fileSize = 0;
			dc.localFile = localFile;
			String msg = "STOR " + remoteFile + "\r\n";
			int expectedRc = 150;
			this.sendCommand(msg);
			if (this.getLastCmdSuccess() == false || 
					(this.getLastCmdReplyCode() != expectedRc && this.getLastCmdReplyCode() != 125)) {
				if (log.isErrorEnabled()) {
					log.error(this.getCommandFailedString(msg, expectedRc));
				}
				unsetBusy();
				return false;
			}
			if (log.isDebugEnabled()) {
				log.trace("Starting data channel thread");
			}
			Thread t = new Thread(dc, "FTPDataConn-" + System.currentTimeMillis());
			t.start();
			// doPut adds only non-negative read counts, so the counter is at least 0 and -1 can
			// never match it at the first check.
			long bytesTransferred = - 1;
			long updatedBytesTransferred = -1;
			synchronized (dc) {
				// Same stall rule as get: no new bytes written during one ftpIdleXferTO wait marks
				// the connection bad and throws.
				while (dc.isDone() == false) {
					try {
						dc.wait(this.ftpIdleXferTO);
						updatedBytesTransferred = dc.getBytesTransferred();
						if (bytesTransferred == updatedBytesTransferred) {
							dc.done();
							dc.close();
							this.inGoodState = false;
							unsetBusy();
							throw new FileTransferException("No bytes transferred in "+ this.ftpIdleXferTO + "ms" );
						}else{
							bytesTransferred = updatedBytesTransferred;
						}
					} catch (InterruptedException ix) {
						dc.done();
						dc.close();
						this.inGoodState = false;
						unsetBusy();
						throw new FileTransferException("Interrupted waiting for PUT Data Channel completion");
					}
				}
			}
			synchronized (this.replyQueue) {
				this.checkReplyQueue();
				if (this.lastCmdReply == null) {
					try {
						if (log.isDebugEnabled()) {
							log.debug("Entering wait for PUT completion");
						}
						this.replyQueue.wait(this.ftpReplyTO);
						if (log.isDebugEnabled()) {
							log.debug("Exiting wait for PUT completion");
						}
					} catch (InterruptedException ix) {
						if (log.isDebugEnabled()) {
							log.debug("Interrupted waiting for PUT completion");
						}
					}
					this.checkReplyQueue();
				}
				if (this.lastCmdReply == null) {
					dc.done();
					dc.close();
					this.inGoodState = false;
					unsetBusy();
					throw new FileTransferException("Timeout waiting for PUT completion");
				}
			}
			dc.done();
			expectedRc = 226;
			if (this.getLastCmdSuccess() == false || 
					this.getLastCmdReplyCode() != expectedRc) {
				if (log.isErrorEnabled()) {
					log.error(this.getCommandFailedString(msg, expectedRc));
				}				
				unsetBusy();
				dc.close();
				return false;
			}
			dc.close();
			super.updateLastAccessTime();
			unsetBusy();
			return true;		
	}
	
	/**
	 * Socket.isConnected stays true after a socket is closed once it has connected.
	 * closeConnection nulls ctrlSocket, so this reports false after it.
	 */
	public boolean isConnected() {
		boolean isConnected = false;
		if (this.ctrlSocket != null) {
			isConnected = this.ctrlSocket.isConnected();
		}
		if (log.isDebugEnabled()) {
			log.debug("isConnected(): " + isConnected);
		}
		return isConnected;
	}

	/**
	 * Returns the PASV reply text for FTPPASVReply to parse, or null when the reply is
	 * unsuccessful. A missing reply throws from sendCommand instead.
	 */
	protected String sendPassiveCommand() throws FileTransferException {
		if (log.isTraceEnabled()) {
			log.trace("sendPassiveCommand() Called");
		}
		String msg = "PASV\r\n";
		this.sendCommand(msg);
		if (this.getLastCmdSuccess() == false) {
			StringBuffer msgBuf = new StringBuffer("Command failed, command: ");
			msgBuf.append(msg);
			msgBuf.append(", reply code: ").append(this.getLastCmdReplyCode());
			if (this.getLastCmdReplyString() != null) {
				msgBuf.append(", reply text: ").append(this.getLastCmdReplyString());
			}
			if (log.isErrorEnabled()) {
				log.error(msgBuf.toString());
			}
			return null;
		}
		return this.getLastCmdReplyString();
	}
	/**
	 * Runs on the reply-processing thread. It appends the reply and wakes every thread waiting on
	 * replyQueue, whether that is sendCommand or a transfer awaiting 226.
	 */
	public void ftpReply(FTPReply reply) {
		if (log.isTraceEnabled()) {
			log.trace("ftpReply() Called");
		}
		synchronized (this.replyQueue) {
			if (log.isDebugEnabled()) {
				StringBuffer buf = new StringBuffer("Received FTPReply from FTPReplyProc: ");
				buf.append(reply.toString());
				log.debug(buf.toString());
			}
			this.replyQueue.add(reply);
			this.replyQueue.notifyAll();
		}
	}
	/**
	 * With no reply these three accessors report false, 0 and "".
	 */
	public boolean getLastCmdSuccess() {
		return (this.lastCmdReply == null)? false:this.lastCmdReply.isSuccessful();
	}
	public int getLastCmdReplyCode() {
		return (this.lastCmdReply==null)? 0:this.lastCmdReply.getReplyCode();
	}
	public String getLastCmdReplyString() {
		return (this.lastCmdReply==null)? "":this.lastCmdReply.getReplyText();
	}
	/**
	 * Closes the control streams and socket, ignoring IOExceptions, and clears the thread and
	 * socket fields so that isConnected reports false.
	 */
	public void closeConnection() {
		if (log.isTraceEnabled()) {
			log.trace("Closing connection to server");
		}
		if (this.rp != null) {
			this.rp.done();
		}
		if (this.in_stream != null) {
			try {
				in_stream.close();
			} catch (IOException e) {}
		}
		if (this.out_stream != null) {
			try {
				out_stream.close();
			} catch (IOException e) {}
		}
		try {
			if (this.ctrlSocket != null) {
				this.ctrlSocket.close();
			}
		} catch (IOException iox) {
		}
		this.replyProcThread = null;
		this.ctrlSocket = null;
	}
	public synchronized void putAsync(String localFile, String remoteFile) {
		
		// busy is set before delegating; the delegate sets it again.
		setBusy();
		this.putAsync(localFile, remoteFile, 0);
	}
	/**
	 * Checks progressInterval against 0..100 inclusive, clearing busy and throwing on a bad value.
	 * It then starts a thread running AsynchronousFileTransfer and returns at once, leaving busy
	 * set.
	 */
	public synchronized void putAsync(String localFile, String remoteFile, int progressInterval) {
		setBusy();
		if (log.isDebugEnabled()) {
			log.debug("Local RMAFile: " + localFile + " Remote RMAFile: " + remoteFile + " progressInterval: " + progressInterval);
		}

		if (progressInterval < 0 || progressInterval > 100) {
			unsetBusy();
			throw new IllegalArgumentException("Illegal progress interval: " + progressInterval);
		}

		AsynchronousFileTransfer transfer = new AsynchronousFileTransfer(
						this, 1, localFile, 
						remoteFile, progressInterval, 0);
		Thread putAsyncThread = new Thread(transfer, "AsyncPut-" + System.currentTimeMillis());				
		putAsyncThread.start();
	}
	/**
	 * The percentage is blockReadCount*100/blockTotal, with the product computed in int. A
	 * notification is sent when the interval is positive, the percentage lies strictly between 0
	 * and 100 and reaches interval*counter, or when it equals exactly 100. The result is true when
	 * a notification was sent, so the caller then advances its counter. Example with interval 25
	 * and blockTotal 8: block 2 gives 25 and sends, block 3 gives 37.5 and does not, block 4 gives
	 * 50 and sends.
	 */
	protected boolean calculateFileTranferProgressAndSendNotification(int blockReadCount/*number of data buffers processed*/, 
			double blockTotal, int percentageInterval,
			int notificationCounter, String requestType)
	{
		double percentageTransferred = blockReadCount*100 / blockTotal;

		if (log.isTraceEnabled()) {
			StringBuffer traceBuf = new StringBuffer("calculateProgress: ");
			traceBuf.append("block read count = "+ blockReadCount);
			traceBuf.append(" blockTotal = "+ blockTotal);
			traceBuf.append(" percentage transferred = "+percentageTransferred);
			traceBuf.append(" notification counter = " +  notificationCounter);
			traceBuf.append(" percentage interval: " + percentageInterval);
			log.trace(traceBuf.toString());
		}
		//Calculate Percentage Transferred.
		boolean isNotificationSent = false;
		
		
		if( percentageInterval > 0 &&  percentageTransferred > 0  
				&& percentageTransferred < 100
				&&  percentageTransferred >=  percentageInterval * notificationCounter ) {
			FileTransferStatus notification =
				new ProgressFileTransferStatus(this.connectionID, requestType, getLastCmdReplyCode(),
						this.localFileName, this.remoteFileName, (int)percentageTransferred, percentageInterval);  //making it an integer, so that it is easier to handle at the other end.	
			this.notifyFileTransferListeners(notification);
			isNotificationSent = true;
			if (log.isDebugEnabled()) {
				log.debug("calculateProgress: Sent file transfer progress notification, percentage: " + percentageTransferred );				
			}
		}	
		else if(percentageTransferred == 100){
			
			FileTransferStatus notification =
				new ProgressFileTransferStatus(this.connectionID, requestType, getLastCmdReplyCode(),
						this.localFileName, this.remoteFileName, (int)percentageTransferred, percentageInterval);  //making it an integer, so that it is easier to handle at the other end.	
			this.notifyFileTransferListeners(notification);
			isNotificationSent = true;
			if (log.isDebugEnabled()) {
				log.debug("calculateProgress: Sent file transfer progress notification, percentage: " + percentageTransferred );				
			}
		}
		return isNotificationSent;
	}
	public void getAsync(String localFile, String remoteFile) {
		setBusy();
		// No progress notifications and no file size.
		getAsync(localFile, remoteFile, 0, 0);
	}
	
	/**
	 * Checks percentageInterval against 0..100 inclusive and fileSize for being non-negative,
	 * clearing busy and throwing on bad input. It then starts a thread running
	 * AsynchronousFileTransfer and returns at once with busy set.
	 */
	public void getAsync(String localFile, String remoteFile, int percentageInterval, long fileSize) {
	
		setBusy();
		if (log.isDebugEnabled()) {
			log.debug("Remote file: " + remoteFile + " Local file: " + localFile + " percentageInterval: " + percentageInterval + " fileSize: " + fileSize);
		}

		if (percentageInterval < 0 || percentageInterval > 100) {
			unsetBusy();
			throw new IllegalArgumentException("Illegal progress interval: " + percentageInterval);
		}
		if (fileSize < 0) {
			unsetBusy();
			throw new IllegalArgumentException("Illegal file size: " + fileSize);
		}
		
		AsynchronousFileTransfer transfer = new AsynchronousFileTransfer(
						this, 2, localFile, 
						remoteFile, percentageInterval, fileSize);
		Thread getAsyncThread = new Thread(transfer, "AsyncGet-" + System.currentTimeMillis());				
		getAsyncThread.start();
	}

	/**
	 * Rejected with false while busy. Any type other than ASCII or BINARY throws
	 * IllegalArgumentException after busy is cleared. ASCII sends TYPE A and BINARY sends TYPE I,
	 * the FTP image type. transferType is updated only when the reply succeeds, and that success
	 * is the result.
	 */
	public boolean setTransferType(int type) throws FileTransferException {
		if (log.isDebugEnabled()) {
			log.debug("setTransferType(): type: " + type);
		}
		if (isBusy()) {
			if (log.isDebugEnabled()) {
				log.debug("Connection busy");
			}
			return false;			
		}
		setBusy();
		if (type != ASCII && type != BINARY) {
			unsetBusy();
			throw new IllegalArgumentException("Illegal Transfer Type: " + type);
		}
			
		// if inGoodState boolean is false, it indicates that an unhandled
		// exeception resulting
		// from a previous command has left the connection in a state whereby
		// commands cannot be executed
		if (this.inGoodState == false) {
			FileTransferException exception = new FileTransferException("Connection in inconsistent state");
			exception.setErrorCode(FileTransferException.ERROR_BAD_STATE);
			unsetBusy();
			throw exception; 
		}

		String msg = null;
		switch (type) {
			case ASCII :
				msg = "TYPE A\r\n";
				break;
			case BINARY:
				msg = "TYPE I\r\n";
				break;
		}

		this.sendCommand(msg);
		if (this.getLastCmdSuccess()) {
			switch (type) {
				case ASCII :
					this.transferType = ASCII;
					break;
				case BINARY:
					this.transferType = BINARY;
					break;
			}
		}
		unsetBusy();
			
		return this.getLastCmdSuccess();
	}

	/**
	 * The last type the server accepted, or BINARY if none has been set.
	 */
	public int getTransferType() throws FileTransferException {
		if (log.isTraceEnabled()) {
			log.trace("getTransferType(): returning type: " + this.transferType);
		}
		return this.transferType;
	}

	public boolean startFile(String fileName) throws FileTransferException {
		updateLastAccessTime();  // Stub for now!!!
		return true;
	}

	public boolean appendFile(String fileName, byte[] data) throws FileTransferException {
		updateLastAccessTime();  // Stub for now!!!
		return true;
	}

	public int readFile(String fileName, byte[] buf, long offset, int len) throws FileTransferException {
		updateLastAccessTime();  // Stub for now!!!
		return 0;
	}

	public List getFileRoots() throws FileTransferException {
		return new ArrayList();
	}
	public boolean renameFile(String src, String dest) throws FileTransferException {
		return false;
	}

	/**
	 * FTPDataConn gets its data streams only through these two methods, so overriding them changes
	 * every listing and transfer.
	 */
	protected InputStream getDataChannelInputStream(Socket dataSocket) throws IOException, FileTransferException {
		if (log.isTraceEnabled()) {
			log.trace("getDataChannelInputStream() Called");
		}
		return dataSocket.getInputStream();
	}
	protected OutputStream getDataChannelOutputStream(Socket dataSocket) throws IOException, FileTransferException {
		if (log.isTraceEnabled()) {
			log.trace("getDataChannelOutputStream() Called");
		}
		return dataSocket.getOutputStream();
	}
	/**
	 * Accepts null and ignores an IOException on close.
	 */
	protected void closeDataChannelSocket(Socket dataSocket) {

		if (dataSocket != null) {
			if (log.isTraceEnabled()) {
				log.trace("closeDataChannelSocket() Called, port: " + dataSocket.getPort() + " local port: " + dataSocket.getLocalPort());
			}
			if (dataSocket != null) {
				try {
					dataSocket.close();
				} catch (IOException ioe) {}
			}

		}
	}

	/**
	 * One data-channel operation per instance. The constructor connects to the passive address,
	 * and run performs NLST, LIST, RETR or STOR by command code, then calls done. done sets isDone
	 * and notifies the caller waiting on this object. As an inner class it reads the outer host
	 * and timeouts and writes the outer directoryContents. get and put set the progress fields
	 * after construction and before the thread starts.
	 */
	private class FTPDataConn implements Runnable {
		private int port;
		private int command; 	// data channel request code
		private String localFile = null; 	// name of the file on the local file system
		private Socket dataSocket = null; 	// field to hold data socket
		private FTPReplyProc replyProc = null; 	// FTPReplyProc object
		private InetAddress serverDataAddr; 	// InetAddress object of the target server - for passive mode
		private int serverDataPort; 	// port number to connect to on target server - for passive mode
		private int percentageInterval = 0; 	// file transfer percentage completion interval
		private boolean isAsync = false; 	// file transfer is asynchronous - checked as part of the progress notification logic
		private boolean isDone = false; 	// Condition variable for the thread
		/**
		 * doPut's count of local-file reads; doGet keeps its own local counter instead.
		 */
		private int blockReadCount;					//number of data blocks read so far
		private long fileSize = 0;   			// file size in bytes
		/**
		 * ceil(fileSize/4096): for example, 10000 bytes gives 3.
		 */
		private double blockTotal = 0;			//The total number of blocks required to transfer the file.
		/**
		 * The next notification needs percentageInterval times this value; it starts at 1, so the
		 * first threshold is the interval itself.
		 */
		private int notificationCounter = 1;  	// Maintain a counter so that we can throttle the notifications
		/**
		 * Read by get and put during the idle check to detect a stalled transfer.
		 */
		private long totalBytesTransferred = 0;	// bytes moved over the data channel so far

		/**
		 * Constructor, creates the socket and sets up variables
		 */
		public FTPDataConn(int cmd, InetAddress serverAddr, int serverPort, FTPReplyProc replyProcessor) throws FileTransferException {

			super();
			command = cmd;
			this.serverDataAddr = serverAddr;
			this.serverDataPort = serverPort;
			this.replyProc = replyProcessor;
			if (log.isDebugEnabled()) {
				log.debug("We are going into passive mode on host: " + host + " on port " + this.serverDataPort);
			}

			try {
				// Connecting here means a refused or failed connection throws from the
				// constructor, inside dir, list, get or put, before the listing or transfer
				// command is sent.
				dataSocket = new Socket(serverDataAddr, serverDataPort);
				if (log.isDebugEnabled()) {
					log.debug("Connection open...to " + host	+ " on port " + this.serverDataPort);
				}
				// For command code 15, close blocks for up to 10 seconds while unsent data drains.
				// For other codes, close resets the connection at once.
				if (cmd == 15) {
					dataSocket.setSoLinger(true, 10);
				}
				else {
					dataSocket.setSoLinger(true, 0);  
				}
				// Reads on the data socket throw SocketTimeoutException after ftpDataReadTO ms.
				// doGet counts these timeouts.
				dataSocket.setSoTimeout(ftpDataReadTO);
			} catch (IOException iox) {
				throw new FileTransferException("IO Exception opening Socket connection to " + host + " with port " + serverDataPort, iox);
			}
		} // end method

		public synchronized boolean isDone() {
			return this.isDone;
		}
		/**
		 * Called by run when the work ends and by the waiting thread to stop early. The read loops
		 * check isDone between reads, and notifyAll wakes the waiter in get, put, dir or list.
		 */
		private synchronized void done() {
			this.isDone = true;
			notifyAll();
		}
		private void close() {

			if (this.dataSocket != null) {
				closeDataChannelSocket(this.dataSocket);
			}
		}
		private long getBytesTransferred() {
			return totalBytesTransferred;
		}
		/**
		 * This method is triggered by <code>thread.start()</code> after the thread is created It will branch based upon the parameter passed
		 * in the constructor i.e. the command
		 */
		public void run() {

			// The do methods catch their own exceptions, so done() after the switch is reached in
			// each case. An unknown command only logs and then signals done.
			switch (this.command) {

				case FTPConstants.NAME_LIST :
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for NLST");
					}
					this.doNameList();
					break;
				case FTPConstants.LIST :
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for LIST");
					}
					this.doList();
					break;
				case FTPConstants.RETRIEVE :
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for RETR");
					}
					this.doGet();
					break;
				case FTPConstants.STORE :
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for STOR");
					}
					this.doPut();
					break;
				default :
					if (log.isTraceEnabled()) {
						log.trace("Unknown request for data connection: " + command);
					}
			}
			this.done();
		}
		/**
		 * Reads the listing line by line into the outer directoryContents until the end of the
		 * stream or until done() is called. Errors go to tellListenersErrorDetected. The reader is
		 * closed in finally, which also closes the socket's input.
		 */
		private void doNameList() {
			BufferedReader br = null;
			try {
				InputStream inputStream =	getDataChannelInputStream(this.dataSocket);
				br = new BufferedReader(new InputStreamReader(inputStream));
				String item = null;
				// Reset so that a listing with no lines leaves null rather than the previous
				// listing.
				directoryContents = null;
				boolean keepReading = true;
				do {
					item = br.readLine();
					if (log.isTraceEnabled()) {
						log.trace("doNameList(): line item = " + item);
					}
					if (item == null) {
						keepReading = false;
					} else {
						if (directoryContents == null) {
							if (log.isTraceEnabled()) {
								log.trace("doNameList(): Creating directory contents");
							}
							directoryContents = new ArrayList();
						}
						directoryContents.add(item);
					}
				} while (keepReading && isDone == false);
			} catch (IOException iox) {
				String msg =
					"IO Exception reading from Socket on "
						+ host
						+ " with port "
						+ this.port;
				if (log.isErrorEnabled()) {
					log.error(msg, iox);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} catch (Throwable t) {
				String msg =
					"Uncaught Throwable performing NLST command: "
						+ t.getMessage();
				if (log.isErrorEnabled()) {
					log.error(msg, t);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException ioe) { // ok - absorb
					}
				}
			}
		}
		/**
		 * Same line reader as doNameList but for LIST output; an IOException is logged at warn
		 * level.
		 */
		private void doList() {
			BufferedReader br = null;
			try {

				InputStream inputStream =	getDataChannelInputStream(this.dataSocket);
				br = new BufferedReader(new InputStreamReader(inputStream));
				String item = null;
				directoryContents = null;
				boolean keepReading = true;
				do {
					item = br.readLine();
					if (log.isTraceEnabled()) {
						log.trace("doList(): line item = " + item);
					}
					if (item == null) {
						keepReading = false;
					} else {
						if (directoryContents == null) {
							if (log.isTraceEnabled()) {
								log.trace("doList(): Creating directory contents");
							}
							directoryContents = new ArrayList();
						}
						directoryContents.add(item);
					}
				} while (keepReading && isDone == false);
			} catch (IOException iox) {
				String msg =
					"IO Exception reading from Socket on "
						+ host
						+ " with port "
						+ this.port;
				if (log.isWarnEnabled()) {
					log.warn(msg, iox);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} catch (Throwable t) {
				String msg =
					"Uncaught Throwable performing LIST command: "
						+ t.getMessage();
				if (log.isErrorEnabled()) {
					log.error(msg, t);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException ioe) { // absorb - ok
					}
				}
			}
		}
		/**
		 * Copies the data socket into localFile in reads of up to 4096 bytes. A read timeout is
		 * retried until ftpDataMaxReadTOs timeouts have occurred in the whole transfer. Any other
		 * failure ends the loop and is reported through tellListenersErrorDetected.
		 */
		private void doGet() {
			byte[] buf = null;
			int bytesRead = 0;
			DataInputStream dis = null;
			DataOutputStream dos = null;
			
			try {
				InputStream inputStream = getDataChannelInputStream(this.dataSocket);
				dis = new DataInputStream(inputStream);
				boolean firstRead = true;
				// Example for 8192 bytes in two full reads: the count becomes 0, 1 and then 2 on
				// the end-of-stream read, giving 0, 50 and 100 percent.
				int fileWriteCount = -1; //block written count. the total number of 4K buffers written so far. Initialized to -1 because the counter is incremented first and then checked
				// A fileSize of 0 gives 0 here; the fileSize > 0 check below then keeps progress
				// off.
				this.blockTotal = Math.ceil(fileSize / 4096.0);
				int numTimeouts = 0;
				do{
					buf = new byte[4096];
					try{
						bytesRead = dis.read(buf);
						if (log.isTraceEnabled()) {
							log.trace("Read " + bytesRead);
						}
						if (bytesRead >= 0) {
							// The output file is opened only on the first read that returns data,
							// so a transfer without data leaves the file created by get as it is.
							if (firstRead) {
								RMAFile outFile = new RMAFile(this.localFile);
								dos = new DataOutputStream(outFile .createOutputStream(false));
								firstRead = false;
							}
						}
						if (bytesRead != -1) {
							dos.write(buf, 0, bytesRead);
							dos.flush();
						}
		
						// The -1 end-of-stream value is added as well; get's -2 starting value
						// keeps an empty download from looking stalled at the first check.
						totalBytesTransferred += bytesRead;				

						//Send Progess Update if isAsync is true. 
						//Applicable in the Asynchronous Put/Get API
						fileWriteCount++;
						
						// Reads shorter than 4096 bytes push the count past blockTotal; above 100
						// percent no notification is sent.
						if(this.isAsync && this.fileSize > 0 && this.percentageInterval > 0){
							if (calculateFileTranferProgressAndSendNotification(fileWriteCount, this.blockTotal, this.percentageInterval, this.notificationCounter, "GET"))
							{
								this.notificationCounter++;						
							}
						}
					}catch(SocketTimeoutException ste){
						// Timeouts are not reset by successful reads. When the limit is reached,
						// the error is reported and the loop ends. Otherwise bytesRead keeps its
						// previous value and the read is retried.
						numTimeouts++;									
						if (numTimeouts == ftpDataMaxReadTOs) {
							String msg =
									"Maximum number of read timeouts reached: " + ftpDataMaxReadTOs;
							this.replyProc.tellListenersErrorDetected(msg);
							bytesRead = -1;  // terminate loop
						}
						if (log.isInfoEnabled()) {
							log.info("Socket timeout occurred, retrying. # timeouts: " + numTimeouts);
						}
					}catch (IOException iox) {
						String msg =
							"IO Exception reading from socket on "
								+ host
								+ " with port "
								+ this.port;
						if (log.isWarnEnabled()) {
							log.warn(msg, iox);
						}
						this.replyProc.tellListenersErrorDetected(msg);
						bytesRead = -1;
						break; 
					} catch (Throwable t) {
						String msg =
							"Uncaught throwable during GET operation: "
								+ t.getMessage();
						if (log.isErrorEnabled()) {
							log.error(msg, t);
						}
						this.replyProc.tellListenersErrorDetected(msg);
						bytesRead = -1;
						break;
					}
				}while (bytesRead != -1 && isDone == false);

			} catch (IOException iox) {
				String msg =
					"IO Exception on connection to "
						+ host
						+ " with port "
						+ this.port;
				if (log.isWarnEnabled()) {
					log.warn(msg, iox);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} catch (FileTransferException fte) {
				String msg = "FileTransferException on connection to "
						+ host + " with port " + this.port;
				if (log.isErrorEnabled()) {
					log.error(msg, fte);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} finally {
				if (dos != null) {
					try {dos.close();} catch (IOException ioe) {}
				}
				if (dis != null) {
					// Waits 500 ms before closing the data input; an interrupt only cuts the wait
					// short.
					try {Thread.sleep(500);} // our sleep so I'm going to catch it...
					catch (InterruptedException e) {}
					try { dis.close();	} catch (IOException ioe) {}
				}
			}
			if (log.isTraceEnabled()) {
				log.trace("doGet(): Returning");
			}
		}
		/**
		 * Reads localFile in blocks of up to 4096 bytes and writes each one to the data socket,
		 * flushing as it goes. Closing the socket's output stream in finally closes the data
		 * connection, which tells the server in FTP stream mode that the file has ended. Failures
		 * are reported through tellListenersErrorDetected.
		 */
		private void doPut() {
			byte[] buf = null;
			int bytesRead = 0;
			DataInputStream dis = null;
			DataOutputStream dos = null;
			try {
				OutputStream outputStream = getDataChannelOutputStream(dataSocket);
				dos = new DataOutputStream(outputStream);
				RMAFile inputFile = new RMAFile(localFile);
				this.fileSize = inputFile.length();
				this.blockTotal = Math.ceil(this.fileSize / 4096.0);
				// An empty file would give 0; it is forced to 1 so the percentage never divides by
				// zero. For an empty file the first read returns -1, nothing is written and no
				// notification is sent.
				if (this.blockTotal == 0) {
					this.blockTotal = 1;
				}
				dis = new DataInputStream(inputFile.createInputStream());
				blockReadCount = 0; //block read count. Number of 4K buffers read for sending.
				int numTimeouts = 0;
				do {
					buf = new byte[4096];
					try { 
						bytesRead = dis.read(buf);
						// Also counted for the final -1 read, but that read skips the notification
						// branch. Example: 8192 bytes in full reads give counts 1 and 2, that is
						// 50 and 100 percent.
						blockReadCount++;
					}
					catch (IOException iox) {
						String msg = "IO Exception reading file " + localFile;  
						if (log.isWarnEnabled()) {
							log.warn(msg, iox);
						}
						this.replyProc.tellListenersErrorDetected(msg);
						break;
					}
					if (bytesRead != -1) {
						try {
							dos.write(buf, 0, bytesRead);
							if (log.isTraceEnabled()) {
								log.trace("Wrote " + bytesRead);
							}
							dos.flush();
							totalBytesTransferred += bytesRead;
		
							//Send Progess Update if isAsync is true. 
							//Applicable in the Asynchronous Put/Get API
		
							if(this.isAsync == true && this.percentageInterval > 0 ){
								
								if(calculateFileTranferProgressAndSendNotification(blockReadCount, this.blockTotal, this.percentageInterval, this.notificationCounter, "PUT")) 
								{
									this.notificationCounter++;
								}
							} 
				
						} catch (SocketTimeoutException ste) {
							// Counted against the same ftpDataMaxReadTOs limit as doGet's reads;
							// below the limit the loop moves on to the next block.
							numTimeouts++;									
							if (numTimeouts == ftpDataMaxReadTOs) {
								String msg =
										"Maximum number of read timeouts reached: " + ftpDataMaxReadTOs;
								this.replyProc.tellListenersErrorDetected(msg);
								bytesRead = -1;  // terminate loop
							}
							if (log.isInfoEnabled()) {
								log.info("Socket timeout occurred, retrying. # timeouts: " + numTimeouts);
							}
						} catch (IOException iox) {
							String msg =
								"IO Exception writing to Socket on "
									+ host
									+ " with port "
									+ this.port;
							if (log.isWarnEnabled()) {
								log.warn(msg, iox);
							}
							this.replyProc.tellListenersErrorDetected(msg);					
							break; 
						} catch (Throwable t) {
							String msg =
								"Uncaught throwable during PUT operation: "
									+ t.getMessage();
							if (log.isErrorEnabled()) {
								log.error(msg, t);
							}
							this.replyProc.tellListenersErrorDetected(msg);
							bytesRead = -1;
							break;
						}
					} else {
						if (log.isTraceEnabled()) {
							log.trace("doPut(): Read -1 bytes from local file: " + localFile);
						}
					}
				} while (bytesRead != -1 && isDone == false);
			} catch (IOException iox) {
				String msg =
					"IO Exception on connection to "
						+ host
						+ " with port "
						+ this.port;
				if (log.isWarnEnabled()) {
					log.warn(msg, iox);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} catch (FileTransferException fte) {
				String msg = "FileTransferException on connection to "
						+ host + " with port " + this.port;
				if (log.isErrorEnabled()) {
					log.error(msg, fte);
				}
				this.replyProc.tellListenersErrorDetected(msg);
			} finally {
				// The local file is closed first, and then the data stream, whose closing ends the
				// upload.
				if (dis != null) {
					try {dis.close();} catch (IOException ioe) {	}	
				}
				if (dos != null) {
					try {dos.close();} catch (IOException ioe) {}
				}
			}
			if (log.isTraceEnabled()) {
				log.trace("doPut(): Returning");
			}
		}

	} // end inner class

}
