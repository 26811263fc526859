/*
 * Connects the OS4690 accessor interface to a real terminal through the DeviceManager and
 * TerminalApplicationServices calls. Terminal status is read once when an instance is created, and
 * the printer and terminal number getters answer from that snapshot. JavaPOS controls are created
 * by category index from the shared control class table, then opened with a logical name looked up
 * in the registry for that category. Errors and trace dumps are written to the system log; if
 * logging fails, the failure is reported to the back-end trace or to stderr and is not rethrown.
 */
package com.ibm.retail.jiop.util.platform;

import com.ibm.OS4690.DeviceManager;
import com.ibm.OS4690.ExtendedIOPHandler;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.IOPHandler;
import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.TerminalStatusData;
import com.ibm.OS4690.jiop.JIOPBackEnd;
import com.ibm.OS4690.jiop.util.Assert;
import com.ibm.OS4690.jiop.util.OS4690Accessor;
import com.ibm.jpos.config.OS4690.RegistryUtil;

import jpos.BaseControl;
import jpos.JposException;

/** Represents a version of the internal accessor class that communicates with
 * a real register.
 */
public class RealTerminalAccessor implements OS4690Accessor.Interface {
    /**
     * Indexed by the same category number as OS4690Accessor.JPOS_CONTROL_CLASS. Entries 0 and 1
     * both name Scanner, so category 1 means the second scanner logical name in the registry.
     */
    private static final String JPOS_CATEGORIES[] = {
        "Scanner",
        "Scanner",
        "POSKeyboard",
        "ToneIndicator",
        "Keylock",
        "LineDisplay"
    };

    private Assert.Interface theAssert;
    /**
     * Fetched during construction and never refreshed, so later status changes on the terminal are
     * not seen by the getters below.
     */
    private TerminalStatusData terminalStatusData = TerminalApplicationServices.getTerminalStatus();
    protected String opDisplayName;
    
    public boolean isSingleTerminalEnvironment() {
        return true;
    }

    /**
     * Any exception from the cast or from the extended registration, such as a ClassCastException
     * when the handler is not an ExtendedIOPHandler, falls back to registering it as a plain
     * IOPHandler.
     */
    public void setIOPHandler(IOPHandler theHandler) {
        try {
            DeviceManager.setExtendedIOPHandler((ExtendedIOPHandler)theHandler);
        } catch (Exception error) {
            DeviceManager.setIOPHandler(theHandler);
        }
    }

    public void signalIOPDataAvailable() {
        DeviceManager.IOPDataAvailable();
    }

    /**
     * Returns null in three cases: the category has no logical name, the category is 5 (line
     * display), or the category is 1 and has fewer than two names. For example, category 1 with
     * the names {"A", "B"} opens "B", and category 0 with the same names opens "A". A
     * JposException from open reaches the caller.
     */
    public Object getJavaPOSControlOrService(int theCategory)
                                                throws JposException {
        int nameIndex = 0;

        BaseControl theServiceOrControl = null;
        String [] allNames = RegistryUtil.getLogicalNameByCategory(JPOS_CATEGORIES [theCategory]);

        if (allNames.length == 0) {
            // no name available
        } else if (theCategory == 5) {
            // the line display is not opened here
        } else {
            if (theCategory == 1) {
                if (allNames.length < 2) {
                    // this category needs a second logical name
                    allNames = null; // indicate not found
                } else {
                    nameIndex = 1; // use the second logical name
                }
            }

            if (allNames != null) {
                try {
                   theServiceOrControl =
                          (BaseControl) OS4690Accessor.JPOS_CONTROL_CLASS [theCategory].newInstance();
                } catch (Exception exc) {
                    exc.printStackTrace ();
                    // Instantiation failures are turned into an Error, so a caller that only
                    // catches JposException will not handle them.
                    throw new NoClassDefFoundError (exc.getClass ().getName () + ": " +
                                          exc.getMessage ());
                }

                theServiceOrControl.open (allNames [nameIndex]);
            }
        }

        return theServiceOrControl;
    }

    public RealTerminalAccessor () throws FlexosException{
        // The handler prints the stack, writes the message to stderr and to the back-end trace,
        // then ends the VM with status -1, so fail() never returns to the code that called it.
        theAssert = new Assert.Interface() {
            public void fail() {
                String errMsg = "*ASSERTION FAILED, FATAL STOP*";
                Thread.dumpStack();
                System.err.println(errMsg);
                JIOPBackEnd.getBackEnd().trace.dump(this, "fail(): " + errMsg);
                System.exit(-1);
            }
        };
    }

    public Assert.Interface getAssert() {
        return theAssert;
    }

    public void setTermJavaKeysToJavaPOS() throws FlexosException {
        TerminalApplicationServices.setTermJavaKeysToJavaPOS();
    }

    public void switchToJavaScreen() throws FlexosException {
        TerminalApplicationServices.switchToJavaScreen();
    }

    public boolean isPrinterA4610() {
        return terminalStatusData.isPrinterA4610();
    }

    public String getTerminalNumber() {
        return terminalStatusData.getTerminalNumber();
    }
    
    /**
     * Failures are traced and not rethrown, so callers cannot tell whether the entry was logged.
     * Each kind of failure records an entry, a caught and an exit trace. For a FlexosException the
     * trace includes the return code in both hex and signed decimal form.
     */
    public void logError(char errSev, int errGrp, int errClss, int errDesc,
                         byte [] errorBytes) {
        try {
            TerminalApplicationServices.logError(errSev, errGrp, errClss, errDesc,
                                                 errorBytes);
        } catch (FlexosException FOSerror) {
            short printEntryPt = JIOPBackEnd.getBackEnd().trace.entry(this,
                                                    "logError() - FlexosException:" + "\n" +
                                                    "                                 Message                 = [" +
                                                    FOSerror.getMessage() + "]" + "\n" +
                                                    "                                 4690 Hex Return Code    = [" +
                                                    Integer.toHexString(FOSerror.getReturnCode()) + "]" + "\n" +
                                                    "                                 4690 Signed Return Code = [" +
                                                    Integer.toString(FOSerror.getReturnCode()) + "]");
            JIOPBackEnd.getBackEnd().trace.caught(this, "logError(): ", printEntryPt, FOSerror);
            JIOPBackEnd.getBackEnd().trace.exit(this, "logError()", printEntryPt);
        } catch (InvalidParameterException IPerror) {
            short printEntryPt = JIOPBackEnd.getBackEnd().trace.entry(this,
                                                    "logError() - InvalidParameterException:" + "\n" +
                                                    "                                 Message                 = [" +
                                                    IPerror.getMessage() + "]");
            JIOPBackEnd.getBackEnd().trace.caught(this, "logError(): ", printEntryPt, IPerror);
            JIOPBackEnd.getBackEnd().trace.exit(this, "logError()", printEntryPt);
        }
    }

    /**
     * The byte array is sent as a system message with fixed values for the other fields. If the
     * call fails, the exception is only printed to stderr.
     */
    public void logTraceDump(byte [] b) {
        try {
            TerminalApplicationServices.logSystemMessage(
                            5,
                            70,
                            20,
                            'W',
                            362,
                            1,
                            b);
        } catch (Exception errorToPrint) {
            System.err.println(errorToPrint);
            errorToPrint.printStackTrace();
        }
    }

    /**
     * File names pass through unchanged here.
     */
    public String convertFilename(String fname) {
        return fname;
    }
    
    /**
     * Only stored, with no checks. getOperatorDisplayName returns null until this has been called.
     */
    public void setOperatorDisplayName(String opDisplayName) {
        this.opDisplayName = opDisplayName;
    }
    
    public String getOperatorDisplayName() {
        return opDisplayName;
    }

}
