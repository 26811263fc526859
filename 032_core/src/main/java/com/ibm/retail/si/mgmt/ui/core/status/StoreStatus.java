/*
 * Combines several status components into one store-level enabled flag. Components are registered
 * through addComponent into a table keyed by their class name. Each refresh passes the same MBean
 * server connection, master agent connection and connector to every registered component. The
 * store stays enabled only if every component is still enabled after its update.
 * finalizeProperties disables the store and drops the table, and a later addComponent recreates
 * it.
 */
package com.ibm.retail.si.mgmt.ui.core.status;

import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnection;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnector;
import com.ibm.retail.si.mgmt.ui.core.error.MgmtProxyException;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StoreStatus extends StatusComponent {

    private Hashtable components = null;

    private static Log log = LogFactory
            .getLog(StoreStatus.class);

    protected void initProperties() {
        components = new Hashtable();
    }

    protected void finalizeProperties() {
        disable();
        components.clear();
        components = null;
    }

    protected void refreshProperties(
            MBeanServerConnection mbsc,
            MasterAgentConnection maconn,
            MasterAgentConnector connector) throws MalformedObjectNameException,
            MgmtProxyException {
        // Starts enabled, so one disabled component below is enough to turn the result off; with
        // no registered components the store ends enabled.
        enable();

        Enumeration enumerator = components.elements();
        ConnectionEnabler connectiontracker = null;
        while (enumerator.hasMoreElements()) {
            connectiontracker = (ConnectionEnabler) enumerator.nextElement();

            connectiontracker.updateConnAndProps(
                mbsc,
                maconn,
                connector);

            if (!connectiontracker.isEnabled()) {
                disable();
                if (log.isWarnEnabled()) {
                    log.warn("STATUS_BAR: StoreStatus:a status component failed to update its properties");
                }
            }
        }
        if (isEnabled()) {
            if (log.isDebugEnabled()) {
                log.debug("STATUS_BAR: StoreStatus:all status components enabled");
            }
        }
    }

    void addComponent(StatusComponent statusComponent) {
        if (statusComponent == null) {
            throw new IllegalArgumentException("StatusComponent");
        }

        // Recreates the table after finalizeProperties has set it to null.
        if (getComponents() == null) {
            initProperties();
        }

        // The key is the component's class name, so adding a second component of the same class
        // replaces the first.
        components.put(statusComponent.getClass().toString(), statusComponent);
    }

    private Hashtable getComponents() {
        return components;
    }

}
