package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.factory.I18NFactory;
import com.ibm.sureview.gsa.resource.GSAResourceManager;
import com.ibm.sureview.resource.ResourceManager;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implements the I18NFactory interface for the GSA solution project. 
 */
public class GSAI18NFactory implements I18NFactory
{
	/**
	 * Returns the default button label ResourceBundle.
	 * @return the button label ResourceBundle.
	 */
	public ResourceBundle makeButtonLabelBundle()
	{

        // The lookup uses the default locale at the first call; later locale changes do not reload
        // the bundle.
        if (buttonLabelBundle == null) {
			buttonLabelBundle =
				ResourceBundle.getBundle(
												  "com.ibm.sureview.gsa.resource.GSAButtonBundle",
												  Locale.getDefault());
		}

		// The field is static, so every GSAI18NFactory instance shares this one bundle.
		return buttonLabelBundle;
	}

	/**
	 * Returns the default label ResourceBundle.
	 * @return the label ResourceBundle.
	 */
	public ResourceBundle makeLabelBundle()
	{

        if (labelBundle == null) {
			labelBundle =
				ResourceBundle.getBundle(
												 "com.ibm.sureview.gsa.resource.GSALabelBundle",
												 Locale.getDefault());
		}

		return labelBundle;
	}

	/**
	 * Returns the default help URL ResourceBundle.
	 * @return the help URLResourceBundle.
	 */
	public ResourceBundle makeHelpURLBundle()
	{

        if (helpURLBundle == null) {
			helpURLBundle =
				ResourceBundle.getBundle(
												 "com.ibm.sureview.gsa.resource.GSAHelpURLBundle",
												 Locale.getDefault());
		}

		return helpURLBundle;
	}

	/**
	 * Returns a ResourceManager as the top level controller for retail resource.
	 * @return the GSAResourceManager instance.
	 */
	public ResourceManager makeResourceManager()
	{

        // One static resource manager is made lazily and shared by all instances of this factory.
        if (resourceManager == null) {
			resourceManager = new GSAResourceManager();
		}

		return resourceManager;
	}

	/**
	 * Static caches filled on first use; the null checks that fill them are not synchronized.
	 */
	protected static ResourceBundle buttonLabelBundle = null;
	protected static ResourceBundle labelBundle = null;
	protected static ResourceBundle helpURLBundle = null;	
	protected static ResourceManager resourceManager = null;

}
