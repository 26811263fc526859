package com.ibm.retail.linux.pos.ui.list;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.data.SchemaManager;
import com.ibm.retail.linux.pos.ui.data.SectionStateBean;
import com.ibm.retail.linux.pos.ui.data.SessionUnloadManager;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.linux.pos.ui.nav.StatusInformation;
import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.XmlReader;
import com.ibm.retail.xml.xsd.ComplexType;
import com.ibm.retail.xml.xsd.Schema;
import com.ibm.retail.xml.xsd.XsdElement;

import java.io.CharArrayReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.LabelValueBean;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class handles all actions from the displayed
 * list of configuration records.
 */
public class ListAction extends BaseAction {

        // Commons Logging instance.
    private static final Log LOG = LogFactory.getLog(ListAction.class);

    /**
     * If an IOException is thrown, forward to the same list page.  
     * 
     * @param  mapping   Provides the ActionMapping used to select this 
     *                   instance                
     * 
     * @param  request   The HTTP request we are processing
     * 
     * @param  response  The HTTP response we are creating 
     * @return           Provides the ActionForward - the destination
     */
     protected ActionForward handleMBeanIOException(ActionMapping mapping,
                                                   HttpServletRequest request,
                                                   HttpServletResponse response,
                                                   java.io.IOException e) {
        
       // Logged at info level only, because the cause's message is shown to the user on the list
       // page.
       if (LOG.isInfoEnabled()) {
           LOG.info("Failed to perform ListAction: "+mapping.getParameter(), e);
       }
       String msg = e.getMessage();
       ActionErrors errs = new ActionErrors();
       // The exception message is used as the message resource key, so an IOException raised with
       // a key such as "no.schema" shows the matching localized text.
       ActionError err = new ActionError(msg);
       errs.add("list", err);
       saveErrors(request, errs);
       // The list is rebuilt so the error appears on a fresh list page; if rebuilding fails,
       // doList's own handlers decide the destination.
       return doList(mapping, request, response);
     }
   	
    /**
     * Determines the requested action and forwards
     * to the ActionForward matching the requested
     * action.
     * 
     * @param  mapping The ActionMapping used to select this 
     *                 instance                
     * 
     * @param  form    The ListActionForm we are processing
     * 
     * @param  request The HTTP request we are processing
     * 
     * @param  response The HTTP response we are creating
     * @return             The destination page.
     */
    private ActionForward doAction(ActionMapping mapping, 
                                   ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) {
        if (form instanceof ListActionForm) {

            ListActionForm lform = (ListActionForm) form;

            // Only one action runs per request, checked in the order delete, edit, rename, new. A
            // form with several action fields set runs only the first match.
            if (lform.getDeleteAction() != null) {
                return doDelete(mapping, lform, request, response);
            } else if (lform.getEditAction() != null) {
                return doEdit(mapping, lform, request, response);
            } else if (lform.getRenameAction() != null) {
                return doRename(mapping, lform, request, response);
            } else if (lform.getNewAction() != null) {
                return doNew(mapping, form, request, response);
            } else if (LOG.isTraceEnabled()) {
                LOG.trace("Missing ListAction...");
            }
        } else if (LOG.isErrorEnabled()) {
            LOG.error("doAction has no ListActionForm");
        }
        // This is reached only when the form holds no recognized action or is not a list form.
        return mapping.findForward("configuration.list");
    }

    /**
     * Deletes the selected records and forwards to the list page.
     * 
     * @param  mapping The ActionMapping used to select this 
     *                 instance                
     * 
     * @param  form    The ListActionForm we are processing
     * 
     * @param  request The HTTP request we are processing
     * 
     * @param  response The HTTP response we are creating
     * @return             The destination page.
     */
    private ActionForward doDelete(ActionMapping mapping, 
                                   ListActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) { 
        try {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Executing ListAction DELETE...");
            }

            // Get the requested configuration name from the ListBean
            String configurationName = 
                            ListBean.getListBean(request).getConfigurationName();


            // Get all of the selected names
            String[] recordNames = form.getSelection();
            // With nothing selected the list is shown again.
            if (recordNames == null) {
                form.setDeleteAction(null);
                return doList(mapping, request, response);
            }
            MBeanServerConnection connection = getMBeanServerConnection();
            // Records are deleted one at a time, so a failure partway through leaves the earlier
            // records already deleted.
            for (int i = 0; i < recordNames.length; i++) {
                RepositoryMBeanInvoker.delete(connection, 
                                              request.getRemoteUser(),
                                              configurationName,
                                              recordNames[i]);
            }
            // Nullify the DeleteAction so that the list appears...
            form.setDeleteAction(null);
            // The delete action must be cleared before this call, otherwise the list page would
            // see the delete still pending.
            return doList(mapping, request, response);
        } catch (InstanceNotFoundException e) {
            return forwardToNoRepository(mapping, e);
        } catch (MBeanException e) {
           /* If caused by an IOException, display its message
            * and forward back to the list.
            */
           Throwable t = e.getCause();
           // Repository errors that wrap an IOException carry a message meant for the user, so
           // they go back to the list page instead of the generic MBean error page.
           if (t instanceof java.io.IOException) {
               return handleMBeanIOException(mapping, request, response, (java.io.IOException) t);
           }
           return handleMBeanException(mapping, e);
        } catch (IOException e) {
            return handleIOException(mapping, e);
        }
    }

    /**
     * Forwards to the edit page with the selected record.
     * 
     * @param  mapping The ActionMapping used to select this 
     *                    instance                
     * 
     * @param  form       The ListActionForm we are processing
     * 
     * @param  request    The HTTP request we are processing
     * 
     * @param  response The HTTP response we are creating
     * @return             The destination page.
     */
    private ActionForward doEdit(ActionMapping mapping, 
                                 ListActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("Executing ListAction EDIT...");
        }
        
        // Get the edit record name from the ListActionForm
        String name = form.getFirstSelection();

        // Get the configuration type & description from ListBean
        ListBean bean = ListBean.getListBean(request);
        // The selection is saved in the session bean so later pages know which record is being
        // edited. When nothing is selected, the name is null and so is its description.
        bean.setCurrentSelection(name);
        if (name == null) {
            return doList(mapping, request, response);
        }
        
        return forwardToEdit(mapping, bean.getConfigurationName(), 
                             name, bean.getDescription(name), request);
    }

    /**
     * Forwards to a list page with the current set of records.
     * 
     * @param  mapping    The ActionMapping used to select this 
     *                    instance                
     * 
     * @param  request    The HTTP request we are processing
     * 
     * @param  response The HTTP response we are creating
     * @return             The destination page.
     */
    private ActionForward doList(ActionMapping mapping, 
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        try {
            // Get the ListBean used to store the configuration type
            ListBean bean = ListBean.getListBean(request);
            // Get the current list of records from the managed bean repository
            bean.getCurrentList(getMBeanServerConnection());
            // For anything but the terminal roles file, flag the records used by a terminal role
            if (!"TerminalRolesFile".equals(bean.getConfigurationName())) {
                List lvblist = bean.getLabelValueBeanList();
                ArrayList used = new ArrayList(lvblist.size());
                // Each row is checked against every terminal role record; a row counts as used
                // when the find call returns a non-null result. The used list is built in the same
                // order as the sorted label list, so the page can pair the two by index.
                Iterator i = lvblist.iterator();
                while (i.hasNext()) {
                    LabelValueBean lvb = (LabelValueBean) i.next();
                    // get the attribute name to look for
                    String type = getTerminalRoleAttributeNameByConfigurationName(bean.getConfigurationName());
                    try {                    
                        Object[] found = 
                                 RepositoryMBeanInvoker.find(getMBeanServerConnection(),
                                                             request.getRemoteUser(),
                                                             "TerminalRolesFile",
                                                             "*",
                                                             null,
                                                             type,
                                                             lvb.getValue());
                        used.add(new Boolean(found != null));                                          
                    } catch (javax.management.AttributeNotFoundException e){
                        // A missing attribute for this configuration means no terminal role can
                        // refer to the record, so the row is reported as not used rather than
                        // failing the whole list.
                        used.add(Boolean.FALSE);
                    }                            
                }
                // The page reads this list by position, so its size must stay equal to the label
                // list built above.
                request.setAttribute("used.records", used);

                // always display delete msg stating in use records can't be deleted
                ActionMessages msgs = new ActionMessages();
                // This note is added whenever the configuration is not the terminal roles file,
                // even when no record is in use.
                msgs.add("", new ActionMessage("list.delete.note"));
                saveMessages(request, msgs);
            }
        
            return mapping.findForward("configuration.list");
        } catch (InstanceNotFoundException e) {
            return forwardToNoRepository(mapping, e);
        } catch (MBeanException e) {
            return handleMBeanException(mapping, e);
        } catch (IOException e) {
            return handleIOException(mapping, e);
        }
    }

    /**
     * Forwards to the edit page with the specified configName and 
     * recordName.&nbsp;&nbsp;If an existing XmlDataManager and Schema are not
     * found for <i>configName.recordName</i>, then new ones will be created
     * and added to the user's session.
     * 
     * @param  mapping    The ActionMapping used to select this 
     *                    instance
     * 
     * @param  configName The configuration name for the record being edited.
     *                    Value often corresponds to a configuration name value, 
     *                    e.g., TerminalRolesFile, TerminalPickFile, etc.
     * 
     * @param  recordName The name of the record being edited
     * 
     * @param  name       The description of the record being edited
     * 
     * @param  request    The HTTP request we are processing
     * @return            The destination page.
     */
    private ActionForward forwardToEdit(ActionMapping mapping, 
                                        String configName, 
                                        String recordName,
                                        String name,
                                        HttpServletRequest request) {
        // Set the SectionStateBean values for the JSP tiles
        SectionStateBean bean = SectionStateBean.getSectionStateBean(request);
        bean.setConfigurationName(configName);
        bean.setCurrentName(recordName);
        bean.setCurrentDescription(name);
        
        // Get the XmlDataManager for this session associated to the configName and recordName
        String dmkey = configName.concat(".").concat(recordName);
        // The data manager is created once per session for each configuration and record key, for
        // example "TerminalPickFile.R1". Later edits of the same record reuse it along with any
        // unsaved state.
        if (request.getSession().getAttribute(dmkey) == null) {
        
            // Create a new XmlDataManager and add it to the session
            XmlDataManager dm = 
                      new XmlDataManager(getMasterAgentConnectionMonitor(),
                                         configName,
                                         recordName);
            // The manager is stored in the session before its schema is set. If loading the schema
            // fails below, a manager without a schema stays under this key, and later edits skip
            // the creation step.
            request.getSession().setAttribute(dmkey, dm);
            SessionUnloadManager sum = getSessionUnloadManager(request);
            // The key is registered so the session unload manager can find and release this
            // attribute later.
            sum.addAttribute(dmkey);
            if (LOG.isTraceEnabled()) {
                LOG.trace("XmlDataManager created: "+dmkey);
            }
            // Set the Schema for this XmlDataManager
            Schema schema = SchemaManager.getSchemaManager().getSchema(configName);
            // A schema is loaded only on first use of a configuration; after that it comes from
            // the shared schema manager.
            if (schema == null) {
                try {
                    schema = SchemaManager.addSchema(request, configName);
                } catch (InstanceNotFoundException e) {
                    if (LOG.isErrorEnabled()) {
                        LOG.error("Unable to load schema: "+configName, e);
                    }      
                    return mapping.findForward("errors.internal");
                } catch (MBeanException e) {
                    if (LOG.isErrorEnabled()) {
                        LOG.error("Unable to load schema: "+configName, e);
                    }      
                    return mapping.findForward("errors.internal");
                } catch (IOException e) {
                    if (LOG.isErrorEnabled()) {
                        LOG.error("Unable to load schema: "+configName, e);
                    }      
                    return mapping.findForward("errors.internal");
                }
            }
            dm.setSchema(schema);

        }

        // Set the StatusInformation values for the JSP tiles
        String key = configName.concat(".type");
        String type = getMessageResource(request, 
                                         "org.apache.struts.action.MESSAGE", 
                                         key, 
                                         null);
        String title = getMessageResource(request,
                                          "org.apache.struts.action.MESSAGE",
                                          "editing.status.title",  
                                          new Object[] {type, recordName});
        StatusInformation info = StatusInformation.getStatusInformation(request);
        info.setTitle(title);
        info.setSaveShown(true);

        ActionForward edit = mapping.findForward("ListAction.edit");
        // The edit path is saved in the session, and the "load.in.top" page then opens it in the
        // top-level frame.
        request.getSession().setAttribute("load.in.top.path", edit.getPath());
        return mapping.findForward("load.in.top");
    }

    /**
     * Forwards to a list page and displays a pop-up window
     * for the user to enter the new record's name &amp; 
     * description.&nbsp;&nbsp;When "ENTER" is selected, 
     * the record is added to the database &amp; the user is
     * forwarded to the EDIT page for the newly added record.
     * 
     * @param  mapping    The ActionMapping used to select this 
     *                    instance                
     * 
     * @param  form       The ListActionForm we are processing
     * 
     * @param  request    The HTTP request we are processing
     * 
     * @param  response The HTTP response we are creating
     * @return             The destination page.
     */
    private ActionForward doNew(ActionMapping mapping, 
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        // A list form here means the New button was pressed on the list page. The popup is shown
        // and nothing is created yet.
        if (form instanceof ListActionForm) {
            // Cast to the list action form
            ListActionForm lform = (ListActionForm) form;
            if (LOG.isTraceEnabled()) {
                LOG.trace("ListAction: fwding to NEW ENTRY...");
            }
            // Get the record name
            ListBean.getListBean(request).setCurrentSelection(lform.getFirstSelection());
            return mapping.findForward("NEW");
        }
        try {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Executing ListAction NEW...");
            }
            
            // Get the new record name & description information
            NewEntryForm newForm = (NewEntryForm) form;
            if (newForm.getSubmitAction() != null) {
                MBeanServerConnection connection = getMBeanServerConnection();
                                        
                // Get the ListBean used to store the configuration type
                String configurationName = ListBean.getListBean(request).getConfigurationName();

                // When a model record name is given, the new record is created from it. Otherwise
                // a default record is built from the schema.
                if (newForm.getModel() != null && newForm.getModel().length() != 0) {
                    RepositoryMBeanInvoker.create(connection,
                                                  request.getRemoteUser(),
                                                  configurationName,
                                                  newForm.getName(),
                                                  newForm.getDescription(),
                                                  newForm.getModel());
                } else {
                    Schema schema = SchemaManager.getSchemaManager().getSchema(configurationName);
                    if (schema == null) {
                        schema = SchemaManager.addSchema(request, configurationName);
                        if (schema == null) {
                            // This raises the message key "no.schema", which handleIOException
                            // then processes.
                            throw new IOException("no.schema");
                        }
                    }
                    // Get top XSD element (from schema), e.g., tp:TerminalPickFile
                    XsdElement xe = schema.getElement(configurationName);
                    // Get top ComplexType element from the schema
                    ComplexType complex = schema.getComplexType(xe.getType());
                    // Get second-level XsdElement (e.g., "Role" or "Condition")
                    XsdElement rxe = (XsdElement)complex.elements().next();
                    // Generate proper entry from the schema
                    XmlElement created = schema.buildDefaultElement(rxe.getName());
                    created.addAttribute("name",newForm.getName());                
                    created.addAttribute("description",newForm.getDescription());                
                    RepositoryMBeanInvoker.set(connection, 
                                               request.getRemoteUser(),
                                               configurationName,
                                               newForm.getName(),
                                               created.toString()
                                               );
                    // Serializing writes the repository to storage, so the record set above is
                    // persisted before the edit page opens.
                    RepositoryMBeanInvoker.serialize(connection, 
                                                     request.getRemoteUser(),
                                                     configurationName);
  
                }
        
                // Forward to the EDIT function
                return forwardToEdit(mapping, configurationName, newForm.getName(), 
                                     newForm.getDescription(), request);
            } else if (newForm.getCancelAction() != null) {
                // Return to last page(s)
                return mapping.findForward("configuration.list");
                // Display the new entry page
            } else {
                return mapping.findForward("configuration.list.new");
            }
        } catch (InstanceNotFoundException e) {
            return forwardToNoRepository(mapping, e);
        } catch (MBeanException e) {
            /* If caused by an IOException, display its message
             * on the list page.
             */
            Throwable t = e.getCause();
            if (t instanceof java.io.IOException) {
                return handleMBeanIOException(mapping, request, response, (java.io.IOException) t);
            }
            return handleMBeanException(mapping, e);
        } catch (IOException e) {
            return handleIOException(mapping, e);
        }
    }

    /**
     * Forwards to a list page and displays a pop-up window
     * for the user to enter the new record's name &amp; 
     * description.&nbsp;&nbsp;When "ENTER" is selected, 
     * the record is updated in the database with new name.
     * 
     * @param  mapping    The ActionMapping used to select this 
     *                    instance                
     * 
     * @param  form       The ListActionForm we are processing
     * 
     * @param  request    The HTTP request we are processing
     * 
     * @param  response The HTTP response we are creating
     * @return             The destination page.
     */
    private ActionForward doRename(ActionMapping mapping, 
                                   ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) {
        // A list form means Rename was pressed on the list page, so only the popup is shown.
        if (form instanceof ListActionForm) {
        
            if (LOG.isTraceEnabled()) {
                LOG.trace("ListAction: fwding to RENAME ENTRY...");
            }
            // Cast to the list action form
            ListActionForm lform = (ListActionForm) form;            
            // Get the record name
            String name = lform.getFirstSelection();
            ListBean.getListBean(request).setCurrentSelection(name);
            return mapping.findForward("RENAME");
        }
        
        // Check for cancel - go back to list
        NewEntryForm nform = (NewEntryForm) form;    
        if (nform.getCancelAction() != null) {
            // Return to last page(s)
            return mapping.findForward("configuration.list");
        }

        // Check for submit - perform the rename
        if (nform.getSubmitAction() != null) {
        
            try {
                if (LOG.isTraceEnabled()) {
                    LOG.trace("Executing ListAction RENAME...");
                }
            
                // Get the new record name & description information
                NewEntryForm newForm = (NewEntryForm) form;
                // Get the ListBean used to store the configuration type
                String configurationName = ListBean.getListBean(request).getConfigurationName();

                MBeanServerConnection connection = getMBeanServerConnection();
                // The model field carries the record's current name and the name field carries the
                // new one.
                String recordName = newForm.getModel();  // hold onto old name
                String newName = newForm.getName();      // hold onto new name

                RepositoryMBeanInvoker.rename(connection,
                                              request.getRemoteUser(),
                                              configurationName,
                                              newForm.getModel(),
                                              newForm.getName(),
                                              newForm.getDescription());
                
                // Update the referential integrity between record name and usage.
                if (!"TerminalRolesFile".equals(configurationName)) {
                    boolean modified = false;
                    // get the attribute name to look for
                    String type = getTerminalRoleAttributeNameByConfigurationName(configurationName);
                    try {
                        // References to the old name must be found by searching for recordName,
                        // not the new name, because the rename has already been applied to the
                        // repository.
                        Object found = RepositoryMBeanInvoker.find(connection,
                                                                   request.getRemoteUser(),
                                                                   "TerminalRolesFile",
                                                                   "*",
                                                                   (String)null,
                                                                   type,
                                                                   recordName);
                        if (found != null) {
                            // The find call can return either an array of XML strings or a single
                            // element. In the single-element case the attribute is changed in
                            // memory only, and no set call is made.
                            if (found.getClass().isArray()) {
                                Object[] objs = (Object[]) found;
                                int len = objs.length;
                                for (int i = 0; i < len; i++) {
                                    String s = objs[i].toString();
                                    XmlReader reader = new XmlReader();
                                    CharArrayReader car = new CharArrayReader(s.toCharArray());
                                    org.xml.sax.InputSource src = new org.xml.sax.InputSource(car);
                                    try {
                                       reader.parse(src);
                                       XmlElement e = reader.getTopLevelElement();
                                       // Adding an attribute that already exists replaces the old
                                       // reference with the new name. Each role is then stored
                                       // again under its own "name" value.
                                       e.addAttribute(type, newName);
                                       RepositoryMBeanInvoker.set(connection, 
                                                                  request.getRemoteUser(),
                                                                  "TerminalRolesFile",
                                                                  e.getValue("name"),
                                                                  e.toString());
                                    } catch (org.xml.sax.SAXException e) {
                                       // A role that fails to parse is logged and skipped, so the
                                       // remaining roles are still updated.
                                       if (LOG.isErrorEnabled()) LOG.error("failed to unmarshall XML", e);
                                    }
               
                                }
                            } else {
                                XmlElement e = (XmlElement) found;
                                e.addAttribute(type, newName);
                            }
                            // The roles file is serialized once, after all updates, but only when
                            // something was found.
                            RepositoryMBeanInvoker.serialize(connection, 
                                                             request.getRemoteUser(), 
                                                             "TerminalRolesFile");
                        }
                    } catch (javax.management.AttributeNotFoundException e) {
                    }   
                }    
                // go back to list page with updated entry
                return doList(mapping, request, response);
            } catch (InstanceNotFoundException e) {
                return forwardToNoRepository(mapping, e);
            } catch (MBeanException e) {
                /* If caused by an IOException, display its message
                 * on the list page.
                 */
                Throwable t = e.getCause();
                if (t instanceof java.io.IOException) {
                    return handleMBeanIOException(mapping, request, response, (java.io.IOException) t);
                }
                return handleMBeanException(mapping, e);
            } catch (IOException e) {
                return handleIOException(mapping, e);
            }
        }
                        
        // Set the default (popup) field in case of error
        String name = nform.getModel();  // hold onto old name
        // When neither submit nor cancel is pressed, the popup is shown again with the name field
        // set back to the current record name.
        nform.setName(name);
        return mapping.findForward("configuration.list.rename");
    }
    	
    /**
     * Process the specified HTTP request, and create the
     * corresponding HTTP response (or forward to another
     * web component that will create it).
     * 
     * @param  mapping    The ActionMapping used to select this 
     *                    instance                
     * 
     * @param  form       The ActionForm we are processing
     * 
     * @param  request    The HTTP request we are processing
     * 
     * @param  response   The HTTP response we are creating
     * @return            Provides the ActionForward - the destination
     * @throws Exception.
     * 
     */
    public ActionForward executeAction(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
        throws Exception {
        
        // Set the Help path for this page
        setHelpPath(request, mapping);

        if ("LIST".equals(mapping.getParameter())) {
            // For the LIST mapping, the form is assumed to be a list form; any other type throws a
            // ClassCastException.
            ListActionForm lform = (ListActionForm) form;
            if (lform.hasAction()) {
                if (LOG.isTraceEnabled()) {
                    LOG.trace("Executing doAction()...");
                }
                return doAction(mapping, lform, request, response);
            }            
            return doList(mapping, request, response);
        } else if ("NEW".equals(mapping.getParameter())) {
            return doNew(mapping, form, request, response);
        } else if ("RENAME".equals(mapping.getParameter())) {
            return doRename(mapping, form, request, response);
        }
        // Any other mapping parameter is taken as a configuration name. Switching to a different
        // configuration clears the cached list in ListBean.
        ListBean.getListBean(request).setConfigurationName(mapping.getParameter());
        if (LOG.isTraceEnabled()) {
            LOG.trace("ListStateBean.configurationName="+mapping.getParameter());
        }
        return doList(mapping, request, response);
    }
}
