/*
 * Handles a Struts list page of device entries, where the mapping's parameter names the XML tag
 * being listed. Each request stores the mapping path and tag name on the request, then passes
 * control to the inherited indexed-list handling. The overridden doEdit and doNew hooks put a
 * localized title key and the tag's parent XML element into the session. They register both
 * attribute names with the session unload manager. getLabelValueBeanList turns each child element
 * of the tag into a label/value pair for display.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.data.IndexedListAction;
import com.ibm.retail.linux.pos.ui.data.IndexedListForm;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.xml.XmlElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

public class EntryListAction extends IndexedListAction {
	
	private static final Log LOG = LogFactory.getLog(EntryListAction.class);

	
    public ActionForward executeAction(ActionMapping mapping, ActionForm form,  HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Both values are set on the request before delegating; the tag name is the mapping
		// parameter that the other methods also use.
		String formPath = mapping.getPath();
		setFormPath(request, formPath);
			
        String tagName = mapping.getParameter();
        setTagName(request, tagName);

        return super.executeAction(mapping, form, request, response);
    }
	

    protected ActionForward doEdit(ActionMapping mapping, IndexedListForm form, HttpServletRequest request) throws IOException {
        
        // Register and add title
        request.getSession().setAttribute("EntryList.title", mapping.getParameter().concat(".").concat("edit"));
        getSessionUnloadManager(request).addAttribute("EntryList.title");

        // Register and add List of entry items
        try {
        	
            String tagName = mapping.getParameter();
            XmlDataManager mgr = XmlDataManager.getXmlDataManager(request);
            // When the tag has no parent, getParent throws NoSuchElementException and the catch
            // removes any "Entry.list.xml" left by an earlier request.
            XmlElement parent = mgr.getParent(tagName);
            request.getSession().setAttribute("Entry.list.xml", parent);
            getSessionUnloadManager(request).addAttribute("Entry.list.xml");
            
        } catch (NoSuchElementException e) {
            request.getSession().removeAttribute("Entry.list.xml");
        }

        // Session attributes are in place before the inherited edit handling runs.
        return super.doEdit(mapping, form, request);
    }

	
    /**
     * Does the same work as doEdit in the reverse order: the parent element first, then a title
     * key ending in ".new".
     */
    protected ActionForward doNew(ActionMapping mapping, IndexedListForm form, HttpServletRequest request) throws IOException {
        
        // Register and Add List of entry items
        try {
        	
            String tagName = mapping.getParameter();
            XmlDataManager mgr = XmlDataManager.getXmlDataManager(request);
            XmlElement parent = mgr.getParent(tagName);
            request.getSession().setAttribute("Entry.list.xml", parent);
            getSessionUnloadManager(request).addAttribute("Entry.list.xml");
            
        } catch (NoSuchElementException e) {
            request.getSession().removeAttribute("Entry.list.xml");
        }
        
        // Register and add title
        request.getSession().setAttribute("EntryList.title", mapping.getParameter().concat(".").concat("new"));
        getSessionUnloadManager(request).addAttribute("EntryList.title");

        return super.doNew(mapping, form, request);
    }


	/**
	 * Builds one LabelValueBean per child of tagName. The value is the child's "number", and the
	 * label is the message for the child's element name plus ".label", formatted with vendorID and
	 * productID. On success "parent.enabled" is "true". On NoSuchElementException the list holds
	 * whatever children were added before the throw. "parent.enabled" becomes "false" only if the
	 * message is non-null and is not a suffix of tagName. For example, tagName "A.B" with message
	 * "B" leaves the attribute unset.
	 */
	protected ArrayList getLabelValueBeanList(HttpServletRequest request, XmlDataManager manager, String tagName) {

		ArrayList list = new ArrayList();

		try {
			Iterator children = manager.getChildByTag(tagName);
			if (LOG.isTraceEnabled())
				LOG.trace("getLabelValueBeanList - called getChildByTag for tagname " + tagName);
			while (children.hasNext()) {	
                XmlElement child = (XmlElement) children.next();	
                String value = child.getValue("number");
                String key = child.getName().concat(".label");
                String vendor = child.getValue("vendorID");
                String product = child.getValue("productID");
                String label = getMessageResource(request, key, new Object[] {vendor, product});
		    	list.add(new LabelValueBean(label, value));
			}
			request.setAttribute("parent.enabled", "true");
			
		} catch (NoSuchElementException nsee) {
			if (LOG.isTraceEnabled())
				LOG.trace("getLabelValueBeanList - nosuchelementexception " + nsee.toString());
			if (nsee.getMessage()!= null  && !tagName.endsWith(nsee.getMessage()) ){
				request.setAttribute("parent.enabled", "false");
			}
		}

		return list;
	}

}
