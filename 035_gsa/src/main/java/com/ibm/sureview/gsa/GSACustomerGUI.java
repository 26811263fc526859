/*
 * Customizes the startup hooks inherited from Main for a customer-facing GUI; main only constructs
 * the object. A logo is built only when the CGUIJIOP.enabled property is true. The XML layout
 * names come from SVProperties, with "/GSACustomerGUI.xml" as the fallback. No POS application is
 * started. Session registration notifies the listeners and records the session's terminal number
 * in the workstation status, and falls back to the inherited registration if the session does not
 * become ready within 60 seconds.
 */
package com.ibm.sureview.gsa;

import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.Logo;
import com.ibm.sureview.resource.SVProperties;

import java.util.Vector;

public class GSACustomerGUI extends Main {

	private static final String copyrightNotice =
		"Licensed Materials - Property of Example "
			+ "Restricted Materials of Example "
			+ "5799-RQQ, 5639-N74 "
			+ "(c) Copyright Example Corp. 2002, 2003  "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";
	
	/**
	* <code>main</code> - Main class of Sureview
	* <p> 
	**/	
	public static void main(String args[]) {
		new GSACustomerGUI();
	}
	
	/**
	 * Returns null when CGUIJIOP.enabled is false, so callers must cope with having no logo.
	 */
	protected Logo makeLogo() 
	{
		Logo myLogo = null;
		boolean iopEnabled = SVProperties.getBooleanValue("CGUIJIOP.enabled");
		
		if (iopEnabled)
			myLogo = new Logo();
		
		return myLogo;
	}
	
	protected void makeViewControllers()
	{
		FactoryTable.getViewControllerFactory().makeCustomerViewController();
	}
	
	/**
	 * If SVProperties yields a null default name, setDefaultXML overwrites both names with the
	 * built-in resource path.
	 */
	protected void setXML()
	{
		// Gets xml file from SVProperties.
		defaultXML = SVProperties.getDefaultCGUIXMLFilename();
		customXML = SVProperties.getDefaultCGUIXMLFilename();
		if (defaultXML == null)
		{
			setDefaultXML();
		}
	}
	
	protected void setDefaultXML()
	{
		defaultXML = "/GSACustomerGUI.xml";
		customXML = "/GSACustomerGUI.xml";
	}
	
	/**
	 * The base rule runs first and sets the application ID to "GSA" unless the command line gives
	 * one; the start-application flag is then set to true.
	 */
	protected void updateApplicationInSVProperties()
	{
		super.updateApplicationInSVProperties();
		SVProperties.setStartApplication(true);
	}
	
	/**
	 * The empty body means this subclass launches no POS application.
	 */
	protected void startPOSApplication()
		throws Exception
	{
		// Nothing to start.
	}
	
	protected void registerWithSession(Vector pslVector)
		throws Exception
	{
		// A session not ready yet is waited for (up to a minute): the application it starts
		// itself may have reported JIOP ready already.
		if ((session.isReady()) || session.waitUntilReady(60000))
		{
			// Each listener receives sessionReady with a null argument, so any listener reached by
			// this path gets no event object.
			for (int i=0; i < pslVector.size(); i++)
				((SessionStatusListener)pslVector.elementAt(i)).sessionReady(null);
			
			WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
			
			//Populate the workStat parameters
			session.getTerminalNumber();
			
	      	// Put terminal in workstation properties
	      	workStat.remove(WorkstationStatus.TERMINAL_NUMBER);
			// The old entry is removed first, so the stored terminal number is replaced by the
			// session's current value.
			workStat.put(WorkstationStatus.TERMINAL_NUMBER, session.getTerminalNumber());    	
		}
		else
		{
			// The inherited registration runs only when the session is still not ready after the
			// wait.
			super.registerWithSession(pslVector);
		}
	}
	
	/**
	 * Delegates to svApp, the instance Main.makeSureviewApplicationInstance assigns, and returns
	 * its result.
	 */
	protected boolean createSession()
	{
		return svApp.createSession();
	}
}
