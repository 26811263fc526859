package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import javax.management.Notification;

/**
 * Container of data for notifications to be processed asynchronously.
 */
public class NotificationData {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * Both values are stored as given; null is accepted for either.
   */
  public NotificationData(Notification notification, Object handback) {
    this.notification = notification;
    this.handback = handback;
  }

  /**
   * @return
   *          the Object provided to a NotificationFilter when the NotificationListener was registered.
   */
  public Object getHandback() {
    return this.handback;
  }

  /**
   * @return
   *          the Notification that is queued for processing.
   */
  public Notification getNotification() {
    return this.notification;
  }

  private Notification notification = null;
  private Object handback = null;

}
