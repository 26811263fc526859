/*
 * Serves one file from the folder of the plugin that is current for the request, copying its bytes
 * straight into the response. The file path is the plugin manager's full path, then the plugin ID,
 * a slash and the "resource" request parameter. The action returns null on every path, so Struts
 * forwards nowhere after it.
 */
package com.ibm.retail.si.mgmt.ui.core.plugins;

import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An action to provide access to the page resources we have in the extensions folder.
 */
public class LoadResourceAction extends MgmtBaseAction {
    /* (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // When no plugin is current, nothing is written and the action just returns null.
        DefaultExtension lastPlugin = (DefaultExtension) getCurrentPlugin(request);
        if (lastPlugin != null) {
            String resource = request.getParameter("resource");
            // Only files inside the plugin folder may be served
            if (resource != null && resource.indexOf("..") >= 0) {
                // A refused resource gets an empty response, not an error page.
                return null;
            }
            String base = PluginManager.getPluginManager().getFullPath();
            StringBuffer buf = new StringBuffer(base);
            buf.append(lastPlugin.getId());
            // Example: a full path "/app/ext/", ID "charts" and resource "img/a.png" give
            // "/app/ext/charts/img/a.png"; DefaultExtension.setId strips a trailing slash from the
            // ID, so no double slash appears.
            buf.append("/").append(resource);
            FileInputStream fis = new FileInputStream(buf.toString());
            BufferedInputStream bis = new BufferedInputStream(fis);
            try {
            // The byte count is read once, then sent in chunks of at most 1024; for example, 2500
            // bytes go out as 1024, 1024 and 452.
            int size = bis.available();
            OutputStream os = response.getOutputStream();       
            while (size > 0) {
                int bsize = Math.min(size, 1024);
                byte[] data = new byte[bsize];
                size -= bsize;
                bis.read(data);
                os.write(data);
            }            
            response.flushBuffer();
            } finally {
                // Closing the buffered stream also closes the file stream, even when writing
                // throws.
                bis.close();
            }
        }
        return null;
    }    
}
