package com.ibm.retail.si.mgmt;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

/**
 * Starts the general agent for the tests, and receives its discovery frames
 * on loopback as a master agent does.
 */
public class AgentTests {

    /** The general agent of a Linux device, its RMI connector on a free port. */
    public static MgmtAgent startAgent() throws Exception {
        // Port 0 lets the OS pick a free port; the socket is closed before the agent starts so the
        // agent can bind it.
        ServerSocket free = new ServerSocket(0);
        System.setProperty("com.ibm.retail.si.rmiPort", String.valueOf(free.getLocalPort()));
        // Must be set before getGeneralAgent, which reads it.
        System.setProperty("com.ibm.retail.si.mgmt.device.type", "2");
        free.close();
        return MgmtAgentFactory.getGeneralAgent();
    }

    public static void stopAgent() {
        // Cleared so later tests start without the device type left over from this one.
        System.clearProperty("com.ibm.retail.si.mgmt.device.type");
        MgmtAgentFactory.releaseGeneralAgent();
    }

    /** Puts the device info of each good discovery frame into beacons under its system id. */
    public static MgmtUDP listen(final Map beacons) throws Exception {
        MgmtUDP receiver = new MgmtUDP(InetAddress.getByName("127.0.0.1"), false);
        receiver.tuneStation(new MgmtUDPListener() {
            public void recvMessage(MgmtUDPMessage msg) {
                // Frames that are not good are dropped; notifyAll wakes await once a new system id
                // arrives.
                MgmtDiscMsg disc = new MgmtDiscMsg(msg);
                synchronized (beacons) {
                    if (disc.IsGood()) {
                        beacons.put(disc.GetDeviceInfo().getSystemId(), disc.GetDeviceInfo());
                        beacons.notifyAll();
                    }
                }
            }
            public void recvBadMessage(MgmtUDPMessage msg) {
            }
        }, 1);
        receiver.start();
        return receiver;
    }

    /** The device info of the first frame of systemId, null after 30 s without one. */
    public static MgmtDeviceInfo await(Map beacons, String systemId) throws InterruptedException {
        synchronized (beacons) {
            // wait(1000) rechecks the deadline even when no frame arrives; the loop also absorbs
            // spurious wakeups.
            long end = System.currentTimeMillis() + 30000;
            while (!beacons.containsKey(systemId) && System.currentTimeMillis() < end) {
                beacons.wait(1000);
            }
            // Null when no frame of this system id came before the deadline.
            return (MgmtDeviceInfo) beacons.get(systemId);
        }
    }
}
