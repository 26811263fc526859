package com.ibm.OS4690.ui;

/**
 * FIPAddress represents a specialized FIntegerField that is used to enter and
 * retrieve an IP address.
 */
public interface FIPAddress extends FIntegerField
{

}
