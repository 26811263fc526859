package com.ibm.retail.si.mgmt.ui.core.plugins;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;

/**
 * Generic plugin interface.
 */
public interface Plugin {
    
    /**
     * Sets the ID (location) of the plugin.
     * 
     * @param id
     */
    public void setId(String id);
        
    /**
     * Returns the ID (location) of the plugin.
     * 
     * @return The ID 
     */
    public String getId();
    
    /**
     * Sets the type of the plugin.
     * 
     * @param type
     */
    public void setType(String type);
    
    /**
     * Returns the type of the plugin.
     * 
     * @return The type of the plugin.
     */
    public String getType();    
    
    /**
     * Executes the request on the plugin.
     * 
     * @param form The {@link ActionForm} received from the client's request.
     * @param request 
     * @param response
     * 
     * @throws ServletException
     */
    public void execute(ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException;
    
}
