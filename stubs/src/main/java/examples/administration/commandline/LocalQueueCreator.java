/*
 * Stand-in for the com.ibm.mqe kit's LocalQueueCreator example: creates (the store directory
 * of) a local queue of the queue manager of an .ini file.
 * Arguments: <queue> <iniFile>
 */
package examples.administration.commandline;

import com.ibm.mqe.MQeQueueManager;

import examples.queuemanager.MQeQueueManagerUtils;

public class LocalQueueCreator extends MQeAbstractCmdLineAdminTool {

    public void activate(String[] args) throws Exception {
        if (args.length < 2) {
            throw new Exception("Syntax: LocalQueueCreator <queue> <iniFile>");
        }
        MQeQueueManager qm = MQeQueueManagerUtils.processQueueManager(MQeQueueManagerUtils.loadConfigFile(args[1]));
        try {
            qm.getMessage(null, args[0], null, null, 0);
        } finally {
            qm.close();
        }
    }

    public static void main(String[] args) throws Exception {
        new LocalQueueCreator().activate(args);
    }
}
