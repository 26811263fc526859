package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Implementation of the BufferFileCollectionStorage interface. Keeps the index of
 * the buffer file collections in an XML file under the event data directory, and
 * uses the given bufferFileFactory when loading them.
 *
 */
public class BufferFileCollectionStorageImpl implements BufferFileCollectionStorage {

    /** Constant(s) */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /** Logger. */
    private static Log log = LogFactory.getLog(BufferFileCollectionStorageImpl.class);
    /** Name of the buffer index file name. */
    static final String BUFFER_INDEX_FILE_NAME = "bufferFileIndex.xml";
    /** Relative event data directory located based on the config dir of the agent. */
    static final String REL_DATA_DIR = "data/events";
    /** XML file containing the index to the event buffers. */
    private RMAFile bufferIndexFile = null;
    /** RMAFile for event data directory. */
    private RMAFile eventDataDir = null;
    /** Creates BufferFile objects either new or existing, setup by agent wrapper. */
    private BufferFileFactory bufferFileFactory = null;

    /**
     * Constructor. Sets up the event data directory and the index file within it.
     *
     * @param bufferFileFactory Factory to use to create buffer file instances.
     * @param agentConfig Configuration of the agent
     */
    public BufferFileCollectionStorageImpl(
        BufferFileFactory bufferFileFactory,
        MgmtAgentConfiguration agentConfig) {
        // The factory is handed to the index parser when collections are loaded.
        this.bufferFileFactory = bufferFileFactory;
        this.eventDataDir = checkDataDirectory(agentConfig);
        this.bufferIndexFile = new RMAFile(this.eventDataDir, BUFFER_INDEX_FILE_NAME);
    }

    /**
     * Make sure that the data directory for the event data exists.
     *
     * @param agentConfig configuration of the agent
     * @return the event data directory
     */
    private RMAFile checkDataDirectory(MgmtAgentConfiguration agentConfig) {
        RMAFile dataDir = null;
        // An explicit storage root property comes first, then data/events under the agent's config
        // directory, then data/events relative to the working directory.
        if (agentConfig.containsKey("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir")) {
            dataDir = new RMAFile(agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir"));
        } else if (MgmtAgentFactory.getConfigurationDirectory() != null) {
            RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
            dataDir = new RMAFile(rmaDataDir, REL_DATA_DIR);
        } else {
            dataDir = new RMAFile(REL_DATA_DIR);
        }

        if (log.isDebugEnabled()) {
            log.debug("Event data directory for buffer file collection storage: "
                    + dataDir);
        }
        // A plain file with the directory's name would stop mkdirs, so it is deleted first;
        // failures are only logged and the path is returned anyway.
        if (dataDir.exists() && dataDir.isFile()) {
            boolean rc = dataDir.delete();
            if (!rc && log.isWarnEnabled()) {
                log.warn("Unable to delete file with same name as event data directory: "
                        + dataDir);
            }
        }
        if (!dataDir.exists()) {
            boolean rc = dataDir.mkdirs();
            if (!rc && log.isWarnEnabled()) {
                log.warn("Unable to make event data directory: "
                        + dataDir);
            }
        }
        return dataDir;
    }

    /**
     * Load the collections from the file.
     *
     * @return BufferFileCollection[] the parsed collections
     */
    public BufferFileCollection[] loadCollections() {
        if (!this.bufferIndexFile.exists()) {
            if (log.isDebugEnabled()) {
                log.debug("loadCollections: Event Buffer Index"
                        + " XML file not found: " + this.bufferIndexFile);
            }
            // A missing index means nothing was stored yet; returning an empty array lets the
            // caller start with no collections.
            return new BufferFileCollection[0];
        }
        if (log.isDebugEnabled()) {
            log.debug("Parsing Event Buffer Index XML XML RMAFile: "
                    + this.bufferIndexFile);
        }
        InputStream iStream = null;
        BufferFileIndexParser parser = new BufferFileIndexParser(this.bufferFileFactory);
        try {
            iStream = this.bufferIndexFile.createInputStream();
            BufferFileCollection[] parsedCollections = (BufferFileCollection[]) parser.parseFromXMLSrc(iStream);
            if (log.isTraceEnabled()) {
                log.trace("#Parsed collections: "
                        + parsedCollections.length);
            }
            return parsedCollections;
        } catch (FileNotFoundException e) {
            if (log.isDebugEnabled()) {
                log.debug("loadCollections: Event Buffer Index"
                        + " XML file not found: " + this.bufferIndexFile);
            }
            // Read and parse errors also give an empty array, so a damaged index looks the same as
            // no index.
            return new BufferFileCollection[0];
        } catch (SAXException e) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to parse buffer index XML file: "
                        + this.bufferIndexFile, e);
            }
            return new BufferFileCollection[0];
        } catch (IOException e) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to read buffer index XML file: "
                        + this.bufferIndexFile, e);
            }
            return new BufferFileCollection[0];
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Save the buffer file collections.
     *
     * @param collections collections to save
     */
    public void saveCollections(BufferFileCollection[] collections) {
        OutputStream oStream = null;
        try {
            StringBuffer buf = new StringBuffer("<BufferFiles>");
            for (int i = 0; i < collections.length; i++) {
                buf.append("\n").append(collections[i].toString());
            }
            buf.append("\n</BufferFiles>");
            if (log.isTraceEnabled()) {
                log.trace("Writing BufferFile index XML:\r\n"
                        + buf.toString());
            }
            // Uses the platform default charset to turn the text into bytes.
            byte[] bytes = buf.toString().getBytes();
            // Write the index file in its entirety.
            oStream = this.bufferIndexFile.createOutputStream(false);
            oStream.write(bytes);
        } catch (FileNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("persistBufferFileIndex: Buffer Index"
                        + " XML file not found: " + this.bufferIndexFile, e);
            }
        } catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn("persistBufferFileIndex: Error"
                        + " writing Buffer Index XML file", ioe);
            }
        } finally {
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Remove the event buffer directory for a collection that has been removed
     * from the agent. 
     *
     * @param systemId system id of the removed collection
     * @return boolean True if the remove was success, false if error occurred
     * removing the directory.
     */
    public boolean removeCollectionDirectory(String systemId) {
        // Each collection's data lives in a subdirectory of the event data directory named by its
        // system id.
        RMAFile oldParentDir = new RMAFile(this.eventDataDir, systemId);
        return MgmtUtils.deleteDirOrFile(oldParentDir);
    }

    /**
     * Returns the event data directory.
     *
     * @return the event data directory
     */
    protected RMAFile getEventDataDir() {
        return this.eventDataDir;
    }
}
