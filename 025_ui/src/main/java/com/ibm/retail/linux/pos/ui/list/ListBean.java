package com.ibm.retail.linux.pos.ui.list;

import com.ibm.retail.linux.pos.ui.UIConstants;
import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

/**
 * This class manages the current list for a
 * particular configuration type.&nbsp;&nbsp;It does
 * not manage the record's name, description, &amp; xml.
 */
public class ListBean implements UIConstants {

    // Commons Logging instance.
    private static final Log LOG =
                            LogFactory.getLog(ListBean.class);

    /** Defines the session lookup key for this object. */
    public static final String LIST_BEAN_KEY = "ListBean";
    
    /** This variable indicates which XML file we are dealing with */
    private String configurationName;
    /** Current <i>selected</i> record name */
    private String currentSelection;
    /** Current list of configurations */
    private String[][] list;
    /** Label value bean list */
    private ArrayList labelValueBeanList;
    /** Comparator for sorting the list */
    private Comparator comparator = new LabelValueBeanComparator();
    
    /**
     * Retrieves the ListBean for this session.
     * 
     * @param  request  The HTTP Request we are processing.
     * @return The ListBean for this session.
     */
    public static ListBean getListBean(HttpServletRequest request) {
        // There is one ListBean per HTTP session, created on first use and shared by all list
        // pages in that session.
        ListBean lsb = (ListBean)request.getSession().getAttribute(LIST_BEAN_KEY);
        if (lsb == null) {
            lsb = new ListBean();
            if (LOG.isTraceEnabled()) {
                LOG.trace("Created ListBean for session"+request.getSession().getId());
            }
            request.getSession().setAttribute(LIST_BEAN_KEY, lsb);
        }
        return lsb;
    }
    
    /**
     * Retrieves the configuration name value.
     * 
     * @return Value of the configuration name.
     */
    public String getConfigurationName() { 
        return configurationName; 
    }

    /**
     * Retrieves the currently selected value.
     * 
     * @return Value of the current selected record.
     */
    public String getCurrentSelection() { 
        return currentSelection; 
    }

    /**
     * Gets the current list of configurations.
     * 
     * @param  connection                MBeanServerConnection to the Master Agent for a given Node.
     * @exception MBeanException         Wraps a <code>java.lang.Exception</code> thrown 
     *                                   by the MBean's invoked method.
     * @exception InstanceNotFoundException        Repository MBean is not registered in 
     *                                             the MBeanServer.                  
     * @exception IOException            If unable to perform the lookup the list file. 
     */
    public void getCurrentList(MBeanServerConnection connection) 
                                         throws InstanceNotFoundException, MBeanException, IOException {
        // Get the list from the repository
        list = RepositoryMBeanInvoker.list(connection,
                                           "inactive",
                                           configurationName);
        if (list == null) {
            // A null listing is turned into an MBeanException so that callers report it through
            // their MBean error path.
            throw new MBeanException(
                          new IllegalStateException("No records in configuration: "+configurationName));
        }
    }
    
    /**
     * Retrieves the description corresponding to the <code>name</code>
     * for the currently loaded collection.
     * 
     * @param  name  The record name.
     * @return       The record description.
     */
    public String getDescription(String name) {
        if (name == null || list == null) {
            return null;
        }
        int len = list.length;
        for (int i = 0; i < len; i++) {
            // Each row is laid out as name then description. Matching on name is case sensitive,
            // unlike the check in isDuplicateName.
            if ((list[i][0]).equals(name)) {
                return list[i][1];
            }
        }
        return null;
    }
    
    /**
     * Gets the array list of the current configuration list.
     * 
     * @return                          ArrayList object
     * @exception MBeanException        If unable to getLabelValueBeanList.
     */
    public ArrayList getLabelValueBeanList() throws MBeanException { 
        if (list == null) {
            return new ArrayList(0);
        }
        int len = list.length;
        labelValueBeanList = new ArrayList(len);
        for (int i = 0; i < len; i++) {
            String name = list[i][0];
            String description = list[i][1];
            // A record named "R1" with description "Main" gets the label "R1 - Main", while its
            // value stays "R1".
            String label = name.concat(" - ").concat(description);
            labelValueBeanList.add(new LabelValueBean(label,name));
        }     
        // Sorting is by record name with case ignored, so the displayed order and the used list in
        // ListAction follow this order.
        Collections.sort(labelValueBeanList, comparator);
        return labelValueBeanList; 
    }

    /**
     * Retrieves flag indicating whether a new record name matches
     * (ignoring case) an existing record or not.
     * 
     * @param  name The name of new record.
     * @return      <b>true</b> if this <i>name</i> matches an existing list entry;
     *              false otherwise.
     */
    public boolean isDuplicateName(String name) {
        if (list == null) {
            return false;
        }
        int len = list.length;
        // Compare without case
        for (int i = 0; i < len; i++) {
            // A null name throws here, because name is dereferenced directly.
            if (name.equalsIgnoreCase(list[i][0])) {
                return true;
            }
        }
        return false;
    }
    
    /** 
     * Reset values / release resources.
     */
    public void reset() {
        configurationName = null;
        list = null;
        currentSelection = null;
    }
            
    /**
     * Sets the configuration name and clears the list if it
     * does not match value stored in instance variable.
     * 
     * @param  name The configuration name
     */
    public void setConfigurationName(String name) {
        // A null name throws here. Reselecting the same configuration keeps the cached list and
        // the current selection.
        if (!name.equals(configurationName)) {
            list = null;
            labelValueBeanList = null;
            currentSelection = null;
        }
        configurationName = name;
    }

    /**
     * Sets the currently selected record name from the list.
     * 
     * @param  selection  The selection value.
     */
    public void setCurrentSelection(String selection) {
        currentSelection = selection;
    }
    
    // LabelValueBean comparator
    class LabelValueBeanComparator
        implements Comparator {

        public int compare(Object o1, Object o2) {
            LabelValueBean lvb1 = (LabelValueBean) o1;
            LabelValueBean lvb2 = (LabelValueBean) o2;
            return lvb1.getValue().compareToIgnoreCase(lvb2.getValue());
        }
    }
}
