/*
 * Implements reading and writing of struct objects on top of two abstract byte operations, read
 * and write, which subclasses supply along with any address checks. readInto and writeFrom wrap
 * populate and writeValueFrom in empty before and after hooks. Those two methods choose a union,
 * struct or number path by runtime type, and each path is again wrapped in empty hooks. Numbers go
 * through a shared four-byte buffer, unions are read as one block and overlaid field by field, and
 * structs are handed this populator to read or write themselves. The current address is kept here,
 * and the shown subclasses read and advance it.
 */
package com.ibm.javastruct.populator.impl;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructNumber;
import com.ibm.javastruct.JavaStructObject;
import com.ibm.javastruct.JavaStructUnion;
import com.ibm.javastruct.populator.InvalidAddressException;
import com.ibm.javastruct.populator.Populator;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.PopulatorIOException;
import com.ibm.javastruct.util.ArrayFunctions;
import com.ibm.javastruct.util.IntegerFunctions;

/**
 *	Abstract implementation of the Populator interface.
 *	AbstractPopulator implements all the functionality of the Populator interface except for
 *	read() and write() which are purely hardware specific.
 *	read() and write() for a FilePopulator will be quite different from those of an ArrayPopulator.
 */
public abstract class AbstractPopulator implements Populator
{
	/**
	 * Null until setAddress is first called; the shown subclasses dereference it in read and
	 * write, so setAddress must come first.
	 */
	private PopulatorAddress address;

	/**
	 * Scratch space for number conversion, reused across calls; the number methods lock on this
	 * populator while using it, so concurrent calls cannot overwrite each other's bytes.
	 */
	private byte[] integerBuffer;

	public AbstractPopulator()
	{
		integerBuffer = new byte[4];
	}

	/**
	 *	Sets the address to start populating JavaStructObjects from.
	 */
	public void setAddress(PopulatorAddress address) throws InvalidAddressException, PopulatorIOException
	{
		// Stored without any check; the shown subclasses override this to reject addresses past
		// the end of their data, then call it.
		this.address = address;
	}

	/**
	 *	Gets the address where populated JavaStructs start getting filled up at.
	 */
	public PopulatorAddress getAddress()
	{
		return this.address;
	}

	/**
	 *	Takes a JavaStructObject and populates it from some source.
	 *	Together with setAddress() it can populate multiple JavaStructs from the same source.  The code
	 *	looks like this:
	 *	<pre> 
	 *	ArrayPopulator myArrayPopulator=new ArrayPopulator(blah) //blah is a byte[] of raw data
	 *	myArrayPopulator.setAddress(new PopulatorAddress(0));
	 *	myArrayPopulator.readInto(myJavaStruct1); //myJavaStruct1 is filled with data from blah[0] to blah[myJavaStruct1.sizeof()]
	 *	myArrayPopulator.setAddress(new PopulatorAddress(0));
	 *	myArrayPopulator.readInto(myJavaStruct2); //myJavaStruct is filled again, starting from blah[0].
	 *	</pre>
	 */
	public void readInto(JavaStruct javaStruct) throws PopulatorIOException, InvalidAddressException
	{
		// Runs the hook, then population, then the hook; populate dispatches on runtime type, so a
		// union passed here takes the union path.
		this.initialReadAction(javaStruct);
		this.populate(javaStruct);
		this.finalReadAction(javaStruct);
	}

	/**
	 *	Takes a JavaStruct and writes its data to some destination.
	 *	@see #readInto(JavaStruct)
	 */
	public void writeFrom(JavaStruct javaStruct) throws PopulatorIOException, InvalidAddressException
	{
		// Follows the same three-step shape as readInto, but for writing.
		this.initialWriteAction(javaStruct);
		this.writeValueFrom(javaStruct);
		this.finalWriteAction(javaStruct);
	}

	/**
	 *	Takes a Java Struct Object and populates if from some source.
	 */
	public void populate(JavaStructObject javaStructObject) throws PopulatorIOException, InvalidAddressException
	{
		// The union test must come first because JavaStructUnion is passed where a JavaStruct is
		// expected in the write hooks, so it is a JavaStruct; reversing the order would send
		// unions down the struct path.
		if (javaStructObject instanceof JavaStructUnion)
		{
			JavaStructUnion javaStructUnion = (JavaStructUnion) javaStructObject;
			this.initialPopulateJavaStructUnionAction(javaStructUnion);
			this.populateJavaStructUnionAction(javaStructUnion);
			this.finalPopulateJavaStructUnionAction(javaStructUnion);	
		}
		else if (javaStructObject instanceof JavaStruct)
		{
			JavaStruct javaStruct = (JavaStruct) javaStructObject;
			this.initialPopulateJavaStructAction(javaStruct);
			this.populateJavaStructAction(javaStruct);
			this.finalPopulateJavaStructAction(javaStruct);
		}
		else 
		{
			// Anything that is neither a union nor a struct is taken to be a number, and any other
			// type fails here with a ClassCastException.
			JavaStructNumber javaStructNumber = (JavaStructNumber) javaStructObject;
			this.initialPopulateJavaStructNumberAction(javaStructNumber);
			this.populateJavaStructNumberAction(javaStructNumber);
			this.finalPopulateJavaStructNumberAction(javaStructNumber);
		}
	}

	/**
	 *	Takes a JavaStructObject and writes its descendants to some destination.
	 */
	public void writeValueFrom(JavaStructObject javaStructObject) throws PopulatorIOException, InvalidAddressException
	{
		// Tests types in the same order as populate, for the same reason.
		if (javaStructObject instanceof JavaStructUnion)
		{
			JavaStructUnion javaStructUnion = (JavaStructUnion) javaStructObject;
			this.initialWriteValueJavaStructUnionAction(javaStructUnion);
			this.writeValueJavaStructUnionAction(javaStructUnion);
			this.finalWriteValueJavaStructUnionAction(javaStructUnion);
		}
		else if (javaStructObject instanceof JavaStruct)
		{
			JavaStruct javaStruct = (JavaStruct) javaStructObject;
			this.initialWriteValueJavaStructAction(javaStruct);
			this.writeValueJavaStructAction(javaStruct);
			this.finalWriteValueJavaStructAction(javaStruct);
		}
		else
		{
			JavaStructNumber javaStructNumber = (JavaStructNumber) javaStructObject;
			this.initialWriteValueJavaStructNumberAction(javaStructNumber);
			this.writeValueJavaStructNumberAction(javaStructNumber);
			this.finalWriteValueJavaStructNumberAction(javaStructNumber);
		}
	}

	/**
	 * Empty hooks like this one do nothing here; a subclass can override them to act before or
	 * after each step.
	 */
	public void initialPopulateJavaStructUnionAction(JavaStructUnion javaStructUnion)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void populateJavaStructUnionAction(JavaStructUnion javaStructUnion)
		throws PopulatorIOException, InvalidAddressException
	{
		// Fields are read from a private copy of the union's bytes, so every field can start at
		// offset zero of that copy.
		PopulatorAddress addressInBuffer = new PopulatorAddress(0);
		byte[] arrayBuffer = new byte[javaStructUnion.sizeof()];

		ArrayPopulator arrayPopulator = new ArrayPopulator(arrayBuffer);
		// Reads the union's full size from this populator in one call, which moves this populator
		// past the whole union; the field reads below touch only the copy.
		this.read(arrayBuffer, 0, arrayBuffer.length);

		arrayPopulator.setAddress(addressInBuffer);

		// Each field is populated from offset zero, and the copy's address is reset after each
		// one, so all fields overlay the same bytes; for example, in an 8-byte union, a 4-byte
		// field gets bytes 0 to 3 and a 2-byte field gets bytes 0 to 1.
		for (int i = 0; i < javaStructUnion.getFields().length; i++)
		{
			arrayPopulator.populate(javaStructUnion.getFields()[i]);
			arrayPopulator.setAddress(addressInBuffer);
		}
		
		// Keeps the raw bytes on the union; writeValueJavaStructUnionAction writes this buffer
		// back exactly as stored.
		javaStructUnion.setBuffer(arrayBuffer);
	}

	public void finalPopulateJavaStructUnionAction(JavaStructUnion javaStructUnion)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void initialPopulateJavaStructNumberAction(JavaStructNumber javaStructNumber)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void populateJavaStructNumberAction(JavaStructNumber javaStructNumber)
		throws PopulatorIOException, InvalidAddressException
	{
		// Locks on this populator because integerBuffer is shared by every number read and write
		// on it.
		synchronized (this)
		{
			// Reads sizeof bytes into the front of the buffer; for a 2-byte number only elements 0
			// and 1 are filled, and only those are decoded next.
			this.read(integerBuffer, 0, javaStructNumber.sizeof());
			// Byte order follows the global JavaStruct.isSwapped flag, not a per-number setting.
			long value = ArrayFunctions.getInteger(integerBuffer, 0, javaStructNumber.sizeof(), JavaStruct.isSwapped());
			// Unsigned numbers keep the raw value, while signed ones are widened from their byte
			// size before being stored.
			if (javaStructNumber.isSigned())
				value = IntegerFunctions.signExtend(value, javaStructNumber.sizeof());
			javaStructNumber.setValue(value);
		}
	}

	public void finalPopulateJavaStructNumberAction(JavaStructNumber javaStructNumber)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void initialPopulateJavaStructAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void populateJavaStructAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
		try
		{
			// The struct does its own reading, and it is given this populator so that it reads
			// from the current address.
			javaStruct.readValueFromPopulator(this);
		} catch (Exception e)
		{
			// Any exception from the struct, InvalidAddressException included, is rethrown as a
			// PopulatorIOException that carries only the message, so the original stack trace is
			// not kept.
			throw new PopulatorIOException(e.getMessage());
		}
	}

	public void finalPopulateJavaStructAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void initialWriteValueJavaStructUnionAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void writeValueJavaStructUnionAction(JavaStructUnion javaStructUnion)
		throws PopulatorIOException, InvalidAddressException
	{
		// Writes the union's stored buffer in one block; field values are not written separately,
		// so only that buffer's bytes reach the destination.
		byte[] buffer = javaStructUnion.getBuffer();
		this.write(buffer, 0, buffer.length);
	}

	public void finalWriteValueJavaStructUnionAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void initialWriteValueJavaStructNumberAction(JavaStructNumber javaStructNumber)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void writeValueJavaStructNumberAction(JavaStructNumber javaStructNumber)
		throws PopulatorIOException, InvalidAddressException
	{
		synchronized (this)
		{
			// Fills the first sizeof bytes of the shared buffer from the number's int value, in
			// the global byte order, and then writes just those bytes.
			ArrayFunctions.getArray(
				integerBuffer,
				javaStructNumber.getIntValue(),
				javaStructNumber.sizeof(),
				JavaStruct.isSwapped());
			this.write(integerBuffer, 0, javaStructNumber.sizeof());
		}
	}

	public void finalWriteValueJavaStructNumberAction(JavaStructNumber javaStructNumber)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void initialWriteValueJavaStructAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void writeValueJavaStructAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
		try
		{
			// Mirrors populateJavaStructAction: the struct writes its own fields through this
			// populator, and any failure becomes a PopulatorIOException.
			javaStruct.writeValueToPopulator(this);
		} catch (Exception e)
		{
			throw new PopulatorIOException(e.getMessage());
		}
	}

	public void finalWriteValueJavaStructAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void initialReadAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void initialWriteAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void finalReadAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	public void finalWriteAction(JavaStruct javaStruct)
		throws PopulatorIOException, InvalidAddressException
	{
	}

	/**
	 *	Fills a buffer with data from a source
	 */
	public abstract void read(byte[] buffer, int offset, int length)
		throws PopulatorIOException, InvalidAddressException;

	/**
	 *	Writes data from a buffer to a destination
	 */
	public abstract void write(byte[] buffer, int offset, int length)
		throws PopulatorIOException, InvalidAddressException;

}
