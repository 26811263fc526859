/*
 * Serves every request for this MBean view by forwarding to index.jsp through the inherited
 * forward method.
 */
package com.ibm.retail.si.mgmt.ui.core.plugins;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;

/**
 * A MBeanViewExtension whose page is the index.jsp in its plugin folder
 * (WEB-INF/plugins/&lt;id&gt;/index.jsp).
 */
public class MBeanViewPage extends MBeanViewExtension {

    public void execute(ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws ServletException {
        try {
            forward("index.jsp", request, response);
        } catch (IOException e) {
            // The IOException is wrapped because execute declares only ServletException.
            throw new ServletException(e);
        }
    }
}
