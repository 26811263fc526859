/*
 * Wizard container for viewing two logs and running a diagnostic bundle command. One viewer panel
 * uses a fixed log path; the other uses the log file named in the configuration. The default
 * navigation buttons are replaced by four: two switch panels by the key each was added under, one
 * runs the bundle command, and one closes. The bundle action sets a wait cursor and runs
 * createPdbundle on its own thread. That method shows the command output or an error dialog, and
 * its finally block resets the cursor on the event dispatch thread. No finish action is offered.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.PosConfigurationManager;
import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.ui.wizard.CloseAction;
import com.ibm.retail.ui.wizard.FinishAction;
import com.ibm.retail.ui.wizard.WizardAction;
import com.ibm.retail.ui.wizard.WizardButton;
import com.ibm.retail.ui.wizard.WizardContainer;
import com.ibm.retail.util.ProcessResult;
import com.ibm.retail.util.RetailUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

	/**
	 * A container for viewing the log files and
	 * creating a problem determination bundle
	 * 
	 */
	public class StnjLogContainer extends WizardContainer
	{
		private static final Log LOG = LogFactory.getLog(StnjLogContainer.class);

		protected ViewLogsPanel logPanel;
		protected ViewLogsPanel jposPanel;
		
		public StnjLogContainer()
		{
			super();

			logPanel = new ViewLogsPanel("/var/log/stnj.log");
			
			String jposlog = PosConfigurationManager.getInstance().getJposLogginFile();
			jposPanel = new ViewLogsPanel(jposlog);
			
			// These keys serve twice: ViewLogAction passes the same key to showPanel and also
			// looks it up as the button label.
			addPanel(logPanel,"navigation.view.log");
			addPanel(jposPanel,"navigation.jpos.log");
			
			// replace the default navigation buttons with the log buttons
			lowerPanel.remove(this.buttonPanel);
			
			JPanel buttonPanel = new JPanel(true);
			buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
			buttonPanel.setBorder(null);
			// The replacement row uses the body background color so it blends with the panel.
			buttonPanel.setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);

			WizardButton logButton = new WizardButton(new ViewLogAction(this,"navigation.view.log",KeyEvent.VK_L));
			buttonPanel.add(logButton);
			WizardButton jposButton = new WizardButton(new ViewLogAction(this,"navigation.jpos.log",KeyEvent.VK_J));
			buttonPanel.add(jposButton);

			WizardButton pdbundleButton = new WizardButton(new CreatePdbundleAction(this));
			buttonPanel.add(pdbundleButton);

			buttonPanel.add(new WizardButton(new CloseAction(this)));
			lowerPanel.add(buttonPanel, BorderLayout.SOUTH);
		}

		/**
		 * Blocks its thread until the command returns; the return code is only logged, so the
		 * result text is shown whatever the code is.
		 */
		protected void createPdbundle()
		{
			try {
				String pd_cmd = "/usr/sbin/posIBM_pdbundle -j";
				ProcessResult result = RetailUtils.execute(pd_cmd);
				if(LOG.isTraceEnabled()) {
					LOG.trace(pd_cmd + ": rc=" + result.getRc() + ", result=" + result.getResult());
				}
				JOptionPane.showMessageDialog(this, result.getResult(), "", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			catch (IOException e) {
				if(LOG.isErrorEnabled()) {
					LOG.error("", e);
				}
				// For an I/O failure the dialog appends the exception message to the localized
				// error text.
				JOptionPane.showMessageDialog(this, 
						ResourceBundleManager.getMessage("error.pdbundle").concat(" ").concat(e.getMessage()),
						ResourceBundleManager.getMessage("error.title"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			catch (InterruptedException e) {
				if(LOG.isErrorEnabled()) {
					LOG.error("", e);
				}
				// An interrupt shows only the generic error text.
				JOptionPane.showMessageDialog(this, 
						ResourceBundleManager.getMessage("error.pdbundle"),
						ResourceBundleManager.getMessage("error.title"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			finally {
				// The finally block runs after each return above, so the wait cursor set by
				// CreatePdbundleAction is reset on every path.
				SwingUtilities.invokeLater(new Runnable() {
					public void run(){
						JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(StnjLogContainer.this);
						frame.getContentPane().setCursor(Cursor.getDefaultCursor());
					}
				});
			}
		}
		
		/**
		 * Returning null marks this container as having no finish step.
		 */
		public FinishAction getFinishAction()
		{
			return null;
		}
		
		public void preshow()
		{
			
		}

		/* (non-Javadoc)
		 * @see com.ibm.retail.ui.wizard.WizardContainer#init()
		 */
		protected void init() {
		}

		/**
		 * Opens the log panel registered under its key, which is also its label key.
		 */
		static class ViewLogAction extends WizardAction
		{
			private String key;
			private final StnjLogContainer logContainer;
			public ViewLogAction(StnjLogContainer logContainer, String key, int mnemonic)
			{
				super(logContainer);
				
				this.logContainer = logContainer;
				this.key = key;
				
				setName(ResourceBundleManager.getMessage(key));
				setMnemonic(mnemonic);
			}

			public void actionPerformed(ActionEvent e)
			{
				logContainer.showPanel(key);
			}

			/**
			 * Always enabled, whatever panel is showing.
			 */
			public boolean isEnabled()
			{
				return true;
			}
		}

		static class CreatePdbundleAction extends WizardAction
		{
			final StnjLogContainer logContainer;
			public CreatePdbundleAction(StnjLogContainer logContainer)
			{
				super(logContainer);
				
				this.logContainer = logContainer;
				
				setName(ResourceBundleManager.getMessage("navigation.pdbundle"));
				setMnemonic(KeyEvent.VK_P);
			}

			public void actionPerformed(ActionEvent e)
			{
				JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(logContainer);
				// The wait cursor is set before the thread starts and is cleared by
				// createPdbundle's finally block.
				frame.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				// Each click starts a separate named thread, so the event dispatch thread is never
				// blocked by the command.
				Thread execThread = new Thread(new Runnable() {
					public void run() {
						logContainer.createPdbundle();
					}
				},"pdbundle -j");

				execThread.start();
			}
		}
	}
