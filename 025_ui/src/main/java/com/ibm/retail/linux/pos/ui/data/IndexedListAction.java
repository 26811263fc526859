/*
 * Drives a Struts list page for repeated XML elements whose tag is the mapping parameter.
 * executeAction picks edit, new or delete from whichever form button was posted, then rebuilds the
 * label/value list and the schema-based min/max flags for the JSP. Edit and new store the chosen
 * element number in the session through setCurrentIndex and forward to "edit"; getCurrentIndex
 * reads it back through the name kept under "indexed.current.name". Delete removes the selected
 * elements, renumbers the rest from 1, marks the section changed and then falls through to the
 * list rebuild.
 */
package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.xsd.XsdElement;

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

/**
 * Base action class provides common methods for listing indexed elements.
 */
public class IndexedListAction extends BaseAction {
    /**
     * The Class object is looked up by name once and cached in indexedListActionClass; that field
     * has no initializer, so the value assigned here during static initialization is kept.
     */
    private final static Log LOG = LogFactory.getLog((IndexedListAction.indexedListActionClass == null
        ? (IndexedListAction.indexedListActionClass = classForName("com.ibm.retail.linux.pos.ui.data.IndexedListAction")) 
        : IndexedListAction.indexedListActionClass));
    
    
    /**
     * Do the edit.
     */
    protected ActionForward doEdit(ActionMapping mapping, IndexedListForm listForm, HttpServletRequest request) 
	throws IOException {
	// Only the first selected number is used; executeAction calls this only when getFirstSelection
	// is non-null, so the array has at least one entry on that path.
	String[] selections = listForm.getSelection();
	String selection = selections[0];
	setCurrentIndex(request, mapping.getParameter(), selection);
	if (LOG.isInfoEnabled())
	    LOG.info("doEdit: selection = " + selection.toString());
	return mapping.findForward("edit");
    }
    /**
     * Remove the XmlElements from the document.
     */
    protected XmlElement deleteSelected(XmlDataManager xmlDataManager, 
                                         String tagName, 
                                         String[] selectionArray) { 
        // Each child whose "number" attribute equals any selected string is removed from the
        // parent of the first child found, and that parent is returned for renumbering; when no
        // child has the tag, null is returned.
        int len = selectionArray.length;
        final String key = "number";
        XmlElement parentElement = null;
        Iterator i = xmlDataManager.getChildByTag(tagName);
        while (i.hasNext()) {        
            XmlElement element = (XmlElement) i.next();
            if (parentElement == null)
                parentElement = element.getParent();
            for (int j=0; j<len; j++) {
                if (element.getValue(key).equals(selectionArray[j])) {
                    if (LOG.isTraceEnabled()) 
                        LOG.trace("Deleting child: " + element);
                    parentElement.removeChild(element);
                }
            }
        }
        return parentElement;
    }

    /**
     * Update the sequence position = number attribute of the elements 
     */
    protected void updateIndices(String tagName, XmlElement parentElement) { 
         if (LOG.isTraceEnabled())
            LOG.trace("Updating indices for " + tagName + ": " + parentElement);

        // Children come back in document order, so with children A, B, A, A and a tagName ending
        // in A, the three A children get numbers 1, 2 and 3 and B is untouched, keeping numbers
        // contiguous after a delete.
        Iterator j = parentElement.children();
        int index = 0;
        while (j.hasNext()) {
            XmlElement child = (XmlElement) j.next();
            if (tagName.endsWith(child.getName())) { // because we get all children
                index ++; // because we are renumbering
                String number = String.valueOf(index);
                if (LOG.isTraceEnabled())
                    LOG.trace("Updating child's number: " + child + ", new number=" + number);
                child.addAttribute("number", number);
            }
        }
        return;
    }
    
    /**
     * Delete the currently selected element.
     */
    protected void doDelete(ActionMapping mapping, IndexedListForm listForm, HttpServletRequest request) 
	throws IOException {
	XmlDataManager xmlDataManager = XmlDataManager.getXmlDataManager(request);
	String tagName = mapping.getParameter();
	String[] selectionArray = listForm.getSelection();

        // Deletion has to finish before renumbering, because updateIndices counts only the
        // children still attached; SaveAction clears the changed flag set below after a successful
        // save.
        XmlElement parentElement = deleteSelected(xmlDataManager, tagName, selectionArray);

        updateIndices(tagName, parentElement); 

	SectionStateBean.getSectionStateBean(request).setChanged(true);
	return;
    }
    
    /**
     * Create a new element of the indicated type.
     */
    protected ActionForward doNew(ActionMapping mapping, IndexedListForm listForm, HttpServletRequest request)
             throws IOException {
        String tagName = mapping.getParameter();
        
        XmlDataManager xmlDataManager = XmlDataManager.getXmlDataManager(request);
        // The new number is one past the current count: with 3 existing children the current index
        // becomes 4. If the parent is missing, getChildCount throws NoSuchElementException, count
        // stays 0 and the index becomes 1.
        int count = 0;
        try {
            count = xmlDataManager.getChildCount(tagName);
        } catch (NoSuchElementException nsee) {
            if (LOG.isTraceEnabled()) 
                LOG.trace("doNew: Parent element not found, setting current index to 1.", nsee);
        }
        
        setCurrentIndex(request, mapping.getParameter(), String.valueOf((count + 1)));
        return mapping.findForward("edit");
    }
    
    /**
     * Provides LabelValueBean list collection to JSP.
     */
    public ActionForward executeAction(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
                  throws Exception {
        
        this.setHelpPath(request, mapping);
        this.setLastBodyAction(request, mapping);
	String uri = request.getRequestURI();
	String contextPath = request.getContextPath();
        // The context path is stripped before the URI is stored, so "/app/data/list.do" under
        // context "/app" is saved as "/data/list.do".
        uri = uri.substring(contextPath.length());
        this.setLastRequestURI(request, uri);

        if (form instanceof IndexedListForm) {
            try {
                IndexedListForm indexedListForm = (IndexedListForm) form;
                // Edit wins over new and new over delete, and edit also needs a selection or the
                // next check is tried. Edit and new return their own forward, while delete
                // continues below so the page shows the renumbered list; an IOException from any
                // of them goes to handleIOException.
                if (indexedListForm.getEditAction() != null && indexedListForm.getFirstSelection() != null)
                    return doEdit(mapping, indexedListForm, request);
                else if (indexedListForm.getNewAction() != null)
                    return doNew(mapping, indexedListForm, request);
                else if (indexedListForm.getDeleteAction() != null)
                    doDelete(mapping, indexedListForm, request);
            } catch (IOException ioe) {
                return handleIOException(mapping, ioe);
            }
        }
            
        request.getSession().removeAttribute("current.index");

        XmlDataManager xmlDataManager = XmlDataManager.getXmlDataManager(request);
        String tagName = mapping.getParameter();
        ArrayList labelValueBeanList = getLabelValueBeanList(request, xmlDataManager, tagName);
        request.setAttribute("Indexed.list", labelValueBeanList);

        // Flags are set only for a non-empty list that has a schema entry. With maxOccurs "3", a
        // list of 3 sets "Indexed.list.max"; with minOccurs "1" and maxOccurs "3", a list of 1
        // sets "Indexed.list.min". A value that is neither "unbounded" nor an integer throws
        // NumberFormatException.
        if (!labelValueBeanList.isEmpty()) {
            XsdElement xsdElement = xmlDataManager.getSchema().findElement(tagName);
            if (xsdElement != null) {
                // An unbounded maxOccurs has no reachable max. The min flag is only set when the
                // list is not already at max.
                int max = "unbounded".equals(xsdElement.getMaxOccurs())
                    ? Integer.MAX_VALUE : Integer.parseInt(xsdElement.getMaxOccurs());
                if (labelValueBeanList.size() == max)
                    request.setAttribute("Indexed.list.max", "true");
                else {
                    int min = Integer.parseInt(xsdElement.getMinOccurs());
                    if (min == labelValueBeanList.size())
                        request.setAttribute("Indexed.list.min", "true");
                }
            }
        }
        
        return mapping.findForward(mapping.getParameter());
    }    
    
    /**
     * Get the current index if any.
     */
    protected Integer getCurrentIndex(HttpServletRequest request) {
	// The lookup has two steps: the active list name from "indexed.current.name", then its Integer
	// under name + ".current.index", as setCurrentIndex stores it; the result is null when no list
	// is active.
	String name = getCurrentIndexName(request);
        if (name == null)
            return null;
	return (Integer) request.getSession().getAttribute(name.concat(".current.index"));
    }
    /**
     * Get the current indexed name if any.
     */
    protected String getCurrentIndexName(HttpServletRequest request) {
	return (String) request.getSession().getAttribute("indexed.current.name");
    }
    
    /**
     * Looks up the children named tagName and loads an arraylist with a LabelValueBean
     * for each of them.
     */
    protected ArrayList getLabelValueBeanList(HttpServletRequest request,
                                              XmlDataManager xmlDataManager,
                                              String tagName) {

        
        ArrayList labelValueBeanList = new ArrayList();
        try {
            Iterator iterator = xmlDataManager.getChildByTag(tagName);
            while (iterator.hasNext()) {
                XmlElement element = (XmlElement) iterator.next();
                
                // Each label comes from the message key "<element name>.number.title" with the
                // number as argument 0, and the value is the number itself, so a selection posts
                // back the element's number attribute.
                String titleKey = element.getName().concat(".number.title");
                String number = element.getValue("number");
                String title = getMessageResource(request, titleKey, new Object[]{number});
                labelValueBeanList.add(new LabelValueBean(title, number));
            }
        } catch (NoSuchElementException e) {
            // A missing element stops the loop and the list built so far is returned; when the
            // exception message is not a suffix of tagName, "parent.enabled" is set to "false" for
            // the page.
            if (!tagName.endsWith(e.getMessage()))
                request.setAttribute("parent.enabled", "false");
        }
        return labelValueBeanList;
    }

    /**
     * Hook for subclasses.
     */
    protected void modifyChildDefaults(XmlElement newElement) {
        return;
    }

    /**
     * Save the current index name and index.
     */
    protected void setCurrentIndex(HttpServletRequest request, String name, String attribute) {
        // A null attribute clears both the active name and that name's index; otherwise the
        // attribute must be a decimal integer, since Integer.valueOf throws NumberFormatException
        // for anything else.
        if (attribute == null) {
            // trying to reset
            request.getSession().removeAttribute("indexed.current.name");
            String keyedName = name.concat(".current.index");
            request.getSession().removeAttribute(keyedName);
            
        } else {
            // normal
            request.getSession().setAttribute("indexed.current.name", name);
            String keyedName = name.concat(".current.index");
            request.getSession().setAttribute(keyedName, Integer.valueOf(attribute));
            if (LOG.isInfoEnabled())
                LOG.info("SetCurrentIndex: key = " + keyedName + ", attribute (index) = " + attribute);
        }
    }
    
    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so it can be called from
     * the static LOG initializer.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class indexedListActionClass;
}
