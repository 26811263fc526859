/*
 * Command-line listener that accepts one socket client at a time and prints each line the client
 * sends. Lines go to the console with a running number and, when asked, to a log file as well.
 * main reads the port and an optional log path, then builds a Server, whose constructor blocks
 * until the first client connects. It then reads lines forever, and on end of stream or a read
 * error it has the Server accept the next client and rebuilds the reader. println is the one
 * output path, and Server uses it for its status messages too.
 */
package com.ibm.sureview.util;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Date;

public class RemoteConsole {

  private static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                                "Restricted Materials of Example Company " +
                                                "5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Example Company 1998, 2003  " +
                                                "All Rights Reserved. " +
                                                "US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by " +
                                                "GSA ADP Schedule Contract with Example Company.";

  /**
   * Set from the first argument and passed to Server.
   */
  private static int SERVER_PORT = -1;

  /**
   * Writer with autoflush, so each line reaches the file at once. It stays null when no log path
   * is given or opening fails, and println checks for that.
   */
  private static PrintWriter logFile = null;

  public static void main(String[] args) {
    if ( args.length == 0 ) {
         System.out.println("Usage:  java com.ibm.sureview.util.RemoteConsole portnumber [logfile]");
         System.out.println(" ");
         System.out.println("The portnumber must match the value set for the 4690 in sysdef.txt ");
         System.exit(0);
       }
    else {
           try {
                SERVER_PORT = Integer.parseInt(args[0]);
               // A log file is opened only with exactly two arguments.
               if ( args.length == 2 ) {
                    try {
                         logFile = new PrintWriter(new FileOutputStream(args[1]), true);
                        }
                    catch (IOException e) {
                        System.out.println((new StringBuffer()).append("Error creating logfile [").append(args[1]).append("]").toString());
                        System.out.println(e);
                       }
                  }
               }
           catch ( Exception e ) {
                   // Covers a non-numeric port and exits with status 0.
                   System.out.println("Port number must be numeric");
                   System.exit(0);
                  }
         }

    // The decimal format for the message counter
    DecimalFormat decF = new DecimalFormat("00000");
    // Variable to number the messages
    int msgNumber = 0;
    // Open the port
    Server server = new Server(SERVER_PORT);
    // The reader and writer for connecting to the Server
    BufferedReader reader = new BufferedReader(new InputStreamReader(server.in));
    PrintWriter writer = new PrintWriter(new OutputStreamWriter(server.out));
    String clientRequest = null;
    boolean clientReset = false;

    while (true) {
      try {
           clientRequest = reader.readLine();
           if ( clientRequest != null ) {
                msgNumber++;
                // The counter is padded to five digits and keeps counting across reconnects. For
                // example, message 7 prints as "[00007]: text".
                String msg = decF.format(msgNumber);
                println((new StringBuffer()).append("[").append(msg).append("]: ").append(clientRequest).toString());
              }
           else {
                // A null from readLine means the client closed the stream, and it is handled the
                // same way as a read error.
                clientReset = true;
              }
      }
      catch ( IOException e ) {
              println((new StringBuffer()).append("Client disconnected on ").append(new Date()).toString());
              clientReset = true;
      }
      if ( clientReset ) {
           // Blocks until the next client connects. The reader is rebuilt afterwards because
           // waitForClient replaces server.in.
           server.waitForClient();
           clientReset = false;
           reader = new BufferedReader(new InputStreamReader(server.in));
           writer = new PrintWriter(new OutputStreamWriter(server.out));
         }
    }
  }

  /**
   * Static so that Server can report through the same console and log file.
   */
  public static void println( String s ) {
    // Write the data to the console
    System.out.println(s);
    // if user has specified a logfile then write out to it as well
    if (logFile != null) {
         logFile.println(s);
       }
  }

}
