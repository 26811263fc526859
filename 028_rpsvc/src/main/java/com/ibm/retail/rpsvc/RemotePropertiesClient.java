package com.ibm.retail.rpsvc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Client for the remote properties server: every request opens a new socket, sends one
 * newline-terminated line and reads one response line, so no connection state is kept between
 * calls.
 */
public class RemotePropertiesClient 
{
  protected static final String LOG_NAME = 
    "com.ibm.retail.rpsvc.RemotePropertiesClient";
  protected static Logger log;
  
  /**
   * Response sent by the server when a command was successful.
   */
  public static final String OK_STRING = "ok";
  public static final String ERROR_STRING = "error";
  public static final String EXIST_STRING = "exist";
  
  /**
   * The server port that RemotePropertyServer listens
   * for connections on.
   */
  public static final int SERVER_PORT = 46910;

  /**
   * Maximum length of message between client and server.
   */
  public static final int MAX_MSG_LEN = 1024;
  
  /**
   * Maximum amount of time to wait between retries to connect.
   */
  public static final int MAX_TIMEOUT_MS = 30000;
  
  private String serverName;
  private byte[] rspBuf = new byte[MAX_MSG_LEN];
  
  /**
   * Parent handlers are disabled so default-configured output goes only to the rotating file and
   * not also to the console.
   */
  protected static void doDefaultLogConfiguration() {
    // Only called if com.ibm.retail.rpsvc.log is not set
    // Set the log to not use parent handlers
    log.setUseParentHandlers ( false );
    
    // Set the log level.
    log.setLevel ( Level.INFO );
    
    // Trap security exceptions
    try {
      // Rotates across up to 9 files of 50000 bytes each, appending, so logs survive restarts;
      // failure to open them leaves the logger with no handler and nothing printed.
      FileHandler fh = new FileHandler("/opt/ibm/retail/stn/rpc%g.log", 
                                       50000, // byte limit per file
                                       9,     // number of generations 
                                       true); // Append
      
      fh.setFormatter(new SimpleFormatter());
      fh.setLevel(Level.FINEST);
      log.addHandler(fh);
    } catch (SecurityException e) {
      
    } catch (IOException e) {
      
    }
  }
  
  static {
    // If com.ibm.retail.rpsvc.log is set, logging is configured
    // externally; otherwise a default file logger is set up.
    boolean configuredByFile = 
        (System.getProperty("com.ibm.retail.rpsvc.log") != null);
    
    if (!configuredByFile) {
      // First, try to get the previously created logger.
      // If there is none, then we create one that has some 
      // default settings (log to rpc%g.log).
      log = LogManager.getLogManager().getLogger(LOG_NAME);
      if (log == null) {
          // Create a new logger, and add the handlers
          // to the logger for formatting and writing to
          // the log file.
        log = Logger.getLogger(LOG_NAME);
        
        doDefaultLogConfiguration();
      }
    } else {
      // configured by the logging properties file (java.util.logging.config.file)
      log = Logger.getLogger(LOG_NAME);
    }
  }

  protected void setServerName(String name) 
  {
    serverName = name;
  }
  
  public RemotePropertiesClient( ) 
  {
  }

  public RemotePropertiesClient( String serverName ) 
  {
    this.serverName = serverName;
  }

  /**
   * Connect to the remote server. 
   */
  public static void main(String [] args) 
  {
    final RemotePropertiesClient client = new RemotePropertiesClient();
    
    main2(args,client);
  }
  
  public static void main2(String[] args, RemotePropertiesClient client)
  {
    int curArg = 0;
    int rc = 0;
    
    if (args.length < 2) {
      System.out.println("Syntax: server commands...");
      System.out.println();
      System.out.println("Commands:");
      System.out.println("  get name       (Get property)");
      System.out.println("  set name value (Set property to value)");
      System.out.println("  sip name       (Set property to ip address of setter)");
      System.out.println("  del name       (Remove property)");
      System.out.println("  key regexp     (Return keys matching regexp)");
      System.out.println("  val regexp     (Return values matching regexp)");
      System.out.println("  sre name value (Set or return error if exists)");
      System.out.println("  sts name       (Set property to current timestamp)");
      System.out.println("  ... (anything else is sent directly");
      rc = 1;
    } else {
      String cmd;
      // The first argument is always the server name; each later command consumes its own
      // operands.
      client.setServerName(args[curArg++]);
      String rsp; 
      while( curArg < args.length && 0 == rc ) {
        cmd = args[curArg++];
        rsp = null;
        
        // The bounds checks make a command that lacks its operands fall through to the raw-send
        // branch instead of throwing ArrayIndexOutOfBounds.
        if( cmd.equals("key") && curArg+1 <= args.length ) {
          rsp = client.getMatchingKeys(args[curArg++]);
        } else if( cmd.equals("val") && curArg+1 <= args.length ) {
          rsp = client.getKeysMatchingValue(args[curArg++]);
        } else if( cmd.equals("get") && curArg+1 <= args.length ) {
          rsp = client.getRemoteProperty(args[curArg++]);
        } else if( cmd.equals("set") && curArg+2 <= args.length ) {
          rsp = String.valueOf(client.setRemoteProperty(args[curArg++],
                                                        args[curArg++]));
        } else if( cmd.equals("sip") && curArg+1 <= args.length ) {
          rsp = String.valueOf(client.setRemotePropertyToIPAddress(args[curArg++]));
        } else if( cmd.equals("sts") && curArg+1 <= args.length ) {
          rsp = String.valueOf(client.setRemoteTimestamp(args[curArg++]));
        } else if( cmd.equals("sre") && curArg+2 <= args.length ) {
          rsp = String.valueOf(client.setReturnErrorRemote(args[curArg++], args[curArg++]));
        } else {
          // Joins the command and every remaining argument with "=", e.g. "ping" "x" "y" becomes
          // "ping=x=y", matching the wire format of the named requests.
          final StringBuffer sb = new StringBuffer(cmd);
          for( int i = curArg ; i < args.length ; i++ ) {
            sb.append("="+args[i]);
          }
          
          rsp = client.sendRequest(sb.toString());
      
          // This request ends the commands...
          curArg = args.length;
        }
        
        // rc is never changed inside the loop, so the error branch is not reached here.
        if( 0 == rc ) {
          System.out.println("Response for '"+cmd+"' - '"+rsp+"'");
        } else {
          System.out.println("ERROR rc="+rc);
        }
      }
      
      System.out.println("All done...rc="+rc);
    }
  }

  /**
   * Sends a get request to the remote server:
   * <br><code>get=property_to_get</code>
   *
   * @param propertyToGet the key of the property you want.
   * @return the value of the property as known by the remote server.
   */
  public String getRemoteProperty(String propertyToGet)
  {
    return sendRequest("get="+propertyToGet);
  }
  
  /**
   * Send a message to the remote server to set a property.
   * <br><code>set=property_to_set=value</code>
   *
   * @param propertyToSet The key of the property you want set.
   * @param value the value to which you want the property set.
   * @return true if successful, otherwise false.
   */
  public boolean setRemoteProperty(String propertyToSet, String value)
  {
    if (log.isLoggable(Level.FINEST)) {
      log.finest("set="+propertyToSet+"="+value);
    }
    String response=sendRequest("set="+propertyToSet+"="+value);
    // Only an exact "ok" counts as success; "error", "exist" or any other reply gives false.
    return (response.compareTo(OK_STRING) == 0);
  }
  
  public boolean setRemotePropertyToIPAddress(String propertyToSet)
  {
    if (log.isLoggable(Level.FINEST)) {
      log.finest("sip="+propertyToSet);
    }
    String response=sendRequest("sip="+propertyToSet);
    return (response.compareTo(OK_STRING) == 0);
    
  }
  
  /**
   * Returns a list of keys that match the pattern
   *  
   * @param expression The regex expression to use.
   * @return The server's response listing the matching keys.
   */
  public String getMatchingKeys(String expression)
  {
    return sendRequest("key="+expression);
  }
  
  /**
   * Returns a list of keys whose values match the expression
   * @param value The expression to match values against.
   * @return The server's response listing the matching keys.
   */
  public String getKeysMatchingValue(String value)
  {
    return sendRequest("val="+value);
  }
  
  /**
   * Returns a list of values whose keys match the expression
   * @param value The expression to match keys against.
   * @return The server's response listing the matching values.
   */
  public String getValuesMatchingKey(String value)
  {
    return sendRequest("vbk="+value);
  }
  
  /**
   * Requests for this server to delete a property.
   * @param propertyToDel The key of the property to delete.
   * @return the server's response.
   */
  public String delRemoteProperty(String propertyToDel) {
    if (log.isLoggable(Level.FINEST)) {
      log.finest("del="+propertyToDel);
    }
    return this.sendRequest("del="+propertyToDel);
  }
  
  public String setReturnErrorRemote(String property, String value) {
    if (log.isLoggable(Level.FINEST)) {
      log.finest("sre="+property+"="+value);
    }
    return this.sendRequest("sre="+property+"="+value);
  }
  
  public String setRemoteTimestamp(String property) {
    if (log.isLoggable(Level.FINEST)) {
      log.finest("sts="+property);
    }
    return this.sendRequest("sts="+property);
  }

  public boolean pingServer() {
    // Default of five attempts, so an unreachable server returns within roughly 50+100+200+400ms
    // of backoff plus connection timeouts.
    return pingServer(5);
  }
  
  /**
   * A simple ping command that can be used to test
   * basic communications with the server.
   * 
   * @param maxAttempts How many times to try before giving up.
   * @return true if server is alive and responding, false otherwise.
   */
  public boolean pingServer(int maxAttempts) {
    String response = this.sendRequest("ping",maxAttempts);
    // Accepts any reply that begins with "pong"; an exhausted retry returns "error" and so gives
    // false.
    if (response.startsWith("pong")) {
      return true;
    } else {
      return false;
    }
  }
   
  
  protected String sendRequest(String msg) 
  {
    // Ordinary requests retry forever; "bye" and "end" get a single attempt, so closing commands
    // never wait on a server that may already be gone.
    int maxAttempts = 0;
    
    if (msg.equals("bye") ||
        msg.equals("end")) {
      maxAttempts = 1;
    }
    
    return this.sendRequest(msg, maxAttempts);
  }
  
  
  /**
   * Send a message to the server.
   * 
   * @param msg
   *            The message to send.
   * @param maxAttempts
   *            The maximum number of times to try to send the message
   *            before giving up; 0 retries until a response is received.
   */
  protected String sendRequest(String msg, int maxAttempts)
  {
    // Backoff starts at 50ms and doubles after each failed connection, capped at MAX_TIMEOUT_MS:
    // 50, 100, 200, ... 25600, then 30000 from then on.
    int waitTimeMs = 50;
    int numAttempts = 0;
    String rc = null;
    do {
      try {
        rc = sendRequestOnce(msg);
      } catch (IOException e) {
        if (log.isLoggable(Level.INFO)) {
          log.info("Request '" + msg + "' failed: " + e + 
                   ", waiting " + waitTimeMs + "ms");
        }

        // An interrupt only cuts the current wait short; the retry loop continues and the
        // interrupt status is not restored.
        try {
          Thread.sleep(waitTimeMs);
        } catch (InterruptedException e2) {
          if (log.isLoggable(Level.FINEST)) {
            log.log(Level.FINEST, "", e2);
          }
        }
        waitTimeMs *= 2;
        if (waitTimeMs > MAX_TIMEOUT_MS) {
          waitTimeMs = MAX_TIMEOUT_MS;
        }
      }
      numAttempts++;
    } while ((null == rc) && (0 == maxAttempts || numAttempts < maxAttempts));
    
    // Callers compare or call startsWith on the result, so it is never returned as null; exhausted
    // attempts yield ERROR_STRING.
    if (null == rc) {
      rc = ERROR_STRING;
    }
    
    return rc;
  }
  
  private String sendRequestOnce(String msg) throws IOException
  {
    String response = null;
    
    // Uses the platform default charset, so non-ASCII keys or values are encoded however the local
    // JVM is configured.
    byte [] outBytes =  (msg + "\n").getBytes();
    
    // Connect.
    Socket socket = new Socket(serverName, SERVER_PORT);
    try {
      OutputStream outStream;
      
      outStream = socket.getOutputStream();
      try {
        
        // Write to the socket.
        outStream.write(outBytes);
        
        // Read the single-line response.
        BufferedReader inReader = new BufferedReader(
                                    new InputStreamReader(
                                        socket.getInputStream()),
                                    MAX_MSG_LEN/2);
        String respLine;
        
        try {
          respLine = inReader.readLine();
          
          // A server that closes without sending a line is reported as ERROR_STRING rather than
          // null, so it does not trigger a retry.
          if (null == respLine) {
            // If we couldn't read anything, we assume
            // that there was an error.
            respLine = ERROR_STRING;
          } else {
              // Strip a trailing newline or carriage return.
          while ( respLine.endsWith( "\n" ) || respLine.endsWith( "\r" ) ) {
              respLine = respLine.substring( 0, respLine.length() - 1 );
          }
          }
          
          response = respLine;
        } finally {
          try {
            inReader.close();
          } catch (IOException e) {
            if (log.isLoggable(Level.FINEST)) {
              log.log(Level.FINEST, "", e);
            }
          }
        }
      } finally {
        try {
          outStream.close();
        } catch (IOException e) {
          if (log.isLoggable(Level.FINEST)) {
            log.log(Level.FINEST, "", e);
          }
        }
      }
    } finally {
      try {
        socket.close();
      } catch (IOException e) {
        if (log.isLoggable(Level.FINEST)) {
          log.log(Level.FINEST, "", e);
        }
      }
    }
    
    return response;
  }
}
