package com.ibm.retail.saf.provider;

/**
 * One receipt line with its formatting; every field can be changed after construction.
 */
public class Default4690PrintLine extends POSInfoImpl implements PrintLine {

    String rawText = null;
    String text = null;
    int font = 0;
    boolean centered = false;
    /**
     * A new line advances the paper by one feed unless told otherwise.
     */
    int lineFeedCount = 1;
    /**
     * No cut follows a line unless setCut(true) is called; the five-argument constructor leaves
     * this false.
     */
    boolean cut = false;

    /**
     * Constructs an instance of <code>Default4690PrintLine</code>
     */

    public Default4690PrintLine() {
        super();
    }

    /**
     * Constructs an instance of <code>Default4690PrintLine</code>
     */

    public Default4690PrintLine(String pRawText, String pText, int pFont, boolean pCentered, int pLineFeedCount) {
        // Runs the no-argument constructor first so the field defaults apply before the arguments
        // overwrite them.
        this();
        rawText = pRawText;
        text = pText;
        font = pFont;
        centered = pCentered;
        lineFeedCount = pLineFeedCount;
    }

    /**
     * Returns the alignment of this line on the receipt.
     * 
     * @return true if this line is centered
     */
    public boolean isCentered() {
        return centered;
    }

    /**
     * Returns the font that should be used when printing this line on a receipt.
     * 
     * @return the int font index. The client will determine how this font is interpreted.
     */
    public int getFont() {
        return font;
    }

    /**
     * Returns the feed count for this line
     * 
     * @return the int feed count
     */
    public int getLineFeedCount() {
        return lineFeedCount;
    }

    /**
     * Returns the raw text used when this line was printed.
     * 
     * @return the String raw text
     */
    public String getRawText() {
        return rawText;
    }

    /**
     * Returns the text for this line.
     * 
     * @return the String text
     */
    public String getText() {
        return text;
    }

    /**
     * Returns whether the print line is followed by a cut.
     * 
     * @return true if a cut should follow the print line, else false
     */
    public boolean isCut() {
        return cut;
    }

    /**
     * Sets the alignment of this line on the receipt.
     * 
     * @param centered true if this line is centered
     */
    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    /**
     * Sets the font that should be used when printing this line on a receipt.
     * 
     * @param font the int font index. The client will determine how this font is interpreted.
     */
    public void setFont(int font) {
        this.font = font;
    }

    /**
     * Sets the feed count for this line
     * 
     * @param lineFeedCount the feed count
     */
    public void setLineFeedCount(int lineFeedCount) {
        this.lineFeedCount = lineFeedCount;
    }

    /**
     * Sets the raw text used when this line was printed.
     * 
     * @param rawText the raw text
     */
    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    /**
     * Sets the text for this line.
     * 
     * @param text the String text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Sets whether the print line is followed by a cut.
     * 
     * @param cut true if a cut should follow the print line
     */
    public void setCut(boolean cut) {
        this.cut = cut;
    }

}
