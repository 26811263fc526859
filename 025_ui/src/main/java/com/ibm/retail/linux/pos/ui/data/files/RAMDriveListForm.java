package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.data.IndexedListForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * IndexedListForm extension to hold information about the whole
 * RAMDrive list.
 */
public class RAMDriveListForm extends IndexedListForm {
    // Diskless indicator
    private boolean diskless;

    /**
     * @return diskless
     */
    public boolean isDiskless() {
        return diskless;
    }

    /**
     * @param b diskless indicator
     */
    public void setDiskless(boolean b) {
        diskless = b;
    }

    /**
     * Clears all properties.
     * @param mapping the mapping
     * @param request the request
     * @see IndexedListForm#reset(ActionMapping, HttpServletRequest)
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        super.reset(mapping, request);
        // This is cleared on every reset, so the diskless option applies only when it is submitted
        // with the request.
        diskless = false;
    }
}
