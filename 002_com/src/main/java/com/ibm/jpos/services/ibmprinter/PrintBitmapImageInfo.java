package com.ibm.jpos.services.ibmprinter;

/**
 * A bitmap being turned into printer bytes: its pixels (-1 a black dot, 0 white), row by row,
 * width and height in dots, and the position (row, col) the printer's getNextByteForStation has
 * reached; done when it has taken the last byte.
 */
public class PrintBitmapImageInfo
{
   /**
    * Length is width * height; the pixel at column x of row y sits at y * width + x.
    */
   public int[] pixels;
   public int width;
   public int height;
   public int row;
   public int col;
   /**
    * Set by the implementor; bitmapBytes stops asking for bytes as soon as it is true.
    */
   public boolean done;
}
