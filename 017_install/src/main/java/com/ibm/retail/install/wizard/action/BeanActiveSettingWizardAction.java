/*
 * Switches a wizard bean on or off when the action runs: execute looks the bean up in the wizard
 * tree by targetBeanID and sets its active state to value, which defaults to false.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;

public class BeanActiveSettingWizardAction extends WizardAction
{
    private String targetBeanID = "";
    private boolean value = false;

    public BeanActiveSettingWizardAction()
    {
    }

    public String getTargetBeanID()
    {
        return targetBeanID;
    }

    public void setTargetBeanID(String s)
    {
        targetBeanID = s;
    }

    public boolean getValue()
    {
        return value;
    }

    public void setValue(boolean v)
    {
        value = v;
    }

    public void execute(WizardBeanEvent wizardbeanevent)
    {
        WizardBean mywizard = getWizardTree().findWizardBean(targetBeanID);
        mywizard.setActive(value);
    }
}
