/*
 * Loads this package's configuration from an XML file into the java.util.prefs system node for
 * Util's package when the class loads, and writes it back on request. The static initializer picks
 * default load, save and backup paths from os.name. It then reads any stored path overrides,
 * deletes the stored node, recreates it empty and imports the load file if one exists. getPrefs
 * hands out the shared node, savePrefs exports it after moving the old save file to the backup
 * path, and isOS4690Terminal reports whether a native ADXSERVE call succeeds.
 */
package com.ibm.retail.AEF.io;

import com.ibm.OS4690.Native4690;
import com.ibm.OS4690.POSFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

import org.apache.commons.logging.Log;

/**
 * Utility class
 */
class Util
{
  public final static String COPYRIGHT =
  "\n\nLicensed Materials - Property of Examplesoft\n" +
  "5639-P49 \n" +
  "(C) Copyright Examplesoft 2004. All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

  private static final Log log = LogManager.getLog();

  /**
   * savePrefs reads the save and backup keys again from the node after import, so a loaded file
   * can change where it is saved.
   */
  private static final String LOAD_PATH_PREFSKEY = "loadPath";
  private static final String SAVE_PATH_PREFSKEY = "savePath";
  private static final String BACKUP_PATH_PREFSKEY = "backupPath";

  private static String DEFAULT_LOAD_PATH;
  private static String DEFAULT_SAVE_PATH;
  private static String DEFAULT_BACKUP_PATH;

  private static Preferences prefs = null;

  private static final boolean DEBUG_5448 = false;
  
  /**
   * Any exception is logged and rethrown as a RuntimeException, so class initialization fails and
   * every later use of Util fails too.
   */
  static
  {
    try
    {
      String osName = System.getProperty("os.name");
      if (log.isDebugEnabled())
        log.debug("System.getProperty(\"os.name\") == \"" + osName + "\"");
      // The os.name tests are substring checks made in order, so the 4690 branch wins over Windows
      // when both texts appear.
      if (osName.indexOf("IBM 4690 OS") != -1)
      {
        DEFAULT_LOAD_PATH = "R::ADX_IDT1:AEFIO.XML";
        DEFAULT_SAVE_PATH = "ADXLXAAN::ADX_IDT1:AEFIO.XML";
        DEFAULT_BACKUP_PATH = "ADXLXAAN::ADX_IDT1:AEFIO.BAK";
      }
      else if (osName.indexOf("Windows") != -1)
      {
        DEFAULT_LOAD_PATH = "C:\\ADX_IDT1\\AEFIO.XML";
        DEFAULT_SAVE_PATH = "C:\\ADX_IDT1\\AEFIO.XML";
        DEFAULT_BACKUP_PATH = "C:\\ADX_IDT1\\AEFIO.BAK";
      }
      else
      {
        DEFAULT_LOAD_PATH = "/etc/aefio.xml";
        DEFAULT_SAVE_PATH = "/etc/aefio.xml";
        DEFAULT_BACKUP_PATH = "/etc/aefio.bak";
      }
      if (log.isDebugEnabled())
        log.debug("Default save path == " + DEFAULT_SAVE_PATH);
      prefs = Preferences.systemNodeForPackage(Util.class);
      // Read the configured paths, then discard the stored node and start with a fresh one
      String loadFileName = prefs.get(LOAD_PATH_PREFSKEY, DEFAULT_LOAD_PATH);
      String saveFileName = prefs.get(SAVE_PATH_PREFSKEY, DEFAULT_SAVE_PATH);
      String backupFileName = prefs.get(BACKUP_PATH_PREFSKEY, DEFAULT_BACKUP_PATH);
      // The parent is kept because a removed node can no longer be flushed; flushing and syncing
      // the parent persists the removal.
      Preferences oldSystemNode = prefs.parent();
      prefs.removeNode();
      oldSystemNode.flush();
      oldSystemNode.sync();
      // The node is recreated empty, so only the file import below fills it; stored values absent
      // from the file are dropped.
      prefs = Preferences.systemNodeForPackage(Util.class);
      // Fall back to the path without the "R::" prefix:
      File prefsFile = new File(loadFileName);
      if (!prefsFile.isFile())
      {
        // Example: if "R::ADX_IDT1:AEFIO.XML" is not a file, "ADX_IDT1:AEFIO.XML" is tried; a bare
        // "R::" of length 3 is left unchanged.
        if (loadFileName.length() > 3
          && (loadFileName.startsWith("R::") || loadFileName.startsWith("r::")))
        {
          String s = loadFileName.substring(3);
          File f = new File(s);
          if (f.isFile())
          {
            prefsFile = f;
            loadFileName = s;
          }
        }
      }
      if (prefsFile.isFile())
      {
        InputStream is = null;
        try
        {
          is = new FileInputStream(prefsFile);
          // importPreferences writes into whichever nodes the XML document names, not necessarily
          // into prefs.
          Preferences.importPreferences(is);
          if (log.isDebugEnabled())
            log.debug("configuration loaded from " + loadFileName);
        }
        catch (InvalidPreferencesFormatException ipfx)
        {
          // A malformed file is only logged, and startup continues with the empty node.
          log.error("corrupted configuration file: " + loadFileName, ipfx);
        }
        finally
        {
          try
          {
            is.close();
          }
          catch (Exception x)
          { }
        }
      }
    }
    catch (Exception x)
    {
      log.error("can't load preferences", x);
      throw new RuntimeException(x.toString());
    }
  }
  
  static synchronized Preferences getPrefs()
  {
    return prefs;
  }
  
  static void savePrefs() throws IOException
  {
    try
    {
      prefs.flush();
      String saveFileName = prefs.get(SAVE_PATH_PREFSKEY, DEFAULT_SAVE_PATH);
      String backupFileName = prefs.get(BACKUP_PATH_PREFSKEY, DEFAULT_BACKUP_PATH);
      // The three-character prefix is stripped the same way as at load, so "r::X" and "R::X" both
      // become "X".
      if (saveFileName.length() > 3
        && (saveFileName.startsWith("R::") || saveFileName.startsWith("r::")))
        saveFileName = saveFileName.substring(3);
      if (backupFileName.length() > 3
        && (backupFileName.startsWith("R::") || backupFileName.startsWith("r::")))
        backupFileName = backupFileName.substring(3);
      File saveFile = new File(saveFileName);
      File backupFile = new File(backupFileName);
      // The existing save file becomes the backup, and any older backup is deleted first.
      if (saveFile.isFile())
      {
        if (backupFile.isFile())
          backupFile.delete();
        saveFile.renameTo(backupFile);
        saveFile = new File(saveFileName);
      }
      try
      {
        // Create the file through the 4690 file system first:
        POSFile posFile = new POSFile(
          saveFile, "rw", 0, 0, (short)32, (byte)1);
        posFile.closeFull();
      }
      catch (NoClassDefFoundError ncdfx)
      { } // Not running on 4690
      catch (Exception x)
      {
        log.error("can't create 4690 POSFile \"" + saveFileName + "\"", x);
        // An IOException reaches the first outer catch unchanged; any other exception becomes a
        // message-less IOException.
        throw x;
      }
      // FileOutputStream truncates the file, so the export replaces its whole content, and the
      // finally block closes the stream even if the export fails.
      FileOutputStream os = new FileOutputStream(saveFile);
      try
      {
        prefs.exportSubtree(os);
      }
      finally
      {
        os.close();
      }
    }
    catch (IOException iox)
    {
      log.error("IOException saving preferences", iox);
      throw iox;
    }
    catch (Exception x)
    {
      log.error("can't save preferences", x);
      // The cause is only logged; callers get an IOException with no message.
      throw new IOException();
    }
  }

  /** Probes the ADXSERVE device; any failure means this is not a 4690 terminal */
  static boolean isOS4690Terminal()
  {
    try
    {
      int fnum = Native4690.open("ADXSERVE:", 16);
      Native4690.adxservSpecial(fnum, (short)207, new byte[0], 0, (short)216, new byte[216], 216);
      Native4690.close(fnum);
      return true;
    }
    catch (Throwable t)
    {
      // Catching Throwable also covers errors such as a missing class or native library, not only
      // exceptions.
      return false; // Not on a 4690 terminal
    }
  }
}
