package com.ibm.sureview.guiComponent;

/**
 * A helper named by the "helper" attribute of a button palette; it is told about the palette's
 * construction so it can change the palette.
 */
public interface PaletteHelper
{
	/**
	 * Gives the helper the palette it belongs to, before paletteConstructor is called.
	 */
	public void setPalette(ConfigurableButtonPaletteImpl palette);

	/**
	 * Called when the palette's construction begins.
	 */
	public void paletteConstructor();

	/**
	 * Called when the palette holds all of its buttons.
	 */
	public void initializationComplete();
}
