package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** If a property changes, check that the new value contains the supplied
 * 	value (which can be a sub-string of the new value). If it does, notify the
 * 	condition manager, which in turn will release any thread blocked on this condition.
 */
public class PropertyContainsCondition extends AbstractPropertyCondition {
	
	private static Log log = LogFactory.getLog(PropertyContainsCondition.class);

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	
	static String copyright() {
    	return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }
	
	/**
	 * Create a property contains condition, set to be triggered by the
	 * next event only or all events.
	 * @param cat			The property's category
	 * @param name			The property's name
	 * @param value			The value to check the property contains
	 * @param nextValueOnly	If 'true', only the next occurrence of this event is of intererst, if 'false' all occurrences
	 * are of interest
	 */
	public PropertyContainsCondition ( String cat, String name,
													 String value, boolean nextValueOnly ) {
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
		this.nextOnly = nextValueOnly;
		setID(getNextID());
	}

	/**
	 * Create a property contains condition, set to be triggered by
	 * all occurrences of this event.
	 * @param cat		The property's category
	 * @param name		The property's name
	 * @param value		The value to check the property contains
	 */
	public PropertyContainsCondition ( String cat, String name,
													 String value ) {
		// nextOnly is not assigned here, so the condition uses its inherited default and reacts to
		// every event.
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
		setID(getNextID());
	}
    
    /** Create a PropertyContainsCondition from a PropertyNotContainsCondition.
     * 
     * @param condition  The PropertyNotContainsCondition
     */
    public PropertyContainsCondition(PropertyNotContainsCondition condition) {
        // nextOnly is not copied from the source condition, so the new condition keeps its
        // inherited default.
        setSession(condition.getSession());
        this.category = condition.getCategory();
        this.name = condition.getPropertyName();
        this.value = condition.getTargetValue();
        setID(getNextID());
    }
    
    /** This method creates a PropertyNotContainsCondition, which is the opposite from this.
     * 
     * @return PropertyNotContainsCondition
     */
    public Condition makeOpposite() {
        return new PropertyNotContainsCondition(this);      
    }

	/**
	 * This method is overridden from AbstractPropertyCondition so
	 * that the property's new value can be evaluated.
	 * @param evt		The AEFProperyChangeEvent
	 * @throws RemoteException 
	 */
	public void propertyChanged(AEFPropertyChangeEvent evt)
							throws RemoteException
	{
		// The eligibility check is the only part done under the lock. Evaluation and notification
		// happen outside it.
		synchronized(this.lock) {
			if ( !this.eligible )
				return;
		}

     	// The trace message is built only when trace is enabled, so the event path pays nothing
     	// when trace is off.
     	if ( log.isTraceEnabled() )
			log.trace(new AEFMessage(getTerminalNumber(),
								new StringBuffer("PropertyContainsCondition[id=").append(getID()).append("]").append(
								".propertyChanged() ").append(" [category=").append(
								evt.getCategoryName()).append(", property=").append(
								evt.getPropertyName()).append(", oldVal=").append(
								evt.getOldValue()).append(", newVal=").append(
								evt.getNewValue()).toString()) );

		// if the new value of the property contains the condition's 
		// target value then notify any blocked thread...
		if (evaluate(evt.getNewValue()) && manager != null)
		{
     		if (log.isTraceEnabled())
				log.trace( new AEFMessage(getTerminalNumber(), "PropertyContainsCondition notifying any blocked thread.") );
			
			// The manager releases whichever waiter is registered under this condition's index.
			manager.notifyLock(this.getIndex());
		}

		// if this condition is only valid for this the propert change
		// then set eligibility to false
		if ( this.nextOnly )
			this.setEligible( false );			
	}

	/** QUERY METHOD ONLY! Evaluate if the <i>newVal</i> contains
	 * 	this condition's 'value' in it.  Eligbility is not 
     *  taken into account.
	 * @param newVal	The new value to be checked
	 * @return boolean	'true', if the new value contains the value
	 */
	public boolean evaluate(Object newVal) {
		// New values that are not an Integer, String or Boolean, including null, always evaluate
		// to false.
		boolean contains = false;
		
		// The match is unanchored: any position counts. For example, the Integer 1234 is compared
		// as "1234", and a target of "23" matches. A Boolean is matched against "true" or "false",
		// so a target of "ru" matches true. An empty target matches any value of these three
		// types. A null target makes indexOf throw.
		if ( newVal instanceof Integer )
			contains = ((((Integer)newVal).toString()).indexOf( value ) > -1 );
		else if ( newVal instanceof String )
			contains = ((((String)newVal).indexOf( value )) > -1);
    	else if ( newVal instanceof Boolean )
    		contains = ((((Boolean)newVal).toString()).indexOf( value ) > -1 );
		
		// trace the evaluation result...
		if ( log.isTraceEnabled() )
				log.trace( new AEFMessage(getTerminalNumber(),
										new StringBuffer("PropertyContainsCondition[id=").append(getID()).append("]").append(
										".evaluate(").append(newVal).append(") ").append(
										"[category=").append(getCategory()).append(
										", property=").append(getPropertyName()).append(
										", target value should contain").append(
										" \"").append(value).append("\"").append(
										", condition evaluates : ").append(contains).toString()));

		// Listeners hear every outcome, including query-only calls that do not come from an event.
		notifyEvaluateConditionListeners(this, contains);
    	return contains;

	}
    
    /**
     * Get the value for the condition.
     * @return The value for the condition
     */
    public String getTargetValue() {
        return this.value;
    }
    
    /** This method will return detailed description of this AEF object.  This can be used for debugging purposes.
     * 
     * @return String   String representation of this object.
     */
    public String explain() {
        String retVal = null;
        StringBuffer strBuf = new StringBuffer("PropertyContainsCondition[id=");
        strBuf.append( this.id );
        strBuf.append( "] : Property (category=" );
        strBuf.append( this.getCategory() );
        strBuf.append( ", property=" );
        strBuf.append( this.getPropertyName() );
        strBuf.append( ") should contain " );
        strBuf.append( "\"" );
        strBuf.append( this.value );
        strBuf.append( "\"." );
        retVal = new String(strBuf);
        return retVal;
    }
	
}
