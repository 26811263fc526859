/*
 * Two-step wizard that picks a terminal role, then a terminal number, and passes finishing to a
 * lazily built StnjFinishAction. Each panel goes through the addPanel override, which adds a
 * JposSwingEventProcessor as its component listener. When not running in a frame, init refreshes
 * the navigation buttons on connection changes. Init also fills the role list and installs a key
 * post processor that calls handleNextKey and handlePreviousKey. preshow skips the role step when
 * exactly one role is defined.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.RolesReader;
import com.ibm.retail.linux.stnj.SetTerminalName;
import com.ibm.retail.linux.stnj.jpos.JposSwingEventProcessor;
import com.ibm.retail.linux.stnj.net.IRESDConnectionManager;
import com.ibm.retail.ui.wizard.FinishAction;
import com.ibm.retail.ui.wizard.HelpAction;
import com.ibm.retail.ui.wizard.WizardContainer;
import com.ibm.retail.ui.wizard.WizardPanel;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

	public class StnjWizardContainer
	extends WizardContainer
	{
		protected static final Log LOG = LogFactory.getLog(StnjWizardContainer.class);

		/**
		 * Created on the first getFinishAction call and reused, so its dialog and glass pane
		 * persist across attempts.
		 */
		private StnjFinishAction finishAction;
		
		private TerminalRolePanel rolePanel;
		private TerminalNumberPanel numberPanel;

		private JposSwingEventProcessor jsep;
		private boolean errorMode;
		
		public StnjWizardContainer()
		{
			//setting myself as invisible prevents "double" painting of
			//all components as they are added
			setVisible(false);
			
			jsep = new JposSwingEventProcessor();
			
			rolePanel = new TerminalRolePanel();
			rolePanel.setVisible(false);
			// The role panel is added first and the number panel second.
			addPanel(rolePanel,"role");
			
			numberPanel = new TerminalNumberPanel();
			numberPanel.setVisible(false);
			addPanel(numberPanel,"number");
		}
		
		protected void init()
		{
			// only listen for connection changes when not running in a frame
			if(!SetTerminalName.isFrame())
			{
				IRESDConnectionManager.getInstance().addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// refresh the navigation buttons on the event dispatch thread
						Runnable refresh = new Runnable()
						{
							public void run()
							{
								buttonPanel.refresh();
							}
						};
						
						// The refresh runs directly on the event dispatch thread; otherwise the
						// notifying thread blocks until it is done, and any interrupt or exception
						// is dropped.
						if(EventQueue.isDispatchThread())
						{
							refresh.run();
						}
						else
						{
							try
							{
								EventQueue.invokeAndWait(refresh);
							}
							catch(InterruptedException e1)
							{
							}
							catch(InvocationTargetException e1)
							{
							}
						}
					}
				});
			}
			
			// populate the roles defined for use by the TerminalRolePanel
			Object [] roles = RolesReader.getInstance().getDefinedRoles();
			// The size of this list decides in preshow whether the role step is skipped.
			rolePanel.populateRolesList(roles);
			
			// create a KeyEventPostProcessor to handle the navigation keys
			StnjKeyEventPostProcessor pp = new StnjKeyEventPostProcessor(this);
			// Registered with the global focus manager, so it sees key presses from every window;
			// each init call adds another one.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(pp);
			

		}
		
		public void addPanel(WizardPanel panel, String panelName)
		{
			super.addPanel(panel,panelName);
			panel.addComponentListener(jsep);
		}
		
		protected void buildBannerPanel()
		{
			super.buildBannerPanel();
			bannerPanel.addLink(new StnjHelpAction(this));
		}

		/**
		 * On the last panel the next key finishes the wizard, which leads to StnjFinishAction.
		 */
		public void handleNextKey()
		{
			if(isCurrentPanelLast())
			{
				handleFinishKey();
			}
			else
			{
				buttonPanel.doNext();
			}
		}
		
		public void preshow()
		{
			rolePanel.setVisible(false);
			numberPanel.setVisible(false);
			
			// With a single role the role panel is skipped, and the first number is preselected so
			// the user can finish at once.
			if(rolePanel.getListSize() == 1)
			{
				// there is only one role, don't bother them by asking -- go straight to the number panel
				next();
				// preselect the first number
				numberPanel.setListSelection(0);
			}
		}
		
		public void handlePreviousKey()
		{
			buttonPanel.doPrevious();
		}
		
		public void handleFinishKey()
		{
			buttonPanel.doFinish();
		}
		
		public FinishAction getFinishAction()
		{
			if(finishAction == null)
				finishAction = new StnjFinishAction(this);
			
			return finishAction;
		}
		
		public String getSelectedTerminalNumber()
		{
			return numberPanel.getSelectedNumber();
		}
		
		public String getSelectedTerminalRole()
		{
			return rolePanel.getSelectedRole();
		}

		/**
		 * The current panel's visibility is switched too, because panels are hidden one by one in
		 * the constructor and preshow.
		 */
		public void setVisible(boolean aFlag)
		{
			super.setVisible(aFlag);
			
			if(getCurrentPanel() != null)
			{
				getCurrentPanel().setVisible(aFlag);
			}
		}
		
		/**
		 * Help link added to the banner by buildBannerPanel.
		 */
		static class StnjHelpAction extends HelpAction
		{
			private final StnjWizardContainer wizardContainer;
			
			StnjHelpAction(StnjWizardContainer wizardContainer)
			{
				super(wizardContainer);
				this.wizardContainer = wizardContainer;
			}
		}
	}
