package com.ibm.retail.si.mgmt.ui.core;

import java.util.Enumeration;

/**
 * The MgmtLoggerMBean is an MBean which can control the various
 * logging components.
 * 
 * 
 */
public interface MgmtLoggerMBean 
{
    /** The name of the logger, used for display and control. */
    public String getName();

    /** Gets the reported level from the logger. */
    public String getLevel();
    
    /** Set the level on the logger. */
    public void setLevel(String level);
    
    /** Gets an enumeration of handlers attached to this logger. */
    public Enumeration getHandlers();
    
};
