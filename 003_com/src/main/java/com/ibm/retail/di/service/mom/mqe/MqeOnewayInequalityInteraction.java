package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.di.service.util.ContextEnvelope;

/**
 * MqeOnewayInequalityInteraction is a MqeOnewayInteraction for assured messages.
 * This type of Interaction sends assured messages where only assurance inequalities
 * from the current assurance cache are forwarded to the target.
 *
 */
public class MqeOnewayInequalityInteraction extends MqeOnewayInteraction {
    static String COPYRIGHT = "\n\n(C) Copyright Example Holdings 2002.\n\n";

    //******************************************************************************
    //* Constructors
    //******************************************************************************
    /**
     * Constructs the service using an URI.
     * 
     * @param aContextEnvelope The ContextEnvelope for the Service.
     * @param aUri The URI.
     * @throws Exception If there is an error.
     */
    public MqeOnewayInequalityInteraction(ContextEnvelope aContextEnvelope, String aUri) throws Exception {
        super(aContextEnvelope, aUri);
    }

    /**
     * Creates the strategy.
     * 
     * @param mqeOnewayEnvelope MqeOnewayEnvelope to retrieve MQE information.
     * @return The Strategy to be used by the message.
     * @throws Exception If there is an error.
     */
    protected MqeAssuredOnewayStrategy createMqeAssuredOnewayStrategy(MqeOnewayEnvelope mqeOnewayEnvelope) throws Exception {
        // A new strategy is built on each call from the envelope's profile id and target, with
        // this interaction's interface and context.
        return new MqeAssuranceInequalityStrategy(this, 
                                                  mqeOnewayEnvelope.getMessageProfileId(),
                                                  mqeOnewayEnvelope.getTargetQueueMgr(),
                                                  mqeOnewayEnvelope.getTargetQueue(),
                                                  getMqeInterface(),
                                                  getContextEnvelope());
    }

    //******************************************************************************
    //* Classes
    //******************************************************************************
    static class MqeAssuranceInequalityStrategy extends MqeAssurancePersistentStoreStrategy {
        private final MqeOnewayInequalityInteraction outerInteraction;

        public MqeAssuranceInequalityStrategy(MqeOnewayInequalityInteraction outerInteraction,
                                              String aMessageProfileId, 
                                              String theTargetQueueMgr, 
                                              String theTargetQueue, 
                                              MqeInterface aMqeInterface,
                                              ContextEnvelope aContextEnvelope) throws Exception {
            super(aMessageProfileId, theTargetQueueMgr, theTargetQueue, aMqeInterface, aContextEnvelope);
            this.outerInteraction = outerInteraction;
        }

        /* (non-Javadoc)
         * @see MqeAssurancePersistentStoreStrategy#accept(long, long)
         */
        public boolean accept(long anAssuranceId, long theCurrentAssuranceId) throws Exception {
            // Only ids that differ from the current assurance id are accepted; for example, 7
            // against current 7 is rejected, and 6 against 7 is accepted.
            return (anAssuranceId != theCurrentAssuranceId);
        }
    }
}
