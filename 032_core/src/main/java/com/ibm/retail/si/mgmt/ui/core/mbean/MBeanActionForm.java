package com.ibm.retail.si.mgmt.ui.core.mbean;

import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form for the MBean attribute page: validate converts submitted strings into the attribute's Java
 * type so apply can pass them straight to setAttribute.
 */
public class MBeanActionForm extends MBeanForm implements Serializable { 
    
    private static Log log = LogFactory.getLog( MBeanActionForm.class );
    
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        if (log.isTraceEnabled()) log.trace("MBeanActionForm reset called");
        //remove all current values
    		attributes.clear();    		
    }
    
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        if (log.isTraceEnabled()) log.trace("MBeanActionForm validate called");

    		ActionErrors errors = new ActionErrors();
    		// Assumes the current MBean is in the session; if it is absent this throws
    		// NullPointerException.
    		MBeanWrapper mbean = (MBeanWrapper)request.getSession().getAttribute("si.mgmt.current.mbean");
    		
    		if(!mbean.isOnline()) {
	    		if(log.isWarnEnabled()) log.warn(MgmtLogger.format("MBean {0} went offline during MBeanActionForm validate.",mbean.getObjectName()));
	    		// Returning null reports no errors, so the action runs and handles the offline
	    		// MBean itself.
	    		return null;
    		}

		//For each attr in MBeanWrapper, lookup value in form, and validate it for the correct type (including arrays)
		Iterator attribs = mbean.getAttributes();
		while(attribs.hasNext()) {
			MBeanAttribute attrib = (MBeanAttribute)attribs.next();
				
			if(attrib.isWritable()) {
				String type = attrib.getType();
				String key = "mod$$" + MBeanUtils.encodeAttributeName(attrib.getName());
				// Booleans are always processed because an unchecked checkbox sends no parameter;
				// absence means false.
				if(containsAttribute(key) || "boolean".equals(type)) {
					if(log.isDebugEnabled()) log.debug("Validation: Attribute: " + attrib.getName() + " was modified");
					Object value = getAttribute(key);
					if(type.equals("boolean")) {
						// Presence of any value means checked, e.g. "on" becomes true and a
						// missing key false.
						setAttribute(key, new Boolean(value != null));
					}
					else if(MBeanUtils.isString(type)) {
						//doesn't need validation
					}
					else if(attrib.isArray()) {
						//here we are going to use struts's parameter values to set the value into an array of the correct type
						String fKey = "attribute(" + key + ")";
						String[] values = request.getParameterValues(fKey);
						type = MBeanUtils.getFullType(type);
						
						// A missing parameter means the user emptied the array, so an empty array
						// of the element type is stored instead of null.
						if(values == null) {
							//this means that the user set a zero length array (we must show this)
							try {
								Class clazz = Class.forName(MBeanUtils.getArrayType(type));
								value = Array.newInstance(clazz, 0);
							} catch (IllegalArgumentException e) {
								if(log.isDebugEnabled()) log.debug(MgmtLogger.format("MBeanActionForm.validate: User set invalid value in array: {0}={1}", new Object[] {attrib.getName(), value}));
								errors.add(attrib.getName(), new ActionError("si.mgmt.ui.core.mbean.attribute.invalid.value"));
							} catch (ClassNotFoundException e) {
								if(log.isDebugEnabled()) log.debug(MgmtLogger.format("MBeanActionForm.validate: set invalid array type", new Object[] {attrib.getName(), value}));
								errors.add(attrib.getName(), new ActionError("si.mgmt.ui.core.mbean.attribute.invalid.value"));
							}
						}
						else {
							if(MBeanUtils.isString(type)) {
								value = values;
								//doesn't need validation
							}
							else {
								try {
									Class clazz = Class.forName(MBeanUtils.getArrayType(type));
									Object nVals = Array.newInstance(clazz, values.length);
									
									// Any element that fails conversion rejects the whole array
									// with one error.
									for(int i=0; i<values.length; i++) 
										Array.set(nVals, i, getValue(type, values[i]));
									
									value = nVals;
								} catch (IllegalArgumentException e) {
									if(log.isDebugEnabled()) log.debug(MgmtLogger.format("MBeanActionForm.validate: User set invalid value in array: {0}={1}", new Object[] {attrib.getName(), value}));
									//user put something in an array element that could not be converted
									errors.add(attrib.getName(), new ActionError("si.mgmt.ui.core.mbean.attribute.invalid.value"));
								} catch (ClassNotFoundException e) {
									if(log.isDebugEnabled()) log.debug(MgmtLogger.format("MBeanActionForm.validate: set invalid array type", new Object[] {attrib.getName(), value}));
									errors.add(attrib.getName(), new ActionError("si.mgmt.ui.core.mbean.attribute.invalid.value"));
								}
							}
						}
						// After an error, value still holds the raw form value, which is stored
						// back unchanged.
						setAttribute(key, value);	
					}
					else {
						//convert into correct class type here, 
						//thus if the user did not put correct value in textbox, we
						//can produce an error on the form
						if(value == null) {
							//user put nothing in textbox
							errors.add(attrib.getName(), new ActionError("si.mgmt.ui.core.mbean.attribute.invalid.value"));
							// Without a value there is nothing to convert; the error is recorded
							// and the attribute is left as is.
							continue;
						}
						
						type = MBeanUtils.getFullType(type);
						
						try {
							value = getValue(type, value.toString());
							setAttribute(key, value);
						} catch (IllegalArgumentException e) {
							if(log.isDebugEnabled()) log.debug(MgmtLogger.format("MBeanActionForm.validate: User set invalid value in an attribute: {0}={1}", new Object[] {attrib.getName(), value}));
							//user put something in textbox that could not be converted
							errors.add(attrib.getName(), new ActionError("si.mgmt.ui.core.mbean.attribute.invalid.value"));
						} 
					}
				}
			}
		}
    		
    		return errors;
    }
    
}
