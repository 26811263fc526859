/*
 * Stand-in for the com.ibm.mqe kit's ListenerStart example: starts a defined listener, a TCP
 * server on its port that takes the puts and confirms other queue managers send (see
 * MQeQueueManager) and carries them out on the local queue manager. It runs until the queue
 * manager closes.
 */
package examples.administration.commandline;

import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.MQeQueueManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class ListenerStart {

    public static void startListener(String name, String qmName, final MQeQueueManager qm) throws Exception {
        MQeFields def = ListenerInquire.inquireListener(name, qmName, qm);
        final ServerSocket server = new ServerSocket(def.getInt("Port"));
        qm.onClose(server);
        Thread t = new Thread("MQe listener " + name) {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        Socket s = server.accept();
                        try {
                            DataInputStream in = new DataInputStream(s.getInputStream());
                            DataOutputStream out = new DataOutputStream(s.getOutputStream());
                            char op = in.readChar();
                            String targetQm = in.readUTF();
                            String queue = in.readUTF();
                            long confirmId = in.readLong();
                            byte[] dump = new byte[in.readInt()];
                            in.readFully(dump);
                            try {
                                MQeFields fields = MQeFields.reMake(dump, null);
                                if (op == 'C') {
                                    qm.confirmPutMessage(targetQm, queue, fields);
                                } else {
                                    qm.putMessage(targetQm, queue, (MQeMsgObject) fields, null, confirmId);
                                }
                                out.writeInt(0);
                                out.writeUTF("");
                            } catch (MQeException e) {
                                out.writeInt(e.code());
                                out.writeUTF(e.getMessage());
                            } catch (Exception e) {
                                out.writeInt(99);
                                out.writeUTF(e.toString());
                            }
                            out.flush();
                        } finally {
                            s.close();
                        }
                    } catch (Exception e) {
                        // closed with the queue manager, or a broken connection
                    }
                }
            }
        };
        t.start();
    }
}
