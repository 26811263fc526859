package com.ibm.retail.di.xml.messaging.service;

import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.xml.messaging.soap.ReqRespListener;

/**
 * An interactive listener that handles request/response messages.
 */
public interface Actor extends InteractiveListener, ReqRespListener {
    //
    // public constants
    //

    /**
     * Copyright statement
     */
    String COPYRIGHT =
        "\n\n(C) Copyright Sample Vendor 2002.\n\n";
}
