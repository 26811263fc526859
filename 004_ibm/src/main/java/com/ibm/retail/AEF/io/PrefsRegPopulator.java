package com.ibm.retail.AEF.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import jpos.config.JposEntry;
import jpos.config.JposRegPopulator;

import org.apache.commons.logging.Log;

/**
 * Export/Import Preferences based on the Java standard
 *
 * Export Example PREFS file:
 *		<node name="JposEntries">
 *			<node name="DualPort,MSR">
 *				<node name="deviceType">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="MSR"/>
 *				</node>
 *				<node name="logicalName">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="DualPort/MSR"/>
 *				</node>
 *				<node name="factoryClass">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="com.ibm.retail.AEF.msr.ToshibaTec"/>
 *				</node>
 *				<node name="serviceClass">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="com.ibm.retail.AEF.msr.ToshibaTec"/>
 *				</node>
 *				<node name="vendorURL">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="http://www.vendor.example"/>
 *				</node>
 *				<node name="jposVersion">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="1.8"/>
 *				</node>
 *				<node name="vendorName">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="Example Vendor"/>
 *				</node>
 *				<node name="productName">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="FBX-16TS"/>
 *				</node>
 *				<node name="connectionName">
 *					<entry key="type" value="String"/>
 *					<entry key="value" value="com1"/>
 *				</node>
 *			</node>
 *
 *
 * Example of Reading XML file:
 * --------------------------------------------------------
 *	 FileInputStream prefsStream = new FileInputStream(prefsFile);
 *	 Preferences.importPreferences(prefsStream);
 * --------------------------------------------------------
 *   e.g.                           e.g.
 *    "JposEntries" -> Preferences("JposEntries")
 *									 |
 *		  +--------------------------------------
 *		  |			  |				  |
 *	   "DualPort,MSR" "POSKeyb" ......"xxxx"
 *		  |
 *		  "deviceType" -> item("String", "MSR")
 *		  "productName" -> item("String", "FPT4000/8000")
 *		  "connectionName" -> item("String", "com2")
 *		  "baudRate" -> item("Double", "57600.0")
 *		  "initialPollingObjectArrayLength" -> item("Integer", "5")
 *		 ......
 *
 * Example of Creating XML file:
 * --------------------------------------------------------
 *   exportedPrefsNode = (Preferences)(JposEntries)
 *	 prefsNode.flush()
 *	 prefsNode.exportSubtree(new FileOutputStream(xmlFileNameCreated))
 * --------------------------------------------------------
 *
 */
public class PrefsRegPopulator implements JposRegPopulator {

  private static final boolean UNIT_TEST = false;
  private static final boolean MIGRATE_CONFIG = false;

  static Class stringClass;

  private static final String STRING = "String";
  private static final String NAME = "name";

  private static final String TYPE = "type";
  private static final String VALUE = "value";

  private Preferences jposEntriesPrefs;		// Root of JposEntries tree in prefs

  private TreeMap jposEntriesMap;

  private Exception lastLoadException;

  private URL entriesURL;

   private final Log log = LogManager.getLog();

  /**
   * Constructor creates a Preference node where all Jpos Entries are stored
   *
   */
  public PrefsRegPopulator() {
    jposEntriesPrefs = Util.getPrefs().node("JposEntries");

    jposEntriesMap = new TreeMap();
    lastLoadException = null;
    entriesURL = null;
  }

  /**
   * Returns a unique ID for this JposRegPopulator implementation.
   *
   * @return  Returns the string form of this object.
   */
  public String getUniqueId() {
    return( this.toString() );
  }

  /**
   * Returns the class name for this JposRegPopulator implementation.
   *
   * This must the same value as returned by the jpos.JposConst.JPOS_REG_PERSISTENCE_CLASS_NAME configuration property
   *
   * @return  Returns a string in the format: package_name.class_name
   */
  public String getClassName() {
    return( this.getClass().getName() );
  }

  /**
   * Saves the device entries into Preference Storage
   *
   * Save means 'delete old and create new Items in Preference Storage
   */
  public void save(Enumeration entries)
      throws Exception {
    // Replaces the whole JposEntries subtree: every existing child node is removed before the
    // given entries are written again.
    if( log.isDebugEnabled() )
      log.debug( "invoked" );

    // delete all old subnodes (devices...) in JposEntries node

    while( true ) {
      try {
        String[] jposEntryNames = jposEntriesPrefs.childrenNames();

        // The loop has no bound; reading past the end of jposEntryNames throws
        // IndexOutOfBoundsException, and that exception is what ends the deletion.
        for( int i = 0; ; ++i )                // till IndexOutOfBoundsException
          jposEntriesPrefs.node(jposEntryNames[ i ]).removeNode();

      }
      catch (IndexOutOfBoundsException ioobx) {
        // all devices removed
        break; // leave from while loop
      }

    }

    // recreate all jpos entries
    try {
    try {
      while( true ) {
        // getNext jposEntry
        JposEntry jposEntry = (JposEntry) entries.nextElement();
		String logicalName = (String)jposEntry.getPropertyValue("logicalName");
		// Preferences uses '/' as its path separator, so "DualPort/MSR" is stored as the node
		// "DualPort,MSR". A null logicalName makes this line throw, and the outer catch logs the
		// error.
		String deviceNodeName = logicalName.replace('/',',');
	    if( log.isDebugEnabled() )
		  log.debug("saving "+deviceNodeName);
        
		// remove previous Node with same name
		if( (deviceNodeName != null) && (deviceNodeName.length() != 0) && jposEntriesPrefs.nodeExists( deviceNodeName ) )
		{
			  jposEntriesPrefs.node( deviceNodeName ).removeNode( );
	    }
		Preferences jposEntryPrefs = jposEntriesPrefs.node( deviceNodeName );
        try {
          Enumeration propertyNames =  jposEntry.getPropertyNames();
          // The loop runs until nextElement throws NoSuchElementException, which ends the
          // properties of this entry.
          while (true) {
            String propertyName =   (String)propertyNames.nextElement();
        // store each property as a node holding its type and value
            Object propertyValue = jposEntry.getPropertyValue(propertyName);
            String propertyType = propertyValue.getClass().getName();
            // Drops the 10-character "java.lang." prefix, so java.lang.Integer is stored as
            // "Integer". Any other class is stored as "String" holding its toString() value.
            if( propertyType.startsWith("java.lang.") )
              propertyType = propertyType.substring(10);
            else
              propertyType = "String";
		  Preferences propertyPrefs = jposEntryPrefs.node( propertyName );
		  propertyPrefs.put(TYPE,propertyType);
		  propertyPrefs.put(VALUE,propertyValue.toString());
          }
        }
        catch( NoSuchElementException nsex ) {
          ;// end of PropertyNames reached
        }
      }
    }               //end of possible jpos entries
    catch (NoSuchElementException nsex) {
      ;// end of JposEntries reached - save preferences
      jposEntriesPrefs.flush();
      Util.savePrefs();
    }
    }
	catch (Exception x) {
		log.error("can't save configuration", x);
	}
    if (log.isDebugEnabled())
      log.debug("returning");
  }

  /**
   * Saves the device entries in Preference Storage and the file
   * Used by the Jpos Configuration Manager
   *
   */
  public void save(Enumeration entries, String fileName)
      throws Exception {
    save( entries );
    // Exports the subtree only after save has returned; save logs its own failures instead of
    // throwing them, so the export also runs after a failed save.
    jposEntriesPrefs.exportSubtree( new FileOutputStream( fileName ) );
  }

  /**
   * Loads the device entries from Preference Storage
   * to the local use
   *
   */
  public void load() {

    String osName = System.getProperty("os.name");
    if (log.isDebugEnabled())
      log.debug("System.getProperty(\"os.name\") == \"" + osName + "\"");

    // The String class is looked up once and cached in the static field for the later constructor
    // lookups.
    Class[] paramTypes = new Class[]{stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass};
    Object[] params = new Object[1];
    // The map is cleared first, so a failed load leaves only the entries read before the failure.
    jposEntriesMap.clear();
    try {
      String[] logicalNames = jposEntriesPrefs.childrenNames();
      for (int i = 0; ; ++i)                       // till IndexOutOfBoundsException
      {
        if( log.isDebugEnabled() )
          log.debug("loading JposEntry with logical name "+logicalNames[ i ]);
        Preferences jposEntryPrefs = jposEntriesPrefs.node(logicalNames[i]);
        JposEntry jposEntry = JposEntryFactory.newJposEntry();
        try {
          String[] propertyNames = jposEntryPrefs.childrenNames();
          for (int pni = 0; ; ++pni) {
            Preferences property = jposEntryPrefs.node(propertyNames[pni]);
            // A property without a value is skipped. A type that is not a java.lang class with a
            // String constructor is silently dropped too.
            params [0] = property.get(VALUE, null );
			if (params[0] != null)
			try {
            // Rebuilds the value from its stored type name, so ("Integer", "5") becomes an Integer
            // made from the string "5"; the default type is String.
            jposEntry.addProperty(propertyNames[pni], Class.forName("java.lang." + property.get(TYPE,
                STRING)).getConstructor(paramTypes).newInstance(params));
			} catch (Exception x) {
			}
          }
        } catch (BackingStoreException bsx) {
        }
		catch (IndexOutOfBoundsException ioobx) { // end of PropertyNames reached
		}
        // Entries are keyed by the node name, which has ',' in place of '/', and the TreeMap keeps
        // them sorted by that name.
        jposEntriesMap.put(logicalNames[i], jposEntry);
      }
    } // end of possible jpos entries
	catch (BackingStoreException bsx) {
	lastLoadException = bsx;
	}
	catch (IndexOutOfBoundsException ioobx) { // end of JposEntries reached
	}
  }

  /**
   * Loads the device entries from the file to the local use
   *
   */
  public void load(String fileName) {
    try {
      // Imported nodes are merged into the user preferences before load() reads them back.
      Preferences.importPreferences(new FileInputStream(fileName));
      load();
	  // The URL is set only when both the import and the load succeed; on any exception it keeps
	  // its previous value.
	  entriesURL = new URL( "file://"+fileName );
    }
    catch (Exception x) {
      lastLoadException = x;
    }
  }

  /**
   * Gets the exception raised during the last load() operation or null if no
   * exception has been raised.
   *
   * @return  Returns the exception raised during the last load() operation.
   * This method is useful if the registry storage used requires reading additional
   * resources such as files or databases.
   */
  public Exception getLastLoadException() {
    return lastLoadException;
  }

  /**
   * Gets a URL identifying the source for this registry.
   *
   * For file-based persistence classes the implementation should return a URL of the format file://file_name.
   *
   * @return Returns a URL of the format type://resource_id.
   */
  public URL getEntriesURL() {
    return entriesURL;
  }


  /**
   * Returns an enumeration over the device entries in memory
   *
   * @return  An Enumeration over the JposEntry instances in the registry. Each
   * element in the enumeration is a JposEntry object.
   */
  public Enumeration getEntries() {
    return new Enumeration() {
      // The iterator runs over the keys of jposEntriesMap as they stand now, so an entry is
      // returned in sorted logical-name order. A change to the map during the enumeration can make
      // the iterator fail.
      private Iterator iterator = jposEntriesMap.keySet().iterator( );

      public boolean hasMoreElements() {
        return iterator.hasNext();
      }

      public Object nextElement() throws NoSuchElementException {
        return (JposEntry)jposEntriesMap.get(iterator.next());
      }
    };
  }

  /**
   * Indicates whether the registry is composite, meaning it integrates information from several sources.
   *
   * For example, a composite registry might integrate information from all known JavaPOS configuration files.
   * @return Returns "true" if the registry is composite, "false" otherwise.
   */
  public boolean isComposite() {
    return( false );
  }

  /**
   * Returns the name of this registry.
   * @return Returns the class name of this registry.
   */
  public String getName() {
    return( this.getClass().getName() );
  }


  //---------------------------------------------------------------------

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfx) {
      throw new NoClassDefFoundError(cnfx.getMessage());
    }
  }

}
