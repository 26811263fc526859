/*
 * Reports the Device Manager program name and version, and prints them when run on its own.
 */
package com.ibm.retail.DevMgr;

public class Version { 
  static String        COPYRIGHT   =  "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
  public final static String    PROGRAM_INFO = "Device Manager";
  public final static String    VERSION      = "1";
  public final static String    RELEASE      = "0";
  public final static String    MAINT_LEVEL  = "20040528 09:07:20";


  public static void main(String[] args) {
      System.out.println(getVersion());
  }


  /**
   * Joins the parts as PROGRAM_INFO, a space, VERSION, a dot, RELEASE, a dot and MAINT_LEVEL, so
   * the result starts with "Device Manager 1.0.".
   */
  public static String getVersion() {
    StringBuffer sb = new StringBuffer();
    sb.append( PROGRAM_INFO ).append(" ");
    sb.append( VERSION ).append(".").append( RELEASE ).append(".");
    sb.append( MAINT_LEVEL );
    return( sb.toString() );
  }

}
