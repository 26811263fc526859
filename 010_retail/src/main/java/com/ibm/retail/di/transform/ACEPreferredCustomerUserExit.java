/*
 * Picks a template name for a preferred customer record by peeking at the start of the stream
 * without consuming it. setContext reads an optional debug level, which only gates the final debug
 * log. determineTemplate first matches the first or second colon-separated field against fixed
 * codes. Failing that, it counts separators up to the end of the transaction to choose between a
 * data entry template and an alias template. The stream is marked and reset around each read, so
 * it must support mark and reset.
 */
package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.transform.util.TLogDataConverter;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACE Preferred Customer UserExit Parser
 * <BR> Extension of UserExitParser.
 * <BR> Determine template for ACE Preferred Customer records
 */
public class ACEPreferredCustomerUserExit implements UserExitParser
{
  static String  COPYRIGHT  = "\n\n(C) Copyright Example Corp. 2002.\n\n";

  /**
   * logger variable
   */
  private static Log logger = LogFactory.getLog(ACEExceptionLogEntryUserExit.class);


  /**
   * Debug Level
   */
  private int debugLevel = 0;


  /**
  * set our context to allow us to get additional configuration parameters
  * not available through the transaction format file
   * @param environment The context
   */
  public void setContext(Context environment) {
    final String tlogDebugName = "TransactionLogParser.debugLevel";
    String debugLevelValue = (String) environment.lookup(tlogDebugName);
    // A missing key keeps the default of 0, and a non-integer value is logged and also leaves the
    // level unchanged.
    if (debugLevelValue != null)
    {
      try
      {
        int dbgLvl = Integer.parseInt(debugLevelValue);
        debugLevel = dbgLvl;
      }
      catch (NumberFormatException nfe)
      {
        logger.warn("Failed to convert " + tlogDebugName +
                   " to integer", nfe);
      }
    }
  }



  /**
   * Read the input stream and determine which template should be
   * used to parse it
   * @param input Stream to be read
   * @return Template to use
   */
public String determineTemplate(InputStream input) {
  // Stays null only if an IOException ends the method before a template is chosen.
  String rc = null;

  try
  {
    String delimiterString = new String(":");
    byte[] delimiter = delimiterString.getBytes();
    // Only the first byte, the double-quote character, is used below, as the end-of-transaction
    // marker.
    delimiterString = new String("\"\\r\\n"); // "\r\n
    byte[] endTransDelimeter = delimiterString.getBytes();
    // With a one-byte colon this is 2 + 1 + 2 = 5 bytes.
    int dataSize = 2 * delimiter.length + 1 + 2; // peek at two fields
    input.mark(dataSize);
    byte [] data = new byte[dataSize];
    int fieldCount = 0;
    int dataStart = 0;
    int dataRead = 0;

    dataRead = input.read(data, 0, dataSize);
    String secondField = null;
    boolean endLoop = false;
    for (int loop = 0; loop < dataRead; loop++) {
      if (endLoop) break;
      if (data[loop] == delimiter[0])
      {
        fieldCount++;
        // The field runs from just after the previous colon to this one; with colons at indexes 1
        // and 3, the second field is the single byte at index 2.
        byte field[] = new byte[loop - dataStart];
        switch (fieldCount) {
          case 1:
          { // first field
            try {
              System.arraycopy(data, dataStart, field, 0, field.length);
              String value = TLogDataConverter.convertRawBytes(field, new String("Pack"));
              if (value.equals("BB") ||
                  value.equals("CC") ||
                  value.equals("CE") ||
                  value.equals("DB") ||
                  value.equals("DE") ||
                  value.equals("EE") ||
                  value.equals("FF")) {
                // A match ends the scan; a non-match falls through so the second field is still
                // checked.
                rc = new String("11." + value);
                endLoop = true;

              }
            }
            catch (Exception e)
            {
              logger.error("Failed to copy field data", e);
              endLoop = true;
              // This break leaves only the switch; endLoop then stops the for loop, and the
              // fallback count below still runs.
              break;
            }
            break;
          }
          case 2:
          { // second field
            try {
              System.arraycopy(data, dataStart, field, 0, field.length);
              String value = TLogDataConverter.convertRawBytes(field, new String("Pack"));
              if (value.equals("DD")) {
                rc = new String("11.DD");
              }
            }
            catch (Exception e)
            {
              logger.error("Failed to copy field data", e);
            }
            // The scan ends after the second field whether or not it matched.
            endLoop = true;
            break;
          }
          default:
          {
            break;
          }
        }

        dataStart = loop + 1;
        }
      }
      // Also reached when fewer than two colons fell within the first 5 bytes.
      if (rc == null) {
            dataSize = 1000; // count the fields up to the end of the transaction
            fieldCount = 0;
            endLoop=false ;
            // Rewinding to the start lets the count begin at the record's first byte; the reset
            // after mark keeps that same position.
            input.reset();
            input.mark(dataSize);
            byte [] fieldData = new byte[dataSize];
            input.reset();
            // read may return fewer than 1000 bytes, so only the bytes actually read are counted.
            dataRead = input.read(fieldData, 0, dataSize);
           System.out.println("DEBUG: dataread = " + dataRead);
          for (int loop = 0; loop < dataRead; loop++) {
             if (endLoop) break;
             // Each colon counts as one field, and the first quote byte counts as the last field
             // and stops the scan, so five colons then a quote give 6.
             if ((fieldData[loop] == delimiter[0]) || (fieldData[loop] == endTransDelimeter[0])) {
                  fieldCount++;
                  if (fieldData[loop] == endTransDelimeter[0]) {
                     endLoop = true;
                  }
             }
          }
          // Any other count, including no quote within the bytes read, selects the alias template.
          if (fieldCount == 6) {
            rc = new String("11.DataEntry");
           }
          else {
             rc = new String("11.Alias");
          }
      }
    // Leaves the stream at its start, so the caller parses the whole record with the chosen
    // template.
    input.reset();
   }
   catch (IOException ioe)
   {
      logger.error("Failed to read transaction data", ioe);
   }

   if (debugLevel > 2 && logger.isDebugEnabled()) {
     logger.debug("Returning template " + rc);
   }

  return rc ;
}
}
