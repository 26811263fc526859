package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pool of AEF Sessions.
 * These objects keeps track of the available sessions.
 * 
 */
public class AEFSessionPool extends Hashtable {

  private static Log log = LogFactory.getLog(AEFSessionPool.class);
  /**
   * Pool hashtable where sessions are stored.
   */
  protected Hashtable pool;

  /**
   * Returns the copyright.
   * 
   * @return the copyright
   */
  static String copyright() {
    return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
  }
  
  /**
   * Constructor for AEFSessionPool
   */
  public AEFSessionPool() {
  	if (log.isDebugEnabled()) {
  		log.debug("Contructing AEFSessionPool ");
  	}
    pool = new Hashtable();
  }
  
  /**
   * @param session the Session to add to the pool
   */
  public void addSession(AEFSession session) {
    if (session != null) {
      try {
        String term = session.getTerminalNumber();
        // Sessions are keyed by terminal number, so a second session for the same terminal
        // replaces the first.
        pool.put(term,session);
        if (log.isInfoEnabled()) {
            log.info("Added session to AEFSessionPool.  Terminal Number=" + term);
        }
      } catch (RemoteException e) {
        log.error("Remote exception accessing AEFSession",e);
      }
    }
  }
  
  /**
   * @param terminalNumber the session terminal number to retrieve
   * @return AEFSession with the associated terminal number if one exists, else null
   */
  public AEFSession getSession(String terminalNumber) {
  	if (log.isDebugEnabled()) {
  		log.debug( "Getting session from AEFSessionPool.  Terminal="+terminalNumber);
  	}
    AEFSession session = null;
    if (terminalNumber != null) {
      session = (AEFSession) pool.get(terminalNumber);
    }
    return session;
  }
  
  /**
   * @return AEFSession with any the associated terminal number if available
   */
  public  AEFSession getAvailableSession() {
  	if (log.isDebugEnabled()) {
  		log.debug( "Getting available session from AEFSessionPool. ");
  	}
    AEFSession session = null;
    // The search and the reference call run under the pool lock, so two callers cannot claim the
    // same available session.
    synchronized (pool) {
      try {
        for (Enumeration e = pool.elements() ; e.hasMoreElements() ;) {
          AEFSession poolEntry = (AEFSession)e.nextElement();
          if (poolEntry.isAvailable()) {
            ((AEFSessionImpl)poolEntry).reference();
            session = poolEntry;
            if (log.isTraceEnabled()) {
                log.trace( "Found available pool entry. Terminal="+poolEntry.getTerminalNumber());     
            }
            break;
          } else {
          	if (log.isTraceEnabled()) {
              log.trace( "Found pool entry, but not available. Terminal="+poolEntry.getTerminalNumber());           
          	}
          }
        }
      } catch (RemoteException e) {
        log.error("Remote exception accessing session",e);
      } 
    }

    return session;

  }
  
  /**
   * @param session the session to release back to the pool
   */
  public void releaseSession(AEFSession session) {
    if (session != null) {
      try {
      String term = session.getTerminalNumber();
      if (log.isDebugEnabled()) { 
      	 log.debug( "Releasing session from AEFSessionPool.  Terminal="+term);
         }
      // The release runs under the pool lock so it cannot interleave with the claim in
      // getAvailableSession.
      synchronized (pool) {
        try {
          session.release();
        } catch (RemoteException e) {
          log.error("Remote exception accessing session. ", e);
        } catch (AEFException ae) {
          log.error("AEF exception accessing session. " + ae.getErrorCode());
        }
      }
      } catch (RemoteException e) {
        log.error("Remote exception accessing session. ", e);
      } 
    } else {
	   log.warn("Release session called for null session.");  
	}
  }
  
  /**
   * Removes a session from the session pool
   * @param terminalNumber the terminal number of the session to remove
   * @throws RemoteException, AEFException
   */
  public void destroySession(String terminalNumber) throws RemoteException, AEFException {
  	if (log.isDebugEnabled()) {
  		log.debug( "Destroy session in AEFSessionPool. Terminal="+terminalNumber);    
  	}
    // getSession also locks pool; the lock is reentrant, so this is legal, and it keeps the
    // lookup, terminate and remove atomic.
    synchronized (pool){
      AEFSession session = this.getSession(terminalNumber);
      if (session == null) {
      	throw new AEFException(-305);
      }
      // Only TSS sessions may be destroyed; others raise -302, and a missing terminal raises -305.
      if (!session.isTSSSession()) {
        throw new AEFException(-302);
      }
      // Terminate the session
      session.terminate();
      pool.remove(terminalNumber);
      if (log.isInfoEnabled()) {
          log.info("Removed session from AEFSessionPool. Terminal=" + terminalNumber);
      }
    }
  }
  
  /**
   * @return int count of available sessions in the pool
   */
  public int getTotalAvailableSessions() {
    int totalAvailableSessions = 0;
    synchronized (pool) {
      try {
        for (Enumeration e = pool.elements() ; e.hasMoreElements() ;) {
            AEFSession poolEntry = (AEFSession)e.nextElement();
            if (poolEntry.isAvailable()) {
              totalAvailableSessions++;
            }
          }
      } catch (RemoteException e) {
        log.error("Remote exception accessing session. ", e);
      } 
    }
    return totalAvailableSessions;
  }
  
  /**
   * @return the total size of the pool
   */
  public int getCurrentPoolSize() {
    int poolSize = 0;
    synchronized (pool) {
      poolSize = pool.size();
    }
    return poolSize;
  }
  
  /**
   * @return collection containing all the terminal numbers in the session pool
   * @throws RemoteException
   */
  public Collection getActiveTerminalNumbers() throws RemoteException {
    String term = null;
    TreeSet sessions = new TreeSet();
    synchronized (pool) {
      try {
        for (Enumeration e = pool.elements() ; e.hasMoreElements() ;) {
          AEFSession poolEntry = (AEFSession)e.nextElement();
          term = poolEntry.getTerminalNumber();
          sessions.add(term);
        }
      } catch (RemoteException e) {
        log.error("Remote exception accessing session. ", e);
      } 
      
      return sessions;
    }
  }
  
  /**
   * @param terminalNumber
   * @return boolean indicating whether the terminal number exists in the session
   * pool
   */
  public boolean containsSession(String terminalNumber) {
    // The key is not null-checked; a null terminal number throws NullPointerException from
    // Hashtable.
    return pool.containsKey(terminalNumber);
  }
}
