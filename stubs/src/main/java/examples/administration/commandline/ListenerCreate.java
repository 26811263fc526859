/*
 * Stand-in for the com.ibm.mqe kit's ListenerCreate example: defines a network listener of a
 * queue manager (adapter, port, channel timeout, maximum channels); ListenerStart starts it.
 */
package examples.administration.commandline;

import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeQueueManager;

import java.util.Hashtable;

public class ListenerCreate {

    static Hashtable listeners = new Hashtable();

    public static void createListener(String name, String adapter, int port, long channelTimeout,
            int maxChannels, String qmName, MQeQueueManager qm) throws Exception {
        String key = qmName + "+" + name;
        if (listeners.containsKey(key)) {
            throw new MQeException(17, "Listener " + name + " already exists");
        }
        MQeFields def = new MQeFields();
        def.putAscii("Adapter", adapter);
        def.putInt("Port", port);
        def.putLong("ChannelTimeout", channelTimeout);
        def.putInt("MaxChannels", maxChannels);
        listeners.put(key, def);
    }
}
