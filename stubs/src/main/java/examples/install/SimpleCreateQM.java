/*
 * Stand-in for the com.ibm.mqe kit's SimpleCreateQM example: creates a queue manager from its
 * .ini file, giving it the queue store directory (written into the .ini as QueueStore) and
 * creating the registry and queue directories.
 * Arguments: <iniFile> <queueDirectory>
 */
package examples.install;

import com.ibm.mqe.MQeFields;

import examples.queuemanager.MQeQueueManagerUtils;

import java.io.File;

public class SimpleCreateQM {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Syntax: SimpleCreateQM <iniFile> <queueDirectory>");
            return;
        }
        MQeFields ini = MQeQueueManagerUtils.loadConfigFile(args[0]);
        MQeFields qm = ini.getFields("QueueManager");
        qm.putAscii("QueueStore", "MsgLog:" + args[1]);
        if (ini.contains("Registry") && ini.getFields("Registry").contains("DirName")) {
            new File(ini.getFields("Registry").getAscii("DirName").trim()).mkdirs();
        }
        new File(args[1], qm.getAscii("Name").trim()).mkdirs();
        MQeQueueManagerUtils.saveConfigFile(args[0], ini);
        System.out.println("Queue manager " + qm.getAscii("Name").trim() + " created, queues in " + args[1]);
    }
}
