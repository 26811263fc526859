/*
 * Applies one navigation command to every cached browser registered under a configured id. The
 * constructor reads browser-id and browser-function once; actionPerformed fetches the matching
 * browsers from the GUI component factory cache and calls the method named by the function string
 * on each. The close command also redisplays the screen recorded in user data as the previous
 * primary screen.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.UserData;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableBrowserImpl;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The BrowserControlAction.java
 * 
 *  Description:
 *  Action that controls the functionality of a browser. GUI specific.
 */
public class BrowserControlAction extends SureviewAction {

  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM 5799-RQQ, 5639-N74" + " " +
    "(c) Copyright IBM Corp. 1999, 2003" + "  " +
    "All Rights Reserved. US Government Users Restricted Rights" + " - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with IBM Corp.";

    
    public String browserID;
    public String browserFunction;    

  /**
   * BrowserControlAction.java
   */
  public BrowserControlAction(String actionID, Hashtable attributes) {
    super(actionID, attributes);
    browserID = (String)attributes.get("browser-id");
    browserFunction = (String)attributes.get("browser-function");
  }

  /**
   *  Allows the action to do appropriate screen updates
   * 
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // Without both attributes there is nothing to look up or run, so the action does nothing.
    if (browserFunction == null || browserID == null)
        return;
    
    Enumeration objs;
    objs = FactoryTable.getGUIComponentFactory().retrieveCacheObjects("browser", browserID, false);
    while(objs.hasMoreElements())
    {
        ConfigurableBrowserImpl browser = (ConfigurableBrowserImpl) objs.nextElement();
        // A null cache entry is skipped rather than stopping the loop.
        if(browser==null)
            continue;
        // Matching is exact and case-sensitive: back calls goBack, and an unrecognized string
        // matches no branch and leaves the browser untouched.
        if(browserFunction.equals("back"))
            browser.goBack();
        else if(browserFunction.equals("forward"))
            browser.goForward();
        else if(browserFunction.equals("home"))
        	browser.goHome();
        else if(browserFunction.equals("stop"))
        	browser.stopLoading();
        else if(browserFunction.equals("reload"))
        	browser.reloadPage();        
        else if(browserFunction.equals("close"))
        {
        	browser.closeBrowser();
        	//lets go back to the previous screen.
        	UserData userD = SureviewApplication.getInstance().getUserData();
        	String prevScreen = (String)userD.get(DisplayScreenAction.PreviousPrimaryScreenID);
        	// A missing or blank previous screen id leaves the current screen showing; since this
        	// runs inside the loop, several matching browsers mean the screen is redisplayed once
        	// per browser.
        	if(prevScreen !=null && prevScreen.trim().length()>0)
        	{
        		// Make a temporary action to call into the DisplayScreenAction routine
        		DisplayScreenAction dsa = FactoryTable.getActionFactory().makeDisplayScreenAction(prevScreen);
        		dsa.actionPerformed(null);
        	}
        }
    }//while loop.
  }
}
