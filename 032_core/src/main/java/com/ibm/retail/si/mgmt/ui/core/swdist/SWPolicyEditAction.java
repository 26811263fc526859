/*
 * Handles the software policy edit form. When the pressed button matches the localized Save label,
 * it takes the draft-policy MBean proxy and the policy being edited from the session, then either
 * adds a new draft or updates the existing one with the form's fields. Every request, whether
 * saved or not, ends at the mbean.display forward.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyDraftMBean;
import com.ibm.retail.si.mgmt.swdist.SWPolicy;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SWPolicyEditAction extends MgmtBaseAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    //Extract attributes we will need
    SWPolicyEditActionForm data = (SWPolicyEditActionForm) form;
    org.apache.struts.util.MessageResources resources = getResources(request, "swdist");

    Locale locale = getLocale(request);

    // The label is looked up in the swdist bundle for the request locale, so the submit value must
    // equal the Save text in that same locale; any other button skips saving entirely.
    String cmdsave =
      resources.getMessage(
        locale, "si.mgmt.ui.core.swdist.button.save");

    if (data.getSubmit().equals(cmdsave))
    {
      HttpSession sess = request.getSession();
    // The draft proxy and the policy come from the session attributes proxySWDraft and policy;
    // this action only reads them and never replaces them.
    MgmtSWPolicyDraftMBean proxySWDraft =
          (MgmtSWPolicyDraftMBean) sess.getAttribute("proxySWDraft");
    SWPolicy policy = (SWPolicy) sess.getAttribute("policy");

      // A policy ID of 0 marks a policy not yet stored, so it is added as a new draft; any other
      // ID updates the draft with that ID, passed as decimal text, e.g. 17 becomes "17".
      if (policy.getPolicyID() == 0) //New policy
      {
        // The target goes into one of two slots: a device type fills the first with a name and
        // leaves the second empty, and an asset group does the reverse. Target types other than 0
        // and 1 match no case and save nothing.
        switch (data.getTargetType())
        {
          case 0: //Device type
        	// For device types the target ID is numeric text, parsed and turned into a device type
        	// name; non-numeric text makes parseInt throw NumberFormatException out of execute.
        	proxySWDraft.addDataFilledDraftSWPolicy(MgmtUtils.getDeviceTypeName(Integer.parseInt(data.getTargetId())), "", 
        			data.getDescription(), data.getScheduledTime(), data.getMaxDeferrals(), data.getXmlFilePath(),
        			data.getXmlFileName(), data.getFtpHostname(), data.getFtpPort(), data.getFtpUsername(), 
        			data.getFtpPassword(), data.getIsInstall());
            break;
          case 1: //Asset group
        	// Asset group IDs are passed through as the form's raw text, with no parsing.
        	proxySWDraft.addDataFilledDraftSWPolicy("", data.getTargetId(),
        			data.getDescription(), data.getScheduledTime(), data.getMaxDeferrals(), 
        			data.getXmlFilePath(), data.getXmlFileName(), data.getFtpHostname(), data.getFtpPort(), 
        			data.getFtpUsername(), data.getFtpPassword(), data.getIsInstall());
            break;
        }
      }
      else // Modify existing policy
      {
        switch (data.getTargetType())
        {
          case 0: //Device type
        	  proxySWDraft.updateDraftSWPolicy(policy.getPolicyID()+"", 
        			  MgmtUtils.getDeviceTypeName(Integer.parseInt(data.getTargetId())), 
					"", data.getDescription(), data.getScheduledTime(), data.getMaxDeferrals(), data.getXmlFilePath(),
					data.getXmlFileName(), data.getFtpHostname(), data.getFtpPort(), data.getFtpUsername(), 
					data.getFtpPassword(), data.getIsInstall());
            break;
          case 1: //Asset group
        	  proxySWDraft.updateDraftSWPolicy(policy.getPolicyID() +"", "", 
            		data.getTargetId(), data.getDescription(), data.getScheduledTime(), data.getMaxDeferrals(),
              		data.getXmlFilePath(), data.getXmlFileName(), data.getFtpHostname(), data.getFtpPort(),
              		data.getFtpUsername(), data.getFtpPassword(), data.getIsInstall());
            break;
        }
      }
    }

    return mapping.findForward("mbean.display");
  }

}
