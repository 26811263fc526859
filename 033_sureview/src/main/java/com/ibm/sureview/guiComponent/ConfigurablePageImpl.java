package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** The ConfigurablePageImpl class is derived from JPanel and is used to
  * add a tabbed page to a Notebook, inside ConfigurableNotebook.
  * The tab is the outside edge, and the page has borders, text, color,
  * size, layout, and palette objects.
  * @see ConfigurablePage
  * @see ConfigurableNotebook
  * @see ConfigurableNotebookImpl
  */
public class ConfigurablePageImpl extends JPanel implements ConfigurablePage
{
	/** The Constructor for the ConfigurablePageImpl class constructs a ConfigurablePageImpl
	  * using the given id and attributes from the xml.
	  * @param pageID the String representing the pageID of the page.
	  * @param attributes the attributes from the xml.
	  */
	public ConfigurablePageImpl(String pageID, Hashtable attributes)
	{
		super();
        id = pageID;
		try 
		{
			// If either value is missing or not an integer, the error is logged and the failed one
			// stays 0.
			rows = Integer.parseInt((String)attributes.get("rows"));
			cols = Integer.parseInt((String)attributes.get("columns"));
		}
		catch(Exception e)
		{
			SureviewUtilities.caught("Error in 'rows' or 'columns' specification for notebook with page id = " + pageID, e);
		}
        String preselectedStr = (String)attributes.get("preselected");
		if (preselectedStr != null && preselectedStr.equalsIgnoreCase("true"))
			preselected = true;
		visStr = (String)attributes.get("visible");
		enableStr  = (String)attributes.get("enabled");
		// Arrays hold one slot per column or row plus two, so edge indexes from 0 to cols+1 (or
		// rows+1) fit; with 3 columns the array has 5 slots.
		leftColumnInsets = new int[cols + 2];
	    rightColumnInsets = new int[cols + 2];
	    bottomRowInsets = new int[rows + 2];
	    topRowInsets = new int[rows + 2];
		setBorder(BorderFactory.createEmptyBorder());
		// The layout grid is cols by rows cells, each one unit wide and tall.
		GraphPaperLayout gpl = new GraphPaperLayout(new Dimension(cols, rows), 1, 1);
		setLayout(gpl);
		labelText = FactoryTable.getI18NFactory().makeLabelBundle();
	}

    /** The getTabText() method returns the String value of the tab text for the 
      * ConfigurablePage.
      * @return a String value representing the value of the tab text for the
      * tab
      */
	public String getTabText()
	{
		// The tab exists only after a "tab" element was parsed; before that these tab getters
		// throw NullPointerException.
		return tab.getTextAsString();
	}

    /** The getTabForegroundColor() method returns the foreground Color of the tab
      * text for the ConfigurablePage.
      * @return a Color representing the foreground color of the tab text for the
      * tab.
      */
	public Color getTabForegroundColor()
	{
		return tab.getForegroundColor();
	}

    /** The getTabBackgroundColor() method returns the background Color of the tab
      * text for the ConfigurablePage.
      * @return a Color representing the background color of the tab text for
      * the tab.
      */
	public Color getTabBackgroundColor()
	{
		return tab.getBackgroundColor();
	}

    /** The getTabFont() method returns the Font of the tab text for the 
      * ConfigurablePage.
      * @return a Font representing the font of the tab text for the tab.
      */
	public Font getTabFont()
	{
		Font retFont = tab.getText().getFont();
		if (retFont == null)
			retFont = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-tab").getFont();
		return retFont;
	}

    /** The startElement() method is called by the parser when an element start 
      * tag is encountered.
      * @param e the ElementEvent that is generated while parsing the XML file.
      */
	public void startElement(ElementEvent e)
	{
		if (e.getElementType().equals("color-scheme"))
		{
			colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl((String)e.getAttributes().get("id"), e.getAttributes());
		}
		else if (e.getElementType().equals("tab"))
		{
			tab = FactoryTable.getGUIComponentFactory().makeConfigurableTabImpl((String)e.getAttributes().get("id"), e.getAttributes());
		}
		else if (e.getElementType().equals("palette"))
		{
			addPalette((String)e.getAttributes().get("id"), e.getAttributes());
		}
	}

    /** The endElement() method is called by the parser when an element end
      * tag is encountered. It applies the color scheme to the page.
      * @param e the ElementEvent that is generated while parsing the XML.
      */
	public void endElement(ElementEvent e)
	{
		if (e.getElementType().equals(getElementType()))
		{
			// The "default-page" scheme is used only when the xml gave none; if the factory also
			// returns null, colors are left as they are.
			if (colorScheme == null) // Set the default color scheme only if xml did not set any
				colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-page");
	
			if (colorScheme != null)
			{
				setForeground(colorScheme.getForeground());
				setBackground(colorScheme.getBackground());
			}
		}
	}
	
    /** The getElementType() method gets the xml element type.
      * @return the String representing the xml element type.
      */
    public String getElementType()
    {
        return elemType;
    }

    /** The setElementType() method sets the xml element type.
      * @param type the String representing the xml element type.
      */
    public void setElementType(String type)
    {
        elemType = type;
    }

    /** The getInsets() method returns Insets of 0 for the top, left,
      * bottom and right of the page.
      * @return the Insets of 0, 0, 0, 0 for top, left, bottom and right is returned.
      */
	public Insets getInsets()
	{
		// Always zero insets, so palettes are placed against the page edges and spacing comes from
		// palette insets.
		return new Insets(0, 0, 0, 0);
	}

    /** The addPalette() method adds palette to the specified id.
      * @param id The id of the palette to be added.
      * @param attrs the Hashtable of attributes from the xml
      * @return the ConfigurableButtonPaletteImpl that is made from the factory.
      * @see ConfigurableButtonPaletteImpl
      */
	public ConfigurableButtonPalette addPalette(String id, Hashtable attrs)
	{
        ConfigurableButtonPaletteImpl newPalette = null;
		newPalette = (ConfigurableButtonPaletteImpl)FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette(id, attrs);
		
		if (newPalette == null)
		{
			SureviewUtilities.dump("Error creating configurable button palette with id = " + id);
			return null;
		}
		else
		{
			if (palettes == null)
				palettes = new Vector();
			palettes.addElement(newPalette);
		}
		
		// The rectangle's y is used as the column and x as the row, so xPos is the column and yPos
		// the row.
		int xPos = newPalette.getRectangle().y;
		int yPos = newPalette.getRectangle().x;
		int rows = newPalette.getRows();
		int cols = newPalette.getColumns();
		Insets paletteInsets = calculatePaletteInsets(xPos, yPos, newPalette);
		newPalette.setInsets(paletteInsets);
		int leftEdgeCol = xPos;
		// Edges are 1-based grid positions; a palette at column 2 spanning 3 columns has left edge
		// 2 and right edge 5.
		int rightEdgeCol = xPos + cols;
		int topEdgeRow = yPos;
		int bottomEdgeRow = yPos + rows;
		
		boolean newMax = false;
		try
		{
			// An edge index outside the inset arrays ends up here and is logged, with newMax left
			// false.
			newPalette.setPageBoundaries(leftEdgeCol, bottomEdgeRow, rightEdgeCol, topEdgeRow);
			newMax = setMaximumRowColumnInsets(paletteInsets, leftEdgeCol, bottomEdgeRow, rightEdgeCol, topEdgeRow);
		}
		catch (Exception ex)
		{
			String errorString = "Error creating configurable palette id = " + id + ".\n" + "Check the rectangle of all of the objects in the page.";
			SureviewUtilities.caught(errorString, ex);
		}
        
		// When a palette raised any edge maximum, all earlier palettes are widened to keep shared
		// edges aligned.
		if (newMax)
			adjustChildPaletteInsets();
        
		// The grid is 0-based, so one is subtracted from the 1-based position.
		add(newPalette, new Rectangle(xPos-1, yPos-1, cols, rows));
		return newPalette;
	}

	/** The calculatePaletteInsets method calculates the Insets for the palette based 
	  * on the given x, y values for the position of the palatte and the palette.
	  * @param x the x value for the position of the palette is given.
	  * @param y the y value for the position of the palette is given.
	  * @param palette the ConfigurableButtonPaletteImpl that needs to be calculated
	  * for insets is given.
	  * @return an Insets object that represents the calculated Insets of the palette.
	  */
	public Insets calculatePaletteInsets(int x, int y, ConfigurableButtonPaletteImpl palette)
	{
	    int left = 0, bottom = 0, right = 0, top = 0;
	    Insets retInsets = null;
	    
	    if (palette.getBorder() != null)
	    {
	        retInsets = palette.getInsets();
	    }
	    else
	    {
	        // A palette without its own border gets 5 pixels on sides touching the page edge and 3
	        // or 2 inside; with a border its current insets are kept.
	        if (x == 1)
	            left = 5;
	        else
	            left = 3;
	        if (y == 1)
	            top = 5;
	        else
	            top = 3;
	        // A palette whose last column equals the page column count touches the right edge;
	        // with 4 columns, x=3 and 2 columns reach it.
	        if (x+palette.getColumns()-1 == cols)
	            right = 5;
	        else
	            right = 2;
	        if (y+palette.getRows()-1 == rows)
	            bottom = 5;
	        else
	            bottom = 2;
	        retInsets = new Insets(top, left, bottom, right);
	    }

	    return retInsets;
	}

    /** The setMaximumRowColumnInsets sets the maximum insets for the palette.
      * @param insets the Insets for the palette.
      * @param leftCol the left Column of the boundary.
      * @param bottomRow the bottom Row of the boundary.
      * @param rightCol the right Column of the boundary.
      * @param topRow the top Row of the boundary.
      * @return a true or false value for maximum set or not.
      */
	public boolean setMaximumRowColumnInsets(Insets insets, int leftCol, int bottomRow, int rightCol, int topRow)
	{
	    boolean newMax = false;

	    // Insets are the space the border is away from the edge of the page
	    if (insets.left > leftColumnInsets[leftCol])
	    {
	        newMax = true;
	        leftColumnInsets[leftCol] = insets.left;
	    }
	    
	    if (insets.bottom > bottomRowInsets[bottomRow])
	    {
	        newMax = true;
	        bottomRowInsets[bottomRow] = insets.bottom;
	    }

	    if (insets.right> rightColumnInsets[rightCol])
	    {
	        newMax = true;
	        rightColumnInsets[rightCol] = insets.right;
	    }
	    
	    if (insets.top > topRowInsets[topRow])
	    {
	        newMax = true;
	        topRowInsets[topRow] = insets.top;
	    }

	    return newMax;
	}

    /** The adjustChildPaletteInsets method sets the insets of the children
      * palette to be the maximum insets from the previous children palettes.
      * @see ConfigurableButtonPaletteImpl
      */
	public void adjustChildPaletteInsets()
	{
	    Component comp = null;
	    ConfigurableButtonPaletteImpl palette = null;
	    Rectangle boundary = null;
	    int leftCol = 0, rightCol = 0;
	    int topRow = 0, bottomRow = 0;
		Insets insets = null;
		Insets newInsets = new Insets(0, 0, 0, 0);
	    boolean resetInsets = false;
		
		// The loop runs one past the last index and starts at 0; getComponent throws at the end
		// and the catch ends that pass.
		for (int i = 0; i <= getComponentCount(); i++)
		{
			try
			{
				comp = getComponent(i);
				if (comp instanceof ConfigurableButtonPaletteImpl)
				{
					resetInsets = false;
					palette = (ConfigurableButtonPaletteImpl)comp;
					boundary = palette.getPageBoundaries();
					// Page boundaries are stored as left column in x, bottom row in y, right
					// column in width and top row in height, not as a rectangle size.
					leftCol = boundary.x; bottomRow = boundary.y;
					rightCol = boundary.width; topRow = boundary.height;
					insets = palette.getInsets();
					newInsets.left = insets.left;
					newInsets.bottom = insets.bottom;
					newInsets.right = insets.right;
					newInsets.top = insets.top;
											   
					// Insets only grow toward the recorded maximum, never shrink.
					if (leftColumnInsets[leftCol] > insets.left)
					{
					    newInsets.left = leftColumnInsets[leftCol];
					    resetInsets = true;
					} 
					if (bottomRowInsets[bottomRow] > insets.bottom)
					{
					    newInsets.bottom = bottomRowInsets[bottomRow];
					    resetInsets = true;
					} 
					if (rightColumnInsets[rightCol] > insets.right)
					{
					    newInsets.right = rightColumnInsets[rightCol];
					    resetInsets = true;
					}
					if (topRowInsets[topRow] > insets.top)
					{
					    newInsets.top = topRowInsets[topRow];
					    resetInsets = true;
					}
					
					if (resetInsets)
					    palette.setInsets(newInsets.top, newInsets.left, newInsets.bottom, newInsets.right);
				}
			}
			catch (ArrayIndexOutOfBoundsException ex)
			{
				// an index past the last component ends the loop
			}
		}
	}
	
	/** The getRows() method tells the number of rows present in the page.
	  * @return the number of rows present in the page.
	  */
	public int getRows()
	{
	    return rows;
	}

    /** The getColumns() method tells the number of columns present in the page.
      * @return the number of columns present in the page.
      */
	public int getColumns()
	{
	    return cols;
	}
	
    /** The setRows() method sets the number of rows present in the page.
      * @param nrows the number of rows to be set for the page.
      */
	public void setRows(int nrows)
	{
		rows = nrows;
	}

	/** The setColumns() method sets the number of columns present in the page.
	  * @param ncols the number of columns to be set for the page.
	  */
	public void setColumns(int ncols)
	{
		cols = ncols;
	}

    /** The getID() method returns the String ID of the page that is created for 
      * the ConfigurableNotebookImpl
      * @return a String value representing the ID of this page 
      */
	public String getID()
	{
		return id;
	}

    /** The isPreselected method returns a true or false value, which stands for
      * the page is preselected for the Notebook or not. 
      * @return A true or false value, which stands for whether the page is preselected
      * for the Notebook.
      * @see ConfigurableNotebook
      */
	public boolean isPreselected() 
    { 
        return preselected; 
    }

    /** The getPalettes() method returns a Enumeration of all the palettes in the
      * ConfigurablePage.
      * @return An Enumeration of the ConfigurablePalette objects that contain pointers 
      * to all of the ConfigurablePalettes in the ConfigurablePage.
      * @see ConfigurablePage
      * @see ConfigurablePalette
      * @see Palette
      */
	public Enumeration getPalettes()
	{
		// The Vector is made only by the first palette, so a page without palettes gives an empty
		// Enumeration.
		return (palettes == null) ? new Vector().elements() : palettes.elements();
	}
	
    /** The getActions() method gets the Actions that are related to the components in the palettes of the Page.
      * @return an Enumeration of the  ConfigurableAction objects that are related to the components in the palettes
      * of the page.
      * @see ConfigurableButtonPalette
      * @see ConfigurableAction
      */
	public Enumeration getActions()
	{
		// Actions are collected palette by palette, in the order the palettes were added.
		Vector retVec = new Vector();
		Enumeration palEnum = getPalettes();
		Enumeration actionEnum = null;
		while (palEnum.hasMoreElements())
		{
			actionEnum = ((ConfigurableButtonPalette)palEnum.nextElement()).getActions();
			while (actionEnum.hasMoreElements())
				retVec.addElement(actionEnum.nextElement());
		}
		return retVec.elements();
	}
		
    /** The setComponentVisible() method sets the visibility for the ConfigurablePage. 
      * It notifies the parent ConfigurableNotebook of the change in visibility of this page.
      * The visFlag is set as the given boolean value.
      * @param visiblePage the boolean value for the ConfigurablePage.
      * @see ConfigurablePage
      */
	public void setComponentVisible(boolean visiblePage)
	{
		// The parent must be set before this is called; the notebook is told first, then the local
		// flag updated.
		parent.setPageVisible(getID(), visiblePage);
		visFlag = visiblePage;
	}
	
    /** The isComponentVisible() method returns a true or false value based
      * on whether the visibility flag is set.
      * @return a true or false value.
      */
	public boolean isComponentVisible()
	{
		return visFlag;
	}

    /** The getRectangle() method returns the Rectangle for the ConfigurablePage. 
      * @return a null value is returned for this method.
      */
	public Rectangle getRectangle()
	{
		return null;
	}

    /** The setRectangle() method does nothing for the ConfigurablePage.
      * @param rectangle the Rectangle object which is related to the ConfigurablePage.
      */
	public void setRectangle(Rectangle rectangle)
	{
	}

    /** The setParent() method sets the ConfigurableNotebook that this page is on
      * as the parent of the page.
      * @param notebook the ConfigurableNotebook of the ConfigurablePage.
      * @see ConfigurablePageImpl
      * @see ConfigurableNotebook
      * @see ConfigurableNotebookImpl
      */
	public void setParent(ConfigurableNotebook notebook)
	{
		parent = notebook;
	}

    /** The setEnabled( ) method can be used to enable (value = true) or
      * disable (value = false) the page, and the tab of the page in the
      * parent notebook.
      * @param enable the boolean value indicating whether the page has to be
      * enabled (value = true) or disabled (value = false).
      * @see ConfigurablePage
      */
    public void setEnabled(boolean enable)
    {
        // Notebook and page can call each other when enabling; enableCount allows at most two
        // nested calls and is reset on return.
        super.setEnabled(enable);
        //Call ConfigurableNotebook.setEnabledAt() so the tab is enabled / greyed with the page.
        //enableCount limits repeated calls back into this method.
        if ((parent.isEnabledAt(getID()) != enable) && (enableCount < 2))
        {
        	enableCount = enableCount + 1;
            parent.setEnabledAt(getID(), enable);
       	}
       	enableCount = 0;
    }
    
    /** The saveInternalState method stores the internal state of the component
      * in a ConfigurablePageStateImpl.  If the visible or enabled attributes are set, 
	  * the ConfigurablePage visibility is set using the parent notebook and the
	  * ConfigurablePage is enabled or disabled accordingly.
      */
	public void saveInternalState()
	{
	    // Attributes from the xml are applied at save time because the parent notebook is needed
	    // to change visibility and tab state.
	    if (visStr != null)
	        setComponentVisible(new Boolean(visStr).booleanValue());

	    if (enableStr != null)
	        setEnabled(new Boolean(enableStr).booleanValue());
	    
		internalState = FactoryTable.getGUIComponentFactory().makeConfigurablePageStateImpl(this);
	}
	
    /** The restoreInternalState method restores the internal state of the 
      * ConfigurablePage, if it exists.
      */
	public void restoreInternalState()
	{
		if (internalState != null)
			internalState.restoreComponent();
	}
	
    public int rows = 0;
    public int cols = 0;
    public ResourceBundle labelText = null;
    public int[] leftColumnInsets, rightColumnInsets, bottomRowInsets, topRowInsets;
    public String id;
    public boolean preselected = false;
    public ConfigurableColorSchemeImpl colorScheme = null;
    public ConfigurableTabImpl tab = null;
    public Vector palettes = null;
    public String elemType = null;
    public boolean visFlag = true;
    public ConfigurableNotebook parent = null;
    public int enableCount = 0;
    public ConfigurableComponentState internalState = null;
    public String visStr = null;
    public String enableStr = null;
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
