package com.ibm.sureview.factory;

import com.ibm.sureview.resource.ResourceManager;

import java.util.ResourceBundle;

/**
 * Makes the language bundles and the resource manager of an application.
 */
public interface I18NFactory
{
	/**
	 * Bundle of label texts looked up by key, such as the dialog titles.
	 */
	public ResourceBundle makeLabelBundle();

	public ResourceBundle makeButtonLabelBundle();

	public ResourceBundle makeHelpURLBundle();

	public ResourceManager makeResourceManager();
}
