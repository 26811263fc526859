/*
 * Adapts the LoggingInterface calls to a log4j Logger. Construction first checks that log4j is
 * loadable and gives it a basic console configuration once per class load. It can then reconfigure
 * log4j from a properties resource named by the arguments, and finally gets a logger named after
 * the simple class name of the passed object. The level getter and setter translate between the
 * interface's integer constants and log4j levels, and the logging methods delegate directly.
 */
package com.ibm.retail.saf.wata.util;

import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Log4jLogging implements LoggingInterface {
  private Logger logger = null;

  private static boolean initialized = false;

  private synchronized void initialize() throws ClassNotFoundException {
    // Preload log4j classes before continuing
    Class.forName("org.apache.log4j.Logger");

    if (!initialized) {
      BasicConfigurator.resetConfiguration();
      BasicConfigurator.configure();
      initialized = true;
    }
  }

  public Log4jLogging(String arguments, String id, Object object) throws ClassNotFoundException {
    initialize();

    // Initialize logger using arguments as property file name
    arguments = arguments.trim();
    // The argument is a resource path resolved by PropertiesLoader. A missing resource only prints
    // a note and leaves the basic configuration in place, while a found one reconfigures log4j as
    // a whole, not just this logger.
    if (!arguments.equals("")) {
      Properties properties = PropertiesLoader.loadProperties(arguments);
      if (properties == null) {
        System.out.println("Unable to initialize log4j logger with argument: " + arguments);
        System.out.println("Expecting properties file name; File was not found");
      } else {
        System.out.println("Configuring log4j logger with properties: " + arguments);
        PropertyConfigurator.configure(properties);
      }
    }

    // toString gives "class a.b.Name", so keeping the text after the last dot yields "Name"; a
    // nested class gives "Outer$Inner".
    String clazz = object.getClass().toString();

    // Trim off prefix
    logger = Logger.getLogger(clazz.substring(clazz.lastIndexOf(".") + 1));
  }

  public int getLoggingLevel() {
    // Uses the effective level, which is inherited from ancestor loggers when none is set here.
    // Levels outside the five mapped ones, such as ALL or OFF, report UNKNOWN.
    switch (logger.getEffectiveLevel().toInt()) {
      case Level.DEBUG_INT:
        return LOGGING_LEVEL_DEBUG;
      case Level.INFO_INT:
        return LOGGING_LEVEL_INFO;
      case Level.WARN_INT:
        return LOGGING_LEVEL_WARN;
      case Level.ERROR_INT:
        return LOGGING_LEVEL_ERROR;
      case Level.FATAL_INT:
        return LOGGING_LEVEL_FATAL;
      default:
        return LOGGING_LEVEL_UNKNOWN;
    }
  }

  public void setLoggingLevel(int level) {
    switch (level) {
      case LOGGING_LEVEL_DEBUG:
        logger.setLevel(Level.DEBUG);
        break;
      case LOGGING_LEVEL_INFO:
        logger.setLevel(Level.INFO);
        break;
      case LOGGING_LEVEL_WARN:
        logger.setLevel(Level.WARN);
        break;
      case LOGGING_LEVEL_ERROR:
        logger.setLevel(Level.ERROR);
        break;
      case LOGGING_LEVEL_FATAL:
        logger.setLevel(Level.FATAL);
        break;
      // Any unrecognized value, including LOGGING_LEVEL_UNKNOWN, turns on DEBUG.
      default:
        logger.setLevel(Level.DEBUG);
        break;
    }
  }

  public boolean isDebug() {
    return logger.isDebugEnabled();
  }

  public boolean isInfo() {
    return logger.isInfoEnabled();
  }

  public void debug(String message) {
    logger.debug(message);
  }

  public void debug(String message, Throwable throwable) {
    logger.debug(message, throwable);
  }

  public void info(String message) {
    logger.info(message);
  }

  public void info(String message, Throwable throwable) {
    logger.info(message, throwable);
  }

  public void warn(String message) {
    logger.warn(message);
  }

  public void warn(String message, Throwable throwable) {
    logger.warn(message, throwable);
  }

  public void error(String message) {
    logger.error(message);
  }

  public void error(String message, Throwable throwable) {
    logger.error(message, throwable);
  }

  public void fatal(String message) {
    logger.fatal(message);
  }

  public void fatal(String message, Throwable throwable) {
    logger.fatal(message, throwable);
  }
}
