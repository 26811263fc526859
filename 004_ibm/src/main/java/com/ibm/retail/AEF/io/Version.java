package com.ibm.retail.AEF.io;

/**
 * Version information for the AEF Device Emulator 
 */

public class Version
{
  static String COPYRIGHT =
  "\n\n" +
  "(C) Copyright Examplesoft 2004. All Rights Reserved.\n\n";

  private static final String MANUFACTURER="Examplesoft";
  private static final String PRODUCT="Application Extension Facility I/O";
  private static final String VERSION="1";
  private static final String RELEASE="0";
  private static final String MAINT_LEVEL="0225";

 
  /** Allows easy command-line determination of version */
  public static void main(String[] args)
  {
    System.out.println(Version.getVersion());
  }

  /** This method returns the version as a text string */
  public static String getVersion()
  {
    // Yields "Examplesoft Application Extension Facility I/O 1.0.0225" from the constants above.
    return getManufacturer() + " " 
      + getProductName() + " "
      + getMajorVersion()
      + "." + getMinorVersion()
      + "." + getMaintenanceLevel();
  }

  /** The version */
  public static String getMajorVersion()
  {
    return VERSION;
  }

  /** The release */
  public static String getMinorVersion()
  {
    return RELEASE;
  }

  /** The release */
  public static String getRelease()
  {
    // Returns the same value as getMinorVersion.
    return RELEASE;
  }

  /** The maintenance level */
  public static String getMaintenanceLevel()
  {
    return MAINT_LEVEL;
  }

  /** The Product Name */
  public static String getProductName()
  {
    return PRODUCT;
  }
  
  /** The Manufacturing Company */
  public static String getManufacturer()
  {
    return MANUFACTURER;
  }

  /** The Product Description */
  public static String getDescription()
  {
    return "Provides device support for AEF";
  }
}
