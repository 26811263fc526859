package com.ibm.retail.linux.si.ens;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Message parsed from the XML sent by an external client.
 */

public class Message {

    /**
     * Holds the info attribute of the PDBundle element, passed by Digester through setBundle. It
     * becomes the notification text after "PD:".
     */
    private String file;

    /**
     * Set from the Message element's type attribute and used as the JMX notification type. It
     * stays null when the attribute is absent.
     */
    private String type;

    private String level;

    private String msg;

    protected static final Log LOG = LogFactory.getLog(Message.class);

    /**
     * Sets the Bundle as a String From XML to Java
     */
    public void setBundle(String bundle, String msg) {
        if (LOG.isTraceEnabled())
            LOG.trace("The Bundle is in Log " + bundle);
        if (msg == null) {
            file = bundle;
        }else{
            file = bundle;
        }
        
    }

    /**
     * Returns the Bundle as a String
     */
    public String getBundle() {
        return file;
    }

    /**
     * Returns the Type of the Message
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the Message
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Sets the Message
     */
    public void setMsg(String text) {
        msg = text;
    }

    /**
     * Sets the Type of the Message
     */
    public void setType(String messageType) {
        type = messageType;
    }

}
