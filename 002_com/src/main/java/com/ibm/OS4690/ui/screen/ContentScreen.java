/*
 * Screen contract for getting and replacing its single content component.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FComponent;

public interface ContentScreen extends Screen {
	public FComponent getContent();

	public void setContent(FComponent content);
}
