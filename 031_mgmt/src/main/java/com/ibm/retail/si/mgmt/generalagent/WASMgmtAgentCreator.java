package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentCreator;
import com.ibm.retail.si.mgmt.MgmtException;

/**
 * Agent creator of MgmtAgentFactory in the application server, named by
 * -Dcom.ibm.retail.si.mgmt.agentFactoryImpl: the general agent is a WASGeneralAgent on the
 * server's MBeanServer. The server holds no master agent.
 */
public class WASMgmtAgentCreator implements MgmtAgentCreator {

    public MgmtAgent createGeneralAgent(int platformType) throws MgmtException {
        // platformType is ignored. The general agent is always built with -1.
        return new WASGeneralAgent(-1);
    }

    public MgmtAgent createMasterAgent(int platformType) throws MgmtException {
        // Every request for a master agent fails here, since the server holds none.
        throw new MgmtException("No master agent in the application server");
    }
}
