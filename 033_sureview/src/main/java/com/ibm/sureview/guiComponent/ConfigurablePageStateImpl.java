package com.ibm.sureview.guiComponent;

import java.util.Enumeration;

/** The ConfigurablePageStateImpl class saves and restores the internal state.
  * of a specific ConfigurablePageImpl.
  * @see ConfigurableComponentStateImpl
  * @see ConfigurablePage
  * @see ConfigurableButtonPalette
  */
public class ConfigurablePageStateImpl extends ConfigurableComponentStateImpl
{
	/** The Constructor of ConfigurablePageStateImpl initializes its state,
	  * and stores the state with reference to the given ConfigurableGUIComponent
	  * object as a ConfigurableGUIComponent.
	  * @param comp the given ConfigurableGUIComponent is passed as ConfigurableGUIComponent.
	  * @see ConfigurableGUIComponent
	  */
    public ConfigurablePageStateImpl(ConfigurableGUIComponent comp)
    {
        super(comp);
    }

    /** The restoreComponent method restores the palettes of the
      * stored ConfigurableGUIComponent object.
      */
    public void restoreComponent()
    {
        super.restoreComponent();
        // A null Enumeration of palettes is treated as having no palettes.
        Enumeration palettes = ((ConfigurablePage)comp).getPalettes();
	    while (palettes != null && palettes.hasMoreElements())
	    {
	        // Palettes are restored after the page itself, so their state goes on top of the
	        // page's.
	        ConfigurableButtonPalette palette = (ConfigurableButtonPalette)palettes.nextElement();
            palette.restoreInternalState();
	    }
    }
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
