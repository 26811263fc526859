/*
 * Fills a drop-down on a user input panel with the machine's IPv4 addresses. execute scans every
 * network interface and keeps each address string that looks like IPv4 in a map from address to
 * interface name. It then builds a choice list of one blank entry followed by one entry per map
 * key, and sets that list on the field at index of the panel found by targetBeanID.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetworkInterfaceWizardAction extends WizardAction
{

  private String targetBeanID = "";
  private int index = 0;

  public NetworkInterfaceWizardAction()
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

  public int getIndex()
  {
    return index;
  }

  public void setIndex(int i)
  {
    index = i;
  }

  /**
   * An instance field, so addresses gathered by earlier runs of execute stay in the map, and a
   * repeated address collapses to one key.
   */
  Map addressToName = new HashMap();
    
  public void execute(WizardBeanEvent wizardbeanevent)
  {
    try{
        Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
          while(interfaces.hasMoreElements()) 
          {
            NetworkInterface ni = (NetworkInterface) interfaces.nextElement();
            Enumeration addresses = ni.getInetAddresses();
            
            while(addresses.hasMoreElements()) 
            {
              String address = addresses.nextElement().toString();
              
              if(address.indexOf(':')==-1 && address.indexOf('.') > 0)
                // Only IPv4 addresses are listed.
              {
              addressToName.put(address, ni.getName());
              }
              
              //TODO: Need to find a way to put IPv6 and hostnames in drop down 
              //if there is not a IPv4 address.
              
            }
            
          }

        } catch(SocketException se) {} ;

          // If the enumeration throws SocketException, the addresses collected before it are still
          // used.
          Iterator it = addressToName.keySet().iterator();
          
          WizardBean mywizard = getWizardTree().findWizardBean(targetBeanID);

          UserInputPanel uip = (UserInputPanel) mywizard;
          UserInputField[] uif = uip.getFields();
          UserInputFieldChoice[] uic = new UserInputFieldChoice[addressToName.size()+1];

          uic[0] = new UserInputFieldChoice();
          uic[0].setDisplayName("");
          uic[0].setValue("");



          for(int j=1; j < uic.length; j++){
            String key = (String) it.next();
            uic[j] = new UserInputFieldChoice();
          
            uic[j].setDisplayName("Name: "+addressToName.get(key)+"  Address: "+key);
            uic[j].setValue((String) addressToName.get(key));
          }

          uif[index].setChoices(uic);
        
  }

}
