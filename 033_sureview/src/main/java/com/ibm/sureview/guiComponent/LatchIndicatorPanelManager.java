/*
 * Keeps two tables keyed by latch panel ID: the panels registered under each ID and the actions
 * assigned to each ID. An action given to addActionToPanel goes at once into every panel already
 * registered under that ID. It is also recorded, so a panel that finishes configuring later can
 * pull it through getPanelContents.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.LatchableAction;
import com.ibm.sureview.action.SureviewAction;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * INTERNAL CLASS<br>
 * A latch indicator panel manager keeps track of latch indicator panels and
 * the actions shown in them.
 */

public class LatchIndicatorPanelManager {

	private static final String copyrightNotice =
		"Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Hashtable latchPanelContents;
	protected Hashtable latchPanels;

    public LatchIndicatorPanelManager() {
    latchPanelContents = new Hashtable();
    latchPanels = new Hashtable();

    }

    public void  registerLatchPanel(LatchIndicatorPanel panel) {
        // Several panels may share an ID; each one is appended to that ID's list.
        if(latchPanels.containsKey(panel.getID())) {
            Vector vec = (Vector)latchPanels.get(panel.getID());
            vec.addElement(panel);
        }
        else {
            Vector vec = new Vector();
            vec.addElement(panel);
            latchPanels.put(panel.getID(), vec);
        }
    }

    public Enumeration getPanelContents(String latchPanelID) {
        Enumeration enumeration = null;
        // Returns null, not an empty enumeration, for an ID with no actions.
        Vector vec = (Vector)latchPanelContents.get(latchPanelID);
        if(vec != null) {
            enumeration = vec.elements();
        }
        return enumeration;
    }

    public void addActionToPanel(String latchPanelID, LatchableAction action) {
        // Panels already registered get the action immediately, at its configured row and column.
        if(latchPanels.containsKey(latchPanelID)) {
            Object panels = latchPanels.get(latchPanelID);
            Enumeration enumeration =
                ((Vector)panels).elements();
            while(enumeration.hasMoreElements()) {
                LatchIndicatorPanel newPanel =
                        (LatchIndicatorPanel)enumeration.nextElement();
                newPanel.
                add((SureviewAction)action,
                    action.getRowInLatchPanel(),
                    action.getColumnInLatchPanel());
            }
        }
        // Every call appends to the list, without checking whether the action is already present.
        if(latchPanelContents.containsKey(latchPanelID)) {
            Object panelContents = latchPanelContents.get(latchPanelID);
            ((Vector)panelContents).addElement(action);
        }
        else {
            Vector cont = new Vector();
            cont.addElement(action);
            latchPanelContents.put(latchPanelID, cont);
        }
    }
}
