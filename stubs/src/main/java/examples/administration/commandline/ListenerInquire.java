/*
 * Stand-in for the com.ibm.mqe kit's ListenerInquire example: returns a listener's definition,
 * failing if the queue manager has no such listener.
 */
package examples.administration.commandline;

import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeQueueManager;

public class ListenerInquire {

    public static MQeFields inquireListener(String name, String qmName, MQeQueueManager qm) throws Exception {
        MQeFields def = (MQeFields) ListenerCreate.listeners.get(qmName + "+" + name);
        if (def == null) {
            throw new MQeException(6, "Listener " + name + " not found");
        }
        return def;
    }
}
