package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SureviewMissingResourceException;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Configurable text that may come from a literal value or a bundle key and may embed {$name}
 * variables, which are reformatted when those variables change.
 */
public class ConfigurableTextImpl implements ElementListener, PropertyChangeListener
{
	public ConfigurableFontImpl font = null;
	public String value = null;
	public String key = null;
	public String elemType = null;
	public Hashtable argumentIndexTable=null;
	public MessageFormat form=null;
	public Object[] substitutionArguments=null;
    /** The property change listener list. */
    protected transient PropertyChangeSupport propertyChange;
    
	
	public ConfigurableTextImpl (String id, Hashtable attrs)
	{
		
	}
	
	
	/**
	* Get the Font associated with an instance of this class
	*/
	public Font getFont()
	{
		Font retFont=null;
		
		if (font != null) {
			retFont = font.getFont();
		}
		return retFont;
	}


	/**
	* Get the text value associated with an instance of this class
	*/
	public String getValue()
	{
		return value;
	}


	/**
	* Get the text id associated with an instance of this class
	*/
	public String getKey()
	{
		return key;
	}
  
  
  	/**
	* Get the localized text string of the text associated with an instance of this class
  	*/
	public String getString(ResourceBundle bundle) 
	{
		String aString = getValue();
		if (getKey() != null) {
	  		aString = bundle.getString(getKey());
	  	}
	  	
	  	return aString;
	}


	/**
	* Set the text associated with an instance of this class
	*/
	public void setValue(String val) 
	{
	    String oldValue = value;
	    String newValue = val;
	
  		value = newValue;
	    firePropertyChange("ConfigText" + "-value",oldValue,newValue);
	}

  
    /**
 	* @see com.ibm.sureview.guiComponent.ElementListener#startElement(ElementEvent)
 	*/
	public void startElement(ElementEvent e)
	{
		if (e.getElementType().equals("font"))
		{
			font=FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl(((String)e.getAttributes().get("id")),e.getAttributes());
		}
		else if (e.getElementType().equals("value"))
		{
			// Pick out the value of the text
			String val = e.getElementValue();
			// A missing value becomes a single space instead of null.
			if (val == null) {
				val = " ";
			}
            // Replace each escaped "\n" with a real line break
            while (val.indexOf("\\n") != -1)
            {
                // Each pass replaces the first escaped "\n" with a real newline, e.g. "a\\nb"
                // becomes "a" + newline + "b"; the loop ends when none are left.
                String token = val.substring(0, val.indexOf("\\n" ));
                token = token +"\n" +val.substring(val.indexOf("\\n" )+2);
                val = token;
            }
			setValue(val);	
		}
		else if (e.getElementType().equals("key"))
		{
			key=e.getElementValue();
		}
	}


    /**
 	* @see com.ibm.sureview.guiComponent.ElementListener#endElement(ElementEvent)
 	*/
	public void endElement(ElementEvent e)
	{
		//	Check to see if this component needs to be translated
		String textStr=null;
		// The button label bundle is tried first; when it throws, the plain label bundle is used
		// instead.
		try {
			textStr = this.getString(FactoryTable.getI18NFactory().makeButtonLabelBundle());
		
		} catch (SureviewMissingResourceException smre) {
			textStr=this.getString(FactoryTable.getI18NFactory().makeLabelBundle());
		}
			
		// Check to see if the text has substitute variables in it.
		if (textStr!=null) {
			// Only text containing "{$" goes through substitution; other text is stored as is.
			if (textStr.indexOf("{$")>=0) {
				// This method will parse the configuration value in the 
				// textStr variable, look for substition varialbe modifiers,
				// and construct the necessary substitution class for dealing
				// with the supplied tokens.
				processSubstitutionVariables(textStr);
			}
			else {
				// No substitute variables, just set the value of this text
				setValue(textStr);
			}
		}
	}
	
	
    /**
	* This method is required by the ElementListener interface
	*/
	public String getElementType()
	{
		return elemType;
	}
	
	
	/**
	* This method is required by the ElementListener interface
	*/
	public void setElementType(String type)
	{
		elemType = type;    
	}
		
	
	/**
	 * Rewrites "{$name}" to a MessageFormat index, numbered in order of appearance, e.g. "A {$x} B
	 * {$y}" becomes "A {0} B {1}", and registers this text as a listener for each variable.
	 */
	public void processSubstitutionVariables(String textStr)
	{
		int variableCount=0;							
		String token=null;
		boolean openBracket=false;
		boolean dollarSign=false;
		boolean variable=false;
		
		// Create a text variable manager
		TextVariableManager tvm = FactoryTable.getGUIComponentFactory().makeTextVariableManager();
		
		// Create a argument index hashtable					
		argumentIndexTable = new Hashtable();										
		
		// Use a string buffer to create the new format string for the message
		// format arguments, translating each {$variable} into an argument index:
		// 		"blah blag {$variname1} blag ... {$variname2} ..."
		//								to
		//		"blah blah {0} blah.. {1} "
	 	StringBuffer parseStr = new StringBuffer();		
		
		// Parse the string tokenizer
		StringTokenizer tokenizer = new StringTokenizer(textStr, "{$}" ,true);

		// Parse out the variables in the text
		StringBuffer appVariable = new StringBuffer();
		TextVariableModifier mod=null;
		while (tokenizer.hasMoreTokens()) {
			token = tokenizer.nextToken("{$}");
			if (token.equals("{")) {
				// Did we already find the { and are we parsing a variable?
				if (variable) {
					appVariable.append(token);
				}
				else {
					openBracket=true;
					parseStr.append(token);
				}	
			}
			else if (token.equals("$")) {
				if ((openBracket)&&(!dollarSign)) {
					dollarSign=true;
				}
				else if (openBracket && (dollarSign)){
					appVariable.append(token);
					variable = true;
				}
				else if (dollarSign) {
					// Does the user intended for there to be a $ in the text?
					// Lets assume so.
					appVariable.append(token);
				}
				else if (variable) {
					appVariable.append(token);
					dollarSign=false;
				}
				else
					// No variable is being parsed, keep the $ as plain text
					parseStr.append(token);
					
				// Since we've found a $ sign, the open bracket is used up
				openBracket=false;	
			}
			else if (token.equals("}")) {
				// Are we finished parsing {$}?
				if (dollarSign) {
					appVariable.append(token);
					dollarSign=false;
					variable=true;
				}
				else if (variable) {
					// We've determined the variable text, add to argumentIndexTable and set format string
					// to include the variable
					Integer index = new Integer(variableCount);
					// If a name repeats, the table keeps its last index, so only that placeholder
					// is updated by later changes.
					argumentIndexTable.put(new String(appVariable),index);	
					// Create the subclass modifier for this variable
					mod = FactoryTable.getGUIComponentFactory().makeTextVariableModifier(new String(appVariable));
					// Register this subclass with the modifier
					tvm.addTextVariableModifier(mod, this);
					parseStr.append(index.toString());
					// Resent the variable buffer, and inrement the variable count for the next substitution arg
					variableCount++;
					appVariable=new StringBuffer();
					variable=false;
					parseStr.append(token);
				}
				else {
					parseStr.append(token);
				}	
			}	
			else {
				if (dollarSign) {
					appVariable.append(token);
					variable=true;
				}
				else if (variable) {
					appVariable.append(token);
				}
				else {
					parseStr.append(token);
				}
				
				openBracket=false;
				dollarSign=false;
			}
		}


		// Create the message format instance
		form = new MessageFormat(new String(parseStr).replace("'", "''"));
		
		// Create the new array for substitution arguments
		// Use each index to stick in a line of text.
		substitutionArguments = new Object[variableCount];
		for (int i=0; i<variableCount; i++) {
			// Until a variable reports a value, its slot shows a placeholder such as "%0".
			substitutionArguments[i] = new StringBuffer().append("%").append(i).toString(); 			
		}	
	}
   	

 	/** Invoked when a text variable used by this text has changed. */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String propName = evt.getPropertyName();
		String propVal = null;
		
		// Get the new property value from the PropertyChangeEvent
		Object newVal = evt.getNewValue();
		if (newVal != null) {
			if (newVal instanceof String) {
				propVal = (String) newVal;
				propVal = propVal.trim();
			}
			else if (newVal instanceof Boolean)
				propVal = ((Boolean)newVal).toString();
		}
		  
		if (propVal != null) {				
			
			// Get the index into the argument table
			Integer argIndex = (Integer)argumentIndexTable.get(propName);
			if (argIndex != null) {
				if (substitutionArguments != null) {
					// Update the substitution arguments with the new value
					substitutionArguments[argIndex.intValue()] = propVal;
					try
					{
						// updateFormattedText will set the value of the text aftther
						// substituting the new property value.
						updateFormattedText(substitutionArguments);
					}
					catch (Exception e) {
						SureviewUtilities.caught ("Problem substituting text variable.  Text value = " +  getValue() + ", property name = " + propName + ", property value = " + propVal + "."  ,e);					
				    }
				}
			}
		}
	}
	
	
	public void updateFormattedText(Object[] subArgs)
	throws Exception
	{
		// At this point, the message format string and message arguments have been
		// boiled down to a format with substitution variables and substititon 
		// arguments array.
		if (form != null) {
			// The stored arguments are formatted, not subArgs; the parameter is not read.
			setValue(form.format(substitutionArguments));
		}
	}
	
	
    /**
	* Add a PropertyChangeListener, replacing any earlier registration
	* of the same listener.
	*/
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) 
	{
	    
    	// Removing the listener before adding it keeps any one listener registered only once.
    	getPropertyChange().removePropertyChangeListener(listener);
 	   	getPropertyChange().addPropertyChangeListener(listener);
	}


    /**
	* Support for reporting bound property changes.  
	* This method can be called when a bound property has changed and it will
	* send the appropriate PropertyChangeEvent to any registered PropertyChangeListeners.
 	*/
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) 
	{
    
    	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}


	/**
 	* getPropertyChange() creates a new propertyChange variable if it is null
 	*/
 	protected PropertyChangeSupport getPropertyChange()
 	{
	    if (propertyChange == null) {
	    	propertyChange = new PropertyChangeSupport(this);
	    }
	    return propertyChange;
 	}


	/**
	* Remove a PropertyChangeListener.
  	*/
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) 
	{
    	getPropertyChange().removePropertyChangeListener(listener);
	}
}
