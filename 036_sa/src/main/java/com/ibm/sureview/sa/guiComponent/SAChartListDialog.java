package com.ibm.sureview.sa.guiComponent;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * This class provides custom functionality for SA for the ChartListDialog component.
 */
public class SAChartListDialog extends ListDialog implements StateChangeListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Used to track the state in which this dialog is active.
     * The dialog disposes itself when the state changes to another one.
     */
    protected int theActiveState;

	/**
	 * Creates the dialog with the item selection title.
	 * @param frame a frame
	 */
    public SAChartListDialog(Frame frame)
    {
        super(frame);
		setTitle(FactoryTable.getI18NFactory().makeLabelBundle().getString("selectItem"));
    }

	/**
	 * Puts SureviewAction elements on the model so they can
	 * be used by the list box.
	 * @param model The parameter into which SureviewActions
	 	must be loaded
	 */
    public void addElements(DefaultListModel model)
    {
	 	// An unreadable file gives an empty vector, so the list is then empty.
	 	Vector actions = getItemActionsFromFile();

	    Enumeration e = actions.elements();
        while (e.hasMoreElements())
        {
	 		model.addElement((SureviewAction)e.nextElement());
	 	}
    }

	/**
	 * Creates vector of SureviewActions from the file. Parses out action
	 * name and number from file.
	 * @return Vector of SureviewActions
	 * File has form of:
	 * 			* this is a code and description
     * 			000001 AAA BBBBB
     * 			000002 BBB BBBBB
     * 			000003 CCC BBBBB
     * 			000004 DDD BBBBB
     * 			000005 EEE BBBBB
	 * @see java.io.BufferedReader
	 * @see getLogicalName()
	 */
	public Vector getItemActionsFromFile()
	{
		Vector actions = new Vector();

		BufferedReader reader = null;

		try
		{
		    File newFile = new File(getLogicalName());
		    FileReader fReader = new FileReader(newFile);
    		reader = new BufferedReader(fReader, 1024);
		}
		catch (java.io.IOException e)
		{
			// A missing or unopenable file is not an error here; the caller gets an empty list.
			return actions;
		}

		if (reader != null )
		{
			try
			{
				String fileLine = reader.readLine(); //read first line

				boolean readFile = true;
				boolean newSection = false;
				while (readFile)
				{
					if (fileLine == null)
					{
						readFile = false;
					}
					else
					{
						// Empty lines and lines starting with '*' are comments and are skipped.
						if (fileLine.length() > 0 && fileLine.charAt(0) != '*')
						{
							// This string marks start of next section
							if (fileLine.indexOf("==") == -1)
							{
								String [] itemArray = parseString(fileLine);
								int itemArrayLength = itemArray.length;

								// The array holds number and description in pairs, so the index
								// steps by two; parseString always returns an even length.
								for (int i = 0; i < itemArrayLength; i ++, i ++)
								{
									SureviewAction a1 = FactoryTable.getActionFactory().makeSimpleKeyAction("ItemID");
									a1.setData(itemArray[i]);
									// The shown name is "description (number)", e.g. "AAA BBBBB
									// (000001)" with the trailing space kept from parseString.
									a1.setName(itemArray[i+1] + " (" + itemArray[i] + ")");
									// saveAction keeps the vector sorted by name as each item is
									// added.
									saveAction(actions, a1);
								}
							}
							else
							{
								//probably found a heading
								if (actions.size() > 0)
								{
									newSection = true;
									readFile = false;
									reader.close();
								}
							}
						}
					}
					// Once a section ends the reader is closed, so no further read may happen.
					if (!newSection)
					{
						try
						{
							fileLine = reader.readLine(); //read next line from file
						}
						catch (EOFException eof)
						{
							readFile = false;
							reader.close();
						}
					}
				}
				return actions;
			}
			catch (IOException ioex)
			{
				return actions;
			}
		}
		return actions;
	}

	/**
	 * Returns the logical name of the file to read the
	 * item actions from.
	 * @return String containing the logical name for the file
	 */
	public String getLogicalName()
	{
		// The path uses a platform logical name, not a local file path.
		return new String("R::ADXLXACN::ACEVCODE");
	}

	/**
	 * Parse the names and numbers out of the line read from the file.
	 * @param pString String token from file
	 * @return String array of action names and numbers
	 */
	public String[] parseString(String pString)
	{
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(pString, " \t\n\r");

		//While there are actions to add, add them to the vector
		while (st.hasMoreTokens())
		{
			v.addElement(st.nextToken());
		}

		StringBuffer desc = new StringBuffer();
		StringBuffer number = new StringBuffer();
		Vector number_Desc = new Vector();

		Enumeration e = v.elements();
		while (e.hasMoreElements())
		{
			String nextEl = (String) e.nextElement();
			// A token counts as a number only when every character is a digit; one non-digit makes
			// it description text.
			int j = nextEl.length();
			boolean isDesc = false;

			//Parse the action numbers and descriptions
			for (int i = 0; i < j; i ++)
			{
				if (!Character.isDigit(nextEl.charAt(i)))
				{
					isDesc = true;
					i = j;
				}
			}

			if (isDesc)
			{
				desc.append(nextEl);
				desc.append(" ");
			}
			else if (number.length() > 0)
			{
				if (desc.length() > 0)
				{
			   		number_Desc.addElement(number.toString());
		    		number_Desc.addElement(desc.toString());
					desc = new StringBuffer();
					number = new StringBuffer(nextEl);
				}
			}
			else
			{
				// Example: "000001 AAA BBBBB" gives number "000001" and description "AAA BBBBB ",
				// emitted at the end of the line.
				number.append(nextEl);
				if (desc.length() > 0)
				{
			   		number_Desc.addElement(number.toString());
		    		number_Desc.addElement(desc.toString());
				    desc = new StringBuffer();
					number = new StringBuffer();
				}
			}
		}

		// add the last pending number and description
		if (number.length() > 0 && desc.length() > 0)
		{
	   		number_Desc.addElement(number.toString());
   			number_Desc.addElement(desc.toString());
		}

		String[] stringArray = new String[number_Desc.size()];
		int i = 0;
		Enumeration e1 = number_Desc.elements();
		while (e1.hasMoreElements())
		{
			stringArray[i] = (String) e1.nextElement();
		    i ++;
		}

		return stringArray;
	}

    /**
	 * Returns the index for an item to be selected when this list dialog is shown.
	 * <br>
	 * @return The index for an item to be selected when this list dialog is shown.
	 */
    public int getInitialIndex()
    {
        // The second entry is preselected, so at least two items are expected.
        return 1;
    }

	/**
	 *	Saves the action to the vector.
	 *	@param v A Vector of Sureview Actions.
	 *	@param action The action to be put into the vector.
	 */
    public void saveAction(Vector v, SureviewAction action)
    {
		int vectorSize = v.size();
		if (vectorSize == 0)
		{
			v.addElement(action);
		}
		else if (vectorSize == 1)
		{
			SureviewAction act = (SureviewAction)v.elementAt(0);
			// Names are compared with String.compareTo, which is case-sensitive; equal names go
			// before the existing one.
			if (action.getName().compareTo(act.getName()) <= 0)
			{
				v.insertElementAt(action,0);
			}
			else
			{
				v.insertElementAt(action,1);
			}
		}
		else
		{
			// Vectors of two or more use the recursive binary insertion.
			addItem(v, action, 0, vectorSize - 1);
		}
	}

	/**
	 *	Inserts the item into the vector in alphabetical order.
	 *	@param v A Vector of Sureview Actions.
	 *	@param action The action to be put into the vector.
	 *	@param min The minimum index of this item.
	 *	@param max The maximum index of this item.
	 */
    public void addItem(Vector v, SureviewAction action, int min, int max)
    {
		// The range is halved until min and max are adjacent or equal, then the item goes before
		// min, before max, or after max.
		int half = (max-min)/2;
		int newStart = half + min;

		if (half == 0)
		{
			SureviewAction minAction = (SureviewAction)v.elementAt(min);
			if (action.getName().compareTo(minAction.getName()) <= 0)
			{
				v.insertElementAt(action, min);
			}
			else
			{
				SureviewAction maxAction = (SureviewAction)v.elementAt(max);
				if (action.getName().compareTo(maxAction.getName()) <= 0)
				{
					v.insertElementAt(action, max);
				}
				else
				{
					v.insertElementAt(action, max + 1);
				}
			}
		}
		else
		{
			int newMin = min;
			int newMax = max;

			SureviewAction newMinAction = (SureviewAction)v.elementAt(newStart);
			// Equal names go to the lower half, keeping a new item ahead of its equals.
			if (action.getName().compareTo(newMinAction.getName()) <= 0)
			{
				newMax = newStart;
			}
			else
			{
				newMin = newStart;
			}
			addItem(v, action, newMin, newMax);
		}
	}

    public void stateChanged(StateChangeEvent scevt)
    {
        // Any change to another state closes the dialog.
        if(scevt.getStateId() != theActiveState)
        {
            dispose();
        }
    }

    public void dispose()
    {
        super.dispose();
        // Deregistering on dispose stops a closed dialog from receiving more state events.
        SureviewApplication.getInstance().removeStateChangeListener(this);
    }

    /**
     * Associates this dialog with the given state and makes sure
     * it gets notifications when the state changes.
     */
    public void setActiveState(int state)
    {
        theActiveState = state;
        // The listener is added on each call, so calling this twice registers it twice.
        SureviewApplication.getInstance().addStateChangeListener(this);
    }

    /**
     * @return the state that the dialog is associated with.
     */
    public int activeState()
    {
        return theActiveState;
    }
}
