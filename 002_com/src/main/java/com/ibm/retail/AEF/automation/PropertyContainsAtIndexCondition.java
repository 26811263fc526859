package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** If a property changes, check that the new value contains supplied 
 * 	value  or sub-string, at a particular position in the property string.  If it does, 
 * 	notify the condition manager, which in turn will release any thread blocked on 
 * 	this condition.  Indices start at zero.
 */
public class PropertyContainsAtIndexCondition extends AbstractPropertyCondition {
	
	private static Log log = LogFactory.getLog(PropertyContainsAtIndexCondition.class);

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
	 * This is a zero-based character position in the new value's text at which the target value
	 * must begin.
	 */
	protected int offset = 0;
	
	static String copyright() {
    	return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }
	
	/** Create a property contains condition, set to be triggered by the
	 * 	next event only or all events.
	 * 	@param cat			The property's category
	 * 	@param name			The property's name
	 * 	@param value		The value to check the property contains
	 *	@param index		The index position (character index, starting from zero) at which the target 
	 * 						value should occur in the property string
	 *	@param nextValueOnly	If 'true', only the next occurrence of this event is of intererst, if 'false' all occurrences
	 * 						are of interest
	 */
	public PropertyContainsAtIndexCondition ( String cat, String name,
													 String value, int index, boolean nextValueOnly ) {
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
		this.nextOnly = nextValueOnly;
		this.offset = index;
		setID(getNextID());
	}

	/**
	 * 	Create a property contains condition, set to be triggered by
	 * 	all occurrences of this event.
	 * 	@param cat		The property's category
	 * 	@param name		The property's name
	 * 	@param value	The value to check the property contains
     * 	@param index		The index position (character index, starting from zero) at which the target 
     * 						value should occur in the property string
	 */
	public PropertyContainsAtIndexCondition ( String cat, String name, String value, int index ) {
		// nextOnly is not assigned here, so it keeps the default it inherits, and the condition
		// stays armed for every event.
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
        this.offset = index;
		setID(getNextID());
	}
    
    /** Create a PropertyContainsAtIndexCondition from a PropertyNotContainsAtIndexCondition.
     * 
     * @param condition  The PropertyNotContainsAtIndexCondition
     */
    public PropertyContainsAtIndexCondition(PropertyNotContainsAtIndexCondition condition) {
        // The session, category, name, target value and offset are copied. nextOnly is not copied,
        // so the new condition keeps its inherited default.
        setSession(condition.getSession());
        this.category = condition.getCategory();
        this.name = condition.getPropertyName();
        this.value = condition.getTargetValue();
        this.offset = condition.getTargetOffset();
        setID(getNextID());
    }
    
    /** This method creates a PropertyNotContainsAtIndexCondition, which is the opposite from this.
     * 
     * @return PropertyNotContainsAtIndexCondition
     */
    public Condition makeOpposite() {
        // The opposite is built from this condition's target value and offset. It does not share
        // any state with this condition.
        return new PropertyNotContainsAtIndexCondition(this);      
    }

	/** This method is overridden from AbstractPropertyCondition so
	 * 	that the property's new value can be evaluated.
	 * 	@param evt		The AEFProperyChangeEvent
	 * 	@throws         RemoteException
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt)
							throws RemoteException {
		// Only the eligibility check is held under the lock. Evaluation and notification run
		// outside it, so a condition can be made ineligible while an event is still being
		// evaluated.
		synchronized(this.lock) {
			if ( !this.eligible )
				return;
		}

        // The trace message is built only when trace is enabled, so no strings are concatenated on
        // the normal event path.
        if ( log.isTraceEnabled() )
			log.trace(new AEFMessage(getTerminalNumber(),
								new StringBuffer("PropertyContainsAtIndexCondition[id=").append(id).append("]").append(
								".propertyChanged() ").append(" [category=").append(evt.getCategoryName()).append(
								", property=").append(evt.getPropertyName()).append(
								", old val=").append(evt.getOldValue()).append(
								", new val=").append(evt.getNewValue()).append(
								"]").toString() ));
	
		// if the new value of the property contains the condition's 
		// target value at the offset then notify any blocked thread...
		if (evaluate(evt.getNewValue()) && manager != null)
		{
			if (log.isTraceEnabled())
				log.trace( new AEFMessage(getTerminalNumber(), "PropertyContainsAtIndexCondition notifying any blocked thread.") );
			
			// The manager is told which blocked waiter to release by this condition's index.
			manager.notifyLock(this.getIndex());
		}
		// if this condition is only valid for this the propert change
		// then set eligibility to false
		if ( this.nextOnly ) {
			this.setEligible(false);
		}
		
	}

	/** QUERY METHOD ONLY! Evaluate if the <i>newVal</i> contains
	 * 	this condition's 'value' at the particular index position(s).  Eligbility is not 
     *  taken into account.
	 * 	@param newVal	The new value to be checked
	 * 	@return boolean	'true', if the new value contains the the 'value' at the particular index position(s)
	 */
	public boolean evaluate(Object newVal) {

		// New values that are not an Integer, String or Boolean, including null, fall through and
		// evaluate to false.
		boolean contains = false;
		
		// The match is anchored: indexOf searches from offset, and the result must equal offset,
		// so the value must start exactly there. For example, "ABC123" with value "12" and offset
		// 3 gives indexOf 3, which is true. With offset 2 it gives 3, which is false. Integers and
		// Booleans are matched through their toString text, such as "true" or "-42". The target
		// value must be non-null, or indexOf throws.
		if ( newVal instanceof Integer )
			contains = ((((Integer)newVal).toString()).indexOf( value, this.offset ) == this.offset );
		else if ( newVal instanceof String )
			contains = ((((String)newVal).indexOf( value, this.offset )) == this.offset);
    	else if ( newVal instanceof Boolean )
    		contains = ((((Boolean)newVal).toString()).indexOf( value, this.offset ) == this.offset );

		// trace the evaluation result...
		if ( log.isTraceEnabled() )
				log.trace( new AEFMessage(getTerminalNumber(),
										new StringBuffer("PropertyContainsAtIndexCondition[id=").append(getID()).append("]").append(
										".evaluate(").append(newVal).append(") ").append(
										"[category=").append(getCategory()).append(
										", property=").append(getPropertyName()).append(
										", target value should contain").append(
										" \"").append(value).append("\"").append(" at index ").append(this.offset).append(
										", condition evaluates : ").append(contains).toString() ));

		// Listeners are told the outcome of every evaluation, including query-only calls that do
		// not come from an event.
		notifyEvaluateConditionListeners(this, contains);
    	return contains;

	}
    
    /**
     * Get the target value for the condition.
     * @return The target value for the condition
     */
    public String getTargetValue() {
        return this.value;
    }
    
    /**
     * Get the value for the offset
     * @return The value for the offset
     */
    public int getTargetOffset() {
        return this.offset;
    }
    
    /** This method will return detailed description of this AEF object.  This can be used for debugging purposes.
     * 
     * @return String                     String representation of this object.
     */
    public String explain() {
        String retVal = null;
        // The offset is included so the description says where the match must occur, not only what
        // must match.
        StringBuffer strBuf = new StringBuffer("PropertyContainsAtIndexCondition[id=");
        strBuf.append( this.id );
        strBuf.append( "] : Property (category=" );
        strBuf.append( this.getCategory() );
        strBuf.append( ", property=" );
        strBuf.append( this.getPropertyName() );
        strBuf.append( ") should contain " );
        strBuf.append( "\"" );
        strBuf.append( this.value );
        strBuf.append( "\" at index " );
        strBuf.append( this.offset );
        strBuf.append( ".");
        retVal = new String(strBuf);
        return retVal;
    }

	
}
