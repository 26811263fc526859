package com.ibm.retail.di.util;

import java.io.IOException;

/**
 * This interface is used to define the behavior of the content
 * body of a particular PersistentStore instance.
 *
 * @see com.ibm.retail.di.util.PersistentStore
 */
public interface PersistentStoreContent
{

	/**
	 * Interface fields are implicitly public, static and final.
	 */
	static final String COPYRIGHT = 	
    "\n\n(C) Copyright Sample Vendor 2002.\n\n";

	
	/**
	 * Supposedly returns an array of byte that contains the 
	 * content of the object that implements this interface.
	 *
	 * <p>The getContentAsBytes method can also be used at any time to 
	 * manually generate a byte[] representation of the object's "content".
	 *
	 */
	public byte[] getContentAsBytes()
		throws IOException;


	/**
	 * Reconstitutes the specified byte array into the object's 
	 * internal content.  
	 *
	 * <p>Implementing objects should document the valid ranges 
	 * of byte arrays upon which this method operates, but a safe operational
	 * constraint to assume is that the implementing object
	 * will only process a byte array that it created through a
	 * previous call to {@link #getContentAsBytes()}.  
	 *  
	 * <p>Note that once this method returns successfully, the object
	 * must have complete and total control over the accuracy of the
	 * target object; specifically, the byte array returned from any 
	 * call to getContentAsBytes() subsequent to the call to setContent()
	 * <b>must</b> exactly reflect the previously-saved contents specified by
	 * the byte array passed to setContent().
	 */
	public void setContent(byte[] contentData)
		throws IOException;


	/**
	 * Supposedly resets the object.
	 *
	 * <p>There is no guarantee of the state of the object upon return from 
	 * this method; the implementing object should document its specific 
	 * implementation semantics.
	 *
	 */
	public void reset();

}




// END OF FILE
