/*
 * Maps the KFCB structure onto a JavaStruct as an embedded FSF0DFCB, two ints, a short and a
 * 36-byte array.
 */
package com.ibm.OS4690;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructInt;
import com.ibm.javastruct.JavaStructShort;

/**
 * The KFCB struct
 */
public class _kfcb extends JavaStruct
{
    public FSF0DFCB kfcb = new FSF0DFCB();
	public JavaStructInt addr = new JavaStructInt();
	public JavaStructInt pacb_addr = new JavaStructInt();
	public JavaStructShort num_users = new JavaStructShort();
	public JavaStructArray name;
    
    public _kfcb() throws Exception {
    	super();
		
		// name is created here with a length of 36 before createFields is called.
		name = new JavaStructArray("com.ibm.javastruct.JavaStructByte", new int[] {36});
        
        createFields();
    }   
}
