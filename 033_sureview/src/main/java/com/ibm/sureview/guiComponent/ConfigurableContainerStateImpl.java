/*
 * Restores a container's saved state and then tells each current child to restore its own saved
 * state, so a restore started at the top reaches every nested container.
 */
package com.ibm.sureview.guiComponent;

import java.util.Enumeration;

public class ConfigurableContainerStateImpl extends ConfigurableComponentStateImpl
{
    
    public ConfigurableContainerStateImpl(ConfigurableGUIComponent comp)
    {
        super(comp);
    }

    public void restoreComponent()
    {
        super.restoreComponent();
        // Children are enumerated when the restore runs, so only components still registered in
        // the container are restored. A null enumeration simply ends the loop.
        Enumeration children = ((ConfigurableContainer) comp).getChildComponents();
        while (children != null && children.hasMoreElements())
        {
            ((ConfigurableGUIComponent) children.nextElement()).restoreInternalState();
        }
    }

private static final String copyrightNotice = "Licensed Materials - Property of Example Corp.  All Rights Reserved.";
	
}
