package com.ibm.retail.di.service.exe;

import com.ibm.retail.di.Version;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.TextTools;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;
import javax.management.StandardMBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContainerMBeanImpl extends StandardMBean implements DynamicMBean, ContainerMBean {

    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    static
    Log logger = LogFactory.getLog(ContainerMBeanImpl.class);


    // State
    private Context context;

    private Container container;

    private MBeanInfo mBeanInfo;

    private String mgmt_dateTimeStartedStr = null;
    private long mgmt_dateTimeStarted = 0;

    private Runtime runtime = Runtime.getRuntime();

    
    // Constants
    private static final String MBEAN_CONTEXT_ATTRIBUTE_PREFIX = "context:";



    /**
     * Establishes this MBean's identity as the specified implementation.
     */

    public
    ContainerMBeanImpl(Container theContainer) throws Exception {

        super(ContainerMBean.class);

        this.mgmt_dateTimeStarted = System.currentTimeMillis();
        this.context = theContainer.getContext();

        this.container = theContainer;

    }


    /** 
     * Builds the MBean info on first call, adding one attribute for each name
     * bound in the container's context to the standard attributes.
     */
     
    public
    MBeanInfo getMBeanInfo() {

        // The info is built once and cached, so names bound in the context after the first call
        // never appear as attributes.
        if ( this.mBeanInfo == null ) {
            this.mBeanInfo = super.getMBeanInfo();
        
            // Construct a new MBean Info object on first call.
	        String mBeanClassname = this.getClass().getName();
	        String mBeanDesc = "Runtime process for the Data Integration Facility (DIFSRVC)";
	        
	        // Inspect the MBean class attributes for the first time.
	        
	        MBeanAttributeInfo [] stdAttributes = this.mBeanInfo.getAttributes();
	        
	        Vector attributeInfos  = new Vector();
	        
	        // Every bound name is looked up here, so a name bound to null would fail on
	        // value.getClass() below.
	        String [] boundNames = this.context.list();
	        
	        // sort them so it displays nicely
	        boundNames = TextTools.sort(boundNames);
	        	        
        	for (int i = 0; i < boundNames.length; i++) {
        	    
        	    Object value = this.context.lookup(boundNames[i]);
        	    
                // Context attributes are declared neither readable nor writable; they are listed
                // for display and read only through the prefix handling in getAttribute.
                MBeanAttributeInfo attribute = new MBeanAttributeInfo(
                    MBEAN_CONTEXT_ATTRIBUTE_PREFIX + boundNames[i],	// name
                    value.getClass().getName(),
                    boundNames[i],	// description
                    false,			// isReadable 
                    false,			// isWriteable 
                    false);			// isIs

                attributeInfos.addElement(attribute);
            }
	        
	        // Standard attributes come first, then the sorted context attributes; with 5 standard
	        // and 3 bound names the array holds 8 and the context entries sit at 5, 6 and 7.
	        MBeanAttributeInfo [] attributes = new MBeanAttributeInfo[ attributeInfos.size() + stdAttributes.length ];
	        
	        
	        // Add the standard class attributes
	        System.arraycopy(stdAttributes, 0, attributes, 0, stdAttributes.length);
	        
	        // Add the "variant" attributes
	        for (int i = 0; i < attributeInfos.size(); i++) {

	            int index = i + stdAttributes.length;
                attributes[index] = (MBeanAttributeInfo) attributeInfos.elementAt(i);
            }
	        
	        
	        // Constructors, operations and notifications are carried over from the standard info;
	        // only the attribute list is replaced.
	        this.mBeanInfo = new MBeanInfo(mBeanClassname, mBeanDesc, attributes, 
	                this.mBeanInfo.getConstructors(), 
	                this.mBeanInfo.getOperations(), 
	                this.mBeanInfo.getNotifications());
	    }
	    

        return this.mBeanInfo;
    }


    public
    Object getAttribute(String anAttribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
        
        Object value = null;
        
        // Attribute specific to the class
        if (anAttribute.startsWith(MBEAN_CONTEXT_ATTRIBUTE_PREFIX) == true) {
            
            String property = anAttribute.substring(MBEAN_CONTEXT_ATTRIBUTE_PREFIX.length()); 
            
            value = NamingTools.lookupString(null, this.context, null, property);  
        }
        
        
        // Attribute exists in the base-class
        if (value == null) {
            value = super.getAttribute(anAttribute);
        }
        
        return value;
        
    }


    public
    void setAttribute(Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        
        super.setAttribute(attribute);

    }


    public
    AttributeList getAttributes(String [] attributes) {
        
        return super.getAttributes(attributes);
    }


    public
    AttributeList setAttributes(AttributeList attributes) {
        
        return super.setAttributes(attributes);
    }


    public
    Object invoke(String name, Object [] params, String [] signature) throws MBeanException, ReflectionException {
        
        return super.invoke(name, params, signature);
    }



	/**
	 * @see com.ibm.retail.di.service.exe.ContainerMBean#getDataIntegrationFacilityVersion()
	 */

    public	
    String getDataIntegrationFacilityVersion() {
    
        return Version.getVersion();
    }


    /**
     * Returns the local timezone of the DIF
     */
     
    public
    String getLocalTimezone() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName();
    }


	/**
	 * @see com.ibm.retail.di.service.exe.ContainerMBean#getUptimeSeconds()
	 */
    
    public
    Long getUptimeSeconds() {
    
        return getUptime(1000);
    }


    /**
     * Returns the currently allocated number of bytes of memory. This value 
     * does not reflect the amount of memory held in reserve by the system.
     * @return the number of bytes allocated to date
     */
     
    private
    long getAllocatedMemoryBytes() {

        // The total amount of memory currently available for current and future objects, 
        // measured in bytes. Includes both allocated and reserved memory. Corresponds to 
        // totalMemory in the Runtime class.
        long allocated = runtime.totalMemory() - runtime.freeMemory();
        
        return allocated;
    }


    /**
     * Returns the number of bytes of memory currently allocated to the DIF services.
     * @return the currently allocated number of bytes of memory
     */
     
    public
    Long getMemoryUsedBytes() {
        
        return new Long( this.getAllocatedMemoryBytes() );
    }



    /**
     * Returns the maximum number of bytes of memory available to be allocated to the DIF services. 
     * @return the maximum number of bytes available for allocating memory
     */
     
    public
    Long getMemoryAvailableBytes() {
        
        // Headroom is the heap ceiling minus what is in use, so it counts memory the VM has not
        // yet reserved.
        long avail = runtime.maxMemory() - getAllocatedMemoryBytes();
        
        return new Long( avail );
    }


    public
    Long getCurrentTimeStamp() {
        
        return new Long( System.currentTimeMillis() );
    }


    /**
     * Gets text which corresponds to the current date and time. The format of the date 
     * is the containers configure date/times string.
     * 
     * @return text describing the current date and time
     */

    public
    String getCurrentTimeStampText() {
    
        final String UNKNOWN = "Unknown";
        String tsText = UNKNOWN;
        DateFormat dateFormat = container.getMgmtInterface().getDateFormat();

        // Without a configured date format the text stays "Unknown".
        if (dateFormat != null) {
                tsText = dateFormat.format( new Date( System.currentTimeMillis() ) );
        }
    
        return tsText;
    }



	/**
	 * Returns the time elapsed since start, in units of the given number of
	 * milliseconds, or -1 if the start time is unknown.
	 */

    protected
    Long getUptime(long theMillisecondsPerDesiredUnit) {
        
        long elapsed_hours = -1;;
        
        // Units below one millisecond are raised to one, which also keeps the division from
        // failing on zero.
        if (theMillisecondsPerDesiredUnit < 1) {
            theMillisecondsPerDesiredUnit = 1;
        }

        // calculate elapsed units since mgmt start
        if (mgmt_dateTimeStarted > 0) {

            long elapsed_ms = System.currentTimeMillis() - mgmt_dateTimeStarted;
            
            // Integer division truncates: 59999 ms at 1000 ms per unit gives 59.
            elapsed_hours = elapsed_ms / theMillisecondsPerDesiredUnit;
        }

        return new Long(elapsed_hours);
    }


	/**
	 * @see com.ibm.retail.di.service.exe.ContainerMBean#getStartTimeStamp()
	 */

    public  
    Long getStartTimeStamp() {
            
        return new Long(mgmt_dateTimeStarted);
    }
    
    

    /**
     * Gets text which corresponds to the date and time which this container started. The format of the date is the containers 
     * configure date/times string.
     * 
     * @return text describing the date and time which this container started
     */

    public
    String getStartTimeStampText() {
    
        final String UNKNOWN = "Unknown";

        // A start time of zero means unknown; the constructor always sets it, so this only guards
        // the field default.
        if (mgmt_dateTimeStarted == 0) {
            return UNKNOWN;
        }

        // A valid date has already been computed
        if (mgmt_dateTimeStartedStr != null) {
            return mgmt_dateTimeStartedStr;

        // Attempt to generate a date for the first time now
        } else {
            try {
                DateFormat dateFormat = container.getMgmtInterface().getDateFormat();

                if (dateFormat != null) {
                    // The text is computed once and cached; a missing format caches "Unknown" for
                    // good, while an exception leaves it unset so a later call tries again.
                    mgmt_dateTimeStartedStr = dateFormat.format(new Date(mgmt_dateTimeStarted));

                } else {
                    mgmt_dateTimeStartedStr = UNKNOWN;
                }

            } catch (Exception ex) {
                logger.warn ("Could not generated date text", ex);
                return UNKNOWN;

            }
        }

        return mgmt_dateTimeStartedStr;
    }

 
	/**
	 * @see com.ibm.retail.di.service.exe.ContainerMBean#getJavaVersion()
	 */
    
    public
    String getJavaVersion() {
    
        return System.getProperty("java.version");
    }
    
  
	/**
	 * @see com.ibm.retail.di.service.exe.ContainerMBean#getOSVersion()
	 */
    
    public
    String getOSVersion() {
    
        return System.getProperty("os.version");
    }
    
     

	/**
	 * @see com.ibm.retail.di.service.exe.ContainerMBean#shutdown()
	 */

    public
    void shutdown() {
        
        logger.info("Remote management has requested that the Container be shutdown");
        this.container.shutdown();
    }


}
