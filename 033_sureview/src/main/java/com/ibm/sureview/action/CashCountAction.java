package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Cash count tender. The first entry sends the amount; each later entry voids the previous tender
 * and resends.
 */
public class CashCountAction
extends TenderAction
implements PropertyChangeListener
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM 5799-RQQ, 5639-N74" + " " +
		"(c) Copyright IBM Corp. 1999, 2003" + "  " +
		"All Rights Reserved. US Government Users Restricted Rights" + " - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule" + 
		" Contract with IBM Corp.";


/**
	CashCountAction Constructor
*/	
public CashCountAction(String aID)
{
	super(aID);
 	// total starts at "0.00". Only this constructor sets the prompt message keys.
 	total = "0.00";
 	// Call method to create two default prompters
    setPromptMessageKey("cashCountTender");
    setOldPromptMessageKey("oldCashCountPrompt");
}
public CashCountAction(SureviewActionData actionData){
	super(actionData);
 	total = "0.00";
}

/* Constructor will initialize configurable attributes */      
public CashCountAction( 
					String aID,
					Hashtable			attributeList 
				) 
{
	super(aID, attributeList);
 	total = "0.00";
}

/*
	Handle the button press action
*/
public void actionPerformed ( ActionEvent e)
{
	// The info message is formatted with {0} set to the tender name, and the result is stored back
	// into infoMessage.
	SureviewApplication.getInstance().setCurrentAction(this);
	Object[] arguments    = new Object[]{ getName() };  // Tender media name
	String   formattedMessage = MessageFormat.format(infoMessage,arguments);
	infoMessage  = formattedMessage;
	ScreenManager screenMgr = getViewController().getScreenManager();
    //Main Prompt is different from the Instructional infoMessage
    //<promptMsg>"Enter total for {0} in guests total."</promptMsg>
 	if (promptMessage != null){
    	if(oldPromptMessage!=null){
    		addSubstitution(oldPromptMessage, promptMessage);
    	}else{
    	  updatePrompt(promptMessage);
    	}
 	}
	
	if (infoMessage != null){
		screenMgr.updateInformation(infoMessage);
	}

}


public boolean processInput(String input)
{
	////
	// Send the input as keys to the system.
	// Return false to user always.
	////
	
	if(inputSequences == null)
	{
		SureviewState currentState = 
			SureviewApplication.getInstance().getSureviewState();
		if(currentState != null)
		{
			inputSequences = currentState.getInputSequences();
		}
	}
    
    // After the first entry, a new input saves the old total, records the new one, sends VOID and
    // starts listening for state changes. On the first entry, the amount is sent directly and
    // voidRequired is set.
    if (voidRequired)
    {
        SureviewApplication instance = SureviewApplication.getInstance();
        instance.addPropertyChangeListener(this);
        
        oldTotal = total;
        setTotal(input);

        inputSequences.sendToQueue(null, CommonFunctionCode.VOID);
    }
    else
    {
        setTotal(input);

        String tenderAmount = formatAmount(input);

        inputSequences.sendToQueue(tenderAmount, functionKeyConstant);
        
        voidRequired = true;
    }
    
    return false;
}

/**
 * This method gets called when a bound property is changed.
 * 
 * @param evt  Describes the source and nature of the property change.
 */
 public void propertyChange(PropertyChangeEvent evt) 
 {
	// On the state change after VOID, the old total is resent and the flag cleared. On the next
	// change, the listener is removed, the new total is sent and the flag is set again, so a
	// further entry voids once more.
	if( evt.getPropertyName().equals("posState") )
	{
	   Integer newStateID   = (Integer)evt.getNewValue();
	   
    if (voidRequired)
    {
        String tenderAmount = formatAmount(oldTotal);
        
        inputSequences.sendToQueue(tenderAmount, functionKeyConstant);
        voidRequired = false;
        oldTotal = null;
    }
    else
    {
      SureviewApplication.getInstance().removePropertyChangeListener(this);
      
      String tenderAmount = formatAmount(total);        
          
      OperatorPromptData.getInstance().addSubstitution(oldPromptMessage, promptMessage);
         
      inputSequences.sendToQueue(tenderAmount, functionKeyConstant);
      voidRequired = true;
    }
 }
 }

/**
 * Keeps digits only, so "12.50" becomes "1250" and "1,000.00" becomes "100000".
 */
protected String formatAmount(String s)
{
    StringBuffer temp = new StringBuffer();
    int length        = s.length();
    for(int i = 0; i < length; i++)
    {
        char c = s.charAt(i);
        if(Character.isDigit(c))
        {
            temp.append(c);                 
        }                
    }
   
    
    return temp.toString();
}

/**
	Update CC total amount.
	
	@param value amount to set CC total.
*/
 public void setTotal(String value)
 {
 	total=value;
 }

/**
	Reset CC total amount to default amount.
 */
 public void resetTotal()
 {
 	// Returns the action to its first-entry state.
 	total="0.00";
    voidRequired = false;
    oldTotal = null;
 }

/**
	Returns CC total amount.
	
	@return String Cash Count total amount.
 */
 public String getTotal()
 {
 	return total;
 }

 protected String total = null;
 protected String oldTotal = null;
 protected boolean voidRequired = false;
}
