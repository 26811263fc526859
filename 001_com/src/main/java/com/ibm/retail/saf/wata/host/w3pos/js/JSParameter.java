package com.ibm.retail.saf.wata.host.w3pos.js;

/**
 * The common base for values that can be passed as function arguments.
 */
public abstract class JSParameter implements JSElement {
    
	/* This interface defines objects which can be used as arguments to functions. */

}
