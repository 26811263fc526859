package com.ibm.sureview.guiComponent;

/**
 * A configurable container of labels, buttons and other components.
 * @see ConfigurableFrameImpl
 */
public interface ConfigurableFrame extends ConfigurableGUIComponent
{
}
