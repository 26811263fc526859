/*
 * Callback contract for objects notified when an item is sold. It extends EventListener as a
 * tagging type, and its single callback takes no arguments.
 */
package com.ibm.sureview.application;

import java.util.EventListener;

public interface ItemSoldListener extends EventListener {
    String copyrightNotice =
        "Licensed Materials - Property of Northwind " +
        "Restricted Materials of Northwind " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright Northwind Ltd. 2000, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Northwind Ltd.";

    public void itemSold();
}
