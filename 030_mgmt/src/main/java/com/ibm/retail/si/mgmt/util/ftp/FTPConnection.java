/*
 * Implements an FTP client that sends commands over a control socket and moves file and listing
 * data over separate data sockets, or copies files on the local disk when in local-only mode. Each
 * command method writes one command line, then waits on this object's monitor until the reply
 * thread running FTPReplyProc calls ftpReply, which stores the outcome in the lastCmd fields and
 * sets replyReceived. Data transfers run the inner FTPDataConn on its own thread: either it
 * listens and the server is told where by PORT, or it connects to the address parsed from a PASV
 * reply by FTPPASVReply. The listing gathered by NLST is kept in directoryContents for
 * getDirContents. The connecting constructor must finish, and login usually precedes other
 * commands.
 */
package com.ibm.retail.si.mgmt.util.ftp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
*
* This class implements an FTP connection object
*/
public class FTPConnection implements FTPReplyListener {
	/**
	 * Local-only mode opens no socket: login, logout and binary just return true, and get and put
	 * copy between two local paths.
	 */
	public FTPConnection()  throws FTPException {
		LOCAL_ONLY=true;
	}
	/**
	 * Resolves the host, opens the control connection on port 21 and blocks until the server's
	 * greeting reply arrives or the reply wait runs out. The timeout argument is not read here;
	 * the fixed values below are used instead.
	 */
	public FTPConnection(String h, long timeout)  throws FTPException {
		LOCAL_ONLY=false;
		host = h;

		Socket s = null;
		InetAddress a = null;

		ftpPort = 21;

		// Read timeout in milliseconds for the control socket, also applied to passive data
		// sockets.
		ftpControlTO = 5000;

		// Each command waits up to 90 seconds for its reply; an active data connection waits up to
		// 15 seconds for the server to connect.
		ftpReplyTO = 90000;
		ftpDataConnAcceptTO = 15000;

		ftpReplyBufSize = 1024;
		ftpDataBufSize = 4096;

		try {
			a = InetAddress.getByName(host);
		}
		catch (UnknownHostException x) {
			// host invalid if here
			throw new FTPException("Unknown host name " + host);
		}
		catch (SecurityException y) {
			// host security is active if here
			throw new FTPException("Security Exception resolving host: " + host);
		}

		// in_stream is handed to the reply processor, which reads every reply; out_stream is used
		// only by this class to write commands.
		try {
			socket = new Socket(a, ftpPort);
			socket.setSoTimeout(ftpControlTO);
			in_stream = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			out_stream = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception opening socket connection to " + host + " with port " + ftpPort);
		}

    	// Registering this object as listener is what makes ftpReply run when a reply is parsed.
    	rp = new FTPReplyProc(in_stream, ftpReplyBufSize);
    	rp.addReplyListener(this);
    	replyProcThread = new Thread(rp);
    	// The reply thread is started while this monitor is held, so ftpReply cannot set the flag
    	// and notify until wait releases the lock, and the greeting cannot be missed.
    	synchronized (this) {
        	try {
            	replyReceived = false;
            // Start the thread so it can get the initial reply from the server
            	replyProcThread.start();
            	wait(ftpReplyTO);
        	}
        	catch (InterruptedException ix) {
            	throw new FTPException("Interrupted waiting for initial server connection response.");
        	}
    	}
    	// wait also returns when its time runs out, so the flag tells a received reply apart from
    	// a timeout.
    	if (!replyReceived) {
        	throw new FTPException("Timeout waiting for initial server connection response.");
    	}
	}

	/**
	 * Sends USER and, when the server asks for it, PASS, returning the success of the last reply;
	 * local-only mode returns true at once. Throws on a write error, an interrupt or a missing
	 * reply.
	 */
	public boolean login(String u, String p) throws FTPException {

		if (LOCAL_ONLY) { 
			return true;
		}
		
		userid = u;
		password = p;

		String msg;
		try {
			msg = new StringBuffer().append("USER ").append(userid).append("\r\n").toString();
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					// The lock is held from before the write until wait releases it, so a reply to
					// this command cannot be signalled before the wait starts; the flag is cleared
					// first so an earlier reply is not taken for this one.
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for USER command response.");
				}
			}
			if (!replyReceived) {
				throw new FTPException("Timeout waiting for USER command response.");
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		// If the server wants a password issue it if not return the result
		if ((lastCmdSuccess) && (lastCmdReplyCode == 3)) {
			// PASS is sent only when the USER reply succeeded with reply code 3; with any other
			// code the USER result is returned as is.
			try {
				msg = new StringBuffer().append("PASS ").append(password).append("\r\n").toString();
				synchronized (this) {
					try {
						if (log.isDebugEnabled()) {
							// The password is kept out of the log by writing a placeholder instead
							// of the real command.
							log.debug ("Sending command PASS  ?");
						}
						out_stream.writeBytes(msg);
						out_stream.flush();
						replyReceived = false;
						wait(ftpReplyTO);
					}
					catch (InterruptedException ix) {
						throw new FTPException("Interrupted waiting for PASS command response.");
					}
				}
			}
			catch (IOException iox) {
				throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
			}
			if (!replyReceived) {
				throw new FTPException("Timeout waiting for PASS command response.");
			}
		}
		// After PASS this is that reply's success; otherwise it is the USER reply's.
		return lastCmdSuccess;
	}

	/**
	 * Sends CWD with the given path and returns whether the server accepted it.
	 */
	public boolean changeDir(String d) throws FTPException {

		try {
			String msg = new StringBuffer().append("CWD ").append(d).append("\r\n").toString();
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for CWD command response.");
				}
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for CWD command response.");
		}
		return lastCmdSuccess;
	}

	/**
	 * Sends QUIT and closes the control streams without waiting for the reply.
	 */
	public boolean logout() throws FTPException {
		if (LOCAL_ONLY) { return true; }
		
		try {
			String msg = "QUIT\r\n";
			synchronized(this) {
				if (log.isDebugEnabled()) {
					log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
				}
				out_stream.writeBytes(msg);
				out_stream.flush();
				replyReceived = false;
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		finally {
			// Runs whether or not the write succeeded, so the control streams end up closed on
			// both paths.
			closeStreams();
		}
		// The flag was cleared just before the streams closed, so this only passes if ftpReply ran
		// after that.
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server QUIT command response");
		}
		return lastCmdSuccess;
	}

	/**
	 * Closes the control reader and writer and ignores close errors; the socket and the reply
	 * thread are dealt with in closeConnSocket.
	 */
	private void closeStreams() {
		if (in_stream != null) {
			try {
				in_stream.close();
			}
			catch (IOException iox) {
			}
		}
		if (out_stream != null) {
			try {
				out_stream.close();
			}
			catch (IOException iox) {
			}
		}
	}

	/**
	 * Sends DELE for the named remote file and returns whether the server accepted it.
	 */
	public boolean delete(String f) throws FTPException {
		try {
			String msg = new StringBuffer().append("DELE ").append(f).append("\r\n").toString();
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for DELE command response.");
				}
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server DELE command response");
		}
		return lastCmdSuccess;
	}

	/**
	 * Sends RMD for the named remote directory and returns the server's success flag.
	 */
	public boolean rmdir(String d) throws FTPException {
		try {
			String msg = new StringBuffer().append("RMD ").append(d).append("\r\n").toString();
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for RMD command response.");
				}
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server RMD command response");
		}
		return lastCmdSuccess;
	}

	/**
	 * Sends MKD for the named remote directory and returns the server's success flag.
	 */
	public boolean mkdir(String d) throws FTPException {
		try {
			String msg = new StringBuffer().append("MKD ").append(d).append("\r\n").toString();
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for MKD command response.");
				}
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server MKD command response");
		}
		return lastCmdSuccess;
	}

	public boolean binary() throws FTPException {
		if (LOCAL_ONLY) { return true; }
		
		try {
			String msg = "TYPE I\r\n";
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for TYPE I command response.");
				}
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server TYPE I command response");
		}
		return lastCmdSuccess;
	}

	/**
	 * Lists the current remote directory by sending NLST with an empty argument.
	 */
	public boolean dir() throws FTPException {
		return dir("");
	}

	/**
	 * Opens a data connection, sends NLST and waits for the data thread to read every line into
	 * directoryContents. Returns the last reply's success; the listing is read with
	 * getDirContents.
	 */
	public boolean dir(String f) throws FTPException {
		int port = 0;
		FTPDataConn dc = null;
		Thread t = null;
		// Active mode: the data thread starts listening and blocks in accept before PORT tells the
		// server where to connect.
		if (!passiveMode) {
			dc = new FTPDataConn(FTPDataConn.NLST, FTPDataConn.INPUT_DATA, ftpDataConnAcceptTO, rp);
			port = dc.getListeningPort();
			t = new Thread(dc);
			t.start();
		// Issue the port command to the server
			sendPortCommand(port);
		}else {
			// Passive mode: the server's PASV reply gives the port, and the FTPDataConn
			// constructor connects to it before NLST is sent.
			String dest = sendPassiveCommand();
			
			FTPPASVReply pr = new FTPPASVReply(dest);
			InetAddress a = pr.getHostFromPASVReply();
			int p = pr.getPortFromPASVReply();
			dc = new FTPDataConn(FTPDataConn.NLST, FTPDataConn.INPUT_DATA,a, p, rp);
			t = new Thread(dc);
			t.start();
		}
		// If the port command was successful
		if (lastCmdSuccess) {
		// Issue the NLST command to the server
			try {
				// A null argument sends "NLST " with nothing after it, the same as dir().
				String msg = new StringBuffer().append("NLST ").append((f == null) ? "" : f).append("\r\n").toString();
				synchronized (this) {
					try {
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
						}
						out_stream.writeBytes(msg);
						out_stream.flush();
						replyReceived = false;
						wait(ftpReplyTO);
					}
					catch (InterruptedException ix) {
						throw new FTPException("Interrupted waiting for NLST command response.");
					}
				}
			}
			catch (IOException iox) {
				throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
			}
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server NLST command response");
		}
		// Joining makes sure the data thread has read the whole listing before the caller reads
		// getDirContents.
		if (lastCmdSuccess) {
			try {
				t.join();
			}
			catch (InterruptedException ix) {
				throw new FTPException("Interrupted waiting for NLST data transfer.");
			}
		}
		return lastCmdSuccess;
	}

	/**
	 * Retrieves remoteFile into localFile over a data connection, or copies the file directly in
	 * local-only mode. Returns the RETR reply's success once it arrives, without joining the data
	 * thread that writes the file.
	 */
	public boolean get(String remoteFile, String localFile) throws FTPException {
		int port = 0;
		FTPDataConn dc = null;
		Thread t = null;
		
		// In local-only mode remoteFile is read as a local path and copied in 4096-byte chunks.
		if (LOCAL_ONLY) {
			try {
				DataInputStream dis = new DataInputStream(new FileInputStream(new File(remoteFile)));
				DataOutputStream outStream = null;
				int bytesRead = 0;
				boolean FirstRead = true;
				try {
				
				while (true) {
					byte buf[] = new byte[4096];
					try {
							bytesRead = dis.read(buf);
							// The target is created only after the first non-empty read, so an
							// empty source makes no target file; outStream is still null then, and
							// the loop ends at the -1 check before any write.
							if (bytesRead > 0 && FirstRead) {
									outStream = new DataOutputStream(new FileOutputStream(new File(localFile)));
									FirstRead = false; 
								} 
							if (log.isTraceEnabled()) {
								log.trace(new StringBuffer().append("Read ").append(bytesRead).toString());
							}
							if (bytesRead == -1)
								{break;}
							outStream.write(buf, 0, bytesRead);
					}catch (IOException iox) {
							bytesRead = -1;
							throw new FTPException("Error when reading remote file: " + remoteFile + " to local file: " + localFile, iox);
						}
				}
				} finally {
					dis.close();
					if (outStream != null) {
						outStream.close();
					}
				}
			}catch (IOException iox) {
				throw new FTPException("Error when reading remote file: " + remoteFile + " to local file: " + localFile, iox);
			}
			return true;
		}
		
			
		// The data thread writes what it receives into localFile.
		if (!this.passiveMode) {
			// Create a data connection ready to store the file received from the server
			
			dc = new FTPDataConn(FTPDataConn.RETR, FTPDataConn.INPUT_DATA, ftpDataConnAcceptTO, localFile, rp);
			port = dc.getListeningPort();
			t = new Thread(dc);
			t.start();
			// Issue the port command to the server
			sendPortCommand(port);
		}else { 
			String dest = sendPassiveCommand();
			
			FTPPASVReply pr = new FTPPASVReply(dest);
			InetAddress a = pr.getHostFromPASVReply();
			int p = pr.getPortFromPASVReply();
			dc = new FTPDataConn(FTPDataConn.RETR, FTPDataConn.INPUT_DATA,a, p, localFile, rp);
			t = new Thread(dc);
			t.start();
		}
		// If the port command was successful
		if (lastCmdSuccess) {
		// Issue the RETR command to the server
			try {
				String msg = new StringBuffer().append("RETR ").append(remoteFile).append("\r\n").toString();
				
				synchronized (this) {
					try {
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
						}
						// Here the flag is cleared before the write; either order works because
						// the lock is held until wait.
						replyReceived = false;
						out_stream.writeBytes(msg);
						out_stream.flush();
						wait(ftpReplyTO);
					}
					catch (InterruptedException ix) {
						throw new FTPException("Interrupted waiting for PORT command response.");
					}
				}
			}
			catch (IOException iox) {
				throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
			}
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server RETR command response");
		}
		return lastCmdSuccess;
	}

	/**
	 * Stores localFile as remoteFile over a data connection, or copies it directly in local-only
	 * mode, and returns the STOR reply's success.
	 */
	public boolean put(String localFile, String remoteFile) throws FTPException {
		int port = 0;
		FTPDataConn dc = null;
		Thread t = null;
		ByteArrayInputStream byteStream = null;

		
		if (LOCAL_ONLY) {
			try {
				// The target is opened before any read, so an empty source still produces an empty
				// target file.
				DataOutputStream outStream = new DataOutputStream(new FileOutputStream(new File(remoteFile)));
				DataInputStream dis = new DataInputStream(new FileInputStream(new File(localFile)));
				int bytesRead = 0;
				try {
				
				while (true) {
					byte buf[] = new byte[4096];
					try {
						try {
							bytesRead = dis.read(buf);
						}catch (IOException iox) {
							throw new FTPException("IO Exception reading local file: " + localFile, iox);
						}	
						if (bytesRead == -1)
							{break;}
						outStream.write(buf, 0, bytesRead);
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer().append("Wrote ").append(bytesRead).toString());
						}
						// Each chunk is flushed as soon as it is written.
						outStream.flush();
					}catch (IOException iox) {
						throw new FTPException("IO Exception writing to remote file: " + remoteFile, iox);
					}
					
				}
				} finally {
					dis.close();
					outStream.close();
				}
			}catch (IOException iox) {
				throw new FTPException("Error trying to put local file: " + localFile + " to remote file: " + remoteFile, iox);
			}
			return true;
		}
		
		
		// The data thread reads localFile and writes it to the data socket.
		if (!passiveMode) {
			// Create a data connection ready to send the file to the server

			dc = new FTPDataConn(FTPDataConn.STOR, FTPDataConn.OUTPUT_DATA, ftpDataConnAcceptTO, localFile, rp);
			port = dc.getListeningPort();
			t = new Thread(dc);
			t.start();
		// Issue the port command to the server
			sendPortCommand(port);
		}else {
			String dest = sendPassiveCommand();
			
			FTPPASVReply pr = new FTPPASVReply(dest);
			InetAddress a = pr.getHostFromPASVReply();
			int p = pr.getPortFromPASVReply();
			dc = new FTPDataConn(FTPDataConn.STOR, FTPDataConn.OUTPUT_DATA,a, p, localFile, rp);
			t = new Thread(dc);
			t.start();
		}
		
		
		// If the port command was successful
		if (lastCmdSuccess) {
		// Issue the STOR command to the server
			try {
				String msg = new StringBuffer().append("STOR ").append(remoteFile).append("\r\n").toString();
				synchronized (this) {
					try {
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
						}
						out_stream.writeBytes(msg);
						out_stream.flush();
						replyReceived = false;
						wait(ftpReplyTO);
					}
					catch (InterruptedException ix) {
						throw new FTPException("Interrupted waiting for PORT command response.");
					}
				}
			}
			catch (IOException iox) {
				throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
			}
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server STOR command response");
		}
		return lastCmdSuccess;
	}

	/**
	 * Opens a data connection and sends STOR, then hands the open data socket to the caller to
	 * write the file content. The caller finishes with userPutEnd.
	 */
	public Socket userPutStart(String remoteFile) throws FTPException {
		int port = 0;
		FTPDataConn dc = null;
		Thread t = null;

		if (!passiveMode) {
	// Create a data connection the caller can write the file to
			dc = new FTPDataConn(FTPDataConn.USTR, FTPDataConn.OUTPUT_DATA, ftpDataConnAcceptTO, rp);
			port = dc.getListeningPort();
			t = new Thread(dc);
			t.start();
	// Issue the port command to the server
			sendPortCommand(port);
	}else {
			String dest = sendPassiveCommand();
			FTPPASVReply pr = new FTPPASVReply(dest);
			InetAddress a = pr.getHostFromPASVReply();
			int p = pr.getPortFromPASVReply();
			dc = new FTPDataConn(FTPDataConn.USTR, FTPDataConn.OUTPUT_DATA,a, p, rp);
			t = new Thread(dc);
			t.start();
		}
		
		// If the port command was successful
		if (lastCmdSuccess) {
		// Issue the STOR command to the server
			try {
				String msg = new StringBuffer().append("STOR ").append(remoteFile).append("\r\n").toString();
				synchronized (this) {
					try {
						if (log.isDebugEnabled()) {
							log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
						}
						out_stream.writeBytes(msg);
						out_stream.flush();
						replyReceived = false;
						wait(ftpReplyTO);
					}
					catch (InterruptedException ix) {
						throw new FTPException("Interrupted waiting for PORT command response.");
					}
				}
			}
			catch (IOException iox) {
				throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
			}
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server STOR command response");
		}
		// For this command the data thread moves no data: in active mode it returns after accept,
		// so after the join the data socket is set.
		try {
			t.join();
		}
		catch (InterruptedException ix) {
			throw new FTPException("Interrupted waiting for data connection.");
		}
	// Return the socket to the caller
		return dc.getDataSocket();
	}

	/**
	 * Closes the caller's data socket, which ends the upload, then waits on the control connection
	 * for the server's reply to the transfer.
	 */
	public boolean userPutEnd(Socket s) throws FTPException {
		synchronized (this) {
			// Wait for a reply from the server on the control connection
			try {
				if (log.isTraceEnabled()) {
					log.trace("Closing user data connection socket");
				}
	// Capture the local port before closing the socket
				int p = s.getLocalPort();
				try {
					s.close();
				}
				catch (IOException iox) {
				}
				// The lock has been held since before the close, so the transfer reply cannot be
				// signalled before this wait starts.
				replyReceived = false;
				wait(ftpReplyTO);
			}
			catch (InterruptedException ix) {
				throw new FTPException("Interrupted waiting for PORT command response.");
			}
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server command response to put.");
		}
		return lastCmdSuccess;
	}

	/**
	 * Returns the listing from the most recent NLST, one entry per line; null until a listing has
	 * been read.
	 */
	public Vector getDirContents() {
		return directoryContents;
	}

	/**
	 * Sends PASV and returns the reply text, which FTPPASVReply parses for the data port.
	 */
	private String sendPassiveCommand() { 
		try {
			String msg = "PASV\r\n";
		
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for PASV command response.");
				}
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server PORT command response");
		}
		return this.getLastCmdReplyString();
			
	}
	 
	/**
	 * Sends PORT with this host's address and the given port; the result is left in lastCmdSuccess
	 * for the caller to check.
	 */
	private void sendPortCommand(int port) {
		try {
			String msg = new StringBuffer().append("PORT ").append(buildPortCmdAddress(port)).append("\r\n").toString();
			synchronized (this) {
				try {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuffer().append("Sending command ").append(msg).toString());
					}
					out_stream.writeBytes(msg);
					out_stream.flush();
					replyReceived = false;
					wait(ftpReplyTO);
				}
				catch (InterruptedException ix) {
					throw new FTPException("Interrupted waiting for PORT command response.");
				}
			}
		}
		catch (IOException iox) {
			throw new FTPException("IO Exception writing to socket on " + host + " with port " + ftpPort, iox);
		}
		if (!replyReceived) {
			throw new FTPException("Timeout waiting for server PORT command response");
		}
	}


	/**
	 * Formats the PORT argument as the local address with commas, then the port's high and low
	 * bytes. For port 50021: 50021/256 = 195 and 50021%256 = 101, so address a.b.c.d gives
	 * "a,b,c,d,195,101".
	 */
	private String buildPortCmdAddress(int port) {
		int h1 = port / 256;
		int h2 = port % 256;
		String h = null;
		InetAddress a = null;
		try {
			a = InetAddress.getLocalHost();
		}
		catch (UnknownHostException uhx) {
		}
		h = a.getHostAddress();

	// Replace the dots . with commas ,
		StringBuffer sb = new StringBuffer();
		sb.append(h.replace('.', ',')).append(",").append(new String(String.valueOf(h1))).append(",").append(new String(String.valueOf(h2)));
		return new String(sb);
	}

	/**
	 * Runs on the reply thread for each parsed reply. The fields are written before the
	 * synchronized block, and the waiting command thread reads them only after it gets the monitor
	 * back, so it sees these values.
	 */
	public void ftpReply(boolean success, int code, String text) {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer().append("REPLY CALLED  Success: ").append(success).append(" Reply code: ").append(code).toString());
		}
		lastCmdSuccess = success;
		lastCmdReplyCode = code;
		lastCmdReplyString = text;
		synchronized (this) {
			replyReceived = true;
			notifyAll();
		}
	}

	public boolean getLastCmdSuccess() {
		return lastCmdSuccess;
	}

	public int getLastCmdReplyCode() {
		return lastCmdReplyCode;
	}

	public String getLastCmdReplyString() {
		return lastCmdReplyString;
	}

	public Socket getConnSocket() {
		return socket;
	}

	/**
	 * Closes the control socket, stops the reply processor and drops the thread reference.
	 */
	public void closeConnSocket() {
		if (log.isTraceEnabled()) {
			log.trace("Closing connection to server");
		}
		try {
			socket.close();
		}
		catch (IOException iox) {
		}
		rp.done();
		replyProcThread = null;
	}

	/**
	 * Pulls the data port from a PASV reply such as "(a,b,c,d,19,137)"; the address used is the
	 * control socket's peer.
	 */
	private class FTPPASVReply {
		/**
		 * The reply needs an opening parenthesis followed by six comma-separated fields and a
		 * closing parenthesis; with fewer commas a substring call gets a -1 index and throws.
		 */
		FTPPASVReply(String replyString) {
			if (replyString != null) {
				
				StringBuffer s = new StringBuffer();
				
				int beg = replyString.indexOf("(")+1;

				int end = 0;
				end = replyString.indexOf(",");
	// Compose the host from the first 4 pieces separated by commas
				for (int i = 0; i < 3; i++) {
					s.append(replyString.substring(beg, end).trim());
					s.append(".");
					beg = end+1;
					end = replyString.indexOf(",",beg);
				}
				s.append(replyString.substring(beg, end).trim());

	// Get the hi order and low order port numbers
				beg = end+1;
				end = replyString.indexOf(",", beg);
				// The fifth and sixth fields are the high and low bytes of the port.
				String upper = replyString.substring(beg, end).trim();
				beg = end + 1;
				end = replyString.indexOf(")", beg);
				String lower = replyString.substring(beg, end).trim();

	// Compute the port number
				int u = 0;
				int l = 0;
				// A field that is not a number leaves its byte at 0.
				try {
					u = Integer.parseInt(upper);
					l = Integer.parseInt(lower);
				}
				catch (NumberFormatException nfx) {
				}
				// For example upper 19 and lower 137 give 19*256+137 = 5001.
				port = (u * 256) + l;

				// The data connection goes to the same server as the control connection
				address = socket.getInetAddress();
			}
			else {
				// A null reply gives no address and port 0.
				address = null;
				port = 0;
			}
		}

		InetAddress getHostFromPASVReply() {
			return address;
		}

		int getPortFromPASVReply() {
			return port;
		}

		private InetAddress address;
		private int port;
	}

	/**
	 * Carries out one data transfer on its own thread, for listing, retrieving, storing or a
	 * caller-driven upload. In active mode it owns a listening server socket; in passive mode it
	 * connects to the server in its constructor.
	 */
	private class FTPDataConn implements Runnable {

		/**
		 * Active-mode constructor: opens a listening socket on a port picked by the system. An
		 * accept timeout of 0 instead switches the connection to passive mode, creates no socket
		 * and leaves the port at 0.
		 */
		public FTPDataConn(int cmd, boolean direction, int to, FTPReplyProc r) {
			command = cmd;
			inputData = direction;
			connAcceptTO = to;
			replyProc = r;
			if (connAcceptTO == 0) {
				if (log.isDebugEnabled()) {
					log.debug("Goto passive mode");
				}
				passiveMode = true;
			}else {
				try {
					// Create a serversocket to use for the data connection. The '0' causes
					// a system generated port number to be assigned.
					ss = new ServerSocket(0);
					// Get the port number
					port = ss.getLocalPort();
				}
				catch (IOException iox) {
				throw new FTPException("IO exception creating server socket.", iox);
				}
				// Set the timeout for the server socket
				try {
					// Limits how long run waits in accept for the server to connect.
					ss.setSoTimeout(connAcceptTO);
				}
				catch (SocketException sx) {
					throw new FTPException("Socket exception setting socket timeout.", sx);
				}
			}
			
		}

		/**
		 * The same as above, with the local file that the transfer reads or writes.
		 */
		public FTPDataConn(int cmd, boolean direction, int to, String lf, FTPReplyProc r) {
			this(cmd, direction, to, r);
			localFile = lf;
		}
		
		// Passive mode: connect to the data address given by the server
		public FTPDataConn(int cmd, boolean direction, InetAddress a, int p, FTPReplyProc r) {
			// Passive-mode constructor: an accept timeout of 0 makes run skip accept.
			command = cmd;
			inputData = direction;
			connAcceptTO = 0;
			serverDataAddr = a;
			serverDataPort = p;
			replyProc = r;
			
			if (log.isDebugEnabled()) {
				log.debug("We are going into passive mode on host: " + host + " on port " + serverDataPort);
			}
			try {
				// The connection is made here, during construction, so it exists before the
				// transfer command is sent.
				dataSocket = new Socket(serverDataAddr, serverDataPort);
				if (log.isDebugEnabled()) {
					log.debug("Connection open...to " + host + " on port " + serverDataPort);
				}
				dataSocket.setSoTimeout(ftpControlTO);					
			} catch (IOException iox) {
				throw new FTPException("IO Exception opening socket connection to " + host + " with port " + serverDataPort, iox);
			}		
		}
		
		// Passive mode
		public FTPDataConn(int cmd, boolean direction, InetAddress a, int p, String lf, FTPReplyProc r) {
			this(cmd, direction, a, p, r);
			localFile = lf;
		}
		
		/**
		 * In active mode it first accepts the server's connection, then carries out the transfer
		 * for the command. Failures are reported through the reply processor rather than thrown.
		 */
		public void run() {
			DataInputStream dis = null;
			DataOutputStream dos = null;
			
			// Only active mode needs accept; a passive data connection already has its socket.
			if (connAcceptTO != 0) {
				try {
					if (log.isTraceEnabled()) {
						log.trace("Accept data connection from server.");
					}
					dataSocket = ss.accept();
				}
				catch (IOException iox) {
					// A failed or timed-out accept is reported, and command is set to 99, which
					// matches no case, so no transfer is attempted.
					replyProc.tellListenersErrorDetected("IO Exception writing to socket on " + host + " with port " + port);
					command = 99;
				}
				// After a failed accept no socket exists, and the outer connection is switched to
				// passive mode.
				if (dataSocket == null) {
					passiveMode = true;
				}else {
					if (log.isTraceEnabled()) {
						log.trace("Socket data connection accepted..");
					}
				}
			}
			
			int bytesRead = 0;
			byte buf[] = null;
			switch (command) {
				case NLST:		// NLST was issued so read the directory contents from the server
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for NLST");
					}
					try {
						br = new BufferedReader(new InputStreamReader(dataSocket.getInputStream()));
						// Each listing replaces the previous vector; lines are added until
						// readLine returns null when the server closes the data connection.
						directoryContents = new Vector();
						boolean keepReading = true;
						int count = 0;
						while (keepReading) {
							String item = br.readLine();
							if (item == null) {
								keepReading = false;
							}
							else {
								directoryContents.addElement(item);
							}
						}
					}
					catch (IOException iox) {
						String msg = "IO Exception reading from socket on " + host + " with port " + port;
						if (log.isErrorEnabled()) {
							log.error(msg, iox);
						}
						replyProc.tellListenersErrorDetected(msg);
					}
					break;
				case RETR:		// RETR was issued so write the data to a file on client
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for RETR");
					}
					try {
						dis = new DataInputStream(dataSocket.getInputStream());
						boolean FirstRead = true;
						while (true) {
							// A fresh 4096-byte buffer is used for each read.
							buf = new byte[DATA_BUF_SIZE];
							try {

								bytesRead = dis.read(buf);
								if (log.isTraceEnabled()) {
									log.trace(new StringBuffer().append("Read ").append(bytesRead).toString());
								}
								// Only create the local file once data has arrived
								if (bytesRead > 0 && FirstRead) {
									dos = new DataOutputStream(new FileOutputStream(new File(localFile)));
									FirstRead = false;
								}
								if (bytesRead == -1)
									{break;}
								dos.write(buf, 0, bytesRead);
								dos.flush();
	                		}
							catch (IOException iox) {
								String msg = "IO Exception reading from socket on " + host + " with port " + port;
								if (log.isErrorEnabled()) {
									log.error(msg, iox);
								}
								replyProc.tellListenersErrorDetected(msg);
								// A read error ends the loop after being reported; what was
								// already received stays in the local file.
								bytesRead = -1;
								break;
							}
						}
						if (dos != null) {
							dos.close();
						}
					}
					catch (IOException iox) {
						String msg = "IO Exception on connection to " + host + " with port " + port;
						if (log.isErrorEnabled()) {
							log.error(msg, iox);
						}
						replyProc.tellListenersErrorDetected(msg);
				}
					finally {
						if (dos != null) {
							try {
								dos.close();
							}
							catch (IOException iox) {
							}
						}
						if (dataSocket != null) {
							try {
								dataSocket.close();
							}
							catch (IOException iox) {
							}
						}
					}
				break;
				case STOR:		// STOR was issued so get the file to deliver to the server
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for STOR");
					}
					try {
						// Copies localFile to the data socket in 4096-byte chunks, flushing after
						// each chunk.
						dos = new DataOutputStream(dataSocket.getOutputStream());

						dis = new DataInputStream(new FileInputStream(new File(localFile)));

						bytesRead = 0;
						// Counts every read call, including the final one that returns -1.
						fileReadCount = 0;
						while (true) {
							buf = new byte[DATA_BUF_SIZE];
							try {
								try {
									bytesRead = dis.read(buf);
									fileReadCount++;
								}catch (IOException iox) {
									String msg = "IO Exception reading file " + localFile;
									if (log.isErrorEnabled()) {
										log.error(msg, iox);
									}
									replyProc.tellListenersErrorDetected(msg);
									break;
								}	
								if (bytesRead == -1)
									{break;}
								dos.write(buf, 0, bytesRead);
								if (log.isTraceEnabled()) {
									log.trace(new StringBuffer().append("Wrote ").append(bytesRead).toString());
								}
								dos.flush();
							} catch (IOException iox) {
								String msg = "IO Exception writing to socket on " + host + " with port " + port;
								if (log.isErrorEnabled()) {
									log.error(msg, iox);
								}
								replyProc.tellListenersErrorDetected(msg);
								break;
							}
						}
						// Closing the data socket is what tells the server the file is complete.
						dataSocket.close();
					}
					catch (IOException iox) {
						String msg = "IO Exception on connection to " + host + " with port " + port;
						if (log.isErrorEnabled()) {
							log.error(msg, iox);
						}
						replyProc.tellListenersErrorDetected(msg);
					}
					finally {
						if (dis != null) {
							try {
								dis.close();
							}
							catch (IOException iox) {
							}
						}
						if (dataSocket != null) {
							try {
								dataSocket.close();
							}
							catch (IOException iox) {
							}
						}
					}
					break;
				case USTR:		// userPutStart was issued so let the user put a file on the server
					if (log.isTraceEnabled()) {
						log.trace("Switching to command processor for USTR");
					}
					if (log.isTraceEnabled()) {
						log.trace("Data connection so user can put a file.");
					}
					// No data is moved; the socket stays open for the caller. The flag on the
					// outer object is set, but notifyAll wakes only threads waiting on this data
					// connection object.
					synchronized (this) {
						replyReceived = true;
						notifyAll();
					}
					break;
				default:
					if (log.isTraceEnabled()) {
						log.trace("Unknown request for data connection!!!");
					}
			}
		}

		/**
		 * The system-picked listening port in active mode; 0 in passive mode.
		 */
		public int getListeningPort() {
			return port;
		}

		public Socket getDataSocket() {
			return dataSocket;
		}

	// Commands
		static final int NLST = 28;
		/**
		 * Internal tags for the transfer kind, compared only in run's switch.
		 */
		static final int STOR = 15;
		static final int RETR = 14;
		static final int USTR = 115;

	// Directions
		static final boolean		INPUT_DATA				= true;
		/**
		 * Direction values stored in inputData.
		 */
		static final boolean		OUTPUT_DATA				=  false;

		/**
		 * Listening port in active mode, also used in error messages.
		 */
		private int port;

		private ServerSocket ss = null;

		/**
		 * Zero means passive mode, where run skips accept; otherwise it is the accept timeout in
		 * milliseconds.
		 */
		private int connAcceptTO;
		private int command;			// NLST, STOR, RETR, USTR
		private boolean inputData;

		private String localFile = null;

		/**
		 * Accepted or connected data socket; it stays null after a failed accept.
		 */
		private Socket dataSocket = null;

		private FTPReplyProc replyProc = null;
		private InetAddress serverDataAddr;
		private int serverDataPort;
		
		private BufferedReader br = null;
		private int fileReadCount;
	} // end inner class

// Members
	private String				host;
	/**
	 * Credentials kept from the last login call.
	 */
	private String				userid;
	private String				password;
	private Socket				socket							= null;
	/**
	 * The last reply's outcome, written by ftpReply and read by the command methods after their
	 * wait.
	 */
	private boolean			lastCmdSuccess				= false;
	private int					lastCmdReplyCode			= 0;
	private String				lastCmdReplyString			= null;
	private FTPReplyProc		rp								= null;
	private Thread				replyProcThread				= null;
	private BufferedReader	in_stream					= null;
	private DataOutputStream 	out_stream			= null;
	private Vector				directoryContents			= null;
	/**
	 * Cleared before each command wait and set by ftpReply, so a false value after wait means no
	 * reply arrived in time.
	 */
	private boolean			replyReceived				= false;
	
	private Properties		ftpProps						= null;
	private int					ftpPort;
	private int					ftpControlTO;
	private int					ftpReplyTO;
	private int					ftpDataConnAcceptTO;
	private int					ftpReplyBufSize;
	private int					ftpDataBufSize;
	
	/**
	 * True only after the no-argument constructor; it turns login, logout and binary into no-ops,
	 * and get and put into local file copies.
	 */
	public boolean LOCAL_ONLY = false;
	
	private static final int DATA_BUF_SIZE = 4096;

	private static Log log = LogFactory.getLog(FTPConnection.class);

	/**
	 * Selects PASV (true) or PORT (false) data connections; it starts true and is also set true by
	 * FTPDataConn when it has no listening socket or no accepted socket.
	 */
	private boolean passiveMode				= true;
}
