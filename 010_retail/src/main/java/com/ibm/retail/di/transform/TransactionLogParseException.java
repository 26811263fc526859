package com.ibm.retail.di.transform;

import org.w3c.dom.Document;

/**
 * Thrown when the parser detects an error in the data
 * being parsed.
 */
public class TransactionLogParseException extends Exception
{
  static String  COPYRIGHT  = "\n\n(C) Copyright Example Corp. 2002.\n\n";

    /**
     * The document that was being built when parsing failed. It may be null.
     */
    private Document theDoc;

    /**
     * no argument constructor
     */
    public TransactionLogParseException() {
      // The no-argument constructor leaves no document attached.
      theDoc = null;
    }

    /**
     * this constructor will build an exception with the given message
     * @param msg String containing the messgae for this exception
     * @param aDoc The document associated with this exception
     */
    public TransactionLogParseException(String msg, Document aDoc) {
      super(msg);
      theDoc = aDoc;
    }

    /**
     * this constructor will build an exception with the supplied
     * message and wrapping the provided exception
     * @param msg String containing the messgae for this exception
     * @param aDoc The document associated with this exception
     * @param cause The exception which caused this exception
     */
    public TransactionLogParseException(String msg, Throwable cause,
                                        Document aDoc) {
      super(msg, cause);
      theDoc = aDoc;
    }

    /**
     * this constructor will wrap the provided exception in this
     * exception
     * @param cause The exception which caused this exception
     * @param aDoc The document associated with this exception
     */
    public TransactionLogParseException(Throwable cause, Document aDoc) {
      super(cause);
      theDoc = aDoc;
    }

    public Document getDocument() {
      return theDoc;
    }

}
