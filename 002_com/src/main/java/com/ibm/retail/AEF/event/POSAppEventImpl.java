/*
 * Adds terminal number, event type and change category to the property-map element, each stored
 * under a fixed key. Setters go through setProperty, so a String given where a Boolean or Integer
 * value already exists is converted to that type.
 */
package com.ibm.retail.AEF.event;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * POSAppEventImpl is the normal implementation for the general POSAppEvent interface.
 */

public class POSAppEventImpl extends POSAppEventElementImpl implements POSAppEvent
{
    private static Log log = LogFactory.getLog( POSAppEventImpl.class );


    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }

    public POSAppEventImpl()
    {
        super();
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        setDefaultProperties();
    }

    public String getTerminalNumber()
    {
        return (String)properties.get( "terminalNumber" );
    }



    public void setTerminalNumber( String term )
    {

        setProperty("terminalNumber", term);
    }



    public String getEventType()
    {
        return (String)properties.get( "element-name" );
    }



    public void setEventType( String value )
    {
        setProperty( "element-name", value);
    }

    public String getPropertyChangeCategory()
    {
        String category = (String)properties.get( "dataCategory" );
        // A missing dataCategory yields "Generic"; the options and operator events override this
        // method with fixed values.
        if ( category == null ) category = "Generic";
        return category;
    }



    public void setDefaultProperties()
    {

    }
}
