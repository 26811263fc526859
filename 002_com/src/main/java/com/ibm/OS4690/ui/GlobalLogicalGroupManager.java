package com.ibm.OS4690.ui;

/**
 * Holds one shared manager for all logical grouping; it stays null until setManager is called.
 */
public class GlobalLogicalGroupManager
{
  private static LogicalGroupManager manager;

  /**
   * Retrieve the global <code>LogicalGroupManager</code>.
   *
   * @return Currently specified logical group manager
   */
  public static LogicalGroupManager getManager()
  {
    return manager;
  }

  /**
   * Assign the global <code>LogicalGroupManager</code>.
   *
   * @param value New logical group manager to use for all logical grouping functions
   */
  public static void setManager( LogicalGroupManager value)
  {
    manager = value;
  }
}
