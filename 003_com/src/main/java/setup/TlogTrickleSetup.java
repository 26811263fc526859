/*
 * Prepares a 4690 controller for TlogTrickle in a fixed order. doSetup first checks the
 * prerequisites and throws before changing anything if one is missing. It then creates the disk
 * queue unless it already exists, rebuilds the MQe installation under M:/mqe, and finally makes
 * sure the faults directory exists. Each setting is read from the Context under a key prefixed
 * with the section name, falls back to a default, and then goes through token substitution using
 * the map that the constructor stores in a static field shared by all instances.
 */
package setup;

import com.ibm.OS4690.util.OS4690Util;
import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.util.IOTools;

import examples.administration.commandline.ConnectionCreator;
import examples.administration.commandline.IniFileCreator;
import examples.administration.commandline.RemoteQueueCreator;
import examples.install.SimpleCreateQM;

import java.io.File;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Responsible for 4690 specific setup of TLogTrickle. This class will create the 4690 disk queue and will
 * configure the MQe stuff.
 */
public class TlogTrickleSetup implements SetupHelper {
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
    /**
     * When this initializer runs, the cache field declared below still holds its default null, so
     * the class is loaded by name and cached there before the logger is created.
     */
    static Log logger = LogFactory.getLog(TlogTrickleSetup.tlogTrickleSetupClass == null ? (tlogTrickleSetupClass = loadClass("setup.TlogTrickleSetup")) : TlogTrickleSetup.tlogTrickleSetupClass);
    /**
     * Sentinel passed as a default to mark a key as mandatory; lookupOrDefault compares it by
     * reference, so only this constant, not an equal string, selects the required lookup.
     */
    private static final String REQUIRED = "\n\t";
    /**
     * Static, so constructing any instance replaces the map used by the substitutions of every
     * instance.
     */
    private static TokenMap TOKEN_MAP;

	static Class tlogTrickleSetupClass;

	public TlogTrickleSetup() {
		// createTokenMap can be overridden and runs here during construction, so an override must
		// not rely on subclass instance fields, which are not yet initialized at this point.
		TOKEN_MAP = createTokenMap();
	}

    /**
     * The checks run in order and the first failure throws, so a run reports only one missing
     * prerequisite.
     */
    private void verifyEnv() throws Exception {
        if(!OS4690Util.isController()) {
            throw new RetailException("TlogTrickle must be installed on 4690 Controller only");
        }

        // verify VFS
        File vfsDir = new File("M:/");
        if(!vfsDir.exists()) {
            throw new RetailException("TlogTrickle requires VFS (M:/) to be activated");
        }

        // verify MQe
        if(!IVT.verifyClass("com.ibm.mqe.MQe")) {
            throw new RetailException("TlogTrickle requires that MQe be installed, but it could not be found");
        }

        // verify MQe Examples
        if(!IVT.verifyClass("examples.administration.commandline.IniFileCreator")) {
            throw new RetailException("TlogTrickle requires that MQe Examples be installed, but they could not be found");
        }

        // verify DiskQ tools
        File diskQTools = new File("dqcreate.286");
        if(!diskQTools.exists()) {
            throw new RetailException("TlogTrickle requires the 4690 disk queue creation tool [" + diskQTools
             + "], but it could not be found");
        }
    }

    public void doSetup(String name, Context context) throws Exception {
        // verify everything is in place to run this thing
        verifyEnv();

        // Basic logical flow:
        //  (1) Create disk queue
        //  (2) Install MQe
        //  (3) Set up 4690 environment (since we're here) to create the faults directory
        setupDiskQ(name, context);
        setupMQe(name, context);
        setupEnvironment(name, context);
    }

    /**
     * The key is the section name and the key joined by a dot: for name "tlog" and key
     * "gateway.port" it reads "tlog.gateway.port", and if that lookup gives null the value becomes
     * "8085". The result, default or not, then goes through doSubst.
     */
    private String lookupOrDefault(String name, Context context, String key, String def) throws Exception {
        String value = null;
        if(def != REQUIRED) {
            value = (String)context.lookup(name + "." + key);
        } else {
            value = (String)context.lookupRequired(name + "." + key);
        }
        if(null == value) { value = def; }

        value = doSubst(value);
        return value;
    }

    /**
     * Creates the TokenMap instance. The instance created can be overriden in sub classes. The default implementation
     * just returns a new instance of DefaultTokenMap.
     *
     * @return the map of name/value pairs that will be used
     */
    protected TokenMap createTokenMap() {
        return new DefaultTokenMap();
    }

    protected TokenMap getTokenMap() {
        return TOKEN_MAP;
    }

    /**
     * Null passes through unchanged; otherwise each default token is replaced with its value from
     * the shared static map.
     */
    private String doSubst(String value) {
        if(value != null) {
            Vector tokens = DefaultTokenMap.getDefaultTokens();
            value = SetupTools.replaceTokens(value, tokens, TOKEN_MAP);
        }
        return value;
    }

    /**
     * The directory is created only when it is absent, so a repeated setup leaves an existing
     * faults directory and its contents in place.
     */
    private void setupEnvironment(String name, Context context) throws Exception {
        // faults directory
        String faultsDirectory = lookupOrDefault(name, context, "faults.directory", "C:/dif");
        logger.info("TlogTrickleSetup: Creating faults directory [" + faultsDirectory + "] if necessary");
        File faultsDir = new File(faultsDirectory);
        if(!faultsDir.exists()) {
            IOTools.createDirectory(faultsDir);
        }
    }

    /**
     * The ini file is written first because the queue manager, both connections and the remote
     * queue are all created from it; the mirror copy comes last so that it captures the finished
     * installation.
     */
    private void setupMQe(String name, Context context) throws Exception {
        // start from an empty MQe directory
        logger.info("TlogTrickleSetup: Preparing for MQe installation to M:/mqe");
        File mqeDir = new File("M:/mqe");
        logger.info("TlogTrickleSetup: Deleting and creating M:/mqe");
        IOTools.deleteDirectory(mqeDir, true, false);
        IOTools.createDirectory(mqeDir);

        String mqeIniFilename = "M:/mqe/StoreQM.ini";
        String localQmgrName = lookupOrDefault(name, context, "local.qmgr", "StoreQM");
        String registryPin = lookupOrDefault(name, context, "mqe.registry.pin", "1234567");
        String keyRingPassword = lookupOrDefault(name, context, "mqe.registry.keyring.password", "MySecret");
        logger.info("TlogTrickleSetup: Creating MQe Ini [" + mqeIniFilename + "]");
        IniFileCreator creator = new IniFileCreator();
        creator.activate(new String[]{mqeIniFilename, localQmgrName, "M:/mqe/Registry", "Server", "8085", registryPin, keyRingPassword, "default", "FileRegistry", "FastNetwork", "com.ibm.mqe.adapters.MQeDiskFieldsAdapter"});

        logger.info("TlogTrickleSetup: Creating MQe queue manager [" + localQmgrName + "]");
        SimpleCreateQM.main(new String[]{mqeIniFilename, "M:/mqe/Queues"});

        // Set up the MQe gateway connectors (MQe to MQe comms)
        String gatewayQmgrName = lookupOrDefault(name, context, "gateway.qmgr", REQUIRED);
        String gatewayIP = lookupOrDefault(name, context, "gateway.ip", REQUIRED);
        String gatewayPort = lookupOrDefault(name, context, "gateway.port", "8085");
        logger.info("TlogTrickleSetup: Creating MQe gateway connector [" + gatewayIP + ":" + gatewayQmgrName + "]");
        ConnectionCreator connCreator = new ConnectionCreator();
        // The gateway is addressed as FastNetwork:ip:port, so for gateway.ip "host1" and no
        // gateway.port the address becomes "FastNetwork:host1:8085".
        connCreator.activate(new String[]{gatewayQmgrName, localQmgrName, "FastNetwork:" + gatewayIP + ":" + gatewayPort, "DefaultChannel", mqeIniFilename});

        // Set up the MQe connector to MQ (MQe to MQ comms)
        String mqQmgrName = lookupOrDefault(name, context, "mq.qmgr", REQUIRED);
        logger.info("TlogTrickleSetup: Creating MQe connector to MQ [" + mqQmgrName + "]");
        connCreator = new ConnectionCreator();
        // Here the third argument is the gateway queue manager name instead of a network address,
        // so the MQ queue manager is reached through the gateway connection created just above.
        connCreator.activate(new String[]{mqQmgrName, localQmgrName, gatewayQmgrName, "DefaultChannel", mqeIniFilename});

        // Add the remote MQ queue to which we need to send
        String mqQName = lookupOrDefault(name, context, "mq.queue", REQUIRED);
        String mqStyle = lookupOrDefault(name, context, "mq.style", "Synchronous");
        String mqCompressor = lookupOrDefault(name, context, "mq.compressor", "null");
        String mqMsgStore = lookupOrDefault(name, context, "mqe.storage", "MsgLog");

        if(mqMsgStore != null) {
            // Created before the remote queue, whose MSG_LOG argument names this directory.
            IOTools.createDirectory(new File(mqMsgStore));
        }

        logger.info("TlogTrickleSetup: Creating MQe remote MQ queue [" + mqQName + "]");
        RemoteQueueCreator rqCreator = new RemoteQueueCreator();
        // MQ_QNAME: MQ_QMGR_NAME: DELIVERY_MODE: COMPRESSOR: LOG_NODE_NAME: ENCRYPTOR: REMOTE_MQE: INIFILE: MSG_LOG
        rqCreator.activate(new String[]{mqQName, mqQmgrName, mqStyle, mqCompressor, "null", "null", localQmgrName, mqeIniFilename, mqMsgStore});

        // mirror
        String mirrorMQe = lookupOrDefault(name, context, "mqe.mirror", "false");
        // Boolean.valueOf yields true only for "true" in any letter case, so any other value, such
        // as "yes", leaves mirroring off.
        boolean shouldMirror = Boolean.valueOf(mirrorMQe).booleanValue();
        if(shouldMirror) {
            String mirrorLNN = lookupOrDefault(name, context, "mqe.mirror.node", "ADXLXADN::M:/mqe");
            logger.info("TlogTrickleSetup: Copying MQe installation to [" + mirrorLNN + "]");
            File targetDir = new File(mirrorLNN);
            IOTools.copyDirectory(mqeDir, targetDir);
        } else {
            logger.info("TlogTrickleSetup: Not copying MQe installation to alternate");
        }
    }

    private void setupDiskQ(String name, Context context) throws Exception {
        boolean diskQExists = IVT.verifyDiskQ();
        if(!diskQExists) {
            // This default command is used only when diskq.create is not configured, and it runs
            // only if the queue was not found above.
            String cmd = lookupOrDefault(name, context, "diskq.create", "dqcreate -q DIFQUEUE -s 496 -n 40000");
            // Issue the command to create the queue, then wait for it to finish
            Runtime r = Runtime.getRuntime();
            logger.info("TlogTrickleSetup: Creating DiskQ: Executing [" + cmd + "]");
            Process p = r.exec(cmd);
            // waitFor blocks until the command ends, so the exit code and the re-check below both
            // see the finished result.
            p.waitFor();
            int exitCode = p.exitValue();
            // Success needs both a zero exit code and the queue being found afterwards. Either
            // failure throws with the exit code, which reads 0 when only the re-check failed.
            if(exitCode == 0) {
                // verify the queue now exists
                if(IVT.verifyDiskQ()) {
                    logger.info("TlogTrickleSetup: DiskQ creation succeeded");
                } else {
                    throw new RetailException("DiskQ creation failed [" + exitCode + "]");
                }
            } else {
                throw new RetailException("DiskQ creation failed [" + exitCode + "]");
            }
        } else {
            logger.info("TlogTrickleSetup: Not creating diskq; already exists");
        }
    }


    /**
     * Nothing is held open between calls, so there is nothing to release.
     */
    public void close() throws Exception {
        // no-op
    }

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so that this can be called
	 * from a static field initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
