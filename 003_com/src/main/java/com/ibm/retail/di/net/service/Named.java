package com.ibm.retail.di.net.service;

/**
 * This interface marks an object as being Named.  There are no guarantees as to
 * the uniqueness of the name, but users are expected to provide names that ARE
 * unique throughout the application.
 */
public interface Named
{
	String getName();
	void setName(String theName);

}
