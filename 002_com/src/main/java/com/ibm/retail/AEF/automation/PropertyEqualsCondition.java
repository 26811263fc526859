package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** If a property changes, and that property's new value equals the value of
 * 	the condition, notify the condition manager, which in turn will release
 * 	any blocked thread(s). If the new value does NOT equal the condition's
 * 	value, then do nothing!
 */
public class PropertyEqualsCondition extends AbstractPropertyCondition {
	
	private static Log log = LogFactory.getLog(AbstractPropertyCondition.class);

	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
	 * This is set only by the numeric constructors, or copied from an opposite condition. When it
	 * is set, String new values are compared as numbers instead of as text.
	 */
	protected Double doubleValue;
		
	static String copyright() {
    	return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }
	
	/**
	 * Create a property equals condition, set to be triggered by the
	 * next event only or all events.
	 * @param cat			The property's category
	 * @param name			The property's name
	 * @param value			The value to check the property equals
	 * @param nextValueOnly	If 'true', only the next occurrence of this event is of intererst, if 'false' all occurrences
	 * are of interest
	 */
	public PropertyEqualsCondition ( String cat, String name,
													 String value, boolean nextValueOnly ) {
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
		this.nextOnly = nextValueOnly;
		setID(getNextID());
	}

	/**
	 * Create a property equals condition, set to be triggered by
	 * all occurrences of this event.
	 * @param cat		The property's category
	 * @param name		The property's name
	 * @param value		The value to check the property equals
	 */
	public PropertyEqualsCondition ( String cat, String name,
													 String value ) {
		// nextOnly is not assigned here, so the inherited default applies.
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.value = value;
		setID(getNextID());
	}
	
	/**
	 * Create a property equals condition, set to be triggered by the
	 * next event only or all events.
	 * @param cat			The property's category
	 * @param name			The property's name
	 * @param value			The numeric value to check the property equals
	 * @param nextValueOnly	If 'true', only the next occurrence of this event is of intererst, if 'false' all occurrences
	 * are of interest
	 */
	public PropertyEqualsCondition ( String cat, String name,
													 double value, boolean nextValueOnly ) {
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		// The String value stays null here, so Boolean new values are compared against
		// a null target. explain also prints "null".
		this.doubleValue = new Double(value);
		this.nextOnly = nextValueOnly;
		setID(getNextID());
	}

	/**
	 * Create a property equals condition, set to be triggered by
	 * all occurrences of this event.
	 * @param cat		The property's category
	 * @param name		The property's name
	 * @param value		The numeric value to check the property equals
	 */
	public PropertyEqualsCondition ( String cat, String name, double value ) {
		// nextOnly is not assigned here, so the inherited default applies.
		setSession(SessionContext.getSession());
		this.category = cat;
		this.name = name;
		this.doubleValue = new Double(value);
		setID(getNextID());
	}
    
    /** Create a PropertyEqualsCondition from a PropertyNotEqualsCondition.
     * 
     * @param condition  The PropertyNotEqualsCondition
     */
    public PropertyEqualsCondition(PropertyNotEqualsCondition condition) {
        // Both the text target and the numeric target are copied, so whichever comparison mode the
        // source used carries over. nextOnly is not copied.
        setSession(condition.getSession());
        this.category = condition.getCategory();
        this.name = condition.getPropertyName();
        this.value = condition.getTargetValue();
        this.doubleValue = condition.getTargetDoubleValue();
        setID(getNextID());
    }
    
    /** This method creates a PropertyNotEqualsCondition, which is the opposite from this.
     * 
     * @return PropertyNotEqualsCondition
     */
    public Condition makeOpposite() {
        
        PropertyNotEqualsCondition notEqualsCond = new PropertyNotEqualsCondition(this);
        
        return notEqualsCond;      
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
		// Only the eligibility check is held under the lock. Evaluation and notification run
		// outside it.
		synchronized(this.lock) {
			if ( !this.eligible )
				return;
		}

    	if(log.isTraceEnabled())
			log.trace(new AEFMessage(getTerminalNumber(), 
								new StringBuffer("PropertyEqualsCondition[id=").append(getID()).append("]").append(
								".propertyChanged() ").append(" [category=").append(
								evt.getCategoryName()).append(", property=").append(
								evt.getPropertyName()).append(", oldVal=").append(
								evt.getOldValue()).append(", newVal=").append(
								evt.getNewValue()).toString()));
		
		// if the new value of the property equals the condition's 
		// target value then notify any blocked thread...
		Object newVal = evt.getNewValue();
		boolean retVal = evaluate(newVal);
		// The manager is notified only when it is set. Evaluate listeners have already been told
		// the result either way.
		if ( retVal && manager != null ) {
			if (log.isTraceEnabled())
				log.trace( new AEFMessage(getTerminalNumber(), "PropertyEqualsCondition notifying any blocked thread.") );
			
			manager.notifyLock(this.getIndex());
		}		

		// if this condition is only valid for this property change
		// then set eligibility to false
		if ( this.nextOnly )
			this.setEligible( false );			
	}

	/** QUERY METHOD ONLY! Evaluate if the <i>newVal</i> equals
	 * 	this condition's 'value'.  Eligbility is not taken
	 * 	into account.
	 * @param newVal	The new value to be checked
	 * @return boolean	'true', if the new value equals the value
	 */
	public boolean evaluate(Object newVal) {
		boolean comparison = false;

        // Numeric mode applies to String and Integer new values. When parseDouble yields null or throws
        // NumberFormatException, the result stays false. Double.equals compares exact values, so
        // "5" equals 5.0, but "4.9999" does not.
        if ( this.doubleValue != null && (newVal instanceof String)) {      
            Double newValDouble = null;
            try {            
                newValDouble = parseDouble((String)newVal);
                if ( newValDouble != null )
                    comparison = newValDouble.equals(this.doubleValue);           
            }
            catch(NumberFormatException nfe) {          
            }
        }
		else if ( newVal instanceof Integer ) {
			// In numeric mode the Integer is compared with the numeric target. Otherwise the text
			// target is parsed as an Integer, and as a decimal number if that fails. A non-numeric
			// target is treated as not equal. For example, the target "42" matches the Integer 42.
			try {
				if ( this.doubleValue != null )
					comparison = new Double(((Integer)newVal).doubleValue()).equals( this.doubleValue );
				else
					comparison = ((Integer)newVal).equals( new Integer(this.value) );
			}
			catch(NumberFormatException nfe) {
				try {
					comparison = ((Integer)newVal).doubleValue() == Double.parseDouble( this.value );
				}
				catch(RuntimeException notANumber) {
				}
			}
		}
		else if ( newVal instanceof String )
			comparison = ((String)newVal).equals( this.value );
        else if ( newVal instanceof Boolean )
            comparison = ((Boolean)newVal).equals( new Boolean(this.value) );
			
		// This is logged at debug level, not trace. The logged target is the text value, which is
		// null in numeric mode.
		if(log.isDebugEnabled())
				log.debug(new AEFMessage(getTerminalNumber(),
				new StringBuffer("PropertyEqualsCondition[id=").append(getID()).append("]").append(
				".evaluate(").append(newVal).append(") ").append("[category=").append(
				getCategory()).append(", property=").append(getPropertyName()).append(
				", target value should equal").append(" \"").append(this.value).append("\"").append(
				", condition evaluates : ").append(comparison).toString()));

        // Listeners hear every outcome, including query-only calls.
        notifyEvaluateConditionListeners(this, comparison);
    	return comparison;

	}
    
    /** This method will return detailed description of this AEF object.  This can be used for debugging purposes.
     * 
     * @return String   String representation of this object.
     */
    public String explain() {
        String retVal = null;
        StringBuffer strBuf = new StringBuffer("PropertyEqualsCondition[id=");
        strBuf.append( this.id );
        strBuf.append( "] : Property (category=" );
        strBuf.append( this.getCategory() );
        strBuf.append( ", property=" );
        strBuf.append( this.getPropertyName() );
        strBuf.append( ") should equal " );
        strBuf.append( "\"" );
        strBuf.append( this.value );
        strBuf.append( "\"." );
        retVal = new String(strBuf);
        return retVal;
    }
    
    /**
     * Get the value for the condition.
     * @return The value for the condition
     */
    public String getTargetValue() {
        return this.value;
    }
    
    /** 
     * Get the double value for the condition.
     * @return The value for the condition
     */
    public Double getTargetDoubleValue() {
        return this.doubleValue;
    }
	
}
