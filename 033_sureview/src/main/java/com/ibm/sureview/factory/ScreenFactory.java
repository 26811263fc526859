package com.ibm.sureview.factory;

import com.ibm.sureview.guiComponent.ElementCreator;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewParser;
import com.ibm.sureview.screen.ConfigurableScreen;
import com.ibm.sureview.screen.ConfigurableScreenImpl;
import com.ibm.sureview.screen.CustomerLookupScreen;
import com.ibm.sureview.screen.FiftyKeyScreen;
import com.ibm.sureview.screen.ItemLookupScreen;

import java.util.Enumeration;
import java.util.Hashtable;

/** Factory to create (and cache) Screen instances. Wrapper for all Screen and
    subclass constructors.
*/
public class ScreenFactory extends SureviewFactory implements ElementCreator
{
    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                                  "Restricted Materials of Examplesoft " +
                                                  "5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright Examplesoft Ltd. 1998, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP " +
                                                  "Schedule Contract with Examplesoft Ltd.";
    /**
      * Create an instance of FiftyKeyScreen
    */
     public FiftyKeyScreen makeFiftyKeyScreen()
    {
        return new FiftyKeyScreen();
    }

    /** Create an instance of ItemLookupScreen
    */
    public ItemLookupScreen makeItemLookupScreen()
    {
        return new ItemLookupScreen();
    }

    /** Create an instance of CustomerLookupScreen
    */
    public CustomerLookupScreen makeCustomerLookupScreen()
    {
        return new CustomerLookupScreen();
    }

    /**
        * Pushes all screen definition element listeners on the GUIComponent
        */
     public void initializeScreens()
    {
        // GUIComponentFactory must already be in the FactoryTable, otherwise this line throws
        // NullPointerException.
        SureviewParser parser =
            FactoryTable.getGUIComponentFactory().getSureviewParser();
        if ( parser != null )
        {
            Enumeration configSet = parser.getComponentIDs("screen");
            if ( configSet != null )
            {
                String configID = null;
                while ( configSet.hasMoreElements() )
                {
                    configID = (String)configSet.nextElement();
                    // The return value is discarded. The call only registers or creates the
                    // screen, and the cache holds it.
                    makeConfigurableScreen(configID);
                }
            }
        }
    }

    /** Create a ConfigurableScreenImpl instance. The instance is returned, and
        adds itself to the GUIComponentFactory cache by calling 
        parser.pushElementListener()
        @param id the id for the cached element named in the config file.
        
        @return the ConfigurableScreenImpl instance created
        single entry-point hides create or retrieve from cache decision logic.
    */
    public ConfigurableScreen makeConfigurableScreen(String id)
    {
        ConfigurableScreen screen = null;
        // The false flag is passed through to SureviewFactory unchanged. It decides what
        // retrieveCacheObject does on a cache miss.
        screen = (ConfigurableScreen)retrieveCacheObject("screen", id, false);
        if(screen == null)
        {
            SureviewParser sp =
            FactoryTable.getGUIComponentFactory().getSureviewParser();
            // When nothing is cached, the parser is asked to build the element with this factory
            // as the creator. The screen it returns comes back through createElement(id, attrs),
            // which also caches it.
            screen = (ConfigurableScreen)sp.pushElementListener(this, id, "screen");
        }
        return screen;
    }

    /** Create a ConfigurableScreenImpl instance. The attributes Hashtable
        contains a name of a class that inherits from ConfigurableScreenImpl,
        i.e. a 'class' entry. If this entry exists, the default constructor
        for that class is invoked using the
        com.ibm.sureview.factory.ScreenFactory.makeConfigurableObject() method.
        <br><br>
        If no class name is specified, the ScreenFactory.makeConfigurableScreenImpl
        is called. This basic class should be used by most screens.
        <br>
        @param id the id for the cached element named in the config file.
        @param attrs properties that were specified in the element tag.
        @return the ConfigurableScreenImpl instance created
        single entry-point hides create or retrieve from cache decision logic.
    */
    public ConfigurableScreen makeConfigurableScreen(String id, Hashtable attrs)
    {
        ConfigurableScreen screen = null;
        screen = (ConfigurableScreen)retrieveCacheObject("screen", id, false);
        if(screen == null)
        {
            SureviewParser sp =
            FactoryTable.getGUIComponentFactory().getSureviewParser();
            // A null or empty "class" attribute falls back to plain ConfigurableScreenImpl. Any
            // other value names the class to instantiate by reflection.
            String className = (String)attrs.get("class");
            if ( className == null || className.length() == 0 )
                screen = makeConfigurableScreenImpl(id, attrs);
            else
                screen = (ConfigurableScreen) makeConfigurableObject(id, className, attrs);
            // check if this screen is a member of any TabbedUiGroups
            String group = (String)attrs.get("group");
            // Group membership is recorded before the listener is pushed and before the screen is
            // cached.
            if (group != null) addObjectToGroup(group, screen);
            sp.pushElementListener(screen);
            // The cache key uses the screen's own element type, not the literal "screen". A
            // subclass that reports a different type is cached where the lookups on "screen" will
            // not find it.
            cacheObject(screen.getElementType(), id, screen);
        }
        return screen;
    }
    /** Returns the cached screen with the given id, or creates a new
        ConfigurableScreenImpl instance if none is cached.
        @param id the id for the cached element named in the config file.
        @param attrs properties that were specified in the element tag.
        
        @return the ConfigurableScreen instance
    */
    public ConfigurableScreen makeConfigurableScreenImpl(String id, Hashtable attrs)
    {
        ConfigurableScreen screen = null;
        screen = (ConfigurableScreen)retrieveCacheObject("screen", id, false);
        if(screen == null)
        {
            // The new instance is not cached here. The caller, makeConfigurableScreen(id, attrs),
            // caches it.
            screen = new ConfigurableScreenImpl(id,attrs);
        }
        return screen;
    }

    /** Responds to parsing events, ElementEvent instance indicates whether
        element tags are being parsed. Returns a ConfigurableScreen instance.
        @return object if a ConfigurableScreen instance is created as a result of the
                createElement call, else returns null.
    */
    public Object createElement(ElementEvent e)
    {
        Object retObj = null;
        Hashtable attrs = e.getAttributes();
        // If "id" is missing, a null id is passed on.
        String idStr = (String)attrs.get("id");
        // Elements of any other type produce null.
        if (e.getElementType().equals("screen"))
           retObj = makeConfigurableScreen(idStr, attrs);
        return retObj;
    }

    /**
    * Called whenever an element begins.
    */
    public void startElement(ElementEvent e)
    {     
    }

    /**
    * Called whenever an element end.
    */
    public void endElement(ElementEvent e)
    {
          
    }

    /** Returns elemType string, satisfies ElementCreator interface requirements. */
    public String getElementType(){return elemType;}

    /** Sets the elemType string, satisfies ElementCreator interface requirements.
        @param type the type of element to be created */
    public void setElementType(String type){elemType = type;}

    public String elemType = null;
}
