package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
    Instances of this class are passed as arguments to StateChangeListener routines in response to 
    the proper actions having been taken (for instance after input has first been which causes a
    state change). 
 */
public final class
StateChangeEvent
extends EventObject
{
    private State state;
    private int stateId;

    private boolean changeToCurrent;
    private int tabOrder;
    
    /**
     * tabOrder is left at 0 here, and getTabOrder reports 0 as no tab order given.
     */
    StateChangeEvent(Object source, State state, int stateId)
    {
            super(source);
            this.state = state;
            this.stateId = stateId;
            changeToCurrent = false;
    }

    StateChangeEvent(Object source, State state, int stateId, int tabOrder)
    {
            super(source);
            this.state = state;
            this.stateId = stateId;
            changeToCurrent = false;
            this.tabOrder = tabOrder;
    }

    /**
    * Returns the tab order passed with the event.
    * @return <code>0</code> if none was given
    */
    public int getTabOrder() {
    	return tabOrder;
    }
    
    /**
        Returns a State instance that represents the current input engine state in the IOP.
     */
    public State getState()
    {
        return state;
    }

    /**
        Returns the integer ID of the same state represented by State.getID().
     */
    public int getStateId() {
        return stateId;
    }
    
    /**
     * This is package-private, so only the engine can mark an event as a change back to the
     * current state.
     */
    void setChangeToCurrent(boolean changeToCurrent)
    {
        this.changeToCurrent = changeToCurrent;
    }
    
    /**
        Returns true if the state change was to the current state in the event that input
        events have occured since the last state change.
     */
    public boolean isChangeToCurrent()
    {
        return changeToCurrent;
    }
}
