package com.ibm.retail.xml.xsd;

/**
 * An attribute declared in a complex type: its name, its type as written in the schema (for
 * example "xsd:boolean" or a simple type of the schema), use="required" and its default value.
 */
public class XsdAttribute
{
    private String name;
    private String type;
    /**
     * False for use="optional", use="prohibited" or no use attribute.
     */
    private boolean required;
    /**
     * Schema.build adds an attribute whenever this is non-null, including an empty one for
     * default="".
     */
    private String defaultValue;

    XsdAttribute(String name, String type, boolean required, String defaultValue)
    {
        this.name = name;
        this.type = type;
        this.required = required;
        this.defaultValue = defaultValue;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public boolean isRequired()
    {
        return required;
    }

    /**
     * The default value, or null if the schema gives none.
     */
    public String getDefaultValue()
    {
        return defaultValue;
    }
}
