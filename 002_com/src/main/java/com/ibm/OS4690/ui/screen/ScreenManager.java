package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FToolkit;

/**
Keeps track of the currently seen Screen, and creates screens based on the current
screen system.
*/
public class ScreenManager
{

	private static Screen activeScreen;

	/**
	* Retrieves the active screen
	* @return the active screen
	*/
	public synchronized static Screen getActiveScreen()
	{
		// Synchronized on the class, the same lock used by the setters.
		return activeScreen;
	}

	/**
	* Sets the active screen without activating or deactivating any screen.
	* Normally, there is no reason to call this function instead of activateScreen.
	*/
	public synchronized static void setActiveScreen(Screen screen)
	{
		activeScreen = screen;
	}

	/**
	Activates the given screen.
	Sets currentScreen variable, and deactivates the old screen to allow for any
		shutdown tasks the old screen has to perform on activateScreen(false).
	Immediately activates the given screen, unless it is null.
	*/
	public synchronized static void activateScreen(Screen screen)
	{
		// The new screen is recorded before the old one is deactivated, so code run during
		// deactivation already sees the new active screen.
		Screen oldScreen = activeScreen;
		activeScreen = screen;

		if (oldScreen != null)
		{
			// Deactivate the current screen so it can do any shutdown necessary.
			oldScreen.activateScreen(false);
		}

		if (activeScreen != null)
		{
			// clear the textual info message if its not already clear, so the previous screen's message doesnt appear in the new screen.
			FToolkit.getFToolkit().getFRootContainer().showInfoMessage(" ");

			// The whole switch runs while holding the class lock, including both activation
			// actions.
			activeScreen.activateScreen(true);
		}
	}

	public static MenuScreen createMenuScreen()
	{
		return new MenuScreenImpl();
	}

	public static ContentScreen createContentScreen()
	{
		return new ContentScreenImpl();
	}

	public static CategoryScreen createCategoryScreen()
	{
		// Render mode 2 is the GUI mode.
		if (FToolkit.getFToolkit().getRenderMode() == 2)
			return new CategoryScreenGUIImpl();
		else
			return new CategoryScreenTextImpl();
	}

	public static DataActionScreen createDataActionScreen()
	{
		// Render mode 2 is the GUI mode.
		if (FToolkit.getFToolkit().getRenderMode() == 2)
			return new DataActionScreenGUIImpl();
		else
			return new DataActionScreenTextImpl();
	}

	public static TextScreen createTextScreen()
	{
		return new TextScreenImpl();
	}
}
