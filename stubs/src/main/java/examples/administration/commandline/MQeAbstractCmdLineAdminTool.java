/*
 * Stand-in for the com.ibm.mqe kit's command-line administration examples: base of the tools;
 * definitions they make are kept as .ini-style files in the queue manager's registry directory.
 */
package examples.administration.commandline;

import com.ibm.mqe.MQeFields;

import examples.queuemanager.MQeQueueManagerUtils;

import java.io.File;

public abstract class MQeAbstractCmdLineAdminTool {

    public abstract void activate(String[] args) throws Exception;

    /** The registry directory named by the queue manager's .ini file ("." if none). */
    protected static File registryDir(String iniFileName) throws Exception {
        MQeFields ini = MQeQueueManagerUtils.loadConfigFile(iniFileName);
        String dir = ".";
        if (ini.contains("Registry") && ini.getFields("Registry").contains("DirName")) {
            dir = ini.getFields("Registry").getAscii("DirName").trim();
        }
        File f = new File(dir);
        f.mkdirs();
        return f;
    }

    /** Puts a section into a definitions file of the registry directory. */
    protected static void define(String iniFileName, String file, String section, MQeFields values) throws Exception {
        File f = new File(registryDir(iniFileName), file);
        MQeFields all = f.exists() ? MQeQueueManagerUtils.loadConfigFile(f.getPath()) : new MQeFields();
        all.putFields(section, values);
        MQeQueueManagerUtils.saveConfigFile(f.getPath(), all);
    }
}
