package com.ibm.retail.linux.pos.ui.list;

import com.ibm.retail.linux.pos.ui.BaseForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

/**
 * The {@link NewEntryForm} class maintains configuration/entity models, and descriptions.
 */
public class NewEntryForm extends BaseForm {
	/**
	 * <p>
	 * The {@value} class constant provides a list of characters allowable in names.
	 * </p>
	 */
	private static final String LEGAL_CHARS = "!@()-_+[]{}?.,";
	/**
	 * The button fields are non-null only when that button's parameter arrived in the request.
	 * validate() relies on this to tell a cancel, a submit and a first display apart.
	 */
	protected String cancelAction;
	protected String configurationName;
	protected String description;
	protected String model;
	protected String name;
	protected String submitAction;

	/**
	 * <p>
	 * The {@link #getCancelAction()} method returns cancel button state as a {@link String} object.
	 * </p>
	 * 
	 * @return a {@link String} object representing the cancel button state.
	 */
	public String getCancelAction() {
		return cancelAction;
	}

	/**
	 * <p>
	 * The {@link #getConfigurationName()} method returns the current configuration name as a {@link String} object.
	 * </p>
	 * 
	 * @return a {@link String} object representing the current configuration name.
	 */
	public String getConfigurationName() {
		return configurationName;
	}

	/**
	 * <p>
	 * The {@link #getDescription()} method returns the description of the entry as a {@link String} object.
	 * It will be empty for an empty description field.
	 * </p>
	 * 
	 * @return a {@link String} object representing the description of the entry.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <p>
	 * The {@link #getModel()} method returns the entry currently being processed.
	 * </p>
	 * 
	 * @return a {@link String} object representing the entry currently being processed.
	 */
	public String getModel() {
		return model;
	}

	/**
	 * <p>
	 * The {@link #getName()} method returns the name of the entry as a {@link String} object.
	 * </p>
	 * 
	 * @return a {@link String} object representing the name of the entry.
	 */
	public String getName() {
		return name;
	}

	/**
	 * <p>
	 * The {@link #getSubmitAction()} method returns submit button state as a {@link String} object.
	 * </p>
	 * 
	 * @return a {@link String} object representing the submit button state.
	 */
	public String getSubmitAction() {
		return submitAction;
	}

	/**
	 * <p>
	 * The {@link #reset(ActionMapping, HttpServletRequest)} method takes the model from the current list
	 * selection and clears the name, description and button states.
	 * </p>
	 * @param mapping type {@link ActionMapping} object.
	 * @param request type {@link HttpServletRequest} object.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// The new entry is tied to the entry currently selected in the ListBean. Name and
		// description start as "" rather than null, so a blank form still trims and validates.
		model = ListBean.getListBean(request).getCurrentSelection();
		name = "";
		description = "";
		// Clearing both button states means a button counts only if this request sends its
		// parameter again.
		submitAction = null;
		cancelAction = null;
	}

	/**
	 * <p>
	 * The {@link #setCancelAction(String)} method sets cancel button state as a {@link String} object.<br><br>
	 * 
	 * @param value type {@link String} object representing cancel button state.
	 * </p>
	 */
	public void setCancelAction(String value) {
		cancelAction = value;
	}

	public void setConfigurationName(String value) {
		configurationName = value;
	}

	public void setDescription(String value) {
		// Leading and trailing blanks are dropped before validation, and null is kept as null. For
		// example, "  Front lane  " is stored as "Front lane".
		description = value != null ? value.trim() : value;
	}

	public void setModel(String value) {
		model = value;
	}

	public void setName(String value) {
		name = value != null ? value.trim() : value;
	}

	/**
	 * <p>
	 * The {@link #setSubmitAction(String)} method sets submit button state as a {@link String} object.<br><br>
	 * 
	 * @param value type {@link String} object representing submit button state.
	 * </p>
	 */
	public void setSubmitAction(String value) {
		submitAction = value;
	}

	protected boolean isDuplicateName(HttpServletRequest request) {
		// The name checked here is already trimmed by setName().
		return ListBean.getListBean(request).isDuplicateName(name);
	}

	// A value is valid when HTML filtering leaves it unchanged.
	protected boolean isValid(String value) {
		// Any character that HTML filtering escapes, such as <, >, & or ", changes the string. For
		// example, "A & B" filters to "A &amp; B", so the value is invalid.
		return value.equals(ResponseUtils.filter(value));
	}

	/**
	 * <p>
	 * The {@link #validate(ActionMapping, HttpServletRequest)} method validates that the name is present
	 * and not already used, and that the name and description contain only legal characters.
	 * </p>
	 * 
	 * @param mapping type {@link ActionMapping} validates the ActionForm using this configuration.
	 * @param request type {@link HttpServletRequest} object.
	 * @return type {@link ActionErrors} object containing the validation errors of this request, or null if the
	 * form was cancelled or not submitted.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Cancel is checked first, so a cancelled form yields no errors even when the name is
		// empty or a submit value is also present.
		if (cancelAction != null) {
			return null;
		}
		// With no submit, the form is only being displayed, so returning null keeps errors off the
		// first view.
		if (submitAction == null) {
			return null;
		}
		ActionErrors errors = new ActionErrors();
		if (name != null && name.trim().length() != 0) {
			// The duplicate check comes before the character check, so a duplicate name reports
			// only the duplicate error.
			if (isDuplicateName(request)) {
				errors.add("name", new ActionError("errors.duplicate.record", name));
			} else if (!isValid(name) || name.indexOf('=') != -1) {
				errors.add("name", new ActionError("errors.invalid.name"));
			}
		} else {
			// Both a null name and an all-blank name get the required-field error.
			errors.add("name", new ActionError("xsd.required.field"));
		}
		// The description is checked regardless of the name result, so name and description errors
		// can both be reported. An empty description passes.
		if (!isValid(description)) {
			errors.add("description", new ActionError("errors.invalid.characters"));
		}
		// An empty ActionErrors means the submit is valid.
		return errors;
	}
}
