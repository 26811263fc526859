/*
 * Finds a line display codepage for a Locale from an XML file that is parsed once, on first use.
 * getCharacterSet looks up the lowercased country code first and falls back to the lowercased
 * language code. It returns -1 when neither code maps to a codepage or when no map could be built.
 * During parsing, the SAX handler writes entries straight into the owning instance's map; init
 * then replaces that map with a clone of itself.
 */
package com.ibm.retail.linux.stnj.jpos;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Maps locale country and language codes to line display codepages,
 * read from an XML file.
 */
public class LocaleMap {
    // Class variables
	private static final Log LOG = LogFactory.getLog(LocaleMap.class);

	/** Singleton */
	private static LocaleMap _singleton;
	
	private static final String xmlPath = "/opt/ibm/retail/stn/localemap.xml";

	// Instance fields
	private HashMap map;

	// Class methods
	private static LocaleMap getInstance() {
		// Creation is lazy and unsynchronized, and init runs only once: if the file is missing or
		// unparsable, map stays null and every later lookup returns -1 without retrying.
		if(_singleton == null) {
			_singleton = new LocaleMap();
			_singleton.init();
		}
		return _singleton;
	}
	
	public static int getCharacterSet(Locale locale) {
		// The country code takes precedence over the language code.
		String country = locale.getCountry().toLowerCase();
		if(LOG.isInfoEnabled()) {LOG.info("Locale country: "+country);}
		// For a locale with country "CA" and language "fr", "ca" is tried first, and "fr" is tried
		// only if "ca" yields -1.
		int codepage = getInstance().getCodepage(country);
		if (codepage == -1) {
			String language = locale.getLanguage().toLowerCase();
			if(LOG.isInfoEnabled()) {LOG.info("Locale language: "+language);}
			codepage = getInstance().getCodepage(language);
		}
		if(LOG.isInfoEnabled()) {
			LOG.info( locale + " mapped to codepage " + codepage);
		}
		return codepage;
	}
	
	// Instance methods
	private LocaleMap() {
	}
	
	private void init() {
		try {
			File xml = new File(xmlPath);
			FileReader fr = new FileReader(xml);
			BufferedReader br = new BufferedReader(fr);
			InputSource is = new InputSource(br);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(true);
			factory.setNamespaceAware(true);
	        try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				SAXParser parser = factory.newSAXParser();
				LocaleMapSaxHandler handler = new LocaleMapSaxHandler(this);
	            parser.parse(is, handler);
				// If the file yields no entries, owner.map is still null, so getMap throws; the
				// inner catch logs this as a parser failure and map stays null.
				map = handler.getMap();
				fr.close();
	        } catch (Exception e) {
	            if(LOG.isErrorEnabled()) {LOG.error("Failed to create SaxParser.",e);}                
	        }		
		} catch (FileNotFoundException e) {
			// A missing file is logged only at info level and leaves map null.
			if(LOG.isInfoEnabled()) {LOG.info("",e);}
		}
	}
	
	private int getCodepage(String key) {
	    if (map == null) {
	        if(LOG.isErrorEnabled()) {
	            LOG.error("No map available: getCodepage(" + key + ")");
	        }
	        return -1;
	    }
	    Object value = map.get(key);
	    if (value == null) {
	        if(LOG.isInfoEnabled()) {LOG.info("Unknown key: "+key);}
	        return -1;
	    } else if (value instanceof String) {
	        // A non-numeric value makes parseInt throw NumberFormatException, which is not caught
	        // here and reaches the caller of getCharacterSet.
	        return Integer.parseInt((String)value);
	    }
	    return -1;
	}

    static class LocaleMapSaxHandler extends DefaultHandler {
        private String name;
        private String codepage;
        private boolean inKey;
        // The map owner that receives the parsed entries
        private final LocaleMap owner;
        
        LocaleMapSaxHandler(LocaleMap owner) {
            this.owner = owner;
        }
        
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            if(qName.equals("Locale")) {
                // name and codepage are remembered so that key elements nested in this Locale can
                // use them, until endElement clears both.
                name = attributes.getValue("name");
                codepage = attributes.getValue("codepage");
                // The Locale's codepage string becomes a map key, with its name as the value.
                add(codepage, name);
            } else if(qName.equals("key")) {
                inKey = true;
            }
        }
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            if (! inKey) { return; }
            String key = new String(ch, start,length);
            // Maps the key text to the enclosing Locale's codepage; a key outside any Locale
            // stores null, which getCodepage treats as unknown and answers with -1.
            add(key.toLowerCase(), codepage);
        }
        
        private void add(String key, String value) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Adding "+key+"="+value);
            }               
            if (owner.map == null) {
                owner.map = new HashMap(12);
            }
            owner.map.put(key, value);
        }
        
        public HashMap getMap() {
            // The clone is shallow, so the keys and values are the same String objects.
            return (HashMap) owner.map.clone();
        }
        
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            if(qName.equals("Locale")) {
                name = null;
                codepage = null;
            } else if(qName.equals("key")) {
                inKey = false;
            } 
        }
    }

}
