package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.util.Base64Coder;
import com.ibm.retail.si.util.RSSEncrypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The password based encyption, decryption class. When decrypting, the
 * constructor arguments must be the same that were originally used to
 * encrypt. The algorithm parameter can be one of :
 *      PBEWithMD2AndDES
 *      PBEWithMD5AndDES
 *      PBEWithSHA1AndDES
 *      PBEWithMD2AndRC2
 *      PBEWithMD5AndRC2
 *      PBEWithSHA1AndRC2
 *      PBEWithSHAAnd40BitRC2
 *      PBEWithSHAAnd128BitRC2
 *      PBEWithSHAAnd40BitRC4
 *      PBEWithSHAAnd128BitRC4
 * A fixed iteration count of 1000 is used for encrypting and decrypting.
 */
public class RSSEncryptPBEJCEImpl implements RSSEncrypt {
    private static Log log = LogFactory.getLog(RSSEncryptPBEJCEImpl.class);
    
    /**
     * The constructor sets these once: param1 from the password, param2 as the algorithm name for
     * both the key factory and the cipher, and param3 as the salt.
     */
    private String param1 = null;
    private String param2 = null;
    private byte[] param3 = null;

    // DES based algorithms
    public static final String MD2_DES = "PBEWithMD2AndDES";
    public static final String MD5_DES = "PBEWithMD5AndDES";
    public static final String SHA1_DES = "PBEWithSHA1AndDES";
    // RC2 based algorithms
    public static final String MD2_RC2 = "PBEWithMD2AndRC2";
    public static final String MD5_RC2 = "PBEWithMD5AndRC2";
    public static final String SHA1_RC2 = "PBEWithSHA1AndRC2";
    // SHA based RC2 and RC4 algorithms
    public static final String SHA_RC2_40 = "PBEWithSHAAnd40BitRC2";
    public static final String SHA_RC2_128 = "PBEWithSHAAnd128BitRC2";
    public static final String SHA_RC4_40 = "PBEWithSHAAnd40BitRC4";
    public static final String SHA_RC4_128 = "PBEWithSHAAnd128BitRC4";

    /**
     * The identifier used to mark a encrypted string.
     */
    public static final String ENCRYPT_KEYWORD = "E6";

    /**
     * The name of this encryption implementation.
     */
    public static final String ENCRYPT_NAME = "RSSEncryptPBEJCE";

    /**
     * Construction for the PBEncrypt object.
     * @param password the password string. Null is not allowed.
     * @param algorithm one of the algorithms listed above.
     * @param salt The salt to use. The same salt used for encrypting must be used 
     * when decoding. Null is not allowed.
     * @throws Exception any error in creating the object.
     */
    public RSSEncryptPBEJCEImpl(String password, String algorithm, byte[] salt) 
            throws Exception {
        // A null argument is rejected with IllegalArgumentException. The algorithm name is not
        // checked here.
        if (password != null) {
            this.param1 = password ;
        } else {
            throw new IllegalArgumentException("Password cannot be null");
        }
        
        if (algorithm != null) {
            this.param2 = algorithm;
        } else {
            throw new IllegalArgumentException("Algorithm cannot be null");
        }
        
        if (salt != null) {
            this.param3 = salt;
        } else {
            throw new IllegalArgumentException("Salt cannot be null");
        }
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.util.RSSEncrypt#decode(java.lang.String)
     */
    public String decode(final String input) {
        if (input == null) {
            return null;
        }

        try {
            // Create secret key using the password.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(this.param1.toCharArray());
            // An unknown algorithm name first fails here, and the method then returns null.
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(this.param2);
            SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
        
            // Add the salt and interation count to the parameters.
            PBEParameterSpec pbeSpec = new PBEParameterSpec(this.param3, 1000);

            // Create a cipher with the parameters.
            Cipher decryptCipher = Cipher.getInstance(this.param2);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, pbeSpec);
            
            // Input must begin with ENCRYPT_KEYWORD. The following substring(2) drops exactly its
            // two characters, so the keyword length and that literal must agree. A missing prefix
            // ends in a logged error and a null result.
            if (!input.startsWith(ENCRYPT_KEYWORD))
                throw new Exception ("Invalid signature on encrypted text.");
            
            // Get rid of the signature.
            byte[] valuebytes = input.substring(2).getBytes("UTF8");
            byte[] decoded = Base64Coder.base64DecodeBytes(valuebytes);

            // If the password, salt or algorithm differs from the one used for encoding, doFinal
            // throws or yields different bytes.
            byte[] decryptedBytes = decryptCipher.doFinal(decoded);
            String decryptedString = new String(decryptedBytes, "UTF8");
            
            // Clear the password.
            pbeKeySpec.clearPassword();
            
            return decryptedString;
        } catch (Exception e) {
            if (log.isErrorEnabled()) 
                log.error("Decryption error: " + e.getMessage(), e);
        }
        // null is returned both for null input and for any failure, so callers cannot tell the two
        // apart.
        return null; 
    }
    

    /* (non-Javadoc)
     * @see com.ibm.retail.si.util.RSSEncrypt#encode(java.lang.String)
     */
    public String encode(String value) {
        if (value == null) {
            return null;
        }

        try {
            // Create secret key using the password.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(this.param1.toCharArray());
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(this.param2);
            SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
        
            // Add the salt and interation count to the parameters.
            PBEParameterSpec pbeSpec = new PBEParameterSpec(this.param3, 1000);

            // Create a cipher with the parameters.
            Cipher encryptCipher = Cipher.getInstance(this.param2);
            // A new key and cipher are built on every call, so no cipher state carries over
            // between calls.
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, pbeSpec);
            
            // UTF-8 is used in both directions. With a DES-based algorithm the cipher output is
            // padded to 8-byte blocks: 3 input bytes become 8, and 8 input bytes become 16.
            byte[] valuebytes = value.getBytes("UTF8");
            byte[] encryptedBytes = encryptCipher.doFinal(valuebytes);
            byte[] encoded = Base64Coder.base64EncodeBytes(encryptedBytes);
            
            StringBuffer encryptedValue = new StringBuffer();
            // Add the signature to indicate this is encrypted.
            encryptedValue.append(ENCRYPT_KEYWORD);
            // The prefix lets decode() and getIdentifier() recognise encrypted text.
            encryptedValue.append(new String(encoded, "UTF8"));
            
            // Clear the password.
            pbeKeySpec.clearPassword();
            
            return encryptedValue.toString();
            
        } catch (Exception e) {
            if (log.isErrorEnabled()) 
                log.error("Encryption error: " + e.getMessage(), e);
        }
        // Any failure during encryption gives null rather than an exception.
        return null;
    }
    
    
    /**
     * Get the identifier to mark the beginning of an encrypted string.
     * 
     * @return the marker as a string.
     */
    public String getIdentifier() {
        return ENCRYPT_KEYWORD;
    }


    /**
     * Get the name of this encryption implementation.
     * 
     * @return the name.
     */
    public String getEncryptorName() {
        return ENCRYPT_NAME;
    }

}
