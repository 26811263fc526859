package com.ibm.jpos.services.ibmprinter;

import jpos.JposException;

/**
 * The printer service's part in PrintBitmapUtil: the printer bytes of a bitmap, the bitmap command
 * header, the largest bitmap, the printing of bitmap bytes and the storing of bitmaps and logos.
 */
public interface PrintBitmapUtilImplementor
{
   /**
    * Gives the next byte in the station's order, advancing imageInfo.row and col and setting done
    * after the last; the caller keeps only the low 8 bits.
    */
   short getNextByteForStation(int station, PrintBitmapImageInfo imageInfo);

   /**
    * op already holds all the bitmap bytes; byteWide is the width in bytes.
    */
   void addBitmapHeader(StringBuffer op, int byteWide) throws JposException;

   int getStationMaxBitmapHeight(int station);

   void doPrinting(int station, byte[] bitmap, int alignment, int method) throws JposException;

   /** Stores a logo message in the printer as number printIndex. */
   void downloadData(int station, String data, int index, int printIndex) throws JposException;

   /** Stores a bitmap in the printer as number printIndex. */
   void downloadData(int station, byte[] data, int index, int printIndex) throws JposException;
}
