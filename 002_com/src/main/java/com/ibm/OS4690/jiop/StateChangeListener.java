package com.ibm.OS4690.jiop;

import java.util.EventListener;

/**
    Callback interface for state change events.

    @see State
 */
public interface StateChangeListener
extends EventListener
{
    /**
       Method notification in response to a State change event.
       @param event The StateChangeEvent passed where the newState parameter represents
       the new current state in the IOP.
     */
    public void stateChanged(StateChangeEvent event);
}
