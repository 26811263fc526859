/*
 * Stand-in for the com.ibm.mqe kit's RemoteQueueCreator example: records the definition of a
 * queue on a remote queue manager in RemoteQueues.ini of the registry directory.
 * Arguments: <queue> <queueMgr> <style> <compressor> <logNode> <encryptor> <localQMgr> <iniFile> <msgStore>
 */
package examples.administration.commandline;

import com.ibm.mqe.MQeFields;

public class RemoteQueueCreator extends MQeAbstractCmdLineAdminTool {

    public void activate(String[] args) throws Exception {
        if (args.length < 9) {
            throw new Exception("Syntax: RemoteQueueCreator <queue> <queueMgr> <style> <compressor> <logNode> <encryptor> <localQMgr> <iniFile> <msgStore>");
        }
        MQeFields q = new MQeFields();
        q.putAscii("Style", args[2].trim());
        q.putAscii("Compressor", args[3].trim());
        q.putAscii("Encryptor", args[5].trim());
        q.putAscii("MsgStore", args[8].trim());
        define(args[7].trim(), "RemoteQueues.ini", args[1].trim() + "+" + args[0].trim(), q);
    }

    public static void main(String[] args) throws Exception {
        new RemoteQueueCreator().activate(args);
    }
}
