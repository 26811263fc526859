package com.ibm.sureview.factory;

import com.ibm.sureview.guiComponent.ElementCreator;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewParser;
import com.ibm.sureview.screen.ConfigurableScreenImpl;
import com.ibm.sureview.screen.ConfigurableScreenManager;
import com.ibm.sureview.screen.CustomerLookupScreenManager;
import com.ibm.sureview.screen.FiftyKeyScreenManager;
import com.ibm.sureview.screen.ItemLookupScreenManager;
import com.ibm.sureview.screen.ScreenManager;
import com.ibm.sureview.util.SureviewUtilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/** Responsible for creating and caching ScreenManager instances.
    @see com.ibm.sureview.screen.ScreenManager
*/
public class ScreenManagerFactory extends SureviewFactory implements ElementCreator
{
    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                                  "Restricted Materials of Examplesoft " +
                                                  "5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright Examplesoft Ltd. 1998, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP " +
                                                  "Schedule Contract with Examplesoft Ltd.";

    protected Hashtable mgrTable;
    protected ConfigurableScreenManager configurableManager;
    /** the manager of the screens marked secondaryGUI */
    protected ConfigurableScreenManager secondaryManager;
    /** Class used to look up factory methods reflectively. */
    protected static Class screenManagerFactoryClass = null;

    /** Shared screen manager instances, each created on first request by
        its factory method. These methods can be used reflectively.
    */
    protected static FiftyKeyScreenManager fksm = null;
    /**
     * The manager is held in a static field, so every ScreenManagerFactory instance shares it. The
     * lazy creation is not synchronized.
     */
    public FiftyKeyScreenManager makeFiftyKeyScreenManager()
    {
        if (fksm == null)
        {
            fksm = new FiftyKeyScreenManager();
        }
        return fksm;
    }

    protected static ItemLookupScreenManager ilsm = null;
    public ItemLookupScreenManager makeItemLookupScreenManager()
    {
        if (ilsm == null)
        {
            ilsm = new ItemLookupScreenManager();
        }
        return ilsm;
    }

    protected static CustomerLookupScreenManager clsm = null;
    public CustomerLookupScreenManager makeCustomerLookupScreenManager()
    {
        if (clsm == null)
        {
            clsm = new CustomerLookupScreenManager();
        }
        return clsm;
    }

    /**
        * Pushes all screen definition element listeners on the GUIComponent
        */
     public void initializeScreenManagers()
    {
        SureviewParser parser =
            FactoryTable.getGUIComponentFactory().getSureviewParser();
        if ( parser != null )
        {
            // The IDs under "base-screen" correspond to the type that createElement handles.
            Enumeration baseSet = parser.getComponentIDs("base-screen");
            if ( baseSet != null )
            {
                String baseID = null;
                while ( baseSet.hasMoreElements() )
                {
                    baseID = (String)baseSet.nextElement();
                    initBaseScreenManager(baseID);
                }
            }
        }
    }

    protected ScreenManager initBaseScreenManager(String id)
    {
        ScreenManager sm = null;
        // The lookup uses false, while makeBaseScreenManager(id, attrs) uses true. The two paths
        // may therefore treat a cache miss differently.
        sm = (ScreenManager)retrieveCacheObject("base-screen", id, false);
        if(sm == null)
        {
            sm = (ScreenManager) getSureviewParser().
                                pushElementListener(this, id, "base-screen");
            // This line throws NullPointerException if the parser returns null, for example when
            // the factory method cannot be resolved.
            sm.setCurrentScreenID(id);
        }
        return sm;
    }

 /**
  * This method only looks up the cache and never creates anything. It returns null until the id
  * has been initialized.
  */
 public ScreenManager makeBaseScreenManager(String id)
    {
        return (ScreenManager)retrieveCacheObject("base-screen", id, false);
    }

    public ScreenManager makeBaseScreenManager(String id, Hashtable attrs)
    {
        ScreenManager sm = null;
        sm = (ScreenManager)retrieveCacheObject("base-screen", id, true);
        if(sm == null)
        {
            String methodName = (String)attrs.get("factory-method");
            // A missing "factory-method" attribute gives a null name and a null manager. The next
            // line then throws NullPointerException.
            sm = makeScreenManagerFromMethod(methodName);
            sm.setCurrentScreenID(id);
            // The same manager object can be cached under several base-screen ids, and each call
            // to setCurrentScreenID overwrites the previous screen id.
            cacheObject("base-screen", id, sm);
        }
        return sm;
    }

    public ScreenManager makeConfigurableScreenManager(String refID)
    {
        // One manager per window: the screens marked secondaryGUI (the customer's window of the
        // dual display) have their own. Every call retargets the window's manager to refID.
        if (((ConfigurableScreenImpl)FactoryTable.getScreenFactory().makeConfigurableScreen(refID)).isSecondaryDisplay())
        {
            if ( secondaryManager == null ) secondaryManager = new ConfigurableScreenManager();
            secondaryManager.setCurrentScreenID(refID);
            return secondaryManager;
        }
        if ( configurableManager == null ) configurableManager =
             new ConfigurableScreenManager();

        configurableManager.setCurrentScreenID(refID);
        return configurableManager;
    }

    /** a simple factory method that creates ScreenManager instances on demand
        and caches them by name.
        @param mgrName name of a factory method of this class; if no such
        method exists, it is used as the class name to instantiate.
    */
    public ScreenManager makeScreenManagerFromMethod(String mgrName)
    {
        Class smClass = null;
        // The table is created only together with the first caching of the Class. Because that
        // field is static, a second factory instance keeps a null mgrTable, and get() then throws
        // NullPointerException.
        if (screenManagerFactoryClass == null)
        {
            screenManagerFactoryClass = this.getClass();
            mgrTable = new Hashtable();
        }
        ScreenManager newMgr = null;
        // Hashtable.get(null) throws NullPointerException, so a null name fails here before
        // reaching the null guard below.
        newMgr = (ScreenManager)mgrTable.get(mgrName);
        if ((newMgr == null) && (mgrName != null))
        {
            Method makeMethod = null;
            try
            {
                // The name is used as the method name exactly as given. For example,
                // "makeFiftyKeyScreenManager" resolves to the method above.
                makeMethod = screenManagerFactoryClass.getMethod(mgrName, null);
            }
            catch (NoSuchMethodException e)
            {
                /* if factory method does not exist, try mgrName as a class name */
            try
            {
                smClass = Class.forName(mgrName);
            }
            catch (ClassNotFoundException cnfe)
            {
                SureviewUtilities.caught("makeScreenManager - screen manager '" + 
                                         mgrName + 
                                         "' not found ", 
                                         cnfe);
            }
            }
            try
            {
                if (smClass == null)
                {
                    // This line is reached with a null makeMethod when the name is neither a
                    // method nor a class. The invoke then throws NullPointerException, which is
                    // not caught.
                    newMgr = (ScreenManager)makeMethod.invoke(this, null);
                }
                else
                {
                    try
                    {
                        newMgr = (ScreenManager)smClass.newInstance();
                    }
                    catch (InstantiationException ie)
                    {
                        SureviewUtilities.caught("makeScreenManager - InstantiationException for screen manager '" + 
                                                 mgrName + 
                                                 "'", 
                                                 ie);
                    }
                    catch (IllegalAccessException iae)
                    {
                        SureviewUtilities.caught("makeScreenManager - IllegalAccessException for screen manager '" + 
                                                 mgrName + 
                                                 "'", 
                                                 iae);
                    }
                }
                // Only successful results are cached. Failures are retried on the next call.
                if (newMgr != null)
                    mgrTable.put(mgrName, newMgr);
            }
            catch (IllegalAccessException e)
            {
                SureviewUtilities.caught("makeMgr invoke() for factory method: make" + mgrName, e);
            }
            catch (InvocationTargetException e)
            {            
                SureviewUtilities.caught("makeMrg invoke() for factory method: make" + mgrName,
                     e.getTargetException());
            }
        }
        return newMgr;
    }

    /** a simple factory method that creates ScreenManager instances on demand
        and caches them by name.
        @param mgrName used to find the factory method "make" + mgrName +
        "Manager"; if no such method exists, it is used as the class name to
        instantiate.
    */
    public ScreenManager makeScreenManager(String mgrName)
    {
        Class smClass = null;
        if (screenManagerFactoryClass == null)
        {
            screenManagerFactoryClass = this.getClass();
            mgrTable = new Hashtable();
        }
        ScreenManager newMgr = null;
        newMgr = (ScreenManager)mgrTable.get(mgrName);
        if ((newMgr == null) && (mgrName != null))
        {
            Method makeMethod = null;
            try
            {
                // The method name is built from the argument. For example, "FiftyKeyScreen"
                // becomes makeFiftyKeyScreenManager.
                makeMethod = screenManagerFactoryClass.getMethod("make" + mgrName + "Manager", null);
            }
            catch (NoSuchMethodException e)
            {
                /* if factory method does not exist, try mgrName as a class name */
                try
                {
                    // A class found here is instantiated with its public no-argument constructor
                    // and must implement ScreenManager, otherwise the cast fails with
                    // ClassCastException.
                    smClass = Class.forName(mgrName);
                }
                catch (ClassNotFoundException cnfe)
                {
                    SureviewUtilities.caught("makeScreenManager - screen manager '" +
                                             mgrName +
                                             "' not found ",
                                             cnfe);
                }
             }
            try
            {
                if (smClass == null)
                {
                    // If neither the method nor the class was found, makeMethod is null here and
                    // the call throws NullPointerException.
                    newMgr = (ScreenManager)makeMethod.invoke(this, null);
                }
                else
                {
                    try
                    {
                        newMgr = (ScreenManager)smClass.newInstance();
                    }
                    catch (InstantiationException ie)
                    {
                        SureviewUtilities.caught("makeScreenManager - InstantiationException for screen manager '" +
                                                 mgrName +
                                                 "'",
                                                 ie);
                    }
                    catch (IllegalAccessException iae)
                    {
                        SureviewUtilities.caught("makeScreenManager - IllegalAccessException for screen manager '" +
                                                 mgrName +
                                                 "'",
                                                 iae);
                    }
                }
                if (newMgr != null)
                    mgrTable.put(mgrName, newMgr);
            }
            catch (IllegalAccessException e)
            {
                SureviewUtilities.caught("makeMgr invoke() for factory method: make" + mgrName, e);
            }
            catch (InvocationTargetException e)
            {
                SureviewUtilities.caught("makeMrg invoke() for factory method: make" + mgrName,
                     e.getTargetException());
            }
        }
        return newMgr;
    }

    /** Responds to parsing events, ElementEvent instance indicates whether
        element tags are being parsed. Returns a ScreenManager instance.
        @return ScreenManager instance created as result of call to this 
                method.
    */
    public Object createElement(ElementEvent e)
    {
        Object retObj = null;
        Hashtable attrs = e.getAttributes();
        String idStr = (String)attrs.get("id");
        // Only "base-screen" elements create a manager. Any other type returns null.
        if (e.getElementType().equals("base-screen"))
           retObj = makeBaseScreenManager(idStr, attrs);
        return retObj;
    }

    /** Called whenever an element begins. */
    public void startElement(ElementEvent e){}

    /** Called whenever an element end.*/
    public void endElement(ElementEvent end) {}

    /** Returns elemType string, satisfies ElementCreator interface requirements. */
    public String getElementType(){return elemType;}

    /** Sets the elemType string, satisfies ElementCreator interface requirements.
        @param type the type of element to be created */
    public void setElementType(String type){elemType = type;}

    public String elemType = null;

}
