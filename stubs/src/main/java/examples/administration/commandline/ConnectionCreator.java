/*
 * Stand-in for the com.ibm.mqe kit's ConnectionCreator example: defines how the local queue
 * manager reaches a remote one, either at a network address ("FastNetwork:host:port") or
 * through another queue manager. Kept in Connections.ini of the registry directory, where
 * MQeQueueManager looks when a put is addressed to another queue manager.
 * Arguments: <remoteQMgr> <localQMgr> <address-or-viaQMgr> <channel> <iniFile>
 */
package examples.administration.commandline;

import com.ibm.mqe.MQeFields;

public class ConnectionCreator extends MQeAbstractCmdLineAdminTool {

    public void activate(String[] args) throws Exception {
        if (args.length < 5) {
            throw new Exception("Syntax: ConnectionCreator <remoteQMgr> <localQMgr> <address|viaQMgr> <channel> <iniFile>");
        }
        MQeFields conn = new MQeFields();
        String target = args[2].trim();
        if (target.indexOf(':') >= 0) {
            conn.putAscii("Address", target);
        } else {
            conn.putAscii("Via", target);
        }
        conn.putAscii("Channel", args[3].trim());
        define(args[4].trim(), "Connections.ini", args[0].trim(), conn);
    }

    public static void main(String[] args) throws Exception {
        new ConnectionCreator().activate(args);
    }
}
