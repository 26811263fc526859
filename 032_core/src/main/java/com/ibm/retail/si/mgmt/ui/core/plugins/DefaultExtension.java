package com.ibm.retail.si.mgmt.ui.core.plugins;

import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapper;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The default extension that is extended by specific extension types.
 */
public abstract class DefaultExtension implements Plugin {
    private String id;
    private String type;

    /**
     * Forwards the application flow to a new JSP within the plugin.
     * 
     * @param file
     * @param request
     * @param response
     * 
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    protected final void forward(String file, HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The path is built as pluginBase + id + "/" + file, so the plugin base must end with a
        // separator. For a base "/plugins/", id "x" and file "a.jsp" it gives "/plugins/x/a.jsp".
        StringBuffer path = new StringBuffer(PluginManager.getPluginManager().getPluginBase());
        path.append(id).append("/");
        path.append(file);
        request.getSession().getServletContext().getRequestDispatcher(path.toString()).forward(request, response);
    }

    /**
     * Includes the response of a JSP within the plugin.
     * 
     * @param file
     * @param request
     * @param response
     * 
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    protected final void include(String file, HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // getBase already ends with "/", so the file name is appended as is.
        StringBuffer path = new StringBuffer(getBase());
        path.append(file);
        request.getSession().getServletContext().getRequestDispatcher(path.toString()).include(request, response);
    }

    /**
     * Returns the servlet context for the plugin.
     * 
     * @return The servlet context for the plugin.
     */
    public final ServletContext getServletContext() {
        return PluginManager.getPluginManager().getServletContext();
    }

    /**
     * Returns the name of the resource currently viewed.
     * 
     * @param request
     * 
     * @return The value of the "resource" request parameter.
     */
    public final String getResource(HttpServletRequest request) {
        return request.getParameter("resource");
    }
    
    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
        // One trailing slash is dropped because getBase and forward add their own. For "views/"
        // the id becomes "views". A null id throws NullPointerException.
        if (this.id.endsWith("/")) {
            this.id = this.id.substring(0, this.id.length() - 1);
        }
    }

    /**
     * @return the base path of the plugin.
     */
    public String getBase() {
        StringBuffer path = new StringBuffer(PluginManager.getPluginManager().getPluginBase());
        path.append(id).append("/");
        return path.toString();
    }
    
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the MBean stored in the session, or null if there is none.
     */
    protected MBeanWrapper getCurrentMBean(HttpServletRequest request) {
        Object obj = request.getSession().getAttribute("si.mgmt.current.mbean");
        // Any other object stored under this key is treated as no current MBean.
        if (obj instanceof MBeanWrapper) {
            return (MBeanWrapper) obj;
        }
        return null;
    }
}
