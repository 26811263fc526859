package com.ibm.retail.rpsvc;

import java.util.logging.Level;

/**
 * Simple client for the request interface of IRESD.
 */
public class IRESDClient extends RemotePropertiesClient {

    /**
     * Suffix used with generatePosClientPropertyKey, e.g. terminal "12" gives
     * "posClient.12.LastPingTime".
     */
    public static final String LAST_PING_TIME_KEY = "LastPingTime";
    public static final String POS_CLIENT_HOSTNAME_PREFIX = "posClient";

    /**
     * @param args args[0] must be hostname or IP of server
     */
    public static void main(String[] args) {
        new IRESDClient().main2(args);
    }

    /**
     * Generate property key for POS client with terminal number.  Format of key is:<br>
     * <br>
     * <code>
     * posClient.&lt;terminalNumber&gt;.&lt;suffix&gt;
     * </code>
     *
     * @param terminalNumber Terminal number of the POS client.
     * @param suffix         Suffix to use for posclient property.
     * @return Fully formatted key, following
     * <code>
     * posClient.&lt;terminalNumber&gt;.&lt;suffix&gt;</code>
     */
    public static String generatePosClientPropertyKey(String terminalNumber, String suffix) {
        return new StringBuffer(POS_CLIENT_HOSTNAME_PREFIX)
                .append(".")
                .append(terminalNumber)
                .append(".")
                .append(suffix)
                .toString();
    }


    /**
     * @param serverIP IP address of server to contact.
     */
    public IRESDClient(String serverIP) {
        super(serverIP);
    }


    /**
     * Package-private so main can create an instance and set the server from args later.
     */
    IRESDClient() {
        ;
    }

    /**
     * args[0] is the server; args[1] picks a request; any other form falls through to the base
     * class command handling.
     */
    private void main2(String[] args) {
        if (args.length == 2 && args[1].equals("AKT")) {
            setServerName(args[0]);

            System.out.println(getAllKnownTerminals());
        } else if (args.length == 3 && args[1].equals("STN")) {
            setServerName(args[0]);
            // Sends made-up serial, MAC and role values derived from the terminal number, for
            // manual testing.
            System.out.println(setTerminalName(args[2], "sn" + args[2], "00:11:22:" + args[2], "Some Role Name " + args[2]));
        } else if (args.length == 3 && args[1].equals("TBM")) {
            setServerName(args[0]);
            System.out.println(getTerminalNumberForMac(args[2]));
        } else if (args.length == 3 && args[1].equals("TBS")) {
            setServerName(args[0]);
            System.out.println(getTerminalNumberForSerialNumber(args[2]));
        } else if (args.length == 2 && args[1].equals("GEN")) {
            setServerName(args[0]);
            System.out.println(getRegenerationTimestamp());
        } else {
            RemotePropertiesClient.main2(args, this);
        }
    }


    /**
     * Return a list of all terminal numbers known to the system.
     *
     * @return Terminal numbers known to the system, or null if the
     *         server answered with "ok".
     */
    public String getAllKnownTerminals() {
        // A reply starting with "ok" carries no terminal list, so it is mapped to null; callers
        // must check for null.
        String result = sendRequest("AKT=");

        if (result.startsWith("ok")) {
            return null;
        }

        return result;
    }

    /**
     * @param terminalNumber
     * @param serialNumber
     * @param macs
     * @param role
     * @return true: if the server answered "ok"
     *         false: otherwise
     */
    public boolean setTerminalName(String terminalNumber,
                                   String serialNumber, String macs, String role) {

        if (log.isLoggable(Level.INFO)) {
            log.info("STN=" + terminalNumber + "=" + serialNumber + "=" + macs + "="
                    + role);
        }

        // Fields are joined with "=", so a value that itself contains "=" changes how the request
        // splits.
        return (sendRequest("STN="
                + terminalNumber + "="
                + serialNumber + "="
                + macs + "="
                + role)).equals("ok");
    }

    public String getTerminalNumberForMac(String mac) {
        return sendRequest("TBM=" + mac);
    }

    public String getTerminalNumberForSerialNumber(String serialNumber) {
        return sendRequest("TBS=" + serialNumber);
    }

    /**
     * Get the timestamp associated with the given terminal number, stored
     * under the property key posClient.&lt;terminalNumber&gt;.LastPingTime.
     *
     * @param terminalNumber Terminal number to get timestamp for.
     * @return Timestamp recorded for the given PosClient property key on the
     *         server we are communicating with.
     */
    public String getLastPingTimeForTerminalNumber(String terminalNumber) {
        return getRemoteProperty(generatePosClientPropertyKey(terminalNumber, LAST_PING_TIME_KEY));
    }


    /**
     * Set the timestamp value for POSClient with the given terminal number, the
     * key generated is posClient.&lt;terminalNumber&gt;.LastPingTime
     *
     * @param terminalNumber Terminal number of terminal
     *                       that requires its timestamp to be updated
     * @return String result of the update.
     */
    public String setLastPingTimeForTerminalNumber(String terminalNumber) {
        if (log.isLoggable(Level.INFO)) {
            log.info("Setting: " + generatePosClientPropertyKey(terminalNumber, LAST_PING_TIME_KEY));
        }

        return setRemoteTimestamp(generatePosClientPropertyKey(terminalNumber, LAST_PING_TIME_KEY));
    }


    /**
     * Remove the mapping for the given terminal number.
     *
     * @param terminalNumber Terminal number to remove the mapping for.
     * @return Server response to the removal request.
     */
    public String removeTerminalNumber(String terminalNumber) {

        if (log.isLoggable(Level.INFO)) {
            log.info("RTN=" + terminalNumber);
        }

        return (sendRequest("RTN="
                + terminalNumber));
    }

    /**
     * @return String representation of the timestamp of last regeneration,
     * as returned by the server.
     */
    public String getRegenerationTimestamp() {
        // The extra argument 3 is passed to the base-class sendRequest overload.
        return sendRequest("GEN=", 3);
    }
}
