/*
 * Carries one step of a session's life cycle to listeners as a small immutable value. The three
 * fields are set once by the constructor and only read afterwards. It is Serializable so it can be
 * sent as a serialized object, and the description constants give the standard wording for each
 * step.
 */
package com.ibm.retail.AEF.session;

import java.io.Serializable;

/**
 * A step in the life of a session (creation, initialization steps, ready,
 * shutdown) as told to SessionStatusListeners: the terminal, a description of
 * the step and how far initialization has come in percent.
 */
public class SessionStatusEvent implements Serializable
{
    /**
     * A fixed id keeps serialized events readable by the other side as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public static final String CREATING_SESSION = "Creating session";
    public static final String CREATING_DATA_PROVIDER = "Creating POS data provider";
    public static final String CREATING_AUTOMATION = "Creating POS automation provider";
    public static final String CREATING_HOOKS = "Creating device hooks";
    public static final String CREATING_JIOP = "Creating JIOP";
    public static final String CREATING_DEVICE_REGISTRY = "Creating device registry";
    public static final String LOADING_DEVICE_HANDLERS = "Loading device handlers";
    public static final String SESSION_READY_DESC = "Session ready";
    public static final String SESSION_JIOP_READY_DESC = "JIOP ready";
    public static final String SESSION_SHUTDOWN_DESC = "Session shutdown";

    public SessionStatusEvent(String terminalNumber, String description, int percentComplete)
    {
        this.terminalNumber = terminalNumber;
        this.description = description;
        this.percentComplete = percentComplete;
    }

    public String getTerminalNumber()
    {
        return terminalNumber;
    }

    public String getDescription()
    {
        return description;
    }

    public int getPercentComplete()
    {
        return percentComplete;
    }

    public String toString()
    {
        // For terminal 12 at the ready step with 100 percent, this gives "12: Session ready
        // (100%)"; a null terminal number prints as "null".
        return terminalNumber + ": " + description + " (" + percentComplete + "%)";
    }

    private final String terminalNumber;
    private final String description;
    private final int percentComplete;
}
