package com.ibm.retail.linux.pos.ui.nav;

import com.ibm.retail.linux.pos.ui.BaseForm;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The {@link LanguageForm} class holds the selected language, the state of the "GO" button and the list of
 * languages for the {@link LanguageAction}.
 */
public class LanguageForm extends BaseForm {
	private String language;
	private String goAction;
	/**
	 * reset() does not clear this list. LanguageAction sets it on each display.
	 */
	private ArrayList languageList;

	/**
	 * <p>
	 * The {@link #getLanguage()} method returns the language state as a {@link String} object.
	 * </p>
	 * 
	 * @return type {@link String} object representing the language state.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * <p>
	 * The {@link #setLanguage(String)} method sets the language state as a {@link String} object.
	 * </p>
	 * 
	 * @param value type {@link String} object representing the language state.
	 */
	public void setLanguage(String value) {
		language = value;
	}

	/**
	 * <p>
	 * The {@link #reset(ActionMapping, HttpServletRequest)} method resets the language state, and the
	 * language "GO" button to its default value.  The default value is <code>null</code>.
	 * </p>
	 * @param mapping type {@link ActionMapping} object.
	 * @param request type {@link HttpServletRequest} object.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// goAction returns to null, so GO counts as pressed only when its parameter is in this
		// request.
		language = null;
		goAction = null;
	}

	/**
	 * The list is stored as given; LanguageAction passes its shared list.
	 */
	public void setLanguageList(ArrayList value) {
		languageList = value;
	}

	/**
	 * <p>
	 * The {@link #getLanguageList()} method returns the list of languages.
	 * </p>
	 * 
	 * @return type {@link List List object} representing the list of languages.
	 */
	public List getLanguageList() {
		return languageList;
	}

	/**
	 * A non-null value means the GO button was pressed in this request.
	 */
	public String getGoAction() {
		return goAction;
	}

	public void setGoAction(String value) {
		goAction = value;
	}
}
