/*
 * Marker MBean interface that adds nothing to the standard connector server management interface.
 */
package com.ibm.retail.si.mgmt.remote.vga;

import com.ibm.retail.si.mgmt.Version;

import javax.management.remote.JMXConnectorServerMBean;

public interface VgaConnectorServerMBean extends JMXConnectorServerMBean {

    String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

}
