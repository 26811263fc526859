/*
 * Holds the settings for one CIM namespace: its name, a class filter and a set of event
 * registrations, each kept in a map keyed by CIM class name. The add, remove and get methods work
 * on those maps, and equals, hashCode and toXML read them. The same object also carries runtime
 * objects (client, event listener, lifecycle poller), set through package-level setters and left
 * out of equality and hashing. toString and toXML render the name and both maps as nested XML
 * elements.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wbem.client.CIMClient;

/**
 * Identifies configuration for a Namespace.
 */
public class CIMNamespaceConfig implements XMLFormattable {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  /**
   * Never null once constructed, because setNamespace rejects null and the constructor always
   * calls it.
   */
  private String namespace = null;
  /**
   * Maps a CIM class name to its CIMFilterElement. Null names are never stored, because the add
   * method rejects them.
   */
  private Map classFilter = null;
  /**
   * Maps a CIM class name to its CIMEventRegistration, under the same null-name rule as
   * classFilter.
   */
  private Map eventRegistrations = null; 
  
  // these objects are the internal runtime "state" information for this namespace
  // they should NOT be included in equals() and hashCode() operations
  private CIMClient cimClient = null;
  private NamespaceEventListener eventListener = null;

  /**
   * Unlike the client and listener setters, setLifecyclePoller accepts null, so getLifecyclePoller
   * may return null.
   */
  private IRESLifecyclePoller iresPoller = null;

  
  /**
   * Constructor.
   * 
   * @param namespace Namespace that this configuration is 
   *                  applicalbe for.
   */
  public CIMNamespaceConfig(String namespace) {
    super();
    // The synchronized wrappers make each single put, get or remove atomic. Iterating over values
    // still needs a lock on the map itself, which toXML takes.
    this.classFilter = Collections.synchronizedMap(new HashMap());
    this.eventRegistrations = Collections.synchronizedMap(new HashMap());   
    setNamespace(namespace);
  }
  
  CIMClient getCIMClient() {
    return this.cimClient;
  }
  
  void setCIMClient(CIMClient client) {
    if (client == null) {
      throw new IllegalArgumentException("this.client cannot be null");
    }
    
    this.cimClient = client;
  }
  
  IRESLifecyclePoller getLifecyclePoller() {
    return this.iresPoller;
  }
  
  void setLifecyclePoller(IRESLifecyclePoller iresPoller) {
    this.iresPoller = iresPoller;
  }
  
  NamespaceEventListener getEventListener() {
    return eventListener;
  }

  void setEventListener(NamespaceEventListener eventListener) {
    if (eventListener == null) {
      throw new IllegalArgumentException("Event listener cannot be null");
    }
    
    this.eventListener = eventListener;
  }

  
  public String getNamespace() {
    return this.namespace;
  }
  
  void setNamespace(String namespace) {
    if (namespace == null) {
      throw new IllegalArgumentException("namespace cannot be null");
    }
    
    this.namespace = namespace;
  }
  
  /**
   * Returns false and changes nothing for a null name or a name already present. A later call
   * cannot replace an element or change its includeSubclasses flag; the name has to be removed
   * first.
   */
  public boolean addClassFilterElement(String cimClassName, boolean includeSubclasses) {
    boolean retVal = false;
    
    if ((cimClassName != null) && !this.classFilter.containsKey(cimClassName)) {
      CIMFilterElement element = new CIMFilterElement(cimClassName, includeSubclasses);
      this.classFilter.put(cimClassName, element);
      retVal = true;
    }
    
    return retVal;
  }
  
  public boolean removeClassFilterElement(String cimClassName) {
    boolean retVal = false;
    
    if ((cimClassName != null) && this.classFilter.containsKey(cimClassName)) {
      this.classFilter.remove(cimClassName);
      retVal = true;
    }
    
    return retVal;
  }
  
  /**
   * Returns null both for a null name and for a name with no element.
   */
  public CIMFilterElement getClassFilterElement(String cimClassName) {
    if ((cimClassName != null) && this.classFilter.containsKey(cimClassName)) {
      return (CIMFilterElement) this.classFilter.get(cimClassName);
    } else {
      return null;
    }
  }
  
  /**
   * Returns a new array holding the current values, in the map's iteration order, which HashMap
   * does not define.
   */
  public CIMFilterElement[] getClassFilter() {
    return (CIMFilterElement[]) this.classFilter.values().toArray(new CIMFilterElement[0]);
  }
  
  /**
   * Follows the same rules as addClassFilterElement: the first registration for a class name stays
   * until it is removed.
   */
  public boolean addEventRegistration(String cimClassName, String eventMapperClass) {
    boolean retVal = false;
    
    if ((cimClassName != null) && !this.eventRegistrations.containsKey(cimClassName)) {
      CIMEventRegistration eventReg = new CIMEventRegistration(cimClassName, eventMapperClass);
      this.eventRegistrations.put(cimClassName, eventReg);
      retVal = true;
    }
    
    return retVal;
  }
  
  public boolean removeEventRegistration(String cimClassName) {
    boolean retVal = false;
    
    if ((cimClassName != null) && this.eventRegistrations.containsKey(cimClassName)) {
      this.eventRegistrations.remove(cimClassName);
      retVal = true;
    }
    
    return retVal;
  }
  
  /**
   * Returns null for an unknown name. A null name also gives null, since no null key is ever
   * stored.
   */
  public CIMEventRegistration getEventRegistration(String cimClassName) {
    return (CIMEventRegistration) this.eventRegistrations.get(cimClassName);
  }
  
  public CIMEventRegistration[] getEventRegistrations() {
    return (CIMEventRegistration[]) this.eventRegistrations.values().toArray(new CIMEventRegistration[0]);
  }
    
  /**
   * Treats both maps as unordered collections: equal sizes plus every element of the other object
   * found here. For example, filters {A, B} and {B, A} are equal. The test depends on the equals
   * of CIMFilterElement and CIMEventRegistration.
   */
  public boolean equals(Object obj) {
    if ((obj == null) || !(obj instanceof CIMNamespaceConfig)) {
      return false;
    } else {
      CIMNamespaceConfig that = (CIMNamespaceConfig) obj;
      
      // same namespace, and same filter elements, and same event registrations
      boolean retVal = true;
      
      // compare strings
      if (this.namespace == null) {
        retVal = (that.getNamespace() == null);
      } else {
        retVal = this.namespace.equals(that.getNamespace());
      }
      
      if (retVal) {
        List thisList = Arrays.asList(this.getClassFilter());
        CIMFilterElement[] otherList = that.getClassFilter();
        
        // Comparing sizes first makes the one-way containment check enough, because each map holds
        // at most one value per class name.
        if (thisList.size() != otherList.length) {
          // if the number of elements differs, these filters can't be equal
          retVal = false;
        } else {
          // have to check if all of the other list elements are in our list, since we've
          // already verified that we have the same # of elements there can't be an element
          // in our list that isn't in the other list...
          for (int i = 0; i < otherList.length; i++) {
            if (!thisList.contains(otherList[i])) {
              retVal = false;
            }
          }
          
          if (retVal) {
            // we passed the first test, now do a similar test against the event registrations
            thisList = Arrays.asList(this.getEventRegistrations());
            CIMEventRegistration[] eventRegs = that.getEventRegistrations();
            
            if (thisList.size() != eventRegs.length) {
              // if the count differs, we can't be equal
              retVal = false;
            } else {
              // we have the same count, make sure all from the other list are in our list
              for (int i = 0; i < eventRegs.length; i++) {
                if (!thisList.contains(eventRegs[i])) {
                  retVal = false;
                }
              }
            }
          }
        }
      }
      
      return retVal;
    }
  }

  /**
   * Multiplies by 11 before adding each part. For example, with namespace hash h and one filter
   * element with hash e, the result is (11 + h) * 11 + e, and int overflow wraps silently.
   * Elements are folded in the arrays' iteration order.
   */
  public int hashCode() {
    int retVal = 1;
    retVal = (retVal * 11) + ((this.namespace == null) ? 0 : this.namespace.hashCode());
    
    CIMFilterElement[] elements = getClassFilter();
    for (int i = 0; i < elements.length; i++) {
      retVal = (retVal * 11) + elements[i].hashCode();
    }
    
    CIMEventRegistration[] eventRegs = getEventRegistrations();
    for (int i = 0; i < eventRegs.length; i++) {
      retVal = (retVal * 11) + eventRegs[i].hashCode();
    }
    
    return retVal;
  }
  
  /**
   * Uses zero indentation and no XML namespace argument.
   */
  public String toString() {
    return toXML(0, null);
  }
  
  /**
   * Each child is indented two tabs deeper than this element and receives this.namespace. Event
   * registrations come before class filters. An empty map still gives its opening and closing tags
   * on consecutive lines.
   */
  public String toXML(int numberOfTabs, String xmlNamespace) {
    StringBuffer buf = new StringBuffer();

    StringUtils.appendChar(numberOfTabs, '\t', buf);
    buf.append("<CIMNamespaceConfig");
    buf.append(" namespace=\"").append(this.namespace).append("\">");
    buf.append('\n');
    
    // add all of the EventConfigurations for this namespace
    StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
    buf.append("<EventConfiguration>");
    // Holding the map's own lock during iteration keeps a concurrent add or remove from breaking
    // the iterator with a ConcurrentModificationException.
    synchronized (this.eventRegistrations) {
      Iterator iter = this.eventRegistrations.values().iterator();
      while (iter.hasNext()) {
        // The cast assumes every stored value implements XMLFormattable. Values only come from
        // addEventRegistration, so they are always CIMEventRegistration.
        buf.append('\n').append(((XMLFormattable) iter.next()).toXML(numberOfTabs + 2, this.namespace));
      }
    }
    buf.append('\n');
    StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
    buf.append("</EventConfiguration>");
    buf.append('\n');
    
    // now add the ClassFilters
    StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
    buf.append("<ClassFilter>");
    synchronized (this.classFilter) {
      Iterator iter = this.classFilter.values().iterator();
      while (iter.hasNext()) {
        buf.append('\n').append(((XMLFormattable) iter.next()).toXML(numberOfTabs + 2, this.namespace));
      }
    }
    buf.append('\n');
    StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
    buf.append("</ClassFilter>");
    buf.append('\n');
    
    // finish off this namespace element
    StringUtils.appendChar(numberOfTabs, '\t', buf);
    // No newline follows the closing tag, so a caller placing this inside a larger document adds
    // its own line break.
    buf.append("</CIMNamespaceConfig>");
    
    return buf.toString();
  }
  
}
