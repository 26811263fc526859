package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.ui.core.plugins.Plugin;
import com.ibm.retail.si.mgmt.ui.core.plugins.PluginManager;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;

/**
 * Custom Request Processor to intercept certain Exceptions and trigger
 * navigation Plugins as needed. For example, on a modification to the MBean Tree
 * of a child node, a ConcurrentModification Exception is thrown. This processor
 * catches this exception and checks the Plugin Manager for a Navigation
 * Plugin.
 * 
 * 
 */
public class MgmtRequestProcessor extends RequestProcessor
{
	/**
	 * Only a ConcurrentModificationException thrown by the "/navigation" action is handed to the
	 * navigation plugin. The response is reset first, so any partial output is dropped. Returning
	 * null tells Struts the response is complete.
	 */
	protected ActionForward processException(HttpServletRequest request,
			HttpServletResponse response, Exception exception, ActionForm form,
			ActionMapping mapping)
			throws IOException, ServletException
	{
		/* check to see that we should intercept ConcurrentModifications. */
		if (exception instanceof ConcurrentModificationException
				&& "/navigation".equals(mapping.getPath()))
		{
			Plugin plugin = PluginManager.getPluginManager()
					.getNavigationExtension();

			if (plugin != null)
			{
				response.reset();
				plugin.execute(form, request, response);
				return null;

			}
		}

		return super.processException(request, response, exception, form,
				mapping);
	}

	/**
	 * Override to ensure development locales are set up as we want, even
	 * if the browser isn't communicating properly.
	 */
	protected void processLocale(
		HttpServletRequest request,
		HttpServletResponse response) 
	{
		// The locale is copied into both the request and the session, and the content type is
		// forced to UTF-8 HTML. A request with no locale leaves all three untouched.
		Locale locale = null;

		locale = request.getLocale();
		if (locale == null) {
				return;
		}

		//here no matter what we set the content type
		response.setContentType("text/html; charset=UTF-8");
		//also set this attribute so that the application
		//can use it!!
		request.setAttribute(Globals.LOCALE_KEY, locale);
		// The session may already be invalidated; the failure is ignored so the request-scoped
		// locale still applies.
		try {
			request.getSession().setAttribute(Globals.LOCALE_KEY,  locale);	
		}
		catch ( IllegalStateException ise )
		{
			if (log.isDebugEnabled()) log.debug("Illegal state setting session Locale", ise);
		}
		
	}
	
}
