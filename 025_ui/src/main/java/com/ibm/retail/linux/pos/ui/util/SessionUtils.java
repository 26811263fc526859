package com.ibm.retail.linux.pos.ui.util;

import com.ibm.retail.linux.pos.ui.MasterAgentConnectionMonitor;
import com.ibm.retail.linux.pos.ui.UIConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.LabelValueBean;

/**
 * Helpers that build UI lists from the RepositoryMBean reached through the session.
 * 
 */
public class SessionUtils implements UIConstants
{
    
    /**
     * Orders beans by value, not by label, ignoring case. Every value must be non-null. In
     * createConfigurationList the value is the record name, so entries sort by name.
     */
    private static class ListComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            LabelValueBean lvb1 = (LabelValueBean) o1;
            LabelValueBean lvb2 = (LabelValueBean) o2;
            return lvb1.getValue().compareToIgnoreCase(lvb2.getValue());
        }
    }
    
    /**
     * 
     * Creates a list of keyboard translation files as label/value beans.
     * 
     * @param request
     * @return ArrayList
     * @throws AttributeNotFoundException
     * @throws InstanceNotFoundException
     * @throws IOException
     * @throws MBeanException
     * 
     * 
     */
    public static ArrayList createKeyboardTranslationFileList(HttpServletRequest request) 
    throws AttributeNotFoundException, InstanceNotFoundException, IOException, MBeanException
    {
        ArrayList translationList = new ArrayList();
        // Each label is the bare file name and each value is the full path from toString. For
        // example, "conf/us.xlt" gives the label "us.xlt" and the value "conf/us.xlt". The entries
        // are not sorted; they keep the order the MBean returned.
        File[] list = RepositoryMBeanInvoker.getKeyboardTranslationFileList(getMBeanServerConnection(request));
        for (int i = 0; i < list.length; i++) {
            translationList.add(new LabelValueBean(list[i].getName(), list[i].toString()));
        }
        return translationList;
    }
    
    /**
     * 
     * Creates a list of MICR exception table files as label/value beans.
     * 
     * @param request
     * @return ArrayList
     * @throws AttributeNotFoundException
     * @throws InstanceNotFoundException
     * @throws IOException
     * @throws MBeanException
     * 
     */
    public static ArrayList createMICRExceptionTableFileList(HttpServletRequest request) 
    throws AttributeNotFoundException, InstanceNotFoundException, IOException, MBeanException
    {
        ArrayList list = new ArrayList();
        // Built the same way as the keyboard translation list: the label is the file name and the
        // value is the path, in the order returned.
        File[] flist = RepositoryMBeanInvoker.getMICRExceptionTableFileList(getMBeanServerConnection(request));
        for (int i = 0; i < flist.length; i++) {
            list.add(new LabelValueBean(flist[i].getName(), flist[i].toString()));
        }
        return list;
    }
    
    
    /**
     * 
     * Returns the connection of the master agent connection monitor.
     * 
     * @param request
     * @return MBeanServerConnection
     * @throws IOException if there is no monitor
     * 
     * 
     */
    public static MBeanServerConnection getMBeanServerConnection(HttpServletRequest request)
    throws IOException
    {
        // A missing monitor is reported as an IOException, the same type as a communication
        // failure.
        MasterAgentConnectionMonitor maMonitor = getMasterAgentConnectionMonitor(request);
        if (maMonitor == null) {
            throw new IOException("No connection to the MA.");
        }
        return maMonitor.getMBeanServerConnection();
    }
    
    /**
     * 
     * Looks up the master agent connection monitor in the servlet context.
     * 
     * @param request
     * @return MasterAgentConnectionMonitor
     * 
     */
    public static MasterAgentConnectionMonitor getMasterAgentConnectionMonitor(HttpServletRequest request){
        // getSession creates a session if the request has none. The result is null when the
        // servlet context has no attribute under this key.
        return (MasterAgentConnectionMonitor) request.getSession().getServletContext().getAttribute("MasterAgentConnectionMonitor");
    }
    
    
    /**
     * Creates a list of configuration records, sorted by record name ignoring case.
     * 
     * @param request
     * @param dataSourceName
     * @param configurationName
     * @return ArrayList of LabelValueBean
     * @throws InstanceNotFoundException
     * @throws IOException
     * @throws MBeanException
     * 
     */
    public static ArrayList createConfigurationList(HttpServletRequest request, 
                                                   String dataSourceName,
                                                   String configurationName)
    throws InstanceNotFoundException, IOException, MBeanException
    {
        Comparator comparator = new ListComparator();
        MBeanServerConnection connection = getMBeanServerConnection(request);
        String[][] list = RepositoryMBeanInvoker.list(connection, dataSourceName, configurationName);
        
        //Test if a list was returned.
        if (list == null)
        {
            // A null result from list is turned into an MBeanException, so callers see one
            // exception type for repository problems.
            throw new MBeanException(new IllegalStateException("No records in configuration: "+configurationName));
        }
        
        int len = list.length;
        ArrayList labels = new ArrayList(len);
        for (int i = 0; i < len; i++) 
        {
            // Each row needs at least two entries, a name and then a description, and neither may
            // be null because of concat. For example, the row {"R1", "Main"} gives the label "R1 -
            // Main" and the value "R1".
            String name = list[i][0];
            String description = list[i][1];
            String label= name.concat(" - ").concat(description);
            labels.add(new LabelValueBean(label, name));
        }
        // The sort uses the value, which is the record name, not the combined label.
        Collections.sort(labels, comparator);
        return labels;
    }
    
}
