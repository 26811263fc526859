/*
 * Keeps an ordered list of OverridableCondition entries that callers add to and then query by
 * error key or by position. Key lookups scan the list from the start and compare with equals, so
 * the first entry added under a key wins and later duplicates are never returned by getCondition.
 */
package com.ibm.retail.si.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OverridableConditionsList implements Serializable {

    protected ArrayList theOverridableConditions;

    static String copyright(){
        return "\n\n(C) Copyright Example Vendor 2004,2008. " +
                        "All Rights Reserved.\n\n";
    }

    public OverridableConditionsList() {
        if(theOverridableConditions == null){
            theOverridableConditions = new ArrayList();
        }
    }

    /**
     * @param anErrorKey
     */
    public void add(String anErrorKey, String errorText, String errorType) {
        // Wraps the three strings in a new condition; nothing is filtered here, and a key that is
        // already present is appended again.
        theOverridableConditions.add(new OverridableCondition(anErrorKey,errorText,errorType));
    }

    /**
     * @param anOverridableCondition
     */
    public void add(OverridableCondition anOverridableCondition) {
        // A null condition is silently dropped, so the list never holds null entries.
        if(anOverridableCondition != null ) {
            theOverridableConditions.add(anOverridableCondition);
        }
    }

    /**
     * @return ArrayList theOverridableConditions
     */
    public ArrayList getConditionsList() {
        // Hands out the backing list itself, so additions or removals made by the caller change
        // this object.
        return theOverridableConditions;
    }

    public OverridableCondition getCondition(String anErrorKey) {
        Iterator i = theOverridableConditions.iterator();
        while(i.hasNext()){
            OverridableCondition anOverridableCondition = (OverridableCondition)i.next();
            if(anOverridableCondition.getErrorKey().equals(anErrorKey) ) {
                return anOverridableCondition;
            }
        }

        return null;
    }

    // Returns null when the index is out of range
    public OverridableCondition getConditionsAtIndex(int index) {
        // An index below zero or at or past the size, such as 3 in a list of three, yields null
        // instead of an exception.
        try {
            return (OverridableCondition) theOverridableConditions.get(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public boolean contains(String anErrorKey) {
        Iterator i = theOverridableConditions.iterator();
        while(i.hasNext()){
            OverridableCondition anOverridableCondition = (OverridableCondition)i.next();
            if(anOverridableCondition.getErrorKey().equals(anErrorKey) ) {
                return true;
            }
        }
        return false;
    }


    private static Log log = LogFactory.getLog(OverridableConditionsList.class);
}
