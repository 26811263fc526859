package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Condition that is true when the specified Property's value does not 
 * contain the specified target value at the specified offset
 * A Condition of this type may be used in an Automation Rule instance.
 *
 * @see com.ibm.retail.AEF.automation.Condition
 * @see com.ibm.retail.AEF.automation.PropertyCondition
 * @see com.ibm.retail.AEF.automation.AbstractCondition
 * @see com.ibm.retail.AEF.automation.PropertyContainsAtIndexCondition
 *
 */

public class PropertyNotContainsAtIndexCondition extends AbstractPropertyCondition {

    static String copyright(){
    	return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }
    
    // static log handle specific to this class
    private static Log log = LogFactory.getLog(PropertyNotContainsAtIndexCondition.class);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    
	/**
	 * The index in the Property value that's expected to point to the specified value
	 */
	protected int offset = 0;

	/**
     * Constructs a PropertyNotContainsAtIndexCondition instance with the specified properties 
     * (property category, name, target value, index and the flag that determine whether the
     * evaluation will  be made only once or for every next event).
     *
     */
	public PropertyNotContainsAtIndexCondition(String cat, String name, String value, int index, boolean nextValueOnly) {
		super();
        // The session is taken from the calling thread's SessionContext, so the condition must be
        // built on a thread that already has a session.
        setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
		this.nextOnly = nextValueOnly;
		// The offset is not range-checked; a negative or too-large index is passed as it stands to
		// String.indexOf.
		offset = index;
		setID(getNextID());
	}

	/**
     * Constructs a PropertyNotContainsAtIndexCondition instance with the specified properties 
     * (property category, name, target value and index).
     *
     */
	public PropertyNotContainsAtIndexCondition(String cat, String name, String value, int index) {
		super();
        setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
		offset = index;
		setID(getNextID());
	}

	/**
     * Constructs a PropertyNotContainsAtIndexCondition instance with the specified properties. Sets
	 * the parameters based on the specified PropertyContainsAtIndexCondition instance.
     *
     * @param condition a PropertyContainAtIndexCondition instance, from which the parameters 
	*                  for this PropertyNotContainAtIndexCondition instance should be set
     *
     */
	public PropertyNotContainsAtIndexCondition(PropertyContainsAtIndexCondition condition) {
		super();
        // The session is copied from the source condition rather than the current thread, so an
        // opposite can be built off the session thread.
        setSession(condition.getSession());
		this.category = condition.getCategory();
		this.name = condition.getPropertyName();
		this.value = condition.getTargetValue();
		// The value and offset come from the source, and nextOnly is not copied, so the opposite
		// always starts with the inherited default.
		this.offset = condition.getTargetOffset();
		setID(getNextID());
	}


	/**
	 * Complementing a contains-at-index condition; both use the same value and offset.
	 */
	public Condition makeOpposite() {
		return new PropertyContainsAtIndexCondition(this);
	}


	/**
	 * Only the eligible check is under the lock; evaluation runs outside it, so eligibility can
	 * change while an event is being evaluated.
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt) throws RemoteException {
		// Synchronize on condition and exit if not eligible 
		boolean evaluate = true;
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
						"PropertyNotContainsAtIndexCondition[id="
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
							"PropertyNotContainsAtIndexCondition notifying any blocked thread."));
				manager.notifyLock(getIndex());
			}
			// A next-only condition stops after the first event it sees, whether that event
			// matched or not.
			if (nextOnly)
				setEligible(false);
		}
	}


	public boolean evaluate(Object newVal) {
		// Any other type, including null, leaves contains false, so the condition is then true.
		boolean contains = false;

		if (newVal instanceof Integer) {
			// indexOf finds the first match at or after offset; it equals offset only when the
			// value starts exactly there. With "12345", value "34" and offset 2, it finds 2, so
			// contains is true.
			contains = ((Integer) newVal).toString().indexOf(value, offset) == offset;
		} else if (newVal instanceof String) {
			// A negative offset is treated as 0 by indexOf, so it never equals the offset and
			// contains stays false.
			contains = ((String) newVal).indexOf(value, offset) == offset;
		} else if (newVal instanceof Boolean) {
			// Booleans are tested as the text "true" or "false".
			contains = ((Boolean) newVal).toString().indexOf(value, offset) == offset;
		}

		if (log.isTraceEnabled())
			log.trace(
				new AEFMessage(
					getTerminalNumber(),
					"PropertyNotContainsAtIndexCondition[id="
						+ getID()
						+ "].evaluate("
						+ newVal
						+ ") [category="
						+ getCategory()
						+ ", property="
						+ getPropertyName()
						+ ", target value should not contain \""
						+ value
						+ "\" at index "
						+ offset
						+ ", condition evaluates : "
						+ !contains));
		
	    // Listeners get the negated result, matching what this method returns.
	    notifyEvaluateConditionListeners(this, !contains);
		
		return !contains;
	}


	public String explain() {
		String retVal = null;
		StringBuffer strBuf = new StringBuffer("PropertyNotContainsAtIndexCondition[id=");
		strBuf.append(this.id);
		strBuf.append("] : Property (category=");
		strBuf.append(getCategory());
		strBuf.append(", property=");
		strBuf.append(getPropertyName());
		strBuf.append(") should not contain \"");
		strBuf.append(value);
		strBuf.append("\" at index ");
		strBuf.append(offset);
		strBuf.append(".");

		retVal = new String(strBuf);
		return retVal;
	}

	/**
	 * Method getTargetValue returns the target value.
	 * @return String
	 */
	public String getTargetValue() {
		return value; 
	}
	
	/**
	 * Method getTargetOffset returns the target offset to search for the target value.
	 * @return int
	 */
	public int getTargetOffset() {
		return offset; 
	}

}
