package com.ibm.sureview.application;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A collection of Traction objects 
 * It is possible to enable/disable all Traction objects in a collection. 
 *
 */
public class TractionGroup implements EnablableElement {

    /**
     * The notice is never read; it exists only so the text is carried in the class.
     */
    private final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The group identifier
     */
    protected String identifier;

    /**
     * The traction object collection
     */
    protected Vector tractions;

    /**
     * The trigger handler collection
     */
    protected Vector handlers;

    /**
     * The enabled state flag
     */
    protected boolean enabled; 
    
    /**
     * Constructs a TractionGroup object
     */
    public TractionGroup() {
        identifier = null;
        // A new group starts disabled, and handlers added to it start disabled too.
        enabled = false;
    }

    /**
     * Constructs a TractionGroup object with specific name
     *
     * @param id String - the group identifier
     */
    public TractionGroup(String id) {
        identifier = id;
        enabled = false;
    }

    /**
     * Enables or disables the group of Tractions
     *
     * @param flag boolean - if true enable;  if false disable
     */
    public void setEnabled(boolean flag) {
        // 
        // enable all the trigger handles
        // 
        if (handlers != null) {
            // Every handler is switched on or off before the group flag is updated.
            Enumeration e = handlers.elements();
            while (e.hasMoreElements()) {
                TriggerHandler h = (TriggerHandler) e.nextElement();
                h.setEnabled(flag);
            }
        }

        // update the enabled flag
        enabled = flag;
    }

    /**
     * Checks if the group of Tractions is enabled
     * 
     * @return boolean - true if enabled; otherwise false 
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets the group identifier
     *
     * @return String - the group identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the group identifier
     *
     * @param id String - the group identifier
     */
    public void setIdentifier(String id) {
        identifier = id;
    }

    /**
     * Add a traction object to the collection and 
     * update the triggerHandler hashtables
     *
     * @param trac Traction - the traction to be added/appended
     *
     */
    public void addTraction(Traction trac) {
        // set this traction to point back to this traction group
        // 
        trac.setTractionGroup(this);

        // add the traction to the collection
        //
        if (tractions == null) {
            tractions = new Vector();
        }
        // The traction is appended even if it is already in the group.
        tractions.addElement(trac);

        // update the trigger handlers
        // 
        Enumeration e = trac.getTriggers(); 
        if (e != null) {
            while(e.hasMoreElements()) {
                Trigger trig = (Trigger) e.nextElement();

                // Triggers of one type share one handler per group; the first trigger of a type
                // supplies the handler.
                TriggerHandler th = this.getTriggerHandler(trig.getTriggerType()); 
                if(th == null) {
                    th = trig.getTriggerHandler();
                    if (th != null) {
                        addTriggerHandler(th);
                    }
                }
                if (th != null) {
                    // A trigger whose type has no handler is silently not bound and will never
                    // fire.
                    th.bindTrigger(trig);
                }
            }
        }
    }
    
    /**
     * Removes a traction from the collection
     *
     * @param trac Traction - the traction to be removed
     */
    public boolean removeTraction(Traction trac) {
        boolean removed = false;

        if (tractions != null) {
            // The triggers of the removed traction stay bound to the group's handlers.
            removed = tractions.removeElement(trac);
        }
        return removed;
    }

	/** 
	 * Adds a trigger handler to the vector of handlers
	 * 
	 * @param th 	TriggerHandler
	 * 
	 */
	public void addTriggerHandler(TriggerHandler th) {
		if (handlers == null) {
			handlers = new Vector();
		}
        // A new handler takes the group's current state, so adding one to an enabled group enables
        // it at once.
        th.setEnabled(enabled);
		handlers.addElement(th);
	}

    /**
     * Checks if triggers of particular types has a handler assigned
     *
     * @param trigType String - the trigger type
     *
     * @return true if assigned; otherwise false
     */
    public boolean hasTriggerHandler(String trigType) {
        boolean found = false;

        if (handlers != null) {
            TriggerHandler th;
            for(Enumeration e = handlers.elements(); e.hasMoreElements() && !found; ) {
                th = (TriggerHandler)e.nextElement();
                if (th.isTriggerTypeAllowed(trigType)) {
                    found = true;
                }
            }
        }

        return found;
    }

    /**
     * Gets the trigger handler assigned to a trigger type
     *
     * @param trigType String - the trigger type
     *
     * @return TriggerHandler - the assigned handler; null otherwise
     */
    public TriggerHandler getTriggerHandler(String trigType) {
        TriggerHandler th = null;

        if (handlers != null) {
            TriggerHandler tempTH;
            Enumeration e = handlers.elements();
            boolean found = false;

            // The flag is never set, so the scan runs to the end and the last matching handler
            // wins.
            while (e.hasMoreElements() && !found) {
                tempTH = (TriggerHandler) e.nextElement();
                if (tempTH.isTriggerTypeAllowed(trigType)) {
                    th = tempTH;
                }
            }
        }

        return th;
    }

}
