package com.ibm.sureview.guiComponent;

import java.util.Enumeration;

/**
    Class that maintains state for a Configurable Button Palette.

    A ConfigurableButtonPalette is a container of TouchButton components.
*/
public class ButtonPaletteStateImpl 
   extends ConfigurableComponentStateImpl {
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public ButtonPaletteStateImpl(ConfigurableGUIComponent comp) {
    super(comp);
   }
    
    /**
    * Restore the ButtonPalette from the Configuration data held in this object
    * Call the super methods and then along with our own specific behavior 
    * such as restoring any internal state.
    */
    public void restoreComponent() {
        // The base configuration is restored first, then each button restores its own internal
        // state.
        super.restoreComponent();

       // for each button (if there are any) 
       // outsource call to restore internal state on to the buttons themselves
        Enumeration buttons = ((ConfigurableButtonPalette)comp).getButtons(); 
       // A null enumeration means there are no buttons; each element must be a TouchButton or the
       // cast fails.
       while (buttons!=null && buttons.hasMoreElements()) {
          ((TouchButton) buttons.nextElement()).restoreInternalState();
       }
    }
}
