package com.ibm.retail.css;

import com.ibm.tss.TSSException;

/**
 * External interface to the terminal state identification service.
 */
public interface TerminalApplicationServices
{
    /**
     * Get the current terminal state.
     *
     * @return      Terminal status data object.
     * @exception   TSSException  Any system exception.
     */
    public TerminalStatusData getTerminalStatus() throws TSSException;

    /**
     * Determine if this device is a "terminal" as opposed to a master server.
     *
     * @return    true if this device is a terminal.
     */
    public boolean isTerminal();
}
