/*
 * Stand-in for the com.ibm.mqe queue manager (not available): a local queue manager whose
 * queues are directories of message files kept by a storage adapter. Configured from the .ini
 * sections: [QueueManager] Name and QueueStore ("MsgLog:<dir>"; default
 * "MsgLog:<Registry DirName>/Queues"), [Alias] MsgLog (adapter class, default
 * com.ibm.mqe.adapters.MQeDiskFieldsAdapter). A put addressed to a queue manager with a
 * connection definition (Connections.ini in the registry directory, see ConnectionCreator) is
 * sent over TCP to its listener (ListenerStart). A queue of queue manager Q is the directory
 * <dir>/Q/<queue>/, so a put addressed to another queue manager that shares the store directory
 * (another JVM) lands on its queue. Puts with a confirm id stay invisible until
 * confirmPutMessage; listeners hear of every message that becomes visible.
 */
package com.ibm.mqe;

import com.ibm.mqe.adapters.MQeDiskFieldsAdapter;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.Socket;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MQeQueueManager extends MQe {

    private static final String MSG = ".msg";
    private static final String PENDING = ".pnd";

    private static MQeQueueManager defaultQueueManager = null;

    private String name;
    private String storePrefix;
    private String storePath;
    private Hashtable adapters = new Hashtable();
    private Hashtable listeners = new Hashtable();
    private boolean active = false;
    private String registryDir = ".";
    private Vector closeables = new Vector();

    public MQeQueueManager() {
    }

    /** Returns the queue manager active in this JVM, or null. */
    public static synchronized MQeQueueManager getDefaultQueueManager() {
        return defaultQueueManager;
    }

    public void activate(MQeFields sections) throws Exception {
        MQeFields qm = sections.getFields("QueueManager");
        name = qm.getAscii("Name").trim();
        String store;
        if (qm.contains("QueueStore")) {
            store = qm.getAscii("QueueStore").trim();
        } else {
            String dir = ".";
            if (sections.contains("Registry") && sections.getFields("Registry").contains("DirName")) {
                dir = sections.getFields("Registry").getAscii("DirName").trim();
            }
            store = "MsgLog:" + dir + File.separator + "Queues";
        }
        if (sections.contains("Registry") && sections.getFields("Registry").contains("DirName")) {
            registryDir = sections.getFields("Registry").getAscii("DirName").trim();
        }
        int colon = store.indexOf(':');
        storePrefix = (colon > 1) ? store.substring(0, colon) : "MsgLog";
        storePath = (colon > 1) ? store.substring(colon + 1) : store;
        new File(storePath).mkdirs();
        synchronized (MQeQueueManager.class) {
            if (defaultQueueManager != null && defaultQueueManager.active) {
                throw new MQeException(17, "Queue manager " + defaultQueueManager.name + " is already active");
            }
            defaultQueueManager = this;
        }
        active = true;
    }

    public String getName() {
        return name;
    }

    public void close() throws Exception {
        active = false;
        synchronized (MQeQueueManager.class) {
            if (defaultQueueManager == this) {
                defaultQueueManager = null;
            }
        }
        listeners.clear();
        adapters.clear();
        for (Enumeration e = closeables.elements(); e.hasMoreElements();) {
            ((Closeable) e.nextElement()).close();
        }
        closeables.clear();
    }

    /** Something (a network listener) to close with the queue manager. */
    public void onClose(Closeable c) {
        closeables.addElement(c);
    }

    /**
     * The network address ("Adapter:host:port") of a remote queue manager from the connection
     * definitions (Connections.ini in the registry directory), following "Via" queue managers;
     * null if there is none.
     */
    private String connectionAddress(String qmName) throws Exception {
        File f = new File(registryDir, "Connections.ini");
        if (!f.exists()) {
            return null;
        }
        MQeFields conns = examples.queuemanager.MQeQueueManagerUtils.loadConfigFile(f.getPath());
        for (int i = 0; i < 10 && conns.contains(qmName); i++) {
            MQeFields c = conns.getFields(qmName);
            if (c.contains("Address")) {
                return c.getAscii("Address").trim();
            }
            qmName = c.getAscii("Via").trim();
        }
        return null;
    }

    /**
     * Sends a request to the listener of the remote queue manager at the address: 'P' puts the
     * message (held until confirmed if confirmId is not 0), 'C' confirms the put of the message
     * with the UID fields given as msg.
     */
    private static void send(String address, char op, String qmName, String queueName, MQeFields msg,
            long confirmId) throws Exception {
        String host = address.substring(address.indexOf(':') + 1, address.lastIndexOf(':'));
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1).trim());
        Socket s = new Socket(host.length() == 0 ? "127.0.0.1" : host, port);
        try {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            byte[] dump = msg.dump();
            out.writeChar(op);
            out.writeUTF(qmName);
            out.writeUTF(queueName);
            out.writeLong(confirmId);
            out.writeInt(dump.length);
            out.write(dump);
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            int code = in.readInt();
            String error = in.readUTF();
            if (code != 0) {
                throw new MQeException(code, "Remote queue manager " + qmName + ": " + error);
            }
        } finally {
            s.close();
        }
    }

    private void checkActive() throws MQeException {
        if (!active) {
            throw new MQeException(20, "Queue manager not active");
        }
    }

    /** The adapter keeping the queue's messages, activated on first use. */
    private synchronized MQeAdapter queue(String qmName, String queueName) throws Exception {
        checkActive();
        if (qmName == null || qmName.length() == 0) {
            qmName = name;
        }
        String key = qmName + "+" + queueName;
        MQeAdapter adapter = (MQeAdapter) adapters.get(key);
        if (adapter == null) {
            String cls = MQe.resolveAlias(storePrefix);
            adapter = cls.equals(storePrefix) ? new MQeDiskFieldsAdapter() : (MQeAdapter) MQe.loadObject(cls);
            adapter.activate(storePrefix + ":" + storePath + File.separator + qmName + File.separator + queueName
                + File.separator, null, "<UPDATE>", 0, 0);
            adapters.put(key, adapter);
        }
        return adapter;
    }

    private static String[] list(MQeAdapter adapter, String suffix) throws Exception {
        adapter.control("<FILTER>", suffix);
        String[] names = (String[]) adapter.control("<LIST>", null);
        Arrays.sort(names);
        return names;
    }

    private static void write(MQeAdapter adapter, String file, MQeFields msg) throws Exception {
        adapter.open(file);
        adapter.writeObject(null, msg);
    }

    /**
     * Puts the message on the queue (of this or another queue manager). A non-zero confirmId
     * keeps it invisible until confirmPutMessage.
     */
    public void putMessage(String qmName, String queueName, MQeMsgObject msg, MQeAttribute attribute,
            long confirmId) throws Exception {
        // The attribute is ignored here, so the message is stored as given, unlike MQe, where an
        // attribute applies its authenticator, cryptor and compressor to the message.
        checkActive();
        if (!msg.contains(Msg_OriginQMgr)) {
            msg.putOriginQMgr(name);
        }
        if (!msg.contains(Msg_Time)) {
            msg.putLong(Msg_Time, uniqueValue());
        }
        if (qmName != null && qmName.length() > 0 && !qmName.equals(name)) {
            String address = connectionAddress(qmName);
            if (address != null) {
                send(address, 'P', qmName, queueName, msg, confirmId);
                return;
            }
        }
        MQeAdapter adapter = queue(qmName, queueName);
        String file = msg.getLong(Msg_Time) + "_" + Math.abs(msg.getOriginQMgr().hashCode());
        synchronized (adapter) {
            write(adapter, file + (confirmId != 0 ? PENDING : MSG), msg);
        }
        MQeTrace.trace(1, "put " + queueName + " " + file + (confirmId != 0 ? " (unconfirmed)" : ""));
        if (confirmId == 0) {
            notifyListeners(qmName, queueName);
        }
    }

    /** Makes visible the unconfirmed message with the given UID fields. */
    public void confirmPutMessage(String qmName, String queueName, MQeFields msgUID) throws Exception {
        if (qmName != null && qmName.length() > 0 && !qmName.equals(name)) {
            String address = connectionAddress(qmName);
            if (address != null) {
                send(address, 'C', qmName, queueName, msgUID, 0);
                return;
            }
        }
        MQeAdapter adapter = queue(qmName, queueName);
        MQeMsgObject found = null;
        synchronized (adapter) {
            String[] names = list(adapter, PENDING);
            for (int i = 0; i < names.length && found == null; i++) {
                adapter.open(names[i]);
                MQeFields m = (MQeFields) adapter.readObject(null);
                if (m.matches(msgUID)) {
                    found = (MQeMsgObject) m;
                    String file = names[i].substring(0, names[i].length() - PENDING.length());
                    write(adapter, file + MSG, m);
                    adapter.erase(names[i]);
                }
            }
        }
        if (found == null) {
            throw new MQeException(6, "No unconfirmed message matches " + msgUID);
        }
        notifyListeners(qmName, queueName);
    }

    /** Takes the oldest message matching the filter off the queue; null if there is none. */
    public MQeMsgObject getMessage(String qmName, String queueName, MQeFields filter, MQeAttribute attribute,
            long confirmId) throws Exception {
        // The matching message is erased at once whatever confirmId is, and the attribute is
        // ignored. In MQe a non-zero confirmId instead leaves the message locked on the queue
        // until the get is confirmed.
        MQeAdapter adapter = queue(qmName, queueName);
        synchronized (adapter) {
            String[] names = list(adapter, MSG);
            for (int i = 0; i < names.length; i++) {
                adapter.open(names[i]);
                MQeFields m;
                try {
                    m = (MQeFields) adapter.readObject(null);
                } catch (java.io.FileNotFoundException gone) {
                    continue; // taken by another process
                }
                if (m.matches(filter)) {
                    adapter.erase(names[i]);
                    MQeTrace.trace(1, "get " + queueName + " " + names[i]);
                    return (MQeMsgObject) m;
                }
            }
        }
        return null;
    }

    /** As getMessage, waiting up to timeout milliseconds for a message; null if none came. */
    public MQeMsgObject waitForMessage(String qmName, String queueName, MQeFields filter, MQeAttribute attribute,
            long confirmId, int timeout) throws Exception {
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            MQeMsgObject m = getMessage(qmName, queueName, filter, attribute, confirmId);
            if (m != null || System.currentTimeMillis() >= end) {
                return m;
            }
            Thread.sleep(Math.min(100, Math.max(1, end - System.currentTimeMillis())));
        }
    }

    public void addMessageListener(MQeMessageListenerInterface listener, String queueName, MQeFields filter)
            throws Exception {
        // The filter is ignored in this stub, so each listener hears of every message made visible
        // on the queue. In MQe the filter selects which messages raise the event.
        checkActive();
        synchronized (listeners) {
            Vector v = (Vector) listeners.get(queueName);
            if (v == null) {
                v = new Vector();
                listeners.put(queueName, v);
            }
            v.addElement(listener);
        }
    }

    public void removeMessageListener(MQeMessageListenerInterface listener, String queueName, MQeFields filter)
            throws Exception {
        synchronized (listeners) {
            Vector v = (Vector) listeners.get(queueName);
            if (v != null) {
                v.removeElement(listener);
            }
        }
    }

    /** Tells the queue's listeners (each on its own thread) that a message arrived. */
    private void notifyListeners(String qmName, String queueName) {
        if (qmName != null && qmName.length() > 0 && !qmName.equals(name)) {
            return;
        }
        Vector v;
        synchronized (listeners) {
            v = (Vector) listeners.get(queueName);
            v = (v == null) ? new Vector() : (Vector) v.clone();
        }
        final MQeMessageEvent event = new MQeMessageEvent(name, queueName);
        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            final MQeMessageListenerInterface l = (MQeMessageListenerInterface) e.nextElement();
            Thread t = new Thread("MQe listener " + queueName) {
                public void run() {
                    l.messageArrived(event);
                }
            };
            t.setDaemon(true);
            t.start();
        }
    }
}
