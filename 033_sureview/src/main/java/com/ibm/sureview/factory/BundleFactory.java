/*
 * Keeps one shared BundleFactory and a static table of resource bundles under fixed keys, creating
 * each bundle on its first request. The first constructed instance registers itself through init
 * and allocates the table; getInstance returns null until some instance has been constructed, and
 * later constructions leave the shared instance and the table as they were.
 */
package com.ibm.sureview.factory;

import com.ibm.sureview.resource.Bundle;

import java.util.Hashtable;

/**
 * Creates and caches the Bundles used in SureView. 
 */
public class BundleFactory extends SureviewFactory {

    public BundleFactory() {
        init();
    }

    /**
     * Registers this factory as the shared instance on first use. 
     */
    public void init() {

        // Only the first init on any instance sets the shared instance and creates the table;
        // later calls change nothing, so stored bundles are never lost.
        if (instance == null) {
            instance = this;
            bundleTable = new Hashtable();
        }

    }

    public static BundleFactory getInstance() {
        return instance;
    }

    /**
     * The name is used only when the bundle is first created; the table key is always ICON_BUNDLE,
     * so a later call with a different name returns the first bundle.
     */
    public Bundle getIconManagerBundle(String name) {
        Bundle thisBundle;
        thisBundle = (Bundle) bundleTable.get(ICON_BUNDLE);
        if (thisBundle == null) {
            thisBundle = new Bundle(name);
            put(ICON_BUNDLE, thisBundle);
        }
        return thisBundle;
    }

    /**
     * Same lookup as the icon bundle, but under SV_PROPERTIRES_BUNDLE; the name matters only on
     * the first call.
     */
    public Bundle getSVPropertiesBundle(String name) {
        Bundle thisBundle;
        thisBundle = (Bundle) bundleTable.get(SV_PROPERTIRES_BUNDLE);
        if (thisBundle == null) {
            thisBundle = new Bundle(name);
            put(SV_PROPERTIRES_BUNDLE, thisBundle);
        }
        return thisBundle;
    }

    /**
     * Replaces any bundle already stored under the name, including the two fixed keys read by the
     * getters above.
     */
    public void put(String name, Bundle bundle) {
        bundleTable.put(name, bundle);
    }

    /**
     * Key for the icon bundle.
     */
    public static String ICON_BUNDLE = "Icon_Bundle";

    /**
     * Key for the SV properties bundle.
     */
    public static String SV_PROPERTIRES_BUNDLE = "SVProperties_Bundle";

    /**
     * Holds all bundles by key.
     * 
     * @see com.ibm.sureview.factory.BundleFactory#put(String,Bundle)
     * @see com.ibm.sureview.factory.BundleFactory#getIconManagerBundle(String)
     */
    protected static Hashtable bundleTable = null;

    protected static BundleFactory instance = null;

    private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor "
            + "Restricted Materials of Sample Vendor "
            + "5799-RQQ, 5639-N74 "
            + "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Sample Vendor.";
}
