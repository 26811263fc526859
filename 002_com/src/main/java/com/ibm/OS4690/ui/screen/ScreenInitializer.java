/*
 * Callback that prepares a Screen and may fail with any exception.
 */
package com.ibm.OS4690.ui.screen;

public interface ScreenInitializer
{
	public void performScreenInitialization(Screen screen) throws Exception;
}
