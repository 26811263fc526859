/*
 * Runs the customer record search of the customer lookup screen when the action fires, by taking
 * the view controller's current screen manager and calling searchDataBase on it.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.screen.CustomerLookupScreenManager;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action performs the search upon customer records through the customer lookup screen.
 */
public class CustomerSearchAction extends SureviewAction
{

    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " + 
        "(c) Copyright Examplesoft 1999, 2003  " + 
        "All Rights Reserved. " + 
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by " + 
        "GSA ADP Schedule Contract with Examplesoft."; 


    public CustomerSearchAction( String aID )
    {
        super(aID);
    }
  
    public CustomerSearchAction(String aID, Hashtable attributeList)
    {
        super(aID, attributeList );
    }

    public void actionPerformed( ActionEvent e )
    {
        // The cast requires the current screen manager to be a CustomerLookupScreenManager, and
        // from any other screen it throws ClassCastException. The event argument is not used.
        ScreenManager screenMgr = getViewController().getScreenManager();
        ((CustomerLookupScreenManager)screenMgr).searchDataBase();
    }
  	
}
