/*
 * Runs queued AEFEventQueueRunnable work items one at a time on a dedicated thread, first in,
 * first out. Producers append under the queue's monitor and notify. run() takes the head and
 * updates wait and length statistics under that same monitor, then runs the item outside it so
 * producers are not blocked while it executes. When the queue stays empty past the timeout, the
 * thread does idle work: it calls FactoryImpl.replenishCache and, on a real terminal, copies the
 * offline and message-pending status into the local session's WORKSTATION_STATUS properties.
 * waitForPendingEvents lets another thread block until everything queued before it has run, and
 * the statistics are exposed through getters, a periodic debug report and an optional management
 * MBean.
 */
package com.ibm.retail.AEF.util;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.TerminalSystemMessages;
import com.ibm.retail.AEF.Version;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.mgmt.EventQueue;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.thread.ThreadPool;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AEFEventQueue extends Thread {
	private static Log log = LogFactory.getLog(AEFEventQueue.class);
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
	/**
	 * Minimum time spent waiting before logging a message
	 */
	protected static long waitDebugThreshold = 1000;
	/**
	 * Actual queue for events
	 */
	@SuppressWarnings("rawtypes")
	protected Vector queue;
	/**
	 * Time to wait in between queue checks
	 */
	protected int timeout;
	/**
	 * Flag which specifies if we are running in a virtual environment
	 */
	protected boolean virtualTerminal;
	/**
	 * Statistics
	 */
	protected int maxQueueLength;
	/**
	 * All wait and time figures here are milliseconds from System.currentTimeMillis; the run loop
	 * updates them, and they are cleared together by resetPerformanceStatistics or automatically
	 * once more than 100000 events have been counted.
	 */
	protected long maxQueueWait;
	protected long maxQueueProcessTime;
	/**
	 * Time of the last debug statistics report; 0 until the first idle pass with debug logging
	 * starts the 60-second reporting cycle.
	 */
	protected long queueReportTime;
	/**
	 * Start of the current statistics period, set at construction and on every reset.
	 */
	protected long reportStart;
	/**
	 * Time the current event was taken off the queue; run() subtracts it after the event finishes
	 * to get the processing time.
	 */
	protected long startProcessTime;
	protected long totalProcessed;
	/**
	 * Value of totalProcessed at the last report, so a report is skipped when no events ran since
	 * then.
	 */
	protected long oldTotalProcessed;
	protected long totalWait;
	protected long totalProcessTime;
	protected long totalMarkersProcessed;
	protected long totalMarkersWait;
	protected long maxMarkersWait;
	/**
	 * Local session used during idle processing
	 */
	protected AEFSession session;
	/**
	 * True while the queue thread is running an event it has taken off the queue
	 */
	private volatile boolean eventRunning;
	/**
	 * Creates an event queue 
	 * @param queueName name to assign to the queue
	 * @param timeout the time to wait between event polling
	 */
	public AEFEventQueue(String queueName, int timeout) {
		// The thread name is what gets logged on event failures and in the statistics report.
		super(queueName);
		this.timeout = timeout;
		// Object.wait rejects a negative timeout, so negatives are clamped to 0, and a timeout of
		// 0 makes the idle wait last until the queue is notified.
		if( this.timeout < 0 ) {
			this.timeout = 0;
		}
		// Initial capacity only; the Vector grows as needed and has no upper bound.
		queue = new Vector(200);
		
		// Just to avoid looking at the AEFBase instance over and over:
		try {
			// Read once here so the idle loop need not query AEFBase on every pass; if the lookup
			// fails, the flag stays false and idle processing treats the terminal as real.
			virtualTerminal = com.ibm.retail.AEF.server.AEFBase.getInstance().isVirtualEnvironment();
		} 
		catch( AEFException ae ) {
			log.error( "Exception accessing AEFBase." + ae );
		}
		
		if( log.isDebugEnabled() ) {
			log.debug( "Event queue created. Name=" + queueName + " Timeout=" + timeout );
		}

		reportStart = System.currentTimeMillis();

		// Checked registration failures are logged inside createMBean and do not stop the queue
		// from being constructed.
		if( AEFBase.isManagementEnabled() == true ) {
			// give this manager an Management Mbean
			createMBean();
		}
	}
	/**
	 * Loops until the thread is interrupted: an interrupt during the wait ends the thread at once,
	 * while one raised during an event is seen at the next loop check.
	 */
	public void run() {
		while( !isInterrupted() ) {
			AEFEventQueueRunnable obj;
			synchronized( queue ) {
				// A while rather than an if re-checks after every wakeup, so the head is read only
				// when the queue really holds an item, even after a timeout or a spurious wakeup.
				while( (queue.size() == 0) ) {
					try {
						// Releases the queue lock while waiting; the notify from addToQueue or the
						// timeout ends the wait.
						queue.wait( timeout );
						
						// if the queue is still empty After the timeout... perform some idle tasks
						if( queue.size() == 0 ) {
							// Idle work runs while this thread still holds the queue lock, so any
							// addToQueue call blocks until it returns; its failures are logged so
							// the loop keeps going.
							try {
								performIdleTimeProcessing();
							}
							catch( Throwable t ) {
								log.error( "Exception in EventQueue idle processing. ", t );
							}
						}  // end idle tasks
						
					}
					catch( InterruptedException ie ) {
						log.error( "InterruptedException in EventQueue", ie );
						return;
					}
				}
				// Peeks at the head without removing it; removal happens only after eventRunning
				// is set.
				obj = (AEFEventQueueRunnable)queue.elementAt(0);
				// The check comes before the increment: once 100001 events have been counted, the
				// next one clears every statistic and is counted as 1 of a new period.
				if( totalProcessed > 100000 ){
					maxQueueLength = 0;
					maxQueueWait = 0;
					maxQueueProcessTime = 0;
					queueReportTime = 0;
					totalProcessed = 0;
					oldTotalProcessed = 0;
					totalWait = 0;
					totalProcessTime = 0;
					totalMarkersWait = 0;
					maxMarkersWait = 0;
					totalMarkersProcessed = 0;
					reportStart = System.currentTimeMillis();
				}
				totalProcessed++;
				// The length includes the item about to be removed, so a lone waiting event
				// records a length of 1.
				int queueLength = queue.size();
				if (queue.size() > maxQueueLength) {
					maxQueueLength = queueLength;
				}
				long currentTime = System.currentTimeMillis();
				startProcessTime = currentTime;
				// Queue wait runs from addToQueue to being taken, e.g. added at 5000 ms and taken
				// at 5250 ms gives 250.
				long elapsed = currentTime - obj.getTimeAdded();
				totalWait += elapsed;
				// Markers count in the overall totals and also separately, so the marker figures
				// show how long waitForPendingEvents markers sat in the queue.
				if( obj instanceof Marker ) {
					totalMarkersProcessed++;
					totalMarkersWait += elapsed;
					if( elapsed > maxMarkersWait ) {
						maxMarkersWait = elapsed;
					}
				}
				if( elapsed > maxQueueWait ) {
					maxQueueWait = elapsed;
				}
				if( log.isDebugEnabled()
					&& (elapsed > waitDebugThreshold) ) {
					log.debug( "Event queue wait exceeded threshold.  Time="
							+ elapsed + " Object info-> " 
							+ obj.toString() );
				}
				// Set before the removal and while still holding the lock, so at every moment the
				// item is either in the queue or eventRunning is true; waitForPendingEvents relies
				// on this to tell an idle queue from a busy one.
				eventRunning = true;
				queue.removeElementAt(0);
			}
			try {
				// Runs outside the lock so producers can keep adding while the event executes; any
				// Throwable is logged and the loop moves on.
				obj.run();

				long currentTime = System.currentTimeMillis();
				// Processing time excludes queue wait because it is measured from the moment the
				// item was taken.
				long processTime = currentTime - startProcessTime;
				totalProcessTime += processTime;
				if( processTime > maxQueueProcessTime ) {
					maxQueueProcessTime = processTime;
				}

				if( log.isDebugEnabled()
					&& (processTime > waitDebugThreshold) ) {
					log.debug( "Event processing exceeded threshold. Time="
						+ processTime + " Object info-> " 
						+ obj.toString() );
				}

			} catch (Throwable t) {
				log.error("Exception in EventQueue=" + getName(), t);
			}
			// Cleared after both success and failure of the event.
			eventRunning = false;
		}
	}
	/**
	 * Appends at the tail and wakes the queue thread. The time stamp is set inside the lock, and
	 * the run loop reads it under the same lock, so it is in place before the item can be taken.
	 */
	@SuppressWarnings("unchecked")
    public void addToQueue(AEFEventQueueRunnable obj) {
		synchronized( queue ) {
			queue.addElement(obj);
			obj.setTimeAdded( System.currentTimeMillis() );
			queue.notify();
		}
		// Trace-only warning when the backlog exceeds 300 items.
		if( log.isTraceEnabled() ) {
			if( queue.size() > 300 ) {
				log.trace( "! @@@ ! New event queue element ! @@@ ! . Size="
						+ queue.size()  );
			}
		}
	}
	/**
	 * Adds a marker to the queue and waits until it is processed.  This guarantees the
	 * sessions listener queue is empty before proceeding
	 */
	public void waitForPendingEvents(AEFSession session) { 
		// The queue's own thread must not wait here: it would block on a marker that only it can
		// run. An empty queue with no event running needs no marker.
		if( (Thread.currentThread() == this) || (queue.isEmpty() && !eventRunning) ) {
			return;
		}
		// The caller holds the marker's lock from before it is queued until wait releases it, so
		// Marker.runImpl cannot notify before the wait begins and the wakeup is not lost.
		Marker marker = new Marker(session);
		try {
			synchronized( marker ) {
				addToQueue( marker );
				// Returns once the queue thread runs the marker, which happens only after every
				// item queued ahead of it has run; an interrupt or other exception is logged and
				// the method returns without that wait completing.
				marker.wait();
			}
		}
		catch(InterruptedException ie) {
			log.warn("InterruptedException in waitForPendingEvents", ie);
		}
		catch(Exception e) {
			log.warn("Exception in waitForPendingEvents", e);
		}
	}
	/**
	 * Called by the queue thread with the queue lock held, after a timed wait ends with the queue
	 * still empty.
	 */
	protected void performIdleTimeProcessing( ) { 
		FactoryImpl.replenishCache();
		// Terminal status is read only on a real terminal; on a virtual one, only the cache call
		// and the statistics report run.
		if( virtualTerminal == false ) {
			Object temp;
			boolean offlineNow = isTerminalOffline();
			boolean msgNow = isMsgPendLightOn();
			boolean offlinePrev = true;
			boolean msgPrev = true;
			
			// The local session is looked up once and kept; if the lookup fails it stays null and
			// is retried on the next idle pass.
			if( session == null ) {
				try {
					session = com.ibm.retail.AEF.server.AEFBase.getInstance().getSessionServer().getSession("LOCAL_SESSION",-1);
				}
				catch( AEFException ae ) {
					log.error("AEFEventQueue could not access local session", ae );
				}
				catch( java.rmi.RemoteException re ) {
					log.error("AEFEventQueue could not access local session", re );
				}
			}
			if( session != null ) {
				try {
					POSDataProvider data = session.getPOSDataProvider();
					if(data != null) {
						// A property is written only when it is missing or its stored value
						// differs, e.g. stored "true" with the terminal now online writes "false";
						// any stored text other than "true" in any letter case reads as false.
						temp = data.getPropertyValue("WORKSTATION_STATUS", "OFFLINE_MODE");
						if( temp != null ) {
							offlinePrev = (Boolean.valueOf(temp.toString())).booleanValue();
							if( offlinePrev != offlineNow ) {
								if (log.isTraceEnabled()) {
									log.trace("Set offline status = " + offlineNow);
								}
								session.sessionTrace(1, "OFFLINE STATUS=" + offlineNow);
								data.setPropertyValue("WORKSTATION_STATUS", "OFFLINE_MODE", Boolean.toString(offlineNow));
							}
						}
						else {
							data.setPropertyValue("WORKSTATION_STATUS", "OFFLINE_MODE", Boolean.toString(offlineNow));
						}
						// The message-pending flag follows the same rule but is not traced to the
						// session.
						temp = data.getPropertyValue("WORKSTATION_STATUS", "MESSAGE_PENDING");
						if( temp != null ) {
							msgPrev = (Boolean.valueOf(temp.toString())).booleanValue();
							if( msgPrev != msgNow ) {
								if (log.isTraceEnabled()) {
									log.trace("Set msg status = " + msgNow);
								}
								data.setPropertyValue("WORKSTATION_STATUS", "MESSAGE_PENDING", Boolean.toString(msgNow));
							}
						}
						else {
							data.setPropertyValue("WORKSTATION_STATUS", "MESSAGE_PENDING", Boolean.toString(msgNow));
						}
					}
				}
				catch( java.rmi.RemoteException re ) {
					// A remote failure skips the rest of the status update for this pass; the next
					// idle pass tries again.
					log.error("RemoteException accessing AEFSession.");
				}
			}
		} // end of virtual terminal check
		// The first idle pass with debug logging only starts the clock; later passes report when
		// at least 60000 ms have passed and more events were processed since the last report.
		if( log.isDebugEnabled() ) {
			long currentTime = System.currentTimeMillis();
			if( queueReportTime == 0 ){
				queueReportTime = currentTime;
			}
			else{
				long elapsedTime = currentTime - queueReportTime;
				if( ( elapsedTime >= 60000 ) &&	(totalProcessed > oldTotalProcessed) ){
					logPerformanceStatistics();
					oldTotalProcessed = totalProcessed;
					queueReportTime = currentTime;
				}
			}
		}
	}
	/**
	 * Reports online when the status cannot be read, because offline starts as false.
	 */
	protected boolean isTerminalOffline() {
		boolean offline = false;

		try {
			offline = !TerminalApplicationServices.getTerminalStatus().isTerminalOnLine();
		}
		catch( com.ibm.OS4690.FlexosException flosex ) {
			log.error("Could not determine if the terminal is on-line or off-line", flosex);
		}

		return offline;
	}
	/**
	 * Reports no pending message when the light cannot be read, for any failure.
	 */
	protected boolean isMsgPendLightOn() {
		boolean msg = false;

		try {
			msg = TerminalSystemMessages.isMsgPendLightOn();
		}
		catch( com.ibm.OS4690.FlexosException flosex ) {
			log.error("Could not determine if the terminal has pending messages", flosex);
		}
		catch (Throwable t) {} // any other failure is ignored
		return msg;
	}
	/**
	 * Builds an ObjectName in the server's default domain, e.g.
	 * "domain:AEFType=EventQueue,Environment=real". ObjectNameFactory then names it by its
	 * convention with the AEF version, and an EventQueue MBean wrapping this queue is registered
	 * under that name.
	 */
	protected void createMBean() {
		ObjectName queueOName = null;
		com.ibm.retail.AEF.mgmt.EventQueue queueMBean;
		MBeanServer mbs = null;
		if( log.isDebugEnabled() ) {
			log.debug( "Creating AEFEventQueue MBean" );
		}
		
		try { 
			mbs = MgmtAgentFactory.getGeneralAgent().getMBeanServer();
			String domain = mbs.getDefaultDomain();
			// this string contains Environment=real|virtual AND AEFType=EventQueue
			String env = (AEFUtilities.is4690Controller()) ? "virtual" : "real";
			StringBuffer name = new StringBuffer(domain).append(":AEFType=EventQueue,Environment=").append(env);

			queueOName  = new ObjectName(name.toString());

			// Obtain an object name based on the naming convention for queryable MBeans.
			ObjectNameFactory Namer = ObjectNameFactory.getInstance();
			queueOName = Namer.createObjectName(queueOName, "EventQueue", "AEF", Version.getMajorVersion(), Version.getMinorVersion());

			queueMBean = new com.ibm.retail.AEF.mgmt.EventQueue(this);
			if(log.isDebugEnabled()){
				StringBuffer sb = new StringBuffer(100);
				sb.append("About to register AEFEventQueue MBean with name: ").append(queueOName);
				log.debug(sb);
			}
			mbs.registerMBean(queueMBean, queueOName);
			if(log.isInfoEnabled()){
				StringBuffer sb = new StringBuffer(100);
				sb.append("AEFEventQueue MBean created with name: ").append(queueOName);
				log.info(sb);
			}
		} catch ( MalformedObjectNameException mone ){
			log.error("MalformedObjectNameException encountered creating AEFEventQueue MBean name: ",mone);
		} catch (MgmtException me){
			log.error("ManagementException encountered creating AEFEventQueue MBean name: ",me);
		}
		catch(InstanceAlreadyExistsException iaee){
	    	log.error("Exception encountered creating AEFEventQueue MBean name: ", iaee);
	    }
	    catch(MBeanRegistrationException mre){
	    	log.error("Exception encountered creating AEFEventQueue MBean name: ", mre);
	    }
	    catch(NotCompliantMBeanException ncme){
	    	log.error("Exception encountered creating AEFEventQueue MBean name: ", ncme);
	    }
	}
	/**
	 * A Marker instance can be used by a session to ensure that it has completed all its
	 * scheduled tasks.  
	 */
	class Marker extends AEFEventQueueRunnable {
		public Marker(AEFSession session) {
			super(session);
		}
		/**
		 * Notifying needs the marker's lock, which is free only once the waiting caller is inside
		 * wait, so the notify reaches a thread that is already waiting.
		 */
		public void runImpl() {
            synchronized( this) {
            	try { 
                     notify();
            	} 
            	catch( Exception e ) { 
            		log.warn( new AEFMessage(getTerminalNumber(), "Exception in notification = " + e) );
            	}
            }
		}
	} // end class Marker

	/// Self-Diagnostic Section -------------------------------------
	public void resetPerformanceStatistics() {
		// Runs under the queue lock so a reset does not interleave with the run loop's per-event
		// updates made under the same lock.
		synchronized( queue ) {
			this.maxQueueLength = 0;
			this.maxQueueWait = 0;
			this.maxQueueProcessTime = 0;
			this.queueReportTime = 0;
			this.reportStart = System.currentTimeMillis();
			this.totalProcessed = 0;
			this.oldTotalProcessed = 0;
			this.totalWait = 0;
			this.totalProcessTime = 0;
			this.totalMarkersProcessed = 0;
			this.totalMarkersWait = 0;
			this.maxMarkersWait = 0;
		}
	}
	/**
	 * Averages stay 0 when nothing has been counted, which avoids dividing by zero.
	 */
	public void logPerformanceStatistics() {
		synchronized ( queue ) {
			double avgWait = 0;
			double avgMarkersWait = 0;
			double avgProcess = 0;
			if( this.totalProcessed > 0 ) {
				avgWait = this.totalWait / this.totalProcessed;
				avgProcess = this.totalProcessTime / this.totalProcessed;
			}
			if( this.totalMarkersProcessed > 0 ) {
				avgMarkersWait = this.totalMarkersWait / this.totalMarkersProcessed;
			}
			long totalProcessTime = System.currentTimeMillis() - this.reportStart;
			String msg = "AEFEventQueue {" + this.getName() + "} statistics: \n";
			msg += "     Total processed      = " + this.totalProcessed + "\n";
			msg += "     Current queue length = " + this.queue.size() + "\n";
			msg += "     Maximum queue length = " + this.maxQueueLength + "\n";
			msg += "     Maximum queue wait   = " + this.maxQueueWait + " (ms)\n";
			msg += "     Maximum process time = " + this.maxQueueProcessTime + " (ms)\n";
			msg += "     Average queue wait   = " + avgWait + " (ms)\n" ;
			msg += "     Average process time = " + avgProcess + " (ms)\n" ;
			msg += "     Total markers        = " + this.totalMarkersProcessed + "\n";
			msg += "     Avg marker wait      = " + avgMarkersWait + " (ms)\n";
			msg += "     Maximum marker wait  = " + this.maxMarkersWait + " (ms)\n";
			if( log.isDebugEnabled() ) {
				log.debug( msg );
			}

			// Also asks the thread pool to log its own statistics, still under the queue lock.
			ThreadPool.getInstance().logPerformanceStatistics();
		}
	}
	public long getTotalProcessed() {
		return this.totalProcessed;
	}
	public int getCurrentQueueLength() {
		return this.queue.size();
	}
	public int getMaxQueueLength() {
		return this.maxQueueLength;
	}
	public long getMaxQueueWait() {
		return this.maxQueueWait;
	}
	public long getMaxQueueProcessTime() {
		return this.maxQueueProcessTime;
	}
	/**
	 * Returns 0 before any event is processed instead of dividing by zero.
	 */
	public double getAverageWaitTime() {
		if( totalProcessed != 0 ) {
			return (totalWait / totalProcessed);
		}
		else {
			return 0;
		}
	}
	public double getAverageProcessTime() {
		if( totalProcessed != 0 ) {
			return (totalProcessTime / totalProcessed);
		}
		else {
			return 0;
		}
	}
	public long getTotalMarkersProcessed() {
		return this.totalMarkersProcessed;
	}
	/**
	 * Returns 0 before any marker is processed instead of dividing by zero.
	 */
	public double getAverageMarkerWaitTime() {
		if( totalMarkersProcessed != 0 ) {
			return (totalMarkersWait / totalMarkersProcessed);
		}
		else {
			return 0;
		}
	}
	public long getMaxMarkersWait() {
		return this.maxMarkersWait;
	}
	
}
