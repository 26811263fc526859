/*
 * Holds the request parameters restart and restartAction. Struts calls reset before filling the
 * form, which clears both to null, so a restart runs only when restartAction is sent in the
 * current request.
 */
package com.ibm.retail.linux.pos.ui.rma;

import com.ibm.retail.linux.pos.ui.BaseForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

//
// FormBean for RestartMasterAgentAction.
//
public class RestartMasterAgentForm extends BaseForm {
    private String restart;
    private String restartAction;

    public void reset(ActionMapping mapping, HttpServletRequest request) {
	restart = null;
	restartAction = null;
    }

    public String getRestart() {
	return restart;
    }

    public String getRestartAction() {
	return restartAction;
    }

    public void setRestart(String string) {
	restart = string;
    }

    public void setRestartAction(String string) {
	restartAction = string;
    }

}
