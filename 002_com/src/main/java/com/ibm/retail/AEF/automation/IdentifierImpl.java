package com.ibm.retail.AEF.automation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: Identifier abstract class.
 *      This is an abstract item for the Automation Extension Framework. Must
 *      implement the Map interface. 
 *      The varaible and methods get/set are implemented in each child subclass.
 *      This class centralizes the property key values.
 */

public class IdentifierImpl extends HashMap implements Identifier, Serializable
{
    /** Copyright method. */
    static String copyright()
    {
        return "\n\n(C) Copyright Sample Retail Company 2003. All Rights Reserved.\n\n";
    }

    /**
     * A toString method that provides a standard implementation which 
     * reflectively prints the variables in the identifier.
     * 
     * @return A string representation oef the Itentifier
     */
    public String toString()
    {
        // Output looks like SimpleName[key=value, ...]. For a class a.b.ItemIdentifierImpl this
        // gives "ItemIdentifierImpl[itemCode=123, quantity=2]".
        StringBuffer buf = new StringBuffer();
        Set thisItem = keySet();
        Object value = null;
        Object key = null;
        Iterator i = thisItem.iterator();
        String classname = getClass().getName();
        // Splits the class name on '.', written as the regex escape \x2E, to keep only the last
        // segment.
        String[] parts = classname.split("\\x2E");
        
        // split always returns at least one element here, so the last part is always appended.
        if( parts.length > 0 ) 
        {
            buf.append(parts[parts.length - 1]);
        }
        buf.append("[");
        // Entries appear in HashMap iteration order, which is not insertion order and can change
        // as the map grows.
        while( i.hasNext() )
        {
            key = i.next();
            value = get(key);
            buf.append(key);
            buf.append("=");
            buf.append(value);
            // A separator is added only between entries, so an empty map prints as "Name[]".
            if( i.hasNext() ) 
            {
                buf.append(", ");
            }
        }
        buf.append("]");
        
        return new String(buf);
    }

}
