/*
 * Listener contract with one no-argument callback, itemVoided. Extending EventListener tags it as
 * an event listener type.
 */
package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Notifies listeners after an Item Void has occurred.
 */
public interface ItemVoidListener extends EventListener {
    /**
     * Interface fields are implicitly public static final, so every implementer inherits this
     * constant.
     */
    String copyrightNotice =
        "Licensed Materials - Property of Northwind " +
        "Restricted Materials of Northwind " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright Northwind Ltd. 2000, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Northwind Ltd.";

    public void itemVoided();
}
