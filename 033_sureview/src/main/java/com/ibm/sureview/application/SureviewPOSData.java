package com.ibm.sureview.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/*****************************************************************************
 * <p>
 * Temporary storage location for POS properties.
 * </p>
 *****************************************************************************/
public abstract class SureviewPOSData {

  private static final String copyrightNotice = "Licensed Materials - "
                                                      + "Property of Example Retail Systems Restricted Materials of Example Retail Systems "
                                                      + "5799-RQQ, 5639-N74 "
                                                      + "(c) Copyright Example Retail Systems 1998, 2003  All Rights Reserved. "
                                                      + "US Government Users Restricted Rights - Use, duplication "
                                                      + "or disclosure restricted by GSA ADP Schedule Contract with Example Retail Systems";

  /**
   * Property change support.
   * 
   * @uml.property name="propertyChange"
   */
  protected transient PropertyChangeSupport propertyChange;

  /**
   * The model's internal table is the only part of the data model structure
   * which actually stores model data.
   * 
   * @uml.property name="table"
   */
  protected Hashtable table;

  /**
   * Maps change types to vectors of listeners. This is initialized at
   * construction time.
   * 
   * @uml.property name="propertyMap"
   */
  protected HashMap propertyMap;

  /**
   * Constructor.
   */
  public SureviewPOSData() {
    super();

    // This runs before subclass field initialisers, so createTable must not depend on fields the
    // subclass sets in its own declarations.
    if (table == null) {
      createTable();
    }

    // propertyMap is created after createTable, so a createTable that registers listeners would
    // hit a null map.
    propertyMap = new HashMap(75);

    // The POS mediator listens for any property change by default
    this.addAllPropertyChangeListener(SureviewApplication.getInstance().getPOSMediator());
  }

  /**
   * Adds a listener which will be sensitive to changes to all properties.
   * 
   * @param listener
   *          The object to be notified of any property change.
   */
  public void addAllPropertyChangeListener(PropertyChangeListener listener) {
    // "allProperties" is a reserved key in propertyMap, so a real property of that name would
    // share its listener list.
    this.addPropertyChangeListener("allProperties", listener);
  }

  /**
   * Unregisters interest in change events for all properties.
   * 
   * @param listener
   *          The object to be notified of any property change.
   */
  public void removeAllPropertyChangeListener(PropertyChangeListener listener) {
    this.removePropertyChangeListener("allProperties", listener);
  }

  /**
   * Adds a PropertyChangeListener for a specific Property change event.
   * 
   * @param propertyName
   *          The name of the property to listen on.
   * @param listener
   *          The PropertyChangeListener to be added.
   */
  public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    Vector v = (Vector) propertyMap.get(propertyName);

    if (v == null) {
      // The Vector starts with room for 20 listeners and grows by 20.
      v = new Vector(20, 20);
    }

    // Adding the same listener twice for one property leaves a single registration, so it is
    // notified once.
    if (!v.contains(listener)) {
      v.addElement(listener);
    }

    propertyMap.put(propertyName, v);
  }

  /**
   * Reports a bound property update to any registered listeners. No event is
   * fired if old and new are both non-null and equal.
   * 
   * @param propertyName
   *          The programmatic name of the property that was changed.
   * @param oldValue
   *          The old value of the property.
   * @param newValue
   *          The new value of the property.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // don't generate an event if old and new are both non-null and they are
    // equal.
    if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
      // Equal non-null values produce no event, but a null on either side always fires, so a
      // change from null to null still notifies.
      return;
    }

    PropertyChangeListener pcl = null;
    Vector targets1 = new Vector();
    Vector targets2 = new Vector();

    // First make a copy of the listeners so we release the
    // synchronization lock before notifying.
    synchronized (this) {
      if (propertyMap != null) {
        Vector listeners = (Vector) propertyMap.get(propertyName);

        if (listeners != null) {
          // The clones let listeners add or remove registrations during notification without
          // changing the list being walked.
          targets1 = (Vector) listeners.clone();
        }

        Vector allPropListeners = (Vector) propertyMap.get("allProperties");

        if (allPropListeners != null) {
          targets2 = (Vector) allPropListeners.clone();
        }
      }
    }

    if (targets1 != null || targets2 != null) {
      // Create the PropertyChangeEvent to send.
      PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, oldValue, newValue);

      // Now notify all the listeners.
      for (Enumeration e1 = targets1.elements(); e1.hasMoreElements();) {
        PropertyChangeListener target = (PropertyChangeListener) e1.nextElement();

        // A listener registered both for this property and for "allProperties" receives the same
        // event twice.
        target.propertyChange(evt);
      }

      if (targets2 != null) {
        for (Enumeration allPropsEnum = targets2.elements(); allPropsEnum.hasMoreElements();) {
          PropertyChangeListener target = (PropertyChangeListener) allPropsEnum.nextElement();

          target.propertyChange(evt);
        }
      }
    }
  }

  /**
   * When registered for a specific change type, you can remove that
   * registration via this method.
   * 
   * @param propertyName
   *          The name of the property to remove listener interest for.
   * @param listener
   *          The object to remove from the listener list.
   */
  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    Vector v = (Vector) propertyMap.get(propertyName);

    if (v != null) {
      v.remove(listener);
    }

    // If no list existed, this stores a null entry under the property name, which later lookups
    // treat as having no listeners.
    propertyMap.put(propertyName, v);
  }

  public Object get(String key) {
    return table.get(key);
  }

  /**
   * Method to put in the table.
   * 
   * @param key
   *          Object to use as index.
   * @param value
   *          Object value to store.
   */
  public void put(String key, Object value) {
    Object oldValue = table.get(key);

    Object newValue = value;

    // Hashtable.put throws NullPointerException on a null key or value, so put never stores null.
    table.put(key, newValue);

    firePropertyChange(key, oldValue, newValue);
  }

  /**
   * Using the firePropertyChange method, the model can notify all interested
   * GUIs of updates to its data. However, sometimes due to timing, it is not
   * possible to send the true original state of the data through when updating
   * it (ie. a re-entrant update). If the data is a collection, we can simulate
   * an update of a collection member by firing a property change with 'null' as
   * the original value, and the current value as the new value.
   * 
   * @param key
   *          Object to use as index.
   */
  public void refresh(String key) {
    Object obj = table.get(key);

    // Removing first makes the put see a null old value, so the event always fires even when the
    // stored object is unchanged, for example after a collection was edited in place.
    table.remove(key);
    put(key, obj);
  }

  /**
   * Internally put in the table without triggering property change. Client
   * should use sparingly.
   * 
   * @param key
   *          Object to use as index.
   * @param value
   *          Object value to store.
   */
  public void setValue(String key, Object value) {
    table.put(key, value);
  }

  /**
   * Method to contains in the table.
   * 
   * @param key
   *          the key element of interest
   * @return boolean <code>true</code> if the key exists within the hashtable.
   */
  public boolean containsKey(String key) {
    return table.containsKey(key);
  }

  /**
   * Method to get elements from the table.
   * 
   * @return Enumeration of all objects in the POSData table
   */
  public synchronized Enumeration elements() {
    return table.elements();
  }

  /**
   * Determine whether table is empty.
   * 
   * @return boolean <code>true</code> if the POSData table is empty
   *         <code>false</code> if otherwise.
   */
  public boolean isEmpty() {
    return table.isEmpty();
  }

  /**
   * Gets the keys enumeration on the table.
   * 
   * @return Enumeration of all keys in the POSData table
   */
  public Enumeration keys() {
    return table.keys();
  }

  /**
   * Remove entry in the table.
   * 
   * @param key
   *          Object to use as index.
   * @return Object value removed from table.
   */
  public Object remove(String key) {
    return table.remove(key);
  }

  /**
   * Get size of table.
   * 
   * @return int size of table.
   */
  public int size() {
    return table.size();
  }

  /**
   * Creates the table.
   */
  protected abstract void createTable();
}
