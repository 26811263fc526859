/*
 * Checked exception that only carries a message string up to Exception.
 */
package com.ibm.retail.linux.si.pdbundle;

public class BundleCreateException extends Exception{
	          
   public BundleCreateException(String exp){
	super(exp);		
	

}
}
