/*
 * Defines the alert notification sent when a configuration change to this device manager fails.
 * The constructor passes the given source and the fixed MESSAGE text to the alert base class.
 */
package com.ibm.retail.AEF.io.mgmt;

import com.ibm.retail.si.mgmt.notifications.RtlAlertNotification;

public class ConfigurationChangeFailedNotification extends RtlAlertNotification
{

    public ConfigurationChangeFailedNotification(Object theSource)
    {
        super(theSource,
              MESSAGE);
    }

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme Ltd.\n5639-P49 \n(C) Copyright Acme Ltd. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";
    /**
     * MESSAGE is static, so the constructor can pass it to super before the object exists; every
     * instance carries this same text.
     */
    public static final String MESSAGE =
        "A user attempted to change the configuration of this device manager, but the operation failed. No changes have been applied.";
}
