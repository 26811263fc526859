package com.ibm.OS4690.ui.xml;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates the objects named in a screen description (initializers, actions, list items):
 * <pre>
 *   &lt;String&gt;text&lt;/String&gt;                      a String
 *   &lt;Object&gt;
 *     &lt;Class&gt;a.b.C&lt;/Class&gt;
 *     &lt;Field&gt;NAME&lt;/Field&gt;                      the value of a public static field, or
 *     &lt;Parameter&gt;&lt;String&gt;..&lt;/String&gt;&lt;/Parameter&gt;  constructor arguments, each a String or Object
 *   &lt;/Object&gt;
 * </pre>
 * Without Field the public constructor with as many parameters as there are Parameter elements,
 * all of whose types accept the arguments, is called.
 */
public class XMLObjectCreator
{
    public static Object createObjectFromElement(Element e)
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException,
           InstantiationException, IllegalAccessException, InvocationTargetException
    {
        if (e == null)
            return null;
        if (e.getNodeName().equals("String"))
            return XMLUtilities.getElementText(e);

        // Any element not named String is read as an Object. Its own name is not checked.
        Class cls = Class.forName(XMLUtilities.getElementText(XMLUtilities.getChildElementByTagName(e, "Class")));
        Element field = XMLUtilities.getChildElementByTagName(e, "Field");
        // A Field takes precedence: when one is present, any Parameter elements are ignored.
        if (field != null)
            return cls.getField(XMLUtilities.getElementText(field)).get(null);

        NodeList params = XMLUtilities.getChildElementsByTagName(e, "Parameter");
        Object[] args = new Object[params.getLength()];
        for (int i = 0; i < args.length; i++)
            args[i] = createObjectFromElement(XMLUtilities.getFirstChildElement((Element) params.item(i)));

        Constructor[] ctors = cls.getConstructors();
        // The first fitting constructor is used, in the order getConstructors() returns them. That
        // order is not specified, so the choice among several fitting constructors is not fixed.
        for (int i = 0; i < ctors.length; i++) {
            Class[] types = ctors[i].getParameterTypes();
            if (types.length != args.length)
                continue;
            boolean fits = true;
            for (int j = 0; j < types.length && fits; j++)
                fits = args[j] == null ? !types[j].isPrimitive() : MethodType.methodType(types[j]).wrap().returnType().isInstance(args[j]);
            if (fits)
                return ctors[i].newInstance(args);
        }
        throw new NoSuchMethodException(cls.getName() + ": no public constructor for " + args.length + " argument(s)");
    }
}
