package com.ibm.beeplite;

import java.util.Calendar;

/**
 * Version and copyright information of the BEEP library.
 */
public class Version {

    /** Contains the copyright information in a shorter format. */
    public static final String IBM_COPYRIGHT_SHORT =
            "(C) Copyright IBM Corp. "
            + Calendar.getInstance().get(Calendar.YEAR)
            + ". All Rights Reserved.";
}
