package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.data.XmlDataForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form for ITF settings that adds a check on the second label length.
 */
public class ITFForm extends XmlDataForm {

	private static final Log LOG = LogFactory.getLog(ITFForm.class);


    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = super.validate(mapping, request);
        if (LOG.isTraceEnabled())
            LOG.trace("validating ITFForm");

        // exit if no error collection was returned.
        if(errors == null) return null;
        
        // only care about contents if 2 label has been selected.
        String labelIndication  = (String)getAttribute("itfLabelUsage");
        String firstLabel       = (String)getAttribute("firstLabelLength");
        String secondLabel      = (String)getAttribute("secondLabelLength");
        if (LOG.isTraceEnabled())
            LOG.trace("type= " + labelIndication + ", first=" + firstLabel + ", second=" + secondLabel);
        
        // The length check runs only when itfLabelUsage is exactly "1"; a null or any other value
        // skips it.
        if(labelIndication == null || !labelIndication.equals("1")) return errors;
        
        // both fields are integers
        int min = 0;
        int max = 0;
        try {
            min = Integer.parseInt(firstLabel);
            max = Integer.parseInt(secondLabel);
        }
        catch (Exception e) {
            // Non-numeric or empty lengths are not reported here; the super validation result is
            // returned as is.
            return errors;
        }
        
        // max must not be less than min (a max of 0 is not checked).
        if(max == 0 || max >= min) return errors;
        
        // this is in error as max is less than min
        errors.add("secondLabelLength", new ActionError("ITF.minGreaterMax") );

        return errors;
    }
}
