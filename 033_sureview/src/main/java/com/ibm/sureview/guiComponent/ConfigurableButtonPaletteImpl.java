/*
 * Builds a Swing panel that lays touch buttons out on a grid of rows and columns, filled either
 * from parsed definition elements or from button data at runtime. The attribute constructor reads
 * size, insets, pad and visibility, and init then creates the GraphPaperLayout. startElement
 * collects the color scheme, title text, background image and buttons; when the palette's own
 * element closes, endElement applies them, adds the buffered buttons and saves a state snapshot.
 * Buttons without explicit rectangles take the next free cell in row-major order, tracked by a
 * 1-based insertion row and column. A count of visible buttons, kept through property change
 * events, swaps the titled border for an empty one of the same size when no button shows.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.ButtonAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.ButtonUI;

/**
 *
 * Configurable Customer Screen Palette section of a notebook.
 *
 */
public class ConfigurableButtonPaletteImpl extends JPanel
implements PropertyChangeListener,
ConfigurableButtonPalette
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Examplesoft " +
    "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
    "(c) Copyright Examplesoft 2000, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  public ResourceBundle labelText = null;
  /**
   * Page boundary values; only setPageBoundaries writes them and only getPageBoundaries reads them
   * back.
   */
  public int leftCol;
  public int rightCol;
  public int topRow;
  public int bottomRow;
  /**
   * Buttons currently counted as visible, which decides whether the titled or the empty border is
   * shown; it never goes below zero.
   */
  public int numVisibleButtons;
  public EmptyBorder emptyBorder;
  public TitledBorder theTitledBorder;

  public String paletteID;
  /**
   * Next cell for automatic placement, 1-based, so row 1 and column 1 is the top-left cell and
   * every layout call subtracts 1.
   */
  public int insertionRow;
  public int insertionCol;
  public GraphPaperLayout layout;
   public Insets myInsets;
   public int rows ;
   public int cols;
  /**
   * Set once any button is placed at an explicit rectangle; from then on automatic placement scans
   * for unoccupied cells instead of taking the next cell as it is.
   */
  public boolean checkForCollisions;

  public Rectangle rect = null;
  public ConfigurableColorSchemeImpl colorScheme = null;
  public ConfigurableTextImpl text = null;
  /**
   * Actions of the parsed buttons, gathered in endElement; only the attribute constructor creates
   * this vector, so getActions returns null for palettes built the other ways.
   */
  public Vector actionList = null;
  public PaletteHelper helper = null;
  /**
   * Buttons parsed from button and image-button elements, held here until endElement adds them to
   * the panel.
   */
  public Vector buttonList = new Vector();
  public String elemType = null;
  public ConfigurableBackgroundImageImpl bgImage = null;
  public Image image = null;
  /**
   * Snapshot taken at the end of parsing and used by restoreInternalState.
   */
  public ConfigurableComponentState internalState = null;

  /**
   * Builds an unparsed palette and sets up the grid at once with the default insets and pad.
   */
  public ConfigurableButtonPaletteImpl(String id, int nrows, int ncols)
  {
    paletteID = id;
    init(nrows, ncols);
  }

  public ConfigurableButtonPaletteImpl(String id, Hashtable attrs)
  {
    paletteID = id;
    actionList = new Vector();

    // The optional helper is given this palette, and its constructor hook runs before init, so it
    // sees rows and cols still at 0 and no layout yet.
    String helperStr =  (String) attrs.get("helper");
    if (helperStr != null)
    {
      helper = FactoryTable.getGUIComponentFactory().makePaletteHelper(helperStr);
    }

    // Starting at 0 lets init tell whether the attributes set the size; a 0 left over is replaced
    // by the rectangle's size.
    rows = 0;
    cols = 0;

    if (helper != null)
    {
      helper.setPalette(this);
      helper.paletteConstructor(); // no args
    }

    init(id, attrs);
  }

  /**
   * Leaves the layout, insets and grid size unset, so init must be called before buttons are
   * added.
   */
  public ConfigurableButtonPaletteImpl(String ID)
  {
    paletteID = ID;
  }

  /**
   * Replaces the layout with a grid of c columns by r rows, spaced by the pad, and resets
   * automatic placement to the first cell; collision checking stays off until a button with an
   * explicit rectangle is added.
   */
  public void init(int r, int c, Insets insets, Dimension pad)
  {
      rows = r;
      cols = c;
      checkForCollisions = false;
      layout = new GraphPaperLayout(new Dimension(c, r), pad.width, pad.height);

      setLayout(layout);

      myInsets = insets ;

      // initialize the position to insert a button.
      insertionRow = 1;
      insertionCol = 1;

  }
 public void init(int r, int c)
 {
    // Defaults are 2 pixels of inset at the bottom and right and a pad of 1 in each direction.
    init(r, c, new Insets(0,0,2,2), new Dimension(1,1));
 }



    /**
     * Reads the palette definition attributes and passes the results to the four-argument init; a
     * bad rows, columns or pad value is reported through SureviewUtilities.caught, and the earlier
     * or default value is kept.
     */
    public void init(String id, Hashtable attrs)
    {
        // Get the rectangle that defines this palette.
        String rectStr = (String )attrs.get("rectangle");
        // An inline rectangle attribute wins over a rectangle-ref; with neither, rect keeps
        // whatever value it had.
        if (rectStr != null)
        {
			this.rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
        }
        else
        {
			String rectID = (String )attrs.get("rectangle-ref");
            if (rectID != null)
            {
                this.rect = FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
            }
        }

		String rowsStr = (String) attrs.get("rows");
		String colStr = (String) attrs.get("columns");
		try
		{
			// Both parses share one try block, so a bad rows value also skips the columns parse.
			if (rowsStr != null)
			{
      			rows = Integer.parseInt((String) attrs.get("rows"));
			}
			if ( colStr != null)
			{
     		   cols = Integer.parseInt((String) attrs.get("columns"));
			}
		}
		catch(Exception e)
		{
     		  SureviewUtilities.caught
              (new StringBuffer ().append
                ("Error in 'rows' or 'columns' specification for notebook with palette id = ")
				.append(id).toString(), e);
		}

		// A rows or columns value still at 0 falls back to the rectangle's height or width; for
		// example, a rectangle of height 4 with no rows attribute gives 4 rows.
		if (rect != null )   // This starts with 1,1 so "0" is invalid.
		{
			if (rows == 0)
			{
				rows = rect.height;
			}
			if (cols == 0)
			{
				cols = rect.width;
			}
		}

        // get the insets
        Insets insets = null;
        String insetStr = (String )attrs.get("insets");
        if (insetStr == null)
        {
            insets = new Insets(0, 0, 2, 2);
        }
        else
        {
			// The insets string is parsed as a rectangle whose x, y, width and height become top,
			// left, bottom and right; this local rect shadows the field, so the palette rectangle
			// is left alone.
			Rectangle rect = FactoryTable.getGUIComponentFactory().makeRectangle(insetStr);
            insets = new Insets (rect.x, rect.y, rect.width, rect.height);
        }

        // Get the pad.
        Dimension padding = null;
        String padStr = (String) attrs.get("pad");
        if (padStr == null)
        {
            // pad not specified; use default of 1,1.
            padding = new Dimension(1,1);
        }
        else
        {
            try
            {
        		// The pad is given as "h,v"; a string with no comma also reaches this catch,
        		// because indexOf returns -1 and substring(0, -1) throws a
        		// StringIndexOutOfBoundsException, which is caught here as well.
        		int h = Integer.parseInt(padStr.substring(0, padStr.indexOf(",")));
        		// For example, a pad of "3,2" gives a horizontal gap of 3 and a vertical gap of 2.
        		int v = Integer.parseInt(padStr.substring(padStr.indexOf(",") + 1));
                padding = new Dimension(h, v);
            }
            catch (RuntimeException nfe)
            {
        		SureviewUtilities.caught
                    (new StringBuffer ().append
                        ("Error creating Palette pad (").append(padStr).append(").").toString(), nfe);
        		padding = new Dimension(1,1);
            }
        }
		String visStr = (String) attrs.get("visible");
		if (visStr != null)
		{
			// Any value other than true, ignoring case, hides the palette; with no attribute the
			// visibility is left unchanged.
			setVisible(Boolean.valueOf(visStr).booleanValue());
		}

        init(rows, cols, insets, padding);
  }

  /**
   * Paints the normal background first, then lets the background image draw over the whole panel
   * area.
   */
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    if (bgImage != null)
    {
        bgImage.paintBackground(this, g, new Rectangle(0, 0, getWidth(), getHeight()));
    }
  }

  /**
   * Handles child elements during parsing. A color scheme, background image or title text replaces
   * any earlier one of the same kind. Buttons and image buttons are only created and buffered,
   * because they must be added after the palette colors are set in endElement. Other element types
   * are ignored.
   */
  public void startElement(ElementEvent e)
  {
    String elementType = e.getElementType();
    if (elementType.equals("color-scheme"))
    {
      colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl
        ((String )(e.getAttributes().get("id")), e.getAttributes());
    }
    else if (elementType.equals("background-image"))
    {
      bgImage = FactoryTable.getGUIComponentFactory().makeConfigurableBackgroundImageImpl
        ((String )(e.getAttributes().get("id")), e.getAttributes());
    }
    else if (elementType.equals("text"))
    {
      text = FactoryTable.getGUIComponentFactory().makeConfigurableTextImpl
        ((String )(e.getAttributes().get("id")), e.getAttributes());
    }
    else if (elementType.equals("button"))
    {
        TouchButton button = FactoryTable.getGUIComponentFactory().makeConfigurableTouchButton
            ((String )(e.getAttributes().get("id")), e.getAttributes());

         //buttons are added to component in endElement,
         //after colorScheme added (via addNotify)
         buttonList.addElement(button);
    }
    else if (elementType.equals("image-button"))
    {
        TouchButton button = FactoryTable.getGUIComponentFactory().makeConfigurableImageButton
            ((String )(e.getAttributes().get("id")), e.getAttributes());

         //buttons are added to component in endElement,
         //after colorScheme added (via addNotify)
         buttonList.addElement(button);
    }

    //add other component children as needed (not currently needed)
  }

  public void endElement(ElementEvent e)
  {
    // Runs only when the palette's own element closes, and the ends of nested elements pass
    // through; if no element type was set, equals against null is false and nothing is applied.
    if (e.getElementType().equals(getElementType()))
    {
      // Without a parsed color-scheme element, the factory's default-palette scheme is used, and
      // the null check below covers the factory returning none.
      if (colorScheme == null)
      {
        //get default colorScheme
        colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl
          ("default-palette");
      }

      if (colorScheme != null)
      {
        //always store colorScheme, so restoreInternalState works correctly
        setForeground(colorScheme.getForeground());
        setBackground(colorScheme.getBackground());
      }

      // Title text gives the palette an etched titled border; without text, no border is set here.
      if (text != null)
      {
          setBorder(text);
      }

      if (bgImage != null)
      {
          this.image = bgImage.getImage();
      }

      //must do here because this is not done while parsing,
      //it must be done after component color scheme has been set (above)
      Enumeration e2 = buttonList.elements();
      // Each buffered button's action goes into actionList, and add(TouchButton) places and counts
      // the button.
      while (e2.hasMoreElements())
      {
          TouchButton button = (TouchButton )e2.nextElement();
          actionList.addElement(button.getButtonAction());
          add(button);
      }

      // The helper is told only after every buffered button is in place.
      if (helper != null)
      {
          helper.initializationComplete();
      }

      //save all state so that component can be restored to its parsed state
      saveInternalState();
    }
  }

  /**
   * Creates a button from runtime button data and returns an array of button and action. With no
   * action data, a hidden placeholder takes the next cell and both entries stay null. With action
   * data but no free cell, the button entry is null while the action entry is still set.
   */
  public Object[] addButton(SureviewButtonData buttonData)
  {
      Object[] retArray = new Object[2];
      retArray[0] = null;  // Must set in case addPlaceHolder is called below.
      retArray[1] = null;

      TouchButton button = null;

      SureviewActionData actionData = buttonData.getActionData();

      if (actionData != null)
      {
          SureviewAction action = FactoryTable.getActionFactory().makeAction(actionData);
          // An explicit rectangle places the button there and turns on collision checking, so
          // later automatic placements skip the cells it covers.
          if (buttonData.getRectangle() != null)
          {
                button = add(action, buttonData.getRectangle());
                checkForCollisions = true;
          }
          else
          {
                button = add(action);
          }
          retArray[0] = button;
          retArray[1] = action;
      }
      else
      {
      	addPlaceHolder();
      }
	  // A button exists here only when actionData was non-null, so the getTextData call below
	  // always has action data.
	  if (button != null)
	  {
      	Color bgcolor = buttonData.getBGColor();
      	if (bgcolor != null)
      	{
          button.setBackground(bgcolor);
      	}

     	SureviewTextData textData = actionData.getTextData();

      	if (textData != null)
      	{
        	Font font = textData.getFont();
        	if (font != null)
        	{
          		button.setFont(font);
        	}

	        Color fgcolor = textData.getColor();
    	    if (fgcolor != null)
        	{
          		button.setForeground(fgcolor);
        	}
      	}

      	// Pressed colors take effect only when the button's UI delegate is a
      	// SureviewTouchButtonUI; other UIs leave them unused.
      	Color pressBGColor = buttonData.getPressBGColor();
      	if (pressBGColor != null)
      	{
        	ButtonUI bui = button.getUI();
        	if (bui instanceof SureviewTouchButtonUI)
        	{
          		((SureviewTouchButtonUI )bui).setSelectColor(pressBGColor);
        	}
      	}

      	Color pressFGColor = buttonData.getPressFGColor();
		if (pressFGColor != null)
		{
      		ButtonUI bui = button.getUI();
       		if (bui instanceof SureviewTouchButtonUI)
        	{
          		((SureviewTouchButtonUI )bui).setTextSelectedColor(pressFGColor);
        	}
      	}
   	  }
      return retArray;
  }

  /**
   * Creates a touch button for the action and places it at rect, read as a 1-based column, row,
   * width and height; for example, Rectangle(3, 2, 1, 1) becomes layout cell column 2, row 1. The
   * button counts as visible only when the action is enabled and the button shows, and the palette
   * then listens to its visibility changes.
   */
  public TouchButton add(ButtonAction a, Rectangle rect)
  {
    TouchButton button =
      FactoryTable.getGUIComponentFactory().makeTouchButton(a.getComponentID());

    if (a == null)
    {
      button.setVisible(false);
    }

    //increment numVisibleButtons if button added in visible state
    if (a.isEnabled() && button.isComponentVisible())
    {
        incrementVisibleButtons();
    }

    // Add specified rectangle constraints when size & position specified in the palette definition.
    add(button, new Rectangle(rect.x - 1, rect.y - 1, rect.width, rect.height));

    button.addPropertyChangeListener(this);

    return (button);
  }

  /**
   * A button without an action is hidden and not counted. A button with its own rectangle turns on
   * collision checking, and that rectangle's y and x become the layout's column and row, each made
   * 0-based. Any other button takes the next free cell, and the insertion position advances even
   * when no free cell was found.
   */
  public void add(TouchButton button)
  {
      ButtonAction a = button.getButtonAction();

      if (a == null)
      {
          button.setVisible(false);
      }

      //increment numVisibleButtons if button added in visible state
      if ((a != null) && a.isEnabled() && button.isComponentVisible())
      {
          incrementVisibleButtons();
      }

      Rectangle rect = button.getRectangle();

      if (rect != null)
      {
          checkForCollisions = true;
          super.add(button, new Rectangle(rect.y - 1, rect.x - 1, rect.width, rect.height));
      }
      else
      {
          boolean insertionCellFound = hasInsertionCell();

          if (insertionCellFound)
          {
              super.add(button, new Rectangle(insertionCol - 1, insertionRow - 1, 1, 1));
          }

          // Increment the insertion position.
          incrementInsertionPosition();
      }

      button.addPropertyChangeListener(this);
  }

  /**
   * Places the action's button in the next free cell, or returns null when the grid has no free
   * cell left; the insertion position advances in both cases.
   */
  public TouchButton add(SureviewAction a)
  {
    TouchButton button = null;

    boolean insertionCellFound = hasInsertionCell();
    if (insertionCellFound)
    {
      button = add(a, new Rectangle(insertionCol, insertionRow, 1, 1));
    }

     // Increment the insertion position.
    incrementInsertionPosition();

    return (button);
  }

  /**
   * Without collision checking, the current cell is taken as free. With it, the scan moves cell by
   * cell in row-major order until it finds an unoccupied cell or runs past the last row, and it
   * stops on the cell it found so the caller can use it; for example, with 3 columns and row 1,
   * column 3 occupied, the scan moves on to row 2, column 1.
   */
  protected boolean hasInsertionCell()
  {
      // Look for an unoccupied cell that can be used to insert the
      // next button.
      boolean insertionCellFound = false;

      // If buttons have been added with explicitly specified,
      // must check for collisions.
      if (checkForCollisions)
      {
        while(!insertionCellFound && insertionRow <= rows)
        {
            if (!layout.isOccupied(insertionRow - 1, insertionCol - 1))
            {
                insertionCellFound = true;
                break;
            }
            incrementInsertionPosition();
        }
      }
      else
      {
          insertionCellFound = true;
      }
      return(insertionCellFound);
  }

  /**
   * Advances in row-major order, so with 3 columns, row 1 column 3 moves to row 2 column 1; rows
   * are not bounded here, so the row can go past rows.
   */
  public void incrementInsertionPosition()
  {
    insertionCol++;
    if (insertionCol > cols)
    {
      insertionCol = 1;
      insertionRow++;
    }
  }

  // When a button is added with no action, add a place holder button now so
  // that the button can be added later.
  public void addPlaceHolder()
  {
       // The placeholder only reserves the current cell: it takes no free-cell check, is not
       // counted as visible and gets no property listener.
       TouchButton button = new TouchButton();

       button.setVisible(false);

      // Add the button.
      add(button, new Rectangle(insertionCol-1, insertionRow-1, 1, 1));

      // Increment the insertion position.
      incrementInsertionPosition();
  }

  /**
   * Keeps numVisibleButtons in step with the buttons this palette listens to: a visible change to
   * true counts up, any other new value counts down, and other property names are ignored.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName().equals("visible"))
    {
      Boolean newVal = (Boolean )evt.getNewValue();
      if (newVal.equals(Boolean.TRUE))
      {
        incrementVisibleButtons();
      }
      else
      {
        decrementVisibleButtons();
      }
    }
  }

    /**
     * With a border, the border's insets are used; otherwise myInsets is used, as set by init or
     * setInsets.
     */
    public Insets getInsets()
  {
    if (this.getBorder() != null)
    {
      //Palette has border, so just return border insets
      return(super.getInsets());
    }

    //If no border, return the palette insets
    return(myInsets);
  }

  public void setInsets(int top, int left, int bottom, int right)
  {
    myInsets = new Insets(top, left, bottom, right);
  }

  public void setInsets(Insets newInsets)
  {
    myInsets = newInsets;
  }

  public int getRows()
  {
    return(rows);
  }

  public int getColumns()
  {
    return(cols);
  }

  public void setRows(int nrows)
  {
    rows = nrows;
  }

  public void setColumns(int ncols)
  {
    cols = ncols;
  }

  public void setPageBoundaries(int left, int bottom, int right, int top)
  {
    leftCol = left;
    bottomRow = bottom;
    rightCol = right;
    topRow = top;
  }

  /**
   * The rectangle carries left, bottom, right and top as x, y, width and height, so its width and
   * height are boundaries, not sizes.
   */
  public Rectangle getPageBoundaries()
  {
    return (new Rectangle(leftCol, bottomRow, rightCol, topRow));
  }

  /**
   * A null color falls back to the palette background from SVProperties, so endElement can pass a
   * scheme whose background is null.
   */
  public void setBackground(Color color)
  {
    if (color == null)
    {
      //only set background if color is not null, otherwise use default color
      super.setBackground(SVProperties.getNotebookButtonPaletteBackgroundColor());
    }
    else
    {
      super.setBackground(color);
    }
  }

  /**
   * Resolves the title through the label bundle, and null text gives a null title.
   */
  public String getBorderText(ConfigurableTextImpl text)
  {
    String returnStr = null;

    if (text != null)
    {
      returnStr = text.getString(getLabelTextBundle());
    }

    return(returnStr);
  }

  /**
   * The title color comes from the color scheme's foreground when text is given and that
   * foreground is non-null; otherwise it comes from SVProperties. An empty border with the same
   * insets is made alongside, so hiding the title keeps the content area the same size, and it
   * goes in at once if no button is visible yet.
   */
  public void setBorder(ConfigurableTextImpl textData)
  {
    EtchedBorder theBorder =  new EtchedBorder();

    theTitledBorder = new TitledBorder(theBorder, getBorderText(textData));
    theTitledBorder.setTitleColor(SVProperties.getPaletteBorderTitleForegroundColor());

    if (textData != null)
    {
      Color borderColor = null;

      if (colorScheme != null)
      {
        //use the color scheme's foreground for the title
        borderColor = colorScheme.getForeground();
      }

      if (borderColor != null)
      {
        theTitledBorder.setTitleColor(borderColor);
      }

      Font titleFont = textData.getFont();
      if (titleFont != null)
      {
        theTitledBorder.setTitleFont(titleFont);
      }
    }

    setBorder(theTitledBorder);

    //create EmptyBorder, used to set border when all buttons invisible
    emptyBorder = new EmptyBorder(theTitledBorder.getBorderInsets(this));
    if (numVisibleButtons == 0)
    {
      setBorderVisible(false);
    }
  }

  /**
   * Shows the titled border only on the step from 0 to 1; the getBorder check keeps a palette
   * without a border from gaining one.
   */
  public void incrementVisibleButtons()
  {
    numVisibleButtons++;
    if ((numVisibleButtons == 1) && (this.getBorder() != null))
    {
      setBorderVisible(true);
    }
  }

  /**
   * Decrements only above zero, so extra hide events cannot make the count negative; reaching 0
   * swaps in the empty border.
   */
  public void decrementVisibleButtons()
  {
    if (numVisibleButtons > 0)
    {
      numVisibleButtons--;
      if ((numVisibleButtons == 0) && (this.getBorder() != null))
      {
        setBorderVisible(false);
      }
    }
  }

  public void setBorderVisible(boolean visible)
  {
    if (visible)
    {
      setBorder(theTitledBorder);
    }
    else
    {
      setBorder(emptyBorder);
    }

    // validate makes the layout recompute for the new border insets.
    validate(); //force re-layout
  }

  public Dimension getPreferredSize()
  {
    // Ensure that there is enough space to draw the palette.
    Dimension d = super.getPreferredSize();

    return adjustPreferredSize(d);
  }

  /**
   * Widens d in place to at least 100 per column plus 40, so 4 columns give a minimum width of
   * 440; the height is left unchanged.
   */
  public Dimension adjustPreferredSize(Dimension d)
  {
    // Ensure that there is enough space to draw the palette:
    // at least 100 pixels per column plus a 40 pixel margin.
    if (d.width < (40 + (100 * cols)))
    {
        d.width = (40 + (100 * cols));
    }

    return (d);
  }

  public void addActionListener(ActionListener l)
  {
    // Only the TouchButton children present at this call receive the listener; buttons added later
    // do not.
    Component[] comps = super.getComponents();
    int numComps = super.getComponentCount();
    for (int i = 0; i < numComps; i++)
    {
      if (comps[i] instanceof TouchButton)
      {
        ((TouchButton )comps[i]).addActionListener(l);
      }
    }
  }

  public void removeActionListener(ActionListener l)
  {
    // Removes l from each current TouchButton child and skips any other component.
    Component[] comps = super.getComponents();
    int numComps = super.getComponentCount();
    for (int i = 0; i < numComps; i++)
    {
      if (comps[i] instanceof TouchButton)
      {
        ((TouchButton )comps[i]).removeActionListener(l);
      }
    }
  }

  public String getID()
  {
    return(paletteID);
  }

  /**
   * Creates the label bundle on first use and reuses it after that.
   */
  public ResourceBundle getLabelTextBundle()
  {
    if (labelText == null)
    {
      labelText = FactoryTable.getI18NFactory().makeLabelBundle();
    }

    return(labelText);
  }

  public Rectangle getRectangle()
  {
      return(rect);
  }

  public void setRectangle(Rectangle rectangle)
  {
      rect = rectangle;
  }

  /**
   * Returns null when actionList was never created.
   */
  public Enumeration getActions()
  {
      Enumeration enumeration = null;

      if (actionList != null)
      {
          enumeration = actionList.elements();
      }

      return(enumeration);
  }

  public String getElementType()
  {
      return(elemType);
  }

  public void setElementType(String type)
  {
      elemType = type;
  }

  public void setComponentVisible(boolean makeVisible)
  {
      setVisible(makeVisible);
  }

  public boolean isComponentVisible()
  {
      return(super.isVisible());
  }

  public void saveInternalState()
  {
        // The factory builds the snapshot from this palette's current state; endElement calls this
        // at the end of parsing.
        internalState = FactoryTable.getGUIComponentFactory().makeButtonPaletteStateImpl(this);
  }

  /**
   * Does nothing until a snapshot has been saved.
   */
  public void restoreInternalState()
  {
        if (internalState != null)
        {
          internalState.restoreComponent();
        }
  }

  /**
   * Lists only the buttons buffered during parsing, not those added through addButton or add.
   */
  public Enumeration getButtons()
  {
        return(buttonList.elements());
  }
}
