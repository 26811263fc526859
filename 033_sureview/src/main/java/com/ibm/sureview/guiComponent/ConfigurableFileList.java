package com.ibm.sureview.guiComponent;

/**
 * A configurable list showing the lines of a file.
 * @see ConfigurableFileListImpl
 */
public interface ConfigurableFileList extends ConfigurableGUIComponent
{
	/**
	 * Shows the lines of the given file.
	 */
	public void setFilename(String filename);
}
