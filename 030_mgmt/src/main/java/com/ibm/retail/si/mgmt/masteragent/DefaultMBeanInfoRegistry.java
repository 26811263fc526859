/*
 * Keeps MBeanInfo objects for MBeans reported by agents, either on disk or in memory. Each agent
 * gets one append-only .dat file of length-prefixed serialized records. The shared index maps an
 * ObjectName's hash either to the Long offset of its record or, when the agent's file could not be
 * opened or after a restore, to the MBeanInfo itself. registryMap ties each agent id to its open
 * file and to the hashes whose records that file holds, so an offset is read only through the
 * agent that owns it. restoreMBeanInfo moves one agent's records into memory and deletes its file;
 * closeRegistry closes every file, clears both maps and deletes all .dat files.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFilenameFilter;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanInfo;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultMBeanInfoRegistry implements MBeanInfoRegistry {

    /** IBM copyright string. */
    public static final String COPYRIGHT
            = Version.IBM_COPYRIGHT_SHORT;

    /** a commons-logging Log for low level tracing. */
    private static Log log = LogFactory.getLog(DefaultMBeanInfoRegistry.class);
    
    /** default data directory for naming data files */
    static final String REL_DATA_DIR = "data/mbeans";
    
    /**
     * Agent id to its AgentRegistryEntry; entries are created by getRegistryEntry on first use and
     * removed by restoreMBeanInfo or closeRegistry.
     */
    private Map registryMap = null; // Map<String,AgentRegistryEntry>
    /**
     * Integer ObjectName hash to either a Long file offset or an in-memory MBeanInfo, told apart
     * with instanceof; two distinct names with equal hashCode values share one slot here.
     */
    private Map index = null;
    /**
     * Directory holding the per-agent .dat files, resolved once at construction.
     */
    private RMAFile infoDataDir = null;
    
    
    public DefaultMBeanInfoRegistry() {
        index = Collections.synchronizedMap(new HashMap());
        registryMap = Collections.synchronizedMap(new HashMap());
        // The directory must be resolved before the reset below, because the reset lists files
        // under infoDataDir.
        infoDataDir = checkDataDirectory();
        
        // Removes .dat files left from an earlier run so no stale records sit beside the new,
        // empty index.
        resetDataDirectory();
    }

    /**
     * Reset the data directory, remove all files that end in .dat under the configured data directory.
     */
    private void resetDataDirectory() { 
        // Matches only names ending in .dat, the form getAgentFileName builds.
        RMAFile[] dataFiles = infoDataDir.listFiles(new RMAFilenameFilter() {
            public boolean accept(RMAFile dir, String name) {
                return name.endsWith(".dat");
            }
        });
        boolean delRc;
        for (int i = 0; i < dataFiles.length; i++) {
            if (dataFiles[i].exists()) {
                // A failed deletion is only logged at debug level and the file stays in place.
                delRc = dataFiles[i].delete();
                if (log.isDebugEnabled())
                    log.debug("RC = "+delRc+" from deletion of MBeanInfo storage file: "+dataFiles[i]);
            }
        }
    }
    
    /**
     * Resolves data/mbeans under the configured directory, or relative to the working directory
     * when none is configured, and tries to make it usable. Failures are only logged, so the
     * returned path may not exist; if opening a data file then fails, getFilePtr returns null and
     * that agent's info is kept in memory.
     */
    private RMAFile checkDataDirectory() {
        RMAFile dataDir = null;
        if (MgmtAgentFactory.getConfigurationDirectory() != null) {
            RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
            dataDir = new RMAFile(rmaDataDir, REL_DATA_DIR);
        }
        else dataDir = new RMAFile(REL_DATA_DIR);
        
        // make sure we can use this directory
        if (log.isDebugEnabled()) log.debug("MBeanInfo data directory: "+dataDir);
        // A regular file with the directory's name would block mkdirs, so it is deleted first.
        if (dataDir.exists() && dataDir.isFile()) {
            // not a directory, attempt to delete
            if (!dataDir.delete()) {
                if (log.isWarnEnabled())
                    log.warn("Unable to delete file with same name as event data directory: "+dataDir);
            }
        }
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                if (log.isWarnEnabled())
                    log.warn("Unable to make MBeanInfo data directory: "+dataDir);
            }
        }
        
        return dataDir;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.masteragent.MBeanInfoRegistry#addMBeanInfo(java.lang.String, javax.management.ObjectName, javax.management.MBeanInfo)
     */
    public void addMBeanInfo(String agentId, ObjectName objName, MBeanInfo info) {
        if (objName == null) throw new IllegalArgumentException("Null ObjectName");
        if (info == null) throw new IllegalArgumentException("Null MBeanInfo for MBean: "+objName);
        if (agentId == null) throw new IllegalArgumentException("Null agent Id");
        if (log.isTraceEnabled()) {
            log.trace("Adding MBeanInfo" +
                    " for agent: "+agentId+
                    " objName: "+objName+
                    " mbeanInfo: "+info.getDescription());
        }
        
        // Keys are ObjectName.hashCode values, so adding the same name again lands on the same
        // key.
        Integer objNameHash = new Integer(objName.hashCode());
        // A name already indexed is dropped from the index and from every agent's hash list,
        // whichever agent added it, so the new record has a single owner; the old record's bytes
        // stay unused in their file.
        if (index.containsKey(objNameHash)) {
            if (log.isDebugEnabled()) log.debug("Index already contains entry for ObjectName: "+objName);
            index.remove(objNameHash);
            synchronized(registryMap) {
                Iterator iter = registryMap.values().iterator();
                while (iter.hasNext()) {
                    ((AgentRegistryEntry)iter.next()).removeObjectNameHash(objNameHash);
                }
            }
        }
        
        // On first use this deletes any old file for the agent and opens a fresh one; a null file
        // pointer means the open failed and the info goes to memory instead.
        AgentRegistryEntry entry = getRegistryEntry(agentId);
        RandomAccessFile filePtr = entry.filePtr;
        if (filePtr != null) {
            // write mbeanInfo into registry for this agent
            
            ByteArrayOutputStream baOut = null;
            ObjectOutputStream objectOut = null;
            try {
                // The MBeanInfo is serialized into a byte array first so that its length is known
                // before the record is written.
                baOut = new ByteArrayOutputStream();
                objectOut = new ObjectOutputStream(baOut);
                objectOut.writeObject(info);
                
            } catch (IOException e) {
                if (log.isWarnEnabled()) log.warn("Error serializing MBeanInfo", e);
                
            } finally {
                if (objectOut != null) try {objectOut.close();} catch (IOException e) {}
            }
            
            if (baOut != null) {
                byte[] infoData = baOut.toByteArray();
                Long offset = null;
                // Holding the file's lock across seek, write and hash-list update keeps appends
                // for one agent from interleaving and keeps readers, who take the same lock, from
                // seeing a half-written record.
                synchronized(filePtr) {
                    try {
                        // Each record is a 4-byte big-endian length followed by that many bytes,
                        // appended at the end; the index keeps the offset of the length field.
                        // Example: a 100-byte file and a 300-byte payload give offset 100, and the
                        // file grows to 404 bytes.
                        filePtr.seek(filePtr.length());
                        offset = new Long(filePtr.getFilePointer());
                        filePtr.writeInt(infoData.length);
                        filePtr.write(infoData);
                        entry.addObjectNameHash(objNameHash);
                        
                    } catch (IOException e) {
                        if (log.isWarnEnabled()) log.warn("Error writing to MBeanInfo file", e);
                    }
                }
                
                // offset stays null when the write failed, and then nothing is indexed for this
                // name.
                if (offset != null) {
                    index.put(objNameHash, offset);
                    if (log.isDebugEnabled()) 
                        log.debug("Added MBeanInfo, file offset #: "+offset+" MBean: "+objName);
                }
            }
        
        }
        else {
            // Without a file the MBeanInfo object is held directly in the index, and the agent's
            // hash list is not updated.
            index.put(objNameHash, info);
            if (log.isDebugEnabled())
                log.debug("Added MBeanInfo into memory for MBean: "+objName);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.masteragent.MBeanInfoRegistry#getMBeanInfo(java.lang.String, javax.management.ObjectName)
     */
    public MBeanInfo getMBeanInfo(String agentId, ObjectName objName) {
        if (objName == null) throw new IllegalArgumentException("Null ObjectName");
        if (agentId == null) throw new IllegalArgumentException("Null agent Id");
        
        Integer objNameHash = new Integer(objName.hashCode());
        
        // Returns early only when the agent has no entry and the name is not indexed at all.
        if (!registryMap.containsKey(agentId) && !index.containsKey(objNameHash)) {
            if (log.isDebugEnabled())
                log.debug("No MBeanInfo for Agent: "+agentId+" ObjName: "+objName);
            return null;
        }
        
        MBeanInfo mbi = null;
        
        try {
            if (index.containsKey(objNameHash)) {
                Object indexObj = index.get(objNameHash);
                // In-memory info is returned whatever agentId is passed.
                if (indexObj instanceof MBeanInfo) {
                    if (log.isTraceEnabled())
                        log.trace("Returning existing MBean info for ObjectName: "+objName);
                    mbi = (MBeanInfo)indexObj;
                    return mbi;
                }
                Long offset = (Long)indexObj;
                
                // Only the agent whose file holds this offset lists the hash, so an offset left
                // from another agent is not read against this agent's file.
                AgentRegistryEntry entry = (AgentRegistryEntry)registryMap.get(agentId);
                RandomAccessFile filePtr = (entry != null && entry.objNameList.contains(objNameHash)) ? entry.filePtr : null;
                if (filePtr != null) {
                    synchronized(filePtr) {
                        if (log.isTraceEnabled()) {
                            log.trace("Reading MBeanInfo for MBean, agent: "+agentId+" hash: "+objNameHash+" offset: "+offset.intValue()+" name: "+objName);
                        }
                        // readMBeanInfo moves the shared file position, so it runs under the same
                        // lock that add and restore take.
                        mbi = readMBeanInfo(filePtr, offset.longValue());
                    }
                }
            }
            else {
                if (log.isDebugEnabled()) log.debug("ObjectName hash not in index");
            }
        }
        catch (RuntimeException re) {
            // A RuntimeException, such as a failed cast of the index value, is logged and the
            // method returns whatever mbi holds, normally null.
            if (log.isWarnEnabled())
                log.warn("Uncaught exception retrieving MBeanInfo for MBean: "+objName, re);
        }
        
        return mbi;
    }
    
    /**
     * Drops only the index slot; the agent's hash list and the record bytes in its file are left
     * as they are, and agentId serves only the null check and logging. Returns true only if the
     * name was indexed.
     */
    public boolean removeMBeanInfo(String agentId, ObjectName objName) {
        if (objName == null) throw new IllegalArgumentException("Null ObjectName");
        if (agentId == null) throw new IllegalArgumentException("Null agent Id");
        
        boolean rc = false;
        Integer objNameHash = new Integer(objName.hashCode());

        if (index.containsKey(objNameHash)) {
            index.remove(objNameHash);
            if (log.isDebugEnabled()) log.debug("Removed MBeanInfo for agent: "+agentId+
                    " objNameHash: "+objNameHash+
                    " ObjName: "+objName);
            rc = true;
        }
        else if (log.isDebugEnabled()) {
            log.debug("No MBeanInfo for Agent: "+agentId+
                    " objNameHash: "+objNameHash+
                    " ObjName: "+objName);
        }
        
        return rc;
    }
    
    /**
     * Each file is closed under its own lock, so a close waits for any read or write already in
     * progress on that file.
     */
    public synchronized void closeRegistry() {
        if (log.isTraceEnabled()) log.trace("Closing MBeanInfo Registry");
        
        Iterator iter = registryMap.values().iterator();
        while (iter.hasNext()) {
            AgentRegistryEntry entry = (AgentRegistryEntry)iter.next();
            RandomAccessFile filePtr = entry.filePtr;
            // entries whose data file could not be opened have no file pointer
            if (filePtr == null) continue;
            synchronized(filePtr) {
                boolean closeRc = false;
                try {
                    // Close failures are ignored; the entry is dropped below either way.
                    filePtr.close();
                } catch (IOException ioe) {
                }
                if (log.isTraceEnabled()) log.trace("RC = "+closeRc+" from file pointer close");
            }
        }
        
        registryMap.clear();
        index.clear();

        // Deletes every .dat file, including those of agents whose file pointer was null.
        resetDataDirectory();
    }
    
    
    /**
     * Restore MBeanInfo for the specified agent.  
     */
    public void restoreMBeanInfo(String agentId) {
        if (agentId == null) throw new IllegalArgumentException("Null agent Id");
        if (log.isTraceEnabled())
            log.trace("Restore MBean Info, agent: "+agentId);
        
        // An agent with no entry has nothing on disk, so the call does nothing.
        if (!registryMap.containsKey(agentId)) {
            if (log.isTraceEnabled())
                log.trace("No AgentRegistryEntry for agent: "+agentId);
            return;
        }

        // The entry is known to exist here, so no new file is opened; removing it from the map
        // makes the next add for this agent start a new, empty file.
        AgentRegistryEntry entry = getRegistryEntry(agentId);
        registryMap.remove(agentId);
        boolean delRc;
        RandomAccessFile filePtr = entry.filePtr;
        if (filePtr != null) {
        
            synchronized(filePtr) {
                // Each owned hash whose index value is still an offset has its record read and put
                // back as an MBeanInfo; if the read returns null, the hash ends up with no index
                // entry at all.
                Iterator iter = entry.objNameList.iterator();
                while (iter.hasNext()) {
                    Integer objNameHash = (Integer)iter.next();
                    if (index.containsKey(objNameHash)) {
                        Object indexObj = index.remove(objNameHash);
                        if (indexObj instanceof Long) {
                            Long offset = (Long)indexObj;
                            iter.remove();
                            if (log.isDebugEnabled())
                                log.debug("Restoring MBeanInfo for MBean, agent: "+agentId+" offset: "+offset+" hash: "+objNameHash);
                            
                            MBeanInfo mbi = readMBeanInfo(filePtr, offset.longValue());
                            if (mbi != null) {
                                index.put(objNameHash, mbi);
                            }
                        }
                    }
                }
            } // synchronized filePtr
            // The file is closed and deleted only after every owned record has been read into
            // memory.
            entry.closeFile();
            
            RMAFile dataFile = getAgentFileName(agentId);
            // If deletion fails, only a warning is logged; the file is deleted by the next
            // getRegistryEntry for this agent or by resetDataDirectory.
            delRc = dataFile.delete();
            if (delRc) {
                if (log.isDebugEnabled()) log.debug("RC = "+delRc+" from deletion of file: "+dataFile);
            }
            else {
                if (log.isWarnEnabled()) log.warn("RC = "+delRc+" from deletion of file: "+dataFile);
            }
        }
        else {
            if (log.isDebugEnabled()) log.debug("RMAFile pointer is null for agent: "+agentId);
        }
    }

    /**
     * Reads the record at offset (a 4-byte length, then the payload) and deserializes it,
     * returning null if no attempt reads the whole payload or deserialization fails. Callers hold
     * the file's lock because seek moves the shared position.
     */
    protected MBeanInfo readMBeanInfo(RandomAccessFile filePtr, long offset) { 
        byte[] dataBuffer = null;
        final int MAX_ATTEMPTS = 3;
        int numTries = 0;
        boolean dataRead = false;
        // Up to three attempts, each starting with a fresh seek; a short read or an IOException
        // moves on to the next. When all three fail, the loop exits with numTries at 4, which the
        // check below detects.
        while (!dataRead && (++numTries <= MAX_ATTEMPTS)) {
            try {
                if (log.isTraceEnabled()) log.trace("Reading MBeanInfo from offset: "+offset);
                filePtr.seek(offset);
        
                int bufSize = filePtr.readInt();
                dataBuffer = new byte[bufSize];
                // A single read may return fewer than bufSize bytes, so the count is checked
                // rather than assumed.
                int bytesRead = filePtr.read(dataBuffer);
                if (bytesRead != bufSize) {
                    if (log.isInfoEnabled()) log.info("Only read "+bytesRead+" bytes, expected: "+bufSize);
                    continue;
                }
                dataRead = true;
            }
            catch (IOException e) {
                if (log.isDebugEnabled()) log.debug("Error reading record for MBeanInfo, offset: "+offset, e);
            }
        } 
        if (numTries > MAX_ATTEMPTS) {
            if (log.isDebugEnabled()) log.debug("MBeanInfo not read after "+MAX_ATTEMPTS+" attempts");
            return null;
        }

        MBeanInfo mbi = null;
        if (dataBuffer != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(dataBuffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                mbi = (MBeanInfo)ois.readObject();
                if (log.isTraceEnabled()) log.trace("Returning MBeanInfo from offset: "+offset);
            } 
            catch (IOException e) {
                if (log.isWarnEnabled()) log.warn("Error deserializing MBeanInfo from offset: "+offset, e);
            } catch (ClassNotFoundException e) {
                if (log.isWarnEnabled()) log.warn("ClassNotFoundException reading offset: "+offset, e);
            }
            finally {
                if (ois != null) try { ois.close(); } catch (IOException ioe) {}
            }
        }
    
        return mbi;
    }
    
    /**
     * Returns the agent's entry, creating it on first use; a new entry always starts from an empty
     * file because any leftover file is deleted before the new one is opened.
     */
    protected AgentRegistryEntry getRegistryEntry(String agentId) {
        if (registryMap.containsKey(agentId)) {
            return (AgentRegistryEntry)registryMap.get(agentId);
        }
        else {
            RMAFile dataFile = getAgentFileName(agentId);
            if (dataFile.exists()) {
                dataFile.delete();
            }
            RandomAccessFile filePtr = getFilePtr(dataFile);
            AgentRegistryEntry newEntry = new AgentRegistryEntry(filePtr);
            registryMap.put(agentId, newEntry);
            return newEntry;
        }
    }
    
    /**
     * Asks for mode rwd, in which RandomAccessFile writes each content change synchronously to
     * storage; an IOException yields null instead of being thrown.
     */
    protected RandomAccessFile getFilePtr(RMAFile dataFile) {
        RandomAccessFile filePtr = null;
        try {
            filePtr = dataFile.createRandomAccessFile("rwd");
        }
        catch (IOException e) {
            String msg = "Error opening MBeanInfo file: "+dataFile;
            if (log.isWarnEnabled()) log.warn(msg, e);
        }
        return filePtr;
    }
    
    /**
     * Builds <data directory>/<agentId>.dat, so agent A1 maps to A1.dat under data/mbeans.
     */
    protected RMAFile getAgentFileName(String agentId) {
        String fileName = agentId+".dat";
        RMAFile dataFile = new RMAFile(infoDataDir, fileName);
        return dataFile;
    } 
    
    /**
     * Returns the stored file offset for the name, or -1 when the name is not indexed or its info
     * is held in memory.
     */
    protected long getOffset(ObjectName objName) { 
        Integer objNameHash = new Integer(objName.hashCode());
        
        if (index.containsKey(objNameHash)) {
            Object indexObj = index.get(objNameHash);
            if (indexObj instanceof Long) {
                Long offset = (Long)indexObj;
                return offset.longValue();
            }
            if (log.isTraceEnabled()) log.trace("No file offset for ObjectName: "+objName);
            return -1L;
        }
        return -1L;
    }

    /**
     * Per-agent state: the open data file and the hashes whose records that file holds;
     * getMBeanInfo checks this list before reading an offset.
     */
    protected static class AgentRegistryEntry {
        
        private RandomAccessFile filePtr = null; // file pointer
        private List objNameList = null;         // list of ObjectName hashes (Integer)
        
        protected AgentRegistryEntry(RandomAccessFile filePtr) {
            this.filePtr = filePtr;
            objNameList = new LinkedList();
        }
        
        /**
         * Returns true only if the hash was newly added; a null or already listed hash leaves the
         * list unchanged, so it holds no duplicates.
         */
        protected boolean addObjectNameHash(Integer hash) {
            if (hash == null) return false;
            if (!objNameList.contains(hash)) {
                objNameList.add(hash);
                return true;
            }
            return false;
        }
        
        /**
         * Returns true only if the hash was listed and has been removed.
         */
        protected boolean removeObjectNameHash(Integer hash) {
            if (hash == null) return false;
            if (objNameList.contains(hash)) {
                objNameList.remove(hash);
                return true;
            }
            return false;
        }
        
        /**
         * The pointer is nulled even if close fails, so a second call does nothing.
         */
        protected void closeFile() {
            if (filePtr != null) {
                try {
                    filePtr.close();
                }
                catch (IOException ioe) {
                }
                finally {
                    filePtr = null;
                }
            }
        }
        
    }
    
}
