package com.ibm.retail.linux.pos.ui.data.roles;

import com.ibm.retail.linux.pos.ui.BaseForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * RoleForm.java
 *
 * An ActionForm for Role configuration records.
 *
 *
 */
public class RoleForm extends BaseForm {

	/* The tag-specific attributes that this form represents.
	 */
	private String deviceCharacteristics;
	private String displayCharacteristics;
	private String fileSystemCharacteristics;


	/**
	 * @return the deviceCharacteristics
	 */
	public String getDeviceCharacteristics() {
		return this.deviceCharacteristics;
	}

	/**
	 * @return the displayCharacteristics
	 */
	public String getDisplayCharacteristics() {
		return this.displayCharacteristics;
	}

	/**
	 * @return the fileSystemCharacteristics
	 */
	public String getFileSystemCharacteristics() {
		return this.fileSystemCharacteristics;
	}
	
	/* Reset the bean properties to their default state
	 *
	 * @see BaseForm.reset
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Empty strings rather than null, so exists() sees a name it can look up; an empty name is
		// checked like any other.
		deviceCharacteristics = "";
		displayCharacteristics = "";
		fileSystemCharacteristics = "";
	}

	/**
	 * @param deviceCharacteristics the deviceCharacteristics to set
	 */
	public void setDeviceCharacteristics(String deviceCharacteristics) {
		this.deviceCharacteristics = deviceCharacteristics;
	}

	/**
	 * @param displayCharacteristics the displayCharacteristics to set
	 */
	public void setDisplayCharacteristics(String displayCharacteristics) {
		this.displayCharacteristics = displayCharacteristics;
	}

	/**
	 * @param fileSystemCharacteristics the fileSystemCharacteristics to set
	 */
	public void setFileSystemCharacteristics(String fileSystemCharacteristics) {
		this.fileSystemCharacteristics = fileSystemCharacteristics;
	}

	/* 
	 * Implement BaseForm.validate().
	 *
	 * @see BaseForm.validate
	 */
	public ActionErrors validate(
		ActionMapping mapping,
		HttpServletRequest request) {
			
		// Returning null skips field validation here; references are checked in RoleAction
		// instead.
		return null;
	}

}
