/*
 * Unchecked exception adding no fields; throwers need not declare it.
 */
package com.ibm.OS4690;

public class DeviceAccessDeniedException extends RuntimeException
{
}
