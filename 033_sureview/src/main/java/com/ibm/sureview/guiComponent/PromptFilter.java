package com.ibm.sureview.guiComponent;

/**
 * The filter that intercepts the prompt data from the store system; one instance is shared.
 */
public class PromptFilter
{
	private static PromptFilter instance = null;

	protected PromptFilter()
	{
	}

	/**
	 * Returns the shared filter, making it on the first call.
	 */
	public static synchronized PromptFilter init()
	{
		// The method is synchronized on the class, so two first calls cannot make two filters.
		if (instance == null)
			instance = new PromptFilter();
		return instance;
	}
}
