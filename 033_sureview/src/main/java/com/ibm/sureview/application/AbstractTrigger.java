/*
 * Base for triggers that, when fired, ask their parent Traction to perform its actions while that
 * Traction is enabled. The fired flag links fire, reset and isReady: fire sets it, reset clears
 * it, and with ignore-duplicates on, isReady reports false until reset is called. Subclasses
 * supply the element-listener callbacks and the type and key accessors.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.ElementListener;

import java.util.Hashtable;

public abstract class AbstractTrigger implements Trigger, ElementListener {

    private static final String copyrightNotice =
            "Licensed Materials - Property of IBM Restricted Materials of IBM " +
            "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2002, 2003  " +
            "All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";

    protected Traction parentTraction;
    protected boolean ignoreFlag;
    protected boolean fired;
    protected String refID;

    /**
     * Boolean.valueOf reads only "true", in any case, as true, so any other value turns duplicate
     * ignoring off and a missing key leaves it off. attrs must not be null.
     */
    public AbstractTrigger(String id, Hashtable attrs) {
        parentTraction = null;
        ignoreFlag = false;
        String dups = (String)attrs.get("ignore-duplicates");
        if (dups != null) {
            setIgnoreDuplicates(Boolean.valueOf(dups).booleanValue());
        }
        fired = false;
    }

    public AbstractTrigger() {
        parentTraction = null;
        ignoreFlag = false;
    }

    public AbstractTrigger(Traction parent) {
        parentTraction = parent;
        ignoreFlag = false;
    }

    public abstract String getTriggerType();

    public void setTraction(Traction parent) {
        parentTraction = parent;
    }

    public boolean ignoreDuplicates() {
        return ignoreFlag;
    }

    public void setIgnoreDuplicates(boolean flag) {
        ignoreFlag = flag;
    }

    /**
     * fired is set before performActions runs, so isReady called from within the actions already
     * sees it. With no parent, the previous fired value is returned unchanged.
     */
    public boolean fire() {
        if (parentTraction != null) {
            if (parentTraction.isEnabled()) {
               fired = true;
               parentTraction.performActions(this);
            } else {
                fired = false;
            }
        }
        return fired;
    }

    public void reset() {
        fired = false;
    }

    public boolean isReady() {
        boolean result = true;
        if (ignoreFlag && fired) {
                result = false;
        }
        return result;
    }

    public abstract void startElement(ElementEvent e);
    public abstract void endElement(ElementEvent e);
    public abstract String getElementType();
    public abstract void setElementType(String elemType);
    public abstract String getKey();
}
