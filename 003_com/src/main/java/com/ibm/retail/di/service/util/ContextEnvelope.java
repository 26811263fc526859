package com.ibm.retail.di.service.util;

import com.ibm.retail.di.naming.Context;

/**
 * A structure class containing a reference to a context and a
 * context prefix.
 */
public class ContextEnvelope {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * The fields are public and mutable, and nothing is copied, so holders share the same context
     * and prefix.
     */
    public Context context;
    public String  contextPrefix;

    /**
     * Either argument may be null; the lookup helpers treat a null context or a null prefix as
     * "none".
     */
    public ContextEnvelope(Context aContext, String aContextPrefix) {
        context = aContext;
        contextPrefix = aContextPrefix;
    }

}  // ContextEnvelope
