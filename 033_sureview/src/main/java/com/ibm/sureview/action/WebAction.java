/*
 * A button action that creates a web dialog and points it at an address. The address can come from
 * the constructor argument, the action data's first parameter, or a URL element read from the
 * configuration. On action it is parsed as an absolute URL, with a class-path resource as the
 * fallback. init enables the component whose ID is Web only when web POS is switched on in the
 * properties.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.guiComponent.WebDialog;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public class WebAction extends BasicInputAction
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Northwind "+
    "Restricted Materials of Northwind "+
    "5799-RQQ, 5639-N74 "+
    "(c) Copyright Northwind Ltd. 1999, 2003  All Rights Reserved."+
    " US Government Users Restricted Rights -"+
    " Use, duplication or"+
    " disclosure restricted by GSA ADP Schedule"+
    " Contract with Northwind Ltd.";

  protected String urlAddress;

  
  public WebAction(String aID, String urlAddr)
  {
    super(aID);
    urlAddress = urlAddr;  
    if (urlAddress == null)
    {
        urlAddress = new String("http://"+
                SVProperties.getWebPOSIPAddress()+"/"+
                SVProperties.getWebPOSOrderSite()+"/");
    }
    init();
  }
  
  public WebAction(SureviewActionData actionData)
  {
    super(actionData);
    urlAddress = actionData.getParam1();
    init();
  }
  
  /**
   * This constructor assigns no address. It does not call init directly; init runs through
   * initializeAction.
   */
  public WebAction(String aID, Hashtable attributes)
  {
   super(aID, attributes);
  }
  
  @Override
  protected void initializeAction()
  {
     super.initializeAction();
     init();
  }
  
  /**
   * called to configure the button based on properties
   */
  public void init()
  {
     // Only the component with ID Web is gated by the property; any other ID keeps its enable
     // setting untouched.
     if (componentID.equals("Web"))
     {
        if (SVProperties.getWebPOSEnabled())
        {
            setEnableAllowed(true);
        }
        else
        {
            setEnableAllowed(false);    
        }
     }
  }  
  public void actionPerformed(ActionEvent e)
  {
    // The dialog is made before the address is resolved. If no URL can be resolved, it still
    // exists but setURL is never called on it.
    WebDialog d =
            FactoryTable.getGUIComponentFactory().makeWebDialog(0,this);

    URL aURL = null;
    try
    {
      aURL = new URL(urlAddress);
    }
    catch (MalformedURLException ex)
    {
      aURL = null;
      // Text that is not an absolute URL, such as a relative path, is looked up as a resource
      // relative to this class. The error is reported only when that lookup also returns null.
      aURL = this.getClass().getResource(urlAddress);
      if (aURL == null) {
            SureviewUtilities.caught("Bad URC " +
            "urlAddress = " + urlAddress, ex);
      }
    }

    if (aURL != null)
      d.setURL(aURL);
  }
  
  /**
   * Handles the URL parameter.
   */
  public void startElement(ElementEvent e)
  {
    super.startElement(e);

    // acquires settings from the config file
    String nname = e.getElementType();
    String nvalue = e.getElementValue();
    // Only a non-null value of an element named URL replaces the address; every other element is
    // left to the superclass call above.
    if (nvalue != null)
    {
      if (nname.equals("URL"))
      {
        urlAddress = nvalue;
      }
    }
  }

}
