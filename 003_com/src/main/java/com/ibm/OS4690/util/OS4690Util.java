package com.ibm.OS4690.util;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.ControllerStatusData;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.TerminalStatusData;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to determine properties about the OS4690 platform.
 */
public class OS4690Util
{
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    static Log logger=LogFactory.getLog(OS4690Util.class);

    /**
     * Defines whether we are running on an OS4690 platform
     * or not.
     * @return <code>true</code> if running on OS4690,
     * <code>false</code> otherwise.
     */
    public static boolean is4690()
    {
        String os = System.getProperty( "os.name");
        // Matches any os.name that contains "4690"; a null property counts as not OS4690.
        if (os != null && os.indexOf("4690") > -1)
            return true;
        else
            return false;
    }

    /**
     * Determines if OS4690 controller.
     * @return <code>true</code> if 4690 controller,
     * <code>false</code> otherwise.
     */
    public static boolean isController()
    {
        // The os.name check comes first, so the ControllerApplicationServices query is made only
        // on an OS4690 system.
        return is4690() && ControllerApplicationServices.isController();
    }

    /**
     * Determines if OS4690 terminal.
     * @return <code>true</code> if 4690 terminal,
     * <code>false</code> otherwise.
     */
    public static boolean isTerminal()
    {
        return is4690() && TerminalApplicationServices.isTerminal();
    }

    /**
     * Gets the store number.
     * @return the store number if it can be determined.
     * Otherwise <code>null</code>
     */
    public static String getStoreNumber()
    {
        String store = null;
        // A controller is checked before a terminal, so only the first role that matches gives the
        // store number.
        if ( isController())
        {
            try
            {
                ControllerStatusData status = ControllerApplicationServices.getControllerStatus();
                store=status.getStoreNumber();
            }
            catch( Exception e)
            {
                       // Failures are logged and swallowed; the caller gets null, the same as on a
                       // non-4690 system.
                       logger.warn("Failed to retrieve controller status",e);
            }
        }
        else if ( isTerminal())
        {
            try
            {
                TerminalStatusData status = TerminalApplicationServices.getTerminalStatus();
                store=status.getStoreNumber();
            }
            catch( Exception e)
            {
                logger.warn("Failed to retrieve terminal status",e);
            }
        }
        return store;
    }

    /**
     * Gets the terminal number, if running on a terminal.
     * @return the terminal number if it can be determined.
     * Otherwise <code>null</code>
     */
    public static String getTerminalNumber()
    {
        String terminal = null;
        if ( isTerminal())
        {
            try
            {
                TerminalStatusData status = TerminalApplicationServices.getTerminalStatus();
                terminal=status.getTerminalNumber();
            }
            catch( Exception e)
            {
                       logger.warn("Failed to retrieve terminal status",e);
            }
        }
        return terminal;
    }

}
