/*
 * Holds a simple counter that starts at one and is raised by inc().
 */
package com.ibm.retail.si.mgmt.ui.core.status;

public class NotificationCounter {
  
  private int count = 1;

  public void inc() {
    count++;
  }

  public int getCount() {
    return count;
  }

}
