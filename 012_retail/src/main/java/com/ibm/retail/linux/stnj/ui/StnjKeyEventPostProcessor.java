package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.ui.wizard.Utils;

import java.awt.KeyEventPostProcessor;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

	/**
	 * Maps keypad keys to wizard navigation: 5 moves next or finishes on the last panel, 0 moves
	 * back.
	 */
	public class StnjKeyEventPostProcessor implements KeyEventPostProcessor
	{
		private StnjWizardContainer container;
		
		public StnjKeyEventPostProcessor(StnjWizardContainer container)
		{
			this.container = container;
		}

		/**
		 * Always returns false so every key also reaches its normal handlers; this class only adds
		 * navigation.
		 */
		public boolean postProcessKeyEvent(KeyEvent e)
		{
			// check to see if this event has been consumed previously, if so, don't process it
	        if(e.isConsumed()) return false;

	        //only interested in key pressed events at this time
			if(e.getID() != KeyEvent.KEY_PRESSED)
			{
				return false;
			}
			
			Object o = e.getComponent();
			if(o instanceof JFrame)
			{
				JFrame f = (JFrame)o;
				// A visible glass pane means work is in progress, so navigation keys are ignored
				// until it is hidden.
				if(f.getGlassPane().isVisible())
				{
					return false;
				}
			}
			else
			{
				// Keys typed in dialogs, such as the finish dialog, never drive the wizard.
				if(o instanceof JDialog)
				{
					return false;
				}
				else
				{
					//since the application uses glasspanes to inform users when they
					//should wait, make sure it is not showing.  If so, do nothing
					if(o instanceof JComponent)
					{
						JComponent c = (JComponent)o;
						if(Utils.getGlassPane(c).isVisible())
						{
							return false;
						}
					}
				}
			}

			// we catch the keyevents that we care about and let all others go un-molested
			if(e.getKeyCode() == KeyEvent.VK_5 || e.getKeyCode() == KeyEvent.VK_NUMPAD5)
			{
				container.handleNextKey();
			}
			else
			{
				if(e.getKeyCode() == KeyEvent.VK_0 || e.getKeyCode() == KeyEvent.VK_NUMPAD0)
				{
					container.handlePreviousKey();
				}
			}
			
			return false;
		}
	}
