/*
 * Opens a web dialog on the configured POS web port and points it at this action's URL. The
 * address comes from the constructor arguments or from a "param1" element passed to startElement.
 * actionPerformed first tries the address as an absolute URL and, if that fails, as a resource
 * found relative to this class.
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

public class SureviewServerWebAction 
extends WebAction {

	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";

	public SureviewServerWebAction(String aID, String urlAddr)	{
		super(aID, urlAddr);
	}	

	public SureviewServerWebAction(SureviewActionData actionData)	{
		super(actionData);
	}	

	public SureviewServerWebAction(String aID, Hashtable attributes)	{
		super(aID, attributes);
	}	 
       
	  /**
       * When the menu item is selected, doit
       * @param	e	the ActionEvent that spawned the call
       */
      public void actionPerformed(ActionEvent e)   {

      	// The dialog is created before the address is resolved, so it is made even when no URL can
      	// be found for it.
      	WebDialog d = FactoryTable.getGUIComponentFactory().makeWebDialog(
		  SVProperties.getWebPOSPort(), this);
		  URL aURL = null;

		try	{
			aURL = new URL(urlAddress);
		} catch (MalformedURLException ex)	{
			aURL = null;
			// A malformed address, such as a relative file name, is looked up as a class resource,
			// so a page packaged beside this class can still be loaded.
			aURL = getClass().getResource(urlAddress);
			if ( aURL == null)	{
				// When both lookups fail the problem is reported here, and setURL below is
				// skipped, leaving the dialog without a new page.
				SureviewUtilities.caught(
					"Bad URC urlAddress = "+urlAddress, ex);
			}
		}
		if ( aURL != null)	{
			d.setURL(aURL);
		}
      }

	/**
	 * Start Element event.
	 * Each action is responsible for handling its own parameters.
	 * @param	e	element event
	 */
	public void startElement(ElementEvent e)	{
		String nname;
		String nvalue;
		super.startElement(e);

		nname = e.getElementType();
		nvalue = e.getElementValue();
		// Only a non-null value of an element named "param1" replaces the address; every other
		// element is left to the superclass call above.
		if (nvalue != null && nname.equals("param1"))	{
			urlAddress = nvalue;
		}
	}
}
