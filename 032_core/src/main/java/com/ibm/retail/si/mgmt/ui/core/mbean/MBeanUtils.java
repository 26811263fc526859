package com.ibm.retail.si.mgmt.ui.core.mbean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for working with mbeans.
 */
public class MBeanUtils {

  /** String class name and the signature prefix of object array types. **/
  private static final String STRING_CLASSNAME = "java.lang.String";
  /**
   * Only object array signatures start with this; primitive arrays such as "[I" are not treated as
   * arrays.
   */
  private static final String ARRAY_TYPE_SIGNATURE = "[L";

  /** For now, used to identify that the value has been modified. **/
  static final String NAME_MOD = "mod$$";

  /** We will not allow this character in attribute names. **/
  private static final char NESTED_CHAR = '.';

  /** dollar sign, $, cannot be in attribute names. **/
  private static final char NESTED_CHAR_REPLACEMENT = '$';

  /** Used for converting a String value to another class type. **/
  private static final String VALUE_OF_METHOD = "valueOf";

  /**
   * Returns true if the field name carries the modified prefix.
   */
  public static boolean decodeAttributeChanged(String name) {
     // Null is treated as not modified.
     if ((name != null) && name.startsWith(MBeanUtils.NAME_MOD))
        return true;
     return false;
  }

  /**
   * Kept parallel to WRAPPER_FOR_SIMPLE_TYPES; the same index maps a primitive to its wrapper.
   */
  protected static final String[] SIMPLE_TYPES = {
    "boolean", "byte", "char", "double", "float", "long", "int", "short"
  };

  protected static final String[] WRAPPER_FOR_SIMPLE_TYPES = {
    "java.lang.Boolean", "java.lang.Byte", "java.lang.Character", "java.lang.Double",
    "java.lang.Float", "java.lang.Long", "java.lang.Integer", "java.lang.Short"
  };

  /**
   * Converts an encoded form field name back to the attribute name.
   */
  public static String decodeAttributeName(String name) {

    // Strip off the mod prefix, if present.
    if (name.startsWith(MBeanUtils.NAME_MOD)) {
      // Removes only a leading prefix.
      name = name.substring(MBeanUtils.NAME_MOD.length());
    }

    // Replace the $ with a dot (e.g. periods cannot be in
    // the form names since they are nested).
    name = name.replace(
        MBeanUtils.NESTED_CHAR_REPLACEMENT,
        MBeanUtils.NESTED_CHAR);

    return name;
  }

  /**
   * Used to convert an attribute name to an allowable HTML name.
   */
  public static String encodeAttributeName(String name) {

    // Replace any NESTED_CHAR's with NESTED_CHAR_REPLACEMENT.
    if (name.indexOf(MBeanUtils.NESTED_CHAR) > -1) {
      // Must stay the inverse of decodeAttributeName, which turns every '$' back into '.'.
      name = name.replace(MBeanUtils.NESTED_CHAR,
          MBeanUtils.NESTED_CHAR_REPLACEMENT);
    }

    return name;
  }

  /**
   * This method will return the fully qualified class name
   * of the specified class type; primitive names are mapped
   * to their wrapper classes, other names are returned as given.
   */
  public static String getFullType(String type) {

    // Correct this so we get the class name,
    // not the class signature for array types.
    if (MBeanUtils.isArray(type)) {
      // "[Ljava.lang.Long;" becomes "java.lang.Long" before the lookup.
      type = MBeanUtils.getArrayType(type);
    }

    // If this is a fully qualified class name already,
    // then just return it.
    if (type.indexOf('.') > -1) return type;

    // Names that are neither qualified nor primitive come back unchanged.
    String fullType = type;
    for (int i = 0; i < MBeanUtils.SIMPLE_TYPES.length; i++) {
      if (MBeanUtils.SIMPLE_TYPES[i].equals(type)) {
        fullType = MBeanUtils.WRAPPER_FOR_SIMPLE_TYPES[i];
      }
    }

    return fullType;
  }

  /**
   * Returns true if array type.
   */
  public static boolean isArray(String type) {
    return type.startsWith(MBeanUtils.ARRAY_TYPE_SIGNATURE);
  }
  
  /**
   * Use to obtain an array's class as a String.
   * If type is not an array, returns the type.
   */
  public static String getArrayType(String type) {

     if (isArray(type)) {
       type = type.substring(MBeanUtils.ARRAY_TYPE_SIGNATURE.length());

       // Remove trailing semi colon
       int lastNdx = type.length() - 1;
       // Strips the ';' that closes a class signature, e.g. "[Ljava.lang.String;" gives
       // "java.lang.String".
       if (type.charAt(lastNdx) == ';') {
          type = type.substring(0, lastNdx);
       }
     }

     return type;
  }

  /**
   * Returns true if the parameter type is a String.
   */
  public static boolean isString(String type) {
    return "java.lang.String".equals(type);
  }

   /**
   * Returns true if the parameter type (either individual or 
   * array) is a simple class type, e.g. a primitive or a String.
   */
  public static boolean isSimpleType(String type) {

     // If it is an array, get the type of the array
     if (isArray(type)) {
        type = getArrayType(type);
     }

     if (isString(type)) return true;

     for (int i=0; i<SIMPLE_TYPES.length; i++) {
         if (SIMPLE_TYPES[i].equals(type)) {
            return true;
         }
     }

     for (int i=0; i<WRAPPER_FOR_SIMPLE_TYPES.length; i++) {
         if (WRAPPER_FOR_SIMPLE_TYPES[i].equals(type)) {
            return true;
         }
     }
     
     // Any other class counts as simple if it has a public valueOf(String); any failure, including
     // an unknown class, counts as not simple.
     try {
        Class clazz = Class.forName(type);
        clazz.getMethod(VALUE_OF_METHOD, new Class[] {
              (stringClass == null)
                  ? (stringClass = loadClass("java.lang.String"))
                  : (stringClass) });
        return true;
     } catch (Throwable t) {
        if (log.isTraceEnabled())
           log.trace(new StringBuffer()
               .append("Type: ").append(type)
               .append(" is not a displayable array type").toString());
     }
     return false;
  }

  /**
   * Cached String class used as the parameter type in valueOf lookups.
   */
  static Class stringClass;

  
  /**
   * True only for object arrays whose element is String or has a public valueOf(String).
   */
  public static boolean isDisplayableArrayType(String type){

     if (!isArray(type)) 
        return false;

     // getFullType also strips the array signature, so this is the element class name.
     String arrayType = MBeanUtils.getFullType(type);

     if (MBeanUtils.STRING_CLASSNAME.equals(arrayType)){
        return true;
     }
     
     try {
        Class clazz = Class.forName(arrayType);
        clazz.getMethod(VALUE_OF_METHOD, new Class[] {
            (stringClass == null)
                 ? (stringClass = loadClass("java.lang.String"))
                 : (stringClass) });
        return true;
     } catch (Throwable t) {
        if (log.isTraceEnabled())
           log.trace(new StringBuffer()
               .append("Type: ").append(type)
               .append(" is not a displayable array type").toString());
     }
     return false;
  }

  /**
   * Invokes the valueOf() method for the specified class type, to return
   * an object of the specified class.
   */
  public static Object invokeValueOf(String className, String value)
     throws ClassNotFoundException,
            NoSuchMethodException,
            IllegalAccessException,
            InvocationTargetException {

     Class clazz = Class.forName(className);
     Method method = clazz.getMethod(
         VALUE_OF_METHOD,
         new Class[] {
            (stringClass == null)
                ? (stringClass = loadClass("java.lang.String"))
                : (stringClass) });

     // Static call, hence the null target; exceptions thrown by valueOf come back wrapped in
     // InvocationTargetException.
     return method.invoke(null, new Object[] {value});
  }


  /**
   * Must be declared before log, since static initializers run in source order.
   */
  static Class mBeanUtilsClass;
  /** Class logger. */
  private static Log log = LogFactory.getLog((mBeanUtilsClass == null)
      ? (mBeanUtilsClass = loadClass("com.ibm.retail.si.mgmt.ui.core.mbean.MBeanUtils"))
      : mBeanUtilsClass);

   /**
    * Return Class for specified class name. A ClassNotFoundException is
    * transformed into a NoClassDefFoundError (runtime).
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
