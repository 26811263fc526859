package com.ibm.javastruct.populator.impl;

import com.ibm.javastruct.populator.InvalidAddressException;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.PopulatorIOException;

/**
 *	This Populator is in charge of poupating JavaStructObjects from byte arrays.
 */
public class ArrayPopulator extends AbstractPopulator
{
	private byte[] buffer;

	/**
	 *	Creates an ArrayPopulator that populates JavaStructOjects from the inputted byte array
	 * @param buffer the buffer from which the ArrayPopulator populates JavaStructObjects from.
	 */
	public ArrayPopulator(byte[] buffer)
	{
		this.buffer = buffer;
	}

	public void setAddress(PopulatorAddress address) throws InvalidAddressException, PopulatorIOException
	{
		// An address equal to the length is allowed, pointing just past the end; a read or write
		// there fails in System.arraycopy.
		if (address.getAddress() > this.buffer.length)
			throw new InvalidAddressException();
		super.setAddress(address);
	}

	public synchronized void read(byte[] returnArray, int toOffset, int length)
		throws PopulatorIOException, InvalidAddressException
	{
		// The address is cast to int; arraycopy throws IndexOutOfBoundsException if length goes
		// past the buffer.
		System.arraycopy(buffer, (int) this.getAddress().getAddress(), returnArray, toOffset, length);
		// Moves past the bytes read, so consecutive reads run in sequence.
		this.setAddress(new PopulatorAddress(this.getAddress(), length));
	}

	public synchronized void write(byte[] inputArray, int fromOffest, int length)
		throws PopulatorIOException, InvalidAddressException
	{
		System.arraycopy(inputArray, fromOffest, buffer, (int) this.getAddress().getAddress(), length);
		this.setAddress(new PopulatorAddress(this.getAddress(), length));
	}

}
