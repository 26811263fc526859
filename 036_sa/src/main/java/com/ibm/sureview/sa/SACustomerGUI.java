package com.ibm.sureview.sa;

import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.Logo;
import com.ibm.sureview.resource.SVProperties;

import java.util.Vector;

/************************************************************************
 * Class: SACustomerGUI.java
 *
 * Comments: The Customer GUI program for Sureview. 
 *  
 ****************************************************************************/

public class SACustomerGUI extends Main implements Runnable, SessionStatusListener 
{

	private static final String copyrightNotice =
	"Licensed Materials - Property of Examplesoft " +
	"Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
	"(c) Copyright Examplesoft Corp. 2002, 2003 " +
	" All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


public static void main(String argv[])
{
	new SACustomerGUI();
}

protected Logo makeLogo()
{
	// null means no logo is created when CGUIJIOP.enabled is false.
	Logo myLogo = null;
	// check to see if the customer guis iop is enabled.
	// do this by checking against CGUIJIOP.enabled
	boolean iopEnabled = SVProperties.getBooleanValue("CGUIJIOP.enabled");
	
	// if enabled, create iop logo
	if (iopEnabled) { myLogo = new Logo(); }
	
	return myLogo;
}

protected void makeViewControllers()
{
	FactoryTable.getViewControllerFactory().makeCustomerViewController();
}

protected void setXML()
{
	defaultXML = SVProperties.getDefaultCGUIXMLFilename();
	customXML = SVProperties.getDefaultCGUIXMLFilename();
	// Falls back to the built-in file names when no customer GUI XML is configured. customXML is
	// also null in that case and is reset by setDefaultXML.
	if ( defaultXML == null ) setDefaultXML();
}

protected void setDefaultXML()
{
	defaultXML = "/sacustomergui.xml";
	customXML = "/sacustomergui.xml";
}

protected void updateApplicationInSVProperties()
{
	super.updateApplicationInSVProperties();
	// The application ID is set first by the parent, then the start flag is set.
	SVProperties.setStartApplication(true);
}

protected void startPOSApplication() throws Exception
{
	// The customer GUI starts no POS application of its own.
	return;
}

protected void registerWithSession(Vector listeners) throws Exception
{
	// If the session is already ready, every listener is told directly with a null argument. Each
	// element must be a SessionStatusListener, or the cast fails. A session not ready yet is waited
	// for (up to a minute): the application it starts itself may have reported JIOP ready already.
	if (session.isReady() || session.waitUntilReady(60000))
	{
		for (int i=0; i<listeners.size(); i++)
			((SessionStatusListener)listeners.elementAt(i)).sessionReady(null);

		// put terminal number in workstation status
 		WorkstationStatus workStat = 
			SureviewApplication.getInstance().
			getWorkstationStatus();
			
	    // The result of this call is discarded. The terminal number is read again for the put
	    // below.
	    session.getTerminalNumber();

	    // The existing entry is removed before the new one is put, so listeners see the change.
	    workStat.remove (WorkstationStatus.TERMINAL_NUMBER);
	    workStat.put (WorkstationStatus.TERMINAL_NUMBER, session.getTerminalNumber()); 
  	}
	else
	    super.registerWithSession(listeners);
}

protected boolean createSession()
{
	return svApp.createSession();
}

}
