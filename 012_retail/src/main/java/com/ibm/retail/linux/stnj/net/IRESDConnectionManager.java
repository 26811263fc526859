/*
 * Keeps one shared client connection to the IRESD server and tracks whether that server answers. A
 * RegenerationTask polls the server's regeneration timestamp every 5 seconds. Under IRESD_LOCK it
 * updates the online flag and the stored timestamp, then wakes any thread waiting in isOnline.
 * After releasing the lock it fires ONLINE or OFFLINE action events when reachability changes, and
 * REGEN events when the timestamp changes or none has been parsed yet. On a frame no task is
 * scheduled and isOnline always answers true.
 */
package com.ibm.retail.linux.stnj.net;

import com.ibm.retail.linux.stnj.PosConfigurationManager;
import com.ibm.retail.linux.stnj.SetTerminalName;
import com.ibm.retail.linux.stnj.ui.StnjTimer;
import com.ibm.retail.rpsvc.IRESDClient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Convenient class to access and hold a shared IRESD Client Connection */
public class IRESDConnectionManager {

  private static final Log LOG = LogFactory.getLog(IRESDConnectionManager.class);
  public static final String ONLINE = "online";
  public static final String OFFLINE = "offline";
  public static final String REGEN = "regen";
  /**
   * Created lazily by getInstance from the configured server IP; later calls return this same
   * instance.
   */
  private static IRESDConnectionManager _singleton;
  /**
   * Guards paused, attempted, regeneration and the client calls, and is also the monitor that
   * isOnline waits on and the task notifies.
   */
  private Object IRESD_LOCK = new Object();
  private IRESDClient iresdClient;
  private String ip;
  private boolean online = false;;
  /**
   * Stays -1 until a numeric timestamp is parsed; while it is -1 every poll fires REGEN, even when
   * the server is offline.
   */
  private long regeneration = -1;
  private List listeners;
  private Thread serverThread;
  /**
   * Set only by a poll that is not paused; until then isOnline blocks.
   */
  private boolean attempted;
  private boolean paused;
  private RegenerationTask task;

  public static IRESDConnectionManager getInstance() {
    if (_singleton == null) {
      String ip = PosConfigurationManager.getInstance().getServerIpAddress();
      _singleton = new IRESDConnectionManager(ip);
    }
    return _singleton;
  }

  public static boolean isOnlineEvent(ActionEvent e) {
    return ONLINE.equals(e.getActionCommand());
  }

  public static boolean isOfflineEvent(ActionEvent e) {
    return OFFLINE.equals(e.getActionCommand());
  }

  public static boolean isRegenerationEvent(ActionEvent e) {
    return REGEN.equals(e.getActionCommand());
  }

  /**
   * The first poll runs immediately (delay 0) and then every 5000 ms; on a frame the return skips
   * scheduling, so attempted stays false and isOnline relies on its frame shortcut.
   */
  public IRESDConnectionManager(String ip) {
    iresdClient = new IRESDClient(ip);
    this.ip=ip;
    attempted=false;
    if(SetTerminalName.isFrame()){
      return;
    }
    task = new RegenerationTask(this);
    StnjTimer.schedule(task, 0, 5000);
  }

  /**
   * While paused, each poll returns early without contacting the server or changing attempted,
   * online or the timestamp.
   */
  public void setPauseRegenerationTask(boolean b){
    synchronized(IRESD_LOCK){
      paused=b;
    }
  }

  private boolean getOnline(){
    return this.online;
  }

  /**
   * Not synchronized itself; the task calls it only while holding IRESD_LOCK.
   */
  protected void setOnline(boolean online){
    this.online=online;
  }


  /**
   * The first call blocks until a poll completes and calls notifyAll; an interrupt ends the wait
   * early and returns the current flag, which starts as false. Later calls return the last polled
   * result immediately.
   */
  public boolean isOnline() {
    //a frame always reports online
    if(SetTerminalName.isFrame()){
      return true;
    }
    synchronized(IRESD_LOCK){
      if (!hasAttempted()) {
        try {
          if(LOG.isTraceEnabled()){
            LOG.trace("Waiting for Server Online thread...");
          }
          IRESD_LOCK.wait();
          if(LOG.isTraceEnabled()){
            LOG.trace("Server Online thread called notify.");
          }
        } catch (InterruptedException ie) {
        }
      }
    }
    return online;
  }

  protected String getIP() {
    return ip;
  }

  public void addActionListener(ActionListener l) {
    if (listeners == null) {
      listeners = new ArrayList(1);
    }
    listeners.add(l);
  }

  /**
   * Runs listeners in registration order on the caller's thread, which is the timer thread when
   * called from the task; the event id is the current time cut down to an int.
   */
  protected void fireActionEvent(String cmd) {
    if (listeners == null || listeners.isEmpty()) return;
    ActionEvent e = new ActionEvent(this, (int) System.currentTimeMillis(), cmd);
    int len = listeners.size();
    for (int i = 0; i < len; i++) {
      ((ActionListener) listeners.get(i)).actionPerformed(e);
    }
  }

  public long getRegenerationTimestamp() {
    synchronized(IRESD_LOCK){
      return regeneration;
    }
  }

  /**
   * Holds the lock so the query does not overlap a poll; for example "T1,T2" gives [T1, T2], and
   * "T1,,T2" also gives two entries because StringTokenizer skips empty tokens.
   */
  public List getAllKnownTerminals() {
    synchronized(IRESD_LOCK){
      //will return null if error
      String list = iresdClient.getAllKnownTerminals();
      if (list == null) return null;
      StringTokenizer st = new StringTokenizer(list, ",");
      ArrayList terminalList = new ArrayList(st.countTokens());
      while (st.hasMoreTokens()) {
        String token = st.nextToken();
        terminalList.add(token);
      }
      return terminalList;
    }
  }

  public boolean hasAttempted() {
    synchronized(IRESD_LOCK){
      return attempted;
    }
  }

  static class RegenerationTask extends TimerTask {
    private final IRESDConnectionManager manager;

    RegenerationTask(IRESDConnectionManager manager) {
      this.manager = manager;
    }

    /**
     * A reply of "error" counts as offline. Any other reply sets online to true before parsing, so
     * an unparsable reply still counts as online and leaves the old timestamp in place.
     */
    public void run() {
      boolean online = false;
      boolean fire = false;
      boolean fireRegen = false;
      synchronized (manager.IRESD_LOCK) {
        if (manager.paused) {
          if (LOG.isTraceEnabled()) {
            LOG.trace("Regeneration task paused.");
          }
          return;
        }
        String regen = manager.iresdClient.getRegenerationTimestamp();
        manager.attempted = true;
        if (!"error".equals(regen)) {
          try {
            online = true;
            long old = manager.regeneration;
            manager.regeneration = Long.parseLong(regen);
            fireRegen = (old != manager.regeneration);
            if (LOG.isTraceEnabled()) {
              LOG.trace("New regeneration timestamp: " + regen);
              LOG.trace("Current regeneration timestamp: " + manager.regeneration);
            }
          } catch (NumberFormatException nfe) {
            if (LOG.isWarnEnabled()){
              LOG.warn("Parsing of regeneration failed: " + regen, nfe);
            }
          }
        } else {
          if (LOG.isErrorEnabled()){
            LOG.error("Regeneration request encountered an error.");
          }
        }
        // Only a change fires an event, for example false to true on the first successful poll.
        // The events are sent after the lock is released, so listener work does not hold up other
        // users of the lock.
        fire = (manager.getOnline() != online);
        manager.setOnline(online);
        manager.IRESD_LOCK.notifyAll();
      }
      if (fire) {
        String cmd = online ? ONLINE : OFFLINE;
        if(LOG.isTraceEnabled()){
          LOG.trace("Firing "+cmd);
        }
        manager.fireActionEvent(cmd);
      }
      // Reads the timestamp outside the lock, after the poll has stored it.
      if (fireRegen || manager.regeneration == -1) {
        if(LOG.isTraceEnabled()){
          LOG.trace("Firing regen");
        }
        manager.fireActionEvent(REGEN);
      }
    }

  }


}
