package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A condition that is composed of a number of Conditions and returns true if 
 * any of the contained Conditions evaluates to true.
 */
public class OrCondition extends AbstractCondition implements Condition, EvaluateConditionListener{

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }
    
    private static Log log = LogFactory.getLog(OrCondition.class);
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    protected Condition[] conditions;
    
    /**
     * Constructor for OrCondition.
     */
    public OrCondition(Condition[] conditionList) {
        setSession(SessionContext.getSession());
        this.conditions = conditionList;
        setID(getNextID());
    }
    /**
     * Sets the POSDataProvider object that this condition can use to 
     * gain access to POS data.
     * @param provider
     */
    public void setPOSDataProvider(POSDataProvider provider) {
        super.setPOSDataProvider(provider);
        for (int i=0; i < conditions.length; i++) {
            conditions[i].setPOSDataProvider(provider);
        }
    }

    /**
     * Called by any contained conditions when they are evaluated.
     */
    public void conditionEvaluated(Condition cond, boolean bool) {
        // Only a true result from a contained condition matters, and only while this condition is
        // eligible; a false one cannot decide an OR.
        if (eligible && bool) {
            notifyEvaluateConditionListeners(this, bool);
            if (manager != null) {
                if (log.isTraceEnabled()) {
                    log.trace(new AEFMessage(getTerminalNumber(),"OrCondition[id="+id+"] notifying any blocked thread."));
                }
                // Wakes a thread blocked on this condition's lock slot once any part turns true.
                manager.notifyLock(getIndex());
            }
        }
    }
    /**
     * Sets eligibility of this condition and all of its contained conditions.
     */
    public void setEligible(boolean eligible) {
        // Repeated calls with the same value return early, so listeners are not added or removed
        // twice.
        if (eligible == this.eligible) return;
        
        // Tell all conditions that they are eligible or ineligble for
        // evaluation.
        for (int i=0; i < conditions.length; i++) {
            conditions[i].setEligible(eligible);
            if (eligible) {
                conditions[i].addEvaluateListener(this);
            } else {
                conditions[i].removeEvaluateListener(this);                
            }
        }
        
        // Parent state is changed after the children, so this condition becomes eligible only once
        // every child already reports to it.
        super.setEligible(eligible);        
    }
    
    /**
     * Returns true if any of the contained conditions returns true.
     */
    public boolean evaluate() {
        boolean retVal = false;
        
        for (int i=0; i < conditions.length; i++) {
            // Stops at the first true, so later conditions are not evaluated; with no conditions
            // the result is false.
            retVal = conditions[i].evaluate();
            if (retVal) {
                break;
            }
        }        
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(getTerminalNumber(),"OrCondition[id="+getID()+"].evaluate() = "+retVal));
        }
        return retVal;
    }
        
    /**
     * Returns a new AndCondition made of the opposites of all
     * the contained conditions.
     */
    public Condition makeOpposite() {

        // By De Morgan, not (a or b) equals (not a) and (not b), so the opposite is an AND of the
        // opposites.
        Condition [] opConditions = new Condition[conditions.length];
        for (int i=0; i < conditions.length; i++) {
            opConditions[i] = conditions[i].makeOpposite();
        }
        
        AndCondition ret = new AndCondition(opConditions);
        
        return ret;
    }
        
    /**
     * Returns a human-readable explanation of this condition.
     */
    public String explain() {
        String retVal = null;
        StringBuffer strBuf = new StringBuffer("OrCondition[id=");
        strBuf.append(id);
        strBuf.append("] : \n[\n");
        for (int i=0; i < conditions.length; i++) {
            strBuf.append(conditions[i].explain());
            if (i < conditions.length-1) {
                strBuf.append("\n - OR -\n");
            }
        }
        strBuf.append("\n]");
        retVal = new String(strBuf);
        return retVal;
    }
    
    /**
     * Calls conditions contained within this condition.
     */
    public void currentValues(HashMap v) {
        for (int i=0; i < conditions.length; i++) {
            conditions[i].currentValues(v);
        }        
    }
    
    /**
     * Sets lock object used as a mutex for this condition.
     */
    public void setConditionLock(ConditionLock l) {
        // Unlike the other methods, this one tolerates a null conditions array.
        if (this.conditions == null) return;
        for (int index = 0; index < this.conditions.length; index++) {
            // Only the children receive the lock; this condition itself keeps none.
            this.conditions[index].setConditionLock(l);
        }
    }

}
