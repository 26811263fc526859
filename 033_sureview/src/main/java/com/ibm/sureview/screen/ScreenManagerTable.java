package com.ibm.sureview.screen;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.factory.ScreenManagerFactory;
import com.ibm.sureview.resource.SVProperties;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Table of {@link ScreenManager}s maintained for a POS dialog
 * <p>
 */
public class ScreenManagerTable extends Hashtable
{
    private static final String copyrightNotice =
       "Licensed Materials - Property of Example Corp. All Rights Reserved.";

    protected static ScreenManagerTable instance;

    protected ScreenManagerTable()
    {}
    
    /**
     * Create the singleton <code>ScreenManagerTable</code> to be used.
     * Upon creation, if control IDs are validated, the instance presets the
     * relationship between state notifications and screen managers based on
     * the "posState.screen" entries of the state flow bundle; otherwise a
     * <code>FiftyKeyScreenManager</code> is registered for state 1.
     * <p>
     * @return ScreenManagerTable to use
     */
    public static ScreenManagerTable init()
    {
        if (instance == null)
        {
            instance = new ScreenManagerTable();
            ScreenManagerFactory managerFactory = 
                FactoryTable.getScreenManagerFactory();

            if (SVProperties.validateControlID())
                setStateScreens();
            else
            {
                FiftyKeyScreenManager fksm = 
                    managerFactory.makeFiftyKeyScreenManager();
                instance.put(new Integer(1), fksm);
            }
        }

        return instance;
    }

    /**
     * Returns the singleton <code>ScreenManagerTable</code> to use.
     * If no instance exists, the ScreenManager table will be initialized via 
     * {@link #init()}.
     *
     * @return           ScreenManagerTable to use
     */
    public static ScreenManagerTable getInstance()
    {
        if (instance == null)
            instance = init();

        return instance;
    }

    /**
     * Returns the appropriate <code>ScreenManager</code> for the specified
     * POS State ID
     * <p>
     * @param stateID a State ID value
     * @return ScreenManager to dispatch the stateID
     * @see               #getInstance
     */
    public static ScreenManager getScreenManager(int stateID)
    {
        return (ScreenManager)instance.get(new Integer(stateID) );
    }

    public static Object put(int stateID, ScreenManager screenMgr)
    {
        return instance.put(new Integer(stateID), screenMgr);
    }

    protected static void setStateScreens()
    {
         ResourceBundle stFlow = 
             FactoryTable.getApplicationFactory().makeStateFlowBundle();
         ScreenManagerFactory scrMgrFact = FactoryTable.getScreenManagerFactory();
         // Checks indexes 1 through 99. Missing keys are skipped, so the numbering may have gaps.
         for(int i =1; i < 100; i++)
         {
             try
             {
                 // Each entry has the form "state,managerName"; for example "3,FiftyKey" maps
                 // state 3 to the manager made from "FiftyKey".
                 String str = stFlow.getString("posState.screen" + i);
                 StringTokenizer st = new StringTokenizer(str,",");
                 // The state token is not trimmed and is parsed by new Integer, so surrounding
                 // spaces cause a NumberFormatException, which is not caught here.
                 String state = st.nextToken();

                 if(st.hasMoreTokens())
                 {
                     String mgrName = st.nextToken().trim();
                     ScreenManager sm = 
                         scrMgrFact.makeScreenManager(mgrName);
                     // An unknown manager name leaves any existing mapping for that state
                     // unchanged.
                     if(sm != null)
                     {
                         instance.put(new Integer(state), sm);
                     }
                 }
                 else
                 {
                    // An entry with only a state and no manager name removes that state's mapping.
                    instance.remove(new Integer(state));
                 }
             }
             catch (MissingResourceException ex)
             {
                 // no screen defined for this index
             }
         }
   }
}
