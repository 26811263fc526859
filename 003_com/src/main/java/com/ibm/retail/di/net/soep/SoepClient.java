package com.ibm.retail.di.net.soep;

import com.ibm.retail.di.net.Client;

/**
 * The base client interface representing the connection to an
 * Soep server.
 */
public interface SoepClient extends Client {

    /**
     * Interface fields are implicitly public static final.
     */
    static String COPYRIGHT =
            "\n\n" +
            "(C) Copyright Example Vendor 2002.\n\n";
}
