package com.ibm.sureview.factory;

import com.ibm.sureview.guiComponent.SureviewParser;
import com.ibm.sureview.util.SureviewUtilities;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Central factory for the configurable objects of the application. It also keeps
* a cache of created objects by type and id, and by group.
*/

public class SureviewFactory {


	private static final String copyrightNotice =
	"Licensed Materials - Property of Sample Vendor " +
	"Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 " +
	"(c) Copyright Sample Vendor 2002, 2003  All Rights "+
	"Reserved. US Government Users Restricted Rights - Use, duplication " +
	"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";



	/**
	 * Returns a configurable object.
	 * If this factory has a method named makeXxx(String, Hashtable) for the class
	 * name Xxx, that method is called through reflection. Otherwise the class
	 * named by className is loaded and its (String, Hashtable) constructor is used.
	 *
	 * @param id the id of the configurable object to be created.
	 * @param className the name of the configurable object class to be created.
	 * @param attrs the Attributes of the Sureview Configuration file used to configure the object to be created.
	 * @return the configured object that was built, or null if it could not be created
   */
	public Object makeConfigurableObject(String id, String className, Hashtable attrs){
		// Returns null on every failure path; each failure is only traced, never thrown, so
		// callers must check for null.
		Object newObject = null;

		// always setup the contructor parm list the same way each time
		if (args == null){
			args = new Object[2];
		}
		args[0] = id;
		args[1] = attrs;

		if (makeMethodTable == null) {
			makeMethodTable = new Hashtable(); // a table of the make methods
		}

		// try to call the make method matching the class name if it exists
		// otherwise get a constructor for the class
		Method makeMethod;
		// For example, className "ViewController" gives "makeViewController"; a fully qualified
		// name yields a method name that getMethod will not find, so it falls back to the
		// constructor path.
		String methodName = new StringBuffer().append("make").append(className).toString();
		makeMethod = (Method) makeMethodTable.get(methodName);
		Constructor objConstructor = null; // the constructor for the object

		// A cached make method always wins over the constructor path for the same class name.
		if (makeMethod == null) { // if it's not in the table then try to find it
			try {
				// getMethod finds only public methods with exactly the (String, Hashtable)
				// signature held in parmTypes.
				makeMethod = getClass().getMethod(methodName,parmTypes);
				if (makeMethod != null){
					makeMethodTable.put(methodName, makeMethod); // add the make method to the table
				}

			} catch (NoSuchMethodException e) {
				try {
					// see if we have a constructor in our table
					if (constructorTable == null) {
						constructorTable = new Hashtable();
					}
					// Constructors are cached by class name so Class.forName and getConstructor
					// run once per class.
					objConstructor = (Constructor) constructorTable.get(className);

					if (objConstructor == null) { // if we don't then go get it and put it in the table
						Class objClass = Class.forName(className); // will throw ClassNotFoundException here
						objConstructor = objClass.getConstructor(parmTypes); // will throw NoSuchMethodException here
						if (objConstructor != null){
							constructorTable.put(className, objConstructor);
						}
					}

				} catch (ClassNotFoundException cnfe) {
					SureviewUtilities.trace(new StringBuffer().append("Error creating configurable object with id = ").append(id).append(" and classname = ").append(className).toString());
					SureviewUtilities.trace(new StringBuffer().append("Unable to locate factory method make").append(className).append("(id,attrs)").toString());
					SureviewUtilities.trace("and unable to locate classname in classpath.");
					SureviewUtilities.caught(cnfe);

				} catch (NoSuchMethodException nsme) {
					SureviewUtilities.caught(new StringBuffer().append("Error creating object in makeConfigurableObject(").append(id).append(",").append(className).append(", attrs): ").toString(), nsme);
				}

			}
		}

		try {
			// call the make method and pass the id and attrs as the parameter list
			if (makeMethod != null) {
				// Both arguments come from args; a make method returning void yields null here.
				newObject = makeMethod.invoke(this, args);

			} else if (objConstructor != null) {
				try {
					newObject = objConstructor.newInstance(args);

				} catch (InstantiationException ie) {
					SureviewUtilities.caught(new StringBuffer().append("makeConfigurableObject - InstantiationException for object type '").append(className).append("'").toString(), ie);

				} catch (IllegalAccessException iae) {
					SureviewUtilities.caught(new StringBuffer().append("makeConfigurableObject - IllegalAccessException for object type '").append(className).append("'").toString(), iae);

				}

			}

		} catch (IllegalAccessException e) {
			SureviewUtilities.caught(new StringBuffer().append("makeConfigurableObject invoke() for factory method: make").append(className).toString(), e);

		} catch (InvocationTargetException e) {
			// The exception thrown inside the make method itself is reported, not the reflective
			// wrapper.
			SureviewUtilities.caught(new StringBuffer().append("makeConfigurableObject invoke() for factory method: make").append(className).toString(), e.getTargetException());

		}

		return newObject;
	}


	/**
   * Get the SureviewParser used to read the Sureview Configuration file.
   *
   * @return the SureviewParser used.
   */
	public SureviewParser getSureviewParser() {
		// Delegates to the GUI component factory, so the parser is shared rather than owned here.
		return FactoryTable.getGUIComponentFactory().getSureviewParser();
	}

	/**
	 * Retrieve an element from the cache based on it's type
	 * and id.
	 *
	 * @param type		The classification that the element uses
	 * @param id		The element (object) id to use
	 * @param discontinueParseIfFound	skip the current parser element if an object is found
	 * @return          The first cached object for the id, or null.
	 */
	public Object retrieveCacheObject(String type, String id, boolean discontinueParseIfFound) {
		Object retObj = null;

		Hashtable objectTable = (Hashtable)typeTable.get(type);
		if (objectTable != null) {
			// get the instance list for the id from the typeTable
			Vector objectVector = (Vector)objectTable.get(id);
			if (objectVector != null) {
				// Only the first object cached under the id is returned; a cached id always has a
				// non-empty list, because cacheObject adds before anyone can read.
				retObj = objectVector.elementAt(0);
			}

			// Skipping happens only on a hit, so a miss leaves the parser on the current element
			// for normal creation.
			if (retObj != null && discontinueParseIfFound)
				getSureviewParser().skipElement();
		}

		return retObj;
	}

	/**
	 * Retrieve an element's objects from the cache based on
	 * it's type and id.
	 *
	 * @param type		The classification that the element uses
	 * @param id		The element (object) id to use
	 * @param discontinueParseIfFound	skip the current parser element if objects are found
	 * @return          The Enumeration of the objects in the cache, if any.
	 */
	public Enumeration retrieveCacheObjects(String type, String id, boolean discontinueParseIfFound) {
		Enumeration retObj = null;

		Hashtable objectTable = (Hashtable)typeTable.get(type);
		if (objectTable != null) {
			// get the instance list for the id from the typeTable
			Vector objectVector = (Vector)objectTable.get(id);
			if (objectVector != null) {
				// The enumeration reads the live Vector, so objects cached later for this id may
				// appear during iteration.
				retObj = objectVector.elements();
			}

			if (retObj != null && discontinueParseIfFound)
				getSureviewParser().skipElement();
		}

		return retObj;
	}

	/**
	* Retrieve all of the elements from the cache based on
	* it's type.
	*
	* @param type		The classification that the element uses
	* @return          The Enumeration of the objects in the cache, if any.
	 */
	public Enumeration retrieveCacheObjects(String type) {
		Enumeration retObj = null;

		Hashtable objectTable = (Hashtable)typeTable.get(type);
		if (objectTable != null) {
			// collect the objects of every id under this type
			Vector objectVector = new Vector();
			Enumeration typeObjects = objectTable.elements();
			while (typeObjects.hasMoreElements()) {
				// get the vector of objects under this id
				Vector single = (Vector)typeObjects.nextElement();

				for (int i=0; i < single.size(); i++){
					objectVector.addElement(single.elementAt(i));
				}
			}

			// A known type therefore always returns an enumeration, empty only if no objects were
			// added.
			if (objectVector != null)
				retObj = objectVector.elements();

			return retObj;
		}

		return retObj;
	}

	/**
	 * Add an element to the cache of Sureview configuration file objects
	 *
	 * @param type		The classification that the element uses
	 * @param id		The element id to use
	 * @param obj		The element data to save
	 */
	public void cacheObject(String type, String id, Object obj) {
		// Null objects are ignored, which keeps every cached list non-empty.
		if (obj != null) {
			Hashtable objectTable = (Hashtable)typeTable.get(type);
			if (objectTable == null) {
				objectTable = new Hashtable();
				typeTable.put(type, objectTable);
			}

			Vector components = (Vector)objectTable.get(id);
			if (components == null) {
				components = new Vector();
				objectTable.put(id, components);
			}

			// Duplicates are kept; the same id can hold several objects in insertion order.
			components.addElement(obj);
		}
	}

	/**
	 * Add an object to a group of objects.
	 *
	 * @param group the group id
	 * @param obj the object to add
	 */
	public void addObjectToGroup(String group, Object obj) {
		// Null objects are ignored, so a known group never contains null.
		if (obj != null) {
			Vector objectVector = (Vector)objectsByGroup.get(group);
			if (objectVector == null) {
				objectVector = new Vector();
				objectsByGroup.put(group, objectVector);
			}

			objectVector.addElement(obj);
		}
	}

	/**
	 * Returns an enumeration of the objects in the given group.
	 *
	 * @param group the group id
	 * @return the objects in the group, or null if the group is unknown
	 */
	public Enumeration getObjectsInGroup(String group) {
		Enumeration retEnum = null;

		Vector objectVector = (Vector)objectsByGroup.get(group);
		if (objectVector != null) {
			retEnum = objectVector.elements();
		}

		return retEnum;
	}

	static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            // Turns the checked exception into an Error so it can be used in the field initialiser
            // below.
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

	/** The parameter types expected by the make methods.	*/
    public Class[] parmTypes = {(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass) , (hashtableClass == null ? (hashtableClass = classForName("java.util.Hashtable")) : hashtableClass)};

    /** A table of all of the known Make methods. */
	public Hashtable makeMethodTable;

	/** A table of all of the known Constructors. */
	public Hashtable constructorTable;

	/**
	 * Shared argument list for reflective calls; filled anew on every makeConfigurableObject call.
	 */
	public Object[] args;


	/** A table storing cached objects by type, then by id. */
	public Hashtable typeTable = new Hashtable();

	/**
	 * Not updated by any method in this class.
	 */
	int cacheHits = 0;

	/** A table storing group objects by their group ID. */
	public Hashtable objectsByGroup = new Hashtable();

	static Class stringClass;

    static Class hashtableClass;
}
