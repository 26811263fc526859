package com.ibm.retail.oscommon.platform;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.multiapp.ApplicationManager;
import com.ibm.retail.oscommon.POSPlatform;

/**
 * This class contains platform specific functions that are used in multiple places.
 *
 */
public class POSPlatformImpl implements POSPlatform.Instance
{
    public POSPlatformImpl()
    {
    }

    public boolean isPrimaryJvm()
    {
        boolean isPrimary = true;
        
        // A virtual session always counts as primary, even when multiapp is set.
        if (isVirtualSessionEnvironment())
        {
            isPrimary = true;
        }
        else if (System.getProperty("com.ibm.OS4690.multiapp") != null)
        {
            // Outside a virtual session, with the multiapp property set, the ApplicationManager
            // parent is the primary JVM; without the property the default of true applies.
            isPrimary = ApplicationManager.isParent();
        }

        return isPrimary;
    }

    public int getJvmID()
    {
        int jvmID = 1;
        
        // Without the multiapp property every JVM reports ID 1.
        if (System.getProperty("com.ibm.OS4690.multiapp") != null)
        {
            jvmID = ApplicationManager.getJvmID();
        }

        return jvmID;
    }

    public boolean isVirtualSessionEnvironment()
    {
        // If TerminalApplicationServices.isTerminal() is false, the JVM is running in a virtual session.
        return !TerminalApplicationServices.isTerminal();
    }

    public String convertFilename(String fileName)
    {
        // The prefix is stripped only in a virtual session, for example "R::MyFile" becomes
        // "MyFile", and the match covers "R::" or "r::" only; a null name throws
        // NullPointerException.
        if (isVirtualSessionEnvironment() 
            && (fileName.startsWith("R::") || fileName.startsWith("r::")))
        {
            fileName = fileName.substring(3);
        }
        return fileName;
    }

    public int getTerminalNumber()
    {
        try
        {
            // A terminal number that is not numeric throws NumberFormatException.
            return Integer.parseInt(TerminalApplicationServices.getTerminalStatus().getTerminalNumber());
        }
        catch (FlexosException e)
        {
            // The platform error is dropped, and the RuntimeException carries no message.
            throw new RuntimeException();
        }
    }

	/**
	 * Sets the terminal Java keys to JavaPOS.
	 */
	public void setTermJavaKeysToJavaPOS()
	{
		try
		{
			TerminalApplicationServices.setTermJavaKeysToJavaPOS();
		}
		catch (FlexosException e)
		{
			// The failure is only printed, so the caller continues as if the call succeeded.
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to switch to the Java screen.
	 */
	public void switchToJavaScreen()
	{
		try
		{
			TerminalApplicationServices.switchToJavaScreen();
		}
		catch (FlexosException e)
		{
			e.printStackTrace();
		}
	}
}
