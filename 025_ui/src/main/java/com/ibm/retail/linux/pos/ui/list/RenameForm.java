/*
 * Reuses the new-entry form for renaming: reset also loads the selected entry's description from
 * ListBean.
 */
package com.ibm.retail.linux.pos.ui.list;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The {@link RenameForm} class changes the name of an existing entry.
 */
public class RenameForm extends NewEntryForm {

	@Override
	protected boolean isDuplicateName(HttpServletRequest request) {
		if (super.isDuplicateName(request)) {
			// A clash is ignored when the new name equals the current one ignoring case, e.g.
			// "lane1" for "Lane1".
			return !name.equalsIgnoreCase(model);
		}
		return false;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.reset(mapping, request);
		description = ListBean.getListBean(request).getDescription(model);
	}

}
