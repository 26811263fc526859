/*
 * Collects the criteria chosen for viewing notifications (a device id, a device type and a set of
 * notification class names) and applies them to a NotificationControl that holds the result.
 * Callers set the criteria, call apply, then read the list through getNotifications or its count.
 * The class-name set feeds every query as a String array. The has*Filter checks compare that set
 * against NotificationControl's category arrays.
 */
package com.ibm.retail.si.mgmt.ui.core.notifications;

import com.ibm.retail.si.mgmt.notifications.StoredNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.MalformedObjectNameException;
import javax.servlet.http.HttpSession;

/**
 * Holds all declared notification filtering criteria and the notifications they select.
 *
 */
public class NotificationFilter {

  private String   deviceId;
  private int      deviceType;
  private List     filters;
  private boolean  filterShown;
  private NotificationControl notifications;

  public NotificationFilter(HttpSession session) throws MalformedObjectNameException
  {
    notifications = new NotificationControl(session);
    filters  = new ArrayList();
    deviceId = "";
    // -1 means no device type is chosen, and apply checks for it to skip the device-type query.
    deviceType = -1;
    filterShown = false;
  }

  // ---
  public int getNotificationCount() {
    return (notifications == null) ? 0 : notifications.getNotificationCount();
  }


  // ---

  public String getDeviceId() {
    return deviceId;
  }

  public int getDeviceType() {
    return deviceType;
  }

  /**
   * An empty set gives an empty array, which NotificationControl treats as no type filter, so it
   * fetches every notification.
   */
  public String[] getFilters() {
    Object[] objs = filters.toArray();
    String[] filterstr = new String[objs.length];
    for(int i = 0; i < filterstr.length; i++){
      filterstr[i] = objs[i].toString();
    }
    return filterstr;
  }

  public Iterator getNotifications() {
    return notifications.getNotifications();
  }

  // ---

  public void setDeviceId(String value) {
    deviceId = value;
  }

  public void setDeviceType(int value) {
    deviceType = value;
  }

  public void clearFilters() {
    filters.clear();
  }

  public void addFilter(String value) {
    // Duplicates are dropped, so setFilters and addFilters with overlapping arrays leave each
    // class name in the set once.
    if (!filters.contains(value)) { filters.add(value); }
  }

  public void setFilters(String[] value) {
    filters.clear();
    for(int i = 0; i < value.length; i++){
      this.addFilter(value[i]);
    }
  }

  protected void setNotificationList(NotificationControl value)
  {
    this.notifications = value;
  }

  // ---

  public void apply()
  {
    /* if both a deviceId and a deviceType are selected, the deviceId
       takes precedence.
    */
    if ((deviceId != null) && !(deviceId.equals(""))) {
      // This query runs for every non-empty id. For a wildcard id the result is trimmed on the
      // client below, while for a plain id it is replaced by the device query.
      notifications.getAllNotifications(getFilters());
      /*
       * A deviceId containing an asterisk is a wildcard of the form
       * "name*", "*name" or "head*tail"; notifications whose system id
       * doesn't match it are removed from the list below.
       */
      ArrayList filteredBookKeeping = new ArrayList();
      // Only the first asterisk counts as a wildcard. For "st*01" the head is "st" and the tail is
      // "01".
      int asterix = deviceId.indexOf('*');
      if (asterix != -1) {
        if (asterix == 0) {
          String tail = deviceId.substring(1);
          Iterator iter = notifications.getNotifications();
          while (iter.hasNext()) {
            StoredNotification storedNot = (StoredNotification)iter.next();
            String sysId = storedNot.getDeviceInfo().getSystemId();
            if (!sysId.endsWith(tail)) {
              filteredBookKeeping.add(storedNot);
            }
          }
        }
        else if (asterix == (this.deviceId.length() - 1)) {
          String head = deviceId.substring(0,deviceId.length() - 1);
          Iterator iter = notifications.getNotifications();
          while (iter.hasNext()) {
            StoredNotification storedNot = (StoredNotification)iter.next();
            String sysId = storedNot.getDeviceInfo().getSystemId();
            if (!sysId.startsWith(head)) {
              filteredBookKeeping.add(storedNot);
            }
          }
        }
        else {
          // clear out anything that doesn't conform to one or the other conditions
          String head = deviceId.substring(0,asterix);
          String tail = deviceId.substring(asterix + 1);
          Iterator iter = notifications.getNotifications();
          while (iter.hasNext()) {
            StoredNotification storedNot = (StoredNotification)iter.next();
            String sysId = storedNot.getDeviceInfo().getSystemId();
            // A system id is kept if it matches either side. With head "st" and tail "01", "st99"
            // and "xx01" stay, while "ab99" is removed.
            if (!sysId.startsWith(head) && !sysId.endsWith(tail)) {
              filteredBookKeeping.add(storedNot);
            }
          }
        }
      }
      else {
        notifications.getFilteredNotificationsForDevice(deviceId, getFilters());
      }
      // Removal waits until after the loops because removing from the list while one of its
      // iterators walks it would throw ConcurrentModificationException. For a plain id the
      // bookkeeping list is empty.
      for (Iterator iter = filteredBookKeeping.iterator(); iter.hasNext(); ) {
        notifications.removeNotification((StoredNotification)iter.next());
      }
    }
    else if (this.deviceType != -1) {
      notifications.getFilteredNotificationsForDeviceType(this.deviceType, getFilters());
    }
    else {
      notifications.getAllNotifications(getFilters());
    }

  }
  // ---


  public boolean hasSeriousFilter()                  { return hasFilter(NotificationControl.MOST_SERIOUS_FILTER      ); }
  private boolean hasFilter(String[] list)
  {
    // Returns true only when every class name of the category is selected, so a partly selected
    // category counts as not set.
    for(int i = 0; i < list.length; i++) {
      if( ! filters.contains( list[i] ) ) return false;
    }
    return true;
  }
  public boolean hasProblemsFilter()                 { return hasFilter(NotificationControl.POTENTIAL_PROBLEM_FILTER );}
  public boolean hasDebugFilter()                    { return hasFilter(NotificationControl.PROBLEM_DETERMINATION_FILTER);}
  public boolean hasInformationFilter()              { return hasFilter(NotificationControl.INFORMATION_FILTER       );}

  public boolean isFilterShown()                     { return filterShown;          }
  public void    setFilterShown( boolean filterShown ) { this.filterShown = filterShown; }

  // ---

  public boolean isFiltered()
  {
    // Once notifications are loaded, the flag set by the last NotificationControl query decides
    // the answer. With an empty list it falls back to whether any class names are chosen.
    if (notifications != null && notifications.getNotificationCount() > 0) {
      return notifications.isFiltered();
    } else {
      return (filters.size() > 0);
    }
  }

  public void addFilters( String[] filterValues )
  {
    for ( int i=0; i<filterValues.length; i++ ) {
      this.addFilter( filterValues[i] );
    }
  }
}
