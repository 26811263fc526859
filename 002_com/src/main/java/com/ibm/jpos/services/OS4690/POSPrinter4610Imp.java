package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.POSPrinterServiceImp;
import com.ibm.jpos.services.POSPrinterServiceState;
import com.ibm.jpos.services.ibmprinter.CacheVector;
import com.ibm.jpos.services.ibmprinter.CacheVectorEntry;
import com.ibm.jpos.services.ibmprinter.DirectIOBitmapInfo;
import com.ibm.jpos.services.ibmprinter.PrintBitmapImageInfo;
import com.ibm.jpos.services.ibmprinter.PrinterFont;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;

public class POSPrinter4610Imp extends OS4690POSPrinterServiceImp implements POSPrinterServiceImp, POSPrinterConst, Def4690IBM4610POSPrinter
{

    private static final int MAXBUFFER_ORIGINAL = 2000;
    private static final int MAXBUFFER_NEW = 8000;
    private static final byte EC_FOR_NEW_MAX = 0x35;   // EC level from which the larger bitmap buffer is available
    private  int maxSizeBitMapBuffer = MAXBUFFER_ORIGINAL;
    private int IBM4610MaxWriteSize = 244;
    
/**
 * POSPrinter4610Imp constructor comment.
 * @param serviceAbstraction the device service abstraction
 */
protected POSPrinter4610Imp(DeviceServiceAbstraction serviceAbstraction)throws JposException {
	super(serviceAbstraction);
	
	super.printerFonts = new PrinterFont[9];
 	super.printerFonts[0] = new PrinterFont(2, 44, 576, 1, 0, 0x22, '\u0003');
	super.printerFonts[1] = new PrinterFont(2, 34, 576, 2, 0, 0x22, '\u0005');
	super.printerFonts[2] = new PrinterFont(2, 48, 576, 3, 0, 0x22, '\u0002');

	super.printerFonts[3] = new PrinterFont(4, 47, 474, 1, 1, 0x15);
	super.printerFonts[4] = new PrinterFont(4, 37, 474, 2, 1, 0x15);
	super.printerFonts[5] = new PrinterFont(4, 52, 474, 3, 1, 0x15);


	super.printerFonts[6] = new PrinterFont(4, 38, 384, 1, 2, 0x15);
	super.printerFonts[7] = new PrinterFont(4, 30, 384, 2, 2, 0x15);
	super.printerFonts[8] = new PrinterFont(4, 42, 384, 3, 2, 0x15);

}

void doDirectIOFlipCheck() throws JposException
{
	//check cover
	StringBuffer cmdBuffer = new StringBuffer();

	if (super.serviceState.getCoverOpen())
	{
		throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_COVER_OPEN);
	}
	else
	{
		if (super.printerManager.outputPending(PTR_S_SLIP))
			throw new JposException(JposConst.JPOS_E_BUSY);
		else if (super.documentInserted.isFalse() )
		{
				throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_SLP_EMPTY);
		}
		else
		{
			cmdBuffer.append("");
			doPrinting(PTR_S_SLIP, cmdBuffer.toString(), null, 1, super.currentAlignment, false, false, false);
		}
	}
}


void doDirectIOPrintDownloadedBitmap(int dataCount, DirectIOBitmapInfo bmInfo)throws JposException
{}
void doDirectIOPrintDownloadedMessage(int dataCount)throws JposException
{}

public int doEjectDocument() throws JposException
{
	String docEjectCmd = "";

	enqueueCommand(new String(docEjectCmd), -1, false);

	return 0;
}

public int doRegisterDocument() throws JposException
{
	String regCmd = "";
	
	enqueueCommand(regCmd, -1, false);

	return 2;
}

public void rotatePrint(int station, int rotation)throws JposException
{
  boolean rotateSideways = false;

  if (super.printRotated[station] == rotation)
    return;

  //sideways rotations need the bitmap handlers switched
  if (rotation == PTR_RP_LEFT90
      || rotation == PTR_RP_RIGHT90)
  {
    rotateSideways = true;
  }


  //set the state symbols first
  switch (station)
  {
    case PTR_S_RECEIPT:
      {
        switch (rotation)
        {
          case PTR_RP_NORMAL:
            {
              ((OS4690POSPrinterServiceImp)this).setRecLineSpacing(super.serviceState.getRecLineSpacing());
              break;
            }
          case PTR_RP_RIGHT90:
            {
              if (super.serviceState.getCapRecRight90())
              {
                ((OS4690POSPrinterServiceImp)this).setRecLineSpacing(15);
              }
              else
              {
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
              }
              break;
            }
          case PTR_RP_LEFT90:
            {
              if (super.serviceState.getCapRecLeft90())
              {
                //do nothing here
              }
              else
              {
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
              }
              break;
            }
          case PTR_RP_ROTATE180:
            {
              if (super.serviceState.getCapRecRotate180())
              {
                //do nothing here
              }
              else
              {
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
              }
              break;
            }
        }
        break;
      }
    case PTR_S_SLIP:
      {
        switch (rotation)
        {
          case PTR_RP_RIGHT90:
            {
              if (super.serviceState.getCapSlpRight90())
              {
                //do nothing here
              }
              else
              {
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
              }
              break;
            }
          case PTR_RP_LEFT90:
            {
              if (super.serviceState.getCapSlpLeft90())
              {
                //do nothing here
              }
              else
              {
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
              }
              break;
            }
          case PTR_RP_ROTATE180:
            {
              if (super.serviceState.getCapSlpRotate180())
              {
                //do nothing here
              }
              else
              {
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
              }
              break;
            }
          case PTR_RP_NORMAL:
            {
              //do nothing here, this is default
              break;
            }
        }
        //check paper
          if (!super.serviceState.getAsyncMode())
          {
            if (super.documentInserted.isFalse())
            {
              throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_SLP_EMPTY);
            }
          }
        break;
      }
    default:
      {
        throw new JposException(JposConst.JPOS_E_ILLEGAL);
      }
  }

  //check cover always
  switch (station)
  {
    case PTR_S_RECEIPT:
    case PTR_S_SLIP:
      {
        if (!super.serviceState.getAsyncMode())
        {
          if (super.serviceState.getCoverOpen())
          {
            throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_COVER_OPEN);
          }
        }
        break;
      }
  }

  //set rotated once the state values are valid for all other messages
  super.printRotated[station] = rotation;
  //set the handlers to send bitmap in portrait orientation
  super.printerManager.setRotateSidewaysMode(station, rotateSideways);

}//rotate


public void printBarCode( int station, String data, int symbology, int height, int width, int alignment, int textPosition)
                                                                    throws JposException
{
  if (station != PTR_S_RECEIPT)
  {
    throw new JposException(JposConst.JPOS_E_FAILURE);
  }

	int sym = 0x00;                        /* Symbology        */
	int barHeight = 0x00;                  /* Bar Height       */
	int barWidth = 0x00;                   /* Bar Width        */
	int textPos = 0x00;                    /* Text Position    */
    int barAlign = 0x00;                   /* Alignment        */
    int newBarWidth = 0x00;

	StringBuffer barcodeCmd = new StringBuffer();
    StringBuffer barcodeSaveInstructions = new StringBuffer();

    switch (symbology)
    {
        case PTR_BCS_UPCA: /* UPC-A            */
        {
            sym = 0x00;
            break;
        }
        case PTR_BCS_UPCE: /* UPC-E            */
        {
            sym = 0x01;
            break;
        }
        case PTR_BCS_EAN13: /* JAN/EAN 13 digits    */
        {
            sym = 0x02;
            break;
        }
        case PTR_BCS_EAN8: /* JAN/EAN 8 digits    */
        {
            sym = 0x03;
            break;
        }
        case PTR_BCS_Code39: /* Code 39            */
        {
            sym = 0x04;
            break;
        }
        case PTR_BCS_Code128: /* Code 128        */
        {
            sym = 0x07;
            break;
        }
        case PTR_BCS_ITF:  /* Interleaved 2 of 5        */
        {
            sym = 0x05;
            break;
        }
        case PTR_BCS_Codabar: /* Codabar            */
        {
            sym = 0x06;
            break;
        }
        case PTR_BCS_Code93: /* Code 93            */
        {
            sym = 0x08;
            break;
        }
        default:
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL);
        }
    }


	//text position

	switch (textPosition)
	{
        case PTR_BC_TEXT_BELOW:
        {
            textPos = 2;
            break;
        }

		case PTR_BC_TEXT_ABOVE:
		{
			textPos = 1;
			break;
		}
		case PTR_BC_TEXT_NONE:
		{
			textPos = 0;
			break;
		}

		default:
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
	}

	//alignment

	switch (alignment)
	{
        case PTR_BC_RIGHT:
		{
			barAlign = 2;
			break;
		}
		case PTR_BC_CENTER:
		{
			barAlign = 1;
			break;
		}
		case PTR_BC_LEFT:
		{
			barAlign = 0;
			break;
		}
		default:
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
	}
	// bar width multiplier derived from the requested width, clamped to 2..4

	newBarWidth = ((OS4690POSPrinterServiceImp)this).convertToPrinterDots(width, false, station) ;
	newBarWidth = (((newBarWidth+(super.serviceState.getRecLineWidth()/6))*3)/super.serviceState.getRecLineWidth())+1;
	if (newBarWidth < 2 )
	 newBarWidth = 2;
	 else if (newBarWidth > 4)
	 newBarWidth = 4;

	barWidth = newBarWidth;

	 barHeight = ((OS4690POSPrinterServiceImp)this).convertToPrinterDots(height, false, station);
	 if (barHeight > 255)
	 {
		 barHeight = 255;
	 }

    //save the instructions to be executed later
	barcodeSaveInstructions.append("");
	barcodeSaveInstructions.append((char)barHeight); //bar height
	barcodeSaveInstructions.append("");
	barcodeSaveInstructions.append((char)barWidth); //bar width
	barcodeSaveInstructions.append("");
	barcodeSaveInstructions.append((char)textPos); //bar text position
	barcodeSaveInstructions.append("");
	barcodeSaveInstructions.append((char)barAlign); //bar alignment

	//set instructions in the printer
	((OS4690POSPrinterServiceImp)this).doPrinting(station, barcodeSaveInstructions.toString(), null, 1,
		barAlign, false, true, false);

	barcodeCmd.append("");
	barcodeCmd.append((char)sym);
	barcodeCmd.append(data);
	barcodeCmd.append('\0');

	((OS4690POSPrinterServiceImp)this).doPrinting(station, barcodeCmd.toString(), null, 1,
		barAlign, false, false, false);

	//reset the state
	((OS4690POSPrinterServiceImp)this).doPrinting(station, "", null, 1,
		barAlign, false, true, true);


}//printbarcode


public int getMicronsPerStep(int station)
{
  switch(station)
  {
    case PTR_S_RECEIPT:
      {
        return 125;
      }
    case PTR_S_SLIP:
      {
        if (super.printRotated[station] == PTR_RP_LEFT90)
        {
          return 526;
        }
        else
        {
          return 200;
        }

      }
    default:
      {
        return 1;
      }
  }
}//getMicronsPerStep

/**
 * @param station The station to be checked
 * @param mode accepted values are 2 and 16
 * @exception jpos.JposException The Mode is invalid.
 */
public void checkMode(int station, int mode)throws JposException
{
	if ( !(mode == 2 || mode == 16))
	{
		throw new JposException(JposConst.JPOS_E_ILLEGAL );
	}
	return;

}
public int getDotsPerInchHigh(int station)
{
	switch(station)
	{
		case PTR_S_RECEIPT:
		{
			return 204;
		}
		case PTR_S_SLIP:
		{
			return 127;
		}
		default:
		{
			return 1;
		}
	}

}//getDotsPerInchHigh

public int getDotsPerInchWide(int station)throws JposException
{

	return 130;

}//getDotsPerInchWide

public int getMaxSizeBitMapDownload()throws JposException
{
	return maxSizeBitMapBuffer;

}//getMaxSizeBitMapDownload

public int getMaxBytesPerWrite(int station)throws JposException
{
  return 18365;
}

public boolean requiresLinefeed(int station)
{
  switch (station)
  {
    case PTR_S_RECEIPT:
      {
        return false;
      }
    case PTR_S_SLIP:
      {
        return true;
      }
  }

  return true;
}

/**
 * max height of each bitmap strip: 255 for the receipt station, 5 for the slip station
 */
public int getStationMaxBitmapHeight(int station)
{
  if(station == PTR_S_RECEIPT)
    return 255;
  else
    return 5;

}

public short getNextByteForStation(int station, PrintBitmapImageInfo imageInfo)
{
  if (station == PTR_S_RECEIPT)
  {
    return getNextByteForThermal(imageInfo);
  }
  else
  {
    return getNextByteForImpact(imageInfo);
  }

}

short getNextByteForThermal(PrintBitmapImageInfo imageInfo)
{
	int ret = 0;
	int bitvalue = 0;
	int i;
	if (imageInfo.row < imageInfo.height)
	{

		for (i=0; i<8; i++)
	    {
			bitvalue = (imageInfo.pixels[imageInfo.row * imageInfo.width + imageInfo.col] == -1) ? 1 : 0;
		  	ret = (ret << 1) | bitvalue;
            imageInfo.col++;
		  	if (imageInfo.col == imageInfo.width)
		  	{
				//handle padding of the last byte
				ret = ret <<(7-i);
		  		i = 8;


		  		if (imageInfo.row==imageInfo.height - 1 && imageInfo.row % 8==7)
		  		{
		  			imageInfo.done = true;
		  		}
		  		else
		  		{
		  			imageInfo.col = 0;
		  			imageInfo.row++;
		  		}
			}
		}
	}
    else
    {
		ret = 0;

		imageInfo.col += 8;
		if (imageInfo.col >= imageInfo.width)
		{
			if (imageInfo.row % 8==7)
			{
		  		imageInfo.done = true;
			}
		  	else
		  	{
		  		imageInfo.col = 0;
		  		imageInfo.row++;
		  	}
		}
	}
	return (short)ret;

}

short getNextByteForImpact(PrintBitmapImageInfo imageInfo)
{
	int ret = 0;
	int bitvalue = 0;
	int i;
	int h;

	for (i=0; i<8; i++)
	{

		h = (imageInfo.row >= imageInfo.height) ? 0 : imageInfo.pixels[imageInfo.row * imageInfo.width + imageInfo.col];
		bitvalue = (h == -1) ? 1 : 0;
		ret |= bitvalue << i ;
		imageInfo.row++;

	}
	imageInfo.col++;
	if (imageInfo.col == imageInfo.width)
	{
		if (imageInfo.row >= imageInfo.height)
		{
			imageInfo.done = true;
		}
		imageInfo.col = 0;
	}
	else
	{
		imageInfo.row-=8;
	}
	return (short)ret;
}


public void addBitmapHeader(StringBuffer bitmapCmd, int bitmapNumber)
{
	bitmapCmd.insert(0, (char)0x01);
	bitmapCmd.insert(0, (char)bitmapNumber);
  	bitmapCmd.insert(0, (char)0x02);

}//addBitmapHeader

public void clearBitmaps()throws JposException
{
	StringBuffer buffer = new StringBuffer();


	//clear the bitmaps stored in the printer
	buffer.append("");


	try
	{
		((OS4690POSPrinterServiceImp)this).doPrinting(PTR_S_RECEIPT, buffer.toString(), null,
			8, 0, false, false, false);
	}
	catch(JposException je)
	{
		throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT);
	}

	//reset the bitmap index
	if (super.printBitmapUtil != null)
	super.printBitmapUtil.bitmapIndex = 1; // printer indexes start at 1

}//clearBitmaps()

public void clearMessages()throws JposException
{

	StringBuffer buffer = new StringBuffer();


	//clear the messages stored in the printer
	buffer.append("");
    OS4690POSPrinterServiceImp.debugPrintMessage.println("");

	try
	{
		((OS4690POSPrinterServiceImp)this).doPrinting(PTR_S_RECEIPT, buffer.toString(), null,
			8, 0, false, false, false);
	}
	catch(JposException je)
	{
		throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_BADFORMAT);
	}

	//reset the Message index
	if (super.printBitmapUtil != null)
	super.printBitmapUtil.messageIndex = 1; // printer indexes start at 1

}//clearMessages()

// A write the printer failed during a download left its error here; it is thrown, and cleared,
// as doPrinting throws it.
private void throwRecordedError() throws JposException
{
  if (errorEventNumber != 0)
  {
      JposException je = new JposException(errorEventNumber, errorEventNumberExtended);
      errorEventNumber = 0;
      errorEventNumberExtended = 0;
      throw je;
  }
}

public void downloadData(int station, String data, int index, int printIndex)throws JposException
{

  StringBuffer downloadDataCmd = new StringBuffer();
  if(data.length() > (IBM4610MaxWriteSize - 5))
  {
      downloadMsgInParts(data, printIndex);
      throwRecordedError();
  }
  else
  {
	  downloadDataCmd.append("");
	  downloadDataCmd.append((char)printIndex);
	  downloadDataCmd.append(data);
	  downloadDataCmd.append("");

	  try
	  {
		((OS4690POSPrinterServiceImp)this).doPrinting(station, downloadDataCmd.toString(), null, 8,
		 index, false, true);
	  }
	  catch(JposException je)
	  {
             System.out.println(je.getMessage());
             je.printStackTrace();
             throw je;
	  }
  }
  if (super.printBitmapUtil != null)
  super.printBitmapUtil.cacheVector.setDownloaded(CacheVector.BITMAP, station, printIndex, true);

}//downloadData

public void downloadData(int station, byte[] data, int index, int printIndex)throws JposException
{
	//verify if the data will print in the alloted space
 	//check the data and throw exception
  	int bitMapLength=0;
  	int height = 255, width = 72;

  	if (station == PTR_S_RECEIPT)
  	{
    	height = 255;
    	width = 72;
  	}
  	else
  	{
    	height = 5;
    	width = 59;
  	}

    bitMapLength = (data[1] & 0xff)*8*(data[2] & 0xff) + 3;//the first three bytes are the header


	if (bitMapLength > getMaxBytesPerWrite(station) || (data[1] & 0xff) > width || (data[2] & 0xff) > height)
	{
	  throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_TOOBIG);
	}

  	try
  	{
    	doDownloadBitmap(data);
  	}
  	catch(JposException je)
  	{
             System.out.println(je.getMessage());
             je.printStackTrace();
             throw je;
  	}
  	throwRecordedError();

  	if (super.printBitmapUtil != null)
    super.printBitmapUtil.cacheVector.setDownloaded(CacheVector.BITMAP, station, printIndex, true);

  return;
}

private void downloadMsgInParts(String data, int msgNo)throws JposException
{
    int maxLenthToPrint = IBM4610MaxWriteSize - 3;
    int maxCarriedOver = IBM4610MaxWriteSize - 2;
    int offset = 0;
    int msgLenremaining = data.length();

    // a message only slightly over the limit fits entirely in the first part
    if (maxLenthToPrint > msgLenremaining)
        maxLenthToPrint = msgLenremaining;

    StringBuffer downCmd = new StringBuffer();
    String printMe = data.substring(offset, maxLenthToPrint);

    downCmd.append("");
    downCmd.append((char) msgNo);
    downCmd.append(printMe);
    offset += maxLenthToPrint;
    msgLenremaining -= maxLenthToPrint;
    enqueueCommand(new String(downCmd), -1, false);

    StringBuffer carryCMD;
    while (msgLenremaining > maxCarriedOver)
    {
	carryCMD = new StringBuffer();
        printMe = data.substring(offset, offset + maxCarriedOver);
	carryCMD.append("");
        carryCMD.append(printMe);
        offset += maxCarriedOver;
        msgLenremaining -= maxCarriedOver;
  	enqueueCommand(new String(carryCMD), -1, false);
    }

    carryCMD = new StringBuffer();
    printMe = data.substring(offset);
    carryCMD.append("");
    carryCMD.append(printMe);
    carryCMD.append("");
  	enqueueCommand(new String(carryCMD), -1, false);

}//downloadMsgInParts

public void doDownloadAndPrintBitmap(String data)throws JposException
{
    int maxLenthToPrint = IBM4610MaxWriteSize - 2;
    int maxCarriedOver  = IBM4610MaxWriteSize - 2;
    int offset = 0;
    int msgLenremaining = data.length();
    StringBuffer printMeCMD = new StringBuffer();
    String printMe = null;
    if(msgLenremaining <= maxLenthToPrint)
        printMe = data.substring(1);
    else
        printMe = data.substring(1,maxLenthToPrint);


    printMeCMD.append("");
    printMeCMD.append((char) 0x00);
    printMeCMD.append(printMe);
    offset += maxLenthToPrint;
    msgLenremaining = msgLenremaining <= maxLenthToPrint ? 0 : msgLenremaining-maxLenthToPrint;
    enqueueCommand(new String(printMeCMD), -1, false);

    StringBuffer carryCMD;
    while (msgLenremaining > maxCarriedOver)
    {
		carryCMD = new StringBuffer();
        printMe = data.substring(offset, offset + maxCarriedOver);
		carryCMD.append("");
        carryCMD.append(printMe);
        offset += maxCarriedOver;
        msgLenremaining -= maxCarriedOver;
        enqueueCommand(new String(carryCMD), -1, false);
    }
    if (msgLenremaining > 0)
    {
		carryCMD = new StringBuffer();
        printMe = data.substring(offset);
        carryCMD.append("");
        carryCMD.append(printMe);
        enqueueCommand(new String(carryCMD), -1, false);
    }

    printMeCMD = null;
}
/**
 * Downloads the bitmap and prints it, splitting the data into enqueued
 * commands no larger than the printer write buffer.
 */
public void doDownloadAndPrintBitmap(byte[] data)throws JposException
{
  	int maxByte = IBM4610MaxWriteSize - 2;
    int maxCarriedOver  = IBM4610MaxWriteSize - 2;
  	int bitMapLength  = (data[1] & 0xff)*(data[2] & 0xff)*8 + 3; //for the first three bytes
	int bitMapLengthCopy = bitMapLength;


    if (bitMapLength > getMaxSizeBitMapDownload())
	{
		throw new JposException(JposConst.JPOS_E_EXTENDED, JPOS_EPTR_TOOBIG);
	}

	//set escape
  	byte[] downloadDataCmdBytes = new byte[IBM4610MaxWriteSize];
  	int i=0;

  	int offset = 0;
  	bitMapLength = (bitMapLength <= maxByte) ? bitMapLengthCopy : maxByte;
    downloadDataCmdBytes[0]= (byte)0x1B;
    downloadDataCmdBytes[1]=(byte)0x2a;

	try
	{
		for (i=0; i<bitMapLength; i++)
  		{
  			downloadDataCmdBytes[i+2] = data[i];

  		}
  	}
  	catch(Exception iae1)
  	{
      System.out.println(iae1.getMessage());
      iae1.printStackTrace();
  	}
  	offset += bitMapLength;
  	bitMapLengthCopy = bitMapLengthCopy >= maxByte ? (bitMapLengthCopy-maxByte) : 0;

    enqueueCommand(downloadDataCmdBytes, -1, false, bitMapLength + 2);


    while (bitMapLengthCopy > maxCarriedOver)
    {
		downloadDataCmdBytes[0]=(byte)0x1B;
		downloadDataCmdBytes[1]=(byte)0x2e;

		for (i=0; i<maxCarriedOver; i++)
		{
    		downloadDataCmdBytes[i+2]=data[i+offset];
    	}
    	offset += maxCarriedOver;
    	bitMapLengthCopy -= maxCarriedOver;
        try
    	{
        	enqueueCommand(downloadDataCmdBytes, -1, false, maxCarriedOver + 2);
    	}
    	catch(Exception iae)
    	{
            System.out.println(iae.getMessage());
            iae.printStackTrace();
        }
    }
    if (bitMapLengthCopy > 0)
 	{
		downloadDataCmdBytes[0]=(byte)0x1B;
		downloadDataCmdBytes[1]=(byte)0x2e;

		for (i=0; i<bitMapLengthCopy; i++)
		{
    		downloadDataCmdBytes[i+2]=data[i+offset];
    	}

    	enqueueCommand(downloadDataCmdBytes, -1, false, bitMapLengthCopy + 2);

	}
}

/**
 * Downloads the bitmap to the printer, splitting the data into enqueued
 * commands no larger than the printer write buffer. Called directly by
 * downloadData(int, byte[], int, int).
 */
public void doDownloadBitmap(byte[] data)throws JposException
{
  int maxByte = IBM4610MaxWriteSize - 2;
  int maxCarriedOver = IBM4610MaxWriteSize - 2;
  int bitMapLength = (data[1] & 0xff)*(data[2] & 0xff)*8 + 3; //for the first three bytes
  int bitMapLengthCopy = bitMapLength;



  int offset = 0;


  byte[] downloadDataCmdBytes = new byte[IBM4610MaxWriteSize];
  int i=0;


  bitMapLength = (bitMapLength <= maxByte) ? bitMapLengthCopy : maxByte;
  downloadDataCmdBytes[0]=(byte)0x1D;
  downloadDataCmdBytes[1]=(byte)0x2A;

  for (i=0; i<bitMapLength; i++)
  {
      downloadDataCmdBytes[i+2] = data[i];


  }

  offset += bitMapLength;
  bitMapLengthCopy = bitMapLengthCopy >= maxByte ? (bitMapLengthCopy-maxByte) : 0;

  enqueueCommand(downloadDataCmdBytes, -1, false, bitMapLength + 2);


  while (bitMapLengthCopy > maxCarriedOver)
  {
      downloadDataCmdBytes[0]=(byte)0x1B;
      downloadDataCmdBytes[1]=(byte)0x2e;

      for (i=0; i<maxCarriedOver; i++)
      {
          downloadDataCmdBytes[i+2]=data[i+offset];
      }

      offset += maxCarriedOver;
      bitMapLengthCopy -= maxCarriedOver;
      enqueueCommand(downloadDataCmdBytes, -1, false, maxCarriedOver + 2);
  }
  if (bitMapLengthCopy > 0)
  {
      downloadDataCmdBytes[0]=(byte)0x1B;
      downloadDataCmdBytes[1]=(byte)0x2e;

      for (i=0; i<bitMapLengthCopy; i++)
      {
          downloadDataCmdBytes[i+2]=data[i+offset];
      }

      enqueueCommand(downloadDataCmdBytes, -1, false, bitMapLengthCopy + 2);
  }

}

public void doPapercut(int station, StringBuffer sCapability)throws JposException
{
	sCapability.append("\f");

}

public void doFeedAndPapercut(int station, StringBuffer sCapability)throws JposException
{
	sCapability.append("\f");
}

public void doFeedPapercutAndStamp(int station, StringBuffer sCapability)throws JposException
{
	throw new JposException(JposConst.JPOS_E_FAILURE);
}

public void doFireStamp(StringBuffer sCapability)throws JposException
{
	throw new JposException(JposConst.JPOS_E_FAILURE);
}
public void doPrintBitmap(int station, int index, StringBuffer cmdBuffer)throws JposException
{
	StringBuffer buffer = new StringBuffer();

	if (super.printBitmapUtil != null)
	{
		CacheVectorEntry itemCached = super.printBitmapUtil.cacheVector.get(CacheVector.BITMAP, station, index);
		if (itemCached != null)
		{
			buffer.append("");

			buffer.append((char)0); //reserved
			buffer.append((char)itemCached.index); //bitmap downloaded index i.e. 1, 2, 3, etc.
		}
		else
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL);
		}
	}
	else
	{
		throw new JposException(JposConst.JPOS_E_FAILURE);
	}

    cmdBuffer.append(buffer);

}//doPrintBitmap

public void doPrintTopLogo(StringBuffer sCapability)throws JposException
{
	StringBuffer cmdStringBuf = new StringBuffer();
    cmdStringBuf.append("");
    sCapability.append(cmdStringBuf);

}

public void doPrintBottomLogo(StringBuffer sCapability)throws JposException
{
	StringBuffer cmdStringBuf = new StringBuffer();
    cmdStringBuf.append("");
    sCapability.append(cmdStringBuf);

}

public void doBold(StringBuffer currPrinterString)throws JposException
{
	StringBuffer cmdStringBuf = new StringBuffer();
    cmdStringBuf.append("");
    currPrinterString.append(cmdStringBuf);
}
/**
 * Print text with underline
 */
public void doUnderline(StringBuffer currPrinterString)throws JposException
{
	StringBuffer cmdStringBuf = new StringBuffer();
	    cmdStringBuf.append("");
    currPrinterString.append(cmdStringBuf);
}

public void doReverseVideo(StringBuffer currPrinterString)throws JposException
{
	StringBuffer cmdStringBuf = new StringBuffer();
	    cmdStringBuf.append("");
	currPrinterString.append(cmdStringBuf);

}

//sizes
public void doSizeDoubleWide(StringBuffer currPrinterString)throws JposException
{
	currPrinterString.append("");

}

public void doSizeDoubleHigh(StringBuffer currPrinterString)throws JposException
{

	currPrinterString.append("");
}
public void doSizeDoubleHighDoubleWide(StringBuffer currPrinterString)throws JposException
{
	doSizeDoubleWide(currPrinterString);
	doSizeDoubleHigh(currPrinterString);
}

public void doSizeNormal(StringBuffer currPrinterString)throws JposException
{
	currPrinterString.append("");
	currPrinterString.append("");

}

public void doNormal(StringBuffer currPrinterString)throws JposException
{
	currPrinterString.append("");

}

public void doFeedReverse(int station, StringBuffer fbtCmdBuff, boolean revMovment)throws JposException
{
	throw new JposException(JposConst.JPOS_E_FAILURE);

}

 public int getWriteBufferSize()
 {
	return IBM4610MaxWriteSize;
 }

 public void doAlignRight(StringBuffer cMethodSymb)throws JposException
 {
 	super.currentAlignment = 2;
 	cMethodSymb.append("");
 }
public void doAlignCenter(StringBuffer cMethodSymb)throws JposException
 {
 	super.currentAlignment = 1;
 	cMethodSymb.append("");
 }
 public void doAlignLeft(StringBuffer cMethodSymb)throws JposException
 {
 	super.currentAlignment = 0;
 	cMethodSymb.append("");
 }

    public void checkPrinterStatus(DeviceInfo diThis, POSPrinterServiceState serviceState, OS4690POSPrinterServiceImp posPrinterImp)
    {
        checkPrinterStatus(diThis, serviceState, posPrinterImp, false);
    }

	/*
     * checks printer status and fill info into data structure:
     * 1. read info record from printer.  write info to deviceInfo.statusBytes[]
     * 2. update document, cover and paper state
     * 3. unless ignoreState is set, pass MICR data to the service and process the status change.
     */
    public void checkPrinterStatus(DeviceInfo diThis, POSPrinterServiceState serviceState, OS4690POSPrinterServiceImp posPrinterImp, boolean ignoreState)
    {
        byte[] readBuffer = new byte[100];
	int retVal = 0;
        int fileHandle = diThis.getFnum();

        //read printer status bytes (irb)
        try
        {
            retVal = Native4690.read(0, fileHandle, readBuffer, 100, 0, (short) 0);
        }
        catch (FlexosException fe)
        {
	    retVal = fe.getReturnCode();
            System.out.println("" + Integer.toHexString(retVal));
            System.out.println(fe.getMessage());
            fe.printStackTrace();
        }

	if (retVal > 0)
	{
			//lock the device info first to update the buffer values
			synchronized(diThis.statusBytes)
			{
				for( int i = 0 ; i < 8 ; ++i)
				{
                                    diThis.statusBytes[i] = readBuffer[2+i];
                                } //end for i

				synchronized(posPrinterImp.documentRegistered)
				{
					//check for the slip document
					if ((diThis.statusBytes[1] & 0x01) == 1) //not registered
					{
						posPrinterImp.documentRegistered.set(false);
					}
					else
					{
						posPrinterImp.documentRegistered.set(true);
					}
				}

				synchronized(posPrinterImp.documentInserted)
				{
					// check for the slip document
					if ((diThis.statusBytes[1] & 0x04) == 4 && (diThis.statusBytes[1] & 0x02) == 2)
					{
						posPrinterImp.documentInserted.set(false);
					}
					else
					{
						posPrinterImp.documentInserted.set(true);
					}
				}

				// handle coverOpen
				if (serviceState != null)
				{
					if ((diThis.statusBytes[0] & 0x20) == 0x20 || (diThis.statusBytes[0] & 0x40) == 0x40)
					{
						serviceState.setCoverOpen(true);
					}
					else if ((diThis.statusBytes[0] & 0x20) != 0x20 && (diThis.statusBytes[0] & 0x40) != 0x40)
					{
						serviceState.setCoverOpen(false);
					}

					// check for the receipt document
					if ((diThis.statusBytes[0] & 0x40) == 0x40)
					{
						serviceState.setRecEmpty(true);
					}
					else
					{
						serviceState.setRecEmpty(false);
					}
				}//if
			}//synchronized

			// the status record reports the write buffer size of the printer
			setWriteBufferSize(readBuffer[26]);
	}

  //2.  Are we in the right state?

   if (ignoreState)
   {
   return;
   } // if ignoreState

   // MICR data is present when the status record holds x'4D' (MICR).
   // Pass the ASCII characters to handleMICRData().

   if (readBuffer[10] == 0x4D )
   {
	int byteCount = (int)readBuffer[32];
        posPrinterImp.handleMICRData(new String(readBuffer, 34, byteCount), diThis);

   } //if MICR data detected...

   super.processPrnStatusChange();

   }
/**
* This method will build the correct string based on the station and the
* printer type to allow output to reach the printer. It is required to
* have this method or a method similar to this to allow output to work with
* different printers, hence each printer will have its own way of doing it
 */
	
	
protected StringBuffer setPrinterStation(StringBuffer sBuf, int station)
{

	StringBuffer sNew = new StringBuffer();

	if (station == PTR_S_SLIP)
	{
		if (super.printRotated[station] == PTR_RP_LEFT90)
		{
			sNew.append("" +sBuf);
		}
		else
		{
			sNew.append("" +sBuf);
		}
	}
	else if (station == PTR_S_RECEIPT)
	{
		sNew.append("" +sBuf);
	}
	else
		sNew.append(sBuf);

	return sNew;


}//setPrinterStation

public String setPrinterStation(String localCmdBuffer, int station)
{
	String prnterSpecificCmd = null;

	if (localCmdBuffer.length() == 0)
	{
		return localCmdBuffer;
	}
	else if (localCmdBuffer.charAt(0) < 32)
	{
		return localCmdBuffer;
	}

	if (station == PTR_S_SLIP)
	{
		if (super.printRotated[station] == PTR_RP_LEFT90)
		{
			prnterSpecificCmd = "" +localCmdBuffer;
		}
		else
		{
			prnterSpecificCmd = "" +localCmdBuffer;
		}
	}
	else if (station == PTR_S_RECEIPT)
	{
		prnterSpecificCmd = "" +localCmdBuffer;
	}
	else
		prnterSpecificCmd = localCmdBuffer;

	return prnterSpecificCmd;


}//setPrinterStation

   public void initializePrinter(DeviceInfo deviceHandle)
   {
	int retVal = 0;
	byte[] printerRestartCmd = new byte[4];
	int fileHandle = 0;


	//check ec level of the 4610 printer
  	try
	{	byte b;
		b = TerminalApplicationServices.getTerminalStatus().getEcLevelof4610MicroCode();
		setECSpecifics(b);
	}
	catch(FlexosException fe)
	{
	      // ignore and keep the default buffer size
	      System.out.println(fe.getMessage());
	      fe.printStackTrace();
	    }


   printerRestartCmd[0] = 0x1B;
   printerRestartCmd[1] = 0x66;
   printerRestartCmd[2] = 0x01;
   printerRestartCmd[3] = 0x03;
   fileHandle = deviceHandle.getFnum();

   try
   {

   Native4690.write(0, fileHandle, printerRestartCmd, 4, 0);
	}
   catch(FlexosException fe)
   {
     retVal = fe.getReturnCode();
     System.out.println("" + Integer.toHexString(retVal));
	  System.out.println(fe.getMessage());
      System.out.println(fe.getReturnCode());
      fe.printStackTrace();
   }

 } //initializePrinter


/**
* Raises the bitmap download limit when the 4610 microcode EC level is at least 0x35.
* @param b the EC level of the 4610 printer microcode
*/
	private void setECSpecifics(byte b)
	{
		try
		{
			if (b < EC_FOR_NEW_MAX)
				return;

			setMaxBuffer( MAXBUFFER_NEW);
			
		}
		catch(Exception e)
		{
          System.out.println(e.getMessage());
          e.printStackTrace();
		}
	}//setECSpecifics


/**
 * sets the maximum bitmap download size; values not above the original size are ignored
 */
 private void setMaxBuffer(int iMaxSize)
 {
   if (iMaxSize>MAXBUFFER_ORIGINAL)
   {
	   maxSizeBitMapBuffer =iMaxSize;
   }
 }

private void setWriteBufferSize(byte var)
{

		if (var == 0x32)
			IBM4610MaxWriteSize=244;
		else if (var == 0x34)
			IBM4610MaxWriteSize=1000;


}



}   // end POSPrinter4610Imp
