/*
 * Implements a condition that succeeds when a property's new value does not contain a target
 * substring. The constructors fill the inherited category, name and value fields and give each
 * instance a fresh ID. propertyChanged checks the eligible flag under the shared lock and then
 * evaluates the event's new value. On success it asks the manager to release the lock at this
 * condition's index. When nextOnly is set, the condition stops reacting after one eligible event.
 * makeOpposite pairs it with PropertyContainsCondition, so the two conditions can be built from
 * each other.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertyNotContainsCondition extends AbstractPropertyCondition
{
	private static Log log = LogFactory.getLog(PropertyNotContainsCondition.class);
	
	// set up performance traces
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	static String copyright()
	{
		return "\n\n(C) Copyright Example Retail Systems 2003. All Rights Reserved.\n\n"; }

	public PropertyNotContainsCondition(String cat, String name, String value, boolean nextValueOnly)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		this.value = value;
		nextOnly = nextValueOnly;
		
		setID(getNextID());
	}

	public PropertyNotContainsCondition(String cat, String name, String value)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		this.value = value;

		setID(getNextID());
	}

	public PropertyNotContainsCondition(PropertyContainsCondition condition)
	{
		setSession(condition.getSession());
		category = condition.getCategory();
		name = condition.getPropertyName();
		value = condition.getTargetValue();

		setID(getNextID());
	}

	/**
	 * Returns a PropertyContainsCondition which is the opposite condition of this one.
	 */
	public Condition makeOpposite()
	{
		return new PropertyContainsCondition(this);
	}

	/**
	 * The point of intercepting this is to perform the condition evaluation and perform a notify
	 * in order to unblock threads which might be waiting on this condition.
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt) throws RemoteException
	{
		synchronized (lock){
			// Only the eligibility check runs under the lock; evaluation and notification happen
			// after the lock is released.
			if (!eligible)return;
		}

		if(log.isTraceEnabled())
			log.trace(new AEFMessage(getTerminalNumber(), "PropertyNotContainsCondition[id=" + getID() + "].propertyChanged() " +
														" [category=" + evt.getCategoryName() + ", property=" + evt.getPropertyName() +
														", oldVal=" + evt.getOldValue() + ", newVal=" + evt.getNewValue()));

		// Evaluation listeners are told about every eligible event, whether or not it succeeds,
		// because evaluate notifies them itself.
		boolean success = evaluate(evt.getNewValue());
		if (success && manager != null){
			if(log.isTraceEnabled())
				log.trace(new AEFMessage(getTerminalNumber(), "PropertyNotContainsCondition notifying any blocked thread."));
			manager.notifyLock(getIndex());
		}
		// Eligibility is cleared after the first eligible event whatever its outcome, so later
		// changes stop at the lock check.
		if(nextOnly)
			setEligible(false);
	}

	public boolean evaluate(Object newVal)
	{
		// A value that is not an Integer, String or Boolean, null included, leaves contains false,
		// so the condition evaluates to true.
		boolean contains = false;

		// Integers and Booleans are compared through their text form: Integer 1250 with value "25"
		// gives "1250".indexOf("25") = 1, so contains is true and the result is false.
		if(newVal instanceof Integer)
			contains = ((Integer)newVal).toString().indexOf(value) > -1;
		else if(newVal instanceof String)
			contains = ((String)newVal).indexOf(value) > -1;
		else if(newVal instanceof Boolean)
			contains = ((Boolean)newVal).toString().indexOf(value) > -1;


		if(log.isDebugEnabled())
			log.debug(new AEFMessage(getTerminalNumber(), "PropertyNotContainsCondition[id=" + getID() + "].evaluate(" +
														newVal + ") [category=" + getCategory() + ", property=" + getPropertyName() +
														", target value should not contain \"" + value +
														"\", condition evaluates : " + ! contains));

		// Listeners receive the negated result, the same value that is returned.
		notifyEvaluateConditionListeners(this, ! contains);
		return(! contains);
	}

	/**
	 * Explains what this condition checks.
	 *
	 * @return A description naming the class, the category, the property and the target value.
	 */
	public String explain()
	{
		String retVal = null;

		StringBuffer strBuf = new StringBuffer("PropertyNotContainsCondition[id=");
		strBuf.append(id);
		strBuf.append("] : Property (category=");
		strBuf.append(getCategory());
		strBuf.append(", property=");
		strBuf.append(getPropertyName());
		strBuf.append(") should not contain ");
		strBuf.append("\"");
		strBuf.append(value);
		strBuf.append("\".");

		retVal = new String(strBuf);

		return(retVal);
	}

	/**
	 * Gets the value targeted to as success condition for this property.
	 *
	 * @return String The value targeted.
	 */
	public String getTargetValue()
	{
		return(value);
	}

	/**
	 * Loads a class by name and turns the checked ClassNotFoundException into a
	 * NoClassDefFoundError, which callers need not declare.
	 */
	static Class class$(String className)
	{
		try
		{
			return (Class.forName (className));
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError (e.getMessage());
		}
	}


}
