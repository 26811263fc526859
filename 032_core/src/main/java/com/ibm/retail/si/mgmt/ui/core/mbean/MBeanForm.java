package com.ibm.retail.si.mgmt.ui.core.mbean;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.struts.action.ActionForm;

/**
 * Base form of the MBean pages: the submitted fields are the mapped property
 * "attribute(key)", kept by key (attribute names, or argument indexes).
 */
public class MBeanForm extends ActionForm {

    /**
     * Keys are attribute names on the attribute pages and argument indexes ("0", "1") on the
     * invoke page. Values are kept as submitted.
     */
    protected Map attributes = new HashMap();

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public boolean containsAttribute(String key) {
        return attributes.containsKey(key);
    }

    public Iterator getKeys() {
        return attributes.keySet().iterator();
    }

    /**
     * Converts the text to the given class through its valueOf(String).
     * @throws IllegalArgumentException if the text does not convert
     */
    protected Object getValue(String type, String text) {
        try {
            return MBeanUtils.invokeValueOf(type, text);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(type);
        }
    }
}
