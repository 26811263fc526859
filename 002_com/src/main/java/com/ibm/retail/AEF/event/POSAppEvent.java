package com.ibm.retail.AEF.event;

/**

 * Generic event representation.  Events carry named properties, which are
 * read back through getProperty.
 *
 */

public interface POSAppEvent extends POSAppEventElement
{
    String getTerminalNumber();




    void setTerminalNumber( String terminalNumber );



    String getEventType();



    void setEventType( String eventType );



    /**
     * Category string used to group property changes; each subclass decides its own value.
     */
    String getPropertyChangeCategory();

}
