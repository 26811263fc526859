/*
 * Stand-in for the com.ibm.mqe kit: a message is a set of fields; the queue manager that first
 * puts it records its origin queue manager and a unique time stamp, which together identify it.
 */
package com.ibm.mqe;

public class MQeMsgObject extends MQeFields {

    public MQeMsgObject() {
    }

    /** Restores a message from a dump. */
    public MQeMsgObject(byte[] dump) throws Exception {
        restore(dump);
    }

    public void putOriginQMgr(String name) {
        putAscii(MQe.Msg_OriginQMgr, name);
    }

    public String getOriginQMgr() {
        try {
            return contains(MQe.Msg_OriginQMgr) ? getAscii(MQe.Msg_OriginQMgr) : null;
        } catch (MQeException e) {
            return null;
        }
    }

    public long getTimeStamp() {
        try {
            return contains(MQe.Msg_Time) ? getLong(MQe.Msg_Time) : 0;
        } catch (MQeException e) {
            return 0;
        }
    }

    /** Returns the fields that identify the message: origin queue manager and time stamp. */
    public MQeFields getMsgUIDFields() throws MQeException {
        MQeFields uid = new MQeFields();
        if (contains(MQe.Msg_OriginQMgr)) uid.putAscii(MQe.Msg_OriginQMgr, getAscii(MQe.Msg_OriginQMgr));
        if (contains(MQe.Msg_Time)) uid.putLong(MQe.Msg_Time, getLong(MQe.Msg_Time));
        return uid;
    }
}
