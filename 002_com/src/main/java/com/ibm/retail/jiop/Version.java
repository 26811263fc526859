package com.ibm.retail.jiop;

/**
 * Prints and returns file version information
 */
public class Version
{
  static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
  public  static final String PROGRAM_INFO  = "Java I/O Processor";
  public  static final String VERSION       = "1";                                              
  public  static final String RELEASE       = "0";                                              
  public  static final String MAINT_LEVEL   = "20040528 09:07:20";                                         
  
  /**
   * Main method.
   * @param args  Command line arguments
   */
  public static void main( String args[] )
  {
    // Printing the version is the whole job of this entry point.
    System.out.println(getVersion());
  }

  /**
   * Returns version string.
   * @return  Version string.
   */
  public static String getVersion() 
  {
  	                                                      
    // Joins the parts with a space and dots, giving "Java I/O Processor 1.0.20040528 09:07:20".
    return PROGRAM_INFO+" "+VERSION+"."+RELEASE+"."+MAINT_LEVEL;
   }   

                                                       
}
