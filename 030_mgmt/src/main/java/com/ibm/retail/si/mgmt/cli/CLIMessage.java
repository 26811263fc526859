package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.Arrays;

/**
 * Represents a message (command) sent by the RMA CLI utility.
 *
 */
public class CLIMessage implements XMLFormattable {

    /**
     * Field used to hold the message type. Required.
     */
    private String msgType = null;

    /**
     * Field used to hold the message parameter list. Optional.
     */
    private String[] params = null;

    /**
     * COPYRIGHT constant
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Construct an CLIMessage object with the required values.
     *
     * @param msgType CLI message type
     * @param parms   CLI message parameter array
     */
    public CLIMessage(String msgType, String[] parms) {

        // The setters run before the fields hold anything, so a null msgType fails here and a null
        // parms array is stored as an empty array.
        setMsgType(msgType);
        setParams(parms);
    }
    
    public String getMsgType() {
        return msgType;
    }
    
    /**
     *
     * @param msgType
     */
    public void setMsgType(String msgType) {
        if (msgType == null) {
            throw new IllegalArgumentException("msgType cannot be null");
        }
        this.msgType = msgType;
    }
    
    /**
     * If there are no parameters, this method will return an empty
     * (zero-length) working String array; it will never return null. 
     * Therefore, the client is freed from the need to test for the 
     * parameters being non-null.
     * 
     * @return          Array of parameters associated with the message.
     */
    public String[] getParams() {
        
        // The array handed back is a copy, so a caller changing it leaves this message unchanged.
        String parms[] = (params == null) ? new String[0] : new String[params.length];
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                parms[i] = params[i];
            }
        }
        return parms;
    }
    
    /**
     * 
     * @param parms
     */
    public void setParams(String[] parms) {
        
        if (parms == null) {
            this.params = new String[0];
        } else {
            
            // The caller's array is copied element by element, so later edits to it do not reach
            // this message.
            this.params = new String[parms.length];
            for (int i = 0; i < parms.length; i++) {
                this.params[i] = parms[i];
            }
        }    
    }

    public String toString() {
        return toXML(0, null);
    }
    
    /**
     * Return the XML representation of this object. If there are no parameters,
     * the Param element will not be specified.
     * 
     * @param numberOfTabs int
     * @param namespace String
     *
     * @return String containing XML representation of this object.
     */
    public String toXML(int numberOfTabs, String namespace) {

        // TODO Remove namespace completely?

        StringBuffer buf = new StringBuffer();
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<" + CLIMessageParser.XML_TAG_NAME_CLIMSG + " " + 
                   CLIMessageParser.XML_ATTR_NAME_MSG_TYPE + "=\"");
        buf.append(StringUtils.escapeXml(msgType));
        buf.append("\">\n");
        // Params and msgType are escaped before they go into the XML, so a value holding '<' or
        // '&' still gives well-formed markup.
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
                buf.append("<" + CLIMessageParser.XML_TAG_NAME_MSG_PARAM + ">").
                        append(StringUtils.escapeXml(params[i])).append("</" + 
                               CLIMessageParser.XML_TAG_NAME_MSG_PARAM + ">\n");
            }
        }
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</" + CLIMessageParser.XML_TAG_NAME_CLIMSG + ">");
        return buf.toString();
    }

    /**
     * Tests the specified Object for "equality" with this CLIMessage.
     *
     * @param o the Object to test for equality.
     *
     * @return True if this CLIMessage is considered equal to o.
     */
    public boolean equals(Object o) {

        if (o == null || !(o instanceof CLIMessage)) {
            return false;
        }

        // Equality covers the type, which is case-sensitive, and the parameters in order; two
        // messages with no parameters compare equal because both hold empty arrays.
        boolean rv = false;
        CLIMessage cliMsg = (CLIMessage) o;
        if (this.getMsgType().equals(cliMsg.getMsgType())) {
            String[] parms = cliMsg.getParams();
            if (Arrays.equals(parms, this.getParams())) {
                rv = true;
            }
        }
        return rv;
    }

    /**
     * Returns the hash code for this CLIMessage.
     *
     * @return the hash code constructed from the contained values.
     */
    public int hashCode() {

        // For example, type "a" with no params gives 23*5 + 97 = 212. The hash uses the same
        // fields as equals, so equal messages hash alike.
        int hash = 23;
        hash = hash * 5 + ((this.getMsgType() == null)
                ? 0 : this.getMsgType().hashCode());
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                // A null element, which the parser stores for an empty Param, throws
                // NullPointerException here.
                hash = hash * 5 + params[i].hashCode();
            }
        }
        return hash;
    }
}
