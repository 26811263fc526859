package com.ibm.OS4690;

/**
 * CRuntimes.java
 * 
 * This is the JAVA interface to certain C runtime based calls for use by the JVM.
 * 
 * The interface is in the form of a singleton.  The getInstance method will allow access to
 * to the methods of the CRuntimes interface.
 */
public class CRuntimes
{
	private static CRuntimes singleton;
	static Class nativeClass;
	/**
	 * Loads Native4690 first, before the singleton exists; a missing class raises
	 * NoClassDefFoundError during class initialization.
	 */
	static 
	{
		// Make sure Native4690 is loaded before the singleton is created
		if(nativeClass == null)
		{
			nativeClass = classForName("com.ibm.OS4690.Native4690");
		}
		singleton = new CRuntimes();
	}
	/**
	 * getInstance
	 *
	 * @throws		None
	 *
	 * @returns		singleton instance of this object
	 *
	 * @remarks		This method returns the singleton instance of this implementation
	 *				of the com.ibm.OS4690.CRuntimes interface.  This method is used as
	 *				the means to access all the public methods of this interface.
	 */
	public static CRuntimes getInstance()
	{
		return singleton;
	}
	
	/**
	 * CRuntimes
	 *
	 * @throws		None
	 *
	 * @returns		None
	 *
	 * @remarks		This is the private constructor for the CRuntimes class.  Since
	 *				CRuntimes is a singleton the only instance is created when the
	 *				class is initialized.
	 */
	private CRuntimes()
	{
	}

	/**
	 * getenv
	 *
	 * @param		name	the String identifying the name of the environment variable to
	 *			   			retrieve.
	 *
	 * @throws		None
	 *
	 * @returns		a String representing the value of the environment variable or null
	 *				if the requested variable does not exist
	 *
	 * @remarks		This method returns the requested setting of the specified environment
	 *				variable or null if the requested variable does not exist.
	 */
	public native String getenv(String name);
	
	/**
	 * putenv
	 *
	 * @param		name	the String identifying the name of the environment variable to
	 *								set the new value.
	 * @param		newval	the String representing the value of the specified environment
	 *								variable.  If this parameter is equal to null then the
	 *								specified environment variable is deleted.
	 *
	 * @throws		None
	 *
	 * @returns		a String representing the value of the environment variable before
	 *				it was replaced or null if the value did not exist.
	 *
	 * @remarks		This method updates the setting of the specified environment
	 *				variable.  If the newval parameter is null then the variable
	 *				is removed from the environment.  This method returns existing value
	 * 				of the requested environment variable or null if the variable	
	 *				's not defined.
	 */
	public String putenv(String name, String newval)
	{
		String retVal;
		
		// Read before the change, so the old value (or null) is returned.
		retVal = getenv(name);
		if(newval == null)
		{
			// A bare name with no "=" is passed to remove the variable.
			putenv(name);
		}
		else
		{
			StringBuffer sbEnvArgument = new StringBuffer();
			sbEnvArgument.append(name);
			sbEnvArgument.append("=");
			sbEnvArgument.append(newval);
			putenv(sbEnvArgument.toString());
		}
		return retVal;
	}

	/**
	 * raise
	 *
	 * @param		sig	the int identifying the signal to be raised.
	 *
	 * @throws		None
	 *
	 * @returns		void
	 *
	 * @remarks		This method sends the specified signal to the current process.
	 *
	 */
	public native void raise(int sig);

	private native void putenv(String newval);
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
