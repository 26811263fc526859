/*
 * Turns a byte array sent for remote management connections back into credentials. The first byte
 * is read in the clear as the agent version. The remaining bytes are RSA-decrypted with the
 * private key stored under alias "rss" in the key store built from the SSL setup. The decrypted
 * plaintext gives a 4-byte server address followed by a 4-byte client address. The cipher is built
 * once in the constructor and reused by every decode call, which is why decoding is synchronized.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.util.SSLParms;
import com.ibm.retail.si.util.SSLSetup;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultRMACredentialDecoder implements RMACredentialDecoder {
    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private static Log log = LogFactory.getLog(DefaultRMACredentialDecoder.class);
    private Cipher cipher = null;
   
    /**
     * Constructs an instance using a default alias.
     */
    public DefaultRMACredentialDecoder() throws Exception {
        // Chains through the alias constructor, which looks up the SSL data registered for "SSL".
        this("SSL");
    }
    
    /**
     * Constructs an instance using the specified alias.
     * @param sslAlias  The alias to obtain the SSL data for.
     * @see com.ibm.retail.si.util.SSLParms#getSSLData(String)
     */
    public DefaultRMACredentialDecoder(String sslAlias) throws Exception {
        this(SSLParms.getSSLData(sslAlias));
    }
    
    /**
     * Consructs an instance using the specified SSLParms.
     * @param sslParms  The ssl parms to use
     */
    public DefaultRMACredentialDecoder(SSLSetup sslParms) throws Exception {
        SSLSetup sslSetup = null;
        // A null setup falls back to the SSL data for alias "SSL", the same data the no-argument
        // constructor ends up with.
        if (sslParms == null){
            sslSetup = SSLParms.getSSLData("SSL");
        } else {
            sslSetup = sslParms;
        }
        KeyStore keyStore = null;
        
        keyStore = SSLParms.getInstance().createKeystore(sslSetup, "KEY");
        if (log.isTraceEnabled()) {
            log.trace("Keystore contains alias \"rss\": " + keyStore.containsAlias("rss"));
        }
        // The key password comes from the same setup that built the key store, so both must
        // describe the same store.
        Key privKey = keyStore.getKey("rss", sslSetup.getKeyPassword().toCharArray());
        cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privKey);
    }
    
    /**
     * Null, non-byte-array and empty input each raise their own MgmtException, but an IOException
     * while reading yields a null result instead of an exception.
     */
    public synchronized RMAJMXCredentials decodeCredentials(Object credentials)  throws MgmtException{
        if (credentials == null){
            throw new MgmtException("Credential information is null");
        }
        if (!(credentials instanceof byte[])){
            throw new MgmtException("Credential information is not of the correct type");
        }
        byte[] data = (byte []) credentials;
        if (data.length == 0){
            throw new MgmtException("No credential data");
        }
            
        try{
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            // The version byte is read before the cipher stream wraps the input, so it is never
            // decrypted. Because length is at least 1 here, the value is 0 to 255 and never -1.
            int agentVersion = bais.read();
            CipherInputStream cis = new CipherInputStream(bais,cipher);
            int addressSize = 4;
            byte [] serverAddress = new byte [addressSize];
            byte [] clientAddress = new byte [addressSize];
            // A short read is followed by one more read for the rest. For example, 3 bytes on the
            // first read leaves 1 byte requested at offset 3.
            int readSize = cis.read(serverAddress,0,addressSize);
            if (readSize < addressSize){
                cis.read(serverAddress,readSize, addressSize - readSize);
            }
            readSize = cis.read(clientAddress,0,addressSize);
            if (readSize < addressSize){
                cis.read(clientAddress,readSize, addressSize - readSize);
            }
            cis.close();
            
            if (log.isDebugEnabled()){
                log.debug("\r\nServerAddress: " + MgmtUtils.buffer2HexString(serverAddress) + " length: " + serverAddress.length + "\r\n" +
                          "ClientAddress: " + MgmtUtils.buffer2HexString(clientAddress) + " length: " + clientAddress.length);
            }
            // Both arrays always have length 4, whatever the plaintext length was.
            return new RMAJMXCredentials(agentVersion,serverAddress,clientAddress);
        } catch (java.io.IOException e){
            if (log.isErrorEnabled()){
                log.error("Caught IOException",e);
            }
        }
        return null;
    }
}
