/*
 * Marker type for the objects getFactory hands out, carrying one class-name constant.
 */
package com.ibm.retail.AEF.factory;

public interface Factory
{
    static final String ACTION_FACTORY =
        "com.ibm.retail.AEF.factory.ActionFactory";

}
