package com.ibm.retail.install.wizard.condition;

import com.ibm.retail.install.wizard.panel.DecisionPanel;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * Conditional bean to determine if install
 * should continue.
 */
public class DecisionPanelWizardCondition extends WizardBeanCondition
{
  private String beanId = ""; // Bean ID for the Decision Panel

  /**
   * Method to get Bean ID for the Decision Panel
   * @return bean id of the associated Decision Panel
   */
  public String getBeanId()
  {
    return beanId;   
  }
  
  /**
   * Method to set Bean ID for the Decision Panel whose selection state
   * this Condition should check.
   * @param value bean id of the associated DecisionPanel
   */
  public void setBeanId( String value )
  {
    beanId = value;
  }
  
  /**
   * Default Name 
   */
  public String defaultName() 
  {
    return "Decision Panel Condition";
  }

  /**
   * Returns a short description of this bean for wizard tree. 
   */
  public String describe()
  {
    String msg = "Decision must ";
    // 2 means the condition is evaluated as false
    if (getEvaluate() == 2) 
    {
      msg += "not be ";
    }
    msg += "approved";
    return msg;
  }

  /**
   * Builds the bean.
   * @param s builder support
   */
  public void build(WizardBuilderSupport s) 
  {
    super.build( s );
  }
  
  /**
   * This bean will evaluate to true when
   * "Yes" (1) is the selection of the Decision Panel
   * because the condition is checking wether or not
   * the install should continue.
   */
  public boolean evaluateTrueCondition() 
  {
    // The bean is looked up by id on every evaluation; an empty or unknown id, or a bean of
    // another type, makes the condition false rather than failing.
    WizardBean myBean = getWizardBean().getWizardTree().getBean( beanId );
    
    if( myBean instanceof DecisionPanel )
    {
      int selection = ((DecisionPanel)myBean).getSelection();
      // Only a selection of 1 counts as approval; any other value, including no selection, means
      // the install should not continue.
      if( selection == 1 )
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }  
}
