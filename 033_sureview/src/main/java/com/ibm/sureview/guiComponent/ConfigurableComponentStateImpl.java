/*
 * Snapshots a configurable component's visibility and enabled flag when constructed and reapplies
 * both in restoreComponent; the component itself is held, so the restore acts on the same object.
 */
package com.ibm.sureview.guiComponent;

/**
 *
 * Stores and restore's the state of a configurable component
 *
 */

public class ConfigurableComponentStateImpl
implements ConfigurableComponentState
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Examplesoft " +
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
        "(c) Copyright Examplesoft 2002, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft.";
    public boolean visible = false;
    public boolean enabled = false;
    public ConfigurableGUIComponent comp = null;

    public ConfigurableComponentStateImpl(ConfigurableGUIComponent comp)
    {
        visible = comp.isComponentVisible();
        enabled = comp.isEnabled();
        this.comp = comp;
    }

    /**
     * Applies the saved values, overwriting any changes made since construction.
     */
    public void restoreComponent()
    {
        comp.setComponentVisible(visible);
        comp.setEnabled(enabled);
    }
}
