package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.Query;
import javax.management.QueryExp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of {@link MonitorPolicyStorage} using XML for persistence.
 * This class loads and stores Monitor Policy objects in the file <code>MonitorPolicies.xml</code>
 * located in the <code>config/monitor</code> subdirectory of the configuration directory.
 * The expected format is described in {@link #makeXMLContentLinks()}.
 */
public class MonitorPolicyXML extends SaxReader implements MonitorPolicyStorage {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private List persisted = null;
    /* temporary only used during the parsing... */
    private MonitorPolicy currentMonitor = null;
    private AttributeList currentAttributes = null;


    private RMAFile configDir = null;

    /* the commons logging logger */
    private Log log = LogFactory.getLog(MonitorPolicyXML.class);

    protected static final String XML_FILENAME = "MonitorPolicies.xml";


    /**
     * The default constructor
     *
     */
    public MonitorPolicyXML() {
        persisted = new LinkedList();
        checkConfigDirectory();
    }

    private void checkConfigDirectory() {
        RMAFile configRoot = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());

        configDir = new RMAFile(configRoot, "config/monitor");

        //remove if there is name conflict
        if(configDir.exists() && configDir.isFile() && !configDir.delete()) {
            if(log.isWarnEnabled()) log.warn("Unable to delete file with same name as monitor policy config directory: " + configDir);
        }

        // Failure here is only logged, and later reads and writes of the policy file will then
        // fail with an IOException.
        if(!configDir.exists() && !configDir.mkdirs()) {
            if(log.isWarnEnabled()) log.warn("Unable to make monitor policy config directory: " + configDir);
        }
    }


    /**
     * loads {@link MonitorPolicy} objects from the XML configuration file.
     *
     *
     * @return an array of my {@link MonitorPolicy}
     */
    public MonitorPolicy[] loadRegistry() {
        // Clearing first keeps a repeated load from adding the same policies to the list twice.
        persisted.clear();
        // The reader state is reset so that nothing left from an earlier parse carries into this
        // one.
        reinitSaxReader();

        // The directory is checked again because it may have been removed or replaced by a file
        // since construction.
        checkConfigDirectory();

        boolean errorRead = false;

        RMAFile infile = new RMAFile(configDir, XML_FILENAME);
        String filename = infile.toString();

        try {

            parseFromXMLSrc(infile.createInputStream());
        } catch(SAXException e) {
            if(log.isWarnEnabled()) log.warn("Unable to parse monitor policy XML file: " + filename, e);
            errorRead = true;
        } catch(FileNotFoundException fnfe) {
            if(log.isInfoEnabled()) log.info("Monitor Policy file not found: " + filename);
            errorRead = true;
        } catch(java.io.IOException e) {
            if(log.isWarnEnabled()) log.warn( this.getClass().getName() + "Monitor policy file: " + filename + " could not be read from persistence", e);
            errorRead = true;
        }

        // On any read failure the parse is tried once more on the same path. A second SAXException
        // or IOException ends the load with an empty array. A second FileNotFoundException falls
        // through and returns whatever is already in the list.
        if(errorRead) {

            // Attempt to read the file a second time
            if(log.isInfoEnabled()) log.info(this.getClass().getName() + ": " + filename + " could not be read from persistence. Loading backup file.");

            reinitSaxReader();

            infile = new RMAFile(configDir, XML_FILENAME);
            filename = infile.toString();

            try {
                parseFromXMLSrc(infile.createInputStream());
            } catch(SAXException e) {
                if(log.isWarnEnabled()) log.warn("Unable to parse monitor policy XML file: " + filename + " loaded 0 policies", e);
                return new MonitorPolicy[0];
            } catch(java.io.FileNotFoundException fnfe) {
                if(log.isInfoEnabled()) log.info("Monitor Policy file not found: " + filename);
                errorRead = true;
            } catch(java.io.IOException e) {
                if(log.isWarnEnabled()) log.warn( this.getClass().getName() + ": " + filename + " also could not be read from persistence. Loaded 0 policies.", e);
                return new MonitorPolicy[0];
            }
        }

        // When the file is missing, the list stays empty and a zero-length array is returned,
        // never null.
        MonitorPolicy[] retVal = (MonitorPolicy[])persisted.toArray( new MonitorPolicy[0] );

        if(log.isInfoEnabled())
            log.info("Loaded " + retVal.length + " monitor policies.");

        if(log.isDebugEnabled()) {
            StringBuffer message = new StringBuffer();
            message.append("Loaded Monitor Policies:\n");
            for(int i=0; i < retVal.length; i++) {
                message.append(retVal[i].toXML(0, null) );
                message.append("\n");
            }
            log.debug(message);
        }

        return retVal;
    }




    /**
     * saves the target object specified as an array of {@link MonitorPolicy} objects
     *
     * @param policies an array of MonitorPolicy objects to save/update
     */
    public void saveRegistry(MonitorPolicy[] policies) {
        OutputStream ostr = null;

        try {
            RMAFile rmaFile = new RMAFile(configDir, XML_FILENAME);
            // The whole document is built in memory and then written in one call.
            ostr = rmaFile.createOutputStream(false);
            StringBuffer buffer = new StringBuffer();
            String eol = System.getProperty("line.separator");

            buffer.append(new StringBuffer("<?xml version=\"1.0\" ?>").append(eol).toString());
            buffer.append(new StringBuffer("<MonitorPolicies>").append(eol).toString());

            // Indent level 1 nests each policy inside the MonitorPolicies root. A null array
            // throws a NullPointerException here, outside the IOException handler.
            for(int i = 0; i < policies.length; i++) {
                buffer.append(policies[i].toXML(1, null));
            }

            buffer.append(new StringBuffer("</MonitorPolicies>").append(eol).toString());

            // The bytes are UTF-8, which the parser assumes when the declaration names no
            // encoding.
            ostr.write( buffer.toString().getBytes("UTF-8") );
        } catch (IOException e) {
            if(log.isWarnEnabled()) log.warn( this.getClass().getName() + ": " + XML_FILENAME + " creation failed. Monitor Policies not saved.", e);
        } finally {
            if(ostr != null) {
                try {
                    // Close failures are ignored so that an exception in close does not hide the
                    // outcome of the write.
                    ostr.close();
                } catch(Exception e){}
            }
        }
    }

    /**
     * Describe the XML Content Links used to parse the XML and assign values to the
     * fields <code>currentMonitor</code> and <code>persisted</code>.  The XML
     * file parsed by this class must be of the following format:
     *<pre>
     * &lt;?xml version="1.0" ?&gt;
     * &lt;MonitorPolicies&gt;
     * &lt;MonitorPolicy&gt;
     *
     *     &lt;Id&gt; &lt;/Id&gt;
     *     &lt;QueryString&gt; &lt;/QueryString&gt;
     *     &lt;QueryExpression&gt; &lt;/QueryExpression&gt;
     *     &lt;MBeanClassName&gt; &lt;/MBeanClassName&gt;
     *     &lt;Description&gt; &lt;/Description&gt;
     *     &lt;MonitorClassName&gt; &lt;/MonitorClassName&gt;
     *     &lt;AttributeList&gt;
     *          &lt;Attribute name="name1" type="java.lang.String"&gt;value1&lt;/Attribute&gt;
     *          &lt;Attribute name="name2" type="[Ljava.lang.String;"&gt;[value2, value3, value4]&lt;/Attribute&gt;
     *          ...
     *     &lt;/AttributeList&gt;
     * &lt;/MonitorPolicy&gt;
     * &lt;MonitorPolicy&gt; .... &lt;/MonitorPolicy&gt;
     * ...
     * &lt;/MonitorPolicies&gt;
     *</pre>
     *
     * For each MonitorPolicy XML instance a new MonitorPolicy object is instanced and
     * added to the <code>persisted</code> list.
     *
     *
     * @return the XMLTagPath that defines the parents of this xml file
     */
    public XMLTagPath makeXMLContentLinks() {
        // Define the root path of the xml document.
        XMLTagPath rootTag = new XMLTagPath() {
            // The root needs no setup; it exists only to hold the absolute tag paths registered
            // below.
            public void doParentToChildTransitionPreProcessing() {
            }
        };

        //The MonitorPolicies node
        XMLTagPath monitorPolicies = new XMLTagPath() {
            public void doParentToChildTransitionPreProcessing() {
                // A fresh MonitorPolicy is created here, and the child handlers below fill the
                // current one.
                currentMonitor = new MonitorPolicy();
            }

            public void doChildToParentTransitionPostProcessing() {
                // The finished policy is added to the persisted list when its element closes.
                persisted.add(currentMonitor);
            }
        };
        rootTag.addTagPath("MonitorPolicies", monitorPolicies);



        //The Id node
        XMLTagPath id = new XMLTagPath() {
            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                currentMonitor.setId( elemContents.toString() );
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/Id", id );

        //The QueryString node
        XMLTagPath queryString = new XMLTagPath() {
            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                currentMonitor.setQueryString( unescapeXML(elemContents.toString()) );
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/QueryString", queryString );

        //The QueryExpression node
        XMLTagPath queryExpression = new XMLTagPath() {
            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                String qryStr = elemContents.toString();
                qryStr = unescapeXML(qryStr);

                QueryExp qryExp = null;
                try {
                    //the expression is either a single <attr> like <value> term or several
                    //(<attr> like <value>) terms joined by " and "
                    String[] qstrs = qryStr.split(" and ");
                    if(qstrs.length > 1) {
                        for (int i=0; i < qstrs.length; i++) {
                            // Dropping the first and last character removes the parentheses.
                            // "(name like \"pos*\")" gives attribute "name" and value pos* once
                            // the quotes are stripped.
                            String qstr = qstrs[i].substring(1); //strip "("
                            String[] strs = qstr.substring(0, qstr.length()-1).split(" like ");
                            // Every double or single quote is removed from the value, not only the
                            // surrounding ones, so a value cannot keep an embedded quote.
                            String attrVal = strs[1].replaceAll("\"", "");//strip all " chars surrounding attr value
                            attrVal = attrVal.replaceAll("\'", "");//strip all ' chars surrounding attr value
                            if(i > 0) {
                                // Terms are combined left to right with Query.and, so three terms
                                // become and(and(t1, t2), t3).
                                qryExp = Query.and(qryExp, Query.match(Query.attr(strs[0]), Query.value(attrVal)));
                            } else {
                                qryExp = Query.match(Query.attr(strs[0]), Query.value(attrVal));
                            }
                        }
                    } else {
                        // The single form is split without removing parentheses, so it must not be
                        // wrapped in them.
                        String[] qstr = qstrs[0].split(" like ");

                        //strip double quote chars " surrounding string param
                        String attrVal = qstr[1].replaceAll("\"", "");
                        //strip single quote chars ' surrounding string param
                        attrVal = attrVal.replaceAll("\'", "");

                        qryExp = Query.match(Query.attr(qstr[0]), Query.value(attrVal));
                    }
                }catch(Exception e) {
                    if(log.isWarnEnabled()) {
                        log.warn("Failed to parse 'QueryExpression' value from xml", e);
                    }
                }

                currentMonitor.setQueryExpression(qryExp);
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/QueryExpression", queryExpression );

        //The MBeanClassName node
        XMLTagPath mbeanClassName = new XMLTagPath() {
            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                currentMonitor.setMbeanClassName( elemContents.toString() );
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/MBeanClassName", mbeanClassName );

        //The Description node
        XMLTagPath description = new XMLTagPath() {
            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                currentMonitor.setDescription( unescapeXML(elemContents.toString()) );
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/Description", description );

        //The MonitorClassName node
        XMLTagPath monitorClassName = new XMLTagPath() {
            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                currentMonitor.setMonitorClassName(elemContents.toString() );
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/MonitorClassName", monitorClassName );



        //The AttributeList node
        XMLTagPath attributeList = new XMLTagPath() {
            public void getElementAttributes( String nameSpaceURI,
                                              String localName,
                                              String qName,
                                              Attributes attrib
                                            )
            {
                // A new list is started for each AttributeList element, so attributes from an
                // earlier policy are not shared with this one.
                currentAttributes = new AttributeList();
            }


            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                // The list collected from the Attribute children is attached to the current
                // policy. An AttributeList element that has no Attribute children yields an empty
                // list, not null.
                currentMonitor.setAttributeList( currentAttributes );
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/AttributeList", attributeList );


        //The Attribute node
        XMLTagPath attribute = new XMLTagPath() {
            private String attrName = null;
            private String attrType = null;

            public void getElementAttributes( String nameSpaceURI,
                                              String localName,
                                              String qName,
                                              Attributes attrib
                                            )
            {
                // Either XML attribute may be absent, in which case the value is null. A null type
                // fails in convertToObject.
                this.attrName = attrib.getValue("name");
                this.attrType = attrib.getValue("type");
            }

            public void getElementData( String nameSpaceURI,
                                        String localName,
                                        String qName,
                                        CharArrayWriter elemContents
                                      )
            {
                // The element text is unescaped before conversion, so entities inside array or
                // numeric values are resolved first.
                currentAttributes.add(
                    new Attribute(this.attrName, convertToObject(
                        this.attrType,
                        unescapeXML(elemContents.toString())
                    ))
                );
            }
        };
        rootTag.addTagPath("MonitorPolicies/MonitorPolicy/AttributeList/Attribute", attribute );


        return rootTag;
    }


    /**
     * Converts the persisted text to an object of the named type. The type must be non-null.
     */
    private Object convertToObject(String type, String value) {
        if("java.lang.String".equals(type)) {
            if(log.isTraceEnabled()) log.trace( "Attribute value is a String: " + value);
            return value;
        } else if(type.startsWith("[Ljava.lang.String")) {
            if(log.isTraceEnabled()) log.trace("Attribute value is a String[]: " + value);
            //handle string[] differently: strip the surrounding brackets and split on commas
            String t = value.substring(1);
            t = t.substring(0, t.length()-1);

            StringTokenizer toker = new StringTokenizer(t, ",");
            String[] retVal = new String[toker.countTokens()];
            int i=0;
            while(toker.hasMoreTokens()) {
                retVal[i++] = toker.nextToken().trim();
            }
            if(log.isTraceEnabled()) log.trace("Returning String[] object: " + Arrays.toString(retVal));
            return retVal;
        } else {
            try {
                // Any other type needs a public static valueOf(String). For example,
                // "java.lang.Integer" with "42" gives Integer 42 through reflection, with null as
                // the receiver because the method is static.
                Class clazz = Class.forName(type);
                Method valueOf = clazz.getMethod("valueOf", new Class[]{String.class});
                Object obj = valueOf.invoke(null, new Object[]{value});

                if(log.isTraceEnabled())
                    log.trace( "Obtained Object from valueOf: " + obj + " type: " + type );
                return obj;
            } catch (SecurityException e) {
                if(log.isWarnEnabled()) log.warn("Caught SecurityException", e);
            } catch (IllegalArgumentException e) {
                if(log.isWarnEnabled()) log.warn("Caught IllegalArgumentException", e);
            } catch (ClassNotFoundException e) {
                if(log.isWarnEnabled()) log.warn("Caught ClassNotFoundException", e);
            } catch (NoSuchMethodException e) {
                if(log.isWarnEnabled()) log.warn("Caught NoSuchMethodException", e);
            } catch (IllegalAccessException e) {
                if(log.isWarnEnabled()) log.warn("Caught IllegalAccessException", e);
            } catch (InvocationTargetException e) {
                if(log.isWarnEnabled()) log.warn("Caught InvocationTargetException", e);
            }
        }
        //couldn't make an object type to return...
        return value;
    }

    /**
     * the List of persisted monitor policies
     *
     * @return a List object containing the persisted {@link MonitorPolicy} elements.
     */
    public Object getTargetObject() {
        // The live list itself is returned, and each loadRegistry call clears and refills it.
        return persisted;
    }

    /**
     * Replace all occurrences of XML entity names with the corresponding character.
     */
    private String unescapeXML(String input) {
        input = input.replaceAll("&lt;", "<");
        input = input.replaceAll("&gt;", ">");
        input = input.replaceAll("&quot;", "\"");
        input = input.replaceAll("&apos;", "'");
        // The &amp; entity must be replaced last. Otherwise "&amp;lt;" would become "&lt;" and
        // then "<", unescaping twice. With this order it correctly yields the text "&lt;".
        input = input.replaceAll("&amp;", "&");
        return input;
    }
}
