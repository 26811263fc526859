package com.ibm.retail.si.mgmt.ui.core.login;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Encryption utility class.
 */
public class EncryptUtil {

	private static Log log = LogFactory.getLog( 
			EncryptUtil.class );

	/**
	 * Return true if the <em>encrypted</em> value matches the
	 * encrypted value of the <em>unencrypted</em> value, false otherwise.
	 * @param unencrypted a non-null String to test against <em>encrypted</em>.
	 * @param encrypted an encrypted value.
	 * @return true if the encrypted form of <em>unencrypted</em> matches
	 * <em>encrypted</em>, false otherwise.
	 */
	public static boolean match( String unencrypted, byte[] encrypted ) {

		byte[] testVal = encrypt( unencrypted );
		// compare the digest bytes themselves
		return MessageDigest.isEqual( testVal, encrypted );

	}
	
	/**
	 * Encrypt the supplied String into a new byte[] array.
	 * @param data a String to be encrypted.
	 * @return a new byte[] array, possibly of length 0, if an error was encountered.
	 */
	public static byte[] encrypt( String data ) {
		
		try {
			MessageDigest md = MessageDigest.getInstance( "MD5" );
			md.update( data.getBytes() );
			return md.digest();
		} catch( NoSuchAlgorithmException e ) {
			if( log.isErrorEnabled() ) {
				log.error( "Error encrypting data", e );
			}
		}
		return new byte[0];

	}
	
}
