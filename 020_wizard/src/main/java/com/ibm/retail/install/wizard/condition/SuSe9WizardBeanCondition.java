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
 * Wizard condition that holds only on Linux hosts whose /etc/SuSE-release names SUSE LINUX
 * Enterprise Server on its first line and has a "9" on its second.
 */
public class SuSe9WizardBeanCondition extends WizardBeanCondition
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
    	 * identifies SUSE LINUX Enterprise Server 9.
    	 */
    	protected boolean evaluateTrueCondition()
    	{
			try
			{
				// get handle to the SystemUtilService.
				WizardServices services = getWizardBean().getWizard().getServices();
				SystemUtilService service = (SystemUtilService) services.getService("systemUtilService");
				
				Properties p = service.getOSProperties();
				// A missing os.name property throws here and lands in the generic catch, so the
				// condition evaluates false.
				if (!p.getProperty("os.name").equalsIgnoreCase("Linux")) {
					return false;
				}
				
				File f = new File("/etc/SuSE-release");
				if (!f.exists()) {
					return false;
				}
				
				// The reader is never closed on any path, so each evaluation leaves the file
				// handle open.
				FileReader fin = new FileReader(f);
				BufferedReader in = new BufferedReader(fin);
				String line = in.readLine();
				// readLine returns null on an empty file; the resulting exception is caught and
				// the condition becomes false.
				if ( (line.indexOf("SUSE LINUX Enterprise Server") == -1) )
					return false;
										
				line = in.readLine();
				// Any "9" anywhere in the second line matches, not only a version field.
				if ( (line.indexOf("9") == -1) )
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

			return false;
    	}

    	/**
    	 * Return the default name for this condition.
    	 */
    	public String defaultName()
    	{
        	return "SuSE SLES-9 Condition";
    	}

    	/**
    	 * Return a string describing this condition
    	 */
    	public String describe()
    	{
        	int evaluateLocation = getEvaluate();
        	String msg = "SuSE SLES-9 must ";

	    	// Evaluate value 2 is the negated form of the condition, so the text reads "must not
	    	// exist".
	    	if( evaluateLocation == 2 )
	    	{
			msg += "not ";
	    	}
			msg += "exist";
			return msg;
	}
}
