/*
 * Defines which POS states count as bad while automation waits. These are a clear state whose
 * first prompt line does not contain an all-space string at index 0, and eight other prompt states
 * such as credit authorization or price required. The overload that takes extra conditions puts
 * the caller's conditions ahead of this base list of nine. The extended set is the base list
 * unchanged, and every call builds new condition objects.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotContainsAtIndexCondition;
import com.ibm.retail.AEF.automation.State;

/**
 * GSABadConditionsImpl provides the GSA implementation of the method
 * getBadConditions().<p>
 */
public class GSABadConditionsImpl extends BadConditionsImpl
{

//------------------------------------------------------------------------------
// copyright - Returns the Copyright
//------------------------------------------------------------------------------
static String copyright()
{
    return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}

//------------------------------------------------------------------------------
// getBadConditions
//------------------------------------------------------------------------------

/**
 * 
 * Returns the set of conditions whose occurrence warrants a restart of automation.
 *
 */
public Condition[] getBadConditions()
{
    // Both parts must hold, so the clear state on its own is not bad. It counts only when the
    // first prompt line does not contain the blank string at index 0.
    Condition[] clear = {
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("CLEAR")),
        new PropertyNotContainsAtIndexCondition("POS_DEVICE",
                                                "ANPROMPT_LINE1", 
                                                "                    ", 
                                                0)
    };
    
    // The combined clear check comes first, followed by the eight plain state matches, giving nine
    // entries in all.
    Condition[] retVal = {
        new AndCondition(clear),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("CREDIT_AUTHORIZATION")),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("ENT-CLR")),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("CPVERSIG")),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("ACCT_REQUIRED")),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("ENTER_QTY_AMOUNT")),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("QUANTITY_REQUIRED")),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("ORIGINAL_SALESPERSON")),
        new PropertyEqualsCondition("POS_DEVICE",  
                                    "POS_STATE",
                                    State.getState("PRICE_REQUIRED"))
     };
    
    return retVal;
}

//------------------------------------------------------------------------------
// getBadConditions
//------------------------------------------------------------------------------

/**
 * 
 * Returns the given extra conditions followed by the set of conditions whose
 * occurrence warrants a restart of automation.
 *
 */
public Condition[] getBadConditions(Condition[] extraConditions)
{
    // The base list is rebuilt on each call, so changing the returned array never alters later
    // results.
    Condition[] originalConditions = getBadConditions();
    Condition[] allConditions      = null;
    // If extras is null, the base array is returned as is. An empty extras array instead yields a
    // new nine-element copy of it.
    if(extraConditions != null)
    {
        int extras = extraConditions.length;
        int num    = originalConditions.length;
        allConditions = new Condition[extras + num];
        int i;
        // For example, two extras fill indexes 0 and 1 of an eleven-element array.
        for (i = 0; i < extras; i++)
        {
            allConditions[i] = extraConditions[i];
        }
        int j;
        for (j = 0; j < num; j++)
        {
            // The index i carries on from where the extras stopped, so in that example the nine
            // base conditions fill indexes 2 through 10.
            allConditions[i] = originalConditions[j];
            i++;
        }
        return allConditions;
    }
    else
    {
        allConditions = originalConditions;
    }
    
    return allConditions;
}
//------------------------------------------------------------------------------
// getExtendedBadConditions
//------------------------------------------------------------------------------

/**
 * 
 * Returns the extended set of conditions whose occurrence warrants a
 * restart of automation.  Here it is the same set as getBadConditions().
 *
 */
public Condition[] getExtendedBadConditions()
{
    // The extended set is the same nine base conditions, freshly built.
    return getBadConditions();
}

}
