/*
 * Normalises three fields of the panel whose bean id is set, at field indexes 2, 4 and 6, so that
 * every non-blank comma separated entry is trimmed and carries the prefix "Scanner:", "MSR:" or
 * "MotionSensor:" respectively. Each field is split, rebuilt in a buffer and written back on its
 * own.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

/**
 * This wizard action formats the device values entered in the target
 * user input panel, prefixing each comma separated entry with its
 * device category if it is not already present.
 *
 */
public class DeviceInputWizardAction extends WizardAction
{
	/**
	 * Target bean id
	 */
	private String targetBeanID;
	
	public String getTargetBeanId()
	{
		return targetBeanID;
	}
	public void setTargetBeanId(String targetBeanId)
	{
		this.targetBeanID = targetBeanId;
	}
	public DeviceInputWizardAction()
	{
		targetBeanID = "";
	}
	
    /* (non-Javadoc)
     * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
     */
    public void execute(WizardBeanEvent event)
    {
        StringBuffer scanner;
        String[] s;
        // get handle to wizard bean
        WizardBean mywizard = getWizardTree().findWizardBean(targetBeanID);
        // The cast means the target bean must be a UserInputPanel with at least seven fields.
        UserInputPanel uip = (UserInputPanel)mywizard;
        UserInputField[] uif = uip.getFields();
        s = uif[2].getValue().split(",");
        scanner = new StringBuffer();
        for (int i = 0; i < s.length; i++)
        {
        	if (s[i].trim().length() > 0)
        	{
        		// The check looks for the prefix anywhere in the untrimmed entry, so an entry that
        		// already contains it is kept as is. For example, " A1 ,Scanner:B2,," becomes
        		// "Scanner:A1,Scanner:B2".
        		if (s[i].indexOf("Scanner:") == -1)
        			scanner.append("Scanner:");
        		scanner.append(s[i].trim()+",");
        	}
        }
        // Cutting at the last comma drops the trailing separator; if every entry was blank the
        // buffer is empty and the field keeps its old value.
        if (scanner.length() > 0)
        	uif[2].setValue(scanner.toString().substring(0,scanner.lastIndexOf(",")));

        String msr[] = uif[4].getValue().split(",");
        StringBuffer scr = new StringBuffer();
        for (int i = 0; i < msr.length; i++)
        {
        	if (msr[i].trim().length() > 0)
        	{
        		if (msr[i].indexOf("MSR:") == -1)
        			scr.append("MSR:");
        		scr.append(msr[i].trim()+",");
        	}
        }
        if (scr.length() > 0)
        	uif[4].setValue(scr.toString().substring(0,scr.lastIndexOf(",")));
        
        // Same rebuild as the scanner and MSR fields, using the motion sensor prefix.
        String ms[] = uif[6].getValue().split(",");
        StringBuffer motionSensor = new StringBuffer();
        for (int i = 0; i < ms.length; i++)
        {
        	if (ms[i].trim().length() > 0)
        	{
        		if (ms[i].indexOf("MotionSensor:") == -1)
        			motionSensor.append("MotionSensor:");
        		motionSensor.append(ms[i].trim()+",");
        	}
        }
        if (motionSensor.length() > 0)
        	uif[6].setValue(motionSensor.toString().substring(0,motionSensor.lastIndexOf(",")));
    }

}
