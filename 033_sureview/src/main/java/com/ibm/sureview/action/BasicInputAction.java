package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

/**
 * Prompts for input and posts it to the input sequences. The sign and decimal fraction are split
 * onto their own function keys when those keys are defined.
 */
public class BasicInputAction extends SureviewAction 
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
	BasicInputAction Constructor
*/	
public BasicInputAction(String aID)
{
	super(aID);
}
public BasicInputAction(SureviewActionData actionData){
	super(actionData);
}

/* Constructor will initialize configurable attributes */      
public BasicInputAction( 
  String aID,
	Hashtable	                Attributes 
											 ) 
{
	super(aID, Attributes);
	
	initializeAttributes(Attributes);
}


/**
 * Method initializeAttributes
 * 
 *  NOTE: Override this method with the sub-class's one to use this feature.
 *  
 * @param attributes
 */
public void initializeAttributes(Hashtable attributes) 
{
	String tempStr = null;

	// Absent attributes keep the defaults: the keypad is dismissed and there is no default display
	// value.
	tempStr = (String) attributes.get("dismiss-keypad");
	if(tempStr != null)
		dismissKeyPad = (Boolean.valueOf(tempStr)).booleanValue();
	
	//Use common method to initialize default-display-value. 
	tempStr = (String) attributes.get("default-display-value");
	if (tempStr != null) {
		defaultDisplayValue = tempStr;
	}
	
}

/*
	Handle the button press action
*/
public void actionPerformed ( ActionEvent e)
{
	super.actionPerformed(e);
	
	// First, send the key to the system
	if (getFunctionKeyConstant2() > Integer.MIN_VALUE)
	{
		// inputSequences is fetched lazily from the current state. It stays null if there is no
		// state.
		if (inputSequences == null)
		{
 			SureviewState currentState = 
 				SureviewApplication.getInstance().getSureviewState();
 			if (currentState != null)
 			{
				inputSequences = currentState.getInputSequences();
 			}
		}
				
		// send the key to the system
		if (inputSequences != null)
			inputSequences.postCommand(getFunctionKeyConstant2());
	}
	
	handleInput(e);
}
public void handleInput( ActionEvent e )
{
	ScreenManager screenMgr = null;
	String userInput = null;
	
	// Ask for input from the user and return.

	screenMgr = 
		getViewController().getScreenManager();
		
	userInput = 
		
		screenMgr.getInput(this,
												infoMessage,
												promptMessage,
												inputValidation
											 );	
	
	// have input
   if (userInput != null) {
		processInput(userInput);	
   }
}


/*
 * Process the entered input and send it to the input queue, splitting
 * off the sign and the decimal fraction where function keys are defined.
 */
public boolean processInput(String input)
{	
  enteredData = input;
  
	if(inputSequences == null)
	{
		SureviewState currentState = 
			SureviewApplication.getInstance().getSureviewState();
		if(currentState != null)
		{
			inputSequences = currentState.getInputSequences();
		}
	}
   
	//Support default-display-value attribute in BasicInputAction & BasicDataRequiredAction
	if (input !=null && ( input.equals("")) && !defaultDisplayValue.equals("")){
		if(defaultDisplayValue.indexOf("{$")>=0)
		{
			//Use Config.java syntax to substitute value.
			//
			String variableName =  defaultDisplayValue.substring(2, defaultDisplayValue.length()-1);
			String resolvedText="";
			//lookup
			resolvedText =(String)SureviewApplication.getInstance().getPOSData().get(variableName);
			if(resolvedText==null)
			{
				resolvedText =(String)SureviewApplication.getInstance().getWorkstationStatus().get(variableName);	
			}
			if(resolvedText==null)
			{
				resolvedText =(String)SureviewApplication.getInstance().getUserData().get(variableName);	
			}
			if(resolvedText==null)
			{
				resolvedText =(String)SureviewApplication.getInstance().getOperatorAuthorization().get(variableName);	
			}
			//If after looking through all the data structures we can't find the correct value, we will just take it
			//to be literal.
			if(resolvedText==null){
				resolvedText= defaultDisplayValue;
			}
			
			getViewController().getScreenManager().getScreen().getCurrentInputField().setText(resolvedText);
		}else{
				getViewController().getScreenManager().getScreen().getCurrentInputField().setText(defaultDisplayValue);
		}
	}
	
    // Null input sends only the function key.
    if(input == null)
    {
        sendToQueue(input, getFunctionKeyConstant());
    }
    else
    {
        // check if need the negative function key
        int negIndex = input.indexOf("-");
        // A "-" anywhere posts the negative key, but only the first character is removed, so
        // "-12.5" continues as "12.5".
        if(negIndex != -1)
        {
            inputSequences.postCommand(getNegativeFunctionKeyConstant());            
            input = input.substring(1);
        }
        
        // check if the input has the decimal key
        int index = input.indexOf(".");
        
        // if no decimal key just send to the POS
        if(index == -1)
        {
            sendToQueue(input, getFunctionKeyConstant());
        }
        // decimal important, do more work
        else 
        {
            // no decimal function key defined just send to POS
            if(getDecimalFunctionKeyConstant() == Integer.MIN_VALUE)
            {
                sendToQueue(input, getFunctionKeyConstant());
            }
            // decimal key important, do a lot more work
            else
            {
                // if the first character is a decimal, add a zero so the
                // rest of this decimal logic works
                if(index == 0)
                {
                    String tmp = new StringBuffer().append("0")
                                                   .append(input).toString();
                    input = tmp;
                    ++index;
                }
                String integerValue = input.substring(0, index);
                String fraction = input.substring(index+1, input.length());
                
                // check if we will need to do anything with the fraction
                if(fraction.length() == 0)
                {
                    sendToQueue(integerValue, getFunctionKeyConstant());
                }                
                else
                {
                    // we have work to do.
                
                    // save the fraction for later
                    decimalFraction = fraction;
                    
                    // now send the integer value and the decimal key value
                    SureviewApplication.getInstance().addPropertyChangeListener(this);
                    
                    if(integerValue.length() != 0)
                    {
                        sendToQueue(integerValue, 
                            getDecimalFunctionKeyConstant());
                    }
                }
            }        
        }
    }
	// Always returns false.
	return false;
}

/**
 * This method gets called when a bound property is changed.
 * 
 * @param evt  Describes the source and nature of the property change.
 */
 public void propertyChange(PropertyChangeEvent evt)
 {
	// Any posState change flushes a pending fraction once, then the listener removes itself.
	if( evt.getPropertyName().equals("posState") )
	{
		Integer newStateID   = (Integer)evt.getNewValue();
		
		if(decimalFraction != null)
        {
            sendToQueue(decimalFraction, getFunctionKeyConstant());
            decimalFraction = null;
        }
		
		SureviewApplication.getInstance().removePropertyChangeListener(this);
	}	
 }
 
 /**
  * We are going to override the sendToQueue method from here 
  * 
  * @param data
  * @param functionCode
  */
 public void sendToQueue(String data, int functionCode)
 {
   // With auto-EOF, input exactly as long as the maximum length is posted as a plain string
   // without a function code. For example, with maximum 4, "1234" is posted alone.
   boolean filterOutFunctionCode = false;
   
   /**
    * If Auto-EOF attribute is set to true and if our input is the same length
    * set in the maximum-data-length attribute then we will filter out
    * the function code and simply send the data down.
    */
   if (inputValidation != null && inputValidation.isAutoEOF() && data != null &&
       inputValidation.getMaximumDataLength() == data.length())
   {
     filterOutFunctionCode = true;
   }
   
   if (filterOutFunctionCode)
   { 
      // post the data
     inputSequences.postString(data);
   }
   else
   {
     // send both data and function code down to the queue
     inputSequences.sendToQueue(data, functionCode);
   }
 }
 

 public boolean getDismissKeyPad(){
	return dismissKeyPad;
 }

protected String decimalFraction = null;
protected boolean dismissKeyPad  = true;
protected String  enteredData	 = null;
protected String defaultDisplayValue = "";
}
