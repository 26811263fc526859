/*
 * Reads little-endian values from an in-memory byte array through one cursor, pos, which starts at
 * 0 and each read() advances by one; seek and getFilePointer move and report it, and reading past
 * the end throws EOFException.
 */
package com.ibm.OS4690.jiop;

import java.io.EOFException;

final class IOPFile {

private byte file[];
private int  pos;

IOPFile(JIOPBackEnd jiop, byte file[])
{
    this.file = file;
}

String readString(short length) throws EOFException
{
    byte buf[] = new byte[length];

    for(int i = 0; i < length;)
        buf[i++] = readByte();

    // Decodes with the platform default charset.
    return (new String(buf));
}

int read() throws EOFException
{
    if(pos >= file.length)
        throw new EOFException();

    // Masking yields 0..255, so byte -1 reads as 255.
    return (file[pos++] & 0x00FF);
}

int readInt() throws EOFException
{
    // Java evaluates operands left to right, so the first byte is lowest: bytes 01 02 00 00 give
    // 513.
    return (read() + (read() << 8) + (read() << 16) + (read() << 24));
}

byte readByte() throws EOFException
{
    return ((byte)read());
}

short readUnsignedByte() throws EOFException
{
    return ((short)read());
}

int readUnsignedShort() throws EOFException
{
    return (read() + (read() << 8));
}

short readShort() throws EOFException
{
    // The cast keeps the sign: bytes FF FF give -1, where readUnsignedShort gives 65535.
    return ((short)(read() + (read() << 8)));
}

public int getFilePointer()
{
    return (pos);
}

public void seek(int position)
{
    pos = position;
}

public int available()
{
    return (file.length - pos);
}

}
