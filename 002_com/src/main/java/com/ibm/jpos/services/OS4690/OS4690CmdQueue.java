/*
 * Wraps a Queue of DevCmd entries behind methods synchronized on this object, so threads that
 * enqueue, dequeue or clear the queue take turns holding one lock.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.jiop.util.Queue;

public class OS4690CmdQueue
{

public synchronized void enqueue(DevCmd cmd)
{
    getQueue().enqueue(cmd);
}

public synchronized void enqueueInFront(DevCmd cmd)
{
    getQueue().enqueueInFront(cmd);
}

public synchronized Object dequeue()
{
    return getQueue().dequeue();
}

public synchronized void dequeueAll()
{
    clearQueue();
}

public synchronized boolean isEmpty()
{
    return getQueue().isEmpty();
}

public synchronized int size()
{
    return getQueue().size();
}

protected Queue getQueue()
{
  return m_Queue;
}

protected void clearQueue()
{
  m_Queue.removeAll();   // removes all elements
}

protected void setQueue(Queue queue)
{
 m_Queue = queue;
}

/**
 * Created with the object; getQueue, clearQueue and setQueue are protected hooks through which
 * subclasses can reach or replace it.
 */
private Queue m_Queue = new Queue();

}
