package com.ibm.beeplite;

/**
 * A doubly linked list whose entries are the ListItems themselves, so adding and removing
 * allocate nothing. An item can be in one list at a time.
 */
final class LinkedList {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    ListItem _first;
    ListItem _last;

    boolean isEmpty() {
        return _first == null;
    }

    /**
     * The item's own links are overwritten, so it must not still be in another list.
     */
    void pushBack(ListItem item) {
        item._next = null;
        item._prev = _last;
        if (_last == null)
            _first = item;
        else
            _last._next = item;
        _last = item;
    }

    /**
     * Removes and returns the first item, or null when the list is empty.
     */
    ListItem popFront() {
        ListItem item = _first;
        if (item != null) {
            _first = item._next;
            if (_first == null)
                _last = null;
            else
                _first._prev = null;
            // The popped item is unlinked so it can be pushed into another list and holds no
            // neighbours.
            item._next = null;
            item._prev = null;
        }
        return item;
    }
}
