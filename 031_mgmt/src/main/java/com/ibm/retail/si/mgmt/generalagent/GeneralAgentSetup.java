package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtAgentSetup;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtJVMEnvironment;
import com.ibm.retail.si.mgmt.MgmtJVMEnvironmentMBean;
import com.ibm.retail.si.mgmt.logging.MgmtLoggingCtrlMBean;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.RuntimeOperationsException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for registering and unregistering
 * MgmtJVMEnvironmentMBean and MgmtLoggingControlMBean.
 * 
 */
public class GeneralAgentSetup implements MgmtAgentSetup {
    /**
     * @param mbeanServer the server the MBeans are registered with
     */
    protected GeneralAgentSetup(MBeanServer mbeanServer) {
        // Names are built once, here. A malformed name is logged and left null, and registerMBean
        // then refuses it.
        this.mbeanServer = mbeanServer;
        initObjectNames();
    }

    /**
     * Indicates whether the startup method has already been called successfully.
     * 
     * @see #startup()
     * @see #shutdown()
     */
    public boolean isStarted() {
        return this.started;
    }

    /**
     * Creates the following {@link javax.management.MBeanServer}MBeans:
     * <ul>
     * <li>JVMEnvironment</li>
     * <li>MgmtLoggingControl</li>
     * </ul>
     * 
     */
    public void startup() throws MgmtException {
        // Create the Mbeans if they do not already exist.
        if (!isStarted()) {
            registerMBeans();
            // started becomes true even if a registration failed, since registerMBeans only logs
            // failures. shutdown() therefore still attempts every unregistration.
            this.started = true;
        }
    }

    /**
     * Unregisters the following {@link javax.management.MBeanServer}MBeans:
     * <ul>
     * <li>JVMEnvironment</li>
     * <li>MgmtLoggingControl</li>
     * </ul>
     */
    public void shutdown() throws MgmtException {
        // unregister the Mbeans if they were registered.
        if (isStarted()) {
            unregisterMBeans();
            this.started = false;
        }
    }

    private void registerMBeans() {
        // create the JVM Environment MBean.
        MgmtJVMEnvironmentMBean jvmEnvironment = new MgmtJVMEnvironment();
        // A failed registration is logged, not thrown, so startup continues with the logging
        // control.
        if (!registerMBean(jvmEnvironment, this.jvmEnvironmentName) && 
            log.isErrorEnabled()) {
                log.error("MgmtJVMEnvironmentMBean not registered with GeneralAgent");
        }
        
        // create and start the MgmtLoggingControlMBean.
        try {
            // create the Mgmt Logging Control MBean.
            this.loggingControl = new MgmtLoggingCtrlMBean(
                MgmtAgentFactory.getGeneralAgent());
            // The logging control is started only when its registration succeeded.
            if (registerMBean(this.loggingControl, this.loggingControlName)) {
                this.loggingControl.start();
            }
        } catch(MgmtException me) {
            if (log.isErrorEnabled()) {
                log.error("Error instantiating MgmtLoggingControlMBean ", me);
            }
        }
    }
    
    /**
     * Unregister the MBeans from the MBeanServer.
     */
    private void unregisterMBeans() {
        // loggingControl is non-null whenever it was constructed, even if registration failed. In
        // that case unregisterMBean simply returns false.
        if (this.loggingControl != null) {
            // It is stopped before being unregistered, the reverse of its start order.
            this.loggingControl.stop();
            unregisterMBean(this.loggingControlName);
        }
        unregisterMBean(this.jvmEnvironmentName);
    }

    /**
     * Helper Method. Handles MBean registration and logging.
     * 
     * @param instance. The actual MBean instance to register.
     * @param objName. The MBeans Object Name.
     * @return true if the MBean has been successfully registered.
     */
    private boolean registerMBean(Object instance, ObjectName objName) {
        // A null instance or name is rejected with a log entry instead of being passed to the
        // server.
        if (instance != null && objName != null) {
            try {
                this.mbeanServer.registerMBean(instance, objName);
                return true;
            } catch (NotCompliantMBeanException ncmbe) {
                if (log.isErrorEnabled()) {
                    log.error(new StringBuffer().append("MBean of type: ")
                            .append(instance.getClass().getName())
                            .append(" not compliant").toString(), ncmbe);
                }
            } catch (InstanceAlreadyExistsException iaee) {
                if (log.isErrorEnabled()) {
                    log.error(new StringBuffer().append("MBean instance already exists: ")
                            .append(objName.getCanonicalName()).toString(), iaee);
                }
            } catch (MBeanRegistrationException mbre) {
                if (log.isErrorEnabled()) {
                    log.error(new StringBuffer().append("Error registering MBean: ")
                            .append(objName.getCanonicalName()).toString(), mbre);
                }
            } catch (RuntimeOperationsException roe) {
                if (log.isErrorEnabled()) {
                    log.error(new StringBuffer().append("Error registering MBean of type: ")
                            .append(instance.getClass().getName()).toString(), roe);
                }
            }
            // Every caught registration failure ends here as false. Any other runtime exception
            // propagates to the caller.
            return false;
        } else {
            if (log.isErrorEnabled()) {
                log.error("MBean Object or ObjectName cannot be null");
            }
            return false;
        }
    }

    /**
     * Helper Method. Handles MBean Unregistration and logging.
     * 
     * @param objName
     *            . The instance's MBean object Name.
     * @return true if the MBean was able to be unregistered.
     */
    private boolean unregisterMBean(ObjectName objName) {
        // A missing MBean or a failing preDeregister returns false silently. Only
        // RuntimeOperationsException is logged.
        try {
            this.mbeanServer.unregisterMBean(objName);
            return true;
        } catch (InstanceNotFoundException e) {
        } catch (MBeanRegistrationException e) {
        } catch (RuntimeOperationsException roe) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer().append("Error unregistering MBean: ")
                        .append(objName.getCanonicalName()).toString(), roe);
            }
        }
        return false;
    }

    /**
     * Instantiates the SIF Mgmt object names.
     */
    private void initObjectNames() {
        StringBuffer nameBuf = new StringBuffer();
        
        // name of the jvm environment mbean.
        try {
            // The buffer is shared by both names, so it is cleared before each one.
            nameBuf.setLength(0);
            nameBuf.append("generalagent")
                    .append(":SIFMBean=true,SIFComponent=MGMT,Id=JVMEnvironment");
            this.jvmEnvironmentName = new ObjectName(nameBuf.toString());
        } catch (MalformedObjectNameException mone) {
            if (log.isErrorEnabled()) {
                log.error(new StringBuffer().append("Malformed MgmtJVMEnvironmentMBean ObjectName: ")
                        .append(nameBuf.toString()).toString(), mone);
            }
        }
        
        //name of the mgmt logging control mbean.
        try {
            nameBuf.setLength(0);
            nameBuf.append("generalagent")
                .append(":SIFMBean=true,SIFComponent=MGMT,Id=MgmtLoggingCtrl");
            this.loggingControlName = new ObjectName(nameBuf.toString());
       } catch(MalformedObjectNameException mone) {
          if (log.isErrorEnabled()) {
              log.error(new StringBuffer().append("Malformed MgmtLoggingCtrlMBean ObjectName: ")
                  .append(nameBuf.toString()).toString(), mone);
          }
       }
    }


    private MBeanServer mbeanServer = null;

    private boolean started = false;

    private MgmtJVMEnvironmentMBean jvmEnvironment = null;

    private MgmtLoggingCtrlMBean loggingControl = null;

    private ObjectName jvmEnvironmentName = null;

    private ObjectName loggingControlName = null;

    private static Log log = LogFactory.getLog(GeneralAgentSetup.class);

}
