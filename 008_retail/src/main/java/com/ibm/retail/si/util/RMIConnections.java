package com.ibm.retail.si.util;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**This class tracks the time of the last RMI heartbeat received from each host. A host whose
 * last heartbeat is older than three intervals is considered to have lost its connection.
 * Each process instance is identified by the instanceID (seq id).
 *
 */
public class RMIConnections {

    /**
     * All state is static, so every caller in the JVM shares one map of hosts.
     */
    private static Log log = LogFactory.getLog(RMIConnections.class);
    private static RMIConnections instance = null;

    private static HashMap connections = new HashMap();
    public static int DEFAULT_INTERVAL = 4500; //default interval in milliseconds
    private static int interval = DEFAULT_INTERVAL;

    private RMIConnections() {

    }

    /**Convenience method to decide whether a given host is still in communication with this process
     * or not
     * @param host - The host we're testing the connection to
     * @param instanceID - The expected instanceID, or null to compare times only
     * @return boolean retVal - The connection state of the host
     */
    public static boolean isAlive(String host, String instanceID) {
        boolean retVal = false;
        HostEntry entry = null;

        synchronized (connections) {
            if ((entry = (HostEntry) connections.get(host)) != null) {

                if (log.isTraceEnabled())
                    log.trace("found host in connections map, timeOfLastHeartbeat: " + entry.getTimeStamp() +
                            ", instanceID: " + entry.getInstanceID());

                //if instanceID passed in is null, compare times only
                if(instanceID == null || instanceID.equals(entry.getInstanceID())) {
                    //consider 3 intervals to be a lost connection
                    retVal = (System.currentTimeMillis() - entry.getTimeStamp() <= interval*3);
                }
            }
        }

        if (log.isDebugEnabled())
            log.debug("isAlive(" + host + "," + instanceID + ") returning: " + retVal);

        return retVal;
    }

    /**Updates the timestamp of the last RMI communication with this host.
     * @param host
     */
    public static void updateConnection(String host, String instanceID) {

        // The instance exists only because HostEntry is an inner class and needs an enclosing
        // object; this lazy creation is not synchronized.
        if(instance == null)
            instance = new RMIConnections();

        HostEntry entry = null;
        long now = System.currentTimeMillis();
        synchronized (connections) {
            //host exists, update its timestamp
            if((entry = (HostEntry)connections.get(host)) != null) {
                entry.setTimeStamp(now);
                if(instanceID != null)
                    entry.setInstanceID(instanceID);

                if (log.isTraceEnabled()) {
                    log.trace("Updating entry for host: " + host + " with new time: " + now +
                            ", instanceID: " + instanceID);
                }
            }
            else {
                // New hosts are added and never removed, so the map grows by one entry per
                // distinct host.
                connections.put(host, instance.new HostEntry(now,instanceID));
                if (log.isDebugEnabled()) {
                    log.debug("Adding entry for host: " + host + ", time: " + now +
                            ", instanceID: " + instanceID);
                }
            }
        }
    }

    /** Update the connection for a given host without knowledge of the instanceID
     * @param host
     */
    public static void updateConnection(String host) {
        updateConnection(host, null);
    }

    /** Get the instanceID for the given host
     * @param host
     * @return String instanceID, null if the host doesn't exist in the connections HashMap
     */
    public static String getInstanceID(String host) {
        String retVal = null;
        HostEntry entry = null;

        synchronized (connections) {
            if ((entry = (HostEntry) connections.get(host)) != null)
                retVal = entry.getInstanceID();
            else
                if (log.isDebugEnabled())
                    log.debug("Entry not found for host: " + host);
        }
        return retVal;
    }

    /**
     * Changing the interval immediately changes the staleness limit for every host already
     * recorded.
     */
    public static void setInterval(int interval) {
        RMIConnections.interval = interval;
    }

    public static long getInterval() {
        return interval;
    }

    private class HostEntry {
        private HostEntry(long timeStamp, String instanceID) {
            this.timeStamp = timeStamp;
            this.instanceID = instanceID;
        }

        private long getTimeStamp() {
            return timeStamp;
        }

        private void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        private String getInstanceID() {
            return instanceID;
        }

        private void setInstanceID(String instanceID) {
            this.instanceID = instanceID;
        }

        private long timeStamp;
        private String instanceID;

    }
}
