/*
 * Holds a listening ServerSocket and at most one accepted client, whose streams are exposed
 * through the public in and out fields. The constructor binds the port and then blocks in
 * waitForClient until the first connection. Callers must read in and out again after each
 * waitForClient, because both are replaced. Status and errors are printed through
 * RemoteConsole.println.
 */
package com.ibm.sureview.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

class Server {

  private ServerSocket server;
  private Socket socket = null;
  public InputStream in;
  public OutputStream out;

  public Server(int port) {
    portNumber = port;
    try {
        server = new ServerSocket(port);
        RemoteConsole.println("RemoteConsole on-line!  " );
        waitForClient();
    }
    catch ( IOException e ) {
            RemoteConsole.println((new StringBuffer()).append("Server constructor exception = ").append(e).toString());
    }
  }

  // Wait for 4690 client to connect
  public void waitForClient() {
    try {
        RemoteConsole.println((new StringBuffer()).append("Waiting for client on port ").append(portNumber).append(" ... ").toString());
        // Closing the previous client before accepting keeps at most one connection open.
        if ( socket != null ) {
             socket.close();
             socket = null;
        }
        socket = server.accept();
        RemoteConsole.println((new StringBuffer()).append("Client connected on ").append(new Date()).toString());
        in = socket.getInputStream();
        out = socket.getOutputStream();
    }
    catch ( IOException e ) {
            RemoteConsole.println((new StringBuffer()).append("Server constructor exception = ").append(e).toString());
    }
  }

  public void close() {
    try {
        server.close();
    }
    catch ( IOException e ) {
            RemoteConsole.println((new StringBuffer()).append("Server close exception = ").append(e).toString());
    }
  }

  /**
   * Field initializers run before the constructor body, so the port given to the constructor
   * replaces this 0 before waitForClient prints it.
   */
  private int portNumber = 0;

}
