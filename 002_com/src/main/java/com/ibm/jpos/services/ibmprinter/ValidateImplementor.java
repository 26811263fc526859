/*
 * Each method writes its printer command into the StringBuffer it is given, which is the output
 * being built. Style, alignment and size commands take only that buffer. Cut, feed, shading and
 * bitmap commands also take the station, so their bytes can differ by station. Every method can
 * throw JposException, which stops the building of the output.
 */
package com.ibm.jpos.services.ibmprinter;

import jpos.JposException;

/**
 * The printer commands a Validator puts into the output for the escape sequences of the
 * application's print data; the printer's service implements them.
 */
public interface ValidateImplementor
{
   void doAlignCenter(StringBuffer k) throws JposException;
   void doAlignLeft(StringBuffer k) throws JposException;
   void doAlignRight(StringBuffer k) throws JposException;
   void doBold(StringBuffer k) throws JposException;
   void doFeedAndPapercut(int station, StringBuffer op) throws JposException;
   void doFeedPapercutAndStamp(int station, StringBuffer op) throws JposException;
   void doFeedReverse(int station, StringBuffer op, boolean slip) throws JposException;
   void doNormal(StringBuffer k) throws JposException;
   void doPapercut(int station, StringBuffer k) throws JposException;
   void doPrintBitmap(int station, int disk, StringBuffer op) throws JposException;
   /**
    * The top and bottom logo commands take no station, unlike doPrintBitmap.
    * PrintBitmapUtil.doSetLogo always stores logos for the receipt station.
    */
   void doPrintBottomLogo(StringBuffer op) throws JposException;
   void doPrintTopLogo(StringBuffer op) throws JposException;
   void doReverseVideo(StringBuffer k) throws JposException;
   void doShading(int station, StringBuffer op) throws JposException;
   void doSizeDoubleHigh(StringBuffer character) throws JposException;
   void doSizeDoubleHighDoubleWide(StringBuffer character) throws JposException;
   void doSizeDoubleWide(StringBuffer character) throws JposException;
   void doSizeNormal(StringBuffer k) throws JposException;
   void doUnderline(StringBuffer k) throws JposException;
}
