/*
 * Configurable cash-count screen that binds to a child user component with the ID
 * cashCountEntryPanel once its element has been fully parsed. It forwards init and close to that
 * panel. The panel field is set only in endElement, so init and close depend on endElement having
 * run and having found the panel.
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.guiComponent.CashCountEntryPanel;
import com.ibm.sureview.guiComponent.ConfigurableGUIComponent;
import com.ibm.sureview.guiComponent.ElementEvent;

import java.util.Enumeration;
import java.util.Hashtable;

	public class CashCountScreen extends ConfigurableScreenImpl
{
	private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    protected CashCountEntryPanel cashCountEntryPanel;

   public CashCountScreen(String screenID, Hashtable attributes)
    {
        super(screenID, attributes);       
    }
    
    public void endElement(ElementEvent e)
    {
        super.endElement(e);

        // Runs after super.endElement so the child components are in place; the panel gets a
        // reference back to this screen.
        cashCountEntryPanel = getCashCountEntryPanel();
        cashCountEntryPanel.setScreen(this);
    }
    
    public void init(int stateID)
    {
        super.init(stateID);

        cashCountEntryPanel.init(stateID);
    }
    
    public void close()
    {
        super.close();
        cashCountEntryPanel.close();
    }
    
    public String getTitle()
    {
        return(labelText.getString("cashCountTitle"));
    }
    
    protected CashCountEntryPanel getCashCountEntryPanel()
    {
        CashCountEntryPanel ccEF = null;
        // Returns the first user-component whose ID equals cashCountEntryPanel, or null if none
        // matches.
        Enumeration userComps = getChildComponentsWithType("user-component");
        while(userComps.hasMoreElements())
        {
            ConfigurableGUIComponent component = (ConfigurableGUIComponent) userComps.nextElement();
            String compID = component.getID();
            if (compID.equals("cashCountEntryPanel"))
            {
                ccEF = (CashCountEntryPanel) component;
                break;
            }
        }
        return(ccEF);
    }
}
