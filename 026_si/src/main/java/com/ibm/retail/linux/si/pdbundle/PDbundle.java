/*
 * Exposes bundle configuration, generation and listing as JMX operations by running the
 * posIBM_pdbundleconf and posIBM_list tools and turning their text output into strings, tables and
 * lists. Most operations go through getProcess, which waits for the child to finish and either
 * returns its stdout or throws ProcessCreateException carrying its stderr. As a notification
 * listener it re-emits incoming alert, created and deleted notifications under pdbundle types.
 * After registration it raises logger levels and replays the bundle_info file as created
 * notifications.
 */
package com.ibm.retail.linux.si.pdbundle;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.masteragent.MasterAgent;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;
import com.ibm.retail.si.mgmt.notifications.RtlWarningNotification;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PDbundle extends NotificationBroadcasterSupport
                     implements PDbundleMBean,
                                 NotificationListener {
    /**
     * Handle of the latest process started by getProcess; each call replaces it.
     */
    private  Process p1 = null;
    /**
     * Used as a StringTokenizer delimiter set, so each of its characters splits lines and empty
     * lines are skipped; it is also appended after every line read from a process.
     */
    private final String LINE_SEPERATOR = System.getProperty("line.separator");
    private final String CONFIG_COMMAND = "/usr/sbin/posIBM_pdbundleconf";
    private final String CURRENT_BUNDLE_FILE = "/tftpboot/ibm/pdbundle/";
    private final String BUNDLE_INFO = "/tftpboot/ibm/pdbundle/bundle_info";
    private final String CURRENT_BUNDLE_COMMAND = "ls -t ";

    public static String MAXDAYS="bundledays";
    public static String MAXBUNDLES="maxbundle";
    public static String MINFREESPACE="minfreeBS";
    protected static final Log LOG =
		LogFactory.getLog(PDbundle.class);
/**************************************************************
 * This method invokes the Command "posIBM_pdbundleconf"
 * with the newbundleConfig Information
 */
    public String updateConfigInfo(String days,String bundles, String space){

        
        // Stays null on success. A non-null result is either the last output line starting with
        // error, in any letter case, or the exception text.
        String error = null;
        StringBuffer command = new StringBuffer();
        // This string is only printed; the array passed to getProcess is what runs, so values with
        // spaces stay single arguments.
        command.append(CONFIG_COMMAND+ " ");
        command.append("-d "+days);
        command.append(" -n "+bundles);
        command.append(" -s "+ space);

        try {
            String s = "";
            // A non-zero exit throws ProcessCreateException with the tool's stderr, which the
            // catch turns into the returned error.
            StringBuffer strBuffer = getProcess(new String[] {
                    CONFIG_COMMAND, "-d", days, "-n", bundles, "-s", space });
            System.out.println(command.toString());
            StringTokenizer result =
                    new StringTokenizer(strBuffer.toString(),LINE_SEPERATOR);
            while(result.hasMoreTokens()){
                s = result.nextToken();
                if(s.toLowerCase().startsWith("error")){ 
					System.out.println(s);
                    error = s;	
					if(LOG.isTraceEnabled()){
						LOG.warn("Exception in Updating BundleConfig Information ....     "+s);
					}
                }
            }
         }
        catch(Exception e){
			error = "Error updating the Bundle Config "+e;
            if(LOG.isTraceEnabled()){
				LOG.warn("Exception in Updating BundleConfig Information .... "+e);
			}
        }    
        return error;
    }
//--------------------------------------------------------------//
    private StringBuffer getProcess(String param)throws Exception{
        // Splits on whitespace, so an argument containing spaces becomes several arguments; for
        // example "/usr/sbin/posIBM_pdbundleconf -i" gives two.
        StringTokenizer tokens = new StringTokenizer(param);
        String[] args = new String[tokens.countTokens()];
        for (int i = 0; i < args.length; i++) {
            args[i] = tokens.nextToken();
        }
        return getProcess(args);
    }

    /**
     * Runs /bin/bash with args appended, so args[0] is the script bash executes and the rest are
     * its arguments. It waits for exit and then reads the whole output. On exit 0 it returns
     * stdout as one line-separated buffer; otherwise it throws a ProcessCreateException holding
     * stderr.
     */
    private StringBuffer getProcess(String[] args)throws Exception{
        String message = "";
        StringBuffer strBuffer = new StringBuffer();  
        String[] command = new String[args.length + 1];
        command[0] = "/bin/bash";
        System.arraycopy(args, 0, command, 1, args.length);
        Runtime runtime = Runtime.getRuntime();
        p1 =runtime.exec(command);
        p1.waitFor();
        if(p1.exitValue()==0){
            BufferedReader b1 =
                    new BufferedReader(new InputStreamReader(p1.getInputStream()));
            while((message = b1.readLine()) != null) {
                 strBuffer.append(message+ LINE_SEPERATOR);
            }
            b1.close();
            p1.destroy();
            return strBuffer;
        }
        else {
            BufferedReader b1 =
                    new BufferedReader(new InputStreamReader(p1.getErrorStream()));
            while((message = b1.readLine()) != null) {
                strBuffer.append(message+  LINE_SEPERATOR);
            }
            b1.close();
            p1.destroy();
            throw new ProcessCreateException(strBuffer.toString());
        }
    }
/***************************************************************
 * This method invokes the Command "posIBM_pdbundleconf -i"
 * It reurns the Bundle Config Information  to the UI
 */
    public Object bundleConfigInfo(){
        // Filled with key to value pairs from lines such as bundledays=7, which gives the entry
        // bundledays mapped to 7.
        Hashtable budleConfig = new Hashtable();
        Hashtable key_value = new Hashtable();
        System.out.println("Getting the Bundle Config Info");
        try {
            StringBuffer strBuffer = getProcess("/usr/sbin/posIBM_pdbundleconf -i");
            StringTokenizer result =
                    new StringTokenizer(strBuffer.toString(),LINE_SEPERATOR);
            while(result.hasMoreTokens()){
                    String s = result.nextToken();
                    // A line with nothing after '=' makes the second nextToken throw
                    // NoSuchElementException. A line a=b=c stores a mapped to b and then throws on
                    // c. Either way the catch adds Error mapped to Error and keeps the pairs read
                    // before.
                    StringTokenizer token = new StringTokenizer(s,"=");
                    while(token.hasMoreTokens()){
                            String key = token.nextToken();
                            String value = token.nextToken();
                            budleConfig.put(key,value);
                    }
            }
        }
        catch(Exception e){
            // A non-zero tool exit reaches here before any parsing, so the table then holds only
            // this key.
            budleConfig.put("Error","Error");
            if(LOG.isTraceEnabled()){
				LOG.warn("the exception in getting the BundleConfig Information"+e);
            }
        }
        return budleConfig;
    }

/*********************************************************
 * This Method invokes the "posIBM_pdbundleconf -g" Command
 * and creates a NetBoot Bundle
 */
   public String generateBundle(String hostName){
        // Returned whole when no output line starts with warning or error; otherwise the first
        // such line, in any letter case, is returned alone.
        StringBuffer strBuffer = new StringBuffer();
		String error = "";
        try {
            strBuffer = getProcess(new String[] {
                    "/usr/sbin/posIBM_pdbundleconf", "-g", hostName });
            StringTokenizer result =
                    new StringTokenizer(strBuffer.toString(),LINE_SEPERATOR);
            while(result.hasMoreTokens()){
				error = result.nextToken();
				
				if(error.toLowerCase().startsWith("warning") || 
					error.toLowerCase().startsWith("error")){
					return error;
				}
			} 
                                             
        }
        catch(Exception e){
            if(LOG.isTraceEnabled()){
			    LOG.warn("exception in Generating Bundle"+e);
            }
            // Tool failures also end here, with the stderr text inside the ProcessCreateException
            // message.
            return "Error in Generating Bundle "+e;
        }    
   		return strBuffer.toString();
    }

 
 
   /**
    * Maps the incoming notification type by suffix. A type ending in alert becomes a warning of
    * type pdbundle.alert, and one ending in created or deleted becomes an information notification
    * of the matching pdbundle type. Any other type gives an information notification with an empty
    * type. The incoming message is always forwarded as user data.
    */
   public void handleNotification(Notification notification, Object handback) {
       // forward the notification with the matching bundle notification type

        if(LOG.isTraceEnabled()){
			LOG.trace("***Dump Occured:Sending the Notification***");
		}
        if(notification.getType().endsWith("alert")){
            RtlWarningNotification nf = new RtlWarningNotification(
				PDbundle.class, "pdbundle.alert");
                nf.setUserData(notification.getMessage());
                sendNotification(nf);

        }
        else{
            String type = "";
            if(notification.getType().endsWith("created")){
                type = "pdbundle.created";
            }
            if(notification.getType().endsWith("deleted")){
                type = "pdbundle.deleted";
            }
            RtlInformationNotification nf = new RtlInformationNotification(
				PDbundle.class,type);
            nf.setUserData(notification.getMessage());
            sendNotification(nf);
        }
    }


/****************************************************
 * This method invokes the Command "posIBM_list -l"
 * It returns the List Of POS Devices in the Store..
 * to the UI
 */
    public Object posDevices(String param){
        String command = "";
        String s = "";
        Vector posDevice = new Vector();

        // Only all, in any letter case, runs the listing; any other value returns the empty
        // Vector. A null param throws NullPointerException here, outside the try.
        if(param.equalsIgnoreCase("all")){
            command = "posIBM_list -l";
        }
        else {
            return posDevice;
        }
        try{
            // Each non-empty output line becomes one entry; a failing command leaves the Vector
            // empty, since the exception is only logged.
            StringBuffer strBuffer = getProcess(command);
            StringTokenizer result =
                    new StringTokenizer(strBuffer.toString(),LINE_SEPERATOR);
            while(result.hasMoreTokens()){
                s = result.nextToken();
                posDevice.add(s);
            }

        }
        catch(Exception e){
            if(LOG.isTraceEnabled()){
				LOG.warn("the exception in getPOSDevices"+e);
            }
        }
        return posDevice;
    }
/*********************************************
 * This method is called to get the current Bundles
 * It returns an Arraylist of current Bundles
 */

    public ArrayList currentBundles(){
        System.out.println("Getting the current bundles");
        ArrayList bundles = new ArrayList();
        String message = "";
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runs the tool directly rather than through getProcess; a non-zero exit returns an
            // empty list without reading stderr.
            Process p2 = runtime.exec("/usr/sbin/posIBM_pdbundleconf -b");
            p2.waitFor();
            if (p2.exitValue() == 0) {
                BufferedReader b1 =
                        new BufferedReader(new InputStreamReader(p2.getInputStream()));
                while ((message = b1.readLine()) != null) {
                    if(message.endsWith(".tgz")){
                        // Keeps .tgz lines and cuts at the first dot, so store1.tgz gives store1
                        // but a.b.tgz gives a.
                        bundles.add(message.substring(0,message.indexOf(".")));
                    }
                }
                b1.close();
                p2.destroy();
            }
        }
        catch(Exception e){
            System.out.println(e);
        }
        return bundles;
    }

//------------------------------------------------------------------//
    public PDbundle() {

    }

    public void postRegister(Boolean registrationDone){
        if(registrationDone.equals(new Boolean(true))){
            // All steps share one try whose catch discards every exception. A missing bundle_info
            // file or logger MBean ends the method silently, and any steps already done stay done.
            try{
		// Sets the FINEST level for this class's logger on both logger MBeans of the master
		// agent's server before the bundle_info replay.
		Attribute pdbundle = new Attribute("com.ibm.retail.linux.si.pdbundle.PDbundle.level","FINEST");
                MasterAgent agent = (MasterAgent) MgmtAgentFactory.getMasterAgent();
                MBeanServer server = agent.getMBeanServer();
                ObjectName objName =  new ObjectName(server.getDefaultDomain()+":SIFMBean=true,SIFComponent=MGMT,Id=Log4JLoggers");
		ObjectName jdkObjName =  new ObjectName(server.getDefaultDomain()+":SIFMBean=true,SIFComponent=MGMT,Id=JDKLoggers");
				server.setAttribute(objName,pdbundle);
		server.setAttribute(jdkObjName,pdbundle);
                // Each line of bundle_info is sent as a pdbundle.created notification with user
                // data PD: plus the line. The file is then deleted, so it is replayed only once.
                BufferedReader in = new BufferedReader(new FileReader(BUNDLE_INFO));
                String line;
				while ((line = in.readLine()) !=null) {
                    RtlInformationNotification nf = new RtlInformationNotification(
						PDbundle.class, "pdbundle.created");
					nf.setUserData("PD:"+line);
					sendNotification(nf);
                }
				in.close();
				File f = new File(BUNDLE_INFO);
				f.delete();
            }
            catch(Exception e){}
        }
    }
    public void preDeregister(){
    }
    public void postDeregister(){
    }
    //Does nothing right now.
    public ObjectName preRegister( MBeanServer server,  ObjectName name){
        // Keeps the name the caller registered with.
        return name;
    }

}
