package com.ibm.retail.xml.xsd;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A named simple type of a schema: a restriction of a base type by enumeration, pattern, length
 * and inclusive range facets.
 */
public class SimpleType
{
    private String name;
    private List values = new ArrayList();
    private List patterns = new ArrayList();
    private Integer minLength;
    private Integer maxLength;
    private String minInclusive;
    private String maxInclusive;

    SimpleType(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Iterator over the enumerated values (String), in schema order; empty if the type has no
     * enumeration.
     */
    public Iterator values()
    {
        return values.iterator();
    }

    /**
     * Checks a value against each facet of the type.
     * @exception InvalidValueException naming the first facet the value breaks.
     */
    public boolean isValid(String value) throws InvalidValueException
    {
        // Checks run in a fixed order (enumeration, patterns, minLength, maxLength, minInclusive,
        // maxInclusive), and the first failure decides the reason. Enumeration matching is exact
        // and case-sensitive.
        if (!values.isEmpty() && !values.contains(value))
        {
            throw new InvalidValueException(value, "xsd.enumeration", join(values));
        }
        for (Iterator i = patterns.iterator(); i.hasNext();)
        {
            String pattern = (String) i.next();
            // Pattern.matches needs the whole value to match, and the facet is read as a Java
            // regular expression.
            if (!Pattern.matches(pattern, value))
            {
                throw new InvalidValueException(value, "xsd.pattern", pattern);
            }
        }
        // Length is counted in UTF-16 chars.
        if (minLength != null && value.length() < minLength.intValue())
        {
            throw new InvalidValueException(value, "xsd.minLength", minLength.toString());
        }
        if (maxLength != null && value.length() > maxLength.intValue())
        {
            throw new InvalidValueException(value, "xsd.maxLength", maxLength.toString());
        }
        // side 1 requires value >= limit, and side -1 requires value <= limit.
        if (minInclusive != null && !compare(value, minInclusive, 1))
        {
            throw new InvalidValueException(value, "xsd.minInclusive", minInclusive);
        }
        if (maxInclusive != null && !compare(value, maxInclusive, -1))
        {
            throw new InvalidValueException(value, "xsd.maxInclusive", maxInclusive);
        }
        // Never returns false; an invalid value is reported only by the exception.
        return true;
    }

    /**
     * True if the value is a number on the allowed side of the limit (or equal to it).
     */
    private static boolean compare(String value, String limit, int side)
    {
        try
        {
            // Only the value is trimmed. Example: value "5", limit "10", side -1 gives -1 * -1 = 1
            // >= 0, which is allowed. A non-numeric value or limit gives false, so the value is
            // rejected.
            return new BigDecimal(value.trim()).compareTo(new BigDecimal(limit)) * side >= 0;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    private static String join(List list)
    {
        // Gives "A, B, C" for three values.
        StringBuffer buf = new StringBuffer();
        for (Iterator i = list.iterator(); i.hasNext();)
        {
            buf.append(i.next());
            if (i.hasNext())
            {
                buf.append(", ");
            }
        }
        return buf.toString();
    }

    /**
     * Adds a facet of the restriction, by its local name in the schema.
     */
    void addFacet(String facet, String value)
    {
        if ("enumeration".equals(facet))
        {
            values.add(value);
        }
        else if ("pattern".equals(facet))
        {
            patterns.add(value);
        }
        else if ("length".equals(facet))
        {
            // length sets both bounds, so length="4" allows exactly 4 chars; a later minLength or
            // maxLength facet overrides one bound. A non-integer value throws
            // NumberFormatException.
            minLength = maxLength = Integer.valueOf(value);
        }
        else if ("minLength".equals(facet))
        {
            minLength = Integer.valueOf(value);
        }
        else if ("maxLength".equals(facet))
        {
            maxLength = Integer.valueOf(value);
        }
        else if ("minInclusive".equals(facet))
        {
            minInclusive = value;
        }
        else if ("maxInclusive".equals(facet))
        {
            maxInclusive = value;
        }
    }
}
