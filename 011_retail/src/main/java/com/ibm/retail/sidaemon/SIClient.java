package com.ibm.retail.sidaemon;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

public class SIClient {
  /** Controls output of status messages. */
  public static boolean verbose = false;

  /** Set true if we are running on a Windows OS. */
  public static final boolean isOnWindows =
      System.getProperty("os.name", "").toLowerCase().indexOf("windows") >= 0;

  /** Set true if we are running on a 4690 OS. */
  public static final boolean isOn4690 =
      System.getProperty("os.name", "").indexOf("4690") >= 0;

  /** Set true if we are running on a UX(ish) OS. */
  public static final boolean isOnUnix = !isOnWindows && !isOn4690;

  /** Default port number assigned to the irestd server. */
  public static final int DEFAULT_SERVER_PORT = 46912;

  /** Name of the daemon program. */
  public static final String PROGRAM_NAME = "irestd";

  /**
   * The file name for the property file from which daemon configuration
   * information is read.
   *
   * @see #SERVER_PORT_PROPERTY_NAME
   */
  public static final String PROPERTY_FILE_NAME =
      isOnUnix ? "/etc/opt/ibm/retail/posIBM_configuration"
               : PROGRAM_NAME + ".prp";

  /**
   * Name of the property from which we look for the port number at which
   * the daemon is listening for commands.
   */
  public static final String SERVER_PORT_PROPERTY_NAME = PROGRAM_NAME + ".PortNumber";

  // -------------------------------------------------------------------------

  /** The port number used by the daemon as the listening socket port. */
  protected int daemonPortNumber;

  /** Cached class objects used when constructing commands by reflection. */
  static Class stringClass;
  static Class daemonCommandClass;

  /**
   * Parses a string that is supposed to contain a port number.
   *
   * Port number values must be between 1 and 65535, inclusive.
   *
   * @param portString  The string containing the port number
   *
   * @return The numeric port number
   *
   * @throws IllegalArgumentException  Thrown if the string does not represent
   *     a correct port number, either because the string could not be
   *     interpreted as a number or the value was out of range
   */
  public static int parsePortNumber(String portString)
      throws IllegalArgumentException {
    try {
      // Leading or trailing whitespace makes parseInt fail, so " 80" is rejected as invalid and
      // not as out of range.
      int port = Integer.parseInt(portString);
      if (port <= 0 || port > 65535)
        throw new IllegalArgumentException("Value out of range for port number");
      return port;
    } catch (NumberFormatException e) {
      throw
          new IllegalArgumentException("Port value string " + portString +
                " invalid\n");
    }
  }

  /**
   * Returns the value of the port number from the properties file.
   * The property to look for is defined by {@link #SERVER_PORT_PROPERTY_NAME}.
   *
   * @return The port value from the properties file, or {@link #DEFAULT_SERVER_PORT}
   *   if the value is missing or invalid
   */
  public static int getDaemonPortNumber() {
    int port = DEFAULT_SERVER_PORT;
    Properties props = new Properties();
    try {
      // The file is read relative to the working directory everywhere except Unix-like systems. A
      // missing or unreadable file falls back to the default port.
      props.load(new FileInputStream(PROPERTY_FILE_NAME));
      String propStr = props.getProperty(SERVER_PORT_PROPERTY_NAME);
      if (null == propStr) {
        msgStatus("Property " + SERVER_PORT_PROPERTY_NAME +
            " not set, using default port\n");
      } else try {
        port = parsePortNumber(propStr);
      } catch (IllegalArgumentException e) {
        msgStatus("Invalid port number in properties file, using default: " +
              e.getMessage() + "\n");
      }
    } catch (IOException e) {
      msgStatus("Property file " + PROPERTY_FILE_NAME +
          " cannot be read, using default port\n");
    }
    return port;
  }

  /**
   * Error message output.
   *
   * @param s  The string to write to the output location.
   */
  public static void msgError(String s) {
    System.out.print(s);
  }

  /**
   * Normal/verbose message output.
   * This actually just writes to System.out.
   *
   * @param s  The string to write to the output location.
   *
   * @see #verbose
   */
  public static void msgStatus(String s) {
    if (verbose)
      System.out.print(s);
  }

  // -------------------------------------------------------------------------

  /**
   * Creates a SIClient instance that will communicate with the daemon port
   * from the property file, or the default daemon port.
   *
   * @see #DEFAULT_SERVER_PORT
   */
  public SIClient() {
    this(getDaemonPortNumber());
  }

  /**
   * Creates a SIClient instance that will communicate with the specified
   * daemon port.
   *
   * @param portNum   Port number the daemon is listening on
   *
   * @throws IllegalArgumentException  If the port number is out of range (less
   *   than 1 or greater than 65535)
   */
  public SIClient(int portNum) {
    if (portNum <= 0 || portNum > 65535)
      throw new IllegalArgumentException("Invalid port number " + portNum);
    msgStatus("Created irestd client for port " + portNum + "\n");
    daemonPortNumber = portNum;
  }

  /**
   * Sends a request to the server and waits for the response.
   *
   * @param daemonAddr  The internet address of the machine to send the request to
   * @param msgId       The request to send, without arguments
   *
   * @return The response, as a readable string
   */
  public String sendCommand(InetAddress daemonAddr, String msgId) {
    return sendCommand(daemonAddr, msgId, new byte[0]);
  }

  /**
   * Sends a request to the server and waits for the response.
   *
   * @param daemonAddr  The internet address of the machine to send the request to
   * @param msgId       The request identifier to send
   * @param payload     The payload to send with this request
   *
   * @return The response, as a readable string
   */
  public String sendCommand(InetAddress daemonAddr, String msgId, String payload) {
    return sendCommand(daemonAddr, msgId, payload.getBytes());
  }

  /**
   * Sends a request to the server and waits for the response.
   *
   * @param daemonAddr  The internet address of the machine to send the request to
   * @param msgId       The request identifier to send
   * @param payload     The payload to send with this request
   *
   * @return The response, as a readable string
   */
  public String sendCommand(InetAddress daemonAddr, String msgId, byte[] payload) {
    DaemonMessage rspMsg =
        sendCommand(daemonAddr, new DaemonMessage(msgId, payload));
    // A negative line count is flagged with a trailing '*' after the message id; main relies on
    // this marker to summarize binary payloads.
    return rspMsg.getMsgId() + ((rspMsg.getLineCount() < 0) ? "*" : "") +
           "\n" + rspMsg.getPayloadAsString();
  }

  /**
   * Sends a request to the server and waits for the response.
   *
   * This simple send/receive just sends the message and then waits for the
   * response message.
   *
   * @param daemonAddr  The internet address of the machine to send the request to
   * @param cmdMsg      The identifier of the request to send
   *
   * @return The response to the request
   *
   * @see #sendCommand(InetAddress,DaemonCommand)
   */
  public DaemonMessage sendCommand(InetAddress daemonAddr, DaemonMessage cmdMsg) {
    GenericCommand cmd = new GenericCommand(cmdMsg);
    sendCommand(daemonAddr, cmd);
    return cmd.getResponse();
  }

  /**
   * Sends a request to the server and waits for the response.
   *
   * This does the send/receive by connecting to the server, sending the
   * request string then waiting for the server to send its response.
   *
   * @param daemonAddr  The internet address of the machine to send the request to
   * @param cmd         Object defining the request and the expected response
   */
  public void sendCommand(InetAddress daemonAddr, DaemonCommand cmd) {

    DaemonMessage theMsg = new DaemonMessage();
    // A nonzero result from initCommand skips all network activity, but commandComplete is still
    // called below in every case.
    if (0 == cmd.initCommand(theMsg)) {
      Socket socket = null;
      try {
        socket = new Socket(daemonAddr, daemonPortNumber);
        msgStatus("Connected to " + socket.getRemoteSocketAddress() +
            " via " + socket.getLocalSocketAddress() + "\n");
        OutputStream socketOutput = socket.getOutputStream();
        InputStream socketInput = new BufferedInputStream(socket.getInputStream(),
          512);

        theMsg.writeTo(socketOutput);
        cmd.writeExtra(socketOutput);
        // Half-closing the output signals end of request to the daemon; the response is read only
        // after this, so the daemon must see the end of the request before replying.
        socket.shutdownOutput();
        theMsg.readFrom(socketInput);
        // Only a daemon response gets the rest of the socket input;
        // otherwise the command gets an empty stream
        cmd.processResponse(theMsg,
          theMsg.isDaemonResponse() ? socketInput :
            new ByteArrayInputStream(new byte[0]));
      } catch (IOException e) {
        // Have to "convert" the exception to a response by creating the
        // exception string, writing it with some explanation to a byte array
        // output stream, getting the bytes from the stream and creating a
        // response with that info and sending that instead.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        ps.println("Exception dispatching command: " + e.getMessage());
        e.printStackTrace(ps);
        ps.flush();
        theMsg.setMsgId("UNKNOWN");
        theMsg.setPayload(baos.toByteArray());
        cmd.processResponse(theMsg,
          new ByteArrayInputStream(new byte[0]));
      } finally {
        // Close errors are ignored so they cannot replace the response already delivered or the
        // original exception.
        if (socket != null) try { socket.close(); } catch (IOException e) {}
      }
    }
    cmd.commandComplete();
  }

  // -------------------------------------------------------------------------

  /**
   * Prints the command line format.
   */
  public static void printHelp() {
    msgError("Sends a request to an " + PROGRAM_NAME + " server.\n" +
      "\n" +
      "Syntax: [flags] request ...\n" +
      "\n" +
      "Flags:\n" +
      "   --verbose   - Be verbose in my output\n" +
      "   --port:#    - Send requests to the given port number. The default is defined\n" +
      "                 in the property file " + PROPERTY_FILE_NAME + "\n" +
      "                 via the " + SERVER_PORT_PROPERTY_NAME + " property. If not defined, the\n" +
      "                 default is " + DEFAULT_SERVER_PORT + "\n" +
      "\n" +
      "Each parameter following the flags is a single request to send to the server;\n" +
      "typically this will be a single word containing the message id. If a\n" +
      "particular request has parameters, the message id should be followed by a\n" +
      "single space and the parameter string. C escape sequences can be used to\n" +
      "encode binary data.\n");
  }

  /**
   * Translate data string containing C escapes into a byte array.
   *
   * @param payloadStr The payload string containing any escape sequences
   *
   * @return Byte array with data translated
   *
   */
  public static byte[] getPayload(String payloadStr) {
    int curIndex = 0;
    ByteArrayOutputStream payloadBytes = new ByteArrayOutputStream();
    try {
      byte[] byteBuf = new byte[1];
      while (curIndex < payloadStr.length()) {
        // Write non-escape chars directly
        int sIndex = payloadStr.indexOf('\\', curIndex);
        if (sIndex < 0)
          sIndex = payloadStr.length();
        if (sIndex > curIndex) {
          // Plain text is encoded with the platform default charset, so non-ASCII characters may
          // become several bytes, while escapes always add exactly one byte each.
          payloadBytes.write(payloadStr.substring(curIndex, sIndex).getBytes());
          curIndex = sIndex;
        }
        // Handle escape chars
        while (curIndex < payloadStr.length() && payloadStr.charAt(curIndex) == '\\') {
          curIndex++;
          // Recognize escape characters
          int theByte = -1;
          // A backslash at the very end of the string has nothing to escape, so it is written as a
          // literal backslash.
          if (curIndex >= payloadStr.length())
            theByte = '\\';
          else {
            char ch = payloadStr.charAt(curIndex++);
            switch (ch) {
              case '0': case '1': case '2': case '3':
              case '4': case '5': case '6': case '7':
                curIndex--;
                // Consumes up to three octal digits, the first included, so "\101" yields 65 and
                // "\1019" yields 65 followed by a literal '9'. A non-octal character ends the run
                // early and is left for the next pass.
                for (int iVal = 0; iVal < 3 && curIndex < payloadStr.length(); ++iVal, ++curIndex) {
                  int letterValue = "01234567".indexOf(payloadStr.charAt(curIndex));
                  if (letterValue < 0)
                    break;
                  theByte = (theByte < 0 ? 0 : theByte) * 8 + letterValue;
                  // Three octal digits can reach 511 (e.g. "\777"); only values above 255 are
                  // reported, and they are masked to the low byte, so 511 becomes 255. The index
                  // is advanced first so the quoted sequence includes the offending digit.
                  if (theByte > 255) {
                    curIndex++;
                    msgError("Escape sequence '" + payloadStr.substring(curIndex - iVal - 2, curIndex) + "' out of range, value truncated\n");
                    theByte &= 0xff;
                    break;
                  }
                }
                break;
              case '\"': case '\'':
                theByte = ch;
                break;
              case 'n':
                theByte = '\n';
                break;
              case 'r':
                theByte = '\r';
                break;
              case 't':
                theByte = '\t';
                break;
              case 'v':
                theByte = 0x0b;
                break;
              case 'a':
                theByte = 0x07;
                break;
              case 'b':
                theByte = '\b';
                break;
              case 'f':
                theByte = '\f';
                break;
              case 'x':
                // Takes at most two hex digits, either case, so "\x41" yields 65 and "\x412"
                // yields 65 then '2'. A bare "\x" with no hex digit leaves theByte at -1 and falls
                // into the invalid-escape path below.
                for (int iVal = 0; iVal < 2 && curIndex < payloadStr.length(); iVal++, curIndex++) {
                  int letterValue = "0123456789abcdef".indexOf(Character.toLowerCase(payloadStr.charAt(curIndex)));
                  if (letterValue < 0)
                    break;
                  theByte = (theByte < 0 ? 0 : theByte) * 16 + letterValue;
                }
                break;
            }
            // Unknown escapes, and "\x" with no digits, emit a literal backslash and step back one
            // so the character after it is reread as ordinary text; "\q" therefore becomes the two
            // bytes '\' and 'q'.
            if (theByte < 0) {
              msgError("Invalid escape sequence \\" + ch + "\n");
              theByte = '\\';
              curIndex--;
            }
          }
          byteBuf[0] = (byte) theByte;
          payloadBytes.write(byteBuf);
        }
      }
    } catch (IOException e) {
      msgError("Error converting request (" + payloadStr + ") into bytes: " + e);
    }

    return payloadBytes.toByteArray();
  }

  /**
   * Tries to construct a DaemonCommand object from the given string.
   * If the string names a DaemonCommand class, then an instance of that
   * class is created with the given payload. If no such instance can be
   * created, null is returned, which tells the caller that the
   * general-purpose string dispatching should be employed.
   *
   * @param msgId     The request command string, see format in remarks
   * @param payload   The payload byte array for the request
   *
   * @return A DaemonCommand object representing the given request,
   *  or null if the request is a generic string request
   *
   * @remarks
   *
   * The request command string (msgId) is a class name, relative to the
   * package of DaemonCommand, optionally followed by a '/' and a parameter
   * string. Without a parameter string, the class is constructed with the
   * payload byte array only; with one, it is constructed with the parameter
   * string and the payload byte array. If the class cannot be found, is not
   * a concrete DaemonCommand, lacks a matching ctor or fails to construct,
   * null is returned.
   *
   * @see DaemonCommand
   */
  private static DaemonCommand getCommand(String msgId, byte[] payload) {
    String msg;
    DaemonCommand cmd = null;

    try {
      int sIndex = msgId.indexOf('/');
      String className;
      Class[] ctorTypes;
      Object[] ctorParms;
      if (sIndex < 0) {
        className = msgId;
        // "[B" is the runtime name of byte[], so without a '/' the command class needs a ctor
        // taking only the payload.
        ctorTypes = new Class[] { Class.forName("[B") };
        ctorParms = new Object[] { payload };
      } else {
        className = msgId.substring(0, sIndex);
        ctorTypes = new Class[] { stringClass != null ? stringClass :
                                  (stringClass = classForName("java.lang.String")),
                                  Class.forName("[B") };
        ctorParms = new Object[] { msgId.substring(sIndex+1), payload };
        // From here on msgId holds only the class part, so the missing-ctor message names the
        // class and not the parameter string.
        msgId = className;
      }
      // Class names are always resolved within the package of DaemonCommand; msgId "Foo/x" loads
      // <that package>.Foo and calls Foo(String, byte[]) with "x".
      className =
          (daemonCommandClass != null ? daemonCommandClass :
            (daemonCommandClass =
              classForName("com.ibm.retail.sidaemon.DaemonCommand")))
            .getPackage().getName() + "." + className;
      Class tClass = Class.forName(className);
      // Interfaces, abstract classes and non-DaemonCommand classes all leave cmd null, which tells
      // the caller to fall back to plain string dispatching.
      if (Modifier.isInterface(tClass.getModifiers()))
        msg = className + " is an interface";
      else if (Modifier.isAbstract(tClass.getModifiers()))
        msg = className + " is abstract";
      else if (!(daemonCommandClass != null ? daemonCommandClass :
          (daemonCommandClass =
            classForName("com.ibm.retail.sidaemon.DaemonCommand")))
            .isAssignableFrom(tClass))
        msg = className + " is not a DaemonCommand";
      else {
        Constructor ctor = tClass.getConstructor(ctorTypes);
        try {
          cmd = (DaemonCommand) ctor.newInstance(ctorParms);
          msg = "Sending request to instance of " + className;
        } catch (InvocationTargetException e) {
          // A ctor that throws is reported with the wrapped exception details; any other
          // reflection failure is reported by exception class name only.
          msg = "Exception in " + ctor + ":\n" + Helper.toString(e);
        } catch (Exception e) {
          msg = "Exception constructing instance of " +  className + ": " +
              e.getClass().getName();
        }
      }
    } catch (ClassNotFoundException e) {
      msg = "Class not found: " + e.getMessage();
    } catch (NoSuchMethodException e) {
      msg = "Appropriate ctor for " + msgId + " not found";
    }

    msgStatus(msg + ((null == cmd) ? " (using string dispatching)" : "") + "\n");
    return cmd;
  }

  /**
   * Main entry point for the send command program.
   *
   * @param args  Command-line flags and request strings
   *
   * @remarks
   *
   * The --port flag sets the port number to override whatever may be in the
   * property file or the default value from DEFAULT_SERVER_PORT.
   *
   * Each parameter is a single request message identifier or request string
   * (identifier plus payload encoding). All the commands are processed
   * sequentially, each command generating a response before processing the
   * next one. If any command has an error, all subsequent commands are
   * processed anyway.
   *
   * @see #getCommand(String, byte[])
   */
  public static void main(String[] args) {
    int rc = 0;

    if (0 == args.length) {
      printHelp();
      rc = 1;
    }

    // Process the flags
    int curArg = 0;
    int serverPort = -1;
    InetAddress serverAddr = null;
    // The local host is the default target; if it cannot be resolved, serverAddr stays null unless
    // --server sets it.
    try {
      serverAddr = InetAddress.getLocalHost();
    } catch (UnknownHostException e) { }
    // Flag parsing stops at the first error or at the first argument not starting with '-', and
    // every later argument is treated as a request.
    while (0 == rc && curArg < args.length && args[curArg].startsWith("-")) {
      String flag = args[curArg].substring(1);
      String value = null;
      // cIndex > 0 means a value follows a colon that is not the first character, e.g.
      // "--port:5000" gives flag "-port" and value "5000".
      int cIndex = flag.indexOf(":");
      if (cIndex > 0) {
        value = flag.substring(cIndex+1);
        flag = flag.substring(0,cIndex);
      }

      if ((flag.equals("v") || flag.equals("-verbose")) && value == null)
        verbose = true;
      else if (flag.equals("-port") && value != null && value.length() > 0) {
        try {
          serverPort = parsePortNumber(value);
        } catch (IllegalArgumentException e) {
          msgError("Invalid port number: " + e.getMessage() + "\n");
          rc = 1;
        }
      } else if (flag.equals("-server") && value != null) {
        try {
          serverAddr = InetAddress.getByName(value);
        } catch (UnknownHostException e) {
          msgError("Invalid or unknown server address: " + e.getMessage() + "\n");
          rc = 1;
        }
      } else
        if ((flag.equals("help") || flag.equals("-help") || flag.equals("?") ||
          flag.equals("-?")) && value == null) {
        printHelp();
        rc = 1;
        break;
      } else {
        msgError("Invalid flag '-" + flag + "'\n");
        rc = 1;
      }

      ++curArg;
    }
    // At least one request must follow the flags, otherwise the exit code is 1.
    if (0 == rc && curArg >= args.length) {
      msgError("No commands specified...\n");
      rc = 1;
    }

    if (0 == rc) {
      // Initialize the activity object
      SIClient client = (serverPort < 0) ?
          new SIClient() : new SIClient(serverPort);

      // Process each request and generate its response
      while (curArg < args.length) {
        String msgId = args[curArg++];
        String payloadStr = "";
        // Only the first space splits the id from the payload, so further spaces stay inside the
        // payload string.
        int sIndex = msgId.indexOf(" ");
        if (sIndex >= 0) {
          payloadStr = msgId.substring(sIndex+1);
          msgId = msgId.substring(0,sIndex);
        }

        byte[] payload = getPayload(payloadStr);
        DaemonCommand cmd = getCommand(msgId, payload);
        if (cmd != null) {
          msgError("COMMAND: " + cmd.getClass().getName() + "\n");
          client.sendCommand(serverAddr, cmd);
          msgError("RESPONSE: " +
                   (cmd instanceof GenericCommand ? ((GenericCommand) cmd).getResponse().getMsgId() :
                    "??") + "\n");
        } else {
          msgError("COMMAND: " + msgId + "\n");
          String response = client.sendCommand(serverAddr, msgId, payload);
          int idLen = response.indexOf('\n');
          // idLen > 1 makes sure a message id precedes the '*'. The byte count is measured in
          // characters after the newline, i.e. of the decoded payload string.
          if (idLen > 1 && response.charAt(idLen-1) == '*')
            // A trailing * marks binary data, so show only its size
            response = response.substring(0, idLen) + "(binary data, " +
                (response.length() - idLen - 1) + " bytes)";
          msgError("RESPONSE: ");
          msgError(response);
          msgError("\n");
        }
      }
    }

    // The exit code is 1 only for argument errors; failures while sending requests do not change
    // it.
    System.exit(rc);
  }

  /**
   * Used to cache class objects lazily in the static fields on first use.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing core class is treated as fatal: it is rethrown as an Error, which getCommand
      // does not catch.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
