package com.ibm.sureview.guiComponent;

import java.util.Enumeration;

/** The ConfigurableNotebookStateImpl class saves and restores the internal state.
  * of a specific ConfigurableNotebookImpl object. Specifically, it restores inner pages.
  * @see ConfigurableComponentStateImpl
  * @see ConfigurableGUIComponent
  */
public class ConfigurableNotebookStateImpl extends ConfigurableComponentStateImpl
{
	/** The Constructor of ConfigurableNotebookStateImpl initializes its state
	  * and stores this state with reference to the given ConfigurableGUIComponent
	  * object as a ConfigurableGUIComponent.
	  * @param comp the given ConfigurableGUIComponent is passed as ConfigurableGUIComponent.
	  * @see ConfigurableGUIComponent
	  */
    public ConfigurableNotebookStateImpl(ConfigurableGUIComponent comp)
    {
        super(comp);
    }

    /** The restoreComponent method restores the inner pages of the
      * stored ConfigurableGUIComponent object.
      */
    public void restoreComponent()
    {
        super.restoreComponent();
        // Restores the notebook first, then each page, so page state is applied on top of the
        // notebook's own restore.
        Enumeration pages = ((ConfigurableNotebook)comp).getPages();
	    // A null Enumeration of pages is treated as having no pages.
	    while (pages != null && pages.hasMoreElements())
	    {
	        ConfigurableGUIComponent page = (ConfigurableGUIComponent)pages.nextElement();
            page.restoreInternalState();
	    }
    }
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
