/*
 * Declares a single EventListener callback, offlineReentry, which passes implementers one boolean
 * and returns nothing.
 */
package com.ibm.sureview.application;

import java.util.EventListener;

public interface ReentryListener extends EventListener {
    static final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                          "(c) Copyright IBM Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - " +
                                          "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    void offlineReentry(boolean reentry);
}
