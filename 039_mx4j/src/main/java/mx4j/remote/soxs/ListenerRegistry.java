package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.NotificationFilter;
import javax.management.NotificationListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maps listener and filter pairs to integer ids and holds the handback list per id. Public methods
 * are synchronized on the registry instance.
 */
public class ListenerRegistry {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  private static Log log = LogFactory.getLog(ListenerRegistry.listenerRegistryClass == null ? (ListenerRegistry.listenerRegistryClass = lookupClass("mx4j.remote.soxs.ListenerRegistry")) : ListenerRegistry.listenerRegistryClass);

  // registry state
  private Integer   nextid;
  /**
   * Key to id. Key.hashCode calls listener.hashCode, so a null listener fails on any lookup.
   */
  private Map       keymap = new HashMap();
  /**
   * Id to Entry. unregisterListener removes the id from this map, so ids no longer resolve after
   * unregistering.
   */
  private Map       idmap;

  //**************************************************************************

  /**
   * ListenerRegistry <code>Constructor</code>.
   */
  public ListenerRegistry() {
    this(null);
  }

  /**
   * Create a ListenerRegistry initialized from a provided Map.
   *
   * @param listeners A Map of listeners to load into the registry.
   */
  public ListenerRegistry(Map listeners) {
    this.idmap  = new HashMap();
    // Ids start at 1 and are never reused; loaded entries take 1, 2, 3 in the map's iteration
    // order.
    this.nextid = new Integer(1);
    if (listeners != null) {
      loadRegistry(listeners);
    }
  }

  //**************************************************************************

  /**
   * Add an arbitrary handback to a listener's handback list.
   *
   * @param id        The id (as returned from registerListener)
   * @param handback  The handback for the listener (from addNotificationListener request)
   *
   * @throws NoSuchListenerException
   */
  public synchronized void addHandback(Integer id, Object handback) throws NoSuchListenerException {
    if (id == null || handback == null) {
      throw new IllegalArgumentException();
    }
    // Unknown ids raise NoSuchListenerException; the other getters instead throw
    // NullPointerException for them.
    Entry  e   = (Entry)idmap.get(id);
    if (e == null) {
      throw new NoSuchListenerException();
    }
    List   hbl = e.getHandbacks();
    // Duplicates are allowed; adding the same handback twice keeps two copies.
    hbl.add(handback);
  }

  /**
   * Find the listener record for the specified listener and filter.
   *
   * @param  l  The listener.
   * @param  f  The filter on the listener.
   *
   * @return  The lookup result, null if not found.
   */
  public synchronized Integer findListener(NotificationListener l, NotificationFilter f) {
    Key  k = new Key(l, f);
    return((Integer)keymap.get(k));
  }

  /**
   * Return the List of handbacks to be given to the listener.
   *
   * @param id  The internal id for the listener.
   */
  public synchronized List getHandbacks(Integer id) {
    // Returns the live list, not a copy; callers changing it change the registry.
    return(((Entry)idmap.get(id)).getHandbacks());
  }

  /**
   * Return the listener for the specified id.
   *
   * @param id  The internal id for the listener.
   */
  public synchronized NotificationListener getListener(Integer id) {
    return(((Entry)idmap.get(id)).getKey().listener);
  }

  /**
   * Register a new listener in the registry.
   *
   * @param listener  The NotificationListener to be registered
   * @param filter    The NotificationFilter on the NotificationListener
   */
  public synchronized Integer registerListener(NotificationListener listener, NotificationFilter filter) throws ListenerExistsException {
    // check for nulls?
    Key   k = new Key(listener, filter);
    if (keymap.get(k) != null) {
      throw new ListenerExistsException();
    }
    return(addEntry(k, new ArrayList()));
  }

  /**
   * Remove an arbitrary handback from a listener's handback list.
   *
   * @param id        The id (as returned from registerListener)
   * @param handback  The handback for the listener (from the removeNotificationListener request)
   *
   * @throws LastHandbackException
   */
  public synchronized void removeHandback(Integer id, Object handback) throws LastHandbackException {
    // An unknown id throws NullPointerException here. The size check runs before the removal, so a
    // list of one is kept even when the handback does not match.
    List   hbl = ((Entry)idmap.get(id)).getHandbacks();
    if (hbl.size() == 1) {
      throw new LastHandbackException();
    }
    hbl.remove(handback);
  }

  /**
   * Unregister the listener from the registry.
   *
   * @param id  The internal id for the listener.
   */
  public synchronized void unregisterListener(Integer id) {
    Entry  e   = (Entry)idmap.get(id);
    if (e == null) {
      // Unknown id: log a debugging msg and just return.
      if (log.isDebugEnabled()) {
        log.debug(new StringBuffer().append("Tried to unregister listener: ")
                                    .append(id).append(" which doesn't exist").toString());
      }
    } 
    else {
      // Removes the key and id mappings and empties the handback list, so the same pair can be
      // registered again under a new id.
      Key           k   = e.getKey();
      keymap.remove(k);
      idmap.remove(id);
      List          hbl = e.getHandbacks();
      hbl.clear();
    }
  }

  //**************************************************************************

  /**
   * Store the entry under the next free id and return that id.
   */
  private synchronized Integer addEntry(Key k, List hbl) {
    // Loaded maps with equal keys overwrite the keymap entry, leaving the older id only in idmap.
    keymap.put(k, nextid);
    idmap.put(nextid, new Entry(k, hbl));
    Integer  result = nextid;
    // Increments without an overflow check; after Integer.MAX_VALUE the next id wraps to a
    // negative value.
    nextid = new Integer(nextid.intValue() + 1);
    return(result);
  }

  /**
   * Initialize the ListenerRegistry from a Map.
   *
   * @param listeners A Map of listeners to load into the registry.
   */
  private synchronized void loadRegistry(Map listeners) {
    for (Iterator i = listeners.keySet().iterator(); i.hasNext(); ) {
      Key   k = (Key)i.next();
      // Map values must be Lists and keys must be Key; other types fail the cast. The list is
      // stored as given, not copied.
      List  hbl = (List)listeners.get(k);
      addEntry(k, hbl);
    }
  }

  //**************************************************************************

  /**
   * ListenerRegistry.Entry
   *
   * Class Entry - a registry entry.
   */
  private static class Entry {
    private final Key   key;
    private final List  handbacks;
    public Entry(Key key, List handbacks) {
      this.key = key;
      this.handbacks = handbacks;
    }
    public  Key  getKey() {
      return(key);
    }
    public  List getHandbacks() {
      return(handbacks);
    }
  }

  /**
   * ListenerRegistry.Key
   *
   * Class Key registry lookup key.
   */
  public static class Key {

    public final NotificationFilter   filter;
    public final NotificationListener listener;

    public Key(NotificationListener listener, NotificationFilter filter) {
      this.listener = listener;
      this.filter   = filter;
    }
    public boolean equals(Object obj) {
      if (!(obj instanceof Key)) {
        return(false);
      }
      boolean  result;
      // Filters match only when both are null, or both are non-null and equal; listener equality
      // runs on the argument's listener, so a null listener there throws.
      if (((this.filter != null) && (((Key)obj).filter == null)) ||
          ((this.filter == null) && (((Key)obj).filter != null))) {
        result = false;
      }
      else if ((this.filter == null) && (((Key)obj).filter == null)) {
        result = ((Key)obj).listener.equals(this.listener);
      }
      else {
        result = ((Key)obj).listener.equals(this.listener) &&
                 ((Key)obj).filter.equals(this.filter);
      }
      return(result);
    }
    public int hashCode() {
      // Sum of listener and filter hashes; a null filter adds nothing, matching equals.
      int  result = listener.hashCode();
      if (filter != null) {
        result += filter.hashCode();
      }
      return(result);
    }
  }

  //**************************************************************************
  // Caches the Class looked up for the logger.

  static Class listenerRegistryClass;

  //**************************************************************************
  // Looks up a class by name.

  static Class lookupClass(String className) {
    try {
      return(Class.forName(className));
    }
    catch (ClassNotFoundException e) {
      // Rethrown as an Error with the cause kept, since this runs during static initialization.
      throw((NoClassDefFoundError) new NoClassDefFoundError().initCause(e));
    }
  }
}
////////////////////////////////////////////////////////////////////////////////
// End of Class ListenerRegistry
