package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * True when the new property value differs from the target. The target is either the String value
 * or, through the double constructors, doubleValue.
 */
public class PropertyNotEqualsCondition extends AbstractPropertyCondition
{
	private static Log log = LogFactory.getLog(PropertyNotEqualsCondition.class);
	
	// set up performance traces
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
	 * Set only by the double constructors. Those leave value unset, and explain() and
	 * getTargetValue() report value.
	 */
	public Double doubleValue;

	static String copyright()
	{
		return "\n\n(C) Copyright Example Retail Systems 2003. All Rights Reserved.\n\n"; }

	public PropertyNotEqualsCondition(String cat, String name, String value, boolean nextValueOnly)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		this.value = value;
		nextOnly = nextValueOnly;
		
		setID(getNextID());
	}

	public PropertyNotEqualsCondition(String cat, String name, String value)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		this.value = value;

		setID(getNextID());
	}

	/**
	 * nextOnly is the only flag set apart from the target. The value field is not assigned.
	 */
	public PropertyNotEqualsCondition(String cat, String name, double value, boolean nextValueOnly)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		doubleValue = new Double(value);
		nextOnly = nextValueOnly;

		setID(getNextID());
	}

	public PropertyNotEqualsCondition(String cat, String name, double value)
	{
		setSession(SessionContext.getSession());
		category = cat;
		this.name = name;
		doubleValue = new Double(value);

		setID(getNextID());
	}

	public PropertyNotEqualsCondition(PropertyEqualsCondition condition)
	{
		setSession(condition.getSession());
		category = condition.getCategory();
		name = condition.getPropertyName();
		value = condition.getTargetValue();

		setID(getNextID());
	}

	/**
	 * Returns a PropertyEqualsCondition which is the opposite condition of this one.
	 */
	public Condition makeOpposite()
	{
		return new PropertyEqualsCondition(this);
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
			log.trace(new AEFMessage(getTerminalNumber(), "PropertyNotEqualsCondition[id=" + getID() + "].propertyChanged() " +
														" [category=" + evt.getCategoryName() + ", property=" + evt.getPropertyName() +
														", oldVal=" + evt.getOldValue() + ", newVal=" + evt.getNewValue()));

		boolean success = evaluate(evt.getNewValue());
		if (success && manager != null){
			if(log.isTraceEnabled())
				log.trace(new AEFMessage(getTerminalNumber(), "PropertyNotEqualsCondition notifying any blocked thread."));
			manager.notifyLock(getIndex());
		}
		if(nextOnly)
			setEligible(false);
	}

	public boolean evaluate(Object newVal)
	{
		boolean comparison = false;
		boolean comparedAsDouble = false;

		// if a double target is set and the new value can be parsed as a double,
		// then compare against the doubleValue
		if (doubleValue != null && newVal instanceof String)
		{
			Double newValDouble = null;
			try {
				// If parsing returns null or throws, comparedAsDouble stays false and the plain
				// string comparison below is used.
				newValDouble = parseDouble((String) newVal);
				if (newValDouble != null)
				{
					// Double.equals compares bit patterns. NaN therefore equals NaN, and 0.0
					// differs from -0.0. For example, "5.0" against target 5.0 gives false.
					comparison = !(newValDouble.equals(doubleValue));
					comparedAsDouble = true;
				}
			} catch (NumberFormatException nfe) {
				// the code below will compare strings
			}

		}

		// null and unsupported types leave comparison false, so the condition fails.
		// PropertyNotContainsCondition does the opposite for these inputs.
		if(newVal instanceof Integer)
		{
			try
			{
				// A double target is compared numerically. Otherwise the target text is parsed
				// as an int, and as a decimal number if that fails.
				if (doubleValue != null)
					comparison = ! new Double(((Integer)newVal).doubleValue()).equals(doubleValue);
				else
					comparison = ! ((Integer)newVal).equals(new Integer(value));
			}
			catch (NumberFormatException nfe)
			{
				// target is not an integer, compare it as a decimal number
				try
				{
					comparison = ((Integer)newVal).doubleValue() != Double.parseDouble(value);
				}
				catch (RuntimeException e)
				{
					// target is not a number, so it differs from the integer
					comparison = true;
				}
			}
		}
		else if(newVal instanceof String)
		{
			// Prevents the string comparison from overwriting the result of the numeric
			// comparison.
			if (!comparedAsDouble)
				comparison = ! ((String)newVal).equals(value);
		}
		else if(newVal instanceof Boolean)
			comparison = ! ((Boolean)newVal).equals(new Boolean(value));

		if(log.isTraceEnabled())
			log.trace(new AEFMessage(getTerminalNumber(), "PropertyNotEqualsCondition[id=" + getID() + "].evaluate(" +
														newVal + ") [category=" + getCategory() + ", property=" + getPropertyName() +
														", target value should not equal \"" + value +
														"\", condition evaluates : " + comparison));

		// Listeners receive exactly the value returned.
		notifyEvaluateConditionListeners(this, comparison);
		return(comparison);
	}

	/**
	 * Explains what this condition checks.
	 *
	 * @return A description naming the class, the category, the property and the target value.
	 */
	public String explain()
	{
		String retVal = null;

		StringBuffer strBuf = new StringBuffer("PropertyNotEqualsCondition[id=");
		strBuf.append(id);
		strBuf.append("] : Property (category=");
		strBuf.append(getCategory());
		strBuf.append(", property=");
		strBuf.append(getPropertyName());
		strBuf.append(") should not equal ");
		strBuf.append("\"");
		strBuf.append(value);
		strBuf.append("\".");

		retVal = new String(strBuf);

		return(retVal);
	}

	/**
	 * Gets the String value targeted to as success condition for this property.
	 * Note: For Double targets, getTargetDoubleValue() must be used.
	 *
	 * @return String The value targeted.
	 */
	public String getTargetValue()
	{
		return(value);
	}

	/**
	 * Gets the Double value targeted to as success condition for this property.
	 * Note: For String targets, getTargetValue() must be used.
	 *
	 * @return Double The value targeted.
	 */
	public Double getTargetDoubleValue()
	{
		return doubleValue;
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
