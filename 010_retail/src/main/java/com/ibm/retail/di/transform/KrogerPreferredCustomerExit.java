package com.ibm.retail.di.transform;

import com.ibm.retail.di.transform.util.TLogDataConverter;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Preferred Customer UserExit Parser
 * <BR> Extension of ACEPreferredCustomerUserExit.
 * <BR> Determine template for additional preferred customer record types,
 * falling back to the ACE preferred customer templates
 */
public class KrogerPreferredCustomerExit extends ACEPreferredCustomerUserExit 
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
   * Read the input stream and determine which template should be
   * used to parse it
   * @param input Stream to be read
   * @return Template to use
   */
public String determineTemplate(InputStream input) {
  String rc = null;

  try
  {
    String delimiterString = new String(":");
    byte[] delimiter = delimiterString.getBytes();
    // Peek at five bytes, enough for a short first field and its ':' delimiter.
    int dataSize = 2 * delimiter.length + 1 + 2; // peek at two fields
    input.mark(dataSize);
    byte [] data = new byte[dataSize];
    int fieldCount = 0;
    int dataStart = 0;
    int dataRead = 0;

    dataRead = input.read(data, 0, dataSize);
    boolean endLoop = false;
    String secondField = null;
    for (int loop = 0; loop < dataRead; loop++) {
      if (endLoop) break;
      if (data[loop] == delimiter[0])
      {
        // Only the first field is checked, so the loop ends after the first delimiter whether or
        // not it matches.
        endLoop = true;
          // first field
          byte field[] = new byte[loop];
          try {
            System.arraycopy(data, 0, field, 0, field.length);
            // First try the packed "BD" code, then read the same bytes as ASCII for "USR" or
            // "EME".
            String value = TLogDataConverter.convertRawBytes(field, new String("Pack"));
            if (value.equals("BD")) {
                rc = new String("11." + value);
                break;
            }
            value = TLogDataConverter.convertRawBytes(field, new String("ASCII"));
            if (value.equals("USR") ||
              value.equals("EME")) {
               rc = new String("11." + value);
               break;
            }
           }
          catch (Exception e)
          {
            logger.error("Failed to copy field data", e);
            endLoop = true;
            break;
          }
      }
   }
    // Reset so the parent class and the chosen template read the stream from the start.
    input.reset();
   }
   catch (IOException ioe)
   {
      logger.error("Failed to read transaction data", ioe);
   }

   if (debugLevel > 2 && logger.isDebugEnabled()) {
     logger.debug("Returning template " + rc);
   }

  // If nothing matched here, use the parent rules. They depend on the stream having been reset
  // above.
  if (rc == null) rc = super.determineTemplate(input);
  return rc ;
}
}
