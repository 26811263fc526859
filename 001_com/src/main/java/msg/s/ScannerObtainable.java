package msg.s;

import msg.d.DeviceObtainable;

/**
 * 
 * The scanner has successfully been obtained
 * and is ready for use.
 *
 */

public class ScannerObtainable extends DeviceObtainable {

	public ScannerObtainable( String scannerID ) {
        super( scannerID );
	}

	/**
	 * Wraps the superclass text, which includes the scanner ID, in a bracket naming this class.
	 */
	public String toString() {
		StringBuffer sb =
			new StringBuffer( "[ScannerObtainable " );
			
		sb.append( " " );
        
		sb.append( super.toString() );

		sb.append( " ]" );

		return ( sb.toString() );
	}

}
