package com.ibm.retail.AEF.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

/**
 * <P>Keeps track of formats on a per-thread basis.</P>
 */
public class FormatContext
{
  /**
   * Copyright method.
   */
  static String copyright()
  {
    return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
  }

  /**
   * The table of currency formats.
   */
  public static Hashtable currencyFormats = new Hashtable();
  
  /**
   * The table of number formats.
   */
  public static Hashtable numberFormats = new Hashtable();
  
  /**
   * The table of expiry date formats.
   */
  public static Hashtable expDateFormats = new Hashtable();
  
  /**
   * The table of transactional date formats.
   */
  public static Hashtable transDateFormats = new Hashtable();
  
  /**
   * This method will get the currency format for a per-thread basis
   * 
   * @return the used NumberFormat object.
   */
  public static NumberFormat getCurrencyInstance()
  {
    NumberFormat format = null;
    
    // Each table is locked separately, so the four getters do not block one another.
    synchronized ( currencyFormats )
    {
      // Formats are keyed by thread name, not by thread. Threads sharing a name share one
      // non-thread-safe format, and entries are never removed.
      String threadName = Thread.currentThread().getName();
      format = (NumberFormat)FormatContext.currencyFormats.get( threadName );
      if ( format == null )
      {
        // Uses the default locale current when this thread first asks; later locale changes do not
        // affect the cached format.
        format = NumberFormat.getCurrencyInstance();
        FormatContext.currencyFormats.put( threadName, format );
      }
    }
    return format;
  }
  
  /**
   * This method will get the Number format for a per-thread basis
   * 
   * @return the used NumberFormat object.
   */
  public static NumberFormat getNumberInstance()
  {
    NumberFormat format = null;

    synchronized ( numberFormats )
    {
      String threadName = Thread.currentThread().getName();
      format = (NumberFormat)FormatContext.numberFormats.get( threadName );
      if ( format == null )
      {
        format = NumberFormat.getNumberInstance();
        numberFormats.put( threadName, format );
      }
    }
    return format;
  }
  
  /**
   * This method will get the Expiry Date format for a per-thread basis
   * 
   * @return the used DateFormat object.
   */
  public static DateFormat getExpiryDateInstance()
  {
    DateFormat format = null;

    synchronized ( expDateFormats )
    {
      String threadName = Thread.currentThread().getName();
      format = (DateFormat)FormatContext.expDateFormats.get( threadName );
      if ( format == null )
      {
        format = DateFormat.getDateInstance( DateFormat.SHORT );
        if ( format instanceof SimpleDateFormat )
        {
          ((SimpleDateFormat)format).applyPattern( "MMyy" );
        }
        // Strict parsing rejects invalid months such as "1325" instead of rolling them over into
        // the next year.
        format.setLenient( false );
        
        expDateFormats.put( threadName, format );
      }
    }
    return format;
  }

  /**
   * This method will get the Transactional Date format for a per-thread basis
   * 
   * @return the used DateFormat object.
   */
  public static DateFormat getTransDateInstance()
  {
    DateFormat format = null;

    synchronized ( transDateFormats )
    {
      String threadName = Thread.currentThread().getName();
      format = (DateFormat)FormatContext.transDateFormats.get( threadName );
      if ( format == null )
      {
        format = DateFormat.getDateInstance( DateFormat.SHORT );
        if ( format instanceof SimpleDateFormat )
        {
          // check for a property override
          String datePattern = ConfigProps.get( "APPLICATION_DATE_PATTERN" );
          String timePattern = ConfigProps.get( "APPLICATION_TIME_PATTERN" );
          // The override applies only when both patterns are set. They are joined with no
          // separator, so any space must be part of one of the patterns.
          if ( datePattern != null && timePattern != null )
          {
            ((SimpleDateFormat)format).applyPattern( datePattern + timePattern );
          }
        }
        transDateFormats.put( threadName, format );
      }
    }
    return format;
  }
}
