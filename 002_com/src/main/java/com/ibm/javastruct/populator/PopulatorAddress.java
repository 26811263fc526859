package com.ibm.javastruct.populator;

/**
 *	A PopulatorAddress is analgous to a memory address
 */
public class PopulatorAddress
{
	/**
	 * A byte offset into the populator's source; no range check is made here.
	 */
	protected long address;

	/**
	 *	Create a PopulatorAddress
	 * @param address the address holded by the PopulatorAddress
	 * @throws InvalidAddressException thrown if an invalid address was used to create the PopulatorAddress.
	 */
	public PopulatorAddress(long address) throws InvalidAddressException
	{
		this.address = address;
	}

	/**
	 * 	Clones the given PopulatorAddress
	 * @throws InvalidAddressException cloned address is invalid.
	 */
	public PopulatorAddress(PopulatorAddress address) throws InvalidAddressException
	{
		this(address.getAddress());
	}

	/**
	 *	Clones the given PopulatorAddress and adds an offset to it
	 * @param offset value by which to offset the address.
	 * @throws InvalidAddressException cloned address is invalid.
	 */
	public PopulatorAddress(PopulatorAddress address, long offset) throws InvalidAddressException
	{
		// Example: an address of 8 with an offset of 4 gives 12.
		this(address.getAddress() + offset);
	}

	/**
	 *	Gets the address value represented by this PopulatorAddress.
	 */
	public long getAddress()
	{
		return this.address;
	}

	/**
	 *	Returns a new PopulatorAddress that has the same value as as this PopulatorAddress with an extra given offset.
	 * @param value value by which to offset the address.
	 * @throws InvalidAddressException cloned address is invalid.
	 */
	public PopulatorAddress getAddressClone(int value) throws InvalidAddressException
	{
		return new PopulatorAddress(this, value);
	}
	
	/**
	 * Returns true if the given object is a PopulatorAddress holding the same address value.
	 */
	public boolean equals(Object obj){
		if (obj instanceof PopulatorAddress) {
			PopulatorAddress populatorAddressObj = (PopulatorAddress)obj;
			
			if (populatorAddressObj.getAddress() ==this.address)
				return true;
			else
				return false;
			
			
		}
	
		return false;
	}

	public int hashCode(){
		return (int)(this.address ^ (this.address >>> 32));
	}

}
