package com.ibm.sureview.util;

import javax.swing.text.Segment;

/**
 * A format rewrites the given Segment in place to its formatted text.
 */
public interface SureviewFormat {
  public static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                               "Restricted Materials of Example Company " +
                                               "5799-RQQ, 5639-N74 " +
                                               "(c) Copyright Example Company 2000, 2003  " +
                                               "All Rights Reserved. " +
                                               "US Government Users Restricted Rights - " +
                                               "Use, duplication or disclosure restricted by " +
                                               "GSA ADP Schedule Contract with Example Company.";

  public void format(Segment input);

  /**
   * The length of formatted output, for example 14 for a phone number.
   */
  public int getMaximumLength();
}
