/*
 * Enumerates a file laid out in 512-byte sectors, where each sector has a 4-byte prefix followed
 * by fixed-length records. Both factory methods build a KeyedFileEnumeration that reads sector by
 * sector and keeps one record of look-ahead in nextRecord. It skips records made only of zero
 * bytes and returns the first keyLength bytes of each remaining record; getAllRecords passes the
 * record length as the key length, so whole records come back.
 */
package com.ibm.sureview.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;

/**
* Set of tools for dealing with keyed files
*/
public class KeyedFileTools {
    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
        "(c) Copyright IBM Corp. 1999, 2003 " +
        " All Rights Reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * keyLength must not exceed recordLength, or copying the key in nextElement throws
     * IndexOutOfBoundsException.
     */
    public Enumeration getAllKeys(String logicalName, int recordLength, int keyLength) throws FileNotFoundException {
        return new KeyedFileEnumeration(logicalName, recordLength, keyLength);
    } // end getAllKeys


    public Enumeration getAllRecords(String logicalName, int recordLength) throws FileNotFoundException {
        return new KeyedFileEnumeration(logicalName, recordLength, recordLength);
    } // end getAllRecords



    protected class KeyedFileEnumeration implements Enumeration {

        public KeyedFileEnumeration (String logicalName, int recordSize, int keySize)
            throws FileNotFoundException
        {
            recordLength = recordSize;
            keyLength = keySize;
            // With recordLength 100, recordsPerSector is (512 - 4) / 100 = 5, so records fill
            // sector bytes 4 to 503 and the last 8 bytes go unused. A length above 508 gives 0
            // records per sector, and then nothing is returned; a length of 0 throws
            // ArithmeticException.
            File theFile = new File(logicalName);

            //((recordLength * number of records) + chksum + eos = sector size
            recordsPerSector = (512 - 4) / recordLength;

            nextRecord = new byte[recordLength]; // for look ahead
            resultBytes = new byte[keyLength];
            validFile = true;

            FileInputStream is;

            try {
                is = new FileInputStream(theFile);
            } catch (FileNotFoundException e) {
                is = null;
                validFile = false;
                throw e;
            }

            if (is != null)
                bis = new BufferedInputStream(is);
            if (bis == null) {
                validFile = false;
                return;
            } else {
                // The first sector is read and then passed over. Setting recordPointer to
                // recordsPerSector makes the look-ahead fetch the next sector, so records come
                // only from the second sector on, and a one-sector file yields none.
                try {
                    // read the first sector of the file
                    bis.read(sector, 0, 512);
                    // force getNextRecord to read next sector in the file
                    recordPointer = recordsPerSector;
                    getNextRecord(); // for look ahead
                } catch (IOException ex) {
                    validFile = false;
                    closeStream();
                    throw new RuntimeException(ex.toString());
                }
            }

        }


        public boolean hasMoreElements() {
            if (!validFile) return false;
            if (endOfFile) return false;
            return true;
        }


        /**
         * The same resultBytes array is returned on every call, and the next call overwrites it,
         * so callers must copy it to keep a result. The look-ahead runs after the copy so that
         * hasMoreElements reflects the following record.
         */
        public Object nextElement() {
            System.arraycopy(nextRecord, 0, resultBytes, 0, resultBytes.length);
            getNextRecord(); // prepare for next call
            return resultBytes;
        }

        /**
         * Reading a fresh sector counts as a miss, so the loop runs again to take that sector's
         * first record. It also keeps looping past all-zero records until one has data or the end
         * is reached.
         */
        public void getNextRecord() {
            while (!endOfFile) {
                if (!findNextRecord()) continue;
                else break;
            }
        }

        public boolean findNextRecord() {
            boolean result = true;
            if (recordPointer < recordsPerSector) {
                // Record n of the sector starts at byte n * recordLength + 4, just past the
                // prefix.
                System.arraycopy(sector, (recordPointer * recordLength) + 4, nextRecord, 0, recordLength);
                recordPointer++;
                if (isDataAllBinaryZeroes(nextRecord)) result = false;
            } else {
                try {
                    if (bis.available() > 0) {
                        // read the next sector
                        bis.read(sector, 0, 512);
                        recordPointer = 0;
                        result = false;
                    } else {
                        result = false;
                        endOfFile = true;
                        closeStream();
                    }
                } catch (IOException ex) {
                    result = false;
                    endOfFile = true;
                    closeStream();
                    throw new RuntimeException(ex.toString());
                }
            }
            return result;
        }

        protected boolean isDataAllBinaryZeroes(byte[] testBytes) {
            byte bZero = (byte)0;
            for (int i = 0; i < testBytes.length; i++) {
                if (testBytes[i] != bZero) return false;
            }
            return true;
        }

        private void closeStream() {
            try {
                bis.close();
            } catch (IOException ignored) {
            }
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

        BufferedInputStream bis;
        
    } // end KeyedFileEnumeration

} // end KeyedFileTools
