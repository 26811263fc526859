/*
 * Appends timestamped lines to one pacing log file and rotates it once the line count passes
 * maxLogFileSize, keeping a single previous copy. All file state is static: init opens the file
 * for appending and counts its existing lines, logEntry writes through the shared stream, and
 * rollLogFiles closes it, replaces the previous copy with the current file and reopens through
 * createLogFile.
 */
package com.ibm.retail.di.service.policy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiPacingPolicyLogger
{
  
	static final String COPYRIGHT = "\n\n" +
       "Licensed Materials - Property of Sample Vendor\n" +
       "Satin Data Integration Toolkit\n" +
       "(C) Copyright Sample Vendor 2002. All Rights Reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or\n" +
       "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor\n\n";

	static Log logger =
	LogFactory.getLog(DiPacingPolicyImpl.class);

	/**
	 * Lines in the current file: counted by init, raised by logEntry and reset to zero on each
	 * roll.
	 */
	private static int logFileEntries = 0;
	/**
	 * Static, so setMaxLogFileSize changes the threshold for every instance.
	 */
	private static int maxLogFileSize = 48;
	static final String  diLogFileBase = "pacing";
	static final String  diLogFileEnd  = "lg";
	static final String  diPreviousLogFile = "lp";
	static final String dirName = "c:\\";
	static FileOutputStream fos = null;
	private static BufferedReader theLogFileIn = null;
	private static FileOutputStream theLogFileOut = null;
	/**
	 * Built once and reused, so each reopen after a roll targets the same name.
	 */
	static String diLogFileName = null;
	/**
	 * Set only as a side effect of buildLogFileName, so it exists once createLogFile has run.
	 */
	static String diLogFile1 = null;

	protected DiPacingPolicyLogger()
	{
		logger.debug("dq-pacing: DiPacingPolicyLogger()");
	}


    /**
     * Counts existing lines so rotation still takes the earlier contents into account. If the file
     * cannot be opened, theLogFileIn stays null and the count is left at zero.
     */
    public static synchronized void init()
    {
		logger.debug("dq-pacing: DiPacingPolicyLogger.init()");
        createLogFile();

		try
		{
			theLogFileIn = new BufferedReader(new FileReader(diLogFileName));
		}
		catch (IOException ioe)
		{
				if (ioe instanceof FileNotFoundException)
					logger.debug("dq-pacing: file does not exist: " + diLogFileName);
				else
					logger.debug("dq-pacing: failed to open file", ioe);
		}

		logFileEntries = 0;

		try
		{
			if (theLogFileIn != null)
			{
				for (String line = theLogFileIn.readLine(); null != line; line = theLogFileIn.readLine())
					logFileEntries++;
				theLogFileIn.close();
			}
			logger.debug("dq-pacing: log file line count: " + logFileEntries);
		}
		catch (IOException ioe)
		{
			logger.debug("dq-pacing: failed to read file", ioe);
		}

   }




  public static int getMaxLogFileSize() {
  	return maxLogFileSize;
  }

  /**
   * Returns the value just stored; the next logEntry compares against it.
   */
  public static int setMaxLogFileSize(int newMaxLogFileSize) {
  	maxLogFileSize = newMaxLogFileSize;
    return maxLogFileSize;
  }

  /**
   * Opens the file in append mode so existing lines are kept; if opening fails, the error is
   * logged and the field is not reassigned.
   */
  private static void createLogFile()
  {
		  logger.debug("dq-pacing: DiPacingPolicyLogger: createLogFile()");

		  if (diLogFileName == null)
		  {
		   	  diLogFileName = buildLogFileName();
			  logger.debug("dq-pacing: DiPacingPolicyLogger: buildLogFileName(): " + diLogFileName);
		  }

		  try
		  {
			  theLogFileOut = new FileOutputStream(diLogFileName, true);
		  }
		  catch (IOException e)
		  {
			  logger.debug("dq-pacing: failed to open log file", e);
		  }
  }




  /**
   * Both names share the base and a .dat extension, with lg marking the current file and lp the
   * previous copy.
   */
  private static String buildLogFileName() {
  	  logger.debug("dq-pacing: DiPacingPolicyLogger: buildLogFileName");

	  String defaultDrive = "c:\\";
      diLogFile1 = defaultDrive + diLogFileBase + diPreviousLogFile + ".dat";

      return defaultDrive + diLogFileBase + diLogFileEnd  + ".dat";
  }

  /**
   * Needs init first; while theLogFileOut is null the entry is dropped. Rotation happens after the write, so with the
   * maximum at 48 the file rolls when the 49th line is written.
   */
  public void logEntry(String logEntry)
  {
    Date timeStamp = new Date();
    String timeStampStr = timeStamp.toString() + " : ";
    String theEntry = timeStampStr + logEntry + " \n";

    if (theLogFileOut == null)
      return;

    try
    {
    	theLogFileOut.write(theEntry.getBytes());
    }
    catch (IOException ioe)
    {
    	logger.debug("dq-pacing: failed to write to log file", ioe);
    }

    // The count rises even when the write failed, so failing writes still lead toward rotation.
    logFileEntries++;

    if (logFileEntries > maxLogFileSize)
      rollLogFiles();
  }




  /**
   * Order matters: the stream is closed before renaming, and any old copy is deleted so the rename
   * has a free target. The count is reset before createLogFile reopens the current name.
   */
  private static void rollLogFiles()
  {
    logger.debug("dq-pacing: DiPacingPolicyLogger.rollLogFiles()");

	try
	{
		theLogFileOut.close();
	}
	catch (IOException ioe)
	{
		logger.debug("dq-pacing: failed to close file", ioe);
	}

	File logFile = null;
	File logFileCopy1 = null;

	logFile = new File(diLogFileName);
	logFileCopy1 = new File(diLogFile1);
	logger.debug("dq-pacing: filename: " + diLogFileName + ", copy filename: " + diLogFile1);


	if (logFileCopy1 != null)
	{
	  if (logFileCopy1.exists())
	  {
		logger.debug("dq-pacing: deleting previous log file: " + logFileCopy1);

		logFileCopy1.delete();
	  }
	}

	if (logFile != null)
	{
	  if (logFile.exists())
	  {
		logger.debug("dq-pacing: renaming log file to: " + logFileCopy1);

		logFile.renameTo(logFileCopy1);
	  }
	}

	logFileEntries = 0;
	createLogFile();

  }

}
