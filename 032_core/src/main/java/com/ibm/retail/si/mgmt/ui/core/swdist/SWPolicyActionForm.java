/*
 * Struts form bean for the draft list: the clicked submit label, the ticked draft ids, and a
 * helper that renders date dropdowns as Struts tag text.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class SWPolicyActionForm extends ActionForm {
    // Form holding the submit button and the draft policies selected for an operation
    private String submit = "";
	private String[] selected = new String[0];
	private Map dateMap = new TreeMap();
	
	public void setSubmit(String value) {
		this.submit = value;
	}

	public String getSubmit() {
		return this.submit;
	}
	
	public void setSelected(String[] selected) {
		this.selected = selected;
	}

	public String[] getSelected() {
		return this.selected;
	}

	/**
	 * Rebuilds all three entries on each call from the current year; in year Y the year list runs
	 * from Y to Y+10, which is eleven options.
	 */
	private Map getDateMap() {
		Calendar nowCal = Calendar.getInstance();
		int year = nowCal.get(Calendar.YEAR);

		dateMap.put("M",genDateDropdown("month",1,12));
		dateMap.put("D",genDateDropdown("day",1,31));
		dateMap.put("Y",genDateDropdown("year",year,year+10));
		return dateMap;
	}

	private String genDateDropdown(String property,int start,int finish) {
		StringBuffer sb = new StringBuffer();

		// Produces tag source text, not rendered HTML; start=1 and finish=3 yield three options
		// whose value and label are both the number.
		sb.append(new StringBuffer().append("<html:select property=\"").append(property).append("\">\n").toString());
		for(int i = start; i <= finish; i++) {
			sb.append(new StringBuffer().append("\t<html:option value=\"").append(i).append("\">").append(i).append("</html:option>\n").toString());
		}
		sb.append("</html:select>\n");
		
		return sb.toString();
	}

    /**
     * dateMap is left untouched; only the selection and the submit label are cleared.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    	selected = new String[0];
    	this.submit = "";
    }
}
