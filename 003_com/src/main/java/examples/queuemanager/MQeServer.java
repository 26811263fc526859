package examples.queuemanager;

import com.ibm.mqe.MQe;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeQueueManager;

import java.io.File;
import java.util.Hashtable;

/**
 * The MQeServer class loads the configuration file. This class is similar to
 * #MQeClient, but it can be activated and deactivated and also starts a listener.
 */
public class MQeServer extends MQe {
    // version no
    public static short version[] = {2, 0, 0, 7};
    // queue Manager
    public static MQeQueueManager queueManager = null;
    // store objects preloaded from the PreLoad section of the config file
    public static Hashtable loadTable  = null;
    // initialisation
    public static boolean initialised = false;
    // fields in configuration file
    public static MQeFields sections = null;
    // whether to start the trace
    private static final boolean START_MQE_TRACE = false;

    public MQeServer() {
    }

    /**
     * construct the MQeServer and inititialise it.
     * @param thisConfig the configuration values of MQeServer and the modules that it uses.  
     * @exception Exception will be thrown if there is a problem in setting up
     */
    public MQeServer(MQeFields thisConfig) throws Exception {
        init(thisConfig);
    }

    /**
     * constructor
     * @param iniFileName the path of configuration file.
     * @exception Exception may be thrown if error occur
     */
    public MQeServer(String iniFileName) throws Exception {
        this(iniFileName, false);
    }

    /**
     * constructor
     * @param iniFileName the path of configuration file.
     * @param suppressStdout if true the configuration data is not printed.  
     * @exception Exception may be thrown if error occur
     */
    public MQeServer(String iniFileName, boolean suppressStdout) throws Exception {
        init(MQeQueueManagerUtils.loadConfigFile(iniFileName), suppressStdout);
    }

    /**
     * Activates or deactivates the <tt>MQeQueueManger</tt> from the configuration data.
     * The server can be activated and de-activated allowing it to be started 
     * and stopped without having to shutdown the JVM.
     * @exception Exception may be thrown if error occur
     */
    public void activate(boolean Start) throws Exception {
        if (Start) {
            // Aliases and preloads run only on the first start after init or a stop, so repeated
            // starts do not load the classes again.
            if (!initialised) {
                MQeQueueManagerUtils.processAlias(sections);
                loadTable = MQeQueueManagerUtils.processPreLoad(sections);
                initialised = true;
            }
            // Each start builds a new queue manager from the stored configuration; a start without
            // a stop first replaces the field without closing the old one.
            queueManager = MQeQueueManagerUtils.processQueueManager(sections);
            // This needs the queue manager's name, so it fails if the configuration has no
            // QueueManager section.
            MQeQueueManagerUtils.processListenerSections(sections,queueManager);
        } else {
            if (queueManager != null) queueManager.close();
            queueManager = null;
            // Resetting this lets init be called again and makes the next start redo aliases and
            // preloads.
            initialised = false;
        }
    }

    /**
     * close the MQeQueueManger.
     * @exception Exception may be thrown if error occur
     */
    public void close() throws Exception {
        activate(false);
    }

    /**
     * initialise
     * @param parms the configuration values.
     * @exception Exception may be thrown if error occur
     */
    public void init(MQeFields parms) throws Exception {
        init(parms, false);
    }

    /**
     * initialise
     * @param parms the configuration values.
     * @param suppressStdout if true the configuration data is not printed.
     * @exception Exception may be thrown if error occur
     */
    public void init(MQeFields parms, boolean suppressStdout) throws Exception {
        // This blocks init only after a start; init alone does not set the flag, so calling it
        // twice replaces the configuration.
        if (initialised) throw new Exception("Server already running");
        sections = parms;
        // The alias step runs again at the first activate, so aliases end up applied twice.
        MQeQueueManagerUtils.processAlias(sections);
        MQeQueueManagerUtils.processSystemProperties(sections);

        if (!suppressStdout) {
            System.out.println(sections.dumpToString("#1\t=\t#2\r\n"));
        }
    }

    /**
     * Starts the MQeServer.
     * @param args the name of the configuration file. 
     */
    public static void main(String args[]) {
        try {
            // This default name is overwritten by args[0] and is never used to start the server.
            String FileName = "." + File.separator + "ExamplesMQeServer.ini";

            if (args.length == 0) {
                System.out.println("Usage : java examples.queuemanager.MQeServer '.ini filename' ");
                System.out.println("Must specify the <.ini> filename.");
            } else {
                FileName = args[0];
                MQeServer server = new MQeServer(FileName);
                // The server only starts with an explicit file argument; on error the trace is
                // printed and main returns.
                server.activate(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
