package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.ui.wizard.WizardListPanel;

import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

	/**
	 * <P>A list panel whose list can also be navigated with the number keys.</P>
	 */
	public abstract class StnjWizardListPanel
	extends WizardListPanel
	{
		public StnjWizardListPanel(String info)
		{
			super(info);
		}

		protected void init()
		{
			super.init();
			
			// WHEN_IN_FOCUSED_WINDOW lets the digit keys move the list even when it does not have
			// focus.
			InputMap im = list.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			// 8 and 2 scroll the list up and down, 4 and 6 select the previous and next row
			
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_8,0),"scrollUp");
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD8,0),"scrollUp");
			
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_2,0),"scrollDown");
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2,0),"scrollDown");

			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_4,0),"selectPreviousRow");
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4,0),"selectPreviousRow");

			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_6,0),"selectNextRow");
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6,0),"selectNextRow");
		}
	}
