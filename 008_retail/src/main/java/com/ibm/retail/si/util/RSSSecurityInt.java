package com.ibm.retail.si.util;

/**
 * Interface for the service security  class
 *
 */
public interface RSSSecurityInt
{

    /**
     * Decodes a String value
     *
     * @param s 	the encrypted String value
     * @return The decoded String value
     */
    public String decode(String s);

    /**
     * Deregisters all registered encryptors
     *
     * @return 'true' if removed
     */
    public boolean deregisterAll();

    /**
     * Deregister the encryptor
     *
     * @param name: identifier of the class to get the E##
     * @return 'true' if removed
     */
    public boolean deregisterEncryptor(String name);

    /**
     * Encodes a String value using the default RSS encoding method
     *
     * @param s 	the String value to encode
     * @return The encoded String value
     */
    public String encode(String s);

    /**
     * Encode s using the class fully qualified name
     *
     * @param s: value to encode
     * @param name: class fully qualified name to use
     * @returns the encoded value
     * @throws IllegalArgumentException if the name is not found
     */
    public String encode(String s, String name) throws java.lang.IllegalArgumentException;

    /**
     * Returns the default RSS encryption identifier
     *
     * @returns the default E##
     */
    public String getIdentifier();

    /**
     * Sets the default RSS encryption identifier
     *
     * @param s 	the default RSS encryption identifier
     */
    public void setIdentifier(String s);

    /**
     * Registers a new encryption class
     *
     * @param encryptor 	The RSSEncrypt class to register
     * @return The status
     */
    public boolean registerEncryptor(RSSEncrypt encryptor);

    /**
     * Returns the number of registered encryption classes
     *
     * @return The number of registered encryption classes
     */
    public int getNumberOfRegisteredKeys();

    /**
     * Indicates if the requested encryption identifier for the fully qualified class name has been registered.
     *
     * @param s 	The fully qualified class name to check
     * @return boolean indicates the registration status
     */
    boolean isRegisteredKey(String s);

    /**
     * Indicates if the requested encryption class has been registered.
     *
     * @param encryptor The encryption class
     * @return boolean indicates the registration status of the class
     * @throws NullPointerException if the input is bogus
     */
    boolean isRegisteredKey(RSSEncrypt encryptor) throws java.lang.NullPointerException;
}
