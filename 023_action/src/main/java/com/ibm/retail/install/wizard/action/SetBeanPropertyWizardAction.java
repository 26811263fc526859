/*
 * Finds the installed product whose registry UID begins with keyPrefix plus the resolved product
 * name, loads a properties file from its install directory, and copies the store id property into
 * one field of a user input panel. The target bean ID, field index and file name come from the
 * bean setters and must be set before execute runs. An unavailable registry service or an
 * unreadable file is logged, not thrown.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

public class SetBeanPropertyWizardAction extends com.installshield.wizard.WizardAction {
  private String targetBeanID= "";
  private String name = "";
  private String file = "";
  private String keyPrefix = "IBMRetailStoreIntegrator";
  private int index=0;


  public String getTargetBeanID() {
      return targetBeanID;
  }
  public void setTargetBeanID(String value) {
      targetBeanID= value;
  }

  public String getName() {
      return name;
  }
  public void setName(String value) {
      name= value;
  }

  public int getIndex() {
      return index;
  }
  public void setIndex(int value) {
      index= value;
  }

  public String getKeyPrefix() {
      return keyPrefix;
  }
  public void setKeyPrefix(String value) {
      keyPrefix = value;
  }

  public String getPropertyFileName() {
      return file;
  }
  public void setPropertyFileName(String value) {
      file = value;
  }

  public void execute(com.installshield.wizard.WizardBeanEvent wizbeanevent) {
    String instLoc = "";

    try {
      // The product name is read from the product bean's name property and trimmed so it can be
      // concatenated into the UID prefix.
      String productName = resolveString("$P(name)").trim();

      RegistryService registryService = (RegistryService)getService("registryService");
      if(registryService!=null){

        String [] allObjectKeys = registryService.getAllSoftwareObjectUIDs();

		// collect registry keys of installed products matching prefix + product name; the last sorted one is used
		SortedSet keysToInspect = new TreeSet();
		for(int i=0; i<allObjectKeys.length; i++){
			if( allObjectKeys[i].startsWith(keyPrefix+productName)) {
				keysToInspect.add(allObjectKeys[i]);
			}
		}

		if (keysToInspect.size() > 0) {
			// TreeSet orders UIDs as strings, so for suffixes "A10" and "A2" the last one is "A2",
			// not "A10".
			String latestKey = (String)keysToInspect.last();
			SoftwareObject tmpso = registryService.getNewestSoftwareObject(latestKey);
			// The directory is the install location plus the UID with the prefix removed, e.g. UID
			// "IBMRetailStoreIntegratorX1" gives subdirectory "X1".
			instLoc = resolveString(tmpso.getInstallLocation()+System.getProperty("file.separator")+ latestKey.substring(keyPrefix.length()));
			String fileParm = "";
			Properties props = new Properties();
			try {
				props.load(new FileInputStream(instLoc+System.getProperty("file.separator")+file));
			} catch (java.io.IOException ioe)
			{
				System.out.println("error load file: " +ioe);
				WizardLog log = getWizard().getWizardLog();
				if ( log.isLogOutputEnabled()
					&& isEventLogged("err")) {
					logEvent(this, "err", "Error loading file" + instLoc+System.getProperty("file.separator")+file);
					if (log.getLogExceptionStackTraces()) {
					logEvent(this, "err", ioe);
					}
				}
			}
			
			// If loading failed, props is empty and this yields null.
			String field1Value = props.getProperty("com.ibm.retail.si.mgmt.storeId");
			
			WizardBean wbean = getWizardTree().findWizardBean(targetBeanID);
			// The target bean must be a UserInputPanel, and index must be below its field count.
			UserInputPanel myPanel = ( UserInputPanel)wbean;
			UserInputField[] myFields= myPanel.getFields();
			myFields[index].setValue( field1Value );
			
		}
       
      }

    } catch (ServiceException e) {
      WizardLog log = getWizard().getWizardLog();
      if ( log.isLogOutputEnabled()
          && isEventLogged("err")) {
        logEvent(this, "err", "Error occured getting RegistryService.");
        if (log.getLogExceptionStackTraces()) {
          logEvent(this, "err", e.getData());
        }
      }
    }
  }
}
