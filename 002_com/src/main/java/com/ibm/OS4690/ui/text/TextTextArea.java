package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 4690 Java UI Framework, PORTABLE "TEXT UI" VERSION, Multi-line text area.
 *
 */
public class TextTextArea extends TextFComponent implements KeyDefs {
    /** cursor position */
    private Point caretPosition = new Point(0, 0);
    /** index value into 'text'.  Always calculated and set by 'getTextIndex()' */
    private int textIndex;
    /** view position, top left corner */
    private Point viewPosition = new Point(0, 0);
    /** text, original un-laidout */
    private StringBuffer text = new StringBuffer("");
    /** number of rows, if <1, the height follows the laid out lines */
    private int rows = -1;
    /** number of columns */
    private int columns = -1;
    /**  
     * List of Strings used to render the text, laid out according
     * to the width.
     */
    private Vector lines = new Vector();
    /** 
     *  Set during layoutText(), length of the longest line.
     */
    private int maxWidth = 1;
    /** character entry mode, TRUE=insert, FALSE=replace */
    private boolean insert;
    /** wrap text if line is longer then number of columns */
    private boolean wrap;
    /** if vertical text grows, ignored if rows > 0 */
    private boolean growVertical;
    /** whether text can be edited */
    private boolean editable = true;
    /** true = trim text before painting. */
    private boolean trimPaint = false;
    /** wrap at word */
    private boolean wrapAtWord;
   
    /** keys mapped to FActions */
    private Hashtable key2action = new Hashtable();
    /** 
     * Action used to notify interested listers of a text
     * change.
     */
    private FAction textChangeAction;
    /** valid characters that can be 'typed' into this component. */
    private boolean[] validChars;
    /** valid characters for an Integer */
    protected final static boolean[] VALID_CHARS_INTEGER = new boolean[256];
    static {
        // Only the ASCII digits '0' to '9' are marked valid; every other index of the 256-entry
        // table stays false.
        for (char c='0'; c <= '9'; c++) {
            VALID_CHARS_INTEGER[c] = true;
        }
    }
    
    /**
     * For debugging, turns debugging on.
     *
     */
    private boolean debugOn() {
        return(false);
    }
    /**
     * Writes out a string if debugging turned on.
     *
     * @param string  debug text
     */
    private void debugMsg(String string) {
        if (debugOn()) {
            System.out.println(string);
        }
    }
    public TextTextArea() {
        this(true, true, false, false);
    }

    /**
     * Instantiates a new text area.
     *
     * @param wrap             if the content will wrap
     * @param wrapAtWord       wrap on word boundaries
     * @param growVertical if the text grows vertically
     * @param insert           insert mode = TRUE
     */
    protected TextTextArea(boolean wrap, boolean wrapAtWord,
        boolean growVertical, boolean insert) {
        this.wrap = wrap;
        this.wrapAtWord = wrapAtWord;
        this.growVertical = growVertical;
        this.insert = insert;
        // Foreground and background are set from the opposite default colour constants, so an area
        // starts with its colours swapped relative to the defaults; TextTextField does the same
        // for its unfocused state.
        setForeground(BG_DEFAULT_COLOR);
        setBackground(FG_DEFAULT_COLOR);
    }   
    /**
     * Turns insert mode on or off.
     *
     * @param insert TRUE=insert, FALSE=replace
     */
    protected void setInsert(boolean insert) {
        this.insert = insert;
    }
    /**
     * Turns wrap mode on or off.
     *
     * @param wrap TRUE=wrap
     */
    protected void setWrap(boolean wrap) {
        this.wrap = wrap;
    }
    /**
     * If text vertical axis expands.
     *
     * @param growVertical text grows vertically
     */
    protected void setGrowVertical(boolean growVertical) {
        this.growVertical = growVertical;
    }
    /**
     * Turns editing mode on or off.
     *
     * @param editable TRUE=editing mode on.
     */
    protected void setEditable(boolean editable) {
        this.editable = editable;
    }
    
    /**
     * Set to true if painted text needs to be trimmed, e.g.
     * no white space on right of painted text.
     * @param trimPaint TRUE=trim paint
     */
    protected void setTrimPaint(boolean trimPaint) {
        this.trimPaint = trimPaint;
    }
    /**
     * Sets array of valid characters that 
     * can be 'entered' into this component.  If null, almost
     * all Java supported characters would be valid.
     */
    protected void setValidChars(boolean[] validChars) {
        this.validChars = validChars;
    }   
        
    /**
     * Set value to a string.
     *
     * @param value object value
     */
    public void setFValue(Object value) {
        // The value is converted with toString(), so a null value throws here instead of clearing
        // the text.
        setText(value.toString());
    }
    /**
     * Returns the value of this component, read when 
     * this component wants to transfer data to it's underlying 
     * model.
     *
     * @return the fvalue
     */
    public Object getFValue() {
        return getText();
    }
    
   /**
    * Given a width, this will fill 'lines' with text (Strings)
    * that renders the current text of this component.
    *
    * @param width1 width portion of the size
    */
   private void layoutTextGivenWidth(int width1) {
       // The width is written straight into the field so layoutText() wraps to it; with no fixed
       // row count the height then follows the number of laid-out lines.
       this.width = width1;
       layoutText();
       if (rows < 1) {
           height = lines.size();
       }
    }   
    /**
     * Lays out 'text' according to this object's size.
     *
     */
    private void layoutText() {
        // fill lines
        if (width <= 0 || height <= 0) {
            // Layout needs a positive size; until then 'lines' keeps its previous contents, and
            // the caret is not recalculated.
            return;
        }
        String aLine;
        String  workText;
        StringTokenizer st;
        Vector unwrappedLines = new Vector();
        // identify lines with newline characters
        st = new StringTokenizer(getText(), "\n", true); 
        aLine="";
        while (st.hasMoreTokens()) {
            aLine += st.nextToken();
            if (aLine.indexOf('\n') > -1 || !st.hasMoreTokens()) {
                unwrappedLines.addElement(aLine);
                aLine = "";
            }
        }       
        // Without wrapping, the unwrapped list itself becomes 'lines'; with wrapping, 'lines' is
        // cleared and refilled in place.
        if (!wrap) {
            // if not wrapping, we are done
            lines = unwrappedLines;
        } else {
            lines.removeAllElements();
            // ---------
            // CHAR WRAP
            // ---------
            if (!wrapAtWord) {
                for (int i = 0; i < unwrappedLines.size(); i++) {
                    workText = ((String) unwrappedLines.elementAt(i));
                    aLine = "";
                    while (workText.length() > 0) {
                        // Character wrap cuts fixed slices of 'width' characters. With width 4,
                        // "abcdefghij" becomes "abcd", "efgh" and "ij".
                        int transferLen = Math.min(width, workText.length());
                        aLine = workText.substring(0, transferLen);
                        lines.addElement(aLine);
                        workText = workText.substring(transferLen, workText.length());
                    }
                }
            } else {
                // ---------
                // WORD WRAP
                // ---------
                // tokens alternate between words and the spaces between them
                debugMsg("calculating lines for wordwrap");
                String newLine = "";
                for (int i = 0; i < unwrappedLines.size(); i++) {
                    aLine = ((String) unwrappedLines.elementAt(i));
                    // Spaces are tokens too, so words and the runs between them alternate, and a
                    // wrapped line keeps its trailing spaces.
                    st = new StringTokenizer(aLine, " ", true);
                    String word = null;
                    newLine = "";
                    debugMsg("new segment: "+aLine);
                    // The loop also runs after the tokenizer is exhausted while a leftover word is
                    // still pending, so an over-long word is split across as many lines as it
                    // needs.
                    while (st.hasMoreTokens() || word!=null) {
                        debugMsg("token: "+word);
                        debugMsg("newLine: "+newLine);
                        if (word==null) {
                            // get next word token, if we don't have one
                            word = st.nextToken();
                        }
                        debugMsg("token1: "+word);
                        if (newLine.length()+word.length()>width) {
                            // A single token wider than the whole line is cut at 'width', and the
                            // remainder is carried to the next pass. With width 3, "abcdefg" gives
                            // "abc", "def" and then "g".
                            if (newLine.length()==0) {
                                debugMsg("wrapping token to next line");
                                lines.addElement(word.substring(0, width));
                                // carry over overflow token to next line
                                word = word.substring(width, word.length());
                            } else {
                                debugMsg("adding line to vector: "+newLine);
                                // The pending word stays in 'word' and is tried again on the empty
                                // line that follows.
                                lines.addElement(newLine);
                            }
                            newLine = "";
                        } else {
                            // append word
                            debugMsg("  appending to line: "+word);
                            newLine += word;
                            word = null; // reset token
                        }
                    }
                    debugMsg("outside of while loop, newLine="+newLine);
                    if (newLine.length()>0) {
                        debugMsg("adding new line to vector: "+newLine);
                        lines.addElement(newLine);
                    }
                }
            }
        }
        // check heights and handle vertical growth if required
        debugMsg("lines are:");
        for (int i = 0; i < lines.size(); i++) {
            debugMsg(">"+lines.elementAt(i)+"<");
        }
        // maxWidth is the length of the longest laid-out line, or 0 when there are no lines.
        maxWidth = 0;
        for (int i = 0; i < lines.size(); i++) {
            maxWidth = Math.max(((String) lines.elementAt(i)).length(), maxWidth);
        }
        // adjust height, if required
        if (lines.size() > height) {
            // Growth applies only when no fixed row count is set. With rows set and growVertical
            // true, the extra lines are neither grown into nor removed.
            if (rows <1 && growVertical) {
                // growth is allowed
                height = lines.size();
            } else if (!growVertical) {
                // remove text (lines) below cutoff
                int removedLength = 0;
                // The lines past the visible height are dropped, and their total length is cut
                // from the end of 'text', so text that does not fit is lost permanently. For
                // example, with height 2, lines "ab" "cd" "ef" remove 2 characters.
                int row = this.height;
                while (row < lines.size()) {
                    removedLength += ((String)lines.elementAt(row)).length();
                    lines.removeElementAt(row);
                }
                text = new StringBuffer(text.toString().substring(0, text.length() - removedLength));
            }
        }
        
        debugMsg("Text has been layed out ("+text+")");
        debugMsg("  size="+getSize());
        // re-calculate cursor
        calculateCaretPosition();
    }
   
    /**
     * Calculates the caret (cursor) position.  Forces caret
     * to remain in bounds.
     *
     */
    private void calculateCaretPosition() {
        
        // calculate x (column)
        if (caretPosition.y<0) {
            // Negative rows are clamped first, so the column check below sees a valid row.
            caretPosition.y=0;
        }
        if (caretPosition.x <0) {
            // Moving left past column 0 wraps the caret to the end of the previous line. On the
            // first row it stops at 0 instead.
            if (caretPosition.y>0) {
                caretPosition.y--;
                caretEnd();
                return;
            } else {
                caretPosition.x=0;
            }
        }
        if (wrap && caretPosition.x>=width) {
            // The caret wraps to the next row unless that row would fall outside a fixed height;
            // in that case it stays on the last column.
            if ((!growVertical && caretPosition.y+1 < height) || growVertical) {
                // jump to the next line
                caretPosition.x=0;
                caretPosition.y++;
            } else {
                // force readjust of x axis
                caretPosition.x=width-1;
            }
        }
        // calculate y (row)
        if ((caretPosition.y >= height  && !growVertical)
            || (caretPosition.y >= lines.size()) && !editable) {
            // The row is pulled back by only one step, so this corrects a caret at most one row
            // out of range.
            caretPosition.y = Math.max(caretPosition.y-1, 0);
        }
        
    }
    
    /** 
     * Sets view position, without
     * hitting constraints.  This forces the caret and the view into
     * the same physical window.
     *
    */
    private void calculateViewPosition(int visibleRows) {
        // shift view x
        if (caretPosition.x>=viewPosition.x+width) {
            // The view scrolls just far enough to keep the caret in its last visible column. With
            // width 10 and caret x 12, view x becomes 3.
            viewPosition.x=caretPosition.x-width+1;
        } else if (caretPosition.x<viewPosition.x) {
            viewPosition.x=caretPosition.x;
        }
        // shift view y
        if (caretPosition.y>=viewPosition.y+visibleRows) {
            // The same rule applies to rows: the caret ends up on the last visible row.
            viewPosition.y=caretPosition.y-visibleRows+1;
        } else if (caretPosition.y<viewPosition.y)
            viewPosition.y=caretPosition.y;
    }
    
    /**
     * Gets the caret offset into actual 'text'.
     * Always recalculated.
     *
     * @return the text index
     */
    private int getTextIndex() {
        // calculate index into text
        textIndex=0;
        // Moving the caret into empty space pads 'text' itself with newlines or spaces, so a read
        // of the index changes the buffer. Callers must lay the text out again afterwards.
        if (lines.size()<=0) {
            // empty, jump to row
            if (!wrap) {
                for (int i=0; i<caretPosition.y; i++) {
                    text.append('\n');
                }
            } else {
                for (int i=0; i<caretPosition.y; i++) {
                    // In wrap mode a blank row is filled with 'width' spaces, so character wrap
                    // turns it back into one row.
                    for (int j=0; j<width; j++) {
                        text.append(' ');
                    }
                }
            }
            for (int i=0; i<caretPosition.x; i++) {
                // The x padding is inserted at the front of the text. For an empty text this gives
                // the same result as appending.
                text.insert(0, ' ');
            }
            textIndex = text.length();
        } else if (lines.size()-1<caretPosition.y) {
            // pos after end of text
            String aLine = (String) lines.lastElement();
            if (!wrap) {
                int row = lines.size()-1;
                // A last line that ends in a newline already opens the following row, so one fewer
                // newline is needed.
                if (aLine.indexOf('\n')>-1) {
                    row++;
                }
                for (; row<caretPosition.y; row++) {
                    text.append('\n');
                }
                for (int i=0; i<caretPosition.x; i++) {
                    text.append(' ');
                }
            } else {
                // number of spaces, complete line + 
                int spaces = width-aLine.length()+((width)*(caretPosition.y-lines.size()))+caretPosition.x;
                for (int i=0; i<spaces; i++) {
                    text.append(' ');
                }
            }
            // always = end
            textIndex = text.length();
        } else {
            for (int i=0; i<lines.size() && i < caretPosition.y; i++) {
                textIndex += ((String) lines.elementAt(i)).length();
            }
            String aLine = (String) lines.elementAt(caretPosition.y);
            
            // Padding is added only when x is beyond the line's length.
            if (caretPosition.x > aLine.length()) {
                // x position is after newline, place extra spaces
                int insertPos = textIndex+aLine.length();
                int spacesToAdd = caretPosition.x - aLine.length();
                // merge the strings around the insert position
                if (aLine.endsWith("\n")) {
                    // A trailing newline is cut out, and the padding goes in where it stood, so
                    // the spaces extend this line instead of starting the next.
                    String workText = text.toString();
                    text = new StringBuffer(
                        workText.substring(0, insertPos)
                            +((insertPos+1<text.length())?workText.substring(insertPos+1, text.length()):"")
                    );
                    insertPos--;
                    spacesToAdd++;
                }
                for (int i=0; i<spacesToAdd; i++) {
                    text.insert(insertPos, ' ');
                }
            }
            
            // The result is the sum of the lengths of the rows above plus x. This holds only while
            // x is within the row.
            textIndex+=caretPosition.x;
        }
        return(textIndex);
    }
    
    /**
     * Adds a character at the current position.
     *
     * @param c The character.
     */
    private void addChar(char c) {
        int textIndex1 = getTextIndex();
        if (insert) {
            // In insert mode the character shifts the rest of the text right. Replace mode
            // overwrites it, or appends at the end of the text.
            text.insert(textIndex1, c);
        } else {
            // replace char
            if (textIndex1<text.length()) {
                text.setCharAt(textIndex1, c);
            } else {
                // add it
                text.append(c);
            }
        }
        // The caret is advanced before the relayout, so calculateCaretPosition() in layoutText()
        // can wrap it onto the next row.
        caretPosition.x++;
        // re-wrap text
        layoutText();
    }
    /**
     * Deletes a character at the current position.
     * Cursor position may change.
     *
     * @param move Offset to the caret position.
     */
    private void removeChar(int move) {
        // move cursor
        caretPosition.x+=move;
        // The caret is moved first, so backspace (-1) removes the character before the old caret
        // and delete (0) removes the one under it.
        calculateCaretPosition();
        int textIndex1 = getTextIndex();
        // A caret at or past the end deletes nothing, though getTextIndex() may already have
        // padded the text.
        if (text.length()>textIndex1) {
            String str = text.toString();
            if (textIndex1==str.length()-1) {
                // truncate end
                text = new StringBuffer(str.substring(0, str.length()-1));
            } else {
                // remove from middle
                text = new StringBuffer(
                    str.substring(0, textIndex1)+str.substring(textIndex1+1, str.length())
                );
            }
        }
        
        // re-wrap text
        layoutText();
    }
    
    /**
     * Resets the view.
     *
     */
    private void resetView() {
        textIndex = 0;
        caretPosition.x = 0;
        caretPosition.y = 0;
        viewPosition.x = 0;
        viewPosition.y = 0;
    }
    /**
     * Sets the content text and re-layout.
     *
     * @param text1 The string to set.
     */
    public void setText(String text1) {
        setText(text1, true);
    }
    /**
     * Sets the content text and re-layout, then notifies
     * interested listeners of a text change.
     *
     * @param text1 The string to set.
     * @param resetView TRUE = view reset
     */
    private void setText(String text1, boolean resetView) {
        // A null text becomes empty. Listeners are notified after the relayout and repaint.
        this.text = new StringBuffer(text1 != null ? text1: "");
        if (resetView) {
            resetView();
        }
        debugMsg("setText(), caretPosition0="+caretPosition);
        layoutText();
        repaint();
        fireTextChange();
        debugMsg("setText(), caretPosition1="+caretPosition);
    }   
    /**
     * Gets the string value of this object.
     *
     * @return the string represented by this text area
     */
    public String getText() {
        return(text.toString());
    }
    /**
     * Sets the text change action to use.  action.performFAction() will be
     * called with this component each time the text is changed.
     *
     * @param action The action to set.
     */
    public void setTextChangeAction(FAction action) {
        this.textChangeAction = action;
    }
    /**
     * Fires (dispatches) the the object's <code>FAction</code>
     * to notify the interested listeners.
     */
    private void fireTextChange() {
        if (textChangeAction!=null) {
            textChangeAction.performFAction(this);
        }
    }
    /**
     * Allows override of a keystroke by using mapping to
     * an FAction.
     *
     * @param keyCode Keystroke
     * @param action FAction to be called, null removes the mapping
     */
    public void setKeyAction(int keyCode, FAction action) {
        if (action!=null) {
            // Key codes are boxed into Integer keys, so a new mapping for a code replaces the
            // earlier one.
            key2action.put(new Integer(keyCode), action);
        } else {
            key2action.remove(new Integer(keyCode));
        }
    }
    
    /**
     * Gets the number of rows.
     *
     * @return the rows
     *
     * @see #setRows(int)
     */
    public int getRows() {
        return rows;
    }
    
    /**
     * If value > 0, override default dimensions
     * and puts text in a text area of a fixed size.
     *
     * @param value the rows to set
     *
     * @see #getRows()
     */
    public void setRows(int value) {
        rows = value;
    }
    
    /**
     * Gets the number of columns requested for this object.
     * Returns -1 if undefined.
     *
     * @return the columns
     *
     * @see #setColumns(int)
     */
    public int getColumns() {
        return columns;
    }
    
    /**
     * If value > 0, override default dimensions
     * and puts text in a text area of a fixed size.
     *
     * @param value the columns to set
     *
     * @see #getColumns()
     */
    public void setColumns(int value) {
        columns = value;
    }
    public Dimension getPreferredSize() {
        Dimension dim = new Dimension();     
        // check columns
        if (columns>0) {
            dim.width=columns;
        } else {
            // default without calculate lines
            dim.width=text.length();
        }
        // check rows
        if (rows>0) {
            dim.height = rows;
        } else {
            dim.height=1;
        }  
        return(dim);
    } 

    
    public Dimension getPreferredSizeGivenWidth(int suggestedWidth) {
        Dimension dim = new Dimension();
        dim.width=suggestedWidth;
        // over-ride suggested width
        if (columns>0 && columns<suggestedWidth) {
            dim.width=columns;
        } else if (text.length()<suggestedWidth) {
            dim.width=text.length();
        }
        // check rows
        if (rows>0) {
            dim.height = rows;
        } else if (text.length()>0){
            // Laying out here changes this component's own width and height as a side effect.
            layoutTextGivenWidth(suggestedWidth);
            dim.height = height;
        } else {
            // nothing to fill, default =1 for text box
            dim.height = 1;
        }  
        return(dim);
    }  
    
    /**
     * Sets the size, using the requested columns and rows if set,
     * and lays out the text again.  Exits if the width exceeds 80.
     */
    public void setSize(int width, int height) {
        if (columns > 0) {
            width = columns;
        }
        if (rows > 0) {
           height = rows;
        }
        // A width over 80 columns is treated as fatal: the trace is printed and the whole VM
        // exits.
        if (width>80) {
            new Exception("width > 80").printStackTrace(System.out);
            System.exit(1);
        }            
        super.setSize(width, height);
        debugMsg("setSize(), caretPosition0="+caretPosition);
        layoutText();
        debugMsg("setSize(), caretPosition1="+caretPosition);
        repaint();
    }
    
    public void paint(TextGraphics g) {      
        
        debugMsg("START OF PAINT, size="+getSize()+", view="+viewPosition+", caret="+caretPosition);
        if (width <= 0 || height <= 0) {
            debugMsg("END OF PAINT");
            return; // no point
        }
        int oldHeight = height;
        // A height above the parent's is clamped to the parent's height minus y minus 2, and never
        // below 1. This applies only while painting; the saved height is restored afterwards
        // unless growVertical is set.
        if (height > parent.height) {
            // pin our height to our parent's height
            height = Math.min(height, parent.height-y-2);
            height = Math.max(1, height);
        }
        // position view to caret
        calculateViewPosition(height);
        String aLine, lineSegment;
        
        debugMsg("  height="+height);
        super.paint(g);
       
        if (!isEnabled() && !(this instanceof TextFLabel)) {
            // draw disabled
            for (int row=0; row < height; row++) {
                // The fill string has a fixed length, so substring(0, width) requires the width to
                // fit within it. setSize() caps the width at 80.
                g.drawString("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX".substring(0, width), 0, row);
            }
        } else {
            // normal behaviour
            if (text.toString() != null) {
                for (int lineNo=0; lineNo < height
                    && viewPosition.y+lineNo < lines.size(); lineNo++) {
                    aLine = (String) lines.elementAt(viewPosition.y+lineNo);
                    if (trimPaint) {
                        // trim all
                        aLine = aLine.trim();
                    } else {
                        // trim at end
                        int idx = aLine.length()-1;
                        // find first non-space, from the right
                        while (idx > -1 && Character.isWhitespace(aLine.charAt(idx))) idx--;
                        if (idx < aLine.length()-1) {
                            aLine = aLine.substring(0, idx+1);
                        }
                    }
                    debugMsg("line1=>"+aLine+"<");
                    // A line shorter than the horizontal scroll offset draws nothing.
                    if (viewPosition.x < aLine.length()) {
                        lineSegment = aLine.substring(viewPosition.x, Math.min(viewPosition.x+width, aLine.length()));
                        debugMsg("line2=>"+lineSegment+"<");
                        g.drawString(lineSegment, 0, lineNo);
                    }
                }
            }
            if (hasFocus()) {
                updateCursorPosition();
            }
        }
        if (!growVertical) {
            height = oldHeight;
        }
        
        debugMsg("END OF PAINT");
    }
    /**
     * Handles a keypress.
     *
     * @param keyCode Key held down.
     */
    protected void handleKeypress(int keyCode) {
        // A mapped action takes precedence over the built-in handling, and even non-editable areas
        // run it.
        Integer keyCodeInt = new Integer(keyCode);
        if (key2action.containsKey(keyCodeInt)) {
            FAction action = (FAction) key2action.get(keyCodeInt);
            if (action!=null) {
                action.performFAction(this);
                return;
            }
        }
        switch (keyCode) {
            // control keys
            case KEY_PAGE_UP:caretPageUp(); break;
            case KEY_PAGE_DOWN:caretPageDown(); break;
            case KEY_UP:caretUp(); break;
            case KEY_DOWN:caretDown(); break;
            case KEY_LEFT:caretLeft(); break;
            case KEY_RIGHT:caretRight(); break;
            case KEY_HOME:caretHome(); break;
            case KEY_END:caretEnd(); break;
            case KEY_INSERT:insert=!insert; break;
            // editing commands
            case KEY_ENTER:
                if (editable) {
                    lineBreak(); 
                    fireTextChange();
                }
                break;
            case KEY_BACKSPACE:if (editable) { backspace(); fireTextChange(); } break;
            case KEY_DELETE:if (editable) { delete(); fireTextChange(); } break;
            // character entry
            default:
                if (editable) {
                    // Only codes 32 to 255 count as typed characters; other codes go to the
                    // superclass, and only while the area is editable.
                    if (keyCode>=32 && keyCode <=255) {
                        character(keyCode);
                        fireTextChange();
                    } else {
                        super.handleKeypress(keyCode);
                    }
                }
        }
    }
    /**
     * Inserts a character at the current position.
     *
     * @param c The character
     */
    private void character(int c) {
        if (validChars!=null) {
            // Once a validity table is set, codes at or past its length are rejected.
            // VALID_CHARS_INTEGER has 256 entries, so it covers every code from 32 to 255.
            if (c<validChars.length) {
                if (!validChars[c]) {
                    return;
                }
            } else {
                return;
            }
        }
        addChar((char) c);
        repaint();  
    }
    /**
     * Left delete the character at the current position.
     *
     */
    private void backspace() {
        removeChar(-1);
        repaint();
    }
    /**
     * Right delete the character at the current position.
     *
     */
    private void delete() {
        removeChar(0);
        repaint();
    }
    /**
     * Calculate index into text buffer and add a line 
     * delimeter (CR).
     *
     */
    private void lineBreak() {
        
        if (insert) {
            if (wrap) {
                int spaces = 0;
                // In wrap mode a line break is simulated by padding the rest of the row with
                // spaces. The caret x stays fixed, so each insert lands at the same index.
                spaces+=width-caretPosition.x;
                for (int i=0; i<spaces; i++) {
                    // pad the rest of the line
                    text.insert(getTextIndex(), " ");
                }
            } else {
                text.insert(getTextIndex(), "\n");
            }
            layoutText();
        }
        
        // jump to left
        caretDown();
        caretHome();
       
        repaint();
    }
    /**
     * Moves the caret (cursor) left.
     *
     */
    private void caretLeft() {
        caretPosition.x--;
        calculateCaretPosition();
        repaint();
    }
    
    /**
     * Moves the caret (cursor) to the start of the line.
     *
     */
    private void caretHome() {
        caretPosition.x = 0;
        repaint();
    }
    
    /**
     * Moves the caret (cursor) right.
     *
     */
    private void caretRight() {
        caretPosition.x++;
        calculateCaretPosition();
        repaint();
    }
    /**
     * Moves the caret (cursor) to the end of the line.
     *
     */
    private void caretEnd() {
        if (lines.size()>caretPosition.y) {
            // The row's length counts any trailing newline, so the caret can land just past the
            // visible text.
            caretPosition.x = ((String) lines.elementAt(caretPosition.y)).length();
            if (wrap && caretPosition.x>=width) {
                caretPosition.x = width-1;
            }
        } else {
            caretPosition.x = 0;
        }
        repaint();
    }
    /**
     * Moves the caret (cursor) up.
     *
     */
    private void caretUp() {
        caretPosition.y--;
        calculateCaretPosition();
        repaint();
    }
    /**
     * Moves the caret (cursor) down.
     *
     */
    private void caretDown() {
        caretPosition.y++;
        calculateCaretPosition();
        repaint();
    }
    /**
     * Moves the caret (cursor) up one page.
     *
     */
    private void caretPageUp() {
        // Page Up moves by the current height and clamps at row 0; unlike caretUp() it skips
        // calculateCaretPosition().
        caretPosition.y-=height;
        caretPosition.y=Math.max(caretPosition.y, 0);
        repaint();
    }
    /**
     * Moves the caret (cursor) down one page.
     *
     */
    private void caretPageDown() {
        caretPosition.y+=height;
        // Page Down clamps to the last line; the max with 0 handles an empty list, where size()-1
        // is -1.
        caretPosition.y=Math.min(lines.size()-1, caretPosition.y);
        caretPosition.y=Math.max(caretPosition.y, 0);
        repaint();
    }
    protected void updateCursorPosition() {
        // The cursor is placed relative to the view, so scrolling shifts it.
        TextInputCursorManager.setCursorPosition(this, caretPosition.x-viewPosition.x, caretPosition.y-viewPosition.y);
    }
    
    
    protected String toStringDetails() {
        return(",text="+text);
    }

}
