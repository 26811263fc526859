/*
 * Fetches an XML Schema for a configuration from the repository MBean, parses it and caches it in
 * one shared instance keyed by the schema's top-level element name. For each simple type in a
 * schema it builds a list of LabelValueBeans, labelled from message resources kept in the servlet
 * context under the configuration name, and puts the list in the session. addSchema does both for
 * a newly fetched schema, and createAllLabelValueBeans rebuilds the lists for every cached schema
 * into another session.
 */
package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;
import com.ibm.retail.linux.pos.ui.util.SessionUtils;
import com.ibm.retail.xml.xsd.Schema;
import com.ibm.retail.xml.xsd.SchemaReader;
import com.ibm.retail.xml.xsd.SimpleType;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Provides services for translating schemas into LabelValueBeans.
 */
public class SchemaManager {
    private static final Log LOG = LogFactory.getLog((SchemaManager.schemaManagerClass == null)
            ? (SchemaManager.schemaManagerClass = classForName("com.ibm.retail.linux.pos.ui.data.SchemaManager"))
            : SchemaManager.schemaManagerClass);
    
    private static SchemaManager _singleton;
    
    private HashMap schemas = new HashMap(5);
    
    /**
     * Get the shared instance of the SchemaManager.
     */
    public static SchemaManager getSchemaManager() {
        // Created lazily on the first call; every later caller shares this instance and its schema
        // cache.
        if (_singleton == null) {
            _singleton = new SchemaManager();
            if (LOG.isTraceEnabled())
                LOG.trace("Created SchemaManager _singleton.");
        }
        return _singleton;
    }

    public static Schema addSchema(HttpServletRequest req, String configurationName) 
        throws InstanceNotFoundException, MBeanException, IOException {
        
            // The schema is cached before its lists are built, and the cache key is the parsed
            // top-level element name rather than the configurationName argument. An exception from
            // the repository call or the parse leaves the cache unchanged.
            String xml = RepositoryMBeanInvoker.getSchema(
                SessionUtils.getMBeanServerConnection(req), configurationName);
            
            SchemaReader reader = new SchemaReader();
            reader.parse(new StringReader(xml));
            
            getSchemaManager().addSchema(reader.getSchema());            
            getSchemaManager().createLabelValueBeans(req, reader.getSchema());
            
            return reader.getSchema();
    }

    // private constructor
    private SchemaManager() {
        
    }
    
    /**
     * Adds the schema to the cached schemas, keyed by its top level element name.
     */
    public void addSchema(Schema schema) {
        String configurationName = schema.getTopLevelElement().getName();
        // A later schema with the same top-level name replaces the earlier one.
        schemas.put(configurationName, schema);
    }
    
    /**
     * Gets the cached Schema object.
     * @param configurationName name of configuration whose Schema you want
     */
    public Schema getSchema(String configurationName) {
        return (Schema) schemas.get(configurationName);
    }
   
    /**
     * For a simple type "Color" with values "RED" and "BLUE" under configuration "Store", labels
     * are looked up as "Color.RED" and "Color.BLUE" in the request's locale, and the list is
     * stored in the session as "Store.Color".
     */
    private void createLabelValueBeans(HttpServletRequest req, Schema schema) {    
        String configurationName = schema.getTopLevelElement().getName();
        Iterator j = schema.simpleTypes();
        while (j.hasNext()) {
            SimpleType simple = (SimpleType) j.next();

            MessageResources messages =
                (MessageResources) req.getSession().getServletContext().getAttribute(configurationName);
            Locale locale =
                (Locale) req.getAttribute("org.apache.struts.action.LOCALE");
                
            String typeKey = simple.getName();
            ArrayList list = new ArrayList();
            Iterator i = simple.values();
            while (i.hasNext()) {
                String value = i.next().toString();
                String key = typeKey.concat(".").concat(value);
                String label = messages.getMessage(locale, key);
                // unknown message keys fall back to the raw value
                if (label.startsWith("???") && label.endsWith("???"))
                    label = value;
                list.add(new LabelValueBean(label, value));

            }
            String key = configurationName.concat(".").concat(typeKey);
            req.getSession().setAttribute(key, list);
        }
    }

    public void createAllLabelValueBeans(HttpServletRequest req) {        
        // Each cached schema's lists are written into this request's session using this request's
        // locale.
        Iterator s = schemas.values().iterator();
        while (s.hasNext()) {
            Schema schema = (Schema) s.next();
            createLabelValueBeans(req, schema);
        }
    }
    
    static Class classForName (String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class schemaManagerClass;
}
