/*
 * Hands out a terminal session server, choosing the implementation by whether the platform reports
 * a virtual session environment.
 */
package com.ibm.retail.css.platform;

import com.ibm.retail.css.TerminalSessionServerLocator;
import com.ibm.retail.oscommon.POSPlatform;
import com.ibm.tss.OS4690.TerminalSessionServerImpl;
import com.ibm.tss.OS4690.TerminalSessionServerRealImpl;
import com.ibm.tss.TerminalSessionServer;

public class Locator implements TerminalSessionServerLocator.Locator {
    
    public TerminalSessionServer createTerminalSessionServer() {
    	// A virtual session environment gets TerminalSessionServerImpl; any other environment gets
    	// TerminalSessionServerRealImpl.
    	if (POSPlatform.isVirtualSessionEnvironment())
    		return new TerminalSessionServerImpl();
    	else
    		return new TerminalSessionServerRealImpl();
    }
}
