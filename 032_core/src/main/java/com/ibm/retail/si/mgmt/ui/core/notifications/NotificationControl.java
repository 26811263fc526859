package com.ibm.retail.si.mgmt.ui.core.notifications;

import com.ibm.retail.si.mgmt.notifications.MgmtNotificationControlMBean;
import com.ibm.retail.si.mgmt.notifications.StoredNotification;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for controlling access to and management of <code>StoredNotification</code> objects
 * associated with an instance of <code>NotificationControl</code>.
 * <code>NotificationControl</code> obtains notification objects based on different criteria
 * and stores them within an instance of this bean.  The type <code>String</code>
 * arrays <code>MOST_SERIOUS_FILTER</code> and <code>POTENTIAL_PROBLEM_FILTER</code>
 * contained here can be used to request a filtered list of notifications.
 *
 * Methods: <p>
 * <table border="1" cellspacing="0" cellpadding="3">
 *   <tr>
 *     <th>Property Operations</th>
 *     <th>Description</th>
 *   </tr>
 *   <tr>
 *     <td><code>getNotificationControl()</code></td>
 *     <td>returns the <code>MgmtNotificationControlMBean</code> used to access the master agent.</td>
 *   </tr>
 * </table>
 *
 * Constants:<p>
 * <table border="1" cellspacing="0" cellpadding="3">
 *   <tr>
 *     <th>Property Operations</th>
 *     <th>Description</th>
 *   </tr>
 *   <tr>
 *     <td><code>MOST_SERIOUS_FILTER</code></td>
 *     <td>returns the <code>String[]</code> of the fully qualified class names of the serious error(s) we're interested in.</td>
 *   </tr>
 *   <tr>
 *     <td><code>POTENTIAL_PROBLEM_FILTER</code></td>
 *     <td>returns the <code>String[]</code> of the fully qualified class names of the potential problem(s) we're interested in.</td>
 *   </tr>
 *   <tr>
 *     <td><code>INFORMATION_FILTER</code></td>
 *     <td>returns the <code>String[]</code> of the fully qualified class names of the informational notices(s) we're interested in.</td>
 *   </tr>
 *   <tr>
 *     <td><code>PROBLEM_DETERMINATION_FILTER</code></td>
 *     <td>returns the <code>String[]</code> of the fully qualified class names of the problem determination notices(s) we're interested in.</td>
 *   </tr>
 *   <tr>
 *     <td><code>AVAILABLE_FILTER_SET</code></td>
 *     <td>returns the <code>String[]</code> of the fully qualified class names of the allowable notices(s) we're interested in.</td>
 *   </tr>
 * </table>
 *
 * Bean property operations <p>
 * <table border="1" cellspacing="0" cellpadding="3">
 *   <tr>
 *     <th>Property Operations</th>
 *     <th>Description</th>
 *   </tr>
 *   <tr>
 *     <td><code>getNotificationCount()</code></td>
 *     <td>returns the <code>int</code> notification count.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getCurrentNotificationCount( MOST_SERIOUS_FILTER )</code></td>
 *     <td>returns the <code>int</code> notification count.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getCurrentNotificationCount( POTENTIAL_PROBLEM_FILTER )</code></td>
 *     <td>returns the <code>int</code> notification count.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getCurrentNotificationCount( INFORMATION_FILTER )</code></td>
 *     <td>returns the <code>int</code> notification count.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getCurrentNotificationCount( PROBLEM_DETERMINATION_FILTER )</code></td>
 *     <td>returns the <code>int</code> notification count.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getFirstNotification()</code></td>
 *     <td>returns the first <code>StoredNotification</code> on the list.</td>
 *   </tr>
 *   <tr>
 *     <td><code>isFiltered()</code></td>
 *     <td>returns true if a filter on the notifications has been set, false otherwise.</td>
 *   </tr>
 *   <tr>
 *     <td><code>setFiltered()</code></td>
 *     <td>sets whether a filter on the notifications is set (default false).</td>
 *   </tr>
 *   <tr>
 *     <td><code>getAllNotifications()</code></td>
 *     <td>puts all notifications on the list, didn't filter by type.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getAllNotifications( filter )</code></td>
 *     <td>places the notifications matching the filter on the list.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getAllMostSeriousNotifications()</code></td>
 *     <td>puts all most serious notifications on the list.</td>
 *   </tr>
 *   <tr>
 *     <td><code>getAllPotentialProblemNotifications</code></td>
 *     <td>puts all potential problem notifications on the list.</td>
 *   </tr>
 * </table>
 */
public class NotificationControl implements Cloneable, NotificationListener {

  private static Log log = LogFactory.getLog( NotificationControl.class );

  /**
   *  Fully qualified class name for Most Serious notification.
   *  @see com.ibm.retail.si.mgmt.notifications.RtlCriticalNotification
   *  @see com.ibm.retail.si.mgmt.notifications.RtlEmergencyNotification
   */
  public static final String MOST_SERIOUS_FILTER[] = {
      "com.ibm.retail.si.mgmt.notifications.RtlCriticalNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlEmergencyNotification"};

  /**
   *  Fully qualified class names for Potential Problem notifications.
   *  @see com.ibm.retail.si.mgmt.notifications.RtlAlertNotification
   *  @see com.ibm.retail.si.mgmt.notifications.RtlWarningNotification
   *  @see com.ibm.retail.si.mgmt.notifications.RtlNoticeNotification
   *  @see javax.management.monitor.MonitorNotification
   */
  public static final String POTENTIAL_PROBLEM_FILTER[] = {
      "com.ibm.retail.si.mgmt.notifications.RtlAlertNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlWarningNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlNoticeNotification",
      javax.management.monitor.MonitorNotification.class.getName()};

  /**
   *  Fully qualified class names for Information notifications.
   *  @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification
   *  @see com.ibm.retail.si.mgmt.notifications.RtlErrorNotification
   *  @see com.ibm.retail.si.mgmt.notifications.RtlConsumerNotification
   */
  public static final String INFORMATION_FILTER[] = {
      "com.ibm.retail.si.mgmt.notifications.RtlErrorNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlInformationNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlConsumerNotification"};

  /**
   * Fully qualified class names for Problem Determination notifications.
   * @see com.ibm.retail.si.mgmt.notifications.RtlDebugNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlTracePointNotification
   */
  public static final String PROBLEM_DETERMINATION_FILTER[] = {
      "com.ibm.retail.si.mgmt.notifications.RtlDebugNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlTracePointNotification"};

  /**
   * Fully qualified class names for all notifications.
   * @see com.ibm.retail.si.mgmt.notifications.RtlDebugNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlTracePointNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlCriticalNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlEmergencyNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlAlertNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlWarningNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlNoticeNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlErrorNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlInformationNotification
   * @see com.ibm.retail.si.mgmt.notifications.RtlConsumerNotification
   * @see javax.management.monitor.MonitorNotification
   */
  public static final String AVAILABLE_FILTER_SET[] = {
      "com.ibm.retail.si.mgmt.notifications.RtlCriticalNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlEmergencyNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlAlertNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlWarningNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlNoticeNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlErrorNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlInformationNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlConsumerNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlDebugNotification",
      "com.ibm.retail.si.mgmt.notifications.RtlTracePointNotification",
      javax.management.monitor.MonitorNotification.class.getName()};

  /**
   * Holds StoredNotification objects in the order the MBean returns them, from the most recent
   * fetch.
   */
  private List                     notifications          ; // list of StoredNotification
  /**
   * True only when the latest fetch used a non-empty filter, unless a caller set it directly.
   */
  private boolean                  filtered               ;
  private HttpSession              session                ;
  private NotificationCounter      notificationCounter    ;


  public NotificationControl( HttpSession session ) throws MalformedObjectNameException {
    notifications = new java.util.ArrayList();
    this.session  = session;
    notificationCounter    = this.new NotificationCounter();
    // The counter only sets its ObjectName here. Its counts remain 0 until a connection refresh
    // runs processNotificationControlStatements.
    notificationCounter.initProperties();
  }

  /**
   * @return the <code>MgmtNotificationControlMBean</code> of the master agent connection stored in the servlet context.
   */
  private MgmtNotificationControlMBean getNotificationControl() {
    // The servlet context attribute must hold a MasterAgentConnection, or the cast fails. A
    // missing attribute throws a NullPointerException here rather than returning null, so the null
    // checks in callers only catch a connection with no proxy.
    return ((MasterAgentConnection) session.getServletContext().getAttribute( "si.mgmt.ma.connection.key" ))
        .getNotificationControlProxy();
  }

  /**
   * @return the first notification on the list.
   */
  public StoredNotification getFirstNotification() {
    // Throws IndexOutOfBoundsException when the list is empty.
    return (StoredNotification) notifications.get( 0 );
  }

  /**
   * Connection notification handler.  Ignores all connection open, closed, or failed notifications.
   *
   * @param notification The connection open, failed or closed notification.
   * @param object An object.
   */
  public void handleNotification( Notification notification, Object object ) {
    // All notification types are accepted and ignored, including the three connection types tested
    // below.
    String notificationType = notification.getType();
    // connection notifications are not processed
    if ( "jmx.remote.connection.opened".equals( notificationType ))  {
    } else if ( "jmx.remote.connection.closed".equals( notificationType )) {
    } else if ( "jmx.remote.connection.failed".equals( notificationType )) {
    }
  }

  /**
   * @return true if there are serious notification messages, false otherwise
   */
  public boolean hasMostSeriousNotifications() {
    // The control is looked up on every call, so the connection can change between the check and
    // the use.
    if (getNotificationControl() == null) return false;
    return ( getNotificationControl().getCurrentNotificationCount( MOST_SERIOUS_FILTER ) > 0 );
  }

  /**
   * return the notifications for given device type and put them in list
   * 
   * @param deviceType
   *           device type
   * @param filter
   *           filters to use
   * @see MgmtNotificationControlMBean
   * @see NotificationControl#MOST_SERIOUS_FILTER
   * @see NotificationControl#POTENTIAL_PROBLEM_FILTER
   * @see NotificationControl#INFORMATION_FILTER
   * @see NotificationControl#PROBLEM_DETERMINATION_FILTER
   */
  public void getFilteredNotificationsForDeviceType(int deviceType, String[] filter) {
    if (getNotificationControl() == null) return; 
    if (filter == null || filter.length == 0) {
      getAllNotificationsForDeviceType(deviceType);
    }
    else {
      // Each fetch replaces the whole list. Notifications removed earlier with removeNotification
      // are fetched again.
      notifications.clear();
      // This is always true here because the empty and null cases took the other branch. It
      // overrides any flag a caller set beforehand.
      filtered = (filter != null && filter.length > 0);
      // Results are paged by sequence number. Each next call is keyed by the previous item's
      // system sequence number, and a null return ends the walk. The same filter and device type
      // must be passed on every call, or the walk mixes result sets.
      StoredNotification not = getNotificationControl().getFirstNotification(filter, deviceType);
      while (not != null) {
        notifications.add(not);
        long seqNumber = not.getSystemSeqNumber();
        not = getNotificationControl().getNextNotification(seqNumber, filter, deviceType);
      }
    }
  }

  /**
   * Do not filter by type, grab all notifications for a given device type
   * 
   * @param deviceType
   *           device type
   * @see MgmtNotificationControlMBean
   */
  public void getAllNotificationsForDeviceType(int deviceType) {
    if (getNotificationControl() == null) return;
    notifications.clear();
    filtered = false;
    StoredNotification not = getNotificationControl().getFirstNotification(deviceType);
    while (not != null) {
      notifications.add(not);
      long seqNumber = not.getSystemSeqNumber();
      not = getNotificationControl().getNextNotification(seqNumber, deviceType);
    }
  }

  /**
   * Do not filter by type, grab all notifications for a given device
   * 
   * @param deviceId
   *           device id
   * @see MgmtNotificationControlMBean
   */
  public void getAllNotificationsForDevice(String deviceId) {
    if (getNotificationControl() == null) return;
    notifications.clear();
    filtered = false;
    StoredNotification not = getNotificationControl().getFirstNotification(deviceId);
    while (not != null) {
      notifications.add(not);
      long seqNumber = not.getSystemSeqNumber();
      not = getNotificationControl().getNextNotification(seqNumber, deviceId);
    }
  }

  /**
   * Get filtered notifications by given device id
   * 
   * @param deviceId
   *           device id
   * @param filter
   *           filters to use
   * @see MgmtNotificationControlMBean
   * @see NotificationControl#MOST_SERIOUS_FILTER
   * @see NotificationControl#POTENTIAL_PROBLEM_FILTER
   * @see NotificationControl#INFORMATION_FILTER
   * @see NotificationControl#PROBLEM_DETERMINATION_FILTER
   */
  public void getFilteredNotificationsForDevice(String deviceId, String[] filter) {
    if (getNotificationControl() == null) return;
    if ((filter == null) || (filter.length == 0)) {
      getAllNotificationsForDevice(deviceId);
    }
    else {
      notifications.clear();
      filtered = ((filter != null) && (filter.length > 0));
      StoredNotification not = getNotificationControl().getFirstNotification(filter, deviceId);
      while (not != null) {
        notifications.add(not);
        long seqNumber = not.getSystemSeqNumber();
        not = getNotificationControl().getNextNotification(seqNumber, filter, deviceId);
      }
    }
  }

  /**
   * Do not filter by type/device/severity grab all
   */
  public void getAllNotifications() {
    if (getNotificationControl() == null) return;
    notifications.clear();
    filtered = false;
    StoredNotification not = getNotificationControl().getFirstNotification();
    while (not != null) {
      notifications.add(not);
      long seqNumber = not.getSystemSeqNumber();
      not = getNotificationControl().getNextNotification(seqNumber);
    }
  }

  /**
   * Get all notifications filtered by type.
   *
   * @param filter Notification types/categories to use.
   * @see #MOST_SERIOUS_FILTER
   * @see #POTENTIAL_PROBLEM_FILTER
   * @see #INFORMATION_FILTER
   * @see #PROBLEM_DETERMINATION_FILTER
   */
  public void getAllNotifications( String[] filter ) {
    if (getNotificationControl() == null) return;
    if ((filter == null) || (filter.length == 0)) {
      getAllNotifications();
    }
    else {
      notifications.clear();
      filtered = ((filter != null) && (filter.length > 0));
      StoredNotification not = getNotificationControl().getFirstNotification(filter);
      while (not != null) {
        notifications.add(not);
        long seqNumber = not.getSystemSeqNumber();
        not = getNotificationControl().getNextNotification(seqNumber, filter);
      }
    }
  }

  /**
   * Get all of the most serious notifications.
   */
  public void getAllMostSeriousNotifications() {
    // The flag is set before the fetch. It is also set inside getAllNotifications(String[]), which
    // reaches that point only when a control MBean is present. With no connection the list is left
    // as it was, but the flag still changes.
    filtered = true;
    getAllNotifications( MOST_SERIOUS_FILTER );
  }

  /**
   * Get all of the potential problem notifications.
   */
  public void getAllPotentialProblemNotifications() {
    filtered = true;
    getAllNotifications( POTENTIAL_PROBLEM_FILTER );
  }

  /**
   * Get all of the information notifications.
   */
  public void getAllInformationNotifications() {
    filtered = true;
    getAllNotifications( INFORMATION_FILTER );
  }

  /**
   * Get all of the problem determination notifications.
   */
  public void getAllProblemDeterminationNotifications() {
    filtered = true;
    getAllNotifications( PROBLEM_DETERMINATION_FILTER );
  }

  /**
   * @return A new <code>Iterator</code> over the notification list.
   */
  public java.util.Iterator getNotifications() {
    return notifications.iterator();
  }

  protected Object clone() throws CloneNotSupportedException {
    try {
      // A fresh instance is built so the clone gets its own counter. The notifications are copied
      // into a new list, but the StoredNotification objects themselves are shared.
      NotificationControl o = new NotificationControl( this.session );
      o.filtered      = this.filtered;

      java.util.ArrayList theClonedList = new java.util.ArrayList();
      if ( (! this.notifications.isEmpty()) ) {
        for ( java.util.Iterator iter = this.notifications.iterator(); iter.hasNext(); )
          theClonedList.add( iter.next() );
      }
      o.notifications = theClonedList;
      return o;
    } catch (MalformedObjectNameException mone) {
      if (log.isErrorEnabled()) {
        log.error("MalformedObjectNameException creating NotificationControl clone",mone);
      }
    }
    // Returns null when the clone's counter could not build its ObjectName.
    return null;
  }

  /**
   * @return true if a filter on the notifications has been set, false otherwise.
   */
  public boolean isFiltered() {
    return filtered;
  }

  /**
   * Sets a filter on the notifications.
   * @param filtered The value to set filtered.
   */
  public void setFiltered( boolean filtered ) {
    this.filtered = filtered;
  }

  /**
   * @return the notification count.
   */
  public int getNotificationCount() {
    // The list is created in the constructor, so this is only null after clone has replaced it
    // with a null list.
    return (notifications == null) ? 0 : notifications.size();
  }

  /**
   * @param storedNot The notification to remove.
   */
  public void removeNotification( StoredNotification storedNot ) {
    // Removes only from the local list. The next fetch brings the notification back.
    this.notifications.remove( storedNot );
  }

  /**
   * @return the current notification count based upon the filter.
   */
  public int getCurrentNotificationCount( String[] filter ) {
    // Asks the MBean directly, so the count is live. Any failure is reported as 0.
    if (getNotificationControl() == null) return 0;
    try {
      return getNotificationControl().getCurrentNotificationCount( filter );
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * The counts below come from the counter's values at its last refresh, not from a live query.
   */
  public int getCurrentNotificationCount() {
    return this.notificationCounter.getTotal();
  }

  public int getSeriousNotificationCount() {
    return this.notificationCounter.getSerious();
  }

  public int getProblemsNotificationCount() {
    return this.notificationCounter.getWarning();
  }

  public int getInformationNotificationCount() {
    return this.notificationCounter.getInfo();
  }

  public int getProblemDeterminationNotificationCount() {
    return this.notificationCounter.getDebug();
  }



  /**
   * Notification counter support class used for determining the various notification types
   * related to this bean instance.
   */
  public class NotificationCounter extends NotificationEnabler {
    private int total   = 0;
    private int serious = 0;
    private int warning = 0;
    private int info    = 0;
    private int debug   = 0;

    /**
     * Private constructor: only the enclosing instance creates its counter.
     */
    private NotificationCounter() {
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.ui.core.notifications.NotificationEnabler#processNotificationControlStatements()
     */
    void processNotificationControlStatements() {
      // Each category is a separate remote call, so the five counts may not agree with each other
      // if notifications arrive between the calls.
      serious = count( MOST_SERIOUS_FILTER       );
      warning = count( POTENTIAL_PROBLEM_FILTER  );
      info    = count( INFORMATION_FILTER        );
      debug   = count( PROBLEM_DETERMINATION_FILTER );
      // and last...
      total   = count( null                      );
      if (log.isDebugEnabled()) {
        log.debug(
            new StringBuffer()
                .append("STATUS_BAR: NotificationCounter: updated:")
                .append( serious ).append(",").append( warning ).append(",")
                .append( info    ).append(",").append( debug   ).append(",")
                .append( total   ).toString());
      }
    }

    private int count( String[] filter ) {
      // The -1 is always overwritten. A null proxy throws a NullPointerException instead.
      int counter = -1;

      if ( filter == null ) {
        counter = getNotificationControlProxy().getCurrentNotificationCount();
      } else {
        counter = getNotificationControlProxy().getCurrentNotificationCount( filter );
      }
      return counter;
    }

    public int getSerious() { return serious; }
    public int getTotal()   { return total;   }
    public int getWarning() { return warning; }
    public int getInfo()    { return info;    }
    public int getDebug()   { return debug;   }
  }

  public NotificationCounter getNotificationCounter() {
    return this.notificationCounter;
  }

}
