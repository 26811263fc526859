package com.ibm.jpos.services.ibmprinter;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;

/**
 * Bitmaps and logos of a printer service: printBitmap and setBitmap turn a bitmap file into the
 * printer's bitmap bytes (through the printer's getNextByteForStation and addBitmapHeader) and
 * print them or store them in the printer; setLogo stores a logo message. The stored ones are
 * kept in cacheVector; bitmapIndex and messageIndex are the printer's next free numbers.
 */
public class PrintBitmapUtil implements POSPrinterConst
{
   public int bitmapIndex = 1;
   public int messageIndex = 1;
   public CacheVector cacheVector = new CacheVector();

   private final PrintBitmapUtilImplementor printer;

   public PrintBitmapUtil(DeviceServiceAbstraction service, PrintBitmapUtilImplementor printer)
   {
      this.printer = printer;
   }

   /** Stores the logo of area 1 (top) or 2 (bottom); its message starts with its number. */
   public void doSetLogo(int area, String data) throws JposException
   {
      // The entry is cached before the download, so if downloadData throws, the entry stays with
      // downloaded still false.
      CacheVectorEntry entry = new CacheVectorEntry();
      entry.type = CacheVector.MESSAGE;
      entry.station = -1;
      entry.index = area;
      entry.message = (char) messageIndex + data;
      cacheVector.put(entry);
      printer.downloadData(PTR_S_RECEIPT, data, messageIndex, area);
      // Advanced only after downloadData returns, so a failed download does not use up a number.
      messageIndex++;
   }

   /**
    * Makes the bitmap bytes of the file, width dots wide (PTR_BM_ASIS: as the file is); method 16
    * stores them as bitmap bitmapNumber, any other method prints them.
    */
   public void doPrintBitmapPrep(int station, String fileName, int width, int alignment, int method,
                                 int bitmapNumber) throws JposException
   {
      byte[] bitmap = bitmapBytes(station, fileName, width);
      if (method == 16) {
         CacheVectorEntry entry = new CacheVectorEntry();
         entry.type = CacheVector.BITMAP;
         entry.station = station;
         entry.index = bitmapNumber;
         entry.alignment = alignment;
         entry.bitmap = bitmap;
         cacheVector.put(entry);
         // bitmapIndex is the printer's next free number and bitmapNumber the application's
         // number; it is advanced only once the download succeeds.
         printer.downloadData(station, bitmap, bitmapIndex, bitmapNumber);
         bitmapIndex++;
      } else
         printer.doPrinting(station, bitmap, alignment, method);
   }

   private byte[] bitmapBytes(int station, String fileName, int width) throws JposException
   {
      File file = new File(fileName);
      // A missing file gives JPOS_E_NOEXIST before any decoding is tried.
      if (!file.isFile())
         throw new JposException(JposConst.JPOS_E_NOEXIST, "No bitmap file " + fileName);
      BufferedImage image;
      try {
         image = ImageIO.read(file);
      } catch (IOException e) {
         image = null;
      }
      // ImageIO.read returns null when no reader knows the format; an IOException is reported the
      // same way, as a bad format.
      if (image == null)
         throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT);
      int w = width == PTR_BM_ASIS ? image.getWidth() : width;
      // Keeps the aspect ratio, multiplying before dividing; a 400x200 file at width 200 gives h =
      // 200 * 200 / 400 = 100.
      int h = width == PTR_BM_ASIS ? image.getHeight() : image.getHeight() * width / image.getWidth();
      // Only the height is capped, so a capped bitmap is scaled to the full width and a shorter
      // height.
      h = Math.min(h, printer.getStationMaxBitmapHeight(station));
      // Rounds down to whole bytes of 8 dots, at least one; 203 becomes 200 and 5 becomes 8.
      w = Math.max(8, w / 8 * 8);
      h = Math.max(8, h / 8 * 8);
      BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      // Transparent pixels are painted white, so they print blank.
      scaled.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_DEFAULT), 0, 0, Color.WHITE, null);

      PrintBitmapImageInfo info = new PrintBitmapImageInfo();
      info.width = w;
      info.height = h;
      info.pixels = new int[w * h];
      for (int y = 0; y < h; y++)
         for (int x = 0; x < w; x++) {
            int rgb = scaled.getRGB(x, y);
            // Plain mean of R, G and B; below 128 is a black dot, so mid grey 0x808080 (128)
            // prints white.
            int light = ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3;
            info.pixels[y * w + x] = light < 128 ? -1 : 0;
         }
      StringBuffer op = new StringBuffer();
      // The w * h limit only bounds the loop if done is never set; normally done ends it.
      for (int i = 0; !info.done && i <= w * h; i++)
         op.append((char) (printer.getNextByteForStation(station, info) & 0xFF));
      // Called once the data is complete; w / 8 is exact because w is a multiple of 8.
      printer.addBitmapHeader(op, w / 8);
      byte[] bytes = new byte[op.length()];
      // Casting char to byte keeps the low 8 bits, which loses nothing since every char was masked
      // to 0xFF.
      for (int i = 0; i < bytes.length; i++)
         bytes[i] = (byte) op.charAt(i);
      return bytes;
   }
}
