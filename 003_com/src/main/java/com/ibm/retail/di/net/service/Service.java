/*
 * Joins Initializable, Startable and Named into one service type, adding only a string constant.
 */
package com.ibm.retail.di.net.service;

import com.ibm.retail.di.naming.Initializable;

public interface Service extends Initializable, Startable, Named {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";
}
