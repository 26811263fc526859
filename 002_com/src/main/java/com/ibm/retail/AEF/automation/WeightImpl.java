/*
 * Serializable holder for one weight string, set at construction and replaceable through
 * setWeight, with no parsing or unit handling.
 */
package com.ibm.retail.AEF.automation;

import java.io.Serializable;

public class WeightImpl implements Weight, Serializable { 

    static String copyright() {
	return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    } 
    protected String theWeight;

    public WeightImpl(String weight) {

	theWeight = weight;
    }

    public void setWeight(String weight) {
	
	theWeight = weight;
    }

    public String getWeight() {

	return theWeight;
    }


    /**
     * Prints the stored text as it is, and shows null when no weight was given.
     */
    public String toString() {

	StringBuffer buf = new StringBuffer();
	buf.append("WeightImpl [weight="); buf.append(theWeight);
	buf.append("]");
	return new String(buf);
    }
}
