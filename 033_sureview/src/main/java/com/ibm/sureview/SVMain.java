package com.ibm.sureview;

import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.retail.AEF.client.EventDispatcher;
import com.ibm.retail.AEF.client.SessionStatusListenerProxy;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.retail.AEF.util.DiskInfoLoggerImpl;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TractionManager;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.BundleFactory;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.factory.GUIComponentFactory;
import com.ibm.sureview.factory.SessionManagerFactory;
import com.ibm.sureview.guiComponent.Logo;
import com.ibm.sureview.guiComponent.PromptData;
import com.ibm.sureview.guiComponent.SureviewParser;
import com.ibm.sureview.resource.Bundle;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.ViewController;
import com.ibm.sureview.util.SureviewSystemMonitor;
import com.ibm.sureview.util.SureviewUtilities;
import com.ibm.sureview.util.UserFeature;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SVMain implements Runnable and starts the main thread of the GUI.  It will
 * recieve a session and perform various initialization tasks.  private
 * variables are protected in order to allow customer customization
 */
public class SVMain implements  Runnable,  SessionStatusListener{

    private final static String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1998, 2003 " +
        " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";


    /** Instance of the {@link java.util.ResourceBundle ResourceBundle} class for the labelText, this
     * is extracted here so that it does not have to be in the caller script. **/
    protected ResourceBundle labelText;

    //jvmID is only needed when multiple POS apps are running in a single JVM
    //and they need to connect to different devices.  The concept of logical devices
    //is used for this.
    protected int jvmID;

    protected BundleFactory bundleFactory;

    /** the session created for POS to recieve device events and
     * to register to recieve notification of changes to SessionStatus **/
    protected AEFSession session;

    //The singleton SUREVIEW application that will allow the gui to make transactions to the
    //server.  This is a singleton to make it easier for the per transaction classes to get to
    protected SureviewApplication svApp;

    protected String defaultXML;
    protected String customXML;

	/** System Monitor class is the main application thread for Sureview **/
	protected SureviewSystemMonitor sm;

    /** Vector of registered session status listeners **/
    protected Vector registeredSessionReadyListeners;

	/** The mbean server for this node **/
    protected MBeanServer server;

    protected Class userFeatureClass;

    public SVMain(){
        super();
        // The system monitor must be obtained before startMainThread, because the main thread is
        // created inside its thread group.
        startSystemMonitor();
        startMainThread();
    }

    /**
     * start the "system monitor" of the application.
     */
    protected void startSystemMonitor(){
        sm = SureviewSystemMonitor.getInstance();
        // This thread is created but never started, so it does no work; the running thread comes
        // from startMainThread.
        new Thread(sm,this);
    }
    /**
     * start the "main" thread of the application
	 */
    protected void startMainThread(){
        // Runs run() on a new thread whose ThreadGroup is the SureviewSystemMonitor instance, so
        // uncaught exceptions on the main GUI thread go to that monitor.
        Thread mainThread = new Thread(sm,this);
        mainThread.start();
    }
    /**
     * Start up the GUI: initialize the properties and factories, load the
     * configuration, create the view controllers and a session, and register
     * with the session
     * @see System#exit
     */
    public void run(){

        SVMain.DEBUG_LOG.info("+Enter SVMain");

        // if there is a user feature class, set the bundle directories and
        // factory preferences
        userFeatureClass = FactoryTable.getUserFeatureClass();

        //allow the customer to bundle directories and properties
        //in the userfeature class
        Method initPropertiesBundleMethod = null;
        // Each UserFeature hook is looked up and called reflectively as a static method with no
        // arguments; a missing method is only logged.
        if (userFeatureClass != null){

            try {
                initPropertiesBundleMethod = userFeatureClass.getMethod("initPropertiesBundles", null);
            }
            catch (NoSuchMethodException nsme){
                SureviewUtilities.caught("SVMain error retrieving initPropertiesBundleMethod method for UserFeature class",nsme);
            }

            try {
                // If getMethod failed, this reference is still null and the call is skipped.
                if (initPropertiesBundleMethod != null)
                    initPropertiesBundleMethod.invoke(userFeatureClass, null);
            }
            catch (IllegalAccessException iae){
                SureviewUtilities.caught("SVMain error invoking initPropertiesBundleMethod method for UserFeature class",iae);
			}
            catch (InvocationTargetException ite){
                SureviewUtilities.caught("SVMain error invoking initPropertiesBundleMethod method for UserFeature class",ite);
			}
		}

        //******Needs to be initilized here before the factories in the FactoryTable are used*********
        makeApplicationBundleFactory();
        //*********************************
		//initialize the Properties     
		SVProperties.init();
        //log information about system
		if (!SVProperties.isRemote){

            DiskInfoLoggerImpl.getInstance().logUsage();

            // set OS status to Java
			try {
                TerminalApplicationServices.switchToJavaScreen();
			} catch (IOException e){
				System.err.println(e.getMessage());
			}
		} 


        updateApplicationInSVProperties();
        //perform any extra init tasks that Sureview wants to perform here
        SureviewUtilities.systemInit();

        // The logo is optional; a subclass may return null, so every later use checks for it.
        Logo logo = makeLogo();

        // if there is a user feature class,
        // let it run its start up tasks
		Method startUpMethod = null;
        if (userFeatureClass != null){
            try {
                startUpMethod = userFeatureClass.getMethod("startUp", null);
            }
            catch (NoSuchMethodException nsme){
                SureviewUtilities.caught("SVMain error retrieving startUp method for UserFeature class",nsme);
            }

            try {
                if (startUpMethod != null)
                    startUpMethod.invoke(userFeatureClass, null);
            }
            catch (IllegalAccessException iae){
                SureviewUtilities.caught("SVMain error invoking startUp method for UserFeature class",iae);
            }
            catch (InvocationTargetException ite){
                SureviewUtilities.caught("SVMain error invoking startUp method for UserFeature class",ite);
			}
        }


        if (logo != null)
        {
            logo.setLabelText("Connecting to Session Server...");
        }

        // The subclass must set svApp here; createSession and the session lookup below dereference
        // it.
        makeSureviewApplicationInstance();

        if (logo != null)
        {
            logo.sureviewApplicationAvailable();
        }

        // Initialize PromptData
        if (DEBUG_LOG.isDebugEnabled())
		     DEBUG_LOG.debug("Creating OperatorPromptData");

        PromptData operData = FactoryTable.getGUIComponentFactory().makeOperatorPromptData();
        labelText = FactoryTable.getI18NFactory().makeLabelBundle();
        operData.addSubstitution((Bundle) labelText);

        // Check for SessionServer
        if ( !SessionManagerFactory.isSessionServerAvailable() ){
            JOptionPane.showMessageDialog(logo, labelText.getString("noSessionServer"),
                    labelText.getString("sysErrorTitle"), JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("Loading XML");

        loadExternalConfig(logo);

        // set Look and Feel
        try{
            // Any failure to set the look and feel is logged and startup continues with the
            // current one.
            UIManager.setLookAndFeel(FactoryTable.getLookAndFeelFactory().makeLookAndFeel());
        }
        catch (Throwable exc){
            System.out.println("Error loading Look And Feel : "+exc);
            SureviewUtilities.dump("Error loading L&F");
        }

        //Make the view controller(s)
        //this sets the variable in SVProperties
        //indicating whether dual display is in use or not
        makeViewControllers();

        UserFeature uf = new UserFeature();

        try {

            // Session events are delivered by default on the AWT queue so listeners can touch
            // Swing components directly.
            EventDispatcher.setDefaultDispatchQueueName(EventDispatcher.AWT_QUEUE);

            if (logo != null) 
			{
                logo.setLabelText(labelText.getString("createSession"));
			}

            //create a session with SVApplication  
            if (createSession()){
                if (logo != null) 
				{
                    logo.setLabelText(labelText.getString("connectSession"));
				}
				
                session = svApp.getSession();

                if (logo != null) 
				{
                    logo.setLabelText(labelText.getString("waitForJiop"));
				}

                //now startApplication
                Vector vec = new Vector();
                if (logo != null)
                    vec.addElement(logo);
                vec.addElement(uf);
                vec.addElement(svApp);
                vec.addElement(this);
                registerWithSession(vec);

				//now register mbeans for application lifetime
				server = createJMXServer();

				if (server != null) registerMBeans(server,session);
            }
            else
            {
                JOptionPane.showMessageDialog(logo, labelText.getString("noSession"),
                                              labelText.getString("sysErrorTitle"),
                                              JOptionPane.ERROR_MESSAGE);
                
                System.exit(1);
            }
        }
        catch (Throwable e){
        	// AEF error code -302 is not reported
			if(e instanceof AEFException) { 
        		AEFException ae = (AEFException) e;
        		if(ae.getErrorCode() != -302)
        		{
        			SureviewUtilities.caught("AEFException from SVMain",e);
        		}
        	} 
            else 
			{
                SureviewUtilities.caught("Exception from SVMain",e);
            }
        }

        DEBUG_LOG.info("-Exit SVMain");
    }
    //separated out this code so that SVMain subclass could override it
    //in order to have extra create session tasks
    protected boolean createSession(){
        //check if remote settings have caused us to need to make
        //a remote device server connection.
        if (SVProperties.isRemote)
        {
            try
            {
                if (DEBUG_LOG.isDebugEnabled())
                    DEBUG_LOG.debug("+Create DeviceServer");
                // A remote GUI first needs its own device server; failure is logged and session
                // creation is still attempted.
                AEFBase.getInstance().createDeviceServer(-1);
                if (DEBUG_LOG.isDebugEnabled())
                    DEBUG_LOG.debug("-Create DeviceServer");
            }
            catch (Throwable aefe)
            {
                SureviewUtilities.caught("Problem with the remote device server", aefe);
            }
        }
        return svApp.createSession();
    }


    //Use a factory method so this gui can be in a factory table heirarachy
    protected Logo makeLogo(){
        return new Logo();
    }

    protected void makeViewControllers(){
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment(); 
        GraphicsDevice[] gs = ge.getScreenDevices();
        // With one screen device, dual display uses two configurations of the same device: index 7
        // for the customer and index 0 for the operator. The device must report at least 8
        // configurations or gc[7] throws.
        if ( gs.length == 1)
        {
            if (SVProperties.enableDualDisplay)
            {
                //create screens

                // Dual Display uses two different "standard" configurations within
                // the same device, therefore we need the actual configuration

                SVProperties.setDualDisplayActive(true);
                GraphicsConfiguration[] gc = gs[0].getConfigurations();

                //customer display uses configuration 7
                FactoryTable.getViewControllerFactory().makeCustomerViewController(gc[7]);

                //operator display uses configuration 0
                FactoryTable.getViewControllerFactory().makeViewController(gc[0]);
            }
            else
            {
                FactoryTable.getViewControllerFactory().makeViewController();
           }

        }
    	else
    	{
            // With several devices, device 1 is the customer display and device 0 the operator
            // display.
            if (!SVProperties.enableDualDisplay)
            {
                FactoryTable.getViewControllerFactory().makeViewController();
           }
            else
            {
                //create screens
                SVProperties.setDualDisplayActive(true);
                FactoryTable.getViewControllerFactory().makeCustomerViewController(gs[1].getDefaultConfiguration());
                FactoryTable.getViewControllerFactory().makeViewController(gs[0].getDefaultConfiguration());
            }
        }
    }

    /**
     * Register the application with the session so that the application can
     * receive and send application type messages.
     * @param v Vector of session status listeners to register with the session
     * @see com.ibm.retail.AEF.session.AEFSession#startApplication
     */
    protected void registerWithSession(Vector v) throws Exception
    { 
        SessionStatusListener listener = null;
        SessionStatusListenerProxy sessionListener = null;

        registeredSessionReadyListeners = new Vector();

        //Register all listeners that are in the vector
        for (int i = 0; i < v.size() ; i++)
        {
            listener = (SessionStatusListener)v.elementAt(i);
            // Each listener is wrapped in a proxy with two 120000 ms (two-minute) timeouts and
            // dispatched without a queue.
            sessionListener = new SessionStatusListenerProxy(this.session, listener, 120000, 120000);
            sessionListener.setDispatchQueueName(EventDispatcher.NO_QUEUE);
            // Add to vector
            this.registeredSessionReadyListeners.addElement(sessionListener);
        }
        // The application is started only after all proxies exist, so no status event is missed.
        startPOSApplication();
    }
    /**
     * Start POS application on current session.
     */
    protected void startPOSApplication() throws Exception {
        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("+Enter");

        session.startApplication();

        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("-Exit");

    }

    //needs to be overridden by any subclass that makes the bundle directories
    //that are used to set the factories in the FactoryTable class
    protected void makeApplicationBundleFactory(){
    }
    //hook for subclasses to update the SVProperties
    //with the application's version
    protected void updateApplicationInSVProperties(){
    }

    /**
     * Hook for subclasses to create the SureviewApplication instance which
     * will be used by the remaining objects in the system.  This must be
     * done before createSession is called.
     */
    protected void makeSureviewApplicationInstance(){
    }

    /**
     * Create objects in the server that make up Sureview's main business transactions
     */
    public void makeTractionManager(){
        TractionManager.getInstance().initialize();
    }

    /**
     * Loads the external configuration, allowing apps to override xml files
     * using configuration mechanisms
     * @param logo of type Logo is the img display to use or alter as needed while
     *      progressing through this method
     */
    public void loadExternalConfig(Logo logo){
        SureviewParser parser = null;
        setXML();
        try {
            String term =null;
            // The command-line RemoteTermNum is used only when remote; on a local terminal the
            // real terminal number replaces it.
            if ( (String) SVProperties.getCommandLineProperties().get("RemoteTermNum") !=null ) {
                term = (String) SVProperties.getCommandLineProperties().get("RemoteTermNum");
            }
            if (!SVProperties.isRemote) {
                term = TerminalApplicationServices.getTerminalStatus().getTerminalNumber();
            }
            // If the terminal number can't be read, customXML keeps the default name set by
            // setXML.
            customXML = SVProperties.getConfigFile(term);

        } catch(Throwable ex2) {
			 SureviewUtilities.trace("Could not get terminal number... attempt to load base XML file");            
        }        
        if(customXML!=null) {
            parser= GUIComponentFactory.makeSureviewParser(customXML);
        }
        // Falls back to the default XML when there is no custom file or it cannot be parsed.
        if(parser == null) {
            SureviewUtilities.trace("Couldn't find a Custom Configuration file for this terminal");
            //Read in defaults value from defaultXML
            parser = GUIComponentFactory.makeSureviewParser(defaultXML);
        }
        // With neither file parsed there is no label bundle from the configuration, so the fixed
        // LabelText bundle is used for the message, and the JVM exits.
        if(parser == null) { //fatal error... it can't do anything here... not even a label.
            SureviewUtilities.dump(new StringBuffer(
                "Couldn't create SureviewParser from:").append(defaultXML).toString());
            Bundle textBd = new Bundle("com.ibm.sureview.resource.LabelText");
            System.out.println(textBd.getString("noXMLFile"));
            JOptionPane.showMessageDialog(logo, textBd.getString("parseError"),
                    textBd.getString("sysErrorTitle"), JOptionPane.ERROR_MESSAGE);

            System.exit(0);
        }


        // add the customer's configurable tree to the standard config tree

        Method appendConfigurableTreeMethod = null;
        //any other failure while appending the tree is ignored
        try{
        if (userFeatureClass != null){
            try {
                appendConfigurableTreeMethod = userFeatureClass.getMethod("appendConfigurableTree", null);
            }
            catch (NoSuchMethodException nsme){
                SureviewUtilities.caught("SVMain error retrieving appendConfigurableTree method for UserFeature class",nsme);
            }

            try {
                appendConfigurableTreeMethod.invoke(userFeatureClass, null);
            }
            catch (IllegalAccessException iae){
                SureviewUtilities.caught("SVMain error invoking appendConfigurableTree method for UserFeature class",iae);
            }
            catch (InvocationTargetException ite){
                SureviewUtilities.caught("SVMain error invoking appendConfigurableTree method for UserFeature class",ite);
			}
        }
        }catch(Throwable nsmex){}
    }


    protected void setXML(){
    //Read in the default XML file name from the properties
        defaultXML = SVProperties.getDefaultXMLFilename();
        // customXML starts as the default name, so the custom lookup falls back to it if the
        // terminal lookup fails.
        customXML = SVProperties.getDefaultXMLFilename();
        if(defaultXML == null){
            // Subclasses can supply the default name through setDefaultXML when the properties
            // have none.
            setDefaultXML(); //allow it to be derived in 2 different locations
        }
    }
    protected void setDefaultXML(){

    }
    /**
     * Notify the application of a session ready:<br> just means the session
     * can take requests and send information
     * @param evt The event that made us take notice
     */
    public void sessionReady(SessionStatusEvent evt){
        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("+Enter evt = "+(evt != null ? evt.getDescription() : null));

        // A null event is treated as readiness of the whole stack, so the JIOP-ready work is done
        // here too.
        if (evt == null)
        {
            sessionStatusChanged(null);
        }

        SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.SESSION_READY, new Boolean(true));

        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("-Exit");

    }
    /**
     * Notify the application of a session status changed:<br> guarunteed to be
     * called at least on change when registered with a session
     * @param evt The event that made us take notice
     */
    public void sessionStatusChanged(SessionStatusEvent evt){
        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("+Enter evt = "+(evt != null ? evt.getDescription() : null));

        // Only a null event or the JIOP-ready description creates the traction manager and marks
        // JIOP ready; other status changes are ignored.
        if (evt == null || evt.getDescription().equals(SessionStatusEvent.SESSION_JIOP_READY_DESC))
        {
            try
            {
                makeTractionManager();
                SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.JIOP_READY, new Boolean(true));

            }
            catch (Throwable e)
            {
                System.err.println("Exception from Main caught: "+e.getMessage());
                // Failures are passed to the system monitor as if uncaught, without a thread.
                SureviewSystemMonitor.getInstance().uncaughtException(null, e);
            }

			// Set property to only allow screen capture for development
			if ((SVProperties.getCommandLineProperties() != null) && (SVProperties.getCommandLineProperties().getProperty("GUI.screenCapture") != null))
            {
                ViewController.getInstance().getWindowImplementation().enableScreenCapture();
                ViewController.getInstance().getWindowImplementation().listenForPrintScreenEvents();
            }
        }
        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("-Exit");

    }
    /**
     * Notify the application of when the session has ended:<br> guarunteed to be
     * called at least on change when registered with a session
     * @param evt The event that made us take notice
     */
    public void sessionEnded(SessionStatusEvent evt){
        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("+Enter evt = "+evt.getDescription());


        if (DEBUG_LOG.isDebugEnabled())
            DEBUG_LOG.debug("-Exit");
    }
	private MBeanServer createJMXServer() {

        MBeanServer server = null;

        try {
            //create the MgmtAgent for this jvm
            MgmtAgent genAgent;
            // Reuses a running general agent; otherwise remote GUIs ask for agent 0 and local ones
            // for agent 1.
            if (MgmtAgentFactory.isGeneralAgentRunning()) {

                genAgent = MgmtAgentFactory.getGeneralAgent();
            } else {
                if (SVProperties.isRemote){
                    genAgent = MgmtAgentFactory.getGeneralAgent(0);
                } else {
                    genAgent = MgmtAgentFactory.getGeneralAgent(1);
                }
            }

            if (genAgent != null) server = genAgent.getMBeanServer();

        } catch (Throwable e) {
            DEBUG_LOG.warn("Error creating JMXServer",e);
            e.printStackTrace();
        }
        return server;
	} // end-createJMXServer()

    private void registerMBeans(MBeanServer server, AEFSession session) {
		// The name looks like "domain:GUIType=Version,SessionID=12,Environment=local"; a failed
		// terminal lookup gives SessionID=failed.
		StringBuffer sb = new StringBuffer(45);
		try {
			sb.append(server.getDefaultDomain());
			sb.append(":GUIType=Version,SessionID=");
			if (session!=null) {
				sb.append(session.getTerminalNumber());
			} else {
				sb.append("null");
			}
		} catch (RemoteException re) {
			sb.append("failed");
		}
		sb.append(",Environment=");
		if (SVProperties.isRemote) {
			sb.append("remote");
		} else {
			sb.append("local");
		}
		try {
			server.registerMBean(
	          new com.ibm.sureview.jmx.SimpleInventory(),
			  com.ibm.sureview.jmx.SimpleInventory.getObjectName(
			      sb.toString()));
		} catch (Throwable e) {
            DEBUG_LOG.warn("Error registering MBean",e);
            e.printStackTrace();
		}


	} // end-registerMBeans()

/************************************************/
/*         LOGGING SUPPORT CODE                 */

static Class svMainClass;
/**
 * The class is resolved by name once and cached in svMainClass.
 */
public static Log DEBUG_LOG = LogFactory.getLog((svMainClass==null)?(svMainClass=classForName("com.ibm.sureview.SVMain")):svMainClass);

static Class classForName(String className){
    try{
        return Class.forName(className);
    }catch(ClassNotFoundException e){

        // A missing class is turned into an Error so the static initializer can throw it.
        throw new NoClassDefFoundError(e.getMessage());
    }
}

}
