package com.ibm.retail.si.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements encryption for the Retail Standard Services (RSS)
 * infrastructure. Implements password based encryption based on the Java
 * Cryptography Extensions (JCE).
 * 
 * Algorithm choices are limited to those supported by the JCE provider on the
 * local system. Known available algorithms are: PBEWithMD5AndDES
 * PBEWithMD5AndRC2 PBEWithSHA1AndDES PBEWithSHA1AndRC2 PBEWithSHAAnd40BitRC4
 * PBEWithSHAAnd128BitRC4 PBEWithSHAAnd40BitRC2 PBEWithSHAAnd128BitRC2
 * 
 * 
 * This class is not serializable.
 * 
 * 
 */
public class RSSEncryptPBEJCEImpl implements RSSEncrypt {
	// Specifies the password shared by the encrypter and decrypter
	private String password = null;

	// Specifies the algorithm used to encrypt/decrypt
	private String algorithm = null;

	// Specifies the salt used to randomize the algorithm
	private byte[] salt = null;

	// Marker character for encrypted values
	private final char ENCRYPT = 0xe6;

	// Logger for this class
	private static Log log = LogFactory.getLog(RSSEncryptPBEJCEImpl.class);

	// Predefined PBE algorithm names
	public static final String MD2_DES = "PBEWithMD2AndDES";
	/**
	 * These names are only requested from the JCE provider when encode or decode runs. An
	 * unsupported name is not rejected here; it fails later, is logged, and gives a null result.
	 */
	public static final String MD5_DES = "PBEWithMD5AndDES";
	public static final String SHA1_DES = "PBEWithSHA1AndDES";
	public static final String MD2_RC2 = "PBEWithMD2AndRC2";
	public static final String MD5_RC2 = "PBEWithMD5AndRC2";
	public static final String SHA1_RC2 = "PBEWithSHA1AndRC2";
	public static final String SHA_RC2_40 = "PBEWithSHAAnd40BitRC2";
	public static final String SHA_RC2_128 = "PBEWithSHAAnd128BitRC2";
	public static final String SHA_RC4_40 = "PBEWithSHAAnd40BitRC4";
	public static final String SHA_RC4_128 = "PBEWithSHAAnd128BitRC4";

	/** Indicates that the value has been encrypted * */
	public static final String ENCRYPT_KEYWORD = "E6";

	/** Name of the encrypter */
	public static final String ENCRYPT_NAME = "RSSEncryptPBEJCE";

	/**
	 * Constructor
	 * 
	 * @param password
	 *            the password shared by the encrypter and decrypter
	 * @param algorithm
	 *            the algorithm to use to encrypt
	 * @param salt
	 *            the random value used to ensure uniqueness amongst encrypted
	 *            results
	 * @throws Exception if any values are null
	 */
	public RSSEncryptPBEJCEImpl(String password, String algorithm, byte[] salt)
			throws Exception {
		// Each argument is checked before its field is set, so a constructor that throws leaves no
		// half-built object in use.
		if (password == null) {
			throw new IllegalArgumentException("Password cannot be null");
		}
		this.password = password;

		if (algorithm == null) {
			throw new IllegalArgumentException("Algorithm cannot be null");
		}
		this.algorithm = algorithm;

		if (salt == null) {
			throw new IllegalArgumentException("Salt cannot be null");
		}
		this.salt = salt;
	}

	/**
	 * Decrypts a String value
	 * 
	 * @param input
	 *            the String value to be decrypted
	 * @return the decrypted String value
	 */
	public String decode(String input) {
		// If the input String value is null, return null
		if (input == null)
			return null;

		try {
			// Create the password based key spec from the Java Cryptography
			// Extensions
			PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());

			// Generate a secret key from the key spec
			SecretKeyFactory secretKeyFactory = SecretKeyFactory
					.getInstance(algorithm);

			// A fresh key is derived from the stored password on every call. Nothing is cached
			// between calls.
			SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);

			// Establish the parameterized algorithm and salt for the decryption
			// cipher
			PBEParameterSpec pbeSpec = new PBEParameterSpec(salt, 1000);
			Cipher decryptCipher;

			// Decrypt the value using the Cipher
			decryptCipher = Cipher.getInstance(algorithm);
			// The salt and the iteration count of 1000 must match those used by encode, or doFinal
			// fails or returns other bytes.
			decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, pbeSpec);

			// The whole input is treated as Base64 text. No identifier or marker prefix is
			// stripped here.
			byte[] valuebytes = input.substring(0).getBytes("UTF8");
			byte[] decoded = Base64Coder.base64DecodeBytes(valuebytes);
			// A wrong password, salt or algorithm normally surfaces here as an exception. It is
			// logged below and the method returns null.
			byte[] decryptedBytes = decryptCipher.doFinal(decoded);
			String decryptedString = new String(decryptedBytes, "UTF8");

			// Clear the password
			pbeKeySpec.clearPassword();

			return decryptedString;
		} catch (Exception e) {
			// Every failure, including malformed Base64 or an unknown algorithm, is logged and
			// swallowed. Callers cannot tell it from a null input, since both give null.
			if (RSSEncryptPBEJCEImpl.log.isErrorEnabled()) {
				RSSEncryptPBEJCEImpl.log.error(
						"Decryption error: " + e.getMessage(), e);
			}
		}

		return null;
	}

	/**
	 * Encrypts a String value
	 * 
	 * @param value
	 *            the String value to be encrypted
	 * @return the encrypted String value
	 */
	public String encode(String value) {
		// If the input String value is null, return null
		if (value == null)
			return null;

		try {
			// Create the password based key spec from the Java Cryptography
			// Extensions
			PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());

			// Generate a secret key from the key spec
			SecretKeyFactory secretKeyFactory = SecretKeyFactory
					.getInstance(algorithm);

			SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);

			// Establish the parameterized algorithm and salt for the encryption
			// cipher
			PBEParameterSpec pbeSpec = new PBEParameterSpec(salt, 1000);
			Cipher encryptCipher;

			// Encrypt the value using the Cipher
			encryptCipher = Cipher.getInstance(algorithm);
			// Uses the same salt and count of 1000 as decode, so a value encoded here decodes with
			// an instance built from the same password, algorithm and salt.
			encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, pbeSpec);
			byte[] valuebytes = value.getBytes("UTF8");
			byte[] encryptedBytes = encryptCipher.doFinal(valuebytes);
			// The cipher output is binary, so it is Base64 encoded to make text. decode undoes the
			// steps in reverse: Base64 decode, then decrypt.
			byte[] encoded = Base64Coder.base64EncodeBytes(encryptedBytes);
			StringBuffer encryptedValue = new StringBuffer();
			encryptedValue.append(new String(encoded, "UTF8"));

			// Clear the password
			pbeKeySpec.clearPassword();

			// The result carries no "E6" prefix. getIdentifier supplies that keyword separately.
			return encryptedValue.toString();
		} catch (Exception e) {
			if (RSSEncryptPBEJCEImpl.log.isErrorEnabled()) {
				RSSEncryptPBEJCEImpl.log.error(
						"Encryption error: " + e.getMessage(), e);
			}
		}

		return null;
	}

	/**
	 * Returns the encryption identifier
	 * 
	 * @return the name used in the identifier as a String
	 */
	public String getIdentifier() {
		return ENCRYPT_KEYWORD;
	}

	/**
	 * Returns the name of the encrypter
	 * 
	 * @return the full name of the encrypter as a String
	 */
	public String getEncryptorName() {
		return ENCRYPT_NAME;
	}
}
