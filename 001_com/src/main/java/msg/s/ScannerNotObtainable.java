/*
 * Signals that the scanner could not be obtained, passing its message to DeviceNotObtainable.
 */
package msg.s;

import msg.d.DeviceNotObtainable;

/**
 * 
 * The scanner could not be obtained.
 * 
 */

public class ScannerNotObtainable extends DeviceNotObtainable {

	public ScannerNotObtainable( String message ) {
		super( message );
	}

	/**
	 * Wraps the parent's text in a bracketed tag naming this class.
	 */
	public String toString() {
		StringBuffer sb =
			new StringBuffer( "[ScannerNotObtainable " );

		sb.append( super.toString() );

		sb.append( " ]" );

		return ( sb.toString() );
	}

}
