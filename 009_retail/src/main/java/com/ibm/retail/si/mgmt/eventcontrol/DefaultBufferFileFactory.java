package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Default BufferFileFactory
 */
public class DefaultBufferFileFactory implements BufferFileFactory {

    /**
     * Constant for embedding copyright information
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /* Class-wide logging facility */
    private static Log log = LogFactory
            .getLog(DefaultBufferFileFactory.class);

    private MgmtAgentConfiguration agentConfig = null;

    public DefaultBufferFileFactory(MgmtAgentConfiguration agentConfig) {
        this.agentConfig = agentConfig;
    }

    /**
     * Create a BufferFile for the agent with the given systemId
     * 
     * @param systemId -
     *            The id of the agent whose events will be written to this file.
     * @param fileName -
     *            The name of the file to use
     */
    public BufferFile createNewBufferFile(String systemId, String fileName) {
        // A new file starts empty, with zero counters.
        return new BufferFileImpl(systemId, fileName, this.agentConfig);
    }

    /**
     * Create a bufferFile for an agent with the given systemId using the
     * supplied state information
     */
    public BufferFile createExistingBufferFile(String systemId,
            String fileName, int numEvents, long oldestEventTS,
            long oldestEventSeqNo, long fileSeqNo) {

        // Restores the saved state exactly as given; no values are checked against the file on
        // disk.
        return new BufferFileImpl(systemId, fileName, this.agentConfig,
                numEvents, oldestEventTS, oldestEventSeqNo, fileSeqNo);
    }

    /**
     * Deletes the directory used to store agent's event buffer files.
     * <p>
     * We base the location of the Buffer File Directory on the following:
     * <ol>
     * <li>On the value of the
     * <code>eventStorageRootDir</code> configuration defined in the
     * MgmtAgentConfiguration, with a sub-directory for the agent</li>
     * <li>As <code>data/events/</code> plus the agent's id below the
     * configuration directory, if one is set</li>
     * <li>In the current working directory as a sub-directory, <code>data</code>,
     * which contains a sub-directory <code>events</code>.</li>
     * </ol>
     * </p>
     */
    public boolean deleteAgentBufferFileDirectory(String systemId) {

        RMAFile bufferDir = null;
        // This resolution must match BufferFileImpl.getBufferFileDir, or the wrong directory would
        // be deleted for an agent.
        if (this.agentConfig
                .containsKey("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir")) {
            bufferDir = new RMAFile(
                    this.agentConfig
                            .getProperty("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir"),
                    systemId);
        } else if (MgmtAgentFactory.getConfigurationDirectory() != null) {

            RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory
                    .getConfigurationDirectory());
            bufferDir = new RMAFile(rmaDataDir, "data/events/"
                    + systemId);

        } else {
            bufferDir = new RMAFile("data/events/"
                    + systemId);
        }

        if (log.isDebugEnabled()) {
            log.debug("Directory path: " + bufferDir);
        }

        // Deletes the whole agent directory, so every buffer file for that agent is removed.
        if (MgmtUtils.deleteDirOrFile(bufferDir)) {
            if (log.isInfoEnabled()) {
                log.info("Deleted buffer directory: " + bufferDir);
            }
            return true;
        } else {
            if (log.isWarnEnabled()) {
                log
                        .warn("Unable to delete buffer directory: "
                                + bufferDir);
            }
            // A false result only logs a warning, so the caller has to decide whether to retry.
            return false;
        }
    }

}
