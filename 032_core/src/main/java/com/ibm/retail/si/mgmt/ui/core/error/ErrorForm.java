package com.ibm.retail.si.mgmt.ui.core.error;

import org.apache.struts.action.ActionForm;

/**
 * Form of the error action: the message key of the error to show.
 */
public class ErrorForm extends ActionForm {

    /**
     * Null until the request sets it.
     */
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
