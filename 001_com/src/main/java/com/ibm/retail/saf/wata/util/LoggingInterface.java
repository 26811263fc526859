/*
 * A common logging contract with a plain and a Throwable-taking method for each severity, plus
 * level access and checks that let callers skip building costly debug or info messages.
 */
package com.ibm.retail.saf.wata.util;

public interface LoggingInterface {
  /**
   * Levels run from least to most verbose, so a higher number lets more messages through. UNKNOWN
   * stands for a level that maps to none of the five.
   */
  public static final int LOGGING_LEVEL_UNKNOWN = 0;
  public static final int LOGGING_LEVEL_FATAL = 1;
  public static final int LOGGING_LEVEL_ERROR = 2;
  public static final int LOGGING_LEVEL_WARN = 3;
  public static final int LOGGING_LEVEL_INFO = 4;
  public static final int LOGGING_LEVEL_DEBUG = 5;

  public void setLoggingLevel(int level);
  public int getLoggingLevel();

  public boolean isDebug();
  public boolean isInfo();

  public void debug(String message);
  public void debug(String message, Throwable throwable);

  public void info(String message);
  public void info(String message, Throwable throwable);

  public void warn(String message);
  public void warn(String message, Throwable throwable);

  public void error(String message);
  public void error(String message, Throwable throwable);

  public void fatal(String message);
  public void fatal(String message, Throwable throwable);
}
