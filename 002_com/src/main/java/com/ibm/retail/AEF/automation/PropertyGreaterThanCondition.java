package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Condition that is true when the specified Property's value becomes greater then the specified value.
 * A Condition of this type may be used in an Automation Rule instance.
 *
 * @see com.ibm.retail.AEF.automation.Condition
 * @see com.ibm.retail.AEF.automation.AbstractCondition
 * @see com.ibm.retail.AEF.automation.PropertyCondition
 * @see com.ibm.retail.AEF.automation.PropertyGreaterOrEqualCondition
 * @see com.ibm.retail.AEF.automation.PropertyLessOrEqualCondition
 * @see com.ibm.retail.AEF.automation.PropertyLessThanCondition
 *
 */

public class PropertyGreaterThanCondition extends AbstractPropertyCondition {

    static String copyright(){
    	return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }
    
    // static log handle specific to this class
    private static Log log = LogFactory.getLog(PropertyGreaterThanCondition.class);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    
	/**
	* Holds the double value of the Condition
	*/
	protected Double doubleValue;

	/**
     * Constructs a PropertyGreaterThanCondition instance with the specified properties 
     * (property category, name, target value and the flag that determine whether the 
     * evaluation will  be made only once or for every next event).
     *
     */
	public PropertyGreaterThanCondition(String cat, String name, double value, boolean nextValueOnly) {
		// The session is taken from the calling thread's SessionContext, so the condition must be
		// built on a thread that already has a session.
		super();
        setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		// The primitive is boxed once here so evaluate can compare with Double.compareTo; this
		// constructor never leaves the target null.
		this.doubleValue = new Double(value);
		// Only this constructor sets nextOnly; the three-argument one keeps the inherited default.
		this.nextOnly = nextValueOnly;
		setID(getNextID());
	}

	/**
     * Constructs a PropertyGreaterThanCondition instance with the specified properties 
     * (property category, name and target value).
     *
     */
	public PropertyGreaterThanCondition(String cat, String name, double value) {
		super();
        setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.doubleValue = new Double(value);
		setID(getNextID());
	}

	/**
     * Constructs a PropertyGreaterThanCondition instance with the specified properties. Sets
	 * the parameters based on the specified PropertyLessOrEqualCondition instance.
     *
     * @param condition a PropertyLessOrEqualCondition instance, from which the parameters 
	*                  for this PropertyGreaterThanCondition instance should be set
     *
     */
	public PropertyGreaterThanCondition(PropertyLessOrEqualCondition condition) {
		super();
        // The session is copied from the source condition rather than the current thread, so an
        // opposite can be built off the session thread.
        setSession(condition.getSession());
		this.category = condition.getCategory();
		this.name = condition.getPropertyName();
		// The target Double is shared with the source, and nextOnly is not copied, so the opposite
		// always starts with the inherited default.
		this.doubleValue = condition.getTargetDoubleValue();
		setID(getNextID());
	}


	/* all inherited as per javadoc in parent */
	public Condition makeOpposite() {
		// The opposite of "greater than" is "less or equal", so the same target value splits every
		// parsable number into exactly one of the two.
		return new PropertyLessOrEqualCondition(this);
	}


	/* all inherited as per javadoc in parent */
	public void propertyChanged(AEFPropertyChangeEvent evt) throws RemoteException {
		// Synchronize on condition and exit if not eligible
		boolean evaluate = true;
		// Only the eligible check is under the lock; evaluation runs outside it, so eligibility
		// can change while an event is being evaluated.
		synchronized (lock) {
			if (!eligible) {
				evaluate = false;
			}
		}

		if (evaluate) {
			if (log.isTraceEnabled())
				log.trace(
					new AEFMessage(
						getTerminalNumber(),
						"PropertyGreaterThanCondition[id="
							+ getID()
							+ "].propertyChanged()  [category="
							+ evt.getCategoryName()
							+ ", property="
							+ evt.getPropertyName()
							+ ", oldVal="
							+ evt.getOldValue()
							+ ", newVal="
							+ evt.getNewValue()));
			// The order matters: evaluate always runs and notifies its listeners even when no
			// manager is attached, and only a true result wakes a blocked thread.
			if (evaluate(evt.getNewValue()) && manager != null) {
				if (log.isTraceEnabled())
					log.trace(
						new AEFMessage(
							getTerminalNumber(),
							"PropertyGreaterThanCondition notifying any blocked thread."));
				manager.notifyLock(getIndex());
			}
			// A next-only condition stops after the first event it sees, whether that event
			// matched or not.
			if (nextOnly)
				setEligible(false);
		}
	}

	/* all inherited as per javadoc in parent */
	public boolean evaluate(Object newVal) {
		boolean comparison = false;

		/*
		 *  Note: The Condition will only evaluate to true if the newVal 
		 *  parameter can be converted to a double
		 */
		if (doubleValue != null) {
			// Only String values are compared; an Integer, Boolean or null new value always
			// evaluates to false.
			if (newVal instanceof String) {
				Double newValDouble = null;
				try {
					newValDouble = parseDouble((String) newVal);
					// NaN sorts above every other Double in compareTo, so a parsed "NaN" counts as
					// greater than any target.
					if (newValDouble != null)
						comparison = newValDouble.compareTo(doubleValue) > 0;
				} catch (NumberFormatException nfe) {
				}
			}
		}

		if (log.isDebugEnabled())
			log.debug(
				new AEFMessage(
					getTerminalNumber(),
					"PropertyGreaterThanCondition[id="
						+ getID()
						+ "].evaluate("
						+ newVal
						+ ") [category="
						+ getCategory()
						+ ", property="
						+ getPropertyName()
						+ ", target value should be greater than \""
						+ doubleValue
						+ "\", condition evaluates : "
						+ comparison));
		
	    // Listeners are told on every evaluation, including the false results from unparsable or
	    // non-String values.
	    notifyEvaluateConditionListeners(this, comparison);
		
		return comparison;
	}


	/* all inherited as per javadoc in parent */
	public String explain() {
		String retVal = null;
		StringBuffer strBuf = new StringBuffer("PropertyGreaterThanCondition[id=");
		strBuf.append(this.id);
		strBuf.append("] : Property (category=");
		strBuf.append(getCategory());
		strBuf.append(", property=");
		strBuf.append(getPropertyName());
		strBuf.append(") should be greater than \"");
		strBuf.append(doubleValue);
		strBuf.append("\".");

		retVal = new String(strBuf);
		return retVal;
	}

   /**
    * Returns the double value of the Condition (the value of the property that's expected to be greater
	* then this value)
    * @return java.lang.Double
    */
   public Double getTargetDoubleValue() {
      return doubleValue;
   }

}
