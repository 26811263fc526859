package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Map built from the "tendermap" bundle; description, key and type lookups are held in three
 * separate maps that addEntry keeps in step.
 */
public class TenderMapperImpl implements TenderMapper {
	
	protected static TenderMapper instance;

	protected AEFBundle tenderMapBundle;
	protected HashMap keyTypeMap;
	protected HashMap typeKeyMap;
	protected HashMap descriptionKeyMap;
 	
	static String copyright()
	{
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}
	
    /**
     * Lazily created through the factory without locking, so concurrent first calls may each
     * create one; returns null if creation fails.
     */
    public static TenderMapper getInstance() {
    	if (instance == null) {
    		try {
				instance = (TenderMapper) FactoryImpl.createObject("TenderMapperImpl");
			} catch (AEFException e) {
				log.error("Error: Unable to create TenderMapperImpl instance.", e);
			}
    	}
    	return instance;
    }
    
    public class TenderType {
    	protected String type;
    	protected String variety;
    	
    	public TenderType(String newType, String newVariety) {
    		type = newType;
    		variety = newVariety;
    	}
    	
    	public String getType() {
    		return type;
    	}
    	
    	public String getVariety() {
    		return variety;
    	}
    	
    	/**
    	 * Throws NullPointerException if the other object's type or variety is null; the mapper
    	 * swaps null for "" before building one to avoid this.
    	 */
    	public boolean equals(Object o) {
    		boolean retVal = false;
    		
    		if (o instanceof TenderType) {
    			// check for equality of type and variety
    			if (((TenderType) o).getType().equals(type) && 
    				((TenderType) o).getVariety().equals(variety)) {
    				
    				retVal = true;
    			}
    		}
    		
    		return retVal;
    	}
    	
    	public int hashCode() {
    		// Sum is taken in long so it cannot overflow, then reduced mod Integer.MAX_VALUE; e.g.
    		// 2147483647 + 1 gives 2147483648, which becomes 1.
    		long hashcode = type.hashCode() + variety.hashCode();
    		Long longNum = new Long(hashcode % Integer.MAX_VALUE);
    		return longNum.intValue();
    	} 
    	
    	public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("TenderType[");
			buf.append("type="); buf.append(type);
			buf.append(", variety="); buf.append(variety);
			buf.append("] hashCode="); buf.append(hashCode());
			return new String(buf);
    	}
    }
    
    private static Log log = LogFactory.getLog(TenderMapperImpl.class);

    public TenderMapperImpl() {
    	loadMapping();    	
    }
    
    /**
     * Rebuilds all three maps from scratch; if the bundle fails to load, the maps stay empty and
     * getLineItemKey falls back to "DefaultTender".
     */
    public void loadMapping() {
    	// load tender mapper properties file
    	try {
    		tenderMapBundle = BundleFactory.getBundle("tendermap");
    	}
    	catch (AEFException ef) {
    		log.error("Error: Unable to load tender map properties file [tendermap] " +
    				ef.getMessage());
    	}

    	// initialize maps
    	keyTypeMap = new HashMap();
    	typeKeyMap = new HashMap();
        descriptionKeyMap = new HashMap();

	    // load tender mapper
	    if (null != tenderMapBundle) {	    
	    	for (Enumeration e1 = tenderMapBundle.getKeys(); e1.hasMoreElements();) {
	    		// retrieve a key from the properties file
	    		String key = (String) e1.nextElement();
	            if (log.isDebugEnabled()) {
	            	log.debug("Reading key=" + key + " from tendermap property file.");
	            }
	    		
	            // the nextFile key names the next file to be read (don't process)
	    		if (!key.equalsIgnoreCase("nextFile")) {
		    		// retrieve the record for this key
		    		String record = tenderMapBundle.getString(key);
		    		
		            if (log.isDebugEnabled()) {
		            	log.debug("Record=" + record);
		            }
		    		// pad a trailing comma so an empty variety still yields a third field
		    		if (record.lastIndexOf(",") == (record.length()-1)) {
		    			// "Cash,TEN_CASH," would otherwise split into only two fields because
		    			// split drops trailing empty strings; the added space gives a third, later
		    			// trimmed to "".
		    			record = record + " ";
		    		}
		    		// A description containing a comma yields more than three fields and the
		    		// record is rejected.
		    		String[] fields = record.split(",");
		    		if (fields.length == 3) {
			    		String description = fields[0].trim();
			    		String type = fields[1].trim();
			    		String variety = fields[2].trim();
			    		
						// add entry to tender map
						addEntry(key, description, type, variety);
		    		}
		    		else {
		    			log.error("Error: Invalid format for \"" + key + "\" entry in tender map properties file.\n" +
		    					"Proper record format is: Key=\"description\",type,variety");
		    		}
	    		}
	    	}
	    }
    }
    
    /**
     * Adds new tender mapping entry to tender map.
     * This entry overrides any other conflicting entry.
     * @param key TenderImpl classname prefix; e.g. Cash
     * @param description Description of new tender mapping; e.g. "Australian Cash"
     * @param type Tender type used by tender interface class (e.g TEN_CASH)
     * @param variety Tender variety
     */
    public synchronized void addEntry(String key, String description, String type, String variety) {
		if (log.isDebugEnabled()) {
        	log.debug("addEntry(" + key + ", " + description + ", " + type + ", " + variety + ")");
		}

        if (null == type) {
        	type = "";
        }        
        if (null == variety) {
        	variety = "";
        }
        
        // Mapping the pair back to key means a later key with the same type and variety replaces
        // the earlier one in typeKeyMap.
        TenderType tendType = new TenderType(type, variety);
        // add entries to tendermap properties
        keyTypeMap.put(key, tendType);
        typeKeyMap.put(tendType, key);
        
        // map the description to the key
    	descriptionKeyMap.put(description,key);
    }

    /**
     * Updates existing tender mapping entry in tender map.
     * @param description Description of tender mapping to update; e.g. "Australian Cash"
     * @param newType New tender type used by tender interface class(e.g TEN_CASH)
     * @param newVariety New variety
     * @return boolean True if tender successfully updated; false otherwise.
     */
    public synchronized boolean updateEntry(String description, String newType, String newVariety) {
    	// The old TenderType stays in typeKeyMap, so the previous type and variety still resolve
    	// to this key after an update.
    	boolean retVal = false;
    	
    	// look up key based upon description
    	String key = getKey(description);
    	if (null != key) {
            // replace entries in tendermap properties
            if (null == newType) {
            	newType = "";
            }
            if (null == newVariety) {
            	newVariety = "";
            }
            
            TenderType tendType = new TenderType(newType, newVariety);
            keyTypeMap.put(key, tendType);
            typeKeyMap.put(tendType, key);
            
    		// update flag
    		retVal = true;
    	}
    	
    	return retVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.automation.TenderMapper#getKey(java.lang.String)
     */
    public String getKey(String description) {
    	String retVal = null;
    	
    	// trim and remove punctuation from passed-in description
    	String newDescription = description.trim().replaceAll("\\p{Punct}","");
    	// Linear scan; returns the first match, and with several matching descriptions which one
    	// wins depends on HashMap order.
    	for (Iterator it=this.descriptionKeyMap.keySet().iterator(); it.hasNext();) {
    		// trim and remove punctuation from mapper description
    		String descFromFile = (String) it.next();
    		String modifiedDescFromFile = descFromFile.trim().replaceAll("\\p{Punct}","");
    	
    		// compare ignoring case
    		if (newDescription.equalsIgnoreCase(modifiedDescFromFile)) {
    			retVal = (String) descriptionKeyMap.get(descFromFile);
    			break;
    		}
    	}
    	
    	return retVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.automation.TenderMapper#getType(java.lang.String)
     */
    public String getType(String key) {
		String retVal = null;

		// look up the type corresponding to key's type in tender mapper
		TenderType typeVariety = (TenderType) keyTypeMap.get(key);
		if (null != typeVariety) {
			retVal = typeVariety.getType();
		}
		return retVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.AEF.automation.TenderMapper#getVariety(java.lang.String)
     */
    public String getVariety(String key) {
		String retVal = null;
		
		// look up the variety corresponding to key's type in tender mapper
		TenderType typeVariety = (TenderType) keyTypeMap.get(key);
		if (null != typeVariety) {
			retVal = typeVariety.getVariety();
		}
		return retVal;
    }
    
    /**
     * @see com.ibm.retail.AEF.automation.TenderMapper#getAddActionKey(java.lang.String)
     */
    public String getAddActionKey(String key) {
		// e.g. key "Cash" gives "AddCashTenderAction"; key is not checked against the map.
		return new String("Add" + key + "TenderAction");
    }

    /**
     * @see com.ibm.retail.AEF.automation.TenderMapper#getVoidActionKey(java.lang.String)
     */
    public String getVoidActionKey(String key) {
		return new String("Void" + key + "TenderAction");
    }

    /**
     * @see com.ibm.retail.AEF.automation.TenderMapper#getLineItemKey(String, String)
     */
    public String getLineItemKey(String type, String variety) {
		String retVal = null;
    	
        if (null == type) {
        	type = "";
        }
        if (null == variety) {
        	variety = "";
        }

		// Null inputs are already turned into "" so this matches entries stored with an empty
		// variety.
		TenderType tendType = new TenderType(type, variety);
        if (log.isDebugEnabled()) {
			log.debug("New object hashCode=" + tendType.hashCode());

        	for (Iterator it=typeKeyMap.keySet().iterator(); it.hasNext();) {
	        	TenderType tt = (TenderType) it.next();
	    		Boolean eqb = new Boolean (tt.equals(tendType));
	        	log.debug(tt + " equals = " + eqb + "."); 
        	}
        }
        	
        String key = (String) this.typeKeyMap.get(tendType);
		if (null == key) {
			log.warn("No tender mapping in tendermap.properties chain for tender type=" + type + ", variety = " + variety + ".");
			// An unknown type and variety fall back to "DefaultTender" instead of null.
			key = "Default";
        }
		
        retVal = new String(key + "Tender");
        return retVal;
	}
}
