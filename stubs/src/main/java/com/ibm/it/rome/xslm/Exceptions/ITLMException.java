/*
 * Stand-in for the exception class of the vendor's licence manager
 * (com.ibm.it.rome.xslm), which is not available. The master agent service only
 * names it in the throws clause of its constructor.
 */
package com.ibm.it.rome.xslm.Exceptions;

public class ITLMException extends Exception {
}
