/*
 * Is true only on Linux when /etc/SuSE-release exists, its first line contains "SuSE SLES-8" and
 * its second line contains "8.1". Every other outcome returns false, including any exception,
 * which is logged as an "err" event. build declares systemUtilService as a required service, and
 * that service is what supplies the OS properties.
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

public class SuSeWizardBeanCondition extends WizardBeanCondition {

    /*=======================================================================
     * build method implementation
     *=======================================================================*/
    public void build( WizardBuilderSupport support )
    {
        super.build( support );
        // Declares systemUtilService as required for the built wizard; evaluateTrueCondition
        // depends on it for the OS name.
        support.putRequiredService( "systemUtilService" );
    } // build
    
    protected boolean evaluateTrueCondition()
    {
        try{
            WizardServices services = getWizardBean().getWizard().getServices();
            SystemUtilService service = (SystemUtilService)services.getService("systemUtilService");
            Properties p = service.getOSProperties();
            // os.name comes from the service's OS properties and is compared ignoring case, so
            // "LINUX" also passes.
            if(!p.getProperty("os.name").equalsIgnoreCase("Linux")){
                return false;
            }
            File f = new File("/etc/SuSE-release");
            if(!f.exists()){
                return false;
            }
            FileReader fin = new FileReader(f);
            BufferedReader in = new BufferedReader(fin);
            // readLine returns null at end of file, so a file with no first line, or later with no
            // second line, throws NullPointerException here or below, which the generic catch
            // turns into false.
            if(in.readLine().indexOf("SuSE SLES-8")==-1){
                return false;
            }
            // A plain substring test: any second line containing "8.1" anywhere, such as "18.1",
            // passes.
            if(in.readLine().indexOf("8.1")==-1){
                return false;
            }
            return true;
        }catch(ServiceException e){
            logEvent(this,"err",e);
            return false;
        }catch(Exception ex){
            logEvent(this,"err",ex);
            return false;
        }
    }
   
    public String defaultName() 
    {
        return "SuSE SLES-8 Condition";
    }
    
    public String describe() {
        String msg = "SuSE SLES-8 must ";
        // evaluate mode 2 inverts the condition
        if(getEvaluate()==2){
            msg += "not ";
        }
        msg += "exist";
        return msg;
    }
}
