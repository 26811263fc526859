package com.ibm.retail.AEF.factory;

import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.AEFException;
import com.ibm.retail.si.util.OS4690TerminalRoleSuffixer;
import com.ibm.retail.si.util.PropertySuffixer;

/**
 *
 * A bundle factory.
 * <p>
 */
public class BundleFactory {

  /**
   * Returns the copyright.
   * 
   * @return the copyright
   */
  static String copyright() {
    return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
  }
  
	/**
	 * Creates a new bundle from a properties file. Note: this may not use
	 * OS4690TerminalRoleSuffixer. For support of the suffixer behaviour, use
	 * the overloaded getBundle.
	 *
	 * @param fileName name of file for bundle (without .properties) from which to generate bundle
	 * @return AEFBundle generated resource bundle
	 * @throws AEFException if bundle could not be generated.
	 */
	public static AEFBundle getBundle(String fileName)
		throws AEFException {
		return AEFBundleFactory.getBundle(fileName);
	}

	/**
	 * Creates a new bundle from a properties file using the OS4690TerminalRoleSuffixer.
	 * The returned bundle is decorated according to 4690 OS's requirments for
	 * terminal specialization.
	 *
	 * @param fileName the properties file base name
	 * @param terminalNumber the terminal number to decorate
	 * @return AEFBundle resource bundle
	 */
	public static AEFBundle getBundle(String fileName, String terminalNumber)
		throws AEFException {
		AEFBundle retVal = null;
		// A bundle named with the terminal number appended, for example "classes" plus "123"
		// giving "classes123", is used whole when it exists, and the suffixer is skipped.
		if (AEFBundleFactory.hasBundle(fileName + terminalNumber))
		{
			retVal = AEFBundleFactory.getBundle(fileName + terminalNumber);
		}
		else
		{
			// Otherwise the base file is loaded and its properties are decorated per terminal by
			// the OS4690 role suffixer.
			PropertySuffixer suffixer = new OS4690TerminalRoleSuffixer(terminalNumber);
			retVal = AEFBundleFactory.getBundle(fileName, terminalNumber, suffixer);
		}
		return retVal;
	}
}
