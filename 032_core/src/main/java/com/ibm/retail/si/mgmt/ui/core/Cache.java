package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanUtils;
import com.ibm.retail.si.mgmt.ui.core.plugins.PluginManager;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.BufferedWriter;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

// A cache to keep track of all data that should persist beyond one session, i.e.
// a cache of devices and MBeans to monitor
public final class Cache extends SaxReader {
    private static Log log = LogFactory.getLog(Cache.class);
    private static Cache _singleton;
    
    /**
     * Base path only; each write and read appends "_0.xml" or "_1.xml" to it, so every cache has
     * two files on disk.
     */
    private static final String MBEANS_TO_MONITOR_XML = PluginManager.getPluginManager().getFullPath() + "../config/xml/MBeansToMonitorCache";
    private static final String DEVICES_XML = PluginManager.getPluginManager().getFullPath() + "../config/xml/DeviceCache";
    private static final String AGENTS_XML = PluginManager.getPluginManager().getFullPath() + "../config/xml/AgentCache";
    /**
     * Suffix (0 or 1) of the file last written or read for each cache. It is flipped before every
     * write, so a write never overwrites the file that was last known to be good.
     */
    private static int mbeansToMonitorXMLlast = 0;
    private static int devicesXMLlast = 0;
    private static int agentsXMLlast = 0;
    
	private static SortedSet devices;
	private static SortedSet agents;
	
	// The device types currently supported.
	private static final String[] DEVICE_TYPES = {"Unknown","4690","Linux","POSTerm","Consumer","Windows2000","WindowsXP"};
	
	// The mbeansToMonitor map maps each MBean id to a map of
	// its monitorable attribute names and their types.
	private static SortedMap mbeansToMonitor;
	  
	// These lists are used to decide what type of monitor should be used on
	// a given attribute based on its java class type. 
	private static final String[] TYPES_COUNTER_MONITOR = { 
		"byte", 
		"int", 
		"short", 
		"long", 
		"java.lang.Byte", 
		"java.lang.Integer", 
		"java.lang.Short", 
		"java.lang.Long",
		(Cache.unsignedInt8Class == null ? (Cache.unsignedInt8Class = loadClass("javax.wbem.cim.UnsignedInt8")) : Cache.unsignedInt8Class).getName(),
		(Cache.unsignedInt16Class == null ? (Cache.unsignedInt16Class = loadClass("javax.wbem.cim.UnsignedInt16")) : Cache.unsignedInt16Class).getName(),
		(Cache.unsignedInt32Class == null ? (Cache.unsignedInt32Class = loadClass("javax.wbem.cim.UnsignedInt32")) : Cache.unsignedInt32Class).getName(),
		(Cache.unsignedInt64Class == null ? (Cache.unsignedInt64Class = loadClass("javax.wbem.cim.UnsignedInt64")) : Cache.unsignedInt64Class).getName()
	};
	private static final String[] TYPES_GAUGE_MONITOR = {
		"byte",
		"int",
		"short",
		"long",
		"float",
		"double",
		"java.lang.Byte",
		"java.lang.Integer",
		"java.lang.Short",
		"java.lang.Long",
		"java.lang.Float",
		"java.lang.Double",
		(Cache.unsignedInt8Class == null ? (Cache.unsignedInt8Class = loadClass("javax.wbem.cim.UnsignedInt8")) : Cache.unsignedInt8Class).getName(),
		(Cache.unsignedInt16Class == null ? (Cache.unsignedInt16Class = loadClass("javax.wbem.cim.UnsignedInt16")) : Cache.unsignedInt16Class).getName(),
		(Cache.unsignedInt32Class == null ? (Cache.unsignedInt32Class = loadClass("javax.wbem.cim.UnsignedInt32")) : Cache.unsignedInt32Class).getName(),
		(Cache.unsignedInt64Class == null ? (Cache.unsignedInt64Class = loadClass("javax.wbem.cim.UnsignedInt64")) : Cache.unsignedInt64Class).getName()
	};
	private static final String[] TYPES_STRING_MONITOR = {
		"java.lang.String"
	};       
	/**
	 * Vector copies of the type arrays, used for contains() lookups. They are set to null by
	 * clear() and rebuilt only when a new Cache is constructed.
	 */
	private static Vector typesCounterMonitor;
	private static Vector typesGaugeMonitor;
	private static Vector typesStringMonitor;
	  
	// Singleton implementation
    public static synchronized Cache getInstance() {
    	// Created lazily. After disconnect() this is null again, so the next call builds a fresh
    	// instance and rereads the files.
    	if (_singleton == null) {
	        _singleton = new Cache();
    	}
    	return _singleton;
    }
    
    // Constructor 
    private Cache() {
	        	// use synchronized maps/sets to prevent concurrent access problems
	        	mbeansToMonitor = Collections.synchronizedSortedMap(new TreeMap(new StringIgnoreCaseComparator()));
	        	devices = Collections.synchronizedSortedSet(new TreeSet(new StringIgnoreCaseComparator()));
	        	agents = Collections.synchronizedSortedSet(new TreeSet(new StringIgnoreCaseComparator()));
	        	
	        	// The capacity equals the array length, and an increment of 0 means the Vector
	        	// doubles if it ever grows.
	        	typesCounterMonitor = new Vector(TYPES_COUNTER_MONITOR.length,0);
	        	for (int i = 0; i < TYPES_COUNTER_MONITOR.length; i++) {
	        		typesCounterMonitor.add(TYPES_COUNTER_MONITOR[i]);
	        	}
	        	typesGaugeMonitor = new Vector(TYPES_GAUGE_MONITOR.length,0);
	        	for (int i = 0; i < TYPES_GAUGE_MONITOR.length; i++) {
	        		typesGaugeMonitor.add(TYPES_GAUGE_MONITOR[i]);
	        	}
	        	typesStringMonitor = new Vector(TYPES_STRING_MONITOR.length,0);
	        	for (int i = 0; i < TYPES_STRING_MONITOR.length; i++) {
	        		typesStringMonitor.add(TYPES_STRING_MONITOR[i]);
	        	}
	    
        		// read in cached information from persistence
            	readFromPersistence();
    		if (log.isInfoEnabled()) {
	                log.info("Cache created");
            	}
    }
    
    // Adds or replaces the attributes to monitor for the given MBean id.
    final boolean addMBeanToMonitor(String mbeanId, SortedMap attr) {
    	// mbeansToMonitor is synchronized to prevent subsequent writes to persistence 
        synchronized(mbeansToMonitor) {
            // A put replaces any existing attribute map for this id; the two maps are not merged
            // here.
            if (log.isDebugEnabled()) {
        		    log.debug("Adding MBean to Monitor to Cache: " + mbeanId);
        	    }
        	    mbeansToMonitor.put(mbeanId, attr);
        }
        return true;
    }
    
    // Adds a device to the cache of devices; returns false if it was already present.
    boolean addDevice(String device) {
			// A duplicate, compared ignoring case, returns false so callers can skip rewriting the
			// file. The check runs before the lock is taken.
			if (devices.contains(device)) {
				return false;
			}
			// devices is synchronized to prevent subsequent writes to persistence 
			synchronized (devices) {
          if (log.isDebugEnabled()) {
					log.debug("Adding Device to Cache: " + device);
			  }
			  devices.add(device);
			}
			return true;
		}
	  
    // Adds an agent to the cache of agents; returns false if it was already present.
    final boolean addAgent(String agent) {
			if (agents.contains(agent)) {
				return false;
			}
			// agents is synchronized to prevent subsequent writes to persistence 
			synchronized (agents) {
          if (log.isDebugEnabled()) {
 					log.debug("Adding Agent to Cache: " + agent);
			  }
			  agents.add(agent);
			}
			return true;
		}
	  
    /**
     * An MBean counts as a device only when it has a DeviceId key property.
     */
    private boolean isDevice(ObjectName mbean) {
    	    // a device MBean has a DeviceId key property
        return (getDeviceId(mbean) != null);
    }
    
    private String getDeviceId(ObjectName mbean) {
        return mbean.getKeyProperty("DeviceId");
    }
	  
    private String getSystemId(ObjectName mbean) {
        return mbean.getKeyProperty("SystemId");
    }
    
    /**
     * The id is a monitor policy's object name query (e.g. "Id=Discovery"); MBeans are cached by
     * the value of its Id key, stored XML-escaped, so that value is escaped first. Both the id and
     * the attribute are matched with equals(), which is case-sensitive even though the maps order
     * keys ignoring case. Returns null when either is not found.
     */
    public synchronized String getType(String id, String attribute) throws MalformedObjectNameException {
	      id = escapeXML(new ObjectName("*:" + id).getKeyProperty("Id"));
        // mbeansToMonitor is synchronized to prevent changes to mbeansToMonitor map while traversing 
        synchronized(mbeansToMonitor) {
        		for (Iterator i=mbeansToMonitor.entrySet().iterator(); i.hasNext();) {
        			Map.Entry e1 = (Map.Entry)i.next();
            		if (e1.getKey().equals(id)) {
		        		for (Iterator j=((SortedMap)e1.getValue()).entrySet().iterator(); j.hasNext();) {
		        			Map.Entry e2 = (Map.Entry)j.next();
		        			if (e2.getKey().equals(attribute)) {
		        				return (String)e2.getValue();
		        			}
		        		} 			
		        		break;
	            }
	      }
        }
        return null;
    }
    
    /**
     * One type can map to several monitors. For example, "int" gives CounterMonitor and
     * GaugeMonitor, "double" gives only GaugeMonitor, "java.lang.String" gives only StringMonitor,
     * and an unknown type gives an empty array.
     */
    public synchronized String[] getMonitorTypes(String attrType) {
    	    Vector monitorTypes = new Vector();
    	    if (typesCounterMonitor.contains(attrType)) {
    	    		monitorTypes.add((counterMonitorClass == null ? (counterMonitorClass = loadClass("javax.management.monitor.CounterMonitor")) : counterMonitorClass).getName());
    	    }
        if (typesGaugeMonitor.contains(attrType)) {
        		monitorTypes.add((gaugeMonitorClass == null ? (gaugeMonitorClass = loadClass("javax.management.monitor.GaugeMonitor")) : gaugeMonitorClass).getName());        		
        }
        if (typesStringMonitor.contains(attrType)) {
        		monitorTypes.add((stringMonitorClass == null ? (stringMonitorClass = loadClass("javax.management.monitor.StringMonitor")) : stringMonitorClass).getName());        		
        }
		return (String[])monitorTypes.toArray(new String[0]);
    }
    
    // Adds a device MBean reported by the MA to the cache, along with any of its
    // attributes whose types can be monitored.
    public synchronized void addMBeanFromMA(ObjectName mbean,MBeanInfo info) {
    		// Null input is ignored without logging.
    		if (mbean == null || info == null)
    			return;
    		
        if (log.isTraceEnabled()) {
        		log.trace("Attempting to add MBean to Cache: " + mbean);
        }
		// only MBeans in the maproxy domain are cached
		if (!mbean.getDomain().equals("maproxy")) {
			return;	
		}
		
		// For a device, its DeviceId and SystemId are cached, and each file is rewritten only when
		// its entry was new.
		if (isDevice(mbean)) {
	        	if (addDevice(getDeviceId(mbean))) {
	        		writeDeviceCacheToPersistence();
	        	}
	        	if (addAgent(getSystemId(mbean))) {
	        		writeAgentCacheToPersistence();
	        	}
		}		
		
		// only non-Monitor MBeans can be added as items to monitor
		if (mbean.getKeyProperty("MonitorType") != null) {
			return;	
		}
		
		// use a synchronized map so that no changes occur while being written to persistence
        SortedMap attrToMonitor = Collections.synchronizedSortedMap(new TreeMap(new StringIgnoreCaseComparator()));				
        try {			
        		String mbeanId = mbean.getKeyProperty("Id");
            SortedMap currAttr = (SortedMap)mbeansToMonitor.get(mbeanId);  
        		
	        MBeanAttributeInfo[] attrArray = info.getAttributes();
	        for (int i = 0; i < attrArray.length; i++) {
	        		synchronized (attrToMonitor) {
	  		      	String attribute = attrArray[i].getName();
	        			String type = attrArray[i].getType();
	        			// An attribute is taken only if its type is monitorable and it is either
	        			// not cached yet or cached with a different type string.
	        			if ((typesCounterMonitor.contains(type) || 
	            			typesGaugeMonitor.contains(type) || 
	            			typesStringMonitor.contains(type)) &&  
		            		(currAttr == null || 
		            			!(currAttr.containsKey(attribute)) || 
		            			(currAttr.containsKey(attribute) && !type.equals(currAttr.get(attribute))))) {
		            		
	        				attrToMonitor.put(escapeXML(attribute), MBeanUtils.getFullType(type));
	        			}        				
	        		}
	        }
      
	        // Nothing is stored or written when no new or changed attribute was found.
	        if (attrToMonitor.size() > 0) {
	        	    // The cached entries are merged in and the new ones put back over them, so for
	        	    // any key present in both, the new type overwrites the cached one.
	        	    if (currAttr != null) {
	        	    		synchronized (attrToMonitor) {
	        	    			// keep the attributes already cached for this MBean
	        	    			SortedMap newAttr = new TreeMap(attrToMonitor);
	        	    			attrToMonitor.putAll((SortedMap)mbeansToMonitor.get(mbeanId));
	        	    			attrToMonitor.putAll(newAttr);
	        	    		}
	        	    }
	            addMBeanToMonitor(escapeXML(mbeanId), attrToMonitor);
	            // The whole MBean file is rewritten on each change, not appended to.
	            writeMBeansToMonitorCacheToPersistence();
	        }
        }
        catch (Exception e) {
            // Any failure is only logged at info level; the cache keeps whatever was stored before
            // it.
            if (log.isInfoEnabled()) {
                log.info("Error adding MBean: " + mbean.toString() + " to Cache", e);
            }
        }
    }
    
    /**
     * After this, the type vectors are null, so this instance must not be used again. disconnect()
     * drops it for that reason.
     */
    private void clear() {
    		mbeansToMonitor.clear();
        devices.clear();
        agents.clear();
        typesCounterMonitor = null;
        typesGaugeMonitor = null;
        typesStringMonitor = null;
        if (log.isDebugEnabled()) {
        		log.debug("Cache cleared.");
        }
    }
    
    public synchronized void disconnect() {
        clear();
    	    // set to null, so that the next getInstance() creates a new instance
        _singleton = null;
    }
    
    /**
     * These getters return the live synchronized collections rather than copies. Callers iterating
     * them must synchronize on the returned object.
     */
    public synchronized SortedMap getAllMBeansToMonitor() {
        return mbeansToMonitor;
    }
	  
    public synchronized String[] getAllDeviceTypes() {
        return DEVICE_TYPES;
    }
	  
    public synchronized SortedSet getAllDevices() {
        return devices;
    }
	  
    public synchronized SortedSet getAllAgents() {
        return agents;
    }

    // writes out the mbeansToMonitor map to persistence
    private void writeMBeansToMonitorCacheToPersistence() {
      try {
          // The suffix alternates between writes. Example: if the last value was 0, this write
          // goes to "_1.xml" and leaves "_0.xml" intact.
          mbeansToMonitorXMLlast = (mbeansToMonitorXMLlast == 0) ? 1 : 0;
          // FileWriter truncates the target file. The other suffix keeps the previous complete
          // copy.
          PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(MBEANS_TO_MONITOR_XML + "_" + mbeansToMonitorXMLlast + ".xml")));
          String newline = System.getProperty("line.separator");
          out.write("<?xml version=\"1.0\" ?>" + newline);
          out.flush();
          out.write("<MBeansToMonitorCache>" + newline);
          out.flush();
	       // mbeansToMonitor is synchronized to prevent concurrent access problems while traversing
         synchronized (mbeansToMonitor) {
	          for (Iterator i=mbeansToMonitor.entrySet().iterator(); i.hasNext();) {
		          Map.Entry e1 = (Map.Entry)i.next();
		          // Keys are written as stored; ids and attribute names were escaped when they
		          // were added.
		          out.write("\t<MBean id=\"" + e1.getKey() + "\">" + newline);
		          out.flush();
		          // entry values are synchronized to prevent concurrent access problems
		          synchronized ((SortedMap)e1.getValue()) {
			          for (Iterator j=((SortedMap)e1.getValue()).entrySet().iterator(); j.hasNext();) {
			  	          Map.Entry e2 = (Map.Entry)j.next();
				          out.write("\t\t<attribute type=\"" + e2.getValue() + "\">" + e2.getKey() + "</attribute>" + newline);	
				          out.flush();
			             }
	                 }
			   out.write("\t</MBean>" + newline);
			   out.flush();
		          }
         }
         out.write("</MBeansToMonitorCache>" + newline);
         out.close();
         if (log.isDebugEnabled()) {
         		log.debug("Cache of MBeansToMonitor ["+ mbeansToMonitorXMLlast + "] successfully written to persistence.");
         }
       }
       catch (IOException ioe) {
         if (log.isInfoEnabled()) {
           log.info("IOException on persisting cache of MBeans:" + ioe);
         }    	        
       }
  }
        
  private void writeDeviceCacheToPersistence() {
      try {
          devicesXMLlast = (devicesXMLlast == 0) ? 1 : 0;
          PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(DEVICES_XML + "_" + devicesXMLlast + ".xml")));
          String newline = System.getProperty("line.separator");
          out.write("<?xml version=\"1.0\" ?>" + newline);
          out.flush();
          out.write("<DeviceCache>" + newline);
          out.flush();
          // devices is synchronized to prevent concurrent access problems while traversing
          synchronized (devices) {
			    for (Iterator i=devices.iterator(); i.hasNext();) {
				    out.write("\t<IndividualDevice>" + i.next() + "</IndividualDevice>" + newline);	
				    out.flush();
		    	}
	      }
          out.write("</DeviceCache>" + newline);
          out.close();
          if (log.isDebugEnabled()) {
        	      log.debug("Cache of Devices ["+ devicesXMLlast + "] successfully written to persistence.");
          }
     }
     catch (IOException ioe) {
         if (log.isInfoEnabled()) {
             log.info("IOException on persisting cache of Devices:" + ioe);
         }  
      }
  }
    
  private void writeAgentCacheToPersistence() {
      try {
          agentsXMLlast = (agentsXMLlast == 0) ? 1 : 0;
          PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(AGENTS_XML + "_" + agentsXMLlast + ".xml")));
          String newline = System.getProperty("line.separator");
          out.write("<?xml version=\"1.0\" ?>" + newline);
          out.flush();
          out.write("<AgentCache>" + newline);
          out.flush();
          // agents is synchronized to prevent concurrent access problems while traversing
          synchronized (agents) {
			    for (Iterator i=agents.iterator(); i.hasNext();) {
				    out.write("\t<IndividualAgent>" + i.next() + "</IndividualAgent>" + newline);	
				    out.flush();
				}
		  }
          out.write("</AgentCache>" + newline);
          out.close();
          if (log.isDebugEnabled()) {
        	      log.debug("Cache of Agents ["+ agentsXMLlast + "] successfully written to persistence.");
          }
     }
     catch (IOException ioe) {
         if (log.isInfoEnabled()) {
             log.info("IOException on persisting cache of Agents:" + ioe);
         }  
      }
  }
  
  // Writes all the cached info out to persistence.
  public void writeToPersistence() {
  	  writeMBeansToMonitorCacheToPersistence();
  	  writeDeviceCacheToPersistence();
  	  writeAgentCacheToPersistence();
  }
  
  /**
   * Replaces <, >, " and ' with entities and copies every other character unchanged. For example,
   * "a<b" becomes "a&lt;b".
   */
  final String escapeXML(String s)
  {
    StringBuffer str = new StringBuffer();

    int len = s.length();
    for (int i = 0; i < len; i++)
    {
      char ch = s.charAt(i);
      switch (ch)
      {
      case '<':
        {
          str.append("&lt;");
          break;
        }
      case '>':
        {
          str.append("&gt;");
          break;
        }
      case '\"':
        {
          str.append("&quot;");
          break;
        }
      case '\'':
        {
          str.append("&apos;");
          break;
        }
      default:
        {
          str.append(ch);
        }
      }
    }

    return str.toString();
  }
  
  // Reads cache from persistence.  Writes alternate between the _0.xml and _1.xml
  // files, so the newer file is read first and the other one is used as a backup
  // if the newer one cannot be parsed.
  public void readFromPersistence() {
			readMBeansToMonitorCacheFromPersistence();
			readDeviceCacheFromPersistence();	
			readAgentCacheFromPersistence();
  }

	/**
	 * Parses one cache file; null when it cannot be read (not yet written) or parsed, which the
	 * readers below take as a failed parse.
	 */
	public Object parseFromXMLSrc(String url) {
		try {
			return super.parseFromXMLSrc(url);
		} catch (Exception e) {
			return null;
		}
	}

	private void readMBeansToMonitorCacheFromPersistence() {
			reinitSaxReader();
			// The newer file wins. A missing file has lastModified 0, and a tie also picks 1, so
			// with no files at all "_1.xml" is tried first.
			int res = (new File(MBEANS_TO_MONITOR_XML + "_0.xml").lastModified() > 
			           new File(MBEANS_TO_MONITOR_XML + "_1.xml").lastModified()) ? 0 : 1; 
			// The suffix is recorded so that the next write goes to the other file and keeps this
			// one as the backup.
			mbeansToMonitorXMLlast = res;
			// A null result is treated as a failed parse. The reader is reinitialized before the
			// backup is tried so no parse state carries over.
			if (parseFromXMLSrc(MBEANS_TO_MONITOR_XML + "_" + mbeansToMonitorXMLlast + ".xml") == null) {
				reinitSaxReader();
			    	if (log.isInfoEnabled()) {
			      	log.info("Cache of MBeansToMonitor [" + mbeansToMonitorXMLlast + "] could not be read from persistence. Loading backup file.");
			    	}
				// The fallback is the other suffix. If it also fails, the cache stays as far as it
				// was filled, which can be partly loaded.
				mbeansToMonitorXMLlast = (mbeansToMonitorXMLlast == 0) ? 1 : 0;
				if (parseFromXMLSrc(MBEANS_TO_MONITOR_XML + "_" + mbeansToMonitorXMLlast + ".xml") == null) {
					   if (log.isInfoEnabled()) {
					   		log.info("Cache of MBeansToMonitor [" + mbeansToMonitorXMLlast + "] also could not be read from persistence. Loaded 0 mbeans.");
					   }
					   return;
				}
			}
			if (log.isInfoEnabled()) {
			    log.info("Cache of MBeansToMonitor [" + mbeansToMonitorXMLlast + "] successfully read from persistence. Loaded " + mbeansToMonitor.size() + " mbeans.");
			}
	}			
	    
  	  private void readDeviceCacheFromPersistence() {
			reinitSaxReader();
			int res = (new File(DEVICES_XML + "_0.xml").lastModified() > 
			           new File(DEVICES_XML + "_1.xml").lastModified()) ? 0 : 1; 
			devicesXMLlast = res;
			if (parseFromXMLSrc(DEVICES_XML + "_" + devicesXMLlast + ".xml")  == null) {
				reinitSaxReader();
			    	if (log.isInfoEnabled()) {
			      	log.info("Cache of Devices [" + devicesXMLlast + "] could not be read from persistence. Loading backup file.");
			    	}
			    	devicesXMLlast = (devicesXMLlast == 0) ? 1 : 0;
				if (parseFromXMLSrc(DEVICES_XML + "_" + devicesXMLlast + ".xml") == null) {
					   if (log.isInfoEnabled()) {
					        log.info("Cache of Devices [" + devicesXMLlast + "] could not be read from persistence. Loaded 0 devices.");
					   }
					   return;
				}
			}
			if (log.isInfoEnabled()) {
			    log.info("Cache of Devices [" + devicesXMLlast + "] successfully read from persistence. Loaded " + devices.size() + " devices.");
			}
	}	

  	  private void readAgentCacheFromPersistence() {
			reinitSaxReader();
			int res = (new File(AGENTS_XML + "_0.xml").lastModified() > 
			           new File(AGENTS_XML + "_1.xml").lastModified()) ? 0 : 1; 
			agentsXMLlast = res;
			if (parseFromXMLSrc(AGENTS_XML + "_" + agentsXMLlast + ".xml") == null) {
				reinitSaxReader();
			    	if (log.isInfoEnabled()) {
			      	log.info("Cache of Agents [" + agentsXMLlast + "] could not be read from persistence. No devices loaded.");
			    	}
			    	agentsXMLlast = (agentsXMLlast == 0) ? 1 : 0;
				if (parseFromXMLSrc(AGENTS_XML + "_" + agentsXMLlast + ".xml") == null) {
					   if (log.isInfoEnabled()) {
					        log.info("Cache of Agents [" + agentsXMLlast + "] also could not be read from persistence. Loaded 0 agents.");
					   }
					   return;
				}
			}
			if (log.isInfoEnabled()) {
			    log.info("Cache of Agents [" + agentsXMLlast + "] successfully read from persistence. Loaded " + agents.size() + " agents.");
			}
	}
  	  
  /**
   * A constant result, returned for every parse.
   */
  public synchronized Object getTargetObject() {
	    return "SUCCESS";
  }
  
    // State shared by the XML tag handlers while parsing
    SortedMap 	attr;
	String 		attrType;
	String    	id;
	
	public XMLTagPath makeXMLContentLinks() {
	  	  XMLTagPath rootTag = new XMLTagPath() {
	        public void doParentToChildTransitionPreProcessing() {
	            // Intentional no-op
	        }
    	  };

    	  XMLTagPath individualDevice = new XMLTagPath() {
        	public void getElementData(String nameSpaceURI,
                                   String localName,
                                   String qName,
                                   CharArrayWriter elemContents) {
            	addDevice(elemContents.toString());
        	}
    	  };
    	  rootTag.addTagPath("DeviceCache/IndividualDevice", individualDevice);
  	  
    	  XMLTagPath individualAgent = new XMLTagPath() {
        	public void getElementData(String nameSpaceURI,
                                   String localName,
                                   String qName,
                                   CharArrayWriter elemContents) {
            	addAgent(elemContents.toString());
        	}
    	  };
    	  rootTag.addTagPath("AgentCache/IndividualAgent", individualAgent);

    	  XMLTagPath mbeansToM = new XMLTagPath() {
        	public void getElementAttributes(String nameSpaceURI,
                                         String localName,
                                         String qName,
                                         Attributes attrib) {
            	// A fresh map is created per MBean element, so attributes never leak between
            	// MBeans.
            	id = attrib.getValue("id");
	        		attr = Collections.synchronizedSortedMap(new TreeMap(new StringIgnoreCaseComparator()));
    	    	}
    	    	
        	public void getElementData(String nameSpaceURI,
                                   String localName,
                                   String qName,
                                   CharArrayWriter elemContents) {
        		    // attr is stored by reference, so attributes put into it later still appear in
        		    // the cached entry.
        		    addMBeanToMonitor(escapeXML(id), attr);
        	}
    	  };
    	  rootTag.addTagPath("MBeansToMonitorCache/MBean", mbeansToM);      	  

    	  XMLTagPath mbeanstoMAttribute = new XMLTagPath() {
        	public void getElementAttributes(String nameSpaceURI,
                                         String localName,
                                         String qName,
                                         Attributes attrib) {
    	        	attrType = attrib.getValue("type");
        	}
        	
        	public void getElementData(String nameSpaceURI,
                                   String localName,
                                   String qName,
                                   CharArrayWriter elemContents) {
		        	// This relies on attr being set by an enclosing MBean element; an attribute
		        	// element outside one has no map to go into.
		        	synchronized (attr) {
		        		attr.put(escapeXML(elemContents.toString()), attrType);
	        		}
		    	}
    	  };
    	  rootTag.addTagPath("MBeansToMonitorCache/MBean/attribute", mbeanstoMAttribute);

        return rootTag;
    }
    
    /**
     * These fields have no initializer. Values assigned to them during the type-array setup above
     * are therefore not reset when initialization reaches these fields.
     */
    static Class unsignedInt8Class;
    static Class unsignedInt16Class;
    static Class unsignedInt32Class;
    static Class unsignedInt64Class;
    static Class counterMonitorClass;
    static Class gaugeMonitorClass;
    static Class stringMonitorClass;
    
    /**
     * A missing class is turned into an Error instead of a checked exception, so it can be used
     * inside static initializers.
     */
    static Class loadClass(String className) {		
    		Class theClass = null;
		try {
			theClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return theClass;
	}
    
    // Orders strings ignoring case.
	class StringIgnoreCaseComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			return ((String)o1).compareToIgnoreCase((String)o2);
		}
	}
}
