/*
 * Echoes each data block to standard output, decoded with the platform default charset.
 */
package com.ibm.OS4690;

public class DefaultCashReceiptMonitor implements CashReceiptMonitor
{
	public void printData( byte[] data ){

		System.out.println( new String(data) );
	}
  
}
