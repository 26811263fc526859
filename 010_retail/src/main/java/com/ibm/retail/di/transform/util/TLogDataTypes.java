/*
 * Integer codes for the tlog data types; TLogDataConverter.convertStringToType maps type names to
 * them and convertRawBytes switches on them.
 */
package com.ibm.retail.di.transform.util;

/**
 * Constants for the core tlog data types.
 */

public class TLogDataTypes
{
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";

  public static final int PD            = 1;
  public static final int ASCII         = 2;
  public static final int tlog_int      = 3;
  public static final int tlog_long     = 4;
  public static final int packed        = 5;
}
