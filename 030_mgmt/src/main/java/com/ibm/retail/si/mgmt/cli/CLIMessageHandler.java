package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.OutputStream;

/**
 * Interface for handling incoming CLI messages.
 */
public interface CLIMessageHandler {

    /**
     * Copyright statement variable.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Method for handling a CLIMessage that has already been parsed from 
     * incoming XML.
     * 
     * @param   cliMsg          CLIMessage parsed from incoming XML.
     * @param   oStream         Output stream on which to send outgoing messages.      
     */
    public void handleMessage(CLIMessage cliMsg, OutputStream oStream);
        
}
