/*
 * Registers a ControllerStatusManager and one stub controller status MBean on a new MBeanServer,
 * then checks the packed result. It expects an empty array before any controller exists and five
 * bytes once one does. It also expects the same five bytes when querying by the matching
 * controller id and an empty array for an unknown id.
 */
package com.ibm.retail.si.mgmt.ext4690;

import static org.junit.Assert.assertArrayEquals;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.Test;

/**
 * The controller status manager packs the status of each controller's ControllerStatus MBean
 * (as proxied from the controllers' agents) into five bytes: controller id, master and MCF bits,
 * agent port.
 */
public class ControllerStatusManagerTest {

    /**
     * Following the JMX standard MBean naming rule, a class named Status that implements
     * StatusMBean is exposed through this interface's getters.
     */
    public interface StatusMBean {
        String getLocalControllerId();
        boolean getIsMaster();
        boolean getIsMCFSystem();
    }

    public static class Status implements StatusMBean {
        public String getLocalControllerId() {
            return "CC";
        }
        public boolean getIsMaster() {
            return true;
        }
        public boolean getIsMCFSystem() {
            return false;
        }
    }

    @Test
    public void packsControllerStatus() throws Exception {
        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        ControllerStatusManager manager = new ControllerStatusManager();
        mbs.registerMBean(manager, new ObjectName("masteragent:SIFMBean=true,SIFComponent=4690,Id=ControllerStatusManager"));
        // With no controller status MBean registered yet, the result is an empty array.
        assertArrayEquals(new byte[0], manager.retrieveControllerStatus());

        // The name mimics a proxied controller: domain maproxy, SIFType=ControllerStatus,
        // DeviceId=CC and SystemId=CC.10152.
        mbs.registerMBean(new Status(), new ObjectName(
                "maproxy:SIFMBean=true,SIFType=ControllerStatus,SIFComponent=4690,DeviceId=CC,SystemId=CC.10152"));
        // Worked example: the bytes are id 'C','C', then flag 2 for master true and MCF false,
        // then 10152 big-endian as 39 and 168 (168 stored as byte -88).
        byte[] expected = {'C', 'C', 2, (byte) (10152 >>> 8), (byte) (10152 & 0xff)};
        assertArrayEquals(expected, manager.retrieveControllerStatus());
        assertArrayEquals(expected, manager.retrieveControllerStatus("CC"));
        // No controller DD is registered, so nothing is packed.
        assertArrayEquals(new byte[0], manager.retrieveControllerStatus("DD"));
    }
}
