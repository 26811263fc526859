package com.ibm.beeplite;

/**
 * A first-in first-out ring of objects. _first is the index of the oldest entry, -1 when the ring
 * is empty. A full ring doubles its capacity.
 */
final class CircularList {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    int _first = -1;
    private int _count = 0;
    private Object[] _items;

    CircularList(int capacity) {
        // A capacity of zero or less gives one slot, so doubling a full ring never stays at zero.
        _items = new Object[capacity > 0 ? capacity : 1];
    }

    void pushBack(Object item) {
        // When the ring is full, copy oldest to newest into the front of an array twice as large.
        // This unwraps the order, so _first becomes 0. With capacity 2 and _first 1, slots 1 and 0
        // become slots 0 and 1.
        if (_count == _items.length) {
            Object[] items = new Object[_items.length * 2];
            for (int i = 0; i < _count; i++)
                items[i] = _items[(_first + i) % _items.length];
            _items = items;
            _first = 0;
        }
        if (_first == -1)
            _first = 0;
        _items[(_first + _count) % _items.length] = item;
        _count++;
    }

    /**
     * Removes and returns the oldest entry, or null when the ring is empty.
     */
    Object popFront() {
        if (_first == -1)
            return null;
        Object item = _items[_first];
        _items[_first] = null;
        _count--;
        // Taking the last entry sets _first back to -1, the empty mark that pushBack checks.
        _first = _count == 0 ? -1 : (_first + 1) % _items.length;
        return item;
    }
}
