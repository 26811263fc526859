package com.ibm.OS4690.multiapp;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.TerminalApplicationServices;

/**
 * A request of one application for a terminal-wide change, handed to the ApplicationManager so
 * that the applications sharing the terminal do not interleave them.
 */
public class MultiAppRequest
{
    static final int JAVA_KEYS_TO_JAVAPOS = 1;
    static final int JAVA_KEYS_TO_AWT = 2;

    private int type;
    private int requesterID;

    public MultiAppRequest()
    {
        // The requester is the thread that builds the request, not the thread that later calls a
        // setter.
        requesterID = ApplicationManager.getJvmID();
    }

    int getType()
    {
        return type;
    }

    int getRequesterID()
    {
        return requesterID;
    }

    public void setTermJavaKeysToJavaPOS() throws FlexosException
    {
        type = JAVA_KEYS_TO_JAVAPOS;
        ApplicationManager.perform(this);
    }

    public void setTermJavaKeysToAwt() throws FlexosException
    {
        type = JAVA_KEYS_TO_AWT;
        ApplicationManager.perform(this);
    }

    void action() throws FlexosException
    {
        // A request whose type was never set (0) does nothing here, and perform() records no owner
        // for it.
        switch (type) {
        case JAVA_KEYS_TO_JAVAPOS:
            TerminalApplicationServices.setTermJavaKeysToJavaPOS_action();
            break;
        case JAVA_KEYS_TO_AWT:
            TerminalApplicationServices.setTermJavaKeysToAwt_action();
            break;
        }
    }
}
