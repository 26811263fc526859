/*
 * First-in first-out queue of objects kept in a Vector. Every method synchronizes on the queue, so
 * threads can share one instance.
 */
package com.ibm.sureview.util;

import java.util.Vector;

public class Queue{

   Vector queue;

   public Queue() {
                  queue = new Vector();
                 }

   public synchronized void enqueue( Object o ) {
                 queue.addElement(o);
             }

   /**
    * Like queryTop and queryBottom, dequeue throws NoSuchElementException on an empty queue
    * instead of waiting.
    */
   public synchronized Object dequeue()  {
                 Object element = queue.firstElement();
                 queue.removeElementAt(0);
                        return element;
             }

   public synchronized Object queryTop() {
                 return queue.firstElement();
             }

   public synchronized Object queryBottom() {
                 return queue.lastElement();
             }

   public synchronized int size() {
                 return queue.size();
             }

}
