package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Action Factory provides access to Automation user-specified Actions.
 */
public class ActionFactory implements Factory {
	
	private static Log log = LogFactory.getLog(ActionFactory.class);
	 
  /**
   * The classes bundle. Used to read the class name mapping file
   */
  protected static AEFBundle bundle = null;
	
	Hashtable constructorTable = null;
	
  public Class parmTypes[] = {
  	ActionRequest.class
  };

  /**
   * Returns the copyright.
   * 
   * @return the copyright
   */
  static String copyright() {
    return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
  }

	/**
	 * Constructor for ActionFactory.
	 */
	public ActionFactory() {
		 super();
		 constructorTable = new Hashtable();
		 if (bundle == null) {
	  		try {
	  			bundle = BundleFactory.getBundle("classes");
	  		}
	  		catch (AEFException ex) {
	     		log.error("failed to get bundle");
	  		}
	  	}
	}

	/**
	* This Method returns an Action Object
	* from the <code>className</code> attribute of the <code>request</code>.
	*
	* @param request pointer to configured Action object.
	* @return generated Object
	*/
	public Object makeAction( ActionRequest request )
		throws AEFException {
		Object newObject = null;
		Constructor objConstructor = null;
		String className = request.getClassName();
	    String newName = null;

	    //Retrieve the Class name from the Bundle using the 
	    //className as a key. The Class name is then used to
	    //to retrieve the constructor.  
	    if (bundle != null){
	    	try {
	    		// The request's className is a key into the bundle; when a mapping exists it
	    		// replaces the key, otherwise the key is used as the class name.
	    		newName =  bundle.getString(className);
	    		if (newName != null)
	    			className = newName;
	    	} catch (MissingResourceException mre){
	    		log.warn("No class configured for "+className+" in classes.properties.");
	    	}
	    }
		if (className != null) {
			try {
				// Constructors are cached per class name under the table lock, so each class is
				// resolved by reflection once.
				synchronized(constructorTable) {
					objConstructor =
						(Constructor) constructorTable.get(className);
					if (objConstructor == null) {
						Class objClass = Class.forName(className);
						// Actions must have a public constructor taking exactly one ActionRequest.
						objConstructor = objClass.getConstructor(parmTypes);
						if (objConstructor != null) {
							constructorTable.put(className, objConstructor);
						}
					}
				}
			} catch (ClassNotFoundException cnfe) {
				log.error("ActionFactory.makeAction() : ClassNotFoundException.", cnfe);
				throw new AEFException(
					-185,
					-1889,
					"ActionFactory.makeAction("
						+ request
						+ ") : ClassNotFoundException for "
						+ className
						+ ".",
					cnfe);
			} catch (NoSuchMethodException nsme) {
				log.error("ActionFactory.makeAction() : NoSuchMethodException.", nsme);
				throw new AEFException(
					-185,
					-1889,
					"ActionFactory.makeAction("
						+ request
						+ ") : Constructor not found for "
						+ className
						+ ".",
					nsme);
			}
		}
		// With a null className objConstructor is still null, and the next call throws
		// NullPointerException.
		try {
			//create the new Object. Users are expected to create
			//their own Actions with a constructor taking an ActionRequest. 
			Object[] args = new Object[1];
			args[0] = request;
			newObject = objConstructor.newInstance(args);
		} catch (InstantiationException ie) {
			log.error("ActionFactory.makeAction() : InstantiationException.", ie);
			throw new AEFException(
				-185,
				-1889,
				"ActionFactory.makeAction("
					+ request
					+ ") : Constructor threw an exception for "
					+ className
					+ ".",
				ie);
		} catch (IllegalAccessException iae) {
			log.error("ActionFactory.makeAction() : IllegalAccessException.", iae);
			throw new AEFException(
				-185,
				-1889,
				"ActionFactory.makeAction("
					+ request
					+ ") : IllegalAccessException for "
					+ className
					+ ".",
				iae);
		} catch (InvocationTargetException ite) {
			log.error("ActionFactory.makeAction("
					+ className
					+ ") : InvocationTargetException.\n", ite.getTargetException());
			Throwable targetEx = ite.getTargetException();
			// Only an AEFException thrown from the action's constructor is passed on; any other
			// constructor failure is logged and null is returned.
			if (targetEx instanceof AEFException) {
				throw (AEFException) targetEx;
			}
		}
		return newObject;
	}
}
