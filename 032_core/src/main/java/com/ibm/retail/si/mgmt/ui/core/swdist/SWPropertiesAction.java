/*
 * Saves the software distribution properties page. On the localized Save button it turns history
 * cleanup on or off through the history MBean proxy and sets the failed connection threshold on
 * the master MBean proxy, both taken from the session. Any other button saves nothing, and both
 * paths return to swPropertiesAll.jsp under the session's pluginBase path.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyMasterMBean;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyRegistryHistoryMBean;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SWPropertiesAction extends MgmtBaseAction
{
  public ActionForward execute(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
    SWPropertiesActionForm data = (SWPropertiesActionForm) form;
    HttpSession sess = request.getSession();

    org.apache.struts.util.MessageResources resources = getResources(request, "swdist");

    Locale locale = getLocale(request);

    String cmdsave =
      resources.getMessage(
        locale, "si.mgmt.ui.core.swdist.button.save");

    if (data.getSubmit().equals(cmdsave))
    {
      MgmtSWPolicyMasterMBean proxySWMaster =
        (MgmtSWPolicyMasterMBean) sess.getAttribute("proxySWMaster");
      MgmtSWPolicyRegistryHistoryMBean proxySWHistory =
        (MgmtSWPolicyRegistryHistoryMBean) sess.getAttribute("proxySWHistory");

      //Set properties
      if (data.getCleanHistoryEnable())
      {
        proxySWHistory.enableHistoryCleanup();

        //Cleanup history grid is in days.  Must set value to hours
        int hour = 24 * data.getCleanHistory();

        // The interval goes out as hours in text, e.g. 7 days gives 24 * 7 = 168 and the string
        // "168"; only the enabled branch sets an interval.
        proxySWHistory.setHistoryCleanupInterval(hour +"" );
      }
      else
      {
        proxySWHistory.disableHistoryCleanup();
      }

      // The threshold is set on every save, whatever the cleanup choice, as the form's int in
      // decimal text.
      proxySWMaster.setFailedConnectionThreshold(data.getConnectionThreshold()+"");
    }

    // The forward is built directly as a path from the session value, not looked up in the
    // mapping.
    return new ActionForward((String)sess.getAttribute("pluginBase") + "swPropertiesAll.jsp");
      

  }

}
