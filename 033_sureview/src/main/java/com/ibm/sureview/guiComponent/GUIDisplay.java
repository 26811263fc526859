package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.Bundle;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * <EM>GUIDisplay</EM> is the display area implementation for the GUI scanner.
 * This component displays the scanner prompts on a line display area.
 * <p>
 * The <EM>GUIDisplay</EM> implements the <CODE>PromptDataAvailableListener</CODE>
 * and updates the contents of the display area when a prompt event occurs.
 * The <EM>GUIDisplay</EM> listens for text in the <CODE>PromptData</CODE> and
 * makes any appropriate substitutions before displaying the text. 
 *
 */

public class GUIDisplay extends JPanel implements PromptDataAvailableListener,
														ConfigurableGUIComponent,ElementListener {
	
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Vendor "+
	    "Restricted Materials of Example Vendor "+
        "5799-RQQ, 5639-N74 "+ 
	    "(c) Copyright Example Vendor 1998, 2003  "+
        "All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+ 
        "Contract with Example Vendor.";
	
/**
 * A <CODE>LineDisplay</CODE> for display area on the scanner screen.
 */
    protected LineDisplay twoByTwenty;

/**
 * The object containing the text displayed in the GUI display
 */
	protected PromptData promptData;
	
	
/**
 * Default token identifying the number of lines
 * in the GUIDisplay
 */
 	protected int numLines;
 	
/**
 * Default token identifying the number of characters
 * in the GUIDisplay
 */
 	protected int numChars;

/**
 * Creates a new <EM>GUIDisplay</EM>instance with the default properties.
 */   
	public GUIDisplay(){
		/* use the defaults from properties file */
		this(SVProperties.getDisplayNumRows(),
		     SVProperties.getDisplayNumColumns(),
		     SVProperties.getDisplayFontSize(),
		     SVProperties.getDisplayBackgroundColor(),
		     SVProperties.getDisplayForegroundColor());
    }

/** 
 * Creates a new <EM>GUIDisplay</EM> instance with the specified
 * number of lines, characters per line, font size, foreground color and
 * background color.
 *
 * @param numberLines number of rows displayed in the GUIDisplay
 * @param numberCharacters number of columns displayed on each row
 * @param fontSize the font size to use in the display
 * @param foreground the color to use for the foreground of the display
 * @param background the color to use for the background of the display
 */
	public GUIDisplay(int numberLines, int numberCharacters,
					  int fontSize, Color background, Color foreground){
		// A color scheme configured under "default-line-display" takes precedence over the
		// background and foreground arguments, which are used only when the factory returns null.
		colorScheme = (FactoryTable.getGUIComponentFactory()).makeConfigurableColorSchemeImpl("default-line-display");
		if (colorScheme != null) {
			this.foreground = colorScheme.getForeground();
			this.background = colorScheme.getBackground();
		}
		else {
	        this.background = background;
    	    this.foreground = foreground;
		}
		
        // A configured font overrides fontSize; fontSize is stored only when no font is
        // configured, and initializeDisplay picks between the two the same way.
        font = (FactoryTable.getGUIComponentFactory()).makeConfigurableFontImpl("default-line-display");
        if (font == null) {
	        this.fontSize = fontSize;
        }
        
       	this.numLines = numberLines;
       	this.numChars = numberCharacters;
        
		// The display is built here with secondaryGUI still false, so this constructor always
		// binds to the operator prompt data.
		initializeDisplay();
	}
	
	/**
	 * Create a GUIDisplay instance using the Factory
	 */
	public GUIDisplay(String aID, Hashtable attrs) {
		myID = aID;
		fontSize = SVProperties.getDisplayFontSize();
		background = SVProperties.getDisplayBackgroundColor();
		foreground = SVProperties.getDisplayForegroundColor();
		String rectStr = (String)attrs.get("rectangle");
		if (rectStr != null){
			rect = (FactoryTable.getGUIComponentFactory()).makeRectangle(rectStr);
		 }
		else {
			// if we don't have "rectangle", look for "rectangle-ref"
		    String rectID = (String)attrs.get("rectangle-ref");
		    if (rectID != null) {
			   rect = (FactoryTable.getGUIComponentFactory()).makeConfigurableRectangle(rectID);
			}
		}
	
		// A missing or non-numeric "text-rows" or "text-columns" makes parseInt throw
		// NumberFormatException, and both sizes then fall back to the properties defaults
		// together, even if one of them parsed.
		try {
			numLines = Integer.parseInt((String)attrs.get("text-rows"));
		    numChars = Integer.parseInt((String)attrs.get("text-columns"));	
		}
		catch (NumberFormatException nfex) {
			numLines = SVProperties.getDisplayNumRows();
			numChars = SVProperties.getDisplayNumColumns();
		}
		
		// initializeAttributes resolves "rectangle" and "rectangle-ref" again, so the lookup above
		// runs twice for this constructor.
		initializeAttributes(attrs);
	}
	
	/**
	 * Handles the attributes of an instance of this class for the configurable GUI
	*/
	public void initializeAttributes(Hashtable attributes) {
		String rectStr = (String)attributes.get("rectangle");
		if (rectStr != null){
			rect = (FactoryTable.getGUIComponentFactory()).makeRectangle(rectStr);
		 }
		else {
		// if we don't have "rectangle", look for "rectangle-ref"
		    String rectID = (String)attributes.get("rectangle-ref");
		    if (rectID != null) {
			   rect = (FactoryTable.getGUIComponentFactory()).makeConfigurableRectangle(rectID);
			}
		}
		
		String visStr = (String)attributes.get("visible");
        // With no "visible" attribute the component is shown; any value other than "true"
        // (ignoring case) hides it.
        if (visStr != null){
			this.setVisible(Boolean.valueOf(visStr).booleanValue());
		} else
			this.setVisible(true);
		
		// mark this as a secondary display if requested
		String tempStr = (String)attributes.get("secondaryGUI");
		// Must be set before endElement calls initializeDisplay, because that call decides between
		// customer and operator prompt data.
		if (tempStr != null)
			this.setSecondaryDisplay(Boolean.valueOf(tempStr).booleanValue());
		
	}
	
/**
 * Initialize the GUIDisplays GUI widgets
 */
	private void initializeDisplay(){

		// Secondary displays get their own customer prompt data with label substitutions; primary
		// displays share the single OperatorPromptData instance.
		if( isSecondaryDisplay() ) {
			promptData = FactoryTable.getGUIComponentFactory().makeCustomerPromptData();
			ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();
			promptData.addSubstitution((Bundle) labelText);
		} else {
			promptData = OperatorPromptData.getInstance();
		}
		
		if (font != null)
			twoByTwenty = new LineDisplay(numLines,numChars,font.getFont(),
									  background, foreground, promptData);
		else
			twoByTwenty = new LineDisplay(numLines,numChars,fontSize,
							  background, foreground, promptData);
			
		// A 1x1 grid makes the LineDisplay fill the whole panel. Each call adds another
		// LineDisplay, so calling this twice leaves two children in the panel.
		setLayout(new GridLayout(1, 1));
		add(twoByTwenty);
        			
	}
	
/**
 * Does the initializing necessary after the GUIDisplay has been constructed.
 */

	public void init() {
		
		twoByTwenty.receiveNewData(getPromptText());
		repaint();
		
		promptData.addPromptDataAvailableListener(this);
	}
	
/**
 * Does the closing necessary before the GUIDisplay is removed from the
 * scanner screen.
 */

	public void close() {
		promptData.removePromptDataAvailableListener(this);
	}

/**
 * Notified when the scanners prompt data changes. Updates the contents of the
 * GUIDisplay.
 * @param event prompt data changed event
 */
	public void promptDataAvailable(PromptDataAvailableEvent event) {
		// Prompt events can arrive before the LineDisplay exists; they are ignored until then.
		if (twoByTwenty != null) {
			twoByTwenty.receiveNewData(event.getData());
			repaint();
		}
	}

/**
 * Return the rectangular bounding box for this GUIDisplay relative to the scanner.
 */
	public java.awt.Rectangle getRectangle() {
		return rect;
	}

/**
 * Sets the rectangular bounding box for this GUIDisplay relative to the scanner.
 */
	public void setRectangle(java.awt.Rectangle rectangle) {
		
		rect = rectangle;
	}

/**
 * Returns the current String in the PromptData in the GUIDisplay
 */
	public String getPromptText() {
    	return promptData.getString();
	}

	/**
	 * Nested configuration elements: "color-scheme" and "font" each replace the matching setting;
	 * other element types are ignored.
	 */
	public void startElement(ElementEvent e) {
		if (e.getElementType().equals("color-scheme")) {
			colorScheme = (FactoryTable.getGUIComponentFactory()).makeConfigurableColorSchemeImpl((String)e.getAttributes().get("id"),e.getAttributes());
		}
		else if (e.getElementType().equals("font")) {
			font = (FactoryTable.getGUIComponentFactory()).makeConfigurableFontImpl((String)e.getAttributes().get("id"),e.getAttributes());
		}
	}

	/**
	 * Only the end of this component's own element completes setup. Missing schemes and fonts fall
	 * back to "default-line-display", and the display is built before the state snapshot is taken.
	 */
	public void endElement(ElementEvent e) {
		if (e.getElementType().equals(this.getElementType())) {
			if (colorScheme == null) {
				colorScheme = (FactoryTable.getGUIComponentFactory()).makeConfigurableColorSchemeImpl("default-line-display");
			}
			
			if (colorScheme != null) {
				foreground = colorScheme.getForeground();
				background = colorScheme.getBackground();
			}
			
			if (font == null) {
				font = (FactoryTable.getGUIComponentFactory()).makeConfigurableFontImpl("default-line-display");
			}
			
		initializeDisplay();

		// Now that all attributes are set , we can cache the properties
		saveInternalState();
		}
	}

	public String getElementType() {
		return elemType;
	}

	public void setElementType(String type) {
		elemType = type;
	}

	public String getID() {
		return myID;
	}

	public void setComponentVisible(boolean makeVisible) {
		this.setVisible(makeVisible);
	}
	
	public void setVisible(boolean makeVisible) {
		super.setVisible(makeVisible);
	}
	
	public boolean isComponentVisible() {
		return( super.isVisible() );
	}
	
	public void saveInternalState() {
    
    	internalState = (FactoryTable.getGUIComponentFactory()).makeConfigurableComponentState(this);    
	}

	public void restoreInternalState() {
    	if (internalState != null) {
        	internalState.restoreComponent();
    	}
	}
	
	public boolean isSecondaryDisplay() {
	  return( secondaryGUI );
	}
	
	public void setSecondaryDisplay( boolean bool ) {
		secondaryGUI = bool;
	}

	protected String myID = null;
	protected int fontSize;
	protected Color background = null;
	protected Color foreground = null;
	protected java.awt.Rectangle rect = null;
	public String elemType = null;
	public ConfigurableColorSchemeImpl colorScheme = null;
	public ConfigurableFontImpl font = null;
	/**
	 * @associates <{ConfigurableComponentState}>
	 */
	public ConfigurableComponentState internalState = null;
	protected boolean secondaryGUI;
}
