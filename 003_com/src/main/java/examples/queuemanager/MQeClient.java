package examples.queuemanager;

import com.ibm.mqe.MQe;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeQueueManager;

/**
 * The MQeClient class loads the configuration file.
 * Parses the file to start the queueManager.
 */
public class MQeClient extends MQe {
    // version no
    public static short version[] = {2, 0, 0, 7};
    // queue manager
    public static MQeQueueManager queueManager = null;
    // fields in configuration file
    public static MQeFields sections = null;
    // whether to start the trace
    private static final boolean START_MQE_TRACE = false;

    public MQeClient() {}

    /**
     * construct the MQeClient and inititialise it.
     * @param thisConfig the configuration values of MQeClient and the modules that it uses.  
     * @exception Exception will be thrown if there is a problem in setting up
     */
    public MQeClient(MQeFields thisConfig) throws Exception {
        init(thisConfig);
    }

    /**
     * Constructs the <tt>MQeClient</tt> from the specified <tt>iniFileName</tt> value. 
     * @param iniFileName the name of the iniFileName
     * @exception Exception is thrown if there is a problem constructing the object.
     */
    public MQeClient(String iniFileName) throws Exception {
        this(iniFileName, false);
    }

    /**
     * Constructs the <tt>MQeClient</tt> from the specified <tt>iniFileName</tt> value. 
     * @param iniFileName the name of the configuration file
     * @param supressStdout if true the configuration data is not printed.
     */
    public MQeClient(String iniFileName, boolean supressStdout) throws Exception {
        init(MQeQueueManagerUtils.loadConfigFile(iniFileName), supressStdout);
    }

    /**
     * close the <tt>MQeQueueManger</tt>.
     */
    public void close() throws Exception {
        if (queueManager != null)
            queueManager.close();
        // Clearing the field is what lets init run again afterwards.
        queueManager = null;
    }

    /**
     * initialise the MQe.
     * @param parms the parameters that need to be initialised.
     */
    public void init(MQeFields parms) throws Exception {
        init(parms, false);
    }

    /**
     * initialise the MQe.
     * @param parms the parameters that need to be initialised.
     * @param supressStdout if true the configuration data is not printed.
     */
    public void init(MQeFields parms, boolean supressStdout) throws Exception {
        // Only one queue manager can be held at a time, since the field is static and shared by
        // every instance; close() must run before a second init.
        if (queueManager != null)
            throw new Exception("Client already running");
        // The configuration is kept in a static field, so a later init on any instance replaces it
        // for all of them.
        sections = parms;
        // Aliases and system properties are applied before the queue manager is built, so its
        // activation already sees the mapped class names and properties.
        MQeQueueManagerUtils.processAlias(sections);
        MQeQueueManagerUtils.processSystemProperties(sections);

        if (!supressStdout) {
            System.out.println(sections.dumpToString("#1\t=\t#2\r\n"));
        }
        // This stays null when the configuration has no QueueManager section, and a later init is
        // then allowed again.
        queueManager = MQeQueueManagerUtils.processQueueManager(sections);
    }
}
