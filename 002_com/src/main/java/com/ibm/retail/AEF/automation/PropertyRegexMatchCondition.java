package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * True when the text of the new property value matches the regular expression as a whole.
 */
public class PropertyRegexMatchCondition extends AbstractPropertyCondition
{
	private static Log log = LogFactory.getLog(PropertyRegexMatchCondition.class);
	
	// set up performance traces
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	protected String regex = null;

	static String copyright()
	{
		return "\n\n(C) Copyright Example Retail Systems 2003. All Rights Reserved.\n\n"; }

	/**
	 * The regex is kept as text and compiled again on every evaluate() call.
	 */
	public PropertyRegexMatchCondition(String cat, String name, String regex, boolean nextValueOnly)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		this.regex = regex;
		nextOnly = nextValueOnly;

		setID(getNextID());
	}

	public PropertyRegexMatchCondition(String cat, String name, String regex)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		this.regex = regex;

		setID(getNextID());
	}

	/**
	 * Copies nextOnly as well, so the opposite condition keeps the one-shot behaviour.
	 */
	public PropertyRegexMatchCondition(PropertyRegexNotMatchCondition condition)
	{
		setSession(condition.getSession());
		category = condition.getCategory();
		name = condition.getPropertyName();
		regex = condition.getRegex();
		nextOnly = condition.getNextOnly();

		setID(getNextID());
	}

	/**
	 * Returns a PropertyRegexNotMatchCondition which is the opposite condition of this one.
	 */
	public Condition makeOpposite()
	{
		return new PropertyRegexNotMatchCondition(this);
	}

	/**
	 * The point of intercepting this is to perform the condition evaluation and perform a notify
	 * in order to unblock threads which might be waiting on this condition.
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt) throws RemoteException
	{
		// Only the eligibility check is synchronized. Evaluation and notification run outside the
		// lock.
		synchronized (lock){
			if (!eligible)return;
		}

		if(log.isTraceEnabled())
			log.trace(new AEFMessage(getTerminalNumber(), 	"PropertyRegexMatchCondition[id=" + getID() + "].propertyChanged() " +
															" [category=" + evt.getCategoryName() + ", property=" + evt.getPropertyName() +
															", oldVal=" + evt.getOldValue() + ", newVal=" + evt.getNewValue()));

		boolean success = evaluate(evt.getNewValue());
		if (success && manager != null){
			if(log.isTraceEnabled())
				log.trace(new AEFMessage(getTerminalNumber(), "PropertyRegexMatchCondition notifying any blocked thread."));
			// Waiting threads are woken only on a match and only when a manager is attached.
			manager.notifyLock(getIndex());
		}
		// A one-shot condition is disabled after the first event, matched or not.
		if(nextOnly)
			setEligible(false);
	}

	/**
	 *
	 * @param newVal The value of the new property.
	 * @return <code>boolean</code> True if the new value matches the regex.
	 */
	public boolean evaluate(Object newVal)
	{
		// Stays false for null and unsupported types, so those never match.
		boolean matches = false;

		// String.matches requires the entire text to match. For example, "12" matches "\\d+" but
		// "a12" does not. Integer and Boolean values are matched in their toString() form.
		if(newVal instanceof Integer)
			matches = ((Integer)newVal).toString().matches(regex);
		else if(newVal instanceof String)
			matches = ((String)newVal).matches(regex);
		else if(newVal instanceof Boolean)
			matches = ((Boolean)newVal).toString().matches(regex);

		if(log.isTraceEnabled())
			log.trace(new AEFMessage(getTerminalNumber(), 	"PropertyRegexMatchCondition[id=" + getID() + "].evaluate(" +
															newVal + ") [category=" + getCategory() + ", property=" + getPropertyName() +
															", target value should match regex =" + regex +
															", condition evaluates : " + matches));

		notifyEvaluateConditionListeners(this, matches);
		return(matches);
	}

	/**
	 * Explains what this condition checks.
	 *
	 * @return A description naming the class, the category, the property and the expression.
	 */
	public String explain()
	{
		String retVal = null;

		StringBuffer strBuf = new StringBuffer("PropertyRegexMatchCondition[id=");
		strBuf.append(id);
		strBuf.append("] : Property (category=");
		strBuf.append(getCategory());
		strBuf.append(", property=");
		strBuf.append(getPropertyName());
		strBuf.append(") should match expression ");
		strBuf.append("\"");
		strBuf.append(regex);
		strBuf.append("\".");

		retVal = new String(strBuf);

		return(retVal);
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
