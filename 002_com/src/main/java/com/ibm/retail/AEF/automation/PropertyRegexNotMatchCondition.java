/*
 * Implements a condition that succeeds when a property's new value, taken as text, does not fully
 * match a regular expression. The constructors store category, name and regex and give each
 * instance a fresh ID. propertyChanged checks eligibility under the shared lock, then evaluates
 * the event's new value. On success it asks the manager to release the lock at this condition's
 * index. With nextOnly set, the condition reacts to only one eligible event. makeOpposite and the
 * copying constructor link it with PropertyRegexMatchCondition.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertyRegexNotMatchCondition extends AbstractPropertyCondition
{
	private static Log log = LogFactory.getLog(PropertyRegexNotMatchCondition.class);
	
	// set up performance traces
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	protected String regex = null;

	static String copyright()
	{
		return "\n\n(C) Copyright Example Retail Systems 2003. All Rights Reserved.\n\n"; }

	public PropertyRegexNotMatchCondition(String cat, String name, String regex, boolean nextValueOnly)
	{
		category = cat;
		this.name = name;
		this.regex = regex;
		nextOnly = nextValueOnly;

		setID(getNextID());
	}

	public PropertyRegexNotMatchCondition(PropertyRegexMatchCondition condition)
	{
		category = condition.getCategory();
		name = condition.getPropertyName();
		regex = condition.getRegex();
		// nextOnly is copied so the opposite condition keeps the one-event behaviour.
		nextOnly = condition.getNextOnly();

		setID(getNextID());
	}

	/**
	 * The value is stored here as well, but evaluate and explain read only the regex.
	 */
	public PropertyRegexNotMatchCondition(String cat, String name, String value, String regex)
	{
		category = cat;
		this.name = name;
		this.value = value;
		this.regex = regex;

		setID(getNextID());
	}

	/**
	 * Returns a PropertyRegexMatchCondition which is the opposite condition of this one.
	 */
	public Condition makeOpposite()
	{
		return new PropertyRegexMatchCondition(this);
	}

	/**
	 * The point of intercepting this is to perform the condition evaluation and perform a notify
	 * in order to unblock threads which might be waiting on this condition.
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt) throws RemoteException
	{
		synchronized (lock){
			if (!eligible)return;
		}

		if(log.isTraceEnabled())
			log.trace(new AEFMessage(getTerminalNumber(), 	"PropertyRegexNotMatchCondition[id=" + getID() + "].propertyChanged() " +
															" [category=" + evt.getCategoryName() + ", property=" + evt.getPropertyName() +
															", oldVal=" + evt.getOldValue() + ", newVal=" + evt.getNewValue()));

		boolean success = evaluate(evt.getNewValue());
		if (success && manager != null){
			if(log.isTraceEnabled())
				log.trace(new AEFMessage(getTerminalNumber(), "PropertyRegexNotMatchCondition notifying any blocked thread."));
			manager.notifyLock(getIndex());
		}
		// Eligibility is cleared whatever the outcome, so with nextOnly the first eligible event
		// is the only one evaluated.
		if(nextOnly)
			setEligible(false);
	}

	public boolean evaluate(Object newVal)
	{
		boolean matches = false;

		// String.matches requires the whole text to match: Integer 42 with regex "4" gives
		// "42".matches("4") = false, so the condition is true. Any other type, null included,
		// leaves matches false, which also makes the result true. A malformed regex throws
		// PatternSyntaxException out of this method.
		if(newVal instanceof Integer)
			matches = ((Integer)newVal).toString().matches(regex);
		else if(newVal instanceof String)
			matches = ((String)newVal).matches(regex);
		else if(newVal instanceof Boolean)
			matches = ((Boolean)newVal).toString().matches(regex);

		if(log.isTraceEnabled())
			log.trace(new AEFMessage(getTerminalNumber(), 	"PropertyRegexNotMatchCondition[id=" + getID() + "].evaluate(" +
															newVal + ") [category=" + getCategory() + ", property=" + getPropertyName() +
															", target value should not match regex =" + regex +
															", condition evaluates : " + !matches));
		// Listeners receive the negated result, the same value that is returned.
		notifyEvaluateConditionListeners(this, !matches);
		return(! matches);
	}

	/**
	 * Gets the regex for this property.
	 *
	 * @return String The regex for the property.
	 */
	public String getRegex()
	{
		return(regex);
	}

	/**
	 * Explains what this condition checks.
	 *
	 * @return A description naming the class, the category, the property and the expression.
	 */
	public String explain()
	{
		String retVal = null;

		StringBuffer strBuf = new StringBuffer("PropertyRegexNotMatchCondition[id=");
		strBuf.append(id);
		strBuf.append("] : Property (category=");
		strBuf.append(getCategory());
		strBuf.append(", property=");
		strBuf.append(getPropertyName());
		strBuf.append(") should not match expression ");
		strBuf.append("\"");
		strBuf.append(regex);
		strBuf.append("\"");

		retVal = new String(strBuf);

		return(retVal);
	}

	/**
	 * Loads a class by name and rethrows ClassNotFoundException as a NoClassDefFoundError.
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
