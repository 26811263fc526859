package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Condition that is true when the specified Property's value becomes less then or equal to 
 * the specified value. A Condition of this type may be used in an Automation Rule instance.
 *
 * @see com.ibm.retail.AEF.automation.Condition
 * @see com.ibm.retail.AEF.automation.AbstractCondition
 * @see com.ibm.retail.AEF.automation.PropertyCondition
 * @see com.ibm.retail.AEF.automation.PropertyLessThanCondition
 * @see com.ibm.retail.AEF.automation.PropertyGreaterOrEqualCondition
 * @see com.ibm.retail.AEF.automation.PropertyGreaterThanCondition
 *
 */

public class PropertyLessOrEqualCondition extends AbstractPropertyCondition {

    static String copyright(){
    	return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }
    
    // static log handle specific to this class
    private static Log log = LogFactory.getLog(PropertyLessOrEqualCondition.class);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	
	/**
	 * Holds the double value of the Condition
	 */
	protected Double doubleValue;

	/**
     * Constructs a PropertyLessOrEqualCondition instance with the specified properties 
     * (property category, name, target value and the flag that determine whether the 
     * evaluation will  be made only once or for every next event).
     *
     */
	public PropertyLessOrEqualCondition(String cat, String name, double value, boolean nextValueOnly) {
		super();
        // The session is taken from the calling thread's SessionContext, so the condition must be
        // built on a thread that already has a session.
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
     * Constructs a PropertyLessOrEqualCondition instance with the specified properties 
     * (property category, name and target value).
     *
     */
	public PropertyLessOrEqualCondition(String cat, String name, double value) {
		super();
        setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.doubleValue = new Double(value);
		setID(getNextID());
	}

	/**
     * Constructs a PropertyLessOrEqualCondition instance with the specified properties. Sets
	 * the parameters based on the specified PropertyGreaterThanCondition instance.
     *
     * @param condition a PropertyGreaterThenCondition instance, from which the parameters 
	*                  for this PropertyLessOrEqualCondition instance should be set
     *
     */
	public PropertyLessOrEqualCondition(PropertyGreaterThanCondition condition) {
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
		// "Greater than" is the exact complement of "less or equal" for the same target, so each
		// parsable value satisfies exactly one of them.
		return new PropertyGreaterThanCondition(this);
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
						"PropertyLessOrEqualCondition[id="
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
							"PropertyLessOrEqualCondition notifying any blocked thread."));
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
					// Equality counts as a match: with target 5.0, "5" and "4.9" are true and
					// "5.1" is false.
					if (newValDouble != null)
						comparison = newValDouble.compareTo(doubleValue) <= 0;
				} catch (NumberFormatException nfe) {
					// our comparison is already false       
				}
			}
		}

		if (log.isDebugEnabled())
			log.debug(
				new AEFMessage(
					getTerminalNumber(),
					"PropertyLessOrEqualCondition[id="
						+ getID()
						+ "].evaluate("
						+ newVal
						+ ") [category="
						+ getCategory()
						+ ", property="
						+ getPropertyName()
						+ ", target value should be less or equal to\""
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
		StringBuffer strBuf = new StringBuffer("PropertyLessOrEqualCondition[id=");
		strBuf.append(this.id);
		strBuf.append("] : Property (category=");
		strBuf.append(getCategory());
		strBuf.append(", property=");
		strBuf.append(getPropertyName());
		strBuf.append(") should be less than or equal to \"");
		strBuf.append(doubleValue);
		strBuf.append("\".");

		retVal = new String(strBuf);
		return retVal;
	}

   /**
    * Returns the double value of the Condition (the value of the property that's expected to be less
	* then or equal to this value)
    * @return java.lang.Double
    */
   public Double getTargetDoubleValue() {
      return doubleValue;
   }

}
