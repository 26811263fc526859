/*
 * Abstract base for the window that displays the application's screens, with subclasses supplying
 * component add and remove, title, layout validation and visibility. As a WindowAdapter it
 * receives window events, and since it declares ExceptionListener without defining
 * exceptionThrown, each concrete subclass must define it.
 */
package com.ibm.sureview.screen;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.ExceptionListener;

/**
 *
 * Abstract window on which the application displays its screens.
 *
 */

abstract public class SureviewWindow extends WindowAdapter implements ExceptionListener {

	private final static String copyrightNotice =
		"Licensed Materials - Property of Acme "
			+ "Restricted Materials of Acme 5799-RQQ, 5639-N74 "
			+ "(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	abstract public void add(Component comp);

	abstract public void remove(Component comp);

	abstract public void setTitle(String title);

	abstract public void validate();

	abstract public void invalidate();

	abstract public void setVisible(boolean isVisible);

	abstract public void show();

	/**
	 * Closing the window does nothing at this level; a subclass must override this to react to a
	 * close request.
	 */
	public void windowClosing(WindowEvent e) {
	}
	/**
	 * These sizes are static and not final, so they are shared by every subclass, and a change
	 * made anywhere affects all windows.
	 */
	protected static int WIDTH = 640;
	protected static int HEIGHT = 480;

}
