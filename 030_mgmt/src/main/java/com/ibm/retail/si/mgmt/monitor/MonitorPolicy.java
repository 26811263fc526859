package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.policies.PolicyGUID;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.SortedStringList;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A MonitorPolicy is a way of defining a particular agent observer.  More then one
 * policy may be applied to the same Monitor class name.  The policy will be used to
 * run a Monitor on the agent.
 *
 */
public class MonitorPolicy
implements Serializable, XMLFormattable
{
	static final long serialVersionUID = 8066554243366812211L;
	/** Copyright notice string.*/
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/** Empty Constructor */
    public MonitorPolicy()
    {
        // Empty strings rather than nulls keep hashCode() and toXML() from failing on description,
        // query string or MBean class name.
        this("", new AttributeList(), "" , "", "");
    }
    	
	/**
	 * Constructor
	 * @param monitorClassName the Implementation class associated with the policy
	 * @param attributeList the list of attribute values that alter it's behavior.  There
	 * is no guarantee that the classes will be recast to the proper type.  This is handled by
	 * contextual code in the monitor class
	 * @param queryString the queryString to retrieve Monitors for the policy.  It is a variant
	 * of JMX Query Name string format but differs by allowing arbitrary wildcards in the 
	 * Domain portion of the grammar and a restricted key list in order to prevent conflicts.
	 * @param description description of the policy
	 */
    public MonitorPolicy(String monitorClassName, AttributeList attributeList, String queryString,
    	String description)
    {
    	this(monitorClassName, attributeList, queryString, description, "");
    }
	/**
	 * Constructor
	 * @param monitorClassName the Implementation class associated with the policy
	 * @param attributeList the list of attribute values that alter it's behavior.  There
	 * is no guarantee that the classes will be recast to the proper type.  This is handled by
	 * contextual code in the monitor class
	 * @param queryString the queryString to retrieve Monitors for the policy.  It is a variant
	 * of JMX Query Name string format but differs by allowing arbitrary wildcards in the 
	 * Domain portion of the grammar and a restricted key list in order to prevent conflicts.
	 * @param description description of the policy
	 * @param mbeanClassName the className of interface for the MBean instance 
	 * returned by the query.  
	 */
    public MonitorPolicy(
    	String monitorClassName, AttributeList attributeList, String queryString,
    	String description, String mbeanClassName)
    {
    	this.setMonitorClassName(monitorClassName);
    	this.setAttributeList(attributeList); 
    	this.setQueryString(queryString);
    	this.setDescription(description);
    	this.setMbeanClassName(mbeanClassName);
    	// A fresh id is generated for every instance, so two otherwise identical policies are not
    	// equal until setId() makes their ids match.
    	generateId();
    }
    
    /**
     * Gets the monitor class name associated with the policy
     * @return the monitor class name
     */
    public String getMonitorClassName()
    {
        return this.monitorClassName;
    }
    
    /**
     * Sets the monitor class name associated with the policy
     * @param monitorClassName the className
     */
    public void setMonitorClassName(String monitorClassName)
    {
    	if(monitorClassName == null)
    		throw new IllegalArgumentException("Monitor Class Name cannot be null");
    		
        this.monitorClassName = monitorClassName;
    }
    
    /**
     * Returns the attributes of the policy.  This may be used to query the
     * policy etc
     * @return attribute list of the monitor policy
     */
    public AttributeList getAttributeList()
    {
        return this.attributeList;
    }
    
    
    /**
     * Sets the attributes for the policy.  This may be used to query the
     * policy etc
     * @param attributeList list of the monitor policy
     */
    public void setAttributeList(AttributeList attributeList)
    {
    	if(attributeList == null)
    		throw new IllegalArgumentException("MonitorPolicy AttributeList cannot be null");
    		
        this.attributeList = attributeList;
    }

    
    /**
     * Gets the unique id for this MonitorPolicy
     * @return policy id
     */
    public String getId()
    {
    	return this.policyId;
    }
    
    
    /**
     * Sets the policy Id.
     * @param policyId
     */
    public void setId(String policyId)
    {
    	this.policyId = policyId;
    }

    /**
     * Returns the description of the policy
     * @return description string
     */
    public String getDescription()
    {
    	return this.description;
    }
    
    /**
     * Sets the description of the policy
     * @param description
     */
    public void setDescription(String description)
    {
    	this.description = description;
    }

    /**
     * Gets the queryString used to select Mbeans for this policy
     * @return The set of objectNames used for querying
     */
    public String getQueryString()
    {
    	return this.queryString;
    }
    
    /**
     * Gets the queryExpression associated with a policy.  The 
     * query expression is used to query either 
     * locally deployed MBeans or remotely deployed MBeans via
     * a proxy
     * @return The queryExpression
     */
    public QueryExp getQueryExpression()
    {
    	return this.queryExpression;
    }
    
    /**
     * Sets the queryExpression associated with a policy.  The 
     * query expression is used to query either 
     * locally deployed MBeans or remotely deployed MBeans via
     * a proxy
     * @param exp the query expression 
     */
    public void setQueryExpression(QueryExp exp)
    {
    	this.queryExpression = exp;
    }
    
    
    /**
     * Sets the queryString used to select Mbeans for this policy
     * @param queryString String describing objectNames.  Must not contain
     * the domain name e.g. SIFComponent=ActiveInfoService,Id*
     */
    public void setQueryString(String queryString)
    {
    	this.queryString = queryString;
    	
    	// A null or empty query leaves no ObjectName pattern, meaning there is no name filter.
    	if(queryString == null || "".equals(queryString))
    	{
    		queryObjectName = null;
    		return;
    	}
    
		// The "*:*," prefix makes a pattern that matches any domain and any extra keys. For
		// example, "SIFComponent=X" becomes "*:*,SIFComponent=X".
		String qn = "*:*," + queryString;
	    try
		{
	        queryObjectName = new ObjectName(qn);
		}
	    catch(Exception e)
	    {
	    	if(log.isWarnEnabled())
	    		log.warn("Bad query ObjectName: " + queryString, e);
	    	// An invalid query is logged and leaves queryObjectName null instead of throwing,
	    	// while queryString still keeps the bad text.
	    	queryObjectName = null;
	    }
    }

    /**
     * Gets the queryObjectName used to select MBeans for this policy
     * @return  the querObjectName
     */
    public ObjectName getQueryObjectName()
    {
    	return this.queryObjectName;
    }
    
    /**
     * Gets the MBean interface class name. 
     * @return interface class name
     */
    public String getMbeanClassName()
    {
    	return this.mbeanClassName;
    }
    
    /**
     * Sets the MBean interface class name.
     * @param mbeanClassName interface class name
     */
    public void setMbeanClassName(String mbeanClassName)
    {
    	this.mbeanClassName = mbeanClassName; 
    }

    /** 
     * Normal Equals
     */
    public boolean equals(Object o)
    {
    	boolean retVal = true;
    	if(o != null && o instanceof MonitorPolicy)
    	{
			MonitorPolicy other = (MonitorPolicy) o;
			retVal &= (getId() == null)
			  ? other.getId() == null
			  : getId().equals(other.getId());
			retVal &= (getDescription() == null)
			  ? other.getDescription() == null
			  : getDescription().equals(other.getDescription());
			retVal &= (getMonitorClassName() == null)
			  ? other.getMonitorClassName() == null
			  : getMonitorClassName().equals(other.getMonitorClassName());
			retVal &= (getQueryString() == null)
			  ? other.getQueryString() == null
			  : getQueryString().equals(other.getQueryString());
			retVal &= (getQueryExpression() == null)
			  ? other.getQueryExpression() == null
			  : getQueryExpression().equals(other.getQueryExpression());
			retVal &= (getMbeanClassName() == null)
			  ? other.getMbeanClassName() == null
			  : getMbeanClassName().equals(other.getMbeanClassName());
			// Attribute lists are compared by name regardless of order, using the helper below.
			retVal &= (getAttributeList() == null)
			  ? other.getAttributeList() == null
			  : equalsAttributeList(getAttributeList(), other.getAttributeList());
    	}
    	else
    	{
    		return false;
    	}

        return retVal;
    }
    
    private boolean equalsAttributeList(
        AttributeList list1, AttributeList list2)
    {
        boolean retVal = true;
        if(list1.size() != list2.size())
            return false;
        // Every attribute in list1 needs a same-named partner in list2. A null value on either
        // side counts as a match.
        for(int i=0; i<list1.size(); i++)
        {
            Attribute attr1 = (Attribute) list1.get(i);
            Object value1 = attr1.getValue();
            String name1 = attr1.getName();
            boolean mark = false;

            for(int j=0; j<list2.size(); j++)
            {
                Attribute attr2 = (Attribute) list2.get(j);
                Object value2 = attr2.getValue();
                String name2 = attr2.getName();

                if((name1 == null)
                  ? name2 == null
                  : name1.equals(name2))
                {
                    // A null value matches any value with the same name.
                    if(value1 == null || value2 == null)
                    {
                        mark = true;
                        break;
                    }
                    else if(
                        value1 instanceof Object[] &&
                        value2 instanceof Object[])
                    {
                        if(
                            deepEqualsArrays(
                                (Object[]) value1,
                                (Object[]) value2)
                            )
                        {
                            mark = true;
                            break;
                        }
                    }
                    else if(value1.equals(value2))
                    {
                        mark = true;
                        break;
                    }
                }
            }
            
            if(!mark)
                return false;
                
        }
        return retVal;
    }

    private boolean deepEqualsArrays(Object[] array1, Object[] array2)
    {
        boolean retVal = true;

        // Arrays must be the same length. A pair of elements where either is null is skipped
        // rather than compared.
        if(
            (array1 == null)
                ? array2 == null
                : array1.length == array2.length)
        {
            for(int i=0; i<array1.length; i++)
            {
                Object value1 = array1[i];
                Object value2 = array2[i];

                if(value1 != null && value2 != null)
                {
                    if(
                        value1 instanceof Object[] &&
                        value2 instanceof Object[])
                    {
                        if(
                            !deepEqualsArrays((Object[]) value1, (Object[]) value2))
                            return false;
                    }
                    else if(!value1.equals(value2))
                    {
                        return false;
                    }
                }
            }
        }
        else
             return false;

        return retVal;
    }


    public int hashCode()
    {
        StringBuffer buf = new StringBuffer();

        // Id and monitor class must be non-null here, or this throws NullPointerException.
        // Description, query string, MBean class name and query expression are optional.
        buf.append(getId().hashCode()).append("-");
        buf.append(getDescription() == null ? 0 : getDescription().hashCode()).append("-");
        buf.append(getMonitorClassName().hashCode()).append("-");
        buf.append(getQueryString() == null ? 0 : getQueryString().hashCode()).append("-");
        if(getQueryExpression() != null)
        	buf.append(getQueryExpression().hashCode()).append("-");
        buf.append(getMbeanClassName() == null ? 0 : getMbeanClassName().hashCode()).append("-");
        buf.append(hashCodeAttributeList(attributeList)).append("-");

        return buf.toString().hashCode();
    }

    private int hashCodeAttributeList(AttributeList list)
    {
        // order-independent hash: the name/value strings are collected in a sorted list
        SortedStringList temp = new SortedStringList();
        for(int i=0; i<list.size(); i++)
        {
            StringBuffer str = new StringBuffer();
            Attribute attr = (Attribute) list.get(i);
            Object value = attr.getValue();
            str.append(attr.getName()).append("-");
            if(value == null)
                str.append("null");
            else if(value instanceof Object[])
            {
                str.append(
                    Arrays.deepToString((Object[]) value));
            }
            else
            {
                str.append(value.toString());
            }

            temp.insertValue(str.toString());
            str = null;
        }
        return temp.hashCode();
    }
    
    /**
     * Returns a textual representation of the policy.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("MonitorPolicy ID: " + this.policyId);
        buf.append(" Monitor Class:" + this.monitorClassName);
        buf.append(" Search MBean Class Name:" + 
        	this.mbeanClassName);
        buf.append(" AttributeList:" + this.attributeList);
        return buf.toString();
    }	
    
    

/* (non-Javadoc)
 * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int, java.lang.String)
 */
public String toXML(int numberOfTabs, String namespace)
{
	StringBuffer buffer = new StringBuffer();
	StringUtils.appendChar(numberOfTabs, '\t', buffer);
	buffer.append("<MonitorPolicy>\n");
	
	StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	buffer.append("<Id>").append(getId()).append("</Id>\n");
	
	StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	buffer.append("<QueryString>").append(MonitorPolicyActionXML.escapeXML(String.valueOf(getQueryString()))).append("</QueryString>\n");

	StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	if(getQueryExpression() != null)
	{
		// The query expression, query string, description and attribute values are XML-escaped.
		buffer.append("<QueryExpression>").
		append(MonitorPolicyActionXML.escapeXML(getQueryExpression().toString())).
		append("</QueryExpression>\n");
		StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	}
	
	buffer.append("<Description>").append(MonitorPolicyActionXML.escapeXML(String.valueOf(getDescription()))).append("</Description>\n");
	
	StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	buffer.append("<MonitorClassName>").
		append(getMonitorClassName()).append("</MonitorClassName>\n");
	
	StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	buffer.append("<MBeanClassName>").
		append(getMbeanClassName()).append("</MBeanClassName>\n");
	
	StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	buffer.append("<AttributeList>\n");
	//print the list of atrribute valuse
	AttributeList attributes = getAttributeList();
	for ( Iterator j = attributes.iterator(); j.hasNext(); )
    {
		Attribute attr = (Attribute)j.next();
		StringUtils.appendChar(numberOfTabs + 2, '\t', buffer);
		buffer.append("<Attribute name=\"").append(attr.getName());
		String type = attr.getValue().getClass().getName();
		String value = attr.getValue().toString();
		// For String[] values the type is cut to its first 18 characters, so "[Ljava.lang.String;"
		// becomes "[Ljava.lang.String". The value is rendered as "[a, b]". Every attribute value
		// must be non-null, or getValue().getClass() throws.
		if(type.startsWith("[Ljava.lang.String"))
		{
			type = type.substring(0, 18);
			value = Arrays.toString((String [])attr.getValue());
		}
		buffer.append("\" type=\"").append(type).append("\">");
		buffer.append(MonitorPolicyActionXML.escapeXML(value)).append("</Attribute>\n");
    }
	
	StringUtils.appendChar(numberOfTabs + 1, '\t', buffer);
	buffer.append("</AttributeList>\n");
	
	
	StringUtils.appendChar(numberOfTabs, '\t', buffer);
	buffer.append("</MonitorPolicy>\n");
	
	return buffer.toString();
}

    private void writeObject(ObjectOutputStream out) throws IOException
    {
    	out.defaultWriteObject();
    	
    	// write codebase independent data after the default fields
    	try
    	{
	    	// The version is written before queryExpression, and readObject() reads them back in
	    	// the same order. Failures are logged, not rethrown, so the default fields are still
	    	// written.
	    	out.writeInt(MgmtConst.AGENT_VERSION_CURRENT);
	    	out.writeObject(queryExpression);
    	}
    	catch(Throwable t)
    	{
    		if(log.isWarnEnabled())
    			log.warn("Serialization error", t);
    	}
    }
    

    private void readObject(ObjectInputStream in) 
    	throws IOException, ClassNotFoundException
    {
    	in.defaultReadObject();
    	
    	// read codebase independent data
    	try
    	{
    		int version = in.readInt();
    		// The query expression is only present in streams written at version 4 or later. Older
    		// streams leave it null.
    		if(version >= 4)
    		{
	    		Object obj = in.readObject();
	    		// Anything other than a QueryExp is ignored. Read errors are logged, and the
	    		// object is kept with its default fields.
	    		if(obj != null && obj instanceof QueryExp)
	    			setQueryExpression((QueryExp) obj);
    		}
    		
    	}
    	catch(Throwable t)
    	{
    		if(log.isWarnEnabled())
    			log.warn("Deserialization error", t);
    	}
    }

	private void generateId()
	{
		policyId = PolicyGUID.getGUID();
	}
	
    
    /* private vars */ 
    private String policyId = null;
    private String description = "";
	private String queryString = "";
	private QueryExp queryExpression = null;
	private ObjectName queryObjectName = null;
    private String mbeanClassName = "";
    private String monitorClassName = null;
    private AttributeList attributeList = null;
    

    /**
     * The Class object is loaded once and cached in monitorPolicyClass to name the logger.
     */
    private static Log log = LogFactory.getLog(MonitorPolicy.monitorPolicyClass == null ? (monitorPolicyClass = loadClass("com.ibm.retail.si.mgmt.monitor.MonitorPolicy")) : MonitorPolicy.monitorPolicyClass);

	static Class loadClass(String className)
	{
		try
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				// A missing class is turned into NoClassDefFoundError with the original exception
				// kept as its cause.
				throw new NoClassDefFoundError().initCause(e);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}

	static Class monitorPolicyClass;
}
