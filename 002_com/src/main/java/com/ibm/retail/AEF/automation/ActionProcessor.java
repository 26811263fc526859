/*
 * Interface that runs an ActionRequest for a session, whose terminal number tags log messages.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

public interface ActionProcessor
{
    /**
     * ActionProcessorImpl returns null when no factory or action exists.
     */
    public abstract Object performAction( ActionRequest actionrequest ) throws AEFException;
    public abstract void setSession( AEFSession session );
    public abstract AEFSession getSession();
    public abstract String getTerminalNumber();

}
