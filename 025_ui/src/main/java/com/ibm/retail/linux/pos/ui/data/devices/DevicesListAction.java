package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.data.SectionStateBean;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.xsd.ComplexType;
import com.ibm.retail.xml.xsd.Schema;
import com.ibm.retail.xml.xsd.XsdElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Lists, creates, edits, deletes and reorders the devices.
 */

public class DevicesListAction extends BaseAction {

	private static final Log LOG = LogFactory.getLog(DevicesListAction.class);
	private ArrayList devicesNames;
	private Comparator deviceComparator = new DeviceComparator();
	
	/**
	 * Deletes the first selected device and renumbers the remaining devices of its type.
	 */
	private ActionForward doDelete(ActionMapping mapping, DevicesListForm iform, HttpServletRequest request) throws IOException {
		// get the selection
		String[] selections = iform.getSelection();
		// An empty selection just shows the list again.
		if (selections == null || selections.length == 0) {
			return doList(mapping, request);
		}
		boolean sucess = false;
		XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
		SectionStateBean bean = SectionStateBean.getSectionStateBean(request);
		String selection = iform.getFirstSelection(); // name_index
		// Selections are "name_number"; a name containing '_' would be split at its first
		// underscore.
		int index = selection.indexOf('_');
		String name = selection.substring(0, index);
		String number = selection.substring(index+1);
		// delete the element from the current section...
		if (manager.deleteChild(name, number)) {
			// success, so renumber all the children of this name.
			int oldNum = Integer.parseInt(number);
			Iterator it = manager.getChildByTag(name);
			while (it.hasNext()) {
				XmlElement child = (XmlElement)it.next();
				String cnumber = child.getValue("number");
				int num = Integer.parseInt(cnumber);
				// renumber this one
				if (num >= oldNum) {
					num = Math.max(0,num-1);
					child.addAttribute("number", String.valueOf(num));				
					String logicalName = child.getValue("logicalName");
					// Only logical names still in the generated "name"+number form follow the
					// renumbering; custom names are kept.
					if ((name.concat(cnumber)).equals(logicalName)) {
						logicalName = name.concat(String.valueOf(num));
						child.addAttribute("logicalName", logicalName);
					}
				}
			}
			// check to see if this was the default one, if so set the first entry to default
			if (manager.getChild(name, "default", "1") == null) {
				// no default found, so set the default value of entry number 1 to 1			
				XmlElement newDefault = manager.getChild(name, "number", "1");
				if (newDefault != null) {
					newDefault.addAttribute("default", "1");
				}
			}
			bean.setChanged(true);
		}
		return doList(mapping, request);
	}
	
	/**
	 * Adds a new device, either cloned from the chosen model or built with default values.
	 * @param mapping
	 * @param form
	 * @param request
	 * @return
	 */
	private ActionForward createDevice(ActionMapping mapping, NewDeviceForm form, HttpServletRequest request) throws IOException {
		XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
		//
		String type = form.getType();
		String number = form.getNumber();
		String model = form.getModel();
		//
		XmlElement parent = manager.getParent(type);
		XmlElement child = null;
		if (model != null && model.length() > 0) {
			// clone the one with the matching logical name...
			try {
				XmlElement xmlModel = parent.getChild(type, "logicalName", model);
				// If the model is not found the lookup returns null; if cloning fails, child stays
				// null and the next line throws.
				child = (XmlElement)xmlModel.clone();
			} catch (CloneNotSupportedException e) {
				if (LOG.isErrorEnabled()) {
					LOG.error(new StringBuffer("Error cloning Device: ").append(type).toString(), e);
				}
			}
		} else {
			child = manager.buildDefaultElement(type);
		}
		child.addAttribute("number", number);
		// A new device always gets the generated logicalName type+number and is never the default.
		child.addAttribute("logicalName", type.concat(number));
		child.addAttribute("default", "0");
		parent.add(child);
		//
		setDeviceCount(request, manager, type);
		ActionForward fwd = forwardToEdit(mapping, request, type, form.getNumber());
		// The edit page is loaded in the top frame via the "top" forward rather than returned
		// directly.
		request.setAttribute("load.in.top.path", fwd.getPath());
		SectionStateBean.getSectionStateBean(request).setChanged(true);
		return mapping.findForward("top");
	}
	
	/**
	 * Prepares the new device screen, or creates the device on submit.
	 */
	private ActionForward doNew(ActionMapping mapping, ActionForm form, HttpServletRequest request) throws IOException {
		XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
		MessageResources messages = getMessageResources(request, manager.getConfigurationName());
		Locale locale = getLocale(request);
		ArrayList currentList = (ArrayList)request.getAttribute("Devices");
		if (currentList == null) {
			currentList = new ArrayList();
			// we need a list for the chosing screen
			Iterator i = devicesNames.iterator();
			while (i.hasNext()) {
				String value = i.next().toString(); // name of another index element...
				// max of 16 devices allowed.
				if (manager.getChildCount(value) < 16) {
					String label = value.concat(".nav");
					label = messages.getMessage(locale, label);
					currentList.add(new LabelValueBean(label, value));
				}
			}
			// now set the list of possible entries for the select.
			request.setAttribute("Devices", currentList);
		}
		if (form instanceof NewDeviceForm) {			
			NewDeviceForm nform = (NewDeviceForm)form;
			if (nform.getCancelAction() != null) {
				return mapping.findForward("list");
			}
			String type = nform.getType();
			if (nform.getSubmitAction() != null) {
				return createDevice(mapping, (NewDeviceForm)form, request);
			}
			// With no type chosen yet, the first offered type is used; this fails when every type
			// is full.
			type = type == null ? ((LabelValueBean)currentList.get(0)).getValue() : type;
			// now let's build the list of models if there are any for which to start...
			ArrayList devices = new ArrayList();
			Iterator it = manager.findTagName("Devices").children();
			while (it.hasNext()) {
				XmlElement child = (XmlElement)it.next();
				if (child.getName().equals(type)) {
					String logicalName = child.getValue("logicalName");
					devices.add(new LabelValueBean(logicalName, logicalName));
				}
			}
			request.setAttribute("Devices.type.list", devices);
			int count = manager.getChildCount("Devices.".concat(type));
			// the next new entry's number
			nform.setNumber(String.valueOf(count+1));
		}
		return mapping.findForward("New");			
	}


	/**
	 * @param selection
	 * @return name and index...
	 */
	private String[] parseSelection(String selection) {
		int i = selection.indexOf('_');
		String name = selection.substring(0, i);
		String index = selection.substring(i+1);
		return new String[] {name, index};
	}	
	
	/**
	 * Sets in the session the list containing the number of items by this name.
	 * @param request
	 * @param manager
	 * @param tagName
	 */
	protected void setDeviceCount(HttpServletRequest request, XmlDataManager manager, String tagName) {
		ArrayList dcount = new ArrayList();
		Iterator it = manager.getChildByTag(tagName);
		int count = 1;
		while (it.hasNext()) {
			// Builds the choices "1".."n", one per existing element of the tag.
			dcount.add(new LabelValueBean(String.valueOf(count), String.valueOf(count++)));
			it.next();
		}
		request.getSession().setAttribute("device.count", dcount);		
	}
	
	/**
	 * Loads the selected device edit screen, remembering the current name and index in the session.
	 * @param mapping
	 * @param request
	 * @param name
	 * @param index
	 * @return
	 */
	protected ActionForward forwardToEdit(ActionMapping mapping, HttpServletRequest request, String name, String index) throws IOException {
		XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
		// find these elements...
		XmlElement el = manager.findTagName(name, index);
		// if found, set the form...
		if (el != null) {
			request.getSession().setAttribute("indexed.current.name", name);
			// Stored only when the element exists, so a stale name or index leaves the session
			// untouched.
			request.getSession().setAttribute(new StringBuffer(name).append(".current.index").toString(), Integer.valueOf(index));
		}
		return mapping.findForward("Edit");
	}
	

	private ActionForward doEdit(ActionMapping mapping, DevicesListForm form, HttpServletRequest request) throws IOException {
		String device = form.getSelection()[0];
		XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
		String name;
		String index;
		String[] selection = parseSelection(device);
		name = selection[0];
		index = selection[1];
		setDeviceCount(request, manager, name);
		return forwardToEdit(mapping, request, name, index);
	}

	private ActionForward doList(ActionMapping mapping, HttpServletRequest request) throws IOException {
		// just load this classes children...
		String tagName = mapping.getParameter(); // this is the top level tree tag name
		XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
		if (!manager.hasSynchronized()) {
			try {
			    manager.synchronize(request.getRemoteUser());
			} catch (InstanceNotFoundException e) {
				return forwardToNoRepository(mapping, e);
			} catch (MBeanException e) {
				return handleMBeanException(mapping, e);
			} catch (IOException e) {
				return handleIOException(mapping, e);
			}
			// devicesNames is an instance field filled on first synchronization and shared by
			// later requests on this action.
			devicesNames = new ArrayList();
			Schema schema = manager.getSchema();
			// get the names of all the possible DeviceNames elements
			ComplexType complex = schema.getComplexType("DevicesType");
			Iterator els = complex.elements();
			while (els.hasNext()) {
				XsdElement xe = (XsdElement)els.next();
				devicesNames.add(xe.getName());
			}
		}
		int size = devicesNames.size();
		ArrayList names = new ArrayList(size);
		ArrayList counts = new ArrayList(size);
		for (int i=0; i<size; i++) {
			String name = (String)devicesNames.get(i);
			// search for the devices.name in the top level.
			int count = manager.getChildCount("Devices.".concat(name));
			// Dots become underscores in the names list, e.g. "a.b" becomes "a_b".
			name = name.replace('.', '_');
			names.add(name);
			counts.add(new Integer(count));
		}
		request.setAttribute("Devices.name.list", names);
		request.setAttribute("Devices.count.list", counts);
		// the list of devices under <Devices> with label and name_number as a value
		XmlElement devices = manager.findTagName(tagName);
		Iterator children = devices.children();
		ArrayList deviceList = new ArrayList();
		while (children.hasNext()) {
			XmlElement device = (XmlElement)children.next();
			String key = device.getName().concat(".label"); // the device label
			String number = device.getValue("number");
			String value = device.getName().concat("_").concat(number); // in the format name_number
			// The label message is expected to end in " number"; DeviceComparator splits on the
			// last space.
			String label = this.getMessageResource(request, key, new Object[] {number});
			deviceList.add(new LabelValueBean(label, value));
		}
		Collections.sort(deviceList, deviceComparator);
		request.setAttribute("Devices.list", deviceList);		
		return mapping.findForward(tagName);
	}

	public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		this.setHelpPath(request, mapping);
		try {
			if (form instanceof NewDeviceForm) {
				return doNew(mapping, form, request);
			}
			DevicesListForm iform = (DevicesListForm)form;
			// a device edit screen is current, so bring it up again
			String current = (String)request.getSession().getAttribute("indexed.current.name");
			// While a device edit screen is current, every list request returns to it.
			if (current != null && current.startsWith("Devices")) {
				return mapping.findForward(current);
			}
			// Edit and reorder need a chosen device; without one the list is shown again.
			if (iform.getEditAction() != null && iform.getFirstSelection() != null) {
				return doEdit(mapping, iform, request);
			} else if (iform.getNewAction() != null) {
				return doNew(mapping, iform, request);
			} else if (iform.getDeleteAction() != null) { 
				return doDelete(mapping, iform, request);
			} else if (iform.getReorderAction() != null && iform.getFirstSelection() != null) {
				return doReorder(mapping, iform, request);
			}
			return doList(mapping, request);
		} catch (IOException e) {
			return handleIOException(mapping, e);
		}		
	}

	private ActionForward doReorder(ActionMapping mapping, ActionForm form, HttpServletRequest request) {
		// keep the selected device type
		DevicesListForm dlform = (DevicesListForm)form;
		String type = parseSelection(dlform.getSelection()[0])[0];
		// Only the device type of the first selection is kept for the reorder screen.
		request.getSession().setAttribute("Devices.type", type);		
		return mapping.findForward("Reorder");
	}

	class DeviceComparator implements Comparator {
		
		/*
		 * Compares the two label value objects of the "name number" format.
		 */
		public int compare(Object o1, Object o2) {
			LabelValueBean label1 = (LabelValueBean)o1;
			LabelValueBean label2 = (LabelValueBean)o2;
			// string and number together.
			String name1 = label1.getLabel();
			// A label without a space gives index -1 and substring throws; a non-numeric tail
			// makes Integer.valueOf throw.
			int index = name1.lastIndexOf(' ');
			String num1;
			name1 = name1.substring(0, index);
			num1 = label1.getLabel();
			num1 = num1.substring(index+1);
			String name2 = label2.getLabel();
			index = name2.lastIndexOf(' ');
			name2 = name2.substring(0, index);
			String num2 = label2.getLabel();
			num2 = num2.substring(index+1);
			int comp = name1.compareTo(name2);
			// Same names sort numerically, so "Printer 10" follows "Printer 2".
			if (comp == 0) {
				Integer n1 = Integer.valueOf(num1);
				Integer n2 = Integer.valueOf(num2);
				return n1.compareTo(n2);
			}
			return comp;
		}
		
	}
}
