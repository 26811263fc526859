/*
 * Lays out up to ten characters as a 14-character "(ddd) ddd-dddd" display string. initialize
 * places the fixed punctuation and a table of the ten digit slots. format writes the input
 * right-aligned into those slots and then points the Segment at the shared buffer. Because one
 * phoneArray is reused, text handed out by format stays valid only until the next call.
 */
package com.ibm.sureview.util;

import java.util.Hashtable;

import javax.swing.text.Segment;

public class PhoneFormat extends ConfigurableFormatImpl {
  private static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                                "Restricted Materials of Example Company " +
                                                "5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Example Company 2000, 2003  " +
                                                "All Rights Reserved. " +
                                                "US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by " +
                                                "GSA ADP Schedule Contract with Example Company.";

  /**
   * The 14-character output buffer. Indexes 0, 4, 5 and 9 hold punctuation and the other ten hold
   * digits.
   */
  protected char[] phoneArray;
  /**
   * Maps digit number 0 to 9 to its index in phoneArray.
   */
  protected int[] positionMap;

  public PhoneFormat() {
    initialize();
  }

  public PhoneFormat(String id, Hashtable attributes) {
    super(id, attributes);
    initialize();
  }

  public void initialize() {
    phoneArray = new char[14];
    positionMap = new int[10];
    // Set the static character elements
    phoneArray[0] = '(';
    phoneArray[4] = ')';
    phoneArray[5] = ' ';
    phoneArray[9] = '-';
    // Set the position elements
    positionMap[0] = 1;
    positionMap[1] = 2;
    positionMap[2] = 3;
    positionMap[3] = 6;
    positionMap[4] = 7;
    positionMap[5] = 8;
    positionMap[6] = 10;
    positionMap[7] = 11;
    positionMap[8] = 12;
    positionMap[9] = 13;
  }

  public void format(Segment input) {
    int numCharsToFormat = input.count;

    // Only the first ten input characters are used, and any further characters are dropped.
    if (numCharsToFormat > 10)
      numCharsToFormat = 10;

    for (int i = 0; i < numCharsToFormat; i++) {
      // Right-aligns the input. With the 7 characters "5551234", writing starts at map entry 3,
      // and the next loop blanks entries 2, 1 and 0, giving "(   ) 555-1234".
      phoneArray[positionMap[(10 - numCharsToFormat) + i]] = input.array[input.offset + i];
    }

    for (int i = numCharsToFormat; i < 10; i++) {
      phoneArray[positionMap[9 - i]] = ' ';
    }

    input.array = phoneArray;

    // Empty input keeps a count of 0 so the field shows nothing, although the array and offset are
    // still replaced.
    if (input.count != 0) {
      input.count = phoneArray.length;
    }

    input.offset = 0;
  }

  /**
   * Equals the length of phoneArray, punctuation included.
   */
  public int getMaximumLength() {
    return 14;
  }
}
