package com.ibm.retail.install.wizard.condition;

import com.ibm.retail.install.wizard.panel.DecisionPanel;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * Condition that is true only when the bean named by beanId is a DecisionPanel whose selection is
 * 1.
 */
public class DecisionPanelWizardCondition extends WizardBeanCondition
{
	
	private String beanId = "";

    /** 
     * Default constructor. Invokes the superclass constructor.
     */
    public DecisionPanelWizardCondition() 
    {
        super();
    }

    //  getBeanId method comment.
    /**
     * Method which returns the bean ID.
     * @return   the beanId.
     */
    public String getBeanId() 
    {
        return beanId;
    }

    //  setBeanId method comment.
    /**
     * Method which sets the bean ID.
     * @param   id   the beanId.
     */
    public void setBeanId( String id ) 
    {
        beanId = id;
    }

    //  evaluateTrueCondition method comment.
    /**
     * This method is called by the wizard to evaluate this condition. 
     * @return  boolean.
     */
    public boolean evaluateTrueCondition() 
    {
        // An empty or unknown beanId, or a bean of another type, makes the condition false.
        WizardBean wizardbean = getWizardBean().getWizardTree().getBean(beanId);
        if(wizardbean instanceof DecisionPanel){
        	int selection = ((DecisionPanel) wizardbean).getSelection();
        	// Any selection other than 1 counts as not approved.
        	if(selection == 1){
        		System.out.println("selection" + selection);
        		return true;
        	}else{
        		System.out.println("not selection" + selection);
        		return false;
        	}      	
        }else{
        	System.out.println("not decision panel");
        	return false;
        }

    }

    public String defaultName() 
    {
        return "Decision Panel Condition";
    }

    /**
     * Return description of semantics of this condition bean for panel designer tool
     * @return description of semantics of this condition bean 
     */
    public String describe() {
        String msg = "Decision must ";
        // evaluate mode 2 inverts the condition
        if(getEvaluate()==2){
            msg += "not be ";
        }
        msg += "approved";
        return msg;
    }

    public void build( WizardBuilderSupport support ) 
    {
        super.build( support );
    } // build
    
}
