/*
 * Checked exception whose message, in getProcess, is a failed process's stderr text.
 */
package com.ibm.retail.linux.si.pdbundle;

public class ProcessCreateException extends Exception{

    public ProcessCreateException(String exp){
        super(exp);	
    }	

}
