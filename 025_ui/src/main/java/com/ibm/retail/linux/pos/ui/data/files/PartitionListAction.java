package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.data.IndexedListAction;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.xml.XmlElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

/**
 * Determines partition list contents.
 */
public class PartitionListAction extends IndexedListAction {
	private static final Log LOG = LogFactory.getLog(PartitionListAction.class);
	
	/**
	 * Construct list of partition numbers and sizes from XML model.
	 *
     * @param request  the request being processed.
	 * @param manager  the XML data model manager loaded for the server's configuration model.
	 * @param tagName  the current XML path of the model specified for this request.
     * @return the ArrayList by reference.
	 */
	protected ArrayList getLabelValueBeanList(HttpServletRequest request,
            XmlDataManager manager, String tagName)
	{
		XmlElement current = null;
		ArrayList list = new ArrayList();
        // The parent button starts enabled and is turned off only when the lookup fails on an
        // element that is not at the end of the path.
        request.setAttribute("parent.enabled", "true");
        if (LOG.isTraceEnabled()) { LOG.trace("parent.enabled set to true."); }
		try {
			Iterator i = manager.getChildByTag(tagName);
			int index = 0;
			while (i.hasNext()) {
				XmlElement e = (XmlElement)i.next();
				String key = e.getName().concat(".number.title");
    			String number = e.getValue("number");
    			String size = e.getValue("size");
    			// The label comes from a message keyed by the element name, formatted with its
    			// number and size; the bean's value is the number.
    			String label = getMessageResource(request, key, new Object[] { number, size });
				list.add(new LabelValueBean(label, number));
			}
		} catch (NoSuchElementException e) {
            // Disable navigating up a level unless the path ends with the missing element.
            if (LOG.isTraceEnabled()) { LOG.trace("", e); }
            // The exception message is taken to be the name of the missing element.
            if (tagName.endsWith(e.getMessage())) {
                // The PARENT button stays enabled.
            } else {
                request.setAttribute("parent.enabled", "false");
                if (LOG.isTraceEnabled()) { LOG.trace("parent.enabled set to false."); }
            }
		}
		return list;
	}

}
