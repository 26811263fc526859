/*
 * Runs FTP over explicit TLS on top of FTPConnection. connect reads the host, port (default 21),
 * user and password from Properties, opens the plain control connection and calls login. On a 234
 * reply to AUTH TLS, login stops the plain reply reader, wraps the open control socket in an
 * SSLSocket and starts a new FTPReplyProc on the SSL input stream. It then sends PBSZ 0 and PROT P
 * before handing over to the base login. The overridden stream getters return the SSL streams once
 * they exist, data sockets are wrapped in SSL when their streams are requested, and the close
 * methods end the TLS layer before delegating.
 */
package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;
import com.ibm.retail.si.util.SISocketFactory;
import com.ibm.retail.si.util.SSLParms;
import com.ibm.retail.si.util.SSLSetup;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FTPSConnection extends FTPConnection {

   public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   private static Log log = LogFactory.getLog(FTPSConnection.class);

   /**
    * Keys read from the Properties given to connect; hostname, username and password are required,
    * and port is optional.
    */
   public static final String CONFIG_PROP_USERNAME = "com.ibm.retail.si.mgmt.xfer.ftps.username";
   public static final String CONFIG_PROP_PASSWORD = "com.ibm.retail.si.mgmt.xfer.ftps.password";
   public static final String CONFIG_PROP_HOSTNAME = "com.ibm.retail.si.mgmt.xfer.ftps.hostname";
   public static final String CONFIG_PROP_PORT = "com.ibm.retail.si.mgmt.xfer.ftps.port";

   public final static String CONFIG_IMPL_NAME = "FTPS";

   /**
    * Alias handed to SSLParms.getSSLData; the same SSL setup is used for the control socket and
    * for every data socket.
    */
   private static final String SSL_CONFIG_ALIAS = "FTPS";

   /**
    * Set only after AUTH TLS succeeds; closeConnection uses it to invalidate the session and close
    * the TLS layer.
    */
   private SSLSocket ctrlSSLSocket = null;
   
   /**
    * Both stay null until login switches to TLS, which makes the getters below fall back to the
    * plain streams.
    */
   private DataOutputStream ctrlOutputStream = null;
   private InputStream ctrlInputStream = null;

   /**
    * Holds only the latest data-socket wrapper; each call to a data stream getter replaces it.
    */
   private SSLSocket dataSSLSocket = null;

   /**
    * Validates all settings before any network activity, so a missing property or a bad port fails
    * without opening a socket.
    */
   public boolean connect(Properties props) throws FileTransferException {

      host = props.getProperty(CONFIG_PROP_HOSTNAME);
      if (host == null) {
         throw new FileTransferException(
            new StringBuffer().append("No value supplied for required config property: ")
               .append(CONFIG_PROP_HOSTNAME).toString());
      }

      // For example, "2121" gives port 2121, "abc" throws FileTransferException, and an absent
      // value gives 21.
      String portStr = props.getProperty(CONFIG_PROP_PORT);
      if (portStr != null) {
         try {
            ftpPort = Integer.parseInt(portStr);
         } catch (NumberFormatException e) {
            String msg = new StringBuffer().append("Invalid FTPS port number: ")
               .append(portStr).toString();
            if (log.isWarnEnabled()) {
               log.warn(msg, e);
            }
            throw new FileTransferException(msg);
         }
      } else {
         // Default to 21 if not specified
         ftpPort = 21;
      }

      // Need non-null user
      String user = props.getProperty(CONFIG_PROP_USERNAME);
      if (user == null) {
         throw new FileTransferException(new StringBuffer().append(
            "No value supplied for required config property: ").append(CONFIG_PROP_USERNAME)
            .toString());
      }

      // Need non-null password too
      String password = props.getProperty(CONFIG_PROP_PASSWORD);
      if (password == null) {
         throw new FileTransferException(new StringBuffer().append(
            "No value supplied for required config property: ").append(CONFIG_PROP_PASSWORD)
            .toString());
      }

      // Opens the plain control connection; the switch to TLS happens later, inside login.
      makeCtrlChannelConnection();

      return login(user, password);
   }

   /**
    * Layers TLS over an already connected socket, using the host and ftpPort set by connect as the
    * peer for both control and data sockets. createSocket is called with autoClose true, so
    * closing the returned SSLSocket also closes srcSocket. Certificate checks come from
    * FTPSTrustManagerFactory, which replaces the trust manager factory in the looked-up setup.
    */
   private SSLSocket initializeSSL(Socket srcSocket) throws FileTransferException {
      if (log.isTraceEnabled()) {
         log.trace("initializeSSL(): SSL Config Alias: " + SSL_CONFIG_ALIAS);
      }

      SSLSocket socket = null;
      
      try {
         SSLSetup setup = SSLParms.getSSLData(SSL_CONFIG_ALIAS);
         TrustManagerFactory tmf = new FTPSTrustManagerFactory();
         setup.setTrustManagerFactory(tmf);
         SSLContext sslContext = SISocketFactory.setupSSL(true, setup);

         // Get the SSL Socket Factory from SSLContext
         SSLSocketFactory factory = sslContext.getSocketFactory();

         // create the socket
         socket = (SSLSocket) factory.createSocket(srcSocket, host, ftpPort, true);
         if (log.isDebugEnabled()) {
            log.debug("initializeSSL(): SSLSocket created");
         }

      } catch (IOException e) {
         // An IOException is logged as a warning and any other failure as an error; both become a
         // FileTransferException that keeps the cause.
         String msg = "initializeSSL(): Caught IOException: " + e.getMessage();
         if (log.isWarnEnabled()) {
            log.warn(msg, e);
         }
         throw new FileTransferException(msg, e);
      } catch (Exception e) {
         String msg = "initializeSSL(): Caught Exception: " + e.getMessage();
         if (log.isErrorEnabled()) {
            log.error(msg, e);
         }
         throw new FileTransferException(msg, e);
      }
      return socket;
    
   }

   /**
    * The order matters: AUTH TLS must get 234 before the socket is wrapped, PBSZ must come before
    * PROT, and both must come before the base login so that it runs on the protected channel. If
    * loggedIn is already set, the method returns true without renegotiating.
    */
   public boolean login(String user, String password) throws FileTransferException {

 	  	if (log.isDebugEnabled()) {
  			log.debug("FTPSConnection.login() called");
      }

      // If we're already logged in, we don't need to do anything.
      if (loggedIn) {
         if (log.isDebugEnabled()) {
            log.debug("Already logged in");
         }
         return true;
      }

      // Each early exit below calls unsetBusy before leaving.
      setBusy();

	   // Send AUTH TLS on the plain CTRL socket.
		// We're expecting to receive a 234 if AUTH negotiation was successful
      String msg = new StringBuffer().append(FTPConstants.AUTH_STR).append(
         FTPConstants.TLS_STR).append("\r\n").toString();

      // A 234 reply also makes the old FTPReplyProc stop itself, so the rp.done() call below
      // repeats a stop that is already requested.
      int expectedRc = 234;

      sendCommand(msg);

      if (getLastCmdSuccess() && getLastCmdReplyCode() == expectedRc) {
         // Stop the reply thread reading the plain socket
         rp.done();

			// SSL Socket will be based on the regular CTRL socket connection
			SSLSocket sslSocket = initializeSSL(ctrlSocket);

			// Attempt to init channel streams for SSL-enabled connection
			try {
	      	// After this point the getters return these streams, so later commands are written to
	      	// the SSL socket.
	      	ctrlInputStream = sslSocket.getInputStream();
	      	ctrlOutputStream = new DataOutputStream(new BufferedOutputStream(sslSocket.getOutputStream()));
			} catch (IOException e) {
				String errMsg = new StringBuffer().append(
					"IOException getting SSL Socket data streams: ").append(e.getMessage()).toString();
					if (log.isWarnEnabled()) {
						log.warn(errMsg,e);
					}
					unsetBusy();
					throw new FileTransferException(errMsg,e);

			}

         // Kept so closeConnection can invalidate the session and close the TLS layer.
         ctrlSSLSocket = sslSocket;

         // re-start the reply processing thread with the new SSL socket streams
         rp = new FTPReplyProc(ctrlInputStream, ftpReplyBufSize);
         // This object listens to the new reader, so replies to PBSZ, PROT and later commands
         // arrive decrypted through the same callback.
         rp.addReplyListener(this);
         replyProcThread = new Thread(rp);
         replyProcThread.start();
      } else {
         unsetBusy();
         throw new FileTransferException(getCommandFailedString(msg, expectedRc));
      }

			// Now, send the Protection Buffer Size command (only zero is sent)
			msg = new StringBuffer().append(FTPConstants.PBSZ_STR).append(" 0").append("\r\n").toString();
			// TLS is a stream protocol and needs no protection buffer, so 0 is the value sent.
			expectedRc = 200;
			sendCommand(msg);

      // Unlike a failed AUTH TLS, which throws, a failure here is returned as the last command's
      // success flag.
      if (!getLastCmdSuccess() || getLastCmdReplyCode() != expectedRc) {
         if (log.isErrorEnabled()) {
	         log.error(getCommandFailedString(msg, expectedRc));
         }
         unsetBusy();
         return getLastCmdSuccess();
      }

			// If the PBSZ command is successful, continue with sending protection level command 
			msg = "PROT P\r\n";
			// PROT P asks for a protected data channel, which the data stream getters below
			// provide by wrapping each data socket in SSL.
			expectedRc = 200;
			sendCommand(msg);

      if (!getLastCmdSuccess() || getLastCmdReplyCode() != 200) {
         if (log.isErrorEnabled()) {
	         log.error(getCommandFailedString(msg, expectedRc));
         }
         unsetBusy();
         return getLastCmdSuccess();
      }

		// The base login now runs through the overridden getters, and so over the SSL control
		// streams.
		return super.login(user,password);

   }

   // Returns the SSL stream once it has been set up, the plain one before that
   protected DataOutputStream getCtrlSocketOutputStream() {
      if (log.isTraceEnabled()) {
         log.trace("FTPSConnection.getCtrlSocketOutputStream() called");
      }

		// The choice depends only on whether login has reached the TLS switch.
		if (ctrlOutputStream == null) {
			return super.getCtrlSocketOutputStream();
		} else {
			return ctrlOutputStream;
		}
   }
   
   protected InputStream getCtrlSocketInputStream() {
      if (log.isTraceEnabled()) {
         log.trace("FTPSConnection.getCtrlSocketInputStream() called");
      }

		if (ctrlInputStream == null) {
			return super.getCtrlSocketInputStream();
		} else {
			return ctrlInputStream;
		}
   }

   /**
    * The SSL streams and socket are closed first, and each IOException is ignored so every later
    * step still runs, including the base close.
    */
   public void closeConnection() {
      if (log.isTraceEnabled()) {
         log.trace("FTPSConnection.closeConnection() called");
      }
		if (ctrlInputStream != null) {
			try {
				ctrlInputStream.close();
			} catch (IOException iox) { }
		}

		if (ctrlOutputStream != null) {
			try {
				ctrlOutputStream.close();
			} catch (IOException iox) { }
		}

		try { 
			if (ctrlSSLSocket != null) {
				// Invalidating the session keeps it from being resumed by a later connection.
				if (ctrlSSLSocket.getSession() != null) {
					ctrlSSLSocket.getSession().invalidate();
				}
				ctrlSSLSocket.close();
			}
		} catch(IOException iox) { }

		super.closeConnection();
   }

   // Note: this is only called during a data transfer and wraps the data socket in SSL
   protected InputStream getDataChannelInputStream(Socket dataSocket) 
      throws IOException, FileTransferException {
      
      if (log.isTraceEnabled()) {
         log.trace("FTPSConnection.getDataChannelInputStream() called");
      }

		// SSL Socket will be based on the regular DATA socket connection
		dataSSLSocket = initializeSSL(dataSocket);
		// Each call builds a new SSL socket over the given data socket and overwrites
		// dataSSLSocket, so closeDataChannelSocket closes only the latest one.
		return dataSSLSocket.getInputStream();
   }

   // Note: this is only called during a data transfer and wraps the data socket in SSL
   protected OutputStream getDataChannelOutputStream(Socket dataSocket) 
      throws IOException, FileTransferException {
      if (log.isTraceEnabled()) {
         log.trace("FTPSConnection.getDataChannelOutputStream() called");
      }

		// SSL Socket will be based on the regular DATA socket connection
		dataSSLSocket = initializeSSL(dataSocket);
		// Same wrapping as the input side, used when sending data to the server.
		return dataSSLSocket.getOutputStream();
   }

   protected void closeDataChannelSocket(Socket dataSocket) {
      if (log.isTraceEnabled()) {
         log.trace("FTPSConnection.closeDataChannelSocket() called");
      }
			// Ends the TLS layer first, then lets the base class close the plain data socket.
			if (dataSSLSocket != null) {
				try {
					dataSSLSocket.getSession().invalidate();
					dataSSLSocket.close();
				} catch (IOException ioe) { } 
			}
      super.closeDataChannelSocket(dataSocket);
   }
}
