package com.ibm.sureview.util;

public class SureviewArrays {
  private static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                                "Restricted Materials of Example Company " +
                                                "5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Example Company 2000, 2003  " +
                                                "All Rights Reserved. " +
                                                "US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by " +
                                                "GSA ADP Schedule Contract with Example Company.";

  protected SureviewArrays() {
  }

  /**
   * Both null is equal, and exactly one null is not. Otherwise the arrays must match in length and
   * in each element by equals, with nulls matching only nulls. Two empty arrays are equal.
   */
  public static boolean equals(Object[] array1, Object array2[]) {
    boolean retVal = false;

    if (array1 == null && array2 == null) {
        retVal = true;
       }
    // The first array might be null.  This is okay, in this case
    // if the array2 is null then they are equal, if not then they are not equal
    else if (array1 == null && array2 != null) {
            retVal = false;
           }
    // If the first array not null and the second is, then they are not equal
    else if (array1 != null && array2 == null) {
            retVal = false;
           }
    // Otherwise, we need to test whether each of the elements within the array is equal
    else {
          if (array1.length == array2.length) {
              retVal = true;
              for (int i = 0; i < array1.length; i++) {
                 if (array1[i] == null && array2[i] == null) {
                      retVal = true;
                      continue;
                    }
                 else if (array1[i] == null && array2[i] != null) {
                          retVal = false;
                          break;
                        }
                 else if (array1[i] != null && array2[i] == null) {
                         retVal = false;
                         break;
                       }
                 else if (array1[i].equals(array2[i]) == false) {
                          retVal = false;
                          break;
                        }
               }
             }
          else {
             retVal = false;
           }
        }

    return(retVal);
  }

  // Return a new copy of the array that has been passed in
  public static String[] copy(String[] srcArray) {
    String[] retArray = null;

    // If the passed in array is null, just return null
    // otherwise make a new array and copy each element
    if (srcArray != null) {
        retArray = new String[srcArray.length];

        for (int i = 0; i < srcArray.length; i++) {
           if (srcArray[i] != null) {
                // Each non-null element is a new String object, so the copy shares no element
                // references with the source.
                retArray[i] = new String(srcArray[i]);
               }
           else {
               retArray[i] = null;
              }
         }
       }

    return(retArray);
  }
}
