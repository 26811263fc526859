/*
 * Holds one printer font setup as plain public, mutable fields, filled by one of two constructors.
 * The six-argument constructor leaves dots at the char default of zero, and getDots only returns
 * whatever was stored.
 */
package com.ibm.jpos.services.ibmprinter;

/**
 * A PrinterFont is a class used to handle information about printer fonts
 */
public class PrinterFont
{
	// Class constants
	public static final int FONT_NORMAL = 1;
	public static final int FONT_SPREAD = 2;
	public static final int FONT_SMALL = 3;
	public static final int DI_WIDE = 1;
	public static final int DI_NARROW = 2;

	// Instance variables
	public int station;
	public int lineChars;
	public int lineDots;
	public int fontType;
	public int diWidth;
	public int lineSpacing;
	public char dots;
	// Constructors
	public PrinterFont( int station, int lineChars, int lineDots,
		int fontType, int diWidth, int lineSpacing )
	{
		this.station = station;
		this.lineChars = lineChars;
		this.lineDots = lineDots;
		this.fontType = fontType;
		this.diWidth = diWidth;
		this.lineSpacing = lineSpacing;
	}
	/**
	 * Same as the six-argument form, but also stores newDots, which getDots later returns.
	 */
	public PrinterFont( int station, int lineChars, int lineDots,
		int fontType, int diWidth, int lineSpacing, char newDots )
	{
		this.station = station;
		this.lineChars = lineChars;
		this.lineDots = lineDots;
		this.fontType = fontType;
		this.diWidth = diWidth;
		this.lineSpacing = lineSpacing;
		this.dots = newDots;
	}
	public char getDots()
	{
		return dots;
	}
}
