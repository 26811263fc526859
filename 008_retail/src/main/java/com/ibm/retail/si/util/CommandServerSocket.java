/*
 * Runs a line-based TCP command listener for one component on a daemon thread. The constructor
 * binds the port and starts the thread; run() accepts a client, then handleData() reads one
 * request per line and writes back one reply line. Requests that begin with "<compName>:extract:"
 * are handed to Extract, and any other request gets an error text. When a client disconnects or a
 * read fails, waitForConnect() drops that socket and accepts the next client, so clients are
 * served one at a time. close() clears running and closes the server and the streams.
 */
package com.ibm.retail.si.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides Socket server behavior for monitoring the component.
 * 
 * Requests of the form <i>component</i>:extract:<i>type</i> are passed on to {@link Extract}.
 *
 */
public class CommandServerSocket implements Runnable{
   
        static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n" +
            "5639-P49,5724-I03\n" +
            "(C) Copyright Example Vendor Inc. 2004,2008. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
        private static final Log log = LogFactory.getLog(CommandServerSocket.class);

    /**
     * Set only by getInstance; main builds its own separate instance with the constructor instead.
     */
    public static CommandServerSocket instance;

    public int portNumber;
    public String compName;
    public Thread thread;
    public ServerSocket server;
    public Socket socket;
    /**
     * Becomes true only after a client is accepted; handleData loops while it holds, and close()
     * clears it.
     */
    public boolean running;
    public BufferedReader reader;
    public PrintWriter writer;

    static String copyright()
    {
        return ("\n\nLicensed Materials - Property of Example Vendor\n" +
            "5639-P49,5724-I03\n" +
            "(C) Copyright Example Vendor Inc. 2004,2008. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n");
    }

    /**
     * If binding the port fails, only a warning is logged: server and thread stay null and nothing
     * is thrown to the caller.
     */
    protected CommandServerSocket(int port, String compName){
                this.portNumber = port;
                this.compName = compName;
                
                try{
                        this.server = new ServerSocket(port);
                        if(log.isDebugEnabled())
                                log.debug(this.compName + " Command Socket created, port=[" + port + "]");
                        this.thread = new Thread(this, this.compName + " Command Server Socket");
                        // As a daemon, the thread does not keep the JVM alive by itself.
                        this.thread.setDaemon(true);
                        this.thread.start();
                }catch(IOException e){
                     if(log.isWarnEnabled())
                            log.warn("CommandServerSocket exception, port=[" + port + "]" + e);
            }
    }
    /**
     * Synchronized so that concurrent first calls create a single instance; later calls ignore
     * their arguments and return that first instance, even if its bind failed.
     */
    public static synchronized CommandServerSocket getInstance(int portNumber, String compName){
                if(instance == null) instance = new CommandServerSocket(portNumber, compName);
                return instance;
    }

        /**
         * Externalized main method to start the command socket service.
         * 
         * This Socket service allows an external application to communicate using TCP/IP.
         * The optional first argument is the port number (default 14369).
         * 
         * @param args String [] command line arguments
         */
        public static void main(String[] args){
                 int port = 14369;
                 String mainComp = "main";
                 if(args != null && args.length > 0){
                                try{
                                        // A non-numeric argument only prints the stack trace, and
                                        // the default port 14369 is kept.
                                        port = Integer.parseInt(args[0]);
                                } catch (Exception e){
                                        e.printStackTrace();
                                }
                }
                CommandServerSocket css = new CommandServerSocket(port, mainComp);
                // The server thread is a daemon, so main waits for it.
                try{
                        // thread is null when the bind failed, so main then returns at once.
                        if(css.thread != null) css.thread.join();
                } catch (InterruptedException ie){
                }
        }
      
        public void run(){
            this.waitForConnect();
            // If the first accept fails, running is still false, so handleData returns at once and
            // the thread ends.
            this.handleData();                
        }
        
        
        public void waitForConnect(){
            try{
                    if(log.isDebugEnabled()) log.debug("Waiting for connection on port "+ portNumber);
                    // The previous client is closed first, so only one connection is open at a
                    // time.
                    if(this.socket != null) {
                        if(!socket.isClosed()) this.socket.close();
                        this.socket = null;
                    }
                    // Blocks until a client connects, or throws once close() has closed the
                    // server.
                    this.socket = this.server.accept();
                    this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
                    // Autoflush is on, so each println sends the reply immediately.
                    this.writer = new PrintWriter(new OutputStreamWriter(this.socket.getOutputStream()), true);
                    running = true;
                    if(log.isDebugEnabled()) log.debug("Client connected");
            }catch(IOException ioe){
                    if(log.isWarnEnabled()) log.warn("Server constructor exception = " + ioe);
            }
        }// end waitForConnect
        
    public void handleData(){
      String clientRequest=null;
      String rc=null;
      String tag;
      while(running){
              try{
                      if(log.isDebugEnabled()) log.debug("waiting for data");
                      // Blocks for a full line; returns null when the client closes its end of the
                      // stream.
                      clientRequest = reader.readLine();
                      if(clientRequest != null){
                              rc = "command ["+clientRequest+"] not found"; // default
                              if(log.isDebugEnabled()) log.debug("Received: ["+clientRequest+"]");
                              // Make sure falls under registered component
                              if (clientRequest.startsWith(compName)){
                                  tag = this.compName + ":" + Extract.STR_COMMAND_NAME;
                                  if(clientRequest.startsWith(tag)){
                                      // For "main:extract:jc", parseCommand gives "extract:jc",
                                      // and processExtractCommand parses again to get the type
                                      // "jc".
                                      rc = Extract.processExtractCommand(Extract.parseCommand(clientRequest));
                                  } else {
                                      rc="Component:Process not valid in request: "+clientRequest;
                                  }
                              } else {
                                  rc="Component not valid in request: "+clientRequest + " Registered Component: "+compName;
                              }
                              // Every request gets exactly one reply line, including the error
                              // texts.
                              writer.write(rc);      writer.println();
                      } else {
                              // Detected as disconnect when readline returns null
                              if(log.isDebugEnabled()) log.debug("stream gone");
                              // Waits here for the next client and then resumes the same loop.
                              this.waitForConnect();
                      }
              }catch(java.io.IOException ioe){
                      if(log.isInfoEnabled()) log.info("Client disconnected");
                      this.waitForConnect();
              }catch(Exception e){
                      // Any other exception is also treated as a disconnect, and the listener goes
                      // back to accepting.
                      if(log.isWarnEnabled()) log.warn("Client disconnected on exception");
                      this.waitForConnect();
              }
      }
}
    public void finalize(){
            // close() itself acts only while running is true.
            if(running) this.close();
    }
    /**
     * After running is cleared, the loop exits once its current read returns; closing the server
     * makes a pending accept throw.
     */
    public void close(){
            if(running){
            try{
                    this.running = false;
                    this.server.close();
                    this.reader.close();
                    this.writer.close();
            }catch(IOException ioe){
                     if(log.isWarnEnabled()) log.warn("Server close exception = " + ioe);
            }
            }
    }

}
