package com.ibm.jpos.services.ibmprinter;

/**
 * One print request queued for a station: the data (data1, or data2 when whichData is 2), its
 * output id, alignment and data type, rotation, the line spacing of each station in microns and
 * the line width in characters. Data marked specialMode (the data printing when the output is
 * cleared) gives no output complete event.
 */
public class PrintData
{
   public int station;
   public int outputID;
   public int alignment;
   public int dataType;
   public int sameBCR;
   public int rotate;
   public int crLineFeed;
   public int diLineFeed;
   public int sjLineFeed;
   public int whichData;
   public String data1;
   public String data2;
   public boolean keepOutputID;
   public boolean asyncMode;
   public boolean specialMode;
   public int lineChars;
   public int method;

   /**
    * specialMode is not a parameter here and starts false.
    */
   public PrintData(int station, int outputID, int alignment, int dataType, int sameBCR, int rotate,
                    int crLineFeed, int diLineFeed, int sjLineFeed, int whichData, String data1,
                    String data2, boolean keepOutputID, boolean asyncMode, int lineChars, int method)
   {
      this.station = station;
      this.outputID = outputID;
      this.alignment = alignment;
      this.dataType = dataType;
      this.sameBCR = sameBCR;
      this.rotate = rotate;
      this.crLineFeed = crLineFeed;
      this.diLineFeed = diLineFeed;
      this.sjLineFeed = sjLineFeed;
      this.whichData = whichData;
      this.data1 = data1;
      this.data2 = data2;
      this.keepOutputID = keepOutputID;
      this.asyncMode = asyncMode;
      this.lineChars = lineChars;
      this.method = method;
   }

   /**
    * Copies field by field; the two strings are shared, which is harmless because String is
    * immutable.
    */
   public PrintData(PrintData d)
   {
      this(d.station, d.outputID, d.alignment, d.dataType, d.sameBCR, d.rotate, d.crLineFeed,
         d.diLineFeed, d.sjLineFeed, d.whichData, d.data1, d.data2, d.keepOutputID, d.asyncMode,
         d.lineChars, d.method);
      // The constructor it calls leaves specialMode false, so the copy has to set it here.
      specialMode = d.specialMode;
   }
}
