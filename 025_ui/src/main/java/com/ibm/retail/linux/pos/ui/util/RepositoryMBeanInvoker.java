/*
 * Wraps remote JMX calls to a single configuration repository MBean. Each public method packs its
 * arguments and their type names into two parallel arrays and hands them to invoke, which finds
 * the MBean through getRepositoryMBean and then calls it over the connection. The attribute
 * readers skip invoke and call getAttribute themselves. The only shared state is static: the
 * logger, the cached Class objects and the OBJECT_NAME pattern. Each lookup queries the server
 * again, so nothing about the remote MBean is kept between calls.
 */
package com.ibm.retail.linux.pos.ui.util;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Performs simple remote invocations and queries on the RepositoryMBean.
 * 
 */
public class RepositoryMBeanInvoker
{
    /**
     * Filled on first use by loadClass. The LOG initializer below stores the class here.
     */
    static Class repositoryMBeanInvokerClass;
    /**
     * Caches the String[] class so that STRING_ARRAY can read its JVM name.
     */
    static Class stringArrayClass;
    private static Log LOG = LogFactory
                    .getLog(repositoryMBeanInvokerClass == null ? (repositoryMBeanInvokerClass = loadClass("com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker"))
                                                               : repositoryMBeanInvokerClass);
    /**
     * These type names form the signature passed to connection.invoke. They must match the
     * parameter types of the remote operation, or the server cannot select it.
     */
    public static final String STRING = "java.lang.String";
    /**
     * Class.getName on String[] gives the array descriptor "[Ljava.lang.String;", which is the
     * form JMX expects for an array parameter.
     */
    public static final String STRING_ARRAY = (stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;"))
                                                                       : stringArrayClass).getName();

    /**
     * Assigned once, in the static block below. If the name cannot be parsed, it stays null.
     */
    public static ObjectName OBJECT_NAME;
    
    
    static {
        // Static initializers run in textual order. LOG is declared above this block, so it is
        // already set when the catch branch logs.
        try {
            // a pattern: the master agent adds its own keys (DeviceId, SystemId, SIFType) to the name
            OBJECT_NAME = new ObjectName("masteragent:Id=ConfigurationRepository,SIFMBean=true,SIFComponent=IRES,*");
        } catch (MalformedObjectNameException e) {
            if (LOG.isFatalEnabled()) {
                LOG.fatal("",e);
            }
        }
    }

    protected static ObjectName getRepositoryMBean(MBeanServerConnection connection)
        throws InstanceNotFoundException, IOException
    {
        // A null query expression means every registered name that matches the pattern is
        // returned.
        Set query = connection.queryNames(OBJECT_NAME, null);
        // An empty result becomes InstanceNotFoundException carrying the pattern text. Callers
        // then handle it the same way as a missing MBean during invoke.
        if (query.isEmpty()) {
            throw new InstanceNotFoundException(OBJECT_NAME.toString());
        }
        // When several MBeans match, the one returned is whichever the Set iterator yields first.
        // The Set defines no order.
        return (ObjectName)query.iterator().next();
    }
    
    /**
     * Invokes the "activate" operation on the RepositoryMBean.
     * 
     * @param connection
     * @param auth
     * @param date
     * @throws InstanceNotFoundException
     * @throws MBeanException
     * @throws IOException
     */
    public static void activate(MBeanServerConnection connection,
                                String auth, 
                                String date)
    throws InstanceNotFoundException, MBeanException, IOException
    {
            // Looks up the name here and calls the five-argument invoke directly. The
            // null-connection check of the four-argument invoke therefore does not run for
            // activate.
            ObjectName oname = getRepositoryMBean(connection);
            Object[] args = {auth, date};
            String[] types = {STRING, STRING};
            invoke (connection, oname, "activate", args, types);
    }
    
    
    /**
     * Invokes the "find" operation on the RepositoryMBean.
     * 
     * @param connection
     * @param auth
     * @param configurationName
     * @param recordName
     * @param tagName
     * @param attribute
     * @param value
     * @return the result of the operation
     * @throws AttributeNotFoundException if the MBean failed with one
     * @throws InstanceNotFoundException
     * @throws MBeanException
     * @throws IOException
     */
    public static Object[] find(MBeanServerConnection connection,
                                String auth,
                                String configurationName,
                                String recordName, 
                                String tagName,
                                String attribute, 
                                String value) 
    throws AttributeNotFoundException, InstanceNotFoundException,
    MBeanException, IOException
    {
            try 
            {
                // Both arrays must stay the same length and order: six values, each typed as
                // java.lang.String.
                Object[] args = {auth, configurationName, recordName, tagName, attribute, value};
                String[] types = {STRING, STRING, STRING, STRING, STRING, STRING};
                return (Object[]) invoke(connection, "find", args, types);
            } 
            catch (MBeanException e) 
            {
                // The MBean's own failure arrives wrapped in MBeanException. An
                // AttributeNotFoundException inside it is unwrapped and thrown directly, which
                // matches this method's throws clause. Any other cause is rethrown unchanged.
                // invoke has already logged the wrapper at error level before this point.
                if (e.getCause() instanceof AttributeNotFoundException) {
                    throw (AttributeNotFoundException)e.getCause();
                }
                throw e;
            }
    }
    
    /**
     * Reads the "ArchiveList" attribute of the RepositoryMBean.
     * 
     * @param connection
     * @return the archive list
     * @throws AttributeNotFoundException
     * @throws InstanceNotFoundException
     * @throws MBeanException
     * @throws IOException
     */
    public static String[] getArchiveList(MBeanServerConnection connection)
    throws AttributeNotFoundException, InstanceNotFoundException,
    MBeanException, IOException
    {
        try  
        {
            ObjectName oname = getRepositoryMBean(connection);
            // AttributeNotFoundException from getAttribute passes through as is. Only
            // ReflectionException is converted, so callers see only the declared exceptions.
            // Unlike invoke, this read produces no trace or error logging.
            return (String[]) connection.getAttribute(oname, "ArchiveList");
        } catch (ReflectionException e) {
            throw new MBeanException(e);
        } 
    }

    public static File[] getKeyboardTranslationFileList(MBeanServerConnection connection)
    throws AttributeNotFoundException, InstanceNotFoundException,
    MBeanException, IOException {
        try {
            ObjectName oname = getRepositoryMBean(connection);
            // Same pattern as getArchiveList. The attribute value is cast to File[], so the remote
            // side must return exactly that array type.
            return (File[])connection.getAttribute(oname, "KeyboardTranslationFileList");
        } catch (ReflectionException e) {
            throw new MBeanException(e);
        }
    }
    
    public static File[] getMICRExceptionTableFileList(MBeanServerConnection connection)
    throws AttributeNotFoundException, InstanceNotFoundException, MBeanException, IOException
    {
        try 
        {
            ObjectName oname = getRepositoryMBean(connection);
            // Same lookup and wrapping as the keyboard list, reading the attribute named
            // MICRExceptionTableFileList.
            return (File[]) connection.getAttribute(oname, "MICRExceptionTableFileList");
        } catch (ReflectionException e) {
            throw new MBeanException(e);
        } 
    }
    
    public static String[] getConfigurationNames(MBeanServerConnection connection)
    throws AttributeNotFoundException, InstanceNotFoundException,
    MBeanException, IOException
    {
        try  
        {
            ObjectName oname = getRepositoryMBean(connection);
            // Returns whatever String[] the MBean holds, without copying or sorting it.
            return (String[]) connection.getAttribute(oname, "ConfigurationNames");
        } catch (ReflectionException e) {
            throw new MBeanException(e);
        } 
    }

    public static String getSchema(MBeanServerConnection connection,
                                   String configurationName)
    throws InstanceNotFoundException, MBeanException, IOException {
        
            // A single argument, so both arrays have one element.
            Object[] args = {configurationName};
            String[] types = {STRING};
            return ((String)invoke(connection, "getSchema", args, types));
    }
    
    public static void delete(MBeanServerConnection connection,
    					      String auth,
    					      String configurationName,
    					      String recordName)
	throws InstanceNotFoundException, MBeanException, IOException {
    	
            // Passes the three arguments as given, with nothing checked locally. Errors come only
            // from the remote call.
            Object[] args = {auth, configurationName, recordName};
            String[] types = {STRING, STRING, STRING};
            invoke(connection, "delete", args, types);
    }
    
	public static String[][] list(MBeanServerConnection connection,
							String dataSourceName,
                            String configurationName)
	throws InstanceNotFoundException, MBeanException, IOException {

        Object[] args = {dataSourceName, configurationName};
        String[] types = {STRING, STRING};
        Object obj = invoke(connection, "list", args, types);
        // Any result that is not a String[][], including null, gives null rather than an
        // exception. createConfigurationList turns that null into an MBeanException.
        if (obj instanceof String[][]) {
            return (String[][])obj; 
        }
        return null;
	}
	
    public static Object get(MBeanServerConnection connection,
    						 String configurationName, 
    						 String recordName, 
    						 String tagName, 
    						 String attributeName)
	throws InstanceNotFoundException, MBeanException, IOException {
    	
        // This overload and the next both call "get". The remote side tells them apart only by
        // signature length: four strings here, five with the data source.
        Object[] args = {configurationName, recordName, tagName, attributeName};
        String[] types = {STRING, STRING, STRING, STRING};
        return invoke(connection, "get", args, types);
    }
    
    public static Object get(MBeanServerConnection connection,
    						 String dataSource,
    						 String configurationName, 
    						 String recordName, 
    						 String tagName, 
    						 String attributeName)
	throws InstanceNotFoundException, MBeanException, IOException {
    	
        // Adds dataSource as the first argument, ahead of the same four names as the shorter
        // overload.
        Object[] args = {dataSource, configurationName, recordName, tagName, attributeName};
        String[] types = {STRING, STRING, STRING, STRING, STRING};
        return invoke(connection, "get", args, types);
    }
    
    public static String getXML(MBeanServerConnection connection,
				        		String auth,
				        		String source,
				        		String configurationName,
				        		String recordName)
    throws InstanceNotFoundException, MBeanException, IOException {
    	
        Object[] args = {auth, source, configurationName, recordName};
        String[] types = {STRING, STRING, STRING, STRING};
        return (String)invoke(connection, "getXML", args, types);
    }

    public static void set(MBeanServerConnection connection,
    					   String auth,
    		               String configurationName, 
						   String recordName, 
						   String tagName, 
						   String attributeName, 
						   Object value)
	throws InstanceNotFoundException, MBeanException, IOException {
    	
        // String.valueOf converts any value to text before sending. For example, Integer 5 becomes
        // "5", and a null value becomes the four-character string "null", not a null argument.
        Object[] args = {auth, configurationName, recordName, tagName, attributeName, String.valueOf(value)};
        String[] types = {STRING, STRING, STRING, STRING, STRING, STRING};
        invoke(connection, "set", args, types);
    }

    public static void set(MBeanServerConnection connection,
    					   String auth, 
    					   String configurationName, 
						   String recordName, 
						   String tagName, 
						   String[] attributeNames, 
						   String[] values)
	throws InstanceNotFoundException, MBeanException, IOException {
    	
        // Both arrays are declared with STRING_ARRAY, so the server resolves this call to the
        // array overload of "set". Any other overload with six parameters is not chosen.
        Object[] args = {auth, configurationName, recordName, tagName, attributeNames, values};
        String[] types = {STRING, STRING, STRING, STRING, STRING_ARRAY, STRING_ARRAY};
        invoke(connection, "set", args, types);
    }
    
	public static void set(MBeanServerConnection connection,
						   String auth,
						   String configurationName, 
						   String recordName, 
						   String xml)
    throws InstanceNotFoundException, MBeanException, IOException {

        // Four strings, so this resolves to a different "set" signature from the six-argument
        // forms above.
        Object[] args = {auth, configurationName, recordName, xml};
        String[] types = {STRING, STRING, STRING, STRING};
        invoke(connection, "set", args, types);
	}

	public static void create(MBeanServerConnection connection,
							  String auth,
                              String configurationName, 
	                          String recordName,
	                          String description,
							  String model)
	throws InstanceNotFoundException, MBeanException, IOException {
    	
        // Five string arguments, with the description and model forwarded as given.
        Object[] args = {auth, configurationName, recordName, description, model};
        String[] types = {STRING, STRING, STRING, STRING, STRING};
        invoke(connection, "create", args, types);
	}

    public static void rename(MBeanServerConnection connection,
    						  String auth,
    		                  String configurationName, 
    		                  String recordName, 
    		                  String newName, 
    		                  String newDescription)
    throws InstanceNotFoundException, MBeanException, IOException {

        // Passes the old record name and the new name and description in this order.
        Object[] args = { auth, configurationName, recordName, newName, newDescription };
        String[] types = { STRING, STRING, STRING, STRING, STRING };
        invoke(connection, "rename", args, types);
    }

	public static void serialize(MBeanServerConnection connection,
								 String auth, 
								 String configurationName)
	throws InstanceNotFoundException, MBeanException, IOException {
        
        // Two strings: the auth value and the configuration to serialize.
        Object[] args = {auth, configurationName};
        String[] types = {STRING, STRING};
        invoke(connection, "serialize", args, types);
	}
    
    private static Object invoke(MBeanServerConnection connection,
                                 String operationName, 
                                 Object[] args, 
                                 String[] types)
    throws InstanceNotFoundException, MBeanException, IOException 
    {
        // Turns a missing connection into the same IOException type used for communication errors,
        // instead of a NullPointerException from the query.
        if (connection == null) {
            throw new IOException("MBeanServerConnection is null.");
        }
        // The name is looked up again on every call. Each operation therefore costs two remote
        // round trips: queryNames, then invoke.
        ObjectName oname = getRepositoryMBean(connection);
        return invoke(connection, oname, operationName, args, types);
    }
    
    protected static Object invoke(MBeanServerConnection connection,
                                   ObjectName objectName,
                                   String operationName, 
                                   Object[] args, 
                                   String[] types)
    throws InstanceNotFoundException, MBeanException, IOException 
    {
        try 
        {
            // The message is built only when trace is on. For example, find with args ("a","b")
            // logs "Invoking <name>.find(a, b)". Array arguments print through their default
            // toString, not their contents.
            if (LOG.isTraceEnabled())
            {
                StringBuffer buf = new StringBuffer("Invoking ");
                buf.append(objectName).append(".").append(operationName).append("(");
                if (args != null) 
                {
                    for (int i = 0; i < args.length; i++) 
                    {
                        buf.append(args[i]);
                        if ((i + 1) < args.length)
                            buf.append(", ");
                    }
                }
                buf.append(")");
                LOG.trace(buf);
            }
            return connection.invoke(objectName, operationName, args, types);
        } 
        catch (InstanceNotFoundException e) 
        {
            // Each handler logs and then rethrows, so the caller still gets the failure. Callers
            // that catch it may log the same error again.
            if (LOG.isErrorEnabled()) {
                LOG.error("Unable to find RepositoryMBean!",e);
            }
            throw e;
        } 
        catch (MBeanException e) 
        {
            if (LOG.isErrorEnabled()) {
                LOG.error("The RepositoryMBean threw an exception while trying to invoke the method.",e);
            }
            throw e;
        } 
        catch (ReflectionException e) 
        {
            if (LOG.isErrorEnabled()) {
                LOG.error("RepositoryMBean having issues.",e);
            }
            // ReflectionException is not in the throws clause, so it is wrapped in MBeanException.
            // The original exception stays available as its cause.
            throw new MBeanException(e);
        }
        catch (IOException e)
        {
            if (LOG.isErrorEnabled()) {
                LOG.error("Error communicating with remote MBeanServer",e);
            }
            // Communication failures keep their IOException type, so callers can tell them apart
            // from MBean errors.
            throw (e);
        }
    }
    
    
    /**
     * Turns the checked ClassNotFoundException into an Error. That lets loadClass be used inside
     * the static field initializers above, which cannot throw checked exceptions.
     */
    static Class loadClass(String className) 
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw(new NoClassDefFoundError(e.getMessage()));
        }
    }
}
