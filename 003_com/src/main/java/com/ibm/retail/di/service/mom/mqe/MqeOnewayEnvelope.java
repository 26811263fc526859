package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.di.service.mom.DefaultMomOnewayEnvelope;
import com.ibm.retail.di.service.mom.MomEnvelope;

/**
 * MqeOnewayEnvelope represents a context for Service-oriented messaging, allowing the 
 * MqeInterface to be associated with the envelope in addition to the MomInterface.
 * 
 */
public class MqeOnewayEnvelope extends DefaultMomOnewayEnvelope implements MqeMomEnvelope {
    static String COPYRIGHT = "\n\n(C) Copyright Example Holdings 2002.\n\n";

    //******************************************************************************
    //* Attributes
    //******************************************************************************
    private MqeInterface mqeI;

    //******************************************************************************
    //* Constructors
    //******************************************************************************
    /**
     * Constructs the envelope.
     * 
     * @param aMomEnvelope The base MomEnvelope.
     * @param anMqeInterface The MQe MqeInterface.
     * @throws Exception If there is an error.
     */
    public MqeOnewayEnvelope(MomEnvelope aMomEnvelope, MqeInterface anMqeInterface) throws Exception {
        super(aMomEnvelope);
        // Stored as given, so null is accepted and returned unchanged by getMqeInterface.
        mqeI = anMqeInterface;
    }

    //******************************************************************************
    //* Property methods
    //******************************************************************************
    /* (non-Javadoc)
     * @see com.ibm.retail.di.service.mom.mqe.MqeMomEnvelope#getMqeInterface()
     */
    public MqeInterface getMqeInterface() {
        return mqeI;
    }

    /**
     * Lets subclasses point the envelope at another interface after construction.
     */
    protected void setMqeInterface(MqeInterface anMqeInterface) {
        mqeI = anMqeInterface;
    }
}
