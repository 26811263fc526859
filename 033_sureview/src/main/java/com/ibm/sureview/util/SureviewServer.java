/*
 * Runnable socket listener that turns each line a client sends into an ActionEvent whose command
 * string is that line. The constructor creates a MyServer on the port. run calls initialize on it,
 * wraps its in and out streams, and reads lines forever, calling waitForClient and rebuilding the
 * streams on end of stream or a read error. Each line goes through processMessage to
 * fireActionEvent, which calls each registered listener synchronously on the thread running run.
 */
package com.ibm.sureview.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class SureviewServer implements Runnable {

  private static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                                "Restricted Materials of Example Company " +
                                                "5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Example Company 1998, 2003  " +
                                                "All Rights Reserved. " +
                                                "US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by " +
                                                "GSA ADP Schedule Contract with Example Company.";

  public SureviewServer(int portNumber) {
    serverPort = portNumber;
    server     = new MyServer(serverPort);
  }

  public void run() {
    String clientRequest = null;
    // The counter restarts at zero each time run starts, and it counts lines across reconnects.
    msgNumber = 0;
    server.initialize();

    try {
      reader = new BufferedReader(new InputStreamReader(server.in));
      writer = new PrintWriter(new OutputStreamWriter(server.out));
      boolean clientReset = false;

      while (true) {
        try {
          clientRequest = reader.readLine();

          if (clientRequest != null) {
              msgNumber++;
              processMessage(clientRequest);            
             }
           else {
                clientReset = true;
               }
        }
        catch (IOException e) {
                clientReset = true;
               }

        // waitForClient replaces server.in and server.out, so both wrappers must be rebuilt here.
        if (clientReset) {
            server.waitForClient();
            clientReset = false;
            reader = new BufferedReader(new InputStreamReader(server.in));
            writer = new PrintWriter(new OutputStreamWriter(server.out));
           }
      }
    }
    catch (NullPointerException npex) {
      return;
    }
  }

  /** processMessage method passes the incoming request up to the event handler 
   */
  
  public void processMessage(String s)
    {
      fireActionEvent(s);
    }
  
  public void close()
    {
      if(server != null)
          server.close();
    }

  /**
   * The Vector is created on first use. A listener that is already registered is not added again,
   * so it gets each event once.
   */
  public synchronized void addActionListener(ActionListener listener) {
    if ( listeners == null ) {
         listeners = new Vector();
        }

    if ( !listeners.contains(listener) ) {
          listeners.addElement(listener);
         }
  }

  public synchronized void removeActionListener(ActionListener listener) {
    listeners.removeElement(listener);
  }

  /**
   * Runs while holding the lock, so adding or removing a listener waits until every listener has
   * returned.
   */
  protected synchronized void fireActionEvent(String s) {
    Enumeration e = listeners.elements();

    while (e.hasMoreElements()) {
      ActionListener dl = (ActionListener)e.nextElement();
      dl.actionPerformed(new ActionEvent(this,
                                         ActionEvent.ACTION_PERFORMED,
                                         s));
    }
  }

  private int serverPort    = -1;
  private int msgNumber     = 0;
  private PrintWriter logFile   = null;
  private MyServer server;
  private BufferedReader reader;
  private PrintWriter writer;
  private Vector listeners;
}
