/*
 * Runs the wizard's finish step. On action it pauses the connection manager's regeneration task,
 * swaps in a dimmed glass pane with a wait cursor, and starts a worker thread. That thread shows a
 * progress dialog and gathers configuration values plus the wizard's selected role and number. It
 * then asks a client for the configured server address to set the terminal name. On success it
 * steps through timed messages on the dialog and the line display, then exits the JVM. On a false
 * result it shows a close button wired to ContinueAction, which resumes regeneration, restores the
 * old glass pane and returns focus to the current panel.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.PosConfigurationManager;
import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.jpos.LineDisplayManager;
import com.ibm.retail.linux.stnj.net.IRESDConnectionManager;
import com.ibm.retail.rpsvc.IRESDClient;
import com.ibm.retail.ui.wizard.FinishAction;
import com.ibm.retail.ui.wizard.Utils;
import com.ibm.retail.ui.wizard.WizardAction;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

	public class StnjFinishAction extends FinishAction
	{
		private static final Log LOG = LogFactory.getLog(StnjFinishAction.class);

		/**
		 * Shared by the worker thread and ContinueAction; the constructor binds its close button
		 * to a ContinueAction for this instance.
		 */
		private FinishDialog dialog;
		private StnjWizardContainer stnjContainer;
		private StnjFinishGlassPane glasspane;
		/**
		 * Set only in actionPerformed, so ContinueAction relies on a finish attempt having run
		 * first.
		 */
		private StnjGlassPane oldGlasspane;
		/**
		 * Built once; every actionPerformed starts a new Thread on this same instance.
		 */
		private Runnable runnable;
		protected String number;
		
		public StnjFinishAction(StnjWizardContainer container)
		{
			super(container);
			stnjContainer = container;

			glasspane = new StnjFinishGlassPane();
			
			dialog = new FinishDialog((JFrame)SwingUtilities.getWindowAncestor(stnjContainer),
					new ContinueAction(this)
			);
			
			// Packing and the first message are deferred to the event dispatch thread.
			EventQueue.invokeLater(new Runnable()
			{
				public void run()
				{
					dialog.pack();
					dialog.setMessage(ResourceBundleManager.getMessage("stnj.processing"));
				}
			});
			
			runnable = new FinishRunnable();
		}

		public void actionPerformed(ActionEvent e)
		{
            // Cleared only by ContinueAction; on the success path the JVM exits instead.
            IRESDConnectionManager.getInstance().setPauseRegenerationTask(true);
            
            // Saved before the swap so ContinueAction can put it back; the cast requires the
            // current pane to be a StnjGlassPane.
            oldGlasspane = (StnjGlassPane)Utils.getGlassPane(container);
			Utils.setGlassPane(stnjContainer,glasspane);
			Utils.showGlassPane(stnjContainer,Utils.getWaitCursor());
			// The remote call and the sleeps run off the event dispatch thread, so the glass pane
			// and dialog can still paint.
			new Thread(runnable,"stnj FinishRunnable Thread").start();
		}

		/**
		 * A JposException is logged at trace level only, so a failing line display never stops the
		 * finish sequence.
		 */
		protected void setBottomLine(String msg)
		{
			try{
				LineDisplayManager.getInstance().setBottomLine(msg);
			}catch(JposException e){
				if(LOG.isTraceEnabled()) LOG.trace("",e);
			}
		}
		
		/**
		 * Writes the top line, then blocks the calling thread for delay milliseconds; a delay of 0
		 * returns at once, and an interrupt just ends the sleep early.
		 */
		private void showStringAndWait(String s, long delay)
		{
			try{
				LineDisplayManager.getInstance().setTopLine(s);
			}catch(JposException e){
				if(LOG.isTraceEnabled()) LOG.trace("",e);
			}

			if(delay == 0) return;
			try{
				Thread.sleep(delay);
			}catch(InterruptedException e){}
		}
		
		private void showMessageAndWait(String key, long delay)
		{
			String s = ResourceBundleManager.getMessage(key);
			showStringAndWait(s,delay);
		}
		
		class FinishRunnable implements Runnable
		{
			public FinishRunnable()
			{
				
			}


			public void run()
			{
				EventQueue.invokeLater(new Runnable()
				{
					public void run(){dialog.show();}
				});

				// A delay of 0 here, so the thread goes straight on; the bottom line is blanked.
				showMessageAndWait("stnj.processing",0);
				setBottomLine("");

				String ip = PosConfigurationManager.getInstance().getServerIpAddress();
				String sn = PosConfigurationManager.getInstance().getSerialNumber();
				String smbios_id = PosConfigurationManager.getInstance().getSMBIOS_ID();
				
				String mac = PosConfigurationManager.getInstance().getMACAddress();
				String mtype = PosConfigurationManager.getInstance().getProductID();
				
				String role = stnjContainer.getSelectedTerminalRole();
				String number = stnjContainer.getSelectedTerminalNumber();

				IRESDClient client = new IRESDClient(ip);
				
				if(LOG.isInfoEnabled())
				{
					LOG.info("Attempting to connect to remote server: " + ip);
					LOG.info("Property info:\n\tSN=".concat(sn).concat("\n\tMAC=").concat(mac).concat("\n\tMTYPE=").concat(mtype).concat("\n\tROLE=").concat(role).concat("\n\tNUMBER=").concat(number));
				}

				// A false result is treated as the number already being assigned.
				boolean sucess = client.setTerminalName(number,smbios_id,mac,role);

				if(!sucess)
				{
					if(LOG.isWarnEnabled())LOG.warn("Attempted to set duplicate terminal: " + number);
					
					// Failure path: the glass pane stays up, and the line display shows the
					// duplicate message with continue help below, until ContinueAction runs.
					dialog.setMessage(ResourceBundleManager.getMessage("stnj.duplicate.terminal"));
					dialog.showCloseButton();
					showMessageAndWait("stnj.duplicate.terminal",0);
					setBottomLine(ResourceBundleManager.getMessage("navigation.continue.help"));
					return;
				}
				if(LOG.isTraceEnabled()) LOG.trace("Terminal name setting is complete.");
				
				dialog.setMessage(ResourceBundleManager.getMessage("stnj.complete"));
				// The success sequence lasts 2500 + 7500 + 2500 = 12.5 seconds before exit.
				showMessageAndWait("stnj.complete",2500);
				
				String key = ResourceBundleManager.getMessage("terminal.number");
				// The number fills the {0} slot of the pattern, e.g. "Terminal {0}" with "012"
				// gives "Terminal 012", and the dialog then reads "Terminal 012 - " followed by
				// the role.
				String msg = MessageFormat.format(key,number);
				dialog.setMessage(msg.concat(" - ").concat(role));
				setBottomLine(msg);
				showStringAndWait(role,7500);

				msg = ResourceBundleManager.getMessage("reboot");
				dialog.setMessage(msg);
				showStringAndWait(msg,2500);
				
				dialog.hide();
				System.exit(0);
			}
		}

		static class ContinueAction extends WizardAction
		{

			private final StnjFinishAction finishAction;
			
			public ContinueAction(StnjFinishAction finishAction)
			{
				super(null);
				this.finishAction = finishAction;

				setName(ResourceBundleManager.getMessage("navigation.continue"));
				setMnemonic(KeyEvent.VK_C);
			}

			public void actionPerformed(ActionEvent e)
			{
	            IRESDConnectionManager.getInstance().setPauseRegenerationTask(false);
	            
	            // The cast requires the current panel to be the number panel; the refresh re-reads
	            // the number list.
	            TerminalNumberPanel tnp = (TerminalNumberPanel)finishAction.stnjContainer.getCurrentPanel();
				
				// force a re-read to see if the number is assigned
				tnp.refreshModel();

				// Restores the saved pane and hides every overlay. It also hides the close button
				// so the next attempt starts without it.
				Utils.setGlassPane(finishAction.stnjContainer, finishAction.oldGlasspane);
				finishAction.oldGlasspane.setVisible(false);
				finishAction.dialog.setVisible(false);
				finishAction.glasspane.setVisible(false);
				finishAction.stnjContainer.getCurrentPanel().requestFocus();
				finishAction.dialog.hideCloseButton();
			}

			public boolean isEnabled()
			{
				return true;
			}
		}
	}
