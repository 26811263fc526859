/*
 * Converts the text a user entered for an MBean operation's parameters into typed objects, as a
 * Struts form, before the operation is invoked. validate looks up the operation stored in the
 * session under "si.mgmt.current.action" and runs only when the request's "execute" parameter
 * equals "execute". It walks the signature by position: the form attribute keyed by the position's
 * index string is converted to the declared type and stored back under the same key. Array
 * parameters are read instead from every request value named "attribute(i)". Conversion failures
 * caught here add an "invalid.value" error to the returned ActionErrors rather than throwing, and
 * reset empties the attribute map between requests.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;

import java.lang.reflect.Array;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * ActionBean representing the input parameters
 * when invoking an MBean method.
 */
public class MBeanInvokeForm extends MBeanForm {

  /**
   * Cached Class used only to build the logger below; loadClass fills it on first use.
   */
  static Class mBeanInvokeFormClass;
  /** Class logger */
  private static Log log = LogFactory.getLog((mBeanInvokeFormClass == null)
      ? (mBeanInvokeFormClass = loadClass("com.ibm.retail.si.mgmt.ui.core.mbean.MBeanInvokeForm"))
      : mBeanInvokeFormClass);

	/**
	 * @see org.apache.struts.action.ActionForm#reset
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		attributes.clear();
	}
    
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
     	  ActionErrors errors = new ActionErrors();

        // If no operation was stored in the session beforehand, or the request's "execute"
        // parameter differs, no checks run and an empty error list is returned.
        MBeanOperation action = (MBeanOperation)request.getSession().
            getAttribute("si.mgmt.current.action");
     	  if (action != null && "execute" .equals(request.getParameter("execute"))) {
     	  	
           // try to cast the action arguments to proper type.
           MBeanOperationParameter[] params = action.getSignature();
     	  	
     	     MBeanOperationParameter param = null;
     	     for (int i=0; i < params.length; i++) {
     	     	  
     	     	  param = params[i];
     	     	  // This index string is the key under which the i-th parameter's value is read
     	     	  // and later stored, so signature positions line up with form keys
     	     	  // "attribute(0)", "attribute(1)", and so on.
     	     	  String index = String.valueOf(i);
     	        String type = params[i].getType();
               Object value = getAttribute(index);
     	        
     	        // String values need no conversion.
     	        if ("java.lang.String" .equals(type)) {
     	        }

     	        else if (param.isArray()) {
                   // Array inputs arrive as several request values under one mapped-property name,
                   // e.g. "attribute(2)", so they are read from the request rather than from the
                   // single stored attribute.
                   String fKey = new StringBuffer("attribute(")
                       .append(index).append(")").toString();
                    String[] values = request.getParameterValues(fKey);

                    // getFullType turns an array signature into its element class name, e.g.
                    // "[Ljava.lang.Integer;" becomes "java.lang.Integer"; getArrayType below then
                    // returns that name unchanged, so Class.forName loads the element class.
                    type = MBeanUtils.getFullType(type);
                    // When nothing was submitted, the parameter becomes a zero-length array of the
                    // element class rather than null.
                    if (values == null) {
                      try {
                      	 value = Array.newInstance(Class.forName(MBeanUtils.getArrayType(type)), 0);
                      } catch (IllegalArgumentException e) {
                         if (log.isDebugEnabled())
                         	 log.debug(MgmtLogger.format(
                                "MBeanInvokeForm.validate: User set invalid value in array: {0}={1}",
                                new Object[] {param.getName(), value}));
                         errors.add(param.getName(),
                             new ActionError("si.mgmt.ui.core.mbean.invoke.invalid.value"));
                      } catch (ClassNotFoundException e) {
                         if (log.isDebugEnabled())
                         	 log.debug(MgmtLogger.format(
                                "MBeanInvokeForm.validate: set invalid array type",
                                new Object[] {param.getName(), value}));
                         errors.add(param.getName(),
                             new ActionError("si.mgmt.ui.core.mbean.invoke.invalid.value"));
                      }
                    } else { 
                    	 // String elements need no conversion, so the request's String[] is used
                    	 // directly as the value.
                    	 if (MBeanUtils.isString(type)) {
                    	 	   value = values;
                    	 } else {
                    	 	 try {
                    	 	 	// Each submitted text is converted by getValue and placed in a new
                    	 	 	// array of the element class, e.g. three inputs for an Integer
                    	 	 	// array give an Integer[3]. An IllegalArgumentException, such as
                    	 	 	// Array.set rejecting an element of the wrong type, ends the loop
                    	 	 	// and leaves value as it was.
                    	 	 	Object nVals = Array.newInstance(Class.forName(MBeanUtils.getArrayType(type)), values.length);
                            for (int j=0; j < values.length; j++) {
                            	   Array.set(nVals, j, getValue(type, values[j]));
                            }
                            value = nVals;                    	 	 
                    	 	 } catch (IllegalArgumentException e) {
                              if (log.isDebugEnabled())
                              	 log.debug(MgmtLogger.format(
                                     "MBeanInvokeForm.validate: User set invalid value in array: {0}={1}",
                                     new Object[] {param.getName(), value}));
                              errors.add(param.getName(),
                                  new ActionError("si.mgmt.ui.core.mbean.invoke.invalid.value"));
					       	 } catch (ClassNotFoundException e) {
                               if (log.isDebugEnabled())
                               	  log.debug(MgmtLogger.format(
                                      "MBeanInvokeForm.validate: set invalid array type",
                                      new Object[] {param.getName(), value}));
                               errors.add(param.getName(),
                                   new ActionError("si.mgmt.ui.core.mbean.invoke.invalid.value"));
					       	 } 
                    	 }
                    }
                    // This also runs after a caught failure, in which case the value read from the
                    // attribute earlier is stored back unchanged.
                    setAttribute(index, value);
     	        } else {
     	           // A missing value for a non-array, non-String parameter is reported under the
     	           // bare index key.
     	           if (value == null) {
     	           	  errors.add(index,
                          new ActionError("si.mgmt.ui.core.mbean.invoke.invalid.value"));
     	           } else {
	 	              // Primitive names map to their wrapper classes here, e.g. "int" becomes
	 	              // "java.lang.Integer", so the value is converted to the wrapper type.
	 	              type = MBeanUtils.getFullType(type);

                      try {
                         // On failure nothing is stored, so the attribute keeps the user's text,
                         // and the error is keyed by "attribute(i)".
                         value = getValue(type, value.toString());
                         setAttribute(index, value);
	 	              } catch (IllegalArgumentException e) {
                      	 if (log.isDebugEnabled())
                         	 log.debug(MgmtLogger.format(
                          	    "User set invalid value in an action param: {0}({1})",
                          	    new Object[] {
                                    action.getName(), value
                        	    }));
                         errors.add(new StringBuffer().append("attribute(")
                             .append(index).append(")").toString(),
                             new ActionError("si.mgmt.ui.core.mbean.invoke.invalid.value"));
                      }
                   }
               }

     	     }
     	  }

     	  return errors;
	}

  /**
   * Return Class for specified class name. A ClassNotFoundException is
   * transformed into a NoClassDefFoundError (runtime).
   */
  static Class loadClass(String className) {
     try {
        return Class.forName(className);
     } catch (ClassNotFoundException e) {
        // Turns a missing class into an unchecked error so this can be called from static field
        // initializers, which cannot throw checked exceptions.
        throw new NoClassDefFoundError(e.getMessage());
     }
  }
}
