package com.ibm.retail.linux.pos.ui.data.displays;

import com.ibm.retail.linux.pos.ui.data.XmlDataForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Validation for max/min values in AdvancedDisplayForm.  The max/min
 * checks are only done when the "Apply" button was pressed.
 */
public class AdvancedDisplayForm extends XmlDataForm {

    private static final Log LOG = LogFactory.getLog(AdvancedDisplayForm.class);

    /**
     * Validate the values in the form.
     *
     * @param mapping a mapping action .
     * @param request a <code>HttpServletRequest</code> object.
     * @return the ActionErrors object.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Range checks run only on an Apply submission, detected by the presence of the button's
        // parameter; any other submit goes straight to the parent's validation.
        if (request.getParameter("DataViewActionApply") != null) {
            if (LOG.isTraceEnabled()) { LOG.trace("DATA_APPLY_BUTTON pressed, validating request."); }
            ActionErrors errors = new ActionErrors();
            String horizontalSyncMin = (String)this.getAttribute("horizontalSyncMin");
            String horizontalSyncMax = (String)this.getAttribute("horizontalSyncMax");
            String verticalRefreshMin = (String)this.getAttribute("verticalRefreshMin");
            String verticalRefreshMax = (String)this.getAttribute("verticalRefreshMax");
            // Parent validation runs before the range checks, but its errors are appended after
            // them, so range errors come first in the merged list.
            ActionErrors perrors = super.validate(mapping, request);
            // A blank value counts the same as an absent one: both ends empty passes, exactly one
            // filled reports the missing end as required.
            if (horizontalSyncMin == null || horizontalSyncMin.equals("")) {
                if (horizontalSyncMax == null || horizontalSyncMax.equals("")) {
                    // Nothing specified, so no problem.
                } else {
                    // ...but if the max was specified, min must be specified.
                    errors.add("horizontalSyncMin", new ActionError("horizontalSyncMin.required"));
                }
            } else if (horizontalSyncMax == null || horizontalSyncMax.equals("")) {
                // min was specified but max wasn't
                errors.add("horizontalSyncMax", new ActionError("horizontalSyncMax.required"));
            } else {
                // A value that is not a number is quietly skipped here, so it is left to the
                // parent's validation to reject non-numeric text.
                try {
                    float min = Float.parseFloat(horizontalSyncMin);
                    float max = Float.parseFloat(horizontalSyncMax);
                    // Equal ends pass, so a single-value range such as 31.5 to 31.5 is allowed.
                    if (max < min) {
                        errors.add("horizontalSyncMax", new ActionError("horizontalSyncMax.lessthan"));
                    }
                } catch (Exception e) {
                    // Values that are not numbers are not compared.
                }
            }
            // Vertical refresh follows the same rules as horizontal sync, reported under its own
            // field keys.
            if (verticalRefreshMin == null || verticalRefreshMin.equals("")) {
                if (verticalRefreshMax == null || verticalRefreshMax.equals("")) {
                    // Nothing specified, so no problem.
                } else {
                    // ...but if the max was specified, min must be specified.
                    errors.add("verticalRefreshMin", new ActionError("verticalRefreshMin.required"));
                }

            } else if (verticalRefreshMax == null || verticalRefreshMax.equals("")) {
                // min was specified but max wasn't
                errors.add("verticalRefreshMax", new ActionError("verticalRefreshMax.required"));
            } else {
                try {
                    float min = Float.parseFloat(verticalRefreshMin);
                    float max = Float.parseFloat(verticalRefreshMax);
                    if (max < min) {
                        errors.add("verticalRefreshMax", new ActionError("verticalRefreshMax.lessthan"));
                    }
                } catch (Exception e) {
                    // Values that are not numbers are not compared.
                }
            }

            // The parent's validation may return null, so it is merged only when present.
            if (perrors != null) {
                errors.add(perrors);
            }
            return errors;
        } else {
            if (LOG.isTraceEnabled()) { LOG.trace("DATA_APPLY_BUTTON IS null, no validation done."); }
            return super.validate(mapping, request);
        }
    }

}
