/*
 * Describes a window of _length bytes starting at _offset inside a shared byte array; extending
 * ListItem lets segments be chained in a linked list, as InputDataStream does.
 */
package com.ibm.beeplite;

public final class BufferSegment extends ListItem {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    byte[] _data;
    int _offset;
    int _length;

    /**
     * Callers must keep offset plus length within the array, because the constructors do not check
     * it.
     */
    public BufferSegment(byte[] data) {
    _data = data;
    _offset = 0;
    _length = data.length;
    }

    public BufferSegment(byte[] data, int offset, int length) {
    _data = data;
    _offset = offset;
    _length = length;
    }

    public byte[] getData() {
    return _data;
    }

    public int getOffset() {
    return _offset;
    }

    public int getLength() {
    return _length;
    }
}
