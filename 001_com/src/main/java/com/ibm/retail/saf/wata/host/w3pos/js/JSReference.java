package com.ibm.retail.saf.wata.host.w3pos.js;

/**
 * The base for values written as object or function references.
 */
public abstract class JSReference extends JSParameter {

	/* This interface defines objects which can be used as arguments to  functions.
	   Objects of this time should be interpreted by identity and not value.
	   CALLING OBJECT THAT EXTEND THIS INTERFACE A REFRENCE TYPE IS NONSENSE.
	   You should be calling one of its properties. JSFunction is an example of a
	   Function Reference Type. */
}
