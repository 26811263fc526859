/*
 * Persists monitor policies with Java serialization in monitors.ser, a path relative to the
 * process's working directory. The constructor makes sure the file exists. saveRegistry truncates
 * it and writes each policy as one object on a single ObjectOutputStream, and loadRegistry reads
 * the objects back in the same order until end of stream. Policies must be Serializable for a save
 * to succeed.
 */
package com.ibm.retail.si.mgmt.monitor;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the default Storage for Monitor Policies. It uses 
 * Java de-serialization to convert the objects to and from Policy.
 * 
 */
public class SerializedMonitorPolicyStorage
  implements MonitorPolicyStorage {
  /**
   * The empty file lets a first load find a file at all; a failure to create it is only logged.
   */
  public SerializedMonitorPolicyStorage() {
    File storageFile = new File(STORE_FILE_NAME); 
    if ( !storageFile.exists() ) {
      try {
        storageFile.createNewFile();
        if (log.isTraceEnabled()) {
          log.trace("created new storage file "+storageFile.getAbsolutePath());
        }
      }
      catch (IOException e) {
        if (log.isWarnEnabled()) {
          log.warn("Could not create notification storage file "+STORE_FILE_NAME);
        }
      }
    }
  }

  /**
   * A zero-length file, as the constructor creates, makes the ObjectInputStream constructor throw
   * EOFException while reading the stream header, so the result is an empty array. With two saved
   * policies, the loop reads both, and the third readObject throws EOFException, which yields a
   * two-element array.
   */
  public MonitorPolicy[] loadRegistry() {
    ArrayList list = new ArrayList();
    ObjectInputStream inputStream = null;
    Exception failure = null;
    try{
      File storageFile = new File(STORE_FILE_NAME );
      FileInputStream fis = new FileInputStream(storageFile);
      inputStream = new ObjectInputStream(fis);
      if (inputStream == null) {
        return new MonitorPolicy[0];
      }
      // The loop has no exit of its own; the EOFException at end of stream is the normal way out.
      while(true) {
        list.add((MonitorPolicy)inputStream.readObject());
      }
    }
    catch (EOFException e) { }
    catch (FileNotFoundException e) { }
    catch (IOException e) {
      if (log.isErrorEnabled()) {
        // This error is logged whenever error logging is enabled; an empty or missing file gives no
        // policies.
        log.error("loadRegistry():Error reading from serialized file "+STORE_FILE_NAME,e);
      }
      failure = e;
    }
    catch (ClassNotFoundException e) {
      failure = e;
    }
    if (failure != null) {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      }
      catch (IOException e) { }
      // An unreadable store is not handed back as an empty or partial list, which a later save
      // would write over the stored policies; the registry then keeps no storage.
      throw new IllegalStateException("loadRegistry():Error reading from serialized file "+STORE_FILE_NAME+": "+failure);
    }
    if (list.size() == 0) {
      if (log.isTraceEnabled()) {
        log.trace("loadRegistry():did not load any monitor policies from registry");
      }
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      }
      catch (IOException e) { }
      return new MonitorPolicy[0];
    }
    MonitorPolicy[] results = new MonitorPolicy[list.size()];
    list.toArray(results);
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    }
    catch (IOException e) { }
    if (log.isTraceEnabled()) {
      log.trace("loadRegistry():loaded "+results.length+
                " monitor policies from serialized file "+STORE_FILE_NAME);
    }
    return results;
  }

  /**
   * A NotSerializableException or any other IOException is logged at warn and not rethrown, so the
   * caller gets no sign that the save failed.
   */
  public void saveRegistry(MonitorPolicy[] policies) {
    try{
      File storageFile = new File(STORE_FILE_NAME );
      FileOutputStream fos = new FileOutputStream(storageFile);
      ObjectOutputStream outputStream = new ObjectOutputStream(fos);
      for (int i = 0; i < policies.length; ++i) {
        outputStream.writeObject(policies[i]);
      }
      outputStream.flush();
      outputStream.close();
      if (log.isTraceEnabled()) {
        log.trace("saveRegistry():saved "+policies.length+
                  " monitors to serialized file "+STORE_FILE_NAME);
      }
    }
    catch (FileNotFoundException e) {
      if (log.isWarnEnabled()) {
        log.warn("Could not save monitor policies to storage",e);
      }
    }
    catch (IOException e) {
      if (log.isWarnEnabled()) {
        log.warn("Could not save monitor policies to storage",e);
      }
    }
  }

  /**
   * Unlike the registry's logger, this one is an instance field, and its class lookup uses this
   * class's own static serializedStorageClass.
   */
  private Log log = LogFactory.getLog( (serializedStorageClass==null)
		  ?(serializedStorageClass=loadClass("com.ibm.retail.si.mgmt.monitor.SerializedMonitorPolicyStorage")):serializedStorageClass );
  private static final String STORE_FILE_NAME = "monitors.ser";
  static Class loadClass(String className){
		try{
			return Class.forName(className);
		} catch (ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage()); }
	}
  static Class serializedStorageClass;
}
