package com.ibm.retail.AEF.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tool class to process a binary file which consists of fixed length records
 * wrapped up in 512 byte sectors. Each sector holds a 4 byte header followed
 * by 508 bytes of record data. The first sector of the file is skipped and
 * records consisting only of binary zeroes are ignored.
 */
public class KeyedFileTools
{
    private static final String copyrightNotice =
    "Licensed Materials - Property of Example Vendor "  +
    "Restricted Materials of Example Vendor " +
	"5799-RQQ, 5639-N74 " +
    "(c) Copyright Example Vendor 1999, 2003  " +  
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor";    
    
    //init logger
    private static Log log = LogFactory.getLog(KeyedFileTools.class);
    
	/**
	 * Method getAllKeys.
	 * 
	 * @param logicalName
	 * @param recordLength
	 * @param keyLength
	 * @return Enumeration
	 */
	public java.util.Enumeration getAllKeys(String logicalName, int recordLength, int keyLength) throws java.io.FileNotFoundException {

		KeyedFileEnumeration enumResults =
			new KeyedFileEnumeration(logicalName, recordLength, keyLength);

		return enumResults;
    }

    /**
	 * Method getAllRecords.
	 * 
	 * @param logicalName
	 * @param recordLength
	 * @return Enumeration
	 * 
	 */
    public java.util.Enumeration getAllRecords(String logicalName, int recordLength) throws java.io.FileNotFoundException {
		KeyedFileEnumeration enumResults =
			new KeyedFileEnumeration(logicalName, recordLength, recordLength);

		return enumResults;
    }
    
    protected class KeyedFileEnumeration implements java.util.Enumeration {
        
        public KeyedFileEnumeration(String logicalName, int recordSize, int keySize) throws java.io.FileNotFoundException
		{
		    if(log.isDebugEnabled())
		    {
		        log.debug(
		            "KeyedFileEnumeration(" + logicalName + ", " 
					+ recordSize + ", " + keySize + ")");
		    }
		    
		    recordLength = recordSize;
			keyLength    = keySize;
           
			File theFile = new File(logicalName);
			recordsPerSector = (512 - 4) / recordLength;
			nextRecord = new byte[recordLength];

			resultBytes = new byte[keyLength];
			validFile = true;
			FileInputStream fis = null;
			try {
			    fis = new FileInputStream(theFile);
			} catch (java.io.FileNotFoundException fnf) {
            
              if(log.isDebugEnabled())
                log.debug("Caught FileNotFoundException.", fnf);
			
				fis = null;
				validFile = false;
				throw fnf;
			}

			if (fis != null)
			bis = new BufferedInputStream(fis);
			if (bis == null) {
				validFile = false;
			} else {
				try {
					// the first sector is read and skipped
					bis.read(sector, 0, 512);
					recordPointer = recordsPerSector;
					getNextRecord();
				} catch (java.io.IOException io) {
                  
                  if(log.isDebugEnabled())
                    log.debug("Caught IOException.", io);
				
					validFile = false;
					throw new RuntimeException(io.toString());
				}
			}

		}

		public boolean hasMoreElements() {
			if (!validFile)
				return false;
			else if (endOfFile)
				return false;
			return true;
		}

		public Object nextElement() {
			System.arraycopy(nextRecord, 0, resultBytes, 0, resultBytes.length);
			getNextRecord();
			return resultBytes;
		}

		public void getNextRecord() {
			boolean done = false;
			while (!endOfFile) {
				done = findNextRecord();
				if (done)
					break;
			}
		}

		public boolean findNextRecord() {
			boolean result = true;

			if (recordPointer < recordsPerSector) {
				System.arraycopy(
					sector,
					recordPointer * recordLength + 4,
					nextRecord,
					0,
					recordLength);
				recordPointer++;
				if (isDataAllBinaryZeroes(nextRecord))
					result = false;
			} else {
				try {
					if (bis.available() > 0) {
						bis.read(sector, 0, 512);
						recordPointer = 0;
						result = false;
					} else {
						result = false;
						endOfFile = true;
					}
				} catch (java.io.IOException io) {
                  
                  if(log.isDebugEnabled())
                    log.debug("Caught IOException.", io);
				
					endOfFile = true;
					result = false;
					throw new RuntimeException(io.toString());
				}
			}
			return result;
		}

		protected boolean isDataAllBinaryZeroes(byte[] baChk) {
			byte bZero = 0;
			for (int i = 0; i < baChk.length; i++) {
				if (baChk[i] != bZero) {
					return false;
				}
			}
			return true;
		}

		boolean validFile = false;
		boolean endOfFile = false;
		int recordPointer = 0;
		int recordsPerSector;
		int recordLength;

		int keyLength;
		byte[] nextRecord;
		byte[] resultBytes;
		byte[] sector = new byte[512];

		java.io.BufferedInputStream bis;

    }
    
}
