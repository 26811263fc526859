package examples.administration.commandline;

import com.ibm.mqe.MQeFields;

import examples.queuemanager.MQeQueueManagerUtils;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Application to create a Queue Manager ini file using the MQe field methods. 
 *
 */
 
public class IniFileCreator extends MQeAbstractCmdLineAdminTool {



//----------------------------------------------------------------------------
// class variables
//----------------------------------------------------------------------------


public static short[] version = {2,0,0,5};

public final static String syntax  =
  "\nSyntax: \n" +
  "IniFileCreator <iniFileName> <qMgrName> <registryDir> <qMgrType>\n" +
  "               <port> <pin> <keyRingPassword> <msgLogAlias>\n" + 
  "               <registryType> <listenerAdapter> <registryAdapter>\n" +
  "               [<propertyName>=<propertyValue>]*\n";

//----------------------------------------------------------------------------
// class methods
//----------------------------------------------------------------------------


  /**
   *Starts the example
   *
   * @param args      <code>String[]</code> of arguments 
   */
  public static void main(String[] args) {

    try {
      IniFileCreator me = new IniFileCreator();
      me.activate(args);
    } catch (Exception e) {
      System.out.println("Failed to create the ini file !. " + e.toString());
      System.err.println("\nStack trace : \n");
      e.printStackTrace();
    }

  }


//----------------------------------------------------------------------------
// instance methods
//----------------------------------------------------------------------------

  /**
   * do the work
   */
  public void activate(String[] args) throws Exception {

  	String iniFileName = null;
  	String qMgrName  = null;
	String registryDir = null;
	String qMgrType    = null;
  	String portString  = null;
	String keyRingPassword = null;
	String pin         = null;
  	String msgLogAlias = null;
	String registryType = null;
	String listenerAdapter = null;



    /**
     * Get the parameters for creating the ini file.
     */

    if( args.length < 10 ) {
      // At least ten arguments are required; the eleventh (registry adapter) is optional and
      // anything after it is parsed as name=value properties.
      throw new Exception("Not enough parameters" + syntax);
    }

    iniFileName = args[0].trim();
    qMgrName    = args[1].trim();
    registryDir = args[2].trim();
    qMgrType    = args[3].trim();
    portString  = args[4].trim();
    pin         = args[5].trim();
    keyRingPassword = args[6].trim();
    msgLogAlias = args[7].trim();
    registryType = args[8].trim();
    listenerAdapter = args[9].trim();
    // With only ten arguments the registry adapter falls back to the message log alias, so
    // "default" or "null" here would be written literally into the Registry section.
    String registryAdapter = msgLogAlias;
    if (args.length > 10) registryAdapter = args[10].trim();



    /**
     * Get the remaining arguments.
     */
     
    Hashtable properties = new Hashtable();
    
    // Properties start at index 11, so a property cannot be given unless the registry adapter is
    // also given; with exactly eleven arguments the loop body never runs.
    if (args.length > 10) {
    	int index = 11;
    	int numberOfProperties = args.length - index;
    	
    	for (;index < args.length; index++) {
    		String parameter = args[index].trim();
    		int equalsIndex = parameter.indexOf('=');
    		// Arguments without '=' are silently skipped. A leading '=' gives an empty name, and a
    		// later duplicate name replaces the earlier value in the Hashtable.
    		if (equalsIndex >= 0) {
    			String propertyName = parameter.substring(0,equalsIndex);
    			// Only the first '=' splits, so "a=b=c" yields name "a" and value "b=c".
    			String propertyValue = parameter.substring(equalsIndex + 1, parameter.length());
    			
    			properties.put(propertyName, propertyValue);
    		}
    	}

    
    }
  
    

    // Parsed only to validate the port: a non-numeric value throws NumberFormatException before
    // any file is written. The string form is what gets stored.
    int port = Integer.parseInt(portString);


    /**
     * Now create the .ini file using the appropriate method that will create the
     * fields.
     */

    if (qMgrType.equals("Device")) {
    	// Any qMgrType other than exactly "Device" (case-sensitive) produces a server ini file,
    	// and the listener adapter is then used.
    	createDeviceQMIniFile(iniFileName,
							  qMgrName,
							  registryDir,
							  pin,
							  keyRingPassword,
							  msgLogAlias,
							  registryType,
							  registryAdapter,
							  properties);
    }
    else {
    	createServerQMIniFile(iniFileName,
							  qMgrName,
							  registryDir,
							  portString,
							  pin,
							  keyRingPassword,
							  msgLogAlias,
							  registryType,
							  registryAdapter,
							  listenerAdapter,
							  properties);
    
    }

 }


 /**
  * This creates a Device style Queue Manager ini file that initially has one 
  * property section with just one
  * property contained within it.
  */
 public void createDeviceQMIniFile(String iniFileName,
				 		 		   String qMgrName,
				 				   String registryDir,
				 				   String pin,
				 				   String keyRingPassword,
				 		 		   String msgLogAlias,
				 				   String registryType,
				 				   String registryAdapter,
				 				   Hashtable properties) throws Exception {


    MQeFields iniFile = new MQeFields();

    /**
     * Add in the fields one section at a time.
     * Start with the Alias section.
     */
     
     MQeFields aliasSection = new MQeFields();
     
     // "default" and "null" both mean no MsgLog alias; the Alias section is still written,
     // possibly empty.
     if (!(msgLogAlias.equals("default")) && !(msgLogAlias.equals("null"))) {
     	 aliasSection.putAscii("MsgLog",msgLogAlias);
     }
     
     iniFile.putFields("Alias",aliasSection);


    /**
     * Next add in the details about the Queue Manager.
     */
     
    MQeFields qMgrSection = new MQeFields();
    qMgrSection.putAscii("Name",qMgrName);
    
    iniFile.putFields("QueueManager",qMgrSection);


    /**
     * Now add in details about the Queue Manager's registry settings
     */

     MQeFields registrySection = new MQeFields();
     registrySection.putAscii("LocalRegType",registryType);
     registrySection.putAscii("DirName",registryDir);
     registrySection.putAscii("PIN",pin);
     registrySection.putAscii("KeyRingPassword",keyRingPassword);
     registrySection.putAscii("Adapter",registryAdapter);
     
     iniFile.putFields("Registry",registrySection);
     

    /**
     * Finally add in any property settings. In this example loop through and 
     * add anything in the Hashtable "properties"
     */

     MQeFields propertiesSection = new MQeFields();
     
     // Add an example property.
     propertiesSection.putAscii("example.property","example property value");

	 // Hashtable enumeration order is unspecified, so property order in the file may vary between
	 // runs. A user property named "example.property" replaces the example value.
	 Enumeration propKeys = properties.keys();
	 
	 while (propKeys.hasMoreElements()) {
	 	String propName = (String)propKeys.nextElement();
	 	String propValue = (String)properties.get(propName);
	 	propertiesSection.putAscii(propName,propValue);
	 }
	 
     iniFile.putFields("SystemProperties",propertiesSection);
     
    /**
     * Write out the ini file using the saveConfigFile method of 
     * MQeQueueManagerUtils
     */

     MQeQueueManagerUtils.saveConfigFile(iniFileName, iniFile);



  }

 /**
  * This creates a Server style Queue Manager ini file that initially has one 
  * property section with just one
  * property contained within it.
  */
 public void createServerQMIniFile(String iniFileName,
				 		 		   String qMgrName,
				 				   String registryDir,
				 				   String portString,
				 				   String pin,
				 				   String keyRingPassword,
				 		 		   String msgLogAlias,
				 				   String registryType,
				 				   String registryAdapter,
				 				   String listenerAdapter,
				 				   Hashtable properties) throws Exception {


    MQeFields iniFile = new MQeFields();

    /**
     * Add in the fields one section at a time.
     * Start with the Alias section.
     */
     
     MQeFields aliasSection = new MQeFields();
     
     if (!(msgLogAlias.equals("default")) && !(msgLogAlias.equals("null"))) {
     	 aliasSection.putAscii("MsgLog",msgLogAlias);
     }
     
     iniFile.putFields("Alias",aliasSection);


    /**
     * Next add in the details about the Queue Manager.
     */
     
    MQeFields qMgrSection = new MQeFields();
    qMgrSection.putAscii("Name",qMgrName);
    
    iniFile.putFields("QueueManager",qMgrSection);


    /**
     * Now add in details about the channel settings
     */

     MQeFields channelMgrSection = new MQeFields();
     // MaxChannels is fixed at 0 regardless of the command-line arguments.
     channelMgrSection.putInt("MaxChannels", 0);
     
     iniFile.putFields("ChannelManager",channelMgrSection);


    /**
     * Now add in details about the Queue Manager's registry settings
     */

     MQeFields registrySection = new MQeFields();
     registrySection.putAscii("LocalRegType",registryType);
     registrySection.putAscii("DirName",registryDir);
     registrySection.putAscii("PIN",pin);
     registrySection.putAscii("KeyRingPassword",keyRingPassword);
     registrySection.putAscii("Adapter",registryAdapter);
     
     iniFile.putFields("Registry",registrySection);
     

    /**
     * Add in the fields that configure the listener.
     */

     MQeFields listenerSection = new MQeFields();
     listenerSection.putInt("TimeInterval", 300);
     // Example: adapter "FastNetwork" and port "8081" give "FastNetwork::8081"; Network gets the
     // adapter with a single trailing colon.
     listenerSection.putAscii("Listen", listenerAdapter +"::" +portString);
     listenerSection.putAscii("Network", listenerAdapter + ":");
     
     iniFile.putFields("Listener", listenerSection);


    /**
     * Finally add in any property settings. In this example loop through and 
     * add anything in the Hashtable "properties"
     */

     MQeFields propertiesSection = new MQeFields();
     
     // Add an example property.
     propertiesSection.putAscii("example.property","example property value");

	 Enumeration propKeys = properties.keys();
	 
	 while (propKeys.hasMoreElements()) {
	 	String propName = (String)propKeys.nextElement();
	 	String propValue = (String)properties.get(propName);
	 	propertiesSection.putAscii(propName,propValue);
	 }
	 
     iniFile.putFields("SystemProperties",propertiesSection);
     
    /**
     * Write out the ini file using the saveConfigFile method of 
     * MQeQueueManagerUtils
     */

     MQeQueueManagerUtils.saveConfigFile(iniFileName, iniFile);



  }




}  //  end IniFileCreator
