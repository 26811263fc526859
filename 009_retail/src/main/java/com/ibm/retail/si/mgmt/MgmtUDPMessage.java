/*
 * Encodes and decodes management datagrams laid out as three big-endian ints (signature, function,
 * payload length) followed by that many payload bytes. The protected constructor decodes a
 * received DatagramPacket and records the sender's address, marking the message good only if the
 * signature matches and the length fits the packet. The public constructor builds an outgoing
 * message, and getXmitBuffer encodes it again on each call. MgmtUDP sends the transmit buffer and
 * dispatches received messages by their function number.
 */
package com.ibm.retail.si.mgmt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** 
 * A management message carried in a UDP datagram.
 */
public class MgmtUDPMessage {

    /**
     * Copyright
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    protected static final int signature = 0x07181987;

    private InetAddress address = null;
    private int function = 0;
    private int length = 0;
    private byte[] dataBuffer = null;
    private byte[] xmitBuffer = null;
    private boolean state = false;


    protected MgmtUDPMessage(DatagramPacket Packet) {
        byte[] Data2 = Packet.getData();
        try {
            StructReader Reader = new StructReader(Data2, 0, Packet.getLength());
            DataInputStream iis = new DataInputStream(Reader);
            int TestSig = iis.readInt();
            if (TestSig == MgmtUDPMessage.signature) {
                function = iis.readInt();
                length = iis.readInt();
                // Signature, function and length occupy the first 12 bytes
                int remaining = Packet.getLength() - 12;
                // Example: a 20-byte packet leaves 8 bytes after the header, so a length of 8 is
                // read, while 9 or a negative value leaves state false with function already set.
                if (length >= 0 && length <= remaining) {
                    dataBuffer = new byte[length];
                    iis.readFully(dataBuffer);
                    state = true;
                } else {
                    dataBuffer = null;
                }
            } else {
                // With a wrong signature, function stays 0, so MgmtUDP drops the message.
                dataBuffer = null;
            }
            iis.close();
            Reader.close();
        } catch (EOFException Err1) {
            dataBuffer = null;
        } catch (IOException Err2) {
            dataBuffer = null;
        }
        address = Packet.getAddress();
    }

    public MgmtUDPMessage(int Function, byte[] Data, int Length) {
        try {
            // Defaults to the limited broadcast address; MgmtUDP.sendMsg replaces it with its
            // group address before sending.
            address = InetAddress.getByName("255.255.255.255");
        } catch (UnknownHostException Err) {}
        setDataBuffer(Data, Length);
        function = Function;
    }
    // Encodes the header and data buffer into the transmit buffer
    private boolean encode() {
        try {
            StructWriter outs = new StructWriter();
            DataOutputStream oos = new DataOutputStream(outs);
            oos.writeInt(signature);
            oos.writeInt(function);
            oos.writeInt(length);
            // Only the first length bytes are written: data of 10 bytes with Length 4 gives a
            // 16-byte transmit buffer.
            oos.write(dataBuffer, 0, length);
            oos.flush();
            outs.flush();
            xmitBuffer = outs.toByteArray();
            outs.close();
            oos.close();
            // Encoding success also marks the message good, whatever state it had before.
            state = true;
        } catch (IOException ios) {
            state = false;
        }
        return (state);
    }

    protected boolean isGood() {
        return state;
    }

    public InetAddress getTargetAddress() {
        return (address);
    }

    public void setTargetAddress(InetAddress Address) {
        address = Address;
    }

    /** 
     * Resolves and sets the target address.
     * @return true if the address could be resolved
     */
    public boolean setTargetAddress(String AddressIn) {
        try {
            address = InetAddress.getByName(AddressIn);
        } catch (UnknownHostException Err) {
            return (false);
        }
        return (true);
    }

    public int getFunction() {
        return (function);
    }

    /** 
     * Returns a copy of the data buffer.
     */
    public byte[] getBuffer() {
        byte[] retVal;
        if (dataBuffer == null) {
            retVal = null;
        } else {
            retVal = new byte[dataBuffer.length];
            System.arraycopy(dataBuffer, 0, retVal, 0, dataBuffer.length);
        }
        return retVal;
    }

    /**
     * Returns the length field, which for a built message is the caller's Length and need not
     * match the stored array's size.
     */
    public int getBufferLength() {
        return length;
    }

    /** 
     * Stores a copy of the data and the given length.
     */
    public void setDataBuffer(byte[] Data, int Length) {
        if (Data == null) {
            dataBuffer = null;
        } else {
            // The whole array is copied even when Length is smaller; encode trims the output to
            // Length.
            dataBuffer = new byte[Data.length];
            System.arraycopy(Data, 0, dataBuffer, 0, Data.length);
        }
        length = Length;
    }

    // Return the encoded transmit buffer
    protected byte[] getXmitBuffer() {
        byte[] retVal;
        if (encode()) {
            retVal = xmitBuffer;
        } else {
            retVal = null;
        }
        return retVal;
    }
}
