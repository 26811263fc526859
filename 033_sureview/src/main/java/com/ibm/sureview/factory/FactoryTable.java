package com.ibm.sureview.factory;

import com.ibm.sureview.util.SureviewUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

/** Hashtable contains factory instances. Provides access to all the factories
  * for the popup package. Simple Factory of factories. A Singleton FactoryTable
  * instance is created at initialization time, the 'init()' method is
  * invoked to initialize and access the factory table.
*/
public class FactoryTable extends Hashtable
{
    private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                                  "Restricted Materials of Examplesoft " +
                                                  "5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright Examplesoft Ltd. 1998, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by GSA ADP " +
                                                  "Schedule Contract with Examplesoft Ltd.";
    /**
     * instance - Singleton factory table
     */
    protected static FactoryTable instance;

    /**
     * Keys into the table. I18N_FACTORY, INPUT_SEQUENCES_FACTORY, ACTION_FACTORY and
     * APPLICATION_FACTORY are never put by init(), so their getters return null unless something
     * else adds an entry under that key.
     */
    public static final Integer WINDOW_FACTORY = new Integer(0);
    public static final Integer VIEW_CONTROLLER_FACTORY = new Integer(1);
    public static final Integer I18N_FACTORY = new Integer(2);
    public static final Integer LOOK_AND_FEEL_FACTORY = new Integer(3);
    public static final Integer GUICOMPONENT_FACTORY = new Integer(4);
    public static final Integer SCREEN_FACTORY = new Integer(5);
    public static final Integer INPUT_SEQUENCES_FACTORY = new Integer(6);
    public static final Integer ACTION_FACTORY = new Integer(7);
    public static final Integer SCREENMANAGER_FACTORY = new Integer(8);
    public static final Integer APPLICATION_FACTORY = new Integer(9);
    public static final Integer SESSION_MANAGER_FACTORY = new Integer(10);

    /**
     * Fixed path that getCommandLineProperties() loads last, so its entries override both the
     * system properties and the file named by "props".
     */
    public static final String COMMAND_LINE_PROPERTIES_FILENAME = "c:\\adx_ipgm\\cmdline.pro";
    /**
     * protected constructor.
     */
    protected FactoryTable()
    {
    }

    /** Creates factory table with all factory instances in it (if called for
    the first time).
    */
    public static FactoryTable init()
    {
        // The check and the assignment are not synchronized. Two threads calling init() for the
        // first time could each build a table, and the last assignment wins.
        if (instance == null)
        {
            // The instance is assigned before any factory is created. A factory constructor that
            // calls back into FactoryTable therefore finds a table that is not null but still
            // partly filled.
            instance = new FactoryTable();
            // The order of puts is also the order of construction. SessionManagerFactory connects
            // to the session server in its constructor, so that connection is attempted during
            // init().
            instance.put(LOOK_AND_FEEL_FACTORY, new LookAndFeelFactory());
            instance.put(WINDOW_FACTORY, new WindowFactory());
            instance.put(VIEW_CONTROLLER_FACTORY, new ViewControllerFactory());
            instance.put(GUICOMPONENT_FACTORY, new GUIComponentFactory());
            instance.put(SCREEN_FACTORY, new ScreenFactory());
            instance.put(SCREENMANAGER_FACTORY, new ScreenManagerFactory());
            instance.put(SESSION_MANAGER_FACTORY, new SessionManagerFactory());
        }

        return instance;
    }

    /** Returns the single instance of the FactoryTable. If the FactoryTable is
        null then surviewUtilities.dump is called 
    */
    public static FactoryTable getInstance()
    { 
        // Only the dump is done here. The null is still returned, so callers must have run init()
        // first.
        if (instance == null) {
           SureviewUtilities.dump("instance variable is null");
        }
        return instance;
    }

    /**
      * Return a ViewControllerFactory instance
    */
    public static ViewControllerFactory getViewControllerFactory()
    {
        // All these getters read the static instance directly. Before init() they throw
        // NullPointerException rather than going through getInstance(). For keys with no entry
        // they return null.
        return (ViewControllerFactory)instance.get(VIEW_CONTROLLER_FACTORY);
    }

    /**
      * Return an I18NFactory instance
    */
    public static I18NFactory getI18NFactory()
    {
        return (I18NFactory)instance.get(I18N_FACTORY);
    } // end getI18NFactory()

    /**
        * Return a popup WindowFactory
        */
    public static WindowFactory getSureviewWindowFactory()
    {
        return (WindowFactory)instance.get(WINDOW_FACTORY);
    }

    /**
      * Return a LookAndFeelFactory instance
    */
    public static LookAndFeelFactory getLookAndFeelFactory()
    {
        return (LookAndFeelFactory)instance.get(LOOK_AND_FEEL_FACTORY);
    }

    /**
      * Return a GUIComponentFactory instance
    */
    public static GUIComponentFactory getGUIComponentFactory()
    {
        return (GUIComponentFactory)instance.get(GUICOMPONENT_FACTORY);
    }

    /**
      * Return a ScreenFactory instance
    */
    public static ScreenFactory getScreenFactory()
    {
        return (ScreenFactory)instance.get(SCREEN_FACTORY);
    }

    /**
      * Return a InputSequencesFactory instance
    */
    public static InputSequencesFactory getInputSequencesFactory()
    {
        return (InputSequencesFactory)instance.get(INPUT_SEQUENCES_FACTORY);
    }

    /**
      * Return an ActionFactory instance
    */
    public static ActionFactory getActionFactory()
    {
        return (ActionFactory)instance.get(ACTION_FACTORY);
    }

    /**
      * Return a ScreenManagerFactory instance
    */
    public static ScreenManagerFactory getScreenManagerFactory()
    {
        return (ScreenManagerFactory)instance.get(SCREENMANAGER_FACTORY);
    }

    /**
      * Return an ApplicationFactory instance
    */
    public static ApplicationFactory getApplicationFactory()
    {
       return (ApplicationFactory)instance.get(APPLICATION_FACTORY);
    }

    /**
      * Return an SessionManagerFactory instance
    */
    public static SessionManagerFactory getSessionManagerFactory()
    {
       return (SessionManagerFactory)instance.get(SESSION_MANAGER_FACTORY);
    }

    /** Returns the class name given by the 'userFeature.className' command-line
        property. This is the extension class created for a specific user
        installation, allows placement of user-specific logic. Defaults to
        com.ibm.sureview.util.UserFeature when the property is not set.
    */
    protected static String getUserFeatureClassName()
    {
        String pkgClassName = null;

        // Each call rebuilds the properties, which reloads both files.
        pkgClassName = (String)getCommandLineProperties().get("userFeature.className");
        if (pkgClassName == null)
        {
            /* Default class */
            pkgClassName = "com.ibm.sureview.util.UserFeature";
        }
        return pkgClassName;
    }
 /** getCommandLineProperties returns a java.util.Properties instance that
     represents the "volatile" system properties used to run the JVM.
     The "props": property is used to specify a property file name.
     @return java.util.Properties specified, system properties, the file named
                   by the "props" property followed by C:\ADX_IPGM\CMDLINE.PRO,
                   and properties listed with -Dkey=value on the command line.
 */
    public static Properties getCommandLineProperties() 
    {
        // When "props" is not set, no file is read at all, and that includes CMDLINE.PRO.
        String propertyPath = System.getProperty("props");
        FileInputStream props   = null;
        FileInputStream cmdLineProps   = null;
        File propertyFile   = null;
        File cmdLinePropsFile = null;

        // Begin with system properties
        Properties commandLineProperties = System.getProperties();

        if (propertyPath != null) 
        {
            try 
            {
                propertyFile = new File(propertyPath);
                props   = new FileInputStream(propertyFile);

                // A missing or unreadable "props" file ends up in the outer catch, which stops the
                // JVM.
                commandLineProperties.load(props);

                /* Now also add in C:\ADX_IPGM\CMDLINE.PRO.  Loaded last, will force
                   override any previous definitions. */
                try 
                {
                    cmdLinePropsFile = new File(COMMAND_LINE_PROPERTIES_FILENAME);
                    // This is read only after the "props" file has loaded. An IOException here is
                    // ignored, so a missing CMDLINE.PRO leaves the "props" values in place.
                    cmdLineProps = new FileInputStream(cmdLinePropsFile);

                    commandLineProperties.load(cmdLineProps);
                }
                catch (IOException io) 
                {
                    // Continue, file not required even if properties present on command line.
                }
                finally 
                {
                    if (cmdLineProps != null) 
                    {
                        try 
                        {
                            cmdLineProps.close();
                        }
                        catch (IOException e) 
                        {
                            SureviewUtilities.caught("setCommandLineProperties() closing cmdLineProps", e);
                        }
                    }
                }
            }
            catch (IOException io) 
            {
                Object[] arguments = { io.toString() };

                // Printing the array shows its identity string, not the exception text.
                System.out.println("FactoryTable -- Invalid property file encountered for command-line properties, arguments=" + arguments);
                // The process exits with status 0 even though this path is a failure.
                System.exit(0);
            }
            finally 
            {
                if (props != null) 
                {
                    try 
                    {
                    	props.close();
                    }
                    catch (IOException e) 
                    {
                        SureviewUtilities.caught("setCommandLineProperties()", e);
                    }
                }
            }
        }

        return commandLineProperties;
    }

    /** Cached Class object for FactoryTable, loaded on first use. */
    static Class factoryTableClass;

    protected static void updateUserFeatureFactoryTable()
    {
        Class userFeatureClass = null;
        Method updateFactoryTableMethod = null;
        userFeatureClass = getUserFeatureClass();

        if (userFeatureClass != null)
        {
            try
            {
             Class paramTypes[] = new Class[1];
             // The FactoryTable Class is cached in a static field so the lookup happens once. The
             // signature looked up is updateFactoryTable(FactoryTable).
             paramTypes[0] = factoryTableClass == null ?
            (factoryTableClass =
                   loadClass("com.ibm.sureview.factory.FactoryTable")) : factoryTableClass;
             updateFactoryTableMethod = userFeatureClass.getMethod("updateFactoryTable", paramTypes);
            }
            catch (NoSuchMethodException nsme)
            {
                SureviewUtilities.caught("FactoryTable error retrieving initPropertiesBundleMethod method for UserFeature class", nsme);
            }

            if (updateFactoryTableMethod != null)
            {
                try {
                    Object[] arguments = { instance };
                    // The first argument to invoke is the Class object, not an instance, so this
                    // works only if updateFactoryTable is static. Otherwise invoke throws an
                    // exception that none of these catch clauses handle.
                    updateFactoryTableMethod.invoke(userFeatureClass, arguments);
                } catch (IllegalAccessException iae) {
                    SureviewUtilities.caught("FactoryTable error invoking updateFactoryTableMethod method for UserFeature class", iae);
                } catch (InvocationTargetException ite)  {
                    SureviewUtilities.caught("FactoryTable error invoking updateFactoryTableMethod method for UserFeature class", ite);
                }
            }
        }
    }

    protected static Class userFeatureClass = null;

    /** Returns the user feature class named by the 'userFeature.className'
        command-line property, loading it on first use.
        @return the user feature class, or null if it could not be found
    */
    public static Class getUserFeatureClass()
    {
        // A successful lookup is cached. A failed one returns null without caching, so each later
        // call reloads the properties and tries again.
        if (userFeatureClass != null) return userFeatureClass;
        String userFeatureClassName = getUserFeatureClassName();

        try
        {
            userFeatureClass = Class.forName(userFeatureClassName);
        }
        catch (ClassNotFoundException cnfe 	)
        {
            SureviewUtilities.caught("FactoryTable error retrieving class for userFeatureClassName " + userFeatureClassName + ": ", cnfe);
            return null;
        }
        return userFeatureClass;
    }


        static Class loadClass(String ClassName) 
        {
            try
            {
                return Class.forName(ClassName);
            }
            catch (ClassNotFoundException e)
            {
                // A missing class is turned into an Error, which callers do not catch.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }   
}
