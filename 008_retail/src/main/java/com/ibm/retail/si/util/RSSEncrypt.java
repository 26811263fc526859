package com.ibm.retail.si.util;

/** 
 * This is meant as a drop-in replaceable interface 
 * Designed to act as the external encryption/encoding interface
 * into RSS.  
 * 
 * Note:  The encoded output is expected to start with the 2 character
 * identifier of the implementation, so that a decoder can be matched
 * to an encoded string.
 * 
 * SAMPLE:   "xxValue" xx is the internal ID character string for implementation 
 * decoding, Value is the encoded String. 
 */

public interface RSSEncrypt {
    
    /** 
     * Returns the internal identifier that can be used to 
     * re-create the current encryption scheme
     */
    public String getIdentifier();
    
    /** Returns the vendor specific name of this encrypt scheme */
    public String getEncryptorName();
    
    /** 
     * Method to encrypt a string and return value to caller
     * To be used by outside services wishing to store an encrypted value
     */
    public String encode (String plainString);
    
    /**
     * Method to decrypt a string and return value to caller
     * To be used by RSS or outside services wishing to pull back an encrypted value
     * This method assumes the keyID is imbedded in the encrypted string
     */
    public String decode (String encryptedString);
    
}
