/*
 * Splits a URI string at its first colon into a scheme and a scheme-specific part, and keeps the
 * full text for toString().
 */
package com.ibm.retail.di.net;

import com.ibm.retail.RetailException;

/**
 * Simple URI representation
 *
 */
public class URI {
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
    private String uri;
    private String scheme;
    private String ssp;
    public URI(String aURI)
    throws RetailException {
        if (aURI == null)
            throw new NullPointerException("URI cannot be null");
        // For "a:b:c" the scheme is "a" and the part is "b:c". Without a colon, the whole string
        // is the scheme and the part stays null.
        int idx = aURI.indexOf(':');
        if (idx > -1) {
            scheme = aURI.substring(0, idx);
            if (aURI.length() >= idx)
                ssp = aURI.substring(idx + 1);
        } else {
            scheme = aURI;
        }
        uri = aURI;
    }
    public String getScheme() {
        return scheme;
    }
    public String getSchemeSpecificPart() {
        return ssp;
    }
    public String toString() {
        return uri;
    }

}
