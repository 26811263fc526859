package com.ibm.retail.linux.pos.ui.nav;

import com.ibm.retail.linux.pos.ui.BaseAction;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

/**
 * The {@link LanguageAction} displays a list of languages and stores the selected locale in the session.
 */
public class LanguageAction extends BaseAction {
	/**
	 * Struts shares one Action instance across requests, so this list is built once and handed to
	 * every form.
	 */
	private ArrayList languageList;

	/**
	 * <p>
	 * The {@link #executeAction(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)} method displays a list of
	 * languages, or, when the "GO" button was pressed, stores the selected locale in the session and reloads the top window.
	 * </p>
	 * <p>
	 * NOTE:<br>
	 * <span style="margin-left: 20px">An empty selection stores the request locale.</span>
	 * </p>
	 */
	public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		setHelpPath(request, mapping);

		LanguageForm lform = (LanguageForm) form;
		if (lform.getGoAction() != null) {
			Locale locale = request.getLocale();
			String locString = lform.getLanguage();
			// The value has the form language_country. For example, "pt_BR" has '_' at index 2,
			// giving language "pt" and country "BR". An empty value keeps the request locale.
			if (!"".equals(locString)) {
				int index = locString.indexOf('_');
				String country = locString.substring(index+1);
				String language = locString.substring(0, index);
				locale = new Locale(language, country);
			}
			request.getSession().setAttribute("IRES_TC_LOCALE", locale);
			// The same locale is stored under the application key and the Struts session locale
			// key, so Struts message lookups follow the choice.
			request.getSession().setAttribute("org.apache.struts.action.LOCALE", locale);
			// The top window is reloaded so that every frame renders again in the new locale.
			request.setAttribute("load.in.top.path", "/index.ibm");
			return mapping.findForward("load.in.top");
		}

		if (languageList == null) {
			languageList = new ArrayList(12);
			// These are parallel arrays that must stay the same length. "zh" appears twice, so the
			// CN and TW variants are separate entries.
			String language[] = {"en", "fr", "de", "es", "it", "pt", "ja", "ko", "zh", "zh"};
			String country[] = {"US", "FR", "DE", "ES", "IT", "BR", "JP", "KR", "CN", "TW"};

			for (int i = 0; i < language.length; i++) {
				Locale locale = new Locale(language[i], country[i]);
				// Each label is the locale's name in its own language, and each value is
				// "language_country", the form parsed above.
				languageList.add(new LabelValueBean(locale.getDisplayName(locale), language[i].concat("_").concat(country[i])));
			}
		}
		lform.setLanguageList(languageList);
		return mapping.findForward("language");
	}
}
