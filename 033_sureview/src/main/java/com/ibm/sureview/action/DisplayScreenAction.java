/*
 * Switches the primary or secondary display to a configured screen and records the screen history
 * in UserData. The attribute constructor sets the screen id, which makes sure a base screen
 * manager or configurable screen exists for it. If reinitialize-screen is true, it also builds a
 * ReinitializeScreenAction for the same screen. actionPerformed does nothing if the target is
 * already the current screen or workstation status disables screen display. Otherwise it checks
 * both caches for the screen, displays it, updates the current and previous keys, and runs the
 * reinit action.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.UserData;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementListener;
import com.ibm.sureview.screen.ConfigurableScreen;
import com.ibm.sureview.screen.ScreenManager;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action displays the configurable screen. 
 * src - ConfigurableScreen, ScreenManager 
 */
public class  DisplayScreenAction extends SureviewAction
                                  implements BaseAction, ElementListener
{
    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM " + 
        "Restricted Materials of IBM " +
        "5799-RQQ, 5639-N74 " + 
        "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
    /**
     * This and the three keys below are the UserData keys that hold the current and previous
     * screen ids per display.
     */
    public static String CurrentPrimaryScreenID = "CurrentPrimaryScreenID";

    public static String PreviousPrimaryScreenID = "PreviousPrimaryScreenID";

    public static String CurrentSecondaryScreenID = "CurrentSecondaryScreenID";

    public static String PreviousSecondaryScreenID = "PreviousSecondaryScreenID";
    
    protected String screenID;
    
    public DisplayScreenAction(String id, Hashtable attrs)
    {
        super(id, attrs);
        
        String theScreen = (String)attrs.get("screen-id");
        setScreenID(theScreen);
        
        // check for a reinitialize with each call
        String tempStr = (String)attrs.get("reinitialize-screen") ;
        // Boolean.valueOf accepts only "true" in any case; any other value builds no reinit
        // action.
        if (tempStr != null)
        {
          boolean reinitScreen = Boolean.valueOf(tempStr).booleanValue();
          if (reinitScreen)
          {
            // build the internally used reinit action
            Hashtable attribs = new Hashtable();
            // Relies on setScreenID having run above, so the reinit action targets the same
            // screen.
            attribs.put("screen-id", screenID);
            attribs.put("class", "ReinitializeScreenAction");
            reinitAction =
              FactoryTable.getActionFactory().makeReinitializeScreenAction(
                "display-screen-init", attribs);
          }
        }
    }

    public DisplayScreenAction(String id)
    {
        // Builds the action id from the screen id; for example, "login" gives
        // "display-screen-login". This constructor skips the factory calls in setScreenID and
        // never builds a reinit action.
        super(new StringBuffer().append("display-screen").append("-").append(
            id).toString());
        screenID = id;
    }

    public String getScreenID()
    {
        return screenID;
    }

    public void setScreenID(String s)
    {
        // Setting the id also has factory side effects: a configurable screen is made when the
        // screen manager factory returns null for this id.
        screenID = s;
        // without a base screen manager for this ID, make the configurable screen
        if (FactoryTable.getScreenManagerFactory()
            .makeBaseScreenManager(screenID) == null)
            FactoryTable.getScreenFactory().makeConfigurableScreen(screenID);
    }

    public void actionPerformed(ActionEvent evt)
    {
        UserData userD = SureviewApplication.getInstance().getUserData();
        String currentScId = (String) userD.get(CurrentPrimaryScreenID);
        String previousScreenKey = PreviousPrimaryScreenID;
        String currentScreenKey = CurrentPrimaryScreenID;
        // isSecondaryDisplay from the superclass switches both the lookup and the stored keys to
        // the secondary set.
        if (isSecondaryDisplay())
        {
            currentScId = (String) userD.get(CurrentSecondaryScreenID);
            previousScreenKey = PreviousSecondaryScreenID;
            currentScreenKey = CurrentSecondaryScreenID;
        }
        // Example: if the current screen is "A" and this targets "B", B is displayed, previous
        // becomes "A" and current becomes "B". A repeat call for "B" then does nothing, not even
        // the reinit.
        if (currentScId == null || !currentScId.equals(screenID)) 
        {
            boolean disableScreenDisplay=((Boolean)SureviewApplication.
                getInstance().getWorkstationStatus().get(WorkstationStatus.DISABLE_SCREEN_DISPLAY)).booleanValue();
            if (!disableScreenDisplay)
            {
                // verify that this screen exists
                ScreenManager sm = (ScreenManager)
                    FactoryTable.getScreenManagerFactory().retrieveCacheObject("base-screen",
                    screenID, false);
                ConfigurableScreen screen = (ConfigurableScreen)
                    FactoryTable.getScreenFactory().retrieveCacheObject("screen",
                    screenID, false);
                // The screen counts as existing if either the base-screen cache or the screen
                // cache holds it.
                if (sm == null && screen == null)
                {
                    String temp = new StringBuffer().
                        append("DisplayScreen error.  Screen ID (").
                        append(screenID).
                        append(") does not exist.").toString();
                    // A missing screen is only logged. The history keys stay unchanged, but the
                    // reinit action below still runs.
                    SureviewUtilities.dump(temp);
                } 
                else //can display the screen
                {
                    getViewController().displayScreen(evt, screenID);
                    if(currentScId != null)
                    {
                        // only record a previous screen if there was one
                        userD.put(previousScreenKey, currentScId);
                    }
                    userD.put(currentScreenKey, screenID);
                }
                // check for reinit and perform action
                if (reinitAction != null)
                    reinitAction.actionPerformed(null);
            }
        } 
    }

  /**
   * Non-null only when reinitialize-screen was true in the attribute constructor.
   */
  protected SureviewAction reinitAction = null;

}
