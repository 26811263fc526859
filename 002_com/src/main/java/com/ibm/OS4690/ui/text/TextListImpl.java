/*
 * Draws a scrollable, optionally numbered list of objects on a text console. The up and down keys
 * move a highlight, and Enter confirms it. Key handling moves positionIndex, calculateViewPosition
 * shifts viewStart so the highlight stays inside the visible rows, and paint draws rows from
 * viewStart with "..." markers when items lie above or below. Confirming copies positionIndex into
 * selectionIndex, then runs that item's action and after it the general selection action. Width
 * comes from the longest prefixed item and height from rows or the item count, plus a two-cell
 * border on each side when the border is on.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FSelection;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Text mode list component. 
 */

public class TextListImpl extends TextFComponent implements KeyDefs, TextList, FSelection {
	/**
	 * A selected row uses the default foreground on blue, and the highlight row uses the default
	 * colours reversed. The "..." overflow markers use light grey on the default foreground
	 * colour.
	 */
	final private static byte  FG_SELECTED     = FG_DEFAULT;
	final private static byte  BG_SELECTED     = Console.getColorValue(Color.blue);
	final private static byte  FG_POSITION	 = BG_DEFAULT;
	final private static byte  BG_POSITION	 = FG_DEFAULT;
	final private static byte  BG_MORE         = FG_DEFAULT;
	final private static byte  FG_MORE         = Console.getColorValue(Color.lightGray);
	
	/**
	 * -1 means no row count was set, so getPreferredSize falls back to the item count.
	 */
	private int rows = -1;
	/**
	 * Index of the item shown in the top visible row.
	 */
	private int viewStart;
	/**
	 * Index of the item under the keyboard highlight; it can differ from selectionIndex until
	 * Enter confirms it.
	 */
	private int positionIndex;
	/**
	 * Index of the confirmed item, or -1 when nothing is selected.
	 */
	private int selectionIndex = -1;
	/**
	 * 0 draws items plainly, 1 prefixes "n. " and 2 prefixes "n = ", with n counted from 1.
	 */
	private int prefixMode;
	/**
	 * Any other mode makes getFValue and setFValue work with the selected object itself.
	 */
	private int fvalMode = 1;  // 1 = value is the selected index
	private Object     [] data;
	/**
	 * Parallel to data; selectionMade indexes it with selectionIndex.
	 */
	private FAction    [] actions;
	/**
	 * Runs after the per-item action on every confirmed selection.
	 */
	private FAction    generalSelectionAction;
	private boolean 	drawBorder;
	/**
	 * Cells the border takes on each side: 2 when drawn, 0 otherwise. It is subtracted twice from
	 * width and height when laying out rows.
	 */
	private int 	    borderSize;

	public TextListImpl() {
		this(0);
	}

	/**
	 * prefixMode picks the numbering style, and the border starts off.
	 */
	public TextListImpl(int prefixMode) {
		super();
		this.prefixMode = prefixMode;
		drawBorder(false);
	}

	protected void drawBorder(boolean draw) {
		drawBorder = draw;
		if (drawBorder)
			borderSize = 2;
		else
			borderSize = 0;
	}
	
	/**
	 * i.e.  1  == 1
	 * i.e. 25  == 2
	 * i.e. 100 == 3
	 */
	private int calculateNumDigits(int numToCheck) {
		// Any value above 999 reports 4 digits; zero and negatives report 1.
		if (numToCheck > 999) return 4;
		if (numToCheck > 99) return 3;
		if (numToCheck > 9) return 2;
			return 1;
	}
	/**
	 * Digit width of the largest item number, set by setData; getPrefix pads shorter numbers to
	 * this width so the item text lines up.
	 */
	private int numDigits = 1;
	
	private static final String SPACES = "                                   ";
	/**
	 * Example: with 12 items numDigits is 2, so position 2 gives "3. " plus one space and position
	 * 10 gives "11. " with no padding. Unknown modes give an empty prefix.
	 */
	protected String getPrefix(int position) {
		String prefix = "";
		boolean hasPrefix = false;
		switch (prefixMode) {
			case 0:
				prefix = "";
				hasPrefix = false;
				break;
			case 1:
				prefix = Integer.toString(position+1) + ". ";
				hasPrefix = true;
				break;
			case 2:
				prefix = Integer.toString(position+1) + " = ";
				hasPrefix = true;
				break;
		}
		if (hasPrefix) {
			// For positions inside data the pad count is zero or more, because numDigits comes
			// from the item count.
			prefix += SPACES.substring(0, numDigits - calculateNumDigits(position+1));
		}
		return prefix;		
	}
	
	protected void setGeneralSelectionAction(FAction action) {
		generalSelectionAction = action;
	}

	public void setFValueMode(int mode) {
		fvalMode = mode;
	}

	/**
	 * In mode 1 this returns the boxed selected index, which is -1 when nothing is selected;
	 * otherwise it returns the selected object or null.
	 */
	public Object getFValue() {
		if (fvalMode == 1)
			return new Integer(getSelectedIndex());
		else
			return getSelectedObject();
	}

	/**
	 * In mode 1 the value's string form is parsed, so "3" and the Integer 3 both select index 3; a
	 * non-numeric string throws NumberFormatException.
	 */
	public void setFValue(Object val) {
		if (fvalMode == 1)
			setSelectedIndex(Integer.parseInt(val.toString()));
		else
			setSelectedObject(val);
	}
	
	public Object getSelectedObject() {
		if (data != null && selectionIndex >= 0 && selectionIndex < data.length) {
			return data[selectionIndex];
		} else {
			return null;
		}	
	}
	
	/**
	 * Every item equal to the argument is selected in turn, so with duplicates the last match
	 * stays selected and each match fires its actions. A null argument or missing data does
	 * nothing.
	 */
	public void setSelectedObject(Object data) {
		if (this.data == null || data == null)
			return;
		
		for (int i=0; i<this.data.length; i++)
			if (this.data[i].equals(data))
				setSelectedIndex(i);
	}
	
	public int getSelectedIndex() {
		return selectionIndex;
	}

	/**
	 * Out-of-range indexes are ignored. Otherwise the highlight moves there and selectionMade
	 * confirms it, so actions fire just as for Enter.
	 */
	public void setSelectedIndex(int index) {
		if (index >= 0 && index < data.length) {
			positionIndex = index;
			selectionMade();
		}
	}

	public void setData(Object[] dat) {
		// Every item gets an empty action slot so selectionMade can index actions without running
		// anything.
		FAction[] theActions = null;
		if (dat == null)
			theActions = null;
		else
			theActions = new FAction[dat.length];
		setData(dat, theActions);
	}

	public void setData(Object[] dat, FAction[] acts) {
		data    = dat;
		actions = acts;   
		// The old selection is kept while it is still in range; otherwise it is cleared and the
		// view returns to the top. positionIndex is left unchanged.
		if (this.data == null || this.selectionIndex >= this.data.length) {
			this.selectionIndex = -1;
			this.viewStart = 0;
		}
		// Null data counts as one digit.
		numDigits = calculateNumDigits(data == null ? 1 : data.length);
		// layout required here since data length affects size of list
		if (parent != null) {
			parent.doLayout();
		}
	}

	private void showData() {
		System.out.println("List data: ");
		for (int i=0; i<data.length; i++) {
			System.out.println("  " + data[i]);
		}
	}
	/**
	 * Ignored when there is no actions array; position must lie inside it.
	 */
	public void setSelectionAction(int position, FAction action) {
		if (actions != null)
			actions[position] = action;
	}

	public void setSelectionAction(Object data, FAction action) {
		if (this.data == null)
			return;
		
		for (int i=0; i<this.data.length; i++)
			if (this.data[i].equals(data))
				setSelectionAction(i, action);
	}

	/**
	 * A positive count fixes the preferred height in rows; zero or less throws.
	 */
	public void setRows(int numRows) {
		if (numRows > 0)
			this.rows = numRows;
		else
			throw new IllegalArgumentException("rows must be > 0");
	}

	/**
	 * Example: in mode 1 with items "ab" and "cdef", the prefixed lengths are 5 and 7, so the
	 * width is 7 plus the border and the height is one row plus the border.
	 */
	public Dimension getMinimumSize() {
		int  colWidth = 3;  // min width of 3
		for (int i = 0; data != null && i<data.length; i++) {
			colWidth = Math.max(colWidth, getPrefix(i).length() + data[i].toString().length());
		}
		return new Dimension(colWidth + (borderSize * 2), (borderSize * 2) + 1);
	}

	public Dimension getPreferredSize() {
		if (data != null) {
			int colWidth = 3;  // min width of 3
			for (int i = 0; i<data.length; i++) {
				colWidth = Math.max(colWidth, getPrefix(i).length() + data[i].toString().length());
			}
			// Height uses rows if set, else the item count, never below 2. Example: one item, no
			// rows, border on gives max(1,2)+4 = 6.
			return new Dimension(colWidth + (borderSize * 2), Math.max(rows > 0 ? rows : data.length, 2) + (borderSize * 2));
		} else {
			// Without data the list asks for a single cell plus the border.
			return new Dimension(1 + (borderSize * 2), 1 + (borderSize * 2));
		}      
	}

	/**
	 * Keeps the preferred height but never asks for more width than the parent offers.
	 */
	public Dimension getPreferredSizeGivenWidth(int parentWidth) {
		Dimension size = getPreferredSize();
		if (size.width > parentWidth) {
			return new Dimension(parentWidth, size.height);
		} else {
			return size;
		}
	}

	/**
	 * Up and down only move the highlight; Enter confirms it; other keys go to the superclass.
	 */
	protected void handleKeypress(int kd) {
		switch (kd) { 
			case KEY_UP:
				positionUp();
				break; 
			case KEY_DOWN:
				positionDown();
				break;
			case KEY_ENTER:
				selectionMade();
				break;
			default:
				super.handleKeypress(kd);
				break;
		}
	}

	/**
	 * A repaint is needed on focus changes because paint colours the highlight and places the
	 * cursor only while focused.
	 */
	protected void handleFocusIn() {
		super.handleFocusIn();
		repaint();
	}

	protected void handleFocusOut() {
		super.handleFocusOut();
		repaint();
	}

	/**
	 * Adjusts viewStart appropriately based on positionIndex
	 */
	private void calculateViewPosition() {
		// Visible rows are height minus twice borderSize. The first step scrolls so positionIndex
		// lies inside them. Then, if the highlight sits on the last row with more below, or the
		// first row with more above, the view moves one further, because paint gives those rows to
		// the "..." markers. Example: height 5, no border, 10 items, moving to 4: 4-0+1 == 5 with
		// more below, so viewStart becomes 1. paint then shows "...", items 2 to 4, and "...",
		// with the highlight on item 4.
		boolean drawAbove = false;
		boolean drawBelow = false;
		// With one row or less the view stays at the top.
		if (height > 1) {
			if (positionIndex - viewStart >= height - borderSize*2) {
				// Puts the highlight on the last visible row, clamped at 0.
				viewStart = (positionIndex - ((height-borderSize*2) - 1));
				viewStart = Math.max(0, viewStart);
			}
			if (positionIndex < viewStart) {
				viewStart = positionIndex;
			}
			if (viewStart > 0) {
				drawAbove = true;
			}
			if (data.length > viewStart + (height-borderSize*2)) {
				drawBelow = true;
			}

			if (positionIndex - viewStart + 1 == (height-borderSize*2) && drawBelow) {
				viewStart++;
				return;
			}
			else if (positionIndex - viewStart == 0 && drawAbove) {
				viewStart--;
				return;
			}
		} else {
			viewStart = 0;
		}
	}

	/**
	 * Stops at the first item; the selection is unchanged.
	 */
	private void positionUp() {
		if (positionIndex > 0) {
			positionIndex--;
			calculateViewPosition();
			repaint();
		}
	}

	/**
	 * Stops at the last item; the selection is unchanged.
	 */
	private void positionDown() {
		if (positionIndex + 1 < data.length) {
		   positionIndex++;
		   calculateViewPosition();
		   repaint();
		}
	   
	}
	
	/**
	 * Handle a user selection
	 */
	private void selectionMade() {
		// positionIndex can lie past the end after setData shrinks the list, since setData never
		// resets it.
		if (data == null || positionIndex >= data.length) {
			return;
		}
		selectionIndex = positionIndex;
		calculateViewPosition();
		repaint();    
		// The per-item action runs before the general one, with this list as the source.
		if (actions[selectionIndex] != null) {
			actions[selectionIndex].performFAction(this);
		}
		if (generalSelectionAction != null) {
			generalSelectionAction.performFAction(this);
		}
	}

	public void paint(TextGraphics g) {
		boolean drawAbove = false;
		boolean drawBelow = false;
		
		// A zero-sized component draws nothing.
		if (width < 1 || height < 1) {
			return;
		}
		g.fillRect(0, 0, width, height);
		if (drawBorder) {
			g.drawRect(0, 0, width, height);
		}
		if (data == null) {
			return;
		}
		// The top row becomes a marker whenever the view is scrolled down.
		if (viewStart != 0) {
			drawAbove = true;
			g.setBackground(BG_MORE);
			g.setForeground(FG_MORE);
			g.drawString("...", borderSize, borderSize);
		}
		// The bottom row becomes a marker when items remain past the visible rows.
		if (data.length > viewStart + (height-borderSize*2)) {
			g.setBackground(BG_MORE);
			g.setForeground(FG_MORE);
			g.drawString("...", borderSize, height - borderSize - 1);
			drawBelow = true;
		}
		// Starts one item later under a top marker and stops one row earlier above a bottom
		// marker, so items never overwrite the markers.
		for (int i = viewStart + (drawAbove ? 1 : 0); i<data.length && i-viewStart < height - (2*borderSize) - (drawBelow ? 1 : 0); i++) {
			String line = getPrefix(i) + (data[i]);
			// A selected row under the focused highlight gets the position pair reversed, which is
			// the default colours. A selected row otherwise gets blue, and the highlight alone
			// gets the reversed defaults. A disabled list draws every row plainly.
			if (i == selectionIndex && isEnabled()) {
				if (hasFocus() && i == positionIndex) {
					g.setForeground(BG_POSITION);
					g.setBackground(FG_POSITION);
				} else {
					g.setForeground(FG_SELECTED);
					g.setBackground(BG_SELECTED);
				}
			} else if (hasFocus() && i == positionIndex && isEnabled()) {
				g.setForeground(FG_POSITION);
				g.setBackground(BG_POSITION);
			} else {
				g.setForeground(FG_DEFAULT);
				g.setBackground(BG_DEFAULT);
			}

			// Long lines are cut to the width inside the border.
			if (line.length() > width-(borderSize*2)) {
				line = line.substring(0, width-(borderSize*2));
			}
			g.drawString(line, borderSize, i - viewStart + borderSize);
			if (hasFocus()){
				updateCursorPosition();
			}
		}
	}
	
	/**
	 * Puts the cursor at the start of the highlight row inside the border, relative to viewStart.
	 */
	protected void updateCursorPosition() {
		TextInputCursorManager.setCursorPosition(this, borderSize, (positionIndex - viewStart) + borderSize);
	}
}
