package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Command line interface class for the RMA. This class, along with a helper class,
 * allow command line tools to communicate with a running instance of RMA and
 * execute various diagnostic and control actions.
 *
 */
public class RMACLI {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

    /**
     * @param args
     */
    public static void main(String[] args) {

        if (args.length == 0) {
            printHelp();
            System.exit(1);
        }

        RMACLI cli = new RMACLI(args);
        int rc = cli.connectAndSend();
        if (rc != 0) {
            System.err.println("Errors occurred");
        }

        System.exit(rc);
    }

    /**
     * Print the command line usage and options.
     */
    private static void printHelp() {

        System.out.println("RMACLI: Command line interface for RMA.\n");
        System.out.println("Usage: RMACLI <Command> <Argument>* where:\n");
        System.out.println("<Command>: RMA CLI Command (List of supported commands below)");
        System.out.println("<Argument>: Command arguments, for commands that require them");
        System.out.println("\nSupported commands:");
        System.out.println("\n" + "coreDump" + ": Produces a Java core dump " +
                "of the local agent JVM");
        System.out.println("\n" + "heapDump" + ": Produces a Java heap dump " +
                "of the local agent JVM");
        System.out.println("\n" + "garbageCollect" + ": Invokes the Java " +
                "System.gc() call on the local agent JVM");
        System.out.println("\n" + "memLogDump" + ": Dumps the contents " +
                "of the trace memory log");
        System.out.println("\n" + "setLoggerLevel" + " <Logger> <Level>: " +
                "Dynamically changes the logging level for a JDK Logger");
    }

    /**
     * Command line arguments.
     */
    private String[] clArgs = null;

    /**
     * Construct a RMACLI object.
     *
     * @param args String array containing command line arguments (verbs and arguments).
     */
    RMACLI(String[] args) {

        setArguments(args);
    }

    /**
     * Connect to the RMA and send a message to be processed. 
     *
     * return int containing return code from processing.
     */
    int connectAndSend() {

        String msgType = clArgs[0];
        // With only a command, params stay null, which CLIMessage stores as an empty array, so no
        // Param elements are sent.
        String[] msgArgs = (clArgs.length == 1) ? null : new String[clArgs.length - 1];
        if (msgArgs != null) {
            System.arraycopy(clArgs, 1, msgArgs, 0, msgArgs.length);
        }
        CLIMessage clMessage = new CLIMessage(msgType, msgArgs);
        // The platform default charset is used here; the server parses the bytes as XML, which
        // reads its own encoding.
        byte[] msgData = clMessage.toString().getBytes();

        Socket cliSocket = null;
        int rc = 0;
        try {
            // The client only connects to the loopback address, matching the address the server
            // binds to.
            cliSocket = new Socket("127.0.0.1", RMACLIServer.PORT);
            OutputStream oStream = cliSocket.getOutputStream();
            // Nothing is read back from the socket, so rc shows only that the bytes were written,
            // not that the agent acted on them.
            oStream.write(msgData);
            System.out.println("Command sent: " + msgType);

        } catch (IOException e) {
            error("Error sending RMA CLI Message", e);
            rc = -1;

        } finally {
            if (cliSocket != null) {
                try {
                    cliSocket.close();
                } catch (IOException ioe) {
                    // Ignore
                }
            }
        }

        return rc;
    }
    
    /**
     * Set the command line arguments for this instance.
     *
     * @param args The command line arguments.
     */
    void setArguments(String[] args) {

        if (args == null) {
            throw new IllegalArgumentException("No arguments");
        }

        clArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.clArgs[i] = args[i];
        }
    }

    /**
     * Utility for printing an error message and a stack trace.
     *
     * @param msg The error message.
     * @param e   The Exception containing the stack trace.
     */
    private static void error(String msg, Exception e) {

        System.err.println("ERROR: " + msg);
        e.printStackTrace();
    }
}
