package com.ibm.retail.xml.xsd;

/**
 * An element declared in a schema: its name, its type (the name of a complex type; an element
 * with an inline type gets the type name "&lt;name&gt;Type") and its occurrences as written
 * ("1" when not given, maxOccurs may be "unbounded").
 */
public class XsdElement
{
    private String name;
    /**
     * Null when the schema gives no type and none can be derived.
     */
    private String type;
    /**
     * Strings as written: Schema.build parses minOccurs as an int, and maxOccurs is never parsed,
     * so it may be "unbounded".
     */
    private String minOccurs;
    private String maxOccurs;

    XsdElement(String name, String type, String minOccurs, String maxOccurs)
    {
        this.name = name;
        this.type = type;
        this.minOccurs = minOccurs;
        this.maxOccurs = maxOccurs;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public String getMinOccurs()
    {
        return minOccurs;
    }

    public String getMaxOccurs()
    {
        return maxOccurs;
    }
}
