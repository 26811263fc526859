package com.ibm.javastruct.populator.impl;

import com.ibm.javastruct.populator.InvalidAddressException;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.PopulatorConst;
import com.ibm.javastruct.populator.PopulatorIOException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 *	This Populator is in charge of populating JavaStructObjects from Files.
 *	@see com.ibm.javastruct.populator.Populator#populate(com.ibm.javastruct.JavaStructObject)
 */
public class FilePopulator extends AbstractPopulator implements PopulatorConst
{
	/**
	 * Opened for reading and writing; the file is created if it does not exist.
	 */
	private static final String ACCESS_RIGHTS = "rw";
	private RandomAccessFile randomAccessFile;
	/**
	 * Unused here; the superclass keeps its own buffer for numbers.
	 */
	private byte[] integerBuffer;

	/**
	 *	Creates a FilePopulator that populates JavaStructOjects from the given file
	 */
	public FilePopulator(File file) throws FileNotFoundException, IOException
	{
		this.randomAccessFile = new RandomAccessFile(file, ACCESS_RIGHTS);
		this.integerBuffer = new byte[INT];
	}

	/**
	 *	Creates a FilePopulator that populates JavaStructOjects from the named file
	 */
	public FilePopulator(String fileName) throws FileNotFoundException, IOException
	{
		this(new File(fileName));
	}

	/**
	 *	Closes the File that this FilePopulator is populating from.
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		this.randomAccessFile.close();
	}

	/**
	 *	Sets the address to start populating JavaStructObjects from.
	 */
	public void setAddress(PopulatorAddress address) throws InvalidAddressException, PopulatorIOException
	{
		long size;
		try
		{
			size = this.randomAccessFile.length();
		} catch (IOException e)
		{
			throw new PopulatorIOException(e.getMessage());
		}
		// An address equal to the file length is allowed so that writing can append at the end.
		if (address.getAddress() > size)
			throw new InvalidAddressException("Address " + address.getAddress() + " exceeds size of file");
		super.setAddress(address);
	}

	/**
	* Reads up to length bytes of data from this file into an array of bytes. 
	* This is an implementation for the <code>read(byte[] buffer, int offset, int length)</code> method located in the <code>AbstractPopulator</code>.
	* @throws PopulatorIOException
	* @throws InvalidAddressException
	* @see com.ibm.javastruct.populator.impl.AbstractPopulator#read(byte[], int, int)
	*/
	public synchronized void read(byte[] buffer, int offset, int length) throws PopulatorIOException, InvalidAddressException
	{
		try
		{
			PopulatorAddress addressToGoTo = this.getAddress();
			// The next address is computed before the read, from the requested length, not the
			// number of bytes actually read.
			PopulatorAddress addressToGoAfter = addressToGoTo.getAddressClone(length);
			this.randomAccessFile.seek(addressToGoTo.getAddress());
			// The count returned is ignored; a short read near the end leaves part of the buffer
			// unchanged.
			this.randomAccessFile.read(buffer, offset, length);
			// The address moves forward by length; if that goes past the end of the file,
			// setAddress throws InvalidAddressException.
			this.setAddress(addressToGoAfter);
		} catch (IOException e)
		{
			throw new PopulatorIOException(e.getMessage());
		}
	}

	/**
	 *	Writes data from the given buffer to the file
	 * @param buffer the buffer in which the data written is stored at.
	 * @param offset the offset in the buffer where the data to be written starts.
	 * @param length length of data to be written
	 * @throws PopulatorIOException thrown if a problem occurs in writing.
	 * @throws InvalidAddressException thrown if an invalid address is accessed.
	 */
	public synchronized void write(byte[] buffer, int offset, int length) throws PopulatorIOException, InvalidAddressException
	{
		try
		{
			this.randomAccessFile.seek(this.getAddress().getAddress());
			this.randomAccessFile.write(buffer, offset, length);
			// Checked against the new file length after the write, so appending past the old end
			// is accepted.
			this.setAddress(this.getAddress().getAddressClone(length));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new PopulatorIOException(e.getMessage());
		}
	}
}
