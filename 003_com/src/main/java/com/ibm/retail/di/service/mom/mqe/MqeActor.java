package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.net.URI;
import com.ibm.retail.di.service.mom.MomActor;
import com.ibm.retail.di.service.mom.MomInteraction;
import com.ibm.retail.di.service.mom.MomInteractionFactory;
import com.ibm.retail.di.service.util.ContextEnvelope;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides the Actor for the MQe Java implementation.
 * <p/>
 * JMX operations are provided to get MQe version information (<code>getMQeVersion()</code>,
 * to enable MQe management (<code>{@link #enableMQeManagement()}</code>), and to disable MQe
 * management (<code>{@link #disableMQeManagement()}</code>).
 * Responsibility for creating interactions is delegated to {@link MqeInteractionFactory}. 
 * <p/>
 */
public class MqeActor extends MomActor implements MqeActorMBean {

    static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";

    static Log logger = LogFactory.getLog(MqeActor.class);

    private boolean shouldActivateMQeJmx;
    private boolean firstInteraction = true;

    /**
     * Initialize actor
     */
    protected void doInit() throws Exception {
        // Read before super.doInit so the flag is set before any interaction can be created.
        this.shouldActivateMQeJmx = getContextBoolean("mqe.mgmt.enabled", false);
        super.doInit();
    }

    protected MomInteractionFactory createInteractionFactory() {
        return MqeInteractionFactory.newInstance(new ContextEnvelope(getContext(), getName()));
    }

    /**
     * Answers the MQe version value.  
     * <p/>
     * @return String The version string
     */
    public String getMQeVersion() {
        return MqeInterface.getMQeVersion();
    }

    /**
     * Create the interaction.  Delegates to super class to actually create the interaction.  This method (createInteraction)
     * initializes the MQe related management interface (MBeans).  This MBeans initialization (for MQe) does not occur if 'mqe.mgmt.enabled' is
     * false but will occur if <code>enableMQeManagement</code> is invoked.  
     * <p/>
     * @param anUri  The uri for this interaction (maps to an MQe queue name)
     * @throws Exception  Creating the interaction failed
     * @see com.ibm.retail.di.service.mom.MomActor#createInteraction(com.ibm.retail.di.net.URI)
     */
    protected MomInteraction createInteraction(URI anUri) throws Exception {
        MomInteraction interaction = super.createInteraction(anUri);
        // MQe management is started at most once, on the first interaction, and only when
        // 'mqe.mgmt.enabled' is true.
        if (firstInteraction) {
            if (this.shouldActivateMQeJmx) {
                this.initMQeManagement();
            } 
            // Cleared even when management is disabled, so later interactions never retry the
            // setup; enableMQeManagement is the way to start it afterwards.
            firstInteraction = false;
        } 
        return interaction;
    }

    /**
     * Initialize the MQe management AgentServer (management MBeans)
     */
    protected void initMQeManagement() {
        // Needs the general management interface to exist and be enabled; otherwise this does
        // nothing, including when called through enableMQeManagement.
        if (getMgmtInterface() != null && getMgmtInterface().isEnabled()) {
            try {
                MqeInterface.initManagement(MgmtInterface.getGeneralAgent().getMBeanServer());
            } catch (Exception e) {
                // A failure only logs a warning so that interaction creation still succeeds.
                logger.warn("Failed to initialize MQe JMX", e);
            } 
        } 
    }

    /**
     * Enable MQe JMX providing management is enabled (using 'mgmt.enabled=true')
     */
    public void enableMQeManagement() {
        initMQeManagement();
    }

    /**
     * Disable MQe JMX by stopping MQe management.
     */
    public void disableMQeManagement() {
        stopMQeManagement();
    }

    /**
     * Shutdown MQe management.  
     */
    protected void stopMQeManagement() {
        MqeInterface.stopManagement();
    }

    /**
     * Stop <code>MqeActor</code> management - overrides Mgmt signal that is received. Stops local 
     * MQe management, then delegates to super class to process the signal.
     * <p/>
     */
    protected void stopManagement() {
        // MQe management is stopped first, then the general management is shut down.
        this.stopMQeManagement();
        super.stopManagement();
    }

}
