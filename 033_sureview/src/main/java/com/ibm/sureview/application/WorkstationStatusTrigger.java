package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;

/**
 * The purpose of WorkstationStatusTrigger is to
 * define an object for workstation status triggers.
 */

public class WorkstationStatusTrigger extends SureviewPOSDataTrigger {

    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright IBM Corp. 2002, 2003 " +
        " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //Identifying type of the trigger
    public static String ELEMENT_TYPE = "workstation-status-trigger";

    /**
     * Constructor.
     *
     * @param trigId the ID to be assigned to the trigger.
     * @param trigSpec a pointer to a Hashtable containing the attributes of the
     * trigger element.
     */
    public WorkstationStatusTrigger(String trigId, Hashtable trigSpec) {

        // The trigger attributes are handled entirely by the superclass.
        super(trigId,trigSpec);

    } // end of WorkstationStatusTrigger constructor

    /**
     * Construct a trigger handler appropriate for this trigger type, and return
     * a pointer to it
     *
     * @return a pointer to a TriggerHandler
     */
    public TriggerHandler getTriggerHandler () {
        // Each call asks the application factory for a handler, so the factory decides which
        // handler class is used.
        return FactoryTable.getApplicationFactory().makeWorkstationStatusTriggerHandler();
    } // end of getTriggerHandler method

    /**
     * Returns the type identifier for this trigger
     *
     * @return String
     */

    public String getTriggerType() {
        // This value must match the check in WorkstationStatusTriggerHandler.isTriggerTypeAllowed,
        // or triggers of this type are not accepted.
        return ELEMENT_TYPE;
    }

} // end of WorkstationStatusTrigger class
