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

/**
 * Wizard condition that holds only on Linux when /etc/SuSE-release names SuSE SLES-8, has "8.1" on
 * line two and "3" on line three.
 */
public class SuSeWizardBeanCondition extends WizardBeanCondition
{
    	/**
    	 * Registers the services this condition needs at run time.
    	 */
    	public void build( WizardBuilderSupport builder )
    	{   	
			super.build( builder );

			// setup a required dependency on the SystemUtilService
			builder.putRequiredService("systemUtilService");
    	}

    	/**
    	 * Returns true when running on Linux and /etc/SuSE-release
    	 * identifies SuSE SLES-8 (8.1, third line containing "3").
    	 */
    	protected boolean evaluateTrueCondition()
    	{
			try
			{
				// get handle to the SystemUtilService.
				WizardServices services = getWizardBean().getWizard().getServices();
				SystemUtilService service = (SystemUtilService) services.getService("systemUtilService");
				
				Properties p = service.getOSProperties();
				if (!p.getProperty("os.name").equalsIgnoreCase("Linux")) {
					return false;
				}
				
				File f = new File("/etc/SuSE-release");
				if (!f.exists()) {
					return false;
				}
				
				FileReader fin = new FileReader(f);
				BufferedReader in = new BufferedReader(fin);
				String line = in.readLine();
				// The match is case sensitive, so a first line reading "SUSE LINUX" does not
				// satisfy this check.
				if ( (line.indexOf("SuSE SLES-8") == -1) )
					return false;
										
				// A file shorter than three lines makes readLine return null; the exception is
				// logged and false returned.
				line = in.readLine();
				if ( (line.indexOf("8.1") == -1) )
					return false;
								
				
				line = in.readLine();
				// Any "3" in the third line passes, so "13" or "30" also match.
				if ( (line.indexOf("3") == -1) )
					return false;
								

				return true;			
			}
			catch( ServiceException e )
			{
				logEvent( this, "err", e );
			}
			catch (Exception ex)
	        {
				logEvent(this, "err", ex);
	    	}

			// Reached only after a logged exception; every other path returns inside the try
			// block.
			return false;
    	}

    	/**
    	 * Return the default name for this condition.
    	 */
    	public String defaultName()
    	{
        	return "SuSE SLES-8 Condition";
    	}

    	/**
    	 * Return a string describing this condition
    	 */
    	public String describe()
    	{
        	int evaluateLocation = getEvaluate();
        	String msg = "SuSE SLES-8 must ";

			// Evaluate value 2 inverts the wording to "must not exist".
			if( evaluateLocation == 2 )
	    	{
			msg += "not ";
	    	}
			msg += "exist";
			return msg;
	}
}
