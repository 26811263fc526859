/*
 * Keeps one record per device for a single software policy, stored in a synchronized map keyed by
 * device id, and derives an overall policy state from those records. addDeviceRecord creates or
 * returns a record, and removeDeviceRecord deletes one and then calls refreshHistoryState, which
 * scans device states to pick one of four policy states. getLastUpdate reports the newest of the
 * stored timestamp and every record's update time, and it raises the stored value as it goes.
 * toXML writes the policy attributes and nests each record's own XML. A transient throttle counter
 * sits beside the records and is not serialized.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SWPolicyHistoryImpl implements SWPolicyHistory, Serializable, XMLFormattable {

    static final long serialVersionUID = 1726115008648647909L;
    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private int policyId = 0;
    /**
     * The starting value is assigned directly, so it never passes the isValidPolicyState check in
     * setPolicyState; it stays until a refresh or a setter replaces it.
     */
    private int policyState = 99;

    private long lastUpdateTS = 0;
    /**
     * Maps a device id String to its DeviceSWPolicyRecord. Single get, put and remove calls are
     * locked by the synchronized wrapper, but iterating its values needs an explicit lock on the
     * map, as the methods below take.
     */
    private Map deviceRecords = null;

    private static Log log = LogFactory.getLog(SWPolicyHistoryImpl.class);

    /**
     * Because it is transient, a deserialized history starts this count at zero whatever it was
     * before.
     */
    private transient int throttleDeviceCount = 0;
    
    SWPolicyHistoryImpl(int policyId) {
        setPolicyId(policyId);
        deviceRecords = Collections.synchronizedMap(new HashMap());
        // The creation time is the floor that getLastUpdate reports until a record carries a later
        // time.
        lastUpdateTS = System.currentTimeMillis();
    }
    
    public int getPolicyId() {
        return policyId;
    }

    void setPolicyId(int policyId) {
        // Zero is accepted; only negative ids are rejected.
        if (policyId < 0) {
            throw new IllegalArgumentException("Negative policy Id: " + policyId);
        }
        
        this.policyId = policyId;
    }

    public int getPolicyState() {
        return policyState;
    }

    void setPolicyState(int policyState) {
        if (!SWDConst.isValidPolicyState(policyState)) {
            throw new IllegalArgumentException("Invalid policy state: " + policyState);
        }
        
        this.policyState = policyState;
    }

    /*
     * Special methods used to mimic a throttle count during distribution;
     * the count is transient and never drops below zero
     */
    int getThrottleDeviceCount() {
        return this.throttleDeviceCount;
    }

    void incrementThrottleDeviceCount() {
        // No upper bound is enforced.
        this.throttleDeviceCount++;
    }

    void decrementThrottleDeviceCount() {
        if (this.throttleDeviceCount == 0) {
            return;
        }
        
        this.throttleDeviceCount--;
    }
    
    void refreshHistoryState() {    
        if (log.isTraceEnabled()) {
            log.trace("refreshHistoryState() called, policy Id: " + this.policyId);
        }

        // The lock keeps other threads from adding or removing records while the values are being
        // iterated.
        synchronized(this.deviceRecords) {
            DeviceSWPolicyRecord rec = null;
            boolean running = false;
            // With no records both flags stay false, so an empty history becomes
            // STATE_ESTAB_CLEAN. One RUNNING record plus one FAILED record gives STATE_EXEC_ERRS,
            // and FAILED alongside only other states gives STATE_ESTAB_ERRS.
            boolean errors = false;
           
            Iterator iter = this.deviceRecords.values().iterator();
            // Once both flags are true, no later record can change the outcome, so the scan stops
            // early.
            while ((iter.hasNext()) && (!running || !errors)) {
                // Get the device record
                rec = (DeviceSWPolicyRecord)iter.next();
                
                // Check to see if some devices not in final state and some in
                // error state
                switch(rec.getDeviceState()) {
                    // Running states
                    case SWDClientConst.DEVSWPOLICYSTATE_UNKNOWN:
                    // UNKNOWN is counted with the running states, so a record whose state is not
                    // yet known keeps the policy in an executing state.
                    case SWDClientConst.DEVSWPOLICYSTATE_SCHEDULED:
                    case SWDClientConst.DEVSWPOLICYSTATE_STAGED:
                    case SWDClientConst.DEVSWPOLICYSTATE_DEFERRED:
                    case SWDClientConst.DEVSWPOLICYSTATE_RUNNING:
                    case SWDClientConst.DEVSWPOLICYSTATE_SYNCRUNNING:
                        running = true;
                        break;
                        
                    // Error states
                    case SWDClientConst.DEVSWPOLICYSTATE_FAILED:
                    case SWDClientConst.DEVSWPOLICYSTATE_SYNCFAILED:
                        errors = true;
                        break;
                        
                    // Other states - just swallow these states
                    default:
                        // Any state not listed sets neither flag and has no effect on the result.
                        break;
                }
            }
            
            // Now use these variables to determine the policy state
            if (running && errors) {
                // Topology is RUNNING and there are device errors
                setPolicyState(SWDConst.STATE_EXEC_ERRS);
            } else if (!running && errors) {
                // Topology is COMPLETED and there are device errors
                setPolicyState(SWDConst.STATE_ESTAB_ERRS);
            } else if (running && !errors) {
                // Topology is RUNNING, but no errors currently
                setPolicyState(SWDConst.STATE_EXEC_CLEAN);
            } else if (!running && !errors) {
                // Topology is completed and no errors
                setPolicyState(SWDConst.STATE_ESTAB_CLEAN);
            }
        }

        // Logging reads policyState after the map lock is released.
        if (log.isInfoEnabled()) {
            log.info("New policy history state: " + SWDConst.mapPolicyState(this.policyState) +
                    " for policy: " + this.policyId);
        }
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.SWPolicyHistory#getLastUpdate()
     */
    public long getLastUpdate() {
        // Starting at 0 means records with an update time of 0 or less never win.
        long lastUpdateTest = 0;
        DeviceSWPolicyRecord currentRec = null;
        
        synchronized(deviceRecords) {
            Iterator values = deviceRecords.values().iterator();
            while(values.hasNext()) {
                currentRec = (DeviceSWPolicyRecord)values.next();
                if (lastUpdateTest < currentRec.getDevRecUpdateTime()) {
                    lastUpdateTest = currentRec.getDevRecUpdateTime();
                }
            }
        }

        // If the stored value is 1000 and the records hold 1500 and 1200, this returns 1500 and
        // stores it. Later calls then never return an earlier time, even after that record is
        // removed.
        if (lastUpdateTest > lastUpdateTS) {
            lastUpdateTS = lastUpdateTest;
            return lastUpdateTest;
        }

        return lastUpdateTS;
    }
    
    /**
     * This can lower the stored value, but getLastUpdate still returns the newest record time when
     * that is later.
     */
    void setLastUpdateTS(long newLastUpdateTS) {
        this.lastUpdateTS = newLastUpdateTS;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.SWPolicyHistory#getDeviceRecords()
     */
    public DeviceSWPolicyRecord[] getDeviceRecords() {
        // The synchronized view makes toArray one locked snapshot of the record objects
        // themselves. An empty history gives a zero-length array.
        return (DeviceSWPolicyRecord[])deviceRecords.values().toArray(new DeviceSWPolicyRecord[0]);
    }

    /*
     * @see com.ibm.retail.si.mgmt.swdist.SWPolicyHistory#getDeviceRecord(java.lang.String)
     */
    public DeviceSWPolicyRecord getDeviceRecord(String deviceId) {
        // An unknown id returns null. So does a null id, because addDeviceRecord never stores a
        // null key.
        if (deviceRecords.containsKey(deviceId)) {
            return (DeviceSWPolicyRecord)deviceRecords.get(deviceId);
        }
        return null;
    }
    
    /*
     * Creates a new device record for this SW Policy
     */
    public DeviceSWPolicyRecord addDeviceRecord(String deviceId) {
        if (deviceId == null) {
            throw new IllegalArgumentException("Device Id cannot be null");
        }
        
        // A duplicate id returns the existing record, so repeated calls for the same device yield
        // one record.
        if (deviceRecords.containsKey(deviceId)) {
            // Return existing one
            return (DeviceSWPolicyRecord)deviceRecords.get(deviceId);
        } else {
            // Create a new device record
            DeviceSWPolicyRecord newRec = 
                new DeviceSWPolicyRecord(deviceId, policyId);
            
            // Adding a record does not call refreshHistoryState, so the policy state is unchanged
            // until a refresh runs.
            deviceRecords.put(deviceId, newRec);
            
            return newRec;
        }
    }
    
    /*
     * Removes a device record from this SW Policy History
     */
    void removeDeviceRecord(String deviceId) {
        // A null id is ignored instead of rejected.
        if (deviceId == null) {
            return;
        }

        // Remove the record
        if (deviceRecords.containsKey(deviceId)) {
            deviceRecords.remove(deviceId);
            // The state is recomputed only when a record was actually removed.
            refreshHistoryState();
        }
    }
    
    /*
     * Returns the XML form of this history
     */
    public String toString() {
        // Renders at indent level 0 with no namespace.
        return toXML(0, null);
    }

    /*
     * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int, java.lang.String)
     */
    public String toXML(int numberOfTabs, String namespace) {
        StringBuffer buf = new StringBuffer();
        
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<SWPolicyHistory");
        buf.append(" policyId=\"").append(this.policyId).append('\"');
        buf.append(" policyState=\"").append(SWDConst.mapPolicyState(this.policyState)).append('\"');
        // This writes the stored timestamp, not the result of getLastUpdate, so it can be older
        // than the newest record time.
        buf.append(" updateTimeStamp=\"").append(this.lastUpdateTS).append("\">");

        synchronized (this.deviceRecords) {
            // Append device records
            Iterator iter = this.deviceRecords.values().iterator();
            while(iter.hasNext()) {
                // Each record is cast to XMLFormattable and indented one tab deeper, so every
                // stored record must implement that interface.
                buf.append('\n').append(((XMLFormattable)iter.next()).toXML(numberOfTabs + 1, namespace));
            }
        }
        
        // The closing tag always gets its own line, even when there are no records.
        buf.append('\n');
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</SWPolicyHistory>");
        
        return buf.toString();
    }

}
