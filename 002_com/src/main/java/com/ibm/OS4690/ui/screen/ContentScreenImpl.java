/*
 * Screen whose body is a single FComponent, which starts as an empty container. setContent stores
 * the component. Only when this screen is the active one does it push the component into the
 * toolkit's root container, activating it if it is an FContentPanel.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FToolkit;

public class ContentScreenImpl extends ScreenImpl implements ContentScreen {
	
	private FComponent content;
	
	public ContentScreenImpl() {
		this.content = FToolkit.getFToolkit().createFContainer();
	}
	
	protected FComponent getFRootContainerContent() {
		return getContent();		
	}
	
	public FComponent getContent() {
		return content;
	}
	public void setContent(FComponent content) {
		this.content = content;
		if (ScreenManager.getActiveScreen() == this) {
			FToolkit.getFToolkit().getFRootContainer().setContent(this.content);
			if (this.content instanceof FContentPanel) {
				((FContentPanel) this.content).setActiveFContentPanel();
			}
		}
	}
}
