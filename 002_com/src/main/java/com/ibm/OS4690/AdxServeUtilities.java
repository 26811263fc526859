package com.ibm.OS4690;

class AdxServeUtilities implements Def4690
{
	/** Method adxServe.
	 * @param opCode
	 * @param inData
	 * @param inLength
	 * @return int 
	 * @throws FlexosException
	 */
	static int adxServe(short opCode, byte[] inData, int inLength) throws FlexosException
	{
		// Each overload opens its own ADXSERVE: handle and closes it before returning, so no
		// handle outlives one call.
		int nRetCode;

		final byte[] NULL_BYTE_ARRAY = new byte[0];
		
		// If open or the service call throws FlexosException, the close below is skipped and the
		// handle is not released.
		int nADXServeFD = Native4690.open("ADXSERVE:", 16);
			
		// Only the input side carries data here; the key count is zero and an empty output array
		// is passed.
		nRetCode = Native4690.adxservSpecial(nADXServeFD, 
				opCode, inData, inLength, (short)0, NULL_BYTE_ARRAY, 0);
				
		Native4690.close(nADXServeFD);		
		
		return nRetCode;
	}
	
	/** Method adxServe.
	 * @param opCode
	 * @param nKeyCount
	 * @param outData
	 * @return int
	 * @throws FlexosException
	 */
	static int adxServe(short opCode, short nKeyCount, byte[] outData) throws FlexosException
	{
		int nRetCode;
		
		final byte[] NULL_BYTE_ARRAY = new byte[0];
		
		int nADXServeFD = Native4690.open("ADXSERVE:", 16);
			
		// Output-only form: an empty input array with length zero, and the key count goes to the
		// service.
		nRetCode = Native4690.adxservSpecial(nADXServeFD, 
				opCode, NULL_BYTE_ARRAY, NULL_BYTE_ARRAY.length, nKeyCount, outData, 0);
				
		Native4690.close(nADXServeFD);		
		
		return nRetCode;
	}
	
	/** Method adxServe.
	 * @param opCode
	 * @param nKeyCount
	 * @param inData
	 * @param nInLen
	 * @return int
	 * @throws FlexosException
	 */
	static int adxServe(short opCode, short nKeyCount, byte[] inData, int nInLen) 
	throws FlexosException
	{
		int nRetCode;
		final byte[] NULL_BYTE_ARRAY = new byte[0];
		
		int nADXServeFD = Native4690.open("ADXSERVE:", 16);
			
		// Input-and-key-count form: the caller's nInLen is passed as given, and the output side is
		// an empty array.
		nRetCode = Native4690.adxservSpecial(nADXServeFD, 
				opCode, inData, nInLen, nKeyCount, NULL_BYTE_ARRAY, 0);
				
		Native4690.close(nADXServeFD);		
		
		return nRetCode;
	}

	/** Method adxServe.
	 * @param opCode
	 * @param nKeyCount
	 * @param inData
	 * @param outData
	 * @return int
	 * @throws FlexosException
	 */
	static int adxServe(short opCode, short nKeyCount, 
		byte[] inData, 
		byte[] outData)
	throws FlexosException
	{
		int nRetCode;
		
		int nADXServeFD = Native4690.open("ADXSERVE:", 16);
			
		// Both arrays are supplied; the input length comes from inData.length, so inData must not
		// be null.
		nRetCode = Native4690.adxservSpecial(nADXServeFD, 
				opCode, inData, inData.length, nKeyCount, outData, 0);
				
		Native4690.close(nADXServeFD);		
		
		return nRetCode;
	}

	/** Method servePstart.
	 * @param nChar2
	 * @param nChar3
	 * @param nChar4
	 * @param nKeyType
	 * @return int
	 * @throws FlexosException
	 */
	static int servePstart(byte[] nChar2, byte[] nChar3,
			byte[] nChar4, short nKeyType) throws FlexosException 
			{
    	    int nRetCode;

			// Uses the separate adxservPstart entry point instead of adxservSpecial, with the same
			// open and close around it.
			int nADXServeFD = Native4690.open("ADXSERVE:", 16);

			nRetCode = Native4690.adxservPstart(nADXServeFD,nChar2,nChar3,nChar4,nKeyType);

			Native4690.close(nADXServeFD);		

			return nRetCode;
			}

    /**
     * Writes low byte first (little-endian) into nArr[nArrIdx] and nArr[nArrIdx+1]; for example
     * 0x1234 gives 0x34 then 0x12. The caller needs two bytes of room.
     */
    static void shortToBytes(short nNum, byte[] nArr, int nArrIdx)
    {
    	for(int ii=0; ii<2; ++ii)
    	{
    		nArr[nArrIdx+ii] = (byte)(nNum & 0xff);
    		nNum = (short)(nNum >> 8);
    	}
    }
	
    /**
     * Packs the first two bytes of the string, as encoded with the platform charset, as low then
     * high byte; "AB" gives 0x4241. A string that encodes to fewer than two bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    static short twoByteStringToShort(String strVal)
    {
		byte[] strValueBytes = strVal.getBytes();
		
		short retShort = (short)(strValueBytes[0] & 0xff);
		// The mask keeps only bits 8-15, so the sign extension of a negative second byte cannot
		// spread into the result.
		retShort |= (0xff00 & (strValueBytes[1] << 8));
		
		return retShort;
    }
    
    /**
     * Same little-endian layout over four bytes; for example 0x01020304 gives 04 03 02 01.
     */
    static void intToBytes(int nNum, byte[] nArr, int nArrIdx)
    {
    	for(int ii=0; ii<4; ++ii)
    	{
    		nArr[nArrIdx+ii] = (byte)(nNum & 0xff);
    		nNum >>= 8;
    	}
    }	
	
    /**
     * Returns bits 16-23 as 0..255; for example 0x00AB1234 gives 0xAB.
     */
    static int byteOfInt(int nNum)
    {
    	return (nNum & 0x00ff0000) >> 16;
    }
    
    /**
     * Infers the device kind from whether the define call throws; any FlexosException, for
     * whatever reason, counts as "not a terminal".
     */
    static boolean isTerminal()
    {
		boolean bRetVal = true;
		
		/* Defining ADXPRIM only succeeds on a terminal */
		final String PD_ADXPRIM = "ADXPRIM";
		byte[] adxPrimBuf = new byte[4]; 
		   
		try
		{
			Native4690.define(PD_ADXPRIM, adxPrimBuf, 0x2, adxPrimBuf.length);
		}
		catch (FlexosException fe)
		{
			bRetVal = false;
		}
		
		return bRetVal;
    }
    
    /** Method logSystemMessage.
     * @param iBucket
     * @param iSource
     * @param cMsgGrp
     * @param iMsgNum
     * @param iSeverity
     * @param iEvent
     * @param aFreeText
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    /*
     * @section Remarks
     * The data extents of the output data. (18 for system input, 10 for application input)
     * Invalid parameter exceptions will be thrown if the input arguments are not valid
     */
    static void logSystemMessage(int iBucket,
    		int iSource,
    		char cMsgGrp, 
    		int iMsgNum, 
    		int iSeverity, 
    		int iEvent, 
    		byte aFreeText[])
    throws FlexosException, InvalidParameterException
    {
    	// The record is 10 header bytes plus 18 free-text bytes, 28 in all.
    	char cFacilityId =  ' ';
    	final int NUM_BYTES_IN_HEADER = 10;
    	final int NUM_BYTES_IN_ERR_DATA = 18;
    	final String LOG_EXT_PIPE = "ADXLOGX";
    	final String LOG_EXT_TERM_PIPE = "pi:ADXTSTMP";
    	
		// Validate arguments
    	if((iBucket < 1) || (iBucket > 6))
    	{
    		throw new InvalidParameterException("logSystemMessage: 'bucket' parameter invalid");
    	}
    	if((iSource < 2) || (iSource > 126))
    	{
    		throw new InvalidParameterException("logSystemMessage: 'source' parameter invalid");
    	}
    	if(Character.isLetter(cMsgGrp) == false)
    	{
    		throw new InvalidParameterException("logSystemMessage: 'msggrp' parameter invalid");
    	}
    	else
    	{
    		cFacilityId = Character.toUpperCase(cMsgGrp);
    	}
    	if((iMsgNum < 0) || (iMsgNum > 999))
    	{
    		throw new InvalidParameterException("logSystemMessage: 'msgnum' parameter invalid");
    	}
    	if((iSeverity < 1) || (iSeverity > 5))
    	{
    		throw new InvalidParameterException("logSystemMessage: 'severity' parameter invalid");
    	}
    	if((iEvent < 0) || (iEvent > 999))
    	{
    		throw new InvalidParameterException("logSystemMessage: 'event' parameter invalid");
    	}
    	
		// Longer free text is cut to 18 bytes, and shorter text is zero-filled. A null aFreeText
		// throws NullPointerException after validation.
		int iDataLen = aFreeText.length;
		if(iDataLen > NUM_BYTES_IN_ERR_DATA)
		{
			iDataLen = NUM_BYTES_IN_ERR_DATA;
		}
		
    	byte[] aoutBuf = new byte[NUM_BYTES_IN_HEADER + NUM_BYTES_IN_ERR_DATA];
		
		// Compose log record buffer
		aoutBuf[0x0] = 0xA;
		aoutBuf[0x1] = (byte)0;
		aoutBuf[0x2] = 0x12;

		aoutBuf[0x3] = (byte)iBucket;
		aoutBuf[0x4] = (byte)iSource;
		aoutBuf[0x5] = (byte)cFacilityId;

		// Message number is stored little-endian at offsets 6 and 7; 999 fits, since it is below
		// 0xFFFF.
		shortToBytes((short)iMsgNum, aoutBuf, 0x6);

    	aoutBuf[0x8] = (byte)iSeverity;
		// Event may be up to 999 but only its low byte is kept; 300 is stored as 44.
		aoutBuf[0x9] = (byte)iEvent;
    	for(int ii=0, iiidx=NUM_BYTES_IN_HEADER; iiidx<aoutBuf.length; ++ii, ++iiidx)
		{
			aoutBuf[iiidx] = (byte)0;
		}
    	for(int ii=0, iiidx=NUM_BYTES_IN_HEADER; ii<iDataLen; ++ii, ++iiidx)
		{
			aoutBuf[iiidx] = aFreeText[ii];
		}
		
		/* Buf contains: 0xA00\x12\x<Bucket>\x<Source>\x<Facility>\x<MsgIdM>\x<MsgIdL>\x<Severit>\x<Event>\'<Data18>' */

		/* Check if running on a terminal */
		boolean isTerminalDevice = isTerminal();

		POSPipeOutputStream outStream = null;

		// Terminals write to the pi:ADXTSTMP pipe, and other devices write to ADXLOGX.
		if(isTerminalDevice == true)
		{
			outStream = new POSPipeOutputStream(LOG_EXT_TERM_PIPE);
		}
		else
		{
			outStream = new POSPipeOutputStream(LOG_EXT_PIPE);
		}
		
		// If write throws, close is not reached.
		outStream.write(aoutBuf);

		outStream.close();
    }
    
    /** Method logApplicationMessage.
     * @param sTerm
     * @param cMsgGrp
     * @param iMsgNum
     * @param iSeverity
     * @param iEvent
     * @param aFreeText
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    /*
     * The data extents of the output data. (18 for system input, 10 for application input)
     * Invalid parameter exceptions will be thrown if the input arguments are not valid
     */
    static void logApplicationMessage(String sTerm,
    		char cMsgGrp, 
    		int iMsgNum, 
    		int iSeverity, 
    		int iEvent, 
    		byte aFreeText[])
    throws FlexosException, InvalidParameterException
    {
    	char cFacilityId =  ' ';
    	
    	final int NUM_BYTES_IN_HEADER = 10;
    	final int NUM_BYTES_IN_NAME = 8;
    	
    	final String LOG_EXT_PIPE = "ADXLOGX";
    	final String LOG_EXT_TERM_PIPE = "pi:ADXTSTMP";
    	
    	// Application records hold only 10 free-text bytes, after an 8-byte program name: 10+8+10
    	// = 28 bytes in all.
    	final int NUM_BYTES_IN_ERR_DATA = 10;
    	
		// Validate arguments
    	if((Integer.parseInt(sTerm) < 0) || (Integer.parseInt(sTerm) > 999))
    	{
    		throw new InvalidParameterException("logApplicationMessage: 'term' parameter invalid");
    	}
    	if(Character.isLetter(cMsgGrp) == false)
    	{
    		throw new InvalidParameterException("logApplicationMessage: 'msggrp' parameter invalid");
    	}
    	else
    	{
    		cFacilityId = Character.toUpperCase(cMsgGrp);
    	}
    	// Application messages accept only groups J through S, checked after upper-casing.
    	if(cFacilityId < 'J' || cFacilityId > 'S')
    	{
    		throw new InvalidParameterException("logApplicationMessage: 'msggrp' parameter invalid");
    	}
    	if((iMsgNum < 0) || (iMsgNum > 999))
    	{
    		throw new InvalidParameterException("logApplicationMessage: 'msgnum' parameter invalid");
    	}
    	if((iSeverity < 1) || (iSeverity > 5))
    	{
    		throw new InvalidParameterException("logApplicationMessage: 'severity' parameter invalid");
    	}
    	if((iEvent < 0) || (iEvent > 999))
    	{
    		throw new InvalidParameterException("logApplicationMessage: 'event' parameter invalid");
    	}
    	
    	int iDataLen = aFreeText.length;
    	if(iDataLen > NUM_BYTES_IN_ERR_DATA)
		{
			iDataLen = NUM_BYTES_IN_ERR_DATA;
		}
    	
    	byte[] aoutBuf = new byte[NUM_BYTES_IN_HEADER + NUM_BYTES_IN_NAME + NUM_BYTES_IN_ERR_DATA];
		
		// Compose log record buffer
		aoutBuf[0x0] = 0xC;
		aoutBuf[0x1] = (byte)0x12; 
		
		// The terminal number is stored little-endian at offsets 2 and 3.
		shortToBytes((short)Integer.parseInt(sTerm), aoutBuf, 0x2);
		
    	aoutBuf[0x4] = (byte)0x1;
    	aoutBuf[0x5] = (byte)cFacilityId;
    	
    	shortToBytes((short)iMsgNum, aoutBuf, 0x6);
    	
        aoutBuf[0x8] = (byte)iSeverity;
		aoutBuf[0x9] = (byte)iEvent;
		
		// The name and text areas are padded with blanks, not zeros as in the system record.
		for(int ii=NUM_BYTES_IN_HEADER; ii<aoutBuf.length; ++ii)
		{
    		aoutBuf[ii] = ' ';// padd with blanks
		}
		
		// Extract the base file name (without path and extension)
		// found from offset 128 of the returned information block
		byte[] infoBuf = new byte[256];
		int iNameStart = 0;
		int iNameLen = 0;
		boolean bNameEnd = false;
		boolean bInName = false;

		// Fills a 256-byte information block; the program path is scanned from offset 128.
		Native4690.get((short)68, 0, infoBuf, infoBuf.length);

		// The inner loop restarts the scan on each pass; if no terminator (NUL, '.' or space)
		// appears in bytes 128-255, this outer loop never ends.
		while(!bNameEnd)
		{
			for(int ii=128; ii<infoBuf.length; ++ii)
			{
				// A path separator ends the current segment, so only the last segment before the
				// terminator is kept; "C:\DIR\PROG.286" gives "PROG".
				if((infoBuf[ii] == ':') || (infoBuf[ii] == '/') || (infoBuf[ii] == '\\'))
				{
					bInName = false;
				}
				else if((infoBuf[ii] == 0) || (infoBuf[ii] == '.') || (infoBuf[ii] == ' '))
				{
					bNameEnd = true;
					break;
				}
				else
				{
					if(!bInName)
					{
						iNameStart = ii;
						iNameLen = 0;
						bInName = true;
					}
					++iNameLen;
				}
			}
		}

		// Names longer than 8 bytes are cut to 8, and shorter ones keep the blank padding.
		if(iNameLen > NUM_BYTES_IN_NAME)
		{
			iNameLen = NUM_BYTES_IN_NAME;
		}
		for(int ii=iNameStart, iiidx=NUM_BYTES_IN_HEADER; ii<iNameStart+iNameLen; ++ii, ++iiidx)
		{
			aoutBuf[iiidx] = infoBuf[ii];
		}
		
    	for(int ii=0, iiidx=NUM_BYTES_IN_HEADER + NUM_BYTES_IN_NAME; ii<iDataLen; ++ii, ++iiidx)
		{
			aoutBuf[iiidx] = aFreeText[ii];
		}
		
		boolean isTerminalDevice = isTerminal();

		POSPipeOutputStream outStream = null;

		if(isTerminalDevice == true)
		{
			outStream = new POSPipeOutputStream(LOG_EXT_TERM_PIPE);
		}
		else
		{
			outStream = new POSPipeOutputStream(LOG_EXT_PIPE);
		}
		
		outStream.write(aoutBuf);

		outStream.close();
    }
}
