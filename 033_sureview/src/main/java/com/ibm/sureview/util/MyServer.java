/*
 * Listens on one port and exposes the first client's streams through the public in and out fields.
 * initialize opens the ServerSocket and blocks in waitForClient until a client connects, and close
 * shuts only the listening socket.
 */
package com.ibm.sureview.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A Class that receives connections from client processes.
 */
class MyServer
{
    private ServerSocket server;
    private int portNumber = 0;
    private Socket socket = null;
    public InputStream in;
    public OutputStream out;

    public MyServer(int port) {
        portNumber = port;
    }

    public void initialize()
    {
        try {
            server = new ServerSocket(portNumber);
            // Blocks until a client connects; an error creating the ServerSocket is passed on to
            // the caller.
            waitForClient();
        } catch(IOException e) {
            throw new IllegalStateException("Cannot listen on port " + portNumber, e);
        }
    }

    public void waitForClient() {
        boolean connected = false;

        while (!connected) {
            try {
                // Any earlier client socket is closed first, so a later call to waitForClient
                // replaces the connection and its streams.
                if (socket != null) {
                    socket.close();
                    socket = null;
                }

                // A timeout throws SocketTimeoutException, an InterruptedIOException. That
                // exception and every other IOException are swallowed, so the loop keeps retrying
                // until a client arrives.
                server.setSoTimeout(1000); //the accept() call waits up to 1 second
                socket  = server.accept();
                server.setSoTimeout(0);
                connected = true;

                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (InterruptedIOException ioe) {
            } catch (IOException e) {
            }
        }
    }


    public void close() {
        try {
            server.close();
        } catch (IOException e) {
        } catch (NullPointerException npex) {
        }
    }
}
