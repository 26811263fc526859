/*
 * Turns a raw logo record (a logo number, a width and a height byte, then one bit per pixel) into
 * an 8-bit grayscale BMP in memory, decodes that bitmap back into RGB pixels, and writes it as
 * "<logoNumber>.jpg" in the working directory. makeBMBuffer drives the whole path: it builds the
 * file header, info header and palette, calls loadBitmapBuffer to expand each bit into a pixel
 * byte, then calls convertBitmapToJPEG. Each saved file is recorded with its logo width in a list
 * that getFilename and getGraphicWidth search, so those only find logos already processed.
 * Instance fields carry state between these calls, and getInstance hands out one lazily created
 * object.
 */
package com.ibm.retail.AEF.io;


import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;

public class POSPrinterLogoToJpg {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5639-P49 \n" +
            "(C) Copyright Example Vendor 2004. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private POSPrinterLogoToJpg()
	{
		// Declare this private for making sure one instance exists
	}
	
	public static POSPrinterLogoToJpg getInstance()
	{
		// The instance is created on the first call and reused on every later call.
		if( instance == null )
		{
			instance = new POSPrinterLogoToJpg();
		}
		return instance;
	}
	
	public byte[] getBmBuffer()
	{
		// Returns the buffer field itself from the last makeBMBuffer call, which is an empty array
		// before any call.
		return bitmapBuffer;
	}
	
	public ArrayList getJpegBMPList()
	{
		return bitmapList;
	}

	// Given a logo number, return the associated filename
	public String getFilename(int logoNum)
	{
		BMPFile bmpFile = getMatchingBMPFile(logoNum);
		if (null != bmpFile)
			return bmpFile.getFileName();
		// Null means no jpg has been recorded for this logo number, either because it was never
		// processed or because its file write failed.
		return null;
	}

	// Given a logo number, return the width
	public int getGraphicWidth(int logoNum)
	{
		BMPFile bmpFile = getMatchingBMPFile(logoNum);
		if (null != bmpFile)
			return bmpFile.getWidth();
		// The width is the raw logo width byte in units of 8 pixels, not pixels; 0 means no match.
		return 0;
	}

	/*
	 * 	In byte format:  
	 * Bytes(0 - 2) define the logo number, width, and height.    
	 * 	- Bytes(3 - X) define the logo data.
	 */
	public void makeBMBuffer(byte[] p4690RawData) 
	{
		int numLogoDataBytes = 0;

		// Store the logo number, width and height for each logo
		logoNumber = p4690RawData[0];
		// Width and height are counted in blocks of 8 pixels and read as signed bytes.
		logoWidth = p4690RawData[1];
		logoHeight = p4690RawData[2];


		// Store and pad the logo data.
		// The data given to us is in bits but the "bitmap" hex definition
		// assumes then need to be converted to bytes.
		numLogoDataBytes = logoWidth * logoHeight * 8;
		// Example: width 2 and height 3 give 48 data bytes, which expand to 16 x 24 = 384 pixels
		// (48 x 8). The raw array must hold at least 3 + 48 bytes or the copy throws.
		logoData = new byte[numLogoDataBytes];
		System.arraycopy(p4690RawData, 3, logoData, 0, logoData.length);

		if (log.isTraceEnabled())
		{
			log.trace("logoNumber:" + logoNumber + ", logoWidth:" + logoWidth
				+ ", logoHeight:" + logoHeight + ", logoData.length:" + logoData.length);
			log.trace("p4690RawData: " + convertToHexString(p4690RawData, " "));
		}

		// The header, info header and palette take 14 + 40 + 1024 = 1078 bytes, and each data byte
		// becomes 8 one-byte pixels; for 48 data bytes that is 1078 + 384 = 1462. The pixel width
		// is always a multiple of 8, so rows never need padding to 4 bytes.
		int totalBitmapSize = BITMAP_HEADER_SIZE + BITMAP_INFOHEADER_SIZE + QUADTABLE_SIZE
			+ (logoData.length * 8);

		bitmapBuffer = new byte[totalBitmapSize];
		int index = 0;

		// First create the BITMAPFILEHEADER structure
		bitmapBuffer[index++] = bitmapFileType[0];
		bitmapBuffer[index++] = bitmapFileType[1];

		// The BMP file size field holds the whole buffer length, including headers and palette.
		bitmapFileSize = totalBitmapSize;
		byte[] bTmp = intToDWord(bitmapFileSize);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		bTmp = intToWord(bitmapFileReserved1);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 2);
		index += 2;

		bTmp = intToWord(bitmapFileReserved2);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 2);
		index += 2;

		// Pixel data begins right after both headers and the palette.
		bTmp = intToDWord(bitmapFileOffBits);// 1078
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		// Second create the BITMAPINFOHEADER structure
		bTmp = intToDWord(bitmapInfoHeaderSize);// 40
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		//We have to consider each bitmap per logo as one joint
		bitmapWidth = logoWidth * 8;
		// Pixel width is 8 times the logo width. The height on the next step is derived the same
		// way.
		bTmp = intToDWord(bitmapWidth);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		bitmapHeight = logoHeight * 8;		
		bTmp = intToDWord(bitmapHeight);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		bTmp = intToWord(bitmapPlanes);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 2);
		index += 2;

		bTmp = intToWord(bitmapBitCount);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 2);
		index += 2;

		bTmp = intToDWord(bitmapCompression);
		// Only two bytes are copied here, but the upper two bytes are still zero from the new
		// array, so the 4-byte field reads as 0.
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 2);
		index += 4;

		// A size of 0 is allowed here; convertBitmapToJPEG works out the real size with
		// determineGraphicSize.
		bTmp = intToDWord(bitmapSizeImage);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		bTmp = intToDWord(bitmapXPelsPerMeter);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		bTmp = intToDWord(bitmapYPelsPerMeter);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		bTmp = intToDWord(bitmapColorUsed);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		bTmp = intToDWord(bitmapColorImportant);
		System.arraycopy(bTmp, 0, bitmapBuffer, index, 4);
		index += 4;

		// The grayscale color table
		for (int i = 0; i < 256; ++i) {
			// Entry i is stored as blue, green, red and a reserved byte, all equal to i, so pixel
			// byte 0xFF shows white and 0x00 shows black.
			bitmapBuffer[index] = (byte) i;
			bitmapBuffer[index + 1] = (byte) i;
			bitmapBuffer[index + 2] = (byte) i;
			bitmapBuffer[index + 3] = 0;
			index += 4;
		}

		loadBitmapBuffer(bitmapFileOffBits);

		// The returned Image is discarded. The call matters for the jpg it writes and the list
		// entry it adds.
		convertBitmapToJPEG(bitmapBuffer);
	}
	
    public Image convertBitmapToJPEG(byte[] bitmapBytes)
    {
    	Image image = null;
    	
			int nindex8 = 0;

			int nNumColors256 = 256;
			// With bitmapColorUsed at 0 the count falls back to 1 << 8 = 256 entries.
			if (bitmapColorUsed > 0)
			{ 
				nNumColors256 = bitmapColorUsed;
			}
			else
			{
				nNumColors256 = 1 << bitmapBitCount;  
			}

			int bmpWidth = bitmapWidth;
			int bmpHeight = bitmapHeight;
			int bmpBitCount = bitmapBitCount; 
			int bmpSizeImage = bitmapSizeImage;

			if (log.isTraceEnabled()) {
				log.trace("The number of Colors (nNumColors) is: " + nNumColors256);
				log.trace("bmpWidth is: " + bmpWidth);
				log.trace("bmpHeight is: " + bmpHeight);
				log.trace("bmpSizeImage is: " + bmpSizeImage);
			}

			if (bmpSizeImage == 0)
			{
				// Example: width 16, height 24, 8 bits gives ((128 + 31) & ~31) >> 3 = 16 bytes
				// per row, times 24 = 384.
				bmpSizeImage = determineGraphicSize(bmpWidth, bmpHeight, bmpBitCount);
			}

			int[] npalette8 = new int[nNumColors256];
			byte[] bpalette8 = new byte[nNumColors256 * 4];
			// The palette begins at offset 54, right after the 14-byte file header and the 40-byte
			// info header.
			System.arraycopy(bitmapBuffer, 54, bpalette8, 0, nNumColors256 * 4);

			// Read the palette, 4 bytes per color
			for (int n = 0; n < nNumColors256; ++n) {
				// Each entry becomes 0xFFRRGGBB with alpha forced to 255; gray level i gives
				// 0xFFiiiiii.
				npalette8[n] = constructInt3(bpalette8, nindex8);
				nindex8 += 4;
			}

			if (log.isTraceEnabled()) {
				log.trace("nindex8 is: " + nindex8);
			}
			// This is 0 for buffers built here, since rows are not padded. A zero logo height
			// makes this divide by zero.
			int npad8 = (bmpSizeImage / bmpHeight) - bmpWidth;
			if (log.isTraceEnabled()) {
				log.trace("nPad is: " + npad8);
			}

			int[] ndata8 = new int[bmpWidth * bmpHeight];
			int numBdata = (bmpWidth + npad8) * bmpHeight;
			byte[] bdata8 = new byte[numBdata];
			// Offset 1078 is the same value as bitmapFileOffBits.
			System.arraycopy(bitmapBuffer, 1078, bdata8, 0, numBdata);
			nindex8 = 0;

			// Bitmap rows are stored bottom-up, so flip them while mapping through the palette
			for (int j8 = 0; j8 < bmpHeight; j8++) 
			{
				for (int i8 = 0; i8 < bmpWidth; i8++) 
				{
					// The & 0xff turns the signed byte into a palette index from 0 to 255.
					ndata8[bmpWidth * (bmpHeight - j8 - 1) + i8] = npalette8[bdata8[nindex8] & 0xff];
					nindex8 += 1;
				}
				nindex8 += npad8;
			}		

			if (log.isTraceEnabled()) {
				log.trace("getDefaultToolkit()...");
			}
			image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(bmpWidth, bmpHeight, ndata8, 0, bmpWidth));

			if (log.isTraceEnabled()) {
				log.trace("Create buffered image...");
			}
			BufferedImage bufferedImage = new BufferedImage(bmpWidth, bmpHeight, BufferedImage.TYPE_INT_RGB);
			
			if (log.isTraceEnabled()) {
				log.trace("Draw bit map into Image...");
			}

			Graphics g = bufferedImage.createGraphics();
			// The destination y runs from bmpHeight down to 0, which flips the picture again.
			// Together with the row flip above, the first data row ends up at the top of the JPEG.
			g.drawImage(image, 0, bmpHeight , bmpWidth, 0, 0, 0, bmpWidth, bmpHeight , null);
			try {
				String jFile = Integer.toString(logoNumber) + ".jpg";
				if (log.isTraceEnabled()) {
					log.trace("Output encode jpg file: " + jFile);
				}
				// An existing file with the same name is overwritten.
				FileOutputStream fos = new FileOutputStream(jFile);
				javax.imageio.ImageIO.write(bufferedImage, "jpg", fos);
				fos.close();
				//Add to the BMPList
				if (log.isTraceEnabled()) {
					log.trace("Add " + jFile + " to the list");
				}
				// Processing the same logo number again appends another entry; lookups return the
				// earliest one.
				bitmapList.add(new BMPFile(jFile,logoWidth));
			}
			catch(IOException ioe) {
				// When the write fails, no list entry is added, but the decoded image is still
				// returned.
				log.error("can't save jpg file", ioe);
			}
      
        return image;
    }	
    
	// Return the BMPFile whose file name matches the given logo number
	protected BMPFile getMatchingBMPFile( int logoNumber )
	{
		log.trace("getMatchingBMPFile(logoNumber): " + logoNumber);
		ArrayList bmpList = getJpegBMPList();
		log.trace("JpegBMPList size " + bmpList.size());
		for( int i = 0; i < bmpList.size(); i++ )
		{
			BMPFile bmpFile = (BMPFile) bmpList.get( i );
			String file = bmpFile.getFileName( );
			// Matching is done by comparing the generated file name, so the name format here must
			// match the one in convertBitmapToJPEG.
			if( file.equals( Integer.toString(logoNumber) + ".jpg" ) )
				return( bmpFile );
		}
		return( null );
	}    

	// Just append the logo data to the bitmapStart
	protected void loadBitmapBuffer(int offset)
	{
		int bitmapDataIndex = offset-1;

		// Place the bitmap data from each logo into the Buffer
		for (int i = 0; i < logoData.length; ++i)
		{
			// Each logo is state based so determine to replace the bits
			// with FF or 00.

		   byte[] bTemp = byteToByteArray(logoData[i]);
			// Each data byte fills 8 consecutive pixel bytes. The offset parameter is a local copy
			// advanced by 8 each time.
			for( int j = 0; j < 8; j++)
				bitmapBuffer[offset+j] = bTemp[j];

			offset += 8;	
		}

		if (log.isTraceEnabled())
		{
			// With tracing on, the complete BMP buffer is also written to "<logoNumber>.bin".
			String bitmapFile = Integer.toString(logoNumber) + ".bin";
			log.trace("bitmapBuffer= " + convertToHexString(bitmapBuffer, " "));
			saveByteArray(bitmapFile, bitmapBuffer);
		}
	}
	
	// Row size padded to a 4-byte boundary, times the height
	protected int determineGraphicSize(int width, int height, int bitCount)
	{
		int size = 0;
		// Bits per row are rounded up to a multiple of 32 and then converted to bytes, which gives
		// the 4-byte row alignment BMP requires.
		size = ((((width * bitCount) + 31) & ~31) >> 3);

		size = size * height;
		if (log.isTraceEnabled()) {
			log.trace("bmpSizeImage (fix-up) is: " + size);
		}

		return size;
	}
	
	//---------------------------------------------------------------------
	//	Support routines
	//---------------------------------------------------------------------
	// Expand each bit of a byte into a byte: 0xFF for a clear bit, 0x00 for a set bit.
	private byte[] byteToByteArray(byte bValue)
	{
		byte[] retValue = new byte[8];
		// The most significant bit comes first. Example: 0xA0 (1010 0000) gives 00 FF 00 FF FF FF
		// FF FF, so set bits are black and clear bits are white.
		retValue[0] = (bValue & 0x80) == 0 ? (byte) 0xFF : 0;
		retValue[1] = (bValue & 0x40) == 0 ? (byte) 0xFF : 0;
		retValue[2] = (bValue & 0x20) == 0 ? (byte) 0xFF : 0;
		retValue[3] = (bValue & 0x10) == 0 ? (byte) 0xFF : 0;
		retValue[4] = (bValue & 0x08)== 0 ? (byte) 0xFF : 0;
		retValue[5] = (bValue & 0x04)== 0 ? (byte) 0xFF : 0;
		retValue[6] = (bValue & 0x02)== 0 ? (byte) 0xFF : 0;
		retValue[7] = (bValue & 0x01)== 0 ? (byte) 0xFF : 0;
		
		return retValue;
	}

	// Little Endian is being used
	private byte[] intToWord(int parValue)
	{
		byte[] retValue = new byte[2];
		// Low byte first. Example: 1078 = 0x0436 gives 36 04.
		retValue[0]  = (byte) (parValue & 0x00FF);
		retValue[1]  = (byte) ((parValue >> 8) & 0x00FF);
		return retValue;
	}

	// Little Endian is being used
	private byte[] intToDWord(int parValue)
	{
		byte[] retValue = new byte[4];
		// Example: 1462 = 0x05B6 gives B6 05 00 00.
		retValue[0] = (byte) (parValue & 0x00FF);
		retValue[1] = (byte) ((parValue >> 8) & 0x000000FF);
		retValue[2] = (byte) ((parValue >> 16) & 0x000000FF);
		retValue[3] = (byte) ((parValue >> 24) & 0x000000FF);
		return retValue;
	}

	private int constructInt( byte[] in, int offset ) {
		// Reads 4 bytes at offset as a little-endian int, the reverse of intToDWord.
		int ret = in[offset+3] & 0xff;
		ret = ( ret << 8) | (in[offset+2] & 0xff);
		ret = ( ret << 8) | (in[offset+1] & 0xff);
		ret = ( ret << 8) | (in[offset+0] & 0xff);
		return ret;
	};

	private int constructInt3( byte[] in, int offset ) {
		int ret = (255 & 0xff);
		ret = ( ret << 8) | (in[offset+2] & 0xff);
		ret = ( ret << 8) | (in[offset+1] & 0xff);
		ret = ( ret << 8) | (in[offset+0] & 0xff);
		return ret;
	};

	private long constructLong( byte[] in, int offset ) {
		long ret = ( in[offset+7] & 0x0000000000000000ffL );
		ret |=  ( ret << 8) | ( in[offset+6] & 0x00000000000000ffL );
		ret |=  ( ret << 8) | (in[offset+5] & 0x000000000000000ffL);
		ret |=  ( ret << 8) | ( in[offset+4] & 0x0000000000000000ffL );
		ret |=  ( ret << 8) | ( in[offset+3] & 0x00000000000000ffL );
		ret |=  ( ret << 8) | ( in[offset+2] & 0x000000000000000ffL);
		ret |=  ( ret << 8) | ( in[offset+1] & 0x0000000000000000ffL );
		ret |=  ( ret << 8) | ( in[offset+0] & 0x00000000000000ffL );
		return ret;
	};

	private double constructDouble( byte[] in, int offset ) {
		long ret = constructLong( in, offset );
		return Double.longBitsToDouble(ret);
	};

	private short constructShort( byte[] in, int offset ) {
		// Reads two bytes at offset as a little-endian short.
		short ret = (short) ( (short)in[offset+1] & (short)0xff );
		ret = (short) (( ret << 8) | (short) ( (short) in[offset+0] & (short)0xff ));
		return ret;
	};	
	
	private static final String getHexDumpString( byte[] buf, int off, int len )
	{
		StringBuffer sb=new StringBuffer();
		for (int i=off; i<off+len;i++) {
			// The line break is placed by absolute index, so a dump starting at a nonzero offset
			// breaks at multiples of 10 from the array start, not from the offset.
			if ((i%10 == 0) && (i>0))
				sb.append("\n ");
			else
				sb.append(" ");
			int b=buf[i] & 0xff;
			sb.append((b<16)?"0":""); sb.append(Integer.toHexString(b));
		}
		return (sb.toString());
	}
	
	/**
	 * Maps a 4-bit value to its lowercase hex digit.
	 */
	private static char[] hexChar = {
        '0' , '1' , '2', '3',
        '4' , '5' , '6', '7',
        '8' , '9' , 'a', 'b',
        'c' , 'd' , 'e', 'f'};
        
	private static String convertToHexString(byte[] b)
	{
		// Each byte becomes two hex digits with no separator, for example 0x0F gives "0f".
		StringBuffer sb = new StringBuffer(b.length * 2);
		for (int i = 0; i < b.length; i++)
		{
			sb.append( hexChar
				[(b[i] & 0xf0) >>> 4]);//append first character
			sb.append( hexChar
				[b[i] & 0x0f]);//append second character
		}
		return sb.toString();
	}

	private static String convertToHexString(byte[] b, String separator)
	{
		StringBuffer sb = new StringBuffer(b.length * 2);
		for (int i = 0; i < b.length; i++)
		{
			sb.append( hexChar
				[(b[i] & 0xf0) >>> 4]);//append first character
			sb.append( hexChar
				[b[i] & 0x0f]);//append second character
			// The separator also follows the last byte.
			sb.append(separator);
		}
		return sb.toString();
	}
	
	public void saveByteArray(String filename, byte[] inData)
	{
		try
		{
			if (log.isTraceEnabled())
			{
				log.trace("save byte array to file: " + filename);
			}
			// Any existing file is replaced. Failures are logged, not rethrown.
			FileOutputStream fo = new FileOutputStream(filename);
			fo.write(inData);
			fo.close();
		}
		catch (Exception saveEx)
		{
			log.error("unexpected exception", saveEx);
		}
	}
        
	private class BMPFile {
		private String filename;
		private int width;
	
		BMPFile( String filename, int width )
		{
			this.filename = filename;
			this.width = width;
		}
		
		public String getFileName() { return filename; } 
		public int getWidth() { return width; } 

	}

	private byte logoNumber;
	private byte logoWidth;
	private byte logoHeight;
	/**
	 * Starts empty and is replaced on each makeBMBuffer call.
	 */
	private byte[] logoData = new byte[0];
	private byte[] bitmapBuffer = new byte[0];

	/**
	 * File header size: 54 - 40 = 14 bytes.
	 */
	private static final int BITMAP_HEADER_SIZE = 14;	//54 - 40
	private static final int BITMAP_INFOHEADER_SIZE = 40;
	/**
	 * 256 palette entries of 4 bytes each.
	 */
	private static final int QUADTABLE_SIZE =  1024;

	private byte[] bitmapFileHeader = new byte[BITMAP_HEADER_SIZE];

	// bitmap file header structure
	private byte[] bitmapFileType = { 'B', 'M' };
	private int bitmapFileSize = 0;	
	private int bitmapFileReserved1 = 0;
	private int bitmapFileReserved2 = 0;
	/**
	 * 14 + 40 + 1024 = 1078.
	 */
	private int bitmapFileOffBits = (BITMAP_HEADER_SIZE +
							BITMAP_INFOHEADER_SIZE + QUADTABLE_SIZE);

	// bitmap information header
	private byte[] bitmapInfoHeader = new byte[BITMAP_INFOHEADER_SIZE];

	private int bitmapInfoHeaderSize = BITMAP_INFOHEADER_SIZE;
	private int bitmapWidth = 0;
	private int bitmapHeight = 0;
	private int bitmapPlanes = 1;
	/**
	 * 8 bits per pixel, meaning one palette index byte per pixel.
	 */
	private int bitmapBitCount = 8;
	private int bitmapCompression = 0;
	private int bitmapSizeImage = 0;	
	private int bitmapXPelsPerMeter = 0;
	private int bitmapYPelsPerMeter = 0;
	private int bitmapColorUsed = 0;
	private int bitmapColorImportant = 0;	

	/**
	 * Grows by one entry per successfully written jpg; the shown code never removes entries.
	 */
	private ArrayList bitmapList = new ArrayList();
		
	protected static POSPrinterLogoToJpg instance = null;
	private static final Log log = LogManager.getLog();
}
