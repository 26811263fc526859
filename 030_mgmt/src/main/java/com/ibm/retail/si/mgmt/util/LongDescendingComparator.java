package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders <code>Long</code> keys from the largest to the smallest.
 */
public class LongDescendingComparator implements Comparator, Serializable {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public int compare(Object o1, Object o2) {
        // The arguments are swapped to reverse the natural order, so 5 sorts before 3. A null or
        // non-Long key throws.
        return ((Long) o2).compareTo((Long) o1);
    }
}
