/*
 * Form bean holding the report selections (source, type, record), the create-reports flag, the
 * title message key, and the source and type option lists that ReportsAction fills and reads back.
 */
package com.ibm.retail.linux.pos.ui.reports;

import com.ibm.retail.linux.pos.ui.BaseForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ReportsForm extends BaseForm {

	private String source      	= "";
	private String type	 	= "";
	private String record		= "";
	/**
	 * Starts as an empty string, but reset sets it to null, and ReportsAction creates a report
	 * whenever this value is non-null.
	 */
	private String createReports  	= "";
	private String title  	        = "";	
	private ArrayList sourcesList   = new ArrayList();
	private ArrayList typesList     = new ArrayList();
	
	
	public ReportsForm(){
	
	}

	public String getSource() {
		return source;
	}
	
	public void setSource(String s) {
		this.source = s;
	}
	
	public ArrayList getSourcesList(){
		return this.sourcesList;
	}
	
	public void setSourcesList(ArrayList sourcesList){
		this.sourcesList = sourcesList;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String t) {
		this.type = t;
	}
	
	public ArrayList getTypesList(){
		return this.typesList;
	}
	
	public void setTypesList(ArrayList typeList){
		this.typesList = typeList;
	}
	
	public String getRecord(){
		return record;
	}
	
	public void setRecord(String record){
		this.record = record;
	}
	
	public void setCreateReports(String create){
		this.createReports = create;	
	}
	
	public String getCreateReports(){
		return this.createReports;	
	}
	
	public void setTitle(String title){
		this.title = title;	
	}
	
	public String getTitle(){
		return this.title;	
	}
        
        /**
         * Clears the create-reports request flag.
         */
	public void reset(ActionMapping mapping, HttpServletRequest request){
		
		// Struts calls reset before populating the bean, so the flag stays null unless the request
		// submits a createReports value. This keeps later requests from regenerating the report.
		this.createReports = null;
	}	
	
	
	
}
