package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextArea;

/**
 * LineDisplay
 * This provides a text area that displays prompt data.
 */
public class LineDisplay extends JTextArea implements PromptDataAvailableListener {

    /**
     * Constructs a LineDisplay.
     *
     *@param numLines:  The number of lines for this text area
     *@param numChars:  The number of columns for this text area
     *@param fontSize:  The size of the font of the displayed string
     *@param backgroundColor:  The Background Color of the text area
     *@param foregroundColor:  The color of the displayed text 
     *@param promptData : The promptData
     *
     */  
    public LineDisplay(int numLines, int numChars, int fontSize, 
                 Color backgroundColor, Color foregroundColor,
                 PromptData promptData){
  
        // Rows and columns are set in JTextArea before init applies font and colours.
        super(numLines,numChars);
        int fontStyle = SVProperties.getDisplayFontStyle();
        // A monospaced font gives every column the same width, so the column count used to break
        // lines in receiveNewData matches what is drawn.
        font = new Font("Monospaced",fontStyle,fontSize);
        init(numLines,numChars, font, backgroundColor, foregroundColor, promptData);
    }


    /**
     * Constructs a LineDisplay.
     *
     *@param numLines:  The number of lines for this text area
     *@param numChars:  The number of columns for this text area
     *@param font:  The font of the displayed string
     *@param backgroundColor:  The Background Color of the text area
     *@param foregroundColor:  The color of the displayed text 
     *@param promptData : The promptData
     *
     */   
    public LineDisplay(int numLines, int numChars, Font font, 
                 Color backgroundColor, Color foregroundColor, PromptData promptData){

        super(numLines,numChars);
       
        init(numLines,numChars,font, backgroundColor, foregroundColor, promptData);
    }


    /**
     * Initialiazes the LineDisplay fields.
     * 
     *@param numLines:  The number of lines for this text area
     *@param numChars:  The number of columns for this text area
     *@param aFont:  The font of the displayed string
     *@param backgroundColor:  The Background Color of the text area
     *@param foregroundColor:  The color of the displayed text 
     *@param promptData : The promptData
     *
     */ 
   public void init(int numLines, int numChars, Font aFont,
                 Color backgroundColor, Color foregroundColor, PromptData promptData){
 
        // The area only shows text; the user cannot edit it.
        setEditable(false);
        // Line wrap breaks any row that receiveNewData does not split itself.
        setLineWrap(true);
        char Char = 'M';
        lines = numLines;
        chars = numChars;
        displayColor   = backgroundColor;
        textColor      = foregroundColor;
        setFont(aFont);
      
        // set the foreground and background colors
        setForeground(textColor);
        setBackground(displayColor); 
        // Selected text is drawn in the normal colours, so a selection is not visible.
        setSelectedTextColor(textColor);
        setSelectionColor(displayColor);
        // promptData must be non-null here.
        inputStr  = promptData.getString();

    }

    /**
     * Constructs a LineDisplay.
     *
     *@param promptData : The promptData
     *
     */ 
    public LineDisplay(PromptData promptData){

        // Every size and colour comes from SVProperties; the font size goes through the
        // constructor that builds a monospaced font.
        this(SVProperties.getDisplayNumRows(), SVProperties.getDisplayNumColumns(), 
        SVProperties.getDisplayFontSize(), SVProperties.getDisplayBackgroundColor(), 
        SVProperties.getDisplayForegroundColor(), promptData);

    }

    /**
     * promptDataAvailable
     * receive data event when data is displayed by device.
     * input: the event reference received from device written by the device.
     */
    public void promptDataAvailable(PromptDataAvailableEvent event) {
        // Event data goes through the same line-breaking as direct calls.
        receiveNewData(event.getData());
    }

    /**
     * receiveNewData
     * receive new data from prompt manager when new data is available.
     * @param updateStr the string to be added to the display
     */
    public void receiveNewData(String updateStr) {
        // updateStr must be non-null; every branch reads it.
        String message = null;
       
        // A single-line display turns every newline into a space, so multi-line prompts are
        // flattened onto one row.
        if (lines == 1) {    // replace newline character with space
            message = updateStr.replace('\n', ' ');
        }
        else {             // scan for newlines if more than one line
            StringBuffer tempStr = new StringBuffer(updateStr);
            int returnIndex = updateStr.indexOf('\n');

            // Breaks are only changed when there is no newline or the first newline is at or past
            // column chars. A newline inside the first row is kept as sent and no other break is
            // added.
            if(returnIndex == -1 || returnIndex >= chars){

                // first check to see if a newline appears beyond the first line
                // if this condition is true, we want to replace it with a space (and
                // basically ignore it)
                if (returnIndex >= chars) {
                    // Only the first newline is blanked; any later newline stays in the text.
                    tempStr.replace(returnIndex, returnIndex+1, " ");
                   }

                // then, if the length of the updateStr is greater than the number of
                // columns...
                if (updateStr.length() > chars) {
                    // and the data length + 1 location corresponds to a space...
                    if (tempStr.charAt(chars) == ' ') {
                    // replace that space with a newline
                    tempStr.replace(chars, chars+1, "\n");
                    }
                    else { // if the data length + 1 character is not a space, find where
                           // one occurs before that
                        int i = chars-1;

                        while (tempStr.charAt(i) != ' ' && i-- > 0);

                        // Example with chars=10 and "hello big world": charAt(10) is 'w', the scan
                        // back stops at the space at index 9, and the result is "hello
                        // big\nworld". If the first row has no space, i ends at -1 and nothing is
                        // replaced. At most one break is inserted; longer text relies on line
                        // wrap.
                        if (i >= 0)
                            tempStr.replace(i, i+1, "\n");

                    }

                }
            }

           // Breaks apply only to the multi-line case; the single-line message was set above.
           message = tempStr.toString();
    }

    // display updateStr
        setText(message);
    }

    // class data
    private Dimension           minSize;
    private int                 height = 0;            // height of the text area in pixels 
    private int                 width = 0;             // width of the text area in pixels
    private int                 lines = 0;             // number of lines displayed
    private int                 chars = 0;             // number of cols displayed
    private Font                font ;        // font used to display characters
    private int                 bottomEdge = 0;        // bottommost part of the text area
    private int                 topEdge = 0;           // y-value for top line of text
    private int                 advance = 0;           // number of pixels to advance between lines
    private String              inputStr;              // string used for initial text in the text area
    private Color displayColor = null;   // background color of the text area
    private Color textColor = null;       // color of the text

    private static final String copyrightNotice =
"Licensed Materials - Property of Example Vendor "+
"Restricted Materials of Example Vendor "+
"5799-RQQ, 5639-N74 "+
"(c) Copyright Example Vendor 1997, 2003  All Rights Reserved. "+
"US Government Users Restricted Rights - "+
"Use, duplication or disclosure restricted by "+
"GSA ADP Schedule Contract with Example Vendor";

} // end LineDisplay class
