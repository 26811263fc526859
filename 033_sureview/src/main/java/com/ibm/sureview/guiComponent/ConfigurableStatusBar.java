package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * A status bar configured from parsed elements: attributes set placement and visibility, child
 * elements supply color scheme, font and menu action, and the closing element applies them all.
 */
public class ConfigurableStatusBar extends StatusBar
	implements ConfigurableGUIComponent, ElementListener	

{
	// Class variables
	// Resource bundle for resolving label references from the configuration file
	public ResourceBundle labelText=null;
	
	public String statusBarID;
	public GraphPaperLayout layout;
	public Rectangle rect=null;
	public ConfigurableStatusBarColorScheme colorScheme=null;
  	public ConfigurableFontImpl font=null;
	public String elemType=null;
	public int rows;
	public int cols;
	public SureviewAction menuAction=null;
	public ConfigurableComponentState internalState=null;
  
  
public ConfigurableStatusBar (String id)
{
	// Call the super constructor
	super(id);
	// Store the id for the status bar component
	statusBarID = id;
}


/**
 * Builds the status bar and applies the element's attributes at once, so rectangle, visibility and
 * menuEnabled are set before any child element arrives.
 */
public ConfigurableStatusBar (String id, Hashtable attrs)
{
	// Call the super constructor
	super(id);
	// Store the id for the status bar component
	statusBarID = id;
	rows=0;
	cols=0;
	
	// Initialize the attributes
	initializeAttributes (attrs);
}


/**
 * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#initializeAttributes(Hashtable)
 */
public void initializeAttributes(Hashtable attributes){
	
	// Instantiate a new rectangle object based on the value of the "rectangle attribute
	String rectStr=(String)attributes.get("rectangle");
	// An inline "rectangle" value wins; "rectangle-ref" is only consulted when it is absent, and
	// with neither attribute rect stays null.
	if (rectStr != null) {
		rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
	}
	else {
		String rectID = (String)attributes.get("rectangle-ref");
		if (rectID != null) {
			rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
		}
	}
	
	// Set the visibility of this pane based on the visible attribute
	String visStr = (String)attributes.get("visible");
	if (visStr != null) {
		// Any value other than a case-insensitive "true" hides the bar.
		setVisible((Boolean.valueOf(visStr)).booleanValue());
	}
	else {
		// visible attribute was not found, default to true to ensure visibility
		setVisible(true);
	}
	
	// Check to see if clicking the status bar should bring up a dialog
	String menuVisableStr = (String)attributes.get("menu-dialog-enabled");
	if (menuVisableStr != null) {
		// menuEnabled is only a request here; endElement turns it off again if no menu action can
		// be found.
		menuEnabled = (Boolean.valueOf(menuVisableStr)).booleanValue();
	}
	else {
		// menu-dialog-enabled attribute was not found, default to disabled
		menuEnabled = false;
	}
	
	
}


/**
 * @see com.ibm.sureview.guiComponent.ElementListener#startElement(ElementEvent)
 */
public void startElement(ElementEvent e){
	String elementType = e.getElementType();
	
	// Get the color scheme, font or menu action for this element from the factory table
	if (elementType.equals("status-bar-color-scheme")) {
		colorScheme=FactoryTable.getGUIComponentFactory().makeConfigurableStatusBarColorScheme((String)e.getAttributes().get("id"), e.getAttributes());
	}
	else if (elementType.equals("font")) {
		font=FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl(((String)e.getAttributes().get("id")),e.getAttributes());
	}
	else if (elementType.equals("MenuListAction")) {
		// Add the element type to the attributes
		Hashtable ht = e.getAttributes();
		// This writes into the event's own attribute table, so the "class" entry is also visible
		// to anyone else holding that table.
		ht.put("class",elementType);
		menuAction = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction((String)e.getAttributes().get("id"),ht);
	}
}


/**
 * @see com.ibm.sureview.guiComponent.ElementListener#endElement(ElementEvent)
 */
public void endElement(ElementEvent e){
	// Child elements end here too, so the finishing work runs only when the status bar's own
	// element closes.
	if (e.getElementType().equals(getElementType())) {
		// If a color scheme was not detemined from the configuration file, pick up the default color scheme
		if (colorScheme==null) {
			colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableStatusBarColorScheme("default-status-bar");
		}
		
		// Set the colors to be used when painting this component
		if (colorScheme!=null) {
			foregroundColor=colorScheme.getForeground();
			backgroundColor=colorScheme.getBackground();
			alertForegroundColor=colorScheme.getAlertForeground();
			alertBackgroundColor=colorScheme.getAlertBackground();
		}
		
		// If this component was configured to be able to bring up a dialog when clicked but
		// the action was not found, set it to the default menu action
		if ((menuAction == null) && (menuEnabled == true)) {
			// A configured action always takes precedence; the default is only looked up when the
			// menu was requested.
			menuAction = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction("default-menu-dialog","MenuListAction");	
		}
		
		// If the menu action is still null, then the component can not be set to
		// bring up a menu dialog when clicked
		if (menuAction == null) {
			// Keeps menuEnabled from being true without an action to run on click.
			menuEnabled = false;	
		}

		// If a font was not determined from the configuration file, pick up the one via the name default-status-bar
		if (font==null) {
			font=FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-status-bar");
		}	

		// Call init() after the color scheme, status bar layout placement, menuEnabled have been established. 
		init();
		
		// Fonts are pushed onto the children after init(), so this reaches only the components
		// init() has added.
		if (font != null) {
		    // Get all of the components within this status bar and set their font
			Component [] comps=this.getComponents();
			int numberOfComponents=comps.length;
			for (int i=0;i<numberOfComponents;i++) {
				Component c = comps[i];
				c.setFont(font.getFont());
			}
		}
		
		// Enable or disable the menu dialog on click
		enableMenu(menuEnabled);
		
		// Save this components internal state
		saveInternalState();
	}
}


/**
 * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#getID()
 */
public String getID(){
	return statusBarID;
}


/**
 * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#getRectangle()
 */
public Rectangle getRectangle(){
	return rect;	
}


/**
 * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#setRectangle(Rectangle)
 */
public void setRectangle(Rectangle rectangle){
	rect = rectangle;
}

/**
 * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#getElementType()
 */
public String getElementType(){
	return elemType;
}

/**
 * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#setElementType(String)
 */
public void setElementType(String type){
	elemType = type;
}


/**
 * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#setComponentVisible(boolean)
 */
public void setComponentVisible(boolean makeVisible){
	setVisible (makeVisible);
}


  
    /**
     * Creates the mouse adapter that runs the menu action
     * when the status bar is clicked.
     */
    protected void createMenuDialog()
    {
        
       	// Create the mouse adapter that opens the menu dialog
       	// The action that will be taken upon clicking
        if ((menuAction != null) && (menuMouseAdap == null)) {
        	menuMouseAdap = new MouseAdapter() {
        		public void mouseReleased(MouseEvent evt) { 
              		// The action is run with a null event, so it must not depend on its argument.
              		menuAction.actionPerformed(null);
            	}
          	};
        }
    }
	

 	/**
	* @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#isComponentVisible()
	*/ 
 	public boolean isComponentVisible()
	{
		return super.isVisible();
	}

	
	/**
     * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#saveInternalState()
     */
	public void saveInternalState()
	{
      	internalState = FactoryTable.getGUIComponentFactory().makeConfigurableComponentState(this);
	}	
	
	
	/**
     * @see com.ibm.sureview.guiComponent.ConfigurableGUIComponent#restoreInternalState()
     */
    public void restoreInternalState()
    {
    	// Does nothing if the state was never saved, i.e. before the closing element was
    	// processed.
    	if (internalState != null)  
    		internalState.restoreComponent();
    }

}
