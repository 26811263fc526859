/*
 * Builds configuration reports through two kinds of request that share state in the HTTP session.
 * Without the create flag, doSetUp fills a ReportsForm with localized source and type option lists
 * and, for a chosen type, that type's record names, then publishes these under the sources, types
 * and records session keys. With the flag, doCreateReports calls getReport, which reads those
 * lists back, fetches one XML document per type and record pair through getValuesForReport, and
 * stores the combined Reports element in the session before the continue forward. Repository
 * failures are logged and leave lists or elements empty instead of failing the request.
 */
package com.ibm.retail.linux.pos.ui.reports;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.user.User;
import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;
import com.ibm.retail.linux.pos.ui.util.SessionUtils;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.XmlReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.RuntimeMBeanException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This action creates the reports according to the configuration. 
 */
public class ReportsAction extends BaseAction {

	private static final Log LOG = LogFactory.getLog(ReportsAction.class);
	/**
	 * Source values offered in the list; doCreateReports treats only ACTIVE as the active
	 * configuration and everything else as inactive.
	 */
	private static final String INACTIVE  = "inactive";
	private static final String ACTIVE    = "active";
	private static final String REPORTS   = "Reports";
	/**
	 * Message keys in the ReportsFile bundle that label the two source entries.
	 */
	private static final String REPORTS_INACTIVE = "Reports.inactive";
	private static final String REPORTS_ACTIVE   = "Reports.active";
	/**
	 * Servlet context attribute holding the MessageResources used for the source and type labels.
	 */
	private static final String REPORTS_FILE     = "ReportsFile";	
	/**
	 * Session key under which doSetUp keeps the ReportsForm between requests.
	 */
	private static final String REPORTS_FORM     = "ReportsForm";
	private static final String REPORTS_ALL      = "Reports.all";
	/**
	 * Session keys that carry lists from doSetUp to getReport: sources and types hold
	 * LabelValueBean lists, while records holds plain record name strings.
	 */
	private static final String SOURCES          = "sources";
	private static final String TYPES            = "types";
	private static final String RECORDS          = "records";
	/**
	 * Value of the entry meaning every type or every record; getConfigurationNames always puts it
	 * first in the type list.
	 */
	private static final String ALL              = "all";
	/**
	 * Suffix that turns a configuration name into its label message key.
	 */
	private static final String _TITLE           = ".title";
	private static final String EMPTY_STRING     = "";
	private static final String TARGET           = "target";
	private static final String CONTINUE         = "continue";
	/**
	 * Session key of the combined report element produced by doCreateReports.
	 */
	private static final String REPORT_XML       = "reportXml";
	/**
	 * Title message keys, stored in the form as keys rather than resolved text.
	 */
	private static final String REPORTS_TITLE_ACTIVE = "Reports.title.active";
	private static final String REPORTS_TITLE_INACTIVE = "Reports.title.inactive";
	
        /**
         * Takes the locale from the User stored in the session, so labels follow the logged-in
         * user rather than the browser; that user attribute must already be present.
         */
        protected Locale getLocale(HttpServletRequest request) {
                User user = (User)request.getSession().getAttribute("ires.user.name");
                return user.getLocale();
        }
        
	/**
	 * Get the names of the two configuration sources as a list of labels and values  
	 * @param request Request object
	 * @return The configuration sources (source label values are "active" and "inactive")
	 */
	private ArrayList getSources(HttpServletRequest request ) {
		// Always returns two entries, inactive first and then active, each pairing a localized
		// label with the fixed source value.
		ArrayList sourcesList = new ArrayList(2);
        	MessageResources messageResources =
	                 ((MessageResources)request.getSession().getServletContext().getAttribute(REPORTS_FILE));
        	Locale locale = getLocale(request);
		String src[] = {INACTIVE,ACTIVE};
		String val[] = {messageResources.getMessage(locale,REPORTS_INACTIVE), messageResources.getMessage(locale,REPORTS_ACTIVE)};

		// src and val are parallel arrays, so index i pairs a value with its label.
		for (int i=0; i<src.length; i++) {
			sourcesList.add(new LabelValueBean(val[i], src[i]));
		}
		return sourcesList;
	}

	/**
	 * Get the names of all configuration types as a list of labels and values,
	 * preceded by the "all" entry
	 * @param request Request object
	 * 
	 */
	private ArrayList getConfigurationNames(HttpServletRequest request) {
		
		ArrayList configurationNames = new ArrayList();
		// Stays null if the MBean call fails, which leaves only the all entry in the result.
		String configNames[] = null;
		
        	MessageResources messageResources =
	                 ((MessageResources)request.getSession().getServletContext().getAttribute(REPORTS_FILE));
        	Locale locale = getLocale(request);
        
                // Each failure is logged and swallowed, so the screen still shows a type list
                // instead of an error.
                try {
            		 configNames = RepositoryMBeanInvoker.getConfigurationNames(
                                               SessionUtils.getMBeanServerConnection(request));
            		 if (LOG.isTraceEnabled()) {
                                LOG.trace("Getting Names of available Configuration Types");
                   	}    		 		 	
                } catch (AttributeNotFoundException anfe) {
                            if (LOG.isErrorEnabled()) {
                                LOG.error("Configuration Type Names could not be gotten");
                            }
                } catch (InstanceNotFoundException infe) {
                            if (LOG.isErrorEnabled()) {
                                LOG.error("Configuration Type Names could not be gotten");
                            }
                } catch (MBeanException mbee) {
                            if (LOG.isErrorEnabled()) {
                                LOG.error("Configuration Type Names could not be gotten");
                            }
                } catch (IOException ioe) {
                            if (LOG.isErrorEnabled()) {
                                LOG.error("Configuration Type Names could not be gotten");
                            }
                }
		
		// The all entry is added before the names so it is always at index zero; getReport skips
		// it when expanding all types.
		configurationNames.add(new LabelValueBean(
                 	messageResources.getMessage(locale,REPORTS_ALL), ALL));
                        
		if (configNames != null) {
			for (int i=0; i<configNames.length; i++) {
				// A configuration name Chassis yields the key Chassis.title; its localized text
				// becomes the label, and the bare name stays the value submitted back as the type.
				String key = configNames[i].concat(_TITLE);
        			String label = messageResources.getMessage(locale,key);
        			configurationNames.add(new LabelValueBean(label,configNames[i]));
			}
		}
	        return configurationNames; 
	}
	
	/**
	 * Get all values for the attribute reference
	 * @param request HttpServletRequest object
	 * @param source source of the configuration (active or inactive)
	 * @param currentRecord attribute or record name
	 * @param currentType configuration type of the record
	 *
	 */
	public XmlElement getValuesForReport ( HttpServletRequest request, 
	                                       String source, 
					       String currentRecord,
					       String currentType) {
		
		// Default result: an empty element is returned whenever fetching or parsing fails, and
		// getReport appends it like any other.
		XmlElement element = new XmlElement();
		     		
            	if(LOG.isTraceEnabled()) {
        		  LOG.trace(new StringBuffer().append("Trying to get the XML file for ")
                	        .append(currentRecord).toString());
            	}

		try {
                     // Asks the repository MBean for the XML of one record of one type in the
                     // given source, passing an empty string as the first argument.
                     String xml = RepositoryMBeanInvoker.getXML(SessionUtils.
                     						getMBeanServerConnection(request),
						"",
                                             	source,
                                             	currentType,
                                             	currentRecord);   		
                                             	
                     XmlReader reader = new XmlReader();
                     // The XML arrives as a string, so it is wrapped in a reader chain to give the
                     // SAX parser an InputSource.
                     BufferedReader bReader = new BufferedReader(new StringReader(xml));
                     InputSource is = new InputSource(bReader);
                     
		     reader.parse(is);

		     // Only the parsed top-level element is kept; it becomes one child of the Reports
		     // root.
		     element = reader.getTopLevelElement();	
                     
                } catch (InstanceNotFoundException infe) {
                            if (LOG.isErrorEnabled()) {
                                LOG.error(new StringBuffer().append("XML file for ")
                                          .append(currentRecord).append(" could not be loaded").toString());
                            }
                } catch (MBeanException mbee) {
                            if (LOG.isErrorEnabled()) {
                                LOG.error(new StringBuffer().append("XML file for ")
                                          .append(currentRecord).append(" could not be loaded").toString());
                            }
                } catch (IOException ioe) {
                            if (LOG.isErrorEnabled()) {
                                LOG.error(new StringBuffer().append("XML file for ")
                                          .append(currentRecord).append(" could not be loaded").toString());
                            }
                } catch (SAXException sxme) {
            		    if (LOG.isErrorEnabled()) {
                                LOG.error(new StringBuffer().append("XML file for ")
                                          .append(currentRecord).append(" could not be loaded").toString());
                            	
            		    }	
		}
		return element;
	}
	
	/**
	 * If we selected to get the all the reports for a type we will get a list 
	 * with all the particular reports of that type.
	 * If we specifically request to generate a report for an example "Chassis"
	 * we will have get the XmlElement for that specific "Chassis" report.
	 */
	private XmlElement getReport (HttpServletRequest request, 
				      String source, 
				      String type, 
				      String record) throws InstanceNotFoundException, 
				      			   MBeanException, 
				      			   IOException {
                   		
		// types and recordsList decide which type and record pairs are fetched, and the root
		// element collects one child per pair.
		ArrayList types = new ArrayList();						 
		ArrayList recordsList = new ArrayList();
		XmlElement reportsxml = new XmlElement();
		reportsxml.setName("Reports");
                   		
		// For all types, the type values come from the session types list that doSetUp stored, so
		// this branch expects an earlier setup request in the same session.
		if (type.equals(ALL)) {			          
		   	ArrayList typesLVB = 
		              (ArrayList) request.getSession().getAttribute(TYPES);
                	Iterator it = typesLVB.iterator();
                	while(it.hasNext()) {
                		LabelValueBean lvb = (LabelValueBean) it.next();
                		types.add(lvb.getValue());
                	}   		
                	                	  
		} else  {
		    // For every record of one type, reuses the record names that doSetUp stored for that
		    // type in the session.
		    if (record.equals(ALL)) {
		    	  types.add(type);
		    	  recordsList =
			      (ArrayList) request.getSession().getAttribute(RECORDS);  			      	 			  		    	  	    	  			      
		    } else {
		           // A single named record produces exactly one pair.
		           types.add(type);
		           recordsList.add(record);
		    }		
		}

		for(int b=0; b < types.size(); b++) {
		
			// When all types were requested, each real type gets its own fresh record list from
			// the repository. The all entry itself fails this test and keeps the initial empty
			// list, so it produces no elements. In the other modes the list built above is used
			// unchanged.
			if (!(types.get(b).toString().equals(ALL)) && type.equals(ALL)) {
			    	// recs starts empty, so a failed lookup simply yields no records for that
			    	// type.
			    	ArrayList recs = new ArrayList();
		            	recordsList = new ArrayList();
				    
				    try { 
				           recs =  SessionUtils.createConfigurationList(request, 
				                                      source, types.get(b).toString());
				           if (LOG.isTraceEnabled()) {
                                               LOG.trace("Creating List with records");
                                           }
					   
                            	    } catch (InstanceNotFoundException infe) {
                            	  	if (LOG.isErrorEnabled()) {
                                            LOG.error("List with records could not be created");
                                        }
                            	    } catch (MBeanException mbee) {
                                  	if (LOG.isErrorEnabled()) {
                                            LOG.error("List with records could not be created");
                                        }
                            	    } catch (IOException ioe) {
                                  	if (LOG.isErrorEnabled()) {
                                            LOG.error("List with records could not be created");
                                        }
                            	    } catch (RuntimeMBeanException mbee) {
                                  	if (LOG.isErrorEnabled()) {
                                            LOG.error("List with records could not be created");
                                        }
                                    }

				    Iterator it = recs.iterator();
                                    while(it.hasNext()) {
                			LabelValueBean lvb = (LabelValueBean) it.next();
                			recordsList.add(lvb.getValue());
                		    }    		
                                                  
			}	    
				
			// Example: with types all, A and B, where A has two records and B has one, the loops
			// add three children under Reports.
			for(int a=0; a < recordsList.size(); a++) {
			   
				String currentType = types.get(b).toString();
				String currentRecord = recordsList.get(a).toString();		   			
						    
				XmlElement attElement  = new XmlElement();
				attElement = getValuesForReport(request, source, 
			    					currentRecord, currentType);
							
				// Failed fetches still add an empty element here, so the child count matches the
				// number of pairs.
				reportsxml.add(attElement);
				
			}	 //End-for a
		}  //End-for b					

		return reportsxml;

	}  

	
	private ActionForward doCreateReports(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
				       String source,
				       String type,
				       String record) throws InstanceNotFoundException, MBeanException, IOException {
			 			 		

		ReportsForm rform = (ReportsForm) form;
		// The source, type and record come straight from the submitted form values.
		XmlElement report = getReport(request, source, type, record);
			    	    		    		
		if (LOG.isTraceEnabled()) {
			LOG.trace("Loading to the session the necessary data " +
					  "containing the information of the required report");
		}  
		
		// Stored in the session for the page reached through the continue forward; a later report
		// replaces it.
		request.getSession().setAttribute(REPORT_XML, report);

		// Any source other than active, including an unexpected value, gets the inactive title
		// key.
		if (source.equals(ACTIVE)) {
			if (LOG.isTraceEnabled()) {
				LOG.trace("Report Active Configuration");
			}
			rform.setTitle(REPORTS_TITLE_ACTIVE);
		} else { 
			if (LOG.isTraceEnabled()) {
				LOG.trace("Report Inactive Configuration");
			}
			rform.setTitle(REPORTS_TITLE_INACTIVE);
		}
		
		return mapping.findForward(CONTINUE);
	}

	private ActionForward doSetUp(ActionMapping mapping, 
					  ActionForm form,
					  HttpServletRequest request)
						throws InstanceNotFoundException, 
				      		       MBeanException, 
				      		       IOException {

		// recordsLVB stays empty unless a specific type is selected and its lookup succeeds, so
		// records ends up empty in every other case.
		ArrayList recordsLVB = new ArrayList();
		// The session copy keeps the option lists across requests; the submitted form is checked
		// separately.
		ReportsForm rform = (ReportsForm) request.getSession().getAttribute(REPORTS_FORM);
		Collection sources;
		Collection types;
		ArrayList records = new ArrayList();

		if (form instanceof ReportsForm) {
			ReportsForm reportsForm = (ReportsForm) form;
			       			       		
			// reset nulls this flag before each population, so a non-null value means the request
			// carried createReports and the report is built instead of the setup screen.
			if (reportsForm.getCreateReports() != null) {
				//Let's create the Report
				return doCreateReports(mapping,form,request,
				                       reportsForm.getSource(),
						       reportsForm.getType(),
						       reportsForm.getRecord());
			}
			//If has been selected any particular type of record we will view 
			//all his Records contained in a dropDown list
			if (!reportsForm.getType().equals(ALL)) {		  
				// Lookup failures are logged and leave recordsLVB empty, so the record drop-down
				// is shown empty.
				try {
            				
					recordsLVB = SessionUtils.createConfigurationList(request,
										       reportsForm.getSource(),
										       reportsForm.getType());
					if (LOG.isTraceEnabled()) {
                                          LOG.trace("Creating List with Types of records");
					}
				} catch (InstanceNotFoundException infe) {
                            		if (LOG.isErrorEnabled()) {
                                          LOG.error("List could not be created");
                            		}	
				} catch (MBeanException mbee) {
                            		if (LOG.isErrorEnabled()) {
                                          LOG.error("List could not be created");
                            		}	
				} catch (IOException ioe) {
                            		if (LOG.isErrorEnabled()) {
                                          LOG.error("List could not be created");
                            		}	
				} catch (RuntimeMBeanException rmbe) {
                            		if (LOG.isErrorEnabled()) {
                                          LOG.error("List could not be created");
                            		}	
				}
			}
		}
			
		// With no submitted form but a stored one, the stored form is replaced by a fresh one
		// whose type is set to all, so the option lists are rebuilt from the repository.
		if (rform != null && form == null) {
			rform = new ReportsForm();
			rform.setSourcesList(getSources(request));
			rform.setTypesList(getConfigurationNames(request));
       			rform.setType(ALL);
			request.getSession().setAttribute(REPORTS_FORM,rform);
			
		}

		// Only the values are kept, giving getReport the plain record names it reads from the
		// records attribute.
		Iterator iterator = recordsLVB.iterator();
                while(iterator.hasNext()) {
                	LabelValueBean lvb = (LabelValueBean) iterator.next();
                	records.add(lvb.getValue());
                }

		// When the session has no form yet, builds and stores one with its option lists; its type
		// is left at the empty default here.
		if (rform == null) {
			rform = new ReportsForm();
			rform.setSourcesList(getSources(request));
			rform.setTypesList(getConfigurationNames(request));
			request.getSession().setAttribute(REPORTS_FORM,rform);
		}
		
	

		// The lists are republished into the session on every setup so getReport sees the current
		// types and records.
		sources = rform.getSourcesList();
                types   = rform.getTypesList();
		HttpSession session = request.getSession();
                session.setAttribute(SOURCES, sources);
		session.setAttribute(TYPES, types);
		session.setAttribute(RECORDS, records);
		
		return mapping.findForward(TARGET);
	}

	public ActionForward executeAction(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response) throws Exception {

		setHelpPath(request, mapping);
		
		return doSetUp(mapping,form,request);

	}

}
