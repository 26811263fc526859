package com.ibm.retail.xml.xsd;

/**
 * Thrown when a value breaks a restriction of a simple type. The reason is the message key of the
 * broken facet ("xsd.enumeration", "xsd.pattern", "xsd.minLength", ...), the restriction is the
 * facet's value (the pattern, the allowed values, the limit).
 */
public class InvalidValueException extends Exception
{
    private String value;
    private String reason;
    private String restriction;

    public InvalidValueException(String value, String reason, String restriction)
    {
        // The message is the reason key and the value, for example "xsd.pattern: abc"; the
        // restriction is not part of it.
        super(reason + ": " + value);
        this.value = value;
        this.reason = reason;
        this.restriction = restriction;
    }

    public String getValue()
    {
        return value;
    }

    public String getReason()
    {
        return reason;
    }

    public String getRestriction()
    {
        return restriction;
    }
}
