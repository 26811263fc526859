/*
 * Contract for supplying Condition arrays: base, extended, base merged with given conditions, and
 * their negation.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.Condition;

public abstract interface BadConditions
{
	public Condition[] getBadConditions();
	public Condition[] getBadConditions(Condition[] conditions);
	public Condition[] getExtendedBadConditions();
	public Condition[] getLogicalOpposite();
}
