package examples.queuemanager;

import com.ibm.mqe.MQe;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeQueueManager;
import com.ibm.mqe.MQeTrace;
import com.ibm.mqe.MQeTraceHandler;
import com.ibm.mqe.trace.MQeTraceToReadable;

import examples.administration.commandline.ListenerCreate;
import examples.administration.commandline.ListenerInquire;
import examples.administration.commandline.ListenerStart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This class contains a set of static utility methods and constants
 * to manage MQe QueueManagers.
 */
public class MQeQueueManagerUtils extends MQe {
    /**
     * The class object is resolved once and cached in queueManagerUtilsClass, so the logger lookup
     * does not repeat Class.forName.
     */
    static Log logger =
        LogFactory.getLog(
            (MQeQueueManagerUtils.queueManagerUtilsClass == null
                ? queueManagerUtilsClass =
                    (queueManagerUtilsClass =
                        classForName("examples.queuemanager.MQeQueueManagerUtils"))
                : MQeQueueManagerUtils.queueManagerUtilsClass));

    /** The section name of the configuration data which stores aliases. */
    public final static String Section_Alias = "Alias";

    /** The section name of the configuration data which stores the ChannelManager's objects. */
    public final static String Section_ChannelManager = "ChannelManager";

    /** The section name of the configuration data which stores the Listener's objects. */
    public final static String Section_Listener = "Listener";

    /** The section name of the configuration data which stores the PreLoad. */
    public final static String Section_PreLoad = "PreLoad";

    /** The section name of the configuration data which stores the QueueManager's objects. */
    public final static String Section_QueueManager = "QueueManager";

	/** The section name of the configuration data which stores the MQBridge details */
    public final static String Section_MQBridge = "MQBridge";

    /** The section name of the configuration data which stores system properties. */
    public final static String SECTION_NAME_SYSTEM_PROPERTIES = "SystemProperties";

    private final static String LISTENER_NAME = "MyListener";
    
    // sections that have definition in configuration file but not processed elsewhere
    private static Vector sectionsNotProcessed = new Vector();
    
    static Class queueManagerUtilsClass;
    public static short version[] = {2, 0, 0, 7};

    // Statics
    /**
     * Loads the configuration data file.
     * @param fileName the name of the configuration data file
     * @return MQeFields the configuration data
     */
    public static MQeFields loadConfigFile(String fileName) throws Exception {
        File diskFile = new File(fileName);

        // Get file of disk
        byte data[] = new byte[(int) diskFile.length()];
        FileInputStream inputFile = new FileInputStream(diskFile);
        inputFile.read(data);
        inputFile.close();

        // Bytes are turned into text one to one as ASCII.
        StringBuffer configDataBuff = new StringBuffer(MQe.byteToAscii(data));

        char prevChar = 0;
        char thisChar = 0;

        // On unix (and others) there is no '\r' when '\n' is used on its own...
        // This crashes the parser as it uses the '\r' to split section and field data
        for (int along = 0; along < configDataBuff.length(); along++) {
            prevChar = thisChar;
            thisChar = configDataBuff.charAt(along);

            if ((thisChar == '\n') && (prevChar != '\r')) {
                configDataBuff.insert(along, '\r');
                // This skips over the '\n' that was shifted right by the insert, so it is not
                // checked again.
                ++along;
            }
        }

        // Configuration file will always start with a section name...
        MQeFields retVal = MQeFields.restoreFromString("\r\n", "[#0]", "(#0)#1=#2", configDataBuff.toString() + "\r\n");
        Enumeration sectionsEnumeration = retVal.fields();

        // Every section starts out as unprocessed; each process method then removes the sections
        // it handles.
        sectionsNotProcessed = new Vector();
        while (sectionsEnumeration.hasMoreElements()) {
            sectionsNotProcessed.addElement((String)sectionsEnumeration.nextElement());
        }

        return retVal;
    }

    /**
     * Processes the alias section of the configuration data.
     * Outputs MQe.alias(new,old)
     * @param sections collection of 'Field Groups'.
     */
    public static void processAlias(MQeFields sections)
        //Expects
        //fields[to]='from'
        //Outputs MQe.alias(new,old)
        throws Exception
        {
            if (sections.contains(Section_Alias)) {
                MQeFields section = sections.getFields(Section_Alias);
                Enumeration keys = section.fields();

                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    // Each key is the new name and its trimmed value is the name it stands for.
                    MQe.alias(key, section.getAscii(key).trim());
                }
            } else {
                // Returning here means a missing Alias section is not marked as processed.
                return;
            }
            sectionProcessed(Section_Alias);
        }

    /**
     * Processes the Pre Load section of the configuration data.
     * @param sections collection of 'Field Groups'.
     */
    public static Hashtable processPreLoad(MQeFields sections)
        //Expects fields[name] = 'classname'
        //Outputs MQe.loadObject(classname)'s
        throws Exception
        {
            Hashtable loadTable = new Hashtable();
            if (sections.contains(Section_PreLoad)) {
                MQeFields section = sections.getFields(Section_PreLoad);
                Enumeration keys = section.fields();

                while (keys.hasMoreElements()) {
                    try {
                        // The value, not the key, is the class name that gets loaded and used as
                        // the table key; a bad entry is printed and skipped, so one failure does
                        // not stop the rest.
                        String key = section.getAscii((String) keys.nextElement()).trim();
                        loadTable.put(key, MQe.loadObject(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The section is marked processed even when it is absent or some loads failed.
            sectionProcessed(Section_PreLoad);
            return loadTable;
        }

    /**
     * Processes the System Properties section of the configuration data.
     * @param sections collection of 'Field Groups'.
     */
    public static void processSystemProperties(MQeFields sections) throws Exception {
        if (sections.contains(SECTION_NAME_SYSTEM_PROPERTIES)) {
            MQeFields section = sections.getFields(SECTION_NAME_SYSTEM_PROPERTIES);
            Enumeration keys = section.fields();

            // Entries are written into the live system property set; values are not trimmed,
            // unlike in the alias section.
            Properties props = System.getProperties();
            boolean somethingChanged = false;

            while (keys.hasMoreElements()) {
                try {
                    String propertyName = (String)keys.nextElement();
                    String propertyValue = section.getAscii(propertyName);
                    props.put(propertyName, propertyValue);
                    somethingChanged = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // setProperties is only called when at least one entry was stored.
            if (somethingChanged) System.setProperties(props);
        }
    }

    /**
     * Processes the QueueManager section of the configuration data.
     * @param sections collection of 'Field Groups'.
     * @param ght not used.
     */
    public static MQeQueueManager processQueueManager(MQeFields sections, Hashtable ght)
        //Processes the QueueManager section of the configuration data
        throws Exception
        {
            return processQueueManager(sections);
        }

    /**
     * To save the configuration data back into the disk.
     * @param pathname the path of the configuration file
     * @param fields the configuration data to save
     * @exception Exception may throw some exception
     */
    public static void saveConfigFile(String pathname, MQeFields fields) throws Exception {
        // The section and field layout written here matches the one loadConfigFile parses.
        StringBuffer result = new StringBuffer();
        Enumeration sections = fields.fields();

        while (sections.hasMoreElements()) {
            String fieldName = (String) sections.nextElement();
            result.append("[");
            result.append(fieldName);
            result.append("]\r\n");
            // "(#0)#1=#2" is the same field pattern restoreFromString reads, so a saved file can
            // be loaded again.
            result.append(fields.getFields(fieldName).dumpToString("(#0)#1=#2\r\n"));
            result.append("\r\n");
        }

        FileOutputStream outputFile = new FileOutputStream(new File(pathname));
        outputFile.write(MQe.asciiToByte(result.toString()));
        outputFile.close();
    }

    /**
     * turn the trace off
     */
    public static void traceOff() {
        MQeTrace.setHandler(null);
    }

    /**
     * turn the trace on if no trace handler is set.
     */
    public static void traceOn() {
        // An existing handler is kept; a failure to start the trace is printed and not thrown.
        if (null == MQeTrace.getHandler()) {
            try {
                MQeTraceHandler tracer = new MQeTraceToReadable();
                MQeTrace.setHandler(tracer);
            } catch (Exception e) {
                System.out.println("Trace failed to start: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * report the section is processed.
     * @param sectionName the name of the section
     */
    public static void sectionProcessed(String sectionName) {
        sectionsNotProcessed.removeElement(sectionName);
    }

    /**
     * process the Listener
     * @param sections collection of 'Field Groups'.
     * @param queueManager the QueueManager.
     * @exception Exception may throw some exception
     */
    public static void processListenerSections(MQeFields sections, MQeQueueManager queueManager) throws Exception {
        if (sections.contains(Section_Listener)) {
            MQeFields section = sections.getFields(Section_Listener);
			// A failed inquiry is treated as meaning no listener by this name exists yet, so one
			// is only created once per queue manager.
			boolean alreadyExists = true;
			
			try {
				ListenerInquire.inquireListener(LISTENER_NAME,queueManager.getName(),queueManager);
			} catch (Exception e) {
				alreadyExists = false;
			}			
            if (!alreadyExists) {
				String listen = section.getAscii("Listen").trim();
				// Listen must hold "adapter:port"; the adapter is the text before the first ':'
				// and the port the text after the last, so "FastNetwork:8082" gives port 8082.
				// Without a ':' this throws.
				String adapter = listen.substring(0,listen.indexOf(':')).trim();
				String portStr = listen.substring(listen.lastIndexOf(':') + 1).trim();
				int port = Integer.parseInt(portStr);

				//specified time interval is in seconds so
				// it needs to be multiplied by 1000 to achieve
				// milliseconds for the listener's landlord thread
				long channelTimeout = 300000;
				if (section.contains("TimeInterval")) {
					channelTimeout = section.getInt("TimeInterval");
					channelTimeout *= 1000;
				}
				// Listener is only marked processed when a new listener is created.
				sectionProcessed(Section_Listener);
				// A MaxChannels of 0 is what gets passed when the ChannelManager section or its
				// key is absent.
				int maxChannels = 0;
				if (sections.contains(Section_ChannelManager)) {
					section = sections.getFields(Section_ChannelManager);
					if (section.contains("MaxChannels")) {
						maxChannels = section.getInt("MaxChannels");
					}
					sectionProcessed(Section_ChannelManager);
				}
				logger.info("Creating a new MQe listener [" + adapter + ":" + port + ", timeout: " + channelTimeout + ", maxChannels: " + maxChannels + "]");				
				//ListenerCreate expects values for adapter, port and maxChannels                                                          
				ListenerCreate.createListener(LISTENER_NAME,adapter,port,channelTimeout,maxChannels,queueManager.getName(),queueManager);

				// Now start the listener
				ListenerStart.startListener(LISTENER_NAME,queueManager.getName(),queueManager);	
			}
			
        }

    }
    
    /**
     * process the installed QueueManager.
     * @param sections collection of 'Field Groups'.
     * @exception Exception may throw some exception
     */
    public static MQeQueueManager processQueueManager(MQeFields sections)
        throws Exception
        {
            MQeQueueManager queueManager = null;
            if (sections.contains(Section_QueueManager)) {
                queueManager = new MQeQueueManager();
                // This test is always true after new; the four sections are marked processed
                // because activate consumes them.
                if (queueManager != null) {
                   queueManager.activate(sections);
                   sectionProcessed(Section_QueueManager);
                   sectionProcessed("Registry");
                   sectionProcessed("AppRunList");
                   sectionProcessed("CloseAppRunList");
                }
            } 
            return queueManager;
        }          

    /**
     * Method to provide efficient look up of classes for static methods
     * it removes the need to check for class at the start of each method
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, so the static logger setup fails instead of
            // getting a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
