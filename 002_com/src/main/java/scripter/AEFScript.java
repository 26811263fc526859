package scripter;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.workstation.Workstation;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Drives a terminal's POS application through the AEF with a script: each line of the script
 * file that is neither empty nor a comment ('#') is a key sequence sent to the terminal's
 * Workstation, in order; the whole script is run the given number of times. What is sent, and
 * any failure, is written to the log file.
 */
public class AEFScript extends Thread
{
    private String terminalNumber;
    private String scriptFile;
    private String logFile;
    private int repeat;

    public AEFScript(String terminalNumber, String scriptFile, String logFile, int repeat)
    {
        // The thread name carries the terminal number, so scripts run at once can be told apart.
        super("AEFScript-" + terminalNumber);
        this.terminalNumber = terminalNumber;
        this.scriptFile = scriptFile;
        this.logFile = logFile;
        this.repeat = repeat;
    }

    public void run()
    {
        PrintWriter log = null;
        try
        {
            // Autoflush on println, so every step is in the log even if a later key sequence hangs
            // or fails.
            log = new PrintWriter(new FileWriter(logFile), true);
            // The whole script is read before the session is looked up, so an unreadable script
            // fails before any key is sent.
            Vector lines = new Vector();
            BufferedReader in = new BufferedReader(new FileReader(scriptFile));
            try
            {
                String line;
                while ((line = in.readLine()) != null)
                {
                    line = line.trim();
                    if (line.length() > 0 && !line.startsWith("#"))
                        lines.addElement(line);
                }
            }
            finally
            {
                in.close();
            }

            AEFSession session = AEFBase.getInstance().getSessionServer().getSession(terminalNumber);
            Workstation workstation = session.getWorkstation();
            // A repeat of zero or less sends nothing but still logs the script as done.
            for (int pass = 1; pass <= repeat; pass++)
            {
                for (int i = 0; i < lines.size(); i++)
                {
                    String keys = (String) lines.elementAt(i);
                    // Logged before sending: after a failure the last logged pass:step is the one
                    // that failed, e.g. 2:3 is the third line of the second pass.
                    log.println(pass + ":" + (i + 1) + " " + keys);
                    workstation.sendKeySequence(keys);
                }
            }
            log.println("script " + scriptFile + " done");
        }
        catch (Exception e)
        {
            if (log != null)
                e.printStackTrace(log);
            else
                e.printStackTrace();
        }
        finally
        {
            if (log != null)
                log.close();
        }
    }
}
