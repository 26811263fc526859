package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.di.service.mom.MomEnvelope;

/**
 * MqeMomEnvelope represents a context for MQe Service-Oriented processing. It provides a context for
 * messages that are passed in and out of the interface, providing convenient access to elements within
 * the MQe message.
 * 
 */
public interface MqeMomEnvelope extends MomEnvelope {
    static String COPYRIGHT = "\n\n(C) Copyright Example Holdings 2002.\n\n";

    // MQe
    /**
     * Return the MqeInterface.
     * 
     * @return The MqeInterface.
     */
    public MqeInterface getMqeInterface();
}
