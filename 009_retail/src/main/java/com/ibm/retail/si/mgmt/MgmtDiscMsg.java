package com.ibm.retail.si.mgmt;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;

/**
 * Discovery message multicast by an agent (<code>MgmtClientHealth</code>) and
 * read by the master agent's discovery: message type 1 is the periodic beacon,
 * type 2 the shutdown announcement. The message type is the function of the
 * carried <code>MgmtUDPMessage</code>; its data holds the fields of the
 * agent's <code>MgmtDeviceInfo</code>.
 */
public class MgmtDiscMsg {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** Layout version written first in the data. */
    private static final int FORMAT = 1;

    private MgmtDeviceInfo deviceInfo = null;
    private int messageType = 0;
    private boolean good = false;

    /**
     * Builds a message of the given type for the device.
     */
    public MgmtDiscMsg(MgmtDeviceInfo info, int type) {
        deviceInfo = info;
        messageType = type;
        // encode reads every field of info, so only a message built with non-null info can be
        // sent.
        good = (info != null);
    }

    /**
     * Decodes a received message; <code>IsGood</code> tells whether it held
     * a device description.
     */
    public MgmtDiscMsg(MgmtUDPMessage msg) {
        // The type is taken before the data is checked, so even an undecodable message reports its
        // type.
        messageType = msg.getFunction();
        byte[] data = msg.getBuffer();
        if (data == null) {
            // With no data, good stays false and deviceInfo stays null.
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new StructReader(data));
            if (in.readInt() != FORMAT) {
                return;
            }
            // Fields are positional and must be read in exactly the order encode writes them.
            String systemId = readString(in);
            int deviceType = in.readInt();
            String deviceId = readString(in);
            byte[] addr = readBytes(in);
            // getByAddress accepts only 4 or 16 bytes. Any other length throws
            // UnknownHostException, an IOException, which leaves the message not good.
            InetAddress address = (addr == null) ? null : InetAddress.getByAddress(addr);
            String networkMask = readString(in);
            byte[] mac = readBytes(in);
            int mgmtPort = in.readInt();
            String protocol = readString(in);
            int interval = in.readInt();
            MgmtDeviceInfo info = new MgmtDeviceInfo(systemId, deviceType, deviceId, address,
                    networkMask, (mac == null) ? new byte[0] : mac, mgmtPort, protocol, interval);
            info.discoveryTTL = in.readInt();
            info.OfflineThreshold = in.readInt();
            info.agentType = in.readInt();
            info.mbeanQueryString = readString(in);
            info.agentStartTime = in.readLong();
            info.agentVersion = in.readInt();
            info.setStoreId(readString(in));
            in.close();
            deviceInfo = info;
            // Truncated data ends in EOFException and is caught below. Decoded data without a
            // system ID is kept but reported as not good.
            good = (systemId != null);
        } catch (IOException e) {
            deviceInfo = null;
            good = false;
        }
    }

    public boolean IsGood() {
        return good;
    }

    public MgmtDeviceInfo GetDeviceInfo() {
        return deviceInfo;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * Returns the message to send, with the message type as its function.
     */
    public MgmtUDPMessage GetFullPDU() {
        // The whole encoded array is sent, so the length equals data.length.
        byte[] data = encode();
        return new MgmtUDPMessage(messageType, data, data.length);
    }

    private byte[] encode() {
        StructWriter outs = new StructWriter();
        try {
            DataOutputStream out = new DataOutputStream(outs);
            MgmtDeviceInfo info = deviceInfo;
            out.writeInt(FORMAT);
            writeString(out, info.SystemID);
            out.writeInt(info.DeviceType);
            writeString(out, info.deviceId);
            writeBytes(out, (info.Address == null) ? null : info.Address.getAddress());
            writeString(out, info.networkMask);
            writeBytes(out, info.MACAddress);
            out.writeInt(info.MgmtPort);
            writeString(out, info.mgmtProtocol);
            out.writeInt(info.ConfiguredInterval);
            out.writeInt(info.discoveryTTL);
            out.writeInt(info.OfflineThreshold);
            out.writeInt(info.agentType);
            writeString(out, info.mbeanQueryString);
            out.writeLong(info.agentStartTime);
            out.writeInt(info.agentVersion);
            writeString(out, info.getStoreId());
            out.flush();
            out.close();
        } catch (IOException e) {
            // a byte array stream does not fail
        }
        return outs.toByteArray();
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        // A false flag stands for null. writeUTF accepts at most 65535 encoded bytes.
        out.writeBoolean(s != null);
        if (s != null) {
            out.writeUTF(s);
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        // -1 marks null, distinct from an empty array of length 0.
        out.writeInt(b == null ? -1 : b.length);
        if (b != null) {
            out.write(b);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int len = in.readInt();
        if (len < 0) {
            return null;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Reads byte by byte, so a length running past the data fails with EOFException at the end
        // of input.
        for (int i = 0; i < len; i++) {
            b.write(in.readByte());
        }
        return b.toByteArray();
    }

    /**
     * Two messages are equal when they are of the same type and describe the
     * same agent instance (same key, start time included).
     */
    public boolean equals(Object o) {
        if (!(o instanceof MgmtDiscMsg)) {
            return false;
        }
        MgmtDiscMsg other = (MgmtDiscMsg) o;
        // A message without device info equals nothing, not even itself.
        if (messageType != other.messageType || deviceInfo == null || other.deviceInfo == null) {
            return false;
        }
        // Start time is compared as well, so a restarted agent with the same key is a different
        // message.
        return deviceInfo.equals(other.deviceInfo)
                && deviceInfo.getAgentStartTime() == other.deviceInfo.getAgentStartTime();
    }

    public int hashCode() {
        // Start time is left out of the hash. Equal messages still hash alike, because their
        // device infos are equal and their types match.
        return (deviceInfo == null) ? messageType : deviceInfo.hashCode() + messageType;
    }
}
