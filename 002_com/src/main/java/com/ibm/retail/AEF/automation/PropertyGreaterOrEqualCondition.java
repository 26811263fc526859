package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** If a property changes, and that property's new value is greater than or equal to
 *  the value of the condition, notify the condition manager, which in turn will release
 *  any blocked thread(s). If the new value is less than the condition's value,
 *  then do nothing!
 */
public class PropertyGreaterOrEqualCondition extends AbstractPropertyCondition {
    
    private static Log log = LogFactory.getLog(PropertyGreaterOrEqualCondition.class);

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * This is the threshold, and it is the only target this condition has. Every constructor sets
     * it, unless a source condition returns null for it.
     */
    protected Double doubleValue;
        
    static String copyright() {
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }
    
    
    /**
     * Create a property greater or equal condition, set to be triggered by the
     * next event only or all events.
     * @param cat           The property's category
     * @param name          The property's name
     * @param value         The value the property should be greater than or equal to
     * @param nextValueOnly If 'true', only the next occurrence of this event is of intererst, if 'false' all occurrences
     * are of interest
     */
    public PropertyGreaterOrEqualCondition ( String cat, String name,
                                                     double value, boolean nextValueOnly ) {
        setSession(SessionContext.getSession());
        this.category = cat;
        this.name = name;
        this.doubleValue = new Double(value);
        this.nextOnly = nextValueOnly;
        setID(getNextID());
    }

    /**
     * Create a property greater or equal condition, set to be triggered by
     * all occurrences of this event.
     * @param cat       The property's category
     * @param name      The property's name
     * @param value     The value the property should be greater than or equal to
     */
    public PropertyGreaterOrEqualCondition ( String cat, String name, double value ) {
        // nextOnly is not assigned here, so the inherited default applies.
        setSession(SessionContext.getSession());
        this.category = cat;
        this.name = name;
        this.doubleValue = new Double(value);
        setID(getNextID());
    }
    
    /** Create a PropertyGreaterOrEqualCondition from a PropertyLessThanCondition.
     * 
     * @param condition  The PropertyLessThanCondition
     */
    public PropertyGreaterOrEqualCondition(PropertyLessThanCondition condition) {
        // Only the numeric threshold is copied from the source condition. nextOnly keeps its
        // default.
        setSession(condition.getSession());
        this.category = condition.getCategory();
        this.name = condition.getPropertyName();
        this.doubleValue = condition.getTargetDoubleValue();
        setID(getNextID());
    }
    
    /** This method creates a PropertyLessThanCondition, which is the opposite from this.
     * 
     * @return PropertyLessThanCondition
     */
    public Condition makeOpposite() {
        
        // The less-than condition built from this one is its exact complement for parsable values.
        PropertyLessThanCondition notEqualsCond = new PropertyLessThanCondition(this);
        
        return notEqualsCond;      
    }

    /**
     * This method is overridden from AbstractPropertyCondition so
     * that the property's new value can be evaluated.
     * @param evt       The AEFProperyChangeEvent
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
                                new StringBuffer("PropertyGreaterOrEqualCondition[id=").append(getID()).append("]").append(
                                ".propertyChanged() ").append(" [category=").append(
                                evt.getCategoryName()).append(", property=").append(
                                evt.getPropertyName()).append(", oldVal=").append(
                                evt.getOldValue()).append(", newVal=").append(
                                evt.getNewValue()).toString()));
        
        // if the new value of the property is greater than or equal to the condition's 
        // target value then notify any blocked thread...
        Object newVal = evt.getNewValue();
        boolean retVal = evaluate(newVal);
        // The manager is notified only when it is set. Listeners have already been told the result
        // either way.
        if ( retVal && manager != null ) {
            if (log.isTraceEnabled())
                log.trace( new AEFMessage(getTerminalNumber(), "PropertyGreaterOrEqualCondition notifying any blocked thread.") );
            
            manager.notifyLock(this.getIndex());
        }       

        // if this condition is only valid for this property change
        // then set eligibility to false
        if ( this.nextOnly )
            this.setEligible( false );          
    }

    /** QUERY METHOD ONLY! Evaluate if the <i>newVal</i> is greater than
     *  or equal to this condition's value.  Eligbility is not taken
     *  into account.
     * @param newVal    The new value to be checked
     * @return boolean  'true', if the new value is greater than or equal to the value
     */
    public boolean evaluate(Object newVal) {
        boolean comparison = false;

        // Only String new values are compared. Integer, Boolean, null or other types always give
        // false. For example, "5.5" against 5.0 is true, "5" against 5.0 is true, and "4.9"
        // against 5.0 is false. Text that cannot be parsed, or a null parse result, gives false.
        if ( this.doubleValue != null && (newVal instanceof String)) {      
            Double newValDouble = null;
            try {            
                newValDouble = parseDouble((String)newVal);
                
                if ( newValDouble != null )
                    comparison = !(newValDouble.compareTo(this.doubleValue) < 0);           
            }
            catch(NumberFormatException nfe) {          
            }
        }
            
        if(log.isDebugEnabled())
                log.debug(new AEFMessage(getTerminalNumber(),
                new StringBuffer("PropertyGreaterOrEqualCondition[id=").append(getID()).append("]").append(
                ".evaluate(").append(newVal).append(") ").append("[category=").append(
                getCategory()).append(", property=").append(getPropertyName()).append(
                ", target value should be greater or equal to").append("\"").append(this.doubleValue).append("\"").append(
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
        StringBuffer strBuf = new StringBuffer("PropertyGreaterOrEqualCondition[id=");
        strBuf.append( this.id );
        strBuf.append( "] : Property (category=" );
        strBuf.append( this.getCategory() );
        strBuf.append( ", property=" );
        strBuf.append( this.getPropertyName() );
        strBuf.append( ") should be greater than or equal to " );
        strBuf.append( "\"" );
        // The threshold is printed through Double.toString, so 5 appears as "5.0".
        strBuf.append( this.doubleValue );
        strBuf.append( "\"." );
        retVal = new String(strBuf);
        return retVal;
    }
    
    /** Get the double value for the condition.
     * @return The value for the condition
     */
    public Double getTargetDoubleValue() {
        return this.doubleValue;
    }
    
}
