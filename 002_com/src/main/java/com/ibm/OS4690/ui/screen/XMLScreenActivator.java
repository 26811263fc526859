package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.xml.XMLScreenCreator;

import org.xml.sax.SAXParseException;

public class XMLScreenActivator implements FAction
{
	private String xmlFilename;
	private boolean doInitialization;

	/**
	* Automatically calls the initialization function for you.
	*/
	public XMLScreenActivator(String xmlFilename)
	{
		this(xmlFilename, true);
	}

	/**
	* @param xmlFilename file name for the screen to be displayed.
	* @param doInitialization true if the initialzation method in the screen
	* should be called upon activation (similar to contstructor).
	*/
	public XMLScreenActivator(String xmlFilename, boolean doInitialization)
	{
		this.xmlFilename = xmlFilename;
		this.doInitialization = doInitialization;
	}

	public void performFAction(Object source)
	{
		try
		{
			// The screen is created with the second argument set to true and activated through the
			// manager, which deactivates the current screen first.
			ScreenManager.activateScreen(XMLScreenCreator.createScreen(xmlFilename, true, doInitialization));
		}
		catch (SAXParseException e)
		{
			// A parse error prints the line and column, then ends the whole process.
			System.err.println(e.getLineNumber()+":"+e.getColumnNumber()+"] "+e.getMessage());
			System.exit(1);
		}
		catch (AbortScreenInitialization aborted)
		{
			// Do nothing, the init function has asked to abort the screen generation.
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any other failure ends the process with exit status 1.
			System.exit(1);
		}
	}
}
