/*
 * Starts the bundle management side: it fetches an MBeanServer from the general management agent,
 * builds object names for the bundle MBean and the external notification server, starts that
 * server, registers both MBeans and subscribes the bundle MBean to the server's notifications. The
 * constructor does all of this in order, and main only constructs one instance. The server and
 * name fields are shared state set by getServer and initObjectnames and read by the constructor.
 */
package com.ibm.retail.linux.si.pdbundle;

import com.ibm.retail.linux.si.ens.ExternalNotificationServer;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PDBundleAgent{
	private MBeanServer server = null ;
	private ObjectName bundlObjName = null;
	private ObjectName monitorObj = null;
	private ObjectName bundleListener = null;
	private ObjectName ExternalServer = null;
	private String[] param;

	protected static final Log LOG =
		LogFactory.getLog(PDBundleAgent.class);

	// Obtains the MBeanServer from the general agent and stores it.
	public void getServer() {
		// Get the default mbean Server.
		synchronized (MgmtAgentFactory.class) {
			try {
				MgmtAgent genAgent=null;
				// If no general agent is running, one is obtained through the int overload. The
				// server field is set only when no MgmtException occurs; otherwise it stays null
				// and the failure is logged only with trace enabled.
				if (MgmtAgentFactory.isGeneralAgentRunning()){
					genAgent = MgmtAgentFactory.getGeneralAgent();
				}
				else{
					genAgent = MgmtAgentFactory.getGeneralAgent(1);
				}
				server = genAgent.getMBeanServer();
			}
			catch(MgmtException mgtExp) {
				if(LOG.isTraceEnabled()){
					LOG.warn("Error Createing the General Agent "+mgtExp);
				}
			}
		}
	}
	// This method creates the ObjectName of the Mbean.
	private   void initObjectnames(){
		try{
			// Each base name is handed to ObjectNameFactory and replaced by the name it returns,
			// so registration uses the factory's name.
			bundlObjName = new ObjectName("generalagent:name=BundleAgent");
			bundlObjName = ObjectNameFactory.getInstance().
				createObjectName(bundlObjName, "PDbundle", null, null, null);
			ExternalServer = new ObjectName("generalagent:name=ExternalNotificationServer");
			ExternalServer = ObjectNameFactory.getInstance().createObjectName(ExternalServer,"ExternalServer",null,null,null);
		}
		catch(MalformedObjectNameException malObjExcep){
			if(LOG.isTraceEnabled()){
				LOG.warn("Error Createing the Object Name PDbundle: "+malObjExcep);
			}
			System.out.println(malObjExcep);
		}
		catch(MgmtException mgException){
			if(LOG.isTraceEnabled()){
				LOG.warn("Error Createing the ObjectName PDbunele: "+mgException);
			}
			System.out.println(mgException);
		}
	}
	//  registers the ExternalNotificationServer with the MbeanServer
	public PDBundleAgent(){


		// The server and both object names must be set before the registration below. If getServer
		// left server null, registerMBean throws a NullPointerException that the catch only
		// prints.
		getServer();
		initObjectnames();
		ExternalNotificationServer Notifyserver = new ExternalNotificationServer();
		Notifyserver.start();
		if(LOG.isTraceEnabled()){
			LOG.trace("Registering the PDBundle To the MBeanServer");
		}
		try {
			server.registerMBean(Notifyserver,ExternalServer);
			// Registering PDbundle makes the MBeanServer call its postRegister. The listener is
			// added only after both MBeans are registered, because a listener given by ObjectName
			// must already be registered. The handback PDbundle receives is the notification
			// server's name.
			server.registerMBean(new PDbundle(),bundlObjName);
			// let the bundle MBean listen to the external notification server
			server.addNotificationListener(ExternalServer,bundlObjName,null,ExternalServer);

		}
		catch(Exception e){
			if(LOG.isTraceEnabled()){
				LOG.warn("Error While Registering the Mbean with the Server PDbundle: "+e);
			}
			System.out.println(e);
		}
	}
	//  invoking the PDBundleAgent
	public static void main(String arg[]){
		new PDBundleAgent();
	}

}
