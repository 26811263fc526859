/*
 * Holds one repository record as an in-memory XML tree and lets UI code read and edit it by dotted
 * tag paths such as "register.printer". synchronize() fetches the record's XML from the master
 * agent's repository over an MBean connection and parses it into the top-level element. Paths are
 * resolved by the findTagName overloads, which walk child-by-tag from the top element. The schema
 * given to setSchema decides which tags are indexed, and isIndexed caches each answer. save()
 * writes the tree back. synchronize must have run before any tree method, because they all
 * dereference the top-level element; LOCK guards only the load flag and element reference, plus
 * setAttribute.
 */
package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.MasterAgentConnectionMonitor;
import com.ibm.retail.linux.pos.ui.SessionAttributeConstants;
import com.ibm.retail.linux.pos.ui.UIConstants;
import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.XmlReader;
import com.ibm.retail.xml.xsd.ComplexType;
import com.ibm.retail.xml.xsd.Schema;
import com.ibm.retail.xml.xsd.XsdAttribute;
import com.ibm.retail.xml.xsd.XsdElement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class wraps an xml element and defines properties of the
 * RetailStores Data Model.
 */
public class XmlDataManager implements UIConstants, SessionAttributeConstants
{
    
    
    /**
     * Every trace message is built inside an isTraceEnabled check, so the StringBuffer work
     * happens only when trace logging is on.
     */
    private static final Log LOG = LogFactory.getLog(XmlDataManager.class);
    
    /**
     * Per-instance monitor shared by clear, hasSynchronized, synchronize and setAttribute; the
     * other tree readers and writers run without it.
     */
    private Object LOCK = new Object();
    
    /**
     * Supplies the MBeanServerConnection used by both synchronize and save.
     */
    private MasterAgentConnectionMonitor monitor;
    
    /**
     * Names the repository configuration passed to the getXML, set and serialize calls.
     */
    private String configurationName;
    
    // This flag is used to ensure only one synchronize callout to Repository
    private boolean hasSynchronized;
    
    
    // The recordName is for the record as it starts in Repository
    private String recordName;
    
    // the schema will be used to determine if a tag is indexed
    private Schema schema;
    
    // this is the top-level element.  Other access to the
    // xml doc is good via the XmlElement methods as each element
    // maintains reference to its parent and the top-level element.
    private XmlElement element;
    
    /**
     * Cache of tags found to be indexed, keyed by the name exactly as passed to isIndexed, so
     * "register.printer" and "printer" are separate entries; values are IndexedTag objects holding
     * the start index and key attribute. Neither clear() nor setSchema empties it.
     */
    private Map indexedTags;
    /**
     * Cache of tags found not to be indexed, keyed like indexedTags; only key presence matters,
     * and the stored "true" is never read.
     */
    private Map nonIndexedTags;
    
    /**
     *  A convenience method that will locate the XmlDataManager in the 
     *  session if it exists
     */
    public static XmlDataManager getXmlDataManager(HttpServletRequest request)
    {
        
        // The key is the section's configuration name, a dot, then its current name, so "store"
        // and "register" give "store.register"; null comes back if nothing was stored under that
        // key.
        SectionStateBean ssb = SectionStateBean.getSectionStateBean(request);
        String key = ssb.getConfigurationName().concat(".").concat(ssb.getCurrentName());
        return (XmlDataManager)request.getSession().getAttribute(key);
 	}
    
    /**
     *  Instantiate a new XmlDataManager for the given
     *  configuration and record names.  This will not attempt to contact
     *  the master agent to get data, rather the application will have to
     *  call synchronize() to initialize with the record information from
     *  the repository.
     */
    public XmlDataManager(MasterAgentConnectionMonitor monitor, 
                           String configurationName, String recordName)                
    {
        // element stays null here, so tree methods fail until synchronize has loaded the record.
        this.configurationName = configurationName;
        this.recordName = recordName;
        this.monitor = monitor;
        indexedTags = new HashMap();
        nonIndexedTags = new HashMap();
    }
    
    public void clear()
    {
        // Resetting both under LOCK makes the next synchronize fetch and parse the record again;
        // the schema and the tag caches are kept.
        synchronized(LOCK)
        {
            element = null;
            hasSynchronized = false;
        }
    }

    protected ComplexType getComplexType(String type)
    {
        // Without a schema every type lookup answers null instead of failing.
        if (schema == null)
        {
            return null;
        }
        
        return schema.getComplexType(type);
    }
    
    /**
     * Needs setSchema first, since schema is used without a null check. For a dotted name, numeric
     * segments are skipped. child ends as the last token and parent as the last non-numeric token
     * that had a successor. For "register.2.printer" that gives parent "register" and child
     * "printer". The child's declared element type is then looked up in the parent's complex type.
     * Null comes back when either type or element is absent.
     */
    public ComplexType findComplexType(String tagName)
    {
        String type = null;
        if (tagName.indexOf('.') > -1)
        {
            StringTokenizer tokenizer = new StringTokenizer(tagName, ".");
            String parent = null, child = null;
            while (tokenizer.hasMoreTokens())
            {
                child = tokenizer.nextToken();
                try
                {
                    Integer.parseInt(child);
                }
                catch (NumberFormatException nfe)
                {
		            if (tokenizer.hasMoreTokens())
                    {
	            	    parent = child;
		            }
                }                
            }
            
            String parentTypeName = Schema.getComplexTypeName(parent);
            ComplexType  parentType  = schema.getComplexType(parentTypeName);
            if (parentType == null)
            {
                return null;
            }
            XsdElement e = parentType.getElement(child);
            if (e == null)
            {
                return null;
            }
            return schema.getComplexType(e.getType());
        }
        else
        {
            type = Schema.getComplexTypeName(tagName);
            return schema.getComplexType(type);
        }
    }
    
    
    public boolean deleteChild(String name, String index)
    {
        // getParent throws NoSuchElementException when name cannot be resolved, and that
        // propagates out; a null here only means the found element has no parent.
        XmlElement parent = getParent(name);
        if (parent == null)
        {
            // check if name is a top-level element
            parent = this.element;
        }
        XmlElement child = null;
        if (index != null)
        {
            // Only the last segment of a dotted name is matched against the parent's children.
            child = parent.getChild(name.substring(name.lastIndexOf('.') + 1), "number", index);
        }
        else
        {
            // The whole name, dots included, is looked up among parent's direct children. This
            // overload throws rather than returning null, so a false result can only come from the
            // indexed branch above.
            child = findTagName(parent, name);
        }
        // Reached with null only when no child has a "number" attribute equal to index.
        if (child == null)
        {
            return false;
        }
        
        parent.removeChild(child);
        return true;
    }
    
    
    /** 
     *  This is a helper method to get a list of elements matching
     *  the given tag name.  This is necessary to display tabular data
     *  on the UI.  
     */
    public Iterator getChildByTag(String tagName)
        throws NoSuchElementException
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace(new StringBuffer().append("getChildByTag called for tag: ").append(tagName).toString());
        }
        ArrayList list = new ArrayList();
      
        XmlElement el    = getParent(tagName);
        if (tagName.indexOf('.')>-1)
        {
            int index = tagName.lastIndexOf('.');
            tagName = tagName.substring(index+1);
        }
        Iterator kids = el.children();
        XmlElement child = null;
        while (kids.hasNext())
        {
            child = (XmlElement)kids.next();
            if (child.getName().equals(tagName))
            {
                list.add(child);
            }
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace(new StringBuffer().append("getChildByTag returns a list of elements of size:").append(list.size()).toString());
        }
        return list.iterator();
    }
    
    
    /**
     * Looks only among direct children of the top-level element; dotted paths are not walked.
     */
    public XmlElement getChild(String tagName)
    {
        return this.element.getChildByTag(tagName);
    }
    
    
    public XmlElement getChild(String tagName, String name, String value)
    {         
        XmlElement parent = this.element;
        // Only indexed names are resolved to their parent and cut to the last segment. A
        // non-indexed dotted name is passed whole to the top-level element's getChild. For indexed
        // "register.printer" the lookup becomes printer under register, matching attribute
        // name=value.
        if (isIndexed(tagName))
        {
           parent = this.getParent(tagName);
           tagName = tagName.substring(tagName.lastIndexOf('.')+1);
        }
            
        return parent.getChild(tagName, name, value);
    }
    
    
    /** 
     *  This is a helper method to get a count of elements matching
     *  the given tag name.  This is necessary to display tabular data
     *  on the UI.  
     */
    public int getChildCount(String tagName)
        throws NoSuchElementException
    {
        XmlElement parent  = null;
        try
        {
            parent = getParent(tagName);
        }
        catch (NoSuchElementException nsee)
        {
            // getParent throws where the record has no element of the tag yet (a kind of device
            // not configured): no parent found, none counted
        }
        if (parent == null)
        {
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("Cannot find parent: ").append(tagName).toString());
            }
            return 0;
        }
        int index = tagName.lastIndexOf('.');
        if (index > -1)
        {
            tagName = tagName.substring(index + 1);
        }
        

        Iterator kids = parent.children();
        XmlElement e  = null;
        int count = 0;
        while (kids.hasNext())
        {
            e = (XmlElement) kids.next();
            if (tagName.equals(e.getName()))
            {
                count++;
            }
        }
        return count;
    }
    
    
    /** Returns the top-level element
     *
     */
    public XmlElement getToplevelElement()
    {
        // Null before the first synchronize and again after clear.
        return this.element;
    }
    
    
    /** Returns the name of the record in IBM Retail Stores.
     *
     */
    public String getRecordName()
    {
        return recordName;
    }

    
    public Schema getSchema()
    {
        return schema;
    }
    
    
   /** 
    *  Indicates if this instance has been sync'd with the
    *  Agent's IBM Retail Stores repository.
    *
    *  @return <code>true</code> if this instance has had its
    *  inital sync with IBM Retail Stores repository.  <code>
    *  false</code> otherwise.
    */
    public boolean hasSynchronized()
    {
        boolean hasSynchronized;
        // Reading the flag under LOCK makes a value written by synchronize in another thread
        // visible here.
        synchronized(LOCK)
        {
            hasSynchronized = this.hasSynchronized;           
        }
        return hasSynchronized;
    }
    
   /** 
    *  Save this data manager to the MasterAgent's repository.
    *
    *  @exception InstanceNotFoundException Thrown if the MasterAgent's
    *  repository is not found.
    *
    *  @exception SecurityException Thrown if the calling user does not have
    *  the proper access rights.
    */
    public void save(String auth)
        throws InstanceNotFoundException, 
               SecurityException, IOException, MBeanException
    {
        try
        {
            MBeanServerConnection mbs = monitor.getMBeanServerConnection();
            RepositoryMBeanInvoker.set(mbs, auth, configurationName, recordName, element.toString());
            RepositoryMBeanInvoker.serialize(mbs, auth, configurationName);
        }
        catch (MBeanException mbe)
        {
            // A SecurityException wrapped by the MBean layer is rethrown unwrapped so callers can
            // tell an access denial apart; any other cause leaves the original MBeanException to
            // be rethrown.
            Throwable t = mbe.getCause();
            if (LOG.isErrorEnabled())
            {
                LOG.error("Error sync'ing DataManager with Repository.", t);
            }
            
            if (t instanceof SecurityException)
            {
                throw (SecurityException)t;
            }
            throw mbe;
        }
    }

    /**
     * keys and values are parallel arrays, and values must be at least as long as keys. Each entry
     * is converted with toString, so a null entry throws NullPointerException. An attribute is
     * written only when it is absent or differs. With existing a=1, keys {"a","b"} and values
     * {"1","2"} write only b and return true.
     */
    public boolean setAttributes(XmlElement el, Object[] keys, Object[] values)
    {
        String attributeName, value, ovalue;
        boolean hasChanges = false;
        for (int i = 0; i < keys.length; i++)
        {
            attributeName = keys[i].toString();
            value = values[i].toString();
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("Setting attribute ").append(el.getName()).append(".").append(attributeName).append("=").append(value).toString());
            }

            ovalue = el.getValue(attributeName);
            if (ovalue == null || !value.equals(ovalue))
            {
                el.addAttribute(attributeName, value);
                hasChanges = true;
            }
        }
        return hasChanges;
    }
    
    
    /**
     * An existing element is updated in place: with index it is located through the indexed
     * lookup, otherwise by plain path. When none is found, a new child named by the last segment
     * is built and appended under the element at the path before the last dot, or under the
     * top-level element for an undotted name. The new child gets only the given attributes, so an
     * index attribute appears only if it is among keys. Unlike setAttribute, this does not take
     * LOCK.
     */
    public void setAttributes(String tagName, String index, Object[] keys, Object[] values)
    {
        try
        {
            XmlElement el = null;
            if (index != null)
            {
                el = findTagName(tagName, index);
            }
            else
            {
                el = findTagName(tagName);
            }

            if (el != null)
            {
                // The changed/unchanged result is not used here.
                setAttributes(el, keys, values);
            }
            else
            {
                String parentName = tagName;
                XmlElement parent = this.element;
                int dotIndex = tagName.lastIndexOf('.');
                if (dotIndex > -1)
                {
                    parentName = tagName.substring(0, dotIndex);
                    parent = findTagName(parentName);
                    if (parent == null)
                    {
                        throw new NoSuchElementException(parentName);
                    }
                }
                XmlElement child = new XmlElement();
                // With no dot, dotIndex is -1, so substring(0) keeps the whole name as the child's
                // name.
                child.setName(tagName.substring(dotIndex+1));
                this.setAttributes(child, keys, values);
                parent.add(child);
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(new StringBuffer().append("Added new child ")
                               .append(child.getName())
                               .append(" to parent ")
                               .append(parent.getName())
                               .append(".").toString());
                }

            }
        }
        catch (NoSuchElementException nsee)
        {
            // A path that breaks before its last segment, from findTagName or the explicit check,
            // lands here and leaves the tree unchanged apart from a warning.
            if (LOG.isWarnEnabled())
            {
                LOG.warn(new StringBuffer().append("XmlElement ").append(tagName)
                           .append(" does not exist.").toString());
            }
        }
    }

    /**
     * Creates the element when it is missing, as setAttributes does, but writes the attribute
     * without comparing it with the old value, and does so under LOCK.
     */
    public void setAttribute(String tagName, String attributeName, String value)
    {
        synchronized(LOCK)
        {
            try
            {
                XmlElement el = null;
                if (this.isIndexed(tagName))
                {
                    // A null index makes the indexed lookup use the tag's schema start index, so
                    // the element whose key equals that start value is updated, e.g. the printer
                    // numbered "1".
                    el = this.findTagName(tagName, null);
                }
                else
                {
                    el = findTagName(tagName);
                }
                if (el != null)
                {
                    if (LOG.isTraceEnabled())
                    {
                        LOG.trace(new StringBuffer().append("Setting attribute ").append(tagName).append(".").append(attributeName).append("=").append(value).toString());
                    }
                    el.addAttribute(attributeName, value);
                }
                else
                {
                    String parentName = tagName;
                    XmlElement parent = this.element;
                    int index = tagName.lastIndexOf('.');
                    if (index > -1)
                    {
                        parentName = tagName.substring(0, index);
                        parent = findTagName(parentName);
                        if (parent == null)
                        {
                            throw new NoSuchElementException(parentName);
                        }
                    }
                    XmlElement child = new XmlElement();
                    child.setName(tagName.substring(index+1));
                    child.addAttribute(attributeName, value);
                    parent.add(child);
                    if (LOG.isTraceEnabled())
                    {
                        LOG.trace(new StringBuffer().append("Added new child ").append(child.getName()).append(" to parent ").append(parent.getName()).append(".").toString());
                    }

                }

            }
            catch (NoSuchElementException nsee)
            {
                if (LOG.isWarnEnabled())
                {
                    LOG.warn(new StringBuffer().append("Attempt to set attribute ").append(attributeName).append("=").append(value).append(" to ").append(tagName).append(", but a parent of this tagName does not exist in the DataManager.").toString());
                }
            }
        }
    }
    
    public void setConfigurationName(String name)
    {
        // Only later repository calls see the new name. synchronize returns early once loaded, so
        // clear is needed before the tree reflects another configuration.
        this.configurationName = name;
    }    
    
    public void setRecordName(String name)
    {
        // As with the configuration name, the loaded tree is not replaced until clear and
        // synchronize run again.
        this.recordName = name;
    }
    

    /**
     * Returns the parent of the first element the path resolves to. An unresolved path throws
     * NoSuchElementException rather than returning null, including when findTagName reports a
     * broken middle segment.
     */
    public XmlElement getParent(String tagName)
        throws NoSuchElementException
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace(new StringBuffer().append("getParent called for tag: ").append(tagName).toString());
        }
        XmlElement el = findTagName(tagName);
        if (el == null)
        {
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("In getParent() - findTagName returned null for tag: ").append(tagName).toString());
            }
            throw new NoSuchElementException(tagName);
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace(new StringBuffer().append("getParent returns element: ").append(el.getParent()).toString());
            
        }
        return el.getParent();
    }

    public XmlElement buildDefaultElement(String tagName)
    {
        // Delegates to the schema with the flag set to true; setSchema must have been called.
        return schema.buildDefaultElement(tagName, true);
    }
    
    
    
    /**
     * Looks for a complex type named after the tag plus "Key" ("printer" gives the type name for
     * "printerKey") and uses the name of its first attribute as the index key. Without a schema or
     * such a type, the key is "number".
     */
    public String getIndexKey(String tagName)
    {
        if (schema != null)
        {
            String type = Schema.getComplexTypeName(tagName.concat("Key"));
            ComplexType complex = schema.getComplexType(type);
            if (complex != null)
            {
                XsdAttribute attribute = (XsdAttribute)complex.attributes().next();
                return attribute.getName();
            }
        }
        return "number";
    }
    
    /**
     * Uses the default value of the key type's attribute that bears the type's own name as the
     * first index. That default must parse as a decimal integer or NumberFormatException is
     * thrown. Without a schema, the type or the attribute, indexing starts at 1.
     */
    public int getIndexStart(String tagName)
    {
        if (schema != null)
        {
            String type = Schema.getComplexTypeName(tagName.concat("Key"));
            ComplexType complex = schema.getComplexType(type);
            if (complex != null)
            {
                String name = complex.getName();
                XsdAttribute attribute = complex.getAttribute(name);
                if (attribute != null)
                {
                    return Integer.parseInt(attribute.getDefaultValue());
                }
            }
        }
        return 1;
    }
    

   /** Determines if the given tagName is indexed.  
    *  This is determined by querying the underlying
    *  schema.
    */
    public boolean isIndexed(String tagName)
    {
        String tag = tagName;
        if (tagName.indexOf('.') > -1)
        {
            int index = tagName.lastIndexOf('.');
            tag = tagName.substring(index + 1);
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("last tag=").append(tag).toString());
            }
        }
        if (indexedTags.containsKey(tagName))
        {
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append(tagName).append(" is indexed.").toString());
            }
            return true;
        }
        else if (nonIndexedTags.containsKey(tagName))
        {
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append(tagName).append(" is not indexed.").toString());
            }
            return false;
        }
        
        if (schema != null)
        {
            // This local shadows the top-level element field within the block.
            XsdElement element = schema.findElement(tag);
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("Checking schema to see if ").append(tagName).append(" is indexed.").toString());
            }
            if (element != null)
            {
                String maxOccurs = element.getMaxOccurs();
                boolean indexed = !"1".equals(maxOccurs);
                if (indexed)
                {
                    IndexedTag itag = new IndexedTag(tag);
                    itag.setIndex(getIndexStart(tag));
                    itag.setKey(getIndexKey(tag));
                    indexedTags.put(tagName, itag);
                }
                else
                {
                    nonIndexedTags.put(tagName, "true");
                }
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(new StringBuffer().append(tagName).append(" ? indexed ").append(indexed).toString());
                }
                return indexed;
            }
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace(new StringBuffer().append("No schema for ").append(tagName).toString());
        }

        return false;
    }

    
    /**
     * Answers null for tags that are not indexed. Otherwise it resolves the path to its first
     * match, then asks that element's parent for the sibling of the same name whose key attribute
     * equals index. A true isIndexed result has just cached the IndexedTag under this same name,
     * so getIndexedTag cannot miss. With key "number" and start 1, a null index on
     * "register.printer" becomes getChild("printer", "number", "1").
     */
    public XmlElement findTagName(String tagName, String index)
    {
        if (isIndexed(tagName))
        {
            try
            {
                IndexedTag tag = getIndexedTag(tagName);
                XmlElement el = findTagName(tagName);
                if (el == null)
                {
                    return null;
                }
                if (el.getParent() != null)
                {
                    XmlElement parent = el.getParent();

                    if (index == null)
                    {
                        index = String.valueOf(tag.getIndex());
                    }

                    return parent.getChild(el.getName(), tag.getKey(), index);
                }
            }
            catch (NoSuchElementException nsee)
            {
                // A broken path is reported as null here instead of propagating.
                return null;
            }
        }
        return null;
    }
    
    
    /**
     * A null parent means the top-level element. The index is always matched against the "number"
     * attribute, whatever getIndexKey reports. A miss throws with a message of the form
     * parent->tag.index.
     */
    public XmlElement findTagName(XmlElement parent, String tagName, String index)
        throws NoSuchElementException
    {
        if (parent == null)
        {
            parent = this.element;
        }
        XmlElement child = parent.getChild(tagName, "number", index);
        if (child == null)
        {
            throw new NoSuchElementException(new StringBuffer().append(parent.getName())
                                                   .append("->").append(tagName)
                                                   .append(".").append(index).toString());
        }
        return child;
    }


    /**
     * A null parent means the top-level element. The first child named tagName is returned; a miss
     * throws NoSuchElementException.
     */
    public XmlElement findTagName(XmlElement parent, String tagName)
        throws NoSuchElementException
    {
        if (parent == null)
        {
            parent = this.element;
        }
        XmlElement child = parent.getChildByTag(tagName);
        if (child == null)
        {
            throw new NoSuchElementException(tagName);
        }
        return child;
    }
   

    public XmlElement findTagName(String tagName)
        throws NoSuchElementException
    {
        // The walk starts at the top-level element, so the first segment must be one of its direct
        // children.
        XmlElement fromHere = element;
        // first look for a match by traversing the tagName
        // navigating through successive parents of the last
        // child found.
        StringTokenizer tokenizer = new StringTokenizer(tagName, ".");
        XmlElement el = fromHere;
        XmlElement child = null;
        String token = null;
        while (tokenizer.hasMoreTokens() && el != null)
        {
            token = tokenizer.nextToken();
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("In findTagName() - Calling getChildByTag for token: ").append(token).toString());
            }
            child = el.getChildByTag(token);
            // A missing middle segment throws with the path up to that segment. A missing printer
            // in "register.printer.port" gives indexOf 9 plus length 7, i.e. "register.printer". A
            // missing last segment only ends the walk with el null.
            if (child == null && tokenizer.hasMoreTokens())
            {
                int index = tagName.indexOf(token);
                index += token.length();
                throw new NoSuchElementException(tagName.substring(0, index));
            }
            el = child;
        }
        if (el != null)
        {
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("In findTagName() - Found tagName=").append(tagName).toString());
            }
            return el;
        }
        
        // finally, if we didn't find it using the tree navigation
        // then we scan the children of the top-level element until
        // we find the full tagName.
        Iterator children = element.children();
        XmlElement topChild = null;
        while (children.hasNext())
        {
            topChild = (XmlElement) children.next();
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("In findTagName() - Calling child.getChildByTag for tagName: ").append(tagName).toString());
            }
            el = topChild.getChildByTag(tagName);
            
            if (el != null)
            {
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(new StringBuffer().append("In findTagName() - Found tagName=").append(tagName).append(" through top-level search.").toString());
                }
                return el;
            }
        }
        if (LOG.isTraceEnabled())
        {
            if (el == null)
            {
                LOG.trace("In findTagName() - returning null");
            }
            else
            {
                LOG.trace(new StringBuffer().append("In findTagName() - returning element named: ")
                           .append(el.getName()).toString());
            }
       
        }
        return el;
    }

    /**
     *  This is a helper method that can be used to retrieve an element
     *  based on the request.  For each indexed tag the session attribute
     *  named after the tag followed by ".current.index" is used as the
     *  index of that element; if none is set, "1" is used.
     *
     *  @return XmlElement for the tagName
     *
     *  @exception NoSuchElementException Raised if no such element
     *  exists.
     */
    public XmlElement findTagName(HttpServletRequest request, String tagName)
        throws NoSuchElementException   
    {
        XmlElement element = null;
        XmlElement parent = null;
        StringTokenizer tokenizer = new StringTokenizer(tagName, ".");
        
        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            // isIndexed is given the single segment, so the cache entry is keyed by that segment
            // rather than the full path.
            if (isIndexed(token))
            {
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(new StringBuffer().append(token).append(" is an indexed tag.").toString());
                }
                Integer index = (Integer)request.getSession().getAttribute(token.concat(".current.index"));
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(new StringBuffer().append(token).append(".index=").append(index).toString());
                }
                if (index == null)
                {
                    index = (Integer)request.getSession().getAttribute(tagName.concat(".current.index"));
                    if (LOG.isTraceEnabled())
                    {
                        LOG.trace(new StringBuffer().append(tagName).append(".index=").append(index).toString());
                    }
                }
                if (tokenizer.hasMoreTokens())
                {
                    if (parent == null)
                    {
                        // Passing a null parent makes the lookup start at the top-level element.
                        parent = findTagName(null, token, index == null ? "1" : index.toString());
                    }  
                    else
                    {
                        parent = findTagName(parent, token, index == null ? "1" : index.toString());
                    }
                }
                else
                {
                    element = findTagName(parent, token, index == null ? "1" : index.toString());
                }
            }
            else
            {
                if (tokenizer.hasMoreTokens())
                {
                    parent = findTagName(parent, token);
                }
                else
                {
                    element = findTagName(parent, token);
                }
            }
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("parent=").append(parent).append("element=").append(element).toString());
            }
            if (element == null && parent == null)
            {
                throw new NoSuchElementException(token);
            }
        }
        return element;
    }
    
    
    /**
     * Null unless isIndexed has already classified this exact name as indexed.
     */
    private IndexedTag getIndexedTag(String tagName)
    {
        return (IndexedTag)indexedTags.get(tagName);
    }
    
    
   /** Sync's this instance with that of the MasterAgent's
    *  IBM Retail Stores repository if it has not already
    *  been done.
    *
    */
    public void synchronize(String auth)
        throws InstanceNotFoundException, 
               MBeanException, IOException
    {
        // Holding LOCK for the whole load makes concurrent callers wait, then return early once
        // the first has finished.
        synchronized(LOCK)
        {
            if  (hasSynchronized)
            {
                return;
            }
            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("Synchronizing DataManager[").append(configurationName)
                                        .append(":")
                                        .append(recordName)
                                        .append("].").toString());
            }
            MBeanServerConnection mbs = monitor.getMBeanServerConnection();
            // The literal "inactive" is passed to getXML along with the configuration and record
            // names.
            String xml = RepositoryMBeanInvoker.getXML(mbs, auth, "inactive", configurationName, recordName);

            XmlReader reader = new XmlReader();

            BufferedReader breader = new BufferedReader(new StringReader(xml));
            InputSource  is = new InputSource(breader);
            try
            {
                reader.parse(is);
            }
            catch (SAXException se)
            {
                if (LOG.isErrorEnabled())
                {
                    LOG.error("Failed to synchronize.", se);
                }
                // Only the parser's message is carried into the IOException. Any failure here or
                // in getXML leaves hasSynchronized false, so a later call tries again.
                throw new IOException(se.getMessage());
            }
            // The element is set before the flag, so the flag is true only once a parsed tree is
            // in place.
            this.element = reader.getTopLevelElement();
            this.hasSynchronized = true;
        }
    }


    /**
     *  This schema represents the current RetailStores DataModel.
     */
    public void setSchema(Schema schema)
    {
        // The isIndexed caches are not cleared, so classifications made under an earlier schema
        // remain in force.
        this.schema = schema;
    }
    
    public String getConfigurationName()
    {
        return configurationName;
    }
}
