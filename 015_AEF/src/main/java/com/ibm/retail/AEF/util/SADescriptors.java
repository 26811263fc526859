/*
 * Loads two descriptor tables from files when constructed, keeping the first quoted field of each
 * line in a list for 1-based lookup and mapping its first 20 characters to a generated key such as
 * "BASE_DESC3". getInstance creates the instance lazily through the factory and caches it; if
 * creation fails it logs, returns null and tries again on the next call. getDescriptorKey turns
 * screen text into one of those keys, checking base descriptors before EFT ones.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SADescriptors {
  private static Log log = LogFactory.getLog(SADescriptors.class);

  protected Vector     baseDescriptors = new Vector();
  protected Vector     eftDescriptors  = new Vector();
  protected static SADescriptors instance = null;
  protected HashMap baseDescMap = new HashMap();
  protected HashMap eftDescMap = new HashMap();

  public SADescriptors() {
    readBaseDescriptors();
    readEFTDescriptors  ();
  }

  public static SADescriptors getInstance() {
    if (instance == null) {
      try {
        instance = (SADescriptors)FactoryImpl.createObject("SADescriptors");
      }
      catch (AEFException aef) {
      	log.error("Error: Unable to create SADescriptors instance.", aef);
      }
    }
    
    return instance;
  }
  
  public String getBaseDescriptor(int index) {
    String value = null;
    
    try {
      // Index is 1-based: 0 or a value past the end throws inside elementAt and yields null.
      value = (String)baseDescriptors.elementAt(index-1);
    }
    catch (ArrayIndexOutOfBoundsException aioob) {
      //eat it
    }
    
    return value;
  }

  public String getEFTDescriptor(int index) {
    String value = null;
    
    try {
      value = (String)eftDescriptors.elementAt(index-1);
    }
    catch (ArrayIndexOutOfBoundsException aioob) {
      //eat it
    }

    return value;
  }

  public String getDescriptorKey(String message) {
      String key = null;

      // Normalizes to exactly 20 characters to match the map keys, e.g. "ABC" gains 17 trailing
      // spaces; a null message would throw here.
      while( message.length() < 20 ) {
	  message = message + " ";
      }
      if (message.length() > 20) {
	  message = message.substring(0,20);
      }

      // First check base descriptors
      key = (String)baseDescMap.get(message);

      if( key == null ) {
	  key = (String)eftDescMap.get (message);
      }

      return key;
  }

  public void readBaseDescriptors() {
    InputStream fileInputStream = null;
    BufferedReader   filein         = null;

    try {
      try {
        // Opening "R::EAMSDESC" is tried first; any IOException from it falls back to "EAMSDESC".
        fileInputStream = new FileInputStream("R::EAMSDESC");
      }
      catch (IOException ie) {
        fileInputStream = new FileInputStream("EAMSDESC");
      }
      
      filein = new BufferedReader(new InputStreamReader(fileInputStream));

      String line = filein.readLine();

      int index = 0;
      while (line != null) {
        // Splits between quoted fields; the substring drops the leading quote, so the line
        // "ABC","x" gives "ABC".
        String[] parts = line.split("\",\"");
        
        String descriptor = parts[0].substring(1,parts[0].length());
	baseDescriptors.add(index, descriptor);
        index++;

	if( descriptor.length() >= 20 ) {
	    // The index is incremented before building the key, so the first line maps to BASE_DESC1,
	    // matching getBaseDescriptor(1); lines shorter than 20 characters are listed but not
	    // mapped.
	    baseDescMap.put(descriptor.substring(0,20), "BASE_DESC" + Integer.toString(index));
	}

        line = filein.readLine();
      }
    }
    catch (IOException ioe) {
      log.error("ERROR: Unable to open and read EAMSDESC.DAT", ioe);
    }
  }

  public void readEFTDescriptors() {
    InputStream      fileInputStream = null;
    BufferedReader   filein = null;

    try {
      // Only one path is tried, and a read failure is not logged, leaving the EFT tables empty or
      // partly filled.
      fileInputStream = new  FileInputStream("EAMEESDS");

      filein = new BufferedReader(new InputStreamReader(fileInputStream));

      String line = filein.readLine();

      int index = 0;
      while (line != null) {
        String[] parts = line.split("\",\"");
        
        String descriptor = parts[0].substring(1,parts[0].length());
	eftDescriptors.add(index, descriptor);
        index++;

	if( descriptor.length() >= 20 ) {
	    eftDescMap.put(descriptor.substring(0,20), "EFT_DESC" + Integer.toString(index));
	}

        line = filein.readLine();
      }
    }
    catch (IOException ioe) {
    }
  }

}
