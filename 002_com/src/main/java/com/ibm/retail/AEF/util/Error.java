package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <P>Accesses error-related information from the error.properties file.</P>
 * 
 * @see java.util.ResourceBundle
 */
public class Error
{
  /**
   * Copyright method.
   */
  static String copyright()
  {
    return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
  }

  /**
   * The error bundle, loaded on first use.
   */
  protected static AEFBundle errorBundle = null;
  
  /**
   * Gets data from the error.properties abstract properties resource bundle 
   * that will assist in the additional input data that may be required 
   * during the execution of a recovery action for the error type.
   */
  public static String getAdditionalText( String key ) throws AEFException
  {
    // Looks up the property named by the key plus the suffix "_ADDITIONAL_TEXT", so the key "X"
    // reads "X_ADDITIONAL_TEXT".
    return getValue( key + "_ADDITIONAL_TEXT" );
  }

  /**
   * Gets data from the error.properties abstract properties resource bundle 
   * that will assist in finding the handling class for the error type.
   */
  public static String getHandlingClassKey( String key ) throws AEFException
  {
    // Looks up the key plus "_HANDLING_CLASS_KEY"; a missing property surfaces as the AEFException
    // thrown by getValue.
    return getValue( key + "_HANDLING_CLASS_KEY" );
  }

  /**
   * Gets data for the specified error code from the error.properties 
   * abstract properties resource bundle.
   */
  public static String getValue( String key ) throws AEFException
  {
    String retVal  = null;
    try 
    {
      // The bundle is loaded on first call and cached in a static field with no locking, so two
      // threads may both load it on first use.
      if ( errorBundle == null )
      {
        errorBundle = BundleFactory.getBundle( "error" );  
      }
      // A missing key throws MissingResourceException, which is converted below into an
      // AEFException with code -125.
      retVal = errorBundle.getString( key );
      // Cleanup
      retVal = retVal.trim();
      // Keep only the part before the first comma
      retVal = (retVal.split(","))[0];
    }
    catch ( MissingResourceException mre )
    {
      throw new AEFException(
          -125, 
          0,
          "Missing resource : " + key + 
          " in application error properties file [error].", 
          mre );
      
    }
    
    return retVal;
  }
  
  /**
   * <p>Returns the error code int value for a given error message that is 
   * identified by the key property name.  In particular, the value part of the
   * property actually denotes the constant field name in AEFConst 
   * (e.g. <pre>WORKSTATION_ALLOCATED</pre>) for the theError.
   * Therefore, the method uses reflection to get the int value represented by 
   * this constant. If the value is not a constant name, then it is assumed to 
   * be an integer that is then parsed and returned. If the value 
   * can not be either accessed or parsed, then the method returns 0.<p> 
   * 
   * @param key the name of the property for a given error.
   * @return error code value (defined in com.ibm.retail.si.util.AEFConst)
   *         for a given error name.
   *         0 is the default if an exception occurs.
   */
  public static int getErrorCode( String key ) throws AEFException
  {
    String errorCodeTxt = null;
    try
    {
      // The property value may be either the name of a public constant in AEFConst or a plain
      // integer; the field lookup is tried first.
      errorCodeTxt = getValue( key + "_ERROR_CODE" );
      Class aefconst = Class.forName ( "com.ibm.retail.si.util.AEFConst" );
      // The field is read statically, so the argument passed to getInt is not used as an instance.
      // A name that matches no field throws NoSuchFieldException and falls through to numeric
      // parsing.
      return aefconst.getField( errorCodeTxt ).getInt( aefconst );
    
    }
    catch ( NoSuchFieldException nsfe )
    {
      // The property value must be numeric.
      try {
        // Reached when the value is not an AEFConst field name, for example "42", which returns
        // 42.
        return new Integer( errorCodeTxt ).intValue();  
        
      } 
      catch ( NumberFormatException nfe )
      {
        // There was an exception while trying to parse the value 
        // of the property into an integer.
        log.error( "Error.getErrorCode() threw the following exception." 
          + nfe.getMessage() );
        // A value that is neither a field name nor an integer is logged and mapped to 0 rather
        // than thrown.
        return 0;
      }
    }
    catch ( Exception e )
    {
      // there was an exception while attempting to get the value of the no 
      // such field exception as a constant name of an error in AEFConst
      log.error( "Error.getErrorCode() threw the following exception." + 
        e.getMessage() );
      return 0;
    }
  }


  /**
   * <p>Returns the extended error code int value for a given error message that is 
   * identified by the key property name.  In particular, the value part of the
   * property actually denotes the constant field name in AEFConst 
   * (e.g. <pre>EXT_PERF_STALE_ON_DELIVERY</pre>) for the theError.
   * Therefore, the method uses reflection to get the int value represented by 
   * this constant. If the value is not a constant name, then it is assumed to 
   * be an integer that is then parsed and returned. If the value 
   * can not be either accessed or parsed, then the method returns 0.<p> 
   * (Same code as error code, but uses a different resource bundle property.)
   * 
   * @param key the name of the property for a given error.
   * @return extended error code value (defined in com.ibm.retail.si.util.AEFConst)
   *         for a given error name.
   *         0 is the default if an exception occurs.
   */
  public static int getExtendedErrorCode( String key ) throws AEFException
  {
    String errorCodeTxt = null;
    try
    {
      // Same resolution as getErrorCode, but reading the key plus "_EXTENDED_ERROR_CODE".
      errorCodeTxt = getValue( key + "_EXTENDED_ERROR_CODE" );
      Class aefconst = Class.forName ( "com.ibm.retail.si.util.AEFConst" );
      return aefconst.getField( errorCodeTxt ).getInt( aefconst );
    
    }
    catch ( NoSuchFieldException nsfe )
    {
      // The property value must be numeric.
      try {
        return new Integer( errorCodeTxt ).intValue();  
        
      } 
      catch ( NumberFormatException nfe )
      {
        // There was an exception while trying to parse the value 
        // of the property into an integer.
        log.error( "Error.getExtendedErrorCode() threw the following exception." 
          + nfe.getMessage() );
        return 0;
      }
    }
    catch ( Exception e )
    {
      // there was an exception while attempting to get the value of the no 
      // such field exception as a constant name of an error in AEFConst
      log.error( "Error.getExtendedErrorCode() threw the following exception." + 
        e.getMessage() );
      return 0;
    }
  }

  
  /**
   * Logger for this class
   */
  private static Log log = LogFactory.getLog( com.ibm.retail.AEF.util.Error.class );
}
