/*
 * Static helpers that move POS-supplied text into SureView data and actions. updatePOSData
 * replaces a String array stored under one key with newly parsed values. It can also refresh a
 * parallel array of key actions, copying each value into the action's name or data.
 * processFCodeDialog turns a colon-separated string into a set of key actions and shows them as a
 * multiple-choice dialog on the current screen. getInstance creates one shared instance on its
 * first call and returns it afterwards.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.screen.Screen;
import com.ibm.sureview.screen.ViewController;
import com.ibm.sureview.util.SureviewUtilities;

/**
 * <p><b>Title:</b> POSDataHandler</p>
 *<p><b>Description:</b>
 *  Utility class to process POS data property changes and trigger actions.
 *</p>
 */
public class POSDataHandler
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected POSDataHandler(){}
  public static POSDataHandler getInstance()
  {
    // Created on the first call and reused on every later one.
    if(instance == null)
    {
      instance = new POSDataHandler();
    }
    return instance;
  }

	public static void updatePOSData(
		  SureviewPOSData svData,
	      String newValues,
	      String posDataType,
	      String posDataActionType,
	      String posDataActionID,
	      boolean isName)
	{
	    // value arrays
		  	String[] oldValuesArray = (String[])svData.get(posDataType);
		  	// The old array's length is passed to the parser. svData must therefore already hold a
		  	// String[] under posDataType, or this line throws NullPointerException.
		  	String[] newValuesArray =
		  		SureviewUtilities.parseString(newValues, oldValuesArray.length);
	        svData.put(posDataType, newValuesArray);

	     // action arrays
	    if(posDataActionType != null)
		{
	        int size = newValuesArray.length;
	        SureviewAction[] actions =
	            (SureviewAction[])svData.get(posDataActionType);
	        SureviewAction[] newActions = new SureviewAction[size];

	        // The stored actions array must be at least as long as the new values array, because
	        // it is indexed by the same i.
	        for (int i=0; i < size; i++)
	        {
	            if(newValuesArray[i] != null)
	            {
	                // An existing action at the same index is reused and updated in place. A new
	                // SimpleKeyAction is made only where the slot is empty.
	                if(actions[i] == null)
	                {
	                    actions[i] =
	                        FactoryTable.getActionFactory().makeSimpleKeyAction(posDataActionID);
	                }
	                // isName chooses whether the trimmed text becomes the action's name or its
	                // data.
	                if(isName)
	                {
	                    actions[i].setName(newValuesArray[i].trim());
	                }
	                else
	                {
	                    actions[i].setData(newValuesArray[i].trim());
	                }
	                newActions[i] = actions[i];
	               }
	            else
	            {
	                // Setting i to size ends the loop at the first null value, and the remaining
	                // slots stay null. Values ["A","B",null,"D"] give new actions
	                // [a0,a1,null,null].
	                i = size;
	            }
	        }
	        svData.put(posDataActionType, newActions);
		}
	}

	public static void processFCodeDialog(String contents)
	{
	    try
	    {
	        // Expected layout is message:count:text1:code1:text2:code2 and so on. For
	        // "Pay?:2:Cash:10:Card:11", the message is "Pay?", and option i reads its label from
	        // fields[2i+2] and its function code from fields[2i+3].
	        String[] fields = SureviewUtilities.parseString(contents, ":");
	        String messageText = fields[0];
	        int numOptions = Integer.parseInt(fields[1]);
	        SimpleKeyAction[] actions = new SimpleKeyAction[numOptions];
	        for(int i=0;i<numOptions;i++)
	        {
	            String text = fields[2*i+2];
	            int fCode = Integer.parseInt(fields[2*i+3]);
	            SimpleKeyAction act =
	                FactoryTable.getActionFactory().
	                makeSimpleKeyAction("");
	            act.setFunctionKeyConstant(fCode);
	            act.setName(text);
	            actions[i] = act;

	        }

	        Screen curScreen = (Screen)
	            ViewController.getInstance().getScreenManager().getScreen();
	        curScreen.displayMultipleActionDialog(messageText, actions);
	    }
	    catch(Exception e)
	    {
	        // A parsing failure, such as a non-numeric count or too few fields, leaves the method
	        // before the dialog call. The exception is only printed.
	        e.printStackTrace();
	    }
	}

    protected static POSDataHandler instance = null;
    protected static boolean appWillProvideData = false;

}
