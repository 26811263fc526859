package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.transform.util.TLogDataConverter;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACE Exception Log Entry UserExit Parser
 * <BR> Extension of UserExitParser.
 * <BR> Determine template for ACE Exception Log Entries
 */
public class ACEExceptionLogEntryUserExit implements UserExitParser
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
   * @param environment Directory context
   */
  public void setContext(Context environment) {
    final String tlogDebugName = "TransactionLogParser.debugLevel";

    String debugLevelValue = (String)environment.lookup(tlogDebugName);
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
   * @param input Input stream containing data which should be
   * parsed
   * @return Name of template to use
   */
public String determineTemplate(InputStream input) {
  String rc = null;

  try
  {
    String delimiterString = new String("\":\"");
    byte[] delimiter = delimiterString.getBytes();
    // The peek window holds four delimiters, then the fields up to and past the fourth one, plus
    // three more delimiters and the originator and subtype bytes; with a 3-byte delimiter that
    // comes to 24 + 21 = 45 bytes.
    int dataSize = 4 * delimiter.length + 2 + 2 + 5 + 1;
    dataSize +=  delimiter.length * 3 + 5 + 1 + 1;
    // Mark before reading so the stream can be reset and the chosen template can parse it from the
    // start.
    input.mark(dataSize);
    byte [] data = new byte[dataSize];
    int dataRead = input.read(data, 0, dataSize);
    int fieldCount = 0;
    int dataStart = 0;
    for (int loop = 0; loop + 2 < dataRead; loop++) {
      // This compares the two bytes after the current one, so the loop stops where those two bytes
      // would lie past the bytes actually read.
      if ((data[loop] == delimiter[0]) && (data[loop+1] == delimiter[1]) && (data[loop+2] == delimiter[2]) )
      {
        fieldCount++;
        if (fieldCount == 4)
        {
           // we've found the 4th field
         byte field[] = new byte[loop - dataStart];
         try {
           System.arraycopy(data, dataStart, field, 0, field.length);
           // The fourth field is converted with the "PD" mode, and its text decides the template.
           String rawField = TLogDataConverter.convertRawBytes(field, new String("PD"));
           if (rawField.equals("89")) {  // The 89 has a subtype, lets find it.
             logger.debug("Found 89 exception");
             logger.debug("Entering get89SubType function with byte array length=" + data.length + " and starting position=" + loop);
             // The subtype is read starting at the delimiter that ends the fourth field, so the
             // position passed in must point at that delimiter.
             String subType89 = get89SubType(data, loop, delimiter);
             // If no subtype is found, rc stays null and no template is chosen for an 89 entry.
             if (subType89 != null) {
              rc = new String("20.89." + subType89) ;
             }
           }
           else rc = new String("20." + rawField);
         }
         catch (Exception e)
         {
           logger.error("Failed to copy field data", e);
         }
         // Stop after the fourth field whether or not a template was found.
         break;
        }
        // Skip the rest of the 3-byte delimiter so the next field starts just after it.
        loop=loop+2;
        dataStart = loop + 1;
        }
      }
    // Reset is reached only if reading did not throw, so after an IOException the stream is left
    // at the point where it failed.
    input.reset();
   }
   catch (IOException ioe)
   {
      logger.error("Failed to read transaction data", ioe);
   }

   if (debugLevel > 2 && logger.isDebugEnabled()) {
     logger.debug("Returning template " + rc);
   }
   return rc;
}


/**
 * Read the originator and subtype bytes that follow the 89 exception
 * field and return them as "originator.subtype", or null if they
 * cannot be found.
 */
protected String get89SubType(byte[] field, int loop, byte[] delimiter) {
  String rc = null;
  String Originator = null;
  String SubType = null;
  byte[] data = new byte[1];
  if ((field[loop] == delimiter[0]) && (field[loop+1] == delimiter[1]) && (field[loop+2] == delimiter[2]) )
  {
    loop=loop+3;
    int dataStart = loop;
    // The scan stops at the first position where all three delimiter bytes match.
    while (!((field[loop] == delimiter[0]) && (field[loop+1] == delimiter[1]) && (field[loop+2] == delimiter[2])) ) {
      loop++;
    }
    // loop = location of next triplet
    loop=loop + 3;
    // loop = location of byte that belongs to Originator
    data[0] = field[loop];
    Originator = TLogDataConverter.convertRawBytes(data, new String("PD"));
    loop++;
    // loop = end of byte that belongs to Originator
    if ((field[loop] == delimiter[0]) && (field[loop+1] == delimiter[1]) && (field[loop+2] == delimiter[2]) ) {
       loop=loop + 3;
       // loop = location of byte that belongs to SubType
       data[0] = field[loop];
       SubType = TLogDataConverter.convertRawBytes(data, new String("PD"));
       rc = Originator + "." + SubType;
    }
  }

  return rc ;
}

}
