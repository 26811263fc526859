/*
 * Binds one ConditionLock to the normal and error Conditions of a single wait. setConditions
 * numbers normal conditions from 0 and error conditions from -1 downward, and gives each one the
 * session, the session's POS data provider and this manager. evaluate returns the index of the
 * first true condition, checking normal ones before error ones. setEligible arms or disarms every
 * condition together, and notifyLock disarms them before passing an index to the lock. explain and
 * currentValues produce the text that ConditionLock logs when it blocks or times out.
 */
package com.ibm.retail.AEF.thread;

import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConditionLockManager
{

	private static Log log = LogFactory.getLog(ConditionLockManager.class);
	protected ConditionLock lock;
	protected Condition conditions[];
	protected Condition errorConditions[];
	protected AEFSession session;
	protected AEFMessage msg;
	protected String id;
	/**
	 * Starts false. setEligible forwards only a value that differs from this one, so repeated
	 * calls do nothing.
	 */
	protected boolean eligible;

	static String copyright()
	{
		return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
	}

	/**
	 * getSession is called outside the try, so only a RemoteException from the terminal-number
	 * lookup is ignored.
	 */
	public ConditionLockManager()
	{
		lock = null;
		session = SessionContext.getSession();
		msg = new AEFMessage();
		try
		{
			msg.setSessionID(session.getTerminalNumber());
		}
		catch (RemoteException e)
		{
		}
	}

	/**
	 * ConditionLock calls this before setConditions, while both arrays are still null. The
	 * conditions then receive the lock through the lock != null checks in setConditions.
	 */
	public void setConditionLock(ConditionLock lock)
	{
		this.lock = lock;
		if (conditions != null)
		{
			for (int index = 0; index < conditions.length; index++)
				conditions[index].setConditionLock(this.lock);
	
		}
		if (errorConditions != null)
			for (int index = 0; index < errorConditions.length; index++)
				errorConditions[index].setConditionLock(this.lock);

	}

	public void setTraceID(String id)
	{
		this.id = id;
	}

	public String getTraceID()
	{
		return id;
	}

	public void setConditions(Condition conditions[])
	{
		this.conditions = conditions;
		if (conditions != null)
		{
			for (int index = 0; index < conditions.length; index++)
			{
				// Normal conditions are numbered 0, 1, ... by position, and this number is what
				// evaluate returns for them.
				this.conditions[index].setIndex(index);
				this.conditions[index].setSession(session);
				// If getPOSDataProvider throws, the provider and the lock are skipped for that
				// condition, but it is still linked to this manager below.
				try
				{
					this.conditions[index].setPOSDataProvider(session.getPOSDataProvider());
					if (lock != null)
						this.conditions[index].setConditionLock(lock);
				}
				catch (RemoteException e)
				{
				}
				this.conditions[index].setLockManager(this);
			}

		}
	}

	public void setConditions(Condition conditions[], Condition errorConditions[])
	{
		setConditions(conditions);
		this.errorConditions = errorConditions;
		if (errorConditions != null)
		{
			for (int index = 0; index < this.errorConditions.length; index++)
			{
				// error conditions are reported with negative indices: -1, -2, ...
				this.errorConditions[index].setIndex(-1 * (index + 1));
				this.errorConditions[index].setSession(session);
				try
				{
					this.errorConditions[index].setPOSDataProvider(session.getPOSDataProvider());
					if (lock != null)
						this.errorConditions[index].setConditionLock(lock);
				}
				catch (RemoteException e)
				{
				}
				this.errorConditions[index].setLockManager(this);
			}

		}
	}

	/**
	 * Returns the index of the first true condition. With conditions [A, B] and errors [E1, E2],
	 * only E2 true gives -2, and B and E1 both true gives 1. If nothing is true it returns
	 * Integer.MIN_VALUE, the sentinel ConditionLock reads as no match.
	 */
	public int evaluate()
	{
		int retVal = 0x80000000;
		if (conditions != null)
		{
			for (int index = 0; index < conditions.length; index++)
			{
				if (!conditions[index].evaluate())
					continue;
				retVal = conditions[index].getIndex();
				if (log.isTraceEnabled())
				{
					msg.setMessage((new StringBuffer()).append("ConditionLockManager[").append(id).append("].evaluate() = ").append(retVal).toString());
					log.trace(msg);
				}
				return retVal;
			}

		}
		if (errorConditions != null)
		{
			for (int index = 0; index < errorConditions.length; index++)
			{
				if (!errorConditions[index].evaluate())
					continue;
				retVal = errorConditions[index].getIndex();
				if (log.isTraceEnabled())
				{
					msg.setMessage((new StringBuffer()).append("ConditionLockManager[").append(id).append("].evaluate() = ").append(retVal).toString());
					log.trace(msg);
				}
				return retVal;
			}

		}
		if (log.isTraceEnabled())
		{
			msg.setMessage((new StringBuffer()).append("ConditionLockManager[").append(id).append(
					"].evaluate() = ").append(retVal).toString());
			log.trace(msg);
		}
		return retVal;
	}

	public void setEligible(boolean eligible)
	{
		if (this.eligible == eligible)
			return;
		this.eligible = eligible;
		if (log.isTraceEnabled())
		{
			msg.setMessage((new StringBuffer()).append("ConditionLockManager[").append(id).append(
					"].setEligible(").append(eligible).append(").").toString());
			log.trace(msg);
		}
		if (conditions != null)
		{
			for (int index = 0; index < conditions.length; index++)
				conditions[index].setEligible(eligible);

		}
		if (errorConditions != null)
		{
			for (int index = 0; index < errorConditions.length; index++)
				errorConditions[index].setEligible(eligible);

		}
	}

	/**
	 * Builds the multi-line description that ConditionLock logs, with the conditions in each group
	 * joined by "- OR -" lines.
	 */
	public String explain()
	{
		String retVal = null;
		StringBuffer strBuf = new StringBuffer("ConditionLockManager[");
		strBuf.append(id);
		strBuf.append("] : \n[[[\n");
		if (conditions != null)
		{
			strBuf.append("Normal Conditions:\n");
			for (int i = 0; i < conditions.length; i++)
			{
				strBuf.append(conditions[i].explain());
				if (i < conditions.length - 1)
					strBuf.append("\n - OR -\n");
			}

		}
		if (errorConditions != null)
		{
			strBuf.append("\nError Conditions:\n");
			for (int i = 0; i < errorConditions.length; i++)
			{
				strBuf.append(errorConditions[i].explain());
				if (i < errorConditions.length - 1)
					strBuf.append("\n - OR -\n");
			}

		}
		strBuf.append("\n]]]");
		retVal = new String(strBuf);
		return retVal;
	}

	/**
	 * Lets every condition add its properties to one shared map, then lists them as key=value
	 * lines. Keys must be Strings, and the order follows HashMap iteration, so it is not stable.
	 */
	public String currentValues()
	{
		String retVal = null;
		HashMap values = new HashMap();
		if (conditions != null)
		{
			for (int i = 0; i < conditions.length; i++)
				conditions[i].currentValues(values);

		}
		if (errorConditions != null)
		{
			for (int i = 0; i < errorConditions.length; i++)
				errorConditions[i].currentValues(values);

		}
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("CURRENT PROPERTY VALUES:\n");
		Iterator keyIter = values.keySet().iterator();
		while (keyIter.hasNext())
		{
			String keyStr = (String) keyIter.next();
			strBuf.append(keyStr);
			strBuf.append("=");
			strBuf.append(values.get(keyStr));
			if (keyIter.hasNext())
				strBuf.append("\n");
		}

		retVal = new String(strBuf);
		return retVal;
	}

	/**
	 * Disarms all conditions before waking the lock, so no condition reports to this wait again.
	 * If no lock is set, only the disarming happens.
	 */
	public void notifyLock(int index)
	{
		setEligible(false);
		if (lock != null)
			lock.notify(index);
	}
}
