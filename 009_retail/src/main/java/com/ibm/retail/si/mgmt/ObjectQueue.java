package com.ibm.retail.si.mgmt;

/**
 * ObjectQueue provides a simple multi-thread safe queue.
 */
public class ObjectQueue
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private ObjectQueueItem queue_head = null;
    private ObjectQueueItem queue_tail = null;
    private int queue_len = 0;

    /**
     * One waiter is woken per enqueued element, matching the single element it can take.
     */
    public synchronized void enqueue(Object obj)
    {
        ObjectQueueItem oqi = new ObjectQueueItem(obj);
        if(queue_head == null)
        { 
            queue_head = oqi; 
        }
        else
        {
            // When head is non-null, tail is also non-null because both are set and cleared
            // together.
            queue_tail.next = oqi;
        }
        queue_tail = oqi;
        queue_len++;
        notify();
    }
    
    public synchronized void enqueueHead(Object obj)
    {
        ObjectQueueItem oqi = new ObjectQueueItem(obj);
        // An empty queue is detected through the tail here and through the head in enqueue; both
        // are null only together.
        if(queue_tail == null)
        { 
            queue_tail = oqi; 
        }
        else
        {
            // When the queue was empty the new item is both head and tail and its next stays null.
            oqi.next = queue_head;
        }
        queue_head = oqi;
        queue_len++;
        notify();
    }
    
    public synchronized Object dequeue() throws InterruptedException
    {
        return dequeue(0);
    }
    
    /**
     * Removes the head of the queue.  A positive timeout waits at most once
     * and returns null if the queue is still empty; otherwise waits until an
     * element is available.
     * @param timeout
     * @return
     * @throws InterruptedException
     */
    public synchronized Object dequeue(int timeout) throws InterruptedException
    {
        // A positive timeout waits once, so a spurious or early wakeup can return null before the
        // full timeout elapses.
        if(timeout > 0)
        {
            if(queue_head == null)
                 wait(timeout);
            if(queue_head == null)
                return null; 
        }
        else
        {
            // A timeout of zero or less loops so a wakeup that finds the queue still empty waits
            // again.
            while(queue_head == null)
                 wait();
        }
        
        ObjectQueueItem oqi = queue_head;
        Object o = oqi.object;
        queue_head = oqi.next;
        // The removed item's links are cleared so it holds no references to the queue or the
        // element.
        oqi.next = null;
        oqi.object = null;
        // Removing the last element must also clear the tail, or the next enqueue would link onto
        // a detached item.
        if(queue_head == null)
        { 
            queue_tail = null; 
        }
        queue_len--;
        return o;
    }
    
    public synchronized Object peek()
    {
        return (queue_head != null ? queue_head.object : null);
    }
    
    /**
     * Removes the first element that is the same instance as obj.
     * @param obj
     * @return true if an element was removed
     */
    public synchronized boolean remove(Object obj)
    {
        boolean elementRemoved = false;
        ObjectQueueItem oqiWalk = null;
        ObjectQueueItem oqiWalkPrev = null;
        // The match uses reference identity, not equals, and stops at the first occurrence.
        for(oqiWalk=queue_head; (oqiWalk!=null && oqiWalk.object!=obj); oqiWalk=oqiWalk.next)
        {
            oqiWalkPrev = oqiWalk;
        }
        if(oqiWalk != null)
        {
            if(queue_head == oqiWalk){
            	queue_head = oqiWalk.next;
            } else {
            	oqiWalkPrev.next = oqiWalk.next;
            }
            
            // Removing the tail makes the previous item the new tail, or null when the queue had
            // one element.
            if(queue_tail == oqiWalk){
            	queue_tail = oqiWalkPrev;
            }
            
            oqiWalk.next = null;
            oqiWalk.object = null;
            queue_len--;
            elementRemoved = true;
        } 
        return elementRemoved;
    }
    
    public synchronized int getQueueLength()
    {
        return queue_len;
    }
    
    /**
     * ObjectQueueItem - inner class used by ObjectQueue
     * @see  com.ibm.retail.si.mgmt.ObjectQueue
     */
    private static class ObjectQueueItem
    {
        Object object;
        ObjectQueueItem next;
            
        ObjectQueueItem(Object o)
        {
            object = o;
        }
    }
}
