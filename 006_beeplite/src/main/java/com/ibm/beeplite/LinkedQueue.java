package com.ibm.beeplite;

/**
 * A first-in first-out queue of objects, which a taker waits on: the answers to one MSG, read by
 * the thread that delivers them until the closing NUL.
 */
final class LinkedQueue {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static final class Node {
        Object _item;
        Node _next;

        Node(Object item) {
            _item = item;
        }
    }

    private Node _first;
    private Node _last;

    LinkedQueue() {
    }

    synchronized void pushBack(Object item) {
        Node node = new Node(item);
        if (_last == null)
            _first = node;
        else
            _last._next = node;
        _last = node;
        // Every waiting taker is woken, and each rechecks _first in popFront's loop.
        notifyAll();
    }

    /**
     * Removes and returns the oldest entry, waiting for one while the queue is empty. Returns null
     * when the waiting thread is interrupted, as when the channel's delivery queue is cancelled.
     */
    synchronized Object popFront() {
        // This is a loop, not an if, because a woken thread may find the queue emptied by another
        // taker or may be woken spuriously.
        while (_first == null) {
            try {
                wait();
            } catch (InterruptedException ie) {
                // A null item pushed into the queue also comes back as null, so null means
                // interrupted only if nobody pushes null.
                return null;
            }
        }
        Node node = _first;
        _first = node._next;
        if (_first == null)
            _last = null;
        return node._item;
    }
}
