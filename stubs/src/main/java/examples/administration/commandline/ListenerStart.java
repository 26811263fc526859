package examples.administration.commandline;

import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.MQeQueueManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/*
 * Stand-in for the com.ibm.mqe kit's ListenerStart example: starts a defined listener, a TCP
 * server on its port that takes messages sent by other queue managers (queue manager name,
 * queue name, message dump; see MQeQueueManager) and puts them locally. It stops when the
 * queue manager closes.
 */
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
                            String targetQm = in.readUTF();
                            String queue = in.readUTF();
                            byte[] dump = new byte[in.readInt()];
                            in.readFully(dump);
                            try {
                                qm.putMessage(targetQm, queue, (MQeMsgObject) MQeFields.reMake(dump, null), null, 0);
                                out.writeUTF("");
                            } catch (Exception e) {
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
        t.setDaemon(true);
        t.start();
    }
}
