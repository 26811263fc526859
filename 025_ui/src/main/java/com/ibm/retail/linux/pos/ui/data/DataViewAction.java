package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.xsd.ComplexType;
import com.ibm.retail.xml.xsd.XsdAttribute;
import com.ibm.retail.xml.xsd.XsdElement;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles all requests for the Data areas.  The "parameter" of the
 * struts action determines some of the request handling - when the parameter
 * contains a "." (period) then it will not create the top-level element if it 
 * doesn't exist.
 */
public class DataViewAction extends BaseAction  {
	/**
	 * Logger.
	 */
	private static final Log LOG =
		LogFactory.getLog (
			DataViewAction.dataViewActionClass == null
				? (DataViewAction.dataViewActionClass = loadClass (
						"com.ibm.retail.linux.pos.ui.data.DataViewAction"))
				: DataViewAction.dataViewActionClass);

	/**
	 * Cached class object used to create the logger.
	 */
	static Class dataViewActionClass;

	/**
	 * Splits the tag name using a dot (.) to parse out the various
	 * nested tag names.  Returns a String[] in order from parent to child.
	 * 
	 * @param dottedTagName a tag name with a dot notation
	 */
	protected String[] getTagNames(String dottedTagName) {
		// Empty tokens are skipped, so "a..b" yields {"a", "b"}, and a name with no dots yields a
		// single-element array.
		StringTokenizer zer = new StringTokenizer(dottedTagName, ".");
		int depth = zer.countTokens();
		String[] tags = new String[depth];
		int i = 0;
		while (zer.hasMoreTokens()) {
			tags[i++] = zer.nextToken();
		}
		return tags;
	} // End of method
	
	/**
	 * Apply the disabled form to the XmlDataManager.
	 * 
	 * @exception IllegalStateException exception thrown to stop
	 * further processing.
	 */
	protected boolean applyDisabledForm(HttpServletRequest request, 
			String tagName, XmlDataManager manager, XmlDataForm xmlForm) 
			throws IllegalStateException {
		/*
		 * A disabled form means the element is to be removed from the
		 * DOM, provided the schema allows it (minOccurs="0").  Otherwise
		 * the form is treated as enabled.
		 */
		try {
			XmlElement el = manager.findTagName(request, tagName);
			if (el == null) {
				if (LOG.isTraceEnabled()) {
					LOG.trace("This form is not enabled!");
				}
				return false;
			}
			XsdElement xe = manager.getSchema().findElement(el.getName());
			if (xe == null) {
				return false;
			}
			// Only an element the schema marks optional (minOccurs "0") may be removed; otherwise
			// the form is switched back to enabled and the exception tells apply to treat it as
			// enabled.
			if (!"0".equals(xe.getMinOccurs())) {
				xmlForm.setEnabled(true);
				throw new IllegalStateException();
			}
			if (LOG.isTraceEnabled()) {
				LOG.trace("This form is not enabled!");
			}
			/*
			 * If 'PrimaryDisplay' is deleted then delete 'SecondaryDisplay'
			 * as well, because 'SecondaryDisplay' requires 'PrimaryDisplay'.
			 * The session flag marks the primary display as missing.
			 */
			if (el.getName().equals("PrimaryDisplay")) {
				// SecondaryDisplay is removed first because it cannot exist without
				// PrimaryDisplay; the session flag records that the primary display is gone.
				XmlElement secondary = el.getParent().getChildByTag("SecondaryDisplay");
				el.getParent().removeChild(secondary); 
				if (LOG.isTraceEnabled()) {
					LOG.trace("Setting no.primary.display to true.");
				}
				request.getSession().setAttribute("no.primary.display", "true");
			}
			el.getParent().removeChild(el);
			return true;
		} catch (NoSuchElementException e) {
			if (LOG.isWarnEnabled()) {
				LOG.warn("", e); 
			}
		}
		return false;
	} // End of method
	
	/**
	 * After analyzing the XmlDataForm and determining that the 
	 * DOM needs to create an element, we call the XmlDataManager
	 * to create the element and then set all the parameters given.
	 * 
	 * This implementation allows for dot-notation in the tagName
	 * parameter and may construct a nested subtree of defaults until
	 * it reaches the last level of the tagName.  If the parent
	 * tagName does not exist, the missing elements of the tag
	 * hierarchy are created as well.
	 */
	protected boolean createChildFromApply(HttpServletRequest request,
			String tagName, XmlDataManager manager, XmlDataForm xmlForm) {	
		boolean changed = false;
		XmlElement element = null;
		if (isNested(tagName)) {
			String[] tags = getTagNames(tagName);
			// For "a.b.c", parentTag becomes "a.b" and tags[index] is "c".
			int pindex = tags.length - 2;
			int index = tags.length - 1;
			String parentTag = tags[0];
			for (int i = 1; i < index; i++) {
				parentTag = parentTag.concat(".").concat(tags[i]);
			}
			try {
				XmlElement parent = manager.findTagName(request, parentTag);
				element = manager.buildDefaultElement(tags[index]);
				if (LOG.isTraceEnabled()) {
					LOG.trace("Created element: "+element.getName());
				}
				parent.add(element);
				// Parent found so we are changed
				changed = true;				
			} catch (NoSuchElementException e) {
				// The parent was not found, so we need to fill out the 
				// missing "stuff" up to and including parent.
				if (LOG.isTraceEnabled()) {
					LOG.trace(parentTag+": Parent not found.", e);
				}
				XmlElement parent = null;
				int i = 0;
				String currentTag = "";
				// Walks every level from the root, including the last tag, creating each missing
				// element under the one before it. The first lookup is for ".a" because currentTag
				// starts empty. If the very first level is missing, it is added under the
				// top-level element.
				for (i = 0; i < tags.length; i++) {
					try {
						currentTag = currentTag.concat(".").concat(tags[i]);
						parent = manager.findTagName(request, currentTag);
					} catch (NoSuchElementException e2) {
						// We need it created, from the parent tag
						if (LOG.isTraceEnabled()) {
							LOG.trace("", e2);
						}
						String nfTag = tags[i];
						XmlElement child = manager.buildDefaultElement(nfTag);
						if (LOG.isTraceEnabled()) {
							LOG.trace("Created element: "+child.getName());
						}
						(parent == null ? manager.getToplevelElement() : parent).add(child);
						changed = true;
						parent = child;
					}
				}
				// By default, save the last element created
				element = parent;
			}
		} else {
			// Otherwise, this is one level and so we will add it at the 
			// xsd toplevel
			XmlElement top = manager.getToplevelElement();
			element = manager.buildDefaultElement(tagName);
			top.add(element);
			/*
			 * This removes the flag set when 'PrimaryDisplay' was deleted,
			 * because 'SecondaryDisplay' requires 'PrimaryDisplay'. 
			 */
			if ("PrimaryDisplay".equals(element.getName())) {
				// Recreating PrimaryDisplay clears the flag that applyDisabledForm set when it was
				// deleted.
				request.getSession().removeAttribute("no.primary.display");
			}
		}
		/*
		 * We artificially add "number" to indexed elements.
		 */
		if (manager.isIndexed(element.getName())) {
			// Set the current name and index.
			String indexName = (String)request.getSession().getAttribute(
					"indexed.current.name");
			// Indexed elements take their "number" from the session index recorded under the
			// current indexed name; both session entries must exist before an indexed element is
			// created.
			Integer currentIndex = (Integer) request.getSession().getAttribute(
					indexName.concat(".current.index"));
			xmlForm.setAttribute("number", currentIndex);
		}
		Object[] keys = xmlForm.getAttributeNames();
		Object[] values = xmlForm.getAttributes();
		// setAttributes is called before changed is checked, so attributes are written even when
		// an element was already created.
		return manager.setAttributes(element, keys, values) || changed;
	} // End of method
	
	/**
	 * Fetches values from the XmlDataForm and updates the XML Data in the
	 * session's XmlDataManager.
	 * @return true when the DOM was changed.
	 */
	protected boolean apply(HttpServletRequest request, String tagName, 
			XmlDataManager manager, ActionForm form) {
		XmlDataForm xmlForm = (XmlDataForm)form;
		if (!xmlForm.isEnabled()) {
			try {
				// A disabled form removes the element when the schema allows it. If the schema
				// forbids removal, the IllegalStateException falls through and the form is applied
				// as enabled.
				return applyDisabledForm(request, tagName, manager, xmlForm);
			} catch (IllegalStateException e) {
				// We use it as though it was enabled
			}
		}
		try {
			XmlElement element = manager.findTagName(request, tagName);
			/*
			 * We set any booleans that were NOT submitted with a
			 * checkbox not checked. Get the ComplexType and compare
			 * each attribute with the xmlForm's attributes parameter
			 * values.  If not present, then the checkbox was not checked.
			 */
			ComplexType ctype = manager.findComplexType(tagName);
			if (ctype != null) {
				for (Iterator i = ctype.attributes(); i.hasNext();) {
					XsdAttribute a = (XsdAttribute)i.next();
					// Unchecked HTML checkboxes are not submitted, so a boolean attribute with no
					// or empty parameter is written as "0".
					String value = request.getParameter("attribute(".concat(a.getName()).concat(")"));
					if ("xsd:boolean".equals(a.getType())) {
						if (value == null || value.equals("")) {
							xmlForm.setAttribute(a.getName(), "0");
						}
					}
				}
			}
			Object[] keys = xmlForm.getAttributeNames();
			Object[] values = xmlForm.getAttributes();
			return manager.setAttributes(element, keys, values);
		} catch (NoSuchElementException e) {
			// A missing element is created with defaults, along with any missing ancestors, and
			// then receives the submitted values.
			return createChildFromApply(request, tagName, manager, xmlForm);
		}
	} // End of method
	
	/**
	 * Returns true if the tagName contains at least one
	 * dot (.) character.
	 */
	public boolean isNested(String tagName) {
		return tagName.indexOf('.') > -1;
	}
	
	/**
	 * Checks if the tagName given returns an element and if so
	 * sets XmlDataForm enabled. Otherwise, set enabled as
	 * false and in case the parent element did not exist
	 * then set attribute so that user hyperlink is disabled.
	 */
	protected void populateForm(HttpServletRequest request,
			String tagName, XmlDataManager manager, ActionForm form) {
		try {
			XmlElement element = manager.findTagName(request, tagName);
			if (element != null) {
				/*	
				 * If it's enabled we need to get all attributes from
				 * the element and set the parallel attributes in the
				 * xmlForm.
				 */
				if (form instanceof XmlDataForm) {
					XmlDataForm xform = (XmlDataForm)form;
					xform.setEnabled(true);
					for (Iterator names = element.getAttributeNames(); names.hasNext();) {
						String name = (String)names.next();
						String value = element.getValue(name);
						if (LOG.isTraceEnabled()) {
							LOG.trace("Populating xmlForm: "+name+"="+value+".");
						}
						xform.setAttribute(name, value);
					}
				} else {
					if (LOG.isErrorEnabled()) {
						LOG.error("Invalid form type in DataViewAction. form="+form);
					}
				}
			} else {
				/*
				 * Not enabled mean that the builder can show a 
				 * "Create this . . ." link.
				 */
				if (isNested(tagName)) {
					// Only nested tags mark the form disabled. A missing top-level element leaves
					// the enabled flag as the form already had it.
					if (form instanceof XmlDataForm) {
						XmlDataForm xform = (XmlDataForm)form;
						xform.setEnabled(false);
					}
				}
			}
			/*
			 * The parent exists, otherwise the findTagName call
			 * would have thrown a NoSuchElementException.
			 */
			request.setAttribute("parent.enabled", "true");
		} catch (NoSuchElementException e) {
			// When the exception message is the tail of tagName, only the leaf is missing and the
			// parent is usable, so parent.enabled is left unset. When an ancestor is missing, the
			// create link is disabled.
			if (!tagName.endsWith(e.getMessage())) {
				/* 
				 * tagName == child.grandchild
				 * findTagName search for child
				 * if child is not found, the exception
				 * message equals child therefore it does
				 * not match grandchild (tagName).
				 * If it matches; cannot create grandchild.
				 * If it doesn't match; can create grandchild.
				 * If tagName == child, the exception message equals 
				 * family hieararchy to next level of search.
				 */
				request.setAttribute("parent.enabled", "false");
			}
		}
	}
	
	/**
	 * This method accepts confgurable objects and will populate an 
	 * XmlDataForm with data accessed out of an XmlDataManager.
	 * The mapping parameter holds the tag name in xsd format
	 * (tagName.child.grandchild), which can be parsed into its
	 * various nested elements to be searched.
	 */
	public ActionForward executeAction(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
			throws Exception {
		try {    					
			setHelpPath(request, mapping);
			
			// Called for its side effect of making sure the section state bean exists in the
			// session before it is used below.
			SectionStateBean.getSectionStateBean(request);
			
			XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
			// Path is used to submit the form changes and refresh page  
			String formPath = mapping.getPath();   	
			// Store the form path.
			setFormPath(request, formPath);
			// Parameter is used to refresh values in form    
			String tagName = mapping.getParameter();
			// The fwdName is going to be the name of a forward
			String fwdName = tagName;
			// The tagName variable assumes the xsd format of the actual bean 
			setTagName(request, tagName);
				
			// An apply request only updates the in-memory DOM and flags the section changed; it
			// skips synchronization and the last-request bookkeeping.
			if  (request.getParameter("DataViewActionApply") != null) {
				if (LOG.isTraceEnabled()) {
					LOG.trace("User Applying changes from "+formPath+"...");
				}
				if (apply(request, tagName, manager, form)) {
					SectionStateBean.getSectionStateBean(request).setChanged(true);
				}
				return mapping.findForward(fwdName);
			}
			if (LOG.isTraceEnabled()) {
				LOG.trace("Populating XmlDataForm with current data from DataManager. [" + tagName +"]");
			}
			/*
			 * Synchronize the data before populating.
			 */
			try {
				// Data is loaded from the repository once per manager; later views reuse the
				// synchronized copy.
				if (!manager.hasSynchronized()) {
					manager.synchronize(request.getRemoteUser());	
				}
			} catch (IOException e) {
				return handleIOException(mapping, e);
			}
	
			populateForm(request, tagName, manager, form);
			
			setLastBodyAction(request, mapping);
			String uri = request.getRequestURI();
			String context = request.getContextPath();
			// The last request URI is stored relative to the context path, for example
			// "/app/data/x.do" with context "/app" becomes "/data/x.do".
			uri = uri.substring(context.length());
			setLastRequestURI(request, uri);
			
			return mapping.findForward(fwdName);
		} catch (SecurityException e) {
			// No read access.
			if (LOG.isErrorEnabled()) {
				LOG.error("", e);
			}
		} catch (IllegalStateException e) {
			// Some unknown problem through user gesture
			if (LOG.isErrorEnabled()) {
				LOG.error("", e);
			}
		}
		return mapping.findForward("errors.internal");
	} // End of method

    static Class loadClass (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

}
