/*
 * Serves terminal status from one object built in the constructor for the given terminal number,
 * and reports not being a terminal.
 */
package com.ibm.retail.css.platform;

import com.ibm.retail.css.TerminalApplicationServices;
import com.ibm.retail.css.TerminalStatusData;
import com.ibm.tss.TSSException;

public class TerminalApplicationServicesImpl implements TerminalApplicationServices {
    
    private TerminalStatusData tsd;
    
    public TerminalApplicationServicesImpl(int terminalNumber) throws TSSException {
        // Fails with TSSException when the controller status cannot be read, so no instance exists
        // without status data.
        tsd = new TerminalStatusDataImpl(terminalNumber);
    }

    public TerminalStatusData getTerminalStatus() throws TSSException {
        return tsd;
    }
    
    public boolean isTerminal() {
        return false;
    }
}
