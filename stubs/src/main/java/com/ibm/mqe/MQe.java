/*
 * Stand-in for the com.ibm.mqe queue manager kit (not available): the MQe base class with
 * class aliases, unique values and ASCII conversion. Backs the local queue manager in
 * MQeQueueManager.
 */
package com.ibm.mqe;

import java.util.Hashtable;

public class MQe {

    public static short[] version = {2, 0, 0, 7};

    /** Field names of the message fields the queue manager sets. */
    public static final String Msg_MsgID = "\u00B1";
    public static final String Msg_OriginQMgr = "\u00A1";
    public static final String Msg_Time = "\u00A2";

    private static Hashtable aliases = new Hashtable();
    private static long lastUnique = 0;

    /** Makes name stand for value (a class name or another alias). */
    public static void alias(String name, String value) {
        aliases.put(name, value);
    }

    /** Resolves a name through the aliases. */
    public static String resolveAlias(String name) {
        String value = name;
        for (int i = 0; i < 10 && aliases.containsKey(value); i++) {
            value = (String) aliases.get(value);
        }
        return value;
    }

    /** Creates an instance of the class the name (or alias) stands for. */
    public static Object loadObject(String name) throws Exception {
        return Class.forName(resolveAlias(name)).getDeclaredConstructor().newInstance();
    }

    /** Returns a value unique in this JVM, increasing with time (milliseconds). */
    public static synchronized long uniqueValue() {
        long now = System.currentTimeMillis();
        lastUnique = (now > lastUnique) ? now : lastUnique + 1;
        return lastUnique;
    }

    public static String byteToAscii(byte[] data) {
        char[] c = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            c[i] = (char) (data[i] & 0xff);
        }
        return new String(c);
    }

    public static byte[] asciiToByte(String text) {
        byte[] b = new byte[text.length()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) text.charAt(i);
        }
        return b;
    }
}
