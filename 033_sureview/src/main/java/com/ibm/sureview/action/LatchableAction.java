package com.ibm.sureview.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This interface allows the setting of reset telescoped values on a collection
 * of SureviewActions contained with a latch panel of buttons.
 */

public interface LatchableAction extends ActionListener
{
	/**
	 * Because this interface extends ActionListener, any latchable action can be registered
	 * directly as a listener. The row and column give the action's cell in the latch panel grid.
	 * relatch and initialLatchState set the latched state, which isLatched reports.
	 */
	public static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												 "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												 "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												 "US Government Users Restricted Rights - Use, duplication or " +
												 "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

        /**
         * Subclasses can use this method to add in the ActionListerners that they want latched.
         */
        public void addActionListener(ActionListener l);

        /**
         * Subclasses can use this method to explicitly remove ActionListener classes.
         */
        public void removeActionListener(ActionListener l);

        /**
         * Notifies all listeners that have registered interest for Action
         * events.
         *
         * @param e  the ActionEvent object
         */
        public void actionPerformed(ActionEvent e);

        /**
         * Set up the initial latch state for this action.
         */
        public void initialLatchState();

        /**
         * Sets the latched state of this object and all the contained SureviewActions.
         */
        public void relatch(ActionEvent e);

        /**
         * Tests if this Action Item is in the locked position.
         *
         * @return true if this ActionItem is locked; false otherwise.
         */
        public boolean isLatched();

        /**
         * Returns the row which indicates the location of
         * the action in the group actions panel.
         *
         * @return the row number
         */
        public int getRowInLatchPanel();

        /**
         * Returns the column which indicates the location of
         * the action in the group actions panel.
         *
         * @return the column number
         */
        public int getColumnInLatchPanel();
}
