/*
 * A Swing panel that lays out configured child components on a row-and-column grid and tracks them
 * by id. The constructor reads "pad", "columns" and "rows" from the attribute table and installs a
 * GraphPaperLayout. startElement then builds each child through the GUI component factory and
 * places it with add. endElement snapshots the container's state once its own element closes.
 * Children are kept in vectorHashtable as well as in the AWT hierarchy, and the lookup,
 * type-search and visibility-walk methods all read that table rather than getComponents().
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.ComponentVisibilityAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ConfigurableContainerImpl extends javax.swing.JPanel 
                                       implements ConfigurableContainer
{

    /**
     * Placement of this container inside its own parent; it is only stored and returned here and
     * is never used for this panel's layout.
     */
    protected Rectangle rect = null;
    /**
     * Never assigned within this class except through setElementType, so it is still null while
     * the constructor runs unless a subclass overrides getElementType.
     */
    public String elemType = null;
    public String id = null;
    /**
     * Maps a child id to a Vector of every component added under that id, so duplicate ids
     * accumulate rather than replace each other.
     */
    public Hashtable vectorHashtable = new Hashtable();
	  /**
	   * Grid size in cells; both stay 0 when the attribute is missing or fails to parse, and that
	   * 0 is what the layout receives.
	   */
	  public int rows = 0;
	  public int cols = 0;
    public ConfigurableColorSchemeImpl colorScheme = null;
    /**
     * Labels created in startElement are recorded here in addition to the id table.
     */
    public Vector labels = new Vector();
    public ConfigurableBackgroundImageImpl bgImage = null;
    public java.awt.Image image = null;
    /**
     * Set only while a cash receipt is expanded, so the collapse step in resizeCashReceipt can
     * undo the visibility changes.
     */
    public ComponentVisibilityAction expandedReceiptAction = null;
    /**
     * Snapshot taken by saveInternalState; stays null until the container's end element has been
     * seen.
     */
    public ConfigurableComponentState internalState = null;
	  
	  public ConfigurableContainerImpl(String id, Hashtable attributes)
	  {
        this.id = id;
        initializeAttributes(attributes);
	  }

    /**
     * Parses the layout attributes and replaces the layout manager. Each value that fails to parse
     * is reported and leaves its default in place, and the layout is still installed.
     */
    public void initializeAttributes(Hashtable attributes) {
		  int h = 0;
		  int v = 0;
		  String padStr = (String) attributes.get("pad");
		  if (padStr != null)
		  {
			  try {
				  // "pad" is "horizontal,vertical": "4,2" gives h=4 and v=2. With "4,x", h is
				  // already 4 when the second parse throws, so v stays 0.
				  h = Integer.parseInt(padStr.substring(0, padStr.indexOf(",")));
				  v = Integer.parseInt(padStr.substring(padStr.indexOf(",") + 1));
			  }
			  catch (NumberFormatException nfe) {
				  SureviewUtilities.caught("Error parsing pad attribute (" + padStr + ") for object "
                                   + "with type = " + getElementType() + ", id = " + this.id, nfe);
			  }
			
			}
		  String colStr = (String) attributes.get("columns");
		  if (colStr != null)
		  {
    		String str = colStr;
			try {
			    cols = Integer.parseInt(str);
			}
 			  catch (NumberFormatException nfe) {
	  			SureviewUtilities.caught("Error parsing column attribute (" + str + ") for object "
                                   + "with type = " + getElementType() + ", id = " + this.id, nfe);
			  }
		  }
		  String rowStr = (String) attributes.get("rows");
		  if (rowStr != null)
		  {
    		String str = rowStr;
			try {
			    rows = Integer.parseInt(str);
			}
 			  catch (NumberFormatException nfe) {
                    SureviewUtilities.caught("Error parsing row attribute (" + str + ") for object id = " + this.id, nfe);
		  	}
		  }
		  // The Dimension is (columns, rows), i.e. width then height, matching the column/row swap
		  // performed in add.
		  setLayout(new GraphPaperLayout(new Dimension(cols, rows), h, v));
    }
    
    public String getID()
    {
        return id;
    }
	
	/**
	 *
	 *      Painting to the background image if it exists
	 *
	 */
	public void paintComponent(java.awt.Graphics g) 
	{
		// The superclass paints the opaque background first, so the image is drawn over it rather
		// than erased by it.
		super.paintComponent(g);
        if(bgImage!=null)
            bgImage.paintBackground(this, g, new java.awt.Rectangle(0, 0, getWidth(), getHeight()));
	} 	
	/**
	 * Called for each nested configuration element. It dispatches on the element name, builds the
	 * matching object through the factory and adds it at the rectangle it reports. A null from the
	 * factory is skipped silently, and element names not listed here are ignored.
	 */
	public void startElement(ElementEvent e)
    {
        Hashtable attribs = e.getAttributes();
        String id = (String) attribs.get("id");
        // Colour schemes and background images are stored as properties of this container, not
        // added as visible children.
        if (e.getElementType().equals("color-scheme"))
		{
			colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl(id, attribs);
		} 
		else if (e.getElementType().equals("background-image"))
		{
			bgImage=FactoryTable.getGUIComponentFactory().makeConfigurableBackgroundImageImpl((String) e.getAttributes().get("id"),e.getAttributes());
		} 
		else if (e.getElementType().equals("frame"))
        {
			ConfigurableFrame frame = FactoryTable.getGUIComponentFactory().makeConfigurableFrame(id, attribs);
            if (frame != null)
            {
                add(frame, id, frame.getRectangle());
            }
        }
		else if (e.getElementType().equals("message-bar"))
        {
            MessageBar messageBar = FactoryTable.getGUIComponentFactory().makeConfigurableMessageBar(id, attribs);
            if (messageBar != null)
            {
                add(messageBar, id, messageBar.getRectangle());
            }
        }
		else if (e.getElementType().equals("line-display"))
        {
            GUIDisplay lineDisplay = FactoryTable.getGUIComponentFactory().makeConfigurableLineDisplay(id, attribs);
            if (lineDisplay != null)
            {
                add(lineDisplay, id, lineDisplay.getRectangle());
            }
        }
        else if (e.getElementType().equals("receipt"))
        {
            CashReceiptStation receipt = FactoryTable.getGUIComponentFactory().makeConfigurableCashReceiptStation(id, attribs);
            if (receipt != null)
            {
                // The receipt is given this container as its parent, which is what lets
                // resizeCashReceipt be reached for it later.
                receipt.setParent(this);
                add(receipt, id, receipt.getRectangle());
            }
        }
		else if (e.getElementType().equals("latch-indicator-panel"))
        {
			LatchIndicatorPanel latchPanel = FactoryTable.getGUIComponentFactory().makeConfigurableLatchIndicatorPanel(id, attribs);
			if (latchPanel != null)
				add(latchPanel, id, latchPanel.getRectangle());
		} 		
		else if (e.getElementType().equals("status-bar"))
        {
			ConfigurableStatusBar statusBar = FactoryTable.getGUIComponentFactory().makeConfigurableStatusBar(id, attribs);
			if (statusBar != null)
				add(statusBar, id, statusBar.getRectangle());
		}
        else if (e.getElementType().equals("notebook")) {
            ConfigurableNotebook notebook = FactoryTable.getGUIComponentFactory().makeConfigurableNotebook(id, attribs);
            if (notebook != null) {
                // The cast reaches getInsets on that implementation class; a notebook without
                // insets gets zero insets before it is placed.
                if (((ConfigurableActionsNotebookImpl)notebook).getInsets() == null) {
                  notebook.setInsets(new Insets(0, 0, 0, 0));
                }
                add(notebook, id, notebook.getRectangle());
            }
        }
		else if (e.getElementType().equals("palette"))
		{
			ConfigurableButtonPalette palette 
				= FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette(id, attribs);
			if (palette != null)
			{
				add(palette, id, palette.getRectangle());
			}
		}
		else if (e.getElementType().equals("button"))
        {
            TouchButton button = FactoryTable.getGUIComponentFactory().makeConfigurableTouchButton(id, attribs);
            if (button != null)
            {
                add(button, id, button.getRectangle());
            }
        }
        else if (e.getElementType().equals("image-button"))
        {
            TouchButton button = FactoryTable.getGUIComponentFactory().makeConfigurableImageButton(id, attribs);
            if (button != null)
            {
                add(button, id, button.getRectangle());
            }
        }	
		else if (e.getElementType().equals("browser"))
		{
			ConfigurableBrowserImpl browser = FactoryTable.getGUIComponentFactory().makeConfigurableBrowserImpl(id, attribs);
			
			if (browser != null)
				add(browser, id, browser.getRectangle());
		}
		else if (e.getElementType().equals("label"))
        {
            ConfigurableLabel label = FactoryTable.getGUIComponentFactory().makeConfigurableLabel(id, attribs);
			if (label != null)
			{
				add(label, id, label.getRectangle());
				// Labels go both into the layout and into the labels vector.
				labels.addElement(label);
			}
        }     
		else if (e.getElementType().equals("text-field"))
        {
            TouchTextField textField = FactoryTable.getGUIComponentFactory().makeConfigurableTouchTextField(id, attribs);
            if (textField != null)
            {
                add(textField, id, textField.getRectangle());
            }
        }
		else if (e.getElementType().equals("numeric-keypad"))
        {
            KeyPad keypad = FactoryTable.getGUIComponentFactory().makeConfigurableNumericKeyPad(id, attribs);
            if (keypad != null)
            {
                add(keypad, id, keypad.getRectangle());
            }
        }
        else if (e.getElementType().equals("alpha-keypad"))
        {
            KeyPad keypad = FactoryTable.getGUIComponentFactory().makeConfigurableAlphaKeyPad(id, attribs);
            if (keypad != null)
            {
                add(keypad, id, keypad.getRectangle());
            }
        }
        else if (e.getElementType().equals("alphanumeric-keypad-notebook"))
        {
            AlphanumericKeyPadNotebook notebook = 
                FactoryTable.getGUIComponentFactory().makeConfigurableAlphanumericKeyPadNotebook(id, attribs);
            if (notebook != null)
            {
                add(notebook, id, notebook.getRectangle());
            }
        }
        else if (e.getElementType().equals("enhanced-alphanumeric-keypad-notebook"))
        {
            EnhancedAlphanumericKeyPadNotebook notebook = 
                FactoryTable.getGUIComponentFactory().makeConfigurableEnhancedAlphanumericKeyPadNotebook(id, attribs);
            if (notebook != null)
            {
                add(notebook, id, notebook.getRectangle());
            }
        }
        else if (e.getElementType().equals("scroll-frame"))
        {
            ConfigurableScrollFrame comp = FactoryTable.getGUIComponentFactory().makeConfigurableScrollFrame(id, attribs);
            if (comp != null)
            {
                add(comp, id, comp.getRectangle());
            }
        }
        else if (e.getElementType().equals("user-component"))
        {
            ConfigurableGUIComponent comp = 
                FactoryTable.getGUIComponentFactory().makeConfigurableUserComponent(id, attribs);
            if (comp != null)
            {
                add(comp, id, comp.getRectangle());
            }
        }
	} /* end startElement method */
	
	/**
	 *
	 *      Grab the image off of the background image
	 *
	 */
	public void endElement(ElementEvent e)
	{
		// Only the closing tag of this container's own element triggers the work. Because it runs
		// after startElement has added every child, the saved state covers the finished contents.
		if (e.getElementType().equals(getElementType()))
		{
			if(bgImage!=null)
				image=bgImage.getImage();
                        saveInternalState();      
		}
	}
	
	public String getElementType()
	{
		return elemType;
	}
	
	public void setElementType(String type)
	{
		elemType = type;
	}
    public java.awt.Rectangle getRectangle()
    {
        return rect;
    }
    public void setRectangle(java.awt.Rectangle rectangle)
    {
        rect = rectangle;
    }
    
    /**
     * Flattens every per-id vector into one enumeration. Its order follows Hashtable enumeration,
     * not the order in which children were added.
     */
    public Enumeration getChildComponents()
    {
        Vector returnVector = new Vector();
        for (Enumeration vectors = vectorHashtable.elements(); vectors.hasMoreElements(); )
        {
            Vector vector = (Vector) vectors.nextElement();
            for (Enumeration components = vector.elements(); components.hasMoreElements(); )
            {
                returnVector.addElement(components.nextElement());
            }
        }
        return returnVector.elements();
    }
    
    /**
     * Returns the first component registered under the id, or null when there is none or the
     * stored object is not a ConfigurableGUIComponent.
     */
    public ConfigurableGUIComponent getChild(String id)
    {
    	ConfigurableGUIComponent retObj = null;
    	Vector vector = (Vector) vectorHashtable.get(id);
    	if (vector != null && vector.size() > 0) {
    		try {
    			retObj = (ConfigurableGUIComponent) vector.firstElement();
    		} catch (Exception e) {
    			}
    	}
    	return retObj;
    }

    /**
     * Removes the component from its id vector, then from the Swing container in every case. An
     * emptied vector stays in the table.
     */
    public void remove(ConfigurableGUIComponent comp, String id)
	{
        Vector vector = (Vector) vectorHashtable.get(id);
        if (vector != null && vector.contains(comp))
        {
            vector.removeElement(comp);
        }
		remove((java.awt.Component) comp);
	}
	
	/**
	 * The incoming rectangle is 1-based with x as the row and y as the column. For x=2, y=3,
	 * width=4, height=1, the layout receives Rectangle(2, 1, 4, 1): column index 2, row index 1, 4
	 * columns wide and 1 row tall. A rectangle that is missing or has a negative origin or
	 * non-positive size is reported and not added.
	 */
	public void add(ConfigurableGUIComponent comp, String id, java.awt.Rectangle rect)
	{
		if (rect != null)
		{
			if (rect.x > -1 && rect.y > -1 && rect.width > 0 && rect.height > 0)
			{
				Vector vector = (Vector) vectorHashtable.get(id);
				if (vector == null)
				{
					vector = new Vector();
					vectorHashtable.put(id, vector);
				}
				vector.addElement(comp);
				// The component is added even when the warnings below fire; they only report
				// likely clipping.
				add((java.awt.Component) comp, new java.awt.Rectangle(rect.y - 1, rect.x - 1, rect.width, rect.height));
				
				// Test to see if the component will probably be visible or not.
				if (rect.y > getColumns())
				{
					SureviewUtilities.dump("Warning: Starting column for component being added to screen "
                                    + "or frame is larger than the screen or frame's width.  Component may not be "
                                    + "visible.  Component id = " + comp.getID() + ", component type = " 
                                    + comp.getElementType() + ".");
                } 
				if (rect.x > getRows())
				{
					SureviewUtilities.dump("Warning: Starting row for component being added to screen "
                           + "or frame is larger than the screen or frame's height.  Component may not be "
                           + "visible.  Component id = " + comp.getID() + ", component type = " 
                           + comp.getElementType() + ".");
                }	 
				// Checks the last column spanned. With 10 columns, y=8 and width=4 gives 8+4-1=11,
				// which exceeds 10 and is warned about.
				if (rect.y + rect.width - 1 > getColumns())
				{
					SureviewUtilities.dump("Warning: Component being added to screen or frame is wider than "
                       + "the screen or frame's visible region.  Component may not be visible.  "
                       + "Component id = " + comp.getID() + ", component type = "
                       + comp.getElementType() + ".");
                }
				// Same check for the last row spanned, using the row start and height.
				if (rect.x + rect.height - 1 > getRows())
				{
					SureviewUtilities.dump("Warning: Component being added to screen or frame is taller than "
                       + "the screen or frame's visible region.  Component may not be visible.  "
                       + "Component id = " + comp.getID() + ", component type = "
                       + comp.getElementType() + ".");
                }
			}
			else
			{
				SureviewUtilities.dump("Cannot add component to Screen or Frame because it does not specify "
                           + "a valid rectangle.  Component id = " + comp.getID() + ", component type = " 
                           + comp.getElementType() + ".");
            }
		}
		else
		{
			SureviewUtilities.dump("Cannot add component to Screen or Frame because it does not specify "
                      + "a rectangle.  Component id = " + comp.getID() + ", component type = " 
                      + comp.getElementType() + ".");
        }
	}

	public int getRows()
	{
		return rows;
	}
	
	public int getColumns()
	{
		return cols;
	}

    public void setComponentVisible(boolean makeVisible)
    {
        setVisible(makeVisible);
    }
    
    /**
     * Moves a receipt to a new grid rectangle by removing it and adding it again, so the layout
     * receives the new constraint, then revalidates. Expanding builds and runs a visibility action
     * that shows the receipt and hides what overlaps it. Collapsing restores the visibility saved
     * by that action and clears it; a collapse with no stored action only resizes.
     */
    public void resizeCashReceipt(CashReceiptStation receipt, java.awt.Rectangle rect, boolean isExpanding)
    {
        if (receipt != null)
        {
            // The receipt's own id is used for both steps, so it lands back in the same vector of
            // the id table.
            remove(receipt, receipt.getID());
            add(receipt, receipt.getID(), rect);
            receipt.invalidate();
            validate();
            if (isExpanding)
            {
                Hashtable attribs = new Hashtable();
                attribs.put("class", "com.ibm.sureview.action.ComponentVisibilityAction");
                expandedReceiptAction = FactoryTable.getActionFactory().makeComponentVisibilityAction("expandReceipt", attribs);
                expandedReceiptAction.addVisibilityFunction(receipt, "show-and-hide-overlapping");
                expandedReceiptAction.actionPerformed(null);
            }
            else if (expandedReceiptAction != null)
            {
                expandedReceiptAction.restorePriorVisibility();
                expandedReceiptAction = null;
            }

        }
    }
    
    public Enumeration getShowingChildComponents()
    {
        Vector vect = new Vector();
        iterateShowingChildren(vect);
        return vect.elements();
    }

    /**
     * Depth-first walk that collects showing children and descends into nested containers,
     * appending everything to the caller's vector.
     */
    protected void iterateShowingChildren(Vector returnVect)
    {
        Enumeration componentEnum = getChildComponents();
        while (componentEnum.hasMoreElements())
        {
            java.awt.Component component = (java.awt.Component) componentEnum.nextElement();
            try
            {
                // getLocationOnScreen throws when the component is not on screen. The catch below
                // then skips both that component and any children nested inside it.
                component.getLocationOnScreen();
                if (component.isShowing())
                {
                    returnVect.addElement(component);
                }
                if (component instanceof ConfigurableContainerImpl)
                {
                    ((ConfigurableContainerImpl) component).iterateShowingChildren(returnVect);                
                }
            }
            catch (Exception ex)
            {
                // the component cannot be on the screen.  move onto
                // the next component.
            }
        }
    }

    /**
     * Recursive search that returns matching children of this container and of every nested
     * container, with each container's own matches listed before those of its descendants. Every
     * child must implement ElementListener for the cast to succeed.
     */
    public Enumeration getChildComponentsWithType(String type)
    {
        Vector vect = new Vector();
        Enumeration componentEnum = getChildComponents();
        while (componentEnum.hasMoreElements())
        {
            java.awt.Component component = (java.awt.Component) componentEnum.nextElement();
            String elementType = ((ElementListener) component).getElementType();
            if (elementType.equals(type))
            {
                vect.addElement(component);
            }
            if (component instanceof ConfigurableContainerImpl)
            {
                Enumeration childComps = null;
                childComps = ((ConfigurableContainerImpl) component).getChildComponentsWithType(type);
                while (childComps.hasMoreElements())
                {
                    vect.addElement(childComps.nextElement());
                }
            }
        }
        return vect.elements();
    }

    /**
     * Every element returned by getChildComponentsWithType already matches, so this returns the
     * first element of that search or null when the search is empty.
     */
    public java.awt.Component getFirstChildComponentOfType(String type)
    {
        Enumeration components = getChildComponentsWithType(type);
        boolean found = false;
        java.awt.Component retval = null;
        while (components.hasMoreElements() && !found) {
          java.awt.Component component = (java.awt.Component) components.nextElement();
          String elementType = ((ElementListener) component).getElementType();
          if (elementType.equals(type))
          {
            found = true;
            retval = component;
          }
        }
        return retval;
    }
    
    /**
     * Reports only this panel's own visible flag, not whether it is actually showing on screen.
     */
    public boolean isComponentVisible()
    {
        return super.isVisible();
    }

    /**
     * The factory builds the snapshot from this container; restoreInternalState later replays it
     * and does nothing if no snapshot was taken.
     */
    public void saveInternalState()
    {
        internalState = FactoryTable.getGUIComponentFactory().makeConfigurableContainerStateImpl(this);
    }

    public void restoreInternalState()
    {
        if (internalState != null)
        {
            internalState.restoreComponent();
        }
    }    
    	
private static final String copyrightNotice = "Licensed Materials - Property of Example Corp.  All Rights Reserved.";
	
}
