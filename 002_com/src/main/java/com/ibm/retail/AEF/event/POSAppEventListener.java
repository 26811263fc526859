package com.ibm.retail.AEF.event;

import java.rmi.Remote;

/**
 *
 * The base interface for listeners of POSApp events.  Listeners implement one of
 * the sub-interfaces of POSAppEventListener, such as
 * {@link com.ibm.retail.AEF.event.OptionsListener} or {@link com.ibm.retail.AEF.event.OperatorListener}.
 */
public interface POSAppEventListener extends Remote
{

}
