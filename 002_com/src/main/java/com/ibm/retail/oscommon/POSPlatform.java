package com.ibm.retail.oscommon;

/**
 * This class contains platform specific functions that are used in multiple places.
 *
 */
public class POSPlatform 
{
	private static final String PFM_CLASSNAME =	"com.ibm.retail.oscommon.platform.POSPlatformImpl"; 
	private static final String TOF_INCLUDE =	"com.ibm.retail.oscommon.platform.POSPlatformImpl"; 

	private static Instance instance;

    static
    {
        try
        {
            // Unlike NativeMethods, only Exception is caught here, so a linkage Error escapes and
            // fails class initialization instead of exiting the JVM.
            instance = (Instance)Class.forName(PFM_CLASSNAME).newInstance();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // The JVM exits with status 1 when the implementation cannot be created, so instance
            // is never null after loading.
            System.exit( 1 );
        }
    }

    /**
     * Returns an indicator if this JVM is the one that is primary for the terminal.  
     * In a multi-tasking environment, there can only be one primary JVM per terminal.
     * An example of when this might be needed is when a JVM is being instantiated for a 
     * secondary AppBlock.  In this case, an application wouldn't want to perform device
     * management operations since the primary JVM is doing those.
     */
    public static boolean isPrimaryJvm()
    {
        return instance.isPrimaryJvm();
    }

    /**
     * Returns an integer that uniquely identifies each JVM in a multi-tasking environment for a terminal.  
     * The ID can be used as part of names to insure they are unique from one another.  In multi-tasking
     * environments, the same application may be instantiated once for each AppBlock.  For example, in the
     * case of JMX, the unique ID can be used as part of the object name used for registration.  In a 
     * OS 4690 single tasking environment this would yield invalid results, so a differentiating value of
     * 1 is returned.
     *
     */
    public static int getJvmID()
    {
        return instance.getJvmID();
    }

    /**
     * Returns true if the current session a JVM is running in is running in a virtual session.  In
     * a virtual session, some platform services are supported differently.
     * 
     */
    public static boolean isVirtualSessionEnvironment()
    {
        return instance.isVirtualSessionEnvironment();
    }

    /**
     * In a virtual session environment, file names may need to be adjusted to handle imbedded legacy
     * file names for 3rd party controlled files.  For example, a name of R::MyFile in a virtual environment needs to be
	 * converted to just MyFile; however, in a normal multi-tasking environment, this name should not
     * be altered.
     * 
     * 
     * @param fileName is a file name that is potentially an imbedded file name that refers to a 3rd party
     * controlled file.
     * @return the file name, however altered to be useful in the current environment
     */
    public static String convertFilename(String fileName)
    {
        return instance.convertFilename(fileName);
    }

    /**
     * Returns the terminal number that this JVM is running on.  Note that this must not be called
     * in a virtual session environment.
     * @return the terminal number of this JVM.
     */
    public static int getTerminalNumber()
    {
		// The check runs before delegating, so callers get a RuntimeException here instead of
		// whatever the platform would return in a virtual session.
		if (POSPlatform.isVirtualSessionEnvironment())
		{
			throw new RuntimeException("Cannot obtain terminal number in virtual environment.");
		}
        return instance.getTerminalNumber();
    }

	/**
	 * Sets the terminal Java keys to JavaPOS.
	 */
	public static void setTermJavaKeysToJavaPOS()
	{
		instance.setTermJavaKeysToJavaPOS();
	}

	/**
	 * This method is used to switch to the Java screen.
	 */
	public void switchToJavaScreen()
	{
		// This method is an instance method, unlike the others, so it needs a POSPlatform object
		// even though it uses the static instance.
		instance.switchToJavaScreen();
	}

    /**
     * An implementation must be public and have a no-argument constructor, because it is created
     * reflectively.
     */
    public static interface Instance
    {
	    /**
	     * Returns an indicator if this JVM is the one that is primary for the terminal.  
	     * In a multi-tasking environment, there can only be one primary JVM per terminal.
	     * An example of when this might be needed is when a JVM is being instantiated for a 
	     * secondary AppBlock.  In this case, an application wouldn't want to perform device
	     * management operations since the primary JVM is doing those.
	     */
	    public boolean isPrimaryJvm();

	    /**
	     * Returns an integer that uniquely identifies each JVM in a multi-tasking environment for a terminal.  
	     * The ID can be used as part of names to insure they are unique from one another.  In multi-tasking
	     * environments, the same application may be instantiated once for each AppBlock.  For example, in the
	     * case of JMX, the unique ID can be used as part of the object name used for registration.  In a 
	     * OS 4690 single tasking environment this would yield invalid results, so a differentiating value of
	     * 1 is returned.
	     *
	     */
	    public int getJvmID();

	    /**
	     * Returns true if the current session a JVM is running in is running in a virtual session.  In
	     * a virtual session, some platform services are supported differently.
	     * 
	     */
	    public boolean isVirtualSessionEnvironment();

	    /**
	     * In a virtual session environment, file names may need to be adjusted to handle imbedded legacy
	     * file names for 3rd party controlled files.  For example, a name of R::MyFile in a virtual environment needs to be
		 * converted to just MyFile; however, in a normal multi-tasking environment, this name should not
	     * be altered.
	     * 
	     * 
	     * @param fileName is a file name that is potentially an imbedded file name that refers to a 3rd party
	     * controlled file.
	     * @return the file name, however altered to be useful in the current environment
	     */
	    public String convertFilename(String fileName);

	    /**
	     * Returns the terminal number that this JVM is running on.
	     * @return the terminal number of this JVM.
	     */
	    public int getTerminalNumber();

		/**
		 * Sets the terminal Java keys to JavaPOS.
		 */
		public void setTermJavaKeysToJavaPOS();

		/**
		 * This method is used to switch to the Java screen.
		 */
		public void switchToJavaScreen();
    }
}
