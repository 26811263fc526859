/*
 * Keeps log records in memory through its superclass and writes them out to the file on a
 * background worker. DumpRequest holds a circular array of records with its wrap flag and last
 * index; its run publishes them oldest first through the superclass, then flushes and updates the
 * end-of-data marker. DumpQueue is one named thread that takes such Runnables from a FIFO and runs
 * them one at a time. The other public methods hand straight to the superclass, with push and
 * clear holding this handler's lock.
 */
package com.ibm.retail.si.util;

import com.ibm.retail.oscommon.logging.SIMemoryFileHandler;

import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class SIMemoryFileHandler4690 extends SIMemoryFileHandler
{
	protected Level pushLevel = null;
	protected int recordLimit = 0;
	 protected int lastRecord = -1;
	 protected boolean wrapped = false;
	 protected LogRecord currentLogs[] = null;

	 protected static DumpQueue dumpQueue = null;
	 protected static Object queueLock = new Object();
 

	public SIMemoryFileHandler4690() throws IOException
	{
		super();
	} 

	/**
	 * The implicit no-argument superclass constructor runs first; then count, pattern, limit and
	 * append are set in this order.
	 */
	public SIMemoryFileHandler4690( String userPattern, long userLimit, int userCount ) throws IOException
	{
		setCount( userCount );
		initPattern( userPattern );
		setLimit( userLimit );
		initAppend();
	}
	
	static class DumpQueue extends Thread {
		protected Vector queue;
		protected int dumpCount;
		protected boolean alive;
		
		private final SIMemoryFileHandler4690 handler;
		
		public DumpQueue (SIMemoryFileHandler4690 handler) {
			super("aef-simemoryfilehandler-dump-queue");
			
			this.handler = handler;
			
			dumpCount = 0;
			alive = true;
			
			queue = new Vector(100);
		}
		
		public void run()  {
			Runnable obj = null;
			while (alive) {
				// The size is checked again after waking, so a notify from dispose with nothing
				// queued runs no task; once alive is false the loop ends after this pass and
				// queued tasks are left unrun.
				synchronized (queue ) {
					try {
						if (queue.size() == 0)
							queue.wait();
					} 
					catch (InterruptedException ie) {
						handler.reportError("DumpQueue Interrupted, alive =" + alive, ie, 0);
					}
					if (queue.size() > 0) {
						obj = (Runnable)queue.elementAt(0);
						queue.removeElementAt(0);
					}
				}
				if (obj != null) {
					try {
						obj.run();
					}
					catch (Throwable t) {
						if (t instanceof Exception) {
							handler.reportError("DumpQueue e=", (Exception)t, 0);
						}
						else {
							handler.reportError("DumpQueue t=", null, 0);
						}
					}
					finally {
						obj = null;
						// Failed tasks count too; the test fires on the 11th, so gc runs once
						// every 11 tasks and the count restarts.
						dumpCount++;
						
						// Run a gc once more than 10 dumps have run.
						if (dumpCount > 10) {
							System.gc();
							dumpCount = 0;
						}
					}
				}
			}
		}
		
		public void addToQueue(Runnable obj) {
			synchronized (queue ) {
				// After dispose, new tasks are dropped without notice.
				if (alive) {
					queue.addElement(obj);
					queue.notify();
				}
			}
		}
		
		public void dispose() {
			synchronized (queue ) {
				alive = false;
				queue.notify();
			}
		}
	}

	 class DumpRequest implements Runnable
	 {
	  private LogRecord dumpBuffer[];
	  private boolean dumpWrapped;
	  private int dumpLastRecord;

	  DumpRequest( LogRecord[] buffer, boolean wrapped, int lastRecord )
	  {
	   dumpBuffer = buffer;
	   dumpWrapped = wrapped;
	   dumpLastRecord = lastRecord;
	  }

	  public void run()
	  { 
	   int i = 0;
	   
	   try {
	   
	    if ( !dumpWrapped )
	    { // write from 0 .. to lastRecord
	     for ( i = 0; i <= dumpLastRecord; i++ )
	     {
	      SIMemoryFileHandler4690.super.publish( dumpBuffer[i] );
	     }
	    }
	    else
	    { // write from oldest .. array end .. 0 .. lastRecord
	     // wrapped
	     // write from last+1 .. end
	     int oldestRecord = dumpLastRecord + 1;
	     // The oldest slot follows the newest: with limit 5 and last index 2 the order is 3, 4, 0,
	     // 1, 2; with last index 4 the oldest is 5, this loop is skipped and 0 to 4 are written.
	     // The limit is read when the request runs, so the array must have at least that many
	     // slots.
	     if ( oldestRecord < getRecordLimit() )
	     {
	      // ok do wrap
	      for ( i = oldestRecord; i <= getRecordLimit()-1; i++ )
	      {
	       SIMemoryFileHandler4690.super.publish( dumpBuffer[i] );
	      }
	     }
	     for ( i = 0; i <= dumpLastRecord; i++ )
	     {
	      SIMemoryFileHandler4690.super.publish( dumpBuffer[i] );
	     }
	    }
	   }
	   catch (Throwable t) {
			if (t instanceof Exception) {
				reportError("DumpRequest e=", (Exception)t, 0);
			}
			else {
				reportError("DumpRequest t=", null, 0);
			}
	   }
	   finally {
	    // Runs even after a failed publish, so what was written is still flushed and the
	    // end-of-data marker updated.
	    dumpBuffer = null;
	    dumpLastRecord = -1;
	    SIMemoryFileHandler4690.super.flush();
	    SIMemoryFileHandler4690.super.updateEndOfData();
	   }
	  }
	 }

	public int getRecordLimit()
	{
		return super.getRecordLimit();
	}
	
	public void setRecordLimit( int newLimit )
	{
		 super.setRecordLimit( newLimit );
	}
	 
	public void initRecordLimit()
	{
		 super.initRecordLimit();
	}

	public Level getPushLevel()
	{
	 return super.getPushLevel();
	} 
	 
	public void setPushLevel( Level newLevel )
	{
	 super.setPushLevel( newLevel );
	}
	 
	public void initPushLevel()
	{
	 super.initPushLevel();
	} 
	 
	public void publish( LogRecord record )
	{
		super.publish(record);
	}
	 
	public synchronized void push()
	{
	 super.push();
	}

	public synchronized void clear()
	{
		super.clear();
	}

}
