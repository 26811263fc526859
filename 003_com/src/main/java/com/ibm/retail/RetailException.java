package com.ibm.retail;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This is the base <code>Exception</code> for the Retail Architecture.
 * It can encapsulate a root <code>Throwable</code>
 * cause which contributed to its creation.
 */
public class RetailException extends Exception 
{
	static String COPYRIGHT						= "\n\n(C) Copyright Example Vendor 2002.\n\n";

	// Root exception that is wrapped.
	private Throwable       cause = null;
	
	/**
	 * Construct an exception with a null explanation.
	 * Used if the exception was going to form its
	 * explanation elsewhere.
	 */
	public RetailException() 
	{
	  // The cast-free call this(null) resolves to the String constructor, giving a null message
	  // and a null cause.
	  this( null);
  }   
	
	/**
	 * Convenience constructor for creating a RetailException with a null cause
	 * @param anExplanation String description of exception
	 */
	public RetailException( String anExplanation)
	{
		this( anExplanation, null);
	}
	/**
	 * Construct this exception with a given explanation and 
	 * a wrapped exception (Throwable) for when an exception is
	 * wrapped. <code>cause</code> is found using the
	 * <code>getCause()</code> method.
	 * @param anExplanation explains what the exception is
	 * @param theCause contributing cause of the error
	 */
	public RetailException( String anExplanation, Throwable theCause) 
	{
	  super( anExplanation);
	  // The cause is kept in this class's own field and returned by the getCause override below.
	  cause = theCause;
  }	
 
	/**
	 * Get the wrapped exception
	 * @return the root contributor (if any)
	 */
	public Throwable getCause() 
	{
	  return cause;
  }	
 
 /**
  * Gives the class name and message, then the full stack trace of the cause when there is one.
  */
 public String toString() 
 {
	StringWriter sw = new StringWriter();
	sw.write( this.getClass().getName());
	PrintWriter pw = new PrintWriter( sw, true);
	sw.write(" - ");
	// When the message is null this writes the text "null".
	sw.write( this.getMessage());
	if (this.getCause() != null) 
	{
	  sw.write("\n\tcaused by:\n\n");
	  getCause().printStackTrace( pw);
  }
	return sw.toString();
  }	
}
