/*
 * One printed line with its text, raw text, font code, centering, line-feed count and a cut flag.
 */
package com.ibm.retail.saf.provider;

public interface PrintLine 
    extends POSInfo
{
	/**
	 * Font codes run from 0 to 7, and codes 4 to 7 are the bold variants.
	 */
	public final static int FONT_NORMAL = 0;
	public final static int FONT_MEDIUM = 1;
	public final static int FONT_DOUBLE_WIDE = 2;
	public final static int FONT_DOUBLE_WIDE_DOUBLE_HIGH = 3;
	public final static int FONT_BOLD = 4;
	public final static int FONT_MEDIUM_WIDE_BOLD = 5;
	public final static int FONT_DOUBLE_WIDE_BOLD = 6;
	public final static int FONT_DOUBLE_WIDE_DOUBLE_HIGH_BOLD = 7;
	
	public String getText();
	public int getFont();
	public boolean isCentered();
	public int getLineFeedCount();
	public String getRawText();
	public boolean isCut();
}
