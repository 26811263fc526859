package com.ibm.retail.install.wizard.panel;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.ApprovalPanel;

/**
 * This Wizard Panel extends the default Approval panel
 * in order to allow more control over the navigation
 * buttons.  The whole purpose of this panel
 * is to ensure that the user really wants to continue
 * with this install.
 */
public class DecisionPanel extends ApprovalPanel
{
  /**
   * Helper method to get this panel ready for display by
   * clearing the stopped state of the wizard UI.
   */
  private void refreshNavStates()
  {
      // A wizard left stopped by an earlier step would leave navigation disabled, so it is cleared
      // before each entry.
      getWizard().getUI().setStopped( false );
  }

  /** 
   *  This panel is about to be displayed.  Refresh the
   *  navigation state before the panel is entered.
   */
  public boolean queryEnter( WizardBeanEvent evt )
  {    
    // This must run before the parent's queryEnter so the panel opens with navigation active.
    refreshNavStates();
    
    return super.queryEnter( evt );
  }

  /**
   * The method returns once the wizard has entered this bean.
   */
  public boolean entered( WizardBeanEvent evt )
  {
    return true;
  }

  /**
   * The method returns once the wizard has exited this bean.
   */
  public void exited( WizardBeanEvent evt )
  {
    
  }

  /**
   * Always allows leaving this panel.
   */
  public boolean queryExit( WizardBeanEvent evt )
  {
    // Leaving is never blocked; the user's choice is read later through getSelection by
    // DecisionPanelWizardCondition.
    return true;   
  }

  /** 
   * Builds the bean.
   */ 
  public void build( WizardBuilderSupport support )
  {
    super.build(support);
  }
}
