/*
 * Defines the information notification sent when a configuration change to this device manager
 * succeeds. The constructor passes the given source and the fixed MESSAGE text to the information
 * base class.
 */
package com.ibm.retail.AEF.io.mgmt;

import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;

public class ConfigurationChangedNotification extends RtlInformationNotification
{

    public ConfigurationChangedNotification(Object theSource)
    {
        super(theSource,
              MESSAGE);
    }

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme Ltd.\n5639-P49 \n(C) Copyright Acme Ltd. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";
    /**
     * Because this is a static constant, it is fixed text shared by every instance and usable
     * inside the super call.
     */
    public static final String MESSAGE =
        "A user has successfully changed the configuration of this device manager.";
}
