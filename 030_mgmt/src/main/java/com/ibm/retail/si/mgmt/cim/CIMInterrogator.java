/*
 * Moves CIM discovery and indication-registration work onto one daemon worker thread, so callers
 * wait on the CIM server only for a class check. Each public method validates its arguments,
 * confirms the class exists with a synchronous getClass call, then puts a typed QItem on the
 * CIMEventProcessor's queue. The worker takes items one at a time and dispatches on type. Class
 * items queue an instance item plus a class item for each returned subclass, instance items hand
 * each fetched instance to the CIMMBeanManager, and the other types register, unregister or close.
 * start must run first: before start or after stop, requests are dropped although the methods
 * still return true.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.ObjectQueue;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Enumeration;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Front end for the worker. The eventProc reference is the only state that tells whether work is
 * accepted, and the synchronized start and stop guard it.
 */
public class CIMInterrogator {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * Thread running the current eventProc. Kept only as a reference; nothing joins or interrupts
   * it.
   */
  private Thread workerThread = null;
  /**
   * Null means not started or already stopped. In that state the request methods skip enqueuing.
   */
  private CIMEventProcessor eventProc = null;
  /**
   * Passed into every class and class-remove request, so instances found later are added to or
   * removed from this manager.
   */
  private CIMMBeanManager mbeanMgr = null;
  private static Log log = LogFactory.getLog(CIMInterrogator.class);

  public CIMInterrogator(CIMMBeanManager mbeanMgr) {
    this.mbeanMgr = mbeanMgr;
  }

  /**
   * Starts the CIMEventProcessor thread.
   */
  public synchronized void start() {
    // Calling start twice without stop keeps the existing processor, so only one worker thread per
    // interrogator runs at a time.
    if (this.eventProc == null) {
      this.eventProc = new CIMEventProcessor();
      this.workerThread = new Thread(eventProc, "CIM Event Processor");
      // Daemon, so a worker blocked waiting on its queue does not keep the JVM alive.
      this.workerThread.setDaemon(true);
      this.workerThread.start();
    }
  }

  /**
   * Informs the CIMEvent Processor thread to stop.
   */
  public synchronized void stop() {
    // Only raises the processor's stop flag. The worker notices it at the top of its loop, after
    // the current item and at most one queue wait, and any items still queued are never processed.
    if (this.eventProc != null) {
      this.eventProc.stop();
      // Clearing the reference means a later start builds a new processor with a fresh, empty
      // queue, while the old thread winds down on its own.
      this.eventProc = null;
    }
    if (this.workerThread != null) {
      this.workerThread = null;
    }
    if (log.isDebugEnabled()) {
      log.debug("CIMInterrogator Closed");
    }
  }

  /**
   * Enumerates subclasses and instances for a specific CIM Class. Invokes
   * addCimInstance for each instance.
   * 
   * @param className
   * @param client
   * @return boolean - true if the request was submitted successfully to the
   *         CIMEventProcessor work queue.
   */
  public boolean processClass(String className, CIMClient client) {
    // Null or empty arguments are rejected before any server call. The same guard opens each
    // request method below.
    if (className == null || client == null || "".equals(className)) {
      return false;
    }
    if (log.isDebugEnabled()) {
      log.trace("processClass: " + className);
    }

    // Validation runs on the caller's thread and blocks on the CIM server's getClass. Only the
    // enumeration itself is deferred to the worker.
    if (!isValidClass(className, client)) {
      return false;
    }
    // A true result means the class was valid, not that work was queued. When the processor is
    // null the request is silently dropped.
    if (this.eventProc != null) {
      this.eventProc.requestClass(className, client, mbeanMgr);
    }
    // The actual enumeration outcome is never reported back. Failures on the worker only show up
    // in the log.
    return true;
  }

  /**
   * Enumerates subclasses for a class and removes it from the mbeanMgr
   * mbeanMgr.removeCimInstancesByOriginClass(className);
   * 
   * @param className
   * @param client
   * @return boolean
   */
  public boolean removeClass(String className, CIMClient client) {
    // Removal also needs a live, valid class on the client: an unknown class returns false, and no
    // manager entries are removed.
    if (className == null || client == null || "".equals(className)) {
      return false;
    }
    if (log.isDebugEnabled()) {
      log.trace("removeClass: " + className);
    }

    if (!isValidClass(className, client)) {
      return false;
    }
    // Removal from the manager and the walk of subclasses both happen later on the worker. Each
    // subclass gets its own removal item.
    if (this.eventProc != null) {
      this.eventProc.requestRemoveClass(className, client, mbeanMgr);
    }
    return true;
  }

  /**
   * Request registration for CIM Indication events for the CIMClient instance.
   * Once registered you get these events via the CIMListener interface.
   * 
   * @param className
   * @param client
   * @param pollingInterval
   * @return boolean
   */
  public boolean registerForLifecycleEvents(String className, CIMClient client,
      int pollingInterval) {
    // The class must exist on the server before a lifecycle registration is queued. The polling
    // interval is carried unchanged to addLifecycleIndicationClass.
    if (className == null || client == null || "".equals(className)) {
      return false;
    }
    if (log.isDebugEnabled()) {
      log.trace("registerForLifecycleEvents: " + className);
    }
    if (!isValidClass(className, client)) {
      return false;
    }
    // Registration results are not reported back. A failed addLifecycleIndicationClass is only
    // logged by the worker.
    if (this.eventProc != null) {
      this.eventProc.requestLifecycleReg(className, client, pollingInterval);
    }
    return true;
  }

  /**
   * Request registration for extrinsic Indication events for the CIMClient
   * instance. Once registered you get these events via the CIMListener
   * interface.
   * 
   * @param className
   * @param client
   * @param pollingInterval
   * @return boolean
   */
  public boolean registerForExtrinsicEvents(String className,
      CIMClient client, int pollingInterval) {
    // Same flow as lifecycle registration, but the worker calls addExtrinsicIndicationClass
    // instead.
    if (className == null || client == null || "".equals(className)) {
      return false;
    }
    if (log.isDebugEnabled()) {
      log.trace("registerForExtrinsicEvents: " + className);
    }
    if (!isValidClass(className, client)) {
      return false;
    }
    if (this.eventProc != null) {
      this.eventProc
          .requestExtrinsicEventReg(className, client, pollingInterval);
    }
    return true;
  }

  /**
   * Request that we no longer get Indication events for the CIMClient.
   * 
   * @param className
   * @param client
   * @return boolean
   */
  public boolean unregisterForEvents(String className, CIMClient client) {
    // One unregister request serves both lifecycle and extrinsic registrations, because the worker
    // calls removeIndicationClass for the class whatever type it was registered as.
    if (className == null || client == null || "".equals(className)) {
      return false;
    }
    if (log.isDebugEnabled()) {
      log.trace("unregisterForLifecycleEvents: " + className);
    }
    if (!isValidClass(className, client)) {
      return false;
    }
    if (this.eventProc != null) {
      this.eventProc.requestEventUnReg(className, client);
    }
    return true;
  }

  /**
   * Makes the request to close the client connection.
   * 
   * @param client
   */
  public void closeConnectionRequest(CIMClient client) {
    // No class check here. The close is queued for the worker, so items queued earlier can still
    // use the client.
    if (client == null) {
      return;
    }
    if (log.isTraceEnabled()) {
      log.trace("closeConnectionRequest");
    }
    // Once the worker closes the client, any later item carrying it is skipped by the
    // null-or-closed check in run.
    if (this.eventProc != null) {
      this.eventProc.requestConnectionClose(client);
    }
  }

  /**
   * Using the passed in client attempts to obtain the class name.
   * 
   * @param className
   * @param client
   * @return boolean
   */
  private boolean isValidClass(String className, CIMClient client) {
    // Returns true only when the server hands back a non-null CIMClass for the name. Every failure
    // path returns false and is only logged.
    CIMObjectPath op = null;
    CIMClass c = null;
    try {
      // A malformed name makes the path constructor or the client throw IllegalArgumentException,
      // which is caught below and reported as a bad class name.
      op = new CIMObjectPath(className);
      c = client.getClass(op, false);
      if (c == null) {
        if (log.isInfoEnabled()) {
          log.info("Unknown class: " + className);
        }
        return false;
      }
      if (log.isTraceEnabled()) {
        log.trace("Valid CIMClass returned for class: " + className);
      }
    } catch (IllegalArgumentException iae) {
      if (log.isWarnEnabled()) {
        log.warn("Bad classname for CIMObjectPath: " + className);
      }
      return false;
    } catch (CIMException e) {
      // The listed error codes are treated as an unknown class and logged at debug. Any other code
      // is logged at warn with the exception, and both paths return false.
      switch (e.getErrorCode()) {
      case 268435459:
      case 536870921:
      case 805306376:
      case 805306377:
        if (log.isDebugEnabled()) {
          log.debug("Unknown CIM class: " + className);
        }
        break;
      default:
        if (log.isWarnEnabled()) {
          log.warn("Unable to retrieve CIMClass object for class: "
              + className, e);
        }
        break;
      }
      return false;
    }
    return true;
  }

  /**
   * Returns null before start or after stop, so callers must check for null.
   */
  protected CIMEventProcessor getEventProc() {
    return this.eventProc;
  }

  /**
   * Unit of work on the processor's queue. type selects the switch branch in run; className is
   * null for connection-close items; mbMgr is set only for class, instance and class-remove items.
   */
  private static class QItem {
    /**
     * Each type has its own distinct value. The switch in run matches exact values, so types are
     * never combined.
     */
    static final int TYPE_CLASS = 1;
    static final int TYPE_INSTANCE = 2;
    static final int TYPE_CLASS_REMOVE = 4;
    static final int TYPE_LIFECYCLE_EVENT_REG = 8;
    static final int TYPE_EVENT_UNREG = 16;
    static final int TYPE_EXTRINSIC_EVENT_REG = 32;
    static final int TYPE_CONNECTION_CLOSE = 64;

    int type;
    String className;
    CIMClient client;
    CIMMBeanManager mbMgr;
    /**
     * Set after construction and only by the two registration requests. All other item types leave
     * it at zero.
     */
    int pollingInterval;

    QItem(String className, int type, CIMClient client, CIMMBeanManager mgr) {
      this.type = type;
      this.className = className;
      this.client = client;
      this.mbMgr = mgr;
    }
  }

  /**
   * Runnable that owns the work queue. The request methods can be called from any thread to
   * enqueue items; run consumes them on the worker thread until stop is seen.
   */
  protected static class CIMEventProcessor implements Runnable {
    private static Log log = LogFactory.getLog(CIMEventProcessor.class);
    /**
     * Written under the processor's monitor in stop and read under it in run. volatile also makes
     * it visible without the lock.
     */
    private volatile boolean stop = false;
    /**
     * True from the start of run until run sees the stop flag. It is never set back to true after
     * that.
     */
    private volatile boolean running = false;

    /**
     * Shared between callers and the worker: producers enqueue from any thread, and only run
     * dequeues.
     */
    private ObjectQueue workQ = new ObjectQueue();

    CIMEventProcessor() {
    }

    /**
     * 
     * @return boolean
     */
    boolean isRunning() {
      return running;
    }

    /**
     * Thread safe method to set the stop boolean to true.
     */
    synchronized void stop() {
      // Does not interrupt or wake the worker. If the worker is waiting on the queue, it sees the
      // flag only after that wait ends.
      stop = true;
    }

    /**
     * Request the enumeration of the specified class. Any subclasses also get
     * enumerated. Then calls the CIMMBeanManager instance method
     * addCimInstance.
     * 
     * @param className
     * @param client
     * @param mgr
     */
    void requestClass(String className, CIMClient client, CIMMBeanManager mgr) {
      if (log.isTraceEnabled()) {
        log.trace("Requesting enumeration of class: " + className);
      }
      // Class items do not enumerate instances directly. The worker turns each one into an
      // instance item plus one class item per subclass.
      QItem item = new QItem(className, QItem.TYPE_CLASS, client, mgr);
      workQ.enqueue(item);
    }

    /**
     * Similar to requestClass, but removes the instances from the mbMgr.
     * 
     * @param className
     * @param client
     * @param mgr
     */
    void requestRemoveClass(String className, CIMClient client,
        CIMMBeanManager mgr) {
      // Used both by the public removeClass and by the worker itself, which queues one of these
      // for each subclass it finds.
      workQ.enqueue(new QItem(className, QItem.TYPE_CLASS_REMOVE, client, mgr));
    }

    /**
     * Request an enumeration of the instances of a class. Calls
     * CIMMBeanManager addCimInstance for each instance found.
     * 
     * @param className
     * @param client
     * @param mgr
     */
    void requestInstance(String className, CIMClient client,
        CIMMBeanManager mgr) {
      if (log.isTraceEnabled()) {
        log.trace("Requesting instances of class: " + className);
      }
      // Called only by the worker while it processes a class item. Queuing instances before
      // subclasses puts each class's instance item on the queue before its subclasses' items.
      workQ.enqueue(new QItem(className, QItem.TYPE_INSTANCE, client, mgr));
    }

    /**
     * Request the registration for CIM Lifecycle events.
     * 
     * @param className
     * @param client
     * @param pollingInterval
     */
    void requestLifecycleReg(String className, CIMClient client,
        int pollingInterval) {
      if (log.isTraceEnabled()) {
        log.trace("Requesting lifecycle event registration for class: "
            + className + " polling interval: " + pollingInterval);
      }
      // No manager is needed for registration, so mbMgr is null. The polling interval is assigned
      // afterwards because the constructor does not take it.
      QItem item = new QItem(className, QItem.TYPE_LIFECYCLE_EVENT_REG,
          client, null);
      item.pollingInterval = pollingInterval;
      workQ.enqueue(item);
    }

    /**
     * Request the registration for CIM extrinsic events.
     * 
     * @param className
     * @param client
     * @param pollingInterval
     */
    void requestExtrinsicEventReg(String className, CIMClient client,
        int pollingInterval) {
      if (log.isTraceEnabled()) {
        log.trace("Requesting extrinsic event registration for class: "
            + className + " polling interval: " + pollingInterval);
      }
      QItem item = new QItem(className, QItem.TYPE_EXTRINSIC_EVENT_REG,
          client, null);
      item.pollingInterval = pollingInterval;
      workQ.enqueue(item);
    }

    /**
     * Request that the passed in className no longer receive CIM Indication
     * events via a CIMListener.
     * 
     * @param className
     * @param client
     */
    void requestEventUnReg(String className, CIMClient client) {
      if (log.isTraceEnabled()) {
        log.trace("Requesting lifecycle event unregistration for class: "
            + className);
      }
      workQ.enqueue(new QItem(className, QItem.TYPE_EVENT_UNREG, client, null));
    }

    /**
     * Closes the client connection when the thread processes its queue item.
     * 
     * @param client
     */
    void requestConnectionClose(CIMClient client) {
      // The class name is null here, so the worker's debug log for this item prints the class as
      // null.
      workQ
          .enqueue(new QItem(null, QItem.TYPE_CONNECTION_CLOSE, client, null));
    }

    /**
     * Need to wake up every so often and check if we have been asked to stop,
     * so using a dequeue with a wait timeout.
     */
    public void run() {
      // running is set as soon as the thread enters run, before the first stop check.
      running = true;
      if (log.isTraceEnabled()) {
        log.trace("Begin CIM Interrogator Working Thread");
      }
      while (true) {
        try {
          // The stop check takes the processor's monitor, the same lock stop() uses. notify wakes
          // any thread waiting on this processor's monitor before the worker exits.
          synchronized (this) {
            if (stop) {
              if (log.isTraceEnabled()) {
                log.trace("Interrogator work thread ending");
              }
              notify();
              running = false;
              return;
            }
          }
          // Lets other threads run between items, since items can be queued back to back by the
          // worker itself.
          Thread.yield();
          // The timed wait lets the loop return to the stop check regularly. A null result means
          // nothing arrived in time, so the loop goes round again.
          QItem nextQItem = (QItem) workQ.dequeue(1000);
          if (nextQItem == null) {
            continue;
          }
          CIMClient client = nextQItem.client;
          String thisClass = nextQItem.className;
          CIMMBeanManager mbMgr = nextQItem.mbMgr;
          // Each branch catches its own server and runtime errors and logs them, so one failing
          // item never ends the worker loop.
          switch (nextQItem.type) {
          case QItem.TYPE_CLASS:
            if (log.isDebugEnabled()) {
              log.debug("Processing CLASS queue item for class: " + thisClass);
            }
            // A client closed after the request was queued makes the item a no-op. No instance or
            // subclass items are queued for it.
            if (client == null || client.isClosed()) {
              if (log.isDebugEnabled()) {
                log.debug("CIMClient instance null or closed, continuing");
              }
              break;
            }
            // Add the request to get instances.
            requestInstance(thisClass, client, mbMgr);
            // Queue each subclass for enumeration
            try {
              if (log.isTraceEnabled()) {
                log
                    .trace("Enumerating class names for class: "
                        + thisClass);
              }
              // Subclasses are reached by queuing a new class item for each returned name, not by
              // recursion on this thread. For a class A with subclasses B and C, the queue gains
              // instance A, class B and class C, and processing class B later adds B's own
              // instance item and subclasses.
              Enumeration tmp = nextQItem.client.enumerateClassNames(
                  new CIMObjectPath(thisClass), false);
              if (tmp != null && tmp.hasMoreElements()) {
                while (tmp.hasMoreElements()) {
                  CIMObjectPath walk = (CIMObjectPath) tmp
                      .nextElement();
                  if (walk == null) {
                    continue;
                  }
                  if (log.isTraceEnabled()) {
                    log.trace("Subclass: " + walk);
                  }
                  // Only the object name is carried forward. The new item reuses this item's
                  // client and manager.
                  String nextClass = walk.getObjectName();
                  requestClass(nextClass, client, mbMgr);
                }
              } else if (log.isTraceEnabled()) {
                log
                    .trace("No subclasses returned for class: "
                        + thisClass);
              }
              if (log.isTraceEnabled()) {
                log
                    .trace("Finished enumerating subclass names for class: "
                        + thisClass);
              }
            } catch (CIMException err) {
              if (log.isWarnEnabled()) {
                log.warn(
                    "Error enumerating class names for class: "
                        + thisClass, err);
              }
            } catch (RuntimeException re) {
              if (log.isWarnEnabled()) {
                log
                    .warn(
                        "RuntimeException enumerating class names for class: "
                            + thisClass, re);
              }
            }
            break;

          case QItem.TYPE_INSTANCE:
            if (log.isDebugEnabled()) {
              log.debug("Processing INSTANCE queue item for class: "
                  + thisClass);
            }
            // Checked again because the client may have been closed between queuing the class item
            // and processing this instance item.
            if (client == null || client.isClosed()) {
              if (log.isDebugEnabled()) {
                log.debug("CIMClient instance null or closed, continuing");
              }
              break;
            }
            try {
              // Only instance names are enumerated here. Each full instance is then fetched one at
              // a time below, at the cost of one server round trip per instance.
              Enumeration tmp = client
                  .enumerateInstanceNames(new CIMObjectPath(thisClass));
              if (tmp != null && tmp.hasMoreElements()) {
                if (log.isTraceEnabled()) {
                  log.trace("Enumerating instances for: "
                      + thisClass);
                }
                while (tmp.hasMoreElements()) {
                  CIMObjectPath walker = (CIMObjectPath) tmp
                      .nextElement();
                  if (walker == null) {
                    continue;
                  }
                  if (log.isTraceEnabled()) {
                    log.trace("Instance: " + walker);
                  }
                  try {
                    // The instance's own class name is used for the class lookup, not thisClass,
                    // so the manager receives the class definition that matches the instance.
                    CIMInstance inst = client.getInstance(walker);
                    boolean rcFlag = true;
                    if (mbMgr == null) {
                      rcFlag = false;
                    } else {
                      if (log.isTraceEnabled()) {
                        log.trace("Adding instance: "
                            + walker.toString()
                            + " to CIMMBeanManager, inst class: "
                            + inst.getClassName());
                      }
                      CIMClass instClass = client
                          .getClass(new CIMObjectPath(inst
                              .getClassName()));
                      // With no manager the flag stays false and only the warning below is logged.
                      // Otherwise the manager's return value decides whether that warning appears.
                      rcFlag = mbMgr.addCimInstance(inst, walker,
                          instClass, client);
                    }
                    if (!rcFlag && log.isWarnEnabled()) {
                      log
                          .warn("Unable to add instance: "
                              + walker.toString()
                              + " to CIMMBeanManager, rc = false");
                    }
                  } catch (CIMException Err1) {
                    // A server error on one instance is logged and the loop moves on to the next
                    // instance name.
                    if (log.isWarnEnabled()) {
                      log
                          .warn(
                              "Error obtaining CIM instance from CIMOM: "
                                  + walker.toString(), Err1);
                    }
                  } catch (RuntimeException re) {
                    if (log.isWarnEnabled()) {
                      log.warn(
                          "Runtime exception caught adding instance: "
                              + walker, re);
                    }
                    // This break leaves the while loop, not the switch. Any instances left after a
                    // runtime error are abandoned for this class, and the finished trace still
                    // logs.
                    break;
                  }
                }
              } else if (log.isTraceEnabled()) {
                log.trace("No instances of class: " + thisClass);
              }
              if (log.isTraceEnabled()) {
                log.trace("Finished enumerating instances for: "
                    + thisClass);
              }
            } catch (CIMException err) {
              // Failures of the enumeration call itself: the first two codes are logged at debug
              // as an invalid class, the next at info with a debug stack trace, and any other at
              // warn.
              switch (err.getErrorCode()) {
              case 268435459:
              case 805306376:
                if (log.isDebugEnabled()) {
                  log
                      .debug(
                          "Invalid class error during instance enumeration of class: "
                              + thisClass, err);
                }
                break;
              case 536870913:
                if (log.isInfoEnabled()) {
                  log
                      .info(
                          "Unable to enumerate instance of CIM Class: "
                              + thisClass + "\n"
                              + err.getMessage());
                }
                if (log.isDebugEnabled()) {
                  log
                      .debug(
                          "STACK TRACE: Unable to enumerate instance of CIM Class: "
                              + thisClass, err);
                }
                break;
              default:
                if (log.isWarnEnabled()) {
                  log.warn(
                      "Error enumerating instances of CIM Class: "
                          + thisClass, err);
                }
                break;
              } // switch
            } // catch

            break;

          case QItem.TYPE_CLASS_REMOVE:
            if (log.isDebugEnabled()) {
              log.debug("Processing CLASS_REMOVE queue item for class: "
                  + thisClass);
            }
            // Manager entries for the class are removed before the client is checked. Even with a
            // closed client this class's instances are dropped, but its subclasses are not walked.
            try {
              // remove the instances from mbMgr for this originating class
              mbMgr.removeCimInstancesByOriginClass(thisClass);
              if (log.isTraceEnabled()) {
                log
                    .trace("Removal enumerating subclass names for class: "
                        + thisClass);
              }
              // The break here leaves the switch from inside the try, ending this item after the
              // manager removal.
              if (client == null || client.isClosed()) {
                if (log.isDebugEnabled()) {
                  log.debug("CIMClient instance null or closed, continuing");
                }
                break;
              }
              // Like the class branch, each direct result becomes its own queued removal item, so
              // the whole subclass tree is cleared one class per item.
              Enumeration tmp = client.enumerateClassNames(
                  new CIMObjectPath(thisClass), false);
              if (tmp != null && tmp.hasMoreElements()) {
                while (tmp.hasMoreElements()) {
                  CIMObjectPath walk = (CIMObjectPath) tmp
                      .nextElement();
                  if (walk == null) {
                    continue;
                  }
                  String nextClass = walk.getObjectName();
                  if (log.isTraceEnabled()) {
                    log.trace("Subclass: " + walk);
                  }
                  requestRemoveClass(nextClass, client, mbMgr);
                }
              } else if (log.isTraceEnabled()) {
                log.trace("No subclasses for class: " + thisClass);
              }
              if (log.isTraceEnabled()) {
                log
                    .trace("Removal finished enumerating class names for class: "
                        + thisClass);
              }
            } catch (CIMException err) {
              if (log.isWarnEnabled()) {
                log
                    .warn(
                        "Error enumerating class names for removal of class: "
                            + thisClass, err);
              }
            } catch (RuntimeException re) {
              if (log.isWarnEnabled()) {
                log.warn(
                    "Runtime exception caught during removal of class: "
                        + thisClass, re);
              }
            }
            break;

          case QItem.TYPE_LIFECYCLE_EVENT_REG:
            if (log.isDebugEnabled()) {
              log.debug("Processing LIFECYCLE_EVENT_REG queue item for class: "
                  + thisClass
                  + " polling interval: "
                  + nextQItem.pollingInterval);
            }
            if (client == null || client.isClosed()) {
              if (log.isDebugEnabled()) {
                log.debug("CIMClient instance null or closed, continuing");
              }
              break;
            }
            try {
              // A failed registration is logged at info with the message only. The stack trace
              // appears only when debug logging is on.
              client.addLifecycleIndicationClass(thisClass,
                  nextQItem.pollingInterval);
            } catch (CIMException ce) {
              if (log.isInfoEnabled()) {
                log.info("Error registering class: " + thisClass
                    + " for lifecycle events" + "\n"
                    + ce.getMessage());
              }
              if (log.isDebugEnabled()) {
                log
                    .debug(
                        "STACK TRACE: Error registering class: "
                            + thisClass
                            + " for lifecycle events", ce);
              }
            }
            break;

          case QItem.TYPE_EVENT_UNREG:
            if (log.isDebugEnabled()) {
              log.debug("Processing TYPE_EVENT_UNREG queue item for class: "
                  + thisClass);
            }
            if (client == null || client.isClosed()) {
              if (log.isDebugEnabled()) {
                log.debug("CIMClient instance null or closed, continuing");
              }
              break;
            }
            try {
              // Removes whatever indication registration the client holds for this class. A
              // failure is logged at warn and the worker continues.
              client.removeIndicationClass(thisClass);
            } catch (CIMException ce) {
              if (log.isWarnEnabled()) {
                log.warn("Error unregistering class: " + thisClass
                    + " for lifecycle events", ce);
              }
            }
            break;

          case QItem.TYPE_EXTRINSIC_EVENT_REG:
            if (log.isDebugEnabled()) {
              log
                  .debug("Processing EXTRINSIC_EVENT_REG queue item for class: "
                      + thisClass
                      + " polling interval: "
                      + nextQItem.pollingInterval);
            }
            if (client == null || client.isClosed()) {
              if (log.isDebugEnabled()) {
                log.debug("CIMClient instance null or closed, continuing");
              }
              break;
            }
            try {
              // Mirrors the lifecycle branch but registers for extrinsic indications with the
              // queued polling interval.
              client.addExtrinsicIndicationClass(thisClass,
                  nextQItem.pollingInterval);
            } catch (CIMException ce) {
              if (log.isInfoEnabled()) {
                log.info("Error registering class: " + thisClass
                    + " for extrinsic events" + "\n"
                    + ce.getMessage());
              }
              if (log.isDebugEnabled()) {
                log
                    .debug(
                        "STACK TRACE: Error registering class: "
                            + thisClass
                            + " for extrinsic events", ce);
              }
            }
            break;

          case QItem.TYPE_CONNECTION_CLOSE:
            if (log.isDebugEnabled()) {
              log
                  .debug("Processing TYPE_CONNECTION_CLOSE queue item for class: "
                      + thisClass);
            }
            // A client that is already closed is not closed again.
            if (client == null || client.isClosed()) {
              if (log.isDebugEnabled()) {
                log.debug("CIMClient instance null or closed, continuing");
              }
              break;
            }
            try {
              // Any runtime exception from close is swallowed without logging. Later items for
              // this client are then skipped by their closed check.
              client.close();
            } catch (RuntimeException re) {
              // just ignore, not logging this exception
            }
            break;
          // Unreachable with the constants defined in QItem. It only logs the numeric type if a
          // new one is added without a branch.
          default:
            if (log.isInfoEnabled()) {
              log.info("UNKNOWN QItem Type: " + nextQItem.type);
            }
          } // switch(nextQItem.type
        } catch (InterruptedException ERR) {
          // interrupted while waiting on the queue; keep looping
        }
      } // while(true)
    } // run()

  } // CIMEventProcessor class

}
