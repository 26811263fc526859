/*
 * Loads a Properties resource through the classpath and caches the class used for the lookup in a
 * static field.
 */
package com.ibm.retail.saf.wata.util;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesLoader {
  static Class propertiesLoaderClass;

  public static Properties loadProperties(String filename) {
    try {
      InputStream in;
      Class aClass;

      aClass = (propertiesLoaderClass == null) ?
        propertiesLoaderClass = classForName("com.ibm.retail.saf.wata.util.PropertiesLoader") :
        propertiesLoaderClass;

      in = aClass.getResourceAsStream(filename);
      // A missing resource yields null. Any failure while reading prints the error and yields an
      // empty Properties.
      if (in == null) return null;

      Properties properties = new Properties();
      properties.load(in);
      in.close();
      return properties;
    } catch (Exception exception) {
      System.out.println("Error accessing properties file: " + filename + " (" + exception + ")");
    }

    return new Properties();
  }

  static Class classForName(String iClassName) {
    try {
      return Class.forName(iClassName);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
