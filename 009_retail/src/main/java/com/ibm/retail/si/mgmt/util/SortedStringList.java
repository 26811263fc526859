package com.ibm.retail.si.mgmt.util;

public class SortedStringList implements java.io.Serializable{
    public static final String COPYRIGHT = com.ibm.retail.si.mgmt.Version.IBM_COPYRIGHT_SHORT;

    private String[] setval;
    private int setlen;
	public static final long serialVersionUID = 4958862075843043891L;

	//initial allocation size to grow by
    private static final int SET_LEN_INC = 16;

    public SortedStringList() {
        setval = new String[SET_LEN_INC];
        setlen = 0;
    }

    public SortedStringList(int init_size) {
        setval = new String[init_size];
        setlen = 0;
    }

    /**
     * Copies length values from start_index, then sorts and removes duplicates only if they are
     * not already strictly increasing; the SET_LEN_INC spare slots avoid an early grow.
     */
    public SortedStringList(String[] init_values, int start_index, int length) {
        setval = new String[length + SET_LEN_INC];
        setlen = length;
        System.arraycopy(init_values, start_index, setval, 0, length);
        if(!testIfSortedAndUnique(setval, 0, length)) {
            sort(setval, 0, length);
            setlen = dropDuplicates(setval, 0, length);
        }
    }

    /**
     * The copy has the same capacity as the source and shares its String references.
     */
    public SortedStringList(SortedStringList init_set) {
        setval = new String[init_set.setval.length];
        setlen = init_set.setlen;
        System.arraycopy(init_set.setval, 0, setval, 0, setlen);
    }

    public boolean insertValue(String val) {
        String[] sv = setval;
        int len = setlen;
        int bottom = 0;
        int top = len-1;
        int mid = 0;
        int cmp;
        // bestgt ends as the index of the first element greater than val, or len when none is, so
        // it is where val belongs.
        int bestgt = len;

        while (top >= bottom) {
            mid = (int)(((long)top + bottom) / 2);
            // A null element throws NullPointerException here; insertValue(null) stores null and
            // breaks later searches.
            cmp = sv[mid].compareTo(val);
            if (cmp == 0) {
                return false;
            }
            else if (cmp < 0) {
                bottom = mid + 1;
            }
            else {
                bestgt = mid;
                top = mid - 1;
            }
        }

        // Shift in place only when a free slot exists; otherwise grow by half plus SET_LEN_INC,
        // e.g. 16 slots become 40.
        if (sv.length >= setlen + 1) {
            //Shift array elements up
            System.arraycopy(sv, bestgt, sv, bestgt + 1, setlen - bestgt);
            //Insert new element
            sv[bestgt] = val;
            setlen++;
        }
        else {
            //Allocate a new array & insert the new element
            String[] newset = new String[(3 * sv.length / 2) + SET_LEN_INC];
            System.arraycopy(sv, 0, newset, 0, bestgt);
            newset[bestgt] = val;
            System.arraycopy(sv, bestgt, newset, bestgt + 1, (setlen - bestgt));
            setlen++;
            setval = newset;
        }
        return true;
    }

    /**
     * Appends at the end without ordering or duplicate checks; sortValues must be called before
     * find, insertValue, removeValue, equals or contains rely on order again.
     */
    public void unsortedInsertValue(String val) {
        String[] sv = setval;
        //Insert new element
        if (setval.length >= setlen + 1) {
            setval[setlen++] = val;
        }
        else {
            //Allocate a new array & insert the new element
            String[] newset = new String[(3 * setval.length / 2) + SET_LEN_INC];
            System.arraycopy(setval, 0, newset, 0, setval.length);
            newset[setlen++] = val;
            setval = newset;
        }
    }

    //sort the array and drop duplicates
    public void sortValues() {
        if(!testIfSortedAndUnique(setval, 0, setlen)) {
            sort(setval, 0, setlen);
            setlen = dropDuplicates(setval, 0, setlen);
        }
    }

    /**
     * Elements after index shift down one and the freed last slot is cleared.
     */
    public boolean removeValue(String val) {
        //Get the array index for the value (same as find)
        int index = find(val);
        if (index == -1) {
            return false;
        }
        else {
            //value exists, so remove it
            System.arraycopy(setval, index + 1, setval, index, setlen - index - 1);
            setval[setlen-1] = null;   //free memory
            setlen--;
            return true;
        }
    }

    // returns the position of the value if found else returns -1
    // based on  binary search algorithm
    // all comparisons are based on string comparision
    public final int find(String val) {
        int bottom = 0;
        int top = setlen - 1;
        int mid;
        int cmp;
        String[] sv = setval;

        while (top >= bottom) {
            mid = (int)(((long)top + bottom)/2);
            cmp = sv[mid].compareTo(val);

            if (cmp == 0) {
                return mid;
            }
            else if (cmp < 0) {
                bottom = mid + 1;
            }
            else {
                top = mid - 1;
            }
        }
        return -1;
    }

    public final int length() {
        return setlen;
    }

    /**
     * Negative n is not checked here; it reaches the array and throws there.
     */
    public final String getValue(int n)
                                    throws ArrayIndexOutOfBoundsException {
        if (n < setlen) {
            return setval[n];
        }
        else {
            throw new ArrayIndexOutOfBoundsException(n);
        }
    }

    public final String[] getValues() {
        String[] v;
        v = new String[setlen];
        System.arraycopy(setval, 0, v, 0, setlen);
        return v;
    }

    //sort the array of strings passed in
    //merge sort with specialization
    //start_index is 0 based
    public static final void sort(String[] array, int start_index, int count) {
        // Only the left half is ever copied out in merge, and it is at most half the array,
        // rounded up (7 elements need 4).
        String[] tmparray = new String[(array.length + 1)/2];
        do_sort(array, tmparray, start_index, start_index + count - 1);
    }

    private static void do_sort(String[] array, String[] tmparray, int start_index, int end_index) {
        String tmp;
        int mid;
        int len_minus_1 = end_index - start_index;

        if(len_minus_1 > 1) {
            // Halving through a long keeps top + bottom from overflowing int before the division.
            mid = (int)(((long)start_index + end_index)/2);

            do_sort(array, tmparray, start_index, mid);
            do_sort(array, tmparray, mid + 1, end_index);

            // Both halves are already sorted, so when the last of the left is not greater than the
            // first of the right the range is in order and the merge is skipped.
            if(array[mid].compareTo(array[mid + 1]) > 0) {
                merge(array, tmparray, start_index, mid, end_index);
            }
        }
        else if(len_minus_1 == 1) {
            if(array[start_index].compareTo(array[end_index]) > 0) {
                tmp = array[start_index]; array[start_index] = array[end_index]; array[end_index] = tmp;
            }
        }
    }
                        
    private static void merge(String[] array, String[] tmparray, int left, int mid, int right) {
        int left_len = mid - left + 1;
        int i, right_unmerged, left_unmerged, index;

        // Short runs are copied by loop, longer ones by System.arraycopy.
        if (left_len > 10) {
            System.arraycopy(array, left, tmparray, 0, left_len);
        }
        else {
            for(i=0, index=left; i<left_len; i++, index++) {
                   tmparray[i] = array[index];
            }
        }

        right_unmerged = mid + 1;
        left_unmerged = 0;
        index = left;

        for(;;) {  //merge the sub-arrays from tmparray back into array in sorted order
            // Ties take the right element first; with a strict less-than, equal strings can swap
            // order, which only matters for identity since equal strings compare the same.
            if(tmparray[left_unmerged].compareTo(array[right_unmerged]) < 0) {
                array[index++] = tmparray[left_unmerged++];
                if(left_unmerged >= left_len) {
                    break;
                }
            }
            else {
                array[index++] = array[right_unmerged++];
                if(right_unmerged > right) {
                    break;
                }
            }
        }

        // Leftover right-side elements are already in their final place in array, so only the left
        // remainder is copied back.
        for(i = left_unmerged; i < left_len; i++) { //copy the last elements from left if needed,
            array[index++] = tmparray[i];           //no action needed for the right side
        }
    }

    public static final boolean testIfSorted(String[] valset, int start, int length) {
        int end = start + length - 1;

        for(int i = start; i < end; i++) {
            if(valset[i].compareTo(valset[i+1]) > 0) {
                return false;
            }
        }
        return true;
    }

    public static final boolean testIfSortedAndUnique(String[] valset, int start, int length) {
        int end = start + length - 1;

        for(int i = start; i < end; i++) {
            if(valset[i].compareTo(valset[i+1]) >= 0) {
                return false;
            }
        }
        return true;
    }

    // combine duplicate values of a sorted range and return the new length.
    // entries past the new length are left in the external array "valset".
    public static final int dropDuplicates(String[] valset, int start, int length) {
        int i = start;
        for(int j=start+1, end=start+length; j<end; j++) {
            if (!valset[i].equals(valset[j])) {
                valset[++i] = valset[j];
            }
        }
        return i-start+1;
    }
    
    /**
     * Hashes only the used slots of the backing array, so two lists that are equal have the same
     * hash code whatever their capacities.
     */
    public int hashCode() {
    	// Create a temp Array with the used length and copy in values
    	int length = setlen;
    	String temp[] = new String[length];
        System.arraycopy(setval, 0, temp, 0, length);
        
    	java.lang.StringBuffer buf = new java.lang.StringBuffer();
    	for(int i=0; i<temp.length; i++) {
    		if (temp[i] != null)
    			buf.append(temp[i].hashCode());
    		else
    			buf.append("null");
    		buf.append("-");
    	}
    	temp = null;
    	return buf.toString().hashCode();
    }
    
    public boolean equals(java.lang.Object obj) {
    	if (obj instanceof SortedStringList) {
    		SortedStringList s1 = (SortedStringList) obj;
    		int i = 0;
            int len = setlen;

            if (len != s1.setlen) {
                return false;
            }
            // Both lists are sorted and unique, so comparing slot by slot is the same as comparing
            // the sets.
            String[] sv0 = setval, sv1 = s1.setval;
            for(; i < len; i++) {
                if (!sv0[i].equals(sv1[i])) {
                    return false;
                }
            }
            return true;
    	}
    	return false;
    }

    // return true if every element of s1 is a member of this SortedStringList.
    // An empty SortedStringList is considered a subset of any list.
    public boolean contains(SortedStringList s1) {
        int i = 0, j = 0;
        int len0 = setlen, len1 = s1.setlen;
        String[] v0 = setval, v1 = s1.setval;
        int cmp;

        if (len1 == 0) {
            return true;    //empty set is subset of all others
        }
        if (len1 > len0) {
            return false;
        }

        for(; i < len0; i++) {
            cmp = v0[i].compareTo(v1[j]);
            if (cmp == 0) {
                if (++j >= len1) {
                    return true;
                }
            }
            else if (cmp > 0) {
                return false;
            }
        }
        return false;
    }

    //remove all values but keep allocated space
    public void reset() {
        for (int i = 0; i < setlen; i++) {
            setval[i] = null;
        }
        setlen = 0;
    }

    //make the SortedStringList equal to the specified SortedStringList
    public void setEqual(SortedStringList s1) {
        //Reallocate if needed
        if (setval.length < s1.setlen) {
            setval = new String[s1.setlen + SET_LEN_INC];
        }
        System.arraycopy(s1.setval, 0, setval, 0, s1.setlen);
        setlen = s1.setlen;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{ ");
        for (int i = 0 ; i < setlen ; i++) {
            sb.append("\"");
            sb.append(setval[i]);
            sb.append("\" ");
        }
        sb.append("}");
        return sb.toString();
    }
}
