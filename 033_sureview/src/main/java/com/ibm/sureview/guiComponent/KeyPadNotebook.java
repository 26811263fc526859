/*
 * Builds a bottom-tabbed pane whose pages each wrap a keypad or other component in a colored
 * panel, and maps a command string to each tab so callers can show, enable or query pages by
 * command rather than by index. Construction runs a fixed sequence: resource bundles and the two
 * command maps are created first, then the subclass hook creates pages through addKeyPad or
 * addPage, and finally the first tab is selected and made the front page. The two maps mirror each
 * other on every registration. As a configurable component it also takes a rectangle and
 * visibility from attributes, and it can save and restore its state through the component factory.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Custom JTabbedPane which manages KeyPads. Individual KeyPad buttons have
 * labels whose text depends on current i18n properties.
 */
public abstract class KeyPadNotebook
    extends JTabbedPane 
    implements PropertyChangeListener, ConfigurableGUIComponent
{

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Tab titles come from this bundle, looked up by command in addKeyPad and by text key in
     * addPage; it is created in the constructor before any page is added.
     */
    protected ResourceBundle buttonText;
    protected ResourceBundle labelText;
    /**
     * Maps a command to its Integer tab index; tabIndexToCommand holds the reverse pair for every
     * entry, so the two must be updated together.
     */
    protected Hashtable commandToTabIndex;
    protected Hashtable tabIndexToCommand;

    /**
     * Initialize the KeyPadNotebook iVars.
     */
    public KeyPadNotebook() {
        // Tabs sit below the pages. The bundles and maps below must exist before createPages,
        // because the page-adding methods look up labels and register commands in them.
        super(JTabbedPane.BOTTOM);
        buttonText =
            FactoryTable.getI18NFactory().makeButtonLabelBundle();
        labelText =
            FactoryTable.getI18NFactory().makeLabelBundle();
        commandToTabIndex = new Hashtable();
        tabIndexToCommand = new Hashtable();
        setInsets();
        // Subclass page creation runs here; frontPageIndex already holds -1 because field
        // initializers run before this part of the constructor body.
        createPages();
        initializeNotebook();
        // Runs after all pages exist, so it can select tab 0 and set the front page to 0.
        handlePostPageCreation();
    }

    /**
     * Initialize the KeyPadNotebook iVars. 
     */
    public KeyPadNotebook(String id, String command) {
		super(JTabbedPane.BOTTOM);
		// Both are stored before createPages so subclass page hooks can read the notebook ID and
		// the initial command.
		notebookID     = id;
		initialCommand = command;
		buttonText     = FactoryTable.getI18NFactory().makeButtonLabelBundle();
		labelText      = FactoryTable.getI18NFactory().makeLabelBundle();
		commandToTabIndex = new Hashtable();
		tabIndexToCommand = new Hashtable();
		setInsets();
		createPages();
		initializeNotebook();
        handlePostPageCreation();
    }   
    
	public KeyPadNotebook( String id, Hashtable attributes ) {
        // this() builds all pages before the id and attributes are applied.
        this();
        this.id = id;
        initializeAttributes( attributes );
    }

    /**
     * Applies layout and visibility from configuration attributes. A literal "rectangle" wins;
     * "rectangle-ref" is tried only when it is absent, and with neither, rect keeps its previous
     * value.
     */
    public void initializeAttributes(Hashtable attributes) {
        String rectStr = (String)attributes.get("rectangle");
        if(rectStr != null) {
            rect = FactoryTable.getGUIComponentFactory()
                    .makeRectangle(rectStr);
        }
        else { //try rectangle ref
            String rectID = (String)attributes.get("rectangle-ref");
            if(rectID != null) {
                rect = FactoryTable.getGUIComponentFactory()
                        .makeConfigurableRectangle(rectID);
            }
        }

        String visStr = (String)attributes.get("visible");
        if(visStr != null) {
            // Boolean parsing gives true only for "true" in any letter case, so visible="yes"
            // hides the notebook; a missing attribute shows it.
            setVisible((new Boolean(visStr)).booleanValue());
        }
        else {
            setVisible(true);
        }
    }

    /**
     * Register this notebook as a property change listener of the application.
     */
    public void init(int stateID) {
        // Pairs with close(), which removes the same listener so the application no longer holds
        // this notebook.
        SureviewApplication.getInstance().addPropertyChangeListener(this);
    }

    /**
     * Allow for garbage collecting this notebook by de-registering this 
     * instance from the application's listener list.
     */    
    public void close() {
        SureviewApplication.getInstance()
                           .removePropertyChangeListener(this);
    }

    /**
     * Add a KeyPad to the KeyPadNotebook
     * @param ic The icon for the notebook page
     * @param pad The KeyPad instance
     * @param tip The tooltiptext
     * @param command The Command that when activated, displays the notebook page
     */
    public void addKeyPad(ImageIcon ic, KeyPad pad, String tip, String command) {
        if (pad != null) {
            // The command doubles as the bundle key for the tab title; a missing key makes
            // ResourceBundle.getString throw MissingResourceException before any tab is added.
            String tabLabel = buttonText.getString(command);
            addPage(tabLabel, ic, pad, tip, command);
        }
    }

    /**
     * Add a KeyPad to the KeyPadNotebook
     * @param tabLabel The label of the notebook page
     * @param icon The icon for the notebook page
     * @param page The KeyPad instance
     * @param tip The tooltiptext
     * @param command The Command that when activated, displays the notebook page
     */
    public void addPage(String tabLabel, ImageIcon icon, KeyPad page, String tip, String command) {
      if (page != null) {
     	JPanel newPanel = new JPanel(new BorderLayout());
        page.setBorder(BorderFactory.createEmptyBorder());
    	// The default page scheme is made once and kept in colorScheme, so the notebook and every
    	// later page share it.
    	if(colorScheme == null) {
            colorScheme =
                           FactoryTable.getGUIComponentFactory().
                           makeConfigurableColorSchemeImpl("default-notebook-page");
        }
        // If the factory returns no scheme, only backgrounds fall back to the palette color;
        // foregrounds stay as they were.
        if(colorScheme != null ) {
                setForeground(colorScheme.getForeground());
                setBackground(colorScheme.getBackground());
                page.setForeground(colorScheme.getForeground());
                page.setBackground(colorScheme.getBackground());
        		newPanel.setBackground(colorScheme.getBackground());
                newPanel.setForeground(colorScheme.getForeground());
            }
        else {
                setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
                page.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
             	newPanel.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
            }
     	      	
      // Both are made opaque so their chosen backgrounds are painted.
      page.setOpaque(true);
      newPanel.setOpaque(true);
      newPanel.add(page, BorderLayout.CENTER);
      addTab(tabLabel, icon, newPanel, tip);
      
      // The index is found by title after addTab, and the same Integer is stored in both maps.
      int index = indexOfTab(tabLabel);
      Integer intObj = new Integer(index);
      commandToTabIndex.put(command, intObj);
      tabIndexToCommand.put(intObj, command);
           	
       // The first page added becomes the front page; later pages leave it unchanged.
       if( frontPageIndex == -1) 
           frontPageIndex = index;
      }
    }
    
    /**
     * Adds a page described by data objects. The page's own background, when set, replaces the
     * shared scheme and leaves the notebook background alone; otherwise the same scheme or palette
     * fallback as the keypad variant applies. The tab never gets an icon or a tooltip.
     */
    public void addPage(JComponent newPage, SureviewPageData pageData) {
	  JPanel newPanel = new JPanel(new BorderLayout());
      		//reset the background Color of the new pane
      		if(pageData.getBGColor() == null) {
            	if(colorScheme == null) {
                	colorScheme =
                               FactoryTable.getGUIComponentFactory().
                               makeConfigurableColorSchemeImpl("default-notebook-page");
            	}
            	if(colorScheme != null ) {
                	setBackground(colorScheme.getBackground());
                	newPage.setForeground(colorScheme.getForeground());
                	newPage.setBackground(colorScheme.getBackground());
        	    	newPanel.setBackground(colorScheme.getBackground());
        	    	newPanel.setForeground(colorScheme.getForeground());
            	}
                else {
            	 	setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
            	 	newPage.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
            	 	newPanel.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
         		}
      		}
      		else {
      			//reset the background color of the new panel
      			newPage.setBackground(pageData.getBGColor());
      			newPanel.setBackground(pageData.getBGColor());
      		}      		
      		newPanel.add(newPage, BorderLayout.CENTER);
      		ImageIcon icon = null;   	
        	String tabLabel = null;
       		String tip = null;
        	String command = null;
        	
        	//add tab data
        	SureviewTabData tabData = pageData.getTabData();
        	// The tab title is the literal text, replaced by a bundle lookup when a text key is
        	// given; without tab data the title stays null.
        	if( tabData != null ) {
        		SureviewTextData textData = tabData.getTextData();
        		tabLabel = textData.getText();
        		if(textData.getTextKey() != null)
        			tabLabel = buttonText.getString(textData.getTextKey());
        	}      
             addTab(tabLabel, icon, newPanel, tip);
             int index = indexOfTab(tabLabel);
             // Per-tab background and text color are applied only when the data sets them.
             if( tabData != null ) {
             	//check if the page has custom bg color for tab panel or not, default = null
             	if (tabData.getBGColor() != null) 
             		setTabBackground(index, tabData.getBGColor());
             	//set the font and color of the tab
             	SureviewTextData textData = tabData.getTextData();
             	if( textData.getFont() != null )
             		setTabFont(index, textData.getFont());
             	if( textData.getColor() != null)
             		setTabForeground(index, textData.getColor());
             }
             // Without a page ID the command stays null, and the page is not registered under
             // any command.
             if(pageData.getID() != null)
             	command = pageData.getID();
             Integer intObj = new Integer(index);
             if(command != null) {
	         commandToTabIndex.put(command, intObj);
    	     tabIndexToCommand.put(intObj, command);
             }
          
           	if( frontPageIndex == -1) {  
            	frontPageIndex = index;
            }        
    }
    
     public void setTabBackground(int index, Color color) {
    	setBackgroundAt(index, color);
    }
    
     public void setTabForeground(int index, Color color) {
        setForegroundAt(index, color);
    }
    
    public void setTabFont(int index, Font font){
    }
    

    /**
     * Only records the index; showFrontPage performs the selection. Once any command is
     * registered, the argument must be one of them, because its Integer is unboxed directly; with
     * no registrations nothing changes.
     */
    public void setFrontPage(String command) {
        if (commandToTabIndex.size() > 0) {
            Integer obj = (Integer)commandToTabIndex.get(command);
            frontPageIndex = obj.intValue();
        }
    }

    /**
     * Returns 0 when no command is registered, the same value as the first tab's index, so
     * containsCommand is the way to tell these cases apart. The registration precondition of
     * setFrontPage applies here too.
     */
    public int getTabIndex(String command) {
        int retVal = 0;
        if (commandToTabIndex.size() > 0) {
            Integer obj = (Integer)commandToTabIndex.get(command);
            retVal = obj.intValue();
        }
        return retVal;
    }

    /**
     * True only when the command has a registered tab; an empty map short-circuits to false.
     */
    public boolean containsCommand(String command) {
        boolean retVal = false;
        if ((commandToTabIndex.size() > 0)
        && (commandToTabIndex.get(command) != null)) {
            retVal = true;
        }
        return retVal;
    }

    public void showFrontPage() {
        // With no page added and no front page set, the index is -1, which clears the selection.
        setSelectedIndex(frontPageIndex);
    }

    /**
     * Display the tabbed page registered for the given command.
     */
    public void displayPage(String command) {
    	Integer idx = (Integer)commandToTabIndex.get(command);
        // Unregistered commands, including those for pages added without an ID, are ignored.
        if (idx != null) {
            setSelectedIndex(idx.intValue());
        }
    }

    /**
     * Command-based overload of JTabbedPane.setEnabledAt; an unknown command does nothing.
     */
    public void setEnabledAt(String command, boolean b) {
      	Integer idx = (Integer)commandToTabIndex.get(command);
        if (idx != null) 
        {
            setEnabledAt(idx.intValue(), b);
        }
    }

    public String getDisplayedPageCommand() {
        // Integer keys compare by value, so a fresh Integer finds the stored entry; a page added
        // without an ID yields null.
        return (String)tabIndexToCommand.get(new Integer(getSelectedIndex()));
    }

    /**
     * Both addPage variants wrap each page in a JPanel, so the selected component is cast to
     * JPanel and its children are searched. The last KeyPad child found is returned, or null if
     * the page holds none.
     */
    public KeyPad getDisplayedKeyPad() {
  	  KeyPad kp = null;
  	
  	  JPanel comp = 
      	  (JPanel)getComponentAt(getSelectedIndex());
  	  Component[] newComp = comp.getComponents();
  	  for(int i=0;i<newComp.length;i++)
  		 if(newComp[i] instanceof KeyPad)
  	 	 	kp = (KeyPad)newComp[i];
  	
  	return kp;
    }
    
    public void initializeNotebook() {
        initializeKeyPadNotebook();
    }

    /**
     * When any tab exists, selects tab 0 and makes it the front page; with no tabs, frontPageIndex
     * keeps its earlier value.
     */
    public void handlePostPageCreation() {
        if (getTabCount() > 0) {
            setSelectedIndex(0);
            frontPageIndex = 0;
        }
    }
    
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
    }

    /**
     * To be overridden by subclasses; empty by default.
     */
    protected void initializeKeyPadNotebook() { }
    
    /*
     * Create notebook pages and add them to the notebook.
     */
    protected void createNotebookPages() {
    }

    /**
     * Called from the constructors; it delegates to the overridable createNotebookPages.
     */
    protected void createPages()	{
		createNotebookPages();
	}

    /**
     * Called when an application property changes; ignored by default.
     */
	public void propertyChange(PropertyChangeEvent evt) {}


    /**
     * Return the insets of this <code>Container</code>.
     */
    public Insets getInsets() {
		// Returned in place of any insets a border would supply; the constructors set it to zero
		// through setInsets.
		return myInsets;
    }

    /**
     * Reset the insets of this <code>Container</code> to zero.
     */
    public void setInsets() {
       	myInsets = new Insets(0, 0, 0, 0);
    }


    /**
     * Set the notebookID.
     */
    public void setNotebookID(String newID) {
		notebookID = newID;
    }

    /**
     * Get the notebookID.
     */
    public String getNotebookID() {
		return notebookID;
    }

    public String getID() {
        return id;
    }

    public Rectangle getRectangle() {
        return rect;
    }

    public void setRectangle(Rectangle rectangle) {
        rect = rectangle;
    }

    public String getElementType() {
        return elemType;
    }

    public void setElementType(String type) {
        elemType = type;
    }

    public void startElement(ElementEvent e) {
    }

    public void endElement(ElementEvent e) {
        // Saves state only when the ending element is the one this component was configured from.
        if(e.getElementType().equals(getElementType())) {
            saveInternalState();
        }
    }

    public void setComponentVisible(boolean makeVisible) {
		setVisible(makeVisible);
	}

	public boolean isComponentVisible() { return super.isVisible(); }

    public void saveInternalState() {
        // The factory builds a snapshot of this component, which restoreInternalState later
        // replays.
        internalState = FactoryTable.getGUIComponentFactory().
                        makeConfigurableComponentState(this);
    }
    public void restoreInternalState() {
        // Nothing happens until a snapshot has been saved.
        if (internalState != null) {
            internalState.restoreComponent();
        }
    }

    /**
     * Subclasses connect their keypads to an input field and to keypad listeners through these
     * three methods.
     */
    public abstract void setInputComponent(TouchComboBox inputComponent);

    public abstract void addKeyPadListener(KeyPadListener listener);

    public abstract void removeKeyPadListener(KeyPadListener listener);

    /**
     * Index of the page showFrontPage selects; -1 means none has been chosen yet.
     */
    private int frontPageIndex = -1;

    /**
     * Thickness of space surrounding contents of notebook pane.
     */
    protected Insets myInsets;

    /**
     * Identifier of this notebook.
     */
    protected String  notebookID  = null;
    /**
     * Set only by the two-argument constructor and held for subclasses.
     */
    protected String  initialCommand  = null;


    /**
     * Configuration ID, separate from notebookID.
     */
    public String id;
    public String elemType;
    public Rectangle rect;
    /**
     * Created lazily by the first addPage call and then shared by all pages.
     */
    public ConfigurableColorSchemeImpl colorScheme  = null;
	public ConfigurableComponentState internalState = null;
}
