package com.ibm.retail.saf.wata.host.w3pos.js;

/**
 * The base for values written directly as script literals, such as numbers and booleans.
 */
public abstract class JSPrimitive extends JSParameter {

	/* This interface defines objects which can be used as arguments to functions.
	   OBJECTS EXTENDING THIS INTERFACE SHOULD HAVE VALUES THAT ARE *NOT* STORED
	   AS PROPERTIES IN THIS OBJECT. This is because the value of a primitive value
	   type should be passed in when we want the value, and not when we want some
	   property of that value. */
}
