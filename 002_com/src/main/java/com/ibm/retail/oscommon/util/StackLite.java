package com.ibm.retail.oscommon.util;

	/**
	 * This class is the same as Stack but is serializable and
	 *	thread safe.  It does not support other stack operations
	 *	such as finding the top element without removing it.
	 */
public class StackLite implements java.io.Serializable
{

	/**
	 * Singly linked node; each push creates a new carrier pointing at the one below, so no node is
	 * ever shared or reused.
	 */
	private class ObjectCarrier implements java.io.Serializable
	{
		private Object carriedObject;
		private ObjectCarrier nextCarrierInStack;
	
		/**
		 * Method writeObject
		 * @param reqOutputStream
		 */
		protected void writeObject(java.io.ObjectOutputStream reqOutputStream)
			throws java.io.IOException
		{
	
		}

		/**
		 * Method readObject
		 * @param reqInputStream
		 */
		protected void readObject(java.io.ObjectInputStream reqInputStream)
			throws java.io.IOException
		{
	
		}
	
		public ObjectCarrier(Object requestedObject, ObjectCarrier previousCarrier)
		{
			carriedObject = requestedObject;
			nextCarrierInStack = previousCarrier;
		}
	
		public Object getCarriedObject()
		{
			return carriedObject;
		}
	
		public ObjectCarrier getNextCarrierInStack()
		{
			return nextCarrierInStack;
		}
	
	}
	/**
	 * Top of the stack, or null when the stack is empty.
	 */
	private ObjectCarrier firstFreeObjectCarrier;

	/**
	 * Method writeObject
	 * @param reqOutputStream
	 */
	protected void writeObject(java.io.ObjectOutputStream reqOutputStream)
		throws java.io.IOException
	{

	}

	/**
	 * Method readObject
	 * @param reqInputStream
	 */
	protected void readObject(java.io.ObjectInputStream reqInputStream)
		throws java.io.IOException
	{

	}

	public synchronized void push(Object newElement)
	{
		// The new carrier becomes the top and links to the old top.
		firstFreeObjectCarrier = new ObjectCarrier(newElement, firstFreeObjectCarrier);
	}

	public synchronized Object pop()
	{   
		// An empty stack gives null, so a popped null can't be told apart from an empty stack.
		Object returnElement = null;
	
		if (firstFreeObjectCarrier != null)
		{
			returnElement = firstFreeObjectCarrier.getCarriedObject();
			// Unlinks the top carrier; the next carrier becomes the top.
			firstFreeObjectCarrier = firstFreeObjectCarrier.getNextCarrierInStack();
		}
		return returnElement;
	}
}
