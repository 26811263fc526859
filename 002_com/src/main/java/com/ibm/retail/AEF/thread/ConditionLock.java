/*
 * Blocks a calling thread until one of a set of Conditions reports a match, another thread hands
 * it an exception, a timeout passes or the thread is interrupted. Each call builds a fresh
 * ConditionLockManager that numbers the conditions, links them back to this lock and arms them. A
 * firing condition reaches notify(int) through the manager's notifyLock, which stores the index
 * and wakes the waiter. performActionAndWait also queues an action on the ThreadPool with this
 * lock before blocking. Every entry point first takes the MutexLock, and the waiting itself uses
 * this object's Java monitor. returnIndex and the unblock exception fields are shared between
 * waiter and notifier and are reset per call.
 */
package com.ibm.retail.AEF.thread;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConditionLock
{

	private static Log log = LogFactory.getLog(ConditionLock.class);
	/**
	 * Taken on entry to every wait and notify method. A waiter frees all of its holds before
	 * blocking and takes them back after it wakes.
	 */
	protected MutexLock lock;
	protected AEFAction action;
	protected int timeout;
	/**
	 * Set by notify(AEFException). Only the performActionAndWait methods clear it and rethrow it.
	 */
	protected AEFException unblockException;
	protected RuntimeException unblockRuntimeException;
	/**
	 * Index written by notify(int). Integer.MIN_VALUE (0x80000000) is the sentinel for no match,
	 * and a waiter that wakes with it still set reports a timeout.
	 */
	protected int returnIndex;
	protected String name;
	protected AEFMessage msg;
	protected AEFSession session;

	static String copyright()
	{
		return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
	}

	public ConditionLock()
	{
		lock = null;
		action = null;
		timeout = 0;
		unblockException = null;
		unblockRuntimeException = null;
		returnIndex = 0x80000000;
		name = null;
		lock = new MutexLock();
		msg = new AEFMessage();
		// A RemoteException from getTerminalNumber is ignored, so log messages then carry no
		// session ID.
		try
		{
			session = SessionContext.getSession();
			msg.setSessionID(session.getTerminalNumber());
		}
		catch (RemoteException e)
		{
		}
	}

	/**
	 * Wraps the single condition in a one-element array, so ConditionLockManager numbers it 0.
	 */
	public int performActionAndWait(String name, AEFAction action, Condition condition, int timeout)
			throws AEFException
	{
		Condition conditions[] = { condition };
		return performActionAndWait(name, action, conditions, timeout);
	}

	/**
	 * Queues the action with this lock as its target, then blocks. A timeout of 0 waits without
	 * limit, and any other value is a limit in milliseconds. Returns the index delivered by
	 * notify(int), or throws on interruption (-127), on an exception passed through notify, or on
	 * timeout (-106).
	 */
	public int performActionAndWait(String name, AEFAction action, Condition conditions[], int timeout)
			throws AEFException
	{
		// The hold from this call is kept while the conditions are set up and the action is
		// queued.
		lock.getMutexLock();
		this.name = name;
		this.action = action;
		this.timeout = timeout;
		// Reset so that an index left from an earlier call on this shared object is not returned.
		returnIndex = 0x80000000;
		int lockDepth = 0;
		InterruptedException iEx = null;
		ConditionLockManager lockmgr = new ConditionLockManager();
		// The monitor is entered before the action is queued. A condition that fires at once
		// therefore cannot get into notify(...)'s synchronized block until wait() below releases
		// the monitor, so the wakeup is not lost.
		synchronized (this)
		{
			lockmgr.setTraceID(name);
			lockmgr.setConditionLock(this);
			lockmgr.setConditions(conditions);
			// Conditions are armed before the action runs, so a state change the action causes can
			// be reported.
			lockmgr.setEligible(true);
			ThreadPool.getInstance().addRequest(action, this);
			// Cleared while this thread still holds the monitor, so no notifier can have set them
			// yet.
			unblockException = null;
			unblockRuntimeException = null;
			// release every nested hold so the notifying thread can take the mutex
			while (lock.getMutexLockOwner() == Thread.currentThread())
			{
				lockDepth++;
				lock.freeMutexLock();
			}
			try
			{
				if (log.isDebugEnabled())
				{
					msg.setMessage((new StringBuffer()).append("ConditionLock[").append(name).append(
							"] blocking thread.\n").append(lockmgr.explain()).toString());
					log.debug(msg);
				}
				// A timed wait that expires returns silently, leaving returnIndex at the sentinel
				// for the check after the block.
				if (timeout == 0)
					wait();
				else
					wait(timeout);
			}
			catch (InterruptedException e)
			{
				iEx = e;
			}
		}
		// restore the nested holds released above
		for (; lockDepth > 0; lockDepth--)
			lock.getMutexLock();

		// Disarms the conditions so they stop reporting to this lock. The free that follows drops
		// the hold taken at entry, so holds the caller had before the call remain.
		lockmgr.setEligible(false);
		lock.freeMutexLock();
		// Checked in this order: interruption, then an AEFException, then a RuntimeException, and
		// only then the timeout sentinel. An exception therefore wins even if an index also
		// arrived.
		if (iEx != null)
			throw new AEFException(
					-127,
					0,
					(new StringBuffer()).append("ConditionLock.performActionAndWait() for lock ").append(
							name).append(" caught InterruptedException.").toString(),
					iEx);
		if (unblockException != null)
			throw unblockException;
		if (unblockRuntimeException != null)
			throw unblockRuntimeException;
		// No index arrived. The conditions and their current property values are logged, and the
		// same text goes to the session trace when isSessionTraceEnabled(0) is true, before error
		// -106 is thrown.
		if (returnIndex == 0x80000000)
		{
			if (log.isErrorEnabled())
			{
				msg.setMessage((new StringBuffer()).append("ConditionLock timed out.\n").append(lockmgr.explain()).append("\n\n").append(lockmgr.currentValues()).toString());
				log.error(msg);
			}
			// A RemoteException from the session trace is ignored so that the timeout exception is
			// still thrown.
			try
			{
				if (session.isSessionTraceEnabled(0))
					session.sessionTrace(0, msg.getMessage());
			}
			catch (RemoteException e)
			{
			}
			throw new AEFException(
					-106,
					0,
					(new StringBuffer()).append("ConditionLock.performActionAndWait() for lock ").append(
							name).append(" timed out after ").append(timeout).append(" milliseconds.").toString());
		}
		else
		{
			return returnIndex;
		}
	}

	/**
	 * Wraps one error condition in an array, and ConditionLockManager numbers it -1.
	 */
	public int performActionAndWait(String name, AEFAction action, Condition conditions[],
			Condition errorCondition, int timeout) throws AEFException
	{
		Condition errorConds[] = { errorCondition };
		return performActionAndWait(name, action, conditions, errorConds, timeout);
	}

	/**
	 * Same sequence as the form without error conditions. Here error conditions are numbered -1,
	 * -2, ..., so a caller can tell an error match from a normal one by the sign of the result.
	 */
	public int performActionAndWait(String name, AEFAction action, Condition conditions[],
			Condition errorConditions[], int timeout) throws AEFException
	{
		lock.getMutexLock();
		this.name = name;
		this.action = action;
		this.timeout = timeout;
		returnIndex = 0x80000000;
		InterruptedException iEx = null;
		int lockDepth = 0;
		ConditionLockManager lockmgr = new ConditionLockManager();
		synchronized (this)
		{
			lockmgr.setTraceID(name);
			lockmgr.setConditionLock(this);
			lockmgr.setConditions(conditions, errorConditions);
			lockmgr.setEligible(true);
			ThreadPool.getInstance().addRequest(action, this);
			unblockException = null;
			unblockRuntimeException = null;
			// release every nested hold so the notifying thread can take the mutex
			for (; lock.getMutexLockOwner() == Thread.currentThread(); lock.freeMutexLock())
				lockDepth++;

			try
			{
				if (log.isDebugEnabled())
				{
					msg.setMessage((new StringBuffer()).append("ConditionLock[").append(name).append(
							"] blocking thread.\n").append(lockmgr.explain()).toString());
					log.debug(msg);
				}
				if (timeout == 0)
					wait();
				else
					wait(timeout);
			}
			catch (InterruptedException e)
			{
				iEx = e;
			}
		}
		// restore the nested holds released above
		for (; lockDepth > 0; lockDepth--)
			lock.getMutexLock();

		lockmgr.setEligible(false);
		lock.freeMutexLock();
		if (iEx != null)
			throw new AEFException(
					-127,
					0,
					(new StringBuffer()).append("ConditionLock.performActionAndWait() for lock ").append(
							name).append(" caught InterruptedException.").toString(),
					iEx);
		if (unblockException != null)
			throw unblockException;
		if (unblockRuntimeException != null)
			throw unblockRuntimeException;
		if (returnIndex == 0x80000000)
		{
			if (log.isErrorEnabled())
			{
				msg.setMessage((new StringBuffer()).append("ConditionLock timed out.\n").append(lockmgr.explain()).append("\n\n").append(lockmgr.currentValues()).toString());
				log.error(msg);
			}
			try
			{
				if (session.isSessionTraceEnabled(0))
					session.sessionTrace(0, msg.getMessage());
			}
			catch (RemoteException e)
			{
			}
			throw new AEFException(
					-106,
					0,
					(new StringBuffer()).append("ConditionLock.performActionAndWait() for lock ").append(
							name).append(" timed out after ").append(timeout).append(" milliseconds.").toString());
		}
		else
		{
			return returnIndex;
		}
	}

	/**
	 * Shorthand for the form with immediateEval false, so the condition is not evaluated before
	 * the thread blocks.
	 */
	public int wait(String name, Condition condition, int timeout) throws AEFException
	{
		return wait(name, condition, timeout, false);
	}

	public int wait(String name, Condition condition, int timeout, boolean immediateEval)
			throws AEFException
	{
		Condition conditions[] = { condition };
		return wait(name, conditions, timeout, immediateEval);
	}

	public int wait(String name, Condition conditions[], int timeout) throws AEFException
	{
		return wait(name, conditions, timeout, false);
	}

	/**
	 * Like performActionAndWait but queues no action. With immediateEval the conditions are
	 * evaluated once before blocking, and a match returns at once. The unblock exception fields
	 * are neither cleared nor checked on this path.
	 */
	public int wait(String name, Condition conditions[], int timeout, boolean immediateEval)
			throws AEFException
	{
		lock.getMutexLock();
		this.name = name;
		this.timeout = timeout;
		int lockDepth = 0;
		boolean immediateRelease = false;
		returnIndex = 0x80000000;
		InterruptedException iEx = null;
		ConditionLockManager lockmgr = new ConditionLockManager();
		synchronized (this)
		{
			lockmgr.setTraceID(name);
			lockmgr.setConditionLock(this);
			lockmgr.setConditions(conditions);
			if (log.isDebugEnabled())
			{
				msg.setMessage("Setting ConditionManager eligible.");
				log.debug(msg);
			}
			lockmgr.setEligible(true);
			// Evaluation runs inside the monitor with the mutex still held, so no notifier can
			// change returnIndex at the same time.
			if (immediateEval)
			{
				if (log.isDebugEnabled())
				{
					msg.setMessage("Immediate evaluation.");
					log.debug(msg);
				}
				try
				{
					returnIndex = lockmgr.evaluate();
				}
				catch (Throwable t)
				{
					// evaluate() threw; the holds stay as they are and the wait below goes ahead.
					if (log.isErrorEnabled())
					{
						msg.setMessage("ConditionLock caught exception ");
						log.error(msg, t);
					}
				}
				// Example: with conditions [A, B] and only B true, evaluate() returns 1. The
				// thread then never blocks, keeps its holds and returns 1.
				if (returnIndex != 0x80000000)
				{
					msg.setMessage((new StringBuffer()).append("ConditionLock[").append(name).append(
							"] immediately returning.\n").append(lockmgr.explain()).toString());
					log.debug(msg);
					immediateRelease = true;
					lockmgr.setEligible(false);
				}
			}
			if (!immediateRelease)
			{
				// release every nested hold so the notifying thread can take the mutex
				for (; lock.getMutexLockOwner() == Thread.currentThread(); lock.freeMutexLock())
					lockDepth++;

				try
				{
					if (log.isDebugEnabled())
					{
						msg.setMessage((new StringBuffer()).append("ConditionLock[").append(name)
								.append("] blocking thread.\n").append(lockmgr.explain()).toString());
						log.debug(msg);
					}
					if (timeout == 0)
						wait();
					else
						wait(timeout);
				}
				catch (InterruptedException e)
				{
					iEx = e;
				}
			}
		}
		// On the immediate path no holds were released and the conditions are already disarmed, so
		// only the entry hold is freed below.
		if (!immediateRelease)
		{
			// restore the nested holds released above
			for (; lockDepth > 0; lockDepth--)
				lock.getMutexLock();

			lockmgr.setEligible(false);
		}
		lock.freeMutexLock();
		if (iEx != null)
			throw new AEFException(
					-127,
					0,
					(new StringBuffer()).append("ConditionLock.wait() for lock ").append(name).append(
							" caught InterruptedException.").toString(),
					iEx);
		// Besides interruption, a missing index is the only failure here, reported as -106 with
		// the same logging and session trace as performActionAndWait.
		if (returnIndex == 0x80000000)
		{
			if (log.isErrorEnabled())
			{
				msg.setMessage((new StringBuffer()).append("ConditionLock timed out.\n").append(lockmgr.explain()).append("\n\n").append(lockmgr.currentValues()).toString());
				log.error(msg);
			}
			try
			{
				if (session.isSessionTraceEnabled(0))
					session.sessionTrace(0, msg.getMessage());
			}
			catch (RemoteException e)
			{
			}
			throw new AEFException(
					-106,
					0,
					(new StringBuffer()).append("ConditionLock.wait() name =").append(name).append(
							" timed out after ").append(timeout).append(" milliseconds.").toString());
		}
		else
		{
			return returnIndex;
		}
	}

	public int wait(String name, Condition conditions[], Condition errorConditions[], int timeout)
			throws AEFException
	{
		return wait(name, conditions, errorConditions, timeout, false);
	}

	/**
	 * One error condition, numbered -1, with immediate evaluation off.
	 */
	public int wait(String name, Condition conditions[], Condition errorCondition, int timeout)
			throws AEFException
	{
		Condition errorConds[] = { errorCondition };
		return wait(name, conditions, errorConds, timeout, false);
	}

	public int wait(String name, Condition conditions[], Condition errorCondition, int timeout,
			boolean immediateEval) throws AEFException
	{
		Condition errorConds[] = { errorCondition };
		return wait(name, conditions, errorConds, timeout, immediateEval);
	}

	/**
	 * Error-condition form of wait. evaluate() checks normal conditions first, so if a normal and
	 * an error condition are both true, the non-negative index is returned.
	 */
	public int wait(String name, Condition conditions[], Condition errorConditions[], int timeout,
			boolean immediateEval) throws AEFException
	{
		lock.getMutexLock();
		this.name = name;
		this.timeout = timeout;
		int lockDepth = 0;
		boolean immediateRelease = false;
		returnIndex = 0x80000000;
		InterruptedException iEx = null;
		ConditionLockManager lockmgr = new ConditionLockManager();
		synchronized (this)
		{
			lockmgr.setTraceID(name);
			lockmgr.setConditionLock(this);
			lockmgr.setConditions(conditions, errorConditions);
			lockmgr.setEligible(true);
			if (immediateEval)
			{
				try
				{
					returnIndex = lockmgr.evaluate();
				}
				catch (Throwable t)
				{
					if (log.isErrorEnabled())
					{
						msg.setMessage("ConditionLock caught exception ");
						log.error(msg, t);
					}
				}
				if (returnIndex != 0x80000000)
				{
					msg.setMessage((new StringBuffer()).append("ConditionLock[").append(name).append(
							"] immediately returning.\n").append(lockmgr.explain()).toString());
					log.debug(msg);
					immediateRelease = true;
					lockmgr.setEligible(false);
				}
			}
			if (!immediateRelease)
			{
				// release every nested hold so the notifying thread can take the mutex
				for (; lock.getMutexLockOwner() == Thread.currentThread(); lock.freeMutexLock())
					lockDepth++;

				try
				{
					if (log.isDebugEnabled())
					{
						msg.setMessage((new StringBuffer()).append("ConditionLock[").append(name)
								.append("] blocking thread.\n").append(lockmgr.explain()).toString());
						log.debug(msg);
					}
					if (timeout == 0)
						wait();
					else
						wait(timeout);
				}
				catch (InterruptedException e)
				{
					iEx = e;
				}
			}
		}
		if (!immediateRelease)
		{
			// restore the nested holds released above
			for (; lockDepth > 0; lockDepth--)
				lock.getMutexLock();

			lockmgr.setEligible(false);
		}
		lock.freeMutexLock();
		if (iEx != null)
			throw new AEFException(
					-127,
					0,
					(new StringBuffer()).append("ConditionLock.wait() for lock ").append(name).append(
							" caught InterruptedException.").toString(),
					iEx);
		if (returnIndex == 0x80000000)
		{
			if (log.isErrorEnabled())
			{
				msg.setMessage((new StringBuffer()).append("ConditionLock timed out.\n").append(lockmgr.explain()).append("\n\n").append(lockmgr.currentValues()).toString());
				log.error(msg);
			}
			try
			{
				if (session.isSessionTraceEnabled(0))
					session.sessionTrace(0, msg.getMessage());
			}
			catch (RemoteException e)
			{
			}
			throw new AEFException(
					-106,
					0,
					(new StringBuffer()).append("ConditionLock.wait() name =").append(name).append(
							" timed out after ").append(timeout).append(" milliseconds.").toString());
		}
		else
		{
			return returnIndex;
		}
	}

	/**
	 * Hands an exception to a blocked performActionAndWait. Because of the check order there, it
	 * wins over any index that is also set.
	 */
	public void notify(AEFException e)
	{
		lock.getMutexLock();
		// This block can run only while the waiter is inside wait() or outside its synchronized
		// block, so the field is set before the woken thread reads it.
		synchronized (this)
		{
			unblockException = e;
			notify();
		}
		lock.freeMutexLock();
	}

	public void notify(RuntimeException e)
	{
		lock.getMutexLock();
		synchronized (this)
		{
			unblockRuntimeException = e;
			notify();
		}
		lock.freeMutexLock();
	}

	/**
	 * Reached through ConditionLockManager.notifyLock. A second call before the waiter wakes
	 * overwrites the index.
	 */
	public void notify(int index)
	{
		lock.getMutexLock();
		synchronized (this)
		{
			returnIndex = index;
			notify();
		}
		lock.freeMutexLock();
	}

	public MutexLock getLock()
	{
		return lock;
	}

	/**
	 * Reports the MutexLock owner. While a waiter is blocked it has freed its holds, so it is not
	 * the owner then.
	 */
	public Thread getLockOwner()
	{
		return lock.getMutexLockOwner();
	}
}
