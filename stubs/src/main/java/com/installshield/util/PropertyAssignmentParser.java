// Stand-in for com.installshield.util.PropertyAssignmentParser of the installer runtime (not served).
package com.installshield.util;

import com.installshield.wizard.service.WizardServices;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;

/*
 * Stand-in for com.installshield.util.PropertyAssignmentParser of the installer runtime (not
 * served): sets a bean property from "property=value", where property may be a path such as
 * "fields[2].value". Values are converted to the property's type (String, primitives, arrays
 * split on "|", a class with a String constructor, else the name of a class to instantiate);
 * with services they are resolved first.
 */
public class PropertyAssignmentParser {
    public static void processAssignmentExpression(Object bean, String expression, WizardServices services) throws Exception {
        int eq = expression.indexOf('=');
        if (eq < 0) throw new IllegalArgumentException("not an assignment: " + expression);
        String path = expression.substring(0, eq).trim();
        String value = expression.substring(eq + 1).trim();
        if (services != null) value = services.resolveString(value);
        String[] parts = path.split("\\.");
        Object target = bean;
        for (int i = 0; i < parts.length - 1; i++) {
            String name = parts[i];
            int index = -1;
            if (name.endsWith("]")) {
                index = Integer.parseInt(name.substring(name.indexOf('[') + 1, name.length() - 1));
                name = name.substring(0, name.indexOf('['));
            }
            target = descriptor(target, name).getReadMethod().invoke(target);
            if (index >= 0) target = Array.get(target, index);
        }
        PropertyDescriptor pd = descriptor(target, parts[parts.length - 1]);
        if (pd.getWriteMethod() == null) throw new IllegalArgumentException("read-only property: " + path);
        pd.getWriteMethod().invoke(target, convert(value, pd.getPropertyType()));
    }

    private static PropertyDescriptor descriptor(Object bean, String name) throws Exception {
        PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++)
            if (pds[i].getName().equals(name)) return pds[i];
        throw new IllegalArgumentException("no property " + name + " in " + bean.getClass().getName());
    }

    private static Object convert(String value, Class type) throws Exception {
        if (type == String.class || type == Object.class) return value;
        if (type == int.class || type == Integer.class) return Integer.valueOf(value);
        if (type == long.class || type == Long.class) return Long.valueOf(value);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(value);
        if (type.isArray()) {
            String[] items = value.split("\\|", -1);
            Object array = Array.newInstance(type.getComponentType(), items.length);
            for (int i = 0; i < items.length; i++) Array.set(array, i, convert(items[i], type.getComponentType()));
            return array;
        }
        try {
            return type.getConstructor(new Class[] {String.class}).newInstance(new Object[] {value});
        } catch (NoSuchMethodException e) {
            // a bean-typed property (a validator, say) takes the name of its class
            Object bean = Class.forName(value).getDeclaredConstructor().newInstance();
            if (!type.isInstance(bean)) throw new IllegalArgumentException(value + " is not a " + type.getName());
            return bean;
        }
    }
}
