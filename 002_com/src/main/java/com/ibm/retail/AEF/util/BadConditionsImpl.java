/*
 * Abstract base for BadConditions in which subclasses supply the base and extended Condition
 * arrays. This class appends caller conditions after the base set and builds a single AndCondition
 * of the base conditions' opposites. A shared singleton is created lazily by name through
 * FactoryImpl, and getLogicalOpposite takes its base conditions from that singleton rather than
 * from the receiver.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.AndCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public abstract class BadConditionsImpl implements BadConditions 
{
	private final static Log log = LogFactory.getLog(BadConditionsImpl.class);
    protected static BadConditions instance = null;
	
	static String copyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	public abstract Condition[] getBadConditions();
	
	public abstract Condition[] getExtendedBadConditions();
	
    public Condition[] getBadConditions(Condition[] conditions) {
        Condition[]  badConditions = getBadConditions();
        // Base conditions come first, then the caller's; for example 3 base and 2 given make a
        // 5-element array with the given ones at indexes 3 and 4. A null argument throws
        // NullPointerException here.
        Condition[]  result = new Condition[badConditions.length + conditions.length];
        System.arraycopy(badConditions, 0, result, 0, badConditions.length);
        System.arraycopy(conditions, 0, result, badConditions.length, conditions.length);
        return result;
    }

    /**
     * Return a reference to our singleton BadConditions object
     * 
     * @return instance  reference to the singleton object
     */
    public static BadConditions getInstance()
    {
        if (instance == null)
        {
            try
            {
                // If creation fails the error is logged and instance stays null, so the next call
                // tries again.
                instance =
                    (BadConditionsImpl) FactoryImpl.createObject("BadConditionsImpl");
            }
            catch (AEFException e)
            {
                log.error("Error: Unable to create BadConditionsImpl instance.",
                          (Throwable) e);
            }
        }
        return instance;
    }

    public Condition[] getLogicalOpposite() {
        Condition[] badConditions = instance.getBadConditions();
        Condition[] oppositeConditions = new Condition[badConditions.length];

        for (int i = 0; i < badConditions.length; i++) {
            oppositeConditions[i] = badConditions[i].makeOpposite();
        }

        Condition[] conditions = {new AndCondition(oppositeConditions)};

        return conditions;
    }


}
