/*
 * Starts a command server on a free port for component "pos". It then sends a request for another
 * component and one for its own, and checks both replies. Last it checks that a javacore file
 * appeared in the working directory. tearDown closes the server and its listening socket.
 */
package com.ibm.retail.si.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/**
 * The extract service answers "comp:extract:jc" by writing a javacore,
 * and refuses requests for another component.
 */
public class CommandServerSocketTest {

    private CommandServerSocket server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
            if (server.server != null) {
                server.server.close();
            }
        }
    }

    @Test(timeout = 30000)
    public void extractCommandWritesJavacore() throws Exception {
        // Binding port 0 lets the system pick a free port; it is closed again so the command
        // server can bind it.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // Set one second before now, so a javacore whose modification time is rounded down still
        // counts as new.
        long start = System.currentTimeMillis() - 1000;
        server = new CommandServerSocket(port, "pos");

        Socket socket = new Socket("127.0.0.1", port);
        try {
            socket.setSoTimeout(20000);
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            out.println("till:extract:jc");
            assertTrue(in.readLine().startsWith("Component not valid in request"));

            out.println("pos:extract:jc");
            assertEquals("Done...", in.readLine());
        } finally {
            socket.close();
        }

        // Matching javacores written since start are deleted once counted, so repeated runs do not
        // find them again.
        File[] cores = new File(".").listFiles((dir, name) -> name.startsWith("javacore") && name.endsWith(".txt"));
        boolean found = false;
        for (File core : cores) {
            if (core.lastModified() >= start) {
                found = true;
                core.delete();
            }
        }
        assertTrue("no javacore written", found);
    }
}
