/*
 * Lays out a rows-by-columns grid of cells, each showing at most one latch indicator shared by
 * every action placed in that cell. Actions arrive either directly through add or, once the
 * panel's configuration element ends, from the contents the panel manager holds for this panel's
 * ID. The panel listens to each action and rebroadcasts unlatch commands to all of them. When no
 * sales transaction is in progress, it resets every action to its initial latch state. Layout,
 * colors, font and border come from configuration attributes and child elements.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.LatchableAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SalesTransactionInProgressListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * INTERNAL CLASS<br>
 * A latch indicator panel manages a grid of latch indicators.
 */
public class LatchIndicatorPanel
extends JPanel
implements ActionListener, SalesTransactionInProgressListener, ConfigurableGUIComponent {


	private static final String copyrightNotice =
		"Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public LatchIndicatorPanel(String id, Hashtable attribs) {
		// The ID must be set before registering, because the manager files panels by ID.
		thisID = id;
		FactoryTable.getGUIComponentFactory().makeLatchIndicatorPanelManager().registerLatchPanel(this);
        parseAttribs(attribs);
		// Rows and columns come from parseAttribs, so it must run before the grid is built.
		setLayout(new GridLayout(rows, columns));
        indicators = new JPanel[rows][columns];
		for(int i=0; i<rows; i++) {
			for(int j=0; j<columns; j++) {
				indicators[i][j] = new JPanel();
                indicators[i][j].setLayout(new GridLayout(1,1));
				// GridLayout ignores the constraint and fills cells in the order they are added,
				// row by row, which matches indicators[i][j].
				add(indicators[i][j], new Rectangle(i, j, 1, 1));
			}
		}
        actions = new Vector();
        // Lets the panel reset latch states when a transaction ends; see
        // salesTransactionInProgress.
        SureviewApplication.getInstance().getPOSMediator().addSalesTransactionInProgressListener(this);
        setVisible(visible);
	}

    public void parseAttribs(Hashtable attribs) {
        // "rows" and "columns" are required: a missing or non-numeric value makes parseInt throw
        // NumberFormatException.
        rows = Integer.parseInt((String)attribs.get("rows"));
        columns = Integer.parseInt((String)attribs.get("columns"));
        groupID =
            (String)attribs.get("group");
        // Only "true" in any letter case makes visible true here; without the attribute the field
        // keeps its default of true.
        String visibleString =
            (String)attribs.get("visible");
        if (visibleString != null) {
            visible = (new Boolean(visibleString)).booleanValue();
        }

        String rectStr = (String)attribs.get("rectangle");
        if(rectStr != null) {
            rect = FactoryTable.getGUIComponentFactory()
                    .makeRectangle(rectStr);
        }
        else { //try rectangle ref
            String rectID = (String)attribs.get("rectangle-ref");
            if(rectID != null) {
                rect = FactoryTable.getGUIComponentFactory()
                    .makeConfigurableRectangle(rectID);
            }
        }

        // A named scheme wins over a reference, and the default latch-indicator scheme is used
        // when neither is given.
        String colorStr = (String)attribs.get("color-scheme");
        if(colorStr != null) {
            colorScheme = FactoryTable.getGUIComponentFactory()
                    .makeConfigurableColorSchemeImpl(colorStr, attribs);
        }
        else {
            String colorID = (String)attribs.get("color-scheme-ref");
            if(colorID != null) {
                colorScheme = FactoryTable.getGUIComponentFactory()
                    .makeConfigurableColorSchemeImpl(colorID, attribs);
            }
            else {
                colorScheme = FactoryTable.getGUIComponentFactory()
                    .makeConfigurableColorSchemeImpl("default-latch-indicator");
            }
        }
    }

	/**
	 * Row and column are 1-based: row 1, column 2 maps to indicators[0][1]. The action must be a
	 * LatchableAction.
	 */
	public void add(SureviewAction action, int row, int col) {
		// The first action placed in a cell creates its indicator with that action's text; later
		// actions for the same cell reuse it and only subscribe to it.
		if(indicators[row-1][col-1].getComponentCount() == 0) {
			LatchIndicator li = new LatchIndicator(action.getLatchIndicatorText());
			if(font != null && font.getFont() != null) {
                li.setLabelFont(font.getFont());
            }
            if(colorScheme != null) {
                li.setForeground(colorScheme.getForeground());
            }
			indicators[row-1][col-1].add(li);
		}
		// The indicator follows the action's latched state and text through property changes.
		action.addPropertyChangeListener( (LatchIndicator)(indicators[row-1][col-1].getComponent(0)));
		LatchableAction la = (LatchableAction)action;
		// Two-way wiring: the panel hears the action's events, and the action joins the panel's
		// multicaster so it receives forwarded unlatch events.
		la.addActionListener(this);
        addActionListener(action);
		validate();
        // Keeps actions free of duplicates for the end-of-transaction reset.
        if(!actions.contains(action)) {
            actions.addElement(action);
        }
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Width is at least 140 pixels; height stays as computed.
		if(d.width < 140) {
			d.width = 140;
		}
		return d;
	}

	public Rectangle getRectangle() {
		return rect;
	}
	public void setRectangle(Rectangle rectangle) {
		rect = rectangle;
	}


    public void addActionListener(ActionListener l) {
        // Removing first keeps a listener from being registered twice.
        removeActionListener(l);
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public void removeActionListener(ActionListener l) {
        actionListener =
        AWTEventMulticaster.remove(actionListener, l);
    }

    public void actionPerformed(ActionEvent event) {
        // Only TRAN_UNLATCH and ITEM_UNLATCH are forwarded, and they go to every registered
        // action, the sender included.
        if ( actionListener != null &&
        		(event.getActionCommand().equals("TRAN_UNLATCH") || event.getActionCommand().equals("ITEM_UNLATCH"))
        	) {
    		actionListener.actionPerformed(event);
        }
    }

    public void salesTransactionInProgress(boolean inProgress) {
        // Only the end of a transaction triggers the reset; a true value does nothing.
        if(inProgress == false) {
            Enumeration e = actions.elements();
            while(e.hasMoreElements()) {
                LatchableAction la = (LatchableAction)e.nextElement();
                la.initialLatchState();
            }
        }
    }

    public String getID() {
        return thisID;
    }

    /**
     * Collects color scheme, font and border child elements; they take effect when endElement
     * runs.
     */
    public void startElement(ElementEvent e) {
        String type = e.getElementType();
        if(type.equals("color-scheme")) {
            colorScheme = FactoryTable.getGUIComponentFactory()
                    .makeConfigurableColorSchemeImpl(
                    (String)e.getAttributes().get("id"),
                    e.getAttributes());
        }
        else if (e.getElementType().equals("font")) {
            font = FactoryTable.getGUIComponentFactory()
                    .makeConfigurableFontImpl(
						(String)e.getAttributes().get("id"),
						e.getAttributes());
		}
		else if (e.getElementType().equals("border")) {
            Hashtable attribs = e.getAttributes();
            border  = FactoryTable.getGUIComponentFactory()
                        .makeConfigurableBorderImpl((String)attribs.get("id"),attribs);
        }
    }

    public void endElement(ElementEvent e) {
        if(e.getElementType().equals(getElementType())) {
            // Defaults fill in for any font or colors that no child element supplied.
            if(font == null) {
                font = FactoryTable.
                   getGUIComponentFactory().makeConfigurableFontImpl("default-latch-indicator-font");
            }
            if(colorScheme == null) {
                colorScheme = FactoryTable.
                   getGUIComponentFactory().
                   makeConfigurableColorSchemeImpl("default-latch-indicator");
            }
            setColorScheme();
            // State is saved before the border and the stored actions are applied.
            saveInternalState();
        if( border != null) {
            Border actualBorder = border.getBorder();
            if(actualBorder != null)
                setBorder(actualBorder);
        }
            // Actions the manager received for this ID before the panel finished configuring are
            // added now; the manager returns null when it holds none.
            Enumeration panelContents = FactoryTable.getGUIComponentFactory().
                makeLatchIndicatorPanelManager().getPanelContents(getID());
            if(panelContents != null) {
                while(panelContents.hasMoreElements()) {
                    LatchableAction act = (LatchableAction)panelContents.nextElement();
                    add((SureviewAction)act, act.getRowInLatchPanel(), act.getColumnInLatchPanel());
                }
            }
        }
    }

    /**
     * Requires a non-null colorScheme, which endElement sets up first.
     */
    public void setColorScheme() {
        setBackground(colorScheme.getBackground());
        setForeground(colorScheme.getForeground());
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elemType) {
        elementType = elemType;
    }

    public void setComponentVisible(boolean visible) {
    	setVisible(visible);
        // Keeps the field in step with the actual visibility.
        this.visible = visible;
    }

	public boolean isComponentVisible() { return super.isVisible(); }

	public void saveInternalState() {
		internalState = FactoryTable.getGUIComponentFactory()
                .makeConfigurableComponentState(this);
	}
	public void restoreInternalState() {
		if (internalState != null) {
			internalState.restoreComponent();
		}
	}

  	protected ActionListener actionListener = null;
	protected JPanel[][] indicators;
    protected String thisID = null;
    protected String elementType = null;
    protected String groupID = null;
    protected boolean visible = true;
    protected ConfigurableFontImpl font;
    protected ConfigurableColorSchemeImpl
        colorScheme;
    protected Rectangle rect;
    protected int rows = 0;
    protected int columns = 0;
    protected Vector actions;
    protected ConfigurableComponentState internalState = null;
    public ConfigurableBorderImpl border  = null;
}
