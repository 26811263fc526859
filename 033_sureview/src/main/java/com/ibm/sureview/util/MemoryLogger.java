package com.ibm.sureview.util;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.resource.SVProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/* MemoryLogger is a Terminal scope memory usage logging. If the Logging
is enabled, this logs the memory usage in terms of Total, Used and free
JVM memory usage.
*/

public class MemoryLogger {
    private static final String copyrightNotice =
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1998, 2003 " +
    " All Rights Reserved. US Government Users " +
    "Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected BufferedReader fileIn;
    protected boolean isLoggingEnabled = false;
    protected String termNumber = null;

    protected static String logFlag = "MEMLOGGING";
    protected Runtime rt;


    public MemoryLogger() {
        setLogging();
        setTermNumber();
        // Runtime is fetched only when logging is on, so the log methods throw if called with
        // logging off.
        if(getLogStatus())
            rt = Runtime.getRuntime();
    }


    public void logTo(int state) {
        String msg = null;

// log given memory usage

        msg = getDateTime() + "      Total JVM Memory = " + rt.totalMemory() + " Free JVM Memory = " + rt.freeMemory();
        SureviewUtilities.trace(msg);
        // Used memory is total heap minus free heap. Example: total 64 MB, free 24 MB gives 40 MB.
        long totalMem = rt.totalMemory()-rt.freeMemory();
        msg = "                      Total used JVM Memory = " + totalMem  + "\n";
        SureviewUtilities.trace(msg);
        msg=null;
   }


    public void logMsg(String data) {
        String msg = getDateTime() + " " + data;
        SureviewUtilities.trace(msg);

        msg=null;
    }

    public void logMessageAndMem(String logMsg) {
        String msg = getDateTime() + " " + logMsg;
        SureviewUtilities.trace(msg);

// log message along with JVM memory usage
        msg = "                      Total JVM Memory = " + rt.totalMemory() + " Free JVM Memory = " + rt.freeMemory();
        SureviewUtilities.trace(msg);
        long totalMem = rt.totalMemory()-rt.freeMemory();
        msg = "                      Total used JVM Memory = " + totalMem  + "\n";
        SureviewUtilities.trace(msg);
        msg=null;
   }



    // Terminal Number from the workstation status
    protected void setTermNumber() {
        // Depends on the application singleton and its workstation status already existing when
        // this logger is built.
        termNumber = (String)SureviewApplication.getInstance().getWorkstationStatus().get(WorkstationStatus.TERMINAL_NUMBER);
    }

    // Is selective Memory Logging Enabled ?

    protected void setLogging() {
        // Any value for MEMLOGGING on the command line turns logging on, even an empty one.
        if(SVProperties.getCommandLineProperties().get(logFlag) != null) {
            isLoggingEnabled = true;
        }
    }

    public boolean getLogStatus() {
        return isLoggingEnabled;
    }



    private void logJiop(String msg) {
        try {
            PrintWriter dbugFile =
            new PrintWriter(
            new BufferedWriter(
            new FileWriter("R::C:\\memlog.out", true)));
            dbugFile.println(msg);
            dbugFile.close();
            } catch (IOException e) {
            }
    }


//get Date and Time

    protected String getDateTime() {
        //Get a long style time format for the default locale
        java.text.DateFormat timeForm = java.text.DateFormat.getTimeInstance(java.text.DateFormat.LONG);
        //Use the system time zone as the default
        timeForm.setTimeZone(TimeZone.getDefault());
        GregorianCalendar currDate = new GregorianCalendar();
        String msg = timeForm.format(currDate.getTime()).toString();
        timeForm = null;
        currDate = null;
        return msg;
    }

    }
