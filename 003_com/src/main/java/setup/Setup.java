/*
 * Command-line setup driver. The constructor loads the "difsetup" properties into a naming
 * context. doSetup reads the whitespace-separated "setup.profiles" list. For each profile in
 * order, it builds the class named by the profile name plus ".class", requires it to be a
 * SetupHelper, runs its doSetup with the profile name and the shared context, and then closes it.
 * main logs a platform banner, runs setup, and exits with -1 on any failure.
 */
package setup;

import com.ibm.OS4690.util.OS4690Util;
import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.NameNotFoundException;
import com.ibm.retail.di.naming.ResourceBundleContext;
import com.ibm.retail.di.util.ObjectTools;

import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
Setup class supports miscellaneous DIF installation/setup tasks on the 4690 or other supported platform.
*/
public class Setup
{
    // Class implementation
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    // Private constants
    private static final String DIFSETUP_PROPERTIES = "difsetup";

    // Private utility methods
    private Setup()
    throws Exception
    {
        try {
            // A load failure is logged as is and rethrown as a RetailException naming the
            // properties file.
            this.context = new ResourceBundleContext(DIFSETUP_PROPERTIES);
        }
        catch (Exception e) {
            logger.error(e);
            throw new RetailException("Unable to read setup properties file ["+DIFSETUP_PROPERTIES+"]");
        }
    }

    private void doSetup()
    throws Exception
    {
        // A missing profile list is not an error; setup logs that there is nothing to do and
        // succeeds.
        String profiles = (String)this.context.lookup("setup.profiles");

        if (null != profiles) {
            logger.info("Setup: Profiles: "+profiles);
            StringTokenizer st = new StringTokenizer(profiles);
            String profile;
            while (st.hasMoreTokens()) {
                profile = st.nextToken();
                // Profile "subst" reads "subst.class". main reports a NameNotFoundException as a
                // missing property in the properties file.
                String classname = (String)this.context.lookupRequired(profile+".class");
                SetupHelper helper = null;

                try {
                    Object obj = ObjectTools.newInstance(classname);
                    if (obj instanceof SetupHelper) {
                        helper = (SetupHelper)obj;
                    }
                    else {
                        throw new RetailException("Configured SetupHelper for profile "+profile+" is type [" + obj.getClass().getName() + "] but type [" + SetupHelper.class + "] is required");
                    }
                }
                catch (Exception e) {
                    // This also catches the type-mismatch exception thrown just above, so each
                    // load failure is reported with the profile and class name.
                    throw new RetailException("Failed to load setup helper ["+profile+": "+classname+"]", e);
                }

                logger.info("Setup: ["+profile+"]: Executing");

                // close runs even when doSetup throws. The exception still ends the loop, so later
                // profiles are not run.
                try {
                    helper.doSetup(profile, this.context);
                    logger.info("Setup: ["+profile+"]: Completed");
                }
                finally {
                    helper.close();
                }
            }
        }
        else {
            logger.info("Setup: No profiles found: nothing to do");
        }
    }

    /**
    Setup components and perform setup tasks.
    */
    public static void main(String[] args)
    {
        Setup.logBanner();
        Setup setup;
        int exitCode = 0;

        try {
            setup = new Setup();
            setup.doSetup();
            logger.info("Setup: SUCCEEDED");
        }
        catch (NameNotFoundException nfE) {
            logger.error("A required setup property was not found in the setup properties file; correct the properties file and rerun setup");
            logger.error(nfE);
            exitCode = -1;
        }
        catch (Throwable t) {
            // The full stack trace goes to debug level only; fatal level logs the throwable alone.
            logger.debug("Fatal throwable", t);
            logger.fatal(t);
            logger.info("Setup: FAILED");
            exitCode = -1;
        }
        finally {
            logger.info("Setup: Done");
        }
        // On success main just returns without calling System.exit.
        if (exitCode != 0) {
            System.exit(exitCode);
        }
    }

    private static void logBanner()
    {
        Setup.logger.info("Retail Store Integrator - Data Integration Facility (DIF) - Setup");
        Setup.logger.info("Setup: Platform: "+System.getProperty("os.name"));

        // 4690 details are logged only on that platform, and the terminal number only when running
        // on a terminal.
        if (OS4690Util.is4690()) {
            String os4690status = "Setup: 4690OS Status [isController: "+OS4690Util.isController()+", Store: "+OS4690Util.getStoreNumber();
            if (OS4690Util.isTerminal()) {
                os4690status += ", Terminal: " + OS4690Util.getTerminalNumber();
            }
            os4690status += "]";
            Setup.logger.info(os4690status);
        }
    }

    // Class implementation loggers
    static Log logger = LogFactory.getLog(Setup.class);
    /**
     * One context instance is passed to every helper in turn.
     */
    private Context context;
}
