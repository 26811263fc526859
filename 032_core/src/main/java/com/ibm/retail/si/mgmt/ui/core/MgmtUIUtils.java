package com.ibm.retail.si.mgmt.ui.core;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;

/**
 * A Utility class to assist properties lookups and other common tasks.
 * 
 * 
 */
public class MgmtUIUtils 
{
    private static Log log = LogFactory.getLog(MgmtUIUtils.class);

    /**
     * This never throws for a missing bundle or key. It returns a readable placeholder message
     * instead, so callers always get a displayable string.
     */
    public static String getBundleMessage(String bundleName, 
                                          String messageKey,
                                          HttpSession session)
    {
        Locale locale = null;
        ResourceBundle bundle = null;
        StringBuffer rv = null;
        
        try 
        {
            // Uses the session's Struts locale when one is set, and otherwise the JVM default
            // locale.
            if(session != null && 
               session.getAttribute(Globals.LOCALE_KEY) != null)
            {
                locale = (Locale)session.getAttribute(Globals.LOCALE_KEY);
                if (log.isDebugEnabled()) 
                        log.debug(new StringBuffer().append("Session Locale: ").append(locale.getDisplayLanguage()).toString());
                        
                bundle = ResourceBundle.getBundle(bundleName, locale);        
                
            }
            else 
                bundle = ResourceBundle.getBundle(bundleName);
                
        }
        catch(MissingResourceException e)
        {
            rv = new StringBuffer(MgmtLogger.format("Resource bundle {0} not found", bundleName));
            
            if (log.isDebugEnabled()) log.debug(rv.toString(), e);
            
            return rv.toString();
        }
            
        

        try
        {
            return bundle.getString(messageKey);
        }
        
        catch(MissingResourceException e)
        {
            rv = new StringBuffer(MgmtLogger.format("No message for key {0} in bundle {1}", new Object[]{messageKey, bundleName}));
            
            if (log.isDebugEnabled()) log.debug(rv.toString(), e);
            
            return rv.toString();
        }        
    }

    /**
     * The master agent registers its MBeans under longer names than the ones the console knows
     * them by (its name factory adds the SystemId, SIFType and DeviceId keys): gives the
     * registered name that the given name is part of, or the given name if none is registered.
     */
    public static ObjectName findMBean(MBeanServerConnection server, String name)
        throws MalformedObjectNameException, IOException
    {
        Set names = server.queryNames(new ObjectName(name + ",*"), null);
        return names.isEmpty() ? new ObjectName(name) : (ObjectName) names.iterator().next();
    }
}
