package com.ibm.retail.di.transform;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.transform.gen.Delimiter;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A delimiter field matches when its trimmed value equals one of the trimmed allowable values.
 */
public class TillChangeDelimiterChecker implements DelimiterChecker
{
    /**
     * The copyright notice
     */
    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp." +
        "\nSatin Data Integration Toolkit" +
        "\n(C) Copyright Example Corp. 2002. All Rights Reserved." +
        "\nUS Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp." +
        "\n\n";

    /**
    * logger variable
    */
    private static Log logger = LogFactory.getLog(TillChangeDelimiterChecker.class);
    
    /**
     * Trimmed allowable values. This is null until setDelimiter is called, and checkValue needs it
     * set first.
     */
    private String[] values = null;
    
    /**
     * Debug Level
     */
    private int debugLevel = 0;  
    
    /**
     * Just perform the default initialization
     */
    public TillChangeDelimiterChecker()
    {
    }
    
    /**
     * set our context to allow us to get additional configuration parameters
     * not available through the transaction format file
     * @param environment The context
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

    public void setDelimiter(Delimiter delim) {
      List valueList = delim.getAllowableValue();
      values = new String[valueList.size()];
      for (int loop = 0; loop < valueList.size(); loop++) {
        values[loop] = (String) valueList.get(loop);
          if (logger.isDebugEnabled() && debugLevel > 2) {
            logger.debug("Added value " + values[loop] +
                         " to list of delimiter values");        
        }
        // Values are trimmed after being logged, and checkValue trims the input, so surrounding
        // whitespace never affects a match.
        values[loop] = values[loop].trim();
      }
    }
    
    /**
     * Check the value read from the input.  Return true if the
     * value is a valid delimiter field and false otherwise.
     * @param value The data that was parsed and extracted from
     * the stream for this field.
     * @return boolean indicating whether the value is a valid
     * delimiter for this object.
     */
    public boolean checkValue(String value)
    {
      boolean rc = false;
      if (logger.isDebugEnabled() && debugLevel > 2) {
        logger.debug("Checking delimiter values in TillChangeDelimiterChecker");        
      }
      int loop = 0;
      for (loop = 0; loop < values.length; loop++) {
        if (logger.isDebugEnabled() && debugLevel >4) {
          logger.debug("Comparing " + value + " against " + values[loop]);        
        }
        // The first equal value ends the search. A match is case-sensitive.
        if (value.trim().equals(values[loop]))
        {
          if (logger.isDebugEnabled() && debugLevel > 2) {
            logger.debug("Found delimiter field");            
          }
          rc = true;
          break;
        }
      }
      
      return(rc);
    }
}
