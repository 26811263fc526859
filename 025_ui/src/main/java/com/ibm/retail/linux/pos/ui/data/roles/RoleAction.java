/*
 * Handles role records for DataViewAction, copying a role's three characteristic names between the
 * record's top-level XML element and RoleForm through the populateForm and apply hooks. On each
 * request, executeAction first runs the superclass flow and then publishes lists of the available
 * characteristic records. It also checks that each name in the form exists in its configuration. A
 * repository exception in these extra steps replaces the superclass forward with the matching
 * error forward.
 */
package com.ibm.retail.linux.pos.ui.data.roles;

import com.ibm.retail.linux.pos.ui.data.DataViewAction;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;
import com.ibm.retail.linux.pos.ui.util.SessionUtils;
import com.ibm.retail.xml.XmlElement;

import java.io.IOException;
import java.util.ArrayList;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * RoleAction.java
 *
 * Manages the display and update of Role configuration records.
 *
*/
public class RoleAction extends DataViewAction {

//	 Ancillary files:
	public static final String DEVICE_CHARACTERISTICS_FILE_TAG =
		"DeviceCharacteristicsFile";
	public static final String DISPLAY_CHARACTERISTICS_FILE_TAG =
		"DisplayCharacteristicsFile";
	public static final String FILE_SYSTEM_CHARACTERISTICS_FILE_TAG =
		"FileSystemCharacteristicsFile";

	//	 Attribute keys:
	public static final String DEVICE_CHARACTERISTICS_KEY =
		"deviceCharacteristics";
	/**
	 * These are the value names on the role element, and executeAction also uses them as the
	 * property keys for per-field errors.
	 */
	public static final String DISPLAY_CHARACTERISTICS_KEY =
		"displayCharacteristics";
	public static final String FILE_SYSTEM_CHARACTERISTICS_KEY =
		"fileSystemCharacteristics";
	/* 
	 * Implement DataViewAction.populateForm().
	 *
	 * @see DataViewAction.populateForm
	 */
	protected void populateForm(
		HttpServletRequest request,
		String tagName,
		XmlDataManager manager,
		ActionForm form) {
		RoleForm rform = (RoleForm) form;
		XmlElement element = manager.getToplevelElement();
		rform.setDeviceCharacteristics(
			element.getValue(DEVICE_CHARACTERISTICS_KEY));
		rform.setDisplayCharacteristics(
			element.getValue(DISPLAY_CHARACTERISTICS_KEY));
		rform.setFileSystemCharacteristics(
			element.getValue(FILE_SYSTEM_CHARACTERISTICS_KEY));
	}
	/* 
	 * Implement DataViewAction.apply().
	 *
	 * @see DataViewAction.apply
	 */
	protected boolean apply(
		HttpServletRequest request,
		String tagName,
		XmlDataManager manager,
		ActionForm form) {
		RoleForm rform = (RoleForm) form;
		// The keys and values arrays are parallel: the value at position i is written under the
		// key at position i, so reordering one without the other swaps fields.
		Object[] keys =
			{
				DEVICE_CHARACTERISTICS_KEY,
				DISPLAY_CHARACTERISTICS_KEY,
				FILE_SYSTEM_CHARACTERISTICS_KEY };

		Object[] values =
			{
				rform.getDeviceCharacteristics(),
				rform.getDisplayCharacteristics(),
				rform.getFileSystemCharacteristics()};
		return manager.setAttributes(
			manager.getToplevelElement(),
			keys,
			values);
	}

	/*
	 * Helper method to check if a record already exists
	 * in the repository.
	 */
	private boolean recordExists(
		String configurationName,
		String recordName)
		throws InstanceNotFoundException, IOException, MBeanException {
		try {
			// Searches the named configuration for records whose name attribute equals recordName;
			// any non-null response counts as a match.
			Object response =
				RepositoryMBeanInvoker.find(
					getMBeanServerConnection(),
					"",
					configurationName,
					"*",
					null,
					"name",
					recordName);
			return response != null;
		} catch (AttributeNotFoundException anfe) {
			// A missing attribute is treated as no match rather than passed to the caller.
			return false;
		}
	}
	/* 
	 * Implement BaseAction.executeAction().
	 *
	 * @see BaseAction.executeAction
	 */

	public ActionForward executeAction(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) throws Exception {
			
		// The superclass forward is kept and returned at the end, and the steps below only add
		// request attributes and errors, unless a repository exception replaces the forward.
		ActionForward fwd = super.executeAction(mapping, form, request, response);	
		
		try {
			ArrayList devicesList =
				SessionUtils.createConfigurationList(
					request,
					"inactive",
					DEVICE_CHARACTERISTICS_FILE_TAG);
			// The list is stored under the tag plus ".list", for example
			// "DeviceCharacteristicsFile.list", so a page must use that attribute name to read the
			// choices.
			request.setAttribute(
				DEVICE_CHARACTERISTICS_FILE_TAG + ".list",
				devicesList);
			ArrayList displaysList =
				SessionUtils.createConfigurationList(
					request,
					"inactive",
					DISPLAY_CHARACTERISTICS_FILE_TAG);
			request.setAttribute(
				DISPLAY_CHARACTERISTICS_FILE_TAG + ".list",
				displaysList);
			ArrayList filesList =
				SessionUtils.createConfigurationList(
					request,
					"inactive",
					FILE_SYSTEM_CHARACTERISTICS_FILE_TAG);
			request.setAttribute(
				FILE_SYSTEM_CHARACTERISTICS_FILE_TAG + ".list",
				filesList);
		} catch (InstanceNotFoundException inf) {
			return forwardToNoRepository(mapping, inf);
		} catch (MBeanException me) {
			return handleMBeanException(mapping, me);
		} catch (IOException ie) {
			return handleIOException(mapping, ie);
		}
		
		RoleForm rform = (RoleForm) form;
		
		try {
			boolean flag;
			String keyValue;
			ActionErrors errors = new ActionErrors();
			// Unlike validateRole, errors here are keyed by the attribute key, such as
			// "deviceCharacteristics", and all use the message key "record.not.found" with the
			// missing name as argument.
			flag =
				POSClientBean.exists(
					getMBeanServerConnection(),
					DEVICE_CHARACTERISTICS_FILE_TAG,
					rform.getDeviceCharacteristics());
			keyValue = rform.getDeviceCharacteristics();
			if (!flag) {
				errors.add(
					DEVICE_CHARACTERISTICS_KEY,
					new ActionError("record.not.found", keyValue));
			}
			flag =
				POSClientBean.exists(
					getMBeanServerConnection(),
					DISPLAY_CHARACTERISTICS_FILE_TAG,
					rform.getDisplayCharacteristics());
			keyValue = rform.getDisplayCharacteristics();
			if (!flag) {
				errors.add(
					DISPLAY_CHARACTERISTICS_KEY,
					new ActionError("record.not.found", keyValue));
			}
			flag =
				POSClientBean.exists(
					getMBeanServerConnection(),
					FILE_SYSTEM_CHARACTERISTICS_FILE_TAG,
					rform.getFileSystemCharacteristics());
			keyValue = rform.getFileSystemCharacteristics();
			if (!flag) {
				errors.add(
					FILE_SYSTEM_CHARACTERISTICS_KEY,
					new ActionError("record.not.found", keyValue));
			} 
			// In Struts, saving an empty list removes the request's error attribute, so any errors
			// stored there earlier in this request are replaced or cleared here.
			saveErrors(request, errors);
		} catch (InstanceNotFoundException inf) {
			return forwardToNoRepository(mapping, inf);
		} catch (MBeanException me) {
			return handleMBeanException(mapping, me);
		} catch (IOException ie) {
			return handleIOException(mapping, ie);
		}
			
		return fwd;
	}
}
