package com.ibm.OS4690.jiop;

import java.util.EventObject;

/**
 * The event that characterizes an IOP handler input sequence becoming cleared.
 * @see InputSequenceClearedListener
 */
public final class InputSequenceClearedEvent extends EventObject {
    /**
     * The flag is fixed when the event is built and cannot be changed later.
     */
    InputSequenceClearedEvent(Object source, boolean b) {
        super(source);
        this.doubleClear = b;
    } // InputSequenceClearedEvent constructor

    /**
     * Reports whether the cleared event resulted from two successive clear conditions.
     *
     * @return <code>false</code> if this event represents the transition from a input
     * related state to a non-input-related state; <code>true</code> if this event represents
     * the occurence of two consecutive clear conditions with no non-cleared state between
     * the two.
     */
    public boolean isDoubleClear() {
        return doubleClear;
    }
    private boolean doubleClear;
} // InputSequenceClearedEvent
