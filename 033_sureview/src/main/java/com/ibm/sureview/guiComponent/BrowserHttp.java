/*
 * Installs an AuthenticationManager on the browser library's HttpURLConnection when run, and
 * answers each authentication request by showing a BrowserAuthDialog built around the request's
 * Authentication object. Optional proxy use is turned on separately through setProxyManager.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.screen.WindowImplementation;

import ice.net.Authentication;
import ice.net.AuthenticationEvent;
import ice.net.AuthenticationListener;
import ice.net.AuthenticationManager;
import ice.net.HttpURLConnection;
import ice.net.ProxyManager;

import javax.swing.JDialog;

/**
 *
 * Sets up HTTP authentication handling for the browser
 */

public class BrowserHttp implements Runnable, AuthenticationListener
{

	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 2001, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

    protected AuthenticationManager authMgr;
   
    /**
     * run must come before resetAuthentication, because authMgr is null until it executes.
     */
    public void run() {
        authMgr = new AuthenticationManager();
        authMgr.addAuthenticationListener(this);

        HttpURLConnection.setAuthenticationManager(authMgr);  
    	
    }

    public void setProxyManager() {
    	
        ProxyManager pManager = new ProxyManager();
        pManager.setProxyUse(true);     
        HttpURLConnection.setProxyManager(pManager);
    }
    
    public void resetAuthentication() {
        authMgr.removeAllAuthentications();
    }

	/**
	 * A new dialog is created for each event and is filled from the Authentication that the event
	 * carries.
	 */
	public void onAuthenticationEvent(AuthenticationEvent e) {
		Authentication auth = e.getAuthentication();
		
		JDialog dialog = new BrowserAuthDialog(WindowImplementation.getFrame(),auth);
			
		dialog.pack();
		dialog.show();
	}

}
