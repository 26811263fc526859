package com.ibm.javastruct.populator;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructObject;

/**
 *	This interface is in charge of populating JavaStructObjects from some source.
 */
public interface Populator extends PopulatorConst
{
	/**
	 *	Sets the address to start populating JavaStructObjects from.
	 */
	public void setAddress(PopulatorAddress address) throws InvalidAddressException, PopulatorIOException;

	/**
	 *	Gets the address where populated JavaStructs start getting filled up at.
	 */
	public PopulatorAddress getAddress();

	/**
	 *	Takes data from a JavaStruct and populates it from some source.
	 *	Together with setAddress() it can populate multiple JavaStructs from the same source.  The code
	 *	looks like this:
	 *	<pre> 
	 *	ArrayPopulator myArrayPopulator=new ArrayPopulator(blah) //blah is a byte[] of raw data
	 *	myArrayPopulator.setAddress(new PopulatorAddress(0));
	 *	myArrayPopulator.readInto(myJavaStruct1); //myJavaStruct1 is filled with data from blah[0] to blah[myJavaStruct1.sizeof()]
	 *	myArrayPopulator.setAddress(new PopulatorAddress(0));
	 *	myArrayPopulator.readInto(myJavaStruct2); //myJavaStruct is filled again, starting from blah[0].
	 *	</pre>
	 * @throws PopulatorIOException thrown when an IO exception occurred while reading data into the JavaStructObject
	 * @throws InvalidAddressException thrown if the last address specified by setAddress is invalid.
	 */
	public void readInto(JavaStruct javaStruct) throws PopulatorIOException, InvalidAddressException;

	/**
	 *	Takes a JavaStruct and writes its data to some destination.
	 *	@see #readInto(JavaStruct)
	 * @throws PopulatorIOException thrown when an IO exception occurred while reading data into the JavaStructObject
	 * @throws InvalidAddressException thrown if the last address specified by setAddress is invalid.
	 */
	public void writeFrom(JavaStruct javaStruct) throws PopulatorIOException, InvalidAddressException;

	/**
	 *	Takes a Java Struct Object and populates if from some source.
	 * @throws InvalidAddressException thrown if the last address specified by setAddress is invalid.
	 * @throws PopulatorIOException thrown when an IO exception occurred while reading data into the JavaStructObject
	 */
	public void populate(JavaStructObject javaStructObject) throws PopulatorIOException, InvalidAddressException;

	/**
	 *	Takes a JavaStructObject and writes its descendants to some destination.
	 * @throws PopulatorIOException thrown when an IO exception occurred while reading data into the JavaStructObject
	 * @throws InvalidAddressException thrown if the last address specified by setAddress is invalid.
	 */
	public void writeValueFrom(JavaStructObject javaStructObject) throws PopulatorIOException, InvalidAddressException;

	/**
	 *	Fills a buffer with data from a source
	 * @throws PopulatorIOException thrown when an IO exception occurred while reading data into the JavaStructObject
	 * @throws InvalidAddressException thrown if the last address specified by setAddress is invalid.
	 */
	public void read(byte[] buffer, int offset, int length) throws PopulatorIOException, InvalidAddressException;

}
