package com.ibm.retail.linux.pos.ui.data.files;

/**
 * Form of a data item in an XML-based configuration data model
 */
public class PartitionForm extends MountPointForm
{
	
	/**
	 * This is held only on the form and is not read or written by the shown code.
	 */
	private String defaultSize;

	/**
	 * @return property <code>defaultSize</code>.
	 */
	public String getDefaultSize() {
		return defaultSize;
	}

	/**
	 * Set the default size.
	 * @param defaultSize the default size
	 */
	public void setDefaultSize(String defaultSize) {
		this.defaultSize = defaultSize;
	}

}
