/*
 * Stand-in for the com.ibm.mqe kit: a message shaped like an MQ message (data plus MQ header
 * values), kept as fields so it is stored and filtered like any message.
 */
package com.ibm.mqe.mqemqmessage;

import com.ibm.mqe.MQe;
import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeMsgObject;

public class MQeMQMsgObject extends MQeMsgObject {

    private static final String DATA = "MQ_Data";

    public MQeMQMsgObject() {
    }

    public byte[] getData() throws MQeException {
        return contains(DATA) ? getArrayOfByte(DATA) : null;
    }

    public void setData(byte[] data) {
        putArrayOfByte(DATA, data);
    }

    public byte[] getMessageId() throws MQeException {
        return contains(MQe.Msg_MsgID) ? getArrayOfByte(MQe.Msg_MsgID) : null;
    }

    public void setMessageId(byte[] id) {
        putArrayOfByte(MQe.Msg_MsgID, id);
    }

    public void setCharacterSet(int ccsid) { putInt("MQ_CharacterSet", ccsid); }
    public void setApplicationIdData(String value) { putAscii("MQ_ApplIdentityData", value); }
    public void setApplicationOriginData(String value) { putAscii("MQ_ApplOriginData", value); }
    public void setPutApplicationName(String value) { putAscii("MQ_PutApplName", value); }
    public void setUserId(String value) { putAscii("MQ_UserIdentifier", value); }
    public void setReplyToQueueManagerName(String value) { putAscii("MQ_ReplyToQMgr", value); }
    public void setReplyToQueueName(String value) { putAscii("MQ_ReplyToQ", value); }
    public void setPersistence(int value) { putInt("MQ_Persistence", value); }
    public void setExpiry(int value) { putInt("MQ_Expiry", value); }
}
