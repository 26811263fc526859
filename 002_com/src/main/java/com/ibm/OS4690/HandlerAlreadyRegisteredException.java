/*
 * Unchecked exception with no members that relies on the implicit no-argument constructor.
 */
package com.ibm.OS4690;

public class HandlerAlreadyRegisteredException extends RuntimeException
{
}
