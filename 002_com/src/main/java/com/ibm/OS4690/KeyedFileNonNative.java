package com.ibm.OS4690;

import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.impl.FilePopulator;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

public class KeyedFileNonNative
{
	/**
	 * Constants for the keyed file layout
	 */
	private static final int       SECTOR_SIZE = 512;
	/**
	 * The control block must carry this tag, or reading entries fails.
	 */
	private static final String VERIFICATION_STRING = "FSFACADX";
	/**
	 * Each block begins with a 4-byte chain link, so records start at offset 4.
	 */
	private static final int    CHAIN_LINK_LENGTH = 4;

	/**
	 * The representation for the keyed file control block
	 */
	private _kfcb kfcb;  // keyed FCB
	/**
	 * The keyed File
	 */
	private File file;

	/**
	 * Instantiate this from the keyed file, reading its file control block.
	 */
	public KeyedFileNonNative(String pathname) throws Exception
	{
		file = new File(pathname);
		initKFCB();
	}

	private void initKFCB() throws Exception
	{
		// read the file control block from the start of the file
		FilePopulator fileReader = new FilePopulator(file);
		PopulatorAddress address = new PopulatorAddress(0L);
		kfcb = new _kfcb();
		
		fileReader.setAddress(address);
		
		// Reads the control block from offset 0 of the file.
		fileReader.readInto(kfcb);
		fileReader.close();
	}

	public int getKeylength()
	{
		return kfcb.kfcb.KEY_LENGTH.getValue();
	}

	public byte[][] getKeys() throws Exception
	{
		return getEntries(false);
	}
	
	public byte[][] getRecords() throws Exception
	{
		return getEntries(true);
	}
	
	private byte[][] getEntries(boolean records) throws Exception
	{
		short blockSize        = kfcb.kfcb.BLOCK_SIZE.getValue();
		int numBlocks          = kfcb.kfcb.NUM_BLOCKS.getValue();
		short keyedRecordSize  = kfcb.kfcb.KEYED_RECORD_SIZE.getValue();
		int keyLength          = getKeylength();
		RandomAccessFile file = new RandomAccessFile(this.file, "r");
		Vector result = new Vector();

		if (!kfcb.kfcb.VERIFY.getString().equals(VERIFICATION_STRING))
		{
			throw new Exception(this.file.getAbsolutePath() + " is not a valid keyed filed.");
		}
		// Keys are the first keyLength bytes of each record.
		int numBytesToRead = records ? (int)keyedRecordSize : keyLength  ;
		for (int block = 0 ; block < numBlocks; block++)
		{
			for (int offset = CHAIN_LINK_LENGTH ; offset + keyedRecordSize <= blockSize ; offset += keyedRecordSize)
			{
				// read the entry into the array we are going to put into the
				// vector
				byte[] b = new byte[numBytesToRead];
				// Skips the 512-byte header sector; for example block 2 with 512-byte blocks,
				// offset 4, is at 2 * 512 + 512 + 4 = 1540.
				file.seek(block * blockSize + SECTOR_SIZE + offset);
				file.read(b, 0, numBytesToRead);

				// if its key is empty, we are done with this block
				boolean done = true;
				// An all-zero key marks the end of the used slots in this block.
				for (int i = 0; i < keyLength; i++)
				{
					// not zero?
					if (b[i] != 0)
					{
						done = false;
						break;
					}
				}
				if (done) break;

				// if not, add this to the array
				result.addElement(b);
			}
		}
		byte[][] keyArray = new byte[result.size()][];
		result.copyInto(keyArray);

		file.close();
		return keyArray;

	}
}
