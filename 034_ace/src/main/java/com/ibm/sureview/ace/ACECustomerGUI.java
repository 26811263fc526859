package com.ibm.sureview.ace;

import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.Logo;
import com.ibm.sureview.resource.SVProperties;

import java.util.Vector;

/**
 * Customer-facing entry point built on the ACE Main startup; it does not start the POS
 * application, and it reuses an already-ready session instead of registering for one.
 */
public class ACECustomerGUI extends Main implements Runnable, SessionStatusListener 
{
	private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static void main(String [] args) {
        new ACECustomerGUI();
    }

    // Operate as if the hardware has IOP ability if set True in SVProperties
    protected Logo makeLogo() {
        Logo myLogo = null;
        boolean iopEnabled = SVProperties.getBooleanValue("CGUIJIOP.enabled");
        // When the property is false, null is returned and no logo is made.
        if (iopEnabled) {
            myLogo = new Logo();
        }
        return myLogo;
    }

    protected void makeViewControllers() {
        FactoryTable.getViewControllerFactory().makeCustomerViewController();
    }

    // Assign to attributes defaultXML and customXML the value of the
    // XML file name for the ACECustomerGUI.  This value is obtained
    // from method SVProperties.getDefaultCGUIXMLFilename().  If this value is
    // null then set the defaults provided by the platform
    protected void setXML() {
        defaultXML = SVProperties.getDefaultCGUIXMLFilename();
        // Both fields take the same filename; when it is null the platform defaults below fill
        // both.
        customXML = SVProperties.getDefaultCGUIXMLFilename();
        if (defaultXML == null) {
            setDefaultXML();
        }
    }

    // Do not start POS here.
	protected void startPOSApplication() throws Exception {
	}

	protected void registerWithSession(Vector listeners) throws Exception {
        // If the session is ready already, a sessionReady callback would never come, so each
        // listener is told here with a null event. A session not ready yet is waited for (up to a
        // minute): the application it starts itself may have reported JIOP ready already.
        if (session.isReady() || session.waitUntilReady(60000)) {
            // Session is already up: notify the listeners directly
            for (int i = 0;i < listeners.size();i++) {
                ((SessionStatusListener)listeners.elementAt(i)).sessionReady(null);
            }
            // Publish the session's terminal number in the workstation status
            WorkstationStatus workStat = SureviewApplication.getInstance().
                getWorkstationStatus();
            session.getTerminalNumber();
            // The old entry is removed before the current terminal number is put, so the status
            // always holds the value from this session.
            workStat.remove(WorkstationStatus.TERMINAL_NUMBER);
            workStat.put(WorkstationStatus.TERMINAL_NUMBER, session.getTerminalNumber());
        } else {
            // Session not ready yet, so fall back to the normal registration and wait for the
            // callback.
            super.registerWithSession(listeners);
        }
    }

    protected boolean createSession() {
        return svApp.createSession();
   }

    /* (non-Javadoc)
     * @see com.ibm.sureview.ace.Main#updateApplicationInSVProperties()
     */
    protected void updateApplicationInSVProperties() 
    {
        super.updateApplicationInSVProperties();
        // Sets the start-application flag after the base class has settled the application ID.
        SVProperties.setStartApplication(true);
    }

    protected void setDefaultXML() {
		// Customer GUI layout, used only when SVProperties gives no filename.
		defaultXML = "/sacustomergui.xml";
		customXML = "/sacustomergui.xml";
	}
}
