package com.ibm.retail.linux.pos.ui.nav;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMapping;

/**
 * The {@link HistoryBean} class holds the current <i>ActionMapping</i> operation, and the previous <i>ActionMapping</i> operation.
 */
public class HistoryBean {
	private static final Log LOG = LogFactory.getLog(HistoryBean.historyBeanClass == null ? (HistoryBean.historyBeanClass =  classForName("com.ibm.retail.linux.pos.ui.nav.HistoryBean")) : HistoryBean.historyBeanClass);
	/**
	 * This is the session attribute key that holds the single HistoryBean for each session.
	 */
	public static final String HISTORY_BEAN_KEY = "HistoryBean";;

	static Class historyBeanClass;

	private ActionMapping previous;
	private ActionMapping current;

	/**
	 * The bean is created lazily on first use and stored in the session, so every later call in
	 * that session returns the same instance.
	 */
	public static HistoryBean getHistoryBean(HttpServletRequest request) {
		HistoryBean history = (HistoryBean) request.getSession().getAttribute(HISTORY_BEAN_KEY);
		if (history == null) {
			history = new HistoryBean();
			request.getSession().setAttribute(HISTORY_BEAN_KEY, history);
		}
		return history;
	}

	/**
	 * <p>
	 * The {@link #getCurrent()} method returns the current location in the <i>ActionMapping</i> operation.
	 * </p>
	 * 
	 * @return type {@link ActionMapping} object representing the current location in the <i>ActionMapping</i>
	 * operation.  It returns <code>null</code> if there isn't any current location in the <i>ActionMapping</i>
	 * operation.
	 */
	public ActionMapping getCurrent() {
		return current;
	}

	/**
	 * <p>
	 * The {@link #getPrevious()} method returns the previous location in the <i>ActionMapping</i> operation.
	 * </p>
	 * 
	 * @return type {@link ActionMapping} object representing the previous location in the <i>ActionMapping</i>
	 * operation.  It returns <code>null</code> if there isn't any previous location in the <i>ActionMapping</i>
	 * operation.
	 */
	public ActionMapping getPrevious() {
		return previous;
	}

	/**
	 * <p>
	 * The {@link #setCurrent(ActionMapping)} method sets the current location in the <i>ActionMapping</i> operation.
	 * </p>
	 * 
	 * @param mapping type {@link ActionMapping} object representing the current location in the <i>ActionMapping</i> operation.
	 * The former current location becomes the previous location if it is not <code>null</code>.
	 */
	public void setCurrent(ActionMapping mapping) {
		// A null current is never moved into previous. For example, after A, B, null, C the bean
		// holds previous=B and current=C.
		if (current != null) {
			previous = current;
		}
		current = mapping;
	}

	/**
	 * The checked exception becomes an Error so the static LOG initializer can use this method.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
