package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** A class for persisting event connection data back to disk. */
public class EventBufferDataImpl implements EventBufferData {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  /** the name of the EventManager properties config file for notification sequence numbers */
  protected static final String SEQ_NO_CONFIG_FILE_NAME = "bufferSeqNos.properties";
  
  /** the relative path to notification sequence number configuration file */
  protected static final String REL_CONFIG_DIR = "data/events";
  
  /** start of key name its value contains a system's last notification number */
  protected static final String KEY_STARTER = "com.ibm.retail.si.mgmt.notifications.lastNotSeqNo.";
  
  /** the logger object*/
  private static Log log = LogFactory.getLog(EventBufferDataImpl.class);
  
  /**
   * The properties object used for storing the persisted sequence numbers.
   * Each entry in this object should have a key in the format:
   * com.ibm.retail.si.mgmt.notifications.lastNotSeqNo.<SysId>
   * where <SysId> is a managed agent that has notifications to be sent somewhere.
   * access to seqNoConfig must be synchronized whenever this file is used.
   */
  private Properties seqNoConfig = null;
  
  /** the file that serves as a backing store for this seqNoConfig */
  private RMAFile seqNoFile = null;
  
  /**
   * Constructor.
   * Loads the persisted Last Notification Numbers from previous runs.
   * @param agentConfig the MgmtAgentConfiguration used to switch between
   * storing the event data in the default location or the location specified in the
   * agent configuration file.
   */
  public EventBufferDataImpl(MgmtAgentConfiguration agentConfig) {
    // Loading happens once, here; later changes to the file on disk are not read back, and each
    // later write replaces the file with the in-memory contents.
    initSeqNoConfig(agentConfig);
  } //end constructor EventBufferDataImpl(MgmtAgentConfiguration)
  
  /**
   * Initializes the event buffer configuration based on the configuration file.
   * Also performs some error and formatting checking on the configuration file.
   * @param agentConfig the agent configuration used to locate the event config directory.
   */
  private void initSeqNoConfig(MgmtAgentConfiguration agentConfig) {
    seqNoConfig = new Properties();
    
    /* determine if the configuration directory exists and create it if necessary */
    RMAFile configDir = checkConfigDirectory(agentConfig);
    
    /* Attempt to load the notification sequence numbers from the disk. */
    seqNoFile = new RMAFile(configDir, SEQ_NO_CONFIG_FILE_NAME);
    // A missing file is not an error: the map stays empty, every lookup returns -1, and the file
    // is created on the first persist call.
    if (!seqNoFile.exists()) {
      if (log.isDebugEnabled()) {
        log.debug("initSeqNoConfig: Event buffer properties file not found: " + seqNoFile);
      } //end if DEBUG
      return;
    } //end if !exists
    
    /* File exists; load it up into seqNoConfig. */
    InputStream iStream = null;
    try {
      iStream = seqNoFile.createInputStream();
      // A partial read that ends in an IOException returns early and skips the key filtering
      // below, so any entries already loaded stay in the map unfiltered.
      seqNoConfig.load(iStream);
    } //end try 
    catch (FileNotFoundException e) {
      if (log.isDebugEnabled()) {
        log.debug ("initSeqNoConfig: Event buffer properties file not found: " + seqNoFile, e);
      } //end if DEBUG
      return;
    } //end catch FNFE
    catch (IOException ioe) {
      if (log.isWarnEnabled()) {
        log.warn ("initSeqNoConfig: Unable to restore Event buffer config from file: " + seqNoFile, ioe);
      } //end if warnings
      return;
    } //end catch
    finally {
      if (iStream != null) {
        try {iStream.close();} catch (IOException ioe) {}
      } //end if !null
    } //end finally
    
    /* sanity check on the input; remove as many bogus entries as possible */
    synchronized (seqNoConfig) {
      Map.Entry entry = null;
      Iterator iter = seqNoConfig.entrySet().iterator();
      while (iter.hasNext()) {
        entry = (Map.Entry) iter.next();
        
        /* trim the key */
        String key = (String) entry.getKey();
        // Only the trimmed copy is tested; the key stored in the map keeps its surrounding
        // whitespace.
        key = key.trim();
        
        /* remove if it is the wrong length or does not start properly */
        if (key.length() <= KEY_STARTER.length()) {
          // A key equal to the prefix alone would give an empty system id, so a key is kept only
          // when it is strictly longer than the prefix.
          iter.remove();
        } //if key is too short
        else if (!key.startsWith(KEY_STARTER)) {
          iter.remove();
        } //if key does not start right
      } //end while
    } //end synchronized
  } //end initSeqNoConfig(MgmtAgentConfiguration)
 
  /**
   * Checks the specified configuration directory to ensure it is appropriate
   * for storing the event buffer data.
   * @param agentConfig an MgmtAgentConfiguration, which may be checked for
   * the location of the configuration directory for this event buffer.
   * @return The RMAFile object associated with the configuration directory
   * for this event buffer.
   */
  private RMAFile checkConfigDirectory(MgmtAgentConfiguration agentConfig) {
    RMAFile configDir = null;
    /* check to see if the path is specified directly in the agent configuration file */
    if (agentConfig.containsKey("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir")) {
      // The configured path is used as the storage directory itself; REL_CONFIG_DIR is not
      // appended to it.
      configDir = new RMAFile(agentConfig.getProperty("com.ibm.retail.si.mgmt.eventcontrol.eventStorageRootDir"));
    } //end if Config property found
    else {
      /* use the default location for storing data */
      RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
      configDir = new RMAFile(rmaDataDir, REL_CONFIG_DIR);
    } //end if/else config property 
  
    /* log the configuration directory */
    if (log.isInfoEnabled()) {
      log.info("Event buffer config directory: " + configDir);
    } //end if INFO

    /* ensure directory exists OR a file with the same name does NOT exist */
    if (configDir.exists() && configDir.isFile()) {
      // A plain file at the directory path would keep mkdirs from working, so it is deleted first;
      // if the delete fails, mkdirs below also fails and later file writes only log warnings.
      boolean deleted = configDir.delete();
      if (!deleted) {
        if (log.isWarnEnabled()) {
          log.warn("Unable to delete file with same name as Event buffer config directory: " +
              configDir);
        } //end if WARN
      } //end if !deleted
    } //end if exists and is a file
    if (!configDir.exists()) {
      boolean created = configDir.mkdirs();
      if (!created) {
        if (log.isWarnEnabled()) {
          log.warn("Unable to make Event buffer config directory: " + configDir);
        } //end if WARN
      } //end if !created
    } //end if !exists()
    
    return configDir;
  } //end checkConfigDirectory(MgmtAgentConfiguration)
  
  /** 
   * Returns the stored connection sequence number.
   * If no entry exists, -1 is returned.
   * @return the sequence number for the connection associated
   * with the specified system. -1 if no such entry exists.
   */
  public long getLastEventSequenceNumber(String systemId) {
    //bail now if the system is null.
    if (systemId == null) {
      // -1 means "no entry", so it must never be stored as a real sequence number.
      return -1;
    } //end if systemId == null
    
    /* build the key based on the system ID */
    String key = KEY_STARTER + systemId;
    
    /* access the configuration with synchronization */
    synchronized (seqNoConfig) {
      if (seqNoConfig.containsKey(key)) {
        // A stored value that is not a valid long throws NumberFormatException to the caller; the
        // initial filter checks only keys, not values.
        long lastSeqNo = Long.parseLong(seqNoConfig.getProperty(key));
        return lastSeqNo;
      } //end if found
    } //end synchronized block
    
    /* entry not found; return -1*/
    return -1;
  } //end getLastEventSequenceNumber(String)
  
  
  /**
   * Sets the persisted Sequence Number for the specified system.
   * @param systemId the system to persist the numbers for.
   * @param seqNo the sequence number for the specified system id.
   */
  public void persistLastEventSequenceNumber(String systemId, long seqNo) {
    //bail now if the system is null.
    if (systemId == null) {
      return;
    } //end if systemId == null
    
    /* build the key based on the system ID */
    String key = KEY_STARTER + systemId;
    
    /* access the configuration with synchronization */
    synchronized (seqNoConfig) {
      /* set the property and save the file */
      seqNoConfig.setProperty(key, Long.toString(seqNo));
      
      /* Save the new seqNoConfig config to the seqNoFile */
      StringBuffer buf = new StringBuffer();
      Map.Entry entry = null;
      // Every entry is traced here; the file itself is written by Properties.store, which escapes
      // keys and values so that Properties.load reads them back unchanged.
      Iterator iter = seqNoConfig.entrySet().iterator();
      while (iter.hasNext()) {
        entry = (Map.Entry) iter.next();
        buf.append(entry.getKey());
        buf.append('=');
        buf.append(entry.getValue());
        if (log.isTraceEnabled()) {
          // Each trace line shows the whole buffer built so far, not only the current entry.
          log.trace("Persisting entry: " + buf.toString());
        } //end if TRACE
        buf.append(System.getProperty("line.separator"));
        
      } //end while
      /* write to the file */
      OutputStream fileOut = null;
      try {
        /* print the data to the file in a single pass */
        // Opened with false, so the file is replaced by this full snapshot rather than appended
        // to; a failed write leaves the in-memory value updated and the file stale.
        fileOut = seqNoFile.createOutputStream(false);
        seqNoConfig.store(fileOut, null);
        fileOut.flush();
      } //end try
      catch (FileNotFoundException e) {
        if (log.isWarnEnabled()) {
          log.warn("Unable to locate or create Event buffer config file: " +
            seqNoFile, e);
        } //end if warnings
      } //end catch fnfe
      catch (IOException ioe) {
        if (log.isWarnEnabled()) {
          log.warn("Unable to store Event buffer config", ioe);
        } //end if warning
      }
      finally {
        if (fileOut != null) {
          try {fileOut.close();} catch (IOException ioe) {}
        } //end if !null
      } //end finally
    } //end synchronized block
  } //end persistLastEventSequenceNumber(String, long)
  
  
  /**
   * Removes the specified system id from the list of persisted
   * notification sequence numbers.
   * @param systemId the system to remove
   */
  public void removeLastEventSequenceNumber(String systemId) {
    /* build the key based on the system ID */
    String key = KEY_STARTER + systemId;
    
    /* access the configuration with synchronization */
    synchronized (seqNoConfig) {
      /* remove the key/value pair and save the file */
      if (seqNoConfig.containsKey(key)) {
        seqNoConfig.remove(key);
        
        /* Save the new seqNoConfig config to the seqNoFile */
        OutputStream fileOut = null;
        try {
          // Written through Properties.store, as in persist, which escapes special characters and
          // adds a timestamp comment.
          fileOut = seqNoFile.createOutputStream(false);
          
          /* store the object */
          seqNoConfig.store(fileOut, null);
        } //end try
        catch (FileNotFoundException e) {
          if (log.isWarnEnabled()) {
            log.warn("Unable to locate or create Event buffer config file: " +
              seqNoFile, e);
          } //end if warnings
        } //end catch fnfe
        catch (IOException ioe) {
          if (log.isWarnEnabled()) {
            log.warn("Unable to store Event buffer config", ioe);
          } //end if warning
        }
        finally {
          if (fileOut != null) {
            try {fileOut.close();} catch (IOException ioe) {}
          } //end if !null
        } //end finally
      } //end if key found
    } //end synchronized block
  } //end removeLastEventSequenceNumber(String)

  
  /**
   * Gets an array of all the systemIds with persisted Sequence numbers.
   * If there are no persisted entries, an empty array is returned.
   */
  public String[] getSystemIds() {
    /* array to return */
    String[] systemIds = null;
    
    /* access the data in a sync block to prevent conc mod exceptions */
    synchronized (seqNoConfig) {
      /* the unaltered set of keys */
      Set keys = seqNoConfig.keySet();
      
      /* create the return array of the correct size */
      systemIds = new String[keys.size()];
      
      /* remove the prefix from every key and put in the array */
      int i = 0;
      String next = null;
      Iterator iter = keys.iterator();
      while (iter.hasNext()) {
        next = (String) iter.next();
        // replaceFirst takes a regular expression, and each dot in the prefix matches any
        // character. The result is trimmed, so a key loaded with leading spaces keeps them and is
        // not stripped by this call.
        systemIds[i] = next.replaceFirst(KEY_STARTER, "").trim();
        i++;
      } //end while
    } //end synchronized block
    
    // An empty map gives a zero-length array, never null.
    return systemIds;
  } //end getSystemIds()
  
  
  /**
   * Returns the number of entries in the current configuration in memory.
   * @return the number of entries in the current configuration in memory.
   */
  protected int configSize() {
    // Read without locking seqNoConfig; Properties methods lock the object itself, so this waits
    // for a caller holding that lock.
    return seqNoConfig.size();
  } //end configSize()
  
} //end class EventBufferDataImpl
