package com.ibm.retail.di.util;

import com.ibm.retail.RetailException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for doing stuff.  For now, the stuff will be just
 * stuff that is really not relevant to the class itself but which
 * doesn't fit elsewhere.
 */
public class ObjectTools
{

    static String COPYRIGHT = 	
        "\n\n(C) Copyright Sample Vendor 2002.\n\n";

	/**
	 * Logger
	 */
 	static Log logger =
 		LogFactory.getLog(ObjectTools.class);
 	
 	
	/**
	 * Attempts to serialize the specified object.  If successful,
	 * the return value will contain the serialized form of the object.
	 *
	 * @param obj the object to serialize
	 */
	public static byte[] serializeObject(Serializable obj)
		throws RetailException
	{
		// The byte array is returned only after writeObject succeeds; any failure, including a
		// non-serializable field reached from obj, surfaces as RetailException with the cause
		// attached.
		ByteArrayOutputStream baos =
			new ByteArrayOutputStream();
		
		try
		{
			ObjectOutputStream oos =
				new ObjectOutputStream(baos);
				
			// The stream is never flushed or closed before toByteArray(), so the result relies on
			// writeObject having pushed its block data through to baos.
			oos.writeObject(obj);
		}
		catch (Exception e)
		{
			throw new RetailException("Serialization error", e);
		}
		
		return baos.toByteArray();
	}

	/**
	 * Attempts to deserialize the specified object.  If successful,
	 * the return value will contain the deserialized object.
	 *
	 * @param b the bytes that represent the serialized form of the object
	 * @returns the resulting deserialized object
	 * @throws RetailException if the object cannot be deserialized
	 */
	public static Serializable deserializeObject(byte[] b)
		throws RetailException
	{
		// A null array fails here, outside the try, so it does not become a RetailException.
		ByteArrayInputStream bais =
			new ByteArrayInputStream(b);
		
		Serializable obj = null;	
	
		try
		{
			ObjectInputStream ois =
				new ObjectInputStream(bais);
					
			// Any object read back must itself be Serializable or the cast fails, and that
			// ClassCastException is wrapped like any other read error.
			obj = (Serializable)ois.readObject();
		}
		catch (Exception e)
		{
			throw new RetailException("Serialization error", e);
		}
		
		return obj;
	}

	/**
	 * Returns a String describing the currently active Threads in the VM;
	 * the return value contains one line per active thread, and always
	 * starts with <pre> '[Active thread report]\n' </pre>
	 */
	public static String getActiveThreadsReport()
	{
		// activeCount() is only an estimate, so threads started after this call may be left out of
		// the report.
		Thread[] tarray = new Thread[Thread.activeCount()];
		
		// enumerate() may fill fewer slots than activeCount() estimated
		int count = Thread.enumerate(tarray);
		
		StringBuffer threads =
		 new StringBuffer("[Active thread report]\n");
		
		
		for (int i=0;i < count;i++)
		{
			threads.append("\tThread: ");
			threads.append(tarray[i].toString());
			threads.append("\n");
		}
		
		return threads.toString();
	}
	
	/**
	 * Conveinent method which attempts to instantiate a class whose fully-
	 * qualified name is given by <pre> aClassName </pre>.
	 *
	 * @param aClassName the name of the class to resolve
	 * @throws RetailException if the class could not be resolved or instantiated
	 */
	public static Object newInstance(String aClassName)
		throws RetailException
	{
		try
		{
			Class clazz = getClass(aClassName);
			// Catching Throwable means linkage errors and exceptions thrown by the no-argument
			// constructor are all reported as RetailException.
			return clazz.newInstance();
		}
		catch (Throwable t)
		{
			throw new RetailException(
				"Failed to instantiate class ["+
					aClassName+
						"]", t);
		}
	}
	
	/**
	 * Conveinent method which uses the Class.forName() method to
	 * retrieve a Class object for the specified class.  This method
	 * is not wired to any special class loading services; it is simply
	 * the most generically useful method provided here for getting a
	 * reference to the appropriate Class.
	 *
	 * @param aClassName the name of the class to resolve
	 * @throws RetailException if the class could not be resolved
	 */
	public static Class getClass(String aClassName)
		throws RetailException
	{
		try
		{
			// Class.forName uses the loader of ObjectTools, so classes visible only to another
			// loader are not found.
			return Class.forName(aClassName);
		}
		catch (Throwable t)
		{
			throw new RetailException(
				"Failed to load referenced class ["+
					aClassName+
						"]", t);
		}
	}
	
	/**
	 * Conveinent method which attempts to instantiate a class whose fully-
	 * qualified name is given by <pre> aClassName </pre>, with the assumption
	 * that the constructor accepts arguments.
	 * <p>
	 * This method uses the reflection API to obtain a handle to the constructor
	 * using the specified argument types, then invokes the constructor with the
	 * specified arguments.
	 *
	 * @param aClassName the name of the class to resolve
	 * @param theArgumentTypes the list of argument types, suitable for use as
	 * the argument for Class.getConstructor()
	 * @param theArguments the list of arguments, suitable for use as
	 * the argument for Constructor.newInstance()
	 * @throws RetailException if the class could not be resolved or instantiated
	 */
	public static Object newInstance(
		String aClassName,
		Class[] theArgumentTypes,
		Object[] theArguments)
		throws RetailException
	{
		// This lookup sits outside the try, so a missing class carries the "Failed to load"
		// message, not the instantiation one.
		Class clazz = getClass(aClassName);
		
		try
		{
			// getConstructor finds only public constructors whose parameter types match exactly; a
			// subtype listed in theArgumentTypes does not match.
			Constructor constructor = clazz.getConstructor(theArgumentTypes);
			
			return constructor.newInstance(theArguments);
		}
		catch (Throwable t)
		{
			// Array toString gives a type and identity hash rather than the element names, and a
			// null theArgumentTypes would throw here instead.
			String argTypeList = theArgumentTypes.toString();
			
			throw new RetailException(
				"Failed to instantiate class with one or more arguments ["+
					aClassName+
						", arguments: "+argTypeList+
							"]", t);
		}
	}
	
	/**
	 * Conveinent method which attempts to instantiate a class whose fully-
	 * qualified name is given as <pre> aClassName,</pre>, with the assumption
	 * that the constructor accepts a single argument.
	 * <p>
	 * This method is merely a convenience wrapper around the more generic
	 * method {@link  com.ibm.retail.di.util.ObjectTools#newInstance(String, Class[], Object[]) },
	 * but with the single argument and argument type specified, generated
	 * to greatly minimize coding.
	 *
	 * @param aClassName the name of the class to resolve
	 * @param anArgument the single String argument for the class constructor
	 * @throws RetailException  if the class could not be resolved or instantiated
	 */
	public static Object newInstance(
		String aClassName,
		String anArgument)
		throws RetailException
	{
		// The lookup asks for a public constructor taking exactly one String; a null anArgument is
		// passed through as the value.
		return
			newInstance(
				aClassName,
				new Class[] { String.class },
				new String[] { anArgument });
	}
	
	
}




// END OF FILE
