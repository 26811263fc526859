package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.websphere.management.AdminServiceFactory;

import javax.management.MBeanServer;

/**
 * Implementation of AbstractGeneralAgent used in WebSphere environments
 * 
 */
public class WASGeneralAgent extends AbstractGeneralAgent {

    /**
     * @param mgmtPort not used: the agent's RMI registry port is com.ibm.retail.si.rmiPort
     * @throws MgmtException
     */
    public WASGeneralAgent(int mgmtPort) throws MgmtException {
        super(6);
    }

    /**
     * @See AbstractMgmtAgent
     */
    protected MBeanServer createMBeanServer(String domain) {
        // WebSphere's own MBean server is used. The domain argument is ignored.
        return AdminServiceFactory.getMBeanFactory().getMBeanServer();
    }

}
