/*
 * Exposes JMX operations that dump in-memory traces of a session or a client, by querying the
 * MBean server saved in preRegister. That registration step must come first, because every helper
 * reads the saved server. dumpBySessionID scans session factory MBeans for one whose active
 * session IDs hold the given ID. dumpByClientID asks each factory to map the client to a session,
 * then prefers a session whose MBeans report that client, else dumps every active candidate. Both
 * end in processDumpAction, which calls "dump" on the session's dumpable MBeans and
 * "dumpMemoryLog" on the controller's support MBeans; per-MBean JMX failures are logged and
 * skipped.
 */
package com.ibm.retail.AEF.mgmt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AEFServiceability implements AEFServiceabilityMBean, MBeanRegistration {
    /**
     * Shared logger: the helpers log each caught JMX failure at error level, and the two dump
     * operations log their JMException at info level before throwing it.
     */
    private static Log log =
        LogFactory.getLog(AEFServiceability.class);
    /**
     * Dumps the traces of the active session with the given ID and returns
     * the ID of its controller.
     */
    public String dumpBySessionID(String SessionID) throws JMException{
        String controllerID=null;
        String activeid=null;
        String assignedid=null;
        boolean active=false;
        boolean isSessionId=false;
        String result=null;
        Iterator it=null;
        StringBuffer patternline=new StringBuffer();
        // Selects session factory names in any domain whose Environment key is virtual and whose
        // Id key is SessionFactory; each such name carries the controller in its DeviceId key.
        patternline.append("*:*,Environment=virtual");
        patternline.append(",Id=SessionFactory");
        it=getObjectNameList(patternline.toString());
        // Stops at the first factory whose active session list holds the ID, so only that
        // controller is dumped even if another factory lists the same session; with no factories
        // at all, active stays false and the exception below is thrown.
        while (it.hasNext())
           {
    	       ObjectName obj=(ObjectName)it.next();
    	       controllerID=obj.getKeyProperty("DeviceId");
    	       active=querySessionIds(obj, "ActiveSessionIDs",SessionID);
               if (active){ 
                   processDumpAction(SessionID,controllerID);
                   break;
               } 
    	   }
        // controllerID holds the DeviceId of the last factory checked, so it is returned only when
        // that factory matched.
        if (active){
    	   result=controllerID;
        } else {
    	   JMException exc = new JMException("Session not acive or not found");
           // fillInStackTrace returns the exception itself, so the logger receives the throwable
           // that is then thrown.
           log.info(exc.fillInStackTrace());
    	   throw exc;
        }
        return result;
    }
    /**
     * From a client ID return the list of "session/controller" entries
     * corresponding to that client, dumping their traces.
     *
     */
    public List dumpByClientID(String ClientID) throws JMException{
    	String SessionID=null;
        String controllerID=null;
        String activeid=null;
        String assignedid=null;
        boolean active=false; 
        boolean isSessionId=false;
        boolean found=false;
        String result=null;
        Iterator it=null;
        ArrayList list=new ArrayList();
        StringBuffer patternline=new StringBuffer();
        patternline.append("*:*,Environment=virtual");
        patternline.append(",Id=SessionFactory");
    	it=getObjectNameList(patternline.toString());
        while (it.hasNext())
          {
             ObjectName obj=(ObjectName)it.next();
    	     controllerID=obj.getKeyProperty("DeviceId");
    	     // A single space is the sentinel from getClientToSession for a failed or null lookup,
    	     // so such factories are skipped.
    	     SessionID=getClientToSession(obj,ClientID);
    	     if (SessionID.equals(" ")){ continue;}
    	     active=querySessionIds(obj, "ActiveSessionIDs",SessionID);

             //check the active session list to see if the session is in use
             if (!active){
            	 continue;
             }
             //queries the active session to see the clientid
             if (isSessionInUse(ClientID,SessionID,controllerID)){
                  processDumpAction(SessionID,controllerID);
                  list.clear();
                  list.add(SessionID+"/"+controllerID);
                  break;
                } else {
                    // Active but not confirmed in use: the entry is kept as a candidate and active
                    // is cleared, so that if no later factory confirms a session, the block below
                    // dumps every candidate.
                    found=true;
                    active=false;
                    list.add(SessionID+"/"+controllerID);
                }         
          }//endwhile
        //Dump all the traces of all session since none is active
        if (!active && found){
            // Each entry is split back on "/", e.g. "S1/C1" gives session S1 and controller C1;
            // this relies on neither ID containing "/".
            for (int i=0;i<list.size();i++)
            {
                String[] val=((String)list.get(i)).split("/");
                processDumpAction(val[0],val[1]);
            }
        }
        // Reached when no factory yielded an active session for the client, so nothing was dumped.
        if (!active && !found){
        	//thrown an exception because client was not found.
        	JMException exc = new JMException("Client not found.");
        	log.info(exc.fillInStackTrace());
        	throw exc;
        } 
        return list;
    }
    /**
     * Invokes the factory's clientToSessionID operation with the client ID as its single String
     * argument. JMX failures, and a NullPointerException such as from an unset server, are logged.
     * A null outcome becomes the single-space sentinel that dumpByClientID checks.
     */
    public String getClientToSession(ObjectName name, String ClientID){
    	String sessionid=null; 
    	try{
		    sessionid=(String)server.invoke(name, "clientToSessionID",new String[]{ClientID},new String[]{"java.lang.String"});
   	    }catch(MBeanException me)
	    {
   		   if (AEFServiceability.log.isErrorEnabled()){
   		      AEFServiceability.log.error("MBeanException invoking clientoSession method: ", me);
   		   }  
	    }catch(InstanceNotFoundException infe)
	    {
		   if (AEFServiceability.log.isErrorEnabled()){
			   AEFServiceability.log.error("InstanceNotFoundException invoking clientoSession method: ", infe);
	       }
    	} catch(ReflectionException re)
 	    {
    	   if(AEFServiceability.log.isErrorEnabled()){
    	       AEFServiceability.log.error("ReflectionException invoking clientoSession method: ", re);
    	   }
    	}
		catch(NullPointerException e)
		{
    	    if(AEFServiceability.log.isErrorEnabled()){
                AEFServiceability.log.error("NullPointerException invoking clientoSession method: ", e); 
            }
    	}
    	if (sessionid==null){
    	    return " ";
        } else {
    	    return sessionid;
        }
    }
    
    /**
     * Reads the named attribute as a Collection of String session IDs and scans it in order with
     * equals, returning true at the first match and false when none matches.
     */
    public boolean querySessionIds(ObjectName name,String attribute,String SessionID)
    {
    	Collection ids=null;
    	String sessionid=null;
    	boolean value=false;
    	Iterator ite=null;
    	try{
    	    ids=(Collection)server.getAttribute(name,attribute);
    	}
    	catch(AttributeNotFoundException anfe){ }
	    catch(MBeanException me)
	    {
		    if (AEFServiceability.log.isErrorEnabled()){
		        AEFServiceability.log.error("MBeanException while querying for active sessions: ", me);
		    }
	    }
	    catch(InstanceNotFoundException infe)
	    {
            if (AEFServiceability.log.isErrorEnabled()){
                AEFServiceability.log.error("InstanceNotFoundException while querying for active sessions: ", infe);
            }
        } catch(ReflectionException re)
        {
            if (AEFServiceability.log.isErrorEnabled()){
                AEFServiceability.log.error("ReflectionException while querying for active sessions: ", re);
            }
        }
        ite=ids.iterator();
        while (ite.hasNext()){
            sessionid=(String)ite.next();
            if(sessionid.equals(SessionID)){
                value=true;
                break;
            }
        }
        return value;
    }
    
    /**
     * Dumps in two phases for one session on one controller, and each MBean's failure is logged
     * without stopping the rest. The second phase runs whether or not the first found any dumpable
     * MBean.
     */
    public void processDumpAction(String sessionid,String controllerid)
    {
    	Iterator it=null;
    	Iterator ite=null;
    	StringBuffer patternline=new StringBuffer();
    	StringBuffer patternline1=new StringBuffer();
        // Matches every MBean in any domain tagged with this controller's DeviceId, dumpable=true
        // and this SessionID, whatever its other keys.
        patternline.append("*:*,DeviceId="+controllerid);
        patternline.append(",dumpable=true");
        patternline.append(",SessionID="+sessionid);
    	it=getObjectNameList(patternline.toString());
    	while(it.hasNext()){
    		ObjectName obj=(ObjectName)it.next();
            try{
            	// "dump" takes no arguments, so null params and signature are passed.
            	server.invoke(obj,"dump",null,null);
            } 
            catch(MBeanException me)
            {
                if (AEFServiceability.log.isErrorEnabled()){
                    // Logs the exception wrapped by the MBeanException, i.e. the one thrown inside
                    // the dump operation.
                    AEFServiceability.log.error("MBeanException while in memory trace dump: ",me.getTargetException());
                }
            }
            catch(InstanceNotFoundException infe)
            {
            	if (AEFServiceability.log.isErrorEnabled()){
                    AEFServiceability.log.error("InstanceNotFoundException while in memory trace dump: ", infe);
                }
            }catch(ReflectionException re)
 	        {
 		       if(AEFServiceability.log.isErrorEnabled()){
 	               AEFServiceability.log.error("InstanceNotFoundException while in memory trace dump: ", re);
 		       }
 	        } 
        }
        // The second phase dumps the memory log of every AEFSupport MBean of the controller, not
        // only the session's.
        patternline1.append("*:*,DeviceId="+controllerid);
        patternline1.append(",Id=AEFSupport");
        ite=getObjectNameList(patternline1.toString());
        while(ite.hasNext()){
        	ObjectName obj1=(ObjectName)ite.next();
        	try{
        		server.invoke(obj1,"dumpMemoryLog",null,null);
        	} 
        	catch(MBeanException me)
            {
    	      if (AEFServiceability.log.isErrorEnabled()){
    		     AEFServiceability.log.error("MBeanException while memmory log dump: ",me);
    	      }
            }
    	    catch(InstanceNotFoundException infe)
            {
    		     if (AEFServiceability.log.isErrorEnabled()){
    			      AEFServiceability.log.error("InstanceNotFoundException while memmory log dump: ", infe);
    		     }
            }catch(ReflectionException re)
 	       {
 		      if(AEFServiceability.log.isErrorEnabled()){
 			     AEFServiceability.log.error("InstanceNotFoundException while memmory log dump: ", re);
 		      }
 	       } 
        }
    }

    /**
     * Uses the same dumpable/SessionID pattern as processDumpAction and invokes the "clientID"
     * operation on each match. Each successful call overwrites clientid, so the answer rests on
     * the last MBean that replied; a failed call leaves the earlier value in place.
     */
    public boolean isSessionInUse(String clientId, String sessionId, String controllerId){
        System.out.println("isSessionInuse method");
    	String clientid=null;
    	Iterator it=null;
    	StringBuffer patternline=new StringBuffer();
        //queries the active session to see the clientid
        patternline.append("*:*,DeviceId="+controllerId);
        patternline.append(",dumpable=true");
        patternline.append(",SessionID="+sessionId);
    	it=getObjectNameList(patternline.toString());
    	while(it.hasNext()){
    	   ObjectName obj=(ObjectName)it.next();
    	   System.out.println("name = " + obj.toString());
    	   try{
            clientid=(String)server.invoke(obj,"clientID",null,null);
        } 
    	catch(MBeanException me)
        {
        	if (AEFServiceability.log.isErrorEnabled()){
        		AEFServiceability.log.error("MBeanException while querying if session is active and in use: ", me);
        	}
        }
        catch(InstanceNotFoundException infe)
        {
        	if (AEFServiceability.log.isErrorEnabled()){
        		AEFServiceability.log.error("InstanceNotFoundException while querying if session is active and in use: ",infe);
        	}
        }catch(ReflectionException re)
 	    {
 	    	if(AEFServiceability.log.isErrorEnabled()){
 	    		AEFServiceability.log.error("ReflectionException while querying if session is active and in use: ", re);
 	    	}
 	    } catch(NullPointerException e)
 	    {
 	    	if(AEFServiceability.log.isErrorEnabled()){
 	    		AEFServiceability.log.error("NullPointerException while querying if session is active and in use: ", e); 
 	    	}
 	    }

     }
     // Null means no MBean matched or none answered, which counts as not in use; otherwise the
     // reply must equal the caller's clientId exactly, and clientId must not be null.
     if (clientid==null){
     	return false;
     } else if (clientId.equals(clientid)){
     	 return true;
     } else{
    	 return false;
     }
   }
   /** 
    * Get list of JMX ObjectNames from which to select.
    * @param pattern the ObjectName pattern to query
    * @return Iterator
    */ 
   public Iterator getObjectNameList(String pattern) {

	       // On a malformed or null pattern this stays null and the failure is only logged;
	       // queryNames with a null name then matches every registered MBean, so callers get all
	       // names rather than an empty result.
	       ObjectName patternName = null;
           try {
        	   patternName = new ObjectName(pattern);
           }
        catch (MalformedObjectNameException x) {
                if (AEFServiceability.log.isErrorEnabled()) {
                        AEFServiceability.log.error("MalformedObjectNameException in getObjectNameList method: ", x);
                }

        } catch (NullPointerException e) {
                if (AEFServiceability.log.isErrorEnabled()) {
                        AEFServiceability.log.error("NullPointerException in getObjectNameList method: ", e);
                }

        }

        // The query uses no filter expression, so the pattern alone decides which names are
        // returned.
        Set s = server.queryNames(patternName, null);
       return s.iterator();
   }
    
 /***************************************************************************
  *   Implementation of MBeanRegistration.
  **************************************************************************/

    /**
     * Preset registration method.  Saves the MBean server and the name we
     * are registered as.
     *
     */
    public ObjectName preRegister(MBeanServer mbs, ObjectName name) {
        // Kept for every later query and invoke; the given name is returned unchanged, so the
        // MBean is registered under the name the registrant chose.
        server = mbs;
        mbeanName = name;
        return name;
    }

    /**
     * The post register method has not been implemented, but it is a part of
     * the state machine for registration, so we keep it in here.
     *
     */
    public void postRegister(Boolean registrationDone)
    {
        // -----------------------------------------------------
        //   Do nothing for now
        // -----------------------------------------------------
    }



    /**
     * The pre deregister method has not been implemented, but it is a part of
     * the state machine for unregistration, so we keep it in here.
     *
     */
    public void preDeregister() throws Exception
    {
        // -----------------------------------------------------
        //   Do nothing for now
        // -----------------------------------------------------
    }



    /**
     * The post deregister method has not been implemented, but it is a part
     * of the state machine for unregistration, so we keep it in here.
     *
     */
    public void postDeregister()
    {
        // -----------------------------------------------------
        //   Do nothing for now
        // -----------------------------------------------------
    }


  /*************************************************************************
     Private Members
  *************************************************************************/

     // Our originating MBean server
     private MBeanServer server = null;

     // The name we are registered as
     private ObjectName mbeanName = null;

}
