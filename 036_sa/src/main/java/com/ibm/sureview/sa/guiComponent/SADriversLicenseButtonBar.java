/*
 * Button bar with a help button and a scan override button whose enabled state follows the
 * application state. The constructor registers the bar for application property changes; on each
 * svState change propertyChange enables the override only while the state is
 * EXPECTING_MANAGER_OVERRIDE and disables it otherwise.
 */
package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.sa.factory.SAActionFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SADriversLicenseButtonBar extends ButtonBar
            implements PropertyChangeListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    protected SureviewAction scanOverrideAction;
    protected ActionListener scanOverrideListener;


	 public SADriversLicenseButtonBar()
     {
		 SureviewApplication.getInstance().addPropertyChangeListener(this);
     }

     /**
     *Add appropriate buttons from factory
     */
    protected void addActions()
    {
		  SureviewAction help = FactoryTable.getActionFactory().makeHelpAction();
		  add(help);
		  // The action factory must be an SAActionFactory, or this cast fails.
		  scanOverrideAction = ((SAActionFactory)FactoryTable.getActionFactory()).makeSAScanOverrideAction("ScanOverride");

		  scanOverrideListener = new ActionListener()
		  {
		      public void actionPerformed(ActionEvent ae)
		      {
                  scanOverrideAction.setEnabled(false);
		      }
		  };

		  add(scanOverrideAction);
		  // A null action is added as the third entry, after help and scan override.
		  add((SureviewAction)null);
    }

    	 public void propertyChange(PropertyChangeEvent evt)
         {
             super.propertyChange(evt);

             // This relies on addActions having run, so that scanOverrideAction is set.
             if (evt.getPropertyName().equals("svState"))
             {
		  	    // The new value of svState must be an Integer state ID.
		  	    int newStateID = ((Integer)evt.getNewValue()).intValue();

		  	    // Any state other than EXPECTING_MANAGER_OVERRIDE disables the override, so it
		  	    // cannot be pressed once the state moves on.
		  	    if (newStateID == SAStateID.EXPECTING_MANAGER_OVERRIDE)
		  	    {
				    scanOverrideAction.setEnabled(true);
			    }
			    else
			    {
				    scanOverrideAction.setEnabled(false);
                }
		    }
     }
}
