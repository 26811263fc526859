/*
 * Writes log lines straight to standard output, filtered by a numeric level taken from an argument
 * string. The constructor lowercases the arguments, picks a level by keyword, and can switch
 * timestamps to count from class load. Every debug, info, warn, error and fatal call then goes
 * through one of the two private log methods. These compare the message level with the current one
 * and print the time, thread name, type tag, id and message.
 */
package com.ibm.retail.saf.wata.util;

public class LightWeightLogging implements LoggingInterface {
  private String id = "";
  private int loggingLevel = LOGGING_LEVEL_WARN;
  private String arguments = "";
  private long relative = 0;
  /**
   * Set once when the class is loaded and shared by all instances. With the relative argument,
   * printed times count milliseconds from that moment instead of from the epoch.
   */
  private static long initTimeStamp = 0;
  static {
    initTimeStamp = System.currentTimeMillis();
  }

  private boolean hasArgument(String argument) {
    // Plain substring test on the lowercased arguments, so a keyword matches anywhere, even inside
    // a longer word.
    return arguments.indexOf(argument) != -1;
  }

  public LightWeightLogging(String arguments, String id, Object object) {
    this.id = id;
    this.arguments = arguments == null ? "" : arguments;
    this.arguments = this.arguments.toLowerCase();
    // Keywords are checked from most to least verbose and the first hit wins, so "warn,debug"
    // gives DEBUG. With no keyword the level stays WARN.
    if (hasArgument("debug")) {
      setLoggingLevel(LOGGING_LEVEL_DEBUG);
    } else if (hasArgument("info")) {
      setLoggingLevel(LOGGING_LEVEL_INFO);
    } else if (hasArgument("warn")) {
      setLoggingLevel(LOGGING_LEVEL_WARN);
    } else if (hasArgument("error")) {
      setLoggingLevel(LOGGING_LEVEL_ERROR);
    } else if (hasArgument("fatal")) {
      setLoggingLevel(LOGGING_LEVEL_FATAL);
    }

    if (hasArgument("relative")) {
      relative = initTimeStamp;
    }
  }

  public void setLoggingLevel(int level) {
    loggingLevel = level;
  }

  public int getLoggingLevel() {
    return loggingLevel;
  }

  private void log(int level, String type, String message) {
    // Lower numbers are more severe, so a message passes when its level is at most the current
    // one. At WARN (3), error (2) prints and info (4) is dropped.
    if (level <= loggingLevel) {
      System.out.println((System.currentTimeMillis() - relative) + " [" + Thread.currentThread().getName() + "] " + type + " " + id + " : " + message);
    }
  }

  private void log(int level, String type, String message, Throwable throwable) {
    if (level <= loggingLevel) {
      System.out.println((System.currentTimeMillis() - relative) + " [" + Thread.currentThread().getName() + "] " + type + " " + id + " : " + message);
      throwable.printStackTrace(System.out);
    }
  }

  public boolean isInfo() {
    return LOGGING_LEVEL_INFO <= loggingLevel;
  }

  public boolean isDebug() {
    return LOGGING_LEVEL_DEBUG <= loggingLevel;
  }

  public void debug(String message) {
    log(LOGGING_LEVEL_DEBUG, "DEBUG", message);
  }

  public void debug(String message, Throwable throwable) {
    log(LOGGING_LEVEL_DEBUG, "DEBUG", message, throwable);
  }

  public void info(String message) {
    log(LOGGING_LEVEL_INFO, "INFO", message);
  }

  public void info(String message, Throwable throwable) {
    log(LOGGING_LEVEL_INFO, "INFO", message, throwable);
  }

  public void warn(String message) {
    log(LOGGING_LEVEL_WARN, "WARN", message);
  }

  public void warn(String message, Throwable throwable) {
    log(LOGGING_LEVEL_WARN, "WARN", message, throwable);
  }

  public void error(String message) {
    log(LOGGING_LEVEL_ERROR, "ERROR", message);
  }

  public void error(String message, Throwable throwable) {
    log(LOGGING_LEVEL_ERROR, "ERROR", message, throwable);
  }

  public void fatal(String message) {
    log(LOGGING_LEVEL_FATAL, "FATAL", message);
  }

  public void fatal(String message, Throwable throwable) {
    log(LOGGING_LEVEL_FATAL, "FATAL", message, throwable);
  }
}
