/*
 * Condition that holds only on Linux when both /etc/SuSE-release and /etc/UnitedLinux-release
 * exist. The first line of SuSE-release must contain "SuSE SLES-8" and its second line "8.1". The
 * third line of UnitedLinux-release must contain "3". build registers the system utility service
 * that evaluation needs for the OS properties.
 */
package com.ibm.retail.install.wizard.condition;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Properties;

public class SuSeWizardBeanCondition extends WizardBeanCondition
{
	public SuSeWizardBeanCondition()
	{
	}

	public void build(WizardBuilderSupport support)
	{
		super.build(support);
		support.putRequiredService("systemUtilService");
	}

	protected boolean evaluateTrueCondition()
	{
		try
		{
			WizardServices services = getWizardBean().getWizard().getServices();
			SystemUtilService service = (SystemUtilService)services.getService("systemUtilService");

			Properties p = service.getOSProperties();

			// A missing os.name gives a NullPointerException here, which the generic catch turns
			// into false.
			if( p.getProperty("os.name").equalsIgnoreCase("Linux") == false)
				return false;

			File f1 = new File("/etc/SuSE-release");
			File f2 = new File("/etc/UnitedLinux-release");
			
			if ( !(f1.exists() && f2.exists()))
				return false;
			
			FileReader fin1 = new FileReader(f1);
			BufferedReader in1 = new BufferedReader(fin1);
			FileReader fin2 = new FileReader(f2);
			BufferedReader in2 = new BufferedReader(fin2);
				
			String line1, line2;
				
			line1 = in2.readLine();    /* skip 1st line of text file */
			line1 = in2.readLine();    /* skip 2nd line of text file */
			line1 = in1.readLine();

			// A file with too few lines makes readLine return null, and the resulting exception is
			// logged and answers false.
			if ( line1.indexOf("SuSE SLES-8") != -1 )
			{
				line2 = in1.readLine();
				if ( line2.indexOf("8.1") != -1 )
				{
					line2 = in2.readLine();
					// This matches the character 3 anywhere in the line, so "13" or "3.0" also
					// pass.
					if ( line2.indexOf("3") != -1 )
					   return true;
				}
			}
			
			return false;
		}
		catch(ServiceException e)
		{
			logEvent(this, "err", e);
			return false;
		}
		catch(Exception ex)
		{
			logEvent(this, "err", ex);
			return false;
		}
	}

	public String defaultName()
	{
		return "SuSE SLES-8 Condition";
	}

	public String describe()
	{
		String msg = "SuSE SLES-8 must ";
		// evaluate mode 2 negates the condition
		if( getEvaluate() == 2)
			msg += "not ";
		msg += "exist";
		return msg;
	}
}
