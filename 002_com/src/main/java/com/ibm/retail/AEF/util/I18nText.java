package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <P>Accesses properties from the i18ntext resource bundle.</P>
 * 
 * @see java.util.ResourceBundle
 */
public class I18nText
{
  /**
   * Copyright method.
   */
  static String copyright()
  {
    return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
  }

  /**
   * The internationalization resource bundle.
   */
  protected static AEFBundle i18nTextBundle = null;
  
  /**
   * Retrieves the data for the specified property from 
   * the i18ntext abstract properties resource bundle, with one leading and 
   * one trailing double quote removed if present.
   * 
   * @param key the property name to retrieve in the resource bundle file.
   */
  public static String getValue( String key ) throws AEFException
  {
    String retVal  = null;
    try 
    {
      // Loaded on first use and cached in a static field without locking.
      if ( i18nTextBundle == null )
      {
        i18nTextBundle = BundleFactory.getBundle( "i18ntext" );  
      }
      retVal = i18nTextBundle.getString( key );
      
      // One leading and one trailing quote are removed independently, so "\"abc" becomes "abc". A
      // lone quote becomes an empty string.
      if ( retVal.startsWith( "\"" ) )
      {
        retVal = retVal.substring( 1 );
      }
      
      if ( retVal.endsWith( "\"" ) )
      {
        retVal = retVal.substring( 0, retVal.length() - 1 );
      }
    }
    catch ( MissingResourceException mre )
    {
      if ( log.isWarnEnabled() )
      {
        log.warn("Missing resource Exception: " + key 
          + " in application " 
          + "i18nText properties file [i18ntext].",
          mre );
        
      }
      
      // A missing key is logged at warning level and then rethrown with the same code -125 that
      // Error uses.
      throw new AEFException(
          -125, 
          0,
          "Missing resource : " + key + 
          " in application i18nText properties file [i18ntext].", 
          mre );
      
    }
    
    return retVal;
  }
 
  /**
   * Logger for this class
   */
  private static Log log = LogFactory.getLog( com.ibm.retail.AEF.util.I18nText.class );
}
