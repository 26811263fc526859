/*
 * Callback that receives ExceptionEvents, such as those SystemMonitor fires to its listeners.
 */
package com.ibm.OS4690.jiop.util;

import java.util.EventListener;

public interface ExceptionListener extends EventListener {

    public void exception(ExceptionEvent evt);	
}
