/*
 * An event carrying its source and, through the two-argument constructor only, a Throwable;
 * otherwise getThrowable returns null.
 */
package com.ibm.OS4690.jiop.util;

import java.util.EventObject;

public class ExceptionEvent extends EventObject{

	Throwable t;
    public ExceptionEvent(Object source){
 		super(source);
	}
    public ExceptionEvent(Object source, Throwable t){
 		super(source);
 		this.t = t;
	}

	public Throwable getThrowable(){
		return t;
	}	
}
