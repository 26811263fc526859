package com.ibm.retail.AEF.io;

/**
* A ByteBuffer is a variable length array of bytes.
**/
public class ByteBuffer
{
  private byte[] byteArray;
  private int byteCount;
  private int capacityIncrement;


  /**
  * Provides an initial capacity and sets the capacity increment.
  * Capacity in a ByteBuffer is the size of the internal byte array.
  * Size is the number of bytes actually used in the array.
  *
  * @param initialCapacity The initial size of the byte array.
  * @param capacityIncrement The extra capacity added when an append grows the array.
  **/
  public ByteBuffer(int initialCapacity, int capacityIncrement)
  {
    byteArray = new byte[initialCapacity];
    byteCount = 0;
    this.capacityIncrement = capacityIncrement;
  }


  /**
  * Provides the initial capacity; the capacity increment defaults to 16.
  * Capacity in a ByteBuffer is the size of the internal byte array.
  * Size is the number of bytes actually used in the array.
  *
  * @param initialCapacity The initial capacity of the byte array.
  **/
  public ByteBuffer(int initialCapacity)
  {
    this(initialCapacity, 16);
  }


  /**
  * Provides default initial capacity of 16 bytes and a capacity increment of 16 bytes. 
  * Capacity in a ByteBuffer is the size of the internal byte array.
  * Size is the number of bytes actually used in the array.
  **/
  public ByteBuffer()
  {
    this(16, 16);
  }


  /**
  * Sets the number of bytes used in this buffer.
  * If the given size is less than the current size,
  * the array is truncated.
  * If the given size is greater than the current capacity,
  * then the capacity is increased to the given size.
  * If the given size is greater than the current size,
  * then the additional bytes are zeroed out.
  *
  * @param size The new size of this buffer.
  **/
  public void setByteCount(int size)
  {
    // Growth here is exact: the array becomes precisely the requested size, with no capacity
    // increment added.
    if (size > byteArray.length)
    {
      byte newByteArray[] = new byte[size];

      // Only the bytes in use are copied; the rest of the new array starts out zeroed.
      System.arraycopy(byteArray, 0, newByteArray, 0, byteCount);

      byteArray = newByteArray;
    }

    // When the size shrinks this loop does not run, and the dropped bytes stay in the array until
    // later writes overwrite them.
    for (int i = byteCount; i < size; i++)
    {
      byteArray[i] = 0;
    }

    byteCount = size;
  }


  /**
  * Returns the number of bytes used in this buffer.
  * 
  * @return The number of bytes used in this buffer.
  **/
  public int getByteCount()
  {
    return byteCount;
  }


  /**
  * Appends the given bytes to the end of the ByteBuffer.
  * If necessary, the capacity of this buffer is increased to
  * hold the new bytes plus the capacity increment.
  *
  * The same instance of ByteBuffer is returned to support
  * nested method calls.  So instead of coding
  *
  *	ByteBuffer buffer = new ByteBuffer();
  *	byte b1 = 0;
  *	byte b2 = 0;
  *	byte b3 = 0;
  *	buffer.append(b1);
  *	buffer.append(b2);
  *	buffer.append(b3);
  *
  * code can be simplified to just
  *
  *	byte b1 = 0;
  *	byte b2 = 0;
  *	byte b3 = 0;
  *	new ByteBuffer().append(b1).append(b2).append(b3);
  *
  * @param bytes The bytes to append to the buffer.
  * @return This buffer.
  **/
  public ByteBuffer append(byte[] bytes)
  {
    // Growing to the needed size plus capacityIncrement means a run of small appends reallocates
    // only about once per increment. For example, 10 used bytes plus 8 new bytes with an increment
    // of 16 gives a capacity of 34.
    if (byteCount + bytes.length > byteArray.length)
    {
      byte newByteArray[] = new byte[byteCount + bytes.length + capacityIncrement]; // new capacity

      System.arraycopy(byteArray, 0, newByteArray, 0, byteCount);

      byteArray = newByteArray;
    }

    // A null array throws NullPointerException on the size check above, before anything changes.
    // An empty array leaves the buffer as it was.
    System.arraycopy(bytes, 0, byteArray, byteCount, bytes.length);

    byteCount += bytes.length;

    return this; // support nesting
  }


  /**
  * Appends the given byte to the end of the ByteBuffer.
  * If necessary, the capacity of this buffer is increased to
  * hold the new byte plus the capacity increment.
  *
  * The same instance of ByteBuffer is returned to support
  * nested method calls.  So instead of coding
  *
  *	ByteBuffer buffer = new ByteBuffer();
  *	int i1 = 0;
  *	int i2 = 0;
  *	int i3 = 0;
  *	buffer.append((byte)i1);
  *	buffer.append((byte)i2); 
  *	buffer.append((byte)i3);
  *
  * code can be simplified to just
  *
  *	int i1 = 0;
  *	int i2 = 0;
  *	int i3 = 0;
  *	new ByteBuffer().append((byte)i1).append((byte)i2).append((byte)i3);
  *
  * @param b The byte to append to the buffer.
  * @return This buffer.
  **/
  public ByteBuffer append(byte b)
  {
    // The same growth rule as the array append. With a full 16-byte buffer and an increment of 16,
    // the new capacity is 33.
    if (byteCount + 1 > byteArray.length)
    {
      byte newByteArray[] = new byte[byteCount + 1 + capacityIncrement]; // new capacity

      System.arraycopy(byteArray, 0, newByteArray, 0, byteCount);

      byteArray = newByteArray;
    }

    byteArray[byteCount++] = b;

    return this; // support nesting
  }


  /**
  * Returns a non-null array of bytes that represent this buffer.
  * 
  * @return The non-null array of bytes that represent this buffer.
  **/
  public byte[] getBytes()
  {
    // The caller gets a copy trimmed to byteCount, so later appends never change a returned array.
    byte[] newByteArray = new byte[byteCount];

    System.arraycopy(byteArray, 0, newByteArray, 0, byteCount);

    return newByteArray;
  }
}
