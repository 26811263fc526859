package com.ibm.sureview.application;

import com.ibm.sureview.action.BaseAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementListener;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Traction object is a fundamental unit of a GUI metaphor that
 * associates one or more actions with one or more triggers.
 * It is possible to turn Traction objects on and off. 
 *
 */
public class Traction implements ElementListener, EnablableElement {

    /**
     * The notice is never read; it exists only so the text is carried in the class.
     */
    private final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The element type name
     */
    public static String ELEMENT_TYPE = "traction";
    
    /**
     * The owning TractionGroup object
     */
    protected TractionGroup parentGroup;
    
    /**
     * The vector of actions
     */
    protected Vector actions;

    /**
     * The vector of triggers
     */
    protected Vector triggers;

    /**
     * The group identifier (if any)
     */
    protected String groupID;

    /**
     * The traction identifer
     */
    protected String tractionID;

    /**
     * The enabled flag
     */
    protected boolean enabledFlag;

    /**
     * Constructs a Traction object
     *
     * @param id String - the traction identifer
     * @param attrs Hashtable - the element attributes
     *
     */
    public Traction(String id, Hashtable attrs) {
        // The group identifier starts null so a traction without a "group" attribute ends up in
        // the default group at initialization.
        tractionID = id;
        groupID = null;

        String groupStr = (String) attrs.get("group");
        if (groupStr != null) {
            setGroupID(groupStr);
        }

        // A missing "enabled" attribute means enabled; any value other than "true" (case ignored)
        // parses as false.
        String enabledStr = (String) attrs.get("enabled");
        if (enabledStr != null)
            setEnabled(Boolean.valueOf(enabledStr).booleanValue());
        else setEnabled(true);
    }

    /**
     * Constructs a default Traction object
     */
    public Traction() {
        // A traction built this way is not enabled until setEnabled(true) is called, since the
        // flag defaults to false.
        tractionID = " ";
    }

    /**
     * Constructs a Traction object owned by a parent TractionGroup
     *
     * @param group TractionGroup - the owning TractionGroup
     */
    public Traction(TractionGroup group) {
        tractionID = " ";
        parentGroup = group;
    }

    /**
     * Gets the traction identifier
     *
     * @return String - the traction identifier
     */
    public String getTractionID() {
        return tractionID;
    }

    /**
     * Sets the parent group that owns this traction
     *
     * @param group TractionGroup - the owning TractionGroup
     */
    public void setTractionGroup(TractionGroup group) {
        // Keeps the group identifier in step with the owning group, so getGroupID reports the
        // owner once the traction is added.
        parentGroup = group;

        if (group != null) {
            groupID = group.getIdentifier();
        } else {
            groupID = null;
        }
    }

    /**
     * Gets the parent group that owns this traction
     *
     * @return TractionGroup - the owning group
     */
    public TractionGroup getTractionGroup() {
        return parentGroup;
    }

    /**
     * Gets the parent group identifier
     *
     * @return String - the group identifier
     */
    public String getGroupID() {
        return groupID;
    }

    /**
     * Sets the parent group identifier
     *
     * @param g String - the group identifier
     */
    public void setGroupID(String g) {
        groupID = g;
    }

    /**
     * Performs the actions associated with this traction
     *
     * @param trig Trigger - the trigger that fired
     */
    public void performActions(Trigger trig) {
        // A disabled traction ignores the trigger silently; the trigger is not reset or reported.
        if (isEnabled()) {
            SureviewUtilities.trace("[o-o] Traction:  performActions() - tractionID = " + tractionID + " -> triggerType = " + trig.getTriggerType());
            
            BaseAction nextAction = null; 
            try {
                if (actions != null) {
                    // One event is shared by every action in the list, with the trigger as source
                    // and its type as command.
                    ActionEvent evt = new ActionEvent(trig, 0, trig.getTriggerType());
    
		            // Actions run in the order they were added.
		            for (Enumeration e = actions.elements(); e.hasMoreElements();) {
		                nextAction = (BaseAction)e.nextElement();  
		                nextAction.actionPerformed(evt);
                    }
                }
            }
            catch (Throwable t) {
                // Any failure, including an Error, is logged and ends the loop, so the actions
                // after the failing one do not run for this trigger.
                SureviewUtilities.caught("Traction error on trigger type (" + trig + ") with id (" + trig.getKey() + ") for action(" + nextAction + ")", t);
            }
        }
    }

    /**
     * Adds/appends an action to this traction 
     *
     * @param act BaseAction - the action to be added/appended
     */
    public void addAction(BaseAction act) {
        // The action list is created lazily; until the first add, actions is null and
        // performActions does nothing.
        if (actions == null) {
            actions = new Vector();
        }
        actions.addElement(act);
    }

    /**
     * Removes an action from this traction 
     *
     * @param act BaseAction - the action to be removed
     */
    public boolean removeAction(BaseAction act) {
        boolean removed = false;

        if (actions != null) {
            // Removes only the first matching entry; an action added twice stays once.
            removed = actions.removeElement(act);
        }

        return removed;
    }

    /**
     * Assigns (adds) a trigger to this traction
     *
     * @param trig Trigger - the trigger to be assigned
     */
    public void addTrigger(Trigger trig) {
        // The same trigger added twice is kept twice in this list.
        if (triggers == null) {
            triggers = new Vector();
        }
        triggers.addElement(trig);
        // The back reference lets the trigger reach this traction when it fires.
        trig.setTraction(this);

        // hide the dynamic keyboard for the state of a state change trigger
        //
        if (trig instanceof StateChangeTrigger) {
            StateChangeTrigger sct = (StateChangeTrigger) trig;
            int state = sct.getState();

            // Done at the time the trigger is added, so it applies even if the traction is never
            // enabled.
            SVProperties.hideDynamicKeyboardForState(state);
        }
    }

    /**
     * Removes a trigger from this traction
     *
     * @param trig Trigger - the trigger to be removed
     */
    public boolean removeTrigger(Trigger trig) {
        boolean removed = false;

        if (triggers != null) {
            // The back reference is cleared even when the trigger was not in the list.
            trig.setTraction(null);
            removed = triggers.removeElement(trig);
        }

        return removed;
    }

    /**
     * Gets the triggers associated with this traction
     *
     * @return Enumeration - the collection of triggers
     */
    public Enumeration getTriggers() {
        // Returns null, not an empty enumeration, when no trigger was ever added; callers must
        // check for null.
        Enumeration e = null;

        if (triggers != null) {
            e = triggers.elements();
        }

        return e;

    }

    /**
     * Enabled/disables this traction
     *
     * @param enable boolean - if true enable;  otherwise disable
     */
    public void setEnabled(boolean enable) {
        enabledFlag = enable;
    }

    /**
     * Checks if the traction is enabled
     * 
     * @return boolean - true if enabled; otherwise false 
     */
    public boolean isEnabled() {
        return enabledFlag;
    }

    /*
     * member variable that controls what element type we are
     * parsing for
     */
    public String elemType = null;

    /**
     * Instantiates a Trigger or action object based on the the XML data
     *
     * @param e ElementEvent - the xml data for the trigger
     */
    public void startElement(com.ibm.sureview.guiComponent.ElementEvent e) {
        /* let the xml configuration factory figure out the trigger to construct */
        if (e.getElementType().equals(LineDisplayTrigger.ELEMENT_TYPE)) {
            // Each known trigger element is built by the application factory from the element's
            // "id" attribute and attributes; a null result is dropped without notice.
            LineDisplayTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableLineDisplayTrigger(((String)e.getAttributes().get("id")),  e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(PrintLineTrigger.ELEMENT_TYPE)) {
            PrintLineTrigger trig = FactoryTable.getApplicationFactory().makeConfigurablePrintLineTrigger(((String)e.getAttributes().get("id")), e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(StateChangeTrigger.ELEMENT_TYPE)) {
            StateChangeTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableStateChangeTrigger(((String)e.getAttributes().get("id")), e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(POSDataTrigger.ELEMENT_TYPE)) {
            POSDataTrigger trig = FactoryTable.getApplicationFactory().makeConfigurablePOSDataTrigger(((String)e.getAttributes().get("id")), e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(UserDataTrigger.ELEMENT_TYPE)) {
            UserDataTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableUserDataTrigger(((String)e.getAttributes().get("id")), e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(WorkstationStatusTrigger.ELEMENT_TYPE)) {
            WorkstationStatusTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableWorkstationStatusTrigger(((String)e.getAttributes().get("id")), e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(OperatorAuthorizationTrigger.ELEMENT_TYPE)) {
            OperatorAuthorizationTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableOperatorAuthorizationTrigger(((String)e.getAttributes().get("id")), e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(LineFeedTrigger.ELEMENT_TYPE)) {
            LineFeedTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableLineFeedTrigger(((String)e.getAttributes().get("id")),  e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(PaperCutTrigger.ELEMENT_TYPE)) {
            PaperCutTrigger trig = FactoryTable.getApplicationFactory().makeConfigurablePaperCutTrigger(((String)e.getAttributes().get("id")),  e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(StoreOptionsTrigger.ELEMENT_TYPE)) {
            StoreOptionsTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableStoreOptionsTrigger(((String)e.getAttributes().get("id")),  e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals(TerminalOptionsTrigger.ELEMENT_TYPE)) {
            TerminalOptionsTrigger trig = FactoryTable.getApplicationFactory().makeConfigurableTerminalOptionsTrigger(((String)e.getAttributes().get("id")),  e.getAttributes());

            if (trig != null) {
                this.addTrigger(trig);
            }
        } else if (e.getElementType().equals("action")) {
			// A plain "action" element is built from its own "id"; nothing is added when there are
			// no attributes.
			Hashtable ht = e.getAttributes();
			
			if (ht != null) {
				String id = (String)ht.get("id");

				/* let the configuration factory create the class */
		        BaseAction action = FactoryTable.getActionFactory().makeConfigurableAction(id, e.getAttributes());

		        if (action != null) {
        	        this.addAction(action);
                }
            }   
        } else if (e.getElementType().indexOf("Action") != -1) {
            // Any element type containing "Action" is treated as an action; the element type
            // becomes the "class" attribute when that attribute is missing or empty, which changes
            // the attribute table in place.
            Hashtable ht = e.getAttributes();

            String actionClass = (String) ht.get("class");
            if (actionClass == null || actionClass.length() <= 0) {
                ht.put("class", e.getElementType());
            }
        
			String id = (String)ht.get("id");

	        BaseAction action = FactoryTable.getActionFactory().makeConfigurableAction(id, ht);

    	    if (action != null) {
   	            this.addAction(action);
            }
        }
    }

    /**
     * Processing for the event of adding the element content
     *
     * @param e ElementEvent - the xml data for the trigger
     */
    public void endElement(com.ibm.sureview.guiComponent.ElementEvent e) {
        // The comparison has no effect; the branch is empty.
        if (e.getElementType().equals(getElementType())) {
        }
    }

    /**
     * Gets the element type of the object
     *
     * @return String - the element type
     */
    public String getElementType() {
        return elemType;
    }

    /**
     * Assigns the element type of the object
     *
     * @param type String - the element type
     */
    public void setElementType(String type) {
        this.elemType = type;
    }
}
