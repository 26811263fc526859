package com.ibm.OS4690.javax.comm;

/**
 * This class is a circular byte buffer of arbitrary length.
 */
public class WrapBuffer
{
  /**
   * This exception is thrown when more bytes are written than the buffer has free
   * space for, or more bytes are read than are available.
   */
  public static class BufferOverrunException extends Exception
    {
    }

  /**
   * This exception is thrown when the user attempts to resize the buffer to a smaller size
   * than the number of occupied bytes in the buffer.
   */
  public static class DataLossException extends Exception
    {
    }

  /**
   * Holds dataLength bytes from startIndex up to endIndex, wrapping at size; startIndex equal to
   * endIndex can mean either empty or full, so dataLength decides.
   */
  private byte buffer[];
  private int startIndex;
  private int endIndex;
  private int size;
  private int dataLength;

  /**
   * Initializes the buffer with no data and room for <code>size</code> bytes.
   */
  public WrapBuffer(int size)
    {
    try
      {
      // Called while buffer is still null and dataLength is 0, so the copy reads nothing and no
      // exception actually arises for a non-negative size.
      setSize(size);
      }
    catch (BufferOverrunException ex)
      {
      ex.printStackTrace();
      }
    catch (DataLossException ex)
      {
      ex.printStackTrace();
      }
    }
  /**
   * Reports the number of bytes available to be read in the buffer.
   */
  public int available()
    {
    return dataLength;
    }
  /**
   * Reports the size of the buffer.
   */
  public int getSize()
    {
    return size;
    }
  /**
   * Sets the size of the buffer.  All data previously in the buffer remains.
   * <br /><br />
   * Attempts to set the buffer to a size smaller than the number of available bytes
   * are treated as an error and this call causes no action to occur.
   * @param newSize int:  the anticipated amount of data to store in the buffer.
   * @exception DataLossException if the user attempts to create a buffer that cannot
   * contain all of the existing data in the buffer.
   */
  public void setSize(int newSize) throws BufferOverrunException, DataLossException
    {
    // The new array is allocated before the size check, so a refused shrink still pays for the
    // allocation.
    byte[] newBuffer = new byte[newSize];
    int dataSize = available();
    if (newSize < dataSize)
      {
      throw new DataLossException();
      }
    // Copy the existing data to the start of the new buffer
    read(newBuffer, 0, dataSize);
    dataLength = dataSize;
    startIndex = 0;
    endIndex = dataSize;
    size = newSize;
    buffer = newBuffer;
    }
  /**
   * Reads some data from the buffer.
   * @param dest byte[]:  the buffer to copy the desired data
   * @param offset int:  offset in the buffer to start writing the data from
   * @param len int:  the size of the incoming data that needs to be read
   * @exception BufferOverrunException if the user tries to read more
   * data than is available in the buffer.
   */
  public void read(byte[] dest, int offset, int len) throws BufferOverrunException
    {
    if (len > available( ))
      throw new BufferOverrunException();
    // The count is lowered up front; the loops below then only move bytes.
    dataLength -= len;
    // Read bytes up to the end of the buffer
    for ( ; startIndex < size && len > 0; len-- )
      {
      dest[offset++] = buffer[startIndex++];
      }
    // Now read bytes from the beginning of the buffer
    if (startIndex >= size)
      {
      startIndex = 0;
      }
    for ( ; startIndex < endIndex && len > 0; len-- )
      {
      dest[offset++] = buffer[startIndex++];
      }

    }
  /**
   * Writes the corresponding number of bytes into the buffer.
   * @param src byte[]: the data to write
   * @param offset int:  offset in <code>src</code> of the first byte to write
   * @param len int:  the number of bytes to write
   * @exception BufferOverrunException if the data does not fit in the free space.
   */
  public void write(byte[] src, int offset, int len) throws BufferOverrunException
    {
    // Free space is size minus stored bytes; e.g. size 8 with 5 stored accepts at most 3.
    if (len > (size - available()))
      {
      throw new BufferOverrunException();
      }
    dataLength += len;
    // First write bytes up to the end of the buffer
    for ( ; endIndex < size && len > 0; len--)
      {
      buffer[endIndex++] = src[offset++];
      }
    // Now write bytes from the beginning of the buffer
    if (endIndex >= size)
      {
      endIndex = 0;
      }
    for ( ; endIndex < startIndex && len > 0; len--)
      {
      buffer[endIndex++] = src[offset++];
      }
    }
  public String toString()
    {
    StringBuffer sb = new StringBuffer(available() * 3 + 3);
    int pos = startIndex;
    int len;
    // Contiguous or empty data is printed in one run; wrapped data is printed to the end of the
    // array and then from index 0.
    if (endIndex > startIndex || available() == 0)
      {
      len = endIndex;
      }
    else
      {
      len = size;
      }
    sb.append("{ ");
    for ( ; pos < len; pos++)
      {
      // Pads single hex digits, so every byte prints as two characters, e.g. 0x0a becomes "0a".
      if ((buffer[pos] & 0xff) < 0x10) sb.append('0');
      sb.append(Integer.toHexString(buffer[pos] & 0xff) + ' ');
      }
    if (pos >= size)
      {
      pos = 0;
      }
    for ( ; pos < endIndex; pos++)
      {
      if ((buffer[pos] & 0xff) < 0x10) sb.append('0');
      sb.append(Integer.toHexString(buffer[pos] & 0xff) + ' ');
      }
    sb.append("}");
    return sb.toString();
    }
}
