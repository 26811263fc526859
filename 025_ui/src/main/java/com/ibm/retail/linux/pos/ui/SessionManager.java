/*
 * A single shared instance maps session ids to wrappers that pair each HttpSession with a
 * forced-logout flag, and every map access locks the map itself. put registers a session with the
 * flag cleared. setForcedLogout sets the flag and invalidates the session but keeps the entry, so
 * getForcedLogout keeps reporting true until remove drops it. getValidSession probes the stored
 * sessions and returns the first that is still usable.
 */
package com.ibm.retail.linux.pos.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

/* Keeps track of HTTP sessions by id together with their forced logout state.
 */
public class SessionManager
{
  private static SessionManager _singleton = null;
  private Map sessions = new HashMap();

  public static SessionManager getSessionManager()
  {
    if (_singleton == null)
    {
      _singleton = new SessionManager();
    }
    return _singleton;
  } 

  private SessionManager() {
  }

  public void put(HttpSession session)
  {
    synchronized (sessions)
    {
      SessionWrapper sw = new SessionWrapper();

      sw.session = session;
      sw.forced = false;

      // A second put with the same id replaces the earlier wrapper, which resets its forced flag
      // to false.
      sessions.put(session.getId(), sw);
    }
  }

  public HttpSession get(String id)
  {
    synchronized(sessions)
    {
      SessionWrapper sw = (SessionWrapper)sessions.get(id);

      if (sw == null)
      {
        return null;
      }
      return sw.session;
    }
  }

  public HttpSession getValidSession()
  {
    synchronized(sessions)
    {
      if (sessions.isEmpty())
      {
        return null;
      }

      // HashMap iteration order is unspecified, so with several live sessions any one of them may
      // be returned.
      Iterator i = sessions.values().iterator();
      while (i.hasNext())
      {
        SessionWrapper sw = (SessionWrapper)i.next();
        if (sw.session != null)
        {
          try
          {
            // Throws IllegalStateException if the session was invalidated.
            sw.session.removeAttribute("httpsessioninvalidationtestkey");
            return sw.session;
          }
          catch (java.lang.IllegalStateException ise)
          {
            // Invalidated sessions stay in the map; they are only skipped here.
            continue;
          }
        }
      }
      return null;
    }
  }

  public String getValidSessionId()
  {
    HttpSession session = getValidSession();
    return (session==null)?null:session.getId();
  }

  public void setForcedLogout(String id)
  {
    synchronized(sessions)
    {
      SessionWrapper sw = (SessionWrapper)sessions.get(id);

      if (sw != null) 
      {
        sw.forced = true;
        // The entry is kept after invalidation so getForcedLogout still reports true for this id.
        sw.session.invalidate();
      }
    }
  }

  public boolean getForcedLogout(String id)
  {
    synchronized(sessions)
    {
      SessionWrapper sw = (SessionWrapper)sessions.get(id);

      if (sw == null) 
      {
        // An unknown id reports false, the same as a session that was never forced out.
        return false;
      } 

      return sw.forced;
    }
  }

  public void remove(String id)
  {
    synchronized(sessions)
    {
      sessions.remove(id);
    }
  }

  class SessionWrapper
  {
    boolean forced;
    HttpSession session;
  }

}
