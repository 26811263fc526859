/*
 * Keeps a table of workstation state values keyed by the string constants below and refreshes its
 * DATE and TIME entries as the clock moves on. createTable fills the table with defaults and sets
 * up the calendar and the short date and time formats. The scheduler calls timerPopped back, and
 * that method uses the calendar and formats, so createTable must have run before the first
 * callback. The supervisor-key flag is held both in a field and in the table under
 * KEYLOCK_IS_SUPERVISOR.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * The purpose of WorkstationStatus is to Tracks the conditions and displays
 * the status of the current transaction.
 */

public class WorkstationStatus extends SureviewPOSData implements TimerEventListener
{

    //Property name constants
    public static String TERMINAL_NUMBER                    = "TERMINAL_NUMBER";
    /**
     * Each constant is used as a key into the table built by createTable, so a key's value type is
     * fixed there, such as a Boolean for the in-progress flags and an Integer for
     * SCREEN_ORIENTATION.
     */
    public static String TRANSACTION_NUMBER                 = "TRANSACTION_NUMBER";
    public static String SALES_TRANSACTION_IN_PROGRESS      = "SALES_TRANSACTION_IN_PROGRESS";
    public static String NONSALES_TRANSACTION_IN_PROGRESS   = "NONSALES_TRANSACTION_IN_PROGRESS";
    public static String DISABLE_TERMINAL_ACKNOWLEDGED      = "DISABLE_TERMINAL_ACKNOWLEDGED";
    public static String REENTRY_OFFLINE_TRANSACTION        = "REENTRY_OFFLINE_TRANSACTION";
    public static String CURRENT_TRANSACTION_TYPE           = "CURRENT_TRANSACTION_TYPE";
    public static String TRAINING_MODE                      = "TRAINING_MODE";
    public static String OFFLINE_MODE                       = "OFFLINE_MODE";
    public static String TENDERING_IN_PROGRESS              = "TENDERING_IN_PROGRESS";
    public static String PRESET_KEY_IN_PROGRESS             = "PRESET_KEY_IN_PROGRESS";
    public static String VOID_NEXT_IN_PROGRESS              = "VOID_NEXT_IN_PROGRESS";
    public static String QUANTITY_IN_PROGRESS               = "QUANTITY_IN_PROGRESS";
    public static String VOID_PREVIOUS_BY_LINE_ITEM         = "VOID_PREVIOUS_BY_LINE_ITEM";
    public static String LAST_SCAN_LABEL                    = "LAST_SCAN_LABEL";
    public static String INVALID_LABEL_SCANNED              = "INVALID_LABEL_SCANNED";
    public static String KEYLOCK_IS_SUPERVISOR              = "KEYLOCK_IS_SUPERVISOR";
    public static String DATE                               = "DATE";
    public static String TIME                               = "TIME";
    public static String INPUT_SEQUENCE_CLEARED             = "INPUT_SEQUENCE_CLEARED";
    public static String DOUBLE_CLEAR_PRESSED               = "DOUBLE_CLEAR_PRESSED";
    public static String TENDER_ADDED                       = "TENDER_ADDED";
    public static String SCREEN_ORIENTATION                 = "SCREEN_ORIENTATION";
    public static String DISABLE_SCREEN_DISPLAY             = "DISABLE_SCREEN_DISPLAY";
    public static String SESSION_READY                      = "SESSION_READY";
    public static String JIOP_READY                         = "JIOP_READY";
    public static String SYSTEM_MESSAGE_PENDING             = "SYSTEM_MESSAGE_PENDING";
    public static String SYSTEM_MESSAGES                    = "SYSTEM_MESSAGES";
    public static String CGUI_ACTIVE                        = "CGUI_ACTIVE";

    /**
     * Set only through setManagerKeyIsSupervisor, which also writes the same value into the table.
     */
    protected boolean mgrKeyIsSupervisor;
    protected boolean keyLockEnabled;

    protected DateFormat timeForm;
    protected DateFormat dateForm;

    /**
     * currDate holds the time last written to DATE and TIME, and timerPopped compares the next
     * reading in newDate against it.
     */
    protected GregorianCalendar currDate;
    protected GregorianCalendar newDate;

    public WorkstationStatus()
    {
        // Registers this object with the application scheduler so that timerPopped is called back.
        FactoryTable.getApplicationFactory().getScheduler().addNotificationListener(this,1);
    }

    /**
     * Create the table for the Workstation Status properties
     */
    protected void createTable()
    {
        table = new Hashtable();
        // The terminal number is set to a blank when POS data is in use, and read from the session
        // when running locally; a remote run without POS data gets no TERMINAL_NUMBER entry at
        // all.
        if (SVProperties.usePOSData())
        {
            table.put(TERMINAL_NUMBER, new String (" "));
        }
        else if (!SVProperties.isRemote)       //called from the local application
        {
            // If reading the terminal number throws IOException, the failure is ignored and
            // TERMINAL_NUMBER is left out of the table.
            try
            {
                String termNum = SureviewApplication.getInstance().getSession().getTerminalNumber();
                table.put(TERMINAL_NUMBER, termNum);
            }
            catch (IOException e)
            {
            }
        }   // end else if ( ! SVProperties.isRemote) 
        table.put(TRANSACTION_NUMBER, new String (" "));
        table.put(SALES_TRANSACTION_IN_PROGRESS, new Boolean (true));
        table.put(NONSALES_TRANSACTION_IN_PROGRESS, new Boolean (true));
        table.put(DISABLE_TERMINAL_ACKNOWLEDGED, new Boolean (false));
        table.put(REENTRY_OFFLINE_TRANSACTION, new Boolean (false));
        table.put(TRAINING_MODE, new Boolean (false));
        table.put(OFFLINE_MODE, new Boolean (false));
        table.put(TENDERING_IN_PROGRESS, new Boolean (false));
        table.put(PRESET_KEY_IN_PROGRESS, new Boolean (false));
        table.put(VOID_NEXT_IN_PROGRESS, new Boolean (false));
        table.put(QUANTITY_IN_PROGRESS,  new Boolean (false));
        table.put(VOID_PREVIOUS_BY_LINE_ITEM, new Boolean (false));
        table.put(KEYLOCK_IS_SUPERVISOR, new Boolean (false));
        table.put(LAST_SCAN_LABEL, new String (""));
        table.put(INVALID_LABEL_SCANNED, new String (""));
        table.put(INPUT_SEQUENCE_CLEARED, new Boolean (false));
        table.put(DOUBLE_CLEAR_PRESSED, new Boolean (false));
        table.put(TENDER_ADDED, new Boolean (false));
        table.put(SCREEN_ORIENTATION, new Integer (0));
        table.put(DISABLE_SCREEN_DISPLAY, new Boolean (false));
        table.put(SESSION_READY, new Boolean (false));
        table.put(JIOP_READY, new Boolean (false));

        // Unlike the flags above, SYSTEM_MESSAGE_PENDING is stored as the String "false", not a
        // Boolean, so code that reads it must compare strings.
        table.put(CURRENT_TRANSACTION_TYPE, "regularSale");
        table.put(SYSTEM_MESSAGE_PENDING, new String("false"));
        table.put(CGUI_ACTIVE, new Boolean ("false"));

        // The calendar and both formats use the default time zone, and timerPopped needs them to
        // be set before its first call.
        currDate = new GregorianCalendar();
        timeForm = DateFormat.getTimeInstance(DateFormat.SHORT);
        timeForm.setTimeZone(TimeZone.getDefault());

        dateForm = DateFormat.getDateInstance(DateFormat.SHORT);
        dateForm.setTimeZone(TimeZone.getDefault());

        // DATE and TIME are written through put rather than straight into the table, as
        // timerPopped also does.
        put(DATE, dateForm.format(currDate.getTime()));
        put(TIME, timeForm.format(currDate.getTime()));

    }

    /**
     * Updates the field and the KEYLOCK_IS_SUPERVISOR entry together under this object's lock, so
     * managerKeyIsSupervisor and the table agree.
     */
    public synchronized void setManagerKeyIsSupervisor(boolean flag)
    {
        mgrKeyIsSupervisor = flag;
        put(WorkstationStatus.KEYLOCK_IS_SUPERVISOR, new Boolean(flag));
    }

    public synchronized boolean managerKeyIsSupervisor()
    {
        return mgrKeyIsSupervisor;
    }

    /**
     * Implements upcall for TimerEventListener
     */
    public void timerPopped()
    {
        newDate = new GregorianCalendar();
        // Only the minute field is compared, so ticks within the same minute change nothing. For
        // example, a stored time of 10:05:59 and a new reading of 10:06:00 give minutes 5 and 6,
        // so both entries are rewritten.
        if (newDate.get(Calendar.MINUTE) != currDate.get(Calendar.MINUTE))
        {
            // The new reading becomes the baseline for the next comparison before the formatted
            // strings are stored.
            currDate = newDate;
            put(DATE, dateForm.format(currDate.getTime()));
            put(TIME, timeForm.format(currDate.getTime()));
        }
    } // end timerPopped()

} // End of WorkstationStatus
